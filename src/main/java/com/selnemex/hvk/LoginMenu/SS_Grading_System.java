/*
 * Shows a screen of six grading-chart buttons. Each opens a single bundled drawable in a
 * ViewPager, and a close button returns to the button list. Each chart button hides lout_Main,
 * shows lout_ImageShow, empties IMAGES_URL and calls ShowImage, which decodes the drawable into a
 * Bean and installs a fresh adapter. Views must be bound by FindViewById before any listener is
 * attached. Back handling also makes the menu button on Login visible again.
 */
package com.selnemex.hvk.LoginMenu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Login;
import com.selnemex.hvk.Adapter.ImagePager_Adapter;
import com.selnemex.hvk.Dialogs.Hvk_MainMenu;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.R;

import java.util.ArrayList;

public class SS_Grading_System extends AppCompatActivity {
    /**
     * The click handlers keep exactly one of lout_Main and lout_ImageShow visible and set the
     * other to GONE; the six btn_ fields are the chart selectors.
     */
    LinearLayout btn_LcPurity, btn_LcShades, btn_LbShades, btn_LbPurity, btn_White, btn_Natts, lout_Main, lout_ImageShow;
    public TextView actionbar_Title, SubTitle;
    ImageView btn_Close;
    private ImageView btn_submenu;
    ViewPager viewPager;
    /**
     * Holds decoded bitmaps wrapped in Bean, not URLs; it is the list handed to the adapter, and
     * because each chart button clears it first it contains one entry while a chart is shown.
     */
    ArrayList<Bean> IMAGES_URL = new ArrayList<>();
    ImagePager_Adapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grading_system);
        // Runs after setContentView and hides the status bar for this activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        btn_submenu = (ImageView) findViewById(R.id.btn_menu);
        btn_submenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("AAA", "Clicked");
                // A new menu is built on every tap, tagged with this screen's page type and
                // anchored to the tapped button.
                new Hvk_MainMenu(SS_Grading_System.this, btn_submenu, Enum_Hvk.Page_Type.SS_GradingSystem).
                        showMenu();
                btn_submenu.setVisibility(View.VISIBLE);
            }
        });

        // Must run before the listeners below, since those fields are null until bound and
        // setOnClickListener would throw a NullPointerException.
        FindViewById();

        btn_LcPurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lout_Main.setVisibility(View.GONE);
                lout_ImageShow.setVisibility(View.VISIBLE);
                // Clearing first keeps the pager to the chosen chart only; without it a second tap
                // would leave two pages, the old chart and the new one.
                IMAGES_URL.clear();
                ShowImage(R.drawable.lc_purity_xx);
            }
        });

        btn_LcShades.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lout_Main.setVisibility(View.GONE);
                lout_ImageShow.setVisibility(View.VISIBLE);
                IMAGES_URL.clear();
                ShowImage(R.drawable.lc_shade_xx);
            }
        });

        btn_LbShades.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lout_Main.setVisibility(View.GONE);
                lout_ImageShow.setVisibility(View.VISIBLE);
                IMAGES_URL.clear();
                ShowImage(R.drawable.lb_shade_xx);
            }
        });

        btn_LbPurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lout_Main.setVisibility(View.GONE);
                lout_ImageShow.setVisibility(View.VISIBLE);
                IMAGES_URL.clear();
                ShowImage(R.drawable.lb_purity_xx);
            }
        });

        btn_White.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lout_Main.setVisibility(View.GONE);
                lout_ImageShow.setVisibility(View.VISIBLE);
                IMAGES_URL.clear();
                ShowImage(R.drawable.white_xx);
            }
        });

        btn_Natts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lout_Main.setVisibility(View.GONE);
                lout_ImageShow.setVisibility(View.VISIBLE);
                IMAGES_URL.clear();
                ShowImage(R.drawable.natts_xx);
            }
        });

        // Only swaps the layouts back; the pager keeps its last adapter and bitmap until another
        // chart is picked.
        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lout_Main.setVisibility(View.VISIBLE);
                lout_ImageShow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Decodes the whole drawable at its resource size, appends it to IMAGES_URL and replaces the
     * pager's adapter, so the pager restarts on the new list; callers clear the list beforehand.
     */
    protected void ShowImage(int imgID) {
        Bean list = new Bean();
        Bitmap temp = BitmapFactory.decodeResource(getResources(), imgID);
        list.setBitmap(temp);
        IMAGES_URL.add(list);
        // The string argument is passed to the adapter as it stands; its effect lives in
        // ImagePager_Adapter.
        adapter = new ImagePager_Adapter(SS_Grading_System.this, IMAGES_URL, "NonCert");
        viewPager.setAdapter(adapter);
    }

    /**
     * Binds every view field except btn_submenu, which onCreate binds itself; it relies on
     * setContentView having already run.
     */
    public void FindViewById() {
        btn_LcPurity = (LinearLayout) findViewById(R.id.btn_lc_purity);
        btn_LcShades = (LinearLayout) findViewById(R.id.btn_lc_shades);
        btn_LbShades = (LinearLayout) findViewById(R.id.btn_lb_shades);
        btn_LbPurity = (LinearLayout) findViewById(R.id.btn_lb_purity);
        btn_White = (LinearLayout) findViewById(R.id.btn_white);
        btn_Natts = (LinearLayout) findViewById(R.id.btn_natts);
        lout_Main = (LinearLayout) findViewById(R.id.lout_main);
        lout_ImageShow = (LinearLayout) findViewById(R.id.lout_contain);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        btn_Close = (ImageView) findViewById(R.id.btn_close);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Returning true stops the default key handling, so onBackPressed runs once and not twice;
        // Login's static menu button is shown again as this screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            Login.btn_submenu.setVisibility(View.VISIBLE);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
