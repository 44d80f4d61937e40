/*
 * Part of the small replacement server of the app's stock web service (runs and tests here):
 * stone rows in the field sets the app reads, and the stone filters of the searches.
 */
package stockservice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Stones {

    /** Fields of a search / cart / quick-search row (RNO is added per row; ViewCart reads Ratio). */
    public static final String[] LIST = ("stone_id stone_no locationcode shape_id shapecode Carat colorcode claritycode"
            + " cutcode polishcode symmetrycode fluorescenceintensitycode laboratorycode costdiscount costraparate costrate"
            + " costamount liveraparate websitediscount websiterate websiteamount totaldepthper tablediameterper labreportno"
            + " webstatus imageexist certificateexist videoexist Measurements VERIFY_CERT_URL SHARE_ALL_IMAGE_URL"
            + " SHARE_CERTIFICATE_URL SHARE_VIDEO_URL SHARE_DETAIL_URL IMAGE_A_URL IMAGE_B_URL IMAGE_H_URL IMAGE_W_URL"
            + " VIDEO_URL CERTIFICATE_URL Eye_Clean Shade_Code Milkeycode BlackInclusion SegomaRefNo SegomaRefLink ratio Ratio")
            .split(" ");

    /** Extra fields of StoneFullDetail (besides LIST without RNO, with blackinclusion). */
    public static final String[] DETAIL = ("blackinclusion Tingecode Lustercode Tableinclusion Sideinclusion Openinclusion"
            + " Natural Internalgrainingcode HeartsAndArrowcode Availability crownangle pavillionangle starlength lowerhalve"
            + " girdleconditioncode culetsizecode reportcomment keytosymbols pavillionheight crownheight").split(" ");

    /** SearchDiamond list parameters and the stone field each one filters (values compared ignoring case). */
    static final String[][] LISTS = {{"ShapeList", "shapecode"}, {"ColorList", "colorcode"}, {"ColorShadeList", "Shade_Code"},
            {"ClarityList", "claritycode"}, {"CutList", "cutcode"}, {"PolishList", "polishcode"}, {"SymmetryList", "symmetrycode"},
            {"FluoList", "fluorescenceintensitycode"}, {"LabList", "laboratorycode"}, {"Location", "locationcode"},
            {"Luster", "Lustercode"}, {"HArrow", "HeartsAndArrowcode"}, {"EyeClean", "Eye_Clean"}, {"FancyColorList", "FancyColor"},
            {"FancycolorIntensityList", "FancyIntensity"}, {"FancycolorOvertoneList", "FancyOvertone"}, {"MilkyCode", "Milkeycode"}};

    /** SearchDiamond range parameters (<name>From, <name>To, each end optional) and the numeric stone field. */
    static final String[][] RANGES = {{"PriceCrt", "websiterate"}, {"TotalAmt", "websiteamount"}, {"Discount", "websitediscount"},
            {"Length", "length"}, {"Width", "width"}, {"Ratio", "ratio"}, {"Table", "tablediameterper"},
            {"TotalDepth", "totaldepthper"}, {"CrownHeight", "crownheight"}, {"CrownAngle", "crownangle"},
            {"PavHeight", "pavillionheight"}, {"PavAngle", "pavillionangle"}, {"Girdle", "girdle"}};

    /**
     * Keys of the app's saved-search criteria ("Key=value;", Diamond_Search.GetSearchCriteria order) and the
     * SearchDiamond parameters they stand for; two parameters are written from-to ("*" for Discount).
     */
    static final String[][] CRITERIA = {{"Shape", "ShapeList"}, {"Color", "ColorList"}, {"shade", "ColorShadeList"},
            {"Clarity", "ClarityList"}, {"Size", "CaratList"}, {"Cut", "CutList"}, {"Polish", "PolishList"},
            {"Symmetry", "SymmetryList"}, {"NOBGM", "TingCode", "MilkyCode"}, {"FluroIntensity", "FluoList"},
            {"Lab", "LabList"}, {"Location", "Location"}, {"HA", "HArrow"}, {"Luster", "Luster"}, {"EyeClean", "EyeClean"},
            {"IsFancyColor", "IsFancy"}, {"FancyIntensity", "FancycolorIntensityList"},
            {"FancyOvertone", "FancycolorOvertoneList"}, {"FancyColorID", "FancyColorList"}, {"Stone_No", "StoneIDList"},
            {"CertiNo", "CertNoList"}, {"NEWSTOCK", "NewArrivalDateFrom", "NewArrivalDateTo"},
            {"Discount", "DiscountFrom", "DiscountTo"}, {"PricePerCrt", "PriceCrtFrom", "PriceCrtTo"},
            {"TotalAmt", "TotalAmtFrom", "TotalAmtTo"}, {"Length", "LengthFrom", "LengthTo"}, {"Width", "WidthFrom", "WidthTo"},
            {"Ratio", "RatioFrom", "RatioTo"}, {"Table", "TableFrom", "TableTo"}, {"TotalDepth", "TotalDepthFrom", "TotalDepthTo"},
            {"CrownHeight", "CrownHeightFrom", "CrownHeightTo"}, {"CrownAngle", "CrownAngleFrom", "CrownAngleTo"},
            {"PavHeight", "PavHeightFrom", "PavHeightTo"}, {"PavAngle", "PavAngleFrom", "PavAngleTo"},
            {"Girdle", "GirdleFrom", "GirdleTo"}};

    /** The stones matching every non-blank SearchDiamond filter parameter, in data order. */
    public static List<Map<String, String>> search(StockServer s, Map<String, String> p) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> st : s.stones) if (matches(st, p)) found.add(st);
        return found;
    }

    static boolean matches(Map<String, String> st, Map<String, String> p) {
        String fancy = StockServer.get(p, "IsFancy");
        if (!fancy.isEmpty() && fancy.equals("1") == st.get("FancyColor").isEmpty()) return false;
        for (String[] l : LISTS) if (!in(StockServer.get(p, l[0]), st.get(l[1]))) return false;
        String ting = StockServer.get(p, "TingCode");
        if (!ting.isEmpty() && in(ting, st.get("Tingecode"))) return false;
        for (String[] r : RANGES)
            if (!between(st.get(r[1]), StockServer.get(p, r[0] + "From"), StockServer.get(p, r[0] + "To"))) return false;
        String carats = StockServer.get(p, "CaratList");
        if (!carats.isEmpty()) {
            boolean any = false;
            for (String c : carats.split(","))
                if (c.lastIndexOf('-') > 0)
                    any |= between(st.get("Carat"), c.substring(0, c.lastIndexOf('-')), c.substring(c.lastIndexOf('-') + 1));
            if (!any) return false;
        }
        String ids = StockServer.get(p, "StoneIDList").replaceAll("[\\s,]+", ",");
        if (!ids.isEmpty() && !in(ids, st.get("stone_no")) && !in(ids, st.get("stone_id"))) return false;
        if (!in(StockServer.get(p, "CertNoList").replaceAll("[\\s,]+", ","), st.get("labreportno"))) return false;
        if (!dateBetween(st.get("arrival"), StockServer.get(p, "NewArrivalDateFrom"), StockServer.get(p, "NewArrivalDateTo")))
            return false;
        return !StockServer.get(p, "NewArrivalStock").equalsIgnoreCase("yes") || st.get("webstatus").equals("NEW");
    }

    /** Blank list = no filter; else the value is one of the comma-separated entries (ignoring case). */
    static boolean in(String list, String value) {
        if (list.isEmpty()) return true;
        for (String v : list.split(",")) if (v.trim().equalsIgnoreCase(value)) return true;
        return false;
    }

    static boolean between(String value, String from, String to) {
        double v = num(value);
        return (from.trim().isEmpty() || v >= num(from)) && (to.trim().isEmpty() || v <= num(to));
    }

    static boolean dateBetween(String date, String from, String to) {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            return (from.isEmpty() || !f.parse(date).before(f.parse(from))) && (to.isEmpty() || !f.parse(date).after(f.parse(to)));
        } catch (ParseException e) {
            return true;
        }
    }

    /** The criteria string of SearchDiamond parameters, in the app's saved-search format (only set fields). */
    public static String criteria(Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        for (String[] c : CRITERIA) {
            String v = StockServer.get(p, c[1]);
            if (c[0].equals("IsFancyColor")) v = v.isEmpty() ? "" : v.equals("1") ? "true" : "false";
            if (c.length == 3) {
                String to = StockServer.get(p, c[2]);
                v = v.isEmpty() && to.isEmpty() ? "" : v + (c[0].equals("Discount") ? "*" : "-") + to;
            }
            if (!v.isEmpty()) b.append(c[0]).append('=').append(v.replaceAll("[;=]", "")).append(';');
        }
        return b.toString();
    }

    /**
     * SearchDiamond parameters of a criteria string: the saved-search form above, the export form of
     * Url_Content.GetSearchCriteria (Fluor=, "=from-to" new arrivals), Stone_ID=ids, or a plain id list.
     */
    public static Map<String, String> criteriaParams(String criteria) {
        Map<String, String> p = new HashMap<>();
        Map<String, String[]> keys = new HashMap<>();
        for (String[] c : CRITERIA) keys.put(c[0].toLowerCase(Locale.US), c);
        keys.put("fluor", keys.get("flurointensity"));
        keys.put("stone_id", keys.get("stone_no"));
        for (String clause : criteria.replace("amp;", "").split(";")) {
            int eq = clause.indexOf('=');
            String[] c = eq < 0 ? keys.get("stone_id") : keys.get(clause.substring(0, eq).trim().toLowerCase(Locale.US));
            String v = clause.substring(eq + 1).trim();
            if (c == null || v.isEmpty()) continue;
            if (c[0].equals("IsFancyColor")) v = v.equalsIgnoreCase("true") ? "1" : "0";
            if (c.length == 2) {
                p.put(c[1], v);
            } else {
                String sep = c[0].equals("Discount") ? "*" : "-";
                if (!v.contains(sep)) continue;
                p.put(c[1], v.substring(0, v.indexOf(sep)));
                p.put(c[2], v.substring(v.lastIndexOf(sep) + 1));
            }
        }
        return p;
    }

    /** A short title of a search: its shapes, sizes, colours and clarities. */
    public static String display(Map<String, String> p) {
        StringBuilder b = new StringBuilder(StockServer.get(p, "IsFancy").equals("1") ? "Fancy " : "");
        for (String n : Arrays.asList("ShapeList", "CaratList", "ColorList", "FancyColorList", "ClarityList"))
            if (!StockServer.get(p, n).isEmpty()) b.append(StockServer.get(p, n)).append(' ');
        return b.length() == 0 ? "All stones" : b.toString().trim();
    }

    /** Adds the derived fields (prices, ratio, measurements, media links) to a stone read from the data file. */
    static void complete(StockServer s, Map<String, String> st) {
        double carat = num(st.get("Carat")), rap = num(st.get("rap")), disc = num(st.get("websitediscount"));
        double rate = Math.round(rap * (100 + disc)) / 100.0, cost = Math.round(rap * (98 + disc)) / 100.0;
        String shapeId = params(s, "SShape").get(st.get("shapecode"));
        st.put("shape_id", shapeId == null ? "" : shapeId);
        st.put("liveraparate", fmt(rap));
        st.put("costraparate", fmt(rap));
        st.put("websiterate", fmt(rate));
        st.put("websiteamount", fmt(rate * carat));
        st.put("costdiscount", fmt(disc - 2));
        st.put("costrate", fmt(cost));
        st.put("costamount", fmt(cost * carat));
        st.put("ratio", fmt(num(st.get("length")) / num(st.get("width"))));
        st.put("Ratio", st.get("ratio"));
        st.put("Measurements", st.get("length") + "-" + st.get("width") + "*" + st.get("height"));
        st.put("girdleconditioncode", st.get("girdle"));
        st.put("BlackInclusion", "NN");
        st.put("blackinclusion", "NN");
        st.put("Tableinclusion", "T0");
        st.put("Sideinclusion", "S1");
        st.put("Openinclusion", "NONE");
        st.put("Natural", "NONE");
        st.put("Internalgrainingcode", "NONE");
        st.put("Availability", st.get("webstatus").equals("SOLD") ? "Sold" : "Available");
        st.put("starlength", st.get("crownangle").equals("0") ? "0.000" : "50.000");
        st.put("lowerhalve", st.get("crownangle").equals("0") ? "0.000" : "80.000");
        st.put("culetsizecode", "NON");
        st.put("reportcomment", "Additional clouds are not shown.");
        st.put("keytosymbols", "Crystal, Feather");
        String m = s.base() + "/media/" + st.get("stone_id") + "/";
        boolean img = !st.get("imageexist").equals("False"), vid = !st.get("videoexist").equals("False"),
                cert = !st.get("certificateexist").equals("False");
        for (String v : "A B H W".split(" ")) st.put("IMAGE_" + v + "_URL", img ? m + v.toLowerCase(Locale.US) + ".png" : "");
        st.put("SHARE_ALL_IMAGE_URL", img ? m + "images.html" : "");
        st.put("VIDEO_URL", vid ? m + "video.html" : "");
        st.put("SHARE_VIDEO_URL", st.get("VIDEO_URL"));
        st.put("SegomaRefNo", vid ? m + "view.png" : "");
        st.put("SegomaRefLink", vid ? m + "view.html" : "");
        st.put("CERTIFICATE_URL", cert ? m + "certificate.pdf" : "");
        st.put("SHARE_CERTIFICATE_URL", st.get("CERTIFICATE_URL"));
        st.put("VERIFY_CERT_URL", cert ? m + "verify.html" : "");
        st.put("SHARE_DETAIL_URL", m + "detail.html");
    }

    /** Parameter_Value_Name -> Parameter_Value_ID of a parameter group. */
    static Map<String, String> params(StockServer s, String group) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map<String, String> r : s.data.get(group)) m.put(r.get("Parameter_Value_Name"), r.get("Parameter_Value_ID"));
        return m;
    }

    /** A search row of a stone (field set of SearchDiamond, ViewCart and QuickSearchDiamond). */
    public static Map<String, String> listRow(Map<String, String> st, int rno) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("RNO", "" + rno);
        for (String f : LIST) r.put(f, st.get(f));
        return r;
    }

    /** The StoneFullDetail row of a stone. */
    public static Map<String, String> detailRow(Map<String, String> st) {
        Map<String, String> r = new LinkedHashMap<>();
        for (String f : LIST) if (!f.equals("BlackInclusion")) r.put(f, st.get(f));
        for (String f : DETAIL) r.put(f, st.get(f));
        return r;
    }

    public static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String fmt(double d) {
        return String.format(Locale.US, "%.2f", d);
    }
}
