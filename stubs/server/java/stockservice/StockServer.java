/*
 * A small replacement server of the app's stock web service (the ASMX SOAP 1.1 service at GlobalApp.URL,
 * path /StockWebService/StockWebService.asmx), for runs and tests here. Plain JDK: it answers the SOAP
 * calls the app makes from the data in stockservice/data.txt (class path) and keeps the run's state in
 * public fields; it also serves placeholder media (GET /media/...) and written exports (GET /files/...).
 */
package stockservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

public class StockServer {

    /** A web method: gets the request parameters, returns what goes inside MethodResult (e.g. a Table). */
    public interface Handler {
        String call(StockServer s, Map<String, String> p) throws Exception;
    }

    public static final int PAGE_SIZE = 10;
    public static final String BAD_TOKEN = "Your session has expired, please log in again.";

    /** The web methods by name; part 2 adds one line per method. */
    public static final Map<String, Handler> methods = new HashMap<>();
    static {
        methods.put("ClientLogin", AccountMethods::clientLogin);
        methods.put("ClientForgetPassword", AccountMethods::clientForgetPassword);
        methods.put("GetParameterList", AccountMethods::getParameterList);
        methods.put("GetCountryList", AccountMethods::getCountryList);
        methods.put("ClientInsert", AccountMethods::clientInsert);
        methods.put("GetClientDetail", AccountMethods::getClientDetail);
        methods.put("ClientUpdate", AccountMethods::clientUpdate);
        methods.put("ClientChangePassword", AccountMethods::clientChangePassword);
        methods.put("SearchDiamond", SearchMethods::searchDiamond);
        methods.put("StoneFullDetail", SearchMethods::stoneFullDetail);
        methods.put("AddUpdateSavedSearch", SearchMethods::addUpdateSavedSearch);
        methods.put("GetSavedSearch", SearchMethods::getSavedSearch);
        methods.put("RemoveSavedSearch", SearchMethods::removeSavedSearch);
        methods.put("GetRecentSearch", SearchMethods::getRecentSearch);
        methods.put("RemoveRecentSearch", SearchMethods::removeRecentSearch);
        methods.put("QuickSearch", SearchMethods::quickSearch);
        methods.put("QuickSearchDetail", SearchMethods::quickSearchDetail);
        methods.put("QuickSearchDiamond", SearchMethods::quickSearchDiamond);
        methods.put("GetUpCommingStock", SearchMethods::getUpCommingStock);
        methods.put("GetRefreshStock", SearchMethods::getRefreshStock);
        // part 2 methods:
        methods.put("AddToCart", CartMethods::addToCart);
        methods.put("RemoveCart", CartMethods::removeCart);
        methods.put("ViewCart", CartMethods::viewCart);
        methods.put("GetLive_BankRate", CartMethods::getLiveBankRate);
        methods.put("ConfirmOrder", CartMethods::confirmOrder);
        methods.put("MyPurchase", CartMethods::myPurchase);
        methods.put("MyPurchaseDetail", CartMethods::myPurchaseDetail);
        methods.put("AddToViewRequest", CartMethods::addToViewRequest);
        methods.put("GetViewStoneMst", CartMethods::getViewStoneMst);
        methods.put("GetViewedStoneDetail", CartMethods::getViewedStoneDetail);
        methods.put("ExportExcel", FileMethods::exportExcel);
        methods.put("ExportPdf", FileMethods::exportPdf);
        methods.put("ExportExcelupcoming", FileMethods::exportExcelUpcoming);
        methods.put("EmailStonelist", FileMethods::emailStonelist);
        methods.put("InquiryRequest", InfoMethods::inquiryRequest);
        methods.put("AppointmentRequest", InfoMethods::appointmentRequest);
        methods.put("GetNewsEventList", InfoMethods::getNewsEventList);
    }

    // Data of the run (from data.txt): sections by name, each a list of rows.
    public final Map<String, List<Map<String, String>>> data = new LinkedHashMap<>();
    public final List<Map<String, String>> stones;

