package com.selnemex.hvk.Custom;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;

/**
 * A Button in the app's regular font (fonts/CaviarDreams.ttf), used for the quick-search cells.
 */
public class ButtonRegular extends Button {

    public ButtonRegular(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/CaviarDreams.ttf"));
    }
}
