/*
 * Shows the line items of one purchase order together with a totals bar. onCreate reads the order
 * id from the "OderID" intent extra, clears the shared GlobalApp.Arr_Purchase_Detail_List and
 * starts MyPurchaseDetails with page number and order id, passing this activity as the
 * OnTaskShowResult callback. onTaskShowResult then binds the shared list to the ListView and fills
 * the totals through Calculate_Summary, a static method that takes the list and the TextViews as
 * arguments.
 */
package com.selnemex.hvk.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.hvk.Adapter.MyPurchaseDetails_Adapter;
import com.selnemex.hvk.AsyncTask.MyPurchaseDetails;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class MyPurchase_Details extends AppCompatActivity implements GlobalApp.OnTaskShowResult {

    /**
     * Totals bar views, filled only by Calculate_Summary.
     */
    public TextView txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt;
    private TextView actionbar_Title, SubTitle;

    ListView Purchase_DetailsList;
    MyPurchaseDetails_Adapter purchaseDetailsAdapter;

    /**
     * Page number sent as the task's first argument; this class never changes it from 1.
     */
    public int pno = 1;
    private String OrderID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        View customNav = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null, false);

        //get a reference to the textview in customNav & change its text
        // But Subtitle hide/shoe
        actionbar_Title = (TextView) customNav.findViewById(R.id.txt_title);
        // Subtitle stays hidden until onTaskShowResult finds rows.
        SubTitle = (TextView) customNav.findViewById(R.id.txt_sub_title);
        actionbar_Title.setText("Purchase Detail");
        getSupportActionBar().setCustomView(customNav);

        // Bottom Total Calculation
        txt_tot_pcs = (TextView) findViewById(R.id.txt_pcs);
        txt_tot_cts = (TextView) findViewById(R.id.txt_cts);
        txt_tot_rap = (TextView) findViewById(R.id.txt_rap);
        txt_tot_disc = (TextView) findViewById(R.id.txt_disc);
        txt_tot_price = (TextView) findViewById(R.id.txt_price);
        txt_tot_amt = (TextView) findViewById(R.id.txt_amt);

        Purchase_DetailsList = (ListView) findViewById(R.id.purchase_details_list);

        // OrderID is set only when the extra is non-empty; otherwise it stays null and is passed
        // that way to the task.
        if (!getIntent().getStringExtra("OderID").equals("")) {
            try{
                OrderID = getIntent().getStringExtra("OderID");
            }
            catch (Exception ex){
                Log.i("Error",ex.toString());
            }
        }

        if(GlobalApp.checkInternetConnection(MyPurchase_Details.this))
        {
            // The shared list is emptied before the task starts, so the callback reads only rows
            // from this request.
            GlobalApp.Arr_Purchase_Detail_List.clear();
            new MyPurchaseDetails(MyPurchase_Details.this, MyPurchase_Details.this).execute(String.valueOf(pno), OrderID);
        }
    }

    @Override
    public void onTaskShowResult() {
        // For example, 3 rows with TOTAL_RECORD at 10 shows "Total 3 out of 10". An empty list
        // hides both the list and the subtitle and leaves the totals bar unchanged.
        if (GlobalApp.Arr_Purchase_Detail_List.size() != 0) {
            Purchase_DetailsList.setVisibility(View.VISIBLE);
            SubTitle.setVisibility(View.VISIBLE);
            SubTitle.setText("Total " + GlobalApp.Arr_Purchase_Detail_List.size() + " out of " + GlobalApp.TOTAL_RECORD);
            purchaseDetailsAdapter = new MyPurchaseDetails_Adapter(MyPurchase_Details.this, GlobalApp.Arr_Purchase_Detail_List);
            Purchase_DetailsList.setAdapter(purchaseDetailsAdapter);
            Calculate_Summary(GlobalApp.Arr_Purchase_Detail_List, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt);
        } else {
            Purchase_DetailsList.setVisibility(View.GONE);
            SubTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Sums carat and carat-weighted rate and rap over the list, then shows count, total carats,
     * average rap per carat, discount, price per carat and amount. Every Bean value is parsed with
     * Double.parseDouble.
     */
    public static void Calculate_Summary(List<Bean> Arr_Result_List, TextView txt_tot_pcs, TextView txt_tot_cts, TextView txt_tot_rap, TextView txt_tot_disc, TextView txt_tot_price, TextView txt_tot_amt) {

        double sel_pricepercts = 0.00, sel_disc = 0.00, sel_rate = 0.00, sel_rap = 0.00, sel_avg_rap = 0.00, sel_amount;
        double sel_cts = 0.00;
        int counter = 0;
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        formatter.applyPattern("#,###.00");

        // Example with two rows, 1.0 ct at rate 5000 and rap 10000, and 0.5 ct at rate 4000 and
        // rap 8000: sel_cts = 1.5, sel_rate = 7000, sel_rap = 14000.
        for (int k = 0; k < Arr_Result_List.size(); k++) {
            sel_cts += Double.parseDouble(Arr_Result_List.get(k).getCarat());
            sel_rate += Double.parseDouble(Arr_Result_List.get(k).getCarat()) * Double.parseDouble(Arr_Result_List.get(k).getWebsite_rate());
            sel_rap += Double.parseDouble(Arr_Result_List.get(k).getCarat()) * Double.parseDouble(Arr_Result_List.get(k).getLive_raparate());
            counter++;
        }

        // Division runs only for non-zero carats; with the example, price per carat is 4666.67 and
        // average rap is 9333.33.
        if (sel_cts != 0) {
            sel_pricepercts = sel_rate / sel_cts;
            sel_avg_rap = sel_rap / sel_cts;
        }
        // Price per carat times carats gives back the weighted rate sum, 7000 in the example.
        sel_amount = sel_pricepercts * sel_cts;

        if (sel_rap != 0) {
            // Percentage of rate against rap, minus 100; the example gives 7000 / 14000 * 100 -
            // 100 = -50.00.
            sel_disc = (sel_rate / sel_rap) * 100 - 100;
        }

        // Replaces any NaN left by the parsed values with 0.00 before display.
        if (Double.isNaN(sel_cts)) {
            sel_cts = 0.00;
        }

        if (Double.isNaN(sel_avg_rap)) {
            sel_avg_rap = 0.00;
        }

        if (Double.isNaN(sel_pricepercts)) {
            sel_pricepercts = 0.00;
        }
        if (Double.isNaN(sel_amount)) {
            sel_amount = 0.00;
        }

        if (Double.isNaN(sel_disc)) {
            sel_disc = 0.00;
        }

        txt_tot_pcs.setText(String.valueOf(counter));
        txt_tot_cts.setText(String.format("%.2f", sel_cts));
        // An empty list shows "0.00" directly; otherwise the US-locale "#,###.00" pattern prints
        // 4666.67 as "4,666.67".
        txt_tot_rap.setText(counter == 0 ? "0.00" : formatter.format(sel_avg_rap));
        txt_tot_disc.setText(String.format("%.2f", sel_disc));
        txt_tot_price.setText(counter == 0 ? "0.00" : formatter.format(sel_pricepercts));
        txt_tot_amt.setText(counter == 0 ? "0.00" : formatter.format(sel_amount));

    }
}
