/*
 * Shows upcoming stock rows that a background UpcomingStock task loads into the shared list
 * GlobalApp.Arr_UpComningList for page pno. When the task calls back onTaskShowResult, a new
 * adapter is built over that list and result_check. The map holds a checked flag per stone id and
 * is shared by the adapter, the select-all checkbox and the export dialogs. Excel, PDF and email
 * menu items open an export dialog with the list, the selections and pno, but only when the list
 * is non-empty.
 */
package com.selnemex.hvk.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.hvk.Adapter.Result_UpComing_Adapter;
import com.selnemex.hvk.AsyncTask.UpcomingStock;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.UpComingStock_Dialog;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

import java.util.HashMap;
import java.util.Map;

public class UpComing_Stock extends AppCompatActivity implements GlobalApp.OnTaskShowResult {

    public ListView Result_List;
    private TextView actionbar_Title;
    /**
     * Static, so it holds the view of whichever instance last ran findViewById.
     */
    public static CheckBox chk_select_all;
    public TextView SubTitle;
    /**
     * Checked state keyed by stone id; it survives adapter rebuilds because each new adapter is
     * given this same map.
     */
    public Map<String, Boolean> result_check = new HashMap<String, Boolean>();
    public int pno = 1, preLast = 0;
    public int currentPosition;
    public int pos;
    Result_UpComing_Adapter resultAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_stock);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        View view = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView) view.findViewById(R.id.txt_title);
        SubTitle = (TextView) view.findViewById(R.id.txt_sub_title);
        actionbar_Title.setText("UpComing Stock");

        getSupportActionBar().setCustomView(view);

        // Must precede the listener setup, which needs chk_select_all assigned.
        findViewById();
        chk_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the checkbox state for every loaded stone id. invalidateViews then
                // redraws the rows so the adapter re-reads the map.
                for (int i = 0; i < GlobalApp.Arr_UpComningList.size(); i++) {
                    result_check.put(GlobalApp.Arr_UpComningList.get(i).getStone_id(), chk_select_all.isChecked());
                }
                Result_List.invalidateViews();
            }
        });

        if (GlobalApp.checkInternetConnection(this)) {
            // The shared list is emptied before page pno is requested, so rows from an earlier
            // load are not kept.
            GlobalApp.Arr_UpComningList.clear();
            UpcomingStock asyntaskResult = new UpcomingStock(this, this);
            asyntaskResult.execute(String.valueOf(pno));
        }

        // A pending message from GlobalApp is shown once, then reset to "" so the next creation
        // does not show it again.
        if (!GlobalApp.RemoveMessage.equalsIgnoreCase("")) {
            new Ok_Dialog(this, GlobalApp.RemoveMessage);
            GlobalApp.RemoveMessage = "";
        }

    }

    @Override
    public void onTaskShowResult() {

        // An empty result hides the subtitle and leaves the list as it was.
        if (GlobalApp.Arr_UpComningList.size() != 0) {
            // Page 1 starts at the top. On later pages the first visible row is kept: if row 12 is
            // first visible, the new adapter is set and setSelectionFromTop(12, 0) puts row 12
            // back at the top.
            if (pno == 1) {
                currentPosition = 0;
                pos = 0;
            } else {
                currentPosition = Result_List.getFirstVisiblePosition();
                pos = Result_List.getFirstVisiblePosition();

            }


            resultAdapter = new Result_UpComing_Adapter(this, GlobalApp.Arr_UpComningList, result_check);
            Result_List.setAdapter(resultAdapter);


            Result_List.setSelectionFromTop(currentPosition, 0);
        } else {
            SubTitle.setVisibility(View.GONE);
        }
    }

    public void findViewById() {
        Result_List = (ListView) findViewById(R.id.listview_result);
        chk_select_all = (CheckBox) findViewById(R.id.select_all);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_upcoming_stock, menu);
        // Each inflated menu item gets the app font through GlobalApp.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            GlobalApp.applyFontToMenuItem(mi, UpComing_Stock.this);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_excel:
                // With an empty list the tap is still consumed (true) but nothing opens.
                if(GlobalApp.Arr_UpComningList.size()>0) {
                    UpComingStock_Dialog export = new UpComingStock_Dialog(UpComing_Stock.this,GlobalApp.Arr_UpComningList, result_check, pno, Enum_Hvk.Page_Type.Result_Upcoming_Stock, "EXCEL");
                }return true;
            case R.id.menu_pdf:
                if(GlobalApp.Arr_UpComningList.size()>0){
                    UpComingStock_Dialog export = new UpComingStock_Dialog(UpComing_Stock.this,GlobalApp.Arr_UpComningList, result_check, pno, Enum_Hvk.Page_Type.Result_Upcoming_Stock, "PDF");
                }return true;
            case R.id.menu_email:
                if(GlobalApp.Arr_UpComningList.size()>0)
                {
                    UpComingStock_Dialog export = new UpComingStock_Dialog(UpComing_Stock.this,GlobalApp.Arr_UpComningList, result_check, pno, Enum_Hvk.Page_Type.Result_Stone_Search, "Email");
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
