/*
 * Hosts the smart-search layout, with a menu button that opens the shared main menu for this page
 * type. The back key closes the screen and makes Login's menu button visible again.
 */
package com.selnemex.hvk.LoginMenu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selnemex.hvk.Activity.Login;
import com.selnemex.hvk.Dialogs.Hvk_MainMenu;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.R;

public class SmartSearch extends AppCompatActivity {

    private ImageView btn_submenu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_search);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        btn_submenu = (ImageView) findViewById(R.id.btn_menu);
        btn_submenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("AAA", "Clicked");
                // Built anew on each tap with this activity, the tapped button and the
                // Smart_Search page type.
                new Hvk_MainMenu(SmartSearch.this, btn_submenu, Enum_Hvk.Page_Type.Smart_Search).
                        showMenu();
                // Unlike the other two menu screens, which leave the button VISIBLE, this one
                // hides it once the menu is shown.
                btn_submenu.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Returns true so back is handled once here, then re-shows the static menu button on
        // Login.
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
