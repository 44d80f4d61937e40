/*
 * Shows a summary of the stones in GlobalApp.Arr_PlaceOrderList and lets the user choose local or
 * international payment before submitting the order through ConfirmOrder. On creation a SOAP
 * request (GetLive_BankRateProcess) fetches the live and bank rates into GlobalApp.LiveRate and
 * GlobalApp.BankRate, which Calculation_Local later reads to price the order in local currency.
 * The international path instead adds the shipping charge shown in txt_ship_amt to the summary
 * amount. The submit handler reads static GlobalApp fields (PayAmt, PayableAmt, FinalTotal,
 * ShippingCharge, Country_Name) that the calculation methods fill. It needs the terms checkbox
 * ticked, a connection and, for international orders, a country. ConfirmOrder and CountryList
 * report back through onTaskPlaceOrder and OnCountryComplete.
 */
package com.selnemex.hvk.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selnemex.hvk.Adapter.PlaceOrder_Grid_Adapter;
import com.selnemex.hvk.AsyncTask.ConfirmOrder;
import com.selnemex.hvk.AsyncTask.CountryList;
import com.selnemex.hvk.Dialogs.ConfomPlace_Dailog;
import com.selnemex.hvk.Dialogs.CountrySelection_Dialog;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Dialogs.Progressbar_Dialog;
import com.selnemex.hvk.Dialogs.TemsCondition;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements both callback interfaces so that this activity can pass itself as the listener to
 * ConfirmOrder and CountryList.
 */
