/*
 * Shows a dashboard of six menu buttons and opens the matching screen when one is tapped.
 * onCreateView swaps the action bar title for a custom view reading "Dashboard", binds the buttons
 * through findViewById, and gives each one a listener. Each listener stores a fragment class in fc
 * and passes it to MenuOnClick. MenuOnClick creates the fragment by reflection and places it in
 * frame_layout, using the class name as both its tag and its back-stack name. If that name is
 * already on the back stack, it returns to that entry instead of adding another.
 */
package com.selnemex.hvk.Fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.hvk.R;

public class Diamond_Dashboard extends Fragment {

    View view;
    LinearLayout btn_Search, btn_MyCart, btn_MyProfile, btn_NonCrtParcel, btn_SavedSearch;
    private LinearLayout btn_RecentSearch;
    //ActionBar
    private TextView actionbar_Title;
    private Fragment fragment = null;
    /**
     * Shared by all six listeners; each click overwrites it just before calling MenuOnClick, so it
     * only holds the last tapped class.
     */
    Class fc = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The casts around this line need the host activity to be an AppCompatActivity with a
        // support action bar.
        View cv = LayoutInflater.from(getActivity()).inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView) cv.findViewById(R.id.txt_title);
        actionbar_Title.setText("Dashboard");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(cv);

        // Must run before the listeners below are set, because the button fields stay null until
        // it fills them.
        findViewById();

        /*
         *
         * OnClick Method For MENU i.e LinearLayout Toggle
         * We Open Individual Fragment For Click Various MENU
         *
         */
        btn_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fc = Diamond_Search.class;
                MenuOnClick(fc);
            }
        });

        //My SAVE Search
        btn_SavedSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fc = Diamond_SavedSearch.class;
                MenuOnClick(fc);
            }
        });


        //My Cart To View Cart Data
        btn_MyCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fc = Diamond_MyCart.class;
                MenuOnClick(fc);
            }
        });

        //My Profile to view Profile Details
        btn_MyProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fc = Diamond_MyProfile.class;
                MenuOnClick(fc);
            }
        });

        //Non Certification Stone
        btn_NonCrtParcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fc = Diamond_NonCertParcel.class;
                MenuOnClick(fc);
            }
        });

        //Recent Search Stone
        btn_RecentSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fc = Diamond_RecentSearch.class;
                MenuOnClick(fc);
            }
        });

        return view;
    }


    //Get Resource id of linear-layout button
    public void findViewById() {
        btn_Search = (LinearLayout) view.findViewById(R.id.btn_Search_diamond);
        btn_MyCart = (LinearLayout) view.findViewById(R.id.btn_my_purchase);
        btn_MyProfile = (LinearLayout) view.findViewById(R.id.btn_my_profile);
        btn_NonCrtParcel = (LinearLayout) view.findViewById(R.id.btn_nocrtparcel);
        btn_RecentSearch = (LinearLayout) view.findViewById(R.id.btn_Recent_Search);
        btn_SavedSearch = (LinearLayout) view.findViewById(R.id.btn_Saved_Search);
    }

    //Common Method for Open Fragment when Click On Button i.e All Six buttons
    public void MenuOnClick(Class FragmentClass) {
        try {
            // newInstance needs a public no-argument constructor; if that fails, the catch blocks
            // below only print the stack trace and the tap does nothing.
            fragment = (Fragment) FragmentClass.newInstance();
            if (fragment != null) {
                String backStateName = fragment.getClass().getName();
                String fragmentTag = backStateName;
                FragmentManager manager = getFragmentManager();
                // With flags 0, every entry above the named one is popped and the named entry
                // stays on top. Example: with a stack of [Search, MyCart], tapping Search pops
                // MyCart, returns true, and skips the transaction.
                boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
                // The tag check also skips the replace when a fragment with this tag is already
                // attached, so repeated taps do not stack copies.
                if (!fragmentPopped && manager.findFragmentByTag(fragmentTag) == null) {
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.frame_layout, fragment, fragmentTag);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    // The back-stack name matches the name popBackStackImmediate looks up above,
                    // which is what makes the return-to-existing behaviour work.
                    ft.addToBackStack(backStateName);
                    ft.commit();
                }
            }
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
