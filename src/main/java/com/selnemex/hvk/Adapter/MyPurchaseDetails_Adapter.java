/*
 * Renders each purchased stone from a list of Bean records as one row of the row_purchse_details
 * layout for a list view. getCount reports the list size, and getView either inflates a new row or
 * reuses a recycled one, finding its text views through the PurchaseDetails_Holder stored in the
 * row's tag. It then fills those views from the Bean at that position. The list is held by
 * reference, so the caller must call notifyDataSetChanged after changing it.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Holder.PurchaseDetails_Holder;
import com.selnemex.hvk.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class MyPurchaseDetails_Adapter extends BaseAdapter
{
    Activity activity;
    List<Bean> Arr_Result_List;
    /**
     * Holder of the row being bound in the latest getView call; it is overwritten on every call,
     * so it points at the right row only during that call.
     */
    PurchaseDetails_Holder holder;
    DecimalFormat formatter;

    public MyPurchaseDetails_Adapter(Activity activity, List<Bean> Arr_Result_List)
    {
        this.activity = activity;
        this.Arr_Result_List = Arr_Result_List;
    }

    @Override
    public int getCount() {
        return Arr_Result_List.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the Bean, so callers that want the record must
        // index Arr_Result_List themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Inflation and the findViewById lookups run only for a new row; a recycled row keeps its
        // holder as the tag, which spares the lookups while scrolling.
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.row_purchse_details, null);

            holder = new PurchaseDetails_Holder();
            holder.txt_Shape = (TextView) convertView.findViewById(R.id.txt_shape);
            holder.txt_StoneNo = (TextView)convertView.findViewById(R.id.txt_stone_no);
            holder.txt_Carat = (TextView)convertView.findViewById(R.id.txt_carat);
            holder.txt_Status = (TextView)convertView.findViewById(R.id.txt_status);
            holder.txt_Color = (TextView)convertView.findViewById(R.id.txt_color);
            holder.txt_Size = (TextView)convertView.findViewById(R.id.txt_size);
            holder.txt_Lab = (TextView)convertView.findViewById(R.id.txt_lab);
            holder.txt_Mesure = (TextView)convertView.findViewById(R.id.txt_mesurements);
            holder.txt_Rap = (TextView)convertView.findViewById(R.id.txt_rap);
            holder.txt_Disc = (TextView)convertView.findViewById(R.id.txt_disc);
            holder.txt_PricePerCt = (TextView)convertView.findViewById(R.id.txt_price_per_cts);
            holder.txt_Amount = (TextView)convertView.findViewById(R.id.txt_total_amount);
            holder.txt_Clarity = (TextView)convertView.findViewById(R.id.txt_clarity);
            // The else branch casts this tag back, so every row this adapter creates must carry a
            // PurchaseDetails_Holder.
            convertView.setTag(holder);
        }
        else
        {
            holder = (PurchaseDetails_Holder) convertView.getTag();
        }

        formatter = (DecimalFormat)NumberFormat.getInstance(Locale.US);
        formatter.applyPattern("#,###.00");

        // Maps the web status to a one-letter code: HOLD gives H, SOLD gives S, MEMO gives M, and
        // any other value, including an empty string, gives A. The comparison is case-sensitive,
        // so hold in lower case falls through to A, and a null status throws.
        if(Arr_Result_List.get(position).getWeb_status().equals("HOLD"))
        {
            holder.txt_Status.setText("Status : H");
        }
        else if(Arr_Result_List.get(position).getWeb_status().equals("SOLD"))
        {
            holder.txt_Status.setText("Status : S");
        }
        else if(Arr_Result_List.get(position).getWeb_status().equals("MEMO"))
        {
            holder.txt_Status.setText("Status : M");
        }
        else
        {
            holder.txt_Status.setText("Status : A");
        }

        // An empty value is shown as empty; any other value is shown unchanged.
        holder.txt_Shape.setText(Arr_Result_List.get(position).getShape_code().toString().equals("") ? "" : Arr_Result_List.get(position).getShape_code().toString());
        holder.txt_StoneNo.setText(Arr_Result_List.get(position).getStone_no().toString().equals("") ? "" : Arr_Result_List.get(position).getStone_no().toString());
        holder.txt_Carat.setText(Arr_Result_List.get(position).getCarat().toString().equals("") ? "" : ""+Arr_Result_List.get(position).getCarat().toString());

        holder.txt_Color.setText(Arr_Result_List.get(position).getColor_code().toString().equals("") ? "" : Arr_Result_List.get(position).getColor_code().toString());
        holder.txt_Clarity.setText(Arr_Result_List.get(position).getClarity_code().toString().equals("") ? "" : Arr_Result_List.get(position).getClarity_code().toString());
        // Joins the cut, polish and symmetry codes with hyphens, so codes X, Y and Z show as
        // X-Y-Z, and empty codes leave bare hyphens such as --.
        holder.txt_Size.setText(Arr_Result_List.get(position).getCut_code().toString()+"-"+Arr_Result_List.get(position).getPolish_code().toString()+"-"+Arr_Result_List.get(position).getSymmetry_code());
        // Joins the laboratory code and fluorescence intensity code the same way, so L and F show
        // as L-F.
        holder.txt_Lab.setText(Arr_Result_List.get(position).getLaboratory_code().toString()+"-"+Arr_Result_List.get(position).getFluorescenceintensity_code().toString());

        holder.txt_Mesure.setText(Arr_Result_List.get(position).getMeasurements().toString().equals("") ? "" : Arr_Result_List.get(position).getMeasurements().toString());

        // The 0 branch applies only when the value is exactly the string 0, so a value of 0.00
        // still prints as Rap : 0.00.
        holder.txt_Rap.setText(Arr_Result_List.get(position).getLive_raparate().toString().equals("0") ? "Rap : 0" : "Rap : "+Arr_Result_List.get(position).getLive_raparate().toString());
        // A percent sign is appended only to non-zero discounts: 5 shows as Disc : 5%, while 0
        // shows as Disc : 0.
        holder.txt_Disc.setText(Arr_Result_List.get(position).getWebsite_discount().toString().equals("0") ? "Disc : 0" : "Disc : "+Arr_Result_List.get(position).getWebsite_discount().toString()+"%");

        // Rate and amount follow the same pattern under the $/CT and $ labels; a value of 1200
        // shows as $/CT : 1200.
        holder.txt_PricePerCt.setText(Arr_Result_List.get(position).getWebsite_rate().toString().equals("0") ? "$/CT : 0" : "$/CT : "+Arr_Result_List.get(position).getWebsite_rate().toString());
        holder.txt_Amount.setText(Arr_Result_List.get(position).getWebsite_amount().toString().equals("0") ? "$ : 0" : "$ : "+Arr_Result_List.get(position).getWebsite_amount().toString());

        // Writes the raw amount to the error log on every bind of every row.
        Log.e("WebAmount",Arr_Result_List.get(position).getWebsite_amount());

        return convertView;
    }
}
