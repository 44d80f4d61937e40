/*
 * Shows a confirmation dialog whose message comes from the caller and whose two buttons change
 * meaning with the page type. The dialog is built and displayed entirely inside the constructor
 * and cannot be cancelled. For a cart result, the positive button only closes the dialog and the
 * negative button opens Home. For a detail result, the positive button opens a gallery chooser and
 * the negative button closes the dialog.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Home;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.R;

public class GoTo_Dialog {

    Activity activity;
    String msg, btn_Positive, btn_Negative;
    AlertDialog.Builder Dialog;
    Enum_Hvk.Page_Type page_type;

    public GoTo_Dialog(final Activity activity, String msg, Enum_Hvk.Page_Type page_type) {
        this.activity = activity;
        this.page_type = page_type;
        this.msg = msg;

        View view = activity.getLayoutInflater().inflate(R.layout.ok_dialog_msg, null);

        TextView title = (TextView) view.findViewById(R.id.txt_msg);

        title.setText(msg);

        // Only these two page types set labels; any other type leaves both labels null, and
        // neither click handler takes a branch.
        if (page_type == Enum_Hvk.Page_Type.Result_Cart_Stone) {
            btn_Negative = "Go To Cart";
            btn_Positive = "Stay On";
        } else if (page_type == Enum_Hvk.Page_Type.Result_Detail) {
            btn_Negative = "No";
            btn_Positive = "Yes";
        }

        // setCancelable(false) stops the back key and outside touches from closing the dialog, so
        // the user has to press one of the two buttons.
        new AlertDialog.Builder(activity).setView(view).setCancelable(false).setPositiveButton(btn_Positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (page_type == Enum_Hvk.Page_Type.Result_Cart_Stone) {
                    dialog.dismiss();
                } else if (page_type == Enum_Hvk.Page_Type.Result_Detail) {
                    activity.startActivity(
                            Intent.createChooser(
                                    new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_APP_GALLERY),
                                    "Gallery"
                            ).putExtra(Intent.EXTRA_STREAM, "Stone Detail")
                    );
                }
            }
        }).setNegativeButton(btn_Negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (page_type == Enum_Hvk.Page_Type.Result_Cart_Stone) {
                    // The position extra is passed as the string "3", not as an int.
                    activity.startActivity(new Intent(activity, Home.class).putExtra("position", "3"));
                    dialog.dismiss();
                } else if (page_type == Enum_Hvk.Page_Type.Result_Detail) {
                    dialog.dismiss();
                }
            }
        }).show();
    }
}
