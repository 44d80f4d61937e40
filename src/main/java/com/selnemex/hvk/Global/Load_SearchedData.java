/*
 * Keeps the latest search criteria in static fields shared across the process. Single values and
 * bounds are Strings, multi-select choices are String arrays, and there are two boolean flags.
 * Every criterion starts as null, and clear_data returns each to null, so null marks a criterion
 * that was never set or was cleared. Values are stored exactly as assigned; nothing here validates
 * or synchronizes them.
 */
package com.selnemex.hvk.Global;

public class Load_SearchedData
{
    /**
     * Unlike ClientsInfo, which resets to the empty string, these fields default to null, so
     * readers must null-check before calling String methods.
     */
    public  static String Is_Fancy_Colour= null;
    /**
     * Each From/To pair is two independent Strings. Nothing here parses them or compares them, so
     * Size_From "2" with Size_To "1" is stored as given.
     */
    public  static String Size_From= null;
    public  static String Size_To = null;
    public  static String Stock_No= null;
    public  static String Certi_No= null;
    public  static String Discount_From= null;
    public  static String Discount_To = null;
    public  static String PricePerCts_From= null;
    public  static String PricePerCts_To = null;
    public  static String PricePerCtsList= null;
    public  static String Rate_From= null;
    public  static String Rate_To = null;
    public  static String Amount_From= null;
    public  static String Amount_To = null;
    public  static String Table_From= null;
    public  static String Table_To = null;
    public  static String Depth_From= null;
    public  static String Depth_To = null;
    public  static String Length_From= null;
    public  static String Length_To = null;
    public  static String Width_From= null;
    public  static String Width_To = null;
    public  static String Height_From= null;
    public  static String Height_To = null;
    public  static String Crown_Height_From= null;
    public  static String Crown_Height_To = null;
    public  static String Pav_Height_From= null;
    public  static String Pav_Height_To = null;
    public  static String Crown_Angle_From= null;
    public  static String Crown_Angle_To = null;
    public  static String Pav_Angle_From= null;
    public  static String Pav_Angle_To = null;
    public  static String Girdle_Per_From= null;
    public  static String Girdle_Per_To = null;
    public  static String LW_Ratio_From= null;
    public  static String LW_Ratio_To = null;
    public  static String NewArravieFrom= null;
    public  static String NewArravieTo = null;

    //--------- Array Variable Decleration
    public  static String Luster_List[]= null;
    /**
     * The multi-select criteria are plain arrays whose reset state is null rather than an empty
     * array. A reader must check for null before taking length or iterating.
     */
    public  static String HA_List[]= null;
    public  static String EyeClean[]= null;
    public  static String Shape[]= null;
    public  static String White_Colour[]= null;
    public  static String Fancy_Colour[]= null;
    public  static String Colour_Shade[]= null;
    public  static String Fancy_Intensity[]= null;
    public  static String Fancy_Overtone[]= null;
    public  static String Clarity[]= null;
    public  static String Cut[]= null;
    public  static String Polish[]= null;
    public  static String Symmetry[]= null;
    public  static String Fluro[]= null;
    public  static String Lab[]= null;
    public  static String Location[]= null;
    /**
     * This flag and Load_Search are primitives, so clear_data sets them to false rather than null.
     */
    public  static  boolean _FlgBgm=false;

    public  static boolean Load_Search =false;

    /**
     * Resets the criteria to null and Load_Search and _FlgBgm to false.
     */
    public static  void clear_data(){
        // The order here differs from the declaration order, which is harmless because each
        // assignment stands alone. A field left out of this method keeps its value across a clear.
        Is_Fancy_Colour= null;
        Shape= null;
        Colour_Shade= null;
        White_Colour= null;
        Fancy_Colour= null;
        Fancy_Intensity= null;
        Fancy_Overtone= null;
        Size_From= null;
        Size_To = null;
        Lab= null;
        Clarity= null;
        Cut= null;
        Polish= null;
        Symmetry= null;
        Fluro= null;
        Stock_No= null;
        Certi_No= null;
        Discount_From= null;
        Discount_To = null;
        PricePerCts_From= null;
        PricePerCts_To = null;
        PricePerCtsList= null;
        Rate_From= null;
        Rate_To = null;
        Amount_From= null;
        Amount_To = null;
        Table_From= null;
        Table_To = null;
        Depth_From= null;
        Depth_To = null;
        Length_From= null;
        Length_To = null;
        Width_From= null;
        Width_To = null;
        Height_From= null;
        Height_To = null;
        Crown_Height_From= null;
        Crown_Height_To = null;
        Pav_Height_From= null;
        Pav_Height_To = null;
        Crown_Angle_From= null;
        Crown_Angle_To = null;
        Pav_Angle_From= null;
        Pav_Angle_To = null;
        Girdle_Per_From= null;
        Girdle_Per_To = null;
        LW_Ratio_From= null;
        LW_Ratio_To = null;
        Luster_List= null;
        HA_List= null;
        EyeClean= null;
        Location= null;
        NewArravieFrom= null;
        NewArravieTo = null;
        _FlgBgm=false;
        Load_Search =false;
    }
}
