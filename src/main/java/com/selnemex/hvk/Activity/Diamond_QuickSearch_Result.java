/*
 * Shows quick-search diamond results as a list or a grid and loads more records as the user
 * scrolls to the end. Stones can be selected for the cart, a view request, export or sharing.
 * Results live in the shared static GlobalApp.Arr_QuickSearch_Result; QuickSearchDiamond is asked
 * for records starting at pno, and onTaskShowResult, the OnTaskShowResult callback this activity
 * implements, rebuilds both adapters over the whole list. Selection is held in result_check keyed
 * by stone id, and the summary views are recomputed by GlobalApp.Calculate_Summary or zeroed by
 * Summary_Reset. Do_ResetAll restarts from the first record with paging and selection cleared.
 */
package com.selnemex.hvk.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.hvk.Adapter.Result_Adapter;
import com.selnemex.hvk.Adapter.Result_Grid_Adapter;
import com.selnemex.hvk.AsyncTask.QuickSearchDiamond;
import com.selnemex.hvk.Dialogs.Conform_Dialog;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Selection_Dialog;
import com.selnemex.hvk.Dialogs.Sharing_Dialog;
import com.selnemex.hvk.Dialogs.ViewRequest;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Url_Content;
import com.selnemex.hvk.R;

import java.util.HashMap;
import java.util.Map;

