/*
 * Tests the cart, order, purchase and view-request flows by driving the app's activities under
 * Robolectric against the shared stock server from AppHarness, then checking both the screens and
 * the server's records. @Before snapshots user "1"'s cart and the sizes of the order and
 * view-request lists; @After puts the cart back and trims whatever was appended since. Dialog
 * steps use after(), which runs an action and waits for a newly shown dialog holding a given text,
 * and press(), which clicks one of its buttons. Reads and writes of the server's lists here are
 * wrapped in synchronized (server).
 */
package com.selnemex.hvk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.hvk.Activity.AddViewRequest;
import com.selnemex.hvk.Activity.Diamond_Details;
import com.selnemex.hvk.Activity.Diamond_QuickSearch_Result;
import com.selnemex.hvk.Activity.Diamond_Result;
import com.selnemex.hvk.Activity.Home;
import com.selnemex.hvk.Activity.MyPurchase_Details;
import com.selnemex.hvk.Activity.OrderConfirmation;
import com.selnemex.hvk.Activity.ViewStone_Detail_Grid;
import com.selnemex.hvk.Fragment.Diamond_MyCart;
import com.selnemex.hvk.Fragment.Diamond_MyPurchase;
import com.selnemex.hvk.Fragment.Diamond_Search;
import com.selnemex.hvk.Fragment.Diamond_ViewStone;
import com.selnemex.hvk.Global.Save_UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stockservice.StockServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, orders and view requests: add, view, remove, order, my purchases, view requests, view stones. */
public class CartTest extends AppHarness {
    private List<String> savedCart;
    private int orders, requests;

    /** Each test starts with demo's cart empty; afterwards the cart, orders and requests are as they were. */
    @Before
    public void emptyCart() {
        // The lock is held across the copy, the clear and both counts, so they form one snapshot
        // for any other code that locks the server.
        synchronized (server) {
            savedCart = new ArrayList<>(cart());
            cart().clear();
            orders = server.orders.size();
            requests = server.viewRequests.size();
        }
    }

    /**
     * Relies on tests only appending to the order and request lists: subList(count, size).clear()
     * drops the tail, and if a list had shrunk below its saved count, subList would throw
     * IndexOutOfBoundsException.
     */
    @After
    public void restoreServer() {
        // The cart is cleared before addAll, so ids a test added are dropped and the saved ids are
        // not doubled.
        synchronized (server) {
            cart().clear();
            cart().addAll(savedCart);
            server.orders.subList(orders, server.orders.size()).clear();
            server.viewRequests.subList(requests, server.viewRequests.size()).clear();
        }
    }

    /**
     * Creates an empty cart for user "1" if none exists, so callers never get null. It returns the
     * live list, so every caller here holds the server lock while using it.
     */
    private static List<String> cart() {
        return server.carts.computeIfAbsent("1", k -> new ArrayList<>());
    }

    /**
     * Hands back a copy taken under the lock, so assertions compare a fixed snapshot instead of
     * the live list.
     */
    private static List<String> cartNow() {
        synchronized (server) {
            return new ArrayList<>(cart());
        }
    }

    /**
     * Appends after anything already there. The tests call this before opening the cart, so the
     * cart's first load sees these ids.
     */
    private static void putInCart(String... ids) {
        synchronized (server) {
            cart().addAll(Arrays.asList(ids));
        }
    }

