/*
 * Shows a full-screen, transparent floating menu whose round buttons animate in and out around a
 * home button. onCreate finds the views, stores the home button and three ArcLayouts in static
 * fields of Login, highlights the current page's button and wires every button. showMenu has to be
 * the entry point, because its show() call runs onCreate before those fields are read. showMenu
 * grows and spins the arc children in, and hideMenu shrinks them back and dismisses the dialog
 * when that animation ends. Home and back make the caller's home button visible again, while the
 * other buttons open a submenu and dismiss this menu at once.
 */
package com.selnemex.hvk.Dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.selnemex.hvk.Activity.Login;
import com.selnemex.hvk.Custom.AnimatorUtils;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.LoginMenu.SmartSearch;
import com.selnemex.hvk.R;
import com.ogaclejapan.arclayout.ArcLayout;

import java.util.ArrayList;
import java.util.List;

public class Hvk_MainMenu extends Dialog {
    Activity activity;
    View menuLayout;
    /**
     * The caller's home button; it is made visible again when the menu is left through Home or
     * back, and it is passed on to each submenu.
     */
    ImageView btnHome;
    /**
     * The page the menu was opened from; it chooses the highlighted button and is passed on to
     * each submenu.
     */
    Enum_Hvk.Page_Type pageType;
    ImageView Fbtn_Share, Fbtn_SmartSearch, Fbtn_AboutUs, Fbtn_Search, Fbtn_ContactUs;


