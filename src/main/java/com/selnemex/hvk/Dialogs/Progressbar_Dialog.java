/*
 * A full-screen, transparent dialog that fades a logo image in and out for as long as it is shown.
 * It cannot be closed by the back key, by outside touches or by cancel, so the code that shows it
 * must dismiss it itself.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.selnemex.hvk.R;

public class Progressbar_Dialog extends Dialog {

    public Progressbar_Dialog(Context mContext) {
        super(mContext);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Build.VERSION.SDK is a string, hence parseInt; returning false on the first back press
        // means the dialog never begins tracking the key, so key-up does not dismiss it.
        if (Integer.parseInt(Build.VERSION.SDK) > 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return false;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    ImageView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        setContentView(R.layout.dialog_progress);

        view = (ImageView) findViewById(R.id.logo);
        // Fades from transparent to opaque over one second, then reverses, repeating without end
        // until the dialog goes away.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        anim.setStartOffset(20);

        anim.setInterpolator(getContext(), android.R.anim.accelerate_decelerate_interpolator);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);

        ViewGroup.LayoutParams param = getWindow().getAttributes();
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes((WindowManager.LayoutParams) param);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
