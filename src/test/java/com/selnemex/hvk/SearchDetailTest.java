/*
 * Robolectric tests that drive the quick search grid, stone result rows, the detail screen, the
 * image, video and certificate viewers, upcoming stock, non-certified parcel charts and the
 * refresh stock report against the harness's test server. Each test logs in through the inherited
 * harness, reaches a screen by clicking views or selecting menu items, and asserts on shown texts,
 * started activities, dialogs and files written to external storage. The helpers chain together:
 * quickSearch opens the grid, tapCell opens a cell's dialog and pick selects cells in it, while
 * searchResult, tapRow and details reach result rows and the detail screen. Some tests change
 * shared state such as network info, the static GlobalApp detail list or the server's rows, and
 * the refresh test removes its added row in a finally block.
 */
package com.selnemex.hvk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Diamond_Details;
import com.selnemex.hvk.Activity.Diamond_QuickSearch_Result;
import com.selnemex.hvk.Activity.Diamond_Result;
import com.selnemex.hvk.Activity.Home;
import com.selnemex.hvk.Activity.UpComing_Stock;
import com.selnemex.hvk.Activity.VerifyCerti;
import com.selnemex.hvk.Activity.ViewCertificate;
import com.selnemex.hvk.Activity.ViewImages;
import com.selnemex.hvk.Activity.ViewVideo;
import com.selnemex.hvk.Fragment.Diamond_NonCertParcel;
import com.selnemex.hvk.Fragment.Diamond_QuickSearch;
import com.selnemex.hvk.Fragment.Diamond_RefreshStock;
import com.selnemex.hvk.Fragment.Diamond_Search;
import com.selnemex.hvk.Global.GlobalApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quick search, stone details with its image, video and certificate viewers, upcoming stock, charts, refresh stock. */
public class SearchDetailTest extends AppHarness {

