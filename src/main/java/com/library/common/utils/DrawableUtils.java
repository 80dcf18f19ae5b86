/*
 * Builds solid-colour, rounded background drawables: a single GradientDrawable, or a
 * StateListDrawable combining pressed, enabled and default shapes made the same way.
 */
package com.library.common.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {

    public static Drawable getPressedSelector(int normalColor, int enabledColor, int pressColor, int radius) {
        GradientDrawable normalGrad = createShape(normalColor, radius);
        GradientDrawable pressGrad = createShape(pressColor, radius);
        GradientDrawable enabledGrad = createShape(enabledColor, radius);

        StateListDrawable drawable = new StateListDrawable();
        // 所有statefulSets中作用状态都是同时满足，列表中前面的优先匹配到
        // pressed
        drawable.addState(new int[]{
                android.R.attr.state_pressed
        }, pressGrad);
        drawable.addState(new int[]{
                android.R.attr.state_enabled
        }, enabledGrad);
        // default
        drawable.addState(new int[]{}, normalGrad);
        return drawable;
    }

    public static GradientDrawable createShape(int color, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // radius is in pixels and applies to all four corners; color is an ARGB int, not a
        // resource id.
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }
}