    /** Calls a web method of the server for demo as the app would (test data), giving the new record. */
    private static Map<String, String> serve(String method, List<Map<String, String>> records, String... nameValues) {
        // Builds the request as the app sends it: user "1" and the current token, then nameValues
        // read as name/value pairs. An odd count would throw ArrayIndexOutOfBoundsException at
        // nameValues[i + 1].
        Map<String, String> p = new HashMap<>();
        p.put("UserID", "1");
        p.put("Token", Save_UserInfo.Token);
        for (int i = 0; i < nameValues.length; i += 2) p.put(nameValues[i], nameValues[i + 1]);
        try {
            synchronized (server) {
                // Assumes the named method appends its new record to the list passed in (orders
                // for ConfirmOrder, viewRequests for AddToViewRequest). An unknown name makes get
                // return null, and that NullPointerException, like any failure of the call, comes
                // out as an AssertionError.
                StockServer.methods.get(method).call(server, p);
                return records.get(records.size() - 1);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * setup() runs the whole create/start/resume sequence with the given intent. The idle
     * afterwards lets its first load finish before the caller reads the screen.
     */
    private static Home home(Intent intent) {
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        idle();
        return home;
    }

    /**
     * Row numbers are child indexes among the rows now on screen, not adapter positions, so they
     * only reach rows that are visible.
     */
    private static void select(ListView list, int... rows) {
        for (int row : rows) list.getChildAt(row).findViewById(R.id.lout_row).performClick();
    }

    /** Does the action, then waits for a dialog it shows whose texts hold the text. */
    private static Dialog after(Runnable action, String text) {
        // Counts the dialogs shown before the action, so only dialogs this action brings up are
        // searched and an older dialog with the same text is ignored.
        int seen = ShadowDialog.getShownDialogs().size();
        action.run();
        Dialog[] found = new Dialog[1];
        // A one-element array carries the match out of the lambda. Dismissed dialogs are skipped,
        // and if several match, the last one shown wins.
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (Dialog d : shown.subList(seen, shown.size()))
                if (d.isShowing() && texts(d.getWindow().getDecorView()).toString().contains(text)) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Works only for support-library AlertDialogs; a framework android.app.AlertDialog would fail
     * the cast, which is why the date picker is handled separately further down.
     */
    private static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    /**
     * Joins the texts of the action bar's custom view, e.g. "My Cart" and "Total 10 out of 12"
     * give "My Cart | Total 10 out of 12".
     */
    private static String title(AppCompatActivity activity) {
        return String.join(" | ", texts(activity.getSupportActionBar().getCustomView()));
    }

    @Test
    public void addsSelectedResultsToTheCartAndGoesToIt() {
        // Rows 0 and 1 of the first result page are stones 1001 and 1002, as the cart assertion
        // below confirms.
        Diamond_Result result = search(openSearch(login()));
        select((ListView) result.findViewById(R.id.listview_result), 0, 1);
        Dialog confirm = after(() -> click(result, R.id.btn_add_to_cart), "Do you want to add selected stone(s) into your cart?");
        Dialog added = after(() -> press(confirm, DialogInterface.BUTTON_POSITIVE), "2 stone(s) added to your cart.");
        assertEquals(Arrays.asList("1001", "1002"), cartNow());

        // The negative button of the "added" dialog starts Home on the cart; the quick-search test
        // shows that the positive button only closes the dialog.
        press(added, DialogInterface.BUTTON_NEGATIVE);
        Home home = home(started(result));
        assertTrue(shown(home) instanceof Diamond_MyCart);
        assertEquals(Arrays.asList("HV1001", "HV1002"), stoneNumbers(rows(home, R.id.listview_result)));
    }

    @Test
    public void addsToTheCartFromQuickSearchResultsAndFromDetails() {
        Home home = login();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_quick_search));
        idle();
        ViewGroup grid = (ViewGroup) home.findViewById(R.id.inf_lout_data);
        waitFor(() -> grid.getChildCount() > 0 && noProgress());
        // count(grid, false) picks the first grid cell with a count above zero; tapping it opens a
        // dialog whose texts include "Search".
        Dialog cells = after(() -> count(grid, false).performClick(), "Search");
        // Inside that dialog only tagged cells are taken, so a cell that can be checked is picked
        // before Search.
        count(cells.findViewById(R.id.show_data_view), true).performClick();
        cells.findViewById(R.id.btn_search).performClick();
        Diamond_QuickSearch_Result quick = follow(home, Diamond_QuickSearch_Result.class);
        select(rows(quick, R.id.listview_result), 0);
        Dialog confirm = after(() -> click(quick, R.id.btn_add_to_cart), "Do you want to add");
        Dialog added = after(() -> press(confirm, DialogInterface.BUTTON_POSITIVE), "1 stone(s) added to your cart.");
        press(added, DialogInterface.BUTTON_POSITIVE);
        assertFalse(added.isShowing());
        // After the positive button, no activity was started.
        assertEquals(null, shadowOf(quick).getNextStartedActivity());

        // A fresh login and search. Row 1's detail button opens HV1002, so the cart ends as 1001
        // (from quick search) followed by 1002 (from details).
        Diamond_Result result = search(openSearch(login()));
        ((ListView) result.findViewById(R.id.listview_result)).getChildAt(1).findViewById(R.id.btn_detail).performClick();
        Diamond_Details details = follow(result, Diamond_Details.class);
        waitFor(() -> title(details).equals("#HV1002 Detail") && noProgress());
        Dialog again = after(() -> click(details, R.id.btn_add_to_cart), "Do you want to add");
        after(() -> press(again, DialogInterface.BUTTON_POSITIVE), "1 stone(s) added to your cart.");
        assertEquals(Arrays.asList("1001", "1002"), cartNow());
    }

    /** The first cell under the view showing a count above 0 (in the quick-search dialog: a cell with a tag). */
    private static TextView count(View view, boolean tagged) {
        // The pattern accepts positive counts without a leading zero: "12" matches, while "0" and
        // "05" do not. With tagged set, the cell also needs a non-null tag.
        if (view instanceof TextView && ((TextView) view).getText().toString().matches("[1-9][0-9]*")
                && (!tagged || view.getTag() != null)) return (TextView) view;
        // Searches depth first in child order, so the first qualifying cell wins. It returns null
        // when none is found, and the caller's performClick would then throw.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView cell = count(((ViewGroup) view).getChildAt(i), tagged);
            if (cell != null) return cell;
        }
        return null;
    }

    @Test
    public void cartShowsListOrGridAndLoadsTheNextPage() {
        // Twelve stones with ten per page, so the first load reports "Total 10 out of 12".
        putInCart("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010", "1011", "1012");
        Home home = openCart();
        assertEquals("My Cart | Total 10 out of 12", title(home));

        click(home, R.id.show_grid);
        ListView grid = (ListView) home.findViewById(R.id.list_result_grid);
        assertTrue(grid.isShown());
        assertFalse(home.findViewById(R.id.listview_result).isShown());
        // Selecting row 9, the last row of the first page, makes the grid fetch the next page, and
        // the title then reaches 12 of 12.
        grid.setSelection(9);
        waitFor(() -> title(home).equals("My Cart | Total 12 out of 12") && noProgress());
        grid.setSelection(11);
        idle();
        // Row 11 is scrolled into view first, so the twelfth stone's row exists and its text can
        // be read.
        assertTrue(texts(grid).contains("HV1012"));

        click(home, R.id.show_list);
        assertTrue(home.findViewById(R.id.listview_result).isShown());
    }

    @Test
    public void removesStonesFromTheCartAndFromDetails() {
        putInCart("1001", "1002", "1003");
        Home home = openCart();
        ListView list = (ListView) home.findViewById(R.id.listview_result);
        // Row 0 is stone 1001, leaving HV1002 and HV1003.
        select(list, 0);
        Dialog confirm = after(() -> click(home, R.id.btn_remove_to_cart), "Do you want to remove selected stone(s) from your cart?");
        after(() -> press(confirm, DialogInterface.BUTTON_POSITIVE), "1 stone(s) removed from your cart.");
        waitFor(() -> title(home).equals("My Cart | Total 2 out of 2") && noProgress());
        assertEquals(Arrays.asList("HV1002", "HV1003"), stoneNumbers(list));
        // The selected-pieces count returns to "0" once the removed stone's row is gone.
        assertEquals("0", text(home, R.id.txt_pcs));

        // The first row is now HV1002, so details and the later removal act on 1002, leaving only
        // 1003.
        list.getChildAt(0).findViewById(R.id.btn_detail).performClick();
        Diamond_Details details = follow(home, Diamond_Details.class);
        waitFor(() -> title(details).equals("#HV1002 Detail") && noProgress());
        Dialog again = after(() -> click(details, R.id.btn_remove_cart), "Do you want to remove");
        Dialog removed = after(() -> press(again, DialogInterface.BUTTON_POSITIVE), "1 stone(s) removed from your cart.");
        assertEquals(Arrays.asList("1003"), cartNow());
        // As with adding, the negative button of the result dialog leads back to the cart screen.
        press(removed, DialogInterface.BUTTON_NEGATIVE);
        Home cart = home(started(details));
        assertEquals(Arrays.asList("HV1003"), stoneNumbers(rows(cart, R.id.listview_result)));
    }

    /**
     * Keeps only texts that are "HV" followed by digits, in view order. Other texts such as carats
     * or prices are dropped.
     */
    private static List<String> stoneNumbers(View list) {
        List<String> out = new ArrayList<>();
        for (String t : texts(list)) if (t.matches("HV\\d+")) out.add(t);
        return out;
    }

    /** OrderConfirmation for the stones the intent names, once the live and bank rates are in. */
    private static OrderConfirmation confirmation(Intent intent) {
        // noProgress is the signal that the rate requests the confirmation screen makes have
        // completed.
        OrderConfirmation order = Robolectric.buildActivity(OrderConfirmation.class, intent).setup().get();
        waitFor(() -> noProgress());
        return order;
    }

    /**
     * Returns the live map of the most recently appended order.
     */
    private static Map<String, String> lastOrder() {
        synchronized (server) {
            return server.orders.get(server.orders.size() - 1);
        }
    }

    @Test
    public void placesAnOrderForSelectedCartStones() {
        putInCart("1001", "1002", "1003");
        Home home = openCart();
        select((ListView) home.findViewById(R.id.listview_result), 0, 1);
        Dialog confirm = after(() -> click(home, R.id.btn_place_order), "Do you want to Place Order selected Stone?");
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        Intent intent = started(home);
        // The ids of the selected rows, in selection order, joined by commas.
        assertEquals("1001,1002", intent.getStringExtra("STONE_ID"));
        OrderConfirmation order = confirmation(intent);
        // Local currency needs only the accepted terms. The next test shows that the international
        // option also asks for a country.
        click(order, R.id.RB_Local);
        ((CheckBox) order.findViewById(R.id.chk_accept)).setChecked(true);

        Dialog placed = after(() -> click(order, R.id.btn_save), "Order Conformation");
        Map<String, String> o = lastOrder();
        assertTrue(texts(placed.getWindow().getDecorView()).contains("#Order No : " + o.get("ORDER_NO")));
        assertEquals("1001,1002", o.get("StoneIDList"));
        // Ordered stones leave the cart; the unselected 1003 stays.
        assertEquals(Arrays.asList("1003"), cartNow());

        // The "go to list" button of the placed-order dialog opens Home on My Purchase, where the
        // new order number shows.
        placed.findViewById(R.id.btn_goto_list).performClick();
        Home purchases = home(started(order));
        assertTrue(shown(purchases) instanceof Diamond_MyPurchase);
        assertTrue(texts(rows(purchases, R.id.purchase_result_list)).contains("Order No # " + o.get("ORDER_NO")));
    }

    @Test
    public void orderTotalsRatesShippingAndTerms() {
        Diamond_Result result = search(openSearch(login()));
        select((ListView) result.findViewById(R.id.listview_result), 0, 1);
        // "Place Order" matches the confirmation dialog, and its positive button starts
        // OrderConfirmation with the selected stones.
        press(after(() -> click(result, R.id.btn_place_order), "Place Order"), DialogInterface.BUTTON_POSITIVE);
        OrderConfirmation order = confirmation(started(result));
        // 0.31 ct x 3,255 + 0.52 ct x 4,896; international (the default) adds 150 $ shipping
        assertEquals("3,554.97 $", text(order, R.id.txt_amt));
        assertEquals("3704.97 $", text(order, R.id.txt_amt_final));
        click(order, R.id.RB_Local);
        // (live 83.10 + bank 0.50) x 3,554.97
        assertEquals("297195.49 \u0930 (83.10 + 0.5 LC )", text(order, R.id.txt_amt_Local));

        click(order, R.id.RB_Internation);
        // Saving with terms not accepted only shows this message.
        after(() -> click(order, R.id.btn_save), "Accept Terms & Conditions.");
        CheckBox accept = (CheckBox) order.findViewById(R.id.chk_accept);
        // Taps the first clickable span in the checkbox label, which opens the terms dialog
        // mentioning the 150$ shipping. Its OK button then checks the box.
        Dialog terms = after(() -> ((Spanned) accept.getText()).getSpans(0, accept.length(), ClickableSpan.class)[0].onClick(accept), "150$");
        terms.findViewById(R.id.btn_ok).performClick();
        assertTrue(accept.isChecked());
        // With terms accepted, the next check is the shipping country.
        after(() -> click(order, R.id.btn_save), "Select Shipping Country.");

        // Row 1 is HongKong, which hides the shipping-charge line. Row 0 shows it again and is the
        // country saved with the order.
        country(order, 1);
        assertEquals("HongKong", text(order, R.id.edt_country));
        assertFalse(order.findViewById(R.id.lout_Shipping_Charge).isShown());
        country(order, 0);
        assertTrue(order.findViewById(R.id.lout_Shipping_Charge).isShown());
        after(() -> click(order, R.id.btn_save), "Order Conformation");
        Map<String, String> o = lastOrder();
        // 3704.97 is the 3,554.97 total plus 150 shipping, saved together with country India.
        assertEquals("3704.97 150 India", o.get("ConversionAmt") + " " + o.get("ShippingCharge") + " " + o.get("CountryName"));
    }

    /** Picks the country in the given row of the country list. */
    private static void country(OrderConfirmation order, int row) {
        // Waits for a dialog holding "India" so the country list is open. Row numbers are child
        // indexes of its RecyclerView.
        Dialog countries = after(() -> click(order, R.id.edt_country), "India");
        RecyclerView list = (RecyclerView) countries.findViewById(R.id.result_list);
        list.getChildAt(row).findViewById(R.id.lout_dialog).performClick();
        countries.findViewById(R.id.btn_done).performClick();
    }

    @Test
    public void myPurchasesFilterByOrderNumberAndDateAndPage() {
        Home home = login();
        List<Map<String, String>> mine = new ArrayList<>();
        // Twelve orders of stone 1001 are made directly on the server. Together with user "1"'s
        // existing orders, this gives more than one page.
        for (int i = 0; i < 12; i++) mine.add(serve("ConfirmOrder", server.orders, "StoneIDList", "1001"));
        int total;
        synchronized (server) {
            // Backdates the first new order so that the date filter below, which starts at another
            // new order's date, is expected to drop exactly that one.
            mine.get(0).put("ORDER_DATE", "01-Jan-2024");
            // Counts every order of user "1", including ones that existed before the test, since
            // the screen's total covers them all.
            total = (int) server.orders.stream().filter(o -> o.get("User_ID").equals("1")).count();
        }
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_my_purchase));
        idle();
        ListView list = rows(home, R.id.purchase_result_list);
        assertEquals("My Purchase | Total 10 out of " + total, title(home));

