/*
 * Sends an inquiry form to the SOAP service and shows the server's reply to the user.
 * doInBackground builds the request from eight positional arguments and keeps the parsed response
 * for onPostExecute. onPostExecute looks for a Row child and shows its Message. The caller's
 * callback runs only when that message contains the word successfully.
 */
package com.selnemex.hvk.AsyncTask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Progressbar_Dialog;
import com.selnemex.hvk.Global.GlobalApp;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class InquiryRequest extends AsyncTask<String, Void, String> {

    String METHOD_NAME = GlobalApp.InquiryRequest;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;

    Progressbar_Dialog progressbarDialog;
    SoapObject Request;
    SoapObject RequestResponseSoap;

    String Results;
    Activity activity;
    GlobalApp.OnTaskShowResult taskCompleted;

    public InquiryRequest(Activity activity, GlobalApp.OnTaskShowResult taskCompleted) {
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
    protected String doInBackground(String... param) {

        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        // execute must get eight arguments in this order: type, company, name, email, contact,
        // fax, address, queries. With fewer, this code throws here, before the try.
        Request.addProperty("Type", param[0]);
        Request.addProperty("CompanyName", param[1]);
        Request.addProperty("Name", param[2]);
        Request.addProperty("Email", param[3]);
        Request.addProperty("Contact", param[4]);
        Request.addProperty("Fax", param[5]);
        Request.addProperty("Address", param[6]);
        Request.addProperty("Queries", param[7]);

        Log.i("URL", "InquiryRequest =>" + Request.toString());

        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE httpTransportSE = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            httpTransportSE.call(SOAP_ACTION, envelope);
            // A non-object response fails this cast and ends as an empty result through the last
            // catch.
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "InquiryRequest =>" + Results);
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

        // A blank result means the call failed, so only the time-out message is shown and the
        // callback is skipped.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {

                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");

                // Each child named Row gets its own dialog. If none is present, nothing is shown
                // and only the progress dialog closes.
                for (int i = 0; i < TABLE.getPropertyCount(); i++) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    TABLE.getPropertyInfo(i, propertyInfo);
                    String name = propertyInfo.getName();
                    if (name.equalsIgnoreCase("Row")) {
                        SoapObject ROW = (SoapObject) TABLE.getProperty(i);
                        // The Safely getter returns an empty string when Message is absent; that
                        // fails the success check and takes the else branch.
                        String MESSAGE = ROW.getPrimitivePropertySafelyAsString("Message");

                        // Success is judged by a case-sensitive substring. A reply with
                        // Successfully would not match, and the callback would not run.
                        if (MESSAGE.contains("successfully")) {
                            taskCompleted.onTaskShowResult();
                            new Ok_Dialog(activity, MESSAGE);
                        } else {
                            new Ok_Dialog(activity, MESSAGE);
                        }
                    }
                }

            } catch (Exception e) {
                // Any parse error, including a child named Row that is not an object, shows the
                // time-out message instead of the server's text.
                Log.d("Error", e.toString());
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
            }
        }
        // Reached after every branch above, so the progress dialog closes.
        progressbarDialog.dismiss();
    }

}