public class Diamond_QuickSearch_Result extends AppCompatActivity implements GlobalApp.OnTaskShowResult {
    /**
     * Static, so it outlives this instance and is shared with any other instance. onDestroy clears
     * it only while it still belongs to this activity.
     */
    public static CheckBox chk_select_all;
    /**
     * Set to the full result count on select-all and to 0 on deselect-all. No other code in this
     * class changes it.
     */
    public static int select_counter;
    public ListView Result_Grid_list, Result_List;
    /**
     * pno is not a page number: after the first fetch it is the loaded count plus one, the index
     * of the next record to request. currentPosition and pos hold the first visible row of the
     * list and the grid so that a rebuild can restore them.
     */
    public int pno = 1, pos, currentPosition;
    public TextView txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt;//For Calculate Summary
    public TextView SubTitle;
    /**
     * The end-of-list position that last started a fetch. Both scroll listeners share it, so one
     * end position starts at most one load.
     */
    public int preLast = 0;
    /**
     * Stone id mapped to true when that stone is checked.
     */
    public Map<String, Boolean> result_check = new HashMap<String, Boolean>();//For Checked Item List
    Button btn_AddToCart, btn_ViewRequest;
    ImageView btn_GridView, btn_ListView;
    LinearLayout Result_Grid, Gride_fancy_clr, Gride_white_clr;
    Result_Adapter resultAdapter;
    Result_Grid_Adapter resultGridAdapter;
    String Selected_Stone = "";
    private TextView actionbar_Title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_result);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater mInflater = (LayoutInflater) LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView) mCustomView.findViewById(R.id.txt_title);
        SubTitle = (TextView) mCustomView.findViewById(R.id.txt_sub_title);
        actionbar_Title.setText("Quick Search Result");
        getSupportActionBar().setCustomView(mCustomView);
        findViewById();
        if (GlobalApp.checkInternetConnection(this)) {
            // The shared list is cleared only when a fetch really starts. With no connection,
            // results already in it stay there.
            GlobalApp.Arr_QuickSearch_Result.clear();
            new QuickSearchDiamond(Diamond_QuickSearch_Result.this, this).execute(String.valueOf(pno));
        }
        Result_List.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Example: firstVisibleItem 12 and visibleItemCount 8 give lastItem 20, which
                // equals totalItemCount 20, the end of the list. With TOTAL_RECORD "55", a fetch
                // starts at pno 21 and preLast becomes 20, so later callbacks at that same end do
                // nothing until the list grows.
                final int lastItem = firstVisibleItem + visibleItemCount;
                if (preLast != lastItem)
                {
                    if (lastItem == totalItemCount)
                    {
                        // Paging stops once the shown count equals TOTAL_RECORD. TOTAL_RECORD must
                        // hold a decimal integer, or Integer.valueOf throws NumberFormatException.
                        if (totalItemCount != Integer.valueOf(GlobalApp.TOTAL_RECORD))
                        {
                            pno = GlobalApp.Arr_QuickSearch_Result.size() + 1;
                            new QuickSearchDiamond(Diamond_QuickSearch_Result.this, Diamond_QuickSearch_Result.this).execute(String.valueOf(pno));
                            preLast = lastItem;
                        }
                    }
                }

            }
        });
        Result_Grid_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Same paging rule as the list view, and it shares pno and preLast with it.
                final int lastItem = firstVisibleItem + visibleItemCount;
                if (preLast != lastItem)
                {
                    if (lastItem == totalItemCount)
                    {
                        if (totalItemCount != Integer.valueOf(GlobalApp.TOTAL_RECORD))
                        {
                            pno = GlobalApp.Arr_QuickSearch_Result.size() + 1;
                            new QuickSearchDiamond(Diamond_QuickSearch_Result.this, Diamond_QuickSearch_Result.this).execute(String.valueOf(pno));
                            preLast = lastItem;
                        }
                    }
                }

            }
        });
        // Only one of the two toggle icons is visible at a time, and each click swaps them along
        // with the views. Nothing happens until results are loaded.
        btn_GridView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (GlobalApp.Arr_QuickSearch_Result.size() != 0) {
                    btn_ListView.setVisibility(View.VISIBLE);
                    btn_GridView.setVisibility(View.GONE);
                    Result_Grid.setVisibility(View.VISIBLE);
                    Result_List.setVisibility(View.GONE);
                    Result_Grid_list.invalidateViews();
                    // An IsFancy of "0" shows the white-colour grid header; any other value shows
                    // the fancy-colour one.
                    if (Url_Content.IsFancy.equals("0")) {
                        Gride_white_clr.setVisibility(View.VISIBLE);
                    } else {
                        Gride_fancy_clr.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        btn_ListView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (GlobalApp.Arr_QuickSearch_Result.size() != 0) {
                    btn_ListView.setVisibility(View.GONE);
                    btn_GridView.setVisibility(View.VISIBLE);
                    Result_Grid.setVisibility(View.GONE);
                    Result_List.setVisibility(View.VISIBLE);
                    Result_List.invalidateViews();
                }
            }
        });
        chk_select_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks every loaded stone, not only the visible rows. Both views are invalidated
                // so their rows redraw from result_check, and the totals are recomputed over the
                // new selection.
                if (chk_select_all.isChecked()) {
                    for (int i = 0; i < GlobalApp.Arr_QuickSearch_Result.size(); i++) {
                        result_check.put(GlobalApp.Arr_QuickSearch_Result.get(i).getStone_id(), true);

                    }
                    select_counter = GlobalApp.Arr_QuickSearch_Result.size();
                    Result_Grid_list.invalidateViews();
                    Result_List.invalidateViews();
                    GlobalApp.Calculate_Summary(GlobalApp.Arr_QuickSearch_Result, result_check, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt);//With Selection

                } else {
                    for (int i = 0; i < GlobalApp.Arr_QuickSearch_Result.size(); i++) {
                        result_check.put(GlobalApp.Arr_QuickSearch_Result.get(i).getStone_id(), false);

                    }
                    select_counter = 0;
                    Result_Grid_list.invalidateViews();
                    Result_List.invalidateViews();
                    GlobalApp.Calculate_Summary(GlobalApp.Arr_QuickSearch_Result, result_check, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt);//NoSelection
                }
            }
        });
        btn_AddToCart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (GlobalApp.Arr_QuickSearch_Result.size() != 0) {
                    // GlobalApp.Selected_Stone builds the selection from result_check. An empty
                    // string means nothing is checked, so only the warning is shown.
                    Selected_Stone = GlobalApp.Selected_Stone(Diamond_QuickSearch_Result.this, GlobalApp.Arr_QuickSearch_Result, result_check);
                    if (Selected_Stone.length() != 0) {
                        Conform_Dialog Cart = new Conform_Dialog(Diamond_QuickSearch_Result.this, GlobalApp.Add_To_Cart, Selected_Stone, "Cart");
                    } else {
                        Ok_Dialog dialog_ok = new Ok_Dialog(Diamond_QuickSearch_Result.this, GlobalApp.Add_To_Cart_Null);
                    }
                }
            }
        });
        btn_ViewRequest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the cart, an empty selection is not blocked here. ViewRequest receives
                // Selected_Stone as it is, together with pno.
                if (GlobalApp.Arr_QuickSearch_Result.size() > 0) {
                    Selected_Stone = GlobalApp.Selected_Stone(Diamond_QuickSearch_Result.this, GlobalApp.Arr_QuickSearch_Result, result_check);
                    ViewRequest request = new ViewRequest(Diamond_QuickSearch_Result.this, GlobalApp.Arr_QuickSearch_Result, result_check, pno, Selected_Stone);
                }

            }
        });
    }

    @Override
    public void onTaskShowResult() {
        if (GlobalApp.Arr_QuickSearch_Result.size() != 0) {
            SubTitle.setVisibility(View.VISIBLE);
            // For example, 40 loaded of TOTAL_RECORD 55 reads "Total 40 out of 55".
            SubTitle.setText("Total " + GlobalApp.Arr_QuickSearch_Result.size() + " out of " + GlobalApp.TOTAL_RECORD);
            if (pno == 1) {
                currentPosition = 0;
                pos = 0;
            } else {
                currentPosition = Result_List.getFirstVisiblePosition();
                pos = Result_Grid_list.getFirstVisiblePosition();
            }
            resultAdapter = new Result_Adapter(Diamond_QuickSearch_Result.this, GlobalApp.Arr_QuickSearch_Result, result_check, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt, "QuickSearch");
            Result_List.setAdapter(resultAdapter);
            resultGridAdapter = new Result_Grid_Adapter(Diamond_QuickSearch_Result.this, GlobalApp.Arr_QuickSearch_Result, result_check, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt, "QuickSearch");
            Result_Grid_list.setAdapter(resultGridAdapter);
            Result_List.setSelectionFromTop(currentPosition, 0);
            Result_Grid_list.setSelectionFromTop(pos, 0);
        } else {
            SubTitle.setVisibility(View.GONE);
        }
    }

    public void findViewById() {
        Result_List = (ListView) findViewById(R.id.listview_result);
        Result_Grid_list = (ListView) findViewById(R.id.list_result_grid);
        chk_select_all = (CheckBox) findViewById(R.id.select_all);
        btn_AddToCart = (Button) findViewById(R.id.btn_add_to_cart);
        btn_ViewRequest = (Button) findViewById(R.id.btn_send_request);
        btn_GridView = (ImageView) findViewById(R.id.show_grid);
        btn_ListView = (ImageView) findViewById(R.id.show_list);
        Result_Grid = (LinearLayout) findViewById(R.id.grid_view_lout);
        Gride_fancy_clr = (LinearLayout) findViewById(R.id.white_facy_clr);
        Gride_white_clr = (LinearLayout) findViewById(R.id.white_stone_clr);
        txt_tot_pcs = (TextView) findViewById(R.id.txt_pcs);
        txt_tot_cts = (TextView) findViewById(R.id.txt_cts);
        txt_tot_rap = (TextView) findViewById(R.id.txt_rap);
        txt_tot_disc = (TextView) findViewById(R.id.txt_disc);
        txt_tot_price = (TextView) findViewById(R.id.txt_price);
        txt_tot_amt = (TextView) findViewById(R.id.txt_amt);
    }

    /**
     * Clears Url_Content's parameters, then restarts paging from record 1 with the selection,
     * summary and select-all box cleared. The list is cleared and fetched again only when a
     * connection is available.
     */
    public void Do_ResetAll() {
        Url_Content.ClearParameters();
        pno = 1;
        preLast = 0;
        currentPosition = 0;
        pos = 0;
        result_check.clear();
        SubTitle.setVisibility(View.GONE);
        chk_select_all.setChecked(false);
        Summary_Reset();
        if (GlobalApp.checkInternetConnection(this)) {
            GlobalApp.Arr_QuickSearch_Result.clear();
            new QuickSearchDiamond(Diamond_QuickSearch_Result.this, this).execute(String.valueOf(pno));
        }
    }

    /**
     * Adapters are only built once onTaskShowResult has shown a non-empty result, so each is
     * refreshed only when it exists.
     */
    public void ClearSelection() {
        ResetChechState();
        Summary_Reset();
        chk_select_all.setChecked(false);
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
        if (resultGridAdapter != null) {
            resultGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Another instance may already have replaced the static checkbox with its own. Comparing
        // the context makes sure only this activity's reference is dropped.
        if (chk_select_all != null && chk_select_all.getContext() == this) {
            chk_select_all = null;
        }
        super.onDestroy();
    }

    /**
     * Sets every loaded stone id to false instead of clearing the map, so result_check keeps one
     * entry per loaded stone.
     */
    public void ResetChechState() {
        for (int i = 0; i < GlobalApp.Arr_QuickSearch_Result.size(); i++) {
            result_check.put(GlobalApp.Arr_QuickSearch_Result.get(i).getStone_id(), false);
        }
    }

    /**
     * The piece count resets to a whole number; carats, rap, discount, price and amount reset to
     * two decimals.
     */
    public void Summary_Reset() {
        txt_tot_pcs.setText("0");
        txt_tot_cts.setText("0.00");
        txt_tot_disc.setText("0.00");
        txt_tot_price.setText("0.00");
        txt_tot_amt.setText("0.00");
        txt_tot_rap.setText("0.00");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.quick_serch_optionmenu, menu);
        // Each menu item gets the app font through GlobalApp.applyFontToMenuItem.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            GlobalApp.applyFontToMenuItem(mi, Diamond_QuickSearch_Result.this);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // Excel, PDF and email each open Selection_Dialog with the quick-search page type and
            // a format string. While no results are loaded they do nothing but still consume the
            // click.
            case R.id.menu_excel:
                if (GlobalApp.Arr_QuickSearch_Result.size() > 0) {
                    Selection_Dialog selection_dialog = new Selection_Dialog(Diamond_QuickSearch_Result.this, GlobalApp.Arr_QuickSearch_Result, result_check, pno, Enum_Hvk.Page_Type.Result_Stone_QuickSearch, "EXCEL");
                }
                return true;
            case R.id.menu_pdf:
                if (GlobalApp.Arr_QuickSearch_Result.size() > 0) {
                    Selection_Dialog selection_dialog = new Selection_Dialog(Diamond_QuickSearch_Result.this, GlobalApp.Arr_QuickSearch_Result, result_check, pno, Enum_Hvk.Page_Type.Result_Stone_QuickSearch, "PDF");
                }
                return true;
            case R.id.menu_email:
                if (GlobalApp.Arr_QuickSearch_Result.size() > 0) {
                    Selection_Dialog selection_dialog = new Selection_Dialog(Diamond_QuickSearch_Result.this, GlobalApp.Arr_QuickSearch_Result, result_check, pno, Enum_Hvk.Page_Type.Result_Stone_QuickSearch, "Email");
                }
                return true;

            case R.id.menu_share:
                if (GlobalApp.Arr_QuickSearch_Result.size() > 0) {
                    // Sharing needs at least one checked stone; with none, the Share_Null message
                    // is shown instead.
                    Selected_Stone = GlobalApp.Selected_Stone(Diamond_QuickSearch_Result.this, GlobalApp.Arr_QuickSearch_Result, result_check);
                    if (Selected_Stone.length() != 0) {
                        Sharing_Dialog sharing_dialog = new Sharing_Dialog(Diamond_QuickSearch_Result.this, GlobalApp.Arr_QuickSearch_Result, result_check);
                    } else {
                        Ok_Dialog dialog_ok = new Ok_Dialog(Diamond_QuickSearch_Result.this, GlobalApp.Share_Null);
                    }

                }
                return true;
            case R.id.menu_clear_selection:
                // Unlike Do_ResetAll, this keeps the loaded results and paging state and clears
                // only the selection.
                ClearSelection();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
