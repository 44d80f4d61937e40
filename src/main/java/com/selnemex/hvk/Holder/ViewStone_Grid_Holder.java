/*
 * Holds one grid row's widgets for a stone with a request date and status, next to the usual
 * attributes, with video, detail and camera buttons, a checkbox and the row layout.
 */
package com.selnemex.hvk.Holder;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewStone_Grid_Holder {

    public TextView txt_stone_id, txt_requestDate, txt_status, txt_shape, txt_carat, txt_color, txt_clarity, txt_cut, txt_polish;
    public TextView txt_symm, txt_fluo, txt_lab, txt_mesurements, txt_table_per, txt_depth_per, txt_disc, txt_price_cts, txt_tot_amt, txt_rap, txt_loc;
    public ImageView btn_Video, btn_detail, btn_Camera;
    public CheckBox chk_select;
    public LinearLayout lout_row;
}
