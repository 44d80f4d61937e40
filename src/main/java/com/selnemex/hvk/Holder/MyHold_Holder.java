/*
 * Bundles one hold row's six text views and its details button layout; all are null until
 * assigned.
 */
package com.selnemex.hvk.Holder;

import android.widget.LinearLayout;
import android.widget.TextView;

public class MyHold_Holder {

    public TextView txt_hold_no, txt_date, txt_amount, txt_pcs, txt_carat, txt_status;
    public LinearLayout btn_details;
}
