/*
 * Lets a signed-in client view and edit profile details, and change the password, on one screen
 * with two tabs. onCreateView inflates the layout, installs a custom action bar title, binds every
 * widget through FindViewById, starts a GetClientDetail fetch when online and wires the buttons.
 * Profile values travel through the static fields of ClientsInfo: Set_ProfileData copies them into
 * the form, and a reported update triggers another fetch through onTaskUpdateProfileData.
 * Switching tabs only toggles which of two layouts is visible and recolours the tab labels through
 * Change_Bg_Color.
 */
package com.selnemex.hvk.Fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnemex.hvk.AsyncTask.ChangePassword;
import com.selnemex.hvk.AsyncTask.ClientUpdate;
import com.selnemex.hvk.AsyncTask.GetClientDetail;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Global.ClientsInfo;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

public class Diamond_MyProfile extends Fragment implements GlobalApp.OnTaskShowResult, GlobalApp.OnTaskGetProfileData, GlobalApp.OnTaskUpdateProfileData {

    private TextView actionbar_Title;
    private TextView btn_Profile, btn_ChangePwd;
    /**
     * Underline views below the two tab labels; Change_Bg_Color compares its argument with
     * view_ProBg by reference to decide which tab to highlight.
     */
    View view_ProBg, viewCPwd;
    EditText edt_OldPassword, edt_NewPassword, edt_ConformPassword;
    Button btn_Submit, btn_Reset;
    /**
     * The tab listeners keep only one of these two containers visible at a time, setting one
     * VISIBLE and the other GONE.
     */
    LinearLayout lout_ChangePwd;
    RelativeLayout lout_Profile;
    EditText edt_first_name, edt_last_name, edt_dob, edt_mobile_no1,
            edt_telephone_no1, edt_cmp, edt_address, edt_city, edt_state, edt_country,
            edt_mobile_no2, edt_telephone_no2, edt_pan_no, edt_pin_code, edt_email_id, edt_fax_no, edt_website, edt_designation, edt_owner_name;
    Button btn_Update;
    View view;

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because FindViewById looks up every widget through it, so it must be
        // assigned before that call.
        view = inflater.inflate(R.layout.fragment_update_profile, container, false);

