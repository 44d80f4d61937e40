/*
 * Holds the current stone search filters as global static strings and turns them into one
 * semicolon-separated criteria string. Callers write the fields directly, GetSearchCriteria reads
 * them, and ClearParameters resets them before a new set of filters is entered. Because every
 * field is static, all callers share one set of values, and a filter stays in force until it is
 * overwritten or cleared. An empty string means "no filter" throughout, and GetSearchCriteria
 * skips such fields.
 */
package com.selnemex.hvk.Global;

public class Url_Content {

    /**
     * Fancy-colour flag: "1" means fancy, and any other non-empty value counts as not fancy. It
     * starts as "0", so the criteria string carries IsFancyColor=false unless the flag is set to
     * "1" or emptied.
     */
    public static String IsFancy = "0";
    /**
     * Each list field holds one filter's chosen values as a single string, which GetSearchCriteria
     * copies after its key without splitting or checking it.
     */
    public static String ShapeList = "";
    public static String ColorList = "";
    public static String ColorShadeList = "";
    public static String ClarityList = "";
    public static String CaratList = "";
    public static String CutList = "";
    public static String NoBGM = "";
    /**
     * TingCode, MilkyCode and FluoColorList have no key in GetSearchCriteria, so values set here
     * do not reach the criteria string.
     */
    public static String TingCode = "";
    public static String MilkyCode = "";
    public static String PolishList = "";
    public static String SymmetryList = "";
    public static String FluoList = "";
    public static String FluoColorList = "";
    public static String LabList = "";

    public static String LocationList = "";
    public static String HAList = "";
    public static String LusterList = "";
    public static String EyecleanList = "";
    public static String CertNoList = "";
    public static String StoneIDList = "";

    /**
     * Range bounds come in From/To pairs. GetSearchCriteria writes a pair only when both ends are
     * non-empty, so setting one end alone adds nothing.
     */
    public static String NewArravieFrom = "";
    public static String NewArravieTo = "";
    public static String PriceCrtFrom = "";
    public static String PriceCrtTo = "";
    public static String TotalAmtFrom = "";
    public static String TotalAmtTo = "";
    public static String DiscountFrom = "";
    public static String DiscountTo = "";

    public static String LengthFrom = "";
    public static String LengthTo = "";
    public static String WidthFrom = "";
    public static String WidthTo = "";
    public static String RatioFrom = "";
    public static String RatioTo = "";
    public static String TableFrom = "";
    public static String TableTo = "";
    public static String DepthFrom = "";
    public static String DepthTo = "";
    public static String CrownHeightFrom = "";
    public static String CrownHeightTo = "";
    public static String CrownAngleFrom = "";
    public static String CrownAngleTo = "";
    public static String PavHeightFrom = "";
    public static String PavHeightTo = "";
    public static String PavAngleFrom = "";
    public static String PavAngleTo = "";
    public static String GirdleFrom = "";
    public static String GirdleTo = "";

    /**
     * RapnetLotNoList is reset by ClearParameters but is not written into the criteria string.
     */
    public static String RapnetLotNoList = "";

    public static String ipaddress = "";

    public static String FancycolorIntensityList = "";
    public static String FancycolorOvertoneList = "";
    public static String FancyColorList = "";
    public static String Criteria = "";

