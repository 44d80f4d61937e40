/*
 * Fills a ListView with one row per lab location, showing three groups of figures per row: totals,
 * results and returns, each with pcs, cts and money values. The TextViews of each newly inflated
 * row are found once and stored in a RefreshStockHolder set as the view tag, and every getView
 * call writes all thirteen values again, showing "-" for any empty one. The adapter only displays
 * data: it has no click handling and shares no state with other classes.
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

public class LabInfo_Adapter extends BaseAdapter{
    Activity activity;
    List<Bean> Arr_LabInfoList;
    /**
     * Reassigned on every getView call, so it refers to the holder of the row being bound right
     * now.
     */
    RefreshStockHolder holder;

    public LabInfo_Adapter(Activity activity, List<Bean> arr_LabInfoList) {
        this.activity=activity;
        this.Arr_LabInfoList=arr_LabInfoList;
    }

    @Override
    public int getCount() {return Arr_LabInfoList.size();}

    /**
     * Returns the position rather than the Bean; callers wanting the record must index
     * Arr_LabInfoList themselves.
     */
    @Override
    public Object getItem(int position) {return position;}

    @Override
    public long getItemId(int position) {return position;}

    @Override
    public View getView(final int position, View v, ViewGroup parent)
    {
        // A null v means no recycled row is available, so a new row is inflated and its thirteen
        // views are looked up and cached.
        if (v == null)
        {
            // Inflating with a null parent means layout attributes set on the layout's root view
            // are not applied to the row.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_labinfo, null);
            holder = new RefreshStockHolder();

            holder.txt_labinfo = (TextView)v.findViewById(R.id.txt_labinfo);
            holder.txt_pcs_labinfo = (TextView)v.findViewById(R.id.txt_pcs_labinfo);
            holder.txt_cts_labinfo = (TextView)v.findViewById(R.id.txt_cts_labinfo);
            holder.txt_price_labinfo = (TextView)v.findViewById(R.id.txt_price_labinfo);
            holder.txt_amt_labinfo = (TextView)v.findViewById(R.id.txt_amt_labinfo);
            holder.txt_respcs_labinfo = (TextView)v.findViewById(R.id.txt_respcs_labinfo);
            holder.txt_rescts_labinfo = (TextView)v.findViewById(R.id.txt_rescts_labinfo);
            holder.txt_resprice_labinfo = (TextView)v.findViewById(R.id.txt_resprice_labinfo);
            holder.txt_resamt_labinfo = (TextView)v.findViewById(R.id.txt_resamt_labinfo);
            holder.txt_penpcs_labinfo = (TextView)v.findViewById(R.id.txt_penpcs_labinfo);
            holder.txt_pencts_labinfo = (TextView)v.findViewById(R.id.txt_pencts_labinfo);
            holder.txt_penprice_labinfo = (TextView)v.findViewById(R.id.txt_penprice_labinfo);
            holder.txt_penamt_labinfo = (TextView)v.findViewById(R.id.txt_penamt_labinfo);


            // Storing the holder as the tag is what lets the recycled branch below skip every
            // lookup.
            v.setTag(holder);
        }
        else
        {
            // Every row comes from the same layout and gets its tag on creation, so a recycled
            // view always carries a RefreshStockHolder.
            holder = (RefreshStockHolder) v.getTag();
        }
        // Each value is shown as-is unless it is the empty string, in which case "-" is shown; the
        // first five lines fill the location name and the total group.
        holder.txt_labinfo.setText(Arr_LabInfoList.get(position).getLablLocName().equals("") ? "-" : Arr_LabInfoList.get(position).getLablLocName());
        holder.txt_pcs_labinfo.setText(Arr_LabInfoList.get(position).getTotalPcsLab().equals("") ? "-" : Arr_LabInfoList.get(position).getTotalPcsLab());
        holder.txt_cts_labinfo.setText(Arr_LabInfoList.get(position).getTotalCtsLab().equals("") ? "-" : Arr_LabInfoList.get(position).getTotalCtsLab());
        holder.txt_price_labinfo.setText(Arr_LabInfoList.get(position).getTotalAmtLab().equals("") ? "-" : Arr_LabInfoList.get(position).getTotalAmtLab());
        holder.txt_amt_labinfo.setText(Arr_LabInfoList.get(position).getTotalRateLab().equals("") ? "-" : Arr_LabInfoList.get(position).getTotalRateLab());
        // Result group: same empty-to-dash rule, applied to the four result values.
        holder.txt_respcs_labinfo.setText(Arr_LabInfoList.get(position).getResultPcsLab().equals("") ? "-" : Arr_LabInfoList.get(position).getResultPcsLab());
        holder.txt_rescts_labinfo.setText(Arr_LabInfoList.get(position).getResultCtsLab().equals("") ? "-" : Arr_LabInfoList.get(position).getResultCtsLab());
        holder.txt_resprice_labinfo.setText(Arr_LabInfoList.get(position).getResultAmtLab().equals("") ? "-" : Arr_LabInfoList.get(position).getResultAmtLab());
        holder.txt_resamt_labinfo.setText(Arr_LabInfoList.get(position).getResultPriceLab().equals("") ? "-" : Arr_LabInfoList.get(position).getResultPriceLab());
        // Return group: same empty-to-dash rule, applied to the four return values.
        holder.txt_penpcs_labinfo.setText(Arr_LabInfoList.get(position).getReturnPcsLab().equals("") ? "-" : Arr_LabInfoList.get(position).getReturnPcsLab());
        holder.txt_pencts_labinfo.setText(Arr_LabInfoList.get(position).getReturnCtsLab().equals("") ? "-" : Arr_LabInfoList.get(position).getReturnCtsLab());
        holder.txt_penprice_labinfo.setText(Arr_LabInfoList.get(position).getReturnAmtLab().equals("") ? "-" : Arr_LabInfoList.get(position).getReturnAmtLab());
        holder.txt_penamt_labinfo.setText(Arr_LabInfoList.get(position).getReturnPriceLab().equals("") ? "-" : Arr_LabInfoList.get(position).getReturnPriceLab());

        // The same view is returned so the ListView can hand it back as v for reuse.
        return v;
    }
}
