/*
 * Holds one grid result row's widgets: stone attribute text views, detail, video and camera image
 * buttons, a selection checkbox, two layouts and plain View references.
 */
package com.selnemex.hvk.Holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Result_GridHolder {

    public TextView txt_stone_no, txt_shape, txt_carat, txt_color, txt_clarity, txt_cut, txt_polish, txt_symm, txt_fluo, txt_lab, txt_mesurements;
    public TextView txt_table_per, txt_depth_per, txt_disc, txt_price_cts, txt_tot_amt, txt_black, txt_milky, txt_loc, txt_status, txt_ratio;
    public TextView txt_rap;
    public ImageView btn_detail, btn_Video, btn_Camera;
    public CheckBox chk_select;
    public LinearLayout lout_row, ch_lout;
    /**
     * Plain Views paired by name with the location, ratio, milky and black columns, kept apart
     * from those columns' text views.
     */
    public View v_loc, v_ratio, v_milky, v_black;

}
