/*
 * Turns an EditText into a cabin-number picker: constructing it attaches a click listener to the
 * field, and each tap shows one reusable, non-cancelable dialog holding a NumberPicker limited to
 * 1 through 15. The picker's change listener keeps the latest value in _CabinNo. The Select button
 * dismisses the dialog and copies that value into the field, while Cancel only dismisses.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.selnemex.hvk.R;

public class CabinSelection implements View.OnClickListener {
    AlertDialog dialog;
    Activity activity;
    View view;
    EditText CabinNo;
    /**
     * Stays empty until the picker first changes, and keeps its last value across later openings
     * of the same dialog.
     */
    String _CabinNo="";


    public CabinSelection(final Activity activity , final EditText CabinNo)
    {
        this.activity=activity;
        this.CabinNo=CabinNo;
        CabinNo.setOnClickListener(this);
        view=activity.getLayoutInflater().inflate(R.layout.dialog_cabin_selection,null);
        NumberPicker numberPicker=(NumberPicker)view.findViewById(R.id.numberPicker1);
        Button btn_Cancel=(Button)view.findViewById(R.id.btn_cancel);
        Button btn_Select=(Button)view.findViewById(R.id.btn_set);
        numberPicker.setMaxValue(15);
        numberPicker.setMinValue(1);
        // The labels array must have at least max minus min plus one entries, here 15 - 1 + 1 =
        // 15, or NumberPicker rejects it.
        numberPicker.setDisplayedValues(new String[] { "1", "2", "3", "4", "5","6","7","8","9","10","11","12","13","14","15"});
        dialog=new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                _CabinNo=String.valueOf(newVal);
            }
        });

        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_Select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // If the picker was never moved, _CabinNo is still empty and the field gets 1,
                // which is the picker's starting value after setMinValue(1).
                if(!_CabinNo.toString().trim().equals(""))
                {
                    CabinNo.setText(_CabinNo);
                }
                else
                {
                    CabinNo.setText("1");
                }
            }
        });

        dialog.setView(view);

    }

    @Override
    public void onClick(View v) {
        dialog.show();
    }
}
