/*
 * Loads the country list and an employee list from one parameterless SOAP call and appends them to
 * the shared static lists in GlobalApp. onPreExecute shows a progress dialog, doInBackground keeps
 * the parsed response in RequestResponseSoap, and onPostExecute sorts each child of "Table" by its
 * element name into Arr_CountryList or Arr_EmployeeList before notifying OnCountryComplete. If the
 * first Row carries a "Message" field, that message is shown and nothing is loaded. Any failure
 * during the call becomes an empty result and shows the time-out message.
 */
package com.selnemex.hvk.AsyncTask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Progressbar_Dialog;
import com.selnemex.hvk.Global.Bean;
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

public class CountryList extends AsyncTask<String, Void, String> {
    String METHOD_NAME = GlobalApp.CountrtList;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    SoapObject RequestResponseSoap, Request;
    String Results;
    Activity activity;
    Progressbar_Dialog progressbarDialog;
    GlobalApp.OnCountryComplete OnCountryComplete;


    public CountryList(Activity activity, GlobalApp.OnCountryComplete OnCountryComplete) {
        this.activity = activity;
        this.OnCountryComplete = OnCountryComplete;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();
    }

    @Override
    protected String doInBackground(String... arg0) {
        // The request has no parameters; any strings passed to execute are ignored.
        Request = new SoapObject(NAMESPACE, METHOD_NAME);

        try {
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
            RequestResponseSoap = (SoapObject) soapEnvelope.getResponse();
            Results = RequestResponseSoap.toString();
        } catch (SocketTimeoutException se) {
            Results = "";
        } catch (SoapFault soapFault) {
            Results = "";
            soapFault.printStackTrace();
        } catch (XmlPullParserException e) {
            Results = "";
            e.printStackTrace();
        } catch (IOException io) {
            io.printStackTrace();
            Results = "";
        } catch (Exception e) {
            Results = "";
        }
        return Results;
    }

    @Override
    protected void onPostExecute(String Results) {
        super.onPostExecute(Results);
        // Unlike the other tasks, this check does not trim, but doInBackground only ever returns
        // "" on failure.
        if (Results.toString().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                // The first Row decides the mode. A "Message" field means the server returned a
                // notice instead of data.
                SoapObject ROW = (SoapObject) TABLE.getProperty("Row");
                if (ROW.hasProperty("Message")) {
                    String MESSAGE = ROW.getProperty("Message").toString();
                    new Ok_Dialog(activity, MESSAGE);

                } else {
                    // Every child of Table is cast to SoapObject before its name is tested, so
                    // each child must be an object. Names are compared ignoring case: "Row"
                    // children become countries, "Row1" children become employees, and other names
                    // are skipped.
                    for (int i = 0; i < TABLE.getPropertyCount(); i++) {
                        PropertyInfo pi = new PropertyInfo();
                        TABLE.getPropertyInfo(i, pi);
                        String name = pi.getName();
                        SoapObject ROW1 = (SoapObject) TABLE.getProperty(i);
                        if (name.equalsIgnoreCase("ROW")) {
                            Bean LIst = new Bean();
                            LIst.setCountry_ID(ROW1.getPrimitivePropertySafelyAsString("Country_ID"));
                            LIst.setCountryName(ROW1.getPrimitivePropertySafelyAsString("CountryName"));
                            // Items are appended without clearing, so each run adds another copy
                            // of the countries to the shared list.
                            GlobalApp.Arr_CountryList.add(LIst);
                        } else if (name.equalsIgnoreCase("ROW1")) {
                            Bean LIst = new Bean();
                            LIst.setEMAIL(ROW1.getPrimitivePropertySafelyAsString("EMAIL"));
                            LIst.setEMPLOYEE_ID(ROW1.getPrimitivePropertySafelyAsString("EMPLOYEE_ID"));
                            LIst.setEMPLOYEE_NAME(ROW1.getPrimitivePropertySafelyAsString("EMPLOYEE_NAME"));
                            // Employees go into their own shared list with the same append-only
                            // rule.
                            GlobalApp.Arr_EmployeeList.add(LIst);
                        }
                    }
                }

                // Fires after either the message branch or the loading branch, so callers must
                // handle empty lists. It is skipped when parsing throws.
                OnCountryComplete.OnCountryComplete();
            } catch (Exception e) {
                Log.i("Error", e.toString());
            }
        }
        progressbarDialog.dismiss();


    }

}
