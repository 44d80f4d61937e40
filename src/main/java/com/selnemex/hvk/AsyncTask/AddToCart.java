/*
 * Adds a set of stones to the user's cart with one SOAP call and shows the server's reply in a
 * dialog that leads to the cart result page. onPreExecute opens a progress dialog, doInBackground
 * sends the request and keeps the parsed response in a field, and onPostExecute walks that field
 * on the UI thread. Failures of any kind reach the UI step as an empty string and produce the
 * timeout dialog instead.
 */
package com.selnemex.hvk.AsyncTask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.selnemex.hvk.Dialogs.GoTo_Dialog;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Progressbar_Dialog;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Save_UserInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class AddToCart extends AsyncTask<String, Void, String> {
    /**
     * RequestResponseSoap is written in the background step and read in onPostExecute. AsyncTask
     * runs these in order for one execute(), and one instance can only be executed once.
     */
    SoapObject Request, RequestResponseSoap;
    String Results;
    String METHOD_NAME = GlobalApp.AddToCart;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    Activity activity;
    Progressbar_Dialog progressbarDialog;

    public AddToCart(Activity activity) {
        this.activity = activity;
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
        // Session values come from the static Save_UserInfo fields at the moment the request is
        // built.
        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);
        // Only params[0] is used, and it carries the whole stone ID list as one string; how the
        // IDs are joined is up to the caller. Note is always sent empty.
        Request.addProperty("StoneIDList", params[0]);
        Request.addProperty("IPAddress", Save_UserInfo.IpAddress);
        Request.addProperty("Note", "");

        // The request carries the session token, so only the method name is logged
        Log.i("URL", "AddToCart =>" + METHOD_NAME);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            // GlobalApp.timeout bounds the HTTP call, and running out of time lands in the
            // SocketTimeoutException branch below.
            HttpTransportSE transport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            transport.call(SOAP_ACTION, envelope);
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "AddToCart =>" + Results);
        } catch (SocketTimeoutException s) {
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
        } catch (Exception e) {
            Results = "";
        }
        return Results;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // An empty or blank result is the failure signal set by doInBackground.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                // A missing Table, or a child that is not a SoapObject, throws here. The exception
                // is only logged, and the user then sees no message at all.
                SoapObject Table = (SoapObject) RequestResponseSoap.getProperty("Table");
                for (int p = 0; p < Table.getPropertyCount(); p++) {
                    PropertyInfo pi = new PropertyInfo();
                    Table.getPropertyInfo(p, pi);
                    if (pi.getName().equalsIgnoreCase("Row")) {
                        SoapObject Row = (SoapObject) Table.getProperty(p);
                        String MESSAGE = Row.getPrimitivePropertySafelyAsString("Message");

                        // One GoTo_Dialog opens per Row, each targeting Result_Cart_Stone. This
                        // task has no callback, so the caller learns the outcome only through this
                        // dialog.
                        new GoTo_Dialog(activity, MESSAGE, Enum_Hvk.Page_Type.Result_Cart_Stone);
                    }
                }
            } catch (Exception ex) {
                Log.d("Error", ex.toString());
            }
        }
        // This runs after both branches, so the progress dialog closes even when parsing failed.
        progressbarDialog.dismiss();
    }
}
