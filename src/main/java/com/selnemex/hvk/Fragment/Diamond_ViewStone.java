/*
 * Shows one page of stone results: onCreateView sets the action bar title, enables the options
 * menu and, when online, clears the shared GlobalApp.Arr_ViewStoneListMst and runs ViewStoneMst
 * with the page number as text. onTaskShowResult then rebinds a fresh adapter to the whole shared
 * list and keeps the scroll position for pages after the first.
 */
package com.selnemex.hvk.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.hvk.Adapter.ViewStone_Adapter;
import com.selnemex.hvk.AsyncTask.ViewStoneMst;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

public class Diamond_ViewStone extends Fragment implements GlobalApp.OnTaskShowResult {

    public ViewStone_Adapter viewStoneAdapter;
    public TextView actionbar_Title;
    public TextView SubTitle;
    public View view;
    public ListView Result_List;
    /**
     * Page number sent to ViewStoneMst as a string, so page 1 is sent as "1"; no method here
     * changes it.
     */
    public int pno = 1;
    public int preLast = 0;
    /**
     * The first visible row, remembered so that rebinding the list does not jump back to the top.
     */
    public int currentPosition;
    public int pos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_view_stone, container, false);
        ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater layoutInflater = LayoutInflater.from(this.getActivity());
        View customeView = layoutInflater.inflate(R.layout.custom_actionbar, null, false);

        actionbar_Title = (TextView) customeView.findViewById(R.id.txt_title);
        // Its text is never set here; it is only hidden when a load returns no rows.
        SubTitle = (TextView) customeView.findViewById(R.id.txt_sub_title);
        actionbar_Title.setText("View Stone");
        ((AppCompatActivity) this.getActivity()).getSupportActionBar().setCustomView(customeView);
        // Without this call onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);
        findViewById();
        if (GlobalApp.checkInternetConnection(this.getActivity())) {
            GlobalApp.Arr_ViewStoneListMst.clear();
            new ViewStoneMst(this.getActivity(), this).execute(pno + "");

        }

        return view;
    }

    @Override
    public void onTaskShowResult() {
        if (GlobalApp.Arr_ViewStoneListMst.size() != 0) {
            // Page 1 starts at the top; later pages capture the first visible row before the
            // adapter is replaced.
            if (pno == 1){
                currentPosition = 0;
                pos = 0;
            }else{
                currentPosition = Result_List.getFirstVisiblePosition();

            }

            viewStoneAdapter = new ViewStone_Adapter(this.getActivity(), GlobalApp.Arr_ViewStoneListMst);
            Result_List.setAdapter(viewStoneAdapter);
            // A top offset of 0 puts that row flush with the list's top edge; for example, if row
            // 12 was first visible, the list shows row 12 first again.
            Result_List.setSelectionFromTop(currentPosition,0);

        } else {
            // On an empty result the old adapter, if any, stays bound and only the subtitle is
            // hidden.
            SubTitle.setVisibility(View.GONE);
        }
    }

    public void findViewById() {
        Result_List = (ListView) view.findViewById(R.id.listview_result);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the activity's inflater instead of the one passed in, and hands that same inflater
        // to super.
        MenuInflater lmenuInflater = getActivity().getMenuInflater();
        lmenuInflater.inflate(R.menu.menu_view_stone_detali, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            // Each item is restyled with the app font after inflation.
            GlobalApp.applyFontToMenuItem(mi, getActivity());
        }
        super.onCreateOptionsMenu(menu, lmenuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow acts like the back button, handing control to the activity.
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
