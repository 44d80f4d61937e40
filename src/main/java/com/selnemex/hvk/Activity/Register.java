/*
 * Collects a registration form, checks it field by field, and sends it to a background
 * Registration task. Tapping the country field runs a CountryList task, which calls back
 * OnCountryComplete to open a picker that writes into edt_Country and records picks in
 * Country_check. The terms checkbox lives in the static GlobalApp.chk_TNC. FindViewById assigns
 * it, onCreate styles it and makes its label clickable, Do_validation reads it, and onDestroy
 * clears it only if it still holds this screen's view. When onTaskShowResult is called back, the
 * form is emptied through ResetAll.
 */
package com.selnemex.hvk.Activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selnemex.hvk.AsyncTask.CountryList;
import com.selnemex.hvk.AsyncTask.Registration;
import com.selnemex.hvk.Dialogs.CountrySelection_Dialog;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.TemsCondition;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

import java.util.HashMap;
import java.util.Map;

public class Register extends AppCompatActivity implements GlobalApp.OnTaskShowResult, GlobalApp.OnCountryComplete {

    EditText edt_Fname, edt_Lname, edt_CompanyName, edt_Street, edt_Area, edt_ZipCode, edt_City, edt_State, edt_Country, edt_PhoneNo, edt_MobileNo,
            edt_EmailId, edt_UserName, edt_Password, edt_ConfirmPassword, phone_country_code, phone_city_code, mobile_country_code;
    private Button btn_register, btn_reset;
    private TextView sub_title, action_bar_title;
    /**
     * Country picks keyed by string, handed to the country dialog on each opening, so earlier
     * picks are kept across openings of this screen.
     */
    Map<String, Boolean> Country_check = new HashMap<String, Boolean>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registation);

        // Must run before the checkbox styling and listener setup below, since those use the
        // fields it assigns and would meet null references otherwise.
        FindViewById();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The bar's view is inflated without a parent, given its title, and only then installed as
        // the custom view.
        View v = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);
        action_bar_title = (TextView) v.findViewById(R.id.txt_title);
        action_bar_title.setText("Registration");

        getSupportActionBar().setCustomView(v);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Caviar_Dreams_Bold.ttf");
        GlobalApp.chk_TNC.setTypeface(font);


        String s = "I agree to the HVK  Terms and Conditions";
        SpannableString ss = new SpannableString(s);
        // "Terms and Conditions" starts at index 20 of this 40-character string, so the clickable
        // span covers indexes 20 to 40.
        final int TermsIndex = s.toString().indexOf("Terms and Conditions");
        ClickableSpan termsAndCondition = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                TemsCondition tems_condition_dialog = new TemsCondition(Register.this, "Register");
                tems_condition_dialog.show();
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span out of the clickable
        // range.
        ss.setSpan(termsAndCondition, TermsIndex, TermsIndex + ("Terms and Conditions").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        GlobalApp.chk_TNC.setLinksClickable(true);
        // ClickableSpan only gets taps when the TextView uses a LinkMovementMethod.
        GlobalApp.chk_TNC.setMovementMethod(LinkMovementMethod.getInstance());
        // SPANNABLE buffer type keeps the span attached to the text that is shown.
        GlobalApp.chk_TNC.setText(ss, TextView.BufferType.SPANNABLE);

        edt_Country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a connection the tap does nothing here.
                if (GlobalApp.checkInternetConnection(Register.this)) {
                    // Both global lists are emptied before the task fills them, so
                    // OnCountryComplete sees only freshly loaded entries.
                    GlobalApp.Arr_CountryList.clear();
                    GlobalApp.Arr_EmployeeList.clear();
                    CountryList country_asyntask = new CountryList(Register.this, Register.this);
                    country_asyntask.execute();

                }
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Do_validation();


            }
        });

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ResetAll();
            }
        });

    }

    /**
     * Checks the fields in a fixed order and stops at the first failure. It shows a dialog and,
     * except for the terms checkbox, sets an inline error on that field. Last name, street, area,
     * zip and phone are never checked and may be sent empty. Only when every check passes and a
     * connection exists is the Registration task started.
     */
    public void Do_validation() {


        if (edt_Fname.getText().toString().trim().equals("")) {
            new Ok_Dialog(Register.this, "Enter first name.");
            edt_Fname.setError("Enter first name.");

        } else if (edt_UserName.getText().toString().trim().equals("")) {
            new Ok_Dialog(Register.this, "Enter user name.");
            edt_UserName.setError("Enter user name.");
        } else if (edt_Password.getText().toString().trim().equals("")) {
            new Ok_Dialog(Register.this, "Enter password.");
            edt_Password.setError("Enter password.");
        } else if (edt_ConfirmPassword.getText().toString().trim().equals("")) {
            new Ok_Dialog(Register.this, "Password and confirm password must be same.");
            edt_ConfirmPassword.setError("Password and confirm password must be same.");
        } else if (!edt_Password.getText().toString().trim().equals(edt_ConfirmPassword.getText().toString().trim())) {
            new Ok_Dialog(Register.this, "Password and confirm password must be same.");
            edt_ConfirmPassword.setError("Password and confirm password must be same.");
        } else if (edt_EmailId.getText().toString().trim().equals("")) {
            new Ok_Dialog(Register.this, "Enter email address.");
            edt_EmailId.setError("Enter email address.");
        } else if (!GlobalApp.isValidEmail(edt_EmailId.getText().toString())) {
            new Ok_Dialog(Register.this, "Enter valid email address.");
            edt_EmailId.setError("Enter valid email address.");
        } else if (edt_CompanyName.getText().toString().trim().equals("")) {
            new Ok_Dialog(Register.this, "Enter company.");
            edt_CompanyName.setError("Enter company.");
        } else if (edt_City.getText().toString().trim().equals("")) {
            new Ok_Dialog(Register.this, "Enter city.");
            edt_City.setError("Enter city.");
        } else if (edt_State.getText().toString().trim().equals("")) {
            new Ok_Dialog(Register.this, "Enter state.");
            edt_State.setError("Enter state.");
        } else if (edt_Country.getText().toString().trim().equals("")) {
            new Ok_Dialog(Register.this, "Select country.");
            edt_Country.setError("Select country.");
        } else if (edt_MobileNo.getText().toString().trim().equals("")) {
            new Ok_Dialog(Register.this, "Enter mobile number.");
            edt_MobileNo.setError("Enter mobile number.");
        } else if (edt_MobileNo.getText().toString().trim().length() < 10) {
            new Ok_Dialog(Register.this, "Enter valid Mobile number.");
            edt_MobileNo.setError("Enter valid Mobile number.");
        } else if (!GlobalApp.chk_TNC.isChecked()) {
            new Ok_Dialog(Register.this, "Please accept Terms & Conditions .");
        } else {
            if (GlobalApp.checkInternetConnection(Register.this)) {
                Registration registration_asyntask = new Registration(Register.this, Register.this);
                // Fourteen trimmed values go out as positional varargs: names, company, address,
                // country, phone, mobile, email, user name, password. Reordering them changes
                // which value lands in which slot on the task's side.
                registration_asyntask.execute(edt_Fname.getText().toString().trim(), edt_Lname.getText().toString().trim(), edt_CompanyName.getText().toString().trim(),
                        edt_Street.getText().toString().trim(), edt_Area.getText().toString().trim(), edt_ZipCode.getText().toString().trim(),
                        edt_City.getText().toString().trim(), edt_State.getText().toString().trim(), edt_Country.getText().toString().trim(),
                        edt_PhoneNo.getText().toString().trim(), edt_MobileNo.getText().toString().trim(), edt_EmailId.getText().toString().trim(),
                        edt_UserName.getText().toString().trim(), edt_Password.getText().toString().trim());
            }
        }
    }

    /**
     * Called back once the task reports its result; it empties the form.
     */
    @Override
    public void onTaskShowResult() {
        ResetAll();
    }


    public void FindViewById() {

        edt_Fname = (EditText) findViewById(R.id.fname);
        edt_Lname = (EditText) findViewById(R.id.lname);
        edt_CompanyName = (EditText) findViewById(R.id.company_name);
        edt_Street = (EditText) findViewById(R.id.address1);
        edt_Area = (EditText) findViewById(R.id.address2);
        edt_ZipCode = (EditText) findViewById(R.id.address3);
        edt_City = (EditText) findViewById(R.id.city);
        edt_State = (EditText) findViewById(R.id.state);
        edt_Country = (EditText) findViewById(R.id.country);
        edt_PhoneNo = (EditText) findViewById(R.id.phoneno);
        edt_MobileNo = (EditText) findViewById(R.id.mobile);
        edt_EmailId = (EditText) findViewById(R.id.email_id);
        edt_UserName = (EditText) findViewById(R.id.username);
        edt_Password = (EditText) findViewById(R.id.password);
        edt_ConfirmPassword = (EditText) findViewById(R.id.confirm_password);

        btn_register = (Button) findViewById(R.id.btn_register);

        btn_reset = (Button) findViewById(R.id.btn_reset);

        // The checkbox is kept in a GlobalApp static, so it holds the view from the most recently
        // created screen that assigned it, until that screen is destroyed.
        GlobalApp.chk_TNC = (CheckBox) findViewById(R.id.chk_trems_condition);

    }

    /**
     * Blanks the text and clears any error on all fifteen text fields. The terms checkbox and
     * Country_check are left as they are.
     */
    public void ResetAll() {
        edt_Fname.setFocusable(true);
        edt_Fname.setText("");
        edt_Fname.setError(null);
        edt_Lname.setText("");
        edt_Lname.setError(null);
        edt_CompanyName.setText("");
        edt_CompanyName.setError(null);
        edt_Street.setText("");
        edt_Street.setError(null);
        edt_Area.setText("");
        edt_Area.setError(null);
        edt_ZipCode.setText("");
        edt_ZipCode.setError(null);
        edt_City.setText("");
        edt_City.setError(null);
        edt_State.setText("");
        edt_State.setError(null);
        edt_Country.setText("");
        edt_Country.setError(null);
        edt_PhoneNo.setText("");
        edt_PhoneNo.setError(null);
        edt_MobileNo.setText("");
        edt_MobileNo.setError(null);
        edt_EmailId.setText("");
        edt_EmailId.setError(null);
        edt_UserName.setText("");
        edt_UserName.setError(null);
        edt_Password.setText("");
        edt_Password.setError(null);
        edt_ConfirmPassword.setText("");
        edt_ConfirmPassword.setError(null);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    protected void onDestroy() {
        // Identity comparison, so a newer screen that has already put its own checkbox into the
        // static keeps it.
        if (GlobalApp.chk_TNC == findViewById(R.id.chk_trems_condition)) {
            GlobalApp.chk_TNC = null;
        }
        super.onDestroy();
    }

    /**
     * The picker opens only if the load produced at least one country; it fills edt_Country and
     * updates Country_check.
     */
    @Override
    public void OnCountryComplete() {
        if (GlobalApp.Arr_CountryList.size() > 0) {
            CountrySelection_Dialog CountryDialog = new CountrySelection_Dialog(GlobalApp.Arr_CountryList, Register.this, edt_Country, Country_check);
        }
    }
}
