/*
 * Binds a list of Bean stone records to rows of a result grid, one recycled row per stone, showing
 * its status badge, grading codes and formatted prices. Selection lives in the shared check_state
 * map, keyed by stone id. Each row tap flips the row's selection and the map entry, then moves the
 * select_counter of either Diamond_Result or Diamond_QuickSearch_Result, chosen by IsFrom. It then
 * recomputes the summary TextViews through GlobalApp.Calculate_Summary and syncs that screen's
 * select-all checkbox. The detail, camera and video buttons open Diamond_Details, ViewImages or
 * ViewVideo with the row's stone id or media link.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Diamond_Details;
import com.selnemex.hvk.Activity.Diamond_QuickSearch_Result;
import com.selnemex.hvk.Activity.Diamond_Result;
import com.selnemex.hvk.Activity.ViewImages;
import com.selnemex.hvk.Activity.ViewVideo;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Url_Content;
import com.selnemex.hvk.Holder.Result_GridHolder;
import com.selnemex.hvk.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Result_Grid_Adapter extends BaseAdapter {
    Activity activity;
    List<Bean> Arr_Result_List;
    /**
     * The constructor assigns this static map from its argument, so every reader of
     * Result_Grid_Adapter.check_state sees the map of the most recently built adapter.
     */
    public static Map<String, Boolean> check_state = new HashMap<String, Boolean>();
    /**
     * When this equals "StoneSearch", Diamond_Result's static counter and checkbox are used; any
     * other value, including a differently cased one, routes to Diamond_QuickSearch_Result.
     */
    String IsFrom;
    DecimalFormat formatter;
    /**
     * Summary views owned by the hosting screen; this adapter only passes them on to
     * GlobalApp.Calculate_Summary after every selection change.
     */
    TextView Pcs, Cts, Rap, DiscPer, Price, Amt;

    public Result_Grid_Adapter(Activity activity, List<Bean> Arr_Result_List, Map<String, Boolean> check_state, TextView Pcs, TextView Cts, TextView Rap, TextView DiscPer, TextView Price, TextView Amt, String IsForm) {
        this.activity = activity;
        this.Arr_Result_List = Arr_Result_List;
        this.check_state = check_state;
        this.IsFrom = IsForm;
        this.Pcs = Pcs;
        this.Cts = Cts;
        this.Rap = Rap;
        this.DiscPer = DiscPer;
        this.Price = Price;
        this.Amt = Amt;
    }

    @Override
    public int getCount() {
        return Arr_Result_List.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup vGroup) {

        final Result_GridHolder holder;
        final int pos = position;

        // A new row is inflated and its views looked up only once; recycled rows reuse the holder
        // stored in the view tag, skipping findViewById.
        if (view == null) {

            // The layout is chosen only when a row is first inflated, so a recycled row keeps
            // whichever layout Url_Content.IsFancy picked at that time. Both layouts must contain
            // every id looked up below.
            if (Url_Content.IsFancy.equals("0"))
                view = LayoutInflater.from(vGroup.getContext()).inflate(R.layout.row_result_grid, null);
            else
                view = LayoutInflater.from(vGroup.getContext()).inflate(R.layout.row_result_grid_fancy, null);


            holder = new Result_GridHolder();

            holder.lout_row = view.findViewById(R.id.lout_row);
            holder.chk_select = view.findViewById(R.id.chk_select);
            holder.btn_detail = view.findViewById(R.id.btn_detail);
            holder.btn_Camera = view.findViewById(R.id.btn_camera);
            holder.btn_Video = view.findViewById(R.id.btn_video);
            holder.txt_status = view.findViewById(R.id.txt_status);
            // Stores the badge's original background and text colours in its tag, before any
            // status styling, so the SOLD branch can restore them on a recycled row.
            holder.txt_status.setTag(new Object[]{holder.txt_status.getBackground(), holder.txt_status.getTextColors()});
            holder.txt_loc = view.findViewById(R.id.txt_loc);
            holder.txt_lab = view.findViewById(R.id.txt_lab);
            holder.txt_stone_no = view.findViewById(R.id.txt_stone_no);
            holder.txt_shape = view.findViewById(R.id.txt_shape);
            holder.txt_carat = view.findViewById(R.id.txt_carat);
            holder.txt_color = view.findViewById(R.id.txt_color);
            holder.txt_clarity = view.findViewById(R.id.txt_clarity);
            holder.txt_cut = view.findViewById(R.id.txt_cut);
            holder.txt_polish = view.findViewById(R.id.txt_polish);
            holder.txt_symm = view.findViewById(R.id.txt_symm);
            holder.txt_fluo = view.findViewById(R.id.txt_fluo);
            holder.txt_rap = view.findViewById(R.id.txt_rap);
            holder.txt_disc = view.findViewById(R.id.txt_disc);
            holder.txt_price_cts = view.findViewById(R.id.txt_price_cts);
            holder.txt_tot_amt = view.findViewById(R.id.txt_tot_amt);
            holder.txt_mesurements = view.findViewById(R.id.txt_mesurements);
            holder.txt_depth_per = view.findViewById(R.id.txt_depth_per);
            holder.txt_table_per = view.findViewById(R.id.txt_table_per);
            holder.txt_milky = view.findViewById(R.id.txt_milky);
            holder.txt_black = view.findViewById(R.id.txt_black);
            holder.txt_ratio = view.findViewById(R.id.txt_ratio);

            view.setTag(holder);
        } else holder = (Result_GridHolder) view.getTag();

        //alternate color
        if (pos % 2 == 0) holder.lout_row.setBackgroundResource(R.color.white);
        else holder.lout_row.setBackgroundResource(R.color.lout);

        // The camera tint reflects Image_exist, where only the exact string "False" gives #979797.
        // A non-empty SegomaRefNo then forces #c72a7e, matching the click handler that opens
        // Segoma images first.
        if (Arr_Result_List.get(position).getImage_exist().equals("False"))
            holder.btn_Camera.setColorFilter(Color.parseColor("#979797"));
        else holder.btn_Camera.setColorFilter(Color.parseColor("#c72a7e"));

        if (!Arr_Result_List.get(position).getSegomaRefNo().equals(""))
            holder.btn_Camera.setColorFilter(Color.parseColor("#c72a7e"));

        // Same rule as the camera button: Video_exist "False" gives #979797 unless a Segoma link
        // is present.
        if (Arr_Result_List.get(position).getVideo_exist().equals("False"))
            holder.btn_Video.setColorFilter(Color.parseColor("#979797"));
        else holder.btn_Video.setColorFilter(Color.parseColor("#c72a7e"));

        if (!Arr_Result_List.get(position).getSegomaRefLink().equals(""))
            holder.btn_Video.setColorFilter(Color.parseColor("#c72a7e"));

        // A fresh US-locale formatter is built on every bind; "#,###.00" has no required integer
        // digit, so 1234.5 shows as "1,234.50" and 0.5 as ".50".
        formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        formatter.applyPattern("#,###.00");

        // Selection styling is applied only once the map holds at least one entry. Before any tap,
        // rows keep the alternating background set above.
        if (check_state.size() != 0) {
            // A stone counts as selected only if its id is present and mapped to true. Any other
            // stone visible while the map is non-empty gets an explicit false entry, so the map
            // grows with every row shown.
            if (check_state.containsKey(Arr_Result_List.get(pos).getStone_id()) && check_state.get(Arr_Result_List.get(pos).getStone_id())) {
                holder.lout_row.setSelected(true);
                holder.chk_select.setChecked(true);
                check_state.put(Arr_Result_List.get(pos).getStone_id(), true);
                holder.lout_row.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_selected));
            } else {
                holder.lout_row.setSelected(false);
                holder.chk_select.setChecked(false);
                check_state.put(Arr_Result_List.get(pos).getStone_id(), false);
                //alternate color
                if (pos % 2 == 0) holder.lout_row.setBackgroundResource(R.color.white);
                else holder.lout_row.setBackgroundResource(R.color.lout);
            }
        }

        // A new listener is attached on every bind, so a recycled row always toggles the stone at
        // its current position captured in pos.
        holder.lout_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout lout_row = (LinearLayout) v;
                CheckBox chk_select = v.findViewById(R.id.chk_select);

                // The row's selected flag, not the map, decides the direction of the toggle. The
                // view flag, the checkbox, the map and the screen counter are updated together so
                // they stay in step.
                if (lout_row.isSelected()) {

                    v.setSelected(false);
                    chk_select.setChecked(false);
                    check_state.put(Arr_Result_List.get(pos).getStone_id(), false);

                    //alternate color
                    if (pos % 2 == 0) holder.lout_row.setBackgroundResource(R.color.white);
                    else holder.lout_row.setBackgroundResource(R.color.lout);

                    // The counter on the chosen screen is incremented or decremented once per tap,
                    // so it equals the number of selected rows only if every change goes through
                    // this listener.
                    if (IsFrom.equals("StoneSearch")) Diamond_Result.select_counter--;
                    else Diamond_QuickSearch_Result.select_counter--;

                    // The summary is recomputed from the whole list and the map rather than
                    // adjusted by the one stone, so totals follow the map after any toggle.
                    GlobalApp.Calculate_Summary(Arr_Result_List, check_state, Pcs, Cts, Rap, DiscPer, Price, Amt);

                } else {

                    v.setSelected(true);
                    chk_select.setChecked(true);
                    check_state.put(Arr_Result_List.get(pos).getStone_id(), true);
                    lout_row.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_selected));

                    if (IsFrom.equals("StoneSearch")) Diamond_Result.select_counter++;
                    else Diamond_QuickSearch_Result.select_counter++;

                    GlobalApp.Calculate_Summary(Arr_Result_List, check_state, Pcs, Cts, Rap, DiscPer, Price, Amt);
                }

                // The select-all box is checked exactly when the counter equals the list size. For
                // example, with 3 rows and 2 selected, tapping the third makes the counter 3,
                // which equals the size 3, so it turns checked. Deselecting any row then gives 2,
                // so it turns unchecked.
                if (IsFrom.equals("StoneSearch")) {
                    if (Diamond_Result.select_counter != Arr_Result_List.size()) Diamond_Result.chk_select_all.setChecked(false);
                    else Diamond_Result.chk_select_all.setChecked(true);
                } else {
                    if (Diamond_QuickSearch_Result.select_counter != Arr_Result_List.size())
                        Diamond_QuickSearch_Result.chk_select_all.setChecked(false);
                    else Diamond_QuickSearch_Result.chk_select_all.setChecked(true);
                }

            }
        });


        // Web_status maps to a one-letter badge: HOLD to H, SOLD to S, NEW to N, MEMO to M. Any
        // other value, including an empty string, shows A with its own drawable.
        if (Arr_Result_List.get(pos).getWeb_status().equals("HOLD")) {
            holder.txt_status.setText("H");
            holder.txt_status.setTextColor(Color.WHITE);
            holder.txt_status.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circul_h_status));

        } else if (Arr_Result_List.get(pos).getWeb_status().equals("SOLD")) {
            holder.txt_status.setText("S");
            // SOLD restores the saved default colours instead of setting new ones, because a
            // recycled badge may still carry white text and a coloured circle from another status.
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

            // Text is set to white for every branch except SOLD.
            holder.txt_status.setText("A");
            holder.txt_status.setTextColor(Color.WHITE);
            holder.txt_status.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circul_a_status));

        }


        // Each getter is called with equals, so it must return a non-null string. Empty values
        // show as empty text, and other values show unchanged.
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
        // A discount of exactly "0" or an empty string shows the literal "0", skipping the
        // formatter. Any other value is parsed as a double, so "-35.5" shows as "-35.50", and a
        // non-numeric string throws NumberFormatException.
        holder.txt_disc.setText((Arr_Result_List.get(pos).getWebsite_discount().equals("0") || Arr_Result_List.get(pos).getWebsite_discount().equals("")) ? "0" : formatter.format(Double.parseDouble(Arr_Result_List.get(pos).getWebsite_discount())));
        // Rate and amount are parsed and formatted only when non-empty; for example, "12500" shows
        // as "12,500.00".
        holder.txt_price_cts.setText(Arr_Result_List.get(pos).getWebsite_rate().equals("") ? "" : formatter.format(Double.parseDouble(Arr_Result_List.get(pos).getWebsite_rate())));
        holder.txt_tot_amt.setText(Arr_Result_List.get(pos).getWebsite_amount().equals("") ? "" : formatter.format(Double.parseDouble(Arr_Result_List.get(pos).getWebsite_amount())));
        holder.txt_mesurements.setText(Arr_Result_List.get(pos).getMeasurements().equals("") ? "" : Arr_Result_List.get(pos).getMeasurements());
        holder.txt_depth_per.setText(Arr_Result_List.get(pos).getTotal_depthper().equals("") ? "" : Arr_Result_List.get(pos).getTotal_depthper());
        holder.txt_table_per.setText(Arr_Result_List.get(pos).getTable_diameterper().equals("") ? "" : Arr_Result_List.get(pos).getTable_diameterper());
        holder.txt_milky.setText(Arr_Result_List.get(pos).getMilkeycode().equals("") ? "" : Arr_Result_List.get(pos).getMilkeycode());
        holder.txt_black.setText(Arr_Result_List.get(pos).getBlackInclusion().equals("") ? "" : Arr_Result_List.get(pos).getBlackInclusion());
        holder.txt_ratio.setText(Arr_Result_List.get(pos).getRatio().equals("") ? "" : Arr_Result_List.get(pos).getRatio());

        // Opens Diamond_Details for this stone, with the id sent as a string and the page type
        // marking a stone-search result.
        holder.btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, Diamond_Details.class)
                        .putExtra("StoneId", "" + Arr_Result_List.get(pos).getStone_id())
                        .putExtra("PageType", Enum_Hvk.Page_Type.Result_Stone_Search));
            }
        });

        holder.btn_Video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A Segoma link takes priority and is sent as the URL. Otherwise VIDEO_URL is used
                // only when Video_exist is not "False", and when neither holds, the tap opens
                // nothing.
                if (!Arr_Result_List.get(pos).getSegomaRefLink().equals("")) {
                    activity.startActivity(new Intent(activity, ViewVideo.class)
                            .putExtra("URL", "" + Arr_Result_List.get(pos).getSegomaRefLink())
                            .putExtra("Title", "" + Arr_Result_List.get(pos).getStone_id()));
                } else if (!Arr_Result_List.get(pos).getVideo_exist().equals("False")) {
                    activity.startActivity(new Intent(activity, ViewVideo.class)
                            .putExtra("URL", "" + Arr_Result_List.get(pos).getVIDEO_URL())
                            .putExtra("Title", "" + Arr_Result_List.get(pos).getStone_id()));
                }
                // Logged on every tap, whichever branch ran, and always shows VIDEO_URL even when
                // the Segoma link was opened.
                Log.e("Url", Arr_Result_List.get(pos).getVIDEO_URL());
            }
        });

        holder.btn_Camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A Segoma reference opens ViewImages with that reference as its URL. Otherwise, a
                // stone with images opens Diamond_Details in the Result_Camera page type, not a
                // separate image screen.
                if (!Arr_Result_List.get(pos).getSegomaRefNo().equals("")) {
                    activity.startActivity(new Intent(activity, ViewImages.class)
                            .putExtra("URL", "" + Arr_Result_List.get(pos).getSegomaRefNo())
                            .putExtra("Title", Arr_Result_List.get(pos).getStone_id()));
                } else if (!Arr_Result_List.get(pos).getImage_exist().equals("False")) {
                    activity.startActivity(new Intent(activity, Diamond_Details.class)
                            .putExtra("StoneId", "" + Arr_Result_List.get(pos).getStone_id())
                            .putExtra("PageType", Enum_Hvk.Page_Type.Result_Camera));
                }
            }
        });

        // The same view is returned whether it was inflated or recycled, now fully rebound to this
        // position.
        return view;
    }
}
