/*
 * Shows a fixed, year-by-year list of milestones as bulleted text in eleven justified text views,
 * and offers the shared pop-up menu from its menu button. onCreate does all the work in one pass.
 * It inflates the layout and goes fullscreen, then wires the menu button. It then looks up each
 * content view, fills it with hard-coded text and gives every view the same font, color, size and
 * left alignment. The back key finishes the page through onBackPressed and then makes the Login
 * activity's static menu button visible again.
 */
package com.selnemex.hvk.LoginMenu;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selnemex.hvk.Activity.Login;
import com.selnemex.hvk.Custom.JustifiedTextView;
import com.selnemex.hvk.Dialogs.Hvk_MainMenu;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.R;

public class AboutUs_Achievement extends AppCompatActivity
{
    ImageView btn_submenu;
    JustifiedTextView txt_92,txt_94,txt_03,txt_04,txt_05,txt_06,txt_07,txt_08,txt_09,txt_10,txt_11;
    /**
     * Each content view holds one block of bullet lines, and the suffix of its name matches the
     * suffix of its layout id. Adding a block means a new field, an id lookup, a setText call and
     * a style block.
     */
    JustifiedTextView txt_content_92,txt_content_94,txt_content_03,txt_content_04,txt_content_05,txt_content_06,txt_content_07,txt_content_08,txt_content_09,txt_content_10,txt_content_11;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_achivement );
        // The fullscreen flag is set after the layout is inflated; it hides the status bar so the
        // page fills the whole screen.
        getWindow ().setFlags ( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        btn_submenu = (ImageView) findViewById ( R.id.btn_menu );

        btn_submenu.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                Log.i ( "AAA", "Clicked" );
                // A new menu object is built on every click, bound to this activity, the button it
                // anchors to and the About_Achievement page type, and then shown.
                Hvk_MainMenu Hvk_mainMenu = new Hvk_MainMenu ( AboutUs_Achievement.this, btn_submenu, Enum_Hvk.Page_Type.About_Achievement );
                Hvk_mainMenu.showMenu ();
                // The button is set visible again right after showMenu returns, so it ends up on
                // screen whatever the menu did with it.
                btn_submenu.setVisibility ( View.VISIBLE );
            }
        } );

        // These lookups run after setContentView; if they ran earlier, findViewById would return
        // null and the setText calls below would throw a NullPointerException.
        txt_content_92 = (JustifiedTextView) findViewById ( R.id.txt_content_92 );
        txt_content_94 = (JustifiedTextView) findViewById ( R.id.txt_content_94 );
        txt_content_03 = (JustifiedTextView) findViewById ( R.id.txt_content_03 );
        txt_content_04 = (JustifiedTextView) findViewById ( R.id.txt_content_04 );
        txt_content_05 = (JustifiedTextView) findViewById ( R.id.txt_content_05 );
        txt_content_06 = (JustifiedTextView) findViewById ( R.id.txt_content_06 );
        txt_content_07 = (JustifiedTextView) findViewById ( R.id.txt_content_07 );
        txt_content_08 = (JustifiedTextView) findViewById ( R.id.txt_content_08 );
        txt_content_09 = (JustifiedTextView) findViewById ( R.id.txt_content_09 );
        txt_content_10 = (JustifiedTextView) findViewById ( R.id.txt_content_10 );
        txt_content_11 = (JustifiedTextView) findViewById ( R.id.txt_content_11 );

        // Bullets within one block are separated by newline characters, so each bullet starts on
        // its own line.
        txt_content_92.setText("• Formation of Northwind Gems Co.");
        txt_content_94.setText("• Setting up a Manufacturing unit in Surat to produce high quality color");
        txt_content_03.setText("• Setting up of jewellery manufacturing unit in Bangkok,\n" +
                "• Penetration in US and Europe markets");
        txt_content_04.setText("• Upgradation of diamond manufacturing unit at Surat with advanced technology and robust infrastructure\n" +
                "• Jewellery business expanded to North India\n" +
                "• Technical innovation in diamond manufacturing process through change in technical parameters resulting into reflection of better luster and color of polished diamonds");
        txt_content_05.setText("• Setting up of jewellery manufacturing unit at Mumbai.\n" +
                "• First jewellery retail showroom commenced at New Delhi, India as part of jewellery retailing initiative\n" +
                "• Business process re-engineered to emphasise color, clarity and yield of diamonds");
        txt_content_06.setText("• Sales, marketing and distribution operations of the group shifted to new office at Opeara House, Mumbai\n" +
                "• Automation of diamond manufacturing unit with the help of robust software as part of IT upgradation.");
        txt_content_07.setText("• Participation in IUS - Mumbai\n" +
                "• Substantial expansion of diamond production capacity at Surat");
        txt_content_08.setText("• Expansion of jewellery production capacity at Mumbai and Bangkok units of the group");
        txt_content_09.setText("• Started Sales and Marketing office in Belgium\n" +
                "• Started production and sales of Solitaire stones (>0.5 CRTs.)");
        txt_content_10.setText("• RJC membership");
        // The two trailing newlines after the last bullet leave extra empty lines at the bottom of
        // the final block.
        txt_content_11.setText("• Ranked 4th in export of polished diamonds in Non DTC sight-holder category\n" +
                "• Stared Sales and Marketing office in Dubai, USA and Hong Kong\n" +
                "• Started chain of retails show rooms in most of the metro cities in India\n" +
                "• Step toward creating Brand Northwind Gems globally\n" +
                "• Achived RJC compliance for Our Belgium Operation\n\n");

        // The regular typeface is read once from the assets folder and reused by all eleven views.
        // The path must match a font file bundled under assets/fonts.
        Typeface font = Typeface.createFromAsset ( getAssets (), "fonts/CaviarDreams.ttf" );
        Typeface fontBold = Typeface.createFromAsset ( getAssets (), "fonts/Caviar_Dreams_Bold.ttf" );

        // Every view gets the same four settings: left alignment, the shared font, black from the
        // color resources and 14 scaled pixels. Changing the look therefore means editing all
        // eleven blocks alike.
        txt_content_92.setAlignment ( Paint.Align.LEFT );
        txt_content_92.setTypeFace ( font );
        txt_content_92.setTextColor ( getResources ().getColor ( R.color.black ) );
        // COMPLEX_UNIT_SP makes the size follow the user's system font scale, so 14 here renders
        // larger on devices set to large text.
        txt_content_92.setTextSize ( TypedValue.COMPLEX_UNIT_SP, 14 );

        txt_content_94.setAlignment ( Paint.Align.LEFT );
        txt_content_94.setTypeFace ( font );
        txt_content_94.setTextColor ( getResources ().getColor ( R.color.black ) );
        txt_content_94.setTextSize ( TypedValue.COMPLEX_UNIT_SP, 14 );

        txt_content_03.setAlignment ( Paint.Align.LEFT );
        txt_content_03.setTypeFace ( font );
        txt_content_03.setTextColor ( getResources ().getColor ( R.color.black ) );
        txt_content_03.setTextSize ( TypedValue.COMPLEX_UNIT_SP, 14 );

        txt_content_04.setAlignment ( Paint.Align.LEFT );
        txt_content_04.setTypeFace ( font );
        txt_content_04.setTextColor ( getResources ().getColor ( R.color.black ) );
        txt_content_04.setTextSize ( TypedValue.COMPLEX_UNIT_SP, 14 );

        txt_content_05.setAlignment ( Paint.Align.LEFT );
        txt_content_05.setTypeFace ( font );
        txt_content_05.setTextColor ( getResources ().getColor ( R.color.black ) );
        txt_content_05.setTextSize ( TypedValue.COMPLEX_UNIT_SP, 14 );

        txt_content_06.setAlignment ( Paint.Align.LEFT );
        txt_content_06.setTypeFace ( font );
        txt_content_06.setTextColor ( getResources ().getColor ( R.color.black ) );
        txt_content_06.setTextSize ( TypedValue.COMPLEX_UNIT_SP, 14 );

        txt_content_07.setAlignment ( Paint.Align.LEFT );
        txt_content_07.setTypeFace ( font );
        txt_content_07.setTextColor ( getResources ().getColor ( R.color.black ) );
        txt_content_07.setTextSize ( TypedValue.COMPLEX_UNIT_SP, 14 );

        txt_content_08.setAlignment ( Paint.Align.LEFT );
        txt_content_08.setTypeFace ( font );
        txt_content_08.setTextColor ( getResources ().getColor ( R.color.black ) );
        txt_content_08.setTextSize ( TypedValue.COMPLEX_UNIT_SP, 14 );

        txt_content_09.setAlignment ( Paint.Align.LEFT );
        txt_content_09.setTypeFace ( font );
        txt_content_09.setTextColor ( getResources ().getColor ( R.color.black ) );
        txt_content_09.setTextSize ( TypedValue.COMPLEX_UNIT_SP, 14 );

        txt_content_10.setAlignment ( Paint.Align.LEFT );
        txt_content_10.setTypeFace ( font );
        txt_content_10.setTextColor ( getResources ().getColor ( R.color.black ) );
        txt_content_10.setTextSize ( TypedValue.COMPLEX_UNIT_SP, 14 );

        txt_content_11.setAlignment ( Paint.Align.LEFT );
        txt_content_11.setTypeFace ( font );
        txt_content_11.setTextColor ( getResources ().getColor ( R.color.black ) );
        txt_content_11.setTextSize ( TypedValue.COMPLEX_UNIT_SP, 14 );
    }

    /**
     * Handles the back key itself and returns true, so the event stops here; every other key goes
     * to the default handling.
     */
    @Override
    public boolean onKeyDown ( int keyCode, KeyEvent event ) {
        boolean result;
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            // onBackPressed finishes this activity by default. The Login button is made visible
            // afterwards; it can be reached from here because it is a static field of Login.
            onBackPressed ();
            Login.btn_submenu.setVisibility ( View.VISIBLE );
            result = true;
        } else {
            result = super.onKeyDown ( keyCode, event );
        }
        return result;
    }
}
