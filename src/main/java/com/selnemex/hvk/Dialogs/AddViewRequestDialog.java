/*
 * Full-screen dialog for sending a view request for stones. It shows seller, company, office hours
 * and customer from Save_UserInfo and asks for a date, a remark and, when the checkbox is ticked,
 * a cabin. Three radio choices build a stone id list from Arr_Stone_List, the selected choice
 * filtered by check_state, into SelectedStone or Search_Criteria as "Stone_ID=" plus the ids. The
 * send button runs Validation, which shows an Ok_Dialog error or opens ConformDialog. It then
 * picks a result dialog by whether Save_UserInfo.Message contains "successfully".
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Home;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Save_UserInfo;
import com.selnemex.hvk.Global.Url_Content;
import com.selnemex.hvk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class AddViewRequestDialog extends Dialog {
    /**
     * Built non-cancelable in onCreate but not shown there; the send button dismisses it.
     */
    AlertDialog dialog;
    TextView txt_SellerName, txt_CompName, txt_OfficeTime, txt_CustomerNmae;
    EditText edt_Cabin, edt_Date, edt_Remark;
    Context context;
    ImageView btn_back;
    Button btn_AddRequest;
    LinearLayout layout_Cabin;
    CheckBox checkBox;
    RadioGroup RG_viewstone;
    RadioButton RB_allstone, RB_selected_stone, RB_current_stone;
    /**
     * Collects ids as ",id" pieces. SelectedStone and CurrentPageStone only append, so their click
     * handlers reset it first.
     */
    StringBuffer LocalStringBuffer;
    String SelectedStone;
    String StoneIdList = "";
    boolean _flag = false;
    /**
     * 1 while the cabin checkbox is ticked, 0 otherwise.
     */
    int choice = 0;
    public static String getTime = "";
    public static String getDate = "";
    String[] cabinList = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
    String SelectedStone_No, Search_Criteria;
    Activity activity;
    String FromPage;
    private String From_Page;
    Enum_Hvk.Page_Type pageType;
    private String IsFrom;
    List<Bean> Arr_Stone_List;
    /**
     * Maps stone id to tick state; only ids mapped to true count as selected.
     */
    Map<String, Boolean> check_state;
    /**
     * Page number that CurrentPageStone compares with 1.
     */
    int pno;

    /**
     * Views are not looked up here; that happens in onCreate.
     */
    public AddViewRequestDialog(Activity activity, List<Bean> Arr_Stone_List, Map<String, Boolean> check_state, int pno, String StoneIdList) {
        super(activity);
        this.activity = activity;
        this.Arr_Stone_List = Arr_Stone_List;
        this.check_state = check_state;
        this.pno = pno;
        this.StoneIdList = StoneIdList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        setContentView(R.layout.activity_viewrequest);

        LocalStringBuffer = new StringBuffer();

        btn_back = findViewById(R.id.btn_back);
        btn_AddRequest = findViewById(R.id.btn_send_request);

        txt_SellerName = findViewById(R.id.txt_seller_name);
        txt_CompName = findViewById(R.id.txt_cmp_name);
        txt_OfficeTime = findViewById(R.id.txt_office_time);
        txt_CustomerNmae = findViewById(R.id.txt_customer_name);

        edt_Cabin = findViewById(R.id.edt_cabin);
        edt_Remark = findViewById(R.id.edt_remark);

        edt_Date = findViewById(R.id.edt_appomaintdate);

        checkBox = findViewById(R.id.chk_select);
        layout_Cabin = findViewById(R.id.lout_cabin);

        RG_viewstone = findViewById(R.id.RG_viewstone);
        RB_allstone = findViewById(R.id.RB_allstone);
        RB_selected_stone = findViewById(R.id.RB_selected_stone);
        RB_current_stone = findViewById(R.id.RB_current_stone);

        // Both helpers get the activity and the field they serve; no reference to them is kept
        // here.
        DateTimePicker_Dialog dateTimePicker_dialog = new DateTimePicker_Dialog(activity, edt_Date);
        CabinSelection cabinSelection = new CabinSelection(activity, edt_Cabin);

        // Today's date as month-day-year; it fills the date field when the checkbox is ticked.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");
        final String Date_Time = df.format(c.getTime());

        txt_SellerName.setText(Save_UserInfo.SELLERNAME);
        txt_CompName.setText(Save_UserInfo.PARTYNAME);
        txt_OfficeTime.setText(Save_UserInfo.OfficeHours);
        txt_CustomerNmae.setText(Save_UserInfo.CustomerName);

        AlertDialog.Builder dialogEngine = new AlertDialog.Builder(activity);
        dialog = dialogEngine.create();
        dialog.setCancelable(false);

        // Unticking hides the cabin row and clears date and cabin, so Validation then finds the
        // date blank.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isChecked()) {
                    choice = 1;
                    layout_Cabin.setVisibility(View.VISIBLE);
                    edt_Date.setText(Date_Time);
                } else {
                    choice = 0;
                    layout_Cabin.setVisibility(View.GONE);
                    edt_Date.setText("");
                    edt_Cabin.setText("");
                }
            }
        });

        // Validation runs first. The result dialog then depends on Save_UserInfo.Message as it
        // stands when Validation returns: text containing "successfully" gets the two-button
        // dialog, anything else the single Ok dialog.
        btn_AddRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Validation();

                if(Save_UserInfo.Message.contains("successfully")){
                    Ok_Dialog_Sucess(activity,Save_UserInfo.Message);
                }else{
                    Ok_Dialog_Exist(activity,Save_UserInfo.Message);
                }

                dialog.dismiss();
            }
        });

        // Takes every stone in Arr_Stone_List, ticked or not.
        RB_allstone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AllStoneList();
            }
        });

        RB_selected_stone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing Search_Criteria and the buffer here matters. SelectedStone only appends
                // and sets Search_Criteria only when something is ticked, so otherwise an earlier
                // choice would carry over.
                Search_Criteria = "";
                if (pageType == Enum_Hvk.Page_Type.Result_Stone_Search) {
                    From_Page = "SearchResult";
                }
                LocalStringBuffer = new StringBuffer();

                SelectedStone();
            }
        });

        RB_current_stone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Search_Criteria = "";
                if (pageType == Enum_Hvk.Page_Type.Result_Stone_Search) {
                    From_Page = "SearchResult";
                }
                // CurrentPageStone appends to the buffer, so it starts empty here.
                LocalStringBuffer = new StringBuffer();
                CurrentPageStone();
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        // Stretches the dialog window to the full width and height of the screen.
        ViewGroup.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    /**
     * Checks the date, then the remark, then the cabin only if the checkbox is ticked. The first
     * blank field shows an Ok_Dialog and stops there. Otherwise ConformDialog gets the trimmed
     * cabin text, which is empty when the box is unticked.
     */
    public void Validation() {
        if (edt_Date.getText().toString().trim().equals(""))
            new Ok_Dialog(activity, "Appointment Date & Time Can't blank.");
        else if (edt_Remark.getText().toString().trim().equals(""))
            new Ok_Dialog(activity, "Remark Can't blank.");
        else {
            String getCabinNo = edt_Cabin.getText().toString().trim();
            if (checkBox.isChecked()) {
                if (edt_Cabin.getText().toString().trim().equals(""))
                    new Ok_Dialog(activity, "Please select Cabin number...");
                else
                    ConformDialog(getCabinNo);
            } else
                ConformDialog(getCabinNo);
        }
    }

    public void ConformDialog(final String CabinNo) {

        // Uses the same "HVK" title bar as the result dialogs. Yes calls
        // GlobalApp.checkInternetConnection with the activity, and No only dismisses.
        LayoutInflater inflater = activity.getLayoutInflater();

        View dialog_view = inflater.inflate(R.layout.dialog_titalbar, null);
        TextView title = dialog_view.findViewById(R.id.dialog_title);
        title.setText("HVK");

        new AlertDialog.Builder(activity).setCustomTitle(dialog_view)
                .setMessage(GlobalApp.ConFormView).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (GlobalApp.checkInternetConnection(activity)) {
                }
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * "Stay On" closes the dialog and backs out of the activity. "Go To View Stone" starts Home
     * with extra "position" set to "5".
     */
    public void Ok_Dialog_Sucess(final Activity activity, String Message) {
        LayoutInflater inflater = activity.getLayoutInflater();

        View dialog_view = inflater.inflate(R.layout.dialog_titalbar, null);
        TextView title = dialog_view.findViewById(R.id.dialog_title);
        title.setText("HVK");

        new AlertDialog.Builder(activity).setCustomTitle(dialog_view)
                .setMessage(Message).setCancelable(false).setPositiveButton("Stay On", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.onBackPressed();
            }
        }).setNegativeButton("Go To View Stone", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(activity, Home.class).putExtra("position", "5"));
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Ok closes the dialog and backs out of the activity, as "Stay On" does.
     */
    public void Ok_Dialog_Exist(final Activity activity, String Message) {
        LayoutInflater inflater = activity.getLayoutInflater();

        View dialog_view = inflater.inflate(R.layout.dialog_titalbar, null);
        TextView title = dialog_view.findViewById(R.id.dialog_title);
        title.setText("HVK");

        new AlertDialog.Builder(activity).setCustomTitle(dialog_view)
                .setMessage(Message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                activity.onBackPressed();
            }
        }).show();

    }

    /**
     * Ids 11 and 12 give ",11,12". That string goes through GlobalApp.removeFirstChar and gets the
     * "Stone_ID=" prefix. An empty list skips this and leaves SelectedStone unchanged.
     */
    private void AllStoneList() {

        LocalStringBuffer = new StringBuffer();
        for (int i = 0; i < Arr_Stone_List.size(); i++) {

            LocalStringBuffer.append("," + Arr_Stone_List.get(i).getStone_id());
        }
        if ((LocalStringBuffer.length() != 0)) {
            String SearchCriateria = LocalStringBuffer.toString();
            SelectedStone = GlobalApp.removeFirstChar(SearchCriateria);
            SelectedStone = "Stone_ID=" + SelectedStone;

        }

        // Search_Criteria is refilled from Url_Content.GetSearchCriteria only when pageType is
        // Result_Stone_Search; From_Page is set to "SearchResult" only then.
        Search_Criteria = "";
        FromPage = "";
        if (pageType == Enum_Hvk.Page_Type.Result_Stone_Search) {

            Search_Criteria = Url_Content.GetSearchCriteria();
            From_Page = "SearchResult";
        }

    }
    /**
     * Appends only ids whose check_state entry is true. containsKey comes first because get on an
     * absent id returns null, and unboxing that in the if would throw. The result goes to
     * Search_Criteria rather than SelectedStone. If nothing is ticked, Search_Criteria keeps what
     * the caller set.
     */
    private void SelectedStone() {

        for (int i = 0; i < Arr_Stone_List.size(); i++) {
            if (check_state.containsKey(Arr_Stone_List.get(i).getStone_id())) {

                if (check_state.get(Arr_Stone_List.get(i).getStone_id())) {

                    LocalStringBuffer.append("," + Arr_Stone_List.get(i).getStone_id());
                    Log.d("Local Stone Id", LocalStringBuffer.toString());


                }
            }
        }
        if ((LocalStringBuffer.length() != 0)) {

            String SearchCriteria = LocalStringBuffer.toString();
            SelectedStone_No = GlobalApp.removeFirstChar(SearchCriteria);
            SelectedStone_No = "Stone_ID=" + SelectedStone_No;
            Log.i("JARVISH", "" + SelectedStone_No);
            Search_Criteria = SelectedStone_No;

        }
    }
    /**
     * Both branches append every id in Arr_Stone_List and set SelectedStone the same way; only
     * their log tags differ. It appends to whatever LocalStringBuffer holds, so the caller clears
     * it first.
     */
    public void CurrentPageStone() {

        if (pno == 1) {

            for (int i = 0; i < Arr_Stone_List.size(); i++) {

                LocalStringBuffer.append("," + Arr_Stone_List.get(i).getStone_id());

            }
            Log.e("PageNo", String.valueOf(pno));


            if ((LocalStringBuffer.length() != 0)) {
                String SearchCriateria = LocalStringBuffer.toString();
                SelectedStone = GlobalApp.removeFirstChar(SearchCriateria);
                SelectedStone = "Stone_ID=" + SelectedStone;

            }
            Log.e("SelectedStonePge", String.valueOf(SelectedStone));

        } else {

            for (int i = 0; i < Arr_Stone_List.size(); i++) {

                LocalStringBuffer.append("," + Arr_Stone_List.get(i).getStone_id());

            }
            Log.e("PageNo1", String.valueOf(pno));


            if ((LocalStringBuffer.length() != 0)) {
                String SearchCriateria = LocalStringBuffer.toString();
                SelectedStone = GlobalApp.removeFirstChar(SearchCriateria);
                SelectedStone = "Stone_ID=" + SelectedStone;
            }
            Log.e("SelectedStonePge1", String.valueOf(SelectedStone));

        }

        // Runs after either branch: the same reset and page-type check as at the end of
        // AllStoneList.
        Search_Criteria = "";
        FromPage = "";
        if (pageType == Enum_Hvk.Page_Type.Result_Stone_Search) {

            Search_Criteria = Url_Content.GetSearchCriteria();
            From_Page = "SearchResult";
        }


    }
}
