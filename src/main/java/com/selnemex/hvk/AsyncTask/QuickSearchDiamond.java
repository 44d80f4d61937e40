/*
 * Loads one page of quick-search diamond results from a SOAP service and reports completion
 * through a GlobalApp.OnTaskShowResult callback. The start index comes from the execute params,
 * and the search criteria from the static Url_Content.Criteria. onPostExecute either shows a
 * server message or turns each stone row into a Bean, appending it to
 * GlobalApp.Arr_QuickSearch_Result. The paging totals from Row1 go into static GlobalApp fields.
 * The callback fires after a message, after a full parse and after a parse error, but not when the
 * request itself failed.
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

public class QuickSearchDiamond extends AsyncTask<String, Void, String> {
    String METHOD_NAME = GlobalApp.QuickSearchDiamond;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    Activity activity;
    String Results = "";

    /**
     * Called on the UI thread once results or a message have been handled, so the caller can
     * refresh from the shared result list.
     */
    GlobalApp.OnTaskShowResult taskCompleted;

    /**
     * resultResponceSoap is set on the background thread and parsed in onPostExecute only when
     * Results is non-empty.
     */
    SoapObject resultResponceSoap, Request;

    Progressbar_Dialog progressbarDialog;


    public QuickSearchDiamond(Activity activity, GlobalApp.OnTaskShowResult taskCompleted) {
        this.activity = activity;
        this.taskCompleted = taskCompleted;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {

        Request = new SoapObject(NAMESPACE, METHOD_NAME);


        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);
        // params[0] must be present; it is the paging start index sent as StartIndex.
        Request.addProperty("StartIndex", params[0]);
        // Criteria is read from static state when the task runs, so it must be set before execute.
        Request.addProperty("Criteria", Url_Content.Criteria);


        Log.d("URL", "QuickSearch =>" + METHOD_NAME);

        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER10);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE aht = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            aht.call(SOAP_ACTION, envelope);
            // A non-SoapObject reply fails this cast and yields an empty result through the final
            // catch.
            resultResponceSoap = (SoapObject) envelope.getResponse();
            Results = resultResponceSoap.toString();
            Log.i("Result", "QuickSearch =>" + Results);
        } catch (SocketTimeoutException e) {

            Results = "";
        } catch (SoapFault e) {
            Results = "";
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            Results = "";
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Results = "";
        } catch (Exception exception) {
            Results = "";
        }
        return Results;


    }

    @Override
    protected void onPostExecute(String Result) {
        super.onPostExecute(Result);

        // There is no trim here: an empty string means failure, and success returns the
        // SoapObject's text. This branch shows a dialog but does not call taskCompleted.
        if (Result.toString().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
            progressbarDialog.dismiss();
        } else {
            try {

                SoapObject TABLE = (SoapObject) resultResponceSoap.getProperty("Table");

                // A table without a Row property throws here, which leads to the catch below: a
                // time-out message plus the callback.
                SoapObject Row = (SoapObject) TABLE.getProperty("Row");

                // A Row carrying Message is treated as a server notice (for example, no results)
                // instead of stone data.
                if (Row.hasProperty("Message")) {

                    String Message = Row.getProperty("Message").toString();

                    new Ok_Dialog(activity, Message);
                    // The callback still fires so the caller can finish its pending state even
                    // when no rows were added.
                    taskCompleted.onTaskShowResult();
                } else {

                    // The last table entry is skipped when it is Row1 with the paging data. For
                    // example, 21 entries give stone rows at indices 0 to 19.
                    for (int i = 0; i < TABLE.getPropertyCount() - (TABLE.hasProperty("Row1") ? 1 : 0); i++) {

                        // Entries are read by index, so this depends on Row1, when present, being
                        // the last entry in the table.
                        SoapObject ROW = (SoapObject) TABLE.getProperty(i);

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
                        List.setMilkeycode(ROW.getPrimitivePropertySafelyAsString("Milkeycode"));
                        List.setBlackInclusion(ROW.getPrimitivePropertySafelyAsString("BlackInclusion"));
                        List.setRatio(ROW.getPrimitivePropertySafelyAsString("ratio"));
                        // The Offer fields copy the same websitediscount, websiteamount and
                        // websiterate columns as the Website fields above.
                        List.setOfferDiscount(ROW.getPrimitivePropertySafelyAsString("websitediscount"));
                        List.setOfferTotalAmount(ROW.getPrimitivePropertySafelyAsString("websiteamount"));
                        List.setOfferRate(ROW.getPrimitivePropertySafelyAsString("websiterate"));
                        List.setSegomaRefNo(ROW.getPrimitivePropertySafelyAsString("SegomaRefNo"));
                        List.setSegomaRefLink(ROW.getPrimitivePropertySafelyAsString("SegomaRefLink"));


                        // Each page is appended to the shared result list, which this class does
                        // not clear, so successive start indices accumulate.
                        GlobalApp.Arr_QuickSearch_Result.add(List);
                    }


                    // Paging values stay strings as received; when Row1 is absent, the previous
                    // values of these GlobalApp fields are kept.
                    if (TABLE.hasProperty("Row1")) {

                        SoapObject ROW1 = (SoapObject) TABLE.getProperty("Row1");

                        GlobalApp.PAGESIZE = ROW1.getPrimitivePropertySafelyAsString("PAGESIZE");
                        GlobalApp.TOTAL_PAGE = ROW1.getPrimitivePropertySafelyAsString("TOTAL_PAGE");
                        GlobalApp.TOTAL_RECORD = ROW1.getPrimitivePropertySafelyAsString("TOTAL_RECORD");

                    }

                    // Reached only when every row parsed. A parsing exception is logged, a message
                    // is shown and the callback fires from the catch below.
                    taskCompleted.onTaskShowResult();
                }


            } catch (Exception exception) {
                // A parse error keeps any rows already added, then shows the time-out message and
                // signals completion.
                Log.d("Error", "SearchDiamond =>" + exception.toString());
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
                taskCompleted.onTaskShowResult();

            }

        }
        // Reached after every branch, so the progress dialog is dismissed here as well, including
        // after the empty-result branch above.
        progressbarDialog.dismiss();


    }

}
