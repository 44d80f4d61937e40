/*
 * Fetches the full record of one stone from a SOAP web service in the background and turns each
 * returned row into a Bean appended to GlobalApp.Arr_Detail_List. onPreExecute shows a progress
 * dialog on the UI thread. doInBackground sends the user id, the stone id given as the first
 * execute argument and the session token, and keeps the parsed reply in the RequestResponseSoap
 * field. onPostExecute reads that field back rather than the string it is handed. Any transport or
 * parse failure becomes an empty result, which is reported with the time-out dialog, and the
 * progress dialog is dismissed on every path through onPostExecute.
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
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class StoneFullDetails extends AsyncTask<String, Void, String> {
    String Results, METHOD_NAME = GlobalApp.StoneFullDetails;
    String NAMESPACE = GlobalApp.NAMESPACE;
    /**
     * The SOAP action is the namespace followed directly by the method name, with no separator
     * added here.
     */
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    Activity activity;
    Progressbar_Dialog progressbarDialog;
    /**
     * RequestResponseSoap is written on the background thread and read in onPostExecute. A
     * non-empty result is only produced after the assignment and toString call succeed, so the
     * non-empty branch never sees it null.
     */
    SoapObject Request, RequestResponseSoap;
    GlobalApp.OnTaskShowResult listener;

    /**
     * The activity is kept for building both the progress dialog and the message dialogs, so it
     * must still be showing when the task finishes.
     */
    public StoneFullDetails(Activity activity, GlobalApp.OnTaskShowResult _listener) {
        this.activity = activity;
        listener = _listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created on the UI thread before any network work; this same instance is dismissed at the
        // end of onPostExecute.
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();
    }

    @Override
    protected String doInBackground(String... stringreferences) {
        // Needs at least one argument: the stone id is read outside the try block, so calling
        // execute() with none throws instead of yielding an empty result.
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        {
            Request.addProperty("UserID", Save_UserInfo.USER_ID);
            Request.addProperty("StoneID", stringreferences[0]);
            Request.addProperty("Token", Save_UserInfo.Token);
            // The request carries the session token, so only the stone id is logged
            Log.d("URL", "DetailPage =>" + METHOD_NAME + " StoneID=" + stringreferences[0]);
            try {
                SoapSerializationEnvelope sslope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                // Formats the request in the style a .NET SOAP endpoint expects for its
                // parameters.
                sslope.dotNet = true;
                sslope.setOutputSoapObject(Request);
                // If the GlobalApp.timeout limit expires, the call throws SocketTimeoutException,
                // which ends in the empty result below.
                HttpTransportSE HttpTrans_SE = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
                HttpTrans_SE.call(SOAP_ACTION, sslope);
                // A reply that is not a SoapObject throws ClassCastException here, which the final
                // catch turns into an empty result.
                RequestResponseSoap = (SoapObject) sslope.getResponse();
                Results = RequestResponseSoap.toString();
                Log.i("Result", "DatailPage =>" + Results);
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
        // Trimming means a whitespace-only result also counts as failure and shows the time-out
        // message.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                // The reply must hold a "Table" child; a missing one throws and lands in the catch
                // below. Only children named "Row" become records, and any other child is skipped.
                SoapObject TABLE = (SoapObject) RequestResponseSoap.getProperty("Table");
                for (int i = 0; i < TABLE.getPropertyCount(); i++) {
                    PropertyInfo prop_info = new PropertyInfo();
                    TABLE.getPropertyInfo(i, prop_info);
                    String Headername = prop_info.getName();
                    // The child is cast before its name is checked, so a non-object child of any
                    // name throws and ends parsing with the time-out dialog.
                    SoapObject ROW = (SoapObject) TABLE.getProperty(i);
                    if (Headername.equalsIgnoreCase("Row")) {
                        Bean List = new Bean();
                        // The safe getter yields an empty string for a missing column, so absent
                        // fields leave blanks in the Bean instead of throwing.
                        List.setStone_id(ROW.getPrimitivePropertySafelyAsString("stone_id"));
                        List.setStone_no(ROW.getPrimitivePropertySafelyAsString("stone_no"));
                        List.setLocation_code(ROW.getPrimitivePropertySafelyAsString("locationcode"));
                        List.setShape_id(ROW.getPrimitivePropertySafelyAsString("shape_id"));
                        List.setShape_code(ROW.getPrimitivePropertySafelyAsString("shapecode"));
                        List.setCarat(ROW.getPrimitivePropertySafelyAsString("Carat"));
                        List.setColor_code(ROW.getPrimitivePropertySafelyAsString("colorcode"));
                        List.setClarity_code(ROW.getPrimitivePropertySafelyAsString("claritycode"));
                        List.setCut_code(ROW.getPrimitivePropertySafelyAsString("cutcode"));
                        List.setPolish_code(ROW.getPrimitivePropertySafelyAsString("polishcode"));
                        List.setSymmetry_code(ROW.getPrimitivePropertySafelyAsString("symmetrycode"));
                        List.setFluorescenceintensity_code(ROW.getPrimitivePropertySafelyAsString("fluorescenceintensitycode"));
                        List.setLaboratory_code(ROW.getPrimitivePropertySafelyAsString("laboratorycode"));
                        List.setCost_discount(ROW.getPrimitivePropertySafelyAsString("costdiscount"));
                        List.setCost_raparate(ROW.getPrimitivePropertySafelyAsString("costraparate"));
                        List.setCost_rate(ROW.getPrimitivePropertySafelyAsString("costrate"));
                        List.setCost_amount(ROW.getPrimitivePropertySafelyAsString("costamount"));
                        List.setLive_raparate(ROW.getPrimitivePropertySafelyAsString("liveraparate"));
                        List.setWebsite_discount(ROW.getPrimitivePropertySafelyAsString("websitediscount"));
                        List.setWebsite_rate(ROW.getPrimitivePropertySafelyAsString("websiterate"));
                        List.setWebsite_amount(ROW.getPrimitivePropertySafelyAsString("websiteamount"));
                        List.setTotal_depthper(ROW.getPrimitivePropertySafelyAsString("totaldepthper"));
                        List.setTable_diameterper(ROW.getPrimitivePropertySafelyAsString("tablediameterper"));
                        List.setLab_report_no(ROW.getPrimitivePropertySafelyAsString("labreportno"));
                        List.setWeb_status(ROW.getPrimitivePropertySafelyAsString("webstatus"));
                        List.setImage_exist(ROW.getPrimitivePropertySafelyAsString("imageexist"));
                        List.setCertificate_exist(ROW.getPrimitivePropertySafelyAsString("certificateexist"));
                        List.setVideo_exist(ROW.getPrimitivePropertySafelyAsString("videoexist"));
                        List.setMeasurements(ROW.getPrimitivePropertySafelyAsString("Measurements"));
                        List.setVERIFY_CERT_URL(ROW.getPrimitivePropertySafelyAsString("VERIFY_CERT_URL"));
                        List.setSHARE_ALL_IMAGE_URL(ROW.getPrimitivePropertySafelyAsString("SHARE_ALL_IMAGE_URL"));
                        List.setSHARE_CERTIFICATE_URL(ROW.getPrimitivePropertySafelyAsString("SHARE_CERTIFICATE_URL"));
                        List.setSHARE_VIDEO_URL(ROW.getPrimitivePropertySafelyAsString("SHARE_VIDEO_URL"));
                        List.setSHARE_DETAIL_URL(ROW.getPrimitivePropertySafelyAsString("SHARE_DETAIL_URL"));
                        List.setIMAGE_A_URL(ROW.getPrimitivePropertySafelyAsString("IMAGE_A_URL"));
                        List.setIMAGE_B_URL(ROW.getPrimitivePropertySafelyAsString("IMAGE_B_URL"));
                        List.setIMAGE_H_URL(ROW.getPrimitivePropertySafelyAsString("IMAGE_H_URL"));
                        List.setIMAGE_W_URL(ROW.getPrimitivePropertySafelyAsString("IMAGE_W_URL"));
                        List.setVIDEO_URL(ROW.getPrimitivePropertySafelyAsString("VIDEO_URL"));
                        List.setCERTIFICATE_URL(ROW.getPrimitivePropertySafelyAsString("CERTIFICATE_URL"));
                        List.setEye_Clean(ROW.getPrimitivePropertySafelyAsString("Eye_Clean"));
                        List.setShade_Code(ROW.getPrimitivePropertySafelyAsString("Shade_Code"));
                        List.setInscription(ROW.getPrimitivePropertySafelyAsString(""));
                        List.setTinge(ROW.getPrimitivePropertySafelyAsString("Tingecode"));
                        List.setLuster(ROW.getPrimitivePropertySafelyAsString("Lustercode"));
                        List.setMilkeycode(ROW.getPrimitivePropertySafelyAsString("Milkeycode"));
                        List.setTableInclusion(ROW.getPrimitivePropertySafelyAsString("Tableinclusion"));
                        List.setSideInclusion(ROW.getPrimitivePropertySafelyAsString("Sideinclusion"));
                        List.setOpenInclusion(ROW.getPrimitivePropertySafelyAsString("Openinclusion"));
                        List.setExtraFacet(ROW.getPrimitivePropertySafelyAsString(""));
                        List.setNatural(ROW.getPrimitivePropertySafelyAsString("Natural"));
                        List.setGraining(ROW.getPrimitivePropertySafelyAsString("Internalgrainingcode"));
                        List.setHA(ROW.getPrimitivePropertySafelyAsString("HeartsAndArrowcode"));
                        List.setAvailability(ROW.getPrimitivePropertySafelyAsString("Availability"));
                        List.setCrAngle(ROW.getPrimitivePropertySafelyAsString("crownangle"));
                        List.setPavAngel(ROW.getPrimitivePropertySafelyAsString("pavillionangle"));
                        List.setStarLength(ROW.getPrimitivePropertySafelyAsString("starlength"));
                        List.setLowerHalves(ROW.getPrimitivePropertySafelyAsString("lowerhalve"));
                        // The girdleconditioncode column feeds both setGirdle here and
                        // setGirdleconditioncode further down, so the two Bean fields always
                        // match.
                        List.setGirdle(ROW.getPrimitivePropertySafelyAsString("girdleconditioncode"));
                        List.setCulet(ROW.getPrimitivePropertySafelyAsString("culetsizecode"));
                        List.setRatio(ROW.getPrimitivePropertySafelyAsString("ratio"));
                        List.setComment(ROW.getPrimitivePropertySafelyAsString("reportcomment"));
                        List.setKeyToSymbols(ROW.getPrimitivePropertySafelyAsString("keytosymbols"));
                        List.setPav_Height(ROW.getPrimitivePropertySafelyAsString("pavillionheight"));
                        List.setCrown_height(ROW.getPrimitivePropertySafelyAsString("crownheight"));
                        List.setGirdleconditioncode(ROW.getPrimitivePropertySafelyAsString("girdleconditioncode"));
                        List.setBlackInclusion(ROW.getPrimitivePropertySafelyAsString("blackinclusion"));
                        List.setSegomaRefNo(ROW.getPrimitivePropertySafelyAsString("SegomaRefNo"));
                        List.setSegomaRefLink(ROW.getPrimitivePropertySafelyAsString("SegomaRefLink"));
                        // The global list is never cleared by this task, so records from earlier
                        // runs stay unless the caller clears it first.
                        GlobalApp.Arr_Detail_List.add(List);
                        // The listener is called inside the loop, once per Row. For a table with
                        // two rows it fires twice, the second time with both records already in
                        // the list.
                        listener.onTaskShowResult();
                    }
                }
            } catch (Exception e) {
                // Any parse error after a successful call is reported with the same time-out
                // message as a network failure.
                Log.i("Error", e.toString());
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
            }
        }
        // Runs after the success, failure and parse-error branches, so the progress dialog is
        // closed on every path.
        progressbarDialog.dismiss();
    }
}
