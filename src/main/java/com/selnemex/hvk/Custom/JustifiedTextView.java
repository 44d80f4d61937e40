package com.selnemex.hvk.Custom;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView whose lines are justified (stretched to the full width) where the platform can do
 * it, with its own setters for the typeface and the alignment of the last line.
 */
public class JustifiedTextView extends TextView {

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }

    public void setTypeFace(Typeface typeface) {
        setTypeface(typeface);
    }

    public void setAlignment(Paint.Align align) {
        setGravity(align == Paint.Align.CENTER ? Gravity.CENTER_HORIZONTAL
                : align == Paint.Align.RIGHT ? Gravity.RIGHT : Gravity.LEFT);
    }
}
