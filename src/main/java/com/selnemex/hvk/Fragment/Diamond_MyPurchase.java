/*
 * Lists the client's purchases in pages and filters them by purchase id and a from/to date range.
 * Rows accumulate in the shared static GlobalApp.Arr_Purchase_List, and GlobalApp.TOTAL_RECORD
 * holds the total the shown count is compared against. Every request is a MyPurchase task given
 * this fragment, whose onTaskShowResult rebuilds the adapter; search and reset empty the list and
 * restart from pno 1, while scrolling to the bottom asks for more rows.
 */
package com.selnemex.hvk.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.hvk.Adapter.MyPurchase_Adapter;
import com.selnemex.hvk.AsyncTask.MyPurchase;
import com.selnemex.hvk.Dialogs.Custom_DatePickerDialog;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

public class Diamond_MyPurchase extends Fragment implements GlobalApp.OnTaskShowResult {

    private TextView actionbar_Title;
    View view;
    /**
     * Sent as the first request argument; 1 marks a fresh list, and later requests set it to the
     * number of rows already held plus one.
     */
    public int pno = 1;
    Button btn_Search, btn_Reset;
    ListView Purchase_List;
    EditText edt_PurchaseFrom, edt_purchaseTo, edt_PurchaseId;
    MyPurchase_Adapter myPurchaseAdapter;
    private TextView SubTitle;
    /**
     * Last-item index that has already triggered a load, so the same bottom position does not
     * start a second request.
     */
    public int preLast = 0;
    public int currentPosition, pos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_purchase, container, false);

        //actionbar
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView) mCustomView.findViewById(R.id.txt_title);
        SubTitle = (TextView) mCustomView.findViewById(R.id.txt_sub_title);

        actionbar_Title.setText("My Purchase");

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(mCustomView);

        //initialize control
        findViewById();
        // The picker helper is built with both date fields and the "Order" label; no reference to
        // it is kept.
        new Custom_DatePickerDialog(getActivity(), edt_PurchaseFrom, edt_purchaseTo, "Order");
        if (GlobalApp.checkInternetConnection(getActivity())) {
            // The list is static, so it is cleared before the first request to keep rows from an
            // earlier visit off the screen.
            GlobalApp.Arr_Purchase_List.clear();
            new MyPurchase(getActivity(), this).execute(String.valueOf(pno), "", "", "");
        }

        // Search reads the filters, hides the list until results arrive and restarts paging from 1
        // with an emptied list.
        btn_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalApp.checkInternetConnection(getActivity())) {
                    String OderID = edt_PurchaseId.getText().toString().trim();
                    String FromDate = edt_PurchaseFrom.getText().toString().trim();
                    String FromTo = edt_purchaseTo.getText().toString().trim();
                    Purchase_List.setVisibility(View.GONE);
                    GlobalApp.Arr_Purchase_List.clear();
                    pno = 1;
                    preLast = 0;
                    new MyPurchase(getActivity(), Diamond_MyPurchase.this).execute(String.valueOf(pno), OderID, FromDate, FromTo);
                }
            }
        });

        btn_Reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are cleared even offline, but the unfiltered reload runs only with a
                // connection.
                Do_Reset();
                if (GlobalApp.checkInternetConnection(getActivity())) {
                    pno = 1;
                    preLast = 0;
                    Purchase_List.setVisibility(View.GONE);
                    GlobalApp.Arr_Purchase_List.clear();
                    new MyPurchase(getActivity(), Diamond_MyPurchase.this).execute(String.valueOf(pno), "", "", "");
                }
            }
        });

        Purchase_List.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible 12 and 8 visible give lastItem 20; with totalItemCount 20
                // the bottom is reached.
                int lastItem = firstVisibleItem + visibleItemCount;
                if (preLast != lastItem) //to avoid multiple calls for last item
                {
                    if (lastItem == totalItemCount) {

                        // Loads more only while fewer rows are shown than TOTAL_RECORD parsed as
                        // an integer; e.g. 20 shown of "45" with 20 rows held sets pno to 21. The
                        // filter fields are sent again so new rows match the current search.
                        if (totalItemCount != Integer.valueOf(GlobalApp.TOTAL_RECORD)) {
                            pno = GlobalApp.Arr_Purchase_List.size() + 1;

                            new MyPurchase(getActivity(), Diamond_MyPurchase.this).execute(String.valueOf(pno), edt_PurchaseId.getText().toString().trim(),
                                    edt_PurchaseFrom.getText().toString().trim(), edt_purchaseTo.getText().toString().trim());
                            // Set only when a request starts, so returning to the same bottom
                            // index does nothing until the row count grows.
                            preLast = lastItem;
                        }
                    }
                }
            }
        });


        return view;
    }

    /**
     * Each result builds a new adapter over the whole shared list, then scrolls to the top for pno
     * 1 or back to the first row that was visible, so appended rows do not jump the user to the
     * top. The subtitle shows e.g. "Total 20 out of 45"; an empty list hides both it and the list.
     */
    @Override
    public void onTaskShowResult() {

        if (GlobalApp.Arr_Purchase_List.size() != 0) {
            Purchase_List.setVisibility(View.VISIBLE);
            SubTitle.setVisibility(View.VISIBLE);
            SubTitle.setText("Total " + GlobalApp.Arr_Purchase_List.size() + " out of " + GlobalApp.TOTAL_RECORD);
            if (pno == 1) {
                currentPosition = 0;
                pos = 0;
            } else {
                currentPosition = Purchase_List.getFirstVisiblePosition();
            }


            myPurchaseAdapter = new MyPurchase_Adapter(getActivity(), GlobalApp.Arr_Purchase_List);
            Purchase_List.setAdapter(myPurchaseAdapter);
            Purchase_List.setSelectionFromTop(currentPosition, 0);
        } else {
            Purchase_List.setVisibility(View.GONE);
            SubTitle.setVisibility(View.GONE);
        }

    }


    public void findViewById() {

        edt_PurchaseFrom = (EditText) view.findViewById(R.id.edt_dateFrom);
        edt_purchaseTo = (EditText) view.findViewById(R.id.edt_dateTo);
        edt_PurchaseId = (EditText) view.findViewById(R.id.edt_purchase_id);
        btn_Search = (Button) view.findViewById(R.id.btn_search);
        btn_Reset = (Button) view.findViewById(R.id.btn_reset);
        Purchase_List = (ListView) view.findViewById(R.id.purchase_result_list);

    }


    /**
     * Only clears the filter inputs; the reset listener performs the reload.
     */
    public void Do_Reset() {

        edt_PurchaseId.setText("");
        edt_PurchaseFrom.setText("");
        edt_purchaseTo.setText("");

    }


}
