/*
 * Holds one client's profile as static String fields that any code in the process can read or
 * overwrite directly, with no instance and no synchronization. Every field starts as the empty
 * string, never null. clear_data_ClientsInfo puts each field back to that value. After a clear,
 * callers can still call String methods on any field without a null check.
 */
package com.selnemex.hvk.Global;

public class ClientsInfo {
    public static String USERNAME="";
    public static String FIRST_NAME="" ;
    public static String LAST_NAME="" ;
    public static String ADDRESS_1="" ;
    public static String ADDRESS_2="" ;
    public static String ADDRESS_3="" ;
    public static String CITY="" ;
    public static String STATE="" ;
    public static String PARTY_ID="" ;
    public static String COMPANY_NAME="" ;
    public static String PHONE_COUNTRY_CODE="" ;
    public static String PHONE_CITY_CODE="" ;
    public static String PHONE_NUMBER="" ;
    public static String MOBILE_COUNTRY_CODE="" ;
    public static String MOBILE_NUMBER="" ;
    public static String PRIMARY_EMAIL="" ;
    public static String SECONDARY_EMAIL="" ;
    public static String EMAIL_VERIFICATION_CODE="" ;
    public static String IS_ACTIVE="" ;

    /**
     * The second group is reset by the same method. A field added to either group must also be
     * added to clear_data_ClientsInfo, or its value outlives a clear.
     */
    public static String DOB="" ;
    public static String MOBILE_NO1="" ;
    public static String TELEPHONE_NO1="" ;
    public static String Email_ID="" ;
    public static String ADDRESS="" ;
    public static String COUNTRY="" ;
    public static String MOBILE_NO2="" ;
    public static String TELEPHONE_NO2="" ;
    public static String PAN_NO="" ;
    public static String PIN_NO="" ;
    public static String FAX_NO="" ;
    public static String WEBSITE="" ;
    public static String DESIGNATION="" ;
    public static String OWNERNAME="" ;
    public static String UserType="";

    /**
     * Each assignment is independent, so their order has no effect. Nothing is synchronized, so
     * another thread may observe a partly cleared set of fields.
     */
    static public void clear_data_ClientsInfo(){
        USERNAME="";
        FIRST_NAME = "" ;
        LAST_NAME = "" ;
        ADDRESS_1 = "" ;
        ADDRESS_2 = "" ;
        ADDRESS_3 = "" ;
        CITY = "" ;
        STATE = "" ;
        PARTY_ID = "" ;
        COMPANY_NAME = "" ;
        PHONE_COUNTRY_CODE = "" ;
        PHONE_CITY_CODE = "" ;
        PHONE_NUMBER = "" ;
        MOBILE_COUNTRY_CODE = "" ;
        MOBILE_NUMBER = "" ;
        PRIMARY_EMAIL = "" ;
        SECONDARY_EMAIL = "" ;
        EMAIL_VERIFICATION_CODE = "" ;
        IS_ACTIVE = "" ;

        DOB ="";
        MOBILE_NO1 ="";
        TELEPHONE_NO1 ="";
        Email_ID ="";
        ADDRESS  ="";
        COUNTRY  ="";
        MOBILE_NO2 ="";
        TELEPHONE_NO2  ="";
        PAN_NO  ="";
        PIN_NO  ="";
        FAX_NO  ="";
        WEBSITE  ="";
        DESIGNATION  ="";
        OWNERNAME="" ;
        UserType="";
    }
}
