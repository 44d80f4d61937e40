/*
 * RecyclerView holder whose only view is the text view with id txt, looked up once when the holder
 * is built.
 */
package com.selnemex.hvk.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selnemex.hvk.R;

public class Small_Text_Holder extends RecyclerView.ViewHolder {

    public TextView txt;

    public Small_Text_Holder(View itemView) {
        super(itemView);

        txt = itemView.findViewById(R.id.txt);
    }
}
