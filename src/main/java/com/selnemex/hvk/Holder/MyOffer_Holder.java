/*
 * Bundles one offer row's eight text views and a details layout, with no logic of its own.
 */
package com.selnemex.hvk.Holder;

import android.widget.LinearLayout;
import android.widget.TextView;

public class MyOffer_Holder {


    public TextView txt_Offer_no, txt_Offer_date, txt_Amount, txt_Pcs, txt_Carat, txt_Status, txt_Disc, txt_PricePerCts;
    public LinearLayout btn_Details;
}
