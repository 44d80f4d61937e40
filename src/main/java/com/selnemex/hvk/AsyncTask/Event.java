/*
 * Fetches the news and events list through a parameterless SOAP call on a background thread and
 * appends each entry to the shared GlobalApp.Arr_EventList. onPreExecute shows a progress dialog,
 * doInBackground keeps the parsed response in RequestResponseSoap, and onPostExecute either shows
 * a server message or turns each Table child into a Bean before calling OnTaskShowResult. Any
 * failure during the call becomes an empty result and shows the time-out message.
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
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Event extends AsyncTask<String, Void, String> {
    String METHOD_NAME = GlobalApp.GetNewsEventList;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    SoapObject RequestResponseSoap, Request;
    String Results;
    Activity activity;
    Progressbar_Dialog progressbarDialog;
    GlobalApp.OnTaskShowResult taskCompleted;

    public Event(Activity activity, GlobalApp.OnTaskShowResult taskCompleted) {
        this.activity = activity;
        this.taskCompleted = taskCompleted;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();
    }

    @Override
    protected String doInBackground(String... arg0) {
        // No parameters are added; strings passed to execute are ignored.
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        Log.i("URL", "Event" + " =>" + Request.toString());

        try {
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
            RequestResponseSoap = (SoapObject) soapEnvelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "Event" + " =>" + Results);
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
        if (Results.toString().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                // If the first Row has a "Message" field, it is taken as a server notice and no
                // events are loaded.
                SoapObject ROW = (SoapObject) TABLE.getProperty("Row");
                if (ROW.hasProperty("Message")) {
                    String MESSAGE = ROW.getProperty("Message").toString();
                    new Ok_Dialog(activity, MESSAGE);
                } else {
                    // Every child of Table is read as an event with no name check, so each child
                    // must be an object holding the event fields.
                    for (int i = 0; i<TABLE.getPropertyCount(); i++) {
                        SoapObject ROW1 = (SoapObject) TABLE.getProperty(i);
                        Bean LIst = new Bean();
                        // The description is stored through setEventName, while TITLE goes to
                        // setTitle.
                        LIst.setEventStartDate(ROW1.getPrimitivePropertySafelyAsString("EVENT_DATE"));
                        LIst.setTitle(ROW1.getPrimitivePropertySafelyAsString("TITLE"));
                        LIst.setEventName(ROW1.getPrimitivePropertySafelyAsString("DESCRIPTION"));
                        // Appended without clearing, so running the task twice lists each event
                        // twice.
                        GlobalApp.Arr_EventList.add(LIst);

                    }
                }

                // Called in both the message and loading branches, but not when parsing throws.
                taskCompleted.onTaskShowResult();
            } catch (Exception e) {
                Log.i("Error", e.toString());
            }
        }
        progressbarDialog.dismiss();


    }

}
