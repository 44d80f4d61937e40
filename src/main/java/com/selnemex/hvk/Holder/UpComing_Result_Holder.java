/*
 * Holds one upcoming-stone row's widgets: thirteen text views, among them shade, depth, table,
 * milky and location, plus a selection checkbox and the row layout.
 */
package com.selnemex.hvk.Holder;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UpComing_Result_Holder {
    public TextView txt_Stone_no, txt_Shape, txt_Shade, txt_Color, txt_Clarity, txt_CutPolSym, txt_Fluro, txt_Lab, txt_Measurements, txt_Depth, txt_Table, txt_Milky, txt_Location;
    public CheckBox chk_Selected;
    public LinearLayout lout_row;
}
