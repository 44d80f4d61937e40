/*
 * Fetches one page of the signed-in user's purchase orders from a SOAP service, filtered by order
 * number and order date range. Each returned row becomes a Bean appended to the shared
 * GlobalApp.Arr_Purchase_List, and the paging totals are stored in static GlobalApp fields. The
 * user ID and token come from Save_UserInfo, so a login must have filled them first. The listener
 * is called after parsing or when the server returns a message row; on transport or parse failure
 * only the timeout dialog appears.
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

public class MyPurchase extends AsyncTask<String, Void, String> {
    Activity activity;
    GlobalApp.OnTaskShowResult listner;
    Progressbar_Dialog progressbarDialog;
    String Results;
    SoapObject Request, RequestResponseSoap;
    String METHOD_NAME = GlobalApp.MyPurchaseList;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;

    public MyPurchase(Activity activity, GlobalApp.OnTaskShowResult listner) {
        this.activity = activity;
        this.listner = listner;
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
        // params order is start index, order number, date from, date to. The stone, carat and
        // amount range filters are always sent empty.
        Request.addProperty("StartIndex", params[0]);
        Request.addProperty("Token", Save_UserInfo.Token);
        Request.addProperty("OrderNo", params[1]);
        Request.addProperty("TotalStonesFrom", "");
        Request.addProperty("TotalStonesTo", "");
        Request.addProperty("OrderDateFrom", params[2]);
        Request.addProperty("OrderDateTo", params[3]);
        Request.addProperty("TotalCaratsFrom", "");
        Request.addProperty("TotalCaratsTo", "");
        Request.addProperty("TotalAmountFrom", "");
        Request.addProperty("TotalAmountTo", "");

        Log.i("URL", "MyPurchaseList =>" + METHOD_NAME);
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE httpTransportSE = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            httpTransportSE.call(SOAP_ACTION, envelope);
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "MyPurchaseList =>" + Results);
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

        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                // getProperty("Row") finds the first child named Row. If that child carries a
                // Message, the reply is treated as a notice, no rows are added, and the listener
                // still fires so the screen can refresh.
                SoapObject Row = (SoapObject) TABLE.getProperty("Row");
                if (Row.hasProperty("Message")) {
                    String MESSAGE = Row.getProperty("Message").toString();
                    new Ok_Dialog(activity, MESSAGE);
                    listner.onTaskShowResult();
                } else {
                    // When a "Row1" child exists, the last child is left out of the loop as the
                    // paging row. For example, Row, Row, Row, Row1 gives a count of 4, so i runs 0
                    // to 2.
                    for (int i = 0; i < TABLE.getPropertyCount() - (TABLE.hasProperty("Row1") ? 1 : 0); i++) {
                        SoapObject ROW = (SoapObject) TABLE.getProperty(i);
                        Bean List1 = new Bean();
                        List1.setRNO(ROW.getPrimitivePropertySafelyAsString("ROWNUMBER"));
                        List1.setUser_ID(ROW.getPrimitivePropertySafelyAsString("User_ID"));
                        List1.setORDER_ID(ROW.getPrimitivePropertySafelyAsString("ORDER_ID"));
                        List1.setORDER_NO(ROW.getPrimitivePropertySafelyAsString("ORDER_NO"));
                        List1.setORDER_DATE(ROW.getPrimitivePropertySafelyAsString("ORDER_DATE"));
                        List1.setTotalPcs(ROW.getPrimitivePropertySafelyAsString("TOTAL_STONES"));
                        List1.setTotalCrt(ROW.getPrimitivePropertySafelyAsString("TOTAL_CARATS"));
                        List1.setTotalAmount(ROW.getPrimitivePropertySafelyAsString("TOTAL_AMOUNT"));
                        List1.setStatus(ROW.getPrimitivePropertySafelyAsString("STATUS"));
                        List1.setNotes(ROW.getPrimitivePropertySafelyAsString("NOTE"));
                        // Rows are only appended here; clearing the list between searches is left
                        // to the caller.
                        GlobalApp.Arr_Purchase_List.add(List1);
                    }

                    if (TABLE.hasProperty("Row1")) {
                        SoapObject ROW1 = (SoapObject) TABLE.getProperty("Row1");
                        // Paging values are kept as strings. Without a Row1 child, the values from
                        // an earlier call stay in place.
                        GlobalApp.PAGESIZE = ROW1.getPrimitivePropertySafelyAsString("PAGESIZE");
                        GlobalApp.TOTAL_PAGE = ROW1.getPrimitivePropertySafelyAsString("TOTAL_PAGE");
                        GlobalApp.TOTAL_RECORD = ROW1.getPrimitivePropertySafelyAsString("TOTAL_RECORD");
                    }


                    listner.onTaskShowResult();
                }
            } catch (Exception e) {
                // Beans added before an exception remain in the shared list, and the listener is
                // not called.
                Log.d("Error", e.toString());
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
            }
        }
        // Reached on every path, so the progress dialog never stays open after the task ends.
        progressbarDialog.dismiss();
    }
}
