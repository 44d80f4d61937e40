/*
 * Shows one row per purchase order from a list of Bean records, with order number, date, status,
 * piece count, total carats and amount. getView builds a row or reuses a recycled one through the
 * MyPurchase_Holder kept in its tag, then fills the labels. It also sets a click listener on the
 * details area that opens MyPurchase_Details for that order. The list is shared by reference with
 * the caller.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.hvk.Activity.MyPurchase_Details;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Holder.MyPurchase_Holder;
import com.selnemex.hvk.R;

import java.util.List;

public class MyPurchase_Adapter extends BaseAdapter
{
    Activity activity;
    List<Bean> Arr_Result_List;
    /**
     * Holder of the row most recently bound; it is reassigned on every getView call.
     */
    MyPurchase_Holder holder;

    public MyPurchase_Adapter(Activity activity, List<Bean> Arr_Result_List)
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
        // Returns the index itself, not the Bean at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its views are looked up only once; later binds of a recycled
        // row read the holder back from the tag.
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.row_purchase, null);

            holder = new MyPurchase_Holder();
            holder.txt_Purchase_no = (TextView) convertView.findViewById(R.id.txt_purchase_no);
            holder.txt_Purchase_date = (TextView)convertView.findViewById(R.id.txt_date);
            holder.txt_Status = (TextView)convertView.findViewById(R.id.txt_status);
            holder.txt_Pcs = (TextView)convertView.findViewById(R.id.txt_total_stone);
            holder.txt_Carat = (TextView)convertView.findViewById(R.id.txt_total_carat);
            holder.txt_Amount = (TextView)convertView.findViewById(R.id.txt_total_amount);
            holder.btn_Details = (LinearLayout)convertView.findViewById(R.id.btn_details);
            convertView.setTag(holder);
        }
        else
        {
            holder = (MyPurchase_Holder) convertView.getTag();
        }

        // Each value is trimmed before its label is added, and any null getter result throws here.
        holder.txt_Purchase_no.setText("Order No # "+Arr_Result_List.get(position).getORDER_NO().toString().trim());
        holder.txt_Purchase_date.setText("Date : "+Arr_Result_List.get(position).getORDER_DATE().toString().trim());
        // The status is lowercased, so SOLD shows as Status : sold.
        holder.txt_Status.setText("Status : "+Arr_Result_List.get(position).getStatus().toString().toLowerCase().trim());
        holder.txt_Pcs.setText("Pcs : "+Arr_Result_List.get(position).getTotalPcs().toString().trim());
        holder.txt_Carat.setText("Cts : "+Arr_Result_List.get(position).getTotalCrt().toString().trim());
        holder.txt_Amount.setText("Amount : "+Arr_Result_List.get(position).getTotalAmount().toString().trim());

        // A new listener is set on every bind and replaces the one from the row's previous
        // position; it captures this position, so a recycled row opens the order it currently
        // shows.
        holder.btn_Details.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The order id travels under the extra key OderID, so whatever reads it has to use
                // that exact spelling.
                activity.startActivity(new Intent(activity, MyPurchase_Details.class).putExtra("OderID",Arr_Result_List.get(position).getORDER_ID().toString()));
            }
        });

        return convertView;
    }
}
