/*
 * Robolectric tests of the dashboard, the search form, the result list and the saved and recent
 * search screens, run against the harness's test server. The helpers build on each other: home
 * logs in and waits for the static shape list, tile clicks a dashboard tile and returns the shown
 * fragment once loading is over, back pops the fragment back stack, and save fills the save dialog
 * and follows the result activity it starts. Expected counts are either fixed by the server's
 * stone data or counted by white from server.stones, so they follow that data. Server lists are
 * read and changed inside synchronized(server) blocks.
 */
package com.selnemex.hvk;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.selnemex.hvk.Activity.Diamond_Result;
import com.selnemex.hvk.Activity.Home;
import com.selnemex.hvk.Fragment.Diamond_MyCart;
import com.selnemex.hvk.Fragment.Diamond_MyProfile;
import com.selnemex.hvk.Fragment.Diamond_NonCertParcel;
import com.selnemex.hvk.Fragment.Diamond_RecentSearch;
import com.selnemex.hvk.Fragment.Diamond_SavedSearch;
import com.selnemex.hvk.Fragment.Diamond_Search;
import com.selnemex.hvk.Global.GlobalApp;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search jobs: dashboard, search form and filters, results with paging and selection, saved and recent searches. */
public class SearchTest extends AppHarness {

    private static Home home() {
        Home home = login();
        // The shape list comes from the server after login; shape and entry look names up in it,
        // so no test may start before it is filled.
        waitFor(() -> !GlobalApp.Arr_Shape_list_dy.isEmpty());
        return home;
    }

    /** Waits until no progress dialog shows: the screen's server call is over. */
    private static void settle() {
        waitFor(() -> noProgress());
    }

    /** Clicks a dashboard tile and gives the screen it shows once its loading is over. */
    private static Fragment tile(Home home, int id) {
        home.findViewById(id).performClick();
        // The fragment transaction runs after the click returns; idle lets it run before waiting
        // for the screen's loading.
        idle();
        settle();
        return shown(home);
    }

    /** What Activity.onBackPressed does with a fragment on the back stack (Robolectric's Back finishes the activity). */
    private static void back(Home home) {
        // popBackStackImmediate returns false when nothing is on the back stack, so the assertion
        // fails if the screen was not added to it.
        assertTrue(home.getFragmentManager().popBackStackImmediate());
        idle();
    }

    private static void shape(Fragment form, String name) {
        // Shapes are clicked on their row layout, while locations and labs are clicked on their
        // txt view.
        entry(form, R.id.shape_list, GlobalApp.Arr_Shape_list_dy, name, R.id.lout_row).performClick();
        idle();
    }

    private static View location(Fragment form, String name) {
        // The entry is returned unclicked, so a caller can either click it or check isSelected.
        return entry(form, R.id.loc_list, GlobalApp.Arr_Location_list_dy, name, R.id.txt);
    }

    /** Opens the result screen the activity started and waits for its first page. */
    private static Diamond_Result result(Activity from) {
        Diamond_Result result = follow(from, Diamond_Result.class);
        settle();
        return result;
    }

    private static String subtitle(Diamond_Result result) {
        return result.SubTitle.getText().toString();
    }

