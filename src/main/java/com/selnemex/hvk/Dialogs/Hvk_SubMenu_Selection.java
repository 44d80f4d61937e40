/*
 * A pop-up dialog that shows one group of links picked by a caller-supplied label: social-share
 * icons, the about-us entries, the search-solitaire entries or the contact-us entries. The
 * constructor only stores the caller's activity, label, page type and home icon. onCreate then
 * inflates the layout, makes the matching entries visible, wires every click handler and sizes the
 * window. Each entry handler dismisses the dialog and opens a screen through the stored activity.
 * The four social handlers and the back key show the caller's home icon, while Cancel hides it and
 * reopens Hvk_MainMenu, so the dialog and that icon share visible state.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.hvk.Activity.VerifyCerti;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.LoginMenu.AboutUs_Achievement;
import com.selnemex.hvk.LoginMenu.AboutUs_Brown_Story;
import com.selnemex.hvk.LoginMenu.ContactUs_Appointment;
import com.selnemex.hvk.LoginMenu.ContactUs_Event;
import com.selnemex.hvk.LoginMenu.ContactUs_Inquiry;
import com.selnemex.hvk.LoginMenu.ContactUs_News;
import com.selnemex.hvk.LoginMenu.SS_Customer_service;
import com.selnemex.hvk.LoginMenu.SS_Education;
import com.selnemex.hvk.LoginMenu.SS_Future_supply;
import com.selnemex.hvk.LoginMenu.SS_Grading_System;
import com.selnemex.hvk.LoginMenu.SS_How_to_Buy;
import com.selnemex.hvk.R;

public class Hvk_SubMenu_Selection extends Dialog {

    TextView txt_SubMenu_title;

    TextView btn_AboutUs_menu1, btn_AboutUs_menu2;

    TextView btn_SearchSolitaire_menu1, btn_SearchSolitaire_menu2, btn_SearchSolitaire_menu3, btn_SearchSolitaire_menu4,
            btn_SearchSolitaire_menu5;

    TextView btn_ContactUs_menu1, btn_ContactUs_menu2, btn_ContactUs_menu3, btn_ContactUs_menu4;

    TextView btn_Cancel;

    ImageView btn_Facebook, btn_Youtube, btn_Twitter, btn_Skype;

    /**
     * Label chosen by the caller, compared with exact, case-sensitive strings in onCreate; a value
     * that matches none of them sets no title and shows nothing, and null throws when equals is
     * called on it.
     */
    String isFrom;

    /**
     * Home icon owned by the calling screen; this dialog only toggles its visibility and never
     * inflates or lays it out.
     */
    ImageView btn_Home;

    /**
     * Page the caller is on, used to leave that page's own entry out of the list and passed on to
     * Hvk_MainMenu when Cancel is pressed.
     */
    Enum_Hvk.Page_Type pageType;

    LinearLayout lout_Share;


    /**
     * Kept as an Activity rather than a plain Context because startActivity, getWindowManager and
     * the dialogs opened here all go through it.
     */
    Activity activity;

    public Hvk_SubMenu_Selection(Activity mContext, String IsFrom, ImageView imageView, Enum_Hvk.Page_Type page_type) {
        super(mContext);
        this.activity = mContext;
        this.isFrom = IsFrom;
        this.btn_Home = imageView;
        this.pageType = page_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        setContentView(R.layout.dialog_selection);
        // Taps outside the window do not close it, so the only ways out are an entry, a social
        // icon, Cancel or the back key.
        setCanceledOnTouchOutside(false);

        btn_Facebook = (ImageView) findViewById(R.id.img_facebook);
        btn_Youtube = (ImageView) findViewById(R.id.img_youtube);
        btn_Twitter = (ImageView) findViewById(R.id.img_twitter);
        btn_Skype = (ImageView) findViewById(R.id.img_skype);

        txt_SubMenu_title = (TextView) findViewById(R.id.txt_sub_title);
        btn_AboutUs_menu1 = (TextView) findViewById(R.id.about_us_menu1);
        btn_AboutUs_menu2 = (TextView) findViewById(R.id.about_us_menu2);

        btn_SearchSolitaire_menu1 = (TextView) findViewById(R.id.search_solitaire_memu1);
        btn_SearchSolitaire_menu2 = (TextView) findViewById(R.id.search_solitaire_memu2);
        btn_SearchSolitaire_menu3 = (TextView) findViewById(R.id.search_solitaire_memu3);
        btn_SearchSolitaire_menu4 = (TextView) findViewById(R.id.search_solitaire_memu4);
        btn_SearchSolitaire_menu5 = (TextView) findViewById(R.id.search_solitaire_memu5);

        btn_ContactUs_menu1 = (TextView) findViewById(R.id.contact_us_menu1);
        btn_ContactUs_menu2 = (TextView) findViewById(R.id.contact_us_menu2);
        btn_ContactUs_menu3 = (TextView) findViewById(R.id.contact_us_menu3);
        btn_ContactUs_menu4 = (TextView) findViewById(R.id.contact_us_menu4);


        btn_Cancel = (TextView) findViewById(R.id.cancel_action);
        lout_Share = (LinearLayout) findViewById(R.id.lout_social_share);

        // Entries are only ever switched to VISIBLE here; any entry not named in the matching
        // branch keeps whatever visibility the layout gives it.
        if (isFrom.equals("Social Share")) {
            txt_SubMenu_title.setText("Social Share");
            lout_Share.setVisibility(View.VISIBLE);
        } else if (isFrom.equals("Smart Search")) {
        } else if (isFrom.equals("About us")) {
            txt_SubMenu_title.setText("About us");

            // Each page type hides the entry that would reopen its own screen; for example
            // About_Achievement shows only menu2, since menu1 opens AboutUs_Achievement.
            if (pageType == Enum_Hvk.Page_Type.About_Achievement) {
                btn_AboutUs_menu2.setVisibility(View.VISIBLE);
            } else if (pageType == Enum_Hvk.Page_Type.About_BrownStory) {
                btn_AboutUs_menu1.setVisibility(View.VISIBLE);
            } else {
                btn_AboutUs_menu1.setVisibility(View.VISIBLE);
                btn_AboutUs_menu2.setVisibility(View.VISIBLE);
            }
        } else if (isFrom.equals("Search Solitaire")) {
            txt_SubMenu_title.setText("Search Solitaire");
            // Same rule over five entries: on SS_HowToBuy entries 2 to 5 show and menu1, which
            // opens SS_How_to_Buy, is left out; any other page type shows all five.
            if (pageType == Enum_Hvk.Page_Type.SS_HowToBuy) {
                btn_SearchSolitaire_menu2.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu3.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu4.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu5.setVisibility(View.VISIBLE);
            } else if (pageType == Enum_Hvk.Page_Type.SS_FutureSupply) {
                btn_SearchSolitaire_menu1.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu3.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu4.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu5.setVisibility(View.VISIBLE);
            } else if (pageType == Enum_Hvk.Page_Type.SS_CustomerService) {
                btn_SearchSolitaire_menu1.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu2.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu4.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu5.setVisibility(View.VISIBLE);
            } else if (pageType == Enum_Hvk.Page_Type.SS_Education) {
                btn_SearchSolitaire_menu1.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu2.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu3.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu5.setVisibility(View.VISIBLE);
            } else if (pageType == Enum_Hvk.Page_Type.SS_GradingSystem) {
                btn_SearchSolitaire_menu1.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu2.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu3.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu4.setVisibility(View.VISIBLE);
            } else {
                btn_SearchSolitaire_menu1.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu2.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu3.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu4.setVisibility(View.VISIBLE);
                btn_SearchSolitaire_menu5.setVisibility(View.VISIBLE);
            }
        } else if (isFrom.equals("Contact us")) {
            txt_SubMenu_title.setText("Contact us");

            // On Contact_Inquiry the list skips menu1 (ContactUs_Inquiry) and shows 2 to 4; a page
            // type outside this group shows all four entries.
            if (pageType == Enum_Hvk.Page_Type.Contact_Inquiry) {
                btn_ContactUs_menu2.setVisibility(View.VISIBLE);
                btn_ContactUs_menu3.setVisibility(View.VISIBLE);
                btn_ContactUs_menu4.setVisibility(View.VISIBLE);
            } else if (pageType == Enum_Hvk.Page_Type.Contact_News) {
                btn_ContactUs_menu1.setVisibility(View.VISIBLE);
                btn_ContactUs_menu3.setVisibility(View.VISIBLE);
                btn_ContactUs_menu4.setVisibility(View.VISIBLE);
            } else if (pageType == Enum_Hvk.Page_Type.Contact_Event) {
                btn_ContactUs_menu1.setVisibility(View.VISIBLE);
                btn_ContactUs_menu2.setVisibility(View.VISIBLE);
                btn_ContactUs_menu4.setVisibility(View.VISIBLE);
            } else if (pageType == Enum_Hvk.Page_Type.Contact_Appointment) {
                btn_ContactUs_menu1.setVisibility(View.VISIBLE);
                btn_ContactUs_menu2.setVisibility(View.VISIBLE);
                btn_ContactUs_menu3.setVisibility(View.VISIBLE);
            } else {
                btn_ContactUs_menu1.setVisibility(View.VISIBLE);
                btn_ContactUs_menu2.setVisibility(View.VISIBLE);
                btn_ContactUs_menu3.setVisibility(View.VISIBLE);
                btn_ContactUs_menu4.setVisibility(View.VISIBLE);
            }
        }

        btn_Facebook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tints the tapped icon with the primary dark color, then closes the dialog, opens
                // the page in VerifyCerti through its "URL" extra, and finally shows the caller's
                // home icon again.
                btn_Facebook.setColorFilter(activity.getResources().getColor(R.color.colorPrimaryDark));
                Hvk_SubMenu_Selection.this.dismiss();
                activity.startActivity(new Intent(activity, VerifyCerti.class).putExtra("URL", "https://www.facebook.com/pages/Example-Company/100000000000000"));
                btn_Home.setVisibility(View.VISIBLE);
            }
        });

        btn_Youtube.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_Youtube.setColorFilter(activity.getResources().getColor(R.color.colorPrimaryDark));
                Hvk_SubMenu_Selection.this.dismiss();
                btn_Home.setVisibility(View.VISIBLE);
            }
        });

        btn_Twitter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_Twitter.setColorFilter(activity.getResources().getColor(R.color.colorPrimaryDark));
                Hvk_SubMenu_Selection.this.dismiss();
                activity.startActivity(new Intent(activity, VerifyCerti.class).putExtra("URL", "https://twitter.com/example_company/"));
                btn_Home.setVisibility(View.VISIBLE);
            }
        });

        btn_Skype.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Skype has no page to open; call_Skype tries to start a call to the fixed id
                // through the installed client instead.
                btn_Skype.setColorFilter(activity.getResources().getColor(R.color.colorPrimaryDark));
                Hvk_SubMenu_Selection.this.dismiss();
                call_Skype("example.company");
                btn_Home.setVisibility(View.VISIBLE);
            }
        });

        // Each menu entry handler follows one pattern: dismiss first, then start the target screen
        // from the stored activity; unlike the social icons, the home icon is left as it is.
        btn_AboutUs_menu1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hvk_SubMenu_Selection.this.dismiss();
                activity.startActivity(new Intent(activity, AboutUs_Achievement.class));
            }
        });

        btn_AboutUs_menu2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hvk_SubMenu_Selection.this.dismiss();
                activity.startActivity(new Intent(activity, AboutUs_Brown_Story.class));
            }
        });

        btn_SearchSolitaire_menu1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hvk_SubMenu_Selection.this.dismiss();
                activity.startActivity(new Intent(activity, SS_How_to_Buy.class));

            }
        });

        btn_SearchSolitaire_menu2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hvk_SubMenu_Selection.this.dismiss();
                activity.startActivity(new Intent(activity, SS_Future_supply.class));

            }
        });


        btn_SearchSolitaire_menu3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hvk_SubMenu_Selection.this.dismiss();
                activity.startActivity(new Intent(activity, SS_Customer_service.class));

            }
        });

        btn_SearchSolitaire_menu4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hvk_SubMenu_Selection.this.dismiss();
                activity.startActivity(new Intent(activity, SS_Education.class));

            }
        });

        btn_SearchSolitaire_menu5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hvk_SubMenu_Selection.this.dismiss();
                activity.startActivity(new Intent(activity, SS_Grading_System.class));
            }
        });

        btn_ContactUs_menu1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hvk_SubMenu_Selection.this.dismiss();
                activity.startActivity(new Intent(activity, ContactUs_Inquiry.class));
            }

        });

        btn_ContactUs_menu2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hvk_SubMenu_Selection.this.dismiss();
                activity.startActivity(new Intent(activity, ContactUs_News.class));
            }
        });

        btn_ContactUs_menu3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hvk_SubMenu_Selection.this.dismiss();
                activity.startActivity(new Intent(activity, ContactUs_Event.class));
            }
        });

        btn_ContactUs_menu4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hvk_SubMenu_Selection.this.dismiss();
                activity.startActivity(new Intent(activity, ContactUs_Appointment.class));
            }
        });

        btn_Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cancel goes back one level: it closes this submenu, opens a new Hvk_MainMenu for
                // the same page and home icon, and hides the home icon while that menu is up.
                Hvk_SubMenu_Selection.this.dismiss();
                new Hvk_MainMenu(activity, btn_Home, pageType).showMenu();
                btn_Home.setVisibility(View.INVISIBLE);
            }
        });

        // Display.getWidth is the raw screen width in pixels; the dialog takes 93% of it, e.g.
        // 1080 - 0.07 * 1080 = 1004.4, cast down to 1004, with height wrapping the content.
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        display.getHeight();
        ViewGroup.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (width - (.07 * width));
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // getAttributes returns a WindowManager.LayoutParams, so the cast back is valid;
        // setAttributes must be called for the new width to reach the window.
        getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    /**
     * Builds a URI of the form "skype:" + id + "?call", e.g. "abc" gives "skype:abc?call", and
     * hands it to an ACTION_VIEW intent so the installed client handles it; when the connectivity
     * check returns false, this method starts nothing and shows nothing.
     */
    public void call_Skype(final String skype_id) {
        if (isSkypeClientInstalled(activity)) {
            if (GlobalApp.checkInternetConnection(activity)) {
                Intent skype_call = new Intent("android.intent.action.VIEW");
                skype_call.setData(Uri.parse("skype:" + skype_id
                        + "?call"));
                activity.startActivity(skype_call);
            }
        } else {
            // Only reached when the Skype package lookup fails; the message dialog is constructed
            // with the activity, not the dialog's own context.
            new Ok_Dialog(this.activity, "Skpye is not installed on your device");
        }
    }

    /**
     * Returns true unless getPackageInfo throws NameNotFoundException for the Skype package id, so
     * any successful lookup counts as installed.
     */
    public boolean isSkypeClientInstalled(Context myContext) {
        boolean isInstalled = true;
        PackageManager myPackageMgr = myContext.getPackageManager();
        try {
            myPackageMgr.getPackageInfo("com.skype.raider", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {

            isInstalled = false;
        }
        return isInstalled;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never reaches the superclass: onBackPressed runs the dialog's
        // normal back handling, and the caller's home icon is shown again as with the social
        // icons; all other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            Log.e("PPPPPPPP", "PPPP");
            btn_Home.setVisibility(View.VISIBLE);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
