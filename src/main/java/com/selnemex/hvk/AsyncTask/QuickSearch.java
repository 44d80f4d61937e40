/*
 * Fetches the quick-search grid from a SOAP service and feeds it into the Diamond_QuickSearch
 * adapters. The user ID and token travel on a background thread, and the reply stays in
 * RequestResponseSoap for onPostExecute to parse on the UI thread. The parsed sizes, colors,
 * clarities and steps live in the static QuickSearch_Var collections. A progress dialog is shown
 * before the request and dismissed once parsing ends, whether it succeeds or fails.
 */
package com.selnemex.hvk.AsyncTask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Progressbar_Dialog;
import com.selnemex.hvk.Fragment.Diamond_QuickSearch;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.QuickSearch_Var;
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

public class QuickSearch extends AsyncTask<String, Void, String> {
    /**
     * Holds a color's count as last read from Color_Map_QS, so that it can be written back
     * incremented.
     */
    Integer VALUE = 0;
    String METHOD_NAME = GlobalApp.QuickSearch;
    String NAMESPACE = GlobalApp.NAMESPACE;
    /**
     * The SOAP action header is the namespace followed directly by the method name.
     */
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    Activity activity;
    String Results = "";

    /**
     * RequestResponseSoap is written in doInBackground and read in onPostExecute, which parses it
     * only when the returned string is non-empty, that is, only after a successful assignment.
     */
    SoapObject RequestResponseSoap, Request;

    Progressbar_Dialog progressbarDialog;

    public QuickSearch(Activity activity) {
        this.activity = activity;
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

        // The credentials come from static Save_UserInfo fields; the execute params are not used
        // by this task.
        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);

        Log.i("URL", "QuickSearch =>" + METHOD_NAME);

        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER10);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE aht = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            aht.call(SOAP_ACTION, envelope);
            // A reply that is not a SoapObject fails the cast and ends in the final catch,
            // yielding an empty result.
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "QuickSearch =>" + Results);
        } catch (SocketTimeoutException e) {

            // Every failure, timeout or not, becomes an empty string, so onPostExecute cannot tell
            // the causes apart.
            Results = "";
        } catch (SoapFault e) {
            Results = "";
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            Results = "";
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Results = "";
        } catch (Exception exception) {
            Results = "";
        }
        return Results;

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Any empty result shows the time-out message, even when the real cause was a fault or a
        // parse error.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {

                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");


                for (int i = 0; i < TABLE.getPropertyCount(); i++) {

                    PropertyInfo xyzAInfo = new PropertyInfo();
                    TABLE.getPropertyInfo(i, xyzAInfo);
                    String Property = xyzAInfo.getName();

                    SoapObject ROW = (SoapObject) TABLE.getProperty(i);
                    String COLOR, CLARITY;

                    // "Row" carries the comma-separated size groups
                    if (Property.toUpperCase().equals("ROW".toUpperCase())) {

                        // Whitespace is stripped before splitting, so "1-2, 3-4" becomes ["1-2",
                        // "3-4"].
                        QuickSearch_Var.Arr_Size_QS = ROW.getPrimitivePropertySafelyAsString("SizeGroup").toString().trim().replaceAll("\\s","").split(",");

                    }


                    // "Row1" entries carry one color/clarity line with a step per size group
                    if (Property.toUpperCase().equals("ROW1".toUpperCase())) {

                        COLOR = ROW.getPrimitivePropertySafelyAsString("Color");
                        QuickSearch_Var.Arr_Color_QS.add(COLOR);

                        CLARITY = ROW.getPrimitivePropertySafelyAsString("Clar");

                        QuickSearch_Var.Arr_Clarity_QS.add(CLARITY);

                        // Reads Step1 through StepN, where N is the size count, so this depends on
                        // the Row entry having set Arr_Size_QS earlier in the same table.
                        for (int j = 1; j <=  QuickSearch_Var.Arr_Size_QS.length; j++) {

                            QuickSearch_Var.Arr_Steps_QS.add(ROW.getPrimitivePropertySafelyAsString("Step" + j));
                        }

                        // Color_Map_QS counts the rows per color, while Color_List_QS keeps each
                        // color once, in the order first seen.
                        if (!QuickSearch_Var.Color_Map_QS.containsKey(COLOR)) {

                           QuickSearch_Var.Color_Map_QS.put(COLOR, 1);

                           QuickSearch_Var.Color_List_QS.add(COLOR);
                            Log.i("COLOR", "if" + COLOR);

                        } else {
                            VALUE = QuickSearch_Var.Color_Map_QS.get(COLOR);
                           QuickSearch_Var.Color_Map_QS.put(COLOR, VALUE + 1);
                            Log.i("COLOR", "else" + VALUE);
                        }

                        // When Row is the table's first entry, the first Row1 (i = 1) is passed
                        // position 0.
                        Diamond_QuickSearch.QS_DataAdapter(QuickSearch_Var.Arr_Steps_QS, i-1, activity);

                        // The shared steps list is emptied after each row, so it holds only one
                        // row's steps when the next row is read.
                        QuickSearch_Var.Arr_Steps_QS.clear();

                        Diamond_QuickSearch.ClarityAdapter(CLARITY);

                    }
                }

                for (int j = 0; j <  QuickSearch_Var.Arr_Size_QS.length; j++) {

                            Diamond_QuickSearch.SizeAdapter(QuickSearch_Var.Arr_Size_QS[j]);

                        }
                 // For colors D, D, E this calls ColorAdapter("D", 2) and then ColorAdapter("E",
                 // 1).
                 for (int j = 0; j < QuickSearch_Var.Color_List_QS.size(); j++) {

                            Diamond_QuickSearch.ColorAdapter(QuickSearch_Var.Color_List_QS.get(j), QuickSearch_Var.Color_Map_QS.get(QuickSearch_Var.Color_List_QS.get(j)));

                        }


            } catch (Exception exception) {
                // A parse error is only logged, and the progress dialog below is still dismissed.
                Log.d("Error", exception.toString());

            }

        }
        progressbarDialog.dismiss();


    }

}
