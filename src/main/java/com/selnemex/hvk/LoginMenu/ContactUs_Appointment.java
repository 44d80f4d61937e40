/*
 * Collects an appointment request in a form of ten fields, checks it and sends it with a
 * background task. Tapping the country field, when online, empties the shared global country and
 * employee lists and runs CountryList. CountryList's completion callback, OnCountryComplete, then
 * opens a selection dialog that writes into that field. Tapping the date field opens a date picker
 * limited to today or later. Submit runs Do_Validation, which stops at the first failing field and
 * otherwise starts AppointmentRequest with the trimmed values; the OnTaskShowResult callback then
 * clears the form through Do_Reset.
 */
package com.selnemex.hvk.LoginMenu;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.selnemex.hvk.Activity.Login;
import com.selnemex.hvk.AsyncTask.AppointmentRequest;
import com.selnemex.hvk.AsyncTask.CountryList;
import com.selnemex.hvk.Dialogs.CountrySelection_Dialog;
import com.selnemex.hvk.Dialogs.Hvk_MainMenu;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ContactUs_Appointment extends AppCompatActivity implements GlobalApp.OnTaskShowResult, GlobalApp.OnCountryComplete
{
    EditText edt_CompyName, edt_Name, edt_EmailId, edt_MobileNo, edt_PhoneNumber, edt_Country, edt_Date, edt_NoOfPerson, edt_ProductIntert, edt_Remark;
    /**
     * Country_check is created once per activity and passed to every country dialog. Whatever the
     * dialog stores in it survives later openings, and Do_Reset does not clear it.
     */
    Button btn_Cancel, btn_Clear, btn_Submit; ImageView btn_submenu; Map<String,Boolean> Country_check = new HashMap<> ();;
    SimpleDateFormat dateFormat;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_appointment );
        getWindow ().setFlags ( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        // Dates are written as a two-digit day, a two-digit month and a four-digit year joined by
        // slashes. Locale.US keeps the digits ASCII whatever the device language.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
        // Views must be looked up before the listeners below are attached, because the next line
        // dereferences btn_submenu.
        FindViewById ();
        btn_submenu.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                Hvk_MainMenu Hvk_mainMenu = new Hvk_MainMenu ( ContactUs_Appointment.this,btn_submenu, Enum_Hvk.Page_Type.Contact_Appointment);
                Hvk_mainMenu.showMenu ();
                btn_submenu.setVisibility ( View.VISIBLE );
            }
        } );

        edt_Date.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                DatePicker();
            }
        } );

        edt_Country.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if(GlobalApp.checkInternetConnection ( ContactUs_Appointment.this ))
                {
                    // The shared static lists are emptied before each fetch; with no connection,
                    // nothing is cleared or fetched.
                    GlobalApp.Arr_CountryList.clear ();
                    GlobalApp.Arr_EmployeeList.clear ();
                    CountryList countryBase = new CountryList ( ContactUs_Appointment.this, ContactUs_Appointment.this );
                    countryBase.execute ();
                }
            }
        } );

        btn_Cancel.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Cancel clears the form before finishing, and Country_check is left as it is.
                Do_Reset ();
                finish ();
            }
        } );

        btn_Submit.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                Do_Validation ();
            }
        } );
    }

    @Override
    public void onTaskShowResult() {
        // Runs when a task reports back through GlobalApp.OnTaskShowResult, and empties the form
        // for a new entry.
        Do_Reset ();
    }

    /**
     * Checks fields from top to bottom and acts only on the first failure. It shows an Ok_Dialog
     * with the message and, for typed fields, sets an error mark on that field. Country and date
     * get no error mark because they are filled through dialogs, and remark is optional. Text is
     * trimmed before the empty checks, so a field holding only spaces counts as empty.
     */
    public void Do_Validation()
    {
        if ( edt_CompyName.getText ().toString ().trim ().equals ( "" ) )
        {
            new Ok_Dialog ( this, "Please enter company name." );
            edt_CompyName.setError ( "Please enter company name." );
        }
        else if ( edt_Name.getText ().toString ().trim ().equals ( "" ) )
        {
            new Ok_Dialog ( this, "Please enter name." );
            edt_Name.setError ( "Please enter name." );
        }
        else if(edt_EmailId.getText().toString().trim().equals ( "" ))
        {
            new Ok_Dialog ( this, "Please enter  email address." );
            edt_EmailId.setError ( "Please enter  email address." );
        }
        else if (!GlobalApp.isValidEmail ( edt_EmailId.getText ().toString () ) ) {
            // Reached when isValidEmail rejects the entry, which it is given untrimmed; the
            // request below sends the trimmed text.
            new Ok_Dialog ( this, "Please enter valid email address." );
            edt_EmailId.setError ( "Please enter valid email address." );
        }
        else if(edt_MobileNo.getText().toString().trim().equals ( "" ))
        {
            new Ok_Dialog ( this, "Please enter mobile number." );
            edt_MobileNo.setError ( "Please enter mobile number." );
        }
        else if(edt_MobileNo.getText().toString().trim().length () < 10)
        {
            // Only length is checked here: after trimming, fewer than 10 characters fails. A
            // 9-character entry is rejected, and a 10-character one passes.
            new Ok_Dialog ( this, "Enter valid Mobile number." );
            edt_MobileNo.setError ( "Enter valid Mobile number." );
        }
        else if(edt_PhoneNumber.getText().toString().trim().equals ( "" ))
        {
            new Ok_Dialog ( this, "Please enter Phone number." );
            edt_PhoneNumber.setError ( "Please enter Phone number." );
        }
        else if(edt_Country.getText().toString().trim().equals ( "" ))
        {
            new Ok_Dialog ( this, "Please select Country." );
        }
        else if(edt_Date.getText().toString().trim().equals ( "" ))
        {
            new Ok_Dialog ( this, "Please select Date." );
        }
        else if(edt_NoOfPerson.getText().toString().trim().equals ( "" ))
        {
            new Ok_Dialog ( this, "Please enter Number Of Person(s)." );
            edt_NoOfPerson.setError ( "Please enter Number Of Person(s)." );
        }
        else if(edt_ProductIntert.getText().toString().trim().equals ( "" ))
        {
            new Ok_Dialog ( this, "Please enter Product Interested Details." );
            edt_ProductIntert.setError ( "Please enter Product Interested Details." );
        }
        else if(GlobalApp.checkInternetConnection ( ContactUs_Appointment.this ))
        {
            // Only reached when checkInternetConnection returns true; otherwise submitting starts
            // no request.
            AppointmentRequest appointmentRequest = new AppointmentRequest ( ContactUs_Appointment.this,ContactUs_Appointment.this );
            // The task receives these ten strings as one array in this order, company name first
            // and remark last. Inserting a field therefore shifts every later index.
            appointmentRequest.execute ( edt_CompyName.getText ().toString ().trim (),edt_Name.getText ().toString ().trim (),
                    edt_EmailId.getText ().toString ().trim (),edt_MobileNo.getText ().toString ().trim (),
                    edt_PhoneNumber.getText ().toString ().trim (),edt_Country.getText ().toString ().trim (),
                    edt_Date.getText ().toString ().trim (),edt_NoOfPerson.getText ().toString ().trim (),
                    edt_ProductIntert.getText ().toString ().trim (),edt_Remark.getText ().toString ().trim () );
        }
    }

    /**
     * Empties every field and removes error marks. Country and date only need their text cleared,
     * because validation never marks them.
     */
    public void Do_Reset()
    {
        edt_CompyName.setText ( "" );
        edt_CompyName.setError ( null );

        edt_Name.setText ( "" );
        edt_Name.setError ( null );

        edt_EmailId.setText ( "" );
        edt_EmailId.setError ( null );

        edt_MobileNo.setText ( "" );
        edt_MobileNo.setError ( null );

        edt_PhoneNumber.setText ( "" );
        edt_PhoneNumber.setError ( null );

        edt_Country.setText ( "" );
        edt_Date.setText ( "" );

        edt_NoOfPerson.setText ( "" );
        edt_NoOfPerson.setError ( null );

        edt_ProductIntert.setText ( "" );
        edt_ProductIntert.setError ( null );

        edt_Remark.setText ( "" );
    }

    public void DatePicker()
    {
        // The picker opens on today's date. On OK, newDate takes the picked day, and its time of
        // day is dropped by the date-only format.
        Calendar c = Calendar.getInstance ();
        final Calendar newDate = Calendar.getInstance ();
        int pYear = c.get ( Calendar.YEAR );
        int pMonth = c.get ( Calendar.MONTH );
        int pDay = c.get ( Calendar.DAY_OF_MONTH );
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this,null,pYear,pMonth,pDay  );
        // The deprecated Date constructor counts years from 1900 and months from zero, matching
        // Calendar.MONTH, so min is today at midnight. Past days are blocked, while today stays
        // selectable at any hour.
        Date min = new Date ( pYear - 1900, pMonth, pDay );
        datePickerDialog.getDatePicker ().setMinDate ( min.getTime () );

        // The dialog was built with a null listener, so the OK button reads the day, month and
        // year from the picker itself and writes the formatted date into the field.
        datePickerDialog.setButton ( DatePickerDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener () {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                DatePicker dp = datePickerDialog.getDatePicker ();
                newDate.set ( dp.getYear (), dp.getMonth () , dp.getDayOfMonth () );
                edt_Date.setText ( dateFormat.format ( newDate.getTime () ) );
                dialog.dismiss ();
            }
        } );

        // Clear empties the field, so validation will then ask for a date; Cancel below leaves any
        // previous value in place.
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, "Clear", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                edt_Date.setText ( "" );
                dialog.dismiss ();
            }
        });

        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss ();
            }
        });

        datePickerDialog.show ();
    }

    public void FindViewById()
    {
        btn_submenu = (ImageView) findViewById ( R.id.btn_menu );

        btn_Cancel = (Button) findViewById ( R.id.btn_cancel );
        btn_Submit = (Button) findViewById ( R.id.btn_submit );
        edt_CompyName = (EditText) findViewById ( R.id.edt_compny_name );
        edt_Name = (EditText) findViewById ( R.id.edt_name );
        edt_EmailId = (EditText) findViewById ( R.id.edt_email_id );
        // The mobile number comes from edt_contact1 and the phone number from edt_contact2.
        edt_MobileNo = (EditText) findViewById ( R.id.edt_contact1 );
        edt_PhoneNumber = (EditText) findViewById ( R.id.edt_contact2 );
        edt_Country = (EditText) findViewById ( R.id.edt_country );
        edt_Date = (EditText) findViewById ( R.id.edt_date );
        edt_NoOfPerson = (EditText) findViewById ( R.id.edt_person_total );
        edt_ProductIntert = (EditText) findViewById ( R.id.edt_product_intest );
        edt_Remark = (EditText) findViewById ( R.id.edt_remark );
    }

    /**
     * Back finishes the page through onBackPressed, shows the static Login menu button and
     * consumes the event; other keys get default handling.
     */
    @Override
    public boolean onKeyDown ( int keyCode, KeyEvent event )
    {
        boolean result;
        if ( keyCode == KeyEvent.KEYCODE_BACK )
        {
            onBackPressed();
            Login.btn_submenu.setVisibility ( View.VISIBLE );
            result = true;
        } else
        {
            result = super.onKeyDown ( keyCode, event );
        }
        return result;
    }

    @Override
    public void OnCountryComplete() {
        // An empty country list opens no dialog. Otherwise a CountrySelection_Dialog is built with
        // the list, the country field and Country_check, and no reference to it is kept.
        if(GlobalApp.Arr_CountryList.size () > 0)
        {
            CountrySelection_Dialog countrySelection_dialog = new CountrySelection_Dialog ( GlobalApp.Arr_CountryList, ContactUs_Appointment.this, edt_Country,Country_check );
        }
    }
}
