/*
 * Holds one offer-entry row: stone text views, two edit fields for the offered discount and price
 * per carat, a minus and a plus button for each field, a checkbox and the row layout.
 */
package com.selnemex.hvk.Holder;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SendOffer_Holder {

    public TextView txt_stone_no, txt_shape, txt_carat, txt_color, txt_clarity, txt_cutpolsym, txt_fluro, txt_lab, txt_mesurements, txt_disc, txt_pricepercts, txt_tot_amt, txt_rap, txt_offer_tot_amt;
    public EditText edt_offer_disc, edt_offer_price_per_cts;
    public ImageView btn_disc_minus, btn_disc_plus, btn_cts_minus, btn_cts_plus;
    public CheckBox chk_select;
    public LinearLayout lout_row;
}
