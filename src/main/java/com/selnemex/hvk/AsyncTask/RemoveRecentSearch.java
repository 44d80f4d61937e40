/*
 * Deletes one recent search for the current user through the SOAP service while a progress dialog
 * is shown. doInBackground sends the stored user ID and token with the caller's search id and
 * keeps the parsed reply in RequestResponseSoap. onPostExecute reads each Row's Message from that
 * field. A success message goes to the caller's delete callback, and any other message is shown in
 * a dialog instead.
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

public class RemoveRecentSearch extends AsyncTask<String, Void, String> {
    /**
     * Read once when the task is created; the action string is the namespace with the method name
     * appended directly.
     */
    String NAMESPACE = GlobalApp.NAMESPACE;
    String METHOD_NAME = GlobalApp.RemoveRecentSearch;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    String Results;
    Progressbar_Dialog progressbarDialog;
    Activity activity;
    SoapObject Request, RequestResponseSoap;
    GlobalApp.OnTaskDelete taskRemove;

    public RemoveRecentSearch(Activity activity, GlobalApp.OnTaskDelete taskRemove) {
        this.activity = activity;
        this.taskRemove = taskRemove;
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
        // Only params[0] is used, as the id of the search to remove; executing with no arguments
        // throws here, outside the try.
        Request.addProperty("SearchID", params[0]);

        // The request holds the session token, so only the method name is logged
        Log.i("URL", "RemoveRecentSearch =>" + METHOD_NAME);

        try {
            SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            soapSerializationEnvelope.dotNet = true;
            soapSerializationEnvelope.setOutputSoapObject(Request);
            HttpTransportSE transportSE = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            transportSE.call(SOAP_ACTION, soapSerializationEnvelope);
            // A reply that is not a SoapObject fails this cast and is turned into an empty result
            // by the final catch.
            RequestResponseSoap = (SoapObject) soapSerializationEnvelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "RemoveRecentSearch =>" + Results);
        } catch (SocketTimeoutException ex) {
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
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                // Only children of Table named Row, in any case, are handled; a missing Table or
                // Message throws and is caught below, leaving just a log line.
                SoapObject s_deals = (SoapObject) RequestResponseSoap.getProperty("Table");
                for (int i = 0; i < s_deals.getPropertyCount(); i++) {
                    PropertyInfo pinfo = new PropertyInfo();
                    s_deals.getPropertyInfo(i, pinfo);
                    if (pinfo.getName().equalsIgnoreCase("Row")) {
                        SoapObject pii = (SoapObject) s_deals.getProperty(i);
                        String MESSAGE = pii.getPrimitivePropertySafelyAsString("Message");
                        // A case-sensitive substring test: "Deleted successfully" reaches the
                        // callback, while "Successfully deleted" is shown in a dialog as a
                        // failure.
                        if (MESSAGE.contains("successfully")) {
                            taskRemove.onTaskDelete(MESSAGE);
                        } else {
                            new Ok_Dialog(activity, MESSAGE);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("Error", e.toString());
            }
        }
        // Runs after both branches, including after a caught parsing error, so the dialog does not
        // stay open.
        progressbarDialog.dismiss();
    }
}
