/*
 * Shows stone records from a list of Bean objects as grid rows, with a check box, a status badge,
 * formatted prices and buttons for detail, photo and video. Row selection lives in the static
 * check_state map, keyed by stone id. Clicking a row flips its entry there, moves
 * Diamond_MyCart.select_counter up or down, syncs Diamond_MyCart.chk_select_all and asks
 * GlobalApp.Calculate_Summary to refill the six summary TextViews the caller passed in. getView
 * rebuilds each row's look from the map, so the map, not the recycled view, holds a row's selected
 * state. The buttons start other activities and pass the stone id as a string extra.
 */
package com.selnemex.hvk.Adapter;

import android.annotation.SuppressLint;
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
import com.selnemex.hvk.Activity.ViewImages;
import com.selnemex.hvk.Activity.ViewVideo;
import com.selnemex.hvk.Fragment.Diamond_MyCart;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Holder.Result_GridHolder;
import com.selnemex.hvk.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("deprecation")
@SuppressLint("InflateParams")
public class Cart_Grid_Adapter extends BaseAdapter {
    /**
     * Static, so every instance and any other code reading Cart_Grid_Adapter.check_state share one
     * map. The constructor swaps in the caller's map object, so puts made here show up in the
     * caller's map as well.
     */
    public static Map<String, Boolean> check_state = new HashMap<String, Boolean>();
    /**
     * Summary TextViews owned by the caller; this class only hands them to
     * GlobalApp.Calculate_Summary after each selection change.
     */
    TextView Pcs, Cts, Rap, DiscPer, Price, Amt;
    Activity activity;
    List<Bean> Arr_Result_List;
    DecimalFormat formatter;

    /**
     * Stores references only; nothing is copied, so later changes to arr_result_List show up in
     * getCount and getView.
     */
    public Cart_Grid_Adapter(List<Bean> arr_result_List, Map<String, Boolean> mapCheckState, Activity activity, TextView pcs, TextView cts, TextView rap, TextView discPer, TextView price, TextView amt) {
        Cart_Grid_Adapter.check_state = mapCheckState;
        Arr_Result_List = arr_result_List;
        this.activity = activity;
        Pcs = pcs;
        Cts = cts;
        Rap = rap;
        DiscPer = discPer;
        Price = price;
        Amt = amt;
    }

    @Override
    public int getCount() {
        return Arr_Result_List.size();
    }

