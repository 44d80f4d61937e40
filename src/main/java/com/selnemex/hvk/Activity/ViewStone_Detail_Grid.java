/*
 * Lists the stones for the token number in the launching Intent and lets the user select stones
 * and place an order. The ViewStoneDetail task loads the rows into the shared
 * GlobalApp.Arr_ViewStoneListDetail and then calls onTaskShowResult, which binds a new
 * ViewStone_Grid_Adapter. Selection lives in result_check, keyed by stone id and shared with the
 * adapter. The select-all box fills that map, and GlobalApp.Calculate_Summary writes totals into
 * the six summary TextViews. Place Order asks GlobalApp for the selected stones, confirms in a
 * dialog and opens OrderConfirmation with them.
 */
package com.selnemex.hvk.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.hvk.Adapter.ViewStone_Grid_Adapter;
import com.selnemex.hvk.AsyncTask.ViewStoneDetail;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

import java.util.HashMap;
import java.util.Map;

public class ViewStone_Detail_Grid extends AppCompatActivity implements GlobalApp.OnTaskShowResult {
    public TextView actionbar_Title;
    public ListView Result_Grid_list;
    public LinearLayout Result_Grid;
    /**
     * Static, so all instances share it; select-all sets it to the row count or 0.
     */
    public static int select_counter;
    public TextView txt_tot_pcs,txt_tot_cts,txt_tot_rap,txt_tot_disc,txt_tot_price,txt_tot_amt;
    public ImageView btn_GridView;
    public Button btn_PlaceOrder;
    /**
     * Page number sent to the task; page 1 makes onTaskShowResult scroll to the top.
     */
    public int pno = 1;
    ViewStone_Grid_Adapter viewStoneGridAdapter;
    public int preLast = 0 , currentPosition, pos;
    /**
     * Static checkbox reference, shared across instances.
     */
    public static CheckBox chk_select_all;
    /**
     * Maps stone id to checked; rows with the same stone id share one entry. The adapter receives
     * this same map, so its changes and the activity's stay in step.
     */
    public Map<String, Boolean> result_check = new HashMap<String, Boolean>();
    String  Remark;
    String TokenNo = "";
    private String Selected_Stone;





    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_stone_detail_grid);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflator = LayoutInflater.from(ViewStone_Detail_Grid.this);
        View v = inflator.inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView) v.findViewById(R.id.txt_title);
        actionbar_Title.setText("View Stone Detail");
        getSupportActionBar().setCustomView(v);
        FindViewById();



        // TokenNo stays "" when the extra is empty.
        if (!getIntent().getStringExtra("TokenNo").equals("")) {
            try {
                TokenNo = getIntent().getStringExtra("TokenNo");
                Log.i("ALEX", TokenNo);
            } catch (Exception e) {
                Log.i("Error TokenNo", e.toString());
            }
        }

        // With no connection nothing is cleared or loaded. Otherwise the shared list is emptied
        // before the task starts, so only the new results show.
        if (GlobalApp.checkInternetConnection(ViewStone_Detail_Grid.this)) {
            GlobalApp.Arr_ViewStoneListDetail.clear();
            // Sends the token and the page as strings, for example ("T1", "1").
            new ViewStoneDetail(this, this).execute(TokenNo, String.valueOf(pno));
        }



        chk_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all marks every current stone, for example 25 rows gives 25 true entries
                // and select_counter 25. invalidateViews redraws the rows so their checkboxes
                // match the map, and the totals are recomputed.
                if (chk_select_all.isChecked()) {
                    for (int i = 0; i < GlobalApp.Arr_ViewStoneListDetail.size(); i++) {
                        result_check.put(GlobalApp.Arr_ViewStoneListDetail.get(i).getStone_id(), true);
                    }
                    select_counter = GlobalApp.Arr_ViewStoneListDetail.size();
                    Result_Grid_list.invalidateViews();
                    GlobalApp.Calculate_Summary(GlobalApp.Arr_ViewStoneListDetail, result_check, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt);
                } else {
                    // Unchecking keeps the keys but sets each to false, then resets the counter
                    // and totals the same way.
                    for (int i = 0; i < GlobalApp.Arr_ViewStoneListDetail.size(); i++) {
                        result_check.put(GlobalApp.Arr_ViewStoneListDetail.get(i).getStone_id(), false);
                    }
                    select_counter = 0;
                    Result_Grid_list.invalidateViews();
                    GlobalApp.Calculate_Summary(GlobalApp.Arr_ViewStoneListDetail, result_check, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt);

                }
            }
        });

        btn_PlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the tap does nothing.
                if (GlobalApp.Arr_ViewStoneListDetail.size() != 0) {
                    // An empty returned string means no stone is checked, which shows the
                    // Place_Null message. AddStonePlaceOrder runs before that test, so it runs in
                    // both cases.
                    Selected_Stone = GlobalApp.Selected_Stone(ViewStone_Detail_Grid.this, GlobalApp.Arr_ViewStoneListDetail, result_check);
                    GlobalApp.AddStonePlaceOrder(GlobalApp.Arr_ViewStoneListDetail, result_check);
                    if (Selected_Stone.length() != 0) {
                        Conform_Dialog(GlobalApp.PlaceOrder_MSG,Selected_Stone);
                    }else{
                        new Ok_Dialog(ViewStone_Detail_Grid.this,GlobalApp.Place_Null);
                    }
                }
            }
        });


    }

    /**
     * Must run before the listeners in onCreate are set, since they use these fields.
     */
    void FindViewById(){
        chk_select_all = (CheckBox)findViewById(R.id.select_all);
        txt_tot_pcs = (TextView) findViewById(R.id.txt_pcs);
        txt_tot_cts = (TextView) findViewById(R.id.txt_cts);
        txt_tot_rap = (TextView) findViewById(R.id.txt_rap);
        txt_tot_disc = (TextView) findViewById(R.id.txt_disc);
        txt_tot_price = (TextView) findViewById(R.id.txt_price);
        txt_tot_amt = (TextView) findViewById(R.id.txt_amt);
        Result_Grid_list = (ListView) findViewById(R.id.list_result_grid);
        btn_PlaceOrder = (Button) findViewById(R.id.btn_place_order);
        btn_GridView = (ImageView) findViewById(R.id.show_grid);
        Result_Grid = (LinearLayout) findViewById(R.id.grid_view_lout);
    }

    /**
     * Called when the load finishes; an empty list binds nothing, so any earlier adapter stays.
     * Later pages keep the first visible row, so rebinding the new adapter does not jump the list.
     * Each new adapter gets the same map and summary views.
     */
    @Override
    public void onTaskShowResult() {
        if (GlobalApp.Arr_ViewStoneListDetail.size() != 0) {
            if (pno == 1) {
                currentPosition = 0;
                pos = 0;
            } else {
                pos = Result_Grid_list.getFirstVisiblePosition();
            }
            viewStoneGridAdapter = new ViewStone_Grid_Adapter(ViewStone_Detail_Grid.this, GlobalApp.Arr_ViewStoneListDetail, result_check, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt);
            Result_Grid_list.setAdapter(viewStoneGridAdapter);
            Result_Grid_list.setSelectionFromTop(pos, 0);
        }
    }

    /**
     * Not cancelable, so only Yes or No closes it. Yes passes StoneID as STONE_ID to
     * OrderConfirmation and leaves this activity on the back stack.
     */
    public void Conform_Dialog(String message, final String StoneID) {
        View view = getLayoutInflater().inflate(R.layout.ok_dialog_msg, null);
        TextView title = (TextView) view.findViewById(R.id.txt_msg);
        title.setText(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCustomTitle(view)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(ViewStone_Detail_Grid.this, OrderConfirmation.class)
                                .putExtra("STONE_ID", StoneID) );
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    /**
     * Needs an adapter, which exists only after onTaskShowResult has bound a non-empty list. It
     * resets the map, zeroes the totals and unchecks select-all, then refreshes the rows.
     */
    public void ClearSelection() {
        reset_Checkstate();
        Summary_Reset();
        chk_select_all.setChecked(false);
        viewStoneGridAdapter.notifyDataSetChanged();
    }

    /**
     * Marks each current stone unchecked rather than clearing the map, so the keys stay.
     */
    public void reset_Checkstate(){
        for(int i=0;i<GlobalApp.Arr_ViewStoneListDetail.size();i++){
            result_check.put(GlobalApp.Arr_ViewStoneListDetail.get(i).getStone_id(), false);
        }
    }

    /**
     * The piece count shows "0"; the other totals use two decimals.
     */
    public void Summary_Reset(){
        txt_tot_pcs.setText("0");
        txt_tot_cts.setText("0.00");
        txt_tot_disc.setText("0.00");
        txt_tot_price.setText("0.00");
        txt_tot_amt.setText("0.00");
        txt_tot_rap.setText("0.00");
    }




    /**
     * The up arrow acts as back; any other item is handled by the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retval = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                retval = true;
                break;
            default:
                retval = super.onOptionsItemSelected(item);
                break;
        }
        return retval;
    }
}
