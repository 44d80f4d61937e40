/*
 * Shows a customer service text whose closing words open a contact page, and turns taps on that
 * page's entries into email and phone dialogs. onCreate binds the views, builds the two coloured
 * email lines, and places a clickable span on "Contact Us". Tapping the span swaps the visible
 * scroll view and only then attaches the entry listeners. Each listener reads the text shown in
 * the layout and passes it to Email_dialog or Call_Dialog, which cut off the label before the
 * colon and offer send, copy or cancel. A call goes through Call_Confirm_Dialog, which dials only
 * when CALL_PHONE is already granted.
 */
package com.selnemex.hvk.LoginMenu;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Login;
import com.selnemex.hvk.Dialogs.Hvk_MainMenu;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.R;

public class SS_Customer_service extends AppCompatActivity {

    private ImageView btn_submenu;
    /**
     * Two pages share this screen: lout_cus_ser holds the service text and lout_cont_us the
     * contact entries, and the span handler shows one and hides the other.
     */
    ScrollView lout_cus_ser, lout_cont_us;
    TextView txt_content_one, menu_txt, txt_hvk_sales_tel,
            txt_hvk_sales_email, txt_hvk_jewels_email,
            txt_company_name_first, txt_branch, txt_company_name_sec, txt_branch_second;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        btn_submenu = findViewById(R.id.btn_menu);
        txt_content_one = findViewById(R.id.txt_content_one);
        menu_txt = findViewById(R.id.menu_txt);
        lout_cus_ser = findViewById(R.id.lout_cus_ser);
        lout_cont_us = findViewById(R.id.lout_cont_us);
        txt_hvk_sales_tel = findViewById(R.id.txt_hvk_sales_tel);
        txt_hvk_sales_email = findViewById(R.id.txt_hvk_sales_email);

        txt_hvk_jewels_email = findViewById(R.id.txt_hvk_jewels_email);

        txt_branch = findViewById(R.id.txt_branch);
        txt_company_name_first = findViewById(R.id.txt_company_name_first);
        txt_branch_second = findViewById(R.id.txt_branch_second);
        txt_company_name_sec = findViewById(R.id.txt_company_name_sec);


        // The service page is made visible here, while the contact page's starting visibility
        // comes from the layout.
        lout_cus_ser.setVisibility(View.VISIBLE);
        menu_txt.setText("Customer service");

