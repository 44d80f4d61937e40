/*
 * Part of the small replacement server of the app's stock web service (runs and tests here):
 * login, password, registration and profile methods, country and search-parameter lists.
 */
package stockservice;

import java.util.Map;

import static stockservice.StockServer.get;
import static stockservice.StockServer.message;
import static stockservice.StockServer.row;
import static stockservice.StockServer.table;

public class AccountMethods {

    static String clientLogin(StockServer s, Map<String, String> p) {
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
}
