/*
 * Bundles one row's text label, selection checkbox and row layout; every field is null until
 * assigned.
 */
package com.selnemex.hvk.Holder;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Carat_Selection_Holder {

    public TextView txt;
    public CheckBox chk_select;
    public RelativeLayout lout_row;
}
