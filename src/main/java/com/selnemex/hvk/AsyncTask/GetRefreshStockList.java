/*
 * Fetches a refresh-stock snapshot from the SOAP service, sending no request parameters, and
 * appends its rows to six shared lists in GlobalApp. onPreExecute shows a progress dialog on the
 * UI thread. doInBackground makes the call, keeps the parsed response in RequestResponseSoap and
 * returns its text. onPostExecute reads that field and sorts each Table child into the matching
 * list by its element name. An empty result, which stands for any failure in the call, shows the
 * time-out message; otherwise the caller's callback runs, and the dialog is dismissed at the end.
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

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class GetRefreshStockList extends AsyncTask<String, Void, String> {

    /**
     * This name is joined to the namespace to form SOAP_ACTION, so both must match the service's
     * operation name exactly.
     */
    String METHOD_NAME = "GetRefreshStock";
    String NAMESPACE = GlobalApp.NAMESPACE;
    String SOAP_ACTION = NAMESPACE + METHOD_NAME;

    Progressbar_Dialog progressbarDialog;
    SoapObject Request;
    /**
     * Written on the background thread and read in onPostExecute. AsyncTask makes it visible
     * there, so the parse works on this object rather than on the result string.
     */
    SoapObject RequestResponseSoap;

    String Results;
    Activity activity;

    /**
     * Supplied by the caller, which is told through it that the GlobalApp lists have been filled.
     */
    GlobalApp.OnTaskGetRefreshStock onTaskGetRefreshStock;


    /**
     * Holds the activity used by both dialogs. As an AsyncTask, each instance can be executed only
     * once.
     */
    public GetRefreshStockList(Activity activity, GlobalApp.OnTaskGetRefreshStock onTaskGetRefreshStock) {
        this.activity = activity;
        this.onTaskGetRefreshStock = onTaskGetRefreshStock;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created on the UI thread before the request starts; the end of onPostExecute dismisses
        // this same instance.
        progressbarDialog = new Progressbar_Dialog(activity);
        progressbarDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {

        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        Log.i("URL", "GetRefreshStock =>" + Request.toString());

        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
            // .NET mode makes ksoap2 encode the request the way ASP.NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE httpTransportSE = new HttpTransportSE(GlobalApp.URL, GlobalApp.timeout);
            httpTransportSE.call(SOAP_ACTION, envelope);
            // A response that is not a complex object fails this cast. The final catch handles it,
            // so it gives an empty result like any other failure.
            RequestResponseSoap = (SoapObject) envelope.getResponse();
            Results = RequestResponseSoap.toString();
            Log.i("Result", "GetRefreshStock =>" + Results);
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

        // Every path above assigns Results before this return.
        return Results;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Because of trim(), a response that is only whitespace also counts as a failure.
        if (result.toString().trim().equals("")) {
            new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
        } else {
            try {

                SoapObject DocumentElement, Table;
                Bean List;
                // Expects the nesting Response, DocumentElement, Table. If a level is missing,
                // getProperty throws and the catch below handles it.
                DocumentElement = (SoapObject) RequestResponseSoap.getProperty("DocumentElement");
                Table = (SoapObject) DocumentElement.getProperty("Table");

                // Walks Table's children in order and routes each one by its element name. Names
                // other than Row to Row5 are skipped. This task only appends and never clears, so
                // contents from earlier runs stay in the lists.
                for (int i = 0; i < Table.getPropertyCount(); i++) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    Table.getPropertyInfo(i, propertyInfo);

                    String name = propertyInfo.getName();
                    // The cast comes before the name check. Any child that is not a complex
                    // element therefore throws and ends the parse, even one whose name would have
                    // been skipped.
                    SoapObject ROW = (SoapObject) Table.getProperty(i);

                    // equalsIgnoreCase matches the whole name apart from case, so Row does not
                    // also catch Row1 to Row5.
                    if (name.equalsIgnoreCase("Row")) {
                        // Each row gets a fresh Bean, so entries in the shared lists never share
                        // an object. Each row kind uses its own setters on the same Bean type.
                        List = new Bean();
                        // The plain getter throws when a field is absent, which ends the parse
                        // through the catch.
                        List.setItemNonValueStock(ROW.getPrimitivePropertyAsString("item"));
                        List.setValNonValueStock(ROW.getPrimitivePropertyAsString("val"));
                        GlobalApp.Arr_NonStockValueList.add(List);
                    } else if (name.equalsIgnoreCase("Row1")) { // holding nonstockvalue
                        List = new Bean();
                        List.setItemNonValueStockHold(ROW.getPrimitivePropertyAsString("item"));
                        List.setValNonValueStockHold(ROW.getPrimitivePropertyAsString("val"));
                        GlobalApp.Arr_NonStockValueListHold.add(List);
                    } else if (name.equalsIgnoreCase("Row2")) { // UpdateSales
                        List = new Bean();
                        // Row2 and Row5 use the Safely getter, which returns an empty string for
                        // an absent field instead of throwing.
                        List.setPartyUpdate(ROW.getPrimitivePropertySafelyAsString("Party"));
                        List.setOrderNoUpdate(ROW.getPrimitivePropertySafelyAsString("orderno"));

                        List.setInvDateUpdate(ROW.getPrimitivePropertySafelyAsString("InvDate"));
                        List.setUPpdate_DateUpdate(ROW.getPrimitivePropertySafelyAsString("update_date"));
                        List.setPcsUpdate(ROW.getPrimitivePropertySafelyAsString("Pcs"));
                        List.setCtsUpdate(ROW.getPrimitivePropertySafelyAsString("Cts"));
                        List.setAmountUpdate(ROW.getPrimitivePropertySafelyAsString("Amount"));
                        GlobalApp.Arr_UpdateSalesList.add(List);

                    } else if (name.equalsIgnoreCase("Row3")) { // DailySales
                        List = new Bean();
                        List.setOrderNoDaily(ROW.getPrimitivePropertyAsString("orderno"));
                        List.setInvDateDaily(ROW.getPrimitivePropertyAsString("InvDate"));
                        List.setPcsDaily(ROW.getPrimitivePropertyAsString("Pcs"));
                        List.setCtsDaily(ROW.getPrimitivePropertyAsString("Cts"));
                        List.setAmountDaily(ROW.getPrimitivePropertyAsString("Amount"));
                        List.setCountryDaily(ROW.getPrimitivePropertyAsString("Country"));
                        List.setPartyDaily(ROW.getPrimitivePropertyAsString("Party"));
                        List.setIs_ExportDaily(ROW.getPrimitivePropertyAsString("Is_Export"));
                        List.setSoldPartyDaily(ROW.getPrimitivePropertyAsString("SoldParty"));
                        GlobalApp.Arr_DailySalesList.add(List);

                    } else if (name.equalsIgnoreCase("Row4")) { // ConsignmentIssue
                        List = new Bean();
                        List.setConsiLoc(ROW.getPrimitivePropertyAsString("ConsignementLocation"));
                        List.setIssueDateCon(ROW.getPrimitivePropertyAsString("IssueDate"));
                        List.setIssuePcsCon(ROW.getPrimitivePropertyAsString("IssuePcs"));
                        List.setIssueCtsCon(ROW.getPrimitivePropertyAsString("IssueCts"));
                        List.setIssueAmountCon(ROW.getPrimitivePropertyAsString("IssueAmount"));

                        List.setReturnDateCon(ROW.getPrimitivePropertyAsString("ReturnDate"));
                        List.setReturnPcsCon(ROW.getPrimitivePropertyAsString("ReturnPcs"));
                        List.setReturnCtsCon(ROW.getPrimitivePropertyAsString("ReturnCts"));
                        List.setReturnAmountCon(ROW.getPrimitivePropertyAsString("ReturnAmount"));

                        List.setFinalReturnDateCon(ROW.getPrimitivePropertyAsString("FinalReturnDate"));
                        List.setFinalReturnPcsCon(ROW.getPrimitivePropertyAsString("FinalReturnPcs"));
                        List.setFinalReturnCtsCon(ROW.getPrimitivePropertyAsString("FinalReturnCts"));
                        List.setFinalReturnAmountCon(ROW.getPrimitivePropertyAsString("FinalReturnAmount"));
                        GlobalApp.Arr_ConsignmentIssueList.add(List);

                    } else if (name.equalsIgnoreCase("Row5")) { // for Lab Info
                        List = new Bean();
                        List.setLablLocName(ROW.getPrimitivePropertySafelyAsString("lablocationname"));
                        List.setTotalPcsLab(ROW.getPrimitivePropertySafelyAsString("TotalPcs"));
                        List.setTotalCtsLab(ROW.getPrimitivePropertySafelyAsString("TotalCts"));
                        List.setTotalAmtLab(ROW.getPrimitivePropertySafelyAsString("TotalAmt"));
                        List.setTotalRateLab(ROW.getPrimitivePropertySafelyAsString("TotalRate"));
                        List.setResultPcsLab(ROW.getPrimitivePropertySafelyAsString("ResultPcs"));
                        List.setResultCtsLab(ROW.getPrimitivePropertySafelyAsString("ResultCts"));
                        List.setResultAmtLab(ROW.getPrimitivePropertySafelyAsString("ResultAmt"));
                        List.setResultPriceLab(ROW.getPrimitivePropertySafelyAsString("ResultPrice"));
                        List.setReturnPcsLab(ROW.getPrimitivePropertySafelyAsString("ReturnPcs"));
                        List.setReturnCtsLab(ROW.getPrimitivePropertySafelyAsString("ReturnCts"));
                        List.setReturnAmtLab(ROW.getPrimitivePropertySafelyAsString("ReturnAmt"));
                        List.setReturnPriceLab(ROW.getPrimitivePropertySafelyAsString("ReturnPrice"));
                        GlobalApp.Arr_LabInfoList.add(List);

                    }
                }
                // Reached only when every row parsed. After a parse error the callback is skipped
                // and the message dialog is shown instead.
                onTaskGetRefreshStock.OnTaskGetRefreshStock();

            } catch (Exception e) {
                // Rows appended before the failing child stay in their lists, since nothing here
                // removes them.
                Log.d("Error", e.toString());
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
            }
        }

        // Runs after both branches and after the catch, so the dialog closes on each of these
        // paths.
        progressbarDialog.dismiss();
    }
}
