/*
 * Shows a list of countries as rows with a name and a checkbox, and keeps exactly one of them
 * picked. Checked state lives in a map keyed by country ID; the constructor stores the caller's
 * map in a static field, so every instance and the caller read and write the same map. A tap
 * clears every entry, marks the tapped country, copies its name and ID into GlobalApp, and redraws
 * the whole list so each row's checkbox follows the map.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Holder.CountryHolder;
import com.selnemex.hvk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryAdapter extends RecyclerView.Adapter<CountryHolder>
{
    List<Bean> Arr_Result_List;
    Activity activity;
    /**
     * Static, so the constructor's assignment replaces it for all instances: the map most recently
     * passed in is the one every adapter uses.
     */
    public static Map<String, Boolean> check_state = new HashMap<String, Boolean>();



    public CountryAdapter(Activity activity, List<Bean> arr_Result_List, Map<String, Boolean> state)
    {
        this.activity=activity;
        this.Arr_Result_List = arr_Result_List;
        this.check_state=state;
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country_selection, null);
        CountryHolder holder = new CountryHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CountryHolder holder, final int position)
    {

        holder.txt_name.setText(Arr_Result_List.get(position).getCountryName());

        // A missing key counts as unchecked; containsKey runs first so get never yields null into
        // the Boolean unboxing.
        if(check_state.containsKey(Arr_Result_List.get(position).getCountry_ID()) && check_state.get(Arr_Result_List.get(position).getCountry_ID()))
        {
            check_state.put(Arr_Result_List.get(position).getCountry_ID(), true);
            holder.chk_select.setChecked(true);

        }
        else
        {
            // Writing false here gives every bound row a key, so later lookups find an explicit
            // entry.
            check_state.put(Arr_Result_List.get(position).getCountry_ID(), false);
            holder.chk_select.setChecked(false);
        }

        holder.lout_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every entry before setting one keeps a single selection; e.g. with A
                // checked, tapping B leaves A=false and B=true.
                for(int i=0;i<Arr_Result_List.size();i++)
                {
                    check_state.put(Arr_Result_List.get(i).getCountry_ID(),false);
                }

                check_state.put(Arr_Result_List.get(position).getCountry_ID(), true);
                GlobalApp.Country_Name=Arr_Result_List.get(position).getCountryName();
                GlobalApp.Country_Code=Arr_Result_List.get(position).getCountry_ID();
                // A full refresh is needed because the row that loses its check can be anywhere in
                // the list, not just the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return Arr_Result_List.size();
    }


   }
