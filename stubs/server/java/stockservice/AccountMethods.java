/*
 * Part of the small replacement server of the app's stock web service (runs and tests here):
 * login, password, registration and profile methods, country and search-parameter lists.
 */
package stockservice;

import java.util.LinkedHashMap;
import java.util.Map;

import static stockservice.StockServer.BAD_TOKEN;
import static stockservice.StockServer.get;
import static stockservice.StockServer.message;
import static stockservice.StockServer.row;
import static stockservice.StockServer.table;

public class AccountMethods {

    static String clientLogin(StockServer s, Map<String, String> p) {
        s.lastLoginUdid = get(p, "UDID");
        for (Map<String, String> c : s.clients) {
            if (!c.get("Username").equalsIgnoreCase(get(p, "Username"))) continue;
            if (!c.get("Password").equals(get(p, "Password"))) break;
            if (!c.get("ISACTIVE").equals("1")) return message("Your account is not active yet.");
            return table(row("Row", "USER_ID", c.get("USER_ID"), "PARTYNAME", c.get("party"),
                    "PHONECITYCODE", "", "OfficeHours", "10:00 AM to 6:00 PM", "SELLERNAME", "Priya Mehta",
                    "CustomerName", c.get("firstname") + " " + c.get("lastname"), "PHONENO", c.get("phone1"),
                    "PHONECOUNTRYCODE", "", "MOBILECOUNTRYCODE", "", "MOBILE", c.get("mobile1"),
                    "PRIMARYEMAIL", c.get("primaryemail"), "SECONDARYEMAIL", "", "EMAILVARIFICATIONCODE", "",
                    "ISACTIVE", c.get("ISACTIVE"), "Token", s.newToken(c.get("USER_ID")), "StockLimit", "0",
                    "Message", "SUCCESS"));
        }
        return message("Invalid username or password.");
    }

    static String clientForgetPassword(StockServer s, Map<String, String> p) {
        for (Map<String, String> c : s.clients) {
            if (c.get("primaryemail").equalsIgnoreCase(get(p, "Email"))) {
                s.mail(c.get("primaryemail"), "Your login details", "Dear " + c.get("firstname") + ",\nyour username is "
                        + c.get("Username") + " and your password is " + c.get("Password") + ".");
                return message("Your login details have been sent to " + c.get("primaryemail") + ".");
            }
        }
        return message("This email address is not registered with us.");
    }

    /** Table/Row/Search and AdvanceSearch, each group holding one Item per parameter value (SSize: one Size list). */
    static String getParameterList(StockServer s, Map<String, String> p) {
        StringBuilder search = new StringBuilder("<Search>"), advance = new StringBuilder("<AdvanceSearch>");
        for (String g : "SShape SSize SColor FCIntensity FCOvertone FancyColor SShade SClarity SCut SPolish SSymmetry SFluor SLocation SLab SLuster SHNA SEyeClean".split(" ")) {
            StringBuilder b = g.equals("SLuster") || g.equals("SHNA") || g.equals("SEyeClean") ? advance : search;
            b.append('<').append(g).append('>');
            for (Map<String, String> r : s.data.get(g)) b.append(g.equals("SSize")
                    ? "<Size>" + StockServer.esc(r.get("Size")) + "</Size>" : row("Item", r));
            b.append("</").append(g).append('>');
        }
        return table("<Row>" + search + "</Search>" + advance + "</AdvanceSearch></Row>");
    }

    static String getCountryList(StockServer s, Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        for (Map<String, String> c : s.data.get("countries")) b.append(row("Row", c));
        for (Map<String, String> e : s.data.get("employees")) b.append(row("Row1", e));
        return table(b);
    }

    static String clientInsert(StockServer s, Map<String, String> p) {
        if (get(p, "Username").isEmpty() || get(p, "Password").isEmpty()) return message("Username and password are required.");
        for (Map<String, String> c : s.clients)
            if (c.get("Username").equalsIgnoreCase(get(p, "Username")))
                return message("The username " + get(p, "Username") + " is already taken, please choose another.");
        Map<String, String> c = new LinkedHashMap<>();
        for (String k : s.clients.get(0).keySet()) c.put(k, "");
        int id = 0;
        for (Map<String, String> x : s.clients) id = Math.max(id, StockServer.toInt(x.get("USER_ID"), 0));
        c.put("USER_ID", "" + (id + 1));
        c.put("ISACTIVE", "1");
        c.put("UserType", "Buyer");
        set(c, p, "Username Username Password Password firstname FirstName lastname LastName party CompanyName"
                + " address1 Address1 city City state State country_id Country pincode Address3 phone1 PhoneNo"
                + " mobile1 Mobile primaryemail Email");
        if (!get(p, "Address2").isEmpty()) c.put("address1", get(p, "Address1") + ", " + get(p, "Address2"));
        c.put("OwnerName", (get(p, "FirstName") + " " + get(p, "LastName")).trim());
        s.clients.add(c);
        return message("Your registration is done successfully. You can log in now.");
    }

    static final String DETAIL = "userprefix firstname lastname party address1 city state country_id phone1 fax mobile2 pancardno"
            + " pincode primaryemail website designation OwnerName UserType DOB mobile1 phone2";

    static String getClientDetail(StockServer s, Map<String, String> p) {
        Map<String, String> c = s.client(get(p, "UserId"));
        if (c == null) return message("Client not found.");
        Map<String, String> r = new LinkedHashMap<>();
        for (String k : DETAIL.split(" ")) r.put(k, c.get(k));
        return table(row("Row", r));
    }

    static String clientUpdate(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        Map<String, String> c = s.client(user);
        set(c, p, "firstname FirstName lastname LastName DOB DateOfBirth phone1 Phone1 mobile1 Mobile1 party CompanyName"
                + " address1 Address1 city City state State country_id Country phone2 Phone2 mobile2 Mobile2 fax fax"
                + " pancardno PanCardNo primaryemail Email pincode PinCode website Website designation Designation"
                + " OwnerName Ownername");
        if (!get(p, "UserPrefix").isEmpty()) c.put("userprefix", get(p, "UserPrefix"));
        return message("Your profile is updated successfully.");
    }

    static String clientChangePassword(StockServer s, Map<String, String> p) {
        String user = s.user(p);
        if (user == null) return message(BAD_TOKEN);
        Map<String, String> c = s.client(user);
        if (!c.get("Password").equals(get(p, "OldPassword"))) return message("The old password is not correct.");
        if (get(p, "NewPassword").isEmpty()) return message("Please enter a new password.");
        c.put("Password", get(p, "NewPassword"));
        return message("Your password is changed successfully.");
    }

    /** Copies request parameters into client fields: "field param field param ...". */
    static void set(Map<String, String> c, Map<String, String> p, String pairs) {
        String[] f = pairs.split(" ");
        for (int i = 0; i + 1 < f.length; i += 2) c.put(f[i], get(p, f[i + 1]));
    }
}