    /**
     * The adapter works from positions into Arr_Result_List, so anything calling getItem gets null
     * and getItemId gives 0 for every row.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A final copy of position so the click listeners below can capture it; each listener
        // reads the row at the position bound when getView last ran.
        final int pos = position;
        Result_GridHolder holder;
        if (view == null) {
            // Passing a null parent means the row's root layout parameters from the XML are not
            // applied against viewGroup.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.row_result_grid, null);
            holder = new Result_GridHolder();
            holder.lout_row = (LinearLayout) view.findViewById(R.id.lout_row);
            holder.chk_select = (CheckBox) view.findViewById(R.id.chk_select);
            holder.btn_detail = (ImageView) view.findViewById(R.id.btn_detail);
            holder.btn_Camera = (ImageView) view.findViewById(R.id.btn_camera);
            holder.btn_Video = (ImageView) view.findViewById(R.id.btn_video);
            holder.txt_status = (TextView) view.findViewById(R.id.txt_status);
            // Saves the layout's original background and text colours on the status view before
            // any branch restyles it. A recycled view may have been set to a coloured badge for
            // another row, and the SOLD branch reads this tag to put the defaults back.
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
            view.setTag(holder);
        } else {
            holder = (Result_GridHolder) view.getTag();
        }
        // Even positions get the white background and odd ones get R.color.lout; the selection
        // block below may replace this.
        if (pos % 2 == 0) {
            holder.lout_row.setBackgroundResource(R.color.white);
        } else {
            holder.lout_row.setBackgroundResource(R.color.lout);
        }
        // Each getter here must return non-null, because equals is called on the result directly.
        // A flag of exactly "False" gives the grey tint and any other value the accent tint.
        if (Arr_Result_List.get(position).getImage_exist().equals("False")) {
            holder.btn_Camera.setColorFilter(Color.parseColor("#979797"));
        } else {
            holder.btn_Camera.setColorFilter(Color.parseColor("#c72a7e"));
        }
        // A non-empty SegomaRefNo forces the accent tint even when Image_exist is "False", which
        // matches the camera click handler giving SegomaRefNo priority.
        if (!Arr_Result_List.get(position).getSegomaRefNo().equals("")) {
            holder.btn_Camera.setColorFilter(Color.parseColor("#c72a7e"));
        }
        if (Arr_Result_List.get(position).getVideo_exist().equals("False")) {
            holder.btn_Video.setColorFilter(Color.parseColor("#979797"));
        } else {
            holder.btn_Video.setColorFilter(Color.parseColor("#c72a7e"));
        }
        // In the same way, a non-empty SegomaRefLink marks video as available whatever Video_exist
        // says, as the video click handler also checks it first.
        if (!Arr_Result_List.get(position).getSegomaRefLink().equals("")) {
            holder.btn_Video.setColorFilter(Color.parseColor("#c72a7e"));
        }

        // Built again on every getView call. With Locale.US and "#,###.00", 12345.6 formats as
        // "12,345.60" and 0.5 as ".50", because the pattern needs no integer digit.
        formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        formatter.applyPattern("#,###.00");
        // Maps status to a single letter: HOLD→H, SOLD→S, NEW→N, MEMO→M, and any other value,
        // including empty, → A. The SOLD branch restores the layout's own text colour and background.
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
        // Each text field shows the Bean value as it is, so an empty value leaves the cell empty.
        holder.txt_loc.setText(Arr_Result_List.get(pos).getLocation_code().equals("") ? "" : Arr_Result_List.get(pos).getLocation_code());
        holder.txt_lab.setText(Arr_Result_List.get(pos).getLaboratory_code().equals("") ? "" : Arr_Result_List.get(pos).getLaboratory_code());
        holder.txt_stone_no.setText(Arr_Result_List.get(pos).getStone_no().equals("") ? "" : Arr_Result_List.get(pos).getStone_no());
        holder.txt_shape.setText(Arr_Result_List.get(pos).getShape_code().equals("") ? "" : Arr_Result_List.get(pos).getShape_code());
        holder.txt_carat.setText(Arr_Result_List.get(pos).getCarat().equals("") ? "" : Arr_Result_List.get(pos).getCarat());
        holder.txt_color.setText(Arr_Result_List.get(pos).getColor_code().equals("") ? "" : Arr_Result_List.get(pos).getColor_code());
        holder.txt_clarity.setText(Arr_Result_List.get(pos).getClarity_code().equals("") ? "" : Arr_Result_List.get(pos).getClarity_code());
        holder.txt_cut.setText(Arr_Result_List.get(pos).getCut_code().equals("") ? "" : Arr_Result_List.get(pos).getCut_code());
        holder.txt_polish.setText(Arr_Result_List.get(pos).getPolish_code().equals("") ? "" : Arr_Result_List.get(pos).getPolish_code());
        holder.txt_symm.setText(Arr_Result_List.get(pos).getSymmetry_code().equals("") ? "" : Arr_Result_List.get(pos).getSymmetry_code());
        holder.txt_fluo.setText(Arr_Result_List.get(pos).getFluorescenceintensity_code().equals("") ? "" : Arr_Result_List.get(pos).getFluorescenceintensity_code());
        holder.txt_rap.setText(Arr_Result_List.get(pos).getLive_raparate().equals("") ? "" : Arr_Result_List.get(pos).getLive_raparate());
        // A discount of "0" or "" leaves the cell blank. Any other value goes through
        // Double.parseDouble, so a non-numeric string throws NumberFormatException during layout;
        // "12.5" shows as "12.50".
        holder.txt_disc.setText((Arr_Result_List.get(pos).getWebsite_discount().equals("0") || Arr_Result_List.get(pos).getWebsite_discount().equals("")) ? "" : formatter.format(Double.parseDouble(Arr_Result_List.get(pos).getWebsite_discount())));
        // Rate and amount are parsed and formatted like the discount, but a value of "0" is shown
        // as ".00" rather than left blank.
        holder.txt_price_cts.setText(Arr_Result_List.get(pos).getWebsite_rate().equals("") ? "" : formatter.format(Double.parseDouble(Arr_Result_List.get(pos).getWebsite_rate())));
        holder.txt_tot_amt.setText(Arr_Result_List.get(pos).getWebsite_amount().equals("") ? "" : formatter.format(Double.parseDouble(Arr_Result_List.get(pos).getWebsite_amount())));
        holder.txt_mesurements.setText(Arr_Result_List.get(pos).getMeasurements().equals("") ? "" : Arr_Result_List.get(pos).getMeasurements());
        holder.txt_depth_per.setText(Arr_Result_List.get(pos).getTotal_depthper().equals("") ? "" : Arr_Result_List.get(pos).getTotal_depthper());
        holder.txt_table_per.setText(Arr_Result_List.get(pos).getTable_diameterper().equals("") ? "" : Arr_Result_List.get(pos).getTable_diameterper());
        holder.txt_milky.setText(Arr_Result_List.get(pos).getMilkeycode().equals("") ? "" : Arr_Result_List.get(pos).getMilkeycode());
        holder.txt_black.setText(Arr_Result_List.get(pos).getBlackInclusion().equals("") ? "" : Arr_Result_List.get(pos).getBlackInclusion());
        holder.txt_ratio.setText(Arr_Result_List.get(pos).getRatio().equals("") ? "" : Arr_Result_List.get(pos).getRatio());
        // Row state is rebuilt from check_state only when the map has at least one entry. An id
        // that is absent or mapped to false gets false written back, so after a bind the map holds
        // an entry for every stone shown.
        if (check_state.size() != 0) {
            if (check_state.containsKey(Arr_Result_List.get(pos).getStone_id())
                    && check_state.get(Arr_Result_List.get(pos).getStone_id())) {
                holder.lout_row.setSelected(true);
                holder.chk_select.setChecked(true);
                check_state.put(Arr_Result_List.get(pos).getStone_id(), true);
                // A selected row replaces the alternating colour set above with the lout_selected
                // drawable.
                holder.lout_row.setBackgroundDrawable(activity.getResources().getDrawable(
                        R.drawable.lout_selected));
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
        }
        // Final alias of holder so the anonymous listeners can reach this row's views.
        final Result_GridHolder holder1 = holder;
        holder.lout_row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // v is lout_row itself, so the cast holds and findViewById finds this row's check
                // box. isSelected reflects what getView set from check_state or what an earlier
                // click set.
                LinearLayout view = (LinearLayout) v;
                CheckBox check = (CheckBox) v.findViewById(R.id.chk_select);
                if (view.isSelected()) {
                    v.setSelected(false);
                    check.setChecked(false);
                    // The map must be updated before Calculate_Summary runs, because the summary
                    // is built from check_state, not from the views.
                    check_state.put(Arr_Result_List.get(pos).getStone_id(), false);
                    if (pos % 2 == 0) {
                        holder1.lout_row.setBackgroundResource(R.color.white);
                    } else {
                        holder1.lout_row.setBackgroundResource(R.color.lout);
                    }
                    // select_counter is a static on Diamond_MyCart that this adapter changes on
                    // each click; it is not recounted from the map here.
                    Diamond_MyCart.select_counter--;
                    GlobalApp.Calculate_Summary(Arr_Result_List, check_state, Pcs, Cts, Rap, DiscPer, Price, Amt);
                } else {
                    v.setSelected(true);
                    check.setChecked(true);
                    check_state.put(Arr_Result_List.get(pos).getStone_id(), true);
                    holder1.lout_row.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_selected));
                    Diamond_MyCart.select_counter++;
                    GlobalApp.Calculate_Summary(Arr_Result_List, check_state, Pcs, Cts, Rap, DiscPer, Price, Amt);
                }

                // Select-all is ticked only when the counter equals the list size; for example, 3
                // selected of 4 unticks it, and selecting the fourth ticks it.
                if (Diamond_MyCart.select_counter != Arr_Result_List.size()) {
                    Diamond_MyCart.chk_select_all.setChecked(false);
                } else {
                    Diamond_MyCart.chk_select_all.setChecked(true);
                }
            }

        });
        holder.btn_detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // GlobalApp.AddStonePlaceOrder is given the current list and selection map before
                // the details screen opens. The stone id goes as a string, and PageType tells
                // Diamond_Details the request came from a cart row.
                GlobalApp.AddStonePlaceOrder(Arr_Result_List, check_state);
                activity.startActivity(new Intent(activity, Diamond_Details.class)
                        .putExtra("StoneId", "" + Arr_Result_List.get(pos).getStone_id()).putExtra(
                                "PageType",
                                Enum_Hvk.Page_Type.Result_Cart_Stone));
            }
        });
        holder.btn_Video.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A SegomaRefLink takes priority and is opened as the video URL. Failing that,
                // VIDEO_URL is used only when Video_exist is not "False"; otherwise the tap does
                // nothing.
                if (!Arr_Result_List.get(pos).getSegomaRefLink().equals("")) {
                    activity.startActivity(new Intent(activity, ViewVideo.class)
                            .putExtra("URL", "" + Arr_Result_List.get(pos).getSegomaRefLink())
                            .putExtra("Title", "" + Arr_Result_List.get(pos).getStone_id()));
                } else {
                    if (!Arr_Result_List.get(pos).getVideo_exist().equals("False")) {
                        activity.startActivity(new Intent(activity, ViewVideo.class)
                                .putExtra("URL", "" + Arr_Result_List.get(pos).getVIDEO_URL())
                                .putExtra("Title", "" + Arr_Result_List.get(pos).getStone_id()));
                    }
                }
            }
        });
        holder.btn_Camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A SegomaRefNo opens ViewImages with that value as "URL". Here Title is put
                // without the string concatenation the other handlers use, so its extra type
                // follows getStone_id's return type.
                if (!Arr_Result_List.get(pos).getSegomaRefNo().equals("")) {
                    activity.startActivity(new Intent(activity, ViewImages.class).putExtra("URL", "" + Arr_Result_List.get(pos).getSegomaRefNo()).putExtra("Title", Arr_Result_List.get(pos).getStone_id()));
                } else {
                    // With no SegomaRefNo, a stone whose Image_exist is not "False" opens
                    // Diamond_Details with PageType Result_Camera instead of a viewer; otherwise
                    // nothing happens.
                    if (!Arr_Result_List.get(pos).getImage_exist().equals("False")) {
                        activity.startActivity(new Intent(activity, Diamond_Details.class)
                                .putExtra("StoneId", "" + Arr_Result_List.get(pos).getStone_id()).putExtra(
                                        "PageType",
                                        Enum_Hvk.Page_Type.Result_Camera));
                    }
                }
            }
        });

        return view;
    }
}
