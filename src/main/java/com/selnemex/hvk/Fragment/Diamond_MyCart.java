/*
 * Shows the cart stones held in the shared GlobalApp.Arr_Cart_List, loaded in pages by ViewCart,
 * which calls back onTaskShowResult. A list view and a grid view show the same list and share one
 * selection map, result_check, keyed by stone id. Scrolling to the end of either view asks for
 * more rows. Remove and place-order go through a yes/no dialog. Remove runs RemoveCart, whose
 * onTaskDelete callback clears the selection and reloads from the start. Place-order opens
 * OrderConfirmation with the selected ids. The options menu exports, emails or shares the
 * selection.
 */
package com.selnemex.hvk.Fragment;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.hvk.Activity.OrderConfirmation;
import com.selnemex.hvk.Adapter.Cart_Adapter;
import com.selnemex.hvk.Adapter.Cart_Grid_Adapter;
import com.selnemex.hvk.AsyncTask.RemoveCart;
import com.selnemex.hvk.AsyncTask.ViewCart;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Selection_Dialog;
import com.selnemex.hvk.Dialogs.Sharing_Dialog;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

import java.util.HashMap;
import java.util.Map;

public class Diamond_MyCart extends Fragment implements GlobalApp.OnTaskShowResult, GlobalApp.OnTaskDelete {

    public View view;
    public ListView Result_List, Result_Grid_list;
    public Button btn_Remove, btn_PlaceOrder, btn_SendOffer;
    public ImageView btn_GridView, btn_ListView;
    /**
     * Static, so these are shared with every instance of this fragment; the select-all handler
     * sets the counter to the list size or to 0.
     */
    public static CheckBox chk_select_all;
    public static int select_counter;
    public TextView txt_tot_rap, txt_tot_pcs, txt_tot_cts, txt_tot_disc,
            txt_tot_amt, txt_tot_price, SubTitle;
    public Cart_Adapter cartAdapter;
    /**
     * pno is the value sent to ViewCart, 1 for a fresh load. preLast remembers the lastItem that
     * last triggered a load, so repeated onScroll calls at the same position do not request again.
     * pos and currentPosition hold the first visible rows to restore after adapters are rebuilt.
     */
    public int pno = 1, preLast = 0, pos, currentPosition;
    public Cart_Grid_Adapter cartGridAdapter;
    /**
     * Stone id to checked flag; stones with the same id share one entry.
     */
    public Map<String, Boolean> result_check = new HashMap<>();

    public LinearLayout Result_Grid;
    public TextView actionbar_Title;


