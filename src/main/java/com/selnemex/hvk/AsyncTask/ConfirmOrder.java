/*
 * Places an order for the selected stones through a SOAP call on a background thread, showing a
 * progress dialog while it runs. doInBackground builds the request from session values and five
 * positional strings and keeps the parsed response in RequestResponseSoap for onPostExecute. On a
 * success message, onPostExecute hands the order number and message to the OnTaskPlaceOrder
 * callback; otherwise it shows the message in a dialog. Any failure during the call becomes an
 * empty result string and shows the time-out message.
 */
package com.selnemex.hvk.AsyncTask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Progressbar_Dialog;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Save_UserInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ConfirmOrder extends AsyncTask<String, Void, String> {
    String METHOD_NAME = GlobalApp.PlaceOrder;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    SoapObject RequestResponseSoap, Request;
    String Results;
    Activity activity;
    Progressbar_Dialog progressbarDialog;
    GlobalApp.OnTaskPlaceOrder taskCompleted;
    /**
     * Stays null unless the reply's Row carries an "OrderNo" field, so the callback can receive
     * null.
     */
    private String Order_No;


    public ConfirmOrder(Activity activity, GlobalApp.OnTaskPlaceOrder taskCompleted) {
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
    protected String doInBackground(String... arg0) {
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);
        // Callers pass five strings in order: stone ID list, conversion amount, conversion rate,
        // shipping charge and country name. Source is fixed to "Android", Remark is always empty,
        // and the IP address comes from the session.
        Request.addProperty("StoneIDList", arg0[0]);
        Request.addProperty("ConversionAmt", arg0[1]);
        Request.addProperty("ConversionRate", arg0[2]);
        Request.addProperty("ipaddress", Save_UserInfo.IpAddress);
        Request.addProperty("source", "Android");
        Request.addProperty("Remark", "");
        Request.addProperty("ShippingCharge", arg0[3]);
        Request.addProperty("CountryName", arg0[4]);

        try {
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
            RequestResponseSoap = (SoapObject) soapEnvelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", METHOD_NAME + " =>" + Results);
        } catch (SocketTimeoutException se) {
            Results = "";
        } catch (SoapFault soapFault) {
            Results = "";
            soapFault.printStackTrace();
        } catch (XmlPullParserException e) {
            Results = "";
            e.printStackTrace();
        } catch (IOException io) {
            io.printStackTrace();
            Results = "";
        } catch (Exception e) {
            Results = "";
        }
        return Results;
    }

    @Override
    protected void onPostExecute(String Results) {
        super.onPostExecute(Results);
        // Empty or whitespace means the call failed for any reason, not only a timeout.
        if (Results.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);

        } else {
            try {
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                // Only the Row looked up by name is read, so just one order result is handled.
                SoapObject ROW = (SoapObject) TABLE.getProperty("Row");
                if (ROW.hasProperty("OrderNo")){
                    Order_No = ROW.getProperty("OrderNo").toString();
                }
                String MESSAGE = ROW.getPrimitivePropertySafelyAsString("Message");

                // On success no dialog is shown here; showing the outcome is left to the callback.
                // Any other message, e.g. a stock or price error, is shown in a dialog instead.
                if (MESSAGE.contains("successfully")) {
                    taskCompleted.onTaskPlaceOrder(Order_No,MESSAGE);
                } else {
                    new Ok_Dialog(activity, MESSAGE);
                }
            } catch (Exception e) {
                Log.d("Error", e.toString());
            }
        }
        progressbarDialog.dismiss();


    }

}
