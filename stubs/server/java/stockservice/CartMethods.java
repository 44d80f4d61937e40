/*
 * Part of the small replacement server of the app's stock web service (runs and tests here):
 * cart, live/bank rate, orders and view requests.
 */
package stockservice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
import static stockservice.Stones.fmt;
import static stockservice.Stones.num;

public class CartMethods {

    /** The order date form, also that of MyPurchase's OrderDateFrom/To. */
    static final SimpleDateFormat DATE = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

    /** Fields of a GetViewedStoneDetail row. */
    static final String[] VIEW = ("stone_id stone_no locationcode shapecode Carat colorcode claritycode cutcode polishcode"
            + " symmetrycode fluorescenceintensitycode fluorescencecolorcode diametermin diametermax totaldepth laboratorycode"
            + " liveraparate websitediscount websiterate websiteamount totaldepthper tablediameterper labreportno"
            + " certificatefilename webstatus imageexist certificateexist videoexist Measurements VERIFY_CERT_URL"
            + " SHARE_ALL_IMAGE_URL SHARE_CERTIFICATE_URL SHARE_VIDEO_URL SHARE_DETAIL_URL IMAGE_A_URL IMAGE_B_URL IMAGE_H_URL"
            + " IMAGE_W_URL VIDEO_URL CERTIFICATE_URL SegomaRefNo SegomaRefLink").split(" ");

    static List<String> cart(StockServer s, String user) {
        return s.carts.computeIfAbsent(user, k -> new ArrayList<>());
    }

    static String[] ids(String list) {
        return list.trim().isEmpty() ? new String[0] : list.trim().split("\\s*,\\s*");
    }

    static String addToCart(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        int added = 0, already = 0, unknown = 0;
        for (String id : ids(get(p, "StoneIDList"))) {
            if (s.stone(id) == null) unknown++;
            else if (cart(s, user).contains(id)) already++;
            else {
                cart(s, user).add(id);
                added++;
            }
        }
        String msg = added + " stone(s) added to your cart.";
        if (already > 0) msg += " " + already + " stone(s) already in your cart.";
        if (unknown > 0) msg += " " + unknown + " stone(s) not found.";
        return message(msg);
    }

    static String removeCart(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        int removed = 0;
        for (String id : ids(get(p, "StoneIDList"))) if (cart(s, user).remove(id)) removed++;
        return message(removed == 0 ? "The selected stone(s) are not in your cart."
                : removed + " stone(s) removed from your cart.");
    }

