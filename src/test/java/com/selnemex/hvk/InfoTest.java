/*
 * Drives the app's pre-login information screens under Robolectric: each test starts at the
 * launcher login activity and reaches pages only through the arc menu dialog, as a user would. The
 * helpers chain together. menu taps the menu button and lets the show animation finish, next taps
 * a dialog button and returns whichever dialog is now latest, and follow builds the activity from
 * the intent the page last started. open combines these three to land on a page. Form tests note
 * how many contact requests the server has recorded before submitting, so they read only the new
 * request, and they read it while holding the server's lock.
 */
package com.selnemex.hvk;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Login;
import com.selnemex.hvk.Activity.VerifyCerti;
import com.selnemex.hvk.Dialogs.Hvk_MainMenu;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.LoginMenu.ContactUs_Appointment;
import com.selnemex.hvk.LoginMenu.ContactUs_Inquiry;
import com.selnemex.hvk.LoginMenu.SS_Customer_service;
import com.selnemex.hvk.LoginMenu.SS_Grading_System;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pre-login info screens: arc menu, about-us and info pages, customer service, contact forms, social links, push id. */
public class InfoTest extends AppHarness {

    /** Taps the page's menu button and gives the arc menu it shows, after its show animation. */
    private static Dialog menu(Activity page) {
        click(page, R.id.btn_menu);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof Hvk_MainMenu && menu.isShowing());
        // Advances the main looper by a second of virtual time so the arc menu's show animation
        // completes; the scale and rotation checks in the first test depend on this.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return menu;
    }

    /** Taps a button of a dialog and gives the dialog that shows next. */
    private static Dialog next(Dialog dialog, int id) {
        // performClick returns true only when the view has a click listener, so this fails fast on
        // a button that does nothing.
        assertTrue(dialog.findViewById(id).performClick());
        // The next dialog may be shown from a posted message, so the looper is drained before
        // asking for the latest dialog; if the tap shows no dialog, the previously shown one comes
        // back instead.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a dialog button: its click is handled through the main looper. */
    private static void press(android.widget.Button button) {
        // Unlike next, the click result is not asserted; dialog buttons here are always wired by
        // the dialog itself.
        button.performClick();
        idle();
    }

    private static String dialogTexts(Dialog dialog) {
        // Joining the texts in view order lets one assertion check both which entries a menu has
        // and their order, for example "About us | Achievement | Brown Story | Cancel".
        return String.join(" | ", texts(dialog.getWindow().getDecorView()));
    }

    /** Follows the activity the page started last. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity page) throws Exception {
        Intent intent = started(page);
        // The class named in the intent's component decides what is built, and the intent is
        // passed on so its extras reach the new activity; setup runs it through create, start and
        // resume, and a caller expecting the wrong type fails with a ClassCastException on
        // assignment.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Opens a page through the page's arc menu: a section, then (entry != 0) an entry of its sub-menu. */
    private static <T extends Activity> T open(Activity page, int section, int entry) throws Exception {
        // The intent is read from the original page, not the dialog, because menu entries start
        // activities from the page that opened the menu.
        Dialog dialog = next(menu(page), section);
        // An entry of 0 means the section button starts the page itself, as the smart search
        // button does.
        if (entry != 0) {
            next(dialog, entry);
        }
        return follow(page);
    }

    private static String loaded(Activity page, int webView) {
        // Gives the URL last passed to loadUrl, or null when the page loaded nothing into that
        // view.
        return shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl();
    }

    private static String pageText(Activity page) {
        return String.join(" | ", texts(page.getWindow().getDecorView()));
    }

    @Test
    public void arcMenuOpensSubMenusAndGoesHome() {
        Login login = launcher();
        Dialog menu = menu(login);
        // The menu button hides while the arc menu is up and comes back only once the menu has
        // closed.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.btn_menu).getVisibility());
        View about = menu.findViewById(R.id.btn_about_us);
        // After the animation each entry has grown to full size and turned through the rotation
        // checked on the next line.
        assertEquals(1f, about.getScaleX(), 0.01f);
        assertEquals(720f, about.getRotation(), 0.01f); // two turns while growing
        // On the home page the home entry carries the colour filter that marks the current
        // section, and the other entries have none.
        assertNotNull(((ImageView) menu.findViewById(R.id.btn_home)).getColorFilter());
        assertNull(((ImageView) about).getColorFilter());

        // Opening a section closes the arc menu, so the sub-menu is the only dialog showing.
        Dialog sub = next(menu, R.id.btn_about_us);
        assertFalse(menu.isShowing());
        assertEquals("About us | Achievement | Brown Story | Cancel", dialogTexts(sub));
        // Cancel on a sub-menu brings back a new arc menu, so next returns that menu and a
        // different section can be opened from it.
        assertEquals("Search Solitaire | How to Buy | Future Supply | Customer Service | Education | Grading System | Cancel",
                dialogTexts(next(next(sub, R.id.cancel_action), R.id.btn_search)));
        // The dialog from the previous line was not kept, so the latest shown dialog is the search
        // sub-menu to cancel.
        assertEquals("Contact us | Inquiry | News | Event | Appointment | Cancel",
                dialogTexts(next(next(ShadowDialog.getLatestDialog(), R.id.cancel_action), R.id.btn_contact_us)));

        Dialog again = next(ShadowDialog.getLatestDialog(), R.id.cancel_action);
        assertTrue(again instanceof Hvk_MainMenu && again.isShowing());
        // The new menu runs its own show animation, which must finish before its home button
        // reacts as expected.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        again.findViewById(R.id.btn_home).performClick();
        // getNextStartedActivity pops the intent from the queue, so intents checked earlier cannot
        // leak into later checks.
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(Login.class.getName(), home.getComponent().getClassName());
        // The reorder flag brings the existing Login to the front instead of stacking a second
        // copy.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // The menu stays up while its close animation runs and is dismissed only afterwards, which
        // waitFor polls for.
        assertTrue(again.isShowing());
        waitFor(() -> !again.isShowing());
        assertEquals(0f, again.findViewById(R.id.btn_about_us).getScaleX(), 0.01f);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_menu).getVisibility());
    }

    @Test
    public void menuOnAnInfoPageMarksItsSectionAndLeavesThePageOut() throws Exception {
        Activity education = open(launcher(), R.id.btn_search, R.id.search_solitaire_memu4);
        Dialog menu = menu(education);
        // On a page from the search section, the search entry is marked and home is not.
        assertNotNull(((ImageView) menu.findViewById(R.id.btn_search)).getColorFilter());
        assertNull(((ImageView) menu.findViewById(R.id.btn_home)).getColorFilter());
        // The sub-menu drops the Education entry because that is the page the menu was opened
        // from.
        assertEquals("Search Solitaire | How to Buy | Future Supply | Customer Service | Grading System | Cancel",
                dialogTexts(next(menu, R.id.btn_search)));

        Activity news = open(education, R.id.btn_contact_us, R.id.contact_us_menu2);
        // News is left out of its own section's sub-menu, as is Brown Story below.
        assertEquals("Contact us | Inquiry | Event | Appointment | Cancel", dialogTexts(next(menu(news), R.id.btn_contact_us)));
        Activity story = open(news, R.id.btn_about_us, R.id.about_us_menu2);
        assertEquals("About us | Achievement | Cancel", dialogTexts(next(menu(story), R.id.btn_about_us)));
    }

    @Test
    public void aboutUsPagesShowMilestonesAndTheStoryPage() throws Exception {
        Activity achievement = open(launcher(), R.id.btn_about_us, R.id.about_us_menu1);
        assertTrue(pageText(achievement).contains("• Formation of Northwind Gems Co."));

        Activity story = open(achievement, R.id.btn_about_us, R.id.about_us_menu2);
        // The story page loads its content from the web server into the WebView instead of showing
        // local text.
        assertEquals("http://203.0.113.10/appweb/BrownStory.html", loaded(story, R.id.wb_brow_story));
    }

    @Test
    public void infoPagesShowTheirContent() throws Exception {
        Login login = launcher();
        // Entry 0: the smart search section button opens the page directly, with no sub-menu.
        assertTrue(pageText(open(login, R.id.btn_smart_search, 0)).contains("Smart Search"));
        assertEquals("http://203.0.113.10/hvkweb/HowToBuyDiamond.html",
                loaded(open(login, R.id.btn_search, R.id.search_solitaire_memu1), R.id.wb_buyDiamond));
        assertTrue(pageText(open(login, R.id.btn_search, R.id.search_solitaire_memu2)).contains("Future Supply"));
        assertEquals("http://education.example/Education.html",
                loaded(open(login, R.id.btn_search, R.id.search_solitaire_memu4), R.id.wb_Eduction));

        SS_Grading_System grading = open(login, R.id.btn_search, R.id.search_solitaire_memu5);
        ViewPager pager = (ViewPager) grading.findViewById(R.id.view_pager);
        // The NATTS button swaps the main layout for a container holding a pager with a single
        // page.
        click(grading, R.id.btn_natts);
        assertEquals(View.GONE, grading.findViewById(R.id.lout_main).getVisibility());
        assertEquals(View.VISIBLE, grading.findViewById(R.id.lout_contain).getVisibility());
        assertEquals(1, pager.getAdapter().getCount());
        // Close restores the main layout.
        click(grading, R.id.btn_close);
        assertEquals(View.VISIBLE, grading.findViewById(R.id.lout_main).getVisibility());
    }

    @Test
    public void customerServiceMailsCallsTextsAndCopies() throws Exception {
        SS_Customer_service service = open(launcher(), R.id.btn_search, R.id.search_solitaire_memu3);
        TextView text = (TextView) service.findViewById(R.id.txt_content_one);
        ((Spannable) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        assertEquals(View.VISIBLE, service.findViewById(R.id.lout_cont_us).getVisibility());
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);

        click(service, R.id.txt_hvk_jewels_email);
        Dialog mail = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(mail).contains("Email : info@store.example"));
        // The email button wraps a SENDTO intent in a chooser, so the mail intent is read from the
        // chooser's EXTRA_INTENT extra.
        mail.findViewById(R.id.btn_email).performClick();
        Intent chooser = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        // For a mailto URI the scheme-specific part is the bare address.
        assertEquals("info@store.example", email.getData().getSchemeSpecificPart());

        click(service, R.id.txt_hvk_sales_email);
        // Copy shows a confirmation dialog; dialogAfter returns that dialog's text, and the
        // clipboard then holds the sales address.
        assertTrue(dialogAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy).performClick())
                .contains("Email address copied."));
        assertEquals("sales@shop.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(service, R.id.txt_hvk_sales_tel);
        Dialog call = ShadowDialog.getLatestDialog();
        call.findViewById(R.id.btn_msg).performClick();
        Intent sms = shadowOf(service).getNextStartedActivity();
        // The SMS intent is addressed by MIME type, with the number in the "address" extra rather
        // than in a URI.
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("+1 555 555 0100", sms.getStringExtra("address"));
        // The same phone dialog also offers copy, which puts the number on the clipboard.
        assertTrue(dialogAfter(() -> call.findViewById(R.id.btn_copy).performClick()).contains("Contact number copied."));
        assertEquals("+1 555 555 0100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Call asks first, and dials only with the phone permission already granted.
        for (boolean granted : new boolean[]{false, true}) {
            if (granted) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            }
            click(service, R.id.txt_hvk_sales_tel);
            // The call button opens an AlertDialog confirming the number before anything is
            // dialled.
            AlertDialog confirm = (AlertDialog) next(ShadowDialog.getLatestDialog(), R.id.btn_call);
            assertTrue(dialogTexts(confirm).contains("+1 555 555 0100"));
            press(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
            Intent dial = shadowOf(service).getNextStartedActivity();
            if (granted) {
                assertEquals(Intent.ACTION_CALL, dial.getAction());
                assertEquals("tel:+1 555 555 0100", dial.getData().toString());
            } else {
                // Without CALL_PHONE nothing is started, so the started-activity queue is empty
                // and gives null.
                assertNull(dial);
            }
        }
    }

    private static String refusal(Activity form) {
        // Taps Submit and returns the text of the dialog the form shows in response.
        return dialogAfter(() -> click(form, R.id.btn_submit));
    }

    /** Each step: Submit is refused with the message, which the field shows as its error; then the field gets the value. */
    private static void refusals(Activity form, Object[][] steps) {
        // Each row holds the message, the field id and the value to type. Rows follow the order in
        // which the form checks its fields, and each typed value must pass the check just failed,
        // so that the next Submit reports the next row; an invalid value can stand in between, as
        // the email and mobile rows show.
        for (Object[] step : steps) {
            assertTrue(refusal(form).contains((String) step[0]));
            // The field's error must equal the message exactly, not merely be contained in it as
            // the dialog text is.
            assertEquals(step[0], ((EditText) form.findViewById((Integer) step[1])).getError().toString());
            type(form, (Integer) step[1], (String) step[2]);
        }
    }

    @Test
    public void inquiryIsSentAndTheFormCleared() throws Exception {
        ContactUs_Inquiry inquiry = open(launcher(), R.id.btn_contact_us, R.id.contact_us_menu1);
        click(inquiry, R.id.edt_inq_type);
        // Picking the second inquiry-type option is what makes the request's Type "Feedback"
        // below.
        next(ShadowDialog.getLatestDialog(), R.id.title_menu_two);
        type(inquiry, R.id.edt_compny_name, "Asha Gems");
        type(inquiry, R.id.edt_name, "Asha");
        type(inquiry, R.id.edt_email_id, "asha@example.com");
        type(inquiry, R.id.edt_contact, "9876543210");
        type(inquiry, R.id.edt_address, "Ring Road, Surat");
        type(inquiry, R.id.edt_Quiyes, "Do you stock fancy pinks?");
        // The request count is taken before submitting, so index sent is the request this submit
        // produces.
        int sent = server.contactRequests.size();
        click(inquiry, R.id.btn_submit);
        // The form clears only after the server has replied, so an empty name field means the
        // request has been handled.
        waitFor(() -> ((EditText) inquiry.findViewById(R.id.edt_name)).length() == 0);
        assertTrue(dialogText().contains("Your feedback has been sent successfully."));
        // The server records requests on another thread, so they are read while holding its lock.
        synchronized (server) {
            Map<String, String> r = server.contactRequests.get(sent);
            assertEquals("InquiryRequest", r.get("Method"));
            assertEquals("Feedback", r.get("Type"));
            // With no value for it on the form, Fax is sent as an empty string rather than left
            // out.
            assertEquals("", r.get("Fax"));
            assertEquals("Do you stock fancy pinks?", r.get("Queries"));
        }
        assertEquals(0, ((EditText) inquiry.findViewById(R.id.edt_inq_type)).length());
    }

    @Test
    public void inquiryFormChecksItsFieldsInOrder() throws Exception {
        ContactUs_Inquiry inquiry = open(launcher(), R.id.btn_contact_us, R.id.contact_us_menu1);
        int sent = server.contactRequests.size();
        // An empty form is refused first on the inquiry type, before any text field is checked.
        assertTrue(refusal(inquiry).contains("Please enter Inquiry Type."));
        click(inquiry, R.id.edt_inq_type);
        // The first option writes "Inquiry" into the type field.
        next(ShadowDialog.getLatestDialog(), R.id.title_menu_one);
        assertEquals("Inquiry", text(inquiry, R.id.edt_inq_type));
        Object[][] steps = {
                {"Please enter company name.", R.id.edt_compny_name, "Asha Gems"},
                {"Please enter name.", R.id.edt_name, "Asha"},
                {"Please enter  email address.", R.id.edt_email_id, "asha@example"},
                {"Please enter valid email address.", R.id.edt_email_id, "asha@example.com"},
                {"Please enter mobile number.", R.id.edt_contact, "98765"},
                {"Enter valid Mobile number.", R.id.edt_contact, "9876543210"},
                {"Please enter address.", R.id.edt_address, "Surat"},
                {"Please enter Queries.", R.id.edt_Quiyes, "Prices?"},
        };
        refusals(inquiry, steps);
        // No request reached the server while the form was being refused.
        assertEquals(sent, server.contactRequests.size());

        // Reset empties every field, including the chosen inquiry type.
        click(inquiry, R.id.btn_reset);
        for (int id : new int[]{R.id.edt_inq_type, R.id.edt_compny_name, R.id.edt_email_id, R.id.edt_Quiyes}) {
            assertEquals(0, ((EditText) inquiry.findViewById(id)).length());
        }
    }

    @Test
    public void eventsArePagedAndBookAnAppointment() throws Exception {
        Activity news = open(launcher(), R.id.btn_contact_us, R.id.contact_us_menu2);
        assertTrue(pageText(news).contains("News"));
        Activity events = open(news, R.id.btn_contact_us, R.id.contact_us_menu3);
        ViewPager pager = (ViewPager) events.findViewById(R.id.view_pager);
        // Events load asynchronously, so the test waits until the pager has an adapter and at
        // least one page view.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        synchronized (server) {
            // One pager page per event in the server's data.
            assertEquals(server.data.get("events").size(), pager.getAdapter().getCount());
        }
        // The indicator has one dot per page.
        assertEquals(pager.getAdapter().getCount(), ((android.view.ViewGroup) events.findViewById(R.id.indicator)).getChildCount());
        List<String> first = texts(pager.getChildAt(0));
        // The first page shows the event's date, title and text.
        assertTrue(first.containsAll(Arrays.asList("04/03/2024", "Hong Kong Jewellery Show", "Meet us at booth 5G-12, 4-8 March.")));

        // The events page's Submit leads to the appointment form.
        click(events, R.id.btn_submit);
        assertTrue(follow(events) instanceof ContactUs_Appointment);
    }

    private static void pickCountry(ContactUs_Appointment form) {
        GlobalApp.Internation_Order_Flag = false; // an order screen elsewhere may have left it set
        pickCountry(form, R.id.edt_country);
    }

    /**
     * Taps the date field and returns the DatePickerDialog it shows.
     */
    private static DatePickerDialog datePicker(ContactUs_Appointment form) {
        click(form, R.id.edt_date);
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void appointmentIsBookedWithCountryAndDate() throws Exception {
        ContactUs_Appointment form = open(launcher(), R.id.btn_contact_us, R.id.contact_us_menu4);
        type(form, R.id.edt_compny_name, "Asha Gems");
        type(form, R.id.edt_name, "Asha");
        type(form, R.id.edt_email_id, "asha@example.com");
        type(form, R.id.edt_contact1, "9876543210");
        type(form, R.id.edt_contact2, "0261 555 0100");
        type(form, R.id.edt_person_total, "2");
        type(form, R.id.edt_product_intest, "Fancy yellows");
        pickCountry(form);
        String country = text(form, R.id.edt_country);
        assertFalse(country.isEmpty());

        // Today is captured before the picker opens, so its default date matches.
        Calendar today = Calendar.getInstance();
        DatePickerDialog picker = datePicker(form);
        Calendar midnight = Calendar.getInstance();
        midnight.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Calendar.set leaves the millisecond field as it was, so both values are compared in
        // whole seconds; the picker's minimum must be the start of today, not the current time.
        assertEquals(midnight.getTimeInMillis() / 1000, picker.getDatePicker().getMinDate() / 1000);
        // Accepting the default date writes today as dd/MM/yyyy.
        press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Locale.US makes the formatted digits ASCII whatever the default locale is.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(today.getTime());
        assertEquals(date, text(form, R.id.edt_date));
        // The neutral button clears the date field.
        press(datePicker(form).getButton(DialogInterface.BUTTON_NEUTRAL));
        assertEquals(0, ((EditText) form.findViewById(R.id.edt_date)).length());
        // A date is picked again so the form can be submitted.
        press(datePicker(form).getButton(DialogInterface.BUTTON_POSITIVE));

        int sent = server.contactRequests.size();
        click(form, R.id.btn_submit);
        waitFor(() -> ((EditText) form.findViewById(R.id.edt_name)).length() == 0);
        assertTrue(dialogText().contains("Your appointment request has been sent successfully."));
        synchronized (server) {
            Map<String, String> r = server.contactRequests.get(sent);
            assertEquals("AppointmentRequest", r.get("Method"));
            assertEquals("Asha", r.get("PersonName"));
            assertEquals("0261 555 0100", r.get("Contact2"));
            assertEquals(country, r.get("Country"));
            assertEquals(date, r.get("Date"));
            // Remark was never typed, so it is sent as an empty string.
            assertEquals("", r.get("Remark"));
        }
        // A successful booking also clears the chosen country.
        assertEquals(0, ((EditText) form.findViewById(R.id.edt_country)).length());
    }

    @Test
    public void appointmentFormChecksItsFieldsInOrder() throws Exception {
        ContactUs_Appointment form = open(launcher(), R.id.btn_contact_us, R.id.contact_us_menu4);
        int sent = server.contactRequests.size();
        Object[][] steps = {
                {"Please enter company name.", R.id.edt_compny_name, "Asha Gems"},
                {"Please enter name.", R.id.edt_name, "Asha"},
                {"Please enter  email address.", R.id.edt_email_id, "asha.example.com"},
                {"Please enter valid email address.", R.id.edt_email_id, "asha@example.com"},
                {"Please enter mobile number.", R.id.edt_contact1, "987654321"},
                {"Enter valid Mobile number.", R.id.edt_contact1, "9876543210"},
                {"Please enter Phone number.", R.id.edt_contact2, "0261 555 0100"},
        };
        refusals(form, steps);
        // After the text fields the form checks country, then date, then number of persons, then
        // product of interest.
        assertTrue(refusal(form).contains("Please select Country."));
        pickCountry(form);
        assertTrue(refusal(form).contains("Please select Date."));
        press(datePicker(form).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(refusal(form).contains("Please enter Number Of Person(s)."));
        type(form, R.id.edt_person_total, "2");
        // Product of interest is left empty, so even the last submit is refused and nothing is
        // sent.
        assertTrue(refusal(form).contains("Please enter Product Interested Details."));
        assertEquals(sent, server.contactRequests.size());

        // Cancel empties the form and finishes the activity.
        click(form, R.id.btn_cancel);
        assertEquals(0, ((EditText) form.findViewById(R.id.edt_compny_name)).length());
        assertTrue(form.isFinishing());
    }

    @Test
    public void socialLinksOpenInTheAppsWebPage() throws Exception {
        Login login = launcher();
        Dialog social = next(menu(login), R.id.btn_share_social);
        assertEquals(View.VISIBLE, social.findViewById(R.id.lout_social_share).getVisibility());
        assertTrue(dialogTexts(social).startsWith("Social Share | Facebook | YouTube | Twitter | Skype"));
        // Tapping an icon dismisses the social dialog and starts the in-app web page for that
        // link.
        social.findViewById(R.id.img_facebook).performClick();
        assertFalse(social.isShowing());
        VerifyCerti facebook = follow(login);
        assertEquals("https://www.facebook.com/pages/Example-Company/100000000000000", loaded(facebook, R.id.webview));

        // The icon id works as the entry argument of open, since an icon tap starts the page just
        // as a sub-menu entry does.
        VerifyCerti twitter = open(login, R.id.btn_share_social, R.id.img_twitter);
        assertEquals("https://twitter.com/example_company/", loaded(twitter, R.id.webview));

        Dialog again = next(menu(login), R.id.btn_share_social);
        // With the calling app absent from the device, its icon shows a message instead of
        // starting anything.
        assertTrue(dialogAfter(() -> again.findViewById(R.id.img_skype).performClick())
                .contains("Skpye is not installed on your device"));
    }

    @Test
    public void loginSendsThePushRegistrationId() {
        // Cleared so that waitFor sees only the registration id that this launch of Login stores.
        GlobalApp.DeviceID = "";
        Login login = launcher();
        waitFor(() -> !GlobalApp.DeviceID.isEmpty());
        String id = GlobalApp.DeviceID;
        submitLogin(login, "demo", "demo1234");
        // Login must start its next activity before the server's recorded login is read.
        started(login);
        synchronized (server) {
            // The push registration id is what the server receives as the login's device id.
            assertEquals(id, server.lastLoginUdid);
        }
    }
}
