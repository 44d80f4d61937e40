/*
 * Keeps one set of user account values, including Token and StockLimit, as static Strings shared
 * across the process. Each value defaults to the empty string.
 */
package com.selnemex.hvk.Global;

public class Save_UserInfo {

    public static String USER_ID="";
    public static String PARTYNAME="" ;
    public static String OfficeHours="" ;
    public static String SELLERNAME="" ;
    public static String CustomerName="" ;
    public static String PHONECITYCODE="" ;
    public static String PHONECOUNTRYCODE="" ;
    public static String PHONENO="" ;
    public static String MOBILECOUNTRYCODE="" ;
    public static String MOBILE="" ;
    public static String PRIMARYEMAIL="" ;
    public static String SECONDARYEMAIL="" ;
    public static String EMAILVARIFICATIONCODE="" ;
    public static String ISACTIVE="" ;
    public static String Token="" ;
    public static String StockLimit="" ;
    public static String Message="" ;
    public static String IpAddress="" ;

    /**
     * The assignments run in a different order from the declarations, but every field is covered
     * and returns to "" rather than null. A new field needs a line here too.
     */
    static public void clear_data(){
        USER_ID="";
        PARTYNAME="" ;
        PHONECITYCODE="" ;
        PHONECOUNTRYCODE="" ;
        PHONENO="" ;
        MOBILECOUNTRYCODE="" ;
        MOBILE="" ;
        PRIMARYEMAIL="" ;
        SECONDARYEMAIL="" ;
        EMAILVARIFICATIONCODE="";
        ISACTIVE="" ;
        Token="" ;
        StockLimit="" ;
        Message="" ;
        IpAddress="" ;
        OfficeHours="" ;
        SELLERNAME="" ;
        CustomerName="" ;
    }
}
