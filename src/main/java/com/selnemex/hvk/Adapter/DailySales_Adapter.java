/*
 * Fills a ListView with one row per daily sales record: party, sold party, invoice date, pcs, cts,
 * amount and country. The TextViews of each newly inflated row are looked up once and kept in a
 * RefreshStockHolder set as the view's tag, so recycled rows skip findViewById. The three
 * TextViews passed to the constructor show list-wide totals; whenever a row with a non-empty party
 * is drawn, GlobalApp.DailySales_Calculate is handed the whole list and those views. Any empty
 * field is shown as "-".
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

public class DailySales_Adapter extends BaseAdapter{
    Activity activity;
    List<Bean> Arr_DailyList;
    /**
     * Summary views that belong to the caller's layout; the adapter only passes them to
     * GlobalApp.DailySales_Calculate.
     */
    TextView txt_daily_pcs,txt_daily_cts,txt_daily_amt;
    /**
     * Reassigned on every getView call, so it only points at the holder of the row currently being
     * bound.
     */
    RefreshStockHolder holder;

    public DailySales_Adapter(Activity activity, List<Bean> arr_DailyList,TextView txt_daily_pcs,TextView txt_daily_cts,TextView txt_daily_amt) {
        this.activity=activity;
        this.Arr_DailyList=arr_DailyList;
        this.txt_daily_pcs=txt_daily_pcs;
        this.txt_daily_cts=txt_daily_cts;
        this.txt_daily_amt=txt_daily_amt;
    }

    @Override
    public int getCount()
    {
        return Arr_DailyList.size();
    }

    @Override
    public Object getItem(int position) {return position;}

    @Override
    public long getItemId(int position) {return position;}

    @Override
    public View getView(final int position, View v, ViewGroup parent)
    {
        // A null v means the ListView has no recycled row to offer, so a new one is inflated and
        // its views cached.
        if (v == null)
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_daily_sales, null);
            holder = new RefreshStockHolder();

            holder.txt_party_daily = (TextView)v.findViewById(R.id.txt_party_daily);
            holder.txt_sold_party_daily = (TextView)v.findViewById(R.id.txt_sold_party_daily);
            holder.txt_inv_date_daily = (TextView)v.findViewById(R.id.txt_inv_date_daily);
            holder.txt_pcs_daily = (TextView)v.findViewById(R.id.txt_pcs_daily);
            holder.txt_cts_daily = (TextView)v.findViewById(R.id.txt_cts_daily);
            holder.txt_amt_daily = (TextView)v.findViewById(R.id.txt_amt_daily);
            holder.txt_ship_daily = (TextView)v.findViewById(R.id.txt_ship_daily);

            v.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was first inflated.
            holder = (RefreshStockHolder) v.getTag();
        }

        // Totals are recomputed from the full list each time a row with a non-empty party is
        // drawn, so scrolling repeats the same calculation; rows with an empty party skip it.
        if(!Arr_DailyList.get(position).getPartyDaily().equals("")){ GlobalApp.DailySales_Calculate(Arr_DailyList,txt_daily_pcs,txt_daily_cts,txt_daily_amt); }

        holder.txt_party_daily.setText(Arr_DailyList.get(position).getPartyDaily().equals("") ? "-" : Arr_DailyList.get(position).getPartyDaily());
        holder.txt_sold_party_daily.setText(Arr_DailyList.get(position).getSoldPartyDaily().equals("") ? "-" : Arr_DailyList.get(position).getSoldPartyDaily());
        // Only non-empty dates go through GlobalApp.ChangeDatepickerFormat, so "-" is never passed
        // to it.
        holder.txt_inv_date_daily.setText(Arr_DailyList.get(position).getInvDateDaily().equals("") ? "-" : GlobalApp.ChangeDatepickerFormat(Arr_DailyList.get(position).getInvDateDaily()));
        holder.txt_pcs_daily.setText(Arr_DailyList.get(position).getPcsDaily().equals("") ? "-" : Arr_DailyList.get(position).getPcsDaily());
        holder.txt_cts_daily.setText(Arr_DailyList.get(position).getCtsDaily().equals("") ? "-" : Arr_DailyList.get(position).getCtsDaily());
        holder.txt_amt_daily.setText(Arr_DailyList.get(position).getAmountDaily().equals("") ? "-" : Arr_DailyList.get(position).getAmountDaily());
        holder.txt_ship_daily.setText(Arr_DailyList.get(position).getCountryDaily().equals("") ? "-" : Arr_DailyList.get(position).getCountryDaily());
        return v;
    }
}