    /** Opens the quick search grid from Home's menu and waits for its rows. */
    private static Home quickSearch() {
        Home home = login();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_quick_search));
        // The grid fills after the fragment is shown, so tapCell's getChildAt would find no row if
        // called before this wait.
        waitFor(() -> Diamond_QuickSearch.inflateLout_Data.getChildCount() > 0);
        return home;
    }

    /** Taps the grid cell (line = colour group x clarity group, column = size group) and gives the detail dialog. */
    private static Dialog tapCell(int line, int column) {
        // line indexes the rows of the static grid container; column indexes the step views inside
        // that row's inf_lout_step group, and the click goes to the step's txt_value text.
        View row = Diamond_QuickSearch.inflateLout_Data.getChildAt(line);
        View cell = ((ViewGroup) row.findViewById(R.id.inf_lout_step)).getChildAt(column).findViewById(R.id.txt_value);
        cell.performClick();
        // The check requires both that the latest dialog holds the detail table and that it is
        // showing, so a dialog left over from an earlier step is not returned.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.show_data_view) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The button of a detail dialog cell: table row, column (0 is the row's label). */
    private static TextView pick(Dialog dialog, int row, int column) {
        // The cell is clicked and also returned, so a caller can check isSelected afterwards and
        // see whether the tap was taken.
        TableLayout table = (TableLayout) dialog.findViewById(R.id.show_data_view);
        TextView cell = (TextView) ((TableRow) table.getChildAt(row)).getChildAt(column);
        cell.performClick();
        return cell;
    }

    private static List<String> rows(ListView list) {
        // Reading texts before the list lays out children would give an empty list, so the wait
        // comes first.
        waitFor(() -> list.getChildCount() > 0);
        return texts(list);
    }

    @Test
    public void quickSearchShowsTheStonesOfThePickedCell() {
        Home home = quickSearch();
        // line 0: colours D-F, clarities FL-VVS2; column 0: 0.30-0.49 ct
        Dialog dialog = tapCell(0, 0);
        // The dialog shows the carat range of the tapped column.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("0.30 - 0.49"));
        pick(dialog, 1, 2); // ROUND, colour D, clarity IF
        // Searching with a cell picked closes the dialog and starts the result activity, which
        // follow then picks up from home.
        dialog.findViewById(R.id.btn_search).performClick();
        assertFalse(dialog.isShowing());

        Diamond_QuickSearch_Result result = follow(home, Diamond_QuickSearch_Result.class);
        List<String> shown = rows(result.Result_List);
        assertTrue(shown.contains("HV1001"));
        // The subtitle reads Total shown out of total found; only one stone matches ROUND, D, IF
        // in 0.30-0.49 ct.
        assertEquals("Total 1 out of 1", result.SubTitle.getText().toString());
    }

    @Test
    public void quickSearchCriteriaFollowThePickedShapeGroupsAndColours() {
        Home home = quickSearch();
        Dialog dialog = tapCell(0, 1); // D-F, FL-VVS2, 0.50-0.99 ct
        // Searching with no cell picked is refused with a message, and the dialog stays open for
        // another try.
        assertTrue(dialogAfter(() -> dialog.findViewById(R.id.btn_search).performClick()).contains("Please select stone(s)"));
        assertTrue(dialog.isShowing());
        // Row 1 column 1 shows a count of 0 in this dialog, so the tap leaves it unselected.
        assertFalse(pick(dialog, 1, 1).isSelected()); // a cell counting 0 ignores taps

        // rows: 0 ROUND header, 1-3 D E F; 4 OTHER SHAPES header, 5-7 D E F; column 3 is VVS1
        pick(dialog, 2, 3);
        // Row 7 is F under OTHER SHAPES, so one search combines a round group and a non-round
        // group.
        pick(dialog, 7, 3);
        dialog.findViewById(R.id.btn_search).performClick();
        Diamond_QuickSearch_Result result = follow(home, Diamond_QuickSearch_Result.class);
        List<String> shown = rows(result.Result_List);
        assertTrue(shown.contains("HV1002")); // round E VVS1 0.52
        assertTrue(shown.contains("HV1011")); // emerald F VVS1 0.90
        assertEquals("Total 2 out of 2", result.SubTitle.getText().toString());
        // White stone rows carry a RAP value; HV1002's is 6,800.
        assertTrue(shown.contains("RAP : 6,800"));

        Dialog fancy = tapCell(13, 0); // FANCY, VS1-VS2, 0.30-0.49 ct: fancy rows, no RAP column
        pick(fancy, 1, 1); // Yellow VS1
        fancy.findViewById(R.id.btn_search).performClick();
        shown = rows(follow(home, Diamond_QuickSearch_Result.class).Result_List);
        assertTrue(shown.contains("HV1021"));
        // All row texts are joined so that RAP in any part of any row would be found.
        assertFalse(String.join(" ", shown).contains("RAP"));
    }

    /** Opens the stone search from the dashboard and searches the given stone numbers. */
    private static Diamond_Result searchResult(String stoneNos) {
        Home home = openSearch(login());
        // The stone number field takes several numbers separated by commas, as the video test
        // passes two.
        type(home, R.id.edt_stoneId, stoneNos);
        return search(home);
    }

    /** Taps a view of a result row and gives the activity it starts. */
    private static <T extends Activity> T tapRow(Diamond_Result result, int row, int id, Class<T> cls) {
        // row is a child index of the list, so it names a visible row, which here is the adapter
        // position because the list is at its top.
        result.Result_List.getChildAt(row).findViewById(id).performClick();
        return follow(result, cls);
    }

    private static Diamond_Details details(Diamond_Result result, int row, int id) {
        Diamond_Details details = tapRow(result, row, id, Diamond_Details.class);
        // The detail data arrives after the activity starts; a non-empty stone number marks it as
        // loaded.
        waitFor(() -> !text(details, R.id.txt_StonNo).isEmpty());
        return details;
    }

    @Test
    public void detailButtonShowsTheStonesDetails() {
        Diamond_Details details = details(searchResult("HV1001"), 0, R.id.btn_detail);
        // The screen title carries the stone number.
        assertTrue(texts(details.getWindow().getDecorView()).contains("#HV1001 Detail"));
        assertEquals("RBC", text(details, R.id.txt_Shape));
        assertEquals("0.31", text(details, R.id.txt_CaratWeight));
        assertEquals("IF", text(details, R.id.txt_Clarity));
        assertEquals("61.8%", text(details, R.id.txt_Depth));
        assertEquals("3.5%", text(details, R.id.txt_Gridle));
        assertEquals("Mumbai", text(details, R.id.txt_Location));
        // A stone not in the cart shows the add button and hides the remove button.
        assertTrue(details.findViewById(R.id.btn_add_to_cart).isShown());
        assertFalse(details.findViewById(R.id.btn_remove_cart).isShown());
    }

    @Test
    public void detailsOfAStoneWithoutMediaOpenNoViewerAndCameraModeShowsOnlyImages() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // details ask for nothing
        Diamond_Result result = searchResult("HV1007"); // no certificate, no video
        // offline, before any stone's details have come: the buttons open nothing either
        GlobalApp.Arr_Detail_List.clear();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network info makes the shadow report no connection; the earlier info was
        // kept to put back afterwards.
        shadowOf(network).setActiveNetworkInfo(null);
        Diamond_Details offline = tapRow(result, 0, R.id.btn_detail, Diamond_Details.class);
        for (int id : new int[]{R.id.btn_certi, R.id.btn_verify_certi, R.id.btn_video}) offline.findViewById(id).performClick();
        assertNull(shadowOf(offline).getNextStartedActivity());
        // The network comes back before the second detail screen so its data can load.
        shadowOf(network).setActiveNetworkInfo(online);

        Diamond_Details details = details(result, 0, R.id.btn_detail);
        details.findViewById(R.id.btn_certi).performClick();
        details.findViewById(R.id.btn_verify_certi).performClick();
        details.findViewById(R.id.btn_video).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
        // For a stone without video the video button is also made not clickable.
        assertFalse(details.findViewById(R.id.btn_video).isClickable());

        // no SegomaRefNo image: the camera opens the details in image mode, with the drawn shape (top and front)
        Diamond_Details camera = details(result, 0, R.id.btn_camera);
        assertTrue(texts(camera.getWindow().getDecorView()).contains("#HV1007 Image(s)"));
        // Image mode hides the detail block and the cart button.
        assertFalse(camera.findViewById(R.id.lout_details).isShown());
        assertFalse(camera.findViewById(R.id.btn_add_to_cart).isShown());
        assertEquals(2, ((ViewPager) camera.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void imageViewerLoadsTheImageAndSavesItOnceWritingIsAllowed() {
        ViewImages viewer = tapRow(searchResult("HV1001"), 0, R.id.btn_camera, ViewImages.class);
        ImageView image = (ImageView) viewer.findViewById(R.id.image);
        // the server's 200 px image replaces the 32 px placeholder
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 200);
        // The viewer title shows 1001, not HV1001.
        assertTrue(texts(viewer.getWindow().getDecorView()).contains("#1001 Image"));

        File dir = new File(Environment.getExternalStorageDirectory(), "HVK/Images");
        View save = viewer.findViewById(R.id.btn_certi);
        save.performClick(); // asks for the permission only
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(viewer).getLastRequestedPermission().requestedPermissions[0]);
        // Nothing is written to storage until the permission is granted.
        assertFalse(dir.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the media store of Android 9 and before, which took the file's path (_data)
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        // The save ends with a dialog offering to open the photo library.
        assertTrue(dialogAfter(save::performClick).contains("Image Downloaded.Do you want to open photo library?"));
        String[] saved = dir.list();
        assertEquals(1, saved.length);
        // The file name is HVK_ followed by digits, so the test reads the name back from the
        // directory instead of fixing it.
        assertTrue(saved[0].matches("HVK_\\d+\\.jpg"));
        List<ShadowContentResolver.InsertStatement> added = shadowOf(viewer.getContentResolver()).getInsertStatements();
        // The last insert statement is the one made by this save.
        ContentValues row = added.get(added.size() - 1).getContentValues();
        assertEquals("image/jpeg", row.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The media row's DATA column holds the absolute path of the saved file.
        assertEquals(new File(dir, saved[0]).getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
    }

    @Test
    public void videoButtonsOpenOneViewerOfTheStonesVideoLink() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // details ask for nothing
        Diamond_Result result = searchResult("HV1001,HV1003");
        ViewVideo video = tapRow(result, 0, R.id.btn_video, ViewVideo.class);
        // The expected link is the test server's media page for stone 1001.
        String link = server.base() + "/media/1001/view.html";
        assertEquals(link, shadowOf((WebView) video.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(texts(video.getWindow().getDecorView()).contains("# 1001 Video"));

        result.Result_List.getChildAt(1).findViewById(R.id.btn_video).performClick();
        // HV1003's row starts nothing, so only rows with a video open a viewer.
        assertNull(shadowOf(result).getNextStartedActivity()); // HV1003 has no video

        Diamond_Details details = details(result, 0, R.id.btn_detail);
        details.findViewById(R.id.btn_video).performClick();
        // The detail screen passes the same link in the URL extra; the next call returning null
        // shows that one click started exactly one viewer.
        assertEquals(link, shadowOf(details).getNextStartedActivity().getStringExtra("URL"));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void certificateIsShownDownloadedAndVerified() throws Exception {
        Diamond_Details details = details(searchResult("HV1001"), 0, R.id.btn_detail);
        details.findViewById(R.id.btn_certi).performClick();
        ViewCertificate certificate = follow(details, ViewCertificate.class);
        WebView web = (WebView) certificate.findViewById(R.id.webview);
        String pdf = server.base() + "/media/1001/certificate.pdf";
        // The WebView loads a viewer page whose url parameter, at the end of the address, is the
        // certificate PDF.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("url=" + pdf));
        assertTrue(texts(certificate.getWindow().getDecorView()).contains("# HV1001 Certificate"));

        // Reporting progress 100 to the chrome client is what makes the download button visible.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        View download = certificate.findViewById(R.id.btn_certi_download);
        assertTrue(download.isShown());
        assertTrue(dialogAfter(download::performClick).contains("Certificate Download"));
        File file = new File(Environment.getExternalStorageDirectory(), "HVK/HV1001.pdf");
        // ISO-8859-1 turns each byte into one char, so the binary PDF reads back whole and its
        // %%EOF trailer can be matched; the file is polled until that trailer is written.
        waitFor(() -> file.exists() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).endsWith("%%EOF\n"));
        // A copy of the certificate's intent with the URL extra pointing at a file the server does
        // not have; its download shows the time-out message with an Ok button.
        Intent missing = new Intent(certificate.getIntent()).putExtra("URL", server.base() + "/files/none.pdf");
        ViewCertificate failed = Robolectric.buildActivity(ViewCertificate.class, missing).setup().get();
        assertEquals(GlobalApp.Time_Out_Message + " | Ok", dialogAfter(failed.findViewById(R.id.btn_certi_download)::performClick));

        details.findViewById(R.id.btn_verify_certi).performClick();
        VerifyCerti verify = follow(details, VerifyCerti.class);
        assertEquals(server.base() + "/media/1001/verify.html",
                shadowOf((WebView) verify.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void upcomingStockListsTheComingStonesAndRowsToggleSelection() {
        Home home = openSearch(login());
        Diamond_Search search = (Diamond_Search) shown(home);
        search.onOptionsItemSelected(new RoboMenuItem(R.id.menu_upcoming));
        UpComing_Stock upcoming = follow(home, UpComing_Stock.class);
        List<String> shown = rows(upcoming.Result_List);
        assertTrue(shown.contains("UP2001"));
        assertTrue(shown.contains("EX-EX-EX"));
        // The adapter count is checked as well, since the list may lay out fewer children than
        // items.
        assertEquals(5, upcoming.Result_List.getAdapter().getCount());

        View row = upcoming.Result_List.getChildAt(1).findViewById(R.id.lout_row);
        row.performClick();
        // Row 1 holds stone 2002; the selection map is keyed by the number alone, and a second tap
        // stores FALSE instead of removing the key.
        assertEquals(Boolean.TRUE, upcoming.result_check.get("2002"));
        row.performClick();
        assertEquals(Boolean.FALSE, upcoming.result_check.get("2002"));

        click(upcoming, R.id.select_all);
        idle();
        // Select all sets every one of the five items to true, and the first row's checkbox shows
        // it.
        assertEquals(5, upcoming.result_check.values().stream().filter(Boolean::booleanValue).count());
        assertTrue(((CheckBox) upcoming.Result_List.getChildAt(0).findViewById(R.id.chk_select)).isChecked());
    }

    @Test
    public void nonCertParcelTilesShowOneChartEach() {
        Home home = login();
        home.findViewById(R.id.btn_nocrtparcel).performClick();
        idle();
        Diamond_NonCertParcel charts = (Diamond_NonCertParcel) shown(home);
        View main = charts.view.findViewById(R.id.lout_main), shown = charts.view.findViewById(R.id.lout_contain);
        ViewPager pager = (ViewPager) charts.view.findViewById(R.id.view_pager);

        // Another tile is opened and closed before white, so the pager must hold only the chart of
        // the last tile opened.
        charts.view.findViewById(R.id.btn_lc_purity).performClick();
        charts.view.findViewById(R.id.btn_close).performClick();
        charts.view.findViewById(R.id.btn_white).performClick();
        idle();
        assertTrue(shown.isShown());
        assertFalse(main.isShown());
        // One tile gives one pager page.
        assertEquals(1, pager.getAdapter().getCount());
        ImageView chart = (ImageView) pager.getChildAt(0).findViewById(R.id.image);
        assertTrue(((BitmapDrawable) chart.getDrawable()).getBitmap() != null);

        charts.view.findViewById(R.id.btn_close).performClick();
        // Closing the chart brings the tile menu back.
        assertTrue(main.isShown());
    }

    @Test
    public void refreshStockReportTotalsTheTablesAndReloadsOnPull() {
        Home home = login();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_refresh_stock));
        idle();
        Diamond_RefreshStock report = (Diamond_RefreshStock) shown(home);
        View view = report.getView();
        // The daily amount is waited on because the report fills after its server call.
        waitFor(() -> !text(view, R.id.txt_daily_amt).isEmpty());
        assertEquals("4", text(view, R.id.txt_daily_pcs));
        assertEquals("7.30", text(view, R.id.txt_daily_cts));
        assertEquals("137,932.50", text(view, R.id.txt_daily_amt));
        assertEquals("12.45", text(view, R.id.txt_issue_cts));
        assertEquals("80,190.00", text(view, R.id.txt_return_amt));
        List<String> held = rows((ListView) view.findViewById(R.id.list_non_value_stock_hold));
        assertTrue(held.contains("42648.12")); // Mumbai: HV1006 on memo + HV1012 on hold
        assertTrue(rows((ListView) view.findViewById(R.id.list_daily_sales)).contains("08-03-2024"));

        // The server's refresh.Row3 rows are edited in place: a copy of the first row with 1 pc
        // for 1000.00 raises the totals from 4 pcs and 137,932.50 to 5 pcs and 138,932.50.
        List<Map<String, String>> daily = server.data.get("refresh.Row3");
        Map<String, String> sale = new LinkedHashMap<>(daily.get(0)); // one more sale of 1 pc for 1000.00
        sale.put("Pcs", "1");
        sale.put("Amount", "1000.00");
        // Server lists change only inside the server's lock, as in the other tests.
        synchronized (server) {
            daily.add(sale);
        }
        try {
            // onRefresh is the pull handler; called directly it reloads the whole report.
            report.onRefresh();
            waitFor(() -> text(view, R.id.txt_daily_pcs).equals("5"));
            assertEquals("138,932.50", text(view, R.id.txt_daily_amt));
        } finally {
            // The added row is removed even if an assertion fails, so later tests see the original
            // data.
            synchronized (server) {
                daily.remove(sale);
            }
        }
    }
}
