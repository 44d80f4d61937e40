/*
 * Stores a wide record of independent String values plus one Bitmap, and exposes them through
 * one-line accessors that each return or assign a single field with no parsing, validation,
 * trimming or copying. The fields are declared in separate groups by topic, and one instance
 * carries whichever of them a caller fills. No accessor reads or writes a second field, so there
 * is no shared state between groups and no order in which setters must be called. No constructor
 * or initializer is declared, so every field starts as null and keeps that value until its setter
 * or a direct assignment writes it.
 */
package com.selnemex.hvk.Global;

import android.graphics.Bitmap;

/**
 * Implements no interface and declares no equals, hashCode or toString. Instances therefore
 * compare by identity and print as the default class-and-hash text in logs. They also cannot be
 * put into an Intent or Bundle as Serializable or Parcelable without extra code.
 */
public class Bean {
    /**
     * Fields have no access modifier, so any class in com.selnemex.hvk.Global can read or write them
     * directly and skip the accessors. Logic added to a getter or setter is bypassed by such
     * direct access. Carat, rates, amounts and discounts are held as text, not numbers. Comparing
     * or sorting them as strings gives text order, so "10.50" sorts before "9.20". Parse them
     * before any arithmetic or ordering, and expect null for any field that was never set.
     */
    String stone_id, stone_no,location_code, shape_id,shape_code,Carat,color_code,clarity_code,cut_code,
            polish_code,symmetry_code,fluorescenceintensity_code,laboratory_code,cost_discount,cost_raparate,
            cost_rate,cost_amount,live_raparate,website_discount,website_rate,website_amount,total_depthper,
            table_diameterper,lab_report_no,web_status,image_exist,certificate_exist,video_exist,Measurements,IS_FIRST,IS_FANCY,SHAPE_COLOR;

    /**
     * SEARCH_CRITERIA and S_CRITERIA, like SEARCH_DISPLAY_STRING and S_DISPLAY_STRING, are
     * separate fields with separate accessors. Writing one of a pair leaves the other untouched,
     * so code that fills one and reads the other gets null.
     */
    String SEARCH_DISPLAY_STRING,SEARCH_CRITERIA,S_DISPLAY_STRING,S_CRITERIA,SAVED_S_ID,SAVED_S_NAME,USER_SEARCH_ID,
            ParamVal_Name,ParamVal_Image,Display_Name,ParamVal_ID,STONE_FOUND,CURRENT_FOUND,ALERT_NEW_STOCK,CREATED_DATE,
    MODIFIED_DATE,COL1,COL2,COL3,COL4;

    /**
     * ImagesUrl in this group is a different field from Images_Url declared further down.
     * getImagesUrl and getImages_Url each read only their own field, and neither falls back to the
     * other when it is null.
     */
    String NewsID,Title,EventStartDate,IsActive,EventName,EventEnd,ShowDate,NewsOrder,ImagesUrl;

    /**
     * Country_ID and CountryName are written independently and nothing keeps the name in step with
     * the id, so a caller that changes one must also set the other.
     */
    String Country_ID,CountryName;
    /**
     * Diametermin and Diametermax are stored with no check that the minimum is not above the
     * maximum; for example "6.50" and "6.45" are both kept exactly as given. Totaldepth is also a
     * separate field from total_depthper and Depth.
     */
    String Diametermin,Diametermax,Totaldepth,RequestDate,Fluorescencecolorcode;

    /**
     * Black here and BlackInclusion further down are separate fields, as are FancyColor,
     * IsFancyColor and IS_FANCY. Each getter returns only its own value, so setting one does not
     * make the others non-null.
     */
    String EMPLOYEE_ID,EMPLOYEE_NAME,EMAIL,CertiName,FancyColor,Black;
    /**
     * Issue, return and final-return figures are independent strings. No setter compares
     * FinalReturnPcsCon with ReturnPcsCon or IssuePcsCon, so a return count of "7" against an
     * issue count of "5" is stored as given.
     */
    String ConsiLoc,ReturnCtsCon,ReturnPcsCon,ReturnAmountCon,ReturnDateCon,FinalReturnCtsCon,FinalReturnPcsCon,FinalReturnAmountCon,FinalReturnDateCon,
            IssuePcsCon,IssueCtsCon;

    /**
     * Order values and offer values are six independent fields: OderAmount, OderRate,
     * OderDiscount, OfferAmount, OfferRate and OfferDiscount. Setting an offer never changes the
     * order figures, and the accessors keep the Oder spelling, as in getOderRate.
     */
    String User_ID,ORDER_ID,ORDER_NO,ORDER_DATE,Notes,Status,RNO,Offer_Id,
            OderAmount,OderRate,OderDiscount,OfferDiscount, OfferRate, OfferAmount,
    ItemNonValueStock,ValNonValueStock,ItemNonValueStockHold,ValNonValueStockHold;

    /**
     * OfferNo, Counter_Offer_No and the Offer_Id declared above are three separate strings; no
     * accessor derives one from another.
     */
    String OfferNo,Counter_Offer_No,Party_Id;

    /**
     * getTokenNo and getBuyerName return null until their setters run. String concatenation turns
     * an unset value into the text "null" unless the caller substitutes a default first.
     */
    String TokenNo, BuyerName;

    /**
     * Lab totals, results and returns are kept as separate pieces, carats, amount and rate or
     * price strings, and none is recomputed from the others. After changing TotalCtsLab, a caller
     * must also set TotalAmtLab and TotalRateLab if they have to agree.
     */
    String ViewReqStoneStatus, SegomaRefNo, SegomaRefLink, Comment, KeyToSymbols,UPpdate_DateUpdate,
    LablLocName,TotalPcsLab,TotalCtsLab,TotalAmtLab,TotalRateLab,ResultPcsLab,ResultCtsLab,ResultAmtLab,ResultPriceLab,ReturnPcsLab,
    ReturnCtsLab,ReturnAmtLab,ReturnPriceLab,LabName;
    
    /**
     * Culet here and Clulet further down are separate fields, read by getCulet and getClulet.
     * PavAngel and CrAngle keep their spelling in getPavAngel and getCrAngle.
     */
    String Ratio,   Culet, Girdle, LowerHalves, StarLength,
            PavAngel, CrAngle,  Availability;

