/*
 * Wires a From and a To EditText to two date-picker dialogs, each starting on today and capped at
 * the current moment so no future date can be chosen. Tapping To opens its picker only after From
 * holds text; otherwise an Ok_Dialog asks for the From date first. The Ok buttons read the picker
 * directly and write the date in a format chosen by the IsFrom tag, also keeping it in From_date
 * or To_date. Clear on From empties both fields, while Clear on To empties only To.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Custom_DatePickerDialog implements View.OnClickListener {
    EditText FromDate , ToDate;
    Activity activity;
    DatePickerDialog FromPickerDialog;
    DatePickerDialog ToPickerDialog;
    String IsFrom;
    SimpleDateFormat dateFormat;
    String From_date,To_date;
    public Custom_DatePickerDialog(final Activity activity , EditText fromDate , EditText toDate, String IsFrom) {

        this.FromDate=fromDate;
        this.ToDate=toDate;
        this.activity=activity;
        this.IsFrom=IsFrom;
        FromDate.setOnClickListener(this);
        ToDate.setOnClickListener(this);
        // Search gets numeric months with slashes, and any other tag gets a short month name with
        // dashes. Day 5 of month index 2 prints as 05/03/yyyy under the first pattern and as
        // 05-Mar-yyyy under the second.
        if(IsFrom.equals("Search"))
        {
            dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        }
        else {
             dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        }
        Calendar c = Calendar.getInstance();
        final Calendar newDate = Calendar.getInstance();
        int pYear = c.get(Calendar.YEAR);
        int pMonth = c.get(Calendar.MONTH);
        int pDay = c.get(Calendar.DAY_OF_MONTH);
        // A null date-set listener is passed because the positive button is replaced below with a
        // handler that reads the DatePicker itself.
        FromPickerDialog =  new DatePickerDialog(activity, null, pYear, pMonth, pDay);
        FromPickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        FromPickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Ok",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DatePicker dp = FromPickerDialog.getDatePicker();
                // newDate is one Calendar shared by every press of this button. set changes only
                // the date fields and keeps the time of day, which the date-only format drops
                // anyway.
                newDate.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());
                FromDate.setText(dateFormat.format(newDate.getTime()));
                From_date=dateFormat.format(newDate.getTime());
                dialog.dismiss();
            }
        });


        FromPickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL,"Clear",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                    // Clearing From also clears To, since To can only be opened once From holds a
                    // date.
                    FromDate.setText("");
                    ToDate.setText("");
                    dialog.dismiss();
            }
        });

        FromPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"Cancel",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

            }
        });


        /*ToDatePicker Dialog */
        ToPickerDialog =  new DatePickerDialog(activity, null, pYear, pMonth, pDay);
        ToPickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        ToPickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Ok",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DatePicker dp = ToPickerDialog.getDatePicker();
                Calendar newDate = Calendar.getInstance();
                newDate.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());
                ToDate.setText(dateFormat.format(newDate.getTime()));
                To_date=dateFormat.format(newDate.getTime());
                dialog.dismiss();
            }
        });


        ToPickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL,"Clear",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ToDate.setText("");
                dialog.dismiss();
            }
        });

        ToPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"Cancel",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

    }




    @Override
    public void onClick(View v) {
        if(v==FromDate)
        {
           FromPickerDialog.show();
        }

        else if(v==ToDate)
        {
            // Only the trimmed emptiness of From is checked before the To picker opens.
            if(!FromDate.getText().toString().trim().equals("")) {
                ToPickerDialog.show();
            }
            else
            {
                new Ok_Dialog(activity,"Please Select From date First");
            }
        }
    }
}
