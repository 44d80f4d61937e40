/*
 * Part of the small replacement server of the app's stock web service (runs and tests here):
 * Excel (.xls, Apache POI) and PDF (Apache PDFBox) exports of stones, written into filesDir and
 * served under /files/, and e-mailed stone lists (kept in the outbox).
 */
package stockservice;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stockservice.StockServer.BAD_TOKEN;
import static stockservice.StockServer.get;
import static stockservice.StockServer.message;
import static stockservice.StockServer.row;
import static stockservice.StockServer.table;

public class FileMethods {

    /** Columns (title, field; "#" marks a number) of exported stones and of exported upcoming stones. */
    static final String[][] STONE = {{"Stone No", "stone_no"}, {"Shape", "shapecode"}, {"Carat", "#Carat"},
            {"Color", "colorcode"}, {"Clarity", "claritycode"}, {"Cut", "cutcode"}, {"Polish", "polishcode"},
            {"Symmetry", "symmetrycode"}, {"Fluor", "fluorescenceintensitycode"}, {"Lab", "laboratorycode"},
            {"Report No", "labreportno"}, {"Rap", "#liveraparate"}, {"Disc %", "#websitediscount"},
            {"Price/Ct", "#websiterate"}, {"Amount", "#websiteamount"}, {"Measurements", "Measurements"},
            {"Depth %", "#totaldepthper"}, {"Table %", "#tablediameterper"}, {"Location", "locationcode"},
            {"Status", "webstatus"}};
    static final String[][] UPCOMING = {{"Stone No", "Stone_No"}, {"Shape", "Shape"}, {"Carat", "#WeightCarats"},
            {"Color", "Color"}, {"Clarity", "Clarity"}, {"Cut", "Cut"}, {"Polish", "Polish"}, {"Symmetry", "Symmetry"},
            {"Fluor", "Fluorescence"}, {"Lab", "LabName"}, {"Measurements", "Measurements"}, {"Depth %", "#Depth"},
            {"Table %", "#DTable"}, {"Location", "Location"}, {"Status", "Status"}, {"Comment", "Comment"}};

    /** The stones of a criteria string (soap_spec 3.2 A, Stone_ID=ids or ids), or the whole cart for "Cart" without ids. */
    static List<Map<String, String>> stones(StockServer s, String user, String criteria, String fromPage) {
        List<Map<String, String>> rows = new ArrayList<>();
        if (fromPage.equalsIgnoreCase("Cart") && !criteria.startsWith("Stone_ID=")) {
            for (String id : CartMethods.cart(s, user)) rows.add(s.stone(id));
            return rows;
        }
        return criteria.isEmpty() ? rows : Stones.search(s, Stones.criteriaParams(criteria));
    }