    /**
     * Table, Depth, Width, Length and Height are separate from table_diameterper, total_depthper
     * and Measurements, and WeightCarats is separate from Carat. Nothing splits Measurements into
     * Length, Width and Height, or joins them back.
     */
    String HA,Graining,Natural,ExtraFacet,OpenInclusion,SideInclusion,TableInclusion,Inscription,
            Tinge,Luster,Milky,Shade,CertificatePath,Clulet,
            Table,Depth,Width,Length,Height,PacketId,IsFancyColor,WeightCarats,GirdleThick,GirdleThin,Attendee, Attend_Date,Attend_Time;

    /**
     * The only field that is not a String. setBitmap stores the given reference rather than a
     * copy, so this Bean and the caller share one Bitmap, and a recycle() made through either
     * reference affects both. A Bean kept in a list keeps the pixel memory reachable until this
     * field is cleared.
     */
    Bitmap bitmap;

    /**
     * Milkeycode is separate from Milky, and BlackInclusion from Black. The Daily and Update
     * groups repeat order number, invoice date, pieces, carats and amount as distinct fields, so
     * filling OrderNoDaily does not fill OrderNoUpdate or ORDER_NO.
     */
    String Milkeycode,BlackInclusion,
            OrderNoDaily,InvDateDaily,PcsDaily,CtsDaily,AmountDaily,CountryDaily,PartyDaily,Is_ExportDaily,SoldPartyDaily,
            PartyUpdate,OrderNoUpdate,InvDateUpdate,PcsUpdate,CtsUpdate,AmountUpdate;

    /**
     * URLs are stored as raw text with no format check on set, so a malformed or relative value
     * comes back unchanged from its getter. IMAGE_A_URL, IMAGE_B_URL, IMAGE_H_URL and IMAGE_W_URL
     * are four independent slots.
     */
    String VERIFY_CERT_URL,SHARE_ALL_IMAGE_URL,SHARE_CERTIFICATE_URL,SHARE_VIDEO_URL,SHARE_DETAIL_URL,
            IMAGE_A_URL,IMAGE_B_URL,IMAGE_H_URL,IMAGE_W_URL,VIDEO_URL,CERTIFICATE_URL;


    /**
     * Shade_Code is separate from Shade, Pav_Height from Height, and girdleconditioncode from
     * Girdle, GirdleThick and GirdleThin; each accessor touches only its own field.
     */
    String Eye_Clean,Shade_Code,Pav_Height,Crown_height,girdleconditioncode;

    /**
     * Stock counts come back as stored text. To add ItemNonValueStock and ItemNonValueStockHold,
     * parse each first, because "5" + "3" on strings yields "53", not 8.
     */
    public String getItemNonValueStockHold() {
        return ItemNonValueStockHold;
    }

    /**
     * Accepts null, which makes the getter return null again; the previous value is not kept
     * anywhere.
     */
    public void setItemNonValueStockHold(String itemNonValueStockHold) {
        ItemNonValueStockHold = itemNonValueStockHold;
    }

    public String getValNonValueStockHold() {
        return ValNonValueStockHold;
    }

    public void setValNonValueStockHold(String valNonValueStockHold) {
        ValNonValueStockHold = valNonValueStockHold;
    }

    public String getItemNonValueStock() {
        return ItemNonValueStock;
    }

    public void setItemNonValueStock(String itemNonValueStock) {
        ItemNonValueStock = itemNonValueStock;
    }

    public String getValNonValueStock() {
        return ValNonValueStock;
    }

    public void setValNonValueStock(String valNonValueStock) {
        ValNonValueStock = valNonValueStock;
    }

