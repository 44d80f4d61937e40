/*
 * Runs a diamond stock search against a SOAP web service off the UI thread and turns the reply
 * into Bean entries in a shared result list. onPreExecute shows a progress dialog. doInBackground
 * builds one request from the signed-in user's ID and token, the filter values in Url_Content's
 * static fields and the two execute() arguments. onPostExecute walks the Table/Row reply. The
 * parsed SoapObject is kept in a field for that UI-thread step, while the returned string only
 * signals success, with an empty string meaning failure. Results go into
 * GlobalApp.Arr_Result_List, paging totals into GlobalApp statics, and the OnTaskShowResult
 * callback then tells the caller to refresh.
 */
package com.selnemex.hvk.AsyncTask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Progressbar_Dialog;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Save_UserInfo;
import com.selnemex.hvk.Global.Url_Content;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Search_Diamond extends AsyncTask<String, Void, String> {
    String METHOD_NAME = GlobalApp.SearchDiamond;
    String NAMESPACE = GlobalApp.NAMESPACE;
    /**
     * The SOAP action is the namespace and method name joined with no separator, so
     * GlobalApp.NAMESPACE must already end the way the service expects.
     */
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    /**
     * Holds the reply's string form on success or "" on any failure, and is what doInBackground
     * returns.
     */
    String Results;

    Activity activity;
    Progressbar_Dialog progressbarDialog;
    /**
     * resultResponceSoap is written on the background thread and read in onPostExecute; AsyncTask
     * orders doInBackground before onPostExecute, so the parsed reply is visible there without
     * extra locking.
     */
    SoapObject Request, resultResponceSoap;

    /**
     * Called on the UI thread after results are stored, or after a server message is shown, but
     * not when the call or parsing fails.
     */
    GlobalApp.OnTaskShowResult taskCompleted;

    /**
     * The activity is the context for both the progress dialog and any Ok_Dialog, so it should
     * still be showing when the task ends.
     */
    public Search_Diamond(Activity activity, GlobalApp.OnTaskShowResult task) {
        this.activity = activity;
        this.taskCompleted = task;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built here on the UI thread before the background work starts; onPostExecute dismisses
        // this same instance.
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        // Every value is read from static state at execution time, so Url_Content filters and
        // Save_UserInfo credentials must be set before execute() is called.
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);

        // Callers must pass at least two strings: params[0] is the paging start index and
        // params[1] the new-arrival flag. This code runs outside the try block, so a shorter array
        // throws in the background thread instead of producing the time-out dialog.
        Request.addProperty("StartIndex", params[0]);
        Request.addProperty("IsFancy", Url_Content.IsFancy);
        Request.addProperty("ShapeList", Url_Content.ShapeList);
        Request.addProperty("ColorList", Url_Content.ColorList);
        Request.addProperty("ColorShadeList", Url_Content.ColorShadeList);
        Request.addProperty("ClarityList", Url_Content.ClarityList);
        Request.addProperty("CaratList", Url_Content.CaratList);
        Request.addProperty("CutList", Url_Content.CutList);

        Request.addProperty("PolishList", Url_Content.PolishList);
        Request.addProperty("SymmetryList", Url_Content.SymmetryList);
        Request.addProperty("FluoList", Url_Content.FluoList);
        // FluoColorList and Note are always sent empty, whatever filters are set.
        Request.addProperty("FluoColorList", "");
        Request.addProperty("LabList", Url_Content.LabList);
        Request.addProperty("CertNoList", Url_Content.CertNoList);
        Request.addProperty("StoneIDList", Url_Content.StoneIDList);

        Request.addProperty("Location", Url_Content.LocationList);
        Request.addProperty("PriceCrtFrom", Url_Content.PriceCrtFrom);
        Request.addProperty("PriceCrtTo", Url_Content.PriceCrtTo);
        Request.addProperty("TotalAmtFrom", Url_Content.TotalAmtFrom);
        Request.addProperty("TotalAmtTo", Url_Content.TotalAmtTo);

        Request.addProperty("DiscountFrom", Url_Content.DiscountFrom);
        Request.addProperty("DiscountTo", Url_Content.DiscountTo);
        Request.addProperty("RapnetLotNoList", Url_Content.RapnetLotNoList);
        Request.addProperty("ipaddress", Save_UserInfo.IpAddress);

        Request.addProperty("LengthFrom", Url_Content.LengthFrom);
        Request.addProperty("LengthTo", Url_Content.LengthTo);
        Request.addProperty("WidthFrom", Url_Content.WidthFrom);
        Request.addProperty("WidthTo", Url_Content.WidthTo);
        Request.addProperty("RatioFrom", Url_Content.RatioFrom);
        Request.addProperty("RatioTo", Url_Content.RatioTo);
        Request.addProperty("TableFrom", Url_Content.TableFrom);
        Request.addProperty("TableTo", Url_Content.TableTo);

        Request.addProperty("TotalDepthFrom", Url_Content.DepthFrom);
        Request.addProperty("TotalDepthTo", Url_Content.DepthTo);
        Request.addProperty("CrownHeightFrom", Url_Content.CrownHeightFrom);
        Request.addProperty("CrownHeightTo", Url_Content.CrownHeightTo);
        Request.addProperty("CrownAngleFrom", Url_Content.CrownAngleFrom);
        Request.addProperty("CrownAngleTo", Url_Content.CrownAngleTo);

        Request.addProperty("PavHeightFrom", Url_Content.PavHeightFrom);
        Request.addProperty("PavHeightTo", Url_Content.PavHeightTo);
        Request.addProperty("PavAngleFrom", Url_Content.PavAngleFrom);
        Request.addProperty("PavAngleTo", Url_Content.PavAngleTo);
        Request.addProperty("GirdleFrom", Url_Content.GirdleFrom);
        Request.addProperty("GirdleTo", Url_Content.GirdleTo);
        Request.addProperty("Luster", Url_Content.LusterList);
        Request.addProperty("HArrow", Url_Content.HAList);
        Request.addProperty("EyeClean", Url_Content.EyecleanList);

        Request.addProperty("FancycolorIntensityList", Url_Content.FancycolorIntensityList);
        Request.addProperty("FancycolorOvertoneList", Url_Content.FancycolorOvertoneList);
        Request.addProperty("FancyColorList", Url_Content.FancyColorList);
        Request.addProperty("TingCode", Url_Content. TingCode);
        Request.addProperty("MilkyCode", Url_Content.MilkyCode);

        Request.addProperty("NewArrivalDateFrom", Url_Content.NewArravieFrom);
        Request.addProperty("NewArrivalDateTo", Url_Content.NewArravieTo);
        Request.addProperty("Note", "");
        // IsManual is fixed at "1" for every search made by this task.
        Request.addProperty("IsManual", "1");
        Request.addProperty("NewArrivalStock", params[1]);

        // The request carries the user's token, so only the method name is logged
        Log.d("URL", "DiamondSearch =>" + METHOD_NAME);
        try {
            // dotNet = true makes ksoap2 serialize the request in the style .NET web services
            // expect for the properties added above.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // getResponse returns the first element of the SOAP body; if it is not a SoapObject
            // the cast throws and the generic catch turns that into a failure.
            resultResponceSoap = (SoapObject) envelope.getResponse();
            Results = resultResponceSoap.toString();
            Log.i("Result", "DiamondSearch =>" + Results);
        } catch (SocketTimeoutException e) {
            Results = "";
        } catch (SoapFault soapFault) {
            Results = "";
            soapFault.printStackTrace();
        } catch (XmlPullParserException e) {
            Results = "";
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Results = "";
        } catch (Exception e) {
            Results = "";
        }
        return Results;
    }

    @Override
    protected void onPostExecute(String Result) {
        super.onPostExecute(Result);
        // An empty result means the call failed, and the user sees the generic time-out message
        // whatever the actual cause was.
        if (Result.toString().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
            progressbarDialog.dismiss();
        } else {
            try {

                // The reply must hold a Table containing a Row; if either is missing or not a
                // SoapObject, getProperty or the cast throws and the catch below shows the
                // time-out message.
                SoapObject TABLE = (SoapObject) resultResponceSoap.getProperty("Table");
                SoapObject Row = (SoapObject) TABLE.getProperty("Row");

                // The server reports a no-result or error condition through a Message property on
                // the first Row; the message is shown and the callback still runs, but no Bean is
                // added.
                if (Row.hasProperty("Message")) {
                    String message=Row.getProperty("Message").toString();
                    new Ok_Dialog(activity, message);
                    taskCompleted.onTaskShowResult();
                }else {

                    // When present, the last property of the table is the paging row
                    for (int i = 0; i < TABLE.getPropertyCount() - (TABLE.hasProperty("Row1") ? 1 : 0); i++) {
                        SoapObject ROW = (SoapObject) TABLE.getProperty(i);
                        // getPrimitivePropertySafelyAsString returns an empty string for a missing
                        // column, so an absent field leaves that Bean value empty instead of
                        // throwing.
                        Bean List = new Bean();
                        List.setRNO(ROW.getPrimitivePropertySafelyAsString("RNO"));
                        List.setStone_id(ROW.getPrimitivePropertySafelyAsString("stone_id"));
                        List.setStone_no(ROW.getPrimitivePropertySafelyAsString("stone_no"));
                        List.setLocation_code(ROW.getPrimitivePropertySafelyAsString("locationcode"));
                        List.setShape_id(ROW.getPrimitivePropertySafelyAsString("shape_id"));
                        List.setShape_code(ROW.getPrimitivePropertySafelyAsString("shapecode"));
                        List.setCarat(ROW.getPrimitivePropertySafelyAsString("Carat"));
                        List.setColor_code(ROW.getPrimitivePropertySafelyAsString("colorcode"));
                        List.setClarity_code(ROW.getPrimitivePropertySafelyAsString("claritycode"));
                        List.setCut_code(ROW.getPrimitivePropertySafelyAsString("cutcode"));
                        List.setPolish_code(ROW.getPrimitivePropertySafelyAsString("polishcode"));
                        List.setSymmetry_code(ROW.getPrimitivePropertySafelyAsString("symmetrycode"));
                        List.setFluorescenceintensity_code(ROW.getPrimitivePropertySafelyAsString("fluorescenceintensitycode"));
                        List.setLaboratory_code(ROW.getPrimitivePropertySafelyAsString("laboratorycode"));
                        List.setCost_discount(ROW.getPrimitivePropertySafelyAsString("costdiscount"));
                        List.setCost_raparate(ROW.getPrimitivePropertySafelyAsString("costraparate"));
                        List.setCost_rate(ROW.getPrimitivePropertySafelyAsString("costrate"));
                        List.setCost_amount(ROW.getPrimitivePropertySafelyAsString("costamount"));
                        List.setLive_raparate(ROW.getPrimitivePropertySafelyAsString("liveraparate"));
                        List.setWebsite_discount(ROW.getPrimitivePropertySafelyAsString("websitediscount"));
                        List.setWebsite_rate(ROW.getPrimitivePropertySafelyAsString("websiterate"));
                        List.setWebsite_amount(ROW.getPrimitivePropertySafelyAsString("websiteamount"));
                        List.setTotal_depthper(ROW.getPrimitivePropertySafelyAsString("totaldepthper"));
                        List.setTable_diameterper(ROW.getPrimitivePropertySafelyAsString("tablediameterper"));
                        List.setLab_report_no(ROW.getPrimitivePropertySafelyAsString("labreportno"));
                        List.setWeb_status(ROW.getPrimitivePropertySafelyAsString("webstatus"));
                        List.setImage_exist(ROW.getPrimitivePropertySafelyAsString("imageexist"));
                        List.setCertificate_exist(ROW.getPrimitivePropertySafelyAsString("certificateexist"));
                        List.setVideo_exist(ROW.getPrimitivePropertySafelyAsString("videoexist"));
                        List.setMeasurements(ROW.getPrimitivePropertySafelyAsString("Measurements"));
                        List.setVERIFY_CERT_URL(ROW.getPrimitivePropertySafelyAsString("VERIFY_CERT_URL"));
                        List.setSHARE_ALL_IMAGE_URL(ROW.getPrimitivePropertySafelyAsString("SHARE_ALL_IMAGE_URL"));
                        List.setSHARE_CERTIFICATE_URL(ROW.getPrimitivePropertySafelyAsString("SHARE_CERTIFICATE_URL"));
                        List.setSHARE_VIDEO_URL(ROW.getPrimitivePropertySafelyAsString("SHARE_VIDEO_URL"));
                        List.setSHARE_DETAIL_URL(ROW.getPrimitivePropertySafelyAsString("SHARE_DETAIL_URL"));
                        List.setIMAGE_A_URL(ROW.getPrimitivePropertySafelyAsString("IMAGE_A_URL"));
                        List.setIMAGE_B_URL(ROW.getPrimitivePropertySafelyAsString("IMAGE_B_URL"));
                        List.setIMAGE_H_URL(ROW.getPrimitivePropertySafelyAsString("IMAGE_H_URL"));
                        List.setIMAGE_W_URL(ROW.getPrimitivePropertySafelyAsString("IMAGE_W_URL"));
                        List.setVIDEO_URL(ROW.getPrimitivePropertySafelyAsString("VIDEO_URL"));
                        List.setCERTIFICATE_URL(ROW.getPrimitivePropertySafelyAsString("CERTIFICATE_URL"));
                        List.setEye_Clean(ROW.getPrimitivePropertySafelyAsString("Eye_Clean"));
                        List.setShade_Code(ROW.getPrimitivePropertySafelyAsString("Shade_Code"));
                        // The offer discount, amount and rate start from the same website columns
                        // read just above, so both sets of values match when a row is first
                        // parsed.
                        List.setOfferDiscount(ROW.getPrimitivePropertySafelyAsString("websitediscount"));
                        List.setOfferTotalAmount(ROW.getPrimitivePropertySafelyAsString("websiteamount"));
                        List.setOfferRate(ROW.getPrimitivePropertySafelyAsString("websiterate"));
                        List.setMilkeycode(ROW.getPrimitivePropertySafelyAsString("Milkeycode"));
                        List.setBlackInclusion(ROW.getPrimitivePropertySafelyAsString("BlackInclusion"));
                        List.setSegomaRefNo(ROW.getPrimitivePropertySafelyAsString("SegomaRefNo"));
                        List.setSegomaRefLink(ROW.getPrimitivePropertySafelyAsString("SegomaRefLink"));
                        List.setRatio(ROW.getPrimitivePropertySafelyAsString("ratio"));
                        // Rows are appended to the shared static list and this task never clears
                        // it, so whatever the list held before, such as earlier pages, stays ahead
                        // of these rows.
                        GlobalApp.Arr_Result_List.add(List);
                    }

                    // Paging totals are stored as the strings the server sent, with no parsing.
                    // When Row1 is absent, the values from any earlier search stay in GlobalApp
                    // unchanged.
                    if (TABLE.hasProperty("Row1")) {
                        SoapObject ROW1 = (SoapObject) TABLE.getProperty("Row1");
                        GlobalApp.PAGESIZE = ROW1.getPrimitivePropertySafelyAsString("PAGESIZE");
                        GlobalApp.TOTAL_PAGE = ROW1.getPrimitivePropertySafelyAsString("TOTAL_PAGE");
                        Log.e("Page_Total", GlobalApp.TOTAL_PAGE);
                        GlobalApp.TOTAL_RECORD = ROW1.getPrimitivePropertySafelyAsString("TOTAL_RECORD");
                    }
                    // Runs only after every row and the paging values are stored, so the listener
                    // can read Arr_Result_List and the totals straight away.
                    taskCompleted.onTaskShowResult();
                }

            } catch (Exception e) {
                // Any parsing failure also shows the time-out message. Rows already appended
                // before the failure stay in the shared list, and the callback is not called.
                Log.d("Error", "SearchDiamond =>" + e.toString());
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
            }
        }
        // Reached on every path after the branches above, so the progress dialog is closed whether
        // parsing succeeded, found a message or failed.
        progressbarDialog.dismiss();
    }
}
