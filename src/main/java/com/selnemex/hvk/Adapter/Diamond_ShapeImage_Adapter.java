/*
 * Shows selectable shape images, each with a display name and a picture that Picasso loads from a
 * URL, in rows inflated from the layout ID given to the constructor. Selection is a map from
 * adapter position to Boolean shared with the caller; a tap toggles the row's selected flag and
 * its map entry, then redraws every row. Each bind rebuilds selected_items as a comma-joined list
 * of the ParamVal names of every selected position, so that field matches the map as of the latest
 * bind.
 */
package com.selnemex.hvk.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Holder.Diamond_ShapeImage_Holder;
import com.selnemex.hvk.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Diamond_ShapeImage_Adapter extends RecyclerView.Adapter<Diamond_ShapeImage_Holder> {

    /**
     * Layout resource ID inflated for every row.
     */
    int  id;
    List<Bean> Arr_Result_List;
    Context context;
    /**
     * Empty when no position is selected; otherwise names joined by commas with no leading comma.
     */
    public String selected_items="";
    /**
     * Keyed by adapter position, not by item; the constructor replaces this initial map with the
     * caller's, so both sides see the same entries.
     */
    public Map<Integer, Boolean> check_state = new HashMap<Integer, Boolean>();


    public Diamond_ShapeImage_Adapter(Context context, int row_specification, List<Bean> arr_Result_List, Map<Integer, Boolean> data)
    {
        this.context=context;
        this.Arr_Result_List = arr_Result_List;
        this.id = row_specification;
        this.check_state = data;

    }

    @Override
    public Diamond_ShapeImage_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(id, null);
        Diamond_ShapeImage_Holder holder = new Diamond_ShapeImage_Holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Diamond_ShapeImage_Holder holder, final int position)
    {

        // With an empty map no styling is applied, so rows keep the look of their inflated or
        // recycled view.
        if(check_state.size()!=0) {
            // Selected rows get the selected drawable; other rows get a fixed tint on image and
            // text and a transparent background.
            if (check_state.containsKey(position) && check_state.get(position)) {
                holder.lout_row.setSelected(true);
                holder.lout_row.setBackgroundResource(R.drawable.selected_image);

            } else {
                holder.lout_row.setSelected(false);
                holder.img.setColorFilter(Color.parseColor("#333333"));
                holder.txt.setTextColor(Color.parseColor("#333333"));
                holder.lout_row.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        holder.lout_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

               TextView txt_name = (TextView)v.findViewById(R.id.txt);
                    ImageView chk = (ImageView) v.findViewById(R.id.img);

                    // The toggle is decided by the view's selected flag, which the bind above sets
                    // from the map only when the map is non-empty.
                    if (v.isSelected()) {
                        v.setSelected(false);
                        check_state.put(position,false);
                    } else {
                        v.setSelected(true);
                        check_state.put(position,true);
                    }
                // Redraw so the row styling and selected_items both pick up the change.
                notifyDataSetChanged();
            }
        });

        // Any exception is logged and swallowed, leaving the row with whatever was set before the
        // failure.
        try {
            holder.txt.setText(Arr_Result_List.get(position).getDisplay_Name());
            Picasso.with(context).load(Arr_Result_List.get(position).getParamVal_Image()).into(holder.img);

            selected_items="";

            // E.g. positions 0 and 2 selected with names A and C: the buffer holds ",A,C" and
            // removeFirstChar turns it into "A,C".
            StringBuffer selected_item_buffer = new StringBuffer();
            for(int i=0;i<Arr_Result_List.size();i++)
            {

                if(check_state.containsKey(i) && check_state.get(i))
                {
                    selected_item_buffer.append("," + Arr_Result_List.get(i).getParamVal_Name());
                }
            }
            if(selected_item_buffer.length()==0)
            {
                selected_items="";
            }

            else
            {
                selected_items = removeFirstChar(selected_item_buffer.toString());
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Drops the leading comma; it is only called when the buffer is non-empty.
     */
    public String removeFirstChar(String s) {
        return s.substring(1);
    }


    @Override
    public int getItemCount()
    {
        return Arr_Result_List.size();
    }
}
