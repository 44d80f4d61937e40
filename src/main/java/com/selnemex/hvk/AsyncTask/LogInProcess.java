/*
 * Signs a user in by sending five string arguments to a SOAP login method on a background thread,
 * then, on the UI thread, copying the returned "Table"/"Row" fields into the static Save_UserInfo
 * fields. doInBackground keeps the parsed response in a field, and onPostExecute reads it again
 * from there; an empty result string is the one signal for any transport or parse failure. When
 * the copied Message is "SUCCESS", the typed credentials are stored through LoginSession with the
 * remember-me flag and the Home activity is started. Otherwise the server's message is shown, and
 * the progress dialog opened in onPreExecute is dismissed on every path.
 */
package com.selnemex.hvk.AsyncTask;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selnemex.hvk.Custom.LoginSession;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Progressbar_Dialog;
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

public class LogInProcess extends AsyncTask<String, Void, String> {

    Activity activity;
    Progressbar_Dialog progressbarDialog;
    SoapObject Request, resultResponceSoap;
    LoginSession session;
    String Results;
    EditText Uname;
    EditText Pwd;
    CheckBox chk_Remember;
    /**
     * The SOAP action is the namespace and method name joined directly, with no separator added
     * here.
     */
    String METHOD_NAME = GlobalApp.ClientLogin;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;

    /**
     * The passed session is only stored; on success onPostExecute replaces it with a new
     * LoginSession.
     */
    public LogInProcess(CheckBox chk_Remember, EditText uname, EditText pwd, LoginSession session, Activity activity) {
        this.chk_Remember = chk_Remember;
        this.Uname = uname;
        this.Pwd = pwd;
        this.session = session;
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
        // params must hold at least five entries: username, password, IP address, UDID and source.
        // These reads sit outside the try, so fewer entries throw here instead of producing the
        // empty failure result.
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        Request.addProperty("Username", params[0]);
        Request.addProperty("Password", params[1]);
        Request.addProperty("IPAddress", params[2]);
        Request.addProperty("UDID", params[3]);
        Request.addProperty("Source", params[4]);
        Log.d("URL", "LogIn-->" + METHOD_NAME);
        try {
            // The version value 100 is ksoap2's VER10. With dotNet set, parameters are serialized
            // in the form .NET web services expect.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE httpTransportSE = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            httpTransportSE.call(SOAP_ACTION, envelope);
            // The cast assumes a complex response body. A primitive reply throws
            // ClassCastException, which the generic catch below turns into a failure.
            resultResponceSoap = (SoapObject) envelope.getResponse();
            Results = resultResponceSoap.toString();
            Log.i("Result", "LogIn --> response received");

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
                // Each child of Table is cast to SoapObject before its name is checked, so a
                // primitive child of any name throws into the catch. If several children are named
                // "Row", the last one's values win.
                SoapObject TABLE = (SoapObject) resultResponceSoap.getProperty("Table");
                for (int i = 0; i < TABLE.getPropertyCount(); i++) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    TABLE.getPropertyInfo(i, propertyInfo);

                    String name = propertyInfo.getName();
                    SoapObject ROW = (SoapObject) TABLE.getProperty(i);
                    if (name.equalsIgnoreCase("Row")) {
                        Save_UserInfo.USER_ID = ROW.getPrimitivePropertySafelyAsString("USER_ID");
                        Save_UserInfo.PARTYNAME = ROW.getPrimitivePropertySafelyAsString("PARTYNAME");
                        Save_UserInfo.PHONECITYCODE = ROW.getPrimitivePropertySafelyAsString("PHONECITYCODE");
                        Save_UserInfo.OfficeHours = ROW.getPrimitivePropertySafelyAsString("OfficeHours");
                        Save_UserInfo.SELLERNAME = ROW.getPrimitivePropertySafelyAsString("SELLERNAME");
                        Save_UserInfo.CustomerName = ROW.getPrimitivePropertySafelyAsString("CustomerName");
                        Save_UserInfo.PHONENO = ROW.getPrimitivePropertySafelyAsString("PHONENO");
                        Save_UserInfo.PHONECOUNTRYCODE = ROW.getPrimitivePropertySafelyAsString("PHONECOUNTRYCODE");
                        Save_UserInfo.MOBILECOUNTRYCODE = ROW.getPrimitivePropertySafelyAsString("MOBILECOUNTRYCODE");
                        Save_UserInfo.MOBILE = ROW.getPrimitivePropertySafelyAsString("MOBILE");
                        Save_UserInfo.PRIMARYEMAIL = ROW.getPrimitivePropertySafelyAsString("PRIMARYEMAIL");
                        Save_UserInfo.SECONDARYEMAIL = ROW.getPrimitivePropertySafelyAsString("SECONDARYEMAIL");
                        Save_UserInfo.EMAILVARIFICATIONCODE = ROW.getPrimitivePropertySafelyAsString("EMAILVARIFICATIONCODE");
                        Save_UserInfo.ISACTIVE = ROW.getPrimitivePropertySafelyAsString("ISACTIVE");
                        Save_UserInfo.Token = ROW.getPrimitivePropertySafelyAsString("Token");
                        Save_UserInfo.StockLimit = ROW.getPrimitivePropertySafelyAsString("StockLimit");
                        Save_UserInfo.Message = ROW.getPrimitivePropertySafelyAsString("Message");
                    }
                }

                // If no "Row" child was present, Message keeps whatever it held before, since
                // nothing here resets it. A null there throws and ends in the timeout dialog.
                if (Save_UserInfo.Message.equalsIgnoreCase("SUCCESS")) {
                    // The two branches differ only in the flag stored with the credentials, "true"
                    // or "false".
                    if (chk_Remember.isChecked()) {
                        session = new LoginSession(activity);
                        session.createLoginSession(Uname.getText().toString(), Pwd.getText().toString(), "true");
                    } else {
                        session = new LoginSession(activity);
                        session.createLoginSession(Uname.getText().toString(), Pwd.getText().toString(), "false");
                    }
                    Intent Home = new Intent(activity, com.selnemex.hvk.Activity.Home.class);
                    Home.putExtra("position", "0");
                    activity.startActivity(Home);
                } else {
                    new Ok_Dialog(activity, Save_UserInfo.Message);
                }
            } catch (Exception e) {
                Log.i("Error :", e.toString());
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
            }
        }
        // Exceptions from parsing are caught above, so the dialog is dismissed after both success
        // and failure.
        progressbarDialog.dismiss();
    }
}
