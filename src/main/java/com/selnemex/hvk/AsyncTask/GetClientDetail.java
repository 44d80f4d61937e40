/*
 * Fetches a client profile from a SOAP service on a background thread and copies it into the
 * static fields of ClientsInfo, for the user ID held in Save_UserInfo. onPreExecute shows a
 * progress dialog. doInBackground sends the request and keeps the parsed response in
 * RequestResponseSoap. onPostExecute, back on the UI thread, reads that same field to fill the
 * profile. A failed call becomes an empty result string, which onPostExecute reports as a time-out
 * in a dialog. The progress dialog is dismissed after either branch.
 */
package com.selnemex.hvk.AsyncTask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Progressbar_Dialog;
import com.selnemex.hvk.Global.ClientsInfo;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Save_UserInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class GetClientDetail extends AsyncTask<String, Void, String> {
    /**
     * The SOAP action is the namespace followed by the method name, both read from GlobalApp when
     * the task is constructed.
     */
    String METHOD_NAME = GlobalApp.ClientDetail;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    Progressbar_Dialog progressbarDialog;
    Activity activity;
    String Results;
    /**
     * RequestResponseSoap is written in doInBackground and read in onPostExecute. AsyncTask runs
     * the two in that order, so the response object is in place before parsing starts.
     */
    SoapObject Request, RequestResponseSoap;
    /**
     * Invoked only once the profile fields are filled. It is not invoked after a time-out or a
     * parse error.
     */
    GlobalApp.OnTaskGetProfileData profileDataSet;

    public GetClientDetail(Activity activity, GlobalApp.OnTaskGetProfileData profileDataSet) {
        this.activity = activity;
        this.profileDataSet = profileDataSet;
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
        Log.i("URL",   "ClientInfo =>"+Request.toString());
        try {
            // A SOAP 1.0 envelope with dotNet set, so the request is encoded in the form a .NET
            // web service expects.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            // GlobalApp.timeout bounds the call. When it elapses, the SocketTimeoutException
            // branch below yields the empty result.
            HttpTransportSE androidHttpTransport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            androidHttpTransport.call(SOAP_ACTION, envelope);
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result",  "ClientInfo =>"+Results);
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
        // Because of the trim, a result made only of whitespace also counts as failure.
        // RequestResponseSoap is not read on this branch.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                // ROOT NODE IS TABLE
                ClientsInfo.clear_data_ClientsInfo();
                // A missing Table node throws here and lands in the catch below. The error is only
                // logged, the callback is skipped and no dialog is shown.
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                // Children are scanned by name, and only those called Row (in any case) are
                // copied. Every Row writes the same static fields, so with two Rows the second
                // one's values remain.
                for (int i = 0; i < TABLE.getPropertyCount(); i++) {
                    PropertyInfo pinfo = new PropertyInfo();
                    TABLE.getPropertyInfo(i, pinfo);
                    String propName = pinfo.getName();
                    // The cast comes before the name check, so a child that is not a SoapObject
                    // ends the parse through the catch even if it is not a Row.
                    SoapObject ROW = (SoapObject) TABLE.getProperty(i);
                    if (propName.equalsIgnoreCase("Row")) {
                        // getPrimitivePropertySafelyAsString gives an empty string for an absent
                        // field instead of throwing. A Row without fax, for example, leaves FAX_NO
                        // empty while the other fields are still filled.
                        ClientsInfo.USERNAME = ROW.getPrimitivePropertySafelyAsString("userprefix");
                        ClientsInfo.FIRST_NAME = ROW.getPrimitivePropertySafelyAsString("firstname");
                        ClientsInfo.LAST_NAME = ROW.getPrimitivePropertySafelyAsString("lastname");
                        ClientsInfo.PARTY_ID = ROW.getPrimitivePropertySafelyAsString("party");
                        ClientsInfo.ADDRESS = ROW.getPrimitivePropertySafelyAsString("address1");
                        ClientsInfo.CITY = ROW.getPrimitivePropertySafelyAsString("city");
                        ClientsInfo.STATE = ROW.getPrimitivePropertySafelyAsString("state");
                        ClientsInfo.COUNTRY = ROW.getPrimitivePropertySafelyAsString("country_id");
                        ClientsInfo.TELEPHONE_NO1 = ROW.getPrimitivePropertySafelyAsString("phone1");
                        ClientsInfo.FAX_NO = ROW.getPrimitivePropertySafelyAsString("fax");
                        ClientsInfo.MOBILE_NO2 = ROW.getPrimitivePropertySafelyAsString("mobile2");
                        ClientsInfo.PAN_NO = ROW.getPrimitivePropertySafelyAsString("pancardno");
                        ClientsInfo.PIN_NO = ROW.getPrimitivePropertySafelyAsString("pincode");
                        ClientsInfo.Email_ID = ROW.getPrimitivePropertySafelyAsString("primaryemail");
                        ClientsInfo.WEBSITE = ROW.getPrimitivePropertySafelyAsString("website");
                        ClientsInfo.DESIGNATION = ROW.getPrimitivePropertySafelyAsString("designation");
                        ClientsInfo.OWNERNAME = ROW.getPrimitivePropertySafelyAsString("OwnerName");
                        ClientsInfo.UserType = ROW.getPrimitivePropertySafelyAsString("UserType");
                        ClientsInfo.DOB = ROW.getPrimitivePropertySafelyAsString("DOB");
                        ClientsInfo.MOBILE_NO1 = ROW.getPrimitivePropertySafelyAsString("mobile1");
                        ClientsInfo.TELEPHONE_NO2 = ROW.getPrimitivePropertySafelyAsString("phone2");
                    }
                }
                // Reached only after every child of Table has been scanned without an exception.
                profileDataSet.onTaskGetProfileData();
            } catch (Exception e) { Log.i("Error :", e.toString()); }
        }
        progressbarDialog.dismiss();
    }
}
