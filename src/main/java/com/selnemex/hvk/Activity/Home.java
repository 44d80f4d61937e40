/*
 * Hosts the post-login screens in one frame: onCreate picks the starting fragment once from the
 * intent, and later screens come from the options menu through ShowFragment, which swaps the
 * frame's fragment and records a back-stack entry. The starting fragment is committed without a
 * back-stack entry, while every ShowFragment call adds one, so Back walks back through menu-opened
 * screens before leaving. Logout asks for confirmation, then clears the stored user data, ends the
 * login session and closes the activity.
 */
package com.selnemex.hvk.Activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.selnemex.hvk.Custom.LoginSession;
import com.selnemex.hvk.Fragment.Diamond_Dashboard;
import com.selnemex.hvk.Fragment.Diamond_MyCart;
import com.selnemex.hvk.Fragment.Diamond_MyPurchase;
import com.selnemex.hvk.Fragment.Diamond_QuickSearch;
import com.selnemex.hvk.Fragment.Diamond_RefreshStock;
import com.selnemex.hvk.Fragment.Diamond_Search;
import com.selnemex.hvk.Fragment.Diamond_ViewStone;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Save_UserInfo;
import com.selnemex.hvk.R;

/**
 * The screen after login. It hosts the fragments in R.id.frame_layout and first shows the one the
 * String extra "position" names: "0" Dashboard, "1" Search, "3" My Cart, "4" My Purchase,
 * "5" View Stone. Its options menu opens the screens nothing else opens, and logs out.
 */
public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Only on a fresh start: after recreation the fragment manager restores the shown fragment
        // and its back stack, and replacing here would throw the user's place away.
        if (savedInstanceState == null) {
            // A missing extra gives null, which the literal-first equals calls accept, so null,
            // "2" or any unlisted value lands on the dashboard.
            String position = getIntent().getStringExtra("position");
            Fragment fragment;
            if ("1".equals(position)) {
                fragment = new Diamond_Search();
            } else if ("3".equals(position)) {
                fragment = new Diamond_MyCart();
            } else if ("4".equals(position)) {
                fragment = new Diamond_MyPurchase();
            } else if ("5".equals(position)) {
                fragment = new Diamond_ViewStone();
            } else {
                fragment = new Diamond_Dashboard();
            }
            // The first screen is the root: it has no back-stack entry, so Back leaves Home.
            getFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout, fragment, fragment.getClass().getName())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true so the event stops here.
        switch (item.getItemId()) {
            case R.id.menu_quick_search:
                ShowFragment(new Diamond_QuickSearch());
                return true;
            case R.id.menu_my_purchase:
                ShowFragment(new Diamond_MyPurchase());
                return true;
            case R.id.menu_view_stone:
                ShowFragment(new Diamond_ViewStone());
                return true;
            case R.id.menu_refresh_stock:
                ShowFragment(new Diamond_RefreshStock());
                return true;
            case R.id.menu_logout:
                Logout();
                return true;
        }
        // android.R.id.home and the fragments' own items go on to the fragments.
        return super.onOptionsItemSelected(item);
    }

    // Like the dashboard's buttons: Back undoes the replace.
    public void ShowFragment(Fragment fragment) {
        // The class name serves as both tag and back-stack name; opening the same screen twice
        // stacks two entries under one name, and Back pops them one at a time.
        String name = fragment.getClass().getName();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.frame_layout, fragment, name);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(name);
        // commit is asynchronous: the new fragment is in place only after the main thread runs the
        // transaction.
        ft.commit();
    }

    public void Logout() {
        new AlertDialog.Builder(Home.this)
                .setMessage(GlobalApp.Logout_message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only on Yes; No has a null listener and just closes the dialog.
                        // Stored user data is cleared before the session ends, and finish removes
                        // Home so Back cannot return to it.
                        Save_UserInfo.clear_data();
                        new LoginSession(Home.this).logoutUser();
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
