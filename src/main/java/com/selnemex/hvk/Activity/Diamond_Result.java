/*
 * Shows paged diamond search results in two interchangeable views, a row list and a grid, both fed
 * from the shared GlobalApp.Arr_Result_List. onCreate starts a Search_Diamond task for the first
 * batch. Each time the task reports back through onTaskShowResult, new adapters are bound to that
 * list and the scroll position is kept. Scrolling to the last loaded row in either view requests
 * the next batch. Checked stones are tracked in result_check by stone id. The select-all box, the
 * buttons and the menu read that map to total, export, share, request, add to cart or order the
 * chosen stones.
 */
package com.selnemex.hvk.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.hvk.Adapter.Result_Adapter;
import com.selnemex.hvk.Adapter.Result_Grid_Adapter;
import com.selnemex.hvk.AsyncTask.Search_Diamond;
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

public class Diamond_Result extends AppCompatActivity implements GlobalApp.OnTaskShowResult
{
    private TextView actionbar_Title;
    LinearLayout Gride_fancy_clr, Gride_white_clr;
    LinearLayout Result_Grid;
    /**
     * pno holds the row offset sent with each search, starting at 1. preLast remembers the
     * lastItem value that already triggered a load; both scroll listeners share it.
     */
    public int pno = 1, preLast = 0;
    public TextView SubTitle, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt;
    public ListView Result_List, Result_Grid_list;
    /**
     * First visible rows of the list and grid views. They are read before the adapters are
     * replaced, so the user stays in place after more rows load.
     */
    public int pos, currentPosition;
    /**
     * Checked state per stone id. The same map is handed to both adapters, the summary calculation
     * and every dialog, so a change made in one place is seen by all of them.
     */
    public Map<String, Boolean> result_check = new HashMap<String, Boolean>();
    /**
     * Static, so the count is shared by every instance of this screen and outlives it. Select-all
     * sets it to the full loaded count; clearing or resetting sets it to zero.
     */
    public static int select_counter = 0;
    Result_Adapter resultAdapter;
    Result_Grid_Adapter resultGridAdapter;
    ImageView btn_GridView, btn_ListView;
    public static CheckBox chk_select_all;
    Button btn_ViewRequest, btn_Place_order, btn_AddToCart, btn_AddRequest;
    /**
     * Selected_Stone holds the string built by GlobalApp.Selected_Stone for the latest action, and
     * the handlers treat an empty string as no selection. getNewArrival stays empty unless the
     * launching intent carried a non-empty NewArrival extra.
     */
    String Selected_Stone = "", getNewArrival = "";
    TextView txt_SellerName, txt_CompName, txt_CustomerNmae, txt_OfficeTime;
    EditText edt_Date, edt_Remark;
    public static String getTime = "", getDate = "";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_result);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The stock title is hidden. A custom action bar view carries the title and the
        // result-count subtitle that onTaskShowResult fills in.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        View view = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView) view.findViewById(R.id.txt_title);
        SubTitle = (TextView) view.findViewById(R.id.txt_sub_title);
        actionbar_Title.setText("Search Result");
        getSupportActionBar().setCustomView(view);

        // Views must be bound before the listeners below are attached, or those calls would hit
        // null fields.
        findViewById();

        try
        {
            // getStringExtra returns null when the extra is absent, so equals throws here. The
            // catch then leaves getNewArrival as the empty string, which every search sends as
            // "no".
            if (!getIntent().getStringExtra("NewArrival").equals(""))
            {
                getNewArrival = getIntent().getStringExtra("NewArrival");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (GlobalApp.checkInternetConnection(this))
        {
            // The shared list is emptied before the first request so rows from an earlier search
            // are not shown under this one. Without a connection no request is made and the screen
            // stays empty.
            GlobalApp.Arr_Result_List.clear();
            new Search_Diamond(this, this).execute(String.valueOf(pno), getNewArrival.equals("") ? "no" : getNewArrival);
        }


        // A message left in GlobalApp.RemoveMessage is shown once and then cleared so it does not
        // appear on the next visit.
        if (!GlobalApp.RemoveMessage.equalsIgnoreCase(""))
        {
            new Ok_Dialog(this, GlobalApp.RemoveMessage);
            GlobalApp.RemoveMessage = "";
        }


        Result_List.setOnScrollListener(new ListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Load the next page once the last row becomes visible.
                final int lastItem = firstVisibleItem + visibleItemCount;
                if (preLast != lastItem)
                {//to avoid multiple calls for last item
                    // Example: first visible row 12, 8 rows visible, 20 loaded and a total of 50
                    // gives lastItem 20. That equals the loaded count and is below the total, so a
                    // request starts and preLast becomes 20. Later scroll events ending at row 20
                    // are ignored until more rows arrive. Once the loaded count equals
                    // TOTAL_RECORD, no more requests are sent.
                    if (lastItem == totalItemCount && totalItemCount != Integer.valueOf(GlobalApp.TOTAL_RECORD))
                    {
                        // The offset is one past the rows already held, so with 20 loaded the next
                        // request starts from row 21. pno therefore counts rows, not pages.
                        pno = GlobalApp.Arr_Result_List.size() + 1;
                        new Search_Diamond(Diamond_Result.this, Diamond_Result.this).execute(String.valueOf(pno), getNewArrival.equals("") ? "no" : getNewArrival);
                        preLast = lastItem;
                    }
                }
            }
        });


        // Same paging rule as the row list, sharing preLast and pno, so a load started from one
        // view is not repeated by the other for the same lastItem.
        Result_Grid_list.setOnScrollListener(new ListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Load the next page once the last row becomes visible.
                final int lastItem = firstVisibleItem + visibleItemCount;
                if (preLast != lastItem)
                {//to avoid multiple calls for last item
                    if (lastItem == totalItemCount && totalItemCount != Integer.valueOf(GlobalApp.TOTAL_RECORD))
                    {
                        pno = GlobalApp.Arr_Result_List.size() + 1;
                        new Search_Diamond(Diamond_Result.this, Diamond_Result.this).execute(String.valueOf(pno), getNewArrival.equals("") ? "no" : getNewArrival);
                        preLast = lastItem;
                    }
                }
            }
        });


        btn_GridView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Switching views is ignored while nothing is loaded. The grid header depends on
                // Url_Content.IsFancy: "0" shows the white-colour header, and any other value
                // shows the fancy-colour one.
                if (GlobalApp.Arr_Result_List.size() != 0)
                {
                    btn_ListView.setVisibility(View.VISIBLE);
                    btn_GridView.setVisibility(View.GONE);
                    Result_Grid.setVisibility(View.VISIBLE);
                    Result_List.setVisibility(View.GONE);
                    // invalidateViews redraws the existing rows so they reflect checks made while
                    // the other view was showing.
                    Result_Grid_list.invalidateViews();

                    if (Url_Content.IsFancy.equals("0"))
                        Gride_white_clr.setVisibility(View.VISIBLE);
                    else
                        Gride_fancy_clr.setVisibility(View.VISIBLE);
                }
            }
        });


        btn_ListView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (GlobalApp.Arr_Result_List.size() != 0)
                {
                    btn_ListView.setVisibility(View.GONE);
                    btn_GridView.setVisibility(View.VISIBLE);
                    Result_Grid.setVisibility(View.GONE);
                    Result_List.setVisibility(View.VISIBLE);
                    Result_List.invalidateViews();
                }
            }
        });


        chk_select_all.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checking the box marks every loaded stone true in result_check; unchecking marks
                // them false. Either way both views redraw and the summary totals are recomputed
                // from the map. Rows loaded after this click get no entry from it.
                if (chk_select_all.isChecked())
                {
                    for (int i = 0; i < GlobalApp.Arr_Result_List.size(); i++)
                    {
                        result_check.put(GlobalApp.Arr_Result_List.get(i).getStone_id(), true);
                    }
                    Diamond_Result.select_counter = GlobalApp.Arr_Result_List.size();
                    Result_Grid_list.invalidateViews();
                    Result_List.invalidateViews();
                    GlobalApp.Calculate_Summary(GlobalApp.Arr_Result_List, result_check, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt);
                }
                else
                {
                    for (int i = 0; i < GlobalApp.Arr_Result_List.size(); i++)
                    {
                        result_check.put(GlobalApp.Arr_Result_List.get(i).getStone_id(), false);
                    }
                    Diamond_Result.select_counter = 0;
                    Result_Grid_list.invalidateViews();
                    Result_List.invalidateViews();
                    GlobalApp.Calculate_Summary(GlobalApp.Arr_Result_List, result_check, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt);
                }


            }
        });


        btn_AddToCart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (GlobalApp.Arr_Result_List.size() != 0)
                {
                    // The selection string is built from the checked stones. An empty one shows
                    // the Add_To_Cart_Null message instead of the confirmation dialog.
                    Selected_Stone = GlobalApp.Selected_Stone(Diamond_Result.this, GlobalApp.Arr_Result_List, result_check);
                    if (Selected_Stone.length() != 0)
                    {
                        new Conform_Dialog(Diamond_Result.this, GlobalApp.Add_To_Cart, Selected_Stone, "Cart");
                    }
                    else
                    {
                        new Ok_Dialog(Diamond_Result.this, GlobalApp.Add_To_Cart_Null);
                    }
                }
            }
        });


        btn_ViewRequest.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (GlobalApp.Arr_Result_List.size() > 0)
                {
                    Selected_Stone = GlobalApp.Selected_Stone(Diamond_Result.this, GlobalApp.Arr_Result_List, result_check);
                    // ViewRequest receives the list, the check map, the current offset and the
                    // selection string, whether or not that string is empty.
                    new ViewRequest(Diamond_Result.this, GlobalApp.Arr_Result_List, result_check, pno, Selected_Stone);
                }
            }
        });

        btn_Place_order.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (GlobalApp.Arr_Result_List.size() != 0)
                {
                    Selected_Stone = GlobalApp.Selected_Stone(Diamond_Result.this, GlobalApp.Arr_Result_List, result_check);
                    // The checked stones are handed to GlobalApp.AddStonePlaceOrder before the
                    // selection string is tested for emptiness.
                    GlobalApp.AddStonePlaceOrder(GlobalApp.Arr_Result_List, result_check);

                    if (Selected_Stone.length() != 0)
                    {
                        // Calls the local method below, not the Conform_Dialog class used for the
                        // cart.
                        Conform_Dialog(GlobalApp.PlaceOrder_MSG, Selected_Stone);
                    }
                    else
                    {
                        new Ok_Dialog(Diamond_Result.this, GlobalApp.Place_Null);
                    }
                }
            }
        });

    }

    /**
     * Asks for confirmation, with the given message as a custom title. The dialog cannot be
     * cancelled by back or an outside tap, so the user must answer. Yes opens OrderConfirmation
     * with the selection string under STONE_ID; No only closes the dialog.
     */
    public void Conform_Dialog(String message, final String StoneID)
    {
        View v = getLayoutInflater().inflate(R.layout.ok_dialog_msg, null);
        TextView title = (TextView) v.findViewById(R.id.txt_msg);
        title.setText(message);

        new AlertDialog.Builder(this)
                .setCustomTitle(v)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        startActivity(new Intent(Diamond_Result.this, OrderConfirmation.class)
                                .putExtra("STONE_ID", StoneID));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Result callback of GlobalApp.OnTaskShowResult; this activity is passed as that listener to
     * every Search_Diamond it starts. The subtitle shows loaded versus total rows, e.g. "Total 40
     * out of 120". Both adapters are recreated over the same shared list each time. A new adapter
     * does not keep the old scroll position, so the first visible rows are read first and restored
     * afterwards; for the first request they are forced to 0.
     */
    @Override
    public void onTaskShowResult()
    {
        if (GlobalApp.Arr_Result_List.size() != 0)
        {
            SubTitle.setVisibility(View.VISIBLE);
            SubTitle.setText("Total " + GlobalApp.Arr_Result_List.size() + " out of "
                    + GlobalApp.TOTAL_RECORD);
            if (pno == 1)
            {
                currentPosition = 0;
                pos = 0;
            }
            else
            {
                currentPosition = Result_List.getFirstVisiblePosition();
                pos = Result_Grid_list.getFirstVisiblePosition();
            }

            resultAdapter = new Result_Adapter(this, GlobalApp.Arr_Result_List, result_check, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt, "StoneSearch");
            Result_List.setAdapter(resultAdapter);

            resultGridAdapter = new Result_Grid_Adapter(this, GlobalApp.Arr_Result_List, result_check, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt, "StoneSearch");
            Result_Grid_list.setAdapter(resultGridAdapter);

            Result_List.setSelectionFromTop(currentPosition, 0);
            Result_Grid_list.setSelectionFromTop(pos, 0);
        }
        else
        {
            // With no rows the subtitle is hidden and any adapters bound earlier stay in place.
            SubTitle.setVisibility(View.GONE);
        }
    }


    /**
     * Binds every view field used by the listeners and summary methods. It must run after
     * setContentView and before any of them.
     */
    public void findViewById()
    {
        Result_List = (ListView) findViewById(R.id.listview_result);
        Result_Grid_list = (ListView) findViewById(R.id.list_result_grid);

        chk_select_all = (CheckBox) findViewById(R.id.select_all);
        btn_AddToCart = (Button) findViewById(R.id.btn_add_to_cart);
        btn_ViewRequest = (Button) findViewById(R.id.btn_send_request);
        btn_Place_order = (Button) findViewById(R.id.btn_place_order);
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
     * Starts the search over. Filter parameters are cleared through Url_Content.ClearParameters,
     * paging and scroll state return to the first request, all checks and totals are dropped, and
     * rows are fetched again from row 1. preLast must go back to 0, or a scroll ending at the same
     * row count as before would not load the next batch.
     */
    public void Do_ResetAll()
    {
        Url_Content.ClearParameters();
        pno = 1;
        preLast = 0;
        currentPosition = 0;
        pos = 0;
        result_check.clear();
        Diamond_Result.select_counter = 0;
        SubTitle.setVisibility(View.GONE);
        chk_select_all.setChecked(false);
        Summary_Reset();

        if (GlobalApp.checkInternetConnection(this))
        {
            GlobalApp.Arr_Result_List.clear();
            new Search_Diamond(this, this).execute(String.valueOf(pno), getNewArrival.equals("") ? "no" : getNewArrival);
        }

    }

    public void ClearSelection()
    {
        // Unlike Do_ResetAll, the map is not cleared and the loaded rows stay; each loaded stone
        // is only set to false.
        ResetChechState();
        Diamond_Result.select_counter = 0;
        Summary_Reset();
        chk_select_all.setChecked(false);
        // Adapters exist only after a search has returned results
        if (resultAdapter != null)
            resultAdapter.notifyDataSetChanged();
        if (resultGridAdapter != null)
            resultGridAdapter.notifyDataSetChanged();
    }

    /**
     * Marks each loaded stone unchecked while keeping its key in result_check.
     */
    public void ResetChechState()
    {
        for (int i = 0; i < GlobalApp.Arr_Result_List.size(); i++)
        {
            result_check.put(GlobalApp.Arr_Result_List.get(i).getStone_id(), false);
        }
    }

    /**
     * Zeroes the summary figures. The piece count is written as a whole number and the other
     * totals with two decimals.
     */
    public void Summary_Reset()
    {
        txt_tot_pcs.setText("0");
        txt_tot_cts.setText("0.00");
        txt_tot_disc.setText("0.00");
        txt_tot_price.setText("0.00");
        txt_tot_amt.setText("0.00");
        txt_tot_rap.setText("0.00");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.result_option_menu, menu);
        // Each inflated item gets the app font through GlobalApp.applyFontToMenuItem.
        for (int i = 0; i < menu.size(); i++)
        {
            MenuItem item = menu.getItem(i);
            GlobalApp.applyFontToMenuItem(item, this);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean status = false;
        switch (item.getItemId())
        {
            // Each export choice opens Selection_Dialog with the same list, checks, offset and
            // page type, differing only in the format label. The item counts as handled even when
            // the list is empty and nothing opens.
            case R.id.menu_excel:
                if (GlobalApp.Arr_Result_List.size() > 0)
                {
                    new Selection_Dialog(this, GlobalApp.Arr_Result_List, result_check, pno, Enum_Hvk.Page_Type.Result_Stone_Search, "EXCEL");
                }
                status = true;
                break;

            case R.id.menu_pdf:
                if (GlobalApp.Arr_Result_List.size() > 0)
                {
                    new Selection_Dialog(this, GlobalApp.Arr_Result_List, result_check, pno, Enum_Hvk.Page_Type.Result_Stone_Search, "PDF");
                }
                status = true;
                break;

            case R.id.menu_email:
                if (GlobalApp.Arr_Result_List.size() > 0)
                {
                    new Selection_Dialog(this, GlobalApp.Arr_Result_List, result_check, pno, Enum_Hvk.Page_Type.Result_Stone_Search, "Email");
                }
                status = true;
                break;

            case R.id.menu_share:
                if (GlobalApp.Arr_Result_List.size() > 0)
                {
                    // Sharing needs at least one checked stone; otherwise the Share_Null message
                    // is shown.
                    Selected_Stone = GlobalApp.Selected_Stone(this, GlobalApp.Arr_Result_List, result_check);

                    if (Selected_Stone.length() != 0)
                    {
                        new Sharing_Dialog(this, GlobalApp.Arr_Result_List, result_check);
                    }
                    else
                    {
                        new Ok_Dialog(this, GlobalApp.Share_Null);
                    }
                }
                status = true;
                break;

            case R.id.menu_clear_selection:
                ClearSelection();
                status = true;
                break;

            case R.id.menu_reset:
                Do_ResetAll();
                status = true;
                break;

            // The action bar up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                status = true;
                break;

            default:
                status = super.onOptionsItemSelected(item);
                break;
        }
        return status;
    }


}
