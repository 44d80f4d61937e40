/*
 * Asks a SOAP service for an Excel export of a search and opens the Message value it returns in
 * View_PDF_ECXEL. The steps follow AsyncTask order. onPreExecute shows a progress dialog on the UI
 * thread. doInBackground sends the request off the UI thread and stores the parsed reply in
 * RequestResponseSoap. onPostExecute reads that field back to find Table/Row/Message. Any failure
 * becomes an empty string, which is shown as the time-out message.
 */
package com.selnemex.hvk.AsyncTask;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.selnemex.hvk.Activity.View_PDF_ECXEL;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Progressbar_Dialog;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Save_UserInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ExportExcel extends AsyncTask<String, Void, String> {
    Activity activity;
    Progressbar_Dialog progressbarDialog;
    String METHOD_NAME = GlobalApp.ExportExcel;
    String NAMESPACE = GlobalApp.NAMESPACE;
    /**
     * Field initialisers run in declaration order, so NAMESPACE and METHOD_NAME must stay above
     * this line or SOAP_ACTION would be built from null.
     */
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    /**
     * RequestResponseSoap is written in doInBackground and read in onPostExecute, so the two
     * callbacks share the reply through this field rather than through the returned string.
     */
    SoapObject Request, RequestResponseSoap;
    String Results;


    public ExportExcel(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created here on the UI thread and dismissed at the end of onPostExecute on every branch.
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();
    }

    @Override
    protected String doInBackground(String... from) {
        // These lines run outside the try block, so callers must pass at least two strings:
        // from[0] goes out as SearchCriteria and from[1] as ExportFromPage, and fewer throws
        // before any call is made.
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);
        Request.addProperty("SearchCriteria", from[0]);
        Request.addProperty("ExportFromPage", from[1]);
        // The request carries the session token, so only the method is logged
        Log.i("URL", "ExportExcel =>" + METHOD_NAME);
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);
            // dotNet makes ksoap2 serialise the parameters in the form .NET SOAP services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE ht = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            ht.call(SOAP_ACTION, envelope);
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "SendMails =>" + Results);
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

        // Results is assigned on every path, so onPostExecute never receives null.
        return Results;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A blank reply is what every caught failure produces, so it shows
        // GlobalApp.Time_Out_Message instead of being parsed.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                // Expects Table containing Row containing Message; a missing Table or Row, or a
                // non-object value, throws, is only logged, and opens no screen.
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                SoapObject Row_Object = (SoapObject) TABLE.getProperty("Row");

                // Without a Message property nothing is opened and only the progress dialog is
                // dismissed.
                if (Row_Object.hasProperty("Message")) {
                    String Url = Row_Object.getPrimitivePropertySafelyAsString("Message");
                    Intent Excel = new Intent(activity, View_PDF_ECXEL.class);
                    Excel.putExtra("URL", Url);
                    Excel.putExtra("FROM", "EXCEL");
                    activity.startActivity(Excel);
                }
            } catch (Exception e) {
                Log.d("Error", e.toString());
            }
        }
        progressbarDialog.dismiss();
    }
}
