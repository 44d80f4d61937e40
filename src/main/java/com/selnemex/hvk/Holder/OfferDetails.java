/*
 * Holds the text views for one stone in an offer, with the listed discount, price and amount next
 * to the offered ones.
 */
package com.selnemex.hvk.Holder;

import android.widget.TextView;

public class OfferDetails {

    public TextView txt_StoneNo, txt_Shape, txt_Carat, txt_Size, txt_Color, txt_Lab, txt_Mesure;
    public TextView txt_Disc, txt_PricePerCt, txt_Amount, txt_Status, txt_Rap, txt_OffDisc, txt_OffPricePerCt, txt_OffAmount;
}
