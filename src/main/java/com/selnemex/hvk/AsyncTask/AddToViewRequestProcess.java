/*
 * Sends a request to view a list of stones at a chosen date, time and cabin, and passes the
 * server's reply message to an OnTaskAddView callback. The progress dialog opened in onPreExecute
 * stays up while doInBackground makes the SOAP call and stores the response object. onPostExecute
 * then reads that stored object for each Row message. Any failure during the call becomes an empty
 * string, which is shown as the timeout dialog.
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
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class AddToViewRequestProcess extends AsyncTask<String, Void, String> {
    SoapObject Request, RequestResponseSoap;
    String Results;
    String METHOD_NAME = GlobalApp.AddToViewRequest;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    Progressbar_Dialog progressbarDialog;
    Activity activity;
    /**
     * Invoked once for each Row in the reply; a reply with no Row means it is never called.
     */
    GlobalApp.OnTaskAddView OnTaskAddView;

    public AddToViewRequestProcess(Activity activity, GlobalApp.OnTaskAddView callBack) {
        this.activity = activity;
        this.OnTaskAddView = callBack;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        // execute() needs five strings: stone ID list, request date, request time, note and cabin
        // number. They are indexed outside the try, so fewer throws before any network call.
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);
        // Session fields are read from Save_UserInfo when the background step runs.
        Request.addProperty("StoneIDList", params[0]);
        Request.addProperty("IPAddress", Save_UserInfo.IpAddress);
        Request.addProperty("Note", params[3]);
        Request.addProperty("CabinNo", params[4]);
        // The index order differs from the order of the properties here. The date comes from
        // params[1] and the time from params[2], while note and cabin take [3] and [4]. Swapping
        // arguments at the call site would send, for example, the note as the cabin number.
        Request.addProperty("RequesDate", params[1]);
        Request.addProperty("Request_Time", params[2]);
        // Source is the same fixed value on every request from this task.
        Request.addProperty("Source", "Android");

        // The request carries the session token, so only the method name is logged
        Log.i("URL", "AddToView =>" + METHOD_NAME);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE transport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            transport.call(SOAP_ACTION, envelope);
            // The response is stored so onPostExecute can walk its Table. A non-object response
            // fails this cast and falls into the generic catch.
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.e("ResultVIEW", "AddToView =>" + Results);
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
        // Blank means the call failed, and the shared timeout text is shown whatever actually went
        // wrong.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                // Parsing errors are only logged here, so neither the callback nor any dialog
                // appears for a malformed reply.
                SoapObject Table = (SoapObject) RequestResponseSoap.getProperty("Table");
                for (int p = 0; p < Table.getPropertyCount(); p++) {
                    PropertyInfo pi = new PropertyInfo();
                    Table.getPropertyInfo(p, pi);
                    // The Row name match ignores case. Each match reads its Message and calls back
                    // separately.
                    if (pi.getName().equalsIgnoreCase("Row")) {
                        SoapObject Row = (SoapObject) Table.getProperty(p);
                        String MESSAGE = Row.getPrimitivePropertySafelyAsString("Message");

                        OnTaskAddView.OnTaskAddView(MESSAGE);
                    }
                }
            } catch (Exception ex) {
                Log.d("Error", ex.toString());
            }
        }
        // The progress dialog is closed after both the failure and the success branch.
        progressbarDialog.dismiss();
    }
}