    /** Menu Save Search of the form: the dialog it opens. */
    private static Dialog saveDialog(Diamond_Search form) {
        form.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_search));
        // The dialog is the latest one shown, taken right after the menu item opens it.
        return ShadowDialog.getLatestDialog();
    }

    /** Saves the form's search under the name and opens the result screen the save starts. */
    private static Diamond_Result save(Home home, Diamond_Search form, String name) {
        Dialog dialog = saveDialog(form);
        ((EditText) dialog.findViewById(R.id.edt_save_search)).setText(name);
        dialog.findViewById(R.id.btn_save).performClick();
        // The result activity is started from home, so it is followed from there.
        return result(home);
    }

    /** The row of a saved or recent search list whose title is the given one. */
    private static View row(Fragment screen, int listId, String title) {
        ListView list = (ListView) screen.getView().findViewById(listId);
        // The rows fill after the screen's server call, so the list is waited on first.
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.txt_search_title).equals(title)) return list.getChildAt(i);
        throw new AssertionError("no row " + title);
    }

    private static Map<String, String> savedOnServer(String name) {
        synchronized (server) {
            // Only the saved searches under key "1" are searched; null means none has the name,
            // which the delete test waits for.
            for (Map<String, String> r : server.savedSearches.get("1")) if (r.get("SAVED_SEARCH_NAME").equals(name)) return r;
        }
        return null;
    }

    /** Waits for a dialog with the text (the list reload after a delete may show another one after it). */
    private static void shows(String text) {
        // Every shown dialog is searched, not only the latest.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> String.join(" ", texts(d.getWindow().getDecorView())).contains(text)));
    }

    /** Stones a white search (the form's default) can find, all or of one status. */
    private static long white(String status) {
        // A white stone has an empty FancyColor; status is a regular expression, so ".*" counts
        // every white stone and "NEW" only the new ones.
        return server.stones.stream().filter(s -> s.get("FancyColor").isEmpty() && s.get("webstatus").matches(status)).count();
    }

    @Test
    public void dashboardTilesOpenTheirScreens() {
        Home home = home();
        int[] tiles = {R.id.btn_Search_diamond, R.id.btn_Saved_Search, R.id.btn_Recent_Search, R.id.btn_my_purchase,
                R.id.btn_my_profile, R.id.btn_nocrtparcel};
        Class<?>[] screens = {Diamond_Search.class, Diamond_SavedSearch.class, Diamond_RecentSearch.class, Diamond_MyCart.class,
                Diamond_MyProfile.class, Diamond_NonCertParcel.class};
        for (int i = 0; i < tiles.length; i++) {
            // Each tile is opened and then popped, so every tile is clicked from the dashboard.
            assertEquals(screens[i], tile(home, tiles[i]).getClass());
            back(home);
        }
    }

    @Test
    public void shapeAndColourChosenInTheFormNarrowTheResult() {
        Home home = home();
        Fragment form = tile(home, R.id.btn_Search_diamond);
        shape(form, "Pear");
        // Pear alone finds two stones; adding colour G leaves only HV1016.
        assertEquals("Total 2 out of 2", subtitle(search(home)));

        entry(form, R.id.white_color_list, GlobalApp.Arr_White_color_list_dy, "G", R.id.txt).performClick();
        idle();
        Diamond_Result result = search(home);
        assertEquals("Total 1 out of 1", subtitle(result));
        assertEquals("HV1016", text(result.Result_List.getChildAt(0), R.id.txt_stone_no));
    }

    @Test
    public void gradingPresetDropsNoBgmAndPriceTakesDigitsAgainOnceItsDecimalsAreDeleted() {
        Home home = home();
        Diamond_Search form = (Diamond_Search) tile(home, R.id.btn_Search_diamond);
        click(home, R.id.chk_nobgm);
        // With no BGM checked the criteria hold NOBGM=BR,G-NM; checking the three-EX preset
        // removes that part.
        assertTrue(form.GetSearchCriteria().contains("NOBGM=BR,G-NM;"));
        click(home, R.id.chk_Three_ex);
        assertFalse(form.GetSearchCriteria().contains("NOBGM"));

        EditText price = (EditText) home.findViewById(R.id.edt_price_perFrom);
        // The price field keeps at most two decimals: typing 12.567 leaves 12.56.
        for (String typed : new String[]{"1", "12", "12.", "12.5", "12.56", "12.567"}) price.setText(typed);
        assertEquals("12.56", price.getText().toString());
        // Once the decimals are deleted back to 12, digits are taken again, so 123 and then 1234
        // are accepted.
        for (String typed : new String[]{"12.5", "12.", "12", "123", "1234"}) price.setText(typed);
        assertEquals("1234", price.getText().toString());
    }

    @Test
    public void resultLoadsTheNextPageAtTheEndOfTheListAndShowsAGrid() {
        Home home = home();
        tile(home, R.id.btn_Search_diamond);
        Diamond_Result result = search(home);
        long stock = white(".*");
        // The first page shows 10 of all white stones.
        assertEquals("Total 10 out of " + stock, subtitle(result));

        // Selecting position 9, the last row of the first page, loads the next page, giving 20.
        result.Result_List.setSelection(9);
        waitFor(() -> subtitle(result).equals("Total 20 out of " + stock));
        assertEquals(20, result.Result_List.getAdapter().getCount());

        click(result, R.id.show_grid);
        assertEquals(View.VISIBLE, result.findViewById(R.id.grid_view_lout).getVisibility());
        assertEquals(View.GONE, result.Result_List.getVisibility());
        // The grid view replaces the list and shows the white stone colour view.
        assertEquals(View.VISIBLE, result.findViewById(R.id.white_stone_clr).getVisibility());
    }

    @Test
    public void selectedRowsAreTotalledUntilClearedAndResetShowsAllStock() {
        Home home = home();
        shape(tile(home, R.id.btn_Search_diamond), "RBC");
        Diamond_Result result = search(home);
        assertEquals("Total 8 out of 8", subtitle(result));

        // HV1001: 0.31 ct at 3,255.00 (rap 4,200); HV1002: 0.52 ct at 4,896.00 (rap 6,800).
        result.Result_List.getChildAt(0).performClick();
        result.Result_List.getChildAt(1).performClick();
        // Two stones selected: 0.31 + 0.52 = 0.83 ct.
        assertEquals("2", result.txt_tot_pcs.getText().toString());
        assertEquals("0.83", result.txt_tot_cts.getText().toString());
        // Amount is carat times price per carat: 0.31 x 3,255.00 = 1,009.05 plus 0.52 x 4,896.00 =
        // 2,545.92, giving 3,554.97.
        assertEquals("3,554.97", result.txt_tot_amt.getText().toString());
        // Price is amount over carats: 3,554.97 / 0.83 = 4,283.10.
        assertEquals("4,283.10", result.txt_tot_price.getText().toString());
        // Discount compares the amount with the rap value 0.31 x 4,200 + 0.52 x 6,800 = 4,838:
        // 3,554.97 / 4,838 - 1 = -26.52%.
        assertEquals("-26.52", result.txt_tot_disc.getText().toString());
        // A second tap on row 1 deselects it, leaving only HV1001's 1,009.05.
        result.Result_List.getChildAt(1).performClick();
        assertEquals("1", result.txt_tot_pcs.getText().toString());
        assertEquals("1,009.05", result.txt_tot_amt.getText().toString());

        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_clear_selection));
        idle();
        assertEquals("0", result.txt_tot_pcs.getText().toString());
        assertEquals("0.00", result.txt_tot_amt.getText().toString());
        assertFalse(((CheckBox) result.Result_List.getChildAt(0).findViewById(R.id.chk_select)).isChecked());

        // Reset drops the RBC shape and shows the first page of all white stock.
        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reset));
        waitFor(() -> subtitle(result).equals("Total 10 out of " + white(".*")));
    }

    @Test
    public void searchIsSavedUnderANameAndRun() {
        Home home = home();
        Diamond_Search form = (Diamond_Search) tile(home, R.id.btn_Search_diamond);
        shape(form, "Heart");
        Dialog dialog = saveDialog(form);
        assertEquals("Save & Search", ((Button) dialog.findViewById(R.id.btn_save)).getText().toString());
        String refused = dialogAfter(() -> dialog.findViewById(R.id.btn_save).performClick());
        // Saving with an empty name is refused.
        assertTrue(refused.contains("Enter save & search name."));
        // The dialog is cancelled so that save opens a new one.
        dialog.findViewById(R.id.btn_cancel).performClick();

        Diamond_Result result = save(home, form, "Hearts");
        assertTrue(dialogText().contains("Saved search criteria save successfully."));
        assertEquals("Total 1 out of 1", subtitle(result));
        // Criteria are stored as key=value pairs each ending in a semicolon, with
        // IsFancyColor=false for a white search.
        assertEquals("Shape=Heart;IsFancyColor=false;", savedOnServer("Hearts").get("SEARCH_CRITERIA"));
    }

    @Test
    public void newArrivalsShowOnlyNewStock() {
        Home home = home();
        Diamond_Search form = (Diamond_Search) tile(home, R.id.btn_Search_diamond);
        shape(form, "PR");
        shape(form, "Oval");
        search(home);
        // A search with shapes PR and Oval is run first; the new-arrival totals below equal all
        // new white stones, so those earlier shapes do not narrow them.
        back(home);
        form = (Diamond_Search) tile(home, R.id.btn_Search_diamond);
        form.onOptionsItemSelected(new RoboMenuItem(R.id.menu_new_arrival));
        Diamond_Result result = result(home);
        long fresh = white("NEW");
        assertEquals("Total " + fresh + " out of " + fresh, subtitle(result));
        // New stones show status N.
        assertEquals("Status : N", text(result.Result_List.getChildAt(0), R.id.txt_status));
    }

    @Test
    public void savedSearchesShowTheirStonesAndLoadIntoTheFormForUpdate() {
        Home home = home();
        Diamond_Search form = (Diamond_Search) tile(home, R.id.btn_Search_diamond);
        location(form, "Antwerp").performClick();
        location(form, "NewYork").performClick();
        entry(form, R.id.lab_list, GlobalApp.Arr_Lab_list_dy, "GIA", R.id.txt).performClick();
        idle();
        save(home, form, "GIA abroad");
        back(home);
        form = (Diamond_Search) tile(home, R.id.btn_Search_diamond);
        // Advance search shows the stone number field.
        click(home, R.id.btn_advance_search);
        type(home, R.id.edt_stoneId, "HV1013");
        save(home, form, "One oval");
        back(home);

        View abroad = row(tile(home, R.id.btn_Saved_Search), R.id.saved_search_list, "GIA abroad");
        // The saved row shows the number of stones its criteria find.
        assertEquals("Found : 5", text(abroad, R.id.txt_total_stone));
        abroad.findViewById(R.id.btn_show_result).performClick();
        assertEquals("Total 5 out of 5", subtitle(result(home)));
        // The search button loads the saved criteria into the form instead of running them.
        abroad.findViewById(R.id.btn_search).performClick();
        idle();
        assertTrue(location(shown(home), "Antwerp").isSelected());
        back(home);

        View row = row(shown(home), R.id.saved_search_list, "One oval");
        assertEquals("Found : 1", text(row, R.id.txt_total_stone));
        row.findViewById(R.id.btn_show_result).performClick();
        Diamond_Result result = result(home);
        assertEquals("Total 1 out of 1", subtitle(result));
        assertEquals("HV1013", text(result.Result_List.getChildAt(0), R.id.txt_stone_no));

        // This search was saved without locations, so loading it must clear Antwerp from the form.
        row.findViewById(R.id.btn_search).performClick();
        idle();
        Diamond_Search loaded = (Diamond_Search) shown(home);
        assertEquals("HV1013", text(home, R.id.edt_stoneId));
        assertFalse(location(loaded, "Antwerp").isSelected());
        String id = savedOnServer("One oval").get("SAVED_SEARCH_ID");
        Dialog dialog = saveDialog(loaded);
        // A search loaded from the saved list turns the save into an update.
        assertEquals("Update & Search", ((Button) dialog.findViewById(R.id.btn_save)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        save(home, loaded, "Oval HV1013");
        assertTrue(dialogText().contains("updated successfully"));
        // Saving under a new name keeps the same SAVED_SEARCH_ID and replaces the name and
        // criteria.
        assertEquals(id, savedOnServer("Oval HV1013").get("SAVED_SEARCH_ID"));
        assertFalse(savedOnServer("Oval HV1013").get("SEARCH_CRITERIA").contains("Location"));

        back(home);
        settle(); // the list reloads when shown again
        back(home);
        synchronized (server) { // a shape the list no longer offers is left out
            // Trillion is not in the shape list, yet the Location in the same criteria is still
            // applied.
            savedOnServer("Oval HV1013").put("SEARCH_CRITERIA", "Shape=Trillion;Location=Antwerp;IsFancyColor=false;");
        }
        row(tile(home, R.id.btn_Saved_Search), R.id.saved_search_list, "Oval HV1013").findViewById(R.id.btn_search).performClick();
        idle();
        assertTrue(location(shown(home), "Antwerp").isSelected());
    }

    @Test
    public void savedSearchIsDeletedAfterConfirmation() {
        Home home = home();
        Diamond_Search form = (Diamond_Search) tile(home, R.id.btn_Search_diamond);
        shape(form, "MQ");
        save(home, form, "Marquise");
        back(home);

        Fragment screen = tile(home, R.id.btn_Saved_Search);
        row(screen, R.id.saved_search_list, "Marquise").findViewById(R.id.btn_delete).performClick();
        // Delete asks first; only the positive button of this confirmation deletes.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains(GlobalApp.Delete_Saved_Search_Msg));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server entry is gone before the success message is checked.
        waitFor(() -> savedOnServer("Marquise") == null);
        shows("Saved search removed successfully.");
    }

    @Test
    public void recentSearchIsListedShownAndLoadedIntoTheForm() {
        Home home = home();
        Fragment search = tile(home, R.id.btn_Search_diamond);
        shape(search, "Oval");
        location(search, "NewYork").performClick();
        idle();
        search(home);
        back(home);

        Fragment screen = tile(home, R.id.btn_Recent_Search);
        // The row's title is the shape, though the search also had a location.
        View row = row(screen, R.id.recent_search_list, "Oval");
        assertEquals("Found : 1", text(row, R.id.txt_total_stone));
        row.findViewById(R.id.btn_show_result).performClick();
        Diamond_Result result = result(home);
        assertEquals("HV1015", text(result.Result_List.getChildAt(0), R.id.txt_stone_no));
        assertEquals("Total 1 out of 1", subtitle(result));

        row.findViewById(R.id.btn_search).performClick();
        idle();
        Fragment form = shown(home);
        assertTrue(entry(form, R.id.shape_list, GlobalApp.Arr_Shape_list_dy, "Oval", R.id.lout_row).isSelected());
        // Loading the recent search selects only its shape.
        assertFalse(entry(form, R.id.shape_list, GlobalApp.Arr_Shape_list_dy, "RBC", R.id.lout_row).isSelected());

        back(home);
        settle(); // the list reloads when shown again
        back(home);
        synchronized (server) { // a shape the list no longer offers is left out
            // The first recent entry under key "1" gets an unknown shape next to its location.
            server.recentSearches.get("1").get(0).put("SEARCH_CRITERIA", "Shape=Trillion;Location=NewYork;IsFancyColor=false;");
        }
        row(tile(home, R.id.btn_Recent_Search), R.id.recent_search_list, "Oval").findViewById(R.id.btn_search).performClick();
        idle();
        assertTrue(location(shown(home), "NewYork").isSelected());
    }

    @Test
    public void recentSearchIsDeletedAfterConfirmation() {
        Home home = home();
        shape(tile(home, R.id.btn_Search_diamond), "Cushion");
        search(home);
        back(home);
        String id;
        synchronized (server) {
            // The id is read before the delete so the test can check afterwards that no entry with
            // it remains.
            id = server.recentSearches.get("1").get(0).get("USER_SEARCH_ID");
        }

        Fragment screen = tile(home, R.id.btn_Recent_Search);
        row(screen, R.id.recent_search_list, "Cushion").findViewById(R.id.btn_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains(GlobalApp.Delete_RecentSaved_Search_Msg));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shows("Recent search removed successfully.");
        synchronized (server) {
            assertTrue(server.recentSearches.get("1").stream().noneMatch(r -> r.get("USER_SEARCH_ID").equals(id)));
        }
    }
}