        String no = mine.get(5).get("ORDER_NO");
        // Searching by the sixth new order's number narrows the list to that single order; reset
        // brings back the full first page.
        type(home, R.id.edt_purchase_id, no);
        click(home, R.id.btn_search);
        waitFor(() -> title(home).equals("My Purchase | Total 1 out of 1"));
        assertTrue(texts(list).contains("Order No # " + no));
        click(home, R.id.btn_reset);
        waitFor(() -> title(home).equals("My Purchase | Total 10 out of " + total));

        // Picking the To date before the From date only shows this message.
        after(() -> click(home, R.id.edt_dateTo), "Please Select From date First");
        ((android.app.AlertDialog) after(() -> click(home, R.id.edt_dateFrom), "Ok")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(mine.get(1).get("ORDER_DATE"), text(home, R.id.edt_dateFrom));
        click(home, R.id.btn_search);
        // The filter keeps all but the backdated order, so the total is total - 1.
        waitFor(() -> title(home).equals("My Purchase | Total 10 out of " + (total - 1)) && noProgress());
        list.setSelection(9);
        // After loading page two the count is capped at 20: with total - 1 = 14 it reads "Total 14
        // out of 14", with 25 it reads "Total 20 out of 25".
        waitFor(() -> title(home).equals("My Purchase | Total " + Math.min(20, total - 1) + " out of " + (total - 1)));
        assertFalse(texts(list).contains("Order No # " + mine.get(0).get("ORDER_NO")));

        click(home, R.id.btn_reset);
        waitFor(() -> title(home).equals("My Purchase | Total 10 out of " + total) && noProgress());
        list.setSelection(9);
        waitFor(() -> title(home).equals("My Purchase | Total " + Math.min(20, total) + " out of " + total));
        // A number search after paging must still give one result, not an extra page.
        type(home, R.id.edt_purchase_id, no);
        click(home, R.id.btn_search);
        waitFor(() -> title(home).equals("My Purchase | Total 1 out of 1"));
    }

