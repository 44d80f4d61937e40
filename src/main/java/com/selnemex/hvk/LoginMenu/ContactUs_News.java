/*
 * Shows the news layout; its code adds only the shared main-menu button and the same back-key
 * handling used by the other contact pages.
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

public class ContactUs_News extends AppCompatActivity {
    private ImageView btn_submenu;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        btn_submenu = (ImageView) findViewById(R.id.btn_menu);

        btn_submenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("AAA", "Clicked");
                // The menu is anchored to the button and told it was opened from the news page.
                // The visibility call runs after showMenu, so the button ends up visible.
                Hvk_MainMenu menu = new Hvk_MainMenu(ContactUs_News.this, btn_submenu, Enum_Hvk.Page_Type.Contact_News);
                menu.showMenu();
                btn_submenu.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed runs first and then the static Login.btn_submenu is shown again. Returning
        // true stops the default handling of the key, while other keys fall through to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            onBackPressed();
            Login.btn_submenu.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
