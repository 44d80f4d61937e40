/*
 * Renders rows of a diamond search result list, choosing one of two row layouts by the global
 * `Url_Content.IsFancy` flag. Per-stone selection is kept in a static map keyed by stone id.
 * `getView` inflates or reuses a row and caches its views in a `Result_Holder`. It tints the
 * camera and video icons by availability, restores selection from the map, fills the text fields
 * with formatted amounts and attaches click listeners. Tapping a row flips its map entry, moves
 * the selection counter on one of two result screens and recomputes the summary totals into the
 * six `TextView`s passed to the constructor.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.selnemex.hvk.Holder.Result_Holder;
import com.selnemex.hvk.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Result_Adapter extends BaseAdapter
{
    Activity activity;
    /**
     * Holds the holder of the row most recently bound; it is reassigned on every `getView` call,
     * and the listeners do not read it.
     */
    Result_Holder holder;
    /**
     * Summary views that `GlobalApp.Calculate_Summary` writes into after each selection change.
     */
    TextView Pcs,Cts,Rap,DiscPer,Price,Amt;
    /**
     * Static, so every adapter instance shares one map, and each constructor call replaces it with
     * the caller's map. A value of true means the stone with that id is selected.
     */
    public static Map<String, Boolean> check_state = new HashMap<String, Boolean>();
    List<Bean> Arr_Result_List ;
    /**
     * Recreated on every `getView` call: `formatter` keeps two decimals and `Rapformatter` rounds
     * to a whole number.
     */
    DecimalFormat formatter,Rapformatter;
    /**
     * "StoneSearch" makes taps update `Diamond_Result.select_counter`; any other value updates
     * `Diamond_QuickSearch_Result.select_counter`.
     */
    String IsFrom;
    ArrayList<String> IMAGES_URL=new ArrayList<String>();

    public Result_Adapter (Activity activity, List<Bean> Arr_Result_List, Map<String, Boolean> check_state ,TextView Pcs,TextView Cts, TextView Rap, TextView DiscPer, TextView Price, TextView Amt,String IsFrom)
    {
        this.activity = activity;
        this.Arr_Result_List = Arr_Result_List;
        // Assigns the shared static field, so adapters built earlier also see this map from now
        // on.
        Result_Adapter.check_state = check_state;
        this.IsFrom=IsFrom;

        this.Pcs=Pcs;
        this.Cts=Cts;
        this.Rap=Rap;
        this.DiscPer=DiscPer;
        this.Price=Price;
        this.Amt=Amt;
    }

    @Override
    public int getCount()
    {
        return Arr_Result_List.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the boxed position rather than the `Bean`; callers must index `Arr_Result_List`
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The layout is picked only when a new row is inflated. A recycled view keeps the layout
        // it was inflated with, even if `IsFancy` has changed since.
        if(convertView==null)
        {
            // Only the exact string "0" selects the standard layout; any other value selects the
            // fancy one.
            if (Url_Content.IsFancy.equals("0")==true){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_result_list, null);
            }
            else{
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fancy_result, null);
            }


            // The holder is stored as the view's tag at the end of this block, so a recycled view
            // skips all the `findViewById` lookups.
            holder = new Result_Holder();
            holder.lout_row = (LinearLayout) convertView.findViewById(R.id.lout_row);

            holder.chk_Selected = (CheckBox) convertView.findViewById(R.id.chk_select);
            holder.btn_Camera= (ImageView) convertView.findViewById(R.id.btn_camera);
            holder.btn_Video= (ImageView) convertView.findViewById(R.id.btn_video);
            holder.btn_Detail= (ImageView) convertView.findViewById(R.id.btn_detail);
            holder.txt_Status=(TextView) convertView.findViewById(R.id.txt_status);
            holder.txt_Shape=(TextView) convertView.findViewById(R.id.txt_shape);
            holder.txt_Stone_no=(TextView) convertView.findViewById(R.id.txt_stone_no);
            holder.txt_Carat=(TextView) convertView.findViewById(R.id.txt_carat);
            holder.txt_Color=(TextView) convertView.findViewById(R.id.txt_color);
            holder.txt_Clarity=(TextView) convertView.findViewById(R.id.txt_clarity);
            holder.txt_CutPolSym=(TextView) convertView.findViewById(R.id.txt_cutpolsym);
            holder.txt_Lab=(TextView) convertView.findViewById(R.id.txt_lab);
            holder.txt_Fluro=(TextView) convertView.findViewById(R.id.txt_fluro);
            holder.txt_Measurements=(TextView) convertView.findViewById(R.id.txt_mesurements);

            // Fancy rows have no RAP and discount columns
            if (Url_Content.IsFancy.equals("0")==true){
                holder.txt_Rap=(TextView) convertView.findViewById(R.id.txt_rap);
                holder.txt_Disc=(TextView) convertView.findViewById(R.id.txt_disc);
            }
            holder.txt_PricePerCts=(TextView) convertView.findViewById(R.id.txt_pricepercts);
            holder.txt_Total_Amt=(TextView) convertView.findViewById(R.id.txt_tot_amt);
            convertView.setTag(holder);
        }
        else
        {
            holder = (Result_Holder) convertView.getTag();
        }

        // Grey when the flag is exactly "False", accent colour otherwise. The check below then
        // forces the accent colour whenever `SegomaRefNo` is non-empty: `Image_exist` "False" with
        // `SegomaRefNo` "R1" still shows the accent.
        if(Arr_Result_List.get(position).getImage_exist().equals("False")){
            holder.btn_Camera.setColorFilter(Color.parseColor("#979797"));
        }
        else{
            holder.btn_Camera.setColorFilter(Color.parseColor("#c72a7e"));
        }

        if(!Arr_Result_List.get(position).getSegomaRefNo().equals("")){
            holder.btn_Camera.setColorFilter(Color.parseColor("#c72a7e"));
        }

        // Uses the same rule as the camera icon, with `SegomaRefLink` as the override.
        if(Arr_Result_List.get(position).getVideo_exist().equals("False")){
            holder.btn_Video.setColorFilter(Color.parseColor("#979797"));
        }
        else{
            holder.btn_Video.setColorFilter(Color.parseColor("#c72a7e"));
        }

        if(!Arr_Result_List.get(position).getSegomaRefLink().equals("")){
            holder.btn_Video.setColorFilter(Color.parseColor("#c72a7e"));
        }

        // `Locale.US` fixes the comma as the grouping separator and the dot as the decimal mark.
        // For example, 1234.567 becomes "1,234.57" with `formatter`, and 4500.6 becomes "4,501"
        // with `Rapformatter`.
        formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        Rapformatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        formatter.applyPattern("#,###.00");
        Rapformatter.applyPattern("#,###");

        // While the map is empty this block is skipped, and the row's checkbox and background are
        // left as the view already had them.
        if (check_state.size() != 0)
        {
            // A stone counts as selected only if its key is present and mapped to true.
            if (check_state.containsKey(Arr_Result_List.get(position).getStone_id()) && check_state.get(Arr_Result_List.get(position).getStone_id()) == true)
            {
                holder.lout_row.setSelected(true);
                holder.chk_Selected.setChecked(true);
                // Writing the value back gives every bound stone an explicit entry, false for
                // unselected ones.
                check_state.put(Arr_Result_List.get(position).getStone_id(), true);

                holder.lout_row.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_selected));
            }
            else
            {
                holder.lout_row.setSelected(false);
                holder.chk_Selected.setChecked(false);
                check_state.put(Arr_Result_List.get(position).getStone_id(), false);

                holder.lout_row.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_bg));
            }
        }
        // A null value from the other getters jumps to the catch. The remaining texts and
        // click listeners for this row are then not updated on this pass.
        try
        {
            // HOLD, SOLD, NEW and MEMO map to their initials. Any other non-null status, including
            // an empty string, shows "A".
            if(Arr_Result_List.get(position).getWeb_status().equals(("HOLD")))
            {
                holder.txt_Status.setText("Status : H");
            }
            else if(Arr_Result_List.get(position).getWeb_status().equals(("SOLD")))
            {
                holder.txt_Status.setText("Status : S");
            }
            else if(Arr_Result_List.get(position).getWeb_status().equals(("NEW")))
            {
                holder.txt_Status.setText("Status : N");
            }
            else if(Arr_Result_List.get(position).getWeb_status().equals(("MEMO")))
            {
                holder.txt_Status.setText("Status : M");
            }
            else
            {
                holder.txt_Status.setText("Status : A");
            }

            // Both branches of the empty check yield the same text; the `equals` call only matters
            // because a null code throws here.
            holder.txt_Shape.setText(Arr_Result_List.get(position).getShape_code().equals("") ? "" : Arr_Result_List.get(position).getShape_code());
            holder.txt_Stone_no.setText(Arr_Result_List.get(position).getStone_no().equals("") ? "" : Arr_Result_List.get(position).getStone_no());
            holder.txt_Carat.setText(Arr_Result_List.get(position).getCarat().equals("") ? "" : Arr_Result_List.get(position).getCarat());
            holder.txt_Color.setText(Arr_Result_List.get(position).getColor_code().equals("") ? "" : Arr_Result_List.get(position).getColor_code());
            holder.txt_Clarity.setText(Arr_Result_List.get(position).getClarity_code().equals("") ? "" : Arr_Result_List.get(position).getClarity_code());
            // String concatenation does not throw on null, so a missing grade prints as "null"
            // inside the joined text, e.g. "A-null-C".
            holder.txt_CutPolSym.setText(Arr_Result_List.get(position).getCut_code()+"-"+Arr_Result_List.get(position).getPolish_code()+"-"+Arr_Result_List.get(position).getSymmetry_code());
            holder.txt_Lab.setText(Arr_Result_List.get(position).getLaboratory_code().equals("") ? "" : Arr_Result_List.get(position).getLaboratory_code());
            holder.txt_Fluro.setText(Arr_Result_List.get(position).getFluorescenceintensity_code().equals("") ? "" : Arr_Result_List.get(position).getFluorescenceintensity_code());
            holder.txt_Measurements.setText(Arr_Result_List.get(position).getMeasurements().equals("") ? "" : Arr_Result_List.get(position).getMeasurements());

            if (Url_Content.IsFancy.equals("0")==true){
                // `"0".equals(...)` tolerates null, so only the exact string "0" gets the short
                // label. Any other value goes through `formatAmount`, where a null or non-numeric
                // value produces an empty number, e.g. "RAP : ".
                holder.txt_Rap.setText("0".equals(Arr_Result_List.get(position).getLive_raparate()) ? "RAP : 0" : "RAP : " + formatAmount(Rapformatter, Arr_Result_List.get(position).getLive_raparate()));
                holder.txt_Disc.setText("0".equals(Arr_Result_List.get(position).getWebsite_discount()) ? "Disc : 0" : "Disc : " + formatAmount(formatter, Arr_Result_List.get(position).getWebsite_discount()));
            }

            holder.txt_PricePerCts.setText("0".equals(Arr_Result_List.get(position).getWebsite_rate()) ? "$/CT : 0" : "$/CT : " + formatAmount(formatter, Arr_Result_List.get(position).getWebsite_rate()));
            holder.txt_Total_Amt.setText("0".equals(Arr_Result_List.get(position).getWebsite_amount()) ? "$ : 0" : "$: " + formatAmount(formatter, Arr_Result_List.get(position).getWebsite_amount()));

            // Toggle row selection and refresh the summary totals
            holder.lout_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    // `v` is the row layout itself. Its selected flag, not the map, decides which
                    // way the toggle goes.
                    LinearLayout view=(LinearLayout)v;

                    CheckBox chk = (CheckBox) v.findViewById(R.id.chk_select);

                    if(view.isSelected()) {
                        v.setSelected(false);
                        chk.setChecked(false);
                        // The map is updated before the summary is recomputed, because
                        // `Calculate_Summary` reads selection from the map.
                        check_state.put(Arr_Result_List.get(position).getStone_id(), false);
                        view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_bg));

                        // Only the counter of the screen named by `IsFrom` changes; the other
                        // screen's counter is untouched.
                        if (IsFrom.equals("StoneSearch")){
                            Diamond_Result.select_counter--;
                        }
                        else
                        {
                            Diamond_QuickSearch_Result.select_counter--;
                        }

                        GlobalApp.Calculate_Summary(Arr_Result_List,check_state,Pcs,Cts,Rap,DiscPer,Price,Amt);

                    }
                    else
                    {
                        v.setSelected(true);
                        chk.setChecked(true);
                        // This branch mirrors the deselect branch: it selects the row, stores true
                        // for the stone and increments the counter.
                        check_state.put(Arr_Result_List.get(position).getStone_id(), true);
                        view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_selected));

                        if (IsFrom.equals("StoneSearch")){
                            Diamond_Result.select_counter++;
                        }
                        else
                        {
                            Diamond_QuickSearch_Result.select_counter++;
                        }
                        GlobalApp.Calculate_Summary(Arr_Result_List,check_state,Pcs,Cts,Rap,DiscPer,Price,Amt);

                    }

                }
            });

            // `SegomaRefLink` takes precedence over `VIDEO_URL`. If the link is empty and
            // `Video_exist` is "False", no activity is started.
            holder.btn_Video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(!Arr_Result_List.get(position).getSegomaRefLink().equals("")){
                        activity.startActivity(new Intent(activity, ViewVideo.class).putExtra("URL", "" + Arr_Result_List.get(position).getSegomaRefLink()).putExtra("Title", "" + Arr_Result_List.get(position).getStone_id()));
                    }
                    else if(!Arr_Result_List.get(position).getVideo_exist().equals("False")){
                        activity.startActivity(new Intent(activity, ViewVideo.class).putExtra("URL", "" + Arr_Result_List.get(position).getVIDEO_URL()).putExtra("Title", "" + Arr_Result_List.get(position).getStone_id()));
                    }
                    // Runs on every tap, whether or not a video screen was opened.
                    Log.e("Url",Arr_Result_List.get(position).getVIDEO_URL());
                }
            });

            // A non-empty `SegomaRefNo` is passed as the "URL" extra to `ViewImages`. Otherwise,
            // if an image exists, the stone's detail page opens in camera mode. If neither holds,
            // the tap does nothing.
            holder.btn_Camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!Arr_Result_List.get(position).getSegomaRefNo().equals("")){
                        activity.startActivity(new Intent(activity, ViewImages.class).putExtra("URL", "" + Arr_Result_List.get(position).getSegomaRefNo()).putExtra("Title", Arr_Result_List.get(position).getStone_id()));
                    }
                    else if(!Arr_Result_List.get(position).getImage_exist().equals("False")){
                        activity.startActivity(new Intent(activity, Diamond_Details.class).putExtra("StoneId", "" + Arr_Result_List.get(position).getStone_id()).
                                putExtra("PageType", Enum_Hvk.Page_Type.Result_Camera));
                    }
                }
            });

            // Always opens the detail page, passing the stone id as text with the
            // `Result_Stone_Search` page type.
            holder.btn_Detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, Diamond_Details.class).putExtra("StoneId", "" + Arr_Result_List.get(position).getStone_id()).
                            putExtra("PageType", Enum_Hvk.Page_Type.Result_Stone_Search));
                }
            });
        }
        catch(Exception e)
        {
                e.printStackTrace();
        }

        // The row is returned even when binding stopped early in the catch above.
        return convertView;

    }

    /**
     * Parses the string as a double and formats it with the given pattern. For example, "1234.5"
     * with `formatter` gives "1,234.50". A null or non-numeric value throws inside the parse and
     * yields an empty string instead.
     */
    private String formatAmount(DecimalFormat f, String value)
    {
        try
        {
            return f.format(Double.parseDouble(value));
        }
        catch (RuntimeException e)
        {
            return "";
        }
    }
}
