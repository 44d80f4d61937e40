/*
 * Asks the server to email a stone list to the given addresses through a SOAP call on a background
 * thread, showing a progress dialog meanwhile. doInBackground builds the request from session
 * values and five positional strings and keeps the parsed response for onPostExecute, which shows
 * each Row's message in a dialog. There is no completion callback; the dialogs are the only
 * feedback. Any failure during the call becomes an empty result and shows the time-out message.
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

public class EmailStone extends AsyncTask<String, Void, String> {
    String METHOD_NAME = GlobalApp.EmailStoneList;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    SoapObject RequestResponseSoap, Request;
    String Results;
    Activity activity;
    Progressbar_Dialog progressbarDialog;

    public EmailStone(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();
    }

    @Override
    protected String doInBackground(String... arg0) {
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);
        // Callers pass five strings in order: recipient addresses, subject, search criteria, the
        // page being exported from, and a remark.
        Request.addProperty("ToEmailIDs", arg0[0]);
        Request.addProperty("Subject", arg0[1]);
        Request.addProperty("SearchCriteria", arg0[2]);
        Request.addProperty("ExportFromPage", arg0[3]);
        Request.addProperty("Remark", arg0[4]);

        try {
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
            RequestResponseSoap = (SoapObject) soapEnvelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "SendMails" + " =>" + Results);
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
        // Trimmed empty text stands for any failure of the call.
        if (Results.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);

        } else {
            try {
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                for (int i = 0; i < TABLE.getPropertyCount(); i++) {
                    PropertyInfo pi = new PropertyInfo();
                    TABLE.getPropertyInfo(i, pi);
                    // Every child named "Row", ignoring case, gets its own dialog with its
                    // message, with no check for success.
                    if (pi.getName().equalsIgnoreCase("Row")) {
                        SoapObject ROW = (SoapObject) TABLE.getProperty(i);
                        String MESSAGE = ROW.getPrimitivePropertySafelyAsString("Message");
                        new Ok_Dialog(activity, MESSAGE);
                    }
                }
            } catch (Exception e) {
                Log.d("Error", e.toString());
            }
        }
        // Runs after parse exceptions too, since those are caught and logged above.
        progressbarDialog.dismiss();


    }

}