    /**
     * Empties the filters so that the next GetSearchCriteria call starts from no conditions. The
     * fancy flag is the exception and is handled on the next line.
     */
    public static void ClearParameters() {
        // Keeps the fancy flag but normalises it: "1" stays "1", and anything else, "" included,
        // becomes "0". After a clear the flag is never empty, so the criteria string always holds
        // IsFancyColor=true or IsFancyColor=false.
        IsFancy = IsFancy.equals("1") ? "1" : "0";
        ShapeList = "";
        ColorList = "";
        ColorShadeList = "";
        ClarityList = "";
        CaratList = "";
        CutList = "";
        NoBGM = "";
        PolishList = "";
        SymmetryList = "";
        FluoList = "";
        TingCode = "";
        MilkyCode = "";
        LabList = "";

        LocationList = "";
        HAList = "";
        LusterList = "";
        EyecleanList = "";
        CertNoList = "";
        StoneIDList = "";
        NewArravieFrom = "";
        NewArravieTo = "";

        PriceCrtFrom = "";
        PriceCrtTo = "";
        TotalAmtFrom = "";
        TotalAmtTo = "";
        DiscountFrom = "";
        DiscountTo = "";

        LengthFrom = "";
        LengthTo = "";
        WidthFrom = "";
        WidthTo = "";
        RatioFrom = "";
        RatioTo = "";
        TableFrom = "";
        TableTo = "";
        DepthFrom = "";
        DepthTo = "";
        CrownHeightFrom = "";
        CrownHeightTo = "";
        CrownAngleFrom = "";
        CrownAngleTo = "";
        PavHeightFrom = "";
        PavHeightTo = "";
        PavAngleFrom = "";
        PavAngleTo = "";
        GirdleFrom = "";
        GirdleTo = "";
        RapnetLotNoList = "";
        ipaddress = "";

        FancycolorIntensityList = "";
        FancycolorOvertoneList = "";
        FancyColorList = "";
        Criteria = "";
    }

