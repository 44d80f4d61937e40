/*
 * Shows a full-screen, untitled dialog with the terms of sale. When its OK button is pressed, it
 * ticks the shared GlobalApp.chk_TNC control and closes itself. The constructor only stores the
 * host activity and a source tag. onCreate builds the view, picks one of two terms texts by that
 * tag, styles the text view, wires the button and widens the window. The text is chosen in
 * onCreate, so the tag must be set before the dialog is first shown.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.selnemex.hvk.Custom.JustifiedTextView;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

public class TemsCondition extends Dialog {
    Activity activity;
    Button button;
    JustifiedTextView txt_content_1;
    /**
     * Source tag compared with "PlaceOrder". It defaults to empty, but the constructor overwrites
     * it, so a null argument makes the equals call in onCreate throw.
     */
    String IsFrom = "";

    public TemsCondition(Activity _a, String IsFrom) {
        super(_a);
        this.activity = _a;
        this.IsFrom = IsFrom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_t_n_c);

        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/CaviarDreams.ttf");
        txt_content_1 = findViewById(R.id.content_1);
        button = findViewById(R.id.btn_ok);
        // Only the "PlaceOrder" source gets the extra shipping-charge bullet. Any other tag,
        // including the empty default, gets the same text without that bullet.
        if (IsFrom.equals("PlaceOrder")) {
            txt_content_1.setText("To enable buying facility we request you to take out some time to understand few key points on the terms, under which sale is affected. Some of the terms are in the nature of systems, as per the nature defined therein and form part of terms of sale.\n\n" +
                    "Basic Terms:\n" +
                    "\u2022 Once a diamond is confirmed by a customer for purchase, the same is not cancelable.\n" +
                    "\u2022 Goods will be invoiced only in the name in which goods are confirmed.\n" +
                    "\u2022 Goods will be shipped upon receipt of payment by our bank.\n" +
                    "\u2022 Goods once sold are not subject to return or exchange. \n" +
                    "\u2022 15,000$ amount or more free shipment, less then 15,000$ amount changes will be 150$ extra.,Free shipment for Hong Kong\n\n" +
                    "Grading disclaimer:\n" +
                    "Example Gems Co., sells diamonds with an Independent Laboratory Grading Report. There is no guarantee that the grading results of the diamond sold would necessarily match with those of another laboratory.");
        } else {
            txt_content_1.setText("To enable buying facility we request you to take out some time to understand few key points on the terms, under which sale is affected. Some of the terms are in the nature of systems, as per the nature defined therein and form part of terms of sale.\n\n" +
                    "Basic Terms:\n" +
                    "\u2022 Once a diamond is confirmed by a customer for purchase, the same is not cancelable.\n" +
                    "\u2022 Goods will be invoiced only in the name in which goods are confirmed.\n" +
                    "\u2022 Goods will be shipped upon receipt of payment by our bank.\n" +
                    "\u2022 Goods once sold are not subject to return or exchange. \n\n" +
                    "Grading disclaimer:\n" +
                    "Example Gems Co., sells diamonds with an Independent Laboratory Grading Report. There is no guarantee that the grading results of the diamond sold would necessarily match with those of another laboratory.");

        }

        // Styling is applied to the custom JustifiedTextView after its text is set. The size 16 is
        // given in scaled pixels, so it follows the user's font-size setting.
        txt_content_1.setTypeFace(font);
        txt_content_1.setAlignment(Paint.Align.LEFT);
        txt_content_1.setTextColor(ContextCompat.getColor(activity, R.color.black));
        txt_content_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared checkbox is set before dismiss(), so the caller sees the terms as
                // accepted when the dialog closes. Closing the dialog any other way never reaches
                // this listener and leaves the checkbox unchanged.
                GlobalApp.chk_TNC.setChecked(true);
                dismiss();
            }
        });
        // The layout params are changed after setContentView so the window fills the screen in
        // both directions instead of using the default dialog size.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);

    }

}
