/*
 * Lists item and value pairs for non-stock values, one row per Bean. The FromPage string given at
 * construction decides which pair of Bean getters is used: Hold, ignoring case, selects the hold
 * fields, and any other value selects the plain fields. Rows reuse a RefreshStockHolder kept in
 * the view tag.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Holder.RefreshStockHolder;
import com.selnemex.hvk.R;

import java.util.List;

public class NonStockValueAdapter extends BaseAdapter
{
    Activity activity;
    List<Bean> Arr_NonStockList;
    RefreshStockHolder holder;
    /**
     * Read on every getView call, so a null value throws there.
     */
    String FromPage;

    public NonStockValueAdapter(Activity activity, List<Bean> Arr_NonStockList, String FromPage) {
        this.activity = activity;
        this.Arr_NonStockList = Arr_NonStockList;
        this.FromPage = FromPage;
    }

    @Override
    public int getCount() {
        return Arr_NonStockList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Only new rows are inflated and looked up; recycled rows get their holder back from the
        // tag.
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.row_non_stock_value, null);

            holder = new RefreshStockHolder();
            holder.txt_item_non_stock = (TextView)convertView.findViewById(R.id.txt_item_non_stock);
            holder.txt_val_non_stock = (TextView)convertView.findViewById(R.id.txt_val_non_stock);

            convertView.setTag(holder);
        }
        else
        {
            holder = (RefreshStockHolder) convertView.getTag();
        }

        // The comparison ignores case, so HOLD and hold both select the hold getters.
        if(FromPage.equalsIgnoreCase("Hold"))
        {
            // Empty strings show as a dash so blank cells stay visible: an empty item and a value
            // of 12 show as - and 12.
            holder.txt_item_non_stock.setText(Arr_NonStockList.get(position).getItemNonValueStockHold().equals("") ? "-" : Arr_NonStockList.get(position).getItemNonValueStockHold());
            holder.txt_val_non_stock.setText(Arr_NonStockList.get(position).getValNonValueStockHold().equals("") ? "-" : Arr_NonStockList.get(position).getValNonValueStockHold());
        }
        else
        {
            // Same dash rule for the plain non-stock fields; a null getter result throws here.
            holder.txt_item_non_stock.setText(Arr_NonStockList.get(position).getItemNonValueStock().equals("") ? "-" : Arr_NonStockList.get(position).getItemNonValueStock());
            holder.txt_val_non_stock.setText(Arr_NonStockList.get(position).getValNonValueStock().equals("") ? "-" : Arr_NonStockList.get(position).getValNonValueStock());
        }


        return convertView;
    }
}
