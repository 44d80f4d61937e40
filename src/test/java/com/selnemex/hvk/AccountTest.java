/*
 * Drives the Login, Register and profile screens through AppHarness helpers against the local
 * stock server, checking form validation, what gets stored and what the server receives. The
 * server is one static instance shared by all tests, so its client records and mail outbox carry
 * over between tests; tests compare against a snapshot of the outbox and put a changed password
 * back. Static state in GlobalApp and Save_UserInfo is also shared, which is why tests clear it
 * before asserting it refills.
 */
package com.selnemex.hvk;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selnemex.hvk.Activity.Home;
import com.selnemex.hvk.Activity.Login;
import com.selnemex.hvk.Activity.Register;
import com.selnemex.hvk.Fragment.Diamond_MyProfile;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Save_UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: parameter lists at start, login, remember me, forgot password, register, profile. */
public class AccountTest extends AppHarness {

    @Test
    public void startLoadsTheSearchParameterLists() {
        // Emptied first so the assertions prove the launch itself refills the lists.
        GlobalApp.ParamArrayClear();
        launcher();
        // Waits on one list, then expects the others to be filled by the time it is.
        waitFor(() -> !GlobalApp.Arr_Clarity_list_dy.isEmpty());
        assertFalse(GlobalApp.Arr_Shape_list_dy.isEmpty());
        assertFalse(GlobalApp.Arr_White_color_list_dy.isEmpty());
    }

    @Test
    public void loginIsRefusedWithTheServersMessageOrTheFormsErrors() {
        Login login = launcher();
        click(login, R.id.btn_login);
        // Username is checked before password: the password error is asserted only after the
        // username is filled.
        assertEquals("Enter Username", ((EditText) login.findViewById(R.id.edt_username)).getError().toString());
        type(login, R.id.edt_username, "demo");
        click(login, R.id.btn_login);
        assertEquals("Enter Password", ((EditText) login.findViewById(R.id.edt_password)).getError().toString());

        ((CheckBox) login.findViewById(R.id.chk_rember_me)).setChecked(true);
        type(login, R.id.edt_password, "wrong");
        click(login, R.id.btn_login);
        // The server's reply is stored in Save_UserInfo.Message, so a non-empty message marks the
        // answer as in.
        waitFor(() -> !Save_UserInfo.Message.isEmpty());
        assertTrue(dialogText().contains("Invalid username or password."));
        // No started activity means the login stayed on this screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertEquals("", text(launcher(), R.id.edt_password)); // a refused login is not remembered
    }

