/*
 * Attaches a non-cancelable dialog to one EditText, with Date and Time tabs that switch between a
 * DatePicker and a TimePicker. The chosen date and time are written back both to the field and to
 * the static AddViewRequest.getDate and getTime. The date and time strings start at the
 * construction moment. The time changes only through the TimePicker listener, while Set reformats
 * the date from the DatePicker. findviewbyId must run after the layout is inflated and before any
 * picker or tab is used.
 */
package com.selnemex.hvk.Dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selnemex.hvk.Activity.AddViewRequest;
import com.selnemex.hvk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimePicker_Dialog implements View.OnClickListener {
    Activity activity;
    EditText Date_n_Time;
    DatePicker datePicker;
    TimePicker timePicker;
    View view;
    TextView btn_Time,btn_Date;
    Button btn_Cancel,btn_Set;
    AlertDialog dialog;
    View timeView,dateView;
    SimpleDateFormat dateFormat;
    SimpleDateFormat timeFormat;
    String date,Time;


    @SuppressLint("NewApi")
    public DateTimePicker_Dialog(Activity activity, EditText edt_Date)
    {

        this.activity=activity;
        this.Date_n_Time=edt_Date;
        Date_n_Time.setOnClickListener(this);
        view=activity.getLayoutInflater().inflate(R.layout.dialog_datetime_picker,null);
        findviewbyId();
        dialog=new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        dateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        // A freshly inflated DatePicker shows the current date, so these three values are today's.
        // The deprecated Date constructor takes the year minus 1900 and builds local midnight of
        // that day, which becomes the earliest selectable date.
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();
        Calendar c = Calendar.getInstance();
         date=dateFormat.format(c.getTime());
         Time=timeFormat.format(c.getTime());
        Date min=new Date(year-1900,month,day);
        // Only the tab label uses this weekday-month-day form; the stored date keeps the
        // MM-dd-yyyy pattern.
        SimpleDateFormat dateFormat2=new SimpleDateFormat("EEE, MMM dd", Locale.US);
        String temp_date=dateFormat2.format(c.getTime());
        btn_Time.setText(Time);
        btn_Date.setText(temp_date);

        btn_Time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Change_Bg_Color(timeView);
                datePicker.setVisibility(View.GONE);
                timePicker.setVisibility(View.VISIBLE);
            }
        });

        btn_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Change_Bg_Color(dateView);
                datePicker.setVisibility(View.VISIBLE);
                timePicker.setVisibility(View.GONE);
            }
        });





        datePicker.setMinDate(min.getTime());
        // The chosen date is tracked through the DatePicker's change listener, and datePicker is
        // read again when Set is pressed.
        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar newDate=Calendar.getInstance();
                newDate.set(year,month,dayOfMonth);
                date=dateFormat.format(newDate.getTime());
                System.out.println(date);
            }
        });



        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                Calendar newDate=Calendar.getInstance();
                // Only hour and minute are set on a fresh Calendar, and the hh:mm a pattern
                // ignores seconds. Hour 14 and minute 5 give 02:05 PM under Locale.US.
                newDate.set(Calendar.HOUR_OF_DAY,hourOfDay);
                newDate.set(Calendar.MINUTE,minute);
                Time=timeFormat.format(newDate.getTime());
                System.out.println(Time);
            }
        });

        btn_Set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Calendar picked=Calendar.getInstance();
                // Time, unlike the date, is not re-read at this point. It keeps the
                // construction-time value unless the TimePicker listener ran.
                picked.set(datePicker.getYear(),datePicker.getMonth(),datePicker.getDayOfMonth());
                date=dateFormat.format(picked.getTime());
                AddViewRequest.getDate=date;
                AddViewRequest.getTime=Time;
                // The field shows the MM-dd-yyyy date and the hh:mm a time joined by one space,
                // the same pair stored in the statics.
                Date_n_Time.setText(date+" "+Time);
            }
        });

        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setView(view);

    }
    public void findviewbyId()
    {
        btn_Time=(TextView)view.findViewById(R.id.txt_time_tab);
        btn_Date=(TextView)view.findViewById(R.id.txt_date_tab);
        timeView=(View)view.findViewById(R.id.view_time);
        dateView=(View)view.findViewById(R.id.view_date);
        btn_Cancel=(Button)view.findViewById(R.id.btn_cancel);
        btn_Set=(Button)view.findViewById(R.id.btn_set);
        datePicker=(DatePicker)view.findViewById(R.id.datepicker);
        timePicker=(TimePicker)view.findViewById(R.id.timepicker);

    }

    @SuppressLint("NewApi")
    public void Change_Bg_Color(View view)
    {
        // Both indicator views are reset to white first, and then the one passed in gets
        // theme_color2, so only the chosen tab stands out.
        dateView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        timeView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        if(view==this.dateView)
        {
            view.setBackgroundColor(activity.getResources().getColor(R.color.theme_color2));
        }
        else
        {
            view.setBackgroundColor(activity.getResources().getColor(R.color.theme_color2));
        }
    }

    @Override
    public void onClick(View v) {
/* Set blank  */
        AddViewRequest.getDate="";
        AddViewRequest.getTime="";
        Date_n_Time.setText("");

/*Show Dialog*/
        dialog.show();
    }
}
