/*
 * Loads one page of upcoming stock from a SOAP web service, starting at the index given as the
 * first execute argument, and appends each returned row as a Bean to GlobalApp.Arr_UpComningList.
 * A progress dialog is shown before the call and dismissed after parsing. The parsed reply passes
 * from doInBackground to onPostExecute through the RequestResponseSoap field, and an empty string
 * marks any failure. If the first row carries a Message column, that text is shown instead of any
 * rows being parsed. Otherwise every row is converted and the listener fires once at the end.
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

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class UpcomingStock extends AsyncTask<String, Void, String> {
    Activity activity;
    String Results, METHOD_NAME = GlobalApp.UpcomingStock;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    /**
     * RequestResponseSoap is set only when the call succeeds, and it is read in onPostExecute only
     * when the result is non-empty.
     */
    SoapObject Request, RequestResponseSoap;
    GlobalApp.OnTaskShowResult onTaskCompleted;
    Progressbar_Dialog progressbarDialog;

    public UpcomingStock(Activity act, GlobalApp.OnTaskShowResult listener) {
        activity = act;
        onTaskCompleted = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();
    }

    @Override
    protected String doInBackground(String... url) {
        // The first argument is sent as StartIndex. It is read outside the try block, so execute()
        // with no arguments throws instead of returning an empty result.
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        {
            Request.addProperty("UserID", Save_UserInfo.USER_ID);
            Request.addProperty("StartIndex", url[0]);
            Request.addProperty("Token", Save_UserInfo.Token);
            // The request carries the session token, so only the start index is logged
            Log.i("URL", "GetUpCommingStock =>" + METHOD_NAME + " StartIndex=" + url[0]);
            try {
                SoapSerializationEnvelope sslope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                sslope.dotNet = true;
                sslope.setOutputSoapObject(Request);
                // When the GlobalApp.timeout limit passes, the call throws SocketTimeoutException,
                // and the first catch turns it into an empty result.
                HttpTransportSE HttpTrans_SE = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
                HttpTrans_SE.call(SOAP_ACTION, sslope);
                RequestResponseSoap = (SoapObject) sslope.getResponse();
                Results = RequestResponseSoap.toString();
                Log.i("GetUpComming Result", Results);
            } catch (SocketTimeoutException E) {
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
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // doInBackground returns either the reply's text or exactly "", so a plain equality check
        // is enough to detect failure here.
        if (result.toString().equals(""))
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        else {
            try {
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                // getProperty by name returns the first "Row" child and throws if none exists,
                // which lands in the catch below.
                SoapObject Row = (SoapObject) TABLE.getProperty("Row");
                // A Message column in the first row marks a server notice. It is shown as given,
                // no rows are added, and the listener still fires once.
                if (Row.hasProperty("Message")) {
                    String MESSAGE = Row.getProperty("Message").toString();
                    new Ok_Dialog(activity, MESSAGE);
                    onTaskCompleted.onTaskShowResult();
                } else {
                    // Every child of Table is cast to a row with no name check. A non-object child
                    // throws partway through, so rows added before it remain in the list and the
                    // listener is not called.
                    for (int i = 0; i < TABLE.getPropertyCount(); i++) {
                        SoapObject ROW = (SoapObject) TABLE.getProperty(i);
                        Bean List = new Bean();
                        // Missing columns come back as empty strings from the safe getter rather
                        // than throwing.
                        List.setRNO(ROW.getPrimitivePropertySafelyAsString("RowNo"));
                        List.setLabName(ROW.getPrimitivePropertySafelyAsString("LabName"));
                        List.setStone_id(ROW.getPrimitivePropertySafelyAsString("Stone_Id"));
                        List.setStone_no(ROW.getPrimitivePropertySafelyAsString("Stone_No"));
                        List.setIsFancyColor(ROW.getPrimitivePropertySafelyAsString("IsFancyColor"));
                        List.setWeightCarats(ROW.getPrimitivePropertySafelyAsString("WeightCarats"));
                        List.setShape_code(ROW.getPrimitivePropertySafelyAsString("Shape"));
                        List.setColor_code(ROW.getPrimitivePropertySafelyAsString("Color"));
                        List.setClarity_code(ROW.getPrimitivePropertySafelyAsString("Clarity"));
                        List.setCut_code(ROW.getPrimitivePropertySafelyAsString("Cut"));
                        List.setSymmetry_code(ROW.getPrimitivePropertySafelyAsString("Symmetry"));
                        List.setPolish_code(ROW.getPrimitivePropertySafelyAsString("Polish"));
                        List.setFluorescenceintensity_code(ROW.getPrimitivePropertySafelyAsString("Fluorescence"));
                        List.setInscription(ROW.getPrimitivePropertySafelyAsString("Inscription"));
                        List.setGirdleconditioncode(ROW.getPrimitivePropertySafelyAsString("GirdleCondition"));
                        List.setFancyColor(ROW.getPrimitivePropertySafelyAsString("FancyColor"));
                        List.setClulet(ROW.getPrimitivePropertySafelyAsString("Clulet"));
                        List.setComment(ROW.getPrimitivePropertySafelyAsString("Comment"));
                        List.setCertificatePath(ROW.getPrimitivePropertySafelyAsString("CertificatePath"));
                        List.setCERTIFICATE_URL(ROW.getPrimitivePropertySafelyAsString("CertificateURL"));
                        // The DTable column is stored as total depth, while the separate Depth
                        // column is stored through setDepth below.
                        List.setTotaldepth(ROW.getPrimitivePropertySafelyAsString("DTable"));
                        List.setGirdle(ROW.getPrimitivePropertySafelyAsString("Girdle"));
                        List.setGirdleThick(ROW.getPrimitivePropertySafelyAsString("GirdleThick"));
                        List.setGirdleThin(ROW.getPrimitivePropertySafelyAsString("GirdleThin"));
                        List.setHeight(ROW.getPrimitivePropertySafelyAsString("Height"));
                        List.setLength(ROW.getPrimitivePropertySafelyAsString("Length"));
                        List.setWidth(ROW.getPrimitivePropertySafelyAsString("Width"));
                        List.setLowerHalves(ROW.getPrimitivePropertySafelyAsString("LH"));
                        List.setPavAngel(ROW.getPrimitivePropertySafelyAsString("PavAng"));
                        List.setPav_Height(ROW.getPrimitivePropertySafelyAsString("PavHeight"));
                        List.setCrAngle(ROW.getPrimitivePropertySafelyAsString("CrAng"));
                        List.setCrown_height(ROW.getPrimitivePropertySafelyAsString("CrHeight"));
                        List.setStarLength(ROW.getPrimitivePropertySafelyAsString("Star"));
                        List.setDepth(ROW.getPrimitivePropertySafelyAsString("Depth"));
                        List.setFluorescencecolorcode(ROW.getPrimitivePropertySafelyAsString("FluorescenceColor"));
                        List.setKeyToSymbols(ROW.getPrimitivePropertySafelyAsString("KeytoSymbols"));
                        List.setStatus(ROW.getPrimitivePropertySafelyAsString("Status"));
                        List.setHA(ROW.getPrimitivePropertySafelyAsString("HeartAndArrow"));
                        List.setShade(ROW.getPrimitivePropertySafelyAsString("Shade"));
                        List.setMilky(ROW.getPrimitivePropertySafelyAsString("Milky"));
                        List.setLocation_code(ROW.getPrimitivePropertySafelyAsString("Location"));
                        List.setMeasurements(ROW.getPrimitivePropertySafelyAsString("Measurements"));
                        // Rows are appended and never cleared here, so successive StartIndex pages
                        // build up one list unless the caller resets it.
                        GlobalApp.Arr_UpComningList.add(List);
                    }
                    // Called once, after the whole page is in the list.
                    onTaskCompleted.onTaskShowResult();
                }
            } catch (Exception e) {
                Log.i("UpcomingStock Error", e.toString());
                // Parse failures show the generic time-out message, and any rows added before the
                // error stay in the list.
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
            }
        }
        // Reached on the failure, message, success and error paths, so the progress dialog is
        // always closed.
        progressbarDialog.dismiss();
    }
}
