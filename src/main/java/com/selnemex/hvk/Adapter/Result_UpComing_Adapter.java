/*
 * Shows a list of upcoming stones, one row per Bean, and lets the user select rows by tapping
 * them. Each row's text comes from the Bean at that position. Even and odd rows get different
 * backgrounds, and a selected row gets a highlight drawable instead. Selection is stored in the
 * static check_state map, keyed by stone id, so it survives as views are recycled. getView
 * restores a row's checkbox, selected flag and background from that map, and the row's click
 * listener flips all three and writes the new value back.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Holder.UpComing_Result_Holder;
import com.selnemex.hvk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Result_UpComing_Adapter extends BaseAdapter {

    Activity activity;
    List<Bean> Arr_UpComningList;
    /**
     * Static, so every adapter instance shares one reference. The constructor replaces it with the
     * caller's map, so the map from the most recently built adapter is the one all instances read
     * and write.
     */
    public static Map<String, Boolean> check_state = new HashMap<String, Boolean>();

    UpComing_Result_Holder holder;

    public Result_UpComing_Adapter(Activity activity, List<Bean> Arr_UpComningList, Map<String, Boolean> check_state) {
        this.activity = activity;
        this.Arr_UpComningList = Arr_UpComningList;
        this.check_state = check_state;
    }

    @Override
    public int getCount() {
        return Arr_UpComningList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the Bean; callers must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup vGroup) {
        final UpComing_Result_Holder holder;
        if (view == null) {
            // A new row is inflated only when there is no view to recycle. The holder's views are
            // looked up once and stored in the tag, so later binds skip findViewById.
            view = LayoutInflater.from(vGroup.getContext()).inflate(R.layout.row_upcoming_result_list, null);
            holder = new UpComing_Result_Holder();
            
            holder.lout_row = (LinearLayout) view.findViewById(R.id.lout_row);
            holder.chk_Selected = (CheckBox) view.findViewById(R.id.chk_select);
            
            holder.txt_Stone_no = (TextView) view.findViewById(R.id.txt_stone_no);
            holder.txt_Lab = (TextView) view.findViewById(R.id.txt_lab);
            holder.txt_Shape = (TextView) view.findViewById(R.id.txt_shape);
            holder.txt_Color = (TextView) view.findViewById(R.id.txt_color);
            holder.txt_Clarity = (TextView) view.findViewById(R.id.txt_clarity);
            holder.txt_CutPolSym = (TextView) view.findViewById(R.id.txt_cutpolsym);
            holder.txt_Fluro = (TextView) view.findViewById(R.id.txt_fluro);
            holder.txt_Measurements = (TextView) view.findViewById(R.id.txt_mesurements);
            holder.txt_Depth = (TextView) view.findViewById(R.id.txt_depth);
            holder.txt_Table = (TextView) view.findViewById(R.id.txt_table_per);
            holder.txt_Location = (TextView) view.findViewById(R.id.txt_location);
            holder.txt_Milky = (TextView) view.findViewById(R.id.txt_milky);
            holder.txt_Shade = (TextView) view.findViewById(R.id.txt_shade);
            view.setTag(holder);
        } else {
            holder = (UpComing_Result_Holder) view.getTag();
        }

        // Alternating stripe: position 4 gives 4 % 2 = 0 and a white row, while position 3 gives 1
        // and the lout colour. The block below may override this for selected rows.
        if (pos % 2 == 0) {
            holder.lout_row.setBackgroundResource(R.color.white);
        } else {
            holder.lout_row.setBackgroundResource(R.color.lout);
        }

        // Saved state is applied only when the map holds at least one entry. With an empty map,
        // the checkbox and selected flag stay as they were on the reused view.
        if (check_state.size() != 0) {
            // containsKey is tested first so that get is never unboxed for a stone id that has no
            // entry.
            if (check_state.containsKey(Arr_UpComningList.get(pos).getStone_id()) && check_state.get(Arr_UpComningList.get(pos).getStone_id())) {
                holder.lout_row.setSelected(true);
                holder.chk_Selected.setChecked(true);
                check_state.put(Arr_UpComningList.get(pos).getStone_id(), true);
                // The selection drawable replaces the stripe background set just above.
                holder.lout_row.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_selected));
            } else {
                holder.lout_row.setSelected(false);
                holder.chk_Selected.setChecked(false);
                // A stone that is shown but not selected is recorded as false, so the map gains an
                // entry for each stone id bound while the map is non-empty.
                check_state.put(Arr_UpComningList.get(pos).getStone_id(), false);
                if (pos % 2 == 0) {
                    holder.lout_row.setBackgroundResource(R.color.white);
                } else {
                    holder.lout_row.setBackgroundResource(R.color.lout);
                }
            }
        }

        // Each ternary yields the field's own text in both branches. A null getter result would
        // throw at equals.
        holder.txt_Stone_no.setText(Arr_UpComningList.get(pos).getStone_no().equals("") ? "" : Arr_UpComningList.get(pos).getStone_no());
        holder.txt_Lab.setText(Arr_UpComningList.get(pos).getLabName().equals("") ? "" : Arr_UpComningList.get(pos).getLabName());
        holder.txt_Shape.setText(Arr_UpComningList.get(pos).getShape_code().equals("") ? "" : Arr_UpComningList.get(pos).getShape_code());
        holder.txt_Color.setText(Arr_UpComningList.get(pos).getColor_code().equals("") ? "" : Arr_UpComningList.get(pos).getColor_code());
        holder.txt_Clarity.setText(Arr_UpComningList.get(pos).getClarity_code().equals("") ? "" : Arr_UpComningList.get(pos).getClarity_code());
        // Cut, polish and symmetry are joined with hyphens, for example "EX", "VG", "G" becomes
        // "EX-VG-G". There is no empty check here, so an empty part leaves two hyphens side by
        // side.
        holder.txt_CutPolSym.setText(Arr_UpComningList.get(pos).getCut_code() + "-" + Arr_UpComningList.get(pos).getPolish_code() + "-" + Arr_UpComningList.get(pos).getSymmetry_code());
        holder.txt_Fluro.setText(Arr_UpComningList.get(pos).getFluorescencecolorcode().equals("") ? "" : Arr_UpComningList.get(pos).getFluorescencecolorcode());
        holder.txt_Measurements.setText(Arr_UpComningList.get(pos).getMeasurements().equals("") ? "" : Arr_UpComningList.get(pos).getMeasurements());
        holder.txt_Depth.setText(Arr_UpComningList.get(pos).getDepth().equals("") ? "" : Arr_UpComningList.get(pos).getDepth());
        holder.txt_Table.setText(Arr_UpComningList.get(pos).getTotaldepth().equals("") ? "" : Arr_UpComningList.get(pos).getTotaldepth());
        holder.txt_Location.setText(Arr_UpComningList.get(pos).getLocation_code().equals("") ? "" : Arr_UpComningList.get(pos).getLocation_code());
        holder.txt_Milky.setText(Arr_UpComningList.get(pos).getMilky().equals("") ? "" : Arr_UpComningList.get(pos).getMilky());
        holder.txt_Shade.setText(Arr_UpComningList.get(pos).getShade().equals("") ? "" : Arr_UpComningList.get(pos).getShade());

        // A fresh listener is attached on every bind. It captures this bind's pos and holder, so a
        // recycled row always acts on the stone it currently shows.
        holder.lout_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final LinearLayout lout_selected = (LinearLayout) view;
                CheckBox check = (CheckBox) view.findViewById(R.id.chk_select);
                // The toggle is driven by the row's selected flag, which getView set from the map.
                // Writing check_state in both branches lets the next bind of this stone restore
                // the same state.
                if (lout_selected.isSelected()) {
                    view.setSelected(false);
                    check.setChecked(false);
                    check_state.put(Arr_UpComningList.get(pos).getStone_id(), false);
                    // Deselecting brings back the same even/odd stripe that getView uses.
                    if (pos % 2 == 0) {
                        holder.lout_row.setBackgroundResource(R.color.white);
                    } else {
                        holder.lout_row.setBackgroundResource(R.color.lout);
                    }
                } else {
                    view.setSelected(true);
                    check.setChecked(true);
                    check_state.put(Arr_UpComningList.get(pos).getStone_id(), true);
                    lout_selected.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_selected));
                }

            }
        });
        return view;
    }
}
