package com.selnemex.hvk.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.hvk.R;

/**
 * RecyclerView holder of a shape cell: the row R.id.lout_row with its image R.id.img and name
 * R.id.txt.
 */
public class Diamond_ShapeImage_Holder extends RecyclerView.ViewHolder {

    public LinearLayout lout_row;
    public ImageView img;
    public TextView txt;

    public Diamond_ShapeImage_Holder(View itemView) {
        super(itemView);

        lout_row = itemView.findViewById(R.id.lout_row);
        img = itemView.findViewById(R.id.img);
        txt = itemView.findViewById(R.id.txt);
    }
}
