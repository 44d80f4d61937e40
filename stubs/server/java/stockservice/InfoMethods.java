/*
 * Part of the small replacement server of the app's stock web service (runs and tests here):
 * inquiry and appointment requests (kept in contactRequests) and the news and events list.
 */
package stockservice;

import java.util.LinkedHashMap;
import java.util.Map;

import static stockservice.StockServer.message;
import static stockservice.StockServer.row;
import static stockservice.StockServer.table;

public class InfoMethods {

    static void keep(StockServer s, String method, Map<String, String> p) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("Method", method);
        r.putAll(p);
        s.contactRequests.add(r);
    }

    static String inquiryRequest(StockServer s, Map<String, String> p) {
        keep(s, "InquiryRequest", p);
        return message("Your " + (StockServer.get(p, "Type").equalsIgnoreCase("Feedback") ? "feedback" : "inquiry")
                + " has been sent successfully. We will contact you soon.");
    }

    static String appointmentRequest(StockServer s, Map<String, String> p) {
        keep(s, "AppointmentRequest", p);
        return message("Your appointment request has been sent successfully. We will confirm it soon.");
    }

    static String getNewsEventList(StockServer s, Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        for (Map<String, String> e : s.data.get("events")) b.append(row("Row", e));
        return b.length() == 0 ? message("No news or events at present.") : table(b);
    }
}
