/*
 * Binds a list of Bean stone records to grid rows, one row per list entry. getView inflates
 * row_result_grid only for a fresh view, caches its children in a Result_GridHolder, then fills
 * the row's text, status badge, icon tints and alternating background from the Bean at that
 * position. Row selection lives in the static check_state map keyed by stone id: getView reads it
 * to restore each row, and the row click listener writes to it, so the caller that supplied the
 * map sees every toggle. The detail, camera and video buttons open Diamond_Details or ViewVideo
 * with the row's stone id, video URL or stone number.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Diamond_Details;
import com.selnemex.hvk.Activity.ViewVideo;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Holder.Result_GridHolder;
import com.selnemex.hvk.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * getCount follows the list size, while getItem and getItemId return null and 0 for every
 * position. Row data is read straight from Arr_Result_List by index in getView and in the
 * listeners.
 */
public class PlaceOrder_Grid_Adapter extends BaseAdapter {

    List<Bean> Arr_Result_List;
    /**
     * Class-wide map from stone id to a selected flag. Because it is static, each constructor call
     * replaces it for every instance with the caller's map object, and all puts below land in that
     * same object.
     */
    static public Map<String, Boolean> check_state = new HashMap<String, Boolean>();
    Activity activity;

    DecimalFormat formatter;


    /**
     * Keeps references to the given list and map rather than copies, so later getView calls read
     * whatever they hold at that time; an empty list gives zero rows.
     */
    public PlaceOrder_Grid_Adapter(List<Bean> myList, Map<String, Boolean> check_state, Activity activity) {
        this.check_state = check_state;
        this.Arr_Result_List = myList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return Arr_Result_List.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup vGroup) {

        final Result_GridHolder holder;

        // Inflation and findViewById run only for a fresh row; a recycled row reuses the holder
        // saved in its tag.
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(vGroup.getContext());
            view = layoutInflater.inflate(R.layout.row_result_grid, null);
            holder = new Result_GridHolder();

            holder.lout_row = (LinearLayout) view.findViewById(R.id.lout_row);

            holder.ch_lout = (LinearLayout) view.findViewById(R.id.ch_lout);
            holder.chk_select = (CheckBox) view.findViewById(R.id.chk_select);
            holder.btn_detail = (ImageView) view.findViewById(R.id.btn_detail);
            holder.btn_Camera = (ImageView) view.findViewById(R.id.btn_camera);
            holder.btn_Video = (ImageView) view.findViewById(R.id.btn_video);
            holder.txt_status = (TextView) view.findViewById(R.id.txt_status);
            // Saves the badge's layout-defined background and text colors as a two-slot array
            // (drawable, then color list) before any status styling. The SOLD branch reads them
            // back, so a recycled row that last showed a coloured badge can return to the default
            // look.
            holder.txt_status.setTag(new Object[]{holder.txt_status.getBackground(), holder.txt_status.getTextColors()});
            holder.txt_loc = (TextView) view.findViewById(R.id.txt_loc);
            holder.txt_lab = (TextView) view.findViewById(R.id.txt_lab);
            holder.txt_stone_no = (TextView) view.findViewById(R.id.txt_stone_no);
            holder.txt_shape = (TextView) view.findViewById(R.id.txt_shape);
            holder.txt_carat = (TextView) view.findViewById(R.id.txt_carat);
            holder.txt_color = (TextView) view.findViewById(R.id.txt_color);
            holder.txt_clarity = (TextView) view.findViewById(R.id.txt_clarity);
            holder.txt_cut = (TextView) view.findViewById(R.id.txt_cut);
            holder.txt_polish = (TextView) view.findViewById(R.id.txt_polish);
            holder.txt_symm = (TextView) view.findViewById(R.id.txt_symm);
            holder.txt_fluo = (TextView) view.findViewById(R.id.txt_fluo);
            holder.txt_rap = (TextView) view.findViewById(R.id.txt_rap);
            holder.txt_disc = (TextView) view.findViewById(R.id.txt_disc);
            holder.txt_price_cts = (TextView) view.findViewById(R.id.txt_price_cts);
            holder.txt_tot_amt = (TextView) view.findViewById(R.id.txt_tot_amt);


            holder.txt_mesurements = (TextView) view.findViewById(R.id.txt_mesurements);
            holder.txt_depth_per = (TextView) view.findViewById(R.id.txt_depth_per);
            holder.txt_table_per = (TextView) view.findViewById(R.id.txt_table_per);
            holder.txt_milky = (TextView) view.findViewById(R.id.txt_milky);
            holder.txt_black = (TextView) view.findViewById(R.id.txt_black);
            holder.txt_ratio = (TextView) view.findViewById(R.id.txt_ratio);


            holder.v_loc = (View) view.findViewById(R.id.v_loc);
            holder.v_milky = (View) view.findViewById(R.id.v_milky);
            holder.v_black = (View) view.findViewById(R.id.v_black);
            holder.v_ratio = (View) view.findViewById(R.id.v_ratio);


            // These views are hidden only when the row is first inflated, and nothing in getView
            // shows them again, so they also stay hidden on recycled rows.
            holder.ch_lout.setVisibility(View.GONE);
            holder.txt_milky.setVisibility(View.GONE);
            holder.txt_black.setVisibility(View.GONE);
            holder.txt_ratio.setVisibility(View.GONE);

            holder.v_loc.setVisibility(View.GONE);
            holder.v_milky.setVisibility(View.GONE);
            holder.v_black.setVisibility(View.GONE);
            holder.v_ratio.setVisibility(View.GONE);


            view.setTag(holder);
        } else {
            holder = (Result_GridHolder) view.getTag();
        }

