/*
 * Registers a new user with the SOAP service from a background task while a progress dialog is
 * shown. onPreExecute opens the dialog, doInBackground builds the Register request from fourteen
 * caller strings plus fixed values and makes the call, and onPostExecute reads the reply and shows
 * its messages. The parsed reply reaches onPostExecute through the RequestResponseSoap field. The
 * returned string only signals failure by being empty. A reply message containing "successfully"
 * also fires the caller's completion callback.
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

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Registration extends AsyncTask<String, Void, String> {
    /**
     * These initializers read GlobalApp when the task is constructed, so a later change there does
     * not affect a task already built; the action is the namespace followed directly by the method
     * name, with nothing added between them.
     */
    String NAMESPACE = GlobalApp.NAMESPACE;
    String METHOD_NAME = GlobalApp.Register;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    String Results;
    Progressbar_Dialog progressbarDialog;
    Activity activity;
    SoapObject Request, RequestResponseSoap;
    GlobalApp.OnTaskShowResult onTaskCompleted;

    public Registration(Activity activity, GlobalApp.OnTaskShowResult onTaskCompleted) {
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

        // Callers must pass at least fourteen strings in this order, e.g. params[9] is the phone
        // number and params[13] the password; fewer throw here, before the try below, so that
        // failure does not become an empty result.
        Request.addProperty("FirstName", params[0]);
        Request.addProperty("LastName", params[1]);
        Request.addProperty("CompanyName", params[2]);
        Request.addProperty("Address1", params[3]);
        Request.addProperty("Address2", params[4]);
        Request.addProperty("Address3", params[5]);
        Request.addProperty("City", params[6]);
        Request.addProperty("State", params[7]);
        Request.addProperty("Country", params[8]);
        // The phone country, phone city and mobile country codes are always sent empty.
        Request.addProperty("PhoneCountryCode", "");
        Request.addProperty("PhoneCityCode", "");
        Request.addProperty("PhoneNo", params[9]);
        Request.addProperty("MobileCountryCode", "");
        Request.addProperty("Mobile", params[10]);
        Request.addProperty("Email", params[11]);
        Request.addProperty("Username", params[12]);
        Request.addProperty("Password", params[13]);
        Request.addProperty("ipaddress", GlobalApp.IP_ADDRESS);
        Request.addProperty("Source","Android");

        // The request holds the password, so only the method name is logged
        Log.i("URL", "Register =>" + METHOD_NAME);

        try {
            SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            // ksoap2's dotNet flag formats the request the way .NET web services expect.
            soapSerializationEnvelope.dotNet = true;
            soapSerializationEnvelope.setOutputSoapObject(Request);
            HttpTransportSE transportSE = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            transportSE.call(SOAP_ACTION, soapSerializationEnvelope);
            // A reply that is not a SoapObject fails this cast and ends in the last catch as an
            // empty result.
            RequestResponseSoap = (SoapObject) soapSerializationEnvelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "Register =>" + Results);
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
                // Only children of Table named Row, in any case, are read, and each one shows its
                // Message in a dialog, so two rows mean two dialogs; a missing Table or Message is
                // caught below and only logged.
                SoapObject s_deals = (SoapObject) RequestResponseSoap.getProperty("Table");
                for (int i = 0; i < s_deals.getPropertyCount(); i++) {
                    PropertyInfo pinfo = new PropertyInfo();
                    s_deals.getPropertyInfo(i, pinfo);
                    if (pinfo.getName().equalsIgnoreCase("Row")) {
                        SoapObject pii = (SoapObject) s_deals.getProperty(i);
                        String MESSAGE = pii.getPrimitivePropertySafelyAsString("Message");
                        // The test is a case-sensitive substring match on the server's text, so
                        // "Registered successfully" fires the callback but "Successfully
                        // registered" does not.
                        if (MESSAGE.contains("successfully")) {
                            new Ok_Dialog(activity, MESSAGE);
                            onTaskCompleted.onTaskShowResult();
                        } else {
                            new Ok_Dialog(activity, MESSAGE);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("Error", e.toString());
            }
        }
        // This runs after both branches, including when parsing threw, because that exception is
        // caught above.
        progressbarDialog.dismiss();
    }
}
