/*
 * Collects an appointment date, remark and cabin for the stones passed in by the caller and
 * submits them as a view request. onCreate sets up the toolbar, reads the "StoneList" extra and
 * fills the seller, company, office-hours and customer labels from Save_UserInfo. The send button
 * runs Validation, which on success shows ConformDialog, and its Yes button starts
 * AddToViewRequestProcess. OnTaskAddView, the GlobalApp callback this activity implements, then
 * shows either the success dialog with its two navigation choices or a plain message.
 */
package com.selnemex.hvk.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selnemex.hvk.AsyncTask.AddToViewRequestProcess;
import com.selnemex.hvk.Dialogs.DateTimePicker_Dialog;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Save_UserInfo;
import com.selnemex.hvk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AddViewRequest extends AppCompatActivity implements GlobalApp.OnTaskAddView
{
    TextView txt_SellerName,txt_CompName,txt_OfficeTime,txt_CustomerNmae;
    EditText edt_Remark,edt_Date,edt_Cabin;
    /**
     * These are static, so every instance shares them. This class only reads them, sending them as
     * the appointment date and time, so they stay empty unless something outside this class
     * assigns them.
     */
    public static String getTime="",getDate="";
    /**
     * Stays empty when the launching Intent has no "StoneList" extra or an empty one.
     */
    String StoneIdList= "";
    boolean _flag = false;
    private TextView actionbar_Title;
    Button btn_AddRequest;
    int choice=0;
    String []cabinList = {"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15"};
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_request);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FindViewById();
        LayoutInflater mInflater = (LayoutInflater) LayoutInflater.from(this);
        View mCustomView =mInflater.inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView)mCustomView.findViewById(R.id.txt_title);
        actionbar_Title.setText("Add View Request");
        getSupportActionBar().setCustomView(mCustomView);
        try
        {
            // getStringExtra returns null when the extra is absent, so equals throws here. The
            // catch swallows that, and StoneIdList keeps its empty default.
            if(!getIntent().getStringExtra("StoneList").equals("")) {
                StoneIdList = getIntent().getStringExtra("StoneList");
                System.out.println(StoneIdList);
            }
        }catch(Exception e)
        {
            System.out.println("Error"+e);
        }
        Log.e("StoneAll", StoneIdList);
        // The dialog is given edt_Date as its target field, and the instance is not kept.
        DateTimePicker_Dialog dateTimePickerDialog = new DateTimePicker_Dialog(AddViewRequest.this,edt_Date);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");
        String formattedDate = df.format(c.getTime());
        txt_SellerName.setText(Save_UserInfo.SELLERNAME);
        txt_CompName.setText(Save_UserInfo.PARTYNAME);
        txt_OfficeTime.setText(Save_UserInfo.OfficeHours);
        txt_CustomerNmae.setText(Save_UserInfo.CustomerName);
        btn_AddRequest.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Validation();
            }
        });
    }
    /**
     * Date is checked before remark, so with both empty only the date message appears. Because of
     * trim, whitespace-only input counts as empty. Cabin is not checked and is sent as typed.
     */
    public void Validation()
    {

        if (edt_Date.getText().toString().trim().equals("")) {
            Ok_Dialog dialog_ok = new Ok_Dialog(AddViewRequest.this, "Appointment Date & Time Can't blank.");

        }else if(edt_Remark.getText().toString().trim().equals(""))
        {
            Ok_Dialog dialog_ok = new Ok_Dialog(AddViewRequest.this, "Remark Can't blank.");
        }
        else
        {
            ConformDialog();
        }

    }

    public void FindViewById()
    {
        btn_AddRequest = (Button)findViewById(R.id.btn_send_request);
        txt_SellerName = (TextView)findViewById(R.id.txt_seller_name);
        txt_CompName= (TextView)findViewById(R.id.txt_cmp_name);
        txt_OfficeTime = (TextView)findViewById(R.id.txt_office_time);
        txt_CustomerNmae = (TextView)findViewById(R.id.txt_customer_name);
        edt_Cabin = (EditText)findViewById(R.id.edt_cabin);
        edt_Remark = (EditText)findViewById(R.id.edt_remark);
        edt_Date = (EditText)findViewById(R.id.edt_appomaintdate);
    }
    /**
     * The dialog cannot be cancelled, so the user must pick Yes or No. Its text comes from
     * GlobalApp.ConFormView.
     */
    public void ConformDialog()
    {
        final LayoutInflater factory = getLayoutInflater();
        final View view = factory.inflate(R.layout.dialog_titalbar, null);
        TextView dialog_title = (TextView)view.findViewById(R.id.dialog_title);
        dialog_title.setText("HVK");
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCustomTitle(view)
                .setMessage (GlobalApp.ConFormView)
                .setCancelable(false)
                .setPositiveButton ("Yes",
                        new DialogInterface.OnClickListener ()
                        {
                            public void onClick (DialogInterface dialog, int which)
                            {
                                // With no connection nothing is sent, but the log lines below
                                // still run.
                                if (GlobalApp.checkInternetConnection(AddViewRequest.this))
                                {
                                    // Arguments go in this order: stone ids, date, time, remark,
                                    // cabin. This activity is passed as both constructor
                                    // arguments.
                                    new AddToViewRequestProcess(AddViewRequest.this, AddViewRequest.this).execute(StoneIdList,getDate,getTime,edt_Remark.getText().toString().trim(),edt_Cabin.getText().toString().trim());
                                }
                                Log.e("StoneAll", StoneIdList);
                                Log.e("getDate", getDate);
                                Log.e("getTime",getTime);
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener()
                        {

                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    /**
     * Used for a successful submit. "Stay On" closes the dialog and then goes back from this
     * screen through onBackPressed. "Go To View Stone" starts Home with the extra position "5".
     */
    public  void Ok_Dialog_Sucess(final Activity activity,String Message)
    {
        final LayoutInflater factory = activity.getLayoutInflater();
        final View view = factory.inflate(R.layout.dialog_titalbar, null);
        TextView dialog_title = (TextView)view.findViewById(R.id.dialog_title);
        dialog_title.setText("HVK");
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCustomTitle(view)
                .setMessage (Message)
                .setCancelable(false)
                .setPositiveButton ("Stay On",
                        new DialogInterface.OnClickListener ()
                        {
                            public void onClick (DialogInterface dialog, int which)
                            {
                              dialog.dismiss();
                                AddViewRequest.this.onBackPressed();
                            }
                        })
                .setNegativeButton("Go To View Stone",
                        new DialogInterface.OnClickListener()
                        {

                            public void onClick(DialogInterface dialog, int which)
                            {
                                activity.startActivity(new Intent(activity,Home.class).putExtra("position","5"));
                                dialog.dismiss();

                            }
                        })
                .show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void OnTaskAddView(String Message)
    {
        // The test is case-sensitive: only a message containing "Successfully" gets the success
        // dialog. Any other text is shown in a plain Ok_Dialog.
        if(Message.contains("Successfully"))
        {
            Ok_Dialog_Sucess(this,Message);
        }
        else
        {
            Ok_Dialog dialog_ok = new Ok_Dialog(this, Message);
        }
    }
}
