/*
 * Submits an appointment request built entirely from caller-supplied fields, then shows the
 * server's reply and notifies the caller when the reply reports success. Unlike the other tasks in
 * this package, it sends no session user ID or token. onPreExecute shows a progress dialog,
 * doInBackground performs the SOAP call and keeps the response object, and onPostExecute reads
 * that object, decides success from the message text and closes the dialog.
 */
package com.selnemex.hvk.AsyncTask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Progressbar_Dialog;
import com.selnemex.hvk.Global.GlobalApp;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class AppointmentRequest extends AsyncTask<String, Void, String> {
    SoapObject Request, RequestResponseSoap;
    String Results;
    String METHOD_NAME = GlobalApp.AppointmentRequest;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    Progressbar_Dialog progressbarDialog;
    Activity activity;
    /**
     * Called only when a Row's message passes the success test below. It is called once per such
     * Row.
     */
    GlobalApp.OnTaskShowResult taskCompleted;

    public AppointmentRequest(Activity activity, GlobalApp.OnTaskShowResult callBack) {
        this.activity = activity;
        this.taskCompleted = callBack;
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
        // execute() needs ten strings, indexed 0 to 9 in exactly this order: company, person,
        // email, two contact numbers, country, date, number of persons, product of interest and
        // remark. Fewer strings throw before the try is reached.
        Request.addProperty("CompanyName", params[0]);
        Request.addProperty("PersonName", params[1]);
        Request.addProperty("Email", params[2]);
        Request.addProperty("Contact1", params[3]);
        Request.addProperty("Contact2", params[4]);
        Request.addProperty("Country", params[5]);
        Request.addProperty("Date", params[6]);
        Request.addProperty("NoOfPerson",params[7]);
        Request.addProperty("ProductInterested", params[8]);
        Request.addProperty("Remark", params[9]);

        Log.i("URL", "AppointmentRequest =>" + Request.toString());

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            // dotNet makes ksoap2 produce the request body in the form .NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE transport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            transport.call(SOAP_ACTION, envelope);
            // Kept in a field for onPostExecute. If the response is not a SoapObject, the cast
            // throws and the result becomes empty.
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "AppointmentRequest =>" + Results);
        } catch (SocketTimeoutException s) {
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
        } catch (Exception e) {
            Results = "";
        }
        return Results;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Blank result means failure, and the timeout message is shown regardless of the real
        // cause.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                // A reply without a Table, or one whose children have the wrong type, is only
                // logged, and the user gets no dialog.
                SoapObject Table = (SoapObject) RequestResponseSoap.getProperty("Table");
                for (int p = 0; p < Table.getPropertyCount(); p++) {
                    PropertyInfo pi = new PropertyInfo();
                    Table.getPropertyInfo(p, pi);
                    if (pi.getName().equalsIgnoreCase("Row")) {
                        SoapObject Row = (SoapObject) Table.getProperty(p);
                        String MESSAGE = Row.getPrimitivePropertySafelyAsString("Message");
                        // Success is a case-sensitive substring test. A message containing
                        // "successfully" shows the dialog and then calls back, while one saying
                        // "Successfully" takes the else branch, which shows the dialog only.
                        if (MESSAGE.contains("successfully")) {
                            new Ok_Dialog(activity, MESSAGE);
                            taskCompleted.onTaskShowResult();
                        } else {
                            new Ok_Dialog(activity, MESSAGE);
                        }
                    }
                }
            } catch (Exception ex) {
                Log.d("Error", ex.toString());
            }
        }
        // This is outside the try, so the progress dialog is closed even when parsing throws.
        progressbarDialog.dismiss();
    }
}