    // State of the run; read it under synchronized (server): requests are handled while holding that lock.
    public final List<Map<String, String>> clients;
    public final Map<String, String> tokens = new HashMap<>();                        // userId -> token
    public final Map<String, List<String>> carts = new HashMap<>();                   // userId -> stone ids
    public final Map<String, List<Map<String, String>>> savedSearches = new HashMap<>();  // userId -> rows
    public final Map<String, List<Map<String, String>>> recentSearches = new HashMap<>(); // userId -> rows
    public final List<Map<String, String>> outbox = new ArrayList<>();                // mails: To, Subject, Body
    public final List<Map<String, String>> orders = new ArrayList<>();
    public final List<Map<String, String>> viewRequests = new ArrayList<>();
    public int lastId;                                                                // of newId()
    // (part 2: further state here)
    public final List<Map<String, String>> contactRequests = new ArrayList<>();      // Method + what was sent
    public String lastLoginUdid;                                                     // UDID of the last ClientLogin

    public final File filesDir;
    private final HttpServer http;

    private StockServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        filesDir = Files.createTempDirectory("stockservice").toFile();
        load(base());
        stones = data.get("stones");
        clients = data.get("clients");
        for (Map<String, String> st : stones) Stones.complete(this, st);
    }

    public static StockServer start(int port) {
        try {
            StockServer s = new StockServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String url() {
        return base() + "/StockWebService/StockWebService.asmx";
    }

    public String fileUrl(String name) {
        return base() + "/files/" + name;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StockServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println(s.url());
    }

    /** data.txt: "[section]" lines, then a "|"-separated header line and rows; "#" lines are comments. */
    private void load(String base) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(
                StockServer.class.getResourceAsStream("data.txt"), StandardCharsets.UTF_8));
        List<Map<String, String>> rows = null;
        String[] head = null;
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            line = line.replace("{base}", base);
            if (line.startsWith("[")) {
                rows = new ArrayList<>();
                data.put(line.substring(1, line.indexOf(']')), rows);
                head = null;
            } else if (head == null) {
                head = line.split("\\|", -1);
            } else {
                String[] v = line.split("\\|", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < head.length; i++) row.put(head[i], i < v.length ? v[i] : "");
                rows.add(row);
            }
        }
        in.close();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && path.endsWith(".asmx")) {
                soap(ex);
            } else if (path.startsWith("/media/") && Media.get(this, path.substring(7)) != null) {
                send(ex, 200, path, Media.get(this, path.substring(7)));
            } else if (path.startsWith("/files/") && new File(filesDir, path.substring(7)).isFile()) {
                send(ex, 200, path, Files.readAllBytes(new File(filesDir, path.substring(7)).toPath()));
            } else {
                send(ex, 404, ".txt", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, ".txt", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void soap(HttpExchange ex) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element env = f.newDocumentBuilder().parse(ex.getRequestBody()).getDocumentElement();
        Element call = first(first(env, "Body"), null);
        // The web method is picked by the local name of the first element in the SOAP Body, and
        // the SOAPAction HTTP header is never read. A real ASMX service routes SOAP 1.1 calls by
        // that header by default, so a request whose header and body name different methods
        // behaves differently here.
        String name = call == null ? "" : call.getLocalName();
        Map<String, String> p = new HashMap<>();
        for (Element e = first(call, null); e != null; e = next(e)) p.put(e.getLocalName(), e.getTextContent());
        Handler h = methods.get(name);
        String body;
        int status = 200;
        if (h == null) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown method "
                    + esc(name) + "</faultstring></soap:Fault>";
        } else {
            String result;
            synchronized (this) {
                result = h.call(this, p);
            }
            body = "<" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + result
                    + "</" + name + "Result></" + name + "Response>";
        }
        send(ex, status, ".xml", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
                + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body + "</soap:Body></soap:Envelope>")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static Element first(Node parent, String localName) {
        if (parent == null) return null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        return null;
    }

    private static Element next(Element e) {
        for (Node n = e.getNextSibling(); n != null; n = n.getNextSibling())
            if (n instanceof Element) return (Element) n;
        return null;
    }

    private static void send(HttpExchange ex, int status, String path, byte[] bytes) throws IOException {
        String type = path.endsWith(".xml") ? "text/xml; charset=utf-8" : path.endsWith(".png") ? "image/png"
                : path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".html") ? "text/html; charset=utf-8"
                : path.endsWith(".xls") ? "application/vnd.ms-excel" : "text/plain; charset=utf-8";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // ---- helpers for the web methods ----

    public static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** An element named tag holding one child element per name/value pair: row("Row", "Message", "done"). */
    public static String row(String tag, String... nameValues) {
        StringBuilder b = new StringBuilder("<").append(tag).append('>');
        for (int i = 0; i + 1 < nameValues.length; i += 2)
            b.append('<').append(nameValues[i]).append('>').append(esc(nameValues[i + 1]))
                    .append("</").append(nameValues[i]).append('>');
        return b.append("</").append(tag).append('>').toString();
    }

    /** An element named tag holding one child element per map entry. */
    public static String row(String tag, Map<String, String> fields) {
        List<String> nv = new ArrayList<>();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            nv.add(e.getKey());
            nv.add(e.getValue());
        }
        return row(tag, nv.toArray(new String[0]));
    }

    public static String table(CharSequence rows) {
        return "<Table>" + rows + "</Table>";
    }

    /** The message form: Table/Row/Message. */
    public static String message(String text) {
        return table(row("Row", "Message", text));
    }

    /** Paged list with the usual paging names PAGESIZE, TOTAL_PAGE, TOTAL_RECORD. */
    public static String paged(List<Map<String, String>> rows, String startIndex, String emptyMessage) {
        return paged(rows, startIndex, emptyMessage, "PAGESIZE", "TOTAL_PAGE", "TOTAL_RECORD");
    }

    /**
     * Paged list: the rows (named Row) of the page starting at the 1-based record startIndex, then one Row1
     * with the paging fields under the given names; no rows from startIndex on gives the message row.
     */
    public static String paged(List<Map<String, String>> rows, String startIndex, String emptyMessage,
                               String sizeName, String pagesName, String recordsName) {
        int from = Math.max(1, toInt(startIndex, 1)) - 1;
        if (from >= rows.size()) return message(emptyMessage);
        StringBuilder b = new StringBuilder();
        for (Map<String, String> r : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))) b.append(row("Row", r));
        b.append(row("Row1", sizeName, "" + PAGE_SIZE, pagesName, "" + ((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE),
                recordsName, "" + rows.size()));
        return table(b);
    }

    public static int toInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return otherwise;
        }
    }

    /** The parameter value, "" when missing. */
    public static String get(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v.trim();
    }

    /** The logged-in user of a request (UserID or UserId with Token), or null when the token is wrong. */
    public String user(Map<String, String> p) {
        String id = p.containsKey("UserID") ? get(p, "UserID") : get(p, "UserId");
        String token = tokens.get(id);
        return token != null && token.equals(get(p, "Token")) ? id : null;
    }

    public Map<String, String> client(String userId) {
        for (Map<String, String> c : clients) if (c.get("USER_ID").equals(userId)) return c;
        return null;
    }

    public Map<String, String> stone(String stoneId) {
        for (Map<String, String> st : stones) if (st.get("stone_id").equals(stoneId)) return st;
        return null;
    }

    public String newToken(String userId) {
        String t = UUID.randomUUID().toString();
        tokens.put(userId, t);
        return t;
    }

    /** A fresh id (saved/recent searches; free for other records too). */
    public int newId() {
        return ++lastId;
    }

    public void mail(String to, String subject, String body) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("To", to);
        m.put("Subject", subject);
        m.put("Body", body);
        outbox.add(m);
    }
}
