/*
 * Lets the user email or export a list of stones in one of three ways, through a non-cancelable
 * chooser that the constructor builds and shows itself. Each option button dismisses the chooser
 * and joins stone ids into a comma-separated string. Then, by the IsFrom tag ("Email", "PDF" or
 * "EXCEL"), it opens EmailStone_Dialog or starts an export task. The all-stones and current-page
 * options take every stone in the list. The selected option keeps only ids whose check_state entry
 * is true and shows an Ok_Dialog message when none are. The handlers share LocalStringBuffer and
 * the id string fields, so the selected and current-page handlers swap in a fresh buffer before
 * building.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnemex.hvk.AsyncTask.ExportExcelUpComingStock;
import com.selnemex.hvk.AsyncTask.ExportPDFUpComingStock;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Url_Content;
import com.selnemex.hvk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpComingStock_Dialog {

    /**
     * Check marks keyed by stone id, shared with the caller. Only entries holding true count as
     * selected.
     */
    Map<String, Boolean> check_state;
    Map<Integer, String[]> Array_Map = new HashMap<Integer, String[]>();
    StringBuffer LocalStringBuffer;
    List<Bean> Arr_Stone_List;
    Activity activity;
    TextView dialog_Title, txt_AllSelected, txt_Selected, txt_Cancel, txt_Current_Page;
    AlertDialog dialog;
    Enum_Hvk.Page_Type pageType;
    String SelectedStone, SelectedStone_No;
    String Search_Criteria, FromPage;
    private String From_Page;
    private String IsFrom;
    /**
     * Page number from the caller. CurrentPageStone branches on whether it is 1.
     */
    int pno;

    /**
     * Creating the object is enough to show the chooser. _IsFrom must be non-null because it is
     * compared with equals. A tag other than the three known ones leaves the title as laid out,
     * and each option then builds ids but dispatches nothing.
     */
    public UpComingStock_Dialog(Activity _a, List<Bean> array, Map<String, Boolean> _check_state, int _pno, Enum_Hvk.Page_Type _pageType, String _IsFrom) {

        this.activity = _a;
        this.Arr_Stone_List = array;
        this.check_state = _check_state;
        this.pageType = _pageType;
        this.IsFrom = _IsFrom;
        this.pno = _pno;

        LocalStringBuffer = new StringBuffer();
        LayoutInflater myLayoutInflater = activity.getLayoutInflater();
        View view = myLayoutInflater.inflate(R.layout.dialog_multi_choice, null);


        dialog_Title = view.findViewById(R.id.title);
        txt_AllSelected = view.findViewById(R.id.title_menu_one);
        txt_Selected = view.findViewById(R.id.title_menu_two);
        txt_Current_Page = view.findViewById(R.id.title_menu_current);
        txt_Cancel = view.findViewById(R.id.menu_cancel);

        if (_IsFrom.equals("Email")) {
            dialog_Title.setText("Email");
        } else if (_IsFrom.equals("PDF")) {
            dialog_Title.setText("Download Pdf");
        } else if (_IsFrom.equals("EXCEL")) {
            dialog_Title.setText("Download Excel");
        }


        dialog = new AlertDialog.Builder(activity).create();
        // Not cancelable, so back presses and outside taps are ignored and one of the four buttons
        // must close the dialog.
        dialog.setCancelable(false);


        txt_AllSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Search_Criteria = "";
                if (pageType == Enum_Hvk.Page_Type.Result_Stone_Search) {
                    From_Page = "upcoming";
                }
                // This handler keeps the buffer made in the constructor rather than a new one, so
                // AllStoneList appends to whatever that buffer already holds.
                AllStoneList();
            }
        });


        txt_Selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Search_Criteria = "";
                if (pageType == Enum_Hvk.Page_Type.Result_Stone_Search) {
                    From_Page = "upcoming";
                }
                LocalStringBuffer = new StringBuffer();
                SelectedStone();
            }
        });

        txt_Current_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Search_Criteria = "";
                if (pageType == Enum_Hvk.Page_Type.Result_Stone_Search) {
                    From_Page = "upcoming";
                }
                LocalStringBuffer = new StringBuffer();
                CurrentPageStone();
            }
        });


        txt_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                return;
            }
        });

        dialog.setView(view);
        dialog.show();

    }

    /**
     * Takes every stone in the list regardless of check marks. For ids 7 and 9 the buffer reads
     * ",7,9" before GlobalApp.removeFirstChar produces SelectedStone. With an empty list,
     * SelectedStone keeps its earlier value, which is null the first time.
     */
    private void AllStoneList() {
        for (int i = 0; i < Arr_Stone_List.size(); i++) {
            LocalStringBuffer.append("," + Arr_Stone_List.get(i).getStone_id());
        }
        if (LocalStringBuffer.length() != 0) {
            String SearchCriateria = LocalStringBuffer.toString();
            SelectedStone = GlobalApp.removeFirstChar(SearchCriateria);
        }
        Search_Criteria = "";
        FromPage = "";
        if (pageType == Enum_Hvk.Page_Type.Result_Stone_Search) {
            Search_Criteria = Url_Content.GetSearchCriteria();
            From_Page = "upcoming";
        }

        // From_Page is passed to the email dialog. It is only ever set to "upcoming", for
        // Result_Stone_Search pages, and stays null otherwise. The export tasks get the ids in the
        // first slot, an empty second slot and "1" as the mode.
        if (IsFrom.equals("Email")) {
            new EmailStone_Dialog(activity, SelectedStone,From_Page);

        } else if (IsFrom.equals("PDF")) {

            new ExportPDFUpComingStock(activity).execute(new String[]{SelectedStone,"","1","pdf"});

        } else if (IsFrom.equals("EXCEL")) {
            new ExportExcelUpComingStock(activity).execute(new String[]{SelectedStone,"","1","excel"});
        }
    }

    /**
     * Keeps list order but includes only stones whose id maps to true in check_state. A missing
     * key is skipped by containsKey before the Boolean is unboxed.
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

        if (LocalStringBuffer.length() != 0) {
            String SearchCriateria = LocalStringBuffer.toString();
            SelectedStone_No = GlobalApp.removeFirstChar(SearchCriateria);
            Log.i("TESTER",""+SelectedStone_No);

            // Here the id string is passed on through Search_Criteria. The exports get mode "2",
            // again with the ids in the first slot.
            Search_Criteria = SelectedStone_No;

            if (IsFrom.equals("Email")) {

                new EmailStone_Dialog(activity, Search_Criteria,From_Page);

            } else if (IsFrom.equals("PDF")) {

                new ExportPDFUpComingStock(activity).execute(new String[] {Search_Criteria, "","2" ,"pdf"});

            } else if (IsFrom.equals("EXCEL")) {

                new ExportExcelUpComingStock(activity).execute(new String[]{Search_Criteria, "","2","excel"});
            }

        } else {
            // With nothing checked, a message dialog matching the tag is shown instead of any
            // email or export.
            if (IsFrom.equals("Email")) {
                new Ok_Dialog(activity, GlobalApp.Send_Mail_null);
            } else if (IsFrom.equals("PDF")) {
                new Ok_Dialog(activity, GlobalApp.Download_Pdf);
            } else if (IsFrom.equals("EXCEL")) {
                new Ok_Dialog(activity, GlobalApp.Download_Excel);
            }
        }
    }

    /**
     * Both page-number branches append every stone in the list and differ only in their log tags.
     * The joined string is therefore built the same way as in AllStoneList, but the exports
     * receive it in the second slot with mode "3".
     */
    public void CurrentPageStone() {
        if(pno == 1) {
            for (int i = 0; i < Arr_Stone_List.size(); i++) {
                LocalStringBuffer.append("," + Arr_Stone_List.get(i).getStone_id());
            }
            Log.e("PageNo", String.valueOf(pno));
            if (LocalStringBuffer.length() != 0) {
                String SearchCriateria = LocalStringBuffer.toString();
                SelectedStone = GlobalApp.removeFirstChar(SearchCriateria);
            }
            Log.e("SelectedStonePge", String.valueOf(SelectedStone));
        } else {
            for (int i = 0; i < Arr_Stone_List.size(); i++) {
                LocalStringBuffer.append("," + Arr_Stone_List.get(i).getStone_id());
            }
            Log.e("PageNo1", String.valueOf(pno));
            if (LocalStringBuffer.length() != 0) {
                String SearchCriateria = LocalStringBuffer.toString();
                SelectedStone = GlobalApp.removeFirstChar(SearchCriateria);

            }
            Log.e("SelectedStonePge1", String.valueOf(SelectedStone));
        }
        Search_Criteria = "";
        FromPage = "";
        // Search_Criteria and From_Page are set only for Result_Stone_Search pages. The email
        // dialog below gets From_Page, which is null for any other page type.
        if (pageType == Enum_Hvk.Page_Type.Result_Stone_Search) {
            Search_Criteria = Url_Content.GetSearchCriteria();
            From_Page = "upcoming";
        }


        if (IsFrom.equals("Email")) {

            new EmailStone_Dialog(activity, SelectedStone,From_Page);

        } else if (IsFrom.equals("PDF")) {

            new ExportPDFUpComingStock(activity).execute(new String[]{"",SelectedStone,"3","pdf"});

        } else if (IsFrom.equals("EXCEL")) {
            new ExportExcelUpComingStock(activity).execute(new String[]{"",SelectedStone,"3","excel"});
        }
    }
}
