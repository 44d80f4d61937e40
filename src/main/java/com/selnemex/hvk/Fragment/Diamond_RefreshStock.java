/*
 * Shows a stock summary screen of six list sections, each filled from a static list on GlobalApp
 * that is shared beyond this fragment. onCreateView sets a custom action bar title and caches the
 * views. If the device is online it also clears all six lists and starts GetRefreshStockList,
 * passing this fragment as the listener whose OnTaskGetRefreshStock reads the lists back into
 * adapters. A pull-to-refresh goes through onRefresh, then a one-second delay, then the handler,
 * which repeats the same clear-and-fetch and stops the spinner a second later.
 */
package com.selnemex.hvk.Fragment;

import android.app.Fragment;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnemex.hvk.Adapter.ConsigmentAdapter;
import com.selnemex.hvk.Adapter.DailySales_Adapter;
import com.selnemex.hvk.Adapter.LabInfo_Adapter;
import com.selnemex.hvk.Adapter.NonStockValueAdapter;
import com.selnemex.hvk.Adapter.UpdateSales_Adapter;
import com.selnemex.hvk.AsyncTask.GetRefreshStockList;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

public class Diamond_RefreshStock extends Fragment implements GlobalApp.OnTaskGetRefreshStock, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Root of the inflated layout; FindViewById reads every other view from it, so it must be
     * assigned first.
     */
    View view;
    /**
     * Horizontal scrollers around four of the tables; the touch listeners installed in the
     * callback use them to settle which scroller keeps a gesture.
     */
    HorizontalScrollView Scr_Hrn_UpdateSales, Scr_Hrn_Consignment, Scr_Hrn_DailySales, Scr_Hrn_LabInfo;
    ScrollView Scr_View;
    ListView list_update_sales, list_daily_sales, list_consi_issue, list_lab_info, list_non_value_stock,list_non_value_stock_hold;

    UpdateSales_Adapter updateSales_adapter;
    DailySales_Adapter dailySales_adapter;
    ConsigmentAdapter consigmentAdapter;
    LabInfo_Adapter labInfo_adapter;
    NonStockValueAdapter nonStockValueAdapter,nonStockValueAdapterHold;

    /**
     * Total views are not filled here; they are handed to the daily and consignment adapters at
     * bind time.
     */
    TextView txt_daily_pcs, txt_daily_cts, txt_daily_amt;
    TextView txt_issue_pcs, txt_issue_cts, txt_issue_amt;

    TextView txt_return_pcs, txt_return_cts, txt_return_amt;
    TextView txt_final_return_pcs, txt_final_return_cts, txt_final_return_amt;
    TextView Txt_Non_Stock,Txt_Non_Stock_Hold;
    private TextView actionbar_Title;
    private SwipeRefreshLayout SwipeView;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_refresh_stock, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because the action bar, not a view group, takes ownership of
        // this view through setCustomView.
        View customView = layoutInflater.inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView) customView
                .findViewById(R.id.txt_title);
        actionbar_Title.setText("Refresh Stock");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(customView);


        // Has to run before the fetch and before SwipeView is used below, since both the callback
        // and the listener setup read the cached fields.
        FindViewById();
        // When offline, no fetch starts, the callback never runs and the sections keep their
        // layout defaults.
        if (GlobalApp.checkInternetConnection(getActivity())) {
            // Clearing first means the callback only sees rows from this load, not rows left from
            // an earlier one.
            GlobalApp.Arr_UpdateSalesList.clear();
            GlobalApp.Arr_DailySalesList.clear();
            GlobalApp.Arr_ConsignmentIssueList.clear();
            GlobalApp.Arr_LabInfoList.clear();
            GlobalApp.Arr_NonStockValueList.clear();
            GlobalApp.Arr_NonStockValueListHold.clear();
            // This fragment is passed as the OnTaskGetRefreshStock listener, so the task's result
            // arrives in OnTaskGetRefreshStock below.
            new GetRefreshStockList(getActivity(), this).execute();
        }
        SwipeView.setOnRefreshListener(this);

        SwipeView.setColorSchemeColors(Color.GRAY, Color.GREEN, Color.BLUE,
                Color.RED, Color.CYAN);
        // SwipeRefreshLayout measures this distance in pixels, so a short pull of 20 px is enough
        // to fire onRefresh.
        SwipeView.setDistanceToTriggerSync(20);
        SwipeView.setSize(SwipeRefreshLayout.DEFAULT);// LARGE also can be used
        return view;
    }

    /**
     * Looks up and caches every view the callback and refresh code touch; view must already be
     * inflated.
     */
    public void FindViewById() {
        txt_daily_pcs = (TextView) view.findViewById(R.id.txt_daily_pcs);
        txt_daily_cts = (TextView) view.findViewById(R.id.txt_daily_cts);
        txt_daily_amt = (TextView) view.findViewById(R.id.txt_daily_amt);
        txt_issue_pcs = (TextView) view.findViewById(R.id.txt_issue_pcs);
        txt_issue_cts = (TextView) view.findViewById(R.id.txt_issue_cts);
        txt_issue_amt = (TextView) view.findViewById(R.id.txt_issue_amt);
        // The id pairing is crossed: txt_return_* hold the txt_total_* views and
        // txt_final_return_* hold the txt_return_* views, and they reach ConsigmentAdapter in that
        // order.
        txt_return_pcs = (TextView) view.findViewById(R.id.txt_total_pcs);
        txt_return_cts = (TextView) view.findViewById(R.id.txt_total_cts);
        txt_return_amt = (TextView) view.findViewById(R.id.txt_total_amt);
        txt_final_return_pcs = (TextView) view.findViewById(R.id.txt_return_pcs);
        txt_final_return_cts = (TextView) view.findViewById(R.id.txt_return_cts);
        txt_final_return_amt = (TextView) view.findViewById(R.id.txt_return_amt);


        list_update_sales = (ListView) view.findViewById(R.id.list_update_sales);
        list_daily_sales = (ListView) view.findViewById(R.id.list_daily_sales);
        list_consi_issue = (ListView) view.findViewById(R.id.list_consi_issue);
        list_lab_info = (ListView) view.findViewById(R.id.list_lab_info);
        list_non_value_stock = (ListView) view.findViewById(R.id.list_non_value_stock);
        list_non_value_stock_hold = (ListView) view.findViewById(R.id.list_non_value_stock_hold);

        Scr_View = (ScrollView) view.findViewById(R.id.Scr_View);
        Scr_Hrn_UpdateSales = (HorizontalScrollView) view.findViewById(R.id.Scr_Hrn_UpdateSales);
        Scr_Hrn_DailySales = (HorizontalScrollView) view.findViewById(R.id.Scr_Hrn_DailySales);
        Scr_Hrn_Consignment = (HorizontalScrollView) view.findViewById(R.id.Scr_Hrn_Consignment);
        Scr_Hrn_LabInfo = (HorizontalScrollView) view.findViewById(R.id.Scr_Hrn_LabInfo);

        Txt_Non_Stock = (TextView) view.findViewById(R.id.Txt_Non_Stock);
        Txt_Non_Stock_Hold = (TextView) view.findViewById(R.id.Txt_Non_Stock_Hold);

        SwipeView = (SwipeRefreshLayout) view.findViewById(R.id.swipe_view);

    }


    /**
     * Runs after GetRefreshStockList finishes. It first installs nested-scroll touch handling when
     * a table is large, then binds each of the six sections to its shared list, showing sections
     * with rows and hiding empty ones.
     */
    @Override
    public void OnTaskGetRefreshStock() {
        // The touch handling is installed only when at least one of the four tables has six or
        // more rows. For example, update sales with 6 rows qualifies even if the other three are
        // empty, while four tables of 5 rows each do not.
        if (GlobalApp.Arr_UpdateSalesList.size() >= 6 || GlobalApp.Arr_DailySalesList.size() >= 6
                || GlobalApp.Arr_ConsignmentIssueList.size() >= 6 || GlobalApp.Arr_LabInfoList.size() >= 6) {
            // A touch on the outer ScrollView asks the parents of every horizontal scroller and
            // table not to intercept, so the gesture is not taken away mid-scroll.
            Scr_View.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {

// Disallow the touch request for parent scroll on touch of child view
                                                Scr_Hrn_UpdateSales.getParent().requestDisallowInterceptTouchEvent(true);
                                                list_update_sales.getParent().requestDisallowInterceptTouchEvent(true);

                                                Scr_Hrn_DailySales.getParent().requestDisallowInterceptTouchEvent(true);
                                                list_daily_sales.getParent().requestDisallowInterceptTouchEvent(true);

                                                Scr_Hrn_Consignment.getParent().requestDisallowInterceptTouchEvent(true);
                                                list_consi_issue.getParent().requestDisallowInterceptTouchEvent(true);

                                                Scr_Hrn_LabInfo.getParent().requestDisallowInterceptTouchEvent(true);
                                                list_lab_info.getParent().requestDisallowInterceptTouchEvent(true);

                                                // Returning false leaves the event unconsumed, so
                                                // the ScrollView still scrolls normally.
                                                return false;
                                            }
                                        }
            );

