/*
 * A full-screen page for future supply whose only behaviour is the shared menu button and the back
 * key handling. The menu is built with this page's type each time the button is tapped. Back also
 * shows the menu button on Login.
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

public class SS_Future_supply extends AppCompatActivity {

    private ImageView btn_submenu;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_future_supply);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        btn_submenu = (ImageView) findViewById(R.id.btn_menu);

        btn_submenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("AAA", "Clicked");
                // A new menu object is built on every tap with this activity, the button as its
                // anchor and the future supply page type.
                Hvk_MainMenu showcustomMenu = new Hvk_MainMenu(SS_Future_supply.this, btn_submenu, Enum_Hvk.Page_Type.SS_FutureSupply);
                showcustomMenu.showMenu();
                btn_submenu.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returning true after back keeps super from handling the key again, while any other key goes
     * to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
            Login.btn_submenu.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