    @Test
    public void rememberMeFillsTheFormNextTime() {
        Login login = launcher();
        ((CheckBox) login.findViewById(R.id.chk_rember_me)).setChecked(true);
        submitLogin(login, "demo", "demo1234");
        // Waits for the started activity, which only a successful login brings.
        started(login);

        Login again = launcher();
        assertEquals("demo", text(again, R.id.edt_username));
        assertEquals("demo1234", text(again, R.id.edt_password));

        ((CheckBox) again.findViewById(R.id.chk_rember_me)).setChecked(false);
        // Logging in with Remember me off must remove the stored password key.
        submitLogin(again, "demo", "demo1234");
        started(again);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(again).contains("user_pass")); // kept only to be remembered
    }

    @Test
    public void forgotPasswordMailsTheLoginDetails() {
        Login login = launcher();
        click(login, R.id.btn_forgotpassword);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_forgot_emailid)).setText("not-an-email");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An invalid address must keep the dialog open.
        assertTrue(dialog.isShowing());

        // Outbox size before the valid request, so only the mail it causes is checked, whatever
        // earlier tests sent.
        int mails = server.outbox.size();
        ((EditText) dialog.findViewById(R.id.edt_forgot_emailid)).setText("demo@example.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.outbox.size() > mails);
        assertEquals("demo@example.com", server.outbox.get(mails).get("To"));
        assertTrue(dialogText().contains("sent to demo@example.com"));
    }

    @Test
    public void registeredClientCanLogIn() {
        Login login = launcher();
        click(login, R.id.btn_register);
        Register register = follow(login, Register.class);

        click(register, R.id.btn_register);
        // With an empty form, the first-name rule is the first one reported.
        assertTrue(dialogText().contains("Enter first name."));

        type(register, R.id.fname, "Asha");
        type(register, R.id.company_name, "Asha Gems");
        type(register, R.id.city, "Surat");
        type(register, R.id.state, "Gujarat");
        type(register, R.id.mobile, "9876543210");
        type(register, R.id.email_id, "asha@example.com");
        type(register, R.id.username, "asha");
        type(register, R.id.password, "asha-pass");
        type(register, R.id.confirm_password, "asha-pass");
        // Picks the first country of the list, whatever it is; only that it is non-empty is
        // asserted.
        pickCountry(register, R.id.country);
        String country = text(register, R.id.country);
        assertFalse(country.isEmpty());

        click(register, R.id.btn_register);
        // All fields are valid, so only the unchecked Terms box blocks the submit.
        assertTrue(dialogText().contains("Please accept Terms & Conditions ."));
        ((CheckBox) register.findViewById(R.id.chk_trems_condition)).setChecked(true);
        click(register, R.id.btn_register);
        // The form clearing its fields marks a successful registration.
        waitFor(() -> ((EditText) register.findViewById(R.id.fname)).getText().length() == 0);
        assertTrue(dialogText().contains("successfully"));

        Login again = launcher();
        // Logs in with the new account, proving the server stored it.
        submitLogin(again, "asha", "asha-pass");
        started(again);
        assertEquals("SUCCESS", Save_UserInfo.Message);
        assertTrue(Save_UserInfo.CustomerName.startsWith("Asha"));
    }

    private Diamond_MyProfile openProfile() {
        Home home = login();
        home.findViewById(R.id.btn_my_profile).performClick();
        idle();
        Diamond_MyProfile profile = (Diamond_MyProfile) shown(home);
        // The profile layout turns visible only when its data has arrived, so fields can be read
        // after this.
        waitFor(() -> profile.getView().findViewById(R.id.lout_profile).getVisibility() == android.view.View.VISIBLE);
        return profile;
    }

    private static EditText field(Diamond_MyProfile profile, int id) {
        return (EditText) profile.getView().findViewById(id);
    }

    @Test
    public void profileIsShownAndUpdated() {
        Diamond_MyProfile profile = openProfile();
        assertEquals("Ravi", field(profile, R.id.edt_first_name).getText().toString());
        assertEquals("demo@example.com", field(profile, R.id.edt_email_id).getText().toString());

        field(profile, R.id.edt_city).setText("Pune");
        profile.getView().findViewById(R.id.btn_update).performClick();
        // The server's stored record for client "1"; waiting on its city proves the update reached
        // the server.
        Map<String, String> demo = server.client("1");
        waitFor(() -> "Pune".equals(demo.get("city")));
        assertTrue(dialogText().contains("successfully"));
    }

    @Test
    public void passwordChangeNeedsTheCurrentPassword() {
        Diamond_MyProfile profile = openProfile();
        profile.getView().findViewById(R.id.txt_change_pwd).performClick();
        field(profile, R.id.edt_old_pwd).setText("guess");
        field(profile, R.id.edt_new_pwd).setText("fresh-pass");
        field(profile, R.id.edt_confm_pwd).setText("other");
        profile.getView().findViewById(R.id.btn_submit).performClick();
        // Mismatched new and confirm passwords are refused before the current password is checked.
        assertTrue(dialogText().contains("Password and confirm password must be same."));

        field(profile, R.id.edt_confm_pwd).setText("fresh-pass");
        // dialogAfter waits for a dialog newer than the one above, so the old mismatch message is
        // not read again; the stored password must stay unchanged.
        String refused = dialogAfter(() -> profile.getView().findViewById(R.id.btn_submit).performClick());
        assertFalse(refused.contains("successfully"));
        assertEquals("demo1234", server.client("1").get("Password"));

        field(profile, R.id.edt_old_pwd).setText("demo1234");
        field(profile, R.id.edt_new_pwd).setText("fresh-pass");
        field(profile, R.id.edt_confm_pwd).setText("fresh-pass");
        profile.getView().findViewById(R.id.btn_submit).performClick();
        try {
            waitFor(() -> "fresh-pass".equals(server.client("1").get("Password")));
            assertTrue(dialogText().contains("successfully"));
        } finally {
            // Restores the shared server record so later tests can still log in as demo with
            // demo1234.
            server.client("1").put("Password", "demo1234");
        }
    }
}
