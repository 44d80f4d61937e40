/*
 * Sends the user's edited profile to a SOAP web service on a background thread and shows the
 * server's reply in dialogs. onPreExecute shows a progress dialog, doInBackground builds the
 * request from the session values in Save_UserInfo plus nineteen positional strings, and
 * onPostExecute parses the response object that doInBackground stored in the RequestResponseSoap
 * field. Any failure during the call becomes an empty result string, which onPostExecute reports
 * with the time-out message. The progress dialog is dismissed at the end of onPostExecute whatever
 * the outcome of parsing.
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

public class ClientUpdate extends AsyncTask<String, Void, String> {
    String METHOD_NAME = GlobalApp.ClientUpdate;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    /**
     * doInBackground fills RequestResponseSoap, and onPostExecute walks it; the string in Results
     * is only used to tell success from failure and for logging.
     */
    SoapObject RequestResponseSoap, Request;
    String Results;
    Activity activity;
    Progressbar_Dialog progressbarDialog;
    /**
     * Invoked only for a Row whose message contains "successfully", so the caller can refresh its
     * profile data.
     */
    GlobalApp.OnTaskUpdateProfileData profileUpdate;

    public ClientUpdate(Activity activity, GlobalApp.OnTaskUpdateProfileData taskCompleted) {
        this.activity = activity;
        this.profileUpdate = taskCompleted;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built on the UI thread before the background call starts; onPostExecute relies on this
        // field being set when it dismisses the dialog.
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();
    }

    @Override
    protected String doInBackground(String... arg0) {
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        // UserId and Token are read from static session state at the moment the request is built.
        Request.addProperty("UserId", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);
        // UserPrefix is always sent empty; the caller has no way to set it.
        Request.addProperty("UserPrefix", "");
        // Callers must pass at least nineteen strings in exactly this order (first name through
        // owner name). A shorter array throws here, before the try block, so that error is not
        // turned into the empty result.
        Request.addProperty("FirstName", arg0[0]);
        Request.addProperty("LastName", arg0[1]);
        Request.addProperty("DateOfBirth", arg0[2]);
        Request.addProperty("Phone1", arg0[3]);
        Request.addProperty("Mobile1", arg0[4]);
        Request.addProperty("CompanyName", arg0[5]);
        Request.addProperty("Address1", arg0[6]);
        Request.addProperty("City", arg0[7]);
        Request.addProperty("State", arg0[8]);
        Request.addProperty("Country", arg0[9]);
        Request.addProperty("Phone2", arg0[10]);
        Request.addProperty("Mobile2", arg0[11]);
        Request.addProperty("fax", arg0[12]);
        Request.addProperty("PanCardNo", arg0[13]);
        Request.addProperty("Email", arg0[14]);
        Request.addProperty("PinCode", arg0[15]);
        Request.addProperty("Website", arg0[16]);
        Request.addProperty("Designation", arg0[17]);
        Request.addProperty("Ownername", arg0[18]);

        try {
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            // dotNet makes ksoap2 encode the envelope in the form .NET web services expect.
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);
            // GlobalApp.timeout is passed to HttpTransportSE, which treats it as milliseconds for
            // the connection.
            HttpTransportSE androidHttpTransport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
            RequestResponseSoap = (SoapObject) soapEnvelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "ClientUpdate =>" + Results);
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
        // Whitespace counts as empty, so any failure from doInBackground shows the generic
        // time-out message.
        if (Results.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);

        } else {
            Log.i("ClientUpdate result", Results);
            try {
                // The reply is expected to hold a "Table" with one or more "Row" children. Names
                // are matched ignoring case, and each matching Row opens its own dialog. If
                // "Table" is missing or a cast fails, the exception is only logged and no dialog
                // appears.
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                for (int i = 0; i < TABLE.getPropertyCount(); i++) {
                    PropertyInfo pi = new PropertyInfo();
                    TABLE.getPropertyInfo(i, pi);
                    if (pi.getName().equalsIgnoreCase("Row")) {
                        SoapObject ROW = (SoapObject) TABLE.getProperty(i);
                        String MESSAGE = ROW.getPrimitivePropertySafelyAsString("Message");
                        // Success is judged by substring, e.g. "Profile updated successfully"
                        // fires the callback and then shows the message; any other text is only
                        // shown.
                        if (MESSAGE.contains("successfully")){
                            profileUpdate.onTaskUpdateProfileData();
                            new Ok_Dialog(activity, MESSAGE);
                        } else {
                            new Ok_Dialog(activity, MESSAGE);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("Error", e.toString());
            }
        }
        // Reached on every path, including after a logged parse exception, so the spinner never
        // stays up once a result arrives.
        progressbarDialog.dismiss();


    }

}