        btn_submenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("AAA", "Clicked");
                // The menu gets this activity, the button as its anchor and the page type for this
                // screen, and the button is kept visible after the menu opens.
                Hvk_MainMenu showcustomMenu = new Hvk_MainMenu(SS_Customer_service.this, btn_submenu, Enum_Hvk.Page_Type.SS_CustomerService);
                showcustomMenu.showMenu();
                btn_submenu.setVisibility(View.VISIBLE);
            }
        });

        String contact_us_s = "No time to surf the web looking for the information and guidance you need? No problem. Acme Gem Company has a team of highly trained and Certified Gemologists, diamond specialists and jewellery experts just a phone-call, e-mail, waiting to assist you.\n\nAt Acme Gem Company, we understand that you're not just buying a piece of jewellery, you're making a purchase of sentimental value. You can feel confident knowing that our customer service representatives are not sales persons looking to make the highest sale, but rather vital sources of professional knowledge ready to work with you according to your needs.\n\nFor more details Contact Us";

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String black = "Email : ";
        SpannableString blackSpannable = new SpannableString(black);
        // The label span covers the whole label, from 0 to its length, with flags 0.
        blackSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                0,
                black.length(),
                0);
        // The line reads "Email : " followed by the address, and Email_dialog later relies on that
        // ": " to find where the address starts.
        builder.append(blackSpannable);

        String red = "sales@shop.example";
        SpannableString redSpannable = new SpannableString(red);
        // The theme colour is read once and reused for the second email line below.
        int color = getResources().getColor(R.color.theme_color);
        redSpannable.setSpan(new ForegroundColorSpan(color), 0, red.length(), 0);
        builder.append(redSpannable);
        // The service text is drawn in black at 16sp regardless of the layout's own text settings.
        txt_content_one.setTextColor(getResources().getColor(android.R.color.black));
        txt_content_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        SpannableString contact_us_ss = new SpannableString(contact_us_s);
        ClickableSpan contact_span;
        // The literal ends with "Contact Us", so this index marks its last ten characters, which
        // is where the span is placed.
        int contact_TermsIndex = contact_us_s.toString().indexOf("Contact Us");

        // SPANNABLE keeps the colour spans on the text the TextView holds.
        txt_hvk_sales_email.setText(builder, TextView.BufferType.SPANNABLE);

        SpannableStringBuilder hvjewels = new SpannableStringBuilder();
        String email = "Email : ";
        SpannableString blackSpannable1 = new SpannableString(email);
        blackSpannable1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                0,
                email.length(),
                0);
        hvjewels.append(blackSpannable1);

        String thame = "info@store.example";
        SpannableString redSpannable1 = new SpannableString(thame);
        redSpannable1.setSpan(new ForegroundColorSpan(color), 0, thame.length(), 0);
        hvjewels.append(redSpannable1);
        // The second email line is built the same way: a black label, then the address in the
        // theme colour.
        txt_hvk_jewels_email.setText(hvjewels, TextView.BufferType.SPANNABLE);


        // Tapping "Contact Us" switches to the contact page and wires up its entries
        contact_span = new ClickableSpan() {
            public void onClick(View textView) {


                // The title switches to the contact page and the two scroll views swap, with the
                // service text hidden.
                menu_txt.setText("Contact Us");
                lout_cont_us.setVisibility(View.VISIBLE);
                lout_cus_ser.setVisibility(View.GONE);
                // Each entry listener passes the branch and company text from the layout as
                // Country and title, plus the entry's full text with its label still included.
                txt_hvk_sales_email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Email_dialog(txt_branch.getText().toString().trim(), txt_company_name_first.getText().toString().trim(), txt_hvk_sales_email.getText().toString().trim());
                    }
                });
                txt_hvk_jewels_email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Email_dialog(txt_branch_second.getText().toString().trim(), txt_company_name_sec.getText().toString().trim(), txt_hvk_jewels_email.getText().toString().trim());
                    }
                });
                txt_hvk_sales_tel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone entry uses the first branch and company, the same ones as the
                        // sales email.
                        Call_Dialog(txt_branch.getText().toString().trim(), txt_company_name_first.getText().toString().trim(), txt_hvk_sales_tel.getText().toString().trim());
                    }
                });
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from joining the link.
        contact_us_ss.setSpan(contact_span, contact_TermsIndex, (contact_TermsIndex + ("Contact Us".length())), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_content_one.setLinksClickable(true);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan, and
        // the contact page could never be opened.
        txt_content_one.setMovementMethod(LinkMovementMethod.getInstance());
        txt_content_one.setText(contact_us_ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * Back runs the normal back handling, shows the static menu button on Login, and returns true
     * so super does not handle the key a second time, while any other key goes to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
            Login.btn_submenu.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Country fills the "country" view and title fills "call_one", and cliked_value is expected to
     * read like "Email : address".
     */
    public void Email_dialog(final String Country, final String title, final String cliked_value) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout draw its own shape instead of
        // sitting inside the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.contact_us_email_dialog);

        TextView txt_title = dialog.findViewById(R.id.call_one);
        TextView txt_click_value = dialog.findViewById(R.id.txt_click_value);
        TextView txt_country = dialog.findViewById(R.id.country);


        txt_title.setText(title);
        txt_click_value.setText(cliked_value);
        txt_country.setText(Country);

        Button btn_email = dialog.findViewById(R.id.btn_email);
        Button btn_copy = dialog.findViewById(R.id.btn_copy);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        // Drop the "Email : " label in front of the address
        final String Email_Id = cliked_value.substring(cliked_value.indexOf(":") + 2);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A mailto URI with ACTION_SENDTO limits the choices to mail apps, and the chooser
                // lets the user pick one, with the subject and body left empty.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "" + Email_Id, null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            }
        });

        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clip = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the bare address, without its label, goes on the clipboard.
                ClipData data = ClipData.newPlainText("", "" + Email_Id);
                clip.setPrimaryClip(data);
                dialog.dismiss();
                // Ok_Dialog is only constructed here with the message, and nothing else is called
                // on it.
                Ok_Dialog dialog = new Ok_Dialog(SS_Customer_service.this, "Email address copied.");
            }
        });

        // Outside taps do not close the dialog, so it closes only through its buttons.
        dialog.setCanceledOnTouchOutside(false);
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        // copyFrom keeps the window's existing attributes, and only the size changes: full screen
        // width and content height.
        int dialogWindowWidth = WindowManager.LayoutParams.MATCH_PARENT;
        int dialogWindowHeight = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.width = dialogWindowWidth;
        lp.height = dialogWindowHeight;
        dialog.getWindow().setAttributes(lp);

        dialog.show();


    }

    /**
     * Works like Email_dialog but uses the call layout, and cliked_value is expected to hold a
     * label, then ": ", then the number.
     */
    public void Call_Dialog(final String Country, final String title, final String cliked_value) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.contact_us_call_dialog);

        TextView txt_title = dialog.findViewById(R.id.call_one);
        TextView txt_click_value = dialog.findViewById(R.id.txt_click_value);
        TextView txt_country = dialog.findViewById(R.id.country);

        txt_title.setText(title);
        txt_click_value.setText(cliked_value);
        txt_country.setText(Country);

        Button btn_call = dialog.findViewById(R.id.btn_call);
        Button btn_msg = dialog.findViewById(R.id.btn_msg);
        Button btn_copy = dialog.findViewById(R.id.btn_copy);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);

        // Drop the label in front of the phone number
        final String Call_Number = cliked_value.substring(cliked_value.indexOf(":") + 2);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The number is passed on trimmed, so spaces left after the label are not kept in
                // the "tel:" URI.
                Call_Confirm_Dialog(Call_Number.toString().trim());
            }
        });
        btn_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recipient is prefilled through the "address" extra with an empty body, and
                // the dialog is not dismissed here, so it is still open when the user returns.
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.setType("vnd.android-dir/mms-sms");
                smsIntent.putExtra("address", "" + Call_Number);
                smsIntent.putExtra("sms_body", "");
                startActivity(smsIntent);
            }
        });

        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clip = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("", "" + Call_Number);
                clip.setPrimaryClip(data);
                dialog.dismiss();
                // As with the email copy, only the stripped number goes on the clipboard before
                // the dialog closes.
                Ok_Dialog dialog = new Ok_Dialog(SS_Customer_service.this, "Contact number copied.");
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        int dialogWindowWidth = WindowManager.LayoutParams.MATCH_PARENT;
        int dialogWindowHeight = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.width = dialogWindowWidth;
        lp.height = dialogWindowHeight;
        dialog.getWindow().setAttributes(lp);

        dialog.show();
    }

    /**
     * text is shown as the title and becomes the number after "tel:".
     */
    public void Call_Confirm_Dialog(final String text) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(text);
        // fromHtml turns the font tag into a coloured button label.
        builder.setPositiveButton(Html.fromHtml("<font color='#c72a7e'>Call</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + text));
                // ACTION_CALL starts only if CALL_PHONE is already granted, and otherwise the tap
                // simply closes the dialog without asking for permission.
                if (ActivityCompat.checkSelfPermission(SS_Customer_service.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                    Log.e("YES ", "Yes");
                }
            }
        });
        builder.setNegativeButton(Html.fromHtml("<font color='#c72a7e'>Cancel</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
                Log.e("No", "No");
            }
        });
        builder.create();
        builder.show();

    }


}