    /**
     * Builds the criteria in a fixed key order: list filters, then the fancy flag and fancy-colour
     * lists, then stone and certificate numbers, then the ranges. Each filter that is set adds
     * "Key=value;". Every field must be non-null, because each check calls equals on it. For
     * example, ShapeList "Round,Pear", ColorList "D", IsFancy "0" and nothing else set give
     * "Shape=RBC,Pear;Color=D;IsFancyColor=false;".
     */
    public static String GetSearchCriteria() {

        StringBuffer SearchCriteria = new StringBuffer();

        if (!ShapeList.equals("")) {
            // Every occurrence of "Round" is rewritten to "RBC", even inside a longer word, so
            // "Round,Oval" is sent as "RBC,Oval".
            SearchCriteria.append("Shape=" + ShapeList.replace("Round", "RBC") + ";");
        }

        if (!ColorList.equals("")) {
            SearchCriteria.append("Color=" + ColorList + ";");
        }

        if (!ColorShadeList.equals("")) {
            SearchCriteria.append("Shade=" + ColorShadeList + ";");
        }

        if (!ClarityList.equals("")) {
            SearchCriteria.append("Clarity=" + ClarityList + ";");
        }

        // CaratList is sent under the key Size, not Carat.
        if (!CaratList.equals("")) {
            SearchCriteria.append("Size=" + CaratList + ";");
        }

        if (!CutList.equals("")) {
            SearchCriteria.append("Cut=" + CutList + ";");
        }

        if (!PolishList.equals("")) {
            SearchCriteria.append("Polish=" + PolishList + ";");
        }

        if (!SymmetryList.equals("")) {
            SearchCriteria.append("Symmetry=" + SymmetryList + ";");
        }

        if (!NoBGM.equals("")) {
            SearchCriteria.append("NOBGM=" + NoBGM + ";");
        }

        if (!FluoList.equals("")) {
            SearchCriteria.append("Fluor=" + FluoList + ";");
        }

        if (!LabList.equals("")) {
            SearchCriteria.append("Lab=" + LabList + ";");
        }

        if (!LocationList.equals("")) {
            SearchCriteria.append("Location=" + LocationList + ";");
        }

        if (!HAList.equals("")) {
            SearchCriteria.append("HA=" + HAList + ";");
        }

        if (!LusterList.equals("")) {
            SearchCriteria.append("Luster=" + LusterList + ";");
        }

        if (!EyecleanList.equals("")) {
            SearchCriteria.append("EyeClean=" + EyecleanList + ";");
        }

        // Only an empty IsFancy leaves this key out. Any other value that is not "1", such as "0",
        // is sent as false.
        if (!IsFancy.equals("")) {
            if (IsFancy.equals("1")) {
                SearchCriteria.append("IsFancyColor=true;");
            } else {
                SearchCriteria.append("IsFancyColor=false;");
            }
        }

        if (!FancycolorIntensityList.equals("")) {
            SearchCriteria.append("FancyIntensity=" + FancycolorIntensityList + ";");
        }

        if (!FancycolorOvertoneList.equals("")) {
            SearchCriteria.append("FancyOvertone=" + FancycolorOvertoneList + ";");
        }

        if (!FancyColorList.equals("")) {
            SearchCriteria.append("FancyColorID=" + FancyColorList + ";");
        }

        // Stone and certificate numbers go under the keys Stone_No and CertiNo.
        if (!StoneIDList.equals("")) {
            SearchCriteria.append("Stone_No=" + StoneIDList + ";");
        }

        if (!CertNoList.equals("")) {
            SearchCriteria.append("CertiNo=" + CertNoList + ";");
        }

        // Ranges join their bounds with '-': From "1" and To "7" give "NEWSTOCK=1-7;".
        if (!NewArravieFrom.equals("") && !NewArravieTo.equals("")) {
            SearchCriteria.append("NEWSTOCK=" + NewArravieFrom + "-" + NewArravieTo + ";");
        }

        if (!DiscountFrom.equals("") && !DiscountTo.equals("")) {
            // Discount joins its bounds with '*' instead of '-': From "-30" and To "-20" give
            // "Discount=-30*-20;".
            SearchCriteria.append("Discount=" + DiscountFrom + "*" + DiscountTo + ";");
        }

        if (!PriceCrtFrom.equals("") && !PriceCrtTo.equals("")) {
            SearchCriteria.append("PricePerCrt=" + PriceCrtFrom + "-" + PriceCrtTo + ";");
        }

        if (!TotalAmtFrom.equals("") && !TotalAmtTo.equals("")) {
            SearchCriteria.append("TotalAmt=" + TotalAmtFrom + "-" + TotalAmtTo + ";");
        }

        if (!LengthFrom.equals("") && !LengthTo.equals("")) {
            SearchCriteria.append("Length=" + LengthFrom + "-" + LengthTo + ";");
        }

        if (!WidthFrom.equals("") && !WidthTo.equals("")) {
            SearchCriteria.append("Width=" + WidthFrom + "-" + WidthTo + ";");
        }

        if (!RatioFrom.equals("") && !RatioTo.equals("")) {
            SearchCriteria.append("Ratio=" + RatioFrom + "-" + RatioTo + ";");
        }

        if (!TableFrom.equals("") && !TableTo.equals("")) {
            SearchCriteria.append("Table=" + TableFrom + "-" + TableTo + ";");
        }

        if (!DepthFrom.equals("") && !DepthTo.equals("")) {
            // Depth bounds are sent under the key TotalDepth.
            SearchCriteria.append("TotalDepth=" + DepthFrom + "-" + DepthTo + ";");
        }

        if (!CrownHeightFrom.equals("") && !CrownHeightTo.equals("")) {
            SearchCriteria.append("CrownHeight=" + CrownHeightFrom + "-" + CrownHeightTo + ";");
        }

        if (!CrownAngleFrom.equals("") && !CrownAngleTo.equals("")) {
            SearchCriteria.append("CrownAngle=" + CrownAngleFrom + "-" + CrownAngleTo + ";");
        }

        if (!PavHeightFrom.equals("") && !PavHeightTo.equals("")) {
            SearchCriteria.append("PavHeight=" + PavHeightFrom + "-" + PavHeightTo + ";");
        }

        if (!PavAngleFrom.equals("") && !PavAngleTo.equals("")) {
            SearchCriteria.append("PavAngle=" + PavAngleFrom + "-" + PavAngleTo + ";");
        }

        if (!GirdleFrom.equals("") && !GirdleTo.equals("")) {
            SearchCriteria.append("Girdle=" + GirdleFrom + "-" + GirdleTo + ";");
        }

        // trim() strips only surrounding whitespace, so the ';' after the last entry stays. The
        // result is "" only when no filter is set and IsFancy is empty.
        return SearchCriteria.toString().trim();
    }
}
