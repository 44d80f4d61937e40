/*
 * Robolectric tests of the app's entry screens: the launcher must show the login form, Home must
 * host the fragment named by its "position" extra, and a login followed by a confirmed logout must
 * empty the static Save_UserInfo.Token, start Login and finish Home. Each step goes through
 * AppHarness helpers, and idle() is called after every action before anything is asserted.
 */
package com.selnemex.hvk;

import android.app.Fragment;
import android.content.Intent;
import android.view.MenuItem;

import com.selnemex.hvk.Activity.Home;
import com.selnemex.hvk.Activity.Login;
import com.selnemex.hvk.Fragment.Diamond_Dashboard;
import com.selnemex.hvk.Fragment.Diamond_MyCart;
import com.selnemex.hvk.Fragment.Diamond_MyPurchase;
import com.selnemex.hvk.Fragment.Diamond_Search;
import com.selnemex.hvk.Fragment.Diamond_ViewStone;
import com.selnemex.hvk.Global.Save_UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher, and the Home screen that hosts the logged-in fragments. */
public class StartTest extends AppHarness {

    @Test
    public void launcherShowsLoginForm() {
        Login login = launcher();
        idle();
        // The label is searched for in the text of the whole decor view, so the check holds
        // whichever view carries it.
        assertTrue(texts(login.getWindow().getDecorView()).contains("Remember me"));
        assertTrue(login.findViewById(R.id.edt_username).isShown());
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }

    /**
     * Starts Home with the position as a string extra and runs it through Robolectric's setup()
     * lifecycle before asking the harness which fragment it shows.
     */
    private Fragment shown(String position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home.class).putExtra("position", position);
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        idle();
        return shown(home);
    }

    @Test
    public void homeShowsTheFragmentItsPositionNames() {
        // Each call builds a fresh Home, so one position's fragment cannot carry over into the
        // next check.
        assertTrue(shown("0") instanceof Diamond_Dashboard);
        assertTrue(shown("1") instanceof Diamond_Search);
        assertTrue(shown("3") instanceof Diamond_MyCart);
        assertTrue(shown("4") instanceof Diamond_MyPurchase);
        assertTrue(shown("5") instanceof Diamond_ViewStone);
    }

    @Test
    public void loginOpensDashboardAndLogoutEndsTheSession() {
        Home home = login();
        idle();
        assertTrue(shown(home) instanceof Diamond_Dashboard);
        assertFalse(Save_UserInfo.Token.isEmpty());

        // Passing a RoboMenuItem with the logout id calls the handler without inflating a menu;
        // the dialog it opens is then fetched as the latest one shown.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Token is a static field, so this checks state that outlives the activity and is shared
        // with any later test.
        assertEquals("", Save_UserInfo.Token);
        assertEquals(Login.class.getName(), started(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