    @Test
    public void purchaseDetailsListTheOrdersStones() {
        Home first = login();
        // Creates the order on the server after login, so the purchase list Home opens next
        // already holds it.
        String no = serve("ConfirmOrder", server.orders, "StoneIDList", "1001,1002").get("ORDER_NO");
        // The "position" extra "4" opens Home directly on the purchase list, as the rows lookup
        // under R.id.purchase_result_list shows.
        Home home = home(new Intent(first, Home.class).putExtra("position", "4"));
        ListView list = rows(home, R.id.purchase_result_list);
        // The newest order is the first row, and its first text is its number.
        assertEquals("Order No # " + no, texts(list.getChildAt(0)).get(0));
        list.getChildAt(0).findViewById(R.id.btn_details).performClick();

        MyPurchase_Details details = follow(home, MyPurchase_Details.class);
        assertEquals(Arrays.asList("HV1001", "HV1002"), stoneNumbers(rows(details, R.id.purchase_details_list)));
        assertEquals("Purchase Detail | Total 2 out of 2", title(details));
        // 0.31 + 0.52 = 0.83 carats, and the amount equals the 1001 + 1002 total checked in the
        // totals test.
        assertEquals("2 0.83 3,554.97", text(details, R.id.txt_pcs) + " " + text(details, R.id.txt_cts) + " " + text(details, R.id.txt_amt));
    }