//================================Update Sales===============================================
            Scr_Hrn_UpdateSales.setOnTouchListener(new View.OnTouchListener() {
                // A touch on a horizontal scroller stops the outer scroll view's parent and the
                // table's parent from intercepting, so a sideways drag stays with this scroller;
                // the same pairing repeats for each section below.
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Scr_View.getParent().requestDisallowInterceptTouchEvent(true);
                    list_update_sales.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            // A touch on a table does the same for the outer scroll view and its own horizontal
            // scroller, so vertical scrolling inside the table is not stolen by either.
            list_update_sales.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Scr_View.getParent().requestDisallowInterceptTouchEvent(true);
                    Scr_Hrn_UpdateSales.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
//======================================Daily Sales============================================
            Scr_Hrn_DailySales.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Scr_View.getParent().requestDisallowInterceptTouchEvent(true);
                    list_daily_sales.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            list_daily_sales.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Scr_View.getParent().requestDisallowInterceptTouchEvent(true);
                    Scr_Hrn_DailySales.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
//================================Consignment Sales===============================================
            Scr_Hrn_Consignment.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Scr_View.getParent().requestDisallowInterceptTouchEvent(true);
                    list_consi_issue.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            list_consi_issue.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Scr_View.getParent().requestDisallowInterceptTouchEvent(true);
                    Scr_Hrn_Consignment.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
//================================Lab Info Sales===============================================
            Scr_Hrn_LabInfo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Scr_View.getParent().requestDisallowInterceptTouchEvent(true);
                    list_lab_info.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            list_lab_info.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Scr_View.getParent().requestDisallowInterceptTouchEvent(true);
                    Scr_Hrn_LabInfo.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        }
//========================Set Adapter===============================================
        if (GlobalApp.Arr_UpdateSalesList.size() != 0) {
            // A new adapter is built on every load, directly over the shared list rather than a
            // copy of it.
            updateSales_adapter = new UpdateSales_Adapter(getActivity(), GlobalApp.Arr_UpdateSalesList);
            list_update_sales.setAdapter(updateSales_adapter);
            list_update_sales.setVisibility(View.VISIBLE);

            // Asks for a fresh measure and layout now that the table has an adapter and its
            // visibility may have changed.
            list_update_sales.requestLayout();
        } else {
            list_update_sales.setVisibility(View.GONE);
        }
        if (GlobalApp.Arr_DailySalesList.size() != 0) {
            // The three daily total TextViews are passed in so the adapter works with them
            // alongside its rows.
            dailySales_adapter = new DailySales_Adapter(getActivity(), GlobalApp.Arr_DailySalesList, txt_daily_pcs, txt_daily_cts, txt_daily_amt);
            list_daily_sales.setAdapter(dailySales_adapter);
            list_daily_sales.setVisibility(View.VISIBLE);
            list_daily_sales.requestLayout();
        } else {
            list_daily_sales.setVisibility(View.GONE);
        }
        if (GlobalApp.Arr_ConsignmentIssueList.size() != 0) {
            // Receives nine TextViews in three groups of pieces, carats and amount: issue, then
            // the txt_total_* views, then the txt_return_* views.
            consigmentAdapter = new ConsigmentAdapter(getActivity(), GlobalApp.Arr_ConsignmentIssueList, txt_issue_pcs, txt_issue_cts, txt_issue_amt,
                    txt_return_pcs, txt_return_cts, txt_return_amt,
                    txt_final_return_pcs, txt_final_return_cts, txt_final_return_amt);
            list_consi_issue.setAdapter(consigmentAdapter);
            list_consi_issue.setVisibility(View.VISIBLE);
            list_consi_issue.requestLayout();
        } else {
            list_consi_issue.setVisibility(View.GONE);
        }
        if (GlobalApp.Arr_LabInfoList.size() != 0) {
            labInfo_adapter = new LabInfo_Adapter(getActivity(), GlobalApp.Arr_LabInfoList);
            list_lab_info.setAdapter(labInfo_adapter);
            list_lab_info.setVisibility(View.VISIBLE);
            list_lab_info.requestLayout();
        } else {
            list_lab_info.setVisibility(View.GONE);
        }

        // Like the four tables above, and also the heading, both are set VISIBLE here. A
        // section hidden by an empty load therefore shows again once rows return.
        if (GlobalApp.Arr_NonStockValueList.size() != 0) {
            Txt_Non_Stock.setVisibility(View.VISIBLE);
            list_non_value_stock.setVisibility(View.VISIBLE);
            // Fixes the height at 40 dp per row so that a list nested inside the scroll view shows
            // every row without scrolling on its own. For example, 3 rows gives 120 dp, which
            // dpToPx turns into pixels.
            list_non_value_stock.getLayoutParams().height = GlobalApp.dpToPx((GlobalApp.Arr_NonStockValueList.size()) * 40);
            // Logs pxToDp of the same rows*40 figure, treating it as pixels; for example, 3 rows
            // on a density of 2.0 logs 60.
            Log.e("DDDD",""+ pxToDp((GlobalApp.Arr_NonStockValueList.size()) * 40));
            // The empty third argument marks the plain stock list, while the hold list below
            // passes "Hold" to the same adapter class.
            nonStockValueAdapter = new NonStockValueAdapter(getActivity(), GlobalApp.Arr_NonStockValueList,"");
            list_non_value_stock.setAdapter(nonStockValueAdapter);
            list_non_value_stock.requestLayout();
        } else {
            Txt_Non_Stock.setVisibility(View.GONE);
            list_non_value_stock.setVisibility(View.GONE);
        }

        if (GlobalApp.Arr_NonStockValueListHold.size() != 0) {
            Txt_Non_Stock_Hold.setVisibility(View.VISIBLE);
            list_non_value_stock_hold.setVisibility(View.VISIBLE);
            // The same sizing of 40 dp per row applies to the hold list.
            list_non_value_stock_hold.getLayoutParams().height = GlobalApp.dpToPx((GlobalApp.Arr_NonStockValueListHold.size()) * 40);
            Log.e("DDDD",""+ pxToDp((GlobalApp.Arr_NonStockValueListHold.size()) * 40));
            nonStockValueAdapterHold = new NonStockValueAdapter(getActivity(), GlobalApp.Arr_NonStockValueListHold,"Hold");
            list_non_value_stock_hold.setAdapter(nonStockValueAdapterHold);
            list_non_value_stock_hold.requestLayout();



        } else {
            Txt_Non_Stock_Hold.setVisibility(View.GONE);
            list_non_value_stock_hold.setVisibility(View.GONE);
        }
    }

    /**
     * Divides by the system display density and truncates the result; for example, 100 px at a
     * density of 3.0 gives 33.
     */
    public static int pxToDp(int px)
    {
        // Resources.getSystem() reads the system-wide metrics, not the app's own configuration.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Pull-to-refresh entry point. It waits 1000 ms, then shows the spinner and sends message 0 to
     * handler, which does the actual reload.
     */
    @Override
    public void onRefresh() {
        SwipeView.postDelayed(new Runnable() {

                                  @Override
                                  public void run() {
                                      SwipeView.setRefreshing(true);
                                      handler.sendEmptyMessage(0);
                                  }
                              }, 1000
        );
    }


    /**
     * Flips on every refresh message; both handler branches clear the lists and start the fetch,
     * and differ only in their log tag and the value they store here.
     */
    boolean refreshToggle = true;

    /**
     * A Handler built without a Looper argument binds to the thread that constructs the fragment,
     * and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (refreshToggle) {
                refreshToggle = false;
                Log.e("refreshToggleF", String.valueOf(refreshToggle));
                // Offline pulls skip the fetch, but the spinner is still turned off below.
                if (GlobalApp.checkInternetConnection(getActivity())) {
                    GlobalApp.Arr_UpdateSalesList.clear();
                    GlobalApp.Arr_DailySalesList.clear();
                    GlobalApp.Arr_ConsignmentIssueList.clear();
                    GlobalApp.Arr_LabInfoList.clear();
                    GlobalApp.Arr_NonStockValueList.clear();
                    GlobalApp.Arr_NonStockValueListHold.clear();
                    new GetRefreshStockList(getActivity(), Diamond_RefreshStock.this).execute();
                }
            } else {
                Log.e("refreshToggleT", String.valueOf(refreshToggle));
                refreshToggle = true;
                if (GlobalApp.checkInternetConnection(getActivity())) {
                    GlobalApp.Arr_UpdateSalesList.clear();
                    GlobalApp.Arr_DailySalesList.clear();
                    GlobalApp.Arr_ConsignmentIssueList.clear();
                    GlobalApp.Arr_LabInfoList.clear();
                    GlobalApp.Arr_NonStockValueList.clear();
                    GlobalApp.Arr_NonStockValueListHold.clear();
                    new GetRefreshStockList(getActivity(), Diamond_RefreshStock.this).execute();
                }
            }
            // The spinner is turned off one second after this point whether or not the fetch has
            // finished, so from the pull to the spinner stopping takes about two seconds in total.
            SwipeView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SwipeView.setRefreshing(false);
                }
            }, 1000);
        }
    };
}
