/*
 * Tests exporting, downloading, emailing and sharing stones from search results, quick search, the
 * cart and upcoming stock, checking the files the server writes (read with Apache POI for .xls and
 * PDFBox for .pdf), its outbox, and the share intents. Each export starts from a menu item whose
 * chooser dialog offers scopes such as all, selected or current-page stones. The started intent
 * carries a file URL, which exported() maps to a file in server.filesDir by its last path segment.
 * Expected stones come from the app's static GlobalApp lists and the server's own data.
 */
package com.selnemex.hvk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Diamond_Details;
import com.selnemex.hvk.Activity.Diamond_QuickSearch_Result;
import com.selnemex.hvk.Activity.Diamond_Result;
import com.selnemex.hvk.Activity.Home;
import com.selnemex.hvk.Activity.UpComing_Stock;
import com.selnemex.hvk.Activity.View_PDF_ECXEL;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Url_Content;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Files and sharing: scope chooser, Excel/PDF export and download, email, share links, upcoming stock. */
public class FilesTest extends AppHarness {

    /** Logs in and searches with a reset form (white stones): Dashboard, Search, reset, search, result list. */
    private static Diamond_Result results() {
        // Waits for the dashboard after login before opening Search. The reset then makes the
        // search use the form's default criteria.
        Home home = login();
        idle();
        openSearch(home);
        click(home, R.id.btn_reset);
        return search(home);
    }

    /** The row view of a list position, scrolled into view first. */
    private static View row(Activity activity, int position) {
        // setSelection only asks for a scroll, so the wait holds until the position lies in the
        // visible range. The child index is then the position minus the first visible position.
        ListView list = (ListView) activity.findViewById(R.id.listview_result);
        list.setSelection(position);
        waitFor(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The stone number a row of the list shows. */
    private static String stoneNo(Activity activity, int row) {
        // Goes through row(), so the row is scrolled into view before its stone number is read.
        return text(row(activity, row), R.id.txt_stone_no);
    }

    /** Taps the rows, which checks them, and gives their stone numbers. */
    private static List<String> select(Activity activity, int... rows) {
        // performClick returns true only when a click listener ran, so a row that ignores taps
        // fails here. The stone number is read after the tap through a fresh row() lookup.
        List<String> nos = new ArrayList<>();
        for (int row : rows) {
            assertTrue(row(activity, row).findViewById(R.id.lout_row).performClick());
            nos.add(stoneNo(activity, row));
        }
        return nos;
    }

    /** Clicks a view of the latest dialog (a scope of the chooser, a share button...). */
    private static void choose(int id) {
        // Fails when the latest dialog has no view with that id (NullPointerException) or the view
        // has no click listener.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(id).performClick());
    }

    /**
     * Keeps the list's order, so it can be compared with sheet rows in sequence.
     */
    private static List<String> stoneNos(List<Bean> stones) {
        List<String> nos = new ArrayList<>();
        for (Bean b : stones) nos.add(b.getStone_no());
        return nos;
    }

    /** The export the server wrote for the file link the viewer got. */
    private static File exported(Intent viewer) {
        // Takes the text after the last '/' as the file name, e.g. a URL ending in "/files/a.xls"
        // maps to "a.xls". A URL without '/' is used whole, since lastIndexOf gives -1.
        String url = viewer.getStringExtra("URL");
        return new File(server.filesDir, url.substring(url.lastIndexOf('/') + 1));
    }

    /** The first column (stone numbers) of an exported sheet, below its header. */
    private static List<String> sheetColumn(File xls, int column) throws Exception {
        // Row 0 is skipped as the header. Cells are read as strings, so a numeric or missing cell
        // in that column would throw.
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(xls))) {
            List<String> out = new ArrayList<>();
            Sheet sheet = wb.getSheetAt(0);
            for (Row r : sheet) if (r.getRowNum() > 0) out.add(r.getCell(column).getStringCellValue());
            return out;
        }
    }

    private static String pdfText(File pdf) throws Exception {
        // Extracts the text of every page, so the callers' contains checks see the whole document.
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    /**
     * Opens the viewer the export started, lets its page finish loading, taps download and waits for the
     * saved copy under the HVK folder; checks the viewer and the "... Download Successfully." message.
     */
    private static File download(Intent viewer, String kind) throws Exception {
        // Write permission is granted before the viewer starts, so the download can save to
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View_PDF_ECXEL activity = Robolectric.buildActivity(View_PDF_ECXEL.class, viewer).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webview);
        // The viewer loads the embedded document-viewer address followed by the intent's file URL.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + viewer.getStringExtra("URL"),
                shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(activity.getWindow().getDecorView()).contains(kind));
        // Reporting progress 100 to the chrome client stands for a finished page load, after which
        // the download button is expected to be visible.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_certi_download).getVisibility());

