package com.selnemex.hvk;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Diamond_Result;
import com.selnemex.hvk.Activity.Home;
import com.selnemex.hvk.Activity.Login;
import com.selnemex.hvk.Dialogs.Progressbar_Dialog;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Save_UserInfo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stockservice.StockServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the replacement stock server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected static StockServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = StockServer.start(0);
        }
        GlobalApp.URL = server.url();
        Save_UserInfo.clear_data();
    }

    /** Runs the main looper until the condition holds: AsyncTasks work on their own threads. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text of every visible TextView under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts of the latest dialog shown, waiting for one that shows. */
    protected static String dialogText() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof Progressbar_Dialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return String.join(" | ", texts(dialog.getWindow().getDecorView()));
    }

    /** Does the action, then gives the texts of the first dialog it shows (not the progress one). */
    protected static String dialogAfter(Runnable action) {
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return dialogText();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    /** Text of the TextView with the id under the view. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Text of the TextView with the id on the activity's screen. */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** No progress dialog shows: the screen's server call is over. */
    protected static boolean noProgress() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof Progressbar_Dialog && d.isShowing()) return false;
        return true;
    }

    /** The list once the screen's task has filled it. */
    protected static ListView rows(Activity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        waitFor(() -> list.getChildCount() > 0 && noProgress());
        return list;
    }

    /** Waits for the activity the screen started and takes its intent. */
    protected static Intent started(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the activity the screen started, which must be a cls. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = started(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The view of the entry named name in one of the search form's lists. */
    protected static View entry(Fragment form, int listId, List<Bean> values, String name, int viewId) {
        RecyclerView list = (RecyclerView) form.getView().findViewById(listId);
        int at = 0;
        while (!values.get(at).getParamVal_Name().equals(name)) at++;
        int i = at;
        list.scrollToPosition(i);
        waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(viewId);
    }

    /** The fragment Home shows. */
    protected static Fragment shown(Home home) {
        return home.getFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** The launcher screen. */
    protected static Login launcher() {
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    /** Fills the Login form and taps Log in. */
    protected static void submitLogin(Login login, String user, String password) {
        type(login, R.id.edt_username, user);
        type(login, R.id.edt_password, password);
        click(login, R.id.btn_login);
    }

    /** Logs in through the Login screen and opens the Home screen that the login starts. */
    protected static Home login() {
        Login login = launcher();
        submitLogin(login, "demo", "demo1234");
        return follow(login, Home.class);
    }

    /** The dashboard's Search tile: the search form. */
    protected static Home openSearch(Home home) {
        click(home, R.id.btn_Search_diamond);
        idle();
        return home;
    }

    /** The search form's Search button: the result screen once it shows its first rows. */
    protected static Diamond_Result search(Home home) {
        click(home, R.id.btn_search);
        Diamond_Result result = follow(home, Diamond_Result.class);
        rows(result, R.id.listview_result);
        return result;
    }

    /** Logs in and opens the cart from the dashboard, once it shows its rows. */
    protected static Home openCart() {
        Home home = login();
        idle();
        click(home, R.id.btn_my_purchase);
        idle();
        rows(home, R.id.listview_result);
        return home;
    }

    /** Taps the form's country field and picks the first country of the list it shows. */
    protected static void pickCountry(Activity form, int id) {
        click(form, id);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.result_list) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.result_list)).getChildCount() > 0);
        Dialog countries = ShadowDialog.getLatestDialog();
        ((RecyclerView) countries.findViewById(R.id.result_list)).getChildAt(0).findViewById(R.id.lout_dialog).performClick();
        countries.findViewById(R.id.btn_done).performClick();
    }
}
