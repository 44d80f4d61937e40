/*
 * Small replacement for the ArcLayout library's ArcLayout, written for this project from the
 * app's callers and layouts (not the original library). A ViewGroup that places its children's
 * centres evenly on an arc around an origin taken from android:gravity (bottom|center_horizontal:
 * the upper half-circle around the bottom centre; center: a full circle; a corner: a quarter
 * circle), with radius android:radius (default: the largest that keeps the children inside).
 */
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ArcLayout extends ViewGroup {

    // Sorted by attribute id, as obtainStyledAttributes requires.
    private static final int[] ATTRS = {android.R.attr.gravity, android.R.attr.radius};

    private int gravity;
    private int radius;

    public ArcLayout(Context context) {
        this(context, null);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        gravity = a.getInt(0, Gravity.CENTER);
        radius = a.getDimensionPixelSize(1, -1);
        a.recycle();
    }

    /** -1, 0 or 1: the direction the arc faces on one axis, from the origin on that axis. */
    private int[] facing() {
        int g = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        int h = g & Gravity.HORIZONTAL_GRAVITY_MASK;
        int v = g & Gravity.VERTICAL_GRAVITY_MASK;
        return new int[]{h == Gravity.LEFT ? 1 : h == Gravity.RIGHT ? -1 : 0,
                v == Gravity.TOP ? 1 : v == Gravity.BOTTOM ? -1 : 0};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int maxW = 0, maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                maxW = Math.max(maxW, child.getMeasuredWidth());
                maxH = Math.max(maxH, child.getMeasuredHeight());
            }
        }
        int[] f = facing();
        int r = Math.max(radius, 0);
        int w = (f[0] == 0 ? 2 : 1) * r + maxW + getPaddingLeft() + getPaddingRight();
        int h = (f[1] == 0 ? 2 : 1) * r + maxH + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                children.add(getChildAt(i));
            }
        }
        int n = children.size();
        if (n == 0) {
            return;
        }
        int left = getPaddingLeft(), top = getPaddingTop();
        int right = r - l - getPaddingRight(), bottom = b - t - getPaddingBottom();
        int[] f = facing();
        float ox = f[0] > 0 ? left : f[0] < 0 ? right : (left + right) / 2f;
        float oy = f[1] > 0 ? top : f[1] < 0 ? bottom : (top + bottom) / 2f;
        // The arc is centred on the facing direction: 360 degrees (none), 180 (one axis), 90 (corner).
        double sweep = f[0] == 0 && f[1] == 0 ? 360 : f[0] == 0 || f[1] == 0 ? 180 : 90;
        double start = Math.toDegrees(Math.atan2(f[1], f[0])) - sweep / 2;
        double[] angles = new double[n];
        double fit = Double.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            angles[i] = Math.toRadians(start + sweep * (i + 0.5) / n);
            View child = children.get(i);
            double cos = Math.cos(angles[i]), sin = Math.sin(angles[i]);
            double halfW = child.getMeasuredWidth() / 2.0, halfH = child.getMeasuredHeight() / 2.0;
            if (cos > 1e-6) fit = Math.min(fit, (right - ox - halfW) / cos);
            if (cos < -1e-6) fit = Math.min(fit, (ox - left - halfW) / -cos);
            if (sin > 1e-6) fit = Math.min(fit, (bottom - oy - halfH) / sin);
            if (sin < -1e-6) fit = Math.min(fit, (oy - top - halfH) / -sin);
        }
        double rad = radius >= 0 ? radius : Math.max(0, fit == Double.MAX_VALUE ? 0 : fit);
        for (int i = 0; i < n; i++) {
            View child = children.get(i);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            int cx = (int) Math.round(ox + rad * Math.cos(angles[i]));
            int cy = (int) Math.round(oy + rad * Math.sin(angles[i]));
            child.layout(cx - cw / 2, cy - ch / 2, cx - cw / 2 + cw, cy - ch / 2 + ch);
        }
    }
}
