/*
 * Calls the ExportExcelupcoming SOAP method for a set of stone IDs and opens the Message value of
 * the reply in View_PDF_ECXEL, tagged as EXCEL. onPreExecute shows a progress dialog.
 * doInBackground sends the request and keeps the parsed reply in RequestResponseSoap.
 * onPostExecute reads that field to find Table/Row/Message, then dismisses the dialog. Any
 * network, SOAP or parse failure becomes an empty string, which is shown as the time-out message.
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

public class ExportExcelUpComingStock extends AsyncTask<String, Void, String> {
    Activity activity;
    Progressbar_Dialog progressbarDialog;
    /**
     * The method name is fixed here; SOAP_ACTION below is built from it and relies on it being
     * declared first.
     */
    String METHOD_NAME = "ExportExcelupcoming";
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    /**
     * RequestResponseSoap carries the parsed reply from doInBackground to onPostExecute.
     */
    SoapObject Request, RequestResponseSoap;
    String Results;


    public ExportExcelUpComingStock(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();
    }

    @Override
    protected String doInBackground(String... info) {
        // This runs outside the try block, so info must hold at least four strings, sent as
        // stStoneIDList, stCurrentPageStoneID, rbtnExportVal and stFileType; fewer throws before
        // the call.
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);
        Request.addProperty("UserName", Save_UserInfo.PARTYNAME);
        // SearchCriteria and FromPage are fixed, so this task always sends an empty search and the
        // UpComing page marker.
        Request.addProperty("SearchCriteria", "");
        Request.addProperty("stStoneIDList", (info[0]));
        Request.addProperty("stCurrentPageStoneID", (info[1]));//Current Page StoneID
        Request.addProperty("rbtnExportVal", (info[2]));
        Request.addProperty("stFileType", (info[3]));
        Request.addProperty("FromPage", "UpComing");
        // The request carries the session token, so only the method is logged
        Log.i("URL", "UPComing =>" + METHOD_NAME);
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);
            // dotNet makes ksoap2 serialise the parameters in the form .NET SOAP services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE ht = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            ht.call(SOAP_ACTION, envelope);
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "UPComing =>" + Results);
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

        // Results is set on every path, so the result passed on is never null.
        return Results;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Blank means one of the caught failures above, so the time-out dialog is shown instead of
        // parsing.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                // Reads the stored SoapObject, not the result string; a missing Table or Row, or a
                // wrong type, throws and is only logged.
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                SoapObject Row_Object = (SoapObject) TABLE.getProperty("Row");

                // A Row without Message opens nothing, and the dialog is still dismissed below.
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