    @Test
    public void sendsAViewRequestForSelectedStones() {
        Diamond_Result result = search(openSearch(login()));
        select((ListView) result.findViewById(R.id.listview_result), 0, 1);
        // The scope dialog offers two choices: title_menu_two sends the selected stones, and
        // title_menu_one sends the whole page, as the last test shows.
        Dialog scope = after(() -> click(result, R.id.btn_send_request), "AddViewRequest");
        scope.findViewById(R.id.title_menu_two).performClick();
        Intent intent = started(result);
        assertEquals("1001,1002", intent.getStringExtra("StoneList"));

        AddViewRequest request = Robolectric.buildActivity(AddViewRequest.class, intent).setup().get();
        assertTrue(texts(request.getWindow().getDecorView()).contains(Save_UserInfo.CustomerName));
        // The request form checks the appointment date first and the remark second.
        after(() -> click(request, R.id.btn_send_request), "Appointment Date & Time Can't blank.");
        Dialog picker = after(() -> click(request, R.id.edt_appomaintdate), "Set");
        // The date is set two days after today. The expected text is that day as MM-dd-yyyy
        // followed by a 12-hour time with AM or PM.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        ((DatePicker) picker.findViewById(R.id.datepicker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.btn_set).performClick();
        String when = text(request, R.id.edt_appomaintdate);
        assertTrue(when, when.matches(new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(day.getTime()) + " \\d\\d:\\d\\d [AP]M"));
        after(() -> click(request, R.id.btn_send_request), "Remark Can't blank.");
        type(request, R.id.edt_remark, "Friday morning please");
        type(request, R.id.edt_cabin, "7");
        Dialog confirm = after(() -> click(request, R.id.btn_send_request), "Are you sure you want to send View Request for selected items?");

        Dialog sentDialog = after(() -> press(confirm, DialogInterface.BUTTON_POSITIVE), "Successfully");
        Map<String, String> sent;
        synchronized (server) {
            sent = server.viewRequests.get(server.viewRequests.size() - 1);
        }
        // The server stores the field's date and time separately; joined with a space they give
        // back the field's text.
        assertEquals("1001,1002 " + when, sent.get("StoneIDList") + " " + sent.get("RequesDate") + " " + sent.get("Request_Time"));
        assertEquals("Friday morning please | 7", sent.get("Note") + " | " + sent.get("CabinNo"));
        // The negative button of the success dialog opens Home on the view-stone list, which shows
        // the request's token number.
        press(sentDialog, DialogInterface.BUTTON_NEGATIVE);
        Home home = home(started(request));
        assertTrue(shown(home) instanceof Diamond_ViewStone);
        assertTrue(texts(rows(home, R.id.listview_result)).contains(sent.get("TokenNo")));
    }

