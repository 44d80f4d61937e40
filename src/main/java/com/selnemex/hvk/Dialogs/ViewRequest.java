/*
 * Shows a non-cancelable chooser, built in the constructor, that turns stones into a comma-joined
 * id string and opens the AddViewRequest screen with it under the "StoneList" extra. The
 * all-stones and current-page options take every stone in the list. The selected option takes only
 * stones checked true in check_state and shows an Ok_Dialog message when none are. Each handler
 * swaps in a fresh LocalStringBuffer before its helper runs. The helpers leave their result in
 * SelectedStone_No, which the all-stones and current-page listeners read once the helper returns.
 * The selected helper starts the screen itself.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnemex.hvk.Activity.AddViewRequest;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewRequest {

    /**
     * Starts as an empty map, but the constructor replaces it with the caller's map.
     */
    Map<String, Boolean> check_state = new HashMap<String, Boolean>();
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
    int pno;

    /**
     * The SelectedStone argument only seeds the field. Each helper overwrites it whenever it has
     * ids to join.
     */
    public ViewRequest(Activity _a, List<Bean> array, Map<String, Boolean> _check_state, int _pno, String SelectedStone) {

        this.activity = _a;
        this.Arr_Stone_List = array;
        this.check_state = _check_state;
        this.SelectedStone = SelectedStone;
        this.pno = _pno;

        LocalStringBuffer = new StringBuffer();
        LayoutInflater myLayoutInflater = activity.getLayoutInflater();
        View view = myLayoutInflater.inflate(R.layout.dialog_multi_choice, null);

        dialog_Title = view.findViewById(R.id.title);
        txt_AllSelected = view.findViewById(R.id.title_menu_one);
        txt_Selected = view.findViewById(R.id.title_menu_two);
        txt_Current_Page = view.findViewById(R.id.title_menu_current);
        txt_Cancel = view.findViewById(R.id.menu_cancel);
        dialog_Title.setText("AddViewRequest");
        dialog = new AlertDialog.Builder(activity).create();
        // Not cancelable, so only the four buttons can close the chooser.
        dialog.setCancelable(false);

        txt_AllSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                LocalStringBuffer = new StringBuffer();
                AllStoneList();
                Log.e("StoneAll", String.valueOf(SelectedStone_No));
                // SelectedStone_No is read after AllStoneList returns. With an empty list it keeps
                // its earlier value, which is null the first time, and that value is what the
                // extra carries.
                Intent in = new Intent(activity, AddViewRequest.class);
                in.putExtra("StoneList", SelectedStone_No);
                activity.startActivity(in);
            }
        });


        txt_Selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalStringBuffer = new StringBuffer();
                SelectedStone();
            }
        });

        txt_Current_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Search_Criteria = "";
                LocalStringBuffer = new StringBuffer();
                CurrentPageStone();
                Log.e("StoneCurrent", String.valueOf(SelectedStone_No));
                // The extra carries whatever CurrentPageStone left in SelectedStone_No. If the
                // list was empty, that is the earlier value.
                Intent in = new Intent(activity, AddViewRequest.class);
                in.putExtra("StoneList", SelectedStone_No);
                activity.startActivity(in);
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
     * Joins every stone id in list order, giving ",7,9" for ids 7 and 9 before
     * GlobalApp.removeFirstChar. The result is copied into both SelectedStone and
     * SelectedStone_No, and the loop also logs each id.
     */
    private void AllStoneList() {

        for (int i = 0; i < Arr_Stone_List.size(); i++) {
            LocalStringBuffer.append("," + Arr_Stone_List.get(i).getStone_id());
            Log.e("Stone id", Arr_Stone_List.get(i).getStone_id());
        }
        if (LocalStringBuffer.length() != 0) {
            String SearchCriateria = LocalStringBuffer.toString();
            SelectedStone = GlobalApp.removeFirstChar(SearchCriateria);
            SelectedStone_No = SelectedStone;
            Log.i("Stone id_pass", SelectedStone_No);
        }
    }

    /**
     * Joins only ids whose check_state entry exists and is true. Unlike the other helpers, this
     * one starts AddViewRequest itself, so its listener does not.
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
            SelectedStone = GlobalApp.removeFirstChar(SearchCriateria);
            SelectedStone_No = SelectedStone;
            Intent in = new Intent(activity, AddViewRequest.class);
            in.putExtra("StoneList", SelectedStone_No);
            activity.startActivity(in);

        } else {
            // With no checked stone, the View_Null message is shown and no screen is opened.
            new Ok_Dialog(activity, GlobalApp.View_Null);
        }

    }

    /**
     * Both page-number branches join every stone in the list the same way and differ only in their
     * log tags. Nothing is dispatched here, because the listener opens the screen afterwards.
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
                SelectedStone_No = SelectedStone;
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
                SelectedStone_No = SelectedStone;
            }
            Log.e("SelectedStonePge1", String.valueOf(SelectedStone_No));
        }

    }
}
