/*
 * Holds one row's token number, buyer name, status and attendance text views, plus a detail button
 * and the row layout.
 */
package com.selnemex.hvk.Holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewStone_Holder {

    public TextView txt_Token_no, txt_Buyer_name, txt_Status, txt_Attendee, txt_Attend_Time, txt_Attend_Date;
    public ImageView btn_Detail;
    public LinearLayout lout_row;
}