    @Test
    public void viewStonesOfARequestAreOrderedFromThere() {
        Home home = login();
        // Creates the request directly on the server with a fixed date and time that the row must
        // show.
        String token = serve("AddToViewRequest", server.viewRequests, "StoneIDList", "1004,1005",
                "RequesDate", "05-20-2030", "Request_Time", "11:00 AM").get("TokenNo");
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_view_stone));
        idle();
        ListView requests = rows(home, R.id.listview_result);
        // The new request was appended last, so the list is scrolled to its end and the last child
        // is taken.
        requests.setSelection(requests.getCount() - 1);
        idle();
        View row = requests.getChildAt(requests.getChildCount() - 1);
        assertTrue(texts(row).containsAll(Arrays.asList(token, "05-20-2030", "11:00 AM")));
        row.findViewById(R.id.btn_detail).performClick();

        ViewStone_Detail_Grid stones = follow(home, ViewStone_Detail_Grid.class);
        assertEquals(Arrays.asList("HV1004", "HV1005"), stoneNumbers(rows(stones, R.id.list_result_grid)));
        // Select all checks both stones of the request, so the pieces count is 2 and both go into
        // the order.
        click(stones, R.id.select_all);
        assertEquals("2", text(stones, R.id.txt_pcs));
        press(after(() -> click(stones, R.id.btn_place_order), "Place Order"), DialogInterface.BUTTON_POSITIVE);
        OrderConfirmation order = confirmation(started(stones));
        click(order, R.id.RB_Local);
        ((CheckBox) order.findViewById(R.id.chk_accept)).setChecked(true);
        Dialog placed = after(() -> click(order, R.id.btn_save), "Order Conformation");
        assertEquals("1004,1005", lastOrder().get("StoneIDList"));
        // btn_goto leads back to Home showing Search, unlike btn_goto_list, which opens My
        // Purchase.
        placed.findViewById(R.id.btn_goto).performClick();
        assertTrue(shown(home(started(order))) instanceof Diamond_Search);
    }

    @Test
    public void nothingSelectedGivesTheAppsMessage() {
        Diamond_Result result = search(openSearch(login()));
        after(() -> click(result, R.id.btn_add_to_cart), "Kindly select stone(s) to add into your cart.");
        after(() -> click(result, R.id.btn_place_order), "Kindly select stone(s) to Place Order.");
        Dialog scope = after(() -> click(result, R.id.btn_send_request), "AddViewRequest");
        after(() -> scope.findViewById(R.id.title_menu_two).performClick(), "Kindly select stone(s) to add View Request.");
        // The "all" choice needs no selection: it sends the ten stones of the current page.
        scope.findViewById(R.id.title_menu_one).performClick();
        assertEquals("1001,1002,1003,1004,1005,1006,1007,1008,1009,1010", started(result).getStringExtra("StoneList"));

        putInCart("1001");
        Home home = openCart();
        after(() -> click(home, R.id.btn_remove_to_cart), "Kindly select stone(s) to remove from your cart.");
        after(() -> click(home, R.id.btn_place_order), "Kindly select stone(s) to Place Order.");
        // The refused remove and order leave the cart unchanged.
        assertEquals(Arrays.asList("1001"), cartNow());
    }
}
