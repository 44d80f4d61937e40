/*
 * Holds thirteen text views for one purchased stone's attributes, prices and status, with no logic
 * of its own.
 */
package com.selnemex.hvk.Holder;

import android.widget.TextView;

public class PurchaseDetails_Holder {

    public TextView txt_StoneNo, txt_Shape, txt_Carat, txt_Size, txt_Color, txt_Clarity, txt_Lab;
    public TextView txt_Mesure, txt_Disc, txt_PricePerCt, txt_Amount, txt_Status, txt_Rap;
}
