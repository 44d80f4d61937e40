/*
 * Holds one result row's widgets. Cut, polish and symmetry share one text view here, while
 * Result_GridHolder keeps them apart.
 */
package com.selnemex.hvk.Holder;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Result_Holder {

    public TextView txt_Stone_no, txt_Shape, txt_Carat, txt_Color, txt_Clarity, txt_CutPolSym, txt_Fluro, txt_Lab, txt_Measurements, txt_Disc, txt_PricePerCts, txt_Total_Amt, txt_Status, txt_Rap;
    public CheckBox chk_Selected;
    public ImageView btn_Detail, btn_Video, btn_Camera;
    public LinearLayout lout_row;
}
