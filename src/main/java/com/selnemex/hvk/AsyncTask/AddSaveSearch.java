/*
 * Saves a search on the server through one SOAP call and hands the server's reply message to the
 * caller. The three AsyncTask steps share state through fields: onPreExecute shows a progress
 * dialog, doInBackground fills RequestResponseSoap, and onPostExecute reads that same field back.
 * Any failure in the call becomes an empty result string, which the UI step turns into the timeout
 * dialog.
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

public class AddSaveSearch extends AsyncTask<String, Void, String> {
    SoapObject Request, RequestResponseSoap;
    String Results;
    /**
     * These are read from GlobalApp when the task is constructed, and SOAP_ACTION is the namespace
     * followed by the method name, so both globals must be set before a task is created.
     */
    String METHOD_NAME = GlobalApp.AddSavSearch;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    Progressbar_Dialog progressbarDialog;
    /**
     * Receives each Row's Message. It can be called several times, or never if the reply holds no
     * Row.
     */
    GlobalApp.OnTaskSave taskCompleted;
    Activity activity;

    public AddSaveSearch(Activity activity, GlobalApp.OnTaskSave callBack) {
        this.activity = activity;
        this.taskCompleted = callBack;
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
        // User ID, token and IP address are static session values, read when the background step
        // runs rather than when the task was built.
        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);
        // execute() must pass at least three strings, in this order: saved-search ID, name and
        // criteria. Note and AlertNewStock are always sent empty.
        Request.addProperty("SavedSearchID", params[0]);
        Request.addProperty("SavedSearchName", params[1]);
        Request.addProperty("SearchCriteria", params[2]);
        Request.addProperty("IPAddress", Save_UserInfo.IpAddress);
        Request.addProperty("Note", "");
        Request.addProperty("AlertNewStock", "");

        // The request carries the session token, so only the method name is logged
        Log.i("URL", "SaveSearch =>" + METHOD_NAME);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            // dotNet makes ksoap2 write the body in the form .NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE transport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            transport.call(SOAP_ACTION, envelope);
            // The response is kept in a field because onPostExecute only receives its string form
            // and needs the structured object to walk. If the response is not a SoapObject, the
            // cast throws and the last catch turns it into an empty result.
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "SaveSearch =>" + Results);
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
        // A result that is empty or only whitespace is treated as a failed call, and the user sees
        // the shared timeout message whatever the real cause was.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                // The reply must have a Table child holding Row children. If Table is missing or
                // has the wrong type, the exception is only logged and no callback fires.
                SoapObject Table = (SoapObject) RequestResponseSoap.getProperty("Table");
                for (int p = 0; p < Table.getPropertyCount(); p++) {
                    PropertyInfo pi = new PropertyInfo();
                    Table.getPropertyInfo(p, pi);
                    // Children count only if they are named Row, compared without regard to case.
                    // Each such child triggers its own callback, so a Table with two rows gives
                    // two onTaskSave calls.
                    if (pi.getName().equalsIgnoreCase("Row")) {
                        SoapObject Row = (SoapObject) Table.getProperty(p);
                        String MESSAGE = Row.getPrimitivePropertySafelyAsString("Message");
                        taskCompleted.onTaskSave(MESSAGE);
                    }
                }
            } catch (Exception ex) {
                Log.d("Error", ex.toString());
            }
        }
        // This sits outside the try, so the progress dialog closes after the failure branch and
        // after any parsing error.
        progressbarDialog.dismiss();
    }
}