    static String viewCart(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String id : cart(s, user)) rows.add(Stones.listRow(s.stone(id), rows.size() + 1));
        return paged(rows, get(p, "StartIndex"), "Your cart is empty.");
    }

    static String getLiveBankRate(StockServer s, Map<String, String> p) {
        Map<String, String> r = s.data.get("rates").get(0);
        return table("<Row>" + row("Message", "LiveRate", r.get("LiveRate"), "BankRate", r.get("BankRate")) + "</Row>");
    }

    static String confirmOrder(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        String[] ids = ids(get(p, "StoneIDList"));
        double carats = 0, amount = 0;
        for (String id : ids) {
            Map<String, String> st = s.stone(id);
            if (st == null) return message("Stone " + id + " was not found; the order was not placed.");
            carats += num(st.get("Carat"));
            amount += num(st.get("websiteamount"));
        }
        if (ids.length == 0) return message("Select stone(s) to place an order.");
        Map<String, String> o = new LinkedHashMap<>();
        int no = s.newId();
        o.put("User_ID", user);
        o.put("ORDER_ID", "" + no);
        o.put("ORDER_NO", "ORD" + (1000 + no));
        o.put("ORDER_DATE", DATE.format(new Date()));
        o.put("TOTAL_STONES", "" + ids.length);
        o.put("TOTAL_CARATS", fmt(carats));
        o.put("TOTAL_AMOUNT", fmt(amount));
        o.put("STATUS", "Pending");
        o.put("NOTE", get(p, "Remark"));
        for (String f : "StoneIDList ConversionAmt ConversionRate ShippingCharge CountryName ipaddress source".split(" "))
            o.put(f, get(p, f));
        s.orders.add(o);
        for (String id : ids) cart(s, user).remove(id);
        return table(row("Row", "OrderNo", o.get("ORDER_NO"), "Message", "Your order has been placed successfully."));
    }

    static Date date(String text) throws ParseException {
        return text.isEmpty() ? null : DATE.parse(text);
    }

    static String myPurchase(StockServer s, Map<String, String> p) throws ParseException {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        String no = get(p, "OrderNo");
        Date from = date(get(p, "OrderDateFrom")), to = date(get(p, "OrderDateTo"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            Map<String, String> o = s.orders.get(i);
            Date d = DATE.parse(o.get("ORDER_DATE"));
            if (!o.get("User_ID").equals(user) || !no.isEmpty() && !no.equalsIgnoreCase(o.get("ORDER_NO"))
                    || from != null && d.before(from) || to != null && d.after(to)) continue;
            Map<String, String> r = new LinkedHashMap<>();
            r.put("ROWNUMBER", "" + (rows.size() + 1));
            for (String f : "User_ID ORDER_ID ORDER_NO ORDER_DATE TOTAL_STONES TOTAL_CARATS TOTAL_AMOUNT STATUS NOTE".split(" "))
                r.put(f, o.get(f));
            rows.add(r);
        }
        return paged(rows, get(p, "StartIndex"), "No orders found.");
    }

    static String myPurchaseDetail(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> o : s.orders) {
            if (!o.get("User_ID").equals(user) || !o.get("ORDER_ID").equals(get(p, "OrderID"))) continue;
            for (String id : ids(o.get("StoneIDList"))) {
                Map<String, String> st = s.stone(id), r = new LinkedHashMap<>();
                r.put("RNO", "" + (rows.size() + 1));
                r.put("ORDER_ID", o.get("ORDER_ID"));
                // "field" or "stone field:row name"; STATUS is the order's status
                for (String f : ("stone_id stone_no shapecode:ShapeCode Carat:CARAT colorcode:ColorCode claritycode:ClarityCode"
                        + " cutcode:CutCode polishcode:PolishCode symmetrycode:SymmetryCode fluorescenceintensitycode laboratorycode"
                        + " liveraparate websitediscount websiterate websiteamount labreportno webstatus STATUS:stonestatus"
                        + " Measurements websitediscount:orderdiscount websiterate:orderrate websiteamount:orderamount").split(" ")) {
                    String[] f2 = (f + ":" + f).split(":");
                    r.put(f2[1], f2[0].equals("STATUS") ? o.get("STATUS") : st.get(f2[0]));
                }
                rows.add(r);
            }
        }
        return paged(rows, get(p, "StartIndex"), "No stones found in this order.");
    }

    static String addToViewRequest(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        String[] ids = ids(get(p, "StoneIDList"));
        for (String id : ids) if (s.stone(id) == null) return message("Stone " + id + " was not found.");
        if (ids.length == 0) return message("Select stone(s) to view.");
        Map<String, String> v = new LinkedHashMap<>();
        v.put("UserID", user);
        v.put("TokenNo", "" + s.newId());
        for (String f : "StoneIDList IPAddress Note CabinNo RequesDate Request_Time Source".split(" ")) v.put(f, get(p, f));
        v.put("Status", "Pending");
        s.viewRequests.add(v);
        return message("Your view request (token " + v.get("TokenNo") + ") has been sent Successfully.");
    }

    static String getViewStoneMst(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        Map<String, String> c = s.client(user);
        StringBuilder b = new StringBuilder();
        int n = 0;
        for (Map<String, String> v : s.viewRequests) {
            if (!v.get("UserID").equals(user)) continue;
            b.append(row("Row", "ROWNUMBER", "" + ++n, "PartyId", user, "TokenNo", v.get("TokenNo"),
                    "BuyerName", c.get("firstname") + " " + c.get("lastname"), "Attendee", "Priya Mehta",
                    "Attend_Date", v.get("RequesDate"), "Attend_Time", v.get("Request_Time"), "Status", v.get("Status")));
        }
        return n == 0 ? message("No view requests found.") : table(b);
    }

    static String getViewedStoneDetail(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        StringBuilder b = new StringBuilder();
        int n = 0;
        for (Map<String, String> v : s.viewRequests) {
            if (!v.get("UserID").equals(user) || !v.get("TokenNo").equals(get(p, "DetailId"))) continue;
            for (String id : ids(v.get("StoneIDList"))) {
                Map<String, String> st = s.stone(id), r = new LinkedHashMap<>();
                double l = num(st.get("length")), w = num(st.get("width"));
                r.put("ROWNUMBER", "" + ++n);
                for (String f : VIEW) r.put(f, st.get(f));
                r.put("fluorescencecolorcode", st.get("fluorescenceintensitycode").equals("NIL") ? "" : "BLUE");
                r.put("diametermin", fmt(Math.min(l, w)));
                r.put("diametermax", fmt(Math.max(l, w)));
                r.put("totaldepth", st.get("height"));
                r.put("certificatefilename", st.get("CERTIFICATE_URL").isEmpty() ? "" : st.get("labreportno") + ".pdf");
                r.put("RequestDate", v.get("RequesDate") + " " + v.get("Request_Time"));
                r.put("ViewReqStoneStatus", v.get("Status"));
                b.append(row("Row", r));
            }
        }
        return n == 0 ? message("No stones found for this request.") : table(b);
    }
}