        // The server file's bytes are read before the download, so the saved copy can be found by
        // content whatever name it gets.
        byte[] written = Files.readAllBytes(exported(viewer).toPath());
        File folder = new File(Environment.getExternalStorageDirectory(), "HVK");
        assertEquals(kind + " Download Successfully. | Ok", dialogAfter(() -> click(activity, R.id.btn_certi_download)));
        File[] saved = new File[1];
        waitFor(() -> {
            // An absent folder gives an empty array, so the wait keeps polling until the copy
            // appears. If several files match, the last one listed is kept.
            for (File f : folder.isDirectory() ? folder.listFiles() : new File[0])
                if (Arrays.equals(Files.readAllBytes(f.toPath()), written)) saved[0] = f;
            return saved[0] != null;
        });
        // The name is "HVK" plus digits, with .pdf for PDF and .xls for EXCEL.
        assertTrue(saved[0].getName().matches("HVK\\d+\\." + (kind.equals("PDF") ? "pdf" : "xls")));
        return saved[0];
    }

    @Test
    public void currentPageExcelIsDownloadedWithThePagesStones() throws Exception {
        Diamond_Result result = results();
        assertTrue(result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_excel)));
        // The chooser's texts, joined by " | ", list its title, three scopes and Cancel.
        assertEquals("Download Excel | All Stones | Selected Stones | Current Page Stones | Cancel", dialogText());
        choose(R.id.title_menu_current);
        Intent viewer = started(result);
        assertEquals("EXCEL", viewer.getStringExtra("FROM"));

        File saved = download(viewer, "EXCEL");
        // The sheet's rows must equal the current page's stones in the same order.
        assertEquals(stoneNos(GlobalApp.Arr_Result_List), sheetColumn(saved, 0));

        assertTrue(exported(viewer).delete()); // a file the server no longer holds is not reported as downloaded
        View_PDF_ECXEL again = Robolectric.buildActivity(View_PDF_ECXEL.class, viewer).setup().get();
        // The second viewer reuses the same intent, so it points at the deleted file.
        assertEquals(GlobalApp.Time_Out_Message + " | Ok", dialogAfter(() -> click(again, R.id.btn_certi_download)));
    }

    @Test
    public void selectedStonesPdfIsDownloadedWithOnlyThoseStones() throws Exception {
        Diamond_Result result = results();
        List<String> chosen = select(result, 0, 1);
        // The third row's stone was not selected, so the PDF must not name it.
        String other = GlobalApp.Arr_Result_List.get(2).getStone_no();
        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_pdf));
        assertTrue(dialogText().startsWith("Download Pdf | "));
        choose(R.id.title_menu_two);
        Intent viewer = started(result);
        assertEquals("PDF", viewer.getStringExtra("FROM"));

        String text = pdfText(download(viewer, "PDF"));
        // The PDF states the count of stones it holds, here "(2 stones)".
        assertTrue(text, text.contains("(2 stones)") && text.contains(chosen.get(0)) && text.contains(chosen.get(1)));
        assertFalse(text.contains(other));
    }

    @Test
    public void allStonesExportTakesEveryPageOfTheSearch() throws Exception {
        Diamond_Result result = results();
        int total = Integer.parseInt(GlobalApp.TOTAL_RECORD);
        // The precondition that the page holds fewer than the total makes the count check below
        // prove that pages beyond the first were fetched.
        assertTrue(GlobalApp.Arr_Result_List.size() < total);
        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_excel));
        choose(R.id.title_menu_one);
        List<String> nos = sheetColumn(exported(started(result)), 0);
        assertEquals(total, nos.size());
        assertTrue(nos.containsAll(stoneNos(GlobalApp.Arr_Result_List)));
    }

    @Test
    public void allStonesExportKeepsTheNewArrivalDatesSymmetryAndNoBgm() throws Exception {
        Home home = login();
        openSearch(home);
        click(home, R.id.btn_reset);
        // Dates are typed in dd/MM/yyyy straight into the fields.
        type(home, R.id.edt_dateFrom, "28/02/2024");
        type(home, R.id.edt_dateTo, "31/03/2024");
        click(home, R.id.chk_nobgm);
        // Picks symmetry GD and color shade GREEN from the form's option lists, together with the
        // arrival dates and the No BGM box.
        entry(shown(home), R.id.symm_list, GlobalApp.Arr_Sym_list_dy, "GD", R.id.txt).performClick();
        entry(shown(home), R.id.color_shade_list, GlobalApp.Arr_Color_Shade_list_dy, "GREEN", R.id.txt).performClick();
        idle();
        Diamond_Result result = search(home);
        // These criteria narrow the search to one stone, and TOTAL_RECORD equal to the list size
        // shows that a single page holds them all.
        assertEquals(Arrays.asList("HV1014"), stoneNos(GlobalApp.Arr_Result_List));
        assertEquals(GlobalApp.TOTAL_RECORD, "" + GlobalApp.Arr_Result_List.size());
        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_excel));
        choose(R.id.title_menu_one);
        List<String> nos = sheetColumn(exported(started(result)), 0);
        // Compared as sets, so the export's row order doesn't matter; duplicate rows would not be
        // noticed.
        assertEquals(new java.util.HashSet<>(stoneNos(GlobalApp.Arr_Result_List)), new java.util.HashSet<>(nos));
    }

    /**
     * Quick search: the first cell with stones, its first non-zero column checked, then Search. Starts
     * from cleared search fields as after a fresh start, since "All" also sends what a full search left.
     */
    private static Diamond_QuickSearch_Result quickResults() {
        // Clears the shared search parameters first; the doc comment above gives the reason.
        Url_Content.ClearParameters();
        Home home = login();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_quick_search));
        idle();
        ViewGroup data = (ViewGroup) home.findViewById(R.id.inf_lout_data);
        waitFor(() -> data.getChildCount() > 0);
        // views() lists in pre-order, so this taps the first txt_value cell in layout order whose
        // text is not "0".
        for (View v : views(data)) {
            if (v.getId() == R.id.txt_value && !((TextView) v).getText().toString().equals("0")) {
                v.performClick();
                break;
            }
        }
        // Waits until the latest dialog is the quick-search cell dialog, identified by its
        // show_data_view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.show_data_view) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tagged views are cast to TextView, so a tagged view of another type would throw
        // ClassCastException.
        for (View v : views(dialog.findViewById(R.id.show_data_view)))
            if (v.getTag() != null && !((TextView) v).getText().toString().equals("0")) {
                v.performClick();
                break;
            }
        dialog.findViewById(R.id.btn_search).performClick();
        Diamond_QuickSearch_Result result = follow(home, Diamond_QuickSearch_Result.class);
        // Waits for result rows, so callers can rely on GlobalApp.Arr_QuickSearch_Result being
        // filled.
        waitFor(() -> ((ListView) result.findViewById(R.id.listview_result)).getChildCount() > 0);
        return result;
    }

    /**
     * Pre-order: the root comes first, then each child's subtree in child order.
     */
    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    @Test
    public void quickSearchAllStonesExportIsRebuiltFromItsCells() throws Exception {
        Diamond_QuickSearch_Result result = quickResults();
        // Takes the first cell of the criteria (entries separated by ";;") and splits its fields
        // on ";". Fields 1 and 2 are compared with sheet columns 3 and 4.
        String[] cell = Url_Content.Criteria.split(";;")[0].split(";");
        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_excel));
        choose(R.id.title_menu_one);
        File xls = exported(started(result));
        // containsAll rather than equality: the export rebuilt from the cell must hold at least
        // every listed result.
        assertTrue(sheetColumn(xls, 0).containsAll(stoneNos(GlobalApp.Arr_QuickSearch_Result)));
        // Every exported row must carry the cell's value in columns 3 and 4.
        for (String color : sheetColumn(xls, 3)) assertEquals(cell[1], color);
        for (String clarity : sheetColumn(xls, 4)) assertEquals(cell[2], clarity);
    }

    /** Fills the email dialog that shows and taps Send. */
    private static Dialog send(String to, String subject, String comment) {
        // Fills the newest dialog's recipient, subject and comment fields, then taps Send. The
        // dialog is returned so callers can read field errors or close it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_save_search)).setText(to);
        ((EditText) dialog.findViewById(R.id.edt_subject)).setText(subject);
        ((EditText) dialog.findViewById(R.id.edt_pace_off)).setText(comment);
        dialog.findViewById(R.id.btn_save).performClick();
        return dialog;
    }

    @Test
    public void cartAllStonesPdfHoldsTheWholeCart() throws Exception {
        // Adds 1003 and 1010 only when absent and records which ones it added; the finally block
        // removes just those, so an existing cart is left as it was.
        List<String> added = new ArrayList<>();
        synchronized (server) {
            List<String> cart = server.carts.computeIfAbsent("1", k -> new ArrayList<>());
            for (String id : new String[]{"1003", "1010"}) {
                if (!cart.contains(id)) {
                    cart.add(id);
                    added.add(id);
                }
            }
        }
        try {
            Home home = openCart();
            shown(home).onOptionsItemSelected(new RoboMenuItem(R.id.menu_pdf));
            assertTrue(dialogText().startsWith("Download Pdf | All Cart Stones | "));
            choose(R.id.title_menu_one);
            String text = pdfText(exported(started(home)));
            synchronized (server) {
                // The PDF heading counts the whole cart, including stones that were there before
                // the test.
                assertTrue(text, text.contains("Cart (" + server.carts.get("1").size() + " stones)"));
                for (String id : server.carts.get("1")) assertTrue(text.contains(server.stone(id).get("stone_no")));
            }
        } finally {
            synchronized (server) {
                server.carts.get("1").removeAll(added);
            }
        }
    }

    @Test
    public void emailSendsTheSelectedStones() {
        Diamond_Result result = results();
        List<String> chosen = select(result, 0, 2);
        String other = GlobalApp.Arr_Result_List.get(1).getStone_no();
        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_email));
        assertTrue(dialogText().startsWith("Email | "));
        choose(R.id.title_menu_two);
        assertTrue(dialogText().startsWith("Email Stone"));
        // The outbox size before sending marks the index where the new mail will be.
        int mails = server.outbox.size();
        send("buyer@example.com", "Stones for you", "As we spoke");
        assertTrue(dialogText().contains("(2 stones) was mailed successfully to buyer@example.com"));
        synchronized (server) {
            Map<String, String> mail = server.outbox.get(mails);
            assertEquals("buyer@example.com", mail.get("To"));
            assertEquals("Stones for you", mail.get("Subject"));
            String body = mail.get("Body");
            assertTrue(body, body.startsWith("As we spoke") && body.contains(chosen.get(0)) && body.contains(chosen.get(1)));
            assertFalse(body.contains(other));
        }
    }

    @Test
    public void emailDialogRefusesAMissingOrBadAddressAndAMissingSubject() {
        Diamond_Result result = results();
        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_email));
        choose(R.id.title_menu_current);
        int mails = server.outbox.size();
        // A recipient of only a space counts as missing.
        Dialog dialog = send(" ", "Stones", "");
        EditText email = (EditText) dialog.findViewById(R.id.edt_save_search);
        assertEquals("Please Enter Email Id.", email.getError().toString());
        // An address with no dot in its domain is refused.
        send("buyer@example", "Stones", "");
        assertEquals("Enter valid email address.", email.getError().toString());
        send("buyer@example.com, shop@example.org", " ", ""); // addresses after ", " are valid too
        assertEquals("Enter subject.", ((EditText) dialog.findViewById(R.id.edt_subject)).getError().toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // None of the refused attempts, nor Cancel, reached the outbox.
        assertEquals(mails, server.outbox.size());
    }

    @Test
    public void scopeChooserAsksForASelectionBeforeSelectedStones() {
        Diamond_Result result = results();
        select(result, 0);
        // Clearing the selection after tapping row 0 makes every "selected stones" choice refuse.
        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_clear_selection));
        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_excel));
        assertEquals("Kindly select stone(s) to Download Excel. | Ok", dialogAfter(() -> choose(R.id.title_menu_two)));
        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_pdf));
        assertEquals("Kindly select stone(s) to Download Pdf. | Ok", dialogAfter(() -> choose(R.id.title_menu_two)));
        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_email));
        assertEquals("Kindly select stone(s) to send mail. | Ok", dialogAfter(() -> choose(R.id.title_menu_two)));
        // Share has no scope chooser and refuses at once when nothing is selected.
        assertEquals("Kindly select stone(s) to share. | Ok",
                dialogAfter(() -> result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share))));
        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_pdf));
        // Cancel closes the chooser without starting anything.
        choose(R.id.menu_cancel);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareSendsEachKindOfLinkOfTheSelectedStones() {
        Diamond_Result result = results();
        select(result, 0, 2);
        Bean first = GlobalApp.Arr_Result_List.get(0), third = GlobalApp.Arr_Result_List.get(2);
        // The third stone has no video link, so the video share below leaves it out while the
        // image share names it.
        assertEquals("", third.getSHARE_VIDEO_URL());
        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        Dialog dialog = ShadowDialog.getLatestDialog();

        choose(R.id.btn_images);
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The image share text opens with a fixed heading line, then a "Stone No:" block for each
        // selected stone, starting with the first row.
        assertTrue(text, text.startsWith("XYZ \nStone No: " + first.getStone_no() + "\n"));
        assertTrue(text.contains("Images Link : " + first.getSHARE_ALL_IMAGE_URL())
                && text.contains("Stone No: " + third.getStone_no()) && text.contains(third.getSHARE_ALL_IMAGE_URL()));
        assertFalse(text.contains(GlobalApp.Arr_Result_List.get(1).getStone_no()));

        choose(R.id.btn_video);
        text = shadowOf(result).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Video Link  : " + first.getSHARE_VIDEO_URL()));
        assertFalse(text.contains(third.getStone_no()));
        // The share dialog stays open after each send, which lets the video button be tapped on
        // the same dialog.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void detailsShareSendsTheStonesCertificateLink() {
        Diamond_Result result = results();
        Bean stone = GlobalApp.Arr_Result_List.get(0);
        row(result, 0).findViewById(R.id.btn_detail).performClick();
        Diamond_Details details = follow(result, Diamond_Details.class);
        // Waits until the details list is filled, so the share reads that stone's data.
        waitFor(() -> !GlobalApp.Arr_Detail_List.isEmpty());
        details.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        choose(R.id.btn_certi);
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text holds the stone number, then carat, lab, shape, color, cut, polish, symmetry
        // and fluorescence joined with "-", then the certificate link.
        assertEquals("HVK \nStone No: " + stone.getStone_no() + "\n" + stone.getCarat() + "-" + stone.getLaboratory_code() + "-"
                        + stone.getShape_code() + "-" + stone.getColor_code() + "-" + stone.getCut_code() + "-" + stone.getPolish_code()
                        + "-" + stone.getSymmetry_code() + "-" + stone.getFluorescenceintensity_code()
                        + "\n Certificate Link  : " + stone.getSHARE_CERTIFICATE_URL() + "\n\n",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Dashboard, Search, its menu's upcoming stock item: the upcoming list. */
    private static UpComing_Stock upcoming() {
        Home home = login();
        idle();
        openSearch(home);
        shown(home).onOptionsItemSelected(new RoboMenuItem(R.id.menu_upcoming));
        UpComing_Stock upcoming = follow(home, UpComing_Stock.class);
        // Waits for rows, so GlobalApp.Arr_UpComningList is filled before callers read it.
        waitFor(() -> ((ListView) upcoming.findViewById(R.id.listview_result)).getChildCount() > 0);
        return upcoming;
    }

    @Test
    public void upcomingStockExportsTheChosenStones() throws Exception {
        UpComing_Stock upcoming = upcoming();
        upcoming.onOptionsItemSelected(new RoboMenuItem(R.id.menu_excel));
        // With nothing selected yet, the "selected" scope refuses.
        assertEquals("Kindly select stone(s) to Download Excel. | Ok", dialogAfter(() -> choose(R.id.title_menu_two)));

        // Row 1 is chosen, so the PDF must name it and not row 0's stone.
        String chosen = select(upcoming, 1).get(0);
        upcoming.onOptionsItemSelected(new RoboMenuItem(R.id.menu_pdf));
        assertTrue(dialogText().startsWith("Download Pdf | "));
        choose(R.id.title_menu_two);
        Intent viewer = started(upcoming);
        assertEquals("PDF", viewer.getStringExtra("FROM"));
        String text = pdfText(exported(viewer));
        assertTrue(text, text.contains("Upcoming (1 stones)") && text.contains(chosen));
        assertFalse(text.contains(GlobalApp.Arr_UpComningList.get(0).getStone_no()));

        upcoming.onOptionsItemSelected(new RoboMenuItem(R.id.menu_excel));
        choose(R.id.title_menu_current);
        // The current-page scope exports the listed upcoming stones in list order.
        assertEquals(stoneNos(GlobalApp.Arr_UpComningList), sheetColumn(exported(started(upcoming)), 0));
    }

    @Test
    public void upcomingStockMailNamesAllItsStones() {
        UpComing_Stock upcoming = upcoming();
        upcoming.onOptionsItemSelected(new RoboMenuItem(R.id.menu_email));
        choose(R.id.title_menu_one);
        int mails = server.outbox.size();
        send("buyer@example.com", "Upcoming", "");
        // Waits until the outbox grows past its old size before reading the new mail.
        waitFor(() -> server.outbox.size() > mails);
        synchronized (server) {
            String body = server.outbox.get(mails).get("Body");
            for (String no : stoneNos(GlobalApp.Arr_UpComningList)) assertTrue(body, body.contains(no));
        }
    }
}
