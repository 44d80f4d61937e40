/*
 * Shows a swipeable pager of events from the shared static GlobalApp.Arr_EventList, with a circle
 * indicator under it. onCreate wires the menu and booking buttons. Only when a connection is
 * available does it empty the shared list and start the Event task, passing this activity as both
 * context and result listener. The task reports back through onTaskShowResult, the one place the
 * pager gets an adapter, so without a connection the pager stays empty.
 */
package com.selnemex.hvk.LoginMenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.selnemex.hvk.Activity.Login;
import com.selnemex.hvk.Adapter.Event_Adapter;
import com.selnemex.hvk.AsyncTask.Event;
import com.selnemex.hvk.Dialogs.Hvk_MainMenu;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

import me.relex.circleindicator.CircleIndicator;

public class ContactUs_Event extends AppCompatActivity implements GlobalApp.OnTaskShowResult {
    private ImageView btn_submenu;
    ViewPager viewPager;
    Event_Adapter event_adapter;
    CircleIndicator indicator;
    Button btn_BookAppointment;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        btn_submenu = (ImageView) findViewById(R.id.btn_menu);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        btn_BookAppointment = (Button)findViewById(R.id.btn_submit);
        btn_submenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("AAA", "Clicked");
                // The page type tells the shared menu which contact page opened it; the visibility
                // call runs after showMenu, so the button ends up visible whatever its state was
                // during menu setup.
                Hvk_MainMenu menu = new Hvk_MainMenu(ContactUs_Event.this, btn_submenu, Enum_Hvk.Page_Type.Contact_Event);
                menu.showMenu();
                btn_submenu.setVisibility(View.VISIBLE);
            }
        });
        if (GlobalApp.checkInternetConnection(this)) {
            // The list is static and shared across screens, so it is emptied before the task
            // starts. The activity is passed twice, once as context and once as the
            // OnTaskShowResult callback.
            GlobalApp.Arr_EventList.clear();
            new Event(ContactUs_Event.this, ContactUs_Event.this).execute("");
        }

        btn_BookAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContactUs_Event.this,ContactUs_Appointment.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onTaskShowResult() {
        // The adapter is built over the shared list itself, not a copy held here. The indicator is
        // bound after the adapter is set, so it is tied to a pager that already has its pages.
        event_adapter = new Event_Adapter(this, GlobalApp.Arr_EventList);
        viewPager.setAdapter(event_adapter);
        indicator.setViewPager(viewPager);
        for (int i = 0; i < GlobalApp.Arr_EventList.size(); i++) {
            System.out.println(GlobalApp.Arr_EventList.get(i).getTitle());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed runs first and then the static Login.btn_submenu is made visible.
        // Returning true stops the default handling of the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            Login.btn_submenu.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
