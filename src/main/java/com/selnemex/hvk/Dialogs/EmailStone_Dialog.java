/*
 * Builds and immediately shows a dialog that collects one or more recipient addresses, a subject
 * and an optional comment. It hands them to an EmailStone task together with the search criteria
 * and source page passed by the caller. Unlike the other dialogs here, it keeps the default
 * cancelable setting, so back closes it. Send checks the fields in a fixed order and stops at the
 * first failure, marking that field with a GlobalApp message and focusing it.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selnemex.hvk.AsyncTask.EmailStone;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

public class EmailStone_Dialog {
    String SearchCriteria,ExpoPage,EmailId,Subject,Comment;
    Activity activity;
    public EmailStone_Dialog(final Activity activity, final String Search_Criteria, final String From_Page){
        this.activity=activity;
        this.SearchCriteria=Search_Criteria;
        this.ExpoPage=From_Page;
        Log.i("EMAIL", Search_Criteria);
        Log.e("AAAAA", From_Page);
        View view=activity.getLayoutInflater().inflate(R.layout.dialog_email_stone,null);
        TextView txt_Title=(TextView)view.findViewById(R.id.txt_title);
        final  EditText edtComment=(EditText)view.findViewById(R.id.edt_pace_off);
        final  EditText edt_EmailID=(EditText)view.findViewById(R.id.edt_save_search);
        final EditText edt_Subject=(EditText)view.findViewById(R.id.edt_subject);
        Button btn_SendMail=(Button)view.findViewById(R.id.btn_save);
        Button btn_cancel=(Button)view.findViewById(R.id.btn_cancel);
            txt_Title.setText("Email Stone");
            edt_EmailID.setVisibility(View.VISIBLE);
            edt_EmailID.setHint("Enter email");
            edt_Subject.setVisibility(View.VISIBLE);
            edt_Subject.setHint("Subject");
            edtComment.setVisibility(View.VISIBLE);
            edtComment.setHint("Comment");
            btn_SendMail.setText("Send");
        final AlertDialog dialog=new AlertDialog.Builder(activity).create();


        btn_SendMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(edt_EmailID.getText().toString().trim().equals("")) {
                    edt_EmailID.setError(GlobalApp.EmailEmpty);
                    edt_EmailID.requestFocus();
                }
                else if(!GlobalApp.isValidEmailMulti(edt_EmailID.getText().toString().trim()))
                {
                    edt_EmailID.setError(GlobalApp.EmailInvalid);
                    edt_EmailID.requestFocus();
                }


                else if(edt_Subject.getText().toString().trim().equals(""))
                {
                    edt_Subject.setError(GlobalApp.EmailSubjectBlank);
                    edt_Subject.requestFocus();
                }

               else {
                    String EmailId=edt_EmailID.getText().toString().trim();
                    String Subject=edt_Subject.getText().toString().trim();
                    // The comment may be empty; only the email and subject are required.
                    String Comment=edtComment.getText().toString().trim();
                    if(GlobalApp.checkInternetConnection(activity)) {
                        // Arguments go in the order email, subject, search criteria, source page,
                        // comment, and the task reads them by that position.
                        new EmailStone(activity).execute(EmailId, Subject, Search_Criteria, From_Page, Comment);

                    }
                            // The dialog closes whether or not a connection was found. With no
                            // connection, no task starts and the dialog still closes.
                            dialog.dismiss();
                }

            }
        });






        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setView(view);
        dialog.show();


    }

}