    public String getUPpdate_DateUpdate() {
        return UPpdate_DateUpdate;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it the line
     * would assign the parameter to itself and the field would stay null.
     */
    public void setUPpdate_DateUpdate(String UPpdate_DateUpdate) {
        this.UPpdate_DateUpdate = UPpdate_DateUpdate;
    }

    public String getLablLocName() {
        return LablLocName;
    }

    /**
     * Here the parameter starts lower-case and the field upper-case, so the plain assignment
     * reaches the field. Renaming the parameter to LablLocName would shadow the field and turn
     * this line into a self-assignment.
     */
    public void setLablLocName(String lablLocName) {
        LablLocName = lablLocName;
    }

    /**
     * Piece counts parse with Integer.parseInt, but a value such as "12.0" makes it throw
     * NumberFormatException; use Double.parseDouble if a source can send decimals.
     */
    public String getTotalPcsLab() {
        return TotalPcsLab;
    }

    public void setTotalPcsLab(String totalPcsLab) {
        TotalPcsLab = totalPcsLab;
    }

    /**
     * Parsing "1.50" with Double.parseDouble gives 1.5, and String.valueOf turns that back into
     * "1.5", so a parse-and-set round trip changes the stored text. Format with two decimals if
     * the display must keep "1.50".
     */
    public String getTotalCtsLab() {
        return TotalCtsLab;
    }

    public void setTotalCtsLab(String totalCtsLab) {
        TotalCtsLab = totalCtsLab;
    }

    /**
     * Double.parseDouble(null) throws NullPointerException, so check for null before parsing any
     * amount read through this getter.
     */
    public String getTotalAmtLab() {
        return TotalAmtLab;
    }

    public void setTotalAmtLab(String totalAmtLab) {
        TotalAmtLab = totalAmtLab;
    }

    /**
     * TotalRateLab is not computed from TotalAmtLab and TotalCtsLab. A rate the caller works out,
     * such as 5000 divided by 2.50 giving 2000, must be set explicitly.
     */
    public String getTotalRateLab() {
        return TotalRateLab;
    }

    public void setTotalRateLab(String totalRateLab) {
        TotalRateLab = totalRateLab;
    }

    /**
     * Result figures are a separate set from the totals; writing ResultPcsLab does not reduce
     * TotalPcsLab or change the return figures.
     */
    public String getResultPcsLab() {
        return ResultPcsLab;
    }

    public void setResultPcsLab(String resultPcsLab) {
        ResultPcsLab = resultPcsLab;
    }

    public String getResultCtsLab() {
        return ResultCtsLab;
    }

    public void setResultCtsLab(String resultCtsLab) {
        ResultCtsLab = resultCtsLab;
    }

    public String getResultAmtLab() {
        return ResultAmtLab;
    }

    public void setResultAmtLab(String resultAmtLab) {
        ResultAmtLab = resultAmtLab;
    }

    public String getResultPriceLab() {
        return ResultPriceLab;
    }

    public void setResultPriceLab(String resultPriceLab) {
        ResultPriceLab = resultPriceLab;
    }

    public String getReturnPcsLab() {
        return ReturnPcsLab;
    }

    public void setReturnPcsLab(String returnPcsLab) {
        ReturnPcsLab = returnPcsLab;
    }

    public String getReturnCtsLab() {
        return ReturnCtsLab;
    }

    public void setReturnCtsLab(String returnCtsLab) {
        ReturnCtsLab = returnCtsLab;
    }

    public String getReturnAmtLab() {
        return ReturnAmtLab;
    }

    public void setReturnAmtLab(String returnAmtLab) {
        ReturnAmtLab = returnAmtLab;
    }

    public String getReturnPriceLab() {
        return ReturnPriceLab;
    }

    public void setReturnPriceLab(String returnPriceLab) {
        ReturnPriceLab = returnPriceLab;
    }

    public String getConsiLoc() {
        return ConsiLoc;
    }

    public void setConsiLoc(String consiLoc) {
        ConsiLoc = consiLoc;
    }

    /**
     * Dates are kept as text in whatever format the setter received. Comparing two of them as
     * strings orders them correctly only when both use a zero-padded year-month-day form.
     */
    public String getIssueDateCon() {
        return IssueDateCon;
    }

    public void setIssueDateCon(String issueDateCon) {
        IssueDateCon = issueDateCon;
    }

    public String getIssuePcsCon() {
        return IssuePcsCon;
    }

    public void setIssuePcsCon(String issuePcsCon) {
        IssuePcsCon = issuePcsCon;
    }

    public String getIssueCtsCon() {
        return IssueCtsCon;
    }

    public void setIssueCtsCon(String issueCtsCon) {
        IssueCtsCon = issueCtsCon;
    }

    public String getIssueAmountCon() {
        return IssueAmountCon;
    }

    public void setIssueAmountCon(String issueAmountCon) {
        IssueAmountCon = issueAmountCon;
    }

    /**
     * Declared between methods rather than with the other consignment fields at the top. Java
     * resolves fields across the whole class body, so the accessors above already read these, and
     * both start null.
     */
    String IssueAmountCon,IssueDateCon;

    /**
     * ReturnDateCon and FinalReturnDateCon are separate; setting one leaves the other as it was.
     */
    public String getReturnDateCon() {
        return ReturnDateCon;
    }

    public void setReturnDateCon(String returnDateCon) {
        ReturnDateCon = returnDateCon;
    }

    public String getReturnPcsCon() {
        return ReturnPcsCon;
    }

    public void setReturnPcsCon(String returnPcsCon) {
        ReturnPcsCon = returnPcsCon;
    }

    public String getReturnCtsCon() {
        return ReturnCtsCon;
    }

    public void setReturnCtsCon(String returnCtsCon) {
        ReturnCtsCon = returnCtsCon;
    }

    public String getReturnAmountCon() {
        return ReturnAmountCon;
    }

    public void setReturnAmountCon(String returnAmountCon) {
        ReturnAmountCon = returnAmountCon;
    }
    public String getFinalReturnDateCon() {
        return FinalReturnDateCon;
    }

    public void setFinalReturnDateCon(String finalReturnDateCon) {
        FinalReturnDateCon = finalReturnDateCon;
    }

    public String getFinalReturnPcsCon() {
        return FinalReturnPcsCon;
    }

    public void setFinalReturnPcsCon(String finalReturnPcsCon) {
        FinalReturnPcsCon = finalReturnPcsCon;
    }

    public String getFinalReturnCtsCon() {
        return FinalReturnCtsCon;
    }

    public void setFinalReturnCtsCon(String finalReturnCtsCon) {
        FinalReturnCtsCon = finalReturnCtsCon;
    }

    public String getFinalReturnAmountCon() {
        return FinalReturnAmountCon;
    }

    public void setFinalReturnAmountCon(String finalReturnAmountCon) {
        FinalReturnAmountCon = finalReturnAmountCon;
    }

    ///// Daily Stock
    public String getOrderNoDaily() {
        // Returns whatever text was set, including any surrounding spaces. Trim before using it as
        // a lookup key, since " 101" and "101" are different strings.
        return OrderNoDaily;
    }

    public void setOrderNoDaily(String orderNoDaily) {
        OrderNoDaily = orderNoDaily;
    }

    public String getInvDateDaily() {
        return InvDateDaily;
    }

    public void setInvDateDaily(String invDateDaily) {
        InvDateDaily = invDateDaily;
    }

    public String getPcsDaily() {
        return PcsDaily;
    }

    public void setPcsDaily(String pcsDaily) {
        PcsDaily = pcsDaily;
    }

    /**
     * To total carats across several Beans, parse each CtsDaily and sum the numbers. With doubles,
     * 0.1 plus 0.2 gives 0.30000000000000004, so round or use BigDecimal before display.
     */
    public String getCtsDaily() {
        return CtsDaily;
    }

    public void setCtsDaily(String ctsDaily) {
        CtsDaily = ctsDaily;
    }

    /**
     * The amount is stored on its own and is not checked against pieces or carats; an amount of
     * "0" with carats of "1.20" is kept as given.
     */
    public String getAmountDaily() {
        return AmountDaily;
    }

    public void setAmountDaily(String amountDaily) {
        AmountDaily = amountDaily;
    }

    public String getCountryDaily() {
        return CountryDaily;
    }

    public void setCountryDaily(String countryDaily) {
        CountryDaily = countryDaily;
    }

    public String getPartyDaily() {
        return PartyDaily;
    }

    public void setPartyDaily(String partyDaily) {
        PartyDaily = partyDaily;
    }

    /**
     * The flag is text, so compare with the literal on the left, as in
     * literal.equals(getIs_ExportDaily()). That form returns false for an unset field instead of
     * throwing NullPointerException.
     */
    public String getIs_ExportDaily() {
        return Is_ExportDaily;
    }

    public void setIs_ExportDaily(String is_ExportDaily) {
        Is_ExportDaily = is_ExportDaily;
    }

    public String getSoldPartyDaily() {
        return SoldPartyDaily;
    }

    public void setSoldPartyDaily(String soldPartyDaily) {
        SoldPartyDaily = soldPartyDaily;
    }

    /////// Update Form
    public String getPartyUpdate() {
        // PartyUpdate, PartyDaily, SoldPartyDaily and Party_Id are four separate fields; no
        // accessor copies a value between them.
        return PartyUpdate;
    }

    public void setPartyUpdate(String partyUpdate) {
        PartyUpdate = partyUpdate;
    }

    public String getOrderNoUpdate() {
        return OrderNoUpdate;
    }

    public void setOrderNoUpdate(String orderNoUpdate) {
        OrderNoUpdate = orderNoUpdate;
    }

    public String getInvDateUpdate() {
        return InvDateUpdate;
    }

    public void setInvDateUpdate(String invDateUpdate) {
        InvDateUpdate = invDateUpdate;
    }

    /**
     * Pieces, carats and amount in this group are independent; changing PcsUpdate leaves CtsUpdate
     * and AmountUpdate as they were.
     */
    public String getPcsUpdate() {
        return PcsUpdate;
    }

    public void setPcsUpdate(String pcsUpdate) {
        PcsUpdate = pcsUpdate;
    }

    public String getCtsUpdate() {
        return CtsUpdate;
    }

    public void setCtsUpdate(String ctsUpdate) {
        CtsUpdate = ctsUpdate;
    }

    public String getAmountUpdate() {
        return AmountUpdate;
    }

    public void setAmountUpdate(String amountUpdate) {
        AmountUpdate = amountUpdate;
    }

    public String getMilkeycode() {
        return Milkeycode;
    }

    public void setMilkeycode(String milkeycode) {
        Milkeycode = milkeycode;
    }

    public String getBlackInclusion() {
        return BlackInclusion;
    }

    public void setBlackInclusion(String blackInclusion) {
        BlackInclusion = blackInclusion;
    }

    /**
     * SegomaRefLink is not built from SegomaRefNo; each must be set separately.
     */
    public String getSegomaRefLink() {
        return SegomaRefLink;
    }

    public void setSegomaRefLink(String segomaRefLink) {
        SegomaRefLink = segomaRefLink;
    }

    public String getSegomaRefNo() {
        return SegomaRefNo;
    }

    public void setSegomaRefNo(String segomaRefNo) {
        SegomaRefNo = segomaRefNo;
    }

    public String getViewReqStoneStatus() {
        return ViewReqStoneStatus;
    }

    public void setViewReqStoneStatus(String viewReqStoneStatus) {
        ViewReqStoneStatus = viewReqStoneStatus;
    }

    public String getTokenNo() {
        return TokenNo;
    }

    public void setTokenNo(String tokenNo) {
        TokenNo = tokenNo;
    }

    public String getBuyerName() {
        return BuyerName;
    }

    public void setBuyerName(String buyerName) {
        BuyerName = buyerName;
    }

    /**
     * Attendee, Attend_Date and Attend_Time are three independent strings. Setting a date does not
     * set a time, so a caller must check each one for null.
     */
    public String getAttendee() {
        return Attendee;
    }

    public void setAttendee(String attendee) {
        Attendee = attendee;
    }

    public String getAttend_Date() {
        return Attend_Date;
    }

    public void setAttend_Date(String attend_Date) {
        Attend_Date = attend_Date;
    }

    public String getAttend_Time() {
        return Attend_Time;
    }

    public void setAttend_Time(String attend_Time) {
        Attend_Time = attend_Time;
    }

    /**
     * Returns the Table field, not table_diameterper; the two can hold different values in one
     * instance.
     */
    public String getTable() {
        return Table;
    }

    public void setTable(String table) {
        Table = table;
    }

    public String getDepth() {
        return Depth;
    }

    public void setDepth(String depth) {
        Depth = depth;
    }

    public String getWidth() {
        return Width;
    }

    public void setWidth(String width) {
        Width = width;
    }

    public String getLength() {
        return Length;
    }

    public void setLength(String length) {
        Length = length;
    }

    /**
     * Height is independent of Pav_Height and Crown_height; none of these is derived from another.
     */
    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getGirdleThick() {
        return GirdleThick;
    }

    public void setGirdleThick(String girdleThick) {
        GirdleThick = girdleThick;
    }

    public void setGirdleThin(String girdleThin) {
        GirdleThin = girdleThin;
    }

    public String getLabName() {
        return LabName;
    }

    public void setLabName(String labName) {
        LabName = labName;
    }

    public String getPacketId() {
        return PacketId;
    }

    public void setPacketId(String packetId) {
        PacketId = packetId;
    }

    /**
     * IsFancyColor and IS_FANCY are separate fields; a check on one does not see a value written
     * to the other.
     */
    public String getIsFancyColor() {
        return IsFancyColor;
    }

    public void setIsFancyColor(String isFancyColor) {
        IsFancyColor = isFancyColor;
    }

    /**
     * Separate from Carat; getCarat and getWeightCarats differ whenever only one of them was set.
     */
    public String getWeightCarats() {
        return WeightCarats;
    }

    public void setWeightCarats(String weightCarats) {
        WeightCarats = weightCarats;
    }

    public String getFancyColor() {
        return FancyColor;
    }

    public void setFancyColor(String fancyColor) {
        FancyColor = fancyColor;
    }

    public String getClulet() {
        return Clulet;
    }

    public void setClulet(String clulet) {
        Clulet = clulet;
    }

    public String getCertificatePath() {
        return CertificatePath;
    }

    public void setCertificatePath(String certificatePath) {
        CertificatePath = certificatePath;
    }

    public String getShade() {
        return Shade;
    }

    public void setShade(String shade) {
        Shade = shade;
    }

    public String getBlack() {
        return Black;
    }

    public void setBlack(String black) {
        Black = black;
    }

    public String getUSER_SEARCH_ID() {
        return USER_SEARCH_ID;
    }

    public void setUSER_SEARCH_ID(String USER_SEARCH_ID) {
        this.USER_SEARCH_ID = USER_SEARCH_ID;
    }

    public String getSEARCH_DISPLAY_STRING() {
        return SEARCH_DISPLAY_STRING;
    }

    public void setSEARCH_DISPLAY_STRING(String SEARCH_DISPLAY_STRING) {
        this.SEARCH_DISPLAY_STRING = SEARCH_DISPLAY_STRING;
    }

    public String getSEARCH_CRITERIA() {
        return SEARCH_CRITERIA;
    }

    public void setSEARCH_CRITERIA(String SEARCH_CRITERIA) {
        this.SEARCH_CRITERIA = SEARCH_CRITERIA;
    }

    /**
     * Reads Images_Url, the field declared just below, not ImagesUrl.
     */
    public String getImages_Url() {
        return Images_Url;
    }

    public void setImages_Url(String images_Url) {
        Images_Url = images_Url;
    }

    String Images_Url;

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Passing null drops this Bean's reference, which lets the Bitmap be garbage-collected once no
     * other reference to it remains.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getCertiName() {
        return CertiName;
    }

    public void setCertiName(String certiName) {
        CertiName = certiName;
    }

    public String getDiametermin() {
        return Diametermin;
    }

    public void setDiametermin(String diametermin) {
        Diametermin = diametermin;
    }

    public String getDiametermax() {
        return Diametermax;
    }

    public void setDiametermax(String diametermax) {
        Diametermax = diametermax;
    }

    public String getTotaldepth() {
        return Totaldepth;
    }

    public void setTotaldepth(String totaldepth) {
        Totaldepth = totaldepth;
    }

    public String getRequestDate() {
        return RequestDate;
    }

    public void setRequestDate(String requestDate) {
        RequestDate = requestDate;
    }

    public String getFluorescencecolorcode() {
        return Fluorescencecolorcode;
    }

    public void setFluorescencecolorcode(String fluorescencecolorcode) {
        Fluorescencecolorcode = fluorescencecolorcode;
    }

    public String getNewsID() {
        return NewsID;
    }

    public void setNewsID(String newsID) {
        NewsID = newsID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getEventStartDate() {
        return EventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        EventStartDate = eventStartDate;
    }

    /**
     * Returned as text. Boolean.parseBoolean gives true only for "true" in any letter case, so a
     * stored "1" or "Y" parses to false.
     */
    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getEventEnd() {
        return EventEnd;
    }

    public void setEventEnd(String eventEnd) {
        EventEnd = eventEnd;
    }

    public String getShowDate() {
        return ShowDate;
    }

    public void setShowDate(String showDate) {
        ShowDate = showDate;
    }

    /**
     * Integer.parseInt on an unset NewsOrder throws NumberFormatException, while
     * Double.parseDouble throws NullPointerException. A single null check before parsing covers
     * both cases.
     */
    public String getNewsOrder() {
        return NewsOrder;
    }

    public void setNewsOrder(String newsOrder) {
        NewsOrder = newsOrder;
    }

    public String getImagesUrl() {
        return ImagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        ImagesUrl = imagesUrl;
    }

    public String getCountry_ID() {
        return Country_ID;
    }

    public void setCountry_ID(String country_ID) {
        Country_ID = country_ID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    /**
     * EMPLOYEE_ID and User_ID are separate fields; filling one leaves the other null.
     */
    public String getEMPLOYEE_ID() {
        return EMPLOYEE_ID;
    }

    public void setEMPLOYEE_ID(String EMPLOYEE_ID) {
        this.EMPLOYEE_ID = EMPLOYEE_ID;
    }

    public String getEMPLOYEE_NAME() {
        return EMPLOYEE_NAME;
    }

    public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
        this.EMPLOYEE_NAME = EMPLOYEE_NAME;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    /**
     * COL1 to COL4 are four independent strings. Their accessors are declared in the order COL4,
     * COL3, COL1, COL2, which has no effect on behaviour.
     */
    public String getCOL4() {
        return COL4;
    }

    public void setCOL4(String COL4) {
        this.COL4 = COL4;
    }

    public String getCOL3() {
        return COL3;
    }

    public void setCOL3(String COL3) {
        this.COL3 = COL3;
    }

    public String getSHAPE_COLOR() {
        return SHAPE_COLOR;
    }

    public void setSHAPE_COLOR(String SHAPE_COLOR) {
        this.SHAPE_COLOR = SHAPE_COLOR;
    }

    /**
     * IS_FIRST is text like the other flags; no accessor turns it into a boolean.
     */
    public String getIS_FIRST() {
        return IS_FIRST;
    }

    public void setIS_FIRST(String IS_FIRST) {
        this.IS_FIRST = IS_FIRST;
    }

    public String getCOL1() {
        return COL1;
    }

    public void setCOL1(String COL1) {
        this.COL1 = COL1;
    }

    public String getIS_FANCY() {
        return IS_FANCY;
    }

    public void setIS_FANCY(String IS_FANCY) {
        this.IS_FANCY = IS_FANCY;
    }

    public String getCOL2() {
        return COL2;
    }

    public void setCOL2(String COL2) {
        this.COL2 = COL2;
    }
    /**
     * ParamVal_ID, ParamVal_Name, Display_Name and ParamVal_Image are set one by one; no setter
     * fills Display_Name from ParamVal_Name when it is null.
     */
    public String getParamVal_ID() {
        return ParamVal_ID;
    }

    public void setParamVal_ID(String paramVal_ID) {
        ParamVal_ID = paramVal_ID;
    }

    public String getParamVal_Name() {
        return ParamVal_Name;
    }

    public void setParamVal_Name(String paramVal_Name) {
        ParamVal_Name = paramVal_Name;
    }

    public String getDisplay_Name() {
        return Display_Name;
    }

    public void setDisplay_Name(String display_Name) {
        Display_Name = display_Name;
    }

    public String getParamVal_Image() {
        return ParamVal_Image;
    }

    public void setParamVal_Image(String paramVal_Image) {
        ParamVal_Image = paramVal_Image;
    }

    public String getSAVED_S_ID() {
        return SAVED_S_ID;
    }

    public void setSAVED_S_ID(String SAVED_S_ID) {
        this.SAVED_S_ID = SAVED_S_ID;
    }

    public String getSAVED_S_NAME() {
        return SAVED_S_NAME;
    }

    public void setSAVED_S_NAME(String SAVED_S_NAME) {
        this.SAVED_S_NAME = SAVED_S_NAME;
    }

    public String getS_DISPLAY_STRING() {
        return S_DISPLAY_STRING;
    }

    public void setS_DISPLAY_STRING(String s_DISPLAY_STRING) {
        S_DISPLAY_STRING = s_DISPLAY_STRING;
    }

    public String getS_CRITERIA() {
        return S_CRITERIA;
    }

    public void setS_CRITERIA(String s_CRITERIA) {
        S_CRITERIA = s_CRITERIA;
    }

    /**
     * There is no check that MODIFIED_DATE is not earlier than CREATED_DATE; each is stored
     * exactly as received.
     */
    public String getCREATED_DATE() {
        return CREATED_DATE;
    }

    public void setCREATED_DATE(String CREATED_DATE) {
        this.CREATED_DATE = CREATED_DATE;
    }

    public String getMODIFIED_DATE() {
        return MODIFIED_DATE;
    }

    public void setMODIFIED_DATE(String MODIFIED_DATE) {
        this.MODIFIED_DATE = MODIFIED_DATE;
    }

    /**
     * Counts are text, so compare them as numbers after Integer.parseInt. As strings,
     * "9".compareTo("12") is positive and would treat 9 as the larger count.
     */
    public String getSTONE_FOUND() {
        return STONE_FOUND;
    }

    public void setSTONE_FOUND(String STONE_FOUND) {
        this.STONE_FOUND = STONE_FOUND;
    }

    public String getALERT_NEW_STOCK() {
        return ALERT_NEW_STOCK;
    }

    public void setALERT_NEW_STOCK(String ALERT_NEW_STOCK) {
        this.ALERT_NEW_STOCK = ALERT_NEW_STOCK;
    }

    public String getCURRENT_FOUND() {
        return CURRENT_FOUND;
    }

    public void setCURRENT_FOUND(String CURRENT_FOUND) {
        this.CURRENT_FOUND = CURRENT_FOUND;
    }

    /**
     * OderDiscount is stored as given, not derived from OderRate; updating the rate leaves the
     * discount and OderAmount unchanged.
     */
    public String getOderDiscount() {
        return OderDiscount;
    }

    public void setOderDiscount(String oderDiscount) {
        OderDiscount = oderDiscount;
    }

    public String getOderRate() {
        return OderRate;
    }

    public void setOderRate(String oderRate) {
        OderRate = oderRate;
    }

    public String getOderAmount() {
        return OderAmount;
    }

    public void setOderAmount(String oderAmount) {
        OderAmount = oderAmount;
    }

    public String getUser_ID() {
        return User_ID;
    }

    public void setUser_ID(String user_ID) {
        User_ID = user_ID;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    public String getORDER_DATE() {
        return ORDER_DATE;
    }

    public void setORDER_DATE(String ORDER_DATE) {
        this.ORDER_DATE = ORDER_DATE;
    }

    public String getOfferDiscount() {
        return OfferDiscount;
    }

    public void setOfferDiscount(String offerDiscount) {
        OfferDiscount = offerDiscount;
    }

    public String getOfferRate() {
        return OfferRate;
    }

    public void setOfferRate(String offerRate) {
        OfferRate = offerRate;
    }

    public String getOfferAmount() {
        return OfferAmount;
    }

    public void setOfferAmount(String offerAmount) {
        OfferAmount = offerAmount;
    }

    /**
     * Reads TotalRapRate, which is declared with the other totals after these accessors.
     */
    public String getTotalRapRate() {
        return TotalRapRate;
    }

    public void setTotalRapRate(String totalRapRate) {
        TotalRapRate = totalRapRate;
    }

    public String getOffer_Id() {
        return Offer_Id;
    }

    public void setOffer_Id(String offer_Id) {
        Offer_Id = offer_Id;
    }

    public String getCounter_Offer_No() {
        return Counter_Offer_No;
    }

    public void setCounter_Offer_No(String counter_Offer_No) {
        Counter_Offer_No = counter_Offer_No;
    }

    public String getOfferNo() {
        return OfferNo;
    }

    public void setOfferNo(String offerNo) {
        OfferNo = offerNo;
    }

    public String getParty_Id() {
        return Party_Id;
    }

    public void setParty_Id(String party_Id) {
        Party_Id = party_Id;
    }

    /**
     * TotalAvgPricePerCrt is stored, not computed from TotalAmount and TotalCrt. A caller that
     * divides a parsed amount by a parsed TotalCrt of 0 gets Infinity or NaN with doubles, or an
     * ArithmeticException with int division, so guard the zero case.
     */
    public String getTotalPcs() {
        return TotalPcs;
    }

    public void setTotalPcs(String totalPcs) {
        TotalPcs = totalPcs;
    }

    public String getTotalCrt() {
        return TotalCrt;
    }

    public void setTotalCrt(String totalCrt) {
        TotalCrt = totalCrt;
    }

    public String getTotalAvgPricePerCrt() {
        return TotalAvgPricePerCrt;
    }

    public void setTotalAvgPricePerCrt(String totalAvgPricePerCrt) {
        TotalAvgPricePerCrt = totalAvgPricePerCrt;
    }

    public String getTotalAvgDiscount() {
        return TotalAvgDiscount;
    }

    public void setTotalAvgDiscount(String totalAvgDiscount) {
        TotalAvgDiscount = totalAvgDiscount;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getOfferAvgDiscount() {
        return OfferAvgDiscount;
    }

    public void setOfferAvgDiscount(String offerAvgDiscount) {
        OfferAvgDiscount = offerAvgDiscount;
    }

    public String getOfferAvgPricePerCrt() {
        return OfferAvgPricePerCrt;
    }

    public void setOfferAvgPricePerCrt(String offerAvgPricePerCrt) {
        OfferAvgPricePerCrt = offerAvgPricePerCrt;
    }

    public String getOfferTotalAmount() {
        return OfferTotalAmount;
    }

    public void setOfferTotalAmount(String offerTotalAmount) {
        OfferTotalAmount = offerTotalAmount;
    }

    public String getOfferDate() {
        return OfferDate;
    }

    public void setOfferDate(String offerDate) {
        OfferDate = offerDate;
    }

    public String getIpAddress() {
        return IpAddress;
    }

    public void setIpAddress(String ipAddress) {
        IpAddress = ipAddress;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * These totals start null like the rest, so an unset total comes back as null rather than "0";
     * callers that sum them must handle null explicitly.
     */
    String TotalPcs,TotalCrt,TotalAvgPricePerCrt,TotalAvgDiscount,TotalAmount,OfferDate,IpAddress,
            OfferAvgDiscount,OfferAvgPricePerCrt,OfferTotalAmount,TotalRapRate;

    public String getInscription() {
        return Inscription;
    }

    public void setInscription(String inscription) {
        Inscription = inscription;
    }

    public String getTinge() {
        return Tinge;
    }

    public void setTinge(String tinge) {
        Tinge = tinge;
    }

    public String getLuster() {
        return Luster;
    }

    public void setLuster(String luster) {
        Luster = luster;
    }

    public String getMilky() {
        return Milky;
    }

    public void setMilky(String milky) {
        Milky = milky;
    }

    /**
     * The table, side and open inclusion values are independent strings, and BlackInclusion is a
     * separate field again.
     */
    public String getTableInclusion() {
        return TableInclusion;
    }

    public void setTableInclusion(String tableInclusion) {
        TableInclusion = tableInclusion;
    }

    public String getSideInclusion() {
        return SideInclusion;
    }

    public void setSideInclusion(String sideInclusion) {
        SideInclusion = sideInclusion;
    }

    public String getOpenInclusion() {
        return OpenInclusion;
    }

    public void setOpenInclusion(String openInclusion) {
        OpenInclusion = openInclusion;
    }

    public String getExtraFacet() {
        return ExtraFacet;
    }

    public void setExtraFacet(String extraFacet) {
        ExtraFacet = extraFacet;
    }

    public String getNatural() {
        return Natural;
    }

    public void setNatural(String natural) {
        Natural = natural;
    }

    public String getGraining() {
        return Graining;
    }

    public void setGraining(String graining) {
        Graining = graining;
    }

    public String getHA() {
        return HA;
    }

    public void setHA(String HA) {
        this.HA = HA;
    }

    public String getAvailability() {
        return Availability;
    }

    public void setAvailability(String availability) {
        Availability = availability;
    }

    public String getCrAngle() {
        return CrAngle;
    }

    public void setCrAngle(String crAngle) {
        CrAngle = crAngle;
    }

    public String getPavAngel() {
        return PavAngel;
    }

    public void setPavAngel(String pavAngel) {
        PavAngel = pavAngel;
    }

    public String getStarLength() {
        return StarLength;
    }

    public void setStarLength(String starLength) {
        StarLength = starLength;
    }

    public String getLowerHalves() {
        return LowerHalves;
    }

    public void setLowerHalves(String lowerHalves) {
        LowerHalves = lowerHalves;
    }

    public String getGirdle() {
        return Girdle;
    }

    public void setGirdle(String girdle) {
        Girdle = girdle;
    }

    public String getCulet() {
        return Culet;
    }

    public void setCulet(String culet) {
        Culet = culet;
    }

    /**
     * Ratio is not derived from Length and Width. Changing either leaves Ratio as it was, so set
     * it too when the values must agree.
     */
    public String getRatio() {
        return Ratio;
    }

    public void setRatio(String ratio) {
        Ratio = ratio;
    }

    /**
     * Comment and Notes are separate fields; getComment never returns what setNotes stored.
     */
    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getKeyToSymbols() {
        return KeyToSymbols;
    }
    public void setKeyToSymbols(String keyToSymbols) {
        KeyToSymbols = keyToSymbols;
    }

    public String getRNO() {
        return RNO;
    }
    public void setRNO(String RNO) {
        this.RNO = RNO;
    }

    /**
     * With no equals or hashCode, two Beans that hold the same stone_id are distinct entries in a
     * HashSet or as HashMap keys. Compare getStone_id values to find duplicates.
     */
    public String getStone_id() {
        return stone_id;
    }

    /**
     * Fields are not volatile and accessors are not synchronized. A value set on one thread is
     * guaranteed visible on another only after a hand-off that creates a happens-before edge, such
     * as a synchronized block.
     */
    public void setStone_id(String stone_id) {
        this.stone_id = stone_id;
    }

    public String getStone_no() {
        return stone_no;
    }

    public void setStone_no(String stone_no) {
        this.stone_no = stone_no;
    }

    public String getLocation_code() {
        return location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public String getShape_id() {
        return shape_id;
    }

    public void setShape_id(String shape_id) {
        this.shape_id = shape_id;
    }

    public String getShape_code() {
        return shape_code;
    }

    public void setShape_code(String shape_code) {
        this.shape_code = shape_code;
    }

    public String getCarat() {
        return Carat;
    }

    /**
     * "1.5" and "1.50" are different strings, so String.equals on carat values can report two
     * equal weights as different; compare parsed numbers instead.
     */
    public void setCarat(String carat) {
        Carat = carat;
    }

    public String getColor_code() {
        return color_code;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

    public String getClarity_code() {
        return clarity_code;
    }

    public void setClarity_code(String clarity_code) {
        this.clarity_code = clarity_code;
    }

    public String getCut_code() {
        return cut_code;
    }

    public void setCut_code(String cut_code) {
        this.cut_code = cut_code;
    }

    public String getPolish_code() {
        return polish_code;
    }

    public void setPolish_code(String polish_code) {
        this.polish_code = polish_code;
    }

    public String getSymmetry_code() {
        return symmetry_code;
    }

    public void setSymmetry_code(String symmetry_code) {
        this.symmetry_code = symmetry_code;
    }

    public String getFluorescenceintensity_code() {
        return fluorescenceintensity_code;
    }

    public void setFluorescenceintensity_code(String fluorescenceintensity_code) {
        this.fluorescenceintensity_code = fluorescenceintensity_code;
    }

    public String getLaboratory_code() {
        return laboratory_code;
    }

    /**
     * The parameter laboratory_Code differs in case from the field laboratory_code, so there is no
     * shadowing here and the assignment reaches the field with or without this.
     */
    public void setLaboratory_code(String laboratory_Code) {
        this.laboratory_code = laboratory_Code;
    }

    public String getCost_discount() {
        return cost_discount;
    }

    public void setCost_discount(String cost_discount) {
        this.cost_discount = cost_discount;
    }

    public String getCost_raparate() {
        return cost_raparate;
    }

    public void setCost_raparate(String cost_raparate) {
        this.cost_raparate = cost_raparate;
    }

    public String getCost_rate() {
        return cost_rate;
    }

    public void setCost_rate(String cost_rate) {
        this.cost_rate = cost_rate;
    }

    /**
     * cost_amount is stored, not computed from cost_rate and Carat; changing either of those
     * leaves it unchanged.
     */
    public String getCost_amount() {
        return cost_amount;
    }

    public void setCost_amount(String cost_amount) {
        this.cost_amount = cost_amount;
    }

    /**
     * live_raparate and cost_raparate are separate; updating the live value leaves every cost
     * figure untouched.
     */
    public String getLive_raparate() {
        return live_raparate;
    }

    public void setLive_raparate(String live_raparate) {
        this.live_raparate = live_raparate;
    }

    /**
     * No setter keeps website_discount, website_rate and website_amount consistent with one
     * another or with the cost figures; each holds only what was last set.
     */
    public String getWebsite_discount() {
        return website_discount;
    }

    public void setWebsite_discount(String website_discount) {
        this.website_discount = website_discount;
    }

    public String getWebsite_rate() {
        return website_rate;
    }

    public void setWebsite_rate(String website_rate) {
        this.website_rate = website_rate;
    }

    public String getWebsite_amount() {
        return website_amount;
    }

    public void setWebsite_amount(String website_amount) {
        this.website_amount = website_amount;
    }

    public String getTotal_depthper() {
        return total_depthper;
    }

    public void setTotal_depthper(String total_depthper) {
        this.total_depthper = total_depthper;
    }

    public String getTable_diameterper() {
        return table_diameterper;
    }

    public void setTable_diameterper(String table_diameterper) {
        this.table_diameterper = table_diameterper;
    }

    public String getLab_report_no() {
        return lab_report_no;
    }

    public void setLab_report_no(String lab_report_no) {
        this.lab_report_no = lab_report_no;
    }

    public String getWeb_status() {
        return web_status;
    }

    public void setWeb_status(String web_status) {
        this.web_status = web_status;
    }

    /**
     * Existence flags are text, not boolean. Boolean.parseBoolean(null) returns false, so an unset
     * flag reads as absent when parsed that way, but calling equals on it directly throws.
     */
    public String getImage_exist() {
        return image_exist;
    }

    public void setImage_exist(String image_exist) {
        this.image_exist = image_exist;
    }

    public String getCertificate_exist() {
        return certificate_exist;
    }

    public void setCertificate_exist(String certificate_exist) {
        this.certificate_exist = certificate_exist;
    }

    public String getVideo_exist() {
        return video_exist;
    }

    public void setVideo_exist(String video_exist) {
        this.video_exist = video_exist;
    }

    public String getMeasurements() {
        return Measurements;
    }

    public void setMeasurements(String measurements) {
        Measurements = measurements;
    }

    /**
     * VERIFY_CERT_URL, SHARE_CERTIFICATE_URL and CERTIFICATE_URL are three different fields, so
     * pick the getter for the link actually needed.
     */
    public String getVERIFY_CERT_URL() {
        return VERIFY_CERT_URL;
    }

    public void setVERIFY_CERT_URL(String VERIFY_CERT_URL) {
        this.VERIFY_CERT_URL = VERIFY_CERT_URL;
    }

    public String getSHARE_ALL_IMAGE_URL() {
        return SHARE_ALL_IMAGE_URL;
    }

    public void setSHARE_ALL_IMAGE_URL(String SHARE_ALL_IMAGE_URL) {
        this.SHARE_ALL_IMAGE_URL = SHARE_ALL_IMAGE_URL;
    }

    public String getSHARE_CERTIFICATE_URL() {
        return SHARE_CERTIFICATE_URL;
    }

    public void setSHARE_CERTIFICATE_URL(String SHARE_CERTIFICATE_URL) {
        this.SHARE_CERTIFICATE_URL = SHARE_CERTIFICATE_URL;
    }

    public String getSHARE_VIDEO_URL() {
        return SHARE_VIDEO_URL;
    }

    public void setSHARE_VIDEO_URL(String SHARE_VIDEO_URL) {
        this.SHARE_VIDEO_URL = SHARE_VIDEO_URL;
    }

    public String getSHARE_DETAIL_URL() {
        return SHARE_DETAIL_URL;
    }

    public void setSHARE_DETAIL_URL(String SHARE_DETAIL_URL) {
        this.SHARE_DETAIL_URL = SHARE_DETAIL_URL;
    }

    public String getIMAGE_A_URL() {
        return IMAGE_A_URL;
    }

    public void setIMAGE_A_URL(String IMAGE_A_URL) {
        this.IMAGE_A_URL = IMAGE_A_URL;
    }

    public String getIMAGE_B_URL() {
        return IMAGE_B_URL;
    }

    public void setIMAGE_B_URL(String IMAGE_B_URL) {
        this.IMAGE_B_URL = IMAGE_B_URL;
    }

    public String getIMAGE_H_URL() {
        return IMAGE_H_URL;
    }

    public void setIMAGE_H_URL(String IMAGE_H_URL) {
        this.IMAGE_H_URL = IMAGE_H_URL;
    }

    public String getIMAGE_W_URL() {
        return IMAGE_W_URL;
    }

    public void setIMAGE_W_URL(String IMAGE_W_URL) {
        this.IMAGE_W_URL = IMAGE_W_URL;
    }

    /**
     * VIDEO_URL and SHARE_VIDEO_URL are separate, and video_exist is not consulted, so a URL can
     * be set while the flag says otherwise, and the reverse.
     */
    public String getVIDEO_URL() {
        return VIDEO_URL;
    }

    public void setVIDEO_URL(String VIDEO_URL) {
        this.VIDEO_URL = VIDEO_URL;
    }

    public String getCERTIFICATE_URL() {
        return CERTIFICATE_URL;
    }

    public void setCERTIFICATE_URL(String CERTIFICATE_URL) {
        this.CERTIFICATE_URL = CERTIFICATE_URL;
    }

    /**
     * Eye_Clean has no default, so an unset value reads as null.
     */
    public String getEye_Clean() {
        return Eye_Clean;
    }

    public void setEye_Clean(String eye_Clean) {
        Eye_Clean = eye_Clean;
    }

    public String getShade_Code() {
        return Shade_Code;
    }

    public void setShade_Code(String shade_Code) {
        Shade_Code = shade_Code;
    }

    public String getPav_Height() {
        return Pav_Height;
    }

    public void setPav_Height(String pav_Height) {
        Pav_Height = pav_Height;
    }

    public String getCrown_height() {
        return Crown_height;
    }

    public void setCrown_height(String crown_height) {
        Crown_height = crown_height;
    }

    public String getGirdleconditioncode() {
        return girdleconditioncode;
    }

    /**
     * The setter uses this. because its parameter has the field's name, the same pattern as the
     * other shadowing setters in this class.
     */
    public void setGirdleconditioncode(String girdleconditioncode) {
        this.girdleconditioncode = girdleconditioncode;
    }
}
