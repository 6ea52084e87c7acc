/*
 * Static pass-throughs to ViewCompat for stopping a nested scroll, reading and writing elevation,
 * and setting a background.
 */
package compat;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View calls the widgets make, through ViewCompat.
 */
public final class ViewUtils {
    /**
     * Private constructor, so the class is never instantiated.
     */
    private ViewUtils() {}

    /**
     * type is ViewCompat's nested-scroll input type, touch or non-touch.
     */
    public static void stopNestedScroll(View view, int type) {
        ViewCompat.stopNestedScroll(view, type);
    }

    public static void setElevation(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }

    public static float getElevation(View view) {
        return ViewCompat.getElevation(view);
    }

    public static void setBackground(View view, Drawable background) {
        ViewCompat.setBackground(view, background);
    }
}
