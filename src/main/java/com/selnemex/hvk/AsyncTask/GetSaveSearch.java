/*
 * Requests one page of the user's saved searches from the SOAP service and appends them to
 * GlobalApp.Arr_SavedSearch_List. It also stores the paging totals the server returns. The request
 * is built from the start index passed to execute plus the stored user ID and token.
 * doInBackground keeps the parsed response in a field that onPostExecute reads. A Message row is
 * shown to the user instead of being parsed, and a failed parse removes the rows this call added
 * before the time-out message appears; in every non-empty case the caller's callback runs.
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

public class GetSaveSearch extends AsyncTask<String, Void, String> {
    String METHOD_NAME = GlobalApp.SavedSearch;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;

    Progressbar_Dialog progressbarDialog;
    SoapObject Request;
    SoapObject RequestResponseSoap;

    String Results;
    Activity activity;
    GlobalApp.OnTaskShowResult onTaskCompleted;

    public GetSaveSearch(Activity activity, GlobalApp.OnTaskShowResult onTaskCompleted) {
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
        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);
        // params[0] is required and is read outside the try, so execute needs at least one
        // argument. The value is sent as the page's start index.
        Request.addProperty("StartIndex", params[0]);

        // The request carries the session token, so it is not logged whole
        Log.i("URL", "SavedSearch => StartIndex=" + params[0]);

        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE httpTransportSE = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            httpTransportSE.call(SOAP_ACTION, envelope);
            // A non-object response fails this cast and becomes an empty result through the last
            // catch.
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", Results);
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException and SoapFault must stay ahead of IOException, their
            // superclass. Every branch yields the empty string that onPostExecute reads as a
            // failure.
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
        // There is no trim here, so only an exactly empty string counts as a failure. The callback
        // is not invoked on this path.
        if (result.toString().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            // Records the size before parsing so the catch can roll the list back to what it held.
            // With 20 entries before and 3 added before a failure, three removals restore 20.
            int startSize = GlobalApp.Arr_SavedSearch_List.size();
            try {
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                // Looks up the first child named Row. If Table or Row is absent, getProperty
                // throws and the catch handles it.
                SoapObject ROW = (SoapObject) TABLE.getProperty("Row");
                Bean List;
                // A Message field marks a notice row: its text is shown and no searches are added.
                if (ROW.hasProperty("Message")) {
                    String MESSAGE = ROW.getProperty("Message").toString();
                    new Ok_Dialog(activity, MESSAGE);
                    onTaskCompleted.onTaskShowResult();
                } else {
                    // When Row1 is present, the last child is taken to be the paging row and is
                    // skipped. With 11 children, indexes 0 to 9 are read as searches. Without Row1,
                    // every child is read as a search.
                    for (int i = 0; i < TABLE.getPropertyCount() - (TABLE.hasProperty("Row1") ? 1 : 0); i++) {
                        // Rows are read by position, not by name. Any child that is not a
                        // SoapObject ends the loop through the catch, which drops this page's rows.
                        ROW = (SoapObject) TABLE.getProperty(i);
                        List = new Bean();
                        List.setRNO(ROW.getPrimitivePropertySafelyAsString("ROWNUMBER"));
                        List.setSAVED_S_ID(ROW.getPrimitivePropertySafelyAsString("SAVED_SEARCH_ID"));
                        List.setSAVED_S_NAME(ROW.getPrimitivePropertySafelyAsString("SAVED_SEARCH_NAME"));
                        List.setS_DISPLAY_STRING(ROW.getPrimitivePropertySafelyAsString("SEARCH_DISPLAY_STRING"));
                        List.setS_CRITERIA(ROW.getPrimitivePropertySafelyAsString("SEARCH_CRITERIA"));
                        List.setCREATED_DATE(ROW.getPrimitivePropertySafelyAsString("CREATED_DATE"));
                        List.setMODIFIED_DATE(ROW.getPrimitivePropertySafelyAsString("MODIFIED_DATE"));
                        List.setSTONE_FOUND(ROW.getPrimitivePropertySafelyAsString("STONE_FOUND"));
                        List.setCURRENT_FOUND(ROW.getPrimitivePropertySafelyAsString("CURRENT_FOUND"));
                        List.setALERT_NEW_STOCK(ROW.getPrimitivePropertySafelyAsString("ALERT_NEW_STOCK"));
                        GlobalApp.Arr_SavedSearch_List.add(List);
                    }
                    if (TABLE.hasProperty("Row1")) {
                        ROW = (SoapObject) TABLE.getProperty("Row1");
                        // Paging values are kept as the server's strings. Without Row1, the
                        // previous values stay unchanged.
                        GlobalApp.PAGESIZE = ROW.getPrimitivePropertySafelyAsString("PAGESIZE");
                        GlobalApp.TOTAL_PAGE = ROW.getPrimitivePropertySafelyAsString("TOTAL_PAGES");
                        GlobalApp.TOTAL_RECORD = ROW.getPrimitivePropertySafelyAsString("TOTAL_RECORDS");
                    }
                    onTaskCompleted.onTaskShowResult();
                }
            } catch (Exception e) {
                Log.i("Error", e.toString());
                // Removes from the end until the size is back to startSize, which undoes only this
                // call's additions.
                while (GlobalApp.Arr_SavedSearch_List.size() > startSize) {
                    GlobalApp.Arr_SavedSearch_List.remove(GlobalApp.Arr_SavedSearch_List.size() - 1);
                }
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
                // Called after the rollback, so the caller sees the list as it was before this
                // page.
                onTaskCompleted.onTaskShowResult();
            }
        }
        // Reached after the empty-result branch as well as after parsing.
        progressbarDialog.dismiss();
    }
}