        //actionbar
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // Inflated with no parent; setCustomView below attaches it to the action bar.
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView) mCustomView.findViewById(R.id.txt_title);
        actionbar_Title.setText("My Profile");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(mCustomView);

        // Must run before the listener setup below, which dereferences the widget fields this
        // fills; without it those fields would still be null.
        FindViewById();
        // For get profile data
        if (GlobalApp.checkInternetConnection(getActivity())) {
            // Without a connection no fetch starts and the form keeps what the layout shows. The
            // fragment passes itself so the task can reach its callback interfaces.
            new GetClientDetail(getActivity(), this).execute("");
        }

        // Profile tab: hides the password form, shows the profile form and highlights the profile
        // underline.
        btn_Profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lout_ChangePwd.setVisibility(View.GONE);
                lout_Profile.setVisibility(View.VISIBLE);
                Change_Bg_Color(view_ProBg);
            }
        });

        btn_ChangePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lout_ChangePwd.setVisibility(View.VISIBLE);
                lout_Profile.setVisibility(View.GONE);
                Change_Bg_Color(viewCPwd);
            }
        });

        // Submit only validates; the network call happens inside Validation_ChangePwd once every
        // check passes.
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Validation_ChangePwd();
            }
        });


        // Reset reloads the form from the ClientsInfo values, discarding unsaved edits; it neither
        // clears the fields nor contacts the server.
        btn_Reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set_ProfileData();
            }
        });

        // Update likewise validates first and sends only when every field passes.
        btn_Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Validation_UpdateProfile();
            }
        });

        return view;
    }


    /**
     * Checks run in order and the first failing one shows a single Ok_Dialog and stops, so the
     * user sees one message per tap. All comparisons use trimmed text, so leading and trailing
     * spaces never count toward a password; e.g. new "abc " and confirm "abc" are treated as
     * equal.
     */
    public void Validation_ChangePwd() {

        if (edt_OldPassword.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter Current Password");
        } else if (edt_NewPassword.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter New Password");
        } else if (edt_ConformPassword.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Password and confirm password must be same.");
        } else if (edt_NewPassword.getText().toString().trim().equals(edt_ConformPassword.getText().toString().trim()) == false) {
            new Ok_Dialog(getActivity(), "Password and confirm password must be same.");
        } else {

            String OldPwd = edt_OldPassword.getText().toString().trim();
            // The confirm field is sent as the new password; the check above has already made it
            // equal to the new-password field after trimming.
            String NewPwd = edt_ConformPassword.getText().toString().trim();

            if (GlobalApp.checkInternetConnection(getActivity())) {
                // Arguments are positional: current password first, new password second.
                new ChangePassword(getActivity(), this).execute(OldPwd, NewPwd);
            }
        }

    }

    /**
     * Clears all three password fields once the ChangePassword task reports back, so the entries
     * do not stay on screen.
     */
    @Override
    public void onTaskShowResult() {
        edt_OldPassword.setText("");
        edt_NewPassword.setText("");
        edt_ConformPassword.setText("");
    }


    //Profile section

    @Override
    public void onTaskGetProfileData() {
        // Made visible only once data has arrived, unless the change password tab is showing,
        // then filled from the ClientsInfo statics.
        if (lout_ChangePwd.getVisibility() != View.VISIBLE) {
            lout_Profile.setVisibility(View.VISIBLE);
        }
        Set_ProfileData();
    }

    /**
     * Copies each static ClientsInfo value into its widget. It reads whatever ClientsInfo holds at
     * call time, which is why both the fetch callback and the Reset button can use it.
     */
    public void Set_ProfileData() {
        edt_first_name.setText(ClientsInfo.FIRST_NAME);
        edt_last_name.setText(ClientsInfo.LAST_NAME);
        edt_dob.setText(ClientsInfo.DOB);
        edt_mobile_no1.setText(ClientsInfo.MOBILE_NO1);
        edt_telephone_no1.setText(ClientsInfo.TELEPHONE_NO1);
        // The company field is filled from PARTY_ID.
        edt_cmp.setText(ClientsInfo.PARTY_ID);
        edt_email_id.setText(ClientsInfo.Email_ID);
        edt_address.setText(ClientsInfo.ADDRESS);
        edt_city.setText(ClientsInfo.CITY);
        edt_state.setText(ClientsInfo.STATE);
        edt_country.setText(ClientsInfo.COUNTRY);
        edt_mobile_no2.setText(ClientsInfo.MOBILE_NO2);
        edt_telephone_no2.setText(ClientsInfo.TELEPHONE_NO2);
        edt_pan_no.setText(ClientsInfo.PAN_NO);
        edt_pin_code.setText(ClientsInfo.PIN_NO);
        edt_fax_no.setText(ClientsInfo.FAX_NO);
        edt_website.setText(ClientsInfo.WEBSITE);
        edt_designation.setText(ClientsInfo.DESIGNATION);
        edt_owner_name.setText(ClientsInfo.OWNERNAME);
    }

    /**
     * Each required field is checked in form order and the first failure shows one dialog. Nothing
     * is sent until all nineteen fields are non-empty, both mobile numbers have at least ten
     * characters and the email passes GlobalApp.isValidEmail. The upload then runs only if the
     * connection check passes, with no message otherwise.
     */
    public void Validation_UpdateProfile() {
        if (edt_first_name.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter first name.");
        } else if (edt_last_name.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter last name.");
        } else if (edt_dob.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter Date of Birth.");
        } else if (edt_mobile_no1.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter Mobile No.");
        } else if (edt_mobile_no1.getText().toString().trim().length() < 10) {
            new Ok_Dialog(getActivity(), "Enter Valid Mobile No.");
        } else if (edt_telephone_no1.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter Telephone No.");
        } else if (edt_cmp.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter company name.");
        } else if (edt_email_id.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter Email Id.");
        } else if (!GlobalApp.isValidEmail(edt_email_id.getText().toString())) {
            new Ok_Dialog(getActivity(), "Enter valid email address.");
        } else if (edt_address.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter Address.");
        } else if (edt_city.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter City.");
        } else if (edt_state.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter State.");
        } else if (edt_country.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter Country.");
        } else if (edt_mobile_no2.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter Mobile No.");
        } else if (edt_mobile_no2.getText().toString().trim().length() < 10) {
            new Ok_Dialog(getActivity(), "Enter Valid Mobile No.");
        } else if (edt_telephone_no2.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter Telephone No.");
        } else if (edt_pan_no.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter PAN No.");
        } else if (edt_pin_code.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter PIN No.");
        } else if (edt_fax_no.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter FAX No");
        } else if (edt_website.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter Website.");
        } else if (edt_designation.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter Designation.");
        } else if (edt_owner_name.getText().toString().trim().equals("")) {
            new Ok_Dialog(getActivity(), "Enter Owner Name.");
        } else if (GlobalApp.checkInternetConnection(getActivity())) {
            // Values reach ClientUpdate by position, and this order differs from the form order
            // (telephone before mobile, fax before PAN, email before PIN); reordering these lines
            // changes which value lands in which slot.
            new ClientUpdate(getActivity(), this).execute(
                    edt_first_name.getText().toString().trim(),
                    edt_last_name.getText().toString().trim(),
                    edt_dob.getText().toString().trim(),
                    edt_telephone_no1.getText().toString().trim(),
                    edt_mobile_no1.getText().toString().trim(),
                    edt_cmp.getText().toString().trim(),
                    edt_address.getText().toString().trim(),
                    edt_city.getText().toString().trim(),
                    edt_state.getText().toString().trim(),
                    edt_country.getText().toString().trim(),
                    edt_telephone_no2.getText().toString().trim(),
                    edt_mobile_no2.getText().toString().trim(),
                    edt_fax_no.getText().toString().trim(),
                    edt_pan_no.getText().toString().trim(),
                    edt_email_id.getText().toString().trim(),
                    edt_pin_code.getText().toString().trim(),
                    edt_website.getText().toString().trim(),
                    edt_designation.getText().toString().trim(),
                    edt_owner_name.getText().toString().trim());
        }
    }

    /**
     * After an update reports back, starts the same GetClientDetail fetch that onCreateView runs,
     * so the form can be refilled; nothing happens offline.
     */
    @Override
    public void onTaskUpdateProfileData() {
        if (GlobalApp.checkInternetConnection(getActivity())) {
            new GetClientDetail(getActivity(), this).execute("");
        }
    }


    /**
     * Binds every widget field from the inflated layout; view must already be assigned by
     * onCreateView.
     */
    public void FindViewById() {
        //change password
        edt_ConformPassword = (EditText) view.findViewById(R.id.edt_confm_pwd);
        edt_NewPassword = (EditText) view.findViewById(R.id.edt_new_pwd);
        edt_OldPassword = (EditText) view.findViewById(R.id.edt_old_pwd);
        btn_Submit = (Button) view.findViewById(R.id.btn_submit);
        btn_Reset = (Button) view.findViewById(R.id.btn_reset);
        btn_Update = (Button) view.findViewById(R.id.btn_update);
        // The tab labels are TextViews used as buttons.
        btn_Profile = (TextView) view.findViewById(R.id.txt_profile);
        btn_ChangePwd = (TextView) view.findViewById(R.id.txt_change_pwd);
        view_ProBg = view.findViewById(R.id.view_p);
        viewCPwd = view.findViewById(R.id.view_cpwd);
        lout_ChangePwd = (LinearLayout) view.findViewById(R.id.lout_change_pwd);
        lout_Profile = (RelativeLayout) view.findViewById(R.id.lout_profile);


        edt_first_name = (EditText) view.findViewById(R.id.edt_first_name);
        edt_last_name = (EditText) view.findViewById(R.id.edt_last_name);
        edt_dob = (EditText) view.findViewById(R.id.edt_dob);
        edt_mobile_no1 = (EditText) view.findViewById(R.id.edt_mobile_no1);
        edt_telephone_no1 = (EditText) view.findViewById(R.id.edt_telephone_no1);
        edt_cmp = (EditText) view.findViewById(R.id.edt_cmp);
        edt_email_id = (EditText) view.findViewById(R.id.edt_email_id);
        edt_address = (EditText) view.findViewById(R.id.edt_address);
        edt_city = (EditText) view.findViewById(R.id.edt_city);
        edt_state = (EditText) view.findViewById(R.id.edt_state);
        edt_country = (EditText) view.findViewById(R.id.edt_country);
        edt_mobile_no2 = (EditText) view.findViewById(R.id.edt_mobile_no2);
        edt_telephone_no2 = (EditText) view.findViewById(R.id.edt_telephone_no2);
        edt_pan_no = (EditText) view.findViewById(R.id.edt_pan_no);
        edt_pin_code = (EditText) view.findViewById(R.id.edt_pin_code);
        edt_fax_no = (EditText) view.findViewById(R.id.edt_fax_no);
        edt_website = (EditText) view.findViewById(R.id.edt_website);
        edt_designation = (EditText) view.findViewById(R.id.edt_designation);
        edt_owner_name = (EditText) view.findViewById(R.id.edt_owner_name);


    }


    /**
     * Resets both tabs to grey text and a transparent underline, then highlights the tab whose
     * underline is v with theme_color2. Any view other than view_ProBg selects the change-password
     * tab; e.g. passing viewCPwd colours the change-password label and its underline.
     */
    public void Change_Bg_Color(View v) {

        view_ProBg.setBackgroundColor(Color.TRANSPARENT);
        btn_Profile.setTextColor(Color.GRAY);

        viewCPwd.setBackgroundColor(Color.TRANSPARENT);
        btn_ChangePwd.setTextColor(Color.GRAY);

        if (v == view_ProBg) {
            btn_Profile.setTextColor(getActivity().getResources().getColor(R.color.theme_color2));
            v.setBackgroundColor(getActivity().getResources().getColor(R.color.theme_color2));
        } else {
            btn_ChangePwd.setTextColor(getActivity().getResources().getColor(R.color.theme_color2));
            v.setBackgroundColor(getActivity().getResources().getColor(R.color.theme_color2));
        }
    }
}
