/*
 * Binds cart stones (Bean rows) to list rows and tracks which stones are selected in a static map
 * keyed by stone id. getView fills a recycled row through Result_Holder: it tints the camera and
 * video icons, restores selection from check_state, and formats status, rap, discount and price
 * text. Tapping a row flips its selection, adjusts Diamond_MyCart.select_counter, syncs the
 * screen's select-all checkbox, and recalculates the six summary TextViews through
 * GlobalApp.Calculate_Summary. The detail, video and camera icons open other activities, each
 * keyed by the stone's id.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

public class Cart_Adapter extends BaseAdapter {

    /**
     * This single field is overwritten on every getView call. The click listeners never read it;
     * they rely on the captured position and the clicked view instead.
     */
    Result_Holder holder;
    /**
     * The field is static, and the constructor assigns the caller's map object to it. The caller
     * and every adapter instance therefore share one map, and selection writes made here are
     * visible to the caller.
     */
    public static Map<String, Boolean> check_state = new HashMap<String, Boolean>();
    List<Bean> Arr_Result_List;
    ArrayList<String> IMAGES_URL = new ArrayList<String>();
    Activity activity;
    TextView Pcs, Cts, Rap, DiscPer, Price, Amt;
    DecimalFormat formatter;
    NumberFormat Rapformatter;


    /**
     * The six TextViews are the summary targets that each row tap passes to
     * GlobalApp.Calculate_Summary.
     */
    public Cart_Adapter(Activity activity, List<Bean> Arr_Result_List, Map<String, Boolean> check_state, TextView Pcs,
                        TextView Cts, TextView Rap, TextView DiscPer, TextView Price, TextView Amt) {
        this.activity = activity;
        this.Arr_Result_List = Arr_Result_List;
        Cart_Adapter.check_state = check_state;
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
    public Object getItem(int position) {
        // This returns the position itself, not the Bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated and its views looked up only once; after that the holder is kept in
        // the view's tag and taken back out when the row is recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_result_list, null);

            holder = new Result_Holder();
            holder.lout_row = (LinearLayout) convertView.findViewById(R.id.lout_row);
            holder.chk_Selected = (CheckBox) convertView.findViewById(R.id.chk_select);
            holder.btn_Camera = (ImageView) convertView.findViewById(R.id.btn_camera);
            holder.btn_Video = (ImageView) convertView.findViewById(R.id.btn_video);
            holder.btn_Detail = (ImageView) convertView.findViewById(R.id.btn_detail);
            holder.txt_Status = (TextView) convertView.findViewById(R.id.txt_status);
            holder.txt_Shape = (TextView) convertView.findViewById(R.id.txt_shape);
            holder.txt_Stone_no = (TextView) convertView.findViewById(R.id.txt_stone_no);
            holder.txt_Carat = (TextView) convertView.findViewById(R.id.txt_carat);
            holder.txt_Color = (TextView) convertView.findViewById(R.id.txt_color);
            holder.txt_Clarity = (TextView) convertView.findViewById(R.id.txt_clarity);
            holder.txt_CutPolSym = (TextView) convertView.findViewById(R.id.txt_cutpolsym);
            holder.txt_Lab = (TextView) convertView.findViewById(R.id.txt_lab);
            holder.txt_Fluro = (TextView) convertView.findViewById(R.id.txt_fluro);
            holder.txt_Measurements = (TextView) convertView.findViewById(R.id.txt_mesurements);

            // The rap and discount views are looked up only when IsFancy is "0", and the same
            // check guards their use further down.
            if (Url_Content.IsFancy.equals("0")) {
                holder.txt_Rap = (TextView) convertView.findViewById(R.id.txt_rap);
                holder.txt_Disc = (TextView) convertView.findViewById(R.id.txt_disc);
            }

            holder.txt_PricePerCts = (TextView) convertView.findViewById(R.id.txt_pricepercts);
            holder.txt_Total_Amt = (TextView) convertView.findViewById(R.id.txt_tot_amt);
            convertView.setTag(holder);

        } else {
            holder = (Result_Holder) convertView.getTag();
        }

        // Image_exist "False" gets one tint and any other value gets the second. A non-empty
        // SegomaRefNo then forces the second tint, matching the camera click handler, which opens
        // something in either case.
        if (Arr_Result_List.get(position).getImage_exist().equals("False")) {
            holder.btn_Camera.setColorFilter(Color.parseColor("#979797"));
        } else {
            holder.btn_Camera.setColorFilter(Color.parseColor("#c72a7e"));
        }

        if (!Arr_Result_List.get(position).getSegomaRefNo().equals("")) {
            holder.btn_Camera.setColorFilter(Color.parseColor("#c72a7e"));
        }

        // The video icon follows the same rule, with Video_exist and SegomaRefLink.
        if (Arr_Result_List.get(position).getVideo_exist().equals("False")) {
            holder.btn_Video.setColorFilter(Color.parseColor("#979797"));
        } else {
            holder.btn_Video.setColorFilter(Color.parseColor("#c72a7e"));
        }

        if (!Arr_Result_List.get(position).getSegomaRefLink().equals("")) {
            holder.btn_Video.setColorFilter(Color.parseColor("#c72a7e"));
        }

        formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        // With Locale.US and "#,###.00", 1234.5 formats as "1,234.50" and 0.5 as ".50", because
        // the integer digits are optional.
        formatter.applyPattern("#,###.00");

        // An empty map skips this whole block. In a non-empty map, a stone with no entry takes the
        // else branch and gets an explicit false entry added.
        if (check_state.size() != 0) {
            if (check_state.containsKey(Arr_Result_List.get(position).getStone_id())
                    && check_state.get(Arr_Result_List.get(position).getStone_id())) {
                holder.lout_row.setSelected(true);
                holder.chk_Selected.setChecked(true);
                check_state.put(Arr_Result_List.get(position).getStone_id(), true);
                holder.lout_row.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_selected));
            } else {
                holder.lout_row.setSelected(false);
                holder.chk_Selected.setChecked(false);
                check_state.put(Arr_Result_List.get(position).getStone_id(), false);
                holder.lout_row.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_bg));
            }
        }

        // Each status maps to its first letter, and any other value, including an empty one, shows
        // "A".
        if (Arr_Result_List.get(position).getWeb_status().equals("HOLD")) {
            holder.txt_Status.setText("Status : H");
        } else if (Arr_Result_List.get(position).getWeb_status().equals("SOLD")) {
            holder.txt_Status.setText("Status : S");
        } else if (Arr_Result_List.get(position).getWeb_status().equals("NEW")) {
            holder.txt_Status.setText("Status : N");
        } else if (Arr_Result_List.get(position).getWeb_status().equals("MEMO")) {
            holder.txt_Status.setText("Status : M");
        } else {
            holder.txt_Status.setText("Status : A");
        }

        holder.txt_Shape.setText(Arr_Result_List.get(position).getShape_code().equals("") ? "" : Arr_Result_List.get(position).getShape_code());
        holder.txt_Stone_no.setText(Arr_Result_List.get(position).getStone_no().equals("") ? "" : Arr_Result_List.get(position).getStone_no());
        holder.txt_Carat.setText(Arr_Result_List.get(position).getCarat().equals("") ? "" : Arr_Result_List.get(position).getCarat());
        holder.txt_Color.setText(Arr_Result_List.get(position).getColor_code().equals("") ? "" : Arr_Result_List.get(position).getColor_code());
        holder.txt_Clarity.setText(Arr_Result_List.get(position).getClarity_code().equals("") ? "" : Arr_Result_List.get(position).getClarity_code());

        // The three grades are joined with hyphens, for example "EX-VG-G".
        holder.txt_CutPolSym.setText(Arr_Result_List.get(position).getCut_code()
                + "-" + Arr_Result_List.get(position).getPolish_code() + "-" + Arr_Result_List.get(position).getSymmetry_code());

        holder.txt_Lab.setText(Arr_Result_List.get(position).getLaboratory_code().equals("") ? "" : Arr_Result_List.get(position).getLaboratory_code());
        holder.txt_Fluro.setText(Arr_Result_List.get(position).getFluorescenceintensity_code().equals("") ? "" : Arr_Result_List.get(position).getFluorescenceintensity_code());
        holder.txt_Measurements.setText(Arr_Result_List.get(position).getMeasurements().equals("") ? "" : Arr_Result_List.get(position).getMeasurements());

        if (Url_Content.IsFancy.equals("0")) {
            // A rap of "0" shows "RAP : 0"; any other rap is shown raw, followed by " $". A
            // discount of "0" or "" shows "Disc : 0"; any other discount is parsed and formatted,
            // so "-35.5" becomes "Disc : -35.50 %".
            holder.txt_Rap.setText(Arr_Result_List.get(position).getLive_raparate().equals("0") ? "RAP : 0" : "RAP : " + Arr_Result_List.get(position).getLive_raparate() + " $");
            holder.txt_Disc.setText((Arr_Result_List.get(position).getWebsite_discount().equals("0") || Arr_Result_List.get(position).getWebsite_discount().equals("")) ? "Disc : 0" : "Disc : " + formatter.format(Double.parseDouble(Arr_Result_List.get(position).getWebsite_discount())) + " %");
        }

        // "0" is shown as plain text; any other value must parse as a double and is then
        // formatted, so an amount of "2500" becomes "$: 2,500.00".
        holder.txt_PricePerCts.setText(Arr_Result_List.get(position).getWebsite_rate().equals("0") ? "$/CT : 0" : "$/CT : " + formatter.format(Double.parseDouble(Arr_Result_List.get(position).getWebsite_rate())));
        holder.txt_Total_Amt.setText(Arr_Result_List.get(position).getWebsite_amount().equals("0") ? "$ : 0" : "$: " + formatter.format(Double.parseDouble(Arr_Result_List.get(position).getWebsite_amount())));
        // The row's own selected flag is treated as the current state, and the listener captures
        // this call's position to find the stone id.
        holder.lout_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout view = (LinearLayout) v;
                CheckBox check = (CheckBox) v.findViewById(R.id.chk_select);

                if (view.isSelected()) {
                    v.setSelected(false);
                    check.setChecked(false);
                    check_state.put(Arr_Result_List.get(position).getStone_id(), false);
                    view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_bg));
                    // select_counter is a static count shared with the cart screen, and it changes
                    // by one on each tap.
                    Diamond_MyCart.select_counter--;
                    GlobalApp.Calculate_Summary(Arr_Result_List, check_state, Pcs, Cts, Rap, DiscPer, Price, Amt);

                } else {
                    v.setSelected(true);
                    check.setChecked(true);
                    check_state.put(Arr_Result_List.get(position).getStone_id(), true);
                    view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_selected));
                    Diamond_MyCart.select_counter++;
                    GlobalApp.Calculate_Summary(Arr_Result_List, check_state, Pcs, Cts, Rap, DiscPer, Price, Amt);
                }

                // Select-all turns on only when the counter equals the size of the cart list, so 3
                // selected out of 3 checks it and 2 out of 3 clears it.
                if (Diamond_MyCart.select_counter == GlobalApp.Arr_Cart_List.size()) {
                    Diamond_MyCart.chk_select_all.setChecked(true);
                } else {
                    Diamond_MyCart.chk_select_all.setChecked(false);
                }
            }
        });

        holder.btn_Detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stone list and the current selection are passed to
                // GlobalApp.AddStonePlaceOrder before the details screen opens with the
                // Result_Cart_Stone page type.
                GlobalApp.AddStonePlaceOrder(Arr_Result_List, check_state);
                activity.startActivity(new Intent(activity, Diamond_Details.class)
                        .putExtra("StoneId", "" + Arr_Result_List.get(position).getStone_id())
                        .putExtra("PageType", Enum_Hvk.Page_Type.Result_Cart_Stone));
            }
        });

        holder.btn_Video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A SegomaRefLink takes priority over VIDEO_URL. When there is no link and
                // Video_exist is "False", the tap does nothing.
                if (!Arr_Result_List.get(position).getSegomaRefLink().equals("")) {
                    activity.startActivity(new Intent(activity, ViewVideo.class)
                            .putExtra("URL", "" + Arr_Result_List.get(position).getSegomaRefLink())
                            .putExtra("Title", "" + Arr_Result_List.get(position).getStone_id()));
                } else if (!Arr_Result_List.get(position).getVideo_exist().equals("False")) {
                    activity.startActivity(new Intent(activity, ViewVideo.class)
                            .putExtra("URL", "" + Arr_Result_List.get(position).getVIDEO_URL())
                            .putExtra("Title", "" + Arr_Result_List.get(position).getStone_id()));
                }
            }
        });

        holder.btn_Camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A SegomaRefNo opens ViewImages. Otherwise an image flag other than "False" opens
                // Diamond_Details with the Result_Camera page type, and when neither applies the
                // tap does nothing.
                if (!Arr_Result_List.get(position).getSegomaRefNo().equals("")) {
                    activity.startActivity(new Intent(activity, ViewImages.class)
                            .putExtra("URL", "" + Arr_Result_List.get(position).getSegomaRefNo())
                            .putExtra("Title", Arr_Result_List.get(position).getStone_id()));
                } else if (!Arr_Result_List.get(position).getImage_exist().equals("False")) {
                    activity.startActivity(new Intent(activity, Diamond_Details.class)
                            .putExtra("StoneId", "" + Arr_Result_List.get(position).getStone_id())
                            .putExtra("PageType", Enum_Hvk.Page_Type.Result_Camera));
                }
            }
        });


        return convertView;
    }

}