        // Even positions get white and odd ones the lout colour; for example, position 3 is odd
        // and gets lout. The selection block below may overwrite this.
        if (pos % 2 == 0) {
            holder.lout_row.setBackgroundResource(R.color.white);
        } else {
            holder.lout_row.setBackgroundResource(R.color.lout);
        }


        // Only the exact string "False" counts as missing; any other value, such as "false" or "",
        // gets the accent tint. The camera and video click listeners use the same test.
        if (Arr_Result_List.get(pos).getImage_exist().equals("False")) {
            holder.btn_Camera.setColorFilter(Color.parseColor("#979797"));
        } else {
            holder.btn_Camera.setColorFilter(Color.parseColor("#c72a7e"));
        }

        if (Arr_Result_List.get(pos).getVideo_exist().equals("False")) {
            holder.btn_Video.setColorFilter(Color.parseColor("#979797"));
        } else {
            holder.btn_Video.setColorFilter(Color.parseColor("#c72a7e"));
        }

        // A US-locale formatter is built on every bind, so grouping uses commas and the decimal
        // mark is a dot whatever the device locale.
        formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        formatter.applyPattern("#,###.00");

        // Every branch sets the text, the text color and the background, so nothing from the row's
        // earlier binding carries over. Matching is case-sensitive, and any status other than
        // HOLD, SOLD, NEW or MEMO shows as A.
        if (Arr_Result_List.get(pos).getWeb_status().equals("HOLD")) {
            holder.txt_status.setText("H");
            holder.txt_status.setTextColor(Color.WHITE);
            holder.txt_status.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circul_h_status));

        } else if (Arr_Result_List.get(pos).getWeb_status().equals("SOLD")) {
            holder.txt_status.setText("S");
            Object[] status_default = (Object[]) holder.txt_status.getTag();
            holder.txt_status.setTextColor((ColorStateList) status_default[1]);
            holder.txt_status.setBackgroundDrawable((Drawable) status_default[0]);

        } else if (Arr_Result_List.get(pos).getWeb_status().equals("NEW")) {
            holder.txt_status.setText("N");
            holder.txt_status.setTextColor(Color.WHITE);
            holder.txt_status.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circul_n_status));


        } else if (Arr_Result_List.get(pos).getWeb_status().equals("MEMO")) {
            holder.txt_status.setText("M");
            holder.txt_status.setTextColor(Color.WHITE);
            holder.txt_status.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circul_m_status));

        } else {
            holder.txt_status.setText("A");
            holder.txt_status.setTextColor(Color.WHITE);
            holder.txt_status.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circul_a_status));

        }


        // Each ternary yields the getter's value either way, since an empty string maps to an
        // empty string, so the shown text is the raw value.
        holder.txt_loc.setText((Arr_Result_List.get(pos).getLocation_code().equals("")) ? "" : Arr_Result_List.get(pos).getLocation_code());
        holder.txt_lab.setText((Arr_Result_List.get(pos).getLaboratory_code().equals("")) ? "" : Arr_Result_List.get(pos).getLaboratory_code());
        holder.txt_stone_no.setText((Arr_Result_List.get(pos).getStone_no().equals("")) ? "" : Arr_Result_List.get(pos).getStone_no());
        holder.txt_shape.setText((Arr_Result_List.get(pos).getShape_code().equals("")) ? "" : Arr_Result_List.get(pos).getShape_code());
        holder.txt_carat.setText((Arr_Result_List.get(pos).getCarat().equals("")) ? "" : Arr_Result_List.get(pos).getCarat());
        holder.txt_color.setText((Arr_Result_List.get(pos).getColor_code().equals("")) ? "" : Arr_Result_List.get(pos).getColor_code());
        holder.txt_clarity.setText((Arr_Result_List.get(pos).getClarity_code().equals("")) ? "" : Arr_Result_List.get(pos).getClarity_code());
        holder.txt_cut.setText((Arr_Result_List.get(pos).getCut_code().equals("")) ? "" : Arr_Result_List.get(pos).getCut_code());
        holder.txt_polish.setText((Arr_Result_List.get(pos).getPolish_code().equals("")) ? "" : Arr_Result_List.get(pos).getPolish_code());
        holder.txt_symm.setText((Arr_Result_List.get(pos).getSymmetry_code().equals("")) ? "" : Arr_Result_List.get(pos).getSymmetry_code());
        holder.txt_fluo.setText((Arr_Result_List.get(pos).getFluorescenceintensity_code().equals("")) ? "" : Arr_Result_List.get(pos).getFluorescenceintensity_code());
        holder.txt_rap.setText((Arr_Result_List.get(pos).getLive_raparate().equals("")) ? "" : Arr_Result_List.get(pos).getLive_raparate());
        // Only the exact string "0" or an empty string is blanked. Any other value must parse as a double, or this
        // throws. With the "#,###.00" pattern, "1234.5" shows as "1,234.50" and "0.5" as ".50",
        // with no leading zero.
        holder.txt_disc.setText((Arr_Result_List.get(pos).getWebsite_discount().equals("0") || Arr_Result_List.get(pos).getWebsite_discount().equals("")) ? "" : formatter.format(Double.parseDouble(Arr_Result_List.get(pos).getWebsite_discount())));
        // Unlike the discount, "0" is not blanked here: a rate of "0" shows as ".00" and "2500" as
        // "2,500.00". Any non-empty value that is not numeric throws NumberFormatException.
        holder.txt_price_cts.setText((Arr_Result_List.get(pos).getWebsite_rate().equals("")) ? "" : formatter.format(Double.parseDouble(Arr_Result_List.get(pos).getWebsite_rate())));
        holder.txt_tot_amt.setText((Arr_Result_List.get(pos).getWebsite_amount().equals("")) ? "" : formatter.format(Double.parseDouble(Arr_Result_List.get(pos).getWebsite_amount())));

        holder.txt_mesurements.setText((Arr_Result_List.get(pos).getMeasurements().equals("")) ? "" : Arr_Result_List.get(pos).getMeasurements());
        holder.txt_depth_per.setText((Arr_Result_List.get(pos).getTotal_depthper().equals("")) ? "" : Arr_Result_List.get(pos).getTotal_depthper());
        holder.txt_table_per.setText((Arr_Result_List.get(pos).getTable_diameterper().equals("")) ? "" : Arr_Result_List.get(pos).getTable_diameterper());
        holder.txt_milky.setText((Arr_Result_List.get(pos).getMilkeycode().equals("")) ? "" : Arr_Result_List.get(pos).getMilkeycode());
        holder.txt_black.setText((Arr_Result_List.get(pos).getBlackInclusion().equals("")) ? "" : Arr_Result_List.get(pos).getBlackInclusion());
        holder.txt_ratio.setText((Arr_Result_List.get(pos).getRatio().equals("")) ? "" : Arr_Result_List.get(pos).getRatio());


        // Restore the row's selection state from the shared map
        if (check_state.size() != 0) {
            // When the map is empty this whole block is skipped, so the checkbox and the selected
            // flag keep whatever the recycled view last held, and only the alternating background
            // set above applies.
            if (check_state.containsKey(Arr_Result_List.get(pos).getStone_id())) {
                if (check_state.get(Arr_Result_List.get(pos).getStone_id())) {
                    holder.lout_row.setSelected(true);
                    holder.chk_select.setChecked(true);
                    // Putting the same value again leaves the map unchanged; the selected drawable
                    // replaces the alternating colour set earlier.
                    check_state.put(Arr_Result_List.get(pos).getStone_id(), true);
                    holder.lout_row.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_selected));

                } else {
                    holder.lout_row.setSelected(false);
                    holder.chk_select.setChecked(false);
                    check_state.put(Arr_Result_List.get(pos).getStone_id(), false);
                    if (pos % 2 == 0) {
                        holder.lout_row.setBackgroundResource(R.color.white);
                    } else {
                        holder.lout_row.setBackgroundResource(R.color.lout);
                    }
                }
            } else {
                // A stone id missing from the map gets an explicit false entry, so the map grows
                // to hold every stone id shown while it was non-empty.
                holder.lout_row.setSelected(false);
                holder.chk_select.setChecked(false);
                check_state.put(Arr_Result_List.get(pos).getStone_id(), false);

                if (pos % 2 == 0) {
                    holder.lout_row.setBackgroundResource(R.color.white);
                } else {
                    holder.lout_row.setBackgroundResource(R.color.lout);
                }
            }
        }

        // A new listener is attached on each bind and replaces the one from the view's earlier
        // position, so the captured pos matches the data shown. It toggles the row's selected flag
        // and its map entry together. For example, tapping an unselected row stores true and shows
        // lout_selected, and tapping it again stores false and restores the colour for that
        // position. The hidden checkbox is not updated here.
        holder.lout_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LinearLayout view = (LinearLayout) v;
                if (view.isSelected()) {
                    v.setSelected(false);
                    check_state.put(Arr_Result_List.get(pos).getStone_id(), false);
                    if (pos % 2 == 0) {
                        holder.lout_row.setBackgroundResource(R.color.white);
                    } else {
                        holder.lout_row.setBackgroundResource(R.color.lout);
                    }
                } else {
                    v.setSelected(true);
                    check_state.put(Arr_Result_List.get(pos).getStone_id(), true);
                    holder.lout_row.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_selected));
                }
            }
        });


        holder.btn_detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The "" prefix turns the stone id into a String extra. The camera button launches
                // the same activity with Result_Camera instead, so the page type is the only
                // difference between the two launches.
                activity.startActivity(new Intent(activity, Diamond_Details.class).putExtra("StoneId", "" + Arr_Result_List.get(pos).getStone_id()).putExtra("PageType", Enum_Hvk.Page_Type.Result_PlaceOrder_Stone));
            }
        });

        holder.btn_Video.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping a greyed-out video icon does nothing. Otherwise ViewVideo gets the URL,
                // and the stone number as its title, both turned into strings by the "" prefix, so
                // a null getter result becomes the text "null".
                if (!Arr_Result_List.get(pos).getVideo_exist().equals("False")) {
                    activity.startActivity(new Intent(activity, ViewVideo.class)
                            .putExtra("URL", "" + Arr_Result_List.get(pos).getVIDEO_URL()).putExtra("Title", "" + Arr_Result_List.get(pos).getStone_no()));
                }
            }
        });

        holder.btn_Camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same "False" test as the tint above, so only a camera icon with the
                // accent tint responds.
                if (!Arr_Result_List.get(pos).getImage_exist().equals("False")) {
                    activity.startActivity(new Intent(activity, Diamond_Details.class).putExtra("StoneId", "" + Arr_Result_List.get(pos).getStone_id()).putExtra("PageType", Enum_Hvk.Page_Type.Result_Camera));
                }
            }
        });


        return view;
    }

}
