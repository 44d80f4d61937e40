/*
 * Downloads the option lists for the search screens from a SOAP service and appends them to shared
 * static lists in GlobalApp. doInBackground sends a request with no arguments and keeps the
 * response in RequestResponseSoap. onPostExecute then walks the Search and AdvanceSearch nodes
 * under Table/Row and hands each recognised child to Param, which turns its entries into Bean
 * objects. Several Search lists get an ANY entry ahead of the server's values, and the size range
 * is stored as one string. No callback is raised: results are visible only through the GlobalApp
 * fields. A failed call shows a time-out dialog, while a parse error is only logged.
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
import java.util.List;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class GetParameterList extends AsyncTask<String, Void, String> {
    String METHOD_NAME = GlobalApp.GetParametersList;
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    Progressbar_Dialog progressbarDialog;
    Activity activity;
    String Results;
    /**
     * RequestResponseSoap carries the parsed response from doInBackground to onPostExecute.
     */
    SoapObject Request, RequestResponseSoap, Row;

    public GetParameterList(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();
    }

    @Override
    protected String doInBackground(String... param) {
        // The request has no properties: the service is called with the method name alone, and the
        // execute arguments are ignored.
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        Log.i("URL",   "GetParametersList =>"+Request.toString());
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            androidHttpTransport.call(SOAP_ACTION, envelope);
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result",  "GetParametersList =>"+Results);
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
        // Only an empty or whitespace-only result counts as failure. Otherwise the response is
        // parsed inside a try whose errors are logged without any dialog.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {
                // ROOT NODE IS TABLE
                SoapObject Row = (SoapObject) ((SoapObject) RequestResponseSoap.getProperty("Table")).getProperty("Row");
                SoapObject Search = (SoapObject) Row.getProperty("Search");
                SoapObject Adv_Search = (SoapObject) Row.getProperty("AdvanceSearch");
                // Each child of Search is matched by name, ignoring case, against the checks
                // below. A name that matches none of them is skipped.
                for (int i = 0; i < Search.getPropertyCount(); i++) {
                    PropertyInfo pinfo = new PropertyInfo();
                    Search.getPropertyInfo(i, pinfo);
                    String propName = pinfo.getName();
                    // The shape, location and lab lists receive only the server's values, with no
                    // ANY entry.
                    if (propName.equalsIgnoreCase("SShape")) {
                        Param(Search, GlobalApp.Arr_Shape_list_dy, "SShape");
                    }
                    if (propName.equalsIgnoreCase("SSize")) {
                        // The size value is the text of Size under SSize with all whitespace
                        // removed, so " 0.30 - 1.00 " would be stored as "0.30-1.00". It replaces
                        // GlobalApp.Size rather than adding to it.
                        GlobalApp.Size = ((SoapObject) Search.getProperty("SSize")).getPrimitivePropertySafelyAsString("Size").toString().trim().replaceAll("\\s", "");
                    }
                    if (propName.equalsIgnoreCase("SColor")) {
                        // ANY is added before Param runs, so it sits at index 0, and no ID is set
                        // on it. If the server sends three colour values, the list gains four
                        // entries, with ANY first.
                        Bean List1 = new Bean();
                        List1.setParamVal_Name("ANY");
                        List1.setDisplay_Name("ANY");
                        // Nothing in this class empties these lists, so running the task again
                        // appends a second ANY and a second copy of the server's values.
                        GlobalApp.Arr_White_color_list_dy.add(List1);
                        Param(Search, GlobalApp.Arr_White_color_list_dy, "SColor");
                    }
                    if (propName.equalsIgnoreCase("FCIntensity")) {
                        Bean List1 = new Bean();
                        List1.setParamVal_Name("ANY");
                        List1.setDisplay_Name("ANY");
                        GlobalApp.Arr_Fancy_intensity_dy.add(List1);
                        Param(Search, GlobalApp.Arr_Fancy_intensity_dy, "FCIntensity");
                    }
                    if (propName.equalsIgnoreCase("FCOvertone")) {
                        Bean List1 = new Bean();
                        List1.setParamVal_Name("ANY");
                        List1.setDisplay_Name("ANY");
                        GlobalApp.Arr_Fancy_overtone_dy.add(List1);
                        Param(Search, GlobalApp.Arr_Fancy_overtone_dy, "FCOvertone");
                    }
                    if (propName.equalsIgnoreCase("FancyColor")) {
                        Bean List1 = new Bean();
                        List1.setParamVal_Name("ANY");
                        List1.setDisplay_Name("ANY");
                        GlobalApp.Arr_Fancy_color_dy.add(List1);
                        Param(Search, GlobalApp.Arr_Fancy_color_dy, "FancyColor");
                    }
                    if (propName.equalsIgnoreCase("SShade")) {
                        Bean List1 = new Bean();
                        List1.setParamVal_Name("ANY");
                        List1.setDisplay_Name("ANY");
                        GlobalApp.Arr_Color_Shade_list_dy.add(List1);
                        Param(Search, GlobalApp.Arr_Color_Shade_list_dy, "SShade");
                    }
                    if (propName.equalsIgnoreCase("SClarity")) {
                        Bean List1 = new Bean();
                        List1.setParamVal_Name("ANY");
                        List1.setDisplay_Name("ANY");
                        GlobalApp.Arr_Clarity_list_dy.add(List1);
                        Param(Search, GlobalApp.Arr_Clarity_list_dy, "SClarity");
                    }
                    if (propName.equalsIgnoreCase("SCut")) {
                        Bean List1 = new Bean();
                        List1.setParamVal_Name("ANY");
                        List1.setDisplay_Name("ANY");
                        GlobalApp.Arr_Cut_list_dy.add(List1);
                        Param(Search, GlobalApp.Arr_Cut_list_dy, "SCut");
                    }
                    if (propName.equalsIgnoreCase("SPolish")) {
                        Bean List1 = new Bean();
                        List1.setParamVal_Name("ANY");
                        List1.setDisplay_Name("ANY");
                        GlobalApp.Arr_Polish_list_dy.add(List1);
                        Param(Search, GlobalApp.Arr_Polish_list_dy, "SPolish");
                    }
                    if (propName.equalsIgnoreCase("SSymmetry")) {
                        Bean List1 = new Bean();
                        List1.setParamVal_Name("ANY");
                        List1.setDisplay_Name("ANY");
                        GlobalApp.Arr_Sym_list_dy.add(List1);
                        Param(Search, GlobalApp.Arr_Sym_list_dy, "SSymmetry");
                    }
                    if (propName.equalsIgnoreCase("SFluor")) {
                        Bean List1 = new Bean();
                        List1.setParamVal_Name("ANY");
                        List1.setDisplay_Name("ANY");
                        GlobalApp.Arr_Fluor_list_dy.add(List1);
                        Param(Search, GlobalApp.Arr_Fluor_list_dy, "SFluor");
                    }
                    if (propName.equalsIgnoreCase("SLocation")) {
                        Param(Search, GlobalApp.Arr_Location_list_dy, "SLocation");
                    }
                    if (propName.equalsIgnoreCase("SLab")) {
                        Param(Search, GlobalApp.Arr_Lab_list_dy, "SLab");
                    }
                }
                // The AdvanceSearch lists (luster, SHNA, eye-clean) get no ANY entry, only the
                // server's values.
                for (int i = 0; i < Adv_Search.getPropertyCount(); i++) {
                    PropertyInfo pinfo = new PropertyInfo();
                    Adv_Search.getPropertyInfo(i, pinfo);
                    String propName = pinfo.getName();
                    if (propName.equalsIgnoreCase("SLuster")) {
                        Param(Adv_Search, GlobalApp.Arr_Luster_list_dy, "SLuster");
                    }
                    if (propName.equalsIgnoreCase("SHNA")) {
                        Param(Adv_Search, GlobalApp.Arr_HNA_list_dy, "SHNA");
                    }
                    if (propName.equalsIgnoreCase("SEyeClean")) {
                        Param(Adv_Search, GlobalApp.Arr_EyeClean_list_dy, "SEyeClean");
                    }
                }

            } catch (Exception e) { Log.d("Error",e.toString()); }
        }
        progressbarDialog.dismiss();
    }

    /**
     * Looks up the first child of mainNode named ParamVal and turns each of its children into one
     * Bean, appended to arr_Result_List in server order. Each child must be a SoapObject, or the
     * cast throws and ends the whole parse in onPostExecute's catch.
     */
    public void Param(SoapObject mainNode, List<Bean> arr_Result_List, String ParamVal) {
        SoapObject Parent = (SoapObject) mainNode.getProperty(ParamVal);
        for (int j = 0; j < Parent.getPropertyCount(); j++) {
            SoapObject _child = (SoapObject) Parent.getProperty(j);
            Bean List1 = new Bean();
            // Absent fields come back as empty strings, so an entry with no Display_Name still
            // produces a Bean.
            List1.setParamVal_ID(_child.getPrimitivePropertySafelyAsString("Parameter_Value_ID"));
            List1.setParamVal_Name(_child.getPrimitivePropertySafelyAsString("Parameter_Value_Name"));
            List1.setDisplay_Name(_child.getPrimitivePropertySafelyAsString("Display_Name"));
            // Only the shape list carries an image value. For every other parameter the image is
            // never set.
            if(ParamVal.equalsIgnoreCase("SShape"))
            { List1.setParamVal_Image(_child.getPrimitivePropertySafelyAsString("Parameter_Value_Image")); }
            arr_Result_List.add(List1);
        }
    }

}