public class OrderConfirmation extends AppCompatActivity implements GlobalApp.OnTaskPlaceOrder,
        GlobalApp.OnCountryComplete {

    /**
     * GlobalApp.Calculate_Summary fills the summary views; every amount calculation later re-reads
     * txtAmt's text and strips it down to digits and dots.
     */
    TextView txtPcs, txtCts, txtDisc, txtPrice, txtAmt, txt_amt_Local, txt_ship_amt,txt_amt_final;
    Button btnSubmit;
    /**
     * Stays empty unless the intent carries a non-empty STONE_ID; sent as the first argument of
     * each ConfirmOrder call.
     */
    String StoneIdList = "";
    /**
     * Uses US locale so the decimal separator is always a dot, and the pattern has no grouping.
     * For example, 1234.5 formats as "1234.50", which Double.parseDouble can read back.
     */
    DecimalFormat formatter;
    PlaceOrder_Grid_Adapter placeOrder_grid_adapter;
    public ListView Result_Grid_list;
    /**
     * Check map handed to PlaceOrder_Grid_Adapter along with the order list.
     */
    public Map<String, Boolean> result_check = new HashMap<>();
    LinearLayout lout_Local;
   /**
    * Static, so these always point at the views of the most recently created instance, because
    * FindViewById reassigns them.
    */
   public static LinearLayout lout_Shipping_Charge,lout_Final_Total;
    private TextView actionbar_Title;
    RadioButton RB_Local, RB_Internation;
    /**
     * True only after RB_Local is clicked; it picks which of the two submit branches runs.
     */
    boolean LocalAmtFlag = false;
    AppCompatEditText Edt_Country;
    /**
     * Check map passed to CountrySelection_Dialog each time the country list opens.
     */
    Map<String, Boolean> Country_check = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FindViewById();
        // The cast relies on NumberFormat.getInstance returning a DecimalFormat for Locale.US.
        formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        formatter.applyPattern("####.00");
        View view = LayoutInflater.from(this).inflate(R.layout.custom_actionbar,
                null, false);
        actionbar_Title = (TextView) view.findViewById(R.id.txt_title);
        actionbar_Title.setText("Order Confirmation");
        getSupportActionBar().setCustomView(view);
        // The screen starts with the local-amount row hidden and the local flag off, so submitting
        // goes down the international branch until RB_Local is clicked.
        lout_Local.setVisibility(View.GONE);
        LocalAmtFlag = false;
        try {
            // If the extra is absent, getStringExtra returns null and equals throws; the catch
            // below swallows it and StoneIdList stays "".
            if (!getIntent().getStringExtra("STONE_ID").equals("")) {
                StoneIdList = getIntent().getStringExtra("STONE_ID");
            }
        } catch (Exception Ex) {
            System.out.println("Error" + Ex);
        }
        // Rates are fetched only when online; otherwise LiveRate and BankRate keep whatever
        // GlobalApp already held.
        if (GlobalApp.checkInternetConnection(OrderConfirmation.this)) {
            new GetLive_BankRateProcess(this).execute();
        }
        GlobalApp.Calculate_Summary(GlobalApp.Arr_PlaceOrderList, txtPcs,
                txtCts, txtDisc, txtPrice,
                txtAmt);
        // Removes everything but digits and dots, for example "1,234.50 $" becomes "1234.50".
        // PayAmt is the amount sent when no shipping row is visible.
        GlobalApp.PayAmt = txtAmt.getText().toString().trim().replaceAll("[^\\d.]", "");
        GlobalApp.Amount = Double.parseDouble(GlobalApp.PayAmt);
        /*Accept Terms and Condition*/
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/CaviarDreams.ttf");
        GlobalApp.chk_TNC.setTypeface(font);
        String Terms_Cd = "I have read & agree to the Terms & Conditions";
        SpannableString spannableString = new SpannableString(Terms_Cd);
        // The phrase starts at index 27, so the clickable span covers 27 to 45, which is the end
        // of the 45-character sentence.
        int TermsIndex=Terms_Cd.toString().indexOf("Terms & Conditions");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                new TemsCondition(OrderConfirmation.this, "PlaceOrder").show();
            }
        };

        spannableString.setSpan(clickableSpan, TermsIndex, TermsIndex +
                        "Terms & Conditions".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        GlobalApp.chk_TNC.setLinksClickable(true);
        // Without LinkMovementMethod the ClickableSpan would not receive taps inside the checkbox
        // label.
        GlobalApp.chk_TNC.setMovementMethod(LinkMovementMethod.getInstance());
        GlobalApp.chk_TNC.setText(spannableString, TextView.BufferType.SPANNABLE);
        // The adapter is attached only when there is at least one stone to list.
        if (GlobalApp.Arr_PlaceOrderList.size() != 0) {
            placeOrder_grid_adapter = new PlaceOrder_Grid_Adapter(GlobalApp.Arr_PlaceOrderList,
                    result_check, OrderConfirmation.this);
            Result_Grid_list.setAdapter(placeOrder_grid_adapter);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: terms accepted, then connectivity, then local versus
                // international.
                if (GlobalApp.chk_TNC.isChecked() == false) {
                    new Ok_Dialog(OrderConfirmation.this, "Accept Terms & Conditions.");
                } else {
                    if (GlobalApp.checkInternetConnection(OrderConfirmation.this)) {
                        // The local branch sends the formatted local amount and the combined rate,
                        // with "0" shipping and no country. It relies on Calculation_Local having
                        // run, and the RB_Local click does that when it sets this flag.
                        if (LocalAmtFlag) {

                            new ConfirmOrder(OrderConfirmation.this, OrderConfirmation.this)
                                    .execute(StoneIdList, GlobalApp.PayableAmtFormateValue,String.valueOf(GlobalApp.PayableAmt),
                                            "0", "");
                        }  else {
                            // Country_Name is only passed to ConfirmOrder on this branch. An empty
                            // country field stops submission here.
                            LocalAmtFlag=false;
                            if (Edt_Country.getText().toString().equals("")) {
                                new Ok_Dialog(OrderConfirmation.this, "Select Shipping Country.");

                            } else {
                                // A visible shipping row means the order is sent as amount plus
                                // shipping. Otherwise shipping is forced to "0", the country is
                                // cleared and the plain summary amount is sent.
                                if (lout_Shipping_Charge.getVisibility()==View.VISIBLE){
                                  GlobalApp.FinalAmtPay=String.valueOf(GlobalApp.FinalTotal);
                                    GlobalApp.ShippingCharge =txt_ship_amt.getText().toString().trim().replaceAll("[^\\d.]", "");
                                    Log.e("FFF1",GlobalApp.FinalAmtPay);
                                    Log.e("FFF2",GlobalApp.ShippingCharge);
                                }else {
                                    txt_ship_amt.setText("");
                                    GlobalApp.Country_Name="";
                                    GlobalApp.ShippingCharge="0";
                                    GlobalApp.FinalAmtPay=GlobalApp.PayAmt;
                                    Log.e("FFF3",GlobalApp.ShippingCharge);
                                    Log.e("FFF4",GlobalApp.Country_Name);
                                    Log.e("FFF5",GlobalApp.FinalAmtPay);
                                }
                                // Argument order is stones, amount, rate ("0" for international),
                                // shipping charge and country name.
                                new ConfirmOrder(OrderConfirmation.this, OrderConfirmation.this)
                                        .execute(StoneIdList, GlobalApp.FinalAmtPay, "0",
                                                GlobalApp.ShippingCharge,GlobalApp.Country_Name);
                            }
                        }
                    }

                }
            }
        });
        // Choosing local computes the local amount, shows its row, and hides and clears the
        // country field, the shipping row and the final total row.
        RB_Local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalAmtFlag = true;
                GlobalApp.Internation_Order_Flag=false;
                Calculation_Local();
                lout_Local.setVisibility(View.VISIBLE);
                Edt_Country.setVisibility(View.GONE);
                Edt_Country.setText("");
                lout_Shipping_Charge.setVisibility(View.GONE);
                lout_Final_Total.setVisibility(View.GONE);

            }
        });

        Edt_Country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalApp.checkInternetConnection(OrderConfirmation.this)) {
                    // Both shared lists are emptied before the fetch. OnCountryComplete opens the
                    // picker only if Arr_CountryList is non-empty afterwards.
                    GlobalApp.Arr_CountryList.clear();
                    GlobalApp.Arr_EmployeeList.clear();
                    new CountryList(OrderConfirmation.this, OrderConfirmation.this).execute();
                }
            }
        });
        // Must be set before the Calculation_Internation calls below, which parse this text. It
        // strips to 150, so an amount of 1234.50 gives FinalTotal 1384.5, shown as "1384.5 $".
        txt_ship_amt.setText("150 $");
        // Choosing international hides the local row, shows the country field and recomputes the
        // final total; it does not itself show the shipping or total rows.
        RB_Internation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalAmtFlag = false;
                GlobalApp.Internation_Order_Flag=true;
                lout_Local.setVisibility(View.GONE);
                Edt_Country.setVisibility(View.VISIBLE);
                Calculation_Internation();

            }
        });
        // Follows the radio button's initial state from the layout, so the final total is filled
        // in before any click.
        if(RB_Internation.isChecked()){
            GlobalApp.Internation_Order_Flag=true;
            Calculation_Internation();
        }

    }

    /**
     * Must run right after setContentView, before any view field or GlobalApp.chk_TNC is used.
     */
    public void FindViewById() {
        btnSubmit = (Button) findViewById(R.id.btn_save);
        txtPcs = (TextView) findViewById(R.id.txt_pcs);
        txtCts = (TextView) findViewById(R.id.txt_cts);
        txtDisc = (TextView) findViewById(R.id.txt_disc);
        txtPrice = (TextView) findViewById(R.id.txt_price);
        txtAmt = (TextView) findViewById(R.id.txt_amt);
        txt_amt_Local = (TextView) findViewById(R.id.txt_amt_Local);
        lout_Local = (LinearLayout) findViewById(R.id.lout_local);
        // Kept in GlobalApp, so any code with access to GlobalApp reads the checkbox of the latest
        // screen.
        GlobalApp.chk_TNC = (CheckBox) findViewById(R.id.chk_accept);
        Result_Grid_list = (ListView) findViewById(R.id.list_result_grid);
        RB_Local = (RadioButton) findViewById(R.id.RB_Local);
        RB_Internation = (RadioButton) findViewById(R.id.RB_Internation);
        Edt_Country = (AppCompatEditText) findViewById(R.id.edt_country);
        lout_Final_Total=(LinearLayout)findViewById(R.id.lout_Final_Total);
        lout_Shipping_Charge=(LinearLayout)findViewById(R.id.lout_Shipping_Charge);
        txt_amt_final=(TextView)findViewById(R.id.txt_amt_final);
        txt_ship_amt=(TextView)findViewById(R.id.txt_ship_amt);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The home arrow enabled in onCreate is treated as a back press; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /*Place Order*/
    @Override
    public void onTaskPlaceOrder(String OrderNo, String Message) {
        // Called by ConfirmOrder when the order is placed; shows the order number and message in a
        // dialog tied to the Result_Cart_Stone page type.
        new ConfomPlace_Dailog(OrderConfirmation.this, OrderNo, Message, Enum_Hvk.Page_Type.Result_Cart_Stone);
    }

    @Override
    public void OnCountryComplete() {
        // Opens the country picker, which writes into Edt_Country and Country_check, only when the
        // fetch produced countries.
        if (GlobalApp.Arr_CountryList.size() > 0) {
            new CountrySelection_Dialog(GlobalApp.Arr_CountryList, OrderConfirmation.this,
                    Edt_Country, Country_check);
        }
    }

    /**
     * Multiplies the summary amount by LiveRate plus BankRate, both of which must already hold
     * numeric text from the rate fetch. For example, LiveRate "80.00", BankRate "0.5" and an
     * amount of 1000 give PayableAmt 80.5, a stored value of 80500.0 and the formatted value
     * "80500.00".
     */
    public void Calculation_Local() {
        String PayAmt = txtAmt.getText().toString().trim().replaceAll("[^\\d.]", "");
        double Live = Double.parseDouble(GlobalApp.LiveRate);
        double Rate = Double.parseDouble(GlobalApp.BankRate);
        double Amt = Double.parseDouble(PayAmt);
        // Converting to a string and back yields the same double, so PayableAmt is simply Live +
        // Rate.
        GlobalApp.PayableAmt = Double.parseDouble(String.valueOf(Live + Rate));
        GlobalApp.PayableAmtStoreValue=GlobalApp.PayableAmt*Amt;
        GlobalApp.PayableAmtFormateValue=formatter.format(GlobalApp.PayableAmtStoreValue);

        // Builds the label from three colored parts: the amount and live rate in black, the bank
        // rate in red, and the closing parenthesis in black.
        SpannableStringBuilder Local_Amt = new SpannableStringBuilder();
        /*First Amount Color*/
        String firstWord = GlobalApp.PayableAmtFormateValue + " \u0930 (" + GlobalApp.LiveRate;
        SpannableString firstPart = new SpannableString(firstWord);
        firstPart.setSpan(new ForegroundColorSpan(Color.BLACK), 0, firstWord.length(), 0);
        Local_Amt.append(firstPart);
        /*Second Amount Color*/
        String secondWord = " + " + Rate + " LC ";
        SpannableString secondPart = new SpannableString(secondWord);
        secondPart.setSpan(new ForegroundColorSpan(Color.RED), 0, secondWord.length(), 0);
        Local_Amt.append(secondPart);
        /*Theird Amount Color*/
        String theirdWord = ")";
        SpannableString theirdPart = new SpannableString(theirdWord);
        theirdPart.setSpan(new ForegroundColorSpan(Color.BLACK), 0, theirdWord.length(), 0);
        Local_Amt.append(theirdPart);
        txt_amt_Local.setText(Local_Amt, TextView.BufferType.SPANNABLE);
    }

    /**
     * Adds the shipping charge parsed from txt_ship_amt to the summary amount and shows the result
     * in dollars. FinalTotal is what the submit handler sends when the shipping row is visible.
     */
    public void Calculation_Internation() {
        String PayAmt = txtAmt.getText().toString().trim().replaceAll("[^\\d.]", "");
        String ShipCharge=txt_ship_amt.getText().toString().trim().replaceAll("[^\\d.]", "");
        double Amt = Double.parseDouble(PayAmt);
        double ShipAmt = Double.parseDouble(ShipCharge);
        // The string round trip leaves the sum unchanged; String.valueOf prints without fixed
        // decimals, so 1384.5 shows as "1384.5".
        GlobalApp.FinalTotal=Double.parseDouble(String.valueOf(Amt + ShipAmt));
        txt_amt_final.setText(String.valueOf(GlobalApp.FinalTotal)+" $");
    }

    /**
     * Sends a parameterless GetLive_BankRate SOAP request. It keeps the parsed response in
     * RequestResponseSoap so that onPostExecute, running on the UI thread, can read the rates from
     * it.
     */
    public class GetLive_BankRateProcess extends AsyncTask<String, Void, String> {
        String Results;
        SoapObject Request, RequestResponseSoap;
        String METHOD_NAME = "GetLive_BankRate";
        String NAMESPACE = GlobalApp.NAMESPACE;
        String SOAP_ACTION = NAMESPACE + METHOD_NAME;
        Progressbar_Dialog progressbarDialog;
        Activity activity;

        public GetLive_BankRateProcess(Activity a) {
            this.activity = a;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress dialog opens before the request and is dismissed at the end of
            // onPostExecute on both the success and the failure path.
            progressbarDialog = new Progressbar_Dialog(activity);
            progressbarDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            Request = new SoapObject(NAMESPACE, METHOD_NAME);
            Log.i("URL", "GetLive_BankRate =>" + Request.toString());
            try {

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER10);
                // Sets up the envelope the way .NET web services expect it.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        GlobalApp.URL, GlobalApp.timeout);
                // Blocks on the background thread until the reply arrives or GlobalApp.timeout
                // expires.
                androidHttpTransport.call(SOAP_ACTION, envelope);

                // Get the SoapResult from the envelope body.

                RequestResponseSoap = (SoapObject) envelope.getResponse();
                Results = RequestResponseSoap.toString();
                Log.i("Result", "GetLive_BankRate =>" + Results);


            } catch (SocketTimeoutException e) {
                // Every failure leaves Results empty, and onPostExecute treats an empty result as
                // a time-out.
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
            } catch (Exception ex) {
                Results = "";
            }
            return Results;
        }

        @Override
        protected void onPostExecute(String jsonStr) {
            super.onPostExecute(jsonStr);
            // An empty result shows the global time-out message and leaves the stored rates
            // unchanged.
            if (jsonStr.toString().trim().equals("")) {
                new Ok_Dialog(activity, GlobalApp.Time_Out_Message);
            } else {
                SoapObject InnerSoapObject1, InnerSoapObject;
                // The response is read as Table, then Row; each child of Row is visited and only
                // children named Message supply rates.
                InnerSoapObject = (SoapObject) RequestResponseSoap.getProperty("Table");
                InnerSoapObject = (SoapObject) InnerSoapObject.getProperty("Row");

                for (int i = 0; i < InnerSoapObject.getPropertyCount(); i++) {

                    PropertyInfo pinfo = new PropertyInfo();
                    InnerSoapObject.getPropertyInfo(i, pinfo);
                    String ParamName = pinfo.getName();
                    InnerSoapObject1 = (SoapObject) InnerSoapObject.getProperty(i);

                    if (ParamName.equalsIgnoreCase("Message")) {
                        String Live = InnerSoapObject1.getPrimitivePropertySafelyAsString("LiveRate");
                        // The live rate is reformatted to two decimals, for example "80" becomes
                        // "80.00", while the bank rate is stored exactly as returned.
                        GlobalApp.LiveRate =formatter.format(Double.parseDouble(Live));
                        GlobalApp.BankRate = InnerSoapObject1.getPrimitivePropertySafelyAsString("BankRate");
                    }

                }
            }
            // Runs after either branch, so the dialog closes whether or not rates were read.
            progressbarDialog.dismiss();
        }
    }

}
