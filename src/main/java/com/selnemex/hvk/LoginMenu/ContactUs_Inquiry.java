/*
 * Collects an inquiry or feedback form and submits it through the InquiryRequest task. The type
 * field is filled from a small pick-list dialog. The submit button runs Do_Validation, which stops
 * at the first empty or malformed field, and a valid form is sent only when a connection is
 * available. When the task reports back through onTaskShowResult, Do_Reset empties the form.
 */
package com.selnemex.hvk.LoginMenu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Login;
import com.selnemex.hvk.AsyncTask.InquiryRequest;
import com.selnemex.hvk.Dialogs.Hvk_MainMenu;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

public class ContactUs_Inquiry extends AppCompatActivity implements GlobalApp.OnTaskShowResult {
    private ImageView btn_submenu;
    EditText edt_Type, edt_Name, edt_Contact, edt_Address, edt_CmpyName, edt_EmailId, edt_FaxNo, edt_Queries;
    Button btn_Reset, btn_Submit;
    String type = "";
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        btn_submenu = (ImageView) findViewById(R.id.btn_menu);
        
        // Must come after setContentView, because the lookups search the layout it installs, and
        // before the listeners below, which dereference the fields it sets.
        FindViewById();

        btn_submenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hvk_MainMenu menu = new Hvk_MainMenu(ContactUs_Inquiry.this, btn_submenu, Enum_Hvk.Page_Type.Contact_Inquiry);
                menu.showMenu();
                btn_submenu.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the type field opens the Inquiry/Feedback pick-list.
        edt_Type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InquireyType();
            }
        });

        btn_Reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Do_Reset();
            }
        });

        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Do_Validation();
            }
        });
    }

    /**
     * Checks run in a fixed order and only the first failure is reported, and nothing is sent. An
     * Ok_Dialog is constructed with the message and the same text is set as that field's error.
     * Values are trimmed before the empty and length checks, so a value of only spaces counts as
     * empty. The fax number is never checked and may go out empty.
     */
    public void Do_Validation() {
        if (edt_Type.getText().toString().trim().equals("")) {
            Ok_Dialog dialog = new Ok_Dialog(this, "Please enter Inquiry Type.");
            edt_Type.setError("Please enter Inquiry Type.");
        } else if (edt_CmpyName.getText().toString().trim().equals("")) {
            Ok_Dialog dialog = new Ok_Dialog(this, "Please enter company name.");
            edt_CmpyName.setError("Please enter company name.");
        } else if (edt_Name.getText().toString().trim().equals("")) {
            Ok_Dialog dialog = new Ok_Dialog(this, "Please enter name.");
            edt_Name.setError("Please enter name.");
        } else if (edt_EmailId.getText().toString().trim().equals("")) {
            Ok_Dialog dialog = new Ok_Dialog(this, "Please enter  email address.");
            edt_EmailId.setError("Please enter  email address.");
        } else if (!GlobalApp.isValidEmail(edt_EmailId.getText().toString())) {
            Ok_Dialog dialog = new Ok_Dialog(this, "Please enter valid email address.");
            edt_EmailId.setError("Please enter valid email address.");
        } else if (edt_Contact.getText().toString().trim().equals("")) {
            Ok_Dialog dialog = new Ok_Dialog(this, "Please enter mobile number.");
            edt_Contact.setError("Please enter mobile number.");
        } else if (edt_Contact.getText().toString().trim().length() < 10) {
            Ok_Dialog dialog = new Ok_Dialog(this, "Enter valid Mobile number.");
            edt_Contact.setError("Enter valid Mobile number.");
        } else if (edt_Address.getText().toString().trim().equals("")) {
            Ok_Dialog dialog = new Ok_Dialog(this, "Please enter address.");
            edt_Address.setError("Please enter address.");
        } else if (edt_Queries.getText().toString().trim().equals("")) {
            Ok_Dialog dialog = new Ok_Dialog(this, "Please enter Queries.");
            edt_Queries.setError("Please enter Queries.");
        } else {
            // Without a connection this branch does nothing and the form keeps its contents. The
            // eight strings reach the task as one array in the order type, company, name, email,
            // contact, fax, address, queries, so this order must not change.
            if (GlobalApp.checkInternetConnection(this)) {
                new InquiryRequest(ContactUs_Inquiry.this, ContactUs_Inquiry.this).execute(edt_Type.getText().toString().trim(), edt_CmpyName.getText().toString().trim(), edt_Name.getText().toString().trim(), edt_EmailId.getText().toString().trim(), edt_Contact.getText().toString().trim(), edt_FaxNo.getText().toString().trim(), edt_Address.getText().toString().trim(), edt_Queries.getText().toString().trim());
            }
        }
    }

    @Override
    public void onTaskShowResult() {
        Do_Reset();
    }

    /**
     * Inflates the pick-list layout with no parent, since the dialog attaches it through setView.
     * The dialog is not cancelable, so it closes only through one of its three options. The first
     * two write the fixed text "Inquiry" or "Feedback" into the type field, and cancel leaves the
     * field unchanged.
     */
    protected void InquireyType() {
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_inquiry, null);
        final TextView txt_Inquirey = (TextView) alertLayout.findViewById(R.id.title_menu_one);
        final TextView txt_Feedback = (TextView) alertLayout.findViewById(R.id.title_menu_two);
        TextView txt_Cancel = (TextView) alertLayout.findViewById(R.id.menu_cancel);

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        txt_Inquirey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Type.setText("Inquiry");
                dialog.dismiss();
            }
        });
        txt_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Type.setText("Feedback");
                dialog.dismiss();
            }
        });
        txt_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(alertLayout);
        dialog.show();
    }

    /**
     * Empties all eight text fields. The reset button calls it, and so does the request task when
     * it reports back.
     */
    public void Do_Reset() {
        edt_Type.setText("");
        edt_Name.setText("");
        edt_Contact.setText("");
        edt_Address.setText("");
        edt_CmpyName.setText("");
        edt_EmailId.setText("");
        edt_FaxNo.setText("");
        edt_Queries.setText("");
    }

    /**
     * Binds every form field and both buttons. Each handler set in onCreate relies on these being
     * assigned first.
     */
    public void FindViewById() {
        edt_Type = (EditText) findViewById(R.id.edt_inq_type);
        edt_Name = (EditText) findViewById(R.id.edt_name);
        edt_Contact = (EditText) findViewById(R.id.edt_contact);
        edt_Address = (EditText) findViewById(R.id.edt_address);
        edt_CmpyName = (EditText) findViewById(R.id.edt_compny_name);
        edt_EmailId = (EditText) findViewById(R.id.edt_email_id);
        edt_FaxNo = (EditText) findViewById(R.id.edt_fax);
        edt_Queries = (EditText) findViewById(R.id.edt_Quiyes);
        btn_Reset = (Button) findViewById(R.id.btn_reset);
        btn_Submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed runs first and then the static Login.btn_submenu is made visible.
        // Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            onBackPressed();
            Login.btn_submenu.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