    public Hvk_MainMenu(Activity context, ImageView home, Enum_Hvk.Page_Type page_type) {
        super(context);
        activity = context;
        btnHome = home;
        pageType = page_type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background, the fullscreen flag and the FILL_PARENT size set at the end
        // together let the menu layout cover the whole screen without a dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.floating_action);
        setCanceledOnTouchOutside(false);

        // These views are stored as static fields on Login rather than on this dialog, so showMenu
        // and hideMenu read them through Login, and each onCreate overwrites them with the newest
        // menu's views.
        Login.Fbtn_Home = (ImageView) findViewById(R.id.btn_home);
        Fbtn_Share = (ImageView) findViewById(R.id.btn_share_social);
        Fbtn_SmartSearch = (ImageView) findViewById(R.id.btn_smart_search);
        Fbtn_AboutUs = (ImageView) findViewById(R.id.btn_about_us);
        Fbtn_Search = (ImageView) findViewById(R.id.btn_search);
        Fbtn_ContactUs = (ImageView) findViewById(R.id.btn_contact_us);

        Login.arcLayout = (ArcLayout) findViewById(R.id.arc_lout);
        Login.arcLayoutCenter = (ArcLayout) findViewById(R.id.arc_lout_center);
        Login.arcLayoutMain = (ArcLayout) findViewById(R.id.arc_lout_main);

        menuLayout = findViewById(R.id.menu_layout);

        // Highlight the menu button that belongs to the current page
        boolean isAbout = pageType == Enum_Hvk.Page_Type.About_Achievement | pageType == Enum_Hvk.Page_Type.About_BrownStory;
        boolean isSearch = pageType == Enum_Hvk.Page_Type.SS_CustomerService | pageType == Enum_Hvk.Page_Type.SS_Education | pageType == Enum_Hvk.Page_Type.SS_FutureSupply | pageType == Enum_Hvk.Page_Type.SS_GradingSystem | pageType == Enum_Hvk.Page_Type.SS_HowToBuy;
        boolean isContact = pageType == Enum_Hvk.Page_Type.Contact_Appointment | pageType == Enum_Hvk.Page_Type.Contact_Event | pageType == Enum_Hvk.Page_Type.Contact_Inquiry | pageType == Enum_Hvk.Page_Type.Contact_News;
        // The chain stops at the first match, and page types not listed here highlight no button.
        if (isAbout) {
            Fbtn_AboutUs.setBackgroundResource(R.drawable.circle_selected);
            Fbtn_AboutUs.setColorFilter(Color.WHITE);
        } else if (pageType == Enum_Hvk.Page_Type.Home) {
            Login.Fbtn_Home.setBackgroundResource(R.drawable.circle_selected);
            Login.Fbtn_Home.setColorFilter(Color.WHITE);
        } else if (isSearch) {
            Fbtn_Search.setBackgroundResource(R.drawable.circle_selected);
            Fbtn_Search.setColorFilter(Color.WHITE);
        } else if (isContact) {
            Fbtn_ContactUs.setBackgroundResource(R.drawable.circle_selected);
            Fbtn_ContactUs.setColorFilter(Color.WHITE);
        } else if (pageType == Enum_Hvk.Page_Type.Smart_Search) {
            Fbtn_SmartSearch.setBackgroundResource(R.drawable.circle_selected);
            Fbtn_SmartSearch.setColorFilter(Color.WHITE);
        } else if (pageType == Enum_Hvk.Page_Type.Social_Search) {
            Fbtn_Share.setBackgroundResource(R.drawable.circle_selected);
            Fbtn_Share.setColorFilter(Color.WHITE);
        }

        Login.Fbtn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hideMenu dismisses the dialog only after its 400 ms animation ends, whereas the
                // activity start and the visibility change below happen at once.
                hideMenu();
                Intent intent = new Intent(activity, Login.class);
                // REORDER_TO_FRONT brings an existing Login instance in the task to the front
                // instead of stacking a new one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                btnHome.setVisibility(View.VISIBLE);
            }
        });

        Fbtn_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submenu buttons skip the hide animation: the submenu is shown first and this
                // menu is dismissed right away.
                new Hvk_SubMenu_Selection(activity, "Social Share", btnHome, pageType).show();
                dismiss();
            }
        });

        Fbtn_SmartSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, SmartSearch.class));
                dismiss();
            }
        });

        Fbtn_AboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Hvk_SubMenu_Selection(activity, "About us", btnHome, pageType).show();
                dismiss();
            }
        });

        Fbtn_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Hvk_SubMenu_Selection(activity, "Search Solitaire", btnHome, pageType).show();
                dismiss();
            }
        });

        Fbtn_ContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Hvk_SubMenu_Selection(activity, "Contact us", btnHome, pageType).show();
                dismiss();
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        getWindow().setAttributes((android.view.WindowManager.LayoutParams) lp);
    }

    /**
     * show() has to come first, because the first show runs onCreate, which assigns menuLayout and
     * the Login arc layouts used below; before that, menuLayout is null.
     */
    public void showMenu() {
        this.show();

        menuLayout.setVisibility(View.VISIBLE);

        List<Animator> animList = new ArrayList<>();
        // The loops are nested, so every arcLayout child gets one animator per arcLayoutMain
        // child, and every arcLayoutCenter child gets one per pair of outer children. With 2, 3
        // and 4 children that gives 2 + 6 + 24 = 32 animators, several of them on the same view.
        // If arcLayoutMain has no children, no animators are added.
        for (int i = 0, len = Login.arcLayoutMain.getChildCount(); i < len; i++) {
            animList.add(createShowItemAnimator(Login.arcLayoutMain.getChildAt(i)));
            for (int i1 = 0, len1 = Login.arcLayout.getChildCount(); i1 < len1; i1++) {
                animList.add(createShowItemAnimator(Login.arcLayout.getChildAt(i1)));
                for (int i2 = 0, len2 = Login.arcLayoutCenter.getChildCount(); i2 < len2; i2++) {
                    animList.add(createShowItemAnimator(Login.arcLayoutCenter.getChildAt(i2)));
                }
            }
        }

        AnimatorSet animSet = new AnimatorSet();
        // The set's duration and interpolator override those of every child animator, so all items
        // run for 800 ms with an overshoot past their end values.
        animSet.setDuration(800);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(animList);
        animSet.start();
    }

    /**
     * Walks the same nested loops as showMenu, from the last child down, and runs for 400 ms with
     * an anticipate interpolator. Only when the whole set ends does it hide menuLayout and dismiss
     * the dialog. Like showMenu, it reads the Login arc layouts, so onCreate must already have
     * run.
     */
    private void hideMenu() {
        List<Animator> animList = new ArrayList<>();
        for (int i = Login.arcLayoutMain.getChildCount() - 1; i >= 0; i--) {
            animList.add(createHideItemAnimator(Login.arcLayoutMain.getChildAt(i)));
            for (int i1 = Login.arcLayout.getChildCount() - 1; i1 >= 0; i1--) {
                animList.add(createHideItemAnimator(Login.arcLayout.getChildAt(i1)));
                for (int i2 = Login.arcLayoutCenter.getChildCount() - 1; i2 >= 0; i2--) {
                    animList.add(createHideItemAnimator(Login.arcLayoutCenter.getChildAt(i2)));
                }
            }
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new AnticipateInterpolator());
        animSet.playTogether(animList);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                menuLayout.setVisibility(View.INVISIBLE);
                dismiss();
            }
        });
        animSet.start();

    }

    /**
     * Before building the animator, the item is reset to zero scale, rotation and translation, so
     * every show starts from an invisible point whatever state an earlier hide left. The
     * AnimatorUtils holders then request rotation from 0 to 720 and scale from 0 to 1, with
     * translation held at 0.
     */
    private Animator createShowItemAnimator(View item) {

        float dx = btnHome.getX() - item.getX();
        float dy = btnHome.getY() - item.getY();

        item.setRotation(0f);
        item.setScaleX(0f);
        item.setScaleY(0f);
        item.setTranslationX(0f);
        item.setTranslationY(0f);

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.rotation(0f, 720f),
                AnimatorUtils.scaleX(0f, 1f),
                AnimatorUtils.scaleY(0f, 1f),
                AnimatorUtils.translationX(0f, 0f),
                AnimatorUtils.translationY(0f, 0f)
        );

        return anim;
    }

    private Animator createHideItemAnimator(final View item) {
        float dx = (Login.Fbtn_Home.getX() - item.getX());
        float dy = (Login.Fbtn_Home.getY() - item.getY());

        // Requests scale from 1 to 0, rotation from 520 to 0 and translationX from 10 to 0.
        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.scaleX(1f, 0f),
                AnimatorUtils.scaleY(1f, 0f),
                AnimatorUtils.rotation(520, 0f),
                AnimatorUtils.translationX(10f, 0f),
                AnimatorUtils.translationY(0f, 0f)
        );

        // Translation is zeroed again when this animator ends, so the item sits at its layout
        // position for the next show.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });

        return anim;
    }

    /**
     * Back consumes the key: onBackPressed cancels the dialog, which is cancelable by default,
     * without the hide animation, and the caller's home button is made visible again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            Log.e("PPPPPPPP", "PPPP");
            btnHome.setVisibility(View.VISIBLE);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
