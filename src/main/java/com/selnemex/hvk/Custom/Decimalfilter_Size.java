/*
 * Caps a numeric EditText at eight whole digits and two decimals as the user types. onTextChanged
 * deletes a ninth character if the text has no dot, and sets a cap of 11 while the text is shorter
 * than nine. It tracks decimals typed in count, and a key listener, installed again on each
 * change, lowers count on the delete key.
 */
package com.selnemex.hvk.Custom;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class Decimalfilter_Size implements TextWatcher {
    EditText et;
    String[] text;
    /**
     * -1 while the text has no dot, 0 right after a dot, then raised on each later change.
     */
    int count = -1;
    Activity activity;

    public Decimalfilter_Size(EditText edittext, Activity activity) {
        this.et = edittext;
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count_new) {
        if (s.length() > 0) {
            final String str = et.getText().toString();

            et.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode,
                                     KeyEvent event) {

                    if(keyCode == KeyEvent.KEYCODE_DEL) {
                        count--;
                        //this is for backstroke.

                    }
                    return false;
                }


            });

            // Text with no dot, such as after the dot is deleted, resets counting.
            if (str.charAt(s.length() - 1) == '.') {
                count = 0;

            } else if (!str.contains(".")) {
                count = -1;
            }



            // At nine or more characters a trailing dot, as in "12345678.", is left as is.
            if (et.getText().toString().trim().length() >= 9) {

                if (et.getText().toString().trim().endsWith(".")) {


                } else if (et.getText().toString().trim().length() < 9 || !et.getText().toString().trim().contains(".")) {
                    // Without a decimal point the whole part is capped, so drop the extra digit
                    int cursorPosition = et.getText().length();

                    et.getText().delete(cursorPosition - 1, cursorPosition);

                    InputFilter[] filterArray3 = new InputFilter[1];
                    filterArray3[0] = new InputFilter.LengthFilter(11);
                    et.setFilters(filterArray3);

                }


            } else {
                InputFilter[] filterArray3 = new InputFilter[1];
                filterArray3[0] = new InputFilter.LengthFilter(11);
                et.setFilters(filterArray3);

            }


                // "1." gives count 1, "1.2" gives 2, and "1.23" sets the cap to its length 4. This
                // runs after the cap of 11, so it replaces it.
                if (count >= 0) {
                    if (count == 2) {
                        InputFilter[] filterArray = new InputFilter[1];
                        filterArray[0] = new InputFilter.LengthFilter(s.length());
                        et.setFilters(filterArray);
                    }
                    count++;
                }


        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
