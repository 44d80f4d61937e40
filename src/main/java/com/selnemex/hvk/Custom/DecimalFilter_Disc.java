/*
 * Caps how many characters an EditText accepts while a signed decimal is typed, by setting a new
 * InputFilter.LengthFilter on each text change. onTextChanged reads the whole text (its sign,
 * whether a dot is present and where) and picks a cap that fits at most two whole digits and two
 * decimals, or removes a third whole digit at once. The count field is shared with a key listener
 * that onTextChanged installs again on each change.
 */
package com.selnemex.hvk.Custom;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class DecimalFilter_Disc implements TextWatcher {
    EditText et;
    String[] text;
    /**
     * -1 until a dot is typed; a trailing dot sets it to 0, and each later change raises it by
     * one.
     */
    int count = -1;
    Activity activity;

    public DecimalFilter_Disc(EditText edittext, Activity activity) {
        this.et = edittext;
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count_new) {
        // Empty text skips everything, so the last cap stays and charAt below never gets index -1.
        if (s.length() > 0) {
            final String str = et.getText().toString();

            // The listener returns false, so the EditText still handles the delete key. The cap of
            // 100 keeps an older, tighter cap from blocking the next keystroke before
            // onTextChanged picks a new one.
            et.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode,
                                     KeyEvent event) {

                    if(keyCode == KeyEvent.KEYCODE_DEL) {
                        count--;
                        InputFilter[] filterArray = new InputFilter[1];
                        filterArray[0] = new InputFilter.LengthFilter(100);
                        et.setFilters(filterArray);
                        //this is for backstroke.

                    }
                    return false;
                }

            });

            if (str.charAt(s.length() - 1) == '.') {
                count = 0;

            }

            if (count >= 0) {
                // Typing 1, ., 2, 3: the dot sets count to 0 and it rises to 1, '2' makes it 2,
                // and '3' sets the cap to the length 4. Every path below calls setFilters again,
                // so the cap chosen there is the one that stays.
                if (count == 2) {
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(s.length());
                    et.setFilters(filterArray);
                }
                count++;
            }

            // A sign followed directly by a dot gets a cap of 4, room for "-.55".
            if (et.getText().toString().trim().startsWith("-.")) {

                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.LengthFilter(4);
                et.setFilters(filterArray);

            } else if (et.getText().toString().trim().startsWith("-")) {

                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.LengthFilter(4);
                et.setFilters(filterArray);

                // A cap of 6 fits "-12.55". Past four characters, if the fourth is not the dot, as
                // in "-1.55", the cap drops to 5.
                if (et.getText().toString().trim().contains(".")) {

                    InputFilter[] filterArray2 = new InputFilter[1];
                    filterArray2[0] = new InputFilter.LengthFilter(6);
                    et.setFilters(filterArray2);

                    if (et.getText().toString().trim().length() > 4) {
                        String float_length = et.getText().toString().trim().substring(0, 4);

                        if (!float_length.endsWith(".")) {

                            InputFilter[] filterArray3 = new InputFilter[1];
                            filterArray3[0] = new InputFilter.LengthFilter(5);
                            et.setFilters(filterArray3);

                        }
                    }
                } else if (et.getText().toString().length() <= 3) {
                    InputFilter[] filterArray3 = new InputFilter[1];
                    filterArray3[0] = new InputFilter.LengthFilter(4);
                    et.setFilters(filterArray3);
                } else {
                    // "-123" loses its last digit. The delete re-enters onTextChanged for "-12",
                    // which sets the cap back to 4 after the 3 set here.
                    int cursorPosition = et.getText().length();
                    InputFilter[] filterArray4 = new InputFilter[1];
                    filterArray4[0] = new InputFilter.LengthFilter(3);
                    et.setFilters(filterArray4);
                    et.getText().delete(cursorPosition - 1, cursorPosition);
                }

            } else {
                // Unsigned text defaults to a cap of 3: two whole digits and a dot.
                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.LengthFilter(3);
                et.setFilters(filterArray);
                Log.i("1", "4length" + et.getText().toString().length());
                if (et.getText().toString().trim().contains(".")) {
                    if (et.getText().toString().trim().startsWith(".")) {
                        InputFilter[] filterArray2 = new InputFilter[1];
                        filterArray2[0] = new InputFilter.LengthFilter(3);
                        et.setFilters(filterArray2);
                    } else {
                        // "12.55" fits a cap of 5. Past three characters, if the third is not the
                        // dot, as in "1.55", the cap drops to 4.
                        InputFilter[] filterArray2 = new InputFilter[1];
                        filterArray2[0] = new InputFilter.LengthFilter(5);
                        et.setFilters(filterArray2);
                        if (et.getText().toString().trim().length() > 3) {
                            String float_length = et.getText().toString().trim().substring(0, 3);


                            if (!float_length.endsWith(".")) {

                                InputFilter[] filterArray3 = new InputFilter[1];
                                filterArray3[0] = new InputFilter.LengthFilter(4);
                                et.setFilters(filterArray3);

                            }

                        }
                    }
                } else if (et.getText().toString().length() <= 2) {
                    InputFilter[] filterArray3 = new InputFilter[1];
                    filterArray3[0] = new InputFilter.LengthFilter(3);
                    et.setFilters(filterArray3);
                    Log.i("1", "3");
                } else {
                    // "123" becomes "12" at once, and the nested onTextChanged leaves a cap of 3.
                    int cursorPosition = et.getText().length();
                    InputFilter[] filterArray4 = new InputFilter[1];
                    filterArray4[0] = new InputFilter.LengthFilter(2);
                    et.setFilters(filterArray4);
                    et.getText().delete(cursorPosition - 1, cursorPosition);
                }


            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
