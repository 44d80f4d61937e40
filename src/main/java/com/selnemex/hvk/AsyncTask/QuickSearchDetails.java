/*
 * Asks a SOAP service for the detail rows of one quick-search cell, given a carat range, color and
 * clarity, then shows them in a QuickSearch_Dialog. The request runs in doInBackground, and
 * onPostExecute turns each Table entry into a Bean. Each Bean is appended to the static
 * GlobalApp.Arr_QuickSearch_Detail list, which the dialog receives along with the fragment's
 * selected size and color. Failures show the time-out message, and the progress dialog is
 * dismissed in every outcome.
 */
package com.selnemex.hvk.AsyncTask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Progressbar_Dialog;
import com.selnemex.hvk.Dialogs.QuickSearch_Dialog;
import com.selnemex.hvk.Fragment.Diamond_QuickSearch;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Save_UserInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class QuickSearchDetails extends AsyncTask<String, Void, String> {


    String METHOD_NAME = GlobalApp.QuickSearchDetails;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    Activity activity;
    /**
     * Starts as null, but every path through doInBackground assigns it before returning.
     */
    String Results;

    SoapObject RequestResponseSoap, Request;

    Progressbar_Dialog progressbarDialog;

    public QuickSearchDetails(Activity activity) {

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

        Request.addProperty("UserID", Save_UserInfo.USER_ID);
        Request.addProperty("Token", Save_UserInfo.Token);
        // execute needs at least four strings, in the order from-carat, to-carat, color and
        // clarity; these adds run outside the try.
        Request.addProperty("FromCarat", params[0]);
        Request.addProperty("ToCarat", params[1]);
        Request.addProperty("Color", params[2]);
        Request.addProperty("Clarity", params[3]);

        Log.i("URL", "QuickSearchDetail =>" + METHOD_NAME);

        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER10);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE aht = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            aht.call(SOAP_ACTION, envelope);
            // The response is kept for onPostExecute, which reads it only when Results is
            // non-empty.
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "QuickSearchDetail =>" + Results);
        } catch (SocketTimeoutException e) {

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

        // An empty string stands for any failure in doInBackground.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {


                // A reply without a Table, or with non-object rows, throws and lands in the catch
                // below.
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");


                for (int i = 0; i < TABLE.getPropertyCount(); i++) {

                    SoapObject ROW = (SoapObject) TABLE.getProperty(i);

                    Bean List = new Bean();

                    List.setSHAPE_COLOR(ROW.getPrimitivePropertySafelyAsString("SHAPE_COLOR"));
                    List.setIS_FIRST(ROW.getPrimitivePropertySafelyAsString("IS_FIRST"));
                    List.setIS_FANCY(ROW.getPrimitivePropertySafelyAsString("IS_FANCY"));
                    List.setCOL1(ROW.getPrimitivePropertySafelyAsString("COL1"));
                    List.setCOL2(ROW.getPrimitivePropertySafelyAsString("COL2"));
                    // COL3 and COL4 are optional columns; when missing they are stored as null
                    // rather than through the safe getter.
                    if (ROW.hasProperty("COL3"))
                        List.setCOL3(ROW.getPrimitivePropertySafelyAsString("COL3"));
                    else
                        List.setCOL3(null);
                    if (ROW.hasProperty("COL4"))
                        List.setCOL4(ROW.getPrimitivePropertySafelyAsString("COL4"));
                    else
                        List.setCOL4(null);

                    // Rows are appended to the shared list, and this class does not clear it, so
                    // entries already there stay in it.
                    GlobalApp.Arr_QuickSearch_Detail.add(List);
                }


                // The size bounds and color come from static fields of Diamond_QuickSearch, so
                // they reflect that fragment's current selection.
                new QuickSearch_Dialog(activity, GlobalApp.Arr_QuickSearch_Detail, Diamond_QuickSearch.Selected_Size[0], Diamond_QuickSearch.Selected_Size[1], Diamond_QuickSearch.Selected_Color);

            } catch (Exception exception) {
                Log.d("Error", exception.toString());
                // A parse failure shows the same time-out message as a network failure.
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);

            }

        }
        progressbarDialog.dismiss();


    }

}