    /** The upcoming stones of an id list. */
    static List<Map<String, String>> upcoming(StockServer s, String ids) {
        List<String> l = Arrays.asList(CartMethods.ids(ids.replace("Stone_ID=", "")));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> u : s.data.get("upcoming")) if (l.contains(u.get("Stone_Id"))) rows.add(u);
        return rows;
    }

    static String cell(Map<String, String> r, String[] col) {
        String v = r.get(col[1].replace("#", ""));
        return v == null ? "" : v;
    }

    static String exportExcel(StockServer s, Map<String, String> p) throws IOException {
        return export(s, p, false);
    }

    static String exportPdf(StockServer s, Map<String, String> p) throws IOException {
        return export(s, p, true);
    }

    /** A failure answers a Row without Message: the callers open any Message as the file's link. */
    static String export(StockServer s, Map<String, String> p, boolean pdf) throws IOException {
        String user = s.user(p);
        if (user == null) return table(row("Row", "Error", BAD_TOKEN));
        String from = get(p, "ExportFromPage");
        return write(s, stones(s, user, get(p, "SearchCriteria"), from), STONE,
                from.equalsIgnoreCase("Cart") ? "Cart" : "Stones", pdf);
    }

    /** Both upcoming exports (Excel and PDF) call this method; stFileType tells the format. */
    static String exportExcelUpcoming(StockServer s, Map<String, String> p) throws IOException {
        if (s.user(p) == null) return table(row("Row", "Error", BAD_TOKEN));
        String ids = get(p, "rbtnExportVal").equals("3") ? get(p, "stCurrentPageStoneID") : get(p, "stStoneIDList");
        return write(s, upcoming(s, ids), UPCOMING, "Upcoming", get(p, "stFileType").equalsIgnoreCase("pdf"));
    }

    static String write(StockServer s, List<Map<String, String>> rows, String[][] cols, String title, boolean pdf)
            throws IOException {
        if (rows.isEmpty()) return table(row("Row", "Error", "No stones to export."));
        String name = title.toLowerCase(Locale.US) + "-" + s.newId() + (pdf ? ".pdf" : ".xls");
        File f = new File(s.filesDir, name);
        if (pdf) pdf(f, rows, cols, title);
        else excel(f, rows, cols, title);
        return message(s.fileUrl(name));
    }

    static void excel(File f, List<Map<String, String>> rows, String[][] cols, String title) throws IOException {
        try (HSSFWorkbook wb = new HSSFWorkbook(); OutputStream out = new FileOutputStream(f)) {
            HSSFSheet sheet = wb.createSheet(title);
            HSSFRow head = sheet.createRow(0);
            for (int j = 0; j < cols.length; j++) head.createCell(j).setCellValue(cols[j][0]);
            for (int i = 0; i < rows.size(); i++) {
                HSSFRow r = sheet.createRow(i + 1);
                for (int j = 0; j < cols.length; j++) {
                    if (cols[j][1].startsWith("#")) r.createCell(j).setCellValue(Stones.num(cell(rows.get(i), cols[j])));
                    else r.createCell(j).setCellValue(cell(rows.get(i), cols[j]));
                }
            }
            wb.write(out);
        }
    }

    /** A landscape A4 table, 7pt Helvetica, columns as wide as their longest text, the header on every page. */
    static void pdf(File f, List<Map<String, String>> rows, String[][] cols, String title) throws IOException {
        PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        float[] x = new float[cols.length + 1];
        x[0] = 30;
        for (int j = 0; j < cols.length; j++) {
            float w = font.getStringWidth(cols[j][0]);
            for (Map<String, String> r : rows) w = Math.max(w, font.getStringWidth(cell(r, cols[j])));
            x[j + 1] = x[j] + w / 1000 * 7 + 8;
        }
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < rows.size(); ) {
                PDPage page = new PDPage(new PDRectangle(842, 595));
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    text(cs, font, 12, 30, 560, title + " (" + rows.size() + " stones)");
                    float y = 535;
                    for (int j = 0; j < cols.length; j++) text(cs, font, 7, x[j], y, cols[j][0]);
                    for (; i < rows.size() && (y -= 11) > 30; i++)
                        for (int j = 0; j < cols.length; j++) text(cs, font, 7, x[j], y, cell(rows.get(i), cols[j]));
                }
            }
            doc.save(f);
        }
    }

    static void text(PDPageContentStream cs, PDType1Font font, float size, float x, float y, String s) throws IOException {
        cs.beginText();
        cs.setFont(font, size);
        cs.newLineAtOffset(x, y);
        cs.showText(s);
        cs.endText();
    }

    /** The mail names the chosen stones, one line each (stone number, shape, carat, colour, clarity). */
    static String emailStonelist(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        boolean up = get(p, "ExportFromPage").equalsIgnoreCase("upcoming");
        List<Map<String, String>> rows = up ? upcoming(s, get(p, "SearchCriteria"))
                : stones(s, user, get(p, "SearchCriteria"), get(p, "ExportFromPage"));
        if (rows.isEmpty()) return message("No stones to send.");
        String[][] cols = up ? UPCOMING : STONE;
        StringBuilder body = new StringBuilder(get(p, "Remark")).append("\n\n");
        for (Map<String, String> r : rows)
            for (int j = 0; j < 5; j++) body.append(cell(r, cols[j])).append(j < 4 ? " " : "\n");
        s.mail(get(p, "ToEmailIDs"), get(p, "Subject"), body.toString());
        return message("The stone list (" + rows.size() + " stones) was mailed successfully to " + get(p, "ToEmailIDs") + ".");
    }
}
