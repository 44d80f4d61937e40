/*
 * Bundles one purchase row's six text views and a details layout; all are null until assigned.
 */
package com.selnemex.hvk.Holder;

import android.widget.LinearLayout;
import android.widget.TextView;

public class MyPurchase_Holder {


    public TextView txt_Purchase_no, txt_Purchase_date, txt_Amount, txt_Pcs, txt_Carat, txt_Status;
    public LinearLayout btn_Details;
}
