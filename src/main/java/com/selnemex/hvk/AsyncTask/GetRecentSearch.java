/*
 * Loads one page of recent-search rows from a SOAP service and appends them to
 * GlobalApp.Arr_RecentSearch_List, together with paging totals. doInBackground sends UserId, Token
 * and the start index, keeping the response in RequestResponseSoap for onPostExecute on the UI
 * thread. The response either carries a Message, which is shown to the user, or a list of rows
 * plus an optional Row1 summary. onTaskCompleted is called on both of those paths. It is not
 * called on a failed call or a parse error, which show the time-out message instead.
 */
package com.selnemex.hvk.AsyncTask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Progressbar_Dialog;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Save_UserInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class GetRecentSearch extends AsyncTask<String, Void, String> {
    String METHOD_NAME = GlobalApp.RecentSearch;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    Progressbar_Dialog progressbarDialog;
    Activity activity;
    /**
     * Notified after a Message response, or after a page of rows has been stored.
     */
    GlobalApp.OnTaskShowResult onTaskCompleted;
    String Results;
    SoapObject Request, RequestResponseSoap;

    public GetRecentSearch(Activity activity, GlobalApp.OnTaskShowResult onTaskCompleted) {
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
    protected String doInBackground(String... param) {
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        Request.addProperty("UserId", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);
        // The start index must be passed as the first execute argument. It is sent as given, with
        // no parsing.
        Request.addProperty("Startindex", param[0]);
        // The request carries the session token, so only the page index is logged
        Log.i("URL",  "RecentSearch => Startindex="+param[0]);
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            androidHttpTransport.call(SOAP_ACTION, envelope);
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", Results);
        } catch (SocketTimeoutException e) {
            Results = "";
        } catch (SoapFault ex) {
            Results = "";
            ex.printStackTrace();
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
        // No trim is applied here, so only an exactly empty result counts as failure.
        if (result.toString().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                // ROOT NODE IS TABLE
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                // The first child named Row decides the kind of response. If it has a Message
                // field, the response is treated as a message and no rows are read.
                SoapObject Row = (SoapObject) TABLE.getProperty("Row");
                if (Row.hasProperty("Message")) {
                    String MESSAGE = Row.getProperty("Message").toString();
                    new Ok_Dialog(activity, MESSAGE);
                    // The callback still fires after a message, so the caller is notified even
                    // though no rows were added.
                    onTaskCompleted.onTaskShowResult();
                } else {

                    // When present, the last child of Table is taken to be the Row1 paging summary and is
                    // skipped. For example, 10 rows plus Row1 gives a count of 11, so i runs 0 to
                    // 9. Without Row1, every child is read as a search row.
                    for (int i = 0; i < TABLE.getPropertyCount() - (TABLE.hasProperty("Row1") ? 1 : 0); i++) {
                        // Each row is cast to SoapObject, and absent fields become empty strings
                        // in the Bean.
                        SoapObject ROW = (SoapObject) TABLE.getProperty(i);
                        Bean List1 = new Bean();
                        List1.setRNO(ROW.getPrimitivePropertySafelyAsString("ROWNUMBER"));
                        List1.setUSER_SEARCH_ID(ROW.getPrimitivePropertySafelyAsString("USER_SEARCH_ID"));
                        List1.setSEARCH_DISPLAY_STRING(ROW.getPrimitivePropertySafelyAsString("SEARCH_DISPLAY_STRING"));
                        List1.setSEARCH_CRITERIA(ROW.getPrimitivePropertySafelyAsString("SEARCH_CRITERIA"));
                        List1.setCREATED_DATE(ROW.getPrimitivePropertySafelyAsString("CREATED_DATE"));
                        List1.setSTONE_FOUND(ROW.getPrimitivePropertySafelyAsString("STONE_FOUND"));
                        List1.setCURRENT_FOUND(ROW.getPrimitivePropertySafelyAsString("CURRENT_FOUND"));
                        // Rows are appended, so successive pages build up in the list in the order
                        // they arrive. Nothing here clears it.
                        GlobalApp.Arr_RecentSearch_List.add(List1);
                    }
                    if (TABLE.hasProperty("Row1")) {
                        SoapObject ROW1 = (SoapObject) TABLE.getProperty("Row1");
                        // Paging values are stored as the strings the server sent, not as numbers.
                        // If Row1 is absent, the previous values in GlobalApp stay as they were.
                        GlobalApp.PAGESIZE = ROW1.getPrimitivePropertySafelyAsString("PAGE_SIZE");
                        GlobalApp.TOTAL_PAGE = ROW1.getPrimitivePropertySafelyAsString("TOTAL_PAGES");
                        GlobalApp.TOTAL_RECORD = ROW1.getPrimitivePropertySafelyAsString("TOTAL_RECORDS");
                    }
                    onTaskCompleted.onTaskShowResult();
                }
            } catch (Exception e ) {
                // A parse error skips the callback and shows the message; the progress dialog is
                // still dismissed below.
                Log.i("Error", e.toString());
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
            }
        }
        progressbarDialog.dismiss();
    }
}
