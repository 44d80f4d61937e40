/*
 * Shows a non-cancelable list dialog for choosing a country, pre-marking the entry whose name
 * equals the text already in the field and scrolling to it. The caller owns check_state, a map
 * from country ID to checked flag that this class shares with CountryAdapter. The adapter is
 * attached only when the list is non-empty. Done writes GlobalApp.Country_Name into the field and,
 * for international orders, decides whether OrderConfirmation's shipping-charge and final-total
 * rows are shown.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selnemex.hvk.Activity.OrderConfirmation;
import com.selnemex.hvk.Adapter.CountryAdapter;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CountrySelection_Dialog {

    RecyclerView selection_list;
    RecyclerView.LayoutManager Selection_LayoutManager;
    CountryAdapter countryAdapter;
    List<Bean> Arr_Country_List=new ArrayList<>();
    EditText editText;
    Button btn_Done;
    private View view;
    AlertDialog dialog;
    Activity activity;
    Map<String,Boolean> check_state;


    public CountrySelection_Dialog(List<Bean> Arr_Country_List, Activity activity, final EditText editText, Map<String,Boolean> check_state) {
        this.Arr_Country_List=Arr_Country_List;
        this.activity=activity;
        this.editText=editText;
        this.check_state=check_state;
        view=activity.getLayoutInflater().inflate(R.layout.dialog_country_selection,null);
        btn_Done=(Button)view.findViewById(R.id.btn_done);
        selection_list=(RecyclerView) view.findViewById(R.id.result_list);
        Selection_LayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        selection_list.setLayoutManager(Selection_LayoutManager);
        dialog=new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        // Falls back to the first row when no name matches.
        int pos=0;

        if(Arr_Country_List.size()>0){
            countryAdapter=new CountryAdapter(activity,Arr_Country_List,check_state);
            selection_list.setAdapter(countryAdapter);
        }

        // Names are compared exactly, with the field's text trimmed but its case kept. Every match
        // is put into check_state as true and pos ends on the last match, while entries already in
        // the map are left as they are.
        for(int i=0;i<Arr_Country_List.size();i++)
        {
            if(editText.getText().toString().trim().equals(Arr_Country_List.get(i).getCountryName()))
            {
                    pos=i;
                    check_state.put(Arr_Country_List.get(i).getCountry_ID(),true);
            }
        }

        selection_list.getLayoutManager().scrollToPosition(pos);

        /*OnClick*/
        btn_Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(GlobalApp.Internation_Order_Flag) {
                    editText.setText(GlobalApp.Country_Name);
                    int Amt=15000;
                   // The rows show only when the field is non-empty, the amount is at most 15000
                   // and the country is not HongKong in any letter case. For example, Amount 12000
                   // with India shows them, while 20000, or HongKong at any amount, hides them.
                   if(!editText.getText().toString().equals("")&&GlobalApp.Amount<=Amt && !GlobalApp.Country_Name.equalsIgnoreCase("HongKong")) {
                       Log.e("Amount", String.valueOf(GlobalApp.Amount));
                       OrderConfirmation.lout_Shipping_Charge.setVisibility(View.VISIBLE);
                       OrderConfirmation.lout_Final_Total.setVisibility(View.VISIBLE);
                    }

                    else{
                       OrderConfirmation.lout_Shipping_Charge.setVisibility(View.GONE);
                       OrderConfirmation.lout_Final_Total.setVisibility(View.GONE);
                   }
               }
                else
                {
                    // Outside an international order, the flag is set false and the field takes
                    // the global country name without touching the OrderConfirmation rows.
                    GlobalApp.Internation_Order_Flag=false;
                    editText.setText(GlobalApp.Country_Name);
                }

            }
        });

        dialog.setView(view);
        dialog.show();

    }
}
