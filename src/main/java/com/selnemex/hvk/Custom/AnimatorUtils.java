/*
 * Static factories wrapping PropertyValuesHolder.ofFloat for the rotation, scale and translation
 * properties of a view, so animators can be built from keyframe values without spelling out
 * property names.
 */
package com.selnemex.hvk.Custom;

import android.animation.PropertyValuesHolder;

/**
 * Shorthands for the PropertyValuesHolders of the arc menu's show and hide animations.
 */
public class AnimatorUtils {

    public static PropertyValuesHolder rotation(float... values) {
        return PropertyValuesHolder.ofFloat("rotation", values);
    }

    public static PropertyValuesHolder scaleX(float... values) {
        return PropertyValuesHolder.ofFloat("scaleX", values);
    }

    public static PropertyValuesHolder scaleY(float... values) {
        return PropertyValuesHolder.ofFloat("scaleY", values);
    }

    /**
     * Values are keyframes in pixels; translationX(0f, 120f) slides the view from its place to 120
     * px right.
     */
    public static PropertyValuesHolder translationX(float... values) {
        return PropertyValuesHolder.ofFloat("translationX", values);
    }

    public static PropertyValuesHolder translationY(float... values) {
        return PropertyValuesHolder.ofFloat("translationY", values);
    }
}
