/*
 * Shows one row per sales-update Bean with party, order number, invoice date, update date, pcs,
 * cts and amount. Each row view is built once and its TextViews are cached in a RefreshStockHolder
 * stored as the view's tag. Any empty field is shown as "-", and non-empty dates are passed
 * through GlobalApp.ChangeDatepickerFormat.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Holder.RefreshStockHolder;
import com.selnemex.hvk.R;

import java.util.List;

public class UpdateSales_Adapter extends BaseAdapter {

    Activity activity;
    List<Bean> Arr_UpdateList;

    /**
     * Reassigned on every getView call and only used within that call.
     */
    RefreshStockHolder holder;
    public UpdateSales_Adapter(Activity activity, List<Bean> Arr_UpdateList){
        this.activity = activity;
        this.Arr_UpdateList = Arr_UpdateList;
    }
    @Override
    public int getCount() {
        return Arr_UpdateList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the Bean, so callers index Arr_UpdateList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup vGroup) {
        // A row is inflated only when no recycled view is supplied. A recycled view gets its
        // holder back from the tag, so findViewById runs once per row view.
        if (view == null) {
            view = LayoutInflater.from(vGroup.getContext()).inflate(R.layout.row_update_sales, null);
            holder = new RefreshStockHolder();
            holder.txt_party = (TextView) view.findViewById(R.id.txt_party);
            holder.txt_order_no = (TextView) view.findViewById(R.id.txt_order_no);
            holder.txt_inv_date = (TextView) view.findViewById(R.id.txt_inv_date);
            holder.txt_update_date = (TextView) view.findViewById(R.id.txt_update_date);
            holder.txt_pcs = (TextView) view.findViewById(R.id.txt_pcs);
            holder.txt_cts = (TextView) view.findViewById(R.id.txt_cts);
            holder.txt_amt = (TextView) view.findViewById(R.id.txt_amt);
            view.setTag(holder);
        }
        else {
            holder = (RefreshStockHolder) view.getTag();
        }
        // An empty string becomes "-" so the column never looks blank. A null from a getter would
        // throw at equals.
        holder.txt_party.setText(Arr_UpdateList.get(position).getPartyUpdate().equals("")?"-":Arr_UpdateList.get(position).getPartyUpdate());
        holder.txt_order_no.setText(Arr_UpdateList.get(position).getOrderNoUpdate().equals("")? "-" :Arr_UpdateList.get(position).getOrderNoUpdate());
        // The date is reformatted only when it is non-empty, so ChangeDatepickerFormat never
        // receives an empty string.
        holder.txt_inv_date.setText(Arr_UpdateList.get(position).getInvDateUpdate().equals("")?"-":GlobalApp.ChangeDatepickerFormat(Arr_UpdateList.get(position).getInvDateUpdate()));
        holder.txt_update_date.setText(Arr_UpdateList.get(position).getUPpdate_DateUpdate().equals("")?"-":GlobalApp.ChangeDatepickerFormat(Arr_UpdateList.get(position).getUPpdate_DateUpdate()));
        // pcs, cts and amount are shown as received, with no number formatting.
        holder.txt_pcs.setText(Arr_UpdateList.get(position).getPcsUpdate().equals("")?"-":Arr_UpdateList.get(position).getPcsUpdate());
        holder.txt_cts.setText(Arr_UpdateList.get(position).getCtsUpdate().equals("")?"-":Arr_UpdateList.get(position).getCtsUpdate());
        holder.txt_amt.setText(Arr_UpdateList.get(position).getAmountUpdate().equals("")?"-":Arr_UpdateList.get(position).getAmountUpdate());

        return view;
    }
}