    private String Selected_Stone;
    String Remark;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_cart, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        View cv = LayoutInflater.from(getActivity()).inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView) cv.findViewById(R.id.txt_title);
        SubTitle = (TextView) cv.findViewById(R.id.txt_sub_title);
        actionbar_Title.setText("My Cart");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(cv);

        setHasOptionsMenu(true);
        findViewById();
        //Check Internet Connection
        if (GlobalApp.checkInternetConnection(getActivity())) {
            // The cart list is shared and static, so it is emptied before page 1 to keep a
            // previous visit's rows from being appended again. Without a connection no request is
            // sent and no adapter is set.
            GlobalApp.Arr_Cart_List.clear();
            pno = 1;
            preLast = 0;
            new ViewCart(getActivity(), this).execute(String.valueOf(pno));
        }

        //For Load More List Data Result_List
        Result_List.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // lastItem is one past the last visible row, so it equals totalItemCount only at
                // the bottom. Example: first 10, visible 8, total 18 gives 18; a load starts
                // unless TOTAL_RECORD is "18".
                final int lastItem = firstVisibleItem + visibleItemCount;
                if (preLast != lastItem) {
                    if (lastItem == totalItemCount && totalItemCount != Integer.valueOf(GlobalApp.TOTAL_RECORD)) {
                        // The value sent is the loaded count plus one, a row offset rather than a
                        // page index: with 20 rows loaded, 21 is sent.
                        pno = (GlobalApp.Arr_Cart_List.size() + 1);
                        new ViewCart(getActivity(), Diamond_MyCart.this).execute(String.valueOf(pno));
                        preLast = lastItem;
                    }
                }
            }
        });
        //For Load More List Data Result_Grid_list
        Result_Grid_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                final int lastItem = firstVisibleItem + visibleItemCount;
                // Same rule as the list view, sharing preLast and pno, so a load started from one
                // view is not repeated by the other at the same position.
                if (preLast != lastItem) {
                    if (lastItem == totalItemCount && totalItemCount != Integer.valueOf(GlobalApp.TOTAL_RECORD)) {
                        pno = (GlobalApp.Arr_Cart_List.size() + 1);
                        new ViewCart(getActivity(), Diamond_MyCart.this).execute(String.valueOf(pno));
                        preLast = lastItem;
                    }
                }
            }
        });


        chk_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking marks every loaded stone true; unchecking marks them false.
                // Calculate_Summary then recomputes the totals from the checked entries.
                if (chk_select_all.isChecked()) {
                    for (int i = 0; i < GlobalApp.Arr_Cart_List.size(); i++) {
                        result_check.put(GlobalApp.Arr_Cart_List.get(i).getStone_id(), true);
                    }
                    select_counter = GlobalApp.Arr_Cart_List.size();
                    Result_Grid_list.invalidateViews();
                    GlobalApp.Calculate_Summary(GlobalApp.Arr_Cart_List, result_check, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt);
                } else {
                    for (int i = 0; i < GlobalApp.Arr_Cart_List.size(); i++) {
                        result_check.put(GlobalApp.Arr_Cart_List.get(i).getStone_id(), false);
                    }
                    select_counter = 0;
                    Result_Grid_list.invalidateViews();
                    GlobalApp.Calculate_Summary(GlobalApp.Arr_Cart_List, result_check, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt);
                }
            }
        });


        btn_GridView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle only works once the cart has rows. The two icons swap visibility so
                // only the button for the other mode shows.
                if (GlobalApp.Arr_Cart_List.size() != 0) {
                    btn_ListView.setVisibility(View.VISIBLE);
                    btn_GridView.setVisibility(View.GONE);
                    Result_Grid.setVisibility(View.VISIBLE);
                    Result_List.setVisibility(View.GONE);
                    Result_Grid_list.invalidateViews();
                }

            }
        });

        btn_ListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalApp.Arr_Cart_List.size() != 0) {
                    btn_ListView.setVisibility(View.GONE);
                    btn_GridView.setVisibility(View.VISIBLE);
                    Result_Grid.setVisibility(View.GONE);
                    Result_List.setVisibility(View.VISIBLE);
                    Result_List.invalidateViews();
                }

            }
        });

        btn_Remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalApp.Arr_Cart_List.size() > 0) {
                    // Selected_Stone returns the checked ids as one string; an empty string means
                    // nothing is checked, so the Ok_Dialog message is shown instead of the
                    // confirmation.
                    String SelectedStone = GlobalApp.Selected_Stone(getActivity(), GlobalApp.Arr_Cart_List, result_check);
                    if (SelectedStone.length() != 0) {
                        Log.i("Count", String.valueOf(select_counter));
                        Conform_Dialog(GlobalApp.Remove_Cart, SelectedStone, "Remove");
                    } else {
                        new Ok_Dialog(getActivity(), GlobalApp.Remove_Cart_Null);
                    }
                }

            }
        });
        btn_PlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalApp.Arr_Cart_List.size() != 0) {
                    Selected_Stone = GlobalApp.Selected_Stone(getActivity(), GlobalApp.Arr_Cart_List, result_check);
                    // The checked stones are recorded for the order before the confirmation dialog
                    // is shown.
                    GlobalApp.AddStonePlaceOrder(GlobalApp.Arr_Cart_List, result_check);
                    if (Selected_Stone.length() != 0) {
                        Conform_Dialog(GlobalApp.PlaceOrder_MSG, Selected_Stone, "Order");
                    } else {
                        new Ok_Dialog(getActivity(), GlobalApp.Place_Null);
                    }
                }
            }
        });


        return view;
    }

    public void findViewById() {
        chk_select_all = (CheckBox) view.findViewById(R.id.select_all);
        txt_tot_pcs = (TextView) view.findViewById(R.id.txt_pcs);
        txt_tot_cts = (TextView) view.findViewById(R.id.txt_cts);
        txt_tot_rap = (TextView) view.findViewById(R.id.txt_rap);
        txt_tot_disc = (TextView) view.findViewById(R.id.txt_disc);
        txt_tot_price = (TextView) view.findViewById(R.id.txt_price);
        txt_tot_amt = (TextView) view.findViewById(R.id.txt_amt);
        Result_List = (ListView) view.findViewById(R.id.listview_result);
        Result_Grid_list = (ListView) view.findViewById(R.id.list_result_grid);
        btn_Remove = (Button) view.findViewById(R.id.btn_remove_to_cart);
        btn_PlaceOrder = (Button) view.findViewById(R.id.btn_place_order);
        btn_SendOffer = (Button) view.findViewById(R.id.btn_send_offer);
        btn_GridView = (ImageView) view.findViewById(R.id.show_grid);
        btn_ListView = (ImageView) view.findViewById(R.id.show_list);
        Result_Grid = (LinearLayout) view.findViewById(R.id.grid_view_lout);
    }

    /**
     * isFrom chooses the Yes action by case-insensitive match: "Remove" runs RemoveCart with the
     * ids, and "Order" opens OrderConfirmation with them as the STONE_ID extra. Any other value
     * only logs. The dialog cannot be cancelled, so the user must pick Yes or No.
     */
    public void Conform_Dialog(String message, final String StoneID, final String isFrom) {
        View dialogBody = getActivity().getLayoutInflater().inflate(R.layout.ok_dialog_msg, null);
        TextView title = (TextView) dialogBody.findViewById(R.id.txt_msg);
        title.setText(message);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setCustomTitle(dialogBody)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (isFrom.equalsIgnoreCase("Remove")) {
                            new RemoveCart(getActivity(), Diamond_MyCart.this).execute(StoneID);
                        } else if (isFrom.equalsIgnoreCase("Order")) {
                            startActivity(new Intent(getActivity(), OrderConfirmation.class).putExtra("STONE_ID", StoneID));
                        }

                        Log.e("Place", "" + StoneID);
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
     * Unchecks every stone, zeroes the totals and unticks select-all, then refreshes both views so
     * rows drop their checked state.
     */
    public void ClearSelection() {
        reset_Checkstate();
        Summary_Reset();
        chk_select_all.setChecked(false);
        // Adapters exist only once a non-empty result has been shown
        if (cartAdapter != null) {
            cartAdapter.notifyDataSetChanged();
        }
        if (cartGridAdapter != null) {
            cartGridAdapter.notifyDataSetChanged();
        }
        Result_List.invalidateViews();
    }

    public void reset_Checkstate() {
        for (int i = 0; i < GlobalApp.Arr_Cart_List.size(); i++) {
            result_check.put(GlobalApp.Arr_Cart_List.get(i).getStone_id(), false);
        }
    }

    public void Summary_Reset() {
        // Pieces show as a whole number, while the other totals use two decimals.
        txt_tot_pcs.setText("0");
        txt_tot_cts.setText("0.00");
        txt_tot_disc.setText("0.00");
        txt_tot_price.setText("0.00");
        txt_tot_amt.setText("0.00");
        txt_tot_rap.setText("0.00");
    }

    @Override
    public void onTaskShowResult() {
        if (GlobalApp.Arr_Cart_List.size() != 0) {
            SubTitle.setVisibility(View.VISIBLE);
            // pno 1 means a fresh load, so both views go to the top. Otherwise the current first
            // visible rows are kept, because the adapters are replaced below and setAdapter would
            // otherwise jump back to the first row.
            if (pno == 1) {
                currentPosition = 0;
                pos = 0;
            } else {
                currentPosition = Result_List.getFirstVisiblePosition();
                pos = Result_Grid_list.getFirstVisiblePosition();
            }
            // Example: 20 rows loaded with a server total of 57 reads "Total 20 out of 57".
            SubTitle.setText("Total " + GlobalApp.Arr_Cart_List.size() + " out of " + GlobalApp.TOTAL_RECORD);
            // New adapters are built for every page over the same shared list and map. They also
            // get the summary TextViews, so toggling a row can update the totals.
            cartAdapter = new Cart_Adapter(getActivity(), GlobalApp.Arr_Cart_List, result_check, txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt);
            Result_List.setAdapter(cartAdapter);
            cartGridAdapter = new Cart_Grid_Adapter(GlobalApp.Arr_Cart_List, result_check, getActivity(), txt_tot_pcs, txt_tot_cts, txt_tot_rap, txt_tot_disc, txt_tot_price, txt_tot_amt);
            Result_Grid_list.setAdapter(cartGridAdapter);
            Result_List.setSelectionFromTop(currentPosition, 0);
            Result_Grid_list.setSelectionFromTop(pos, 0);

        } else {
            SubTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskDelete(String Message) {
        // Shows the message RemoveCart passes back.
        new Ok_Dialog(getActivity(), Message);
        // Selection is cleared before the list is emptied, because reset_Checkstate walks
        // Arr_Cart_List. In the reverse order, stones that come back in the reload would stay
        // ticked. The reload starts again from pno 1.
        ClearSelection();
        if (GlobalApp.checkInternetConnection(getActivity())) {
            GlobalApp.Arr_Cart_List.clear();
            pno = 1;
            preLast = 0;
            new ViewCart(getActivity(), this).execute(String.valueOf(pno));
        }
    }

    //menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates with the activity's MenuInflater rather than the one passed in, then applies
        // the app font to each item.
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menuInflater.inflate(R.menu.cart_option_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            GlobalApp.applyFontToMenuItem(item, getActivity());
        }
        super.onCreateOptionsMenu(menu, menuInflater);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every id handled here, including the export cases that do nothing on an
        // empty cart. Other ids are passed to the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            case R.id.menu_excel:
                if (GlobalApp.Arr_Cart_List.size() > 0) {
                    // Each export item opens Selection_Dialog with the current pno, the cart page
                    // type, and a format string: "EXCEL", "PDF" or "Email".
                    new Selection_Dialog(getActivity(), GlobalApp.Arr_Cart_List, result_check, pno, Enum_Hvk.Page_Type.Result_Cart_Stone, "EXCEL");
                }
                break;
            case R.id.menu_pdf:
                if (GlobalApp.Arr_Cart_List.size() > 0) {
                    new Selection_Dialog(getActivity(), GlobalApp.Arr_Cart_List, result_check, pno, Enum_Hvk.Page_Type.Result_Cart_Stone, "PDF");
                }
                break;
            case R.id.menu_email:
                if (GlobalApp.Arr_Cart_List.size() > 0) {
                    new Selection_Dialog(getActivity(), GlobalApp.Arr_Cart_List, result_check, pno, Enum_Hvk.Page_Type.Result_Cart_Stone, "Email");
                }
                break;
            case R.id.menu_share:
                if (GlobalApp.Arr_Cart_List.size() != 0) {
                    // Sharing needs at least one checked stone; with none, the Share_Null message
                    // is shown instead.
                    Selected_Stone = GlobalApp.Selected_Stone(getActivity(), GlobalApp.Arr_Cart_List, result_check);
                    if (Selected_Stone.length() != 0) {
                        new Sharing_Dialog(getActivity(), GlobalApp.Arr_Cart_List, result_check);
                    } else {
                        new Ok_Dialog(getActivity(), GlobalApp.Share_Null);
                    }
                }
                break;
            case R.id.menu_clear_selection:
                ClearSelection();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
