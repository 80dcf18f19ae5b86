package com.library.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.library.common.App;

import java.util.Locale;

/**
 * Screen and unit helpers. A null context falls back to the application, then to the system
 * resources, so sizes are still computed with the device density.
 */
public final class UIUtils {

    private UIUtils() {
    }

    @Nullable
    private static Context orApp(@Nullable Context context) {
        return context != null ? context : App.getContext();
    }

    private static Resources resources(@Nullable Context context) {
        Context ctx = orApp(context);
        return ctx == null ? Resources.getSystem() : ctx.getResources();
    }

    /**
     * dp to px, rounded to the nearest pixel: 40dp at density 2.75 gives 110px.
     */
    public static int dip2px(@Nullable Context context, float dpValue) {
        float density = resources(context).getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int getScreenWidth(@Nullable Context context) {
        DisplayMetrics metrics = resources(context).getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(@Nullable Context context) {
        DisplayMetrics metrics = resources(context).getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * The system status bar height in px, or 0 when the platform does not define it.
     */
    public static int getStatusBarHeight(@Nullable Context context) {
        Resources res = resources(context);
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * A colour resource as ARGB.
     */
    public static int getColor(@Nullable Context context, @ColorRes int colorRes) {
        Context ctx = orApp(context);
        if (ctx == null) {
            return Resources.getSystem().getColor(colorRes, null);
        }
        return ContextCompat.getColor(ctx, colorRes);
    }

    /**
     * Whether the current default locale is written right to left (Arabic, Urdu...).
     */
    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
