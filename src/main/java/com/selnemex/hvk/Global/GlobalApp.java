/*
 * Keeps the app's process-wide state in static fields and offers static helpers that read and
 * write it. The state covers the web-service address and method names, shared lists of Bean rows
 * for results, search parameters and reports, user-facing message strings, and payment figures.
 * Screens share it all, so one screen's write is seen by every other until something clears it.
 * The summary helpers total a list of Bean rows, sometimes only the rows whose stone id maps to
 * true in a selection map, and write formatted totals into the TextViews passed in. The
 * place-order helpers rebuild Arr_PlaceOrderList from copies of rows, and ParamArrayClear resets
 * the search parameter lists and Size together.
 */
package com.selnemex.hvk.Global;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selnemex.hvk.Custom.CustomTypefaceSpan;
import com.selnemex.hvk.Dialogs.Ok_Dialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalApp {

	/**
	 * Public and mutable, so any caller can change it for later readers; nothing in this class
	 * reads it.
	 */
	public static int timeout = 60000;
	public static String IP_ADDRESS = "203.0.113.10";

	public static String DeviceID = "";

	public static String PAGESIZE = "";
	public static String TOTAL_PAGE = "";
	public static String TOTAL_RECORD = "";
	public static boolean Internation_Order_Flag = false;

	public static String Country_Name;
	public static String Country_Code;

	/**
	 * Read once when the class is first loaded. The "hvk.url" system property must be set before
	 * that moment to override the default, and setting it later has no effect unless this field is
	 * reassigned.
	 */
	public static String URL = System.getProperty("hvk.url", "http://apps.diamonds.example/StockWebService/StockWebService.asmx");
	public static String NAMESPACE = "http://tempuri.org/";
	
	// Web service method names
	public static String ClientLogin = "ClientLogin";
	public static String ClientForgetPassword = "ClientForgetPassword";
	public static String SearchDiamond = "SearchDiamond";
	public static String StoneFullDetails = "StoneFullDetail";
	public static String AddToCart = "AddToCart";
	public static String AddToViewRequest = "AddToViewRequest";
	public static String RemoveCart = "RemoveCart";
	public static String ViewCartStone = "ViewCart";
	public static String MyPurchaseList = "MyPurchase";
	public static String MyPurchaseDetails = "MyPurchaseDetail";
	public static String SavedSearch = "GetSavedSearch";
	public static String EmailStoneList = "EmailStonelist";
	public static String ExportExcel = "ExportExcel";
	public static String ExportPdf = "ExportPdf";
	public static String AddSavSearch = "AddUpdateSavedSearch";
	public static String RemoveSavSearch = "RemoveSavedSearch";
	public static String GetParametersList = "GetParameterList";
	public static String QuickSearch = "QuickSearch";
	public static String QuickSearchDetails = "QuickSearchDetail";
	public static String QuickSearchDiamond = "QuickSearchDiamond";
	public static String PlaceOrder = "ConfirmOrder";
	public static String Register = "ClientInsert";
	public static String CountrtList = "GetCountryList";
	public static String GetViewedStoneDetail = "GetViewedStoneDetail";
	public static String GetViewStoneMst = "GetViewStoneMst";
	public static String InquiryRequest = "InquiryRequest";
	public static String GetNewsEventList = "GetNewsEventList";
	public static String AppointmentRequest = "AppointmentRequest";
	public static String ClientChangePassword = "ClientChangePassword";
	public static String ClientDetail = "GetClientDetail";
	public static String ClientUpdate = "ClientUpdate";
	public static String RecentSearch = "GetRecentSearch";
	public static String RemoveRecentSearch = "RemoveRecentSearch";
	public static String UpcomingStock = "GetUpCommingStock";

	// Global Varibales
	public static String Size = "";
	/**
	 * Stays null until Split runs, and is replaced with a fresh array on each Split call.
	 */
	public static String[] Arr_size_list;

	// Arr List
	public static List<Bean> Arr_Result_List = new ArrayList<Bean>();
	public static List<Bean> Arr_Detail_List = new ArrayList<Bean>();
	public static List<Bean> Arr_Cart_List = new ArrayList<Bean>();
	public static List<Bean> Arr_Purchase_List = new ArrayList<Bean>();
	public static List<Bean> Arr_Purchase_Detail_List = new ArrayList<Bean>();
	public static List<Bean> Arr_SavedSearch_List = new ArrayList<Bean>();
	public static List<Bean> Arr_RecentSearch_List = new ArrayList<Bean>();

	// Parameter List - Search Diamond
	public static List<Bean> Arr_Shape_list_dy = new ArrayList<Bean>();
	/**
	 * Cleared along with the other search parameter lists and Size by ParamArrayClear. The lists
	 * are emptied in place, so any code holding a reference to one of them sees it become empty.
	 */
	public static List<Bean> Arr_White_color_list_dy = new ArrayList<Bean>();
	public static List<Bean> Arr_Color_Shade_list_dy = new ArrayList<Bean>();
	public static List<Bean> Arr_Clarity_list_dy = new ArrayList<Bean>();
	public static List<Bean> Arr_Cut_list_dy = new ArrayList<Bean>();
	public static List<Bean> Arr_Polish_list_dy = new ArrayList<Bean>();
	public static List<Bean> Arr_Sym_list_dy = new ArrayList<Bean>();
	public static List<Bean> Arr_Fluor_list_dy = new ArrayList<Bean>();
	public static List<Bean> Arr_Location_list_dy = new ArrayList<Bean>();
	public static List<Bean> Arr_Lab_list_dy = new ArrayList<Bean>();
	public static List<Bean> Arr_Fancy_intensity_dy = new ArrayList<Bean>();
	public static List<Bean> Arr_Fancy_overtone_dy = new ArrayList<Bean>();
	public static List<Bean> Arr_Fancy_color_dy = new ArrayList<Bean>();
	public static List<Bean> Arr_Luster_list_dy = new ArrayList<Bean>();
	public static List<Bean> Arr_HNA_list_dy = new ArrayList<Bean>();
	public static List<Bean> Arr_EyeClean_list_dy = new ArrayList<Bean>();

	// Parameter List - Quick Search
	public static List<Bean> Arr_QuickSearch_Detail = new ArrayList<Bean>();
	public static List<Bean> Arr_QuickSearch_Result = new ArrayList<Bean>();
	public static List<Bean> Arr_CountryList = new ArrayList<Bean>();
	public static List<Bean> Arr_EmployeeList = new ArrayList<Bean>();
	public static List<Bean> Arr_EventList = new ArrayList<Bean>();

	public static List<Bean> Arr_ViewStoneListDetail = new ArrayList<Bean>();
	public static List<Bean> Arr_ViewStoneListMst = new ArrayList<Bean>();
	public static List<Bean> Arr_UpComningList = new ArrayList<Bean>();

	// Place Order List
	public static List<Bean> Arr_PlaceOrderList = new ArrayList<Bean>();

	// Web-Report
	public static List<Bean> Arr_UpdateSalesList = new ArrayList<Bean>();
	public static List<Bean> Arr_DailySalesList = new ArrayList<Bean>();
	public static List<Bean> Arr_ConsignmentIssueList = new ArrayList<Bean>();
	
	public static List<Bean> Arr_LabInfoList = new ArrayList<Bean>();
	public static List<Bean> Arr_NonStockValueList = new ArrayList<Bean>();
	public static List<Bean> Arr_NonStockValueListHold = new ArrayList<Bean>();

	// Static varibale
	public static String Logout_message = "Do you want to logout?";
	public static String Time_Out_Message = "The request time out.";
	public static String network_off_message = "Sorry, connection not found.";
	public static String Add_To_Cart = "Do you want to add selected stone(s) into your cart?";
	public static String Add_To_Cart_Null = "Kindly select stone(s) to add into your cart.";
	public static String Remove_Cart = "Do you want to remove selected stone(s) from your cart?";
	public static String Remove_Cart_Null = "Kindly select stone(s) to remove from your cart.";
	public static String Stone_Empty = "Please select stone(s)";
	public static String EmailEmpty = "Please Enter Email Id.";
	public static String EmailInvalid = "Enter valid email address.";
	public static String Delete_Saved_Search_Msg = "Do you want to delete selected saved search configuration?";
	public static String Delete_RecentSaved_Search_Msg = "Do you want to delete selected  search configuration?";
	public static String EmailSubjectBlank = "Enter subject.";
	public static String Send_Mail_null = "Kindly select stone(s) to send mail.";
	public static String Download_Pdf = "Kindly select stone(s) to Download Pdf.";
	public static String Download_Excel = "Kindly select stone(s) to Download Excel.";
	public static String Share_Null = "Kindly select stone(s) to share.";
	public static String Place_Null = "Kindly select stone(s) to Place Order.";
	public static String View_Null = "Kindly select stone(s) to add View Request.";
	public static String Enter_Search_Name = "Enter Search Name.";
	public static String PlaceOrder_MSG = "Do you want to Place Order selected Stone?";
	public static String ConFormView = "Are you sure you want to send View Request for selected items?";
	public static String image_downloaded_success_message = "Image Downloaded.Do you want to open photo library?";

	public static String RemoveMessage = "";

	public static String LiveRate = "";
	public static String BankRate = "";

	/**
	 * The payment figures below are plain shared values; nothing in this class computes or reads
	 * them.
	 */
	public static double PayableAmtStoreValue = 0;
	public static String PayableAmtFormateValue = "";

	public static double PayableAmt = 0;
	public static double FinalTotal = 0;
	public static double Amount = 0;
	public static String PayAmt = "";
	public static String FinalAmtPay = "";
	public static String ShippingCharge = "";

	// Check box variable
	public static CheckBox chk_TNC;

	// Custom listener for Place Order
	public interface OnTaskPlaceOrder {
		public void onTaskPlaceOrder(String result, String SingleStoneId);
	}

	// Custom listener for save result
	public interface OnTaskSave {
		public void onTaskSave(String result);
	}

	// Custom listener for delete result
	public interface OnTaskDelete {
		public void onTaskDelete(String result);
	}

	// Custom listener for showing result
	public interface OnTaskShowResult {
		public void onTaskShowResult();
	}

	// Custom listener for Refresh Stock
	public interface OnTaskGetRefreshStock {
		public void OnTaskGetRefreshStock();
	}

	// Custom listener for Add to View
	public interface OnTaskAddView {
		public void OnTaskAddView(String result);
	}

	// Interface for GetProfileData
	public interface OnTaskGetProfileData {
		public void onTaskGetProfileData();
	}

	// Interface for UpdateProfileData
	public interface OnTaskUpdateProfileData {
		public void onTaskUpdateProfileData();
	}

	// Interface for country list completion
	public interface OnCountryComplete {
		public void OnCountryComplete();
	}

	// Function For Select Unique Character from String
	public static String deDup(String inputStr) {
		// Splits on commas, keeps the first occurrence of each piece in its original order, then
		// strips the brackets and ", " separators from the set's toString. For example, "a,b,a,c"
		// becomes the set [a, b, c], then "[a,b,c]", then "a,b,c". An empty input gives "[]" and
		// returns "". Pieces are compared exactly, so "b" and " b" both survive, and a null input
		// throws.
		String textString = inputStr;
		List<String> textStringList = Arrays.asList(textString.split(","));
		LinkedHashSet<String> noDupes = new LinkedHashSet<String>(
				textStringList);
		return noDupes.toString().replaceAll(", ", ",")
				.replaceAll("(^\\[|\\]$)", "");
	}

	// Function For Convert dp to px
	public static int dpToPx(int dp) {
		// Uses the system-wide display metrics rather than an activity's, and the int cast
		// truncates. For example, 3 dp at density 1.5 gives 4.5, which becomes 4 px.
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int px = (int) (dp * displayMetrics.density);
		return px;
	}

	// Function For Check Network is Avalable or Not
	public static boolean checkInternetConnection(Context context) {
		// Returns true only when there is an active network that is both available and connected.
		// In any other case it shows the offline message dialog as a side effect.
		ConnectivityManager con_manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean b;
		if (con_manager.getActiveNetworkInfo() != null
				&& con_manager.getActiveNetworkInfo().isAvailable()
				&& con_manager.getActiveNetworkInfo().isConnected())
			b = true;
		else
		{
			// The context must be an Activity on this path; any other Context type makes the cast
			// throw ClassCastException.
			Activity act = (Activity) context;
			new Ok_Dialog(act, GlobalApp.network_off_message);
			b = false;
		}
		return b;
	}

	// FUNCTION FOR GET IPADRESS
	public static String GetIpAddress(Activity activity) {
		String IpAddress = "";
		try {
			// Reads the Wi-Fi interface's IPv4 address and formats the packed int as dotted text.
			// Any exception is logged and leaves the result as an empty string.
			WifiManager wm = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
			String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
			IpAddress = ip;
		} catch (Exception e) {
			Log.i("Problem Receiving IP:- ", "" + e.toString());
		}
		return IpAddress;
	}

	// method For set Font
	public static void applyFontToMenuItem(MenuItem mi, Activity act) {
		// The font is loaded from assets on every call, and a missing asset makes createFromAsset
		// throw.
		Typeface font = Typeface.createFromAsset(act.getAssets(),
				"fonts/Caviar_Dreams_Bold.ttf");
		SpannableString mNewTitle = new SpannableString(mi.getTitle());
		// The span covers the whole title, from 0 to its length, so every character of the menu
		// title takes the custom typeface.
		mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		mi.setTitle(mNewTitle);
	}

	// Function for check valid Email id
	public static boolean isValidEmail(String strEmail) {
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,4})$";
		CharSequence inputStr = strEmail;
		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(inputStr);
		return matcher.matches();
	}

	// Function for check multiple valid Email id
	public static boolean isValidEmailMulti(String mulEmail) {
		String[] email = mulEmail.toString().split("[,]");
		for (int i = 0; i < email.length; i++) {
			if (!isValidEmail(email[i].trim())) {
				return false;
			}
		}
		return true;
	}

	// Fuction for Calculate Summary Stone
	public static void Calculate_Summary(List<Bean> Arr_Result_List, Map<String, Boolean> check_state, TextView txt_tot_pcs, TextView txt_tot_cts, TextView txt_tot_rap,
			TextView txt_tot_disc, TextView txt_tot_price, TextView txt_tot_amt) 
		{
			// Totals only the rows whose stone id maps to true in check_state; rows that are
			// missing from the map or mapped to false are skipped. Every Carat, Website_rate and
			// Live_raparate value must parse as a double, or parseDouble throws.
			double sel_cts = 0, sel_pricepercts = 0, sel_disc = 0, sel_amount = 0, sel_rate = 0, sel_rap = 0, sel_avg_rap = 0;
            int counter = 0;
            DecimalFormat formatter =  (DecimalFormat)NumberFormat.getInstance(Locale.US);
            formatter.applyPattern("#,###.00");
            
        for (int i = 0; i < Arr_Result_List.size(); i++)
        {
                if (check_state.containsKey(Arr_Result_List.get(i).getStone_id()) && check_state.get(Arr_Result_List.get(i).getStone_id()) == true)
                {
                        sel_cts += Double.parseDouble(Arr_Result_List.get(i).getCarat());
                        // Rate and rap are summed weighted by carat, so the averages below are
                        // per-carat weighted averages rather than plain means of the rows.
                        sel_rate += (Double.parseDouble(Arr_Result_List.get(i).getCarat()) * Double.parseDouble(Arr_Result_List.get(i).getWebsite_rate()));
                        sel_rap += (Double.parseDouble(Arr_Result_List.get(i).getCarat()) * Double.parseDouble(Arr_Result_List.get(i).getLive_raparate()));
                        counter = counter + 1;
                }
        }
        
        // Guards the division when nothing is selected, so the per-carat values stay 0. Worked
        // example: a 1.0 ct stone at rate 5000 and rap 6000 plus a 0.5 ct stone at rate 4000 and
        // rap 5000 give sel_cts 1.5, sel_rate 7000 and sel_rap 8500. That yields a price per carat
        // of 4666.67 and an average rap of 5666.67.
        if (sel_cts != 0)
        {
        	sel_pricepercts = (sel_rate / sel_cts);
            sel_avg_rap=(sel_rap / sel_cts);
        }
        
        // Price per carat times carats equals sel_rate again; in the example that is 7000.
        sel_amount = (sel_pricepercts * sel_cts);
        
        if(sel_rap != 0)
        {
             // Expresses the weighted rate as a percentage off rap, where a negative value means
             // below rap. In the example, 7000/8500*100-100 = -17.65.
             sel_disc = (((sel_rate / sel_rap)*100)-100);
        }      
        
        // NaN can only reach this point if a parsed input string was itself "NaN"; these checks
        // turn such results into 0 before display.
        if (Double.isNaN(sel_cts)){ sel_cts= 0; }
        if (Double.isNaN(sel_avg_rap)){ sel_avg_rap= 0; }
        if (Double.isNaN(sel_pricepercts)){ sel_pricepercts= 0; }
        if (Double.isNaN(sel_amount)){ sel_amount = 0; }
        if (Double.isNaN(sel_disc)){ sel_disc= 0; }
        
        
        txt_tot_pcs.setText(String.valueOf(counter));
        // String.format uses the device's default locale, while the formatter is fixed to US, so
        // carats and discount may show a different decimal separator than the money fields.
        txt_tot_cts.setText(String.format("%.2f", sel_cts));
        
        // Under the "#,###.00" pattern a zero formats as ".00" with no leading digit, so the
        // empty-selection case is written as "0.00" explicitly. A nonzero value such as 7000
        // formats as "7,000.00".
        txt_tot_rap.setText(counter == 0 ? "0.00" : formatter.format(sel_avg_rap));
        txt_tot_disc.setText(String.format("%.2f", sel_disc));
        txt_tot_price.setText(counter == 0 ? "0.00" : formatter.format(sel_pricepercts));
        txt_tot_amt.setText(counter == 0 ? "0.00" : formatter.format(sel_amount));

	}
	
	//Function for get Selected Stone Id
	public static String Selected_Stone(Activity act, List<Bean> Arr_Selected_Stone, Map<String, Boolean> selcted_check) {
		// Builds the selected ids as comma-separated text, in the order of the list rather than
		// the map. Ids that appear only in the map are ignored, and the method returns "" when
		// nothing is selected.
		String Selected_Stone = "";
		StringBuffer localStringBuffer = new StringBuffer();
		for (int i = 0; i < Arr_Selected_Stone.size(); i++) 
		{
			if (selcted_check.containsKey(Arr_Selected_Stone.get(i).getStone_id()) && selcted_check.get(Arr_Selected_Stone.get(i).getStone_id()) == true) {
				// Each id is prefixed with a comma, giving ",id1,id2", so the leading comma is
				// removed below.
				localStringBuffer.append("," + Arr_Selected_Stone.get(i).getStone_id());
			}
		}
		
		// This check keeps removeFirstChar from being called on an empty string, where
		// substring(1) would throw.
		if (localStringBuffer.length() != 0) 
		{
			Selected_Stone = removeFirstChar(localStringBuffer.toString().trim());
		}
		return Selected_Stone;
	}

	// Function For Remove First Character
	public static String removeFirstChar(String s) {
		// Throws StringIndexOutOfBoundsException on an empty string.
		return s.substring(1);
	}

	// Function For Remove Character
	public static String removeChar(String s, int Len) {
		// Len must be between 0 and the string's length, or substring throws.
		return s.substring(Len);
	}

	// Function For Split String
	public static void Split() {
		try {
			// Fills Arr_size_list from the comma-separated Size. A null Size throws here, and the
			// exception is caught and logged below, which leaves the previous array in place.
			Arr_size_list = Size.split(",");

			for (int i = 0; i < Arr_size_list.length; i++) {
				if (Arr_size_list[i].equals("5CTS+")) {
					System.out.println(Arr_size_list[i]);
					String s = Arr_size_list[i];
					System.out.println(s.substring(0, 1));
				}
			}
		} catch (Exception e) {
			Log.d("Error", e.toString());
		}
	}

	// Converts a date from MM/dd/yyyy to dd-MM-yyyy
	public static String ChangeDatepickerFormat(String dateStr)
	{
	    // Both formats use the default locale and lenient parsing, so an out-of-range month or day
	    // rolls over instead of failing.
	    SimpleDateFormat postFormater = new SimpleDateFormat("MM/dd/yyyy");
	    Date dateObj = null;
	    try {
	        // On unparseable input the stack trace is printed and dateObj stays null, so the
	        // format call below throws NullPointerException.
	        dateObj = postFormater.parse(dateStr);
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }           
	    SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy");
	    String newDateStr = curFormater.format(dateObj);
	    Log.i("test", newDateStr);
	    return newDateStr;
	}

	// Function For Clear Search Parameter
	public static void ParamArrayClear() {
		Arr_Shape_list_dy.clear();
		Arr_White_color_list_dy.clear();
		Arr_Color_Shade_list_dy.clear();
		Arr_Clarity_list_dy.clear();
		Arr_Cut_list_dy.clear();
		Arr_Polish_list_dy.clear();
		Arr_Sym_list_dy.clear();
		Arr_Fluor_list_dy.clear();
		Arr_Location_list_dy.clear();
		Arr_Lab_list_dy.clear();
		Arr_Fancy_intensity_dy.clear();
		Arr_Fancy_overtone_dy.clear();
		Arr_Fancy_color_dy.clear();
		Arr_Luster_list_dy.clear();
		Arr_HNA_list_dy.clear();
		Arr_EyeClean_list_dy.clear();

		// Size is reset along with the lists, so the next Split starts from an empty size
		// selection.
		Size = "";
	}
	
	// Function for Add Selected Stone for Place Order
		public static void AddStonePlaceOrder(List<Bean> Arr_Result_List, Map<String, Boolean> check_state) 
		{
			// The list is cleared first, so the order list holds only the stones selected in this
			// call and never accumulates across calls.
			Arr_PlaceOrderList.clear();
			for (int i = 0; i < Arr_Result_List.size(); i++) 
			{
				if (check_state.containsKey(Arr_Result_List.get(i).getStone_id()) && check_state.get(Arr_Result_List.get(i).getStone_id()) == true) 
				{
					// Each selected row is copied field by field into a new Bean, so later setter
					// calls on the order copies leave the source rows untouched. Any Bean field
					// not listed here keeps its default value in the copy.
					Bean List1 = new Bean();
					List1.setRNO(Arr_Result_List.get(i).getRNO());
					List1.setStone_id(Arr_Result_List.get(i).getStone_id());
					List1.setStone_no(Arr_Result_List.get(i).getStone_no());
					List1.setLocation_code(Arr_Result_List.get(i).getLocation_code());
					List1.setShape_id(Arr_Result_List.get(i).getShape_id());
					List1.setShape_code(Arr_Result_List.get(i).getShape_code());
					List1.setCarat(Arr_Result_List.get(i).getCarat());
					List1.setColor_code(Arr_Result_List.get(i).getColor_code());
					List1.setClarity_code(Arr_Result_List.get(i).getClarity_code());
					List1.setCut_code(Arr_Result_List.get(i).getCut_code());
					List1.setPolish_code(Arr_Result_List.get(i).getPolish_code());
					List1.setSymmetry_code(Arr_Result_List.get(i).getSymmetry_code());
					List1.setFluorescenceintensity_code(Arr_Result_List.get(i).getFluorescenceintensity_code());
					List1.setLaboratory_code(Arr_Result_List.get(i).getLaboratory_code());
					List1.setCost_discount(Arr_Result_List.get(i).getCost_discount());
					List1.setCost_raparate(Arr_Result_List.get(i).getCost_raparate());
					List1.setCost_rate(Arr_Result_List.get(i).getCost_rate());
					List1.setCost_amount(Arr_Result_List.get(i).getCost_amount());
					List1.setLive_raparate(Arr_Result_List.get(i).getLive_raparate());
					List1.setWebsite_discount(Arr_Result_List.get(i).getWebsite_discount());
					List1.setWebsite_rate(Arr_Result_List.get(i).getWebsite_rate());
					List1.setWebsite_amount(Arr_Result_List.get(i).getWebsite_amount());
					List1.setTotal_depthper(Arr_Result_List.get(i).getTotal_depthper());
					List1.setTable_diameterper(Arr_Result_List.get(i).getTable_diameterper());
					List1.setLab_report_no(Arr_Result_List.get(i).getLab_report_no());
					List1.setWeb_status(Arr_Result_List.get(i).getWeb_status());
					List1.setImage_exist(Arr_Result_List.get(i).getImage_exist());
					List1.setCertificate_exist(Arr_Result_List.get(i).getCertificate_exist());
					List1.setVideo_exist(Arr_Result_List.get(i).getVideo_exist());
					List1.setMeasurements(Arr_Result_List.get(i).getMeasurements());
					List1.setVERIFY_CERT_URL(Arr_Result_List.get(i).getVERIFY_CERT_URL());
					List1.setSHARE_ALL_IMAGE_URL(Arr_Result_List.get(i).getSHARE_ALL_IMAGE_URL());
					List1.setSHARE_CERTIFICATE_URL(Arr_Result_List.get(i).getSHARE_CERTIFICATE_URL());
					List1.setSHARE_VIDEO_URL(Arr_Result_List.get(i).getSHARE_VIDEO_URL());
					List1.setSHARE_DETAIL_URL(Arr_Result_List.get(i).getSHARE_DETAIL_URL());
					List1.setIMAGE_A_URL(Arr_Result_List.get(i).getIMAGE_A_URL());
					List1.setIMAGE_B_URL(Arr_Result_List.get(i).getIMAGE_B_URL());
					List1.setIMAGE_H_URL(Arr_Result_List.get(i).getIMAGE_H_URL());
					List1.setIMAGE_W_URL(Arr_Result_List.get(i).getIMAGE_W_URL());
					List1.setVIDEO_URL(Arr_Result_List.get(i).getVIDEO_URL());
					List1.setCERTIFICATE_URL(Arr_Result_List.get(i).getCERTIFICATE_URL());
					List1.setEye_Clean(Arr_Result_List.get(i).getEye_Clean());
					List1.setShade_Code(Arr_Result_List.get(i).getShade_Code());
					List1.setOfferDiscount(Arr_Result_List.get(i).getOfferDiscount());
					List1.setMilkeycode(Arr_Result_List.get(i).getMilkeycode());
					List1.setBlackInclusion(Arr_Result_List.get(i).getBlackInclusion());
					List1.setRatio(Arr_Result_List.get(i).getRatio());

					Arr_PlaceOrderList.add(List1);
				}
			}
		}
		
		// Fuction for Calculate Summary Stone
		public static void Calculate_Summary(List<Bean> Arr_Result_List, TextView txt_tot_pcs, TextView txt_tot_cts, TextView txt_tot_disc, TextView txt_tot_price,
					TextView txt_tot_amt) 
		{
			// Same arithmetic as the selection-based overload, but every row in the list is
			// counted, with no selection map. The discount gets a "%" suffix and the money fields
			// get a " $" suffix, and no average rap field is written.
			double sel_cts = 0, sel_pricepercts = 0, sel_disc = 0, sel_amount = 0,  sel_rate = 0, sel_rap = 0, sel_avg_rap = 0;
            int counter = 0;
            DecimalFormat formatter =  (DecimalFormat)NumberFormat.getInstance(Locale.US);
            formatter.applyPattern("#,###.00");
            
        for (int i = 0; i < Arr_Result_List.size(); i++)
        {
                sel_cts += Double.parseDouble(Arr_Result_List.get(i).getCarat());
                sel_rate += (Double.parseDouble(Arr_Result_List.get(i).getCarat()) * Double.parseDouble(Arr_Result_List.get(i).getWebsite_rate()));
                sel_rap += (Double.parseDouble(Arr_Result_List.get(i).getCarat()) * Double.parseDouble(Arr_Result_List.get(i).getLive_raparate()));
                counter = counter + 1;
        }
        
        if (sel_cts != 0)
        {
        	sel_pricepercts = (sel_rate / sel_cts);
            sel_avg_rap=(sel_rap / sel_cts);
            
        }
        
        sel_amount = (sel_pricepercts * sel_cts);
        
        if(sel_rap != 0)
        {
             sel_disc = (((sel_rate / sel_rap)*100)-100);
        }      
        
        if (Double.isNaN(sel_cts)){ sel_cts= 0; }
        if (Double.isNaN(sel_avg_rap)){ sel_avg_rap= 0; }
        if (Double.isNaN(sel_pricepercts)){ sel_pricepercts= 0; }
        if (Double.isNaN(sel_amount)){ sel_amount = 0; }
        if (Double.isNaN(sel_disc)){ sel_disc= 0; }
        
        
        txt_tot_pcs.setText(String.valueOf(counter));
        txt_tot_cts.setText(String.format("%.2f", sel_cts));
       
        txt_tot_disc.setText(String.format("%.2f", sel_disc)+"%");
        // The explicit "0.00 $" avoids the ".00" that the pattern gives for zero, as in the other
        // overload.
        txt_tot_price.setText(counter == 0 ? "0.00 $" : formatter.format(sel_pricepercts)+" $");
        txt_tot_amt.setText(counter == 0 ? "0.00 $" : formatter.format(sel_amount)+" $");

	}
		
		// Function for Add all Stones for Place Order
				public static void AddStonePlaceOrderDD(List<Bean> Arr_Result_List) 
				{
					// Same copy as AddStonePlaceOrder, but every row of the list is taken, again
					// replacing the previous order list.
					Arr_PlaceOrderList.clear();
					for (int i = 0; i < Arr_Result_List.size(); i++) 
					{
							Bean List1 = new Bean();
							List1.setRNO(Arr_Result_List.get(i).getRNO());
							List1.setStone_id(Arr_Result_List.get(i).getStone_id());
							List1.setStone_no(Arr_Result_List.get(i).getStone_no());
							List1.setLocation_code(Arr_Result_List.get(i).getLocation_code());
							List1.setShape_id(Arr_Result_List.get(i).getShape_id());
							List1.setShape_code(Arr_Result_List.get(i).getShape_code());
							List1.setCarat(Arr_Result_List.get(i).getCarat());
							List1.setColor_code(Arr_Result_List.get(i).getColor_code());
							List1.setClarity_code(Arr_Result_List.get(i).getClarity_code());
							List1.setCut_code(Arr_Result_List.get(i).getCut_code());
							List1.setPolish_code(Arr_Result_List.get(i).getPolish_code());
							List1.setSymmetry_code(Arr_Result_List.get(i).getSymmetry_code());
							List1.setFluorescenceintensity_code(Arr_Result_List.get(i).getFluorescenceintensity_code());
							List1.setLaboratory_code(Arr_Result_List.get(i).getLaboratory_code());
							List1.setCost_discount(Arr_Result_List.get(i).getCost_discount());
							List1.setCost_raparate(Arr_Result_List.get(i).getCost_raparate());
							List1.setCost_rate(Arr_Result_List.get(i).getCost_rate());
							List1.setCost_amount(Arr_Result_List.get(i).getCost_amount());
							List1.setLive_raparate(Arr_Result_List.get(i).getLive_raparate());
							List1.setWebsite_discount(Arr_Result_List.get(i).getWebsite_discount());
							List1.setWebsite_rate(Arr_Result_List.get(i).getWebsite_rate());
							List1.setWebsite_amount(Arr_Result_List.get(i).getWebsite_amount());
							List1.setTotal_depthper(Arr_Result_List.get(i).getTotal_depthper());
							List1.setTable_diameterper(Arr_Result_List.get(i).getTable_diameterper());
							List1.setLab_report_no(Arr_Result_List.get(i).getLab_report_no());
							List1.setWeb_status(Arr_Result_List.get(i).getWeb_status());
							List1.setImage_exist(Arr_Result_List.get(i).getImage_exist());
							List1.setCertificate_exist(Arr_Result_List.get(i).getCertificate_exist());
							List1.setVideo_exist(Arr_Result_List.get(i).getVideo_exist());
							List1.setMeasurements(Arr_Result_List.get(i).getMeasurements());
							List1.setVERIFY_CERT_URL(Arr_Result_List.get(i).getVERIFY_CERT_URL());
							List1.setSHARE_ALL_IMAGE_URL(Arr_Result_List.get(i).getSHARE_ALL_IMAGE_URL());
							List1.setSHARE_CERTIFICATE_URL(Arr_Result_List.get(i).getSHARE_CERTIFICATE_URL());
							List1.setSHARE_VIDEO_URL(Arr_Result_List.get(i).getSHARE_VIDEO_URL());
							List1.setSHARE_DETAIL_URL(Arr_Result_List.get(i).getSHARE_DETAIL_URL());
							List1.setIMAGE_A_URL(Arr_Result_List.get(i).getIMAGE_A_URL());
							List1.setIMAGE_B_URL(Arr_Result_List.get(i).getIMAGE_B_URL());
							List1.setIMAGE_H_URL(Arr_Result_List.get(i).getIMAGE_H_URL());
							List1.setIMAGE_W_URL(Arr_Result_List.get(i).getIMAGE_W_URL());
							List1.setVIDEO_URL(Arr_Result_List.get(i).getVIDEO_URL());
							List1.setCERTIFICATE_URL(Arr_Result_List.get(i).getCERTIFICATE_URL());
							List1.setEye_Clean(Arr_Result_List.get(i).getEye_Clean());
							List1.setShade_Code(Arr_Result_List.get(i).getShade_Code());
							List1.setOfferDiscount(Arr_Result_List.get(i).getOfferDiscount());
							List1.setMilkeycode(Arr_Result_List.get(i).getMilkeycode());
							List1.setBlackInclusion(Arr_Result_List.get(i).getBlackInclusion());
							List1.setRatio(Arr_Result_List.get(i).getRatio());

							Arr_PlaceOrderList.add(List1);
					
					}
				}
			
				// Fuction for Calculate DailySales Stone
					public static void DailySales_Calculate(List<Bean> Arr_Result_List, TextView txt_tot_pcs, TextView txt_tot_cts, TextView txt_tot_amt) 
					{
						// Sums the daily piece, carat and amount strings across all rows, and each
						// value must parse as a double.
						double sel_cts = 0, sel_pcs = 0, sel_amount = 0;
						int counter = 0;
						DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
			            formatter.applyPattern("#,###.00");
			            
			            if (Double.isNaN(sel_cts)) 
			            {
							sel_cts = 0;
						}
						
				        for (int i = 0; i < Arr_Result_List.size(); i++)
				        {
				        	sel_pcs += Double.parseDouble(Arr_Result_List.get(i).getPcsDaily());
				        	sel_cts += Double.parseDouble(Arr_Result_List.get(i).getCtsDaily());
				        	sel_amount += Double.parseDouble(Arr_Result_List.get(i).getAmountDaily());
				            counter = counter + 1;
				        }
				        
				        // Pieces are summed as doubles and printed with "%.0f", so the total is
				        // rounded to a whole number. For example, "3" and "2" print as "5".
				        txt_tot_pcs.setText(String.format("%.0f", sel_pcs));
				        txt_tot_cts.setText(String.format("%.2f", sel_cts));
				        // An empty list prints "0.00" rather than the pattern's ".00".
				        txt_tot_amt.setText(counter == 0 ? "0.00" : formatter.format(sel_amount));
					}
					
				// Fuction for Calculate Consignment Stone
					public static void Consignment_Calculate(List<Bean> Arr_Result_List, TextView txt_issue_pcs, TextView txt_issue_cts, TextView txt_issue_amt, 
							TextView txt_return_pcs, TextView txt_return_cts, TextView txt_return_amt, TextView txt_final_return_pcs, TextView txt_final_return_cts,
							TextView txt_final_return_amt) 
					{
						// Keeps three independent sets of totals (issue, return and final return),
						// each summing pieces, carats and amount over every row. Any unparseable
						// value throws and leaves all nine fields unchanged, because the texts are
						// only set after the loop finishes.
						double  issue_cts = 0, issue_amount = 0, issue_pcs = 0;
						double   return_cts = 0, return_amount = 0, return_pcs = 0;
						double  finalreturn_cts = 0, finalreturn_amount = 0, finalreturn_pcs = 0;
						int counter = 0;
						DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
			            formatter.applyPattern("#,###.00");
			            
			            if (Double.isNaN(issue_cts)) 
			            {
							issue_cts = 0;
						}
			            if (Double.isNaN(return_cts)) 
			            {
							return_cts = 0;
						}
			            if (Double.isNaN(finalreturn_cts)) 
			            {
							finalreturn_cts = 0;
						}
						
				        for (int i = 0; i < Arr_Result_List.size(); i++)
				        {
				        	issue_pcs += Double.parseDouble(Arr_Result_List.get(i).getIssuePcsCon());
				        	issue_cts += Double.parseDouble(Arr_Result_List.get(i).getIssueCtsCon());
				        	issue_amount += Double.parseDouble(Arr_Result_List.get(i).getIssueAmountCon());
				        	
				        	return_pcs += Double.parseDouble(Arr_Result_List.get(i).getReturnPcsCon());
				        	return_cts += Double.parseDouble(Arr_Result_List.get(i).getReturnCtsCon());
				        	return_amount += Double.parseDouble(Arr_Result_List.get(i).getReturnAmountCon());
				        	
				        	finalreturn_pcs += Double.parseDouble(Arr_Result_List.get(i).getFinalReturnPcsCon());
				        	finalreturn_cts+= Double.parseDouble(Arr_Result_List.get(i).getFinalReturnCtsCon());
				        	finalreturn_amount += Double.parseDouble(Arr_Result_List.get(i).getFinalReturnAmountCon());
				            
				            counter = counter + 1;
				        }
				        
				        // Each group is formatted the same way: pieces rounded to a whole number,
				        // carats to two decimals in the default locale, and amounts with US
				        // grouping, or "0.00" when the list is empty.
				        txt_issue_pcs.setText(String.format("%.0f", issue_pcs));
				        txt_issue_cts.setText(String.format("%.2f", issue_cts));
				        txt_issue_amt.setText(counter == 0 ? "0.00" : formatter.format(issue_amount));
				        
				        txt_return_pcs.setText(String.format("%.0f", return_pcs));
				        txt_return_cts.setText(String.format("%.2f", return_cts));
				        txt_return_amt.setText(counter == 0 ? "0.00" : formatter.format(return_amount));
				        
				        txt_final_return_pcs.setText(String.format("%.0f", finalreturn_pcs));
				        txt_final_return_cts.setText(String.format("%.2f", finalreturn_cts));
				        txt_final_return_amt.setText(counter == 0 ? "0.00" : formatter.format(finalreturn_amount));
					}		
}
