/*
 * Fetches one page of records from a SOAP service and appends them to
 * GlobalApp.Arr_ViewStoneListMst. doInBackground sends the user id, start index and token, and
 * keeps the parsed response in RequestResponseSoap. onPostExecute reads that response on the UI
 * thread and turns each row into a Bean of party, token, buyer, attendee, date, time and status
 * fields. An empty result string stands for any request failure, and the progress dialog covers
 * the whole task.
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

public class ViewStoneMst extends AsyncTask<String, Void, String> {
    Progressbar_Dialog progressbarDialog;
    String Results;
    String METHOD_NAME = GlobalApp.GetViewStoneMst;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    SoapObject Request, RequestResponseSoap;
    Activity activity;
    GlobalApp.OnTaskShowResult lisner;

    public ViewStoneMst(Activity activity, GlobalApp.OnTaskShowResult onTaskCompleted) {

        this.activity = activity;

        this.lisner = onTaskCompleted;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();

    }

    /**
     * Runs off the UI thread. execute must get at least one string, the start index, which is read
     * before the try.
     */
    @Override
    protected String doInBackground(String... arg0) {

        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("StartIndex", arg0[0]);
        Request.addProperty("Token", Save_UserInfo.Token);

        // The request carries the session token, so only the method name is logged
        Log.i("URL", "ViewStoneListMst =>" + METHOD_NAME);
        try {
            // With dotNet set, ksoap2 formats the request the way a .NET SOAP service expects.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // A non-object response fails this cast and ends in the last catch as an empty result.
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();

            Log.i("Result", "ViewStoneList =>" + Results);

        } catch (SocketTimeoutException e) {
            Results = "";
        } catch (SoapFault e1) {
            Results = "";
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            Results = "";
            e1.printStackTrace();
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
        // A blank result means failure: only the time-out dialog is shown, and the listener is not
        // called.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            // Size before this page; with 10 items, 4 added and then a failure, the catch cuts the
            // list back to 10.
            final int startSize = GlobalApp.Arr_ViewStoneListMst.size();
            try {
                SoapObject TABLE = null, ROW = null;
                String msg;
                // A response lacking "Table" or "Row" throws here and ends in the catch below.
                TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                // A Message field in the first row marks a server-side error or notice, and no
                // rows are added.
                SoapObject Row = (SoapObject) TABLE.getProperty("Row");
                //if getting failure or error
                if (Row.hasProperty("Message")) {

                    msg = Row.getProperty("Message").toString();
                    new Ok_Dialog(activity, msg);
                    lisner.onTaskShowResult();
                    // if getting success response
                } else {

                    // Every property of Table is read as a data row, so each must be an object or
                    // the cast throws.
                    for (int i = 0; i < TABLE.getPropertyCount(); i++) {
                        ROW = (SoapObject) TABLE.getProperty(i);
                        Bean prolist = new Bean();
                        // Missing columns come back as empty strings from
                        // getPrimitivePropertySafelyAsString rather than throwing.
                        prolist.setRNO(ROW.getPrimitivePropertySafelyAsString("ROWNUMBER"));

                        prolist.setParty_Id(ROW.getPrimitivePropertySafelyAsString("PartyId"));
                        prolist.setTokenNo(ROW.getPrimitivePropertySafelyAsString("TokenNo"));
                        prolist.setBuyerName(ROW.getPrimitivePropertySafelyAsString("BuyerName"));
                        prolist.setAttendee(ROW.getPrimitivePropertySafelyAsString("Attendee"));
                        prolist.setAttend_Date(ROW.getPrimitivePropertySafelyAsString("Attend_Date"));
                        prolist.setAttend_Time(ROW.getPrimitivePropertySafelyAsString("Attend_Time"));
                        prolist.setStatus(ROW.getPrimitivePropertySafelyAsString("Status"));

                        GlobalApp.Arr_ViewStoneListMst.add(prolist);
                    }
                    // Called once, after all rows of this page are appended.
                    lisner.onTaskShowResult();
                }
            } catch (Exception e) {
                // Rows read before the failure are removed, then the dialog is shown and the
                // listener called.
                Log.i("Error", e.toString());
                while (GlobalApp.Arr_ViewStoneListMst.size() > startSize) {
                    GlobalApp.Arr_ViewStoneListMst.remove(GlobalApp.Arr_ViewStoneListMst.size() - 1);
                }
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
                lisner.onTaskShowResult();
            }
        }
        // Reached on every path, since parse errors are caught above.
        progressbarDialog.dismiss();
    }

}
