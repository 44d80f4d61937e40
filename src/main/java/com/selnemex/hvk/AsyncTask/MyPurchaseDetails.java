/*
 * Loads the stones in one purchase order from a SOAP service and appends each row, as a Bean with
 * stone grading and pricing fields, to the shared GlobalApp.Arr_Purchase_Detail_List. It
 * authenticates with the user ID and token stored in Save_UserInfo at login and sends a start
 * index for paging. The flow matches the order list: a progress dialog runs while the request is
 * made in the background, and an empty result string means failure. A "Message" in the first row
 * is shown instead of data. After a successful parse the callback is invoked and the paging totals
 * are written to GlobalApp.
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

public class MyPurchaseDetails extends AsyncTask<String, Void, String> {

    Activity activity;
    Progressbar_Dialog progressbarDialog;
    /**
     * The response is kept in a field because onPostExecute parses this object, not the string
     * result.
     */
    SoapObject Request, RequestResponseSoap;
    String Results;

    GlobalApp.OnTaskShowResult onTaskCompleted;

    String METHOD_NAME = GlobalApp.MyPurchaseDetails;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;

    public MyPurchaseDetails(Activity activity, GlobalApp.OnTaskShowResult onTaskCompleted) {
        this.activity = activity;
        this.onTaskCompleted = onTaskCompleted;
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
        // params[0] is the start index for paging and params[1] is the order ID; both must be
        // present or the task throws before the request.
        Request.addProperty("StartIndex", params[0]);
        Request.addProperty("OrderID", params[1]);
        Log.i("URL", "PurchaseDetails =>" + METHOD_NAME);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE httpTransportSE = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            httpTransportSE.call(SOAP_ACTION, envelope);
            // A non-object response fails the cast and is reported as a failure through the
            // generic catch.
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", Results);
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
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The result is not trimmed here, so only an exactly empty string counts as a failure.
        if (result.toString().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {

            try {
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                SoapObject Row = (SoapObject) TABLE.getProperty("Row");
                // A Message on the first Row means the server sent a notice instead of stones, so
                // nothing is added, but the callback still runs.
                if (Row.hasProperty("Message")) {
                    String MESSAGE = Row.getProperty("Message").toString();
                    new Ok_Dialog(activity, MESSAGE);
                    onTaskCompleted.onTaskShowResult();
                } else {
                    // A trailing Row1 holds the paging data and is left out of the count. For
                    // example, five children ending in Row1 give i = 0 to 3.
                    for (int i = 0; i < TABLE.getPropertyCount() - (TABLE.hasProperty("Row1") ? 1 : 0); i++) {
                        SoapObject ROW = (SoapObject) TABLE.getProperty(i);
                        Bean List1 = new Bean();
                        // getPrimitivePropertySafelyAsString yields an empty string for a missing
                        // key instead of throwing, so absent columns leave blank Bean fields.
                        List1.setRNO(ROW.getPrimitivePropertySafelyAsString("RNO"));
                        List1.setORDER_ID(ROW.getPrimitivePropertySafelyAsString("ORDER_ID"));
                        List1.setStone_id(ROW.getPrimitivePropertySafelyAsString("stone_id"));
                        List1.setStone_no(ROW.getPrimitivePropertySafelyAsString("stone_no"));
                        List1.setShape_code(ROW.getPrimitivePropertySafelyAsString("ShapeCode"));
                        List1.setCarat(ROW.getPrimitivePropertySafelyAsString("CARAT"));
                        List1.setColor_code(ROW.getPrimitivePropertySafelyAsString("ColorCode"));
                        List1.setClarity_code(ROW.getPrimitivePropertySafelyAsString("ClarityCode"));
                        List1.setCut_code(ROW.getPrimitivePropertySafelyAsString("CutCode"));
                        List1.setPolish_code(ROW.getPrimitivePropertySafelyAsString("PolishCode"));
                        List1.setSymmetry_code(ROW.getPrimitivePropertySafelyAsString("SymmetryCode"));
                        List1.setFluorescenceintensity_code(ROW.getPrimitivePropertySafelyAsString("fluorescenceintensitycode"));
                        List1.setLaboratory_code(ROW.getPrimitivePropertySafelyAsString("laboratorycode"));
                        List1.setLive_raparate(ROW.getPrimitivePropertySafelyAsString("liveraparate"));
                        List1.setWebsite_discount(ROW.getPrimitivePropertySafelyAsString("websitediscount"));
                        List1.setWebsite_rate(ROW.getPrimitivePropertySafelyAsString("websiterate"));
                        List1.setWebsite_amount(ROW.getPrimitivePropertySafelyAsString("websiteamount"));
                        List1.setLab_report_no(ROW.getPrimitivePropertySafelyAsString("labreportno"));
                        List1.setWeb_status(ROW.getPrimitivePropertySafelyAsString("webstatus"));
                        // The Bean status here comes from the stone status column, unlike the
                        // order status used in the purchase list.
                        List1.setStatus(ROW.getPrimitivePropertySafelyAsString("stonestatus"));
                        List1.setMeasurements(ROW.getPrimitivePropertySafelyAsString("Measurements"));
                        // The order discount, rate and amount fill separate Bean fields from the
                        // website values above, so both sets reach the list.
                        List1.setOderDiscount(ROW.getPrimitivePropertySafelyAsString("orderdiscount"));
                        List1.setOderRate(ROW.getPrimitivePropertySafelyAsString("orderrate"));
                        List1.setOderAmount(ROW.getPrimitivePropertySafelyAsString("orderamount"));
                        // Entries accumulate across calls; this task never clears the list.
                        GlobalApp.Arr_Purchase_Detail_List.add(List1);
                    }

                    // PAGESIZE, TOTAL_PAGE and TOTAL_RECORD are the same static fields MyPurchase
                    // writes, so they reflect whichever task parsed last.
                    if (TABLE.hasProperty("Row1")) {
                        SoapObject ROW1 = (SoapObject) TABLE.getProperty("Row1");
                        GlobalApp.PAGESIZE = ROW1.getPrimitivePropertySafelyAsString("PAGESIZE");
                        GlobalApp.TOTAL_PAGE = ROW1.getPrimitivePropertySafelyAsString("TOTAL_PAGE");
                        GlobalApp.TOTAL_RECORD = ROW1.getPrimitivePropertySafelyAsString("TOTAL_RECORD");
                    }

                    onTaskCompleted.onTaskShowResult();
                }

            } catch (Exception e) {
                // Beans added before the exception stay in the list, and the callback is skipped.
                Log.i("Error", e.toString());
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
            }
        }
        // Runs after every branch, including the caught exception, so the dialog is always closed.
        progressbarDialog.dismiss();
    }
}
