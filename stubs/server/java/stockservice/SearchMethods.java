/*
 * Part of the small replacement server of the app's stock web service (runs and tests here):
 * stone search, stone detail, saved and recent searches, quick search, upcoming and refresh stock.
 */
package stockservice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stockservice.StockServer.BAD_TOKEN;
import static stockservice.StockServer.get;
import static stockservice.StockServer.message;
import static stockservice.StockServer.paged;
import static stockservice.StockServer.row;
import static stockservice.StockServer.table;

public class SearchMethods {

    static final String NO_STONES = "No stones found for your search.";

    static String searchDiamond(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        List<Map<String, String>> found = Stones.search(s, p);
        if (StockServer.toInt(get(p, "StartIndex"), 1) <= 1) {
            Map<String, String> r = new LinkedHashMap<>();
            r.put("USER_SEARCH_ID", "" + s.newId());
            r.put("SEARCH_DISPLAY_STRING", Stones.display(p));
            r.put("SEARCH_CRITERIA", Stones.criteria(p));
            r.put("CREATED_DATE", now());
            r.put("STONE_FOUND", "" + found.size());
            list(s.recentSearches, user).add(0, r);
        }
        return paged(listRows(found), get(p, "StartIndex"), NO_STONES);
    }

    /** Search rows (RNO 1..n) of stones. */
    public static List<Map<String, String>> listRows(List<Map<String, String>> stones) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> st : stones) rows.add(Stones.listRow(st, rows.size() + 1));
        return rows;
    }

    static String stoneFullDetail(StockServer s, Map<String, String> p) {
        if (s.user(p) == null) return message(BAD_TOKEN);
        Map<String, String> st = s.stone(get(p, "StoneID"));
        return st == null ? message("Stone not found.") : table(row("Row", Stones.detailRow(st)));
    }

    static String addUpdateSavedSearch(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        if (get(p, "SavedSearchName").isEmpty()) return message("Please enter a name for the search.");
        Map<String, String> r = null;
        for (Map<String, String> x : list(s.savedSearches, user))
            if (x.get("SAVED_SEARCH_ID").equals(get(p, "SavedSearchID"))) r = x;
        boolean update = r != null;
        if (!update) {
            r = new LinkedHashMap<>();
            r.put("SAVED_SEARCH_ID", "" + s.newId());
            list(s.savedSearches, user).add(0, r);
        }
        Map<String, String> params = Stones.criteriaParams(get(p, "SearchCriteria"));
        r.put("SAVED_SEARCH_NAME", get(p, "SavedSearchName"));
        r.put("SEARCH_DISPLAY_STRING", Stones.display(params));
        r.put("SEARCH_CRITERIA", get(p, "SearchCriteria"));
        if (!update) r.put("CREATED_DATE", now());
        r.put("MODIFIED_DATE", now());
        r.put("STONE_FOUND", "" + Stones.search(s, params).size());
        r.put("ALERT_NEW_STOCK", get(p, "AlertNewStock"));
        return message(update ? "Saved search updated successfully." : "Saved search added successfully.");
    }

    /** Saved or recent searches as rows: numbered, with the count of stones each finds now. */
    private static List<Map<String, String>> numbered(StockServer s, List<Map<String, String>> searches) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> x : searches) {
            Map<String, String> r = new LinkedHashMap<>();
            r.put("ROWNUMBER", "" + (rows.size() + 1));
            r.putAll(x);
            r.put("CURRENT_FOUND", "" + Stones.search(s, Stones.criteriaParams(x.get("SEARCH_CRITERIA"))).size());
            rows.add(r);
        }
        return rows;
    }

    static String getSavedSearch(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        return paged(numbered(s, list(s.savedSearches, user)), get(p, "StartIndex"), "You have no saved searches.",
                "PAGESIZE", "TOTAL_PAGES", "TOTAL_RECORDS");
    }

    static String removeSavedSearch(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        return remove(list(s.savedSearches, user), "SAVED_SEARCH_ID", get(p, "SavedSearchID"))
                ? message("Saved search removed successfully.") : message("Saved search not found.");
    }

    static String getRecentSearch(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        return paged(numbered(s, list(s.recentSearches, user)), get(p, "Startindex"), "You have no recent searches.",
                "PAGE_SIZE", "TOTAL_PAGES", "TOTAL_RECORDS");
    }

    static String removeRecentSearch(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        return remove(list(s.recentSearches, user), "USER_SEARCH_ID", get(p, "SearchID"))
                ? message("Recent search removed successfully.") : message("Recent search not found.");
    }

    /** The grid: Row with the size groups, then one Row1 per colour group and clarity group with stone counts. */
    static String quickSearch(StockServer s, Map<String, String> p) {
        if (s.user(p) == null) return message(BAD_TOKEN);
        String[] sizes = s.data.get("quicksizes").get(0).get("SizeGroup").split(",");
        StringBuilder b = new StringBuilder(row("Row", "SizeGroup", String.join(",", sizes)));
        for (Map<String, String> color : s.data.get("quickcolors")) {
            for (Map<String, String> clar : s.data.get("quickclarities")) {
                List<String> nv = new ArrayList<>();
                nv.add("Color");
                nv.add(color.get("Color"));
                nv.add("Clar");
                nv.add(clar.get("Clar"));
                for (int i = 0; i < sizes.length; i++) {
                    int n = 0;
                    for (Map<String, String> st : s.stones)
                        if (quick(st, color.get("Color").equalsIgnoreCase("FANCY") ? 2 : -1, color.get("List"),
                                clar.get("List"), sizes[i])) n++;
                    nv.add("Step" + (i + 1));
                    nv.add("" + n);
                }
                b.append(row("Row1", nv.toArray(new String[0])));
            }
        }
        return table(b);
    }

    /**
     * The detail of one grid cell: per shape group (ROUND, OTHER SHAPES; FANCY for fancy colours) a header row
     * with the clarities as COL1..COLn, then one row per colour with the stone counts.
     */
    static String quickSearchDetail(StockServer s, Map<String, String> p) {
        if (s.user(p) == null) return message(BAD_TOKEN);
        String colors = group(s, "quickcolors", "Color", get(p, "Color")), size = get(p, "FromCarat") + "-" + get(p, "ToCarat");
        String[] clarities = group(s, "quickclarities", "Clar", get(p, "Clarity")).split(",");
        boolean fancy = get(p, "Color").equalsIgnoreCase("FANCY");
        StringBuilder b = new StringBuilder();
        for (String shape : fancy ? new String[]{"FANCY"} : new String[]{"ROUND", "OTHER SHAPES"}) {
            int code = fancy ? 2 : shape.equals("ROUND") ? 0 : 1;
            List<String> head = new ArrayList<>();
            for (String v : new String[]{"SHAPE_COLOR", shape, "IS_FIRST", "1", "IS_FANCY", fancy ? "1" : "0"}) head.add(v);
            for (int i = 0; i < clarities.length && i < 4; i++) {
                head.add("COL" + (i + 1));
                head.add(clarities[i]);
            }
            b.append(row("Row", head.toArray(new String[0])));
            for (String color : colors.split(",")) {
                List<String> nv = new ArrayList<>();
                for (String v : new String[]{"SHAPE_COLOR", color, "IS_FIRST", "0", "IS_FANCY", fancy ? "1" : "0"}) nv.add(v);
                for (int i = 0; i < clarities.length && i < 4; i++) {
                    int n = 0;
                    for (Map<String, String> st : s.stones) if (quick(st, code, color, clarities[i], size)) n++;
                    nv.add("COL" + (i + 1));
                    nv.add("" + n);
                }
                b.append(row("Row", nv.toArray(new String[0])));
            }
        }
        return table(b);
    }

    /** Stones of the Criteria entries "code;colour;clarity;from;to" joined by ";;" (code 0 round, 1 other shapes, 2 fancy). */
    static String quickSearchDiamond(StockServer s, Map<String, String> p) {
        if (s.user(p) == null) return message(BAD_TOKEN);
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> st : s.stones) {
            for (String entry : get(p, "Criteria").split(";;")) {
                String[] e = entry.split(";");
                if (e.length == 5 && quick(st, StockServer.toInt(e[0], -1), e[0].equals("2") ? "" : e[1], e[2], e[3] + "-" + e[4])) {
                    found.add(st);
                    break;
                }
            }
        }
        return paged(listRows(found), get(p, "StartIndex"), NO_STONES);
    }

    /** A stone in a quick-search cell: code 0 round, 1 other shapes, 2 fancy, -1 white of any shape; blank colours = any. */
    static boolean quick(Map<String, String> st, int code, String colors, String clarities, String size) {
        boolean fancy = !st.get("FancyColor").isEmpty(), round = st.get("shapecode").equals("RBC");
        if (code == 2 ? !fancy : fancy || code == 0 && !round || code == 1 && round) return false;
        int dash = size.lastIndexOf('-');
        return Stones.in(colors, code == 2 ? st.get("FancyColor") : st.get("colorcode")) && Stones.in(clarities, st.get("claritycode"))
                && dash > 0 && Stones.between(st.get("Carat"), size.substring(0, dash), size.substring(dash + 1));
    }

    static String group(StockServer s, String section, String key, String label) {
        for (Map<String, String> g : s.data.get(section)) if (g.get(key).equalsIgnoreCase(label)) return g.get("List");
        return label;
    }

    static String getUpCommingStock(StockServer s, Map<String, String> p) {
        if (s.user(p) == null) return message(BAD_TOKEN);
        StringBuilder b = new StringBuilder();
        int n = 0;
        for (Map<String, String> u : s.data.get("upcoming")) {
            Map<String, String> r = new LinkedHashMap<>();
            r.put("RowNo", "" + ++n);
            r.putAll(u);
            b.append(row("Row", r));
        }
        return b.length() == 0 ? message("No upcoming stock.") : table(b);
    }

    /** Stock values per location (Row: available, Row1: on hold or memo), then the Row2..Row5 lists of the data file. */
    static String getRefreshStock(StockServer s, Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        for (String tag : new String[]{"Row", "Row1"}) {
            Map<String, Double> values = new LinkedHashMap<>();
            for (Map<String, String> l : s.data.get("SLocation")) values.put(l.get("Parameter_Value_Name"), 0.0);
            for (Map<String, String> st : s.stones) {
                String status = st.get("webstatus");
                boolean hold = status.equals("HOLD") || status.equals("MEMO");
                if (!status.equals("SOLD") && hold == tag.equals("Row1") && values.containsKey(st.get("locationcode")))
                    values.put(st.get("locationcode"), values.get(st.get("locationcode")) + Stones.num(st.get("websiteamount")));
            }
            for (Map.Entry<String, Double> v : values.entrySet())
                b.append(row(tag, "item", v.getKey(), "val", Stones.fmt(v.getValue())));
        }
        for (String tag : new String[]{"Row2", "Row3", "Row4", "Row5"})
            for (Map<String, String> r : s.data.get("refresh." + tag)) b.append(row(tag, r));
        return "<DocumentElement>" + table(b) + "</DocumentElement>";
    }

    static List<Map<String, String>> list(Map<String, List<Map<String, String>>> perUser, String user) {
        List<Map<String, String>> l = perUser.get(user);
        if (l == null) perUser.put(user, l = new ArrayList<>());
        return l;
    }

    static boolean remove(List<Map<String, String>> rows, String idField, String id) {
        for (Iterator<Map<String, String>> i = rows.iterator(); i.hasNext(); ) {
            if (i.next().get(idField).equals(id)) {
                i.remove();
                return true;
            }
        }
        return false;
    }

    static String now() {
        return new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US).format(new Date());
    }
}
