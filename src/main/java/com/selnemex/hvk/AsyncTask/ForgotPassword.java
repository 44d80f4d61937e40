/*
 * Sends an email address to the SOAP method named in GlobalApp.ClientForgetPassword and shows each
 * message the server returns in an Ok_Dialog. A progress dialog is shown in onPreExecute. The
 * request runs in doInBackground, which keeps the parsed reply in resultResponceSoap.
 * onPostExecute walks that reply and then dismisses the progress dialog. Any failure becomes an
 * empty string, which is shown as the time-out message.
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

public class ForgotPassword extends AsyncTask<String, Void, String> {
    Activity activity;
    SoapObject Request;
    SoapObject resultResponceSoap;
    String Results;
    String METHOD_NAME = GlobalApp.ClientForgetPassword;
    String NAMESPACE = GlobalApp.NAMESPACE;
    /**
     * SOAP_ACTION depends on NAMESPACE and METHOD_NAME being declared above it.
     */
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    Progressbar_Dialog progressbarDialog;

    public ForgotPassword(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();
    }

    @Override
    protected String doInBackground(String... email) {
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        // Outside the try block: email must hold at least one string, or this throws before any
        // call.
        Request.addProperty("Email", (email[0]));

        Log.d("URL", "ForgotPassword-->" + Request.toString());
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);
            // dotNet makes ksoap2 serialise the parameters in the form .NET SOAP services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE ht = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            ht.call(SOAP_ACTION, envelope);
            resultResponceSoap = (SoapObject) envelope.getResponse();
            Results = resultResponceSoap.toString();
            Log.i("Result", "ForgotPassword -->" + Results);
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
        // Assigned on every path, so the result is never null.
        return Results;
    }

    @Override
    protected void onPostExecute(String Result) {
        super.onPostExecute(Result);

        // A blank result marks one of the caught failures and shows the time-out dialog.
        if (Result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                String MESSAGE;
                SoapObject TABLE = (SoapObject) resultResponceSoap.getProperty("Table");
                // Walks Table by index so that every child named Row, matched without regard to
                // case, is reached; two Row entries therefore open two dialogs.
                for (int i = 0; i < TABLE.getPropertyCount(); i++) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    TABLE.getPropertyInfo(i, propertyInfo);
                    if (propertyInfo.getName().equalsIgnoreCase("Row")) {
                        SoapObject OBJECT = (SoapObject) TABLE.getProperty(i);
                        // ksoap2 returns an empty string here when Message is absent, so such a
                        // Row shows an empty dialog.
                        MESSAGE = OBJECT.getPrimitivePropertySafelyAsString("Message");
                        new Ok_Dialog(activity, MESSAGE);
                    }
                }
            } catch (Exception e) {
                // A missing Table or a Row that is not a SoapObject stops the loop here, and
                // dialogs already opened stay on screen.
                Log.e("Error", e.toString());
            }
        }
        progressbarDialog.dismiss();
    }
}
