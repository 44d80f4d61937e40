/*
 * RecyclerView row holder that looks up its title text, checkbox and dialog layout by id once,
 * when constructed, so later binding can use the fields directly.
 */
package com.selnemex.hvk.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnemex.hvk.R;

public class CountryHolder extends RecyclerView.ViewHolder {
    public TextView txt_name;
    public CheckBox chk_select;
    public RelativeLayout lout_dialog;

    public CountryHolder(View itemView) {
        super(itemView);

        // findViewById returns null when the row view has no such id, so the row layout needs
        // title, check and lout_dialog.
        txt_name = itemView.findViewById(R.id.title);
        chk_select = itemView.findViewById(R.id.check);
        lout_dialog = itemView.findViewById(R.id.lout_dialog);
    }
}
