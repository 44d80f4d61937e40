/*
 * Fetches detail rows for one detail id from a SOAP service and appends them to
 * GlobalApp.Arr_ViewStoneListDetail. The progress dialog opens in onPreExecute. doInBackground
 * sends the detail id, user id, start index and token, and keeps the parsed response in
 * RequestResponseSoap. onPostExecute reads that field on the UI thread. Any request failure
 * becomes an empty result string. Each row becomes a Bean, and once parsing starts, the listener
 * is called whether the outcome is rows, a server message or an error.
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

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ViewStoneDetail extends AsyncTask<String, Void, String> {
    Progressbar_Dialog progressbarDialog;
    /**
     * Response text, or an empty string after any failure; returned as the result that is given to
     * onPostExecute.
     */
    String Results;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String METHOD_NAME = GlobalApp.GetViewedStoneDetail;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    /**
     * Set on the worker thread and read in onPostExecute, which runs only after doInBackground
     * returns.
     */
    SoapObject Request, RequestResponseSoap;
    Activity activity;
    GlobalApp.OnTaskShowResult lisner;

    /**
     * Stores the activity for the dialogs and the completion listener; the request itself starts
     * only with execute.
     */
    public ViewStoneDetail(Activity activity, GlobalApp.OnTaskShowResult onTaskCompleted) {

        this.activity = activity;

        this.lisner = onTaskCompleted;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Shown on the UI thread before the background call starts, and dismissed at the end of
        // onPostExecute.
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();

    }

    /**
     * Runs off the UI thread. execute must get two strings: arg0[0] is the detail id and arg0[1]
     * the start index. Both are read before the try, so fewer arguments fail outside the handlers.
     */
    @Override
    protected String doInBackground(String... arg0) {

        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        // These property names are sent exactly as written, including their case (UserId,
        // Startindex), and must match the names the service reads.
        Request.addProperty("DetailId", arg0[0]);
        Request.addProperty("UserId", Save_UserInfo.USER_ID);
        Request.addProperty("Startindex", arg0[1]);
        Request.addProperty("Token", Save_UserInfo.Token);


        // The request carries the session token, so only the method name is logged
        Log.i("URL", "ViewStoneDetail =>" + METHOD_NAME);
        try {
            // With dotNet set, ksoap2 formats the request the way a .NET SOAP service expects.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // If the response is not an object, this cast throws and the last catch turns it into
            // an empty result.
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();

            Log.i("Result", "ViewStoneDetail =>" + Results);

        } catch (SocketTimeoutException e) {
            // All handlers produce the same empty string, so any failure leads to the single
            // time-out message.
            Results = "";
        } catch (SoapFault e1) {
            Results = "";
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            Results = "";
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Results = "";
        } catch (Exception e) {

            Results = "";
        }
        return Results;
    }

    @Override
    protected void onPostExecute(String result) {

        super.onPostExecute(result);
        // A blank result means the call failed; a dialog is shown and the listener is not called.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                SoapObject TABLE = null, ROW = null;
                String msg;
                // Named getProperty throws when the element is absent, so a response without
                // "Table" or "Row" ends in the catch.
                TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                // A Message field in the first row marks a server-side error or notice rather than
                // data.
                SoapObject Row = (SoapObject) TABLE.getProperty("Row");
                //if getting failure or error
                if (Row.hasProperty("Message")) {

                    msg = Row.getProperty("Message").toString();
                    new Ok_Dialog(activity, msg);
                    // The listener runs after the server message is shown, so the caller can react
                    // to it.
                    lisner.onTaskShowResult();
                    // if getting success response
                } else {
                    // Every property of Table is read as a data row, with no paging row skipped,
                    // so each one must be an object or the cast throws.
                    for (int i = 0; i < TABLE.getPropertyCount(); i++) {
                        ROW = (SoapObject) TABLE.getProperty(i);
                        Bean prolist = new Bean();

                        // The server's ROWNUMBER column fills the RNO field.
                        prolist.setRNO(ROW.getPrimitivePropertySafelyAsString("ROWNUMBER"));
                        // getPrimitivePropertySafelyAsString returns an empty string instead of
                        // throwing when a column is missing, so absent fields do not stop the row.
                        prolist.setStone_id(ROW.getPrimitivePropertySafelyAsString("stone_id"));
                        prolist.setStone_no(ROW.getPrimitivePropertySafelyAsString("stone_no"));
                        prolist.setLocation_code(ROW.getPrimitivePropertySafelyAsString("locationcode"));
                        prolist.setShape_code(ROW.getPrimitivePropertySafelyAsString("shapecode"));
                        prolist.setCarat(ROW.getPrimitivePropertySafelyAsString("Carat"));
                        prolist.setColor_code(ROW.getPrimitivePropertySafelyAsString("colorcode"));
                        prolist.setClarity_code(ROW.getPrimitivePropertySafelyAsString("claritycode"));
                        prolist.setCut_code(ROW.getPrimitivePropertySafelyAsString("cutcode"));
                        prolist.setPolish_code(ROW.getPrimitivePropertySafelyAsString("polishcode"));
                        prolist.setSymmetry_code(ROW.getPrimitivePropertySafelyAsString("symmetrycode"));
                        prolist.setFluorescenceintensity_code(ROW.getPrimitivePropertySafelyAsString("fluorescenceintensitycode"));
                        prolist.setFluorescencecolorcode(ROW.getPrimitivePropertySafelyAsString("fluorescencecolorcode"));
                        prolist.setDiametermin(ROW.getPrimitivePropertySafelyAsString("diametermin"));
                        prolist.setDiametermax(ROW.getPrimitivePropertySafelyAsString("diametermax"));
                        prolist.setTotaldepth(ROW.getPrimitivePropertySafelyAsString("totaldepth"));

                        prolist.setLaboratory_code(ROW.getPrimitivePropertySafelyAsString("laboratorycode"));
                        prolist.setLive_raparate(ROW.getPrimitivePropertySafelyAsString("liveraparate"));
                        prolist.setWebsite_discount(ROW.getPrimitivePropertySafelyAsString("websitediscount"));
                        prolist.setWebsite_rate(ROW.getPrimitivePropertySafelyAsString("websiterate"));
                        prolist.setWebsite_amount(ROW.getPrimitivePropertySafelyAsString("websiteamount"));
                        prolist.setTotal_depthper(ROW.getPrimitivePropertySafelyAsString("totaldepthper"));
                        prolist.setTable_diameterper(ROW.getPrimitivePropertySafelyAsString("tablediameterper"));
                        prolist.setLab_report_no(ROW.getPrimitivePropertySafelyAsString("labreportno"));
                        // certificatefilename is stored as the certificate name.
                        prolist.setCertiName(ROW.getPrimitivePropertySafelyAsString("certificatefilename"));
                        prolist.setWeb_status(ROW.getPrimitivePropertySafelyAsString("webstatus"));

                        prolist.setImage_exist(ROW.getPrimitivePropertySafelyAsString("imageexist"));
                        prolist.setCertificate_exist(ROW.getPrimitivePropertySafelyAsString("certificateexist"));
                        prolist.setVideo_exist(ROW.getPrimitivePropertySafelyAsString("videoexist"));

                        prolist.setMeasurements(ROW.getPrimitivePropertySafelyAsString("Measurements"));

                        prolist.setVERIFY_CERT_URL(ROW.getPrimitivePropertySafelyAsString("VERIFY_CERT_URL"));
                        prolist.setSHARE_ALL_IMAGE_URL(ROW.getPrimitivePropertySafelyAsString("SHARE_ALL_IMAGE_URL"));
                        prolist.setSHARE_CERTIFICATE_URL(ROW.getPrimitivePropertySafelyAsString("SHARE_CERTIFICATE_URL"));
                        prolist.setSHARE_VIDEO_URL(ROW.getPrimitivePropertySafelyAsString("SHARE_VIDEO_URL"));
                        prolist.setSHARE_DETAIL_URL(ROW.getPrimitivePropertySafelyAsString("SHARE_DETAIL_URL"));
                        prolist.setIMAGE_A_URL(ROW.getPrimitivePropertySafelyAsString("IMAGE_A_URL"));
                        prolist.setIMAGE_B_URL(ROW.getPrimitivePropertySafelyAsString("IMAGE_B_URL"));
                        prolist.setIMAGE_H_URL(ROW.getPrimitivePropertySafelyAsString("IMAGE_H_URL"));
                        prolist.setIMAGE_W_URL(ROW.getPrimitivePropertySafelyAsString("IMAGE_W_URL"));
                        prolist.setVIDEO_URL(ROW.getPrimitivePropertySafelyAsString("VIDEO_URL"));
                        prolist.setCERTIFICATE_URL(ROW.getPrimitivePropertySafelyAsString("CERTIFICATE_URL"));

                        // RequestDate and ViewReqStoneStatus are read only by this task among
                        // these files.
                        prolist.setRequestDate(ROW.getPrimitivePropertySafelyAsString("RequestDate"));
                        prolist.setViewReqStoneStatus(ROW.getPrimitivePropertySafelyAsString("ViewReqStoneStatus"));
                        prolist.setSegomaRefNo(ROW.getPrimitivePropertySafelyAsString("SegomaRefNo"));
                        prolist.setSegomaRefLink(ROW.getPrimitivePropertySafelyAsString("SegomaRefLink"));

                        prolist.setMilkeycode(ROW.getPrimitivePropertySafelyAsString(""));
                        prolist.setBlackInclusion(ROW.getPrimitivePropertySafelyAsString(""));
                        prolist.setRatio(ROW.getPrimitivePropertySafelyAsString(""));

                        // Rows are appended to the shared list, so later pages add to the rows
                        // already loaded.
                        GlobalApp.Arr_ViewStoneListDetail.add(prolist);
                    }
                    // Called once, after all rows are in the list.
                    lisner.onTaskShowResult();
                }
            } catch (Exception e) {
                // A parse failure is logged, shown to the user and reported to the caller.
                Log.i("Error", e.toString());
                // Rows added before the failure stay in the list, since no starting size is
                // recorded in this task.
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
                lisner.onTaskShowResult();
            }
        }
        // Runs on every path through the method, because parse errors are caught above.
        progressbarDialog.dismiss();
    }

}
