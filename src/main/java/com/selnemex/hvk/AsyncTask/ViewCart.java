/*
 * Fetches one page of the user's cart from a SOAP service and appends it to the shared
 * GlobalApp.Arr_Cart_List. onPreExecute shows a progress dialog on the UI thread. doInBackground
 * sends the user id, token and start index, and keeps the parsed response in RequestResponseSoap.
 * onPostExecute then reads that field back on the UI thread. An empty result string is the only
 * failure signal between the two phases. On success each stone row becomes a Bean, the paging
 * totals go into GlobalApp, and the listener is told to refresh.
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

public class ViewCart extends AsyncTask<String, Void, String> {
    /**
     * Created in onPreExecute and dismissed at the end of onPostExecute, so the dialog covers the
     * whole request on every path that reaches the end.
     */
    Progressbar_Dialog progressbarDialog;
    /**
     * Holds the response text, or an empty string after any failure; doInBackground returns it as
     * the result that is passed to onPostExecute.
     */
    String Results;
    String METHOD_NAME = GlobalApp.ViewCartStone;
    String NAMESPACE = GlobalApp.NAMESPACE;
    /**
     * The SOAP action is the namespace followed by the method name; both are taken from GlobalApp
     * when the task object is built.
     */
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    /**
     * Request is built on the worker thread. RequestResponseSoap is set there and read in
     * onPostExecute, which the framework runs only after doInBackground returns, so the parse sees
     * the finished response.
     */
    SoapObject Request, RequestResponseSoap;
    Activity activity;
    GlobalApp.OnTaskShowResult lisner;

    /**
     * Keeps the activity for the dialogs and the listener for the completion callback; no work
     * starts until execute is called.
     */
    public ViewCart(Activity activity, GlobalApp.OnTaskShowResult onTaskCompleted) {

        this.activity = activity;

        this.lisner = onTaskCompleted;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Runs on the UI thread before doInBackground, so the dialog is visible before the network
        // call begins.
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();

    }

    /**
     * Runs on a worker thread. arg0[0] is the start index and is read before the try, so execute
     * must be given at least one string or the task fails outside the handlers below.
     */
    @Override
    protected String doInBackground(String... arg0) {

        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        // The user id and token are read from Save_UserInfo when the task runs, so they must be
        // set before the task is executed.
        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);
        Request.addProperty("StartIndex", arg0[0]);

        // The request carries the session token, so only the method name is logged
        Log.i("URL", "ViewCart =>" + METHOD_NAME);
        try {
            // With dotNet set, ksoap2 shapes the request the way .NET SOAP services expect.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            // GlobalApp.timeout is the transport timeout; exceeding it surfaces as the
            // SocketTimeoutException handled below.
            HttpTransportSE androidHttpTransport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // A response that is a primitive rather than an object makes this cast throw, and the
            // final catch turns that into an empty result.
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();

            Log.i("Result", "ViewCart =>" + Results);

        } catch (SocketTimeoutException e) {
            // Every handler sets the same empty string, so onPostExecute cannot tell a timeout
            // from a fault or a parse error, and all of them show the time-out message.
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
        // Runs on the UI thread. A blank result means the call failed, so nothing is parsed and
        // the listener is not called.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            // Records the list size before this page so the catch can roll back a partly added
            // page; with 20 items before, 3 added and then a failure, the list is cut back to 20.
            int startSize = GlobalApp.Arr_Cart_List.size();
            try {
                SoapObject TABLE = null, ROW = null;
                String msg;
                // Named getProperty throws if "Table" or "Row" is absent, which sends the response
                // to the catch.
                TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                // A Message field in this first row is treated as a server-side error or notice,
                // and none of the rows are added.
                SoapObject Row = (SoapObject) TABLE.getProperty("Row");
                //if getting failure or error
                if (Row.hasProperty("Message")) {

                    msg = Row.getProperty("Message").toString();
                    // Shows the server's text, then still calls the listener so the caller can
                    // update its screen.
                    new Ok_Dialog(activity, msg);
                    lisner.onTaskShowResult();
                    // if getting success response
                } else {
                    // When present, the last property is the paging row ("Row1"), so it is skipped here
                    for (int i = 0; i < TABLE.getPropertyCount() - (TABLE.hasProperty("Row1") ? 1 : 0); i++) {
                        // This relies on Row1 being the last property: with 11 properties, indices
                        // 0 to 9 are read as stones. Each one must be an object, or the cast
                        // throws mid-loop and the catch removes the earlier rows from the list.
                        ROW = (SoapObject) TABLE.getProperty(i);
                        Bean prolist = new Bean();

                        // getPrimitivePropertySafelyAsString returns an empty string instead of
                        // throwing when a column is missing, so an absent field leaves the Bean
                        // value empty rather than failing the page.
                        prolist.setRNO(ROW.getPrimitivePropertySafelyAsString("RNO"));
                        prolist.setStone_id(ROW.getPrimitivePropertySafelyAsString("stone_id"));
                        prolist.setStone_no(ROW.getPrimitivePropertySafelyAsString("stone_no"));
                        prolist.setLocation_code(ROW.getPrimitivePropertySafelyAsString("locationcode"));
                        prolist.setShape_id(ROW.getPrimitivePropertySafelyAsString("shape_id"));
                        prolist.setShape_code(ROW.getPrimitivePropertySafelyAsString("shapecode"));
                        prolist.setCarat(ROW.getPrimitivePropertySafelyAsString("Carat"));
                        prolist.setColor_code(ROW.getPrimitivePropertySafelyAsString("colorcode"));
                        prolist.setClarity_code(ROW.getPrimitivePropertySafelyAsString("claritycode"));
                        prolist.setCut_code(ROW.getPrimitivePropertySafelyAsString("cutcode"));
                        prolist.setPolish_code(ROW.getPrimitivePropertySafelyAsString("polishcode"));
                        prolist.setSymmetry_code(ROW.getPrimitivePropertySafelyAsString("symmetrycode"));
                        prolist.setFluorescenceintensity_code(ROW.getPrimitivePropertySafelyAsString("fluorescenceintensitycode"));
                        prolist.setLaboratory_code(ROW.getPrimitivePropertySafelyAsString("laboratorycode"));
                        prolist.setCost_discount(ROW.getPrimitivePropertySafelyAsString("costdiscount"));
                        prolist.setCost_raparate(ROW.getPrimitivePropertySafelyAsString("costraparate"));
                        prolist.setCost_rate(ROW.getPrimitivePropertySafelyAsString("costrate"));
                        prolist.setCost_amount(ROW.getPrimitivePropertySafelyAsString("costamount"));
                        prolist.setLive_raparate(ROW.getPrimitivePropertySafelyAsString("liveraparate"));
                        prolist.setWebsite_discount(ROW.getPrimitivePropertySafelyAsString("websitediscount"));
                        prolist.setWebsite_rate(ROW.getPrimitivePropertySafelyAsString("websiterate"));
                        prolist.setWebsite_amount(ROW.getPrimitivePropertySafelyAsString("websiteamount"));
                        prolist.setTotal_depthper(ROW.getPrimitivePropertySafelyAsString("totaldepthper"));
                        prolist.setTable_diameterper(ROW.getPrimitivePropertySafelyAsString("tablediameterper"));
                        prolist.setLab_report_no(ROW.getPrimitivePropertySafelyAsString("labreportno"));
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

                        prolist.setEye_Clean(ROW.getPrimitivePropertySafelyAsString("Eye_Clean"));
                        prolist.setShade_Code(ROW.getPrimitivePropertySafelyAsString("Shade_Code"));
                        prolist.setOfferDiscount(ROW.getPrimitivePropertySafelyAsString("websitediscount"));
                        prolist.setOfferDiscount(ROW.getPrimitivePropertySafelyAsString("websitediscount"));

                        prolist.setMilkeycode(ROW.getPrimitivePropertySafelyAsString("Milkeycode"));
                        prolist.setBlackInclusion(ROW.getPrimitivePropertySafelyAsString("BlackInclusion"));
                        prolist.setRatio(ROW.getPrimitivePropertySafelyAsString("Ratio"));
                        prolist.setSegomaRefNo(ROW.getPrimitivePropertySafelyAsString("SegomaRefNo"));
                        prolist.setSegomaRefLink(ROW.getPrimitivePropertySafelyAsString("SegomaRefLink"));

                        // Items are appended, not replaced, so successive pages build up in the
                        // shared list in response order.
                        GlobalApp.Arr_Cart_List.add(prolist);
                    }
                    // The paging row is read by name after the loop; when it is absent, the paging
                    // values from an earlier page stay in GlobalApp unchanged.
                    if (TABLE.hasProperty("Row1")) {
                        ROW = (SoapObject) TABLE.getProperty("Row1");
                        // Stored as the raw strings from the response, overwriting the values left
                        // by any earlier page.
                        GlobalApp.PAGESIZE = ROW.getPrimitivePropertySafelyAsString("PAGESIZE");
                        GlobalApp.TOTAL_PAGE = ROW.getPrimitivePropertySafelyAsString("TOTAL_PAGE");
                        GlobalApp.TOTAL_RECORD = ROW.getPrimitivePropertySafelyAsString("TOTAL_RECORD");
                    }
                    // Called only after the page and the paging values are stored, so the listener
                    // sees the updated list.
                    lisner.onTaskShowResult();
                }
            } catch (Exception e) {
                // A parse failure is logged and shown, and rows read before the failure are
                // removed from the list. The listener is not called.
                Log.i("Error", e.toString());
                // Removes items from the end until the size is back to startSize, leaving items
                // from earlier pages in place.
                while (GlobalApp.Arr_Cart_List.size() > startSize) {
                    GlobalApp.Arr_Cart_List.remove(GlobalApp.Arr_Cart_List.size() - 1);
                }
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
            }
        }
        // Reached on every path, since parse errors are caught above.
        progressbarDialog.dismiss();
    }

}
