/*
 * Changes the signed-in user's password with one SOAP call and reports the server's answer in a
 * dialog. When the answer reports success, it also notifies the caller. The progress dialog from
 * onPreExecute covers the background call, whose response object is saved in a field for
 * onPostExecute to read. Any failure during the call reaches the UI step as an empty string and
 * shows the timeout dialog instead.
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

public class ChangePassword extends AsyncTask<String, Void, String> {
    SoapObject Request, RequestResponseSoap;
    String Results;
    String METHOD_NAME = GlobalApp.ClientChangePassword;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    Progressbar_Dialog progressbarDialog;
    Activity activity;
    /**
     * Runs only for a Row whose message passes the success test, and once per such Row.
     */
    GlobalApp.OnTaskShowResult taskCompleted;

    public ChangePassword(Activity activity, GlobalApp.OnTaskShowResult callBack) {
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
        // User ID and token are static session values read when the background step runs.
        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);
        // execute() must pass the old password first and the new one second. Fewer than two
        // strings throw before the network call.
        Request.addProperty("OldPassword", params[0]);
        Request.addProperty("NewPassword", params[1]);

        // The request carries the token and both passwords, so only the method name is logged
        Log.i("URL", "ChangePassword =>" + METHOD_NAME);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE transport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            transport.call(SOAP_ACTION, envelope);
            // Saved so onPostExecute can read the Table. If the response is not a SoapObject, the
            // cast fails and the generic catch returns an empty result.
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "ChangePassword =>" + Results);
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
        // An empty or blank result is the failure signal, and it shows the shared timeout text.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                // A missing or mistyped Table throws here. The exception is only logged, with no
                // dialog and no callback.
                SoapObject Table = (SoapObject) RequestResponseSoap.getProperty("Table");
                for (int p = 0; p < Table.getPropertyCount(); p++) {
                    PropertyInfo pi = new PropertyInfo();
                    Table.getPropertyInfo(p, pi);
                    if (pi.getName().equalsIgnoreCase("Row")) {
                        SoapObject Row = (SoapObject) Table.getProperty(p);
                        String MESSAGE = Row.getPrimitivePropertySafelyAsString("Message");

                        // This is a case-sensitive substring match on the server text. For
                        // example, "Password changed successfully" runs the callback and then
                        // shows the dialog, while any other wording only shows the dialog.
                        if (MESSAGE.contains("successfully")) {
                            taskCompleted.onTaskShowResult();
                            new Ok_Dialog(activity, MESSAGE);
                        } else {
                            new Ok_Dialog(activity, MESSAGE);
                        }
                    }
                }
            } catch (Exception ex) {
                Log.d("Error", ex.toString());
            }
        }
        // The progress dialog is closed after both branches, including when parsing threw.
        progressbarDialog.dismiss();
    }
}
