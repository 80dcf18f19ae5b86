/*
 * Shows or hides the soft keyboard through InputMethodManager, either for a given view's window or
 * for whichever view currently has focus in an activity.
 */
package com.library.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    /**
     * 隐藏键盘
     *
     * @param view 键盘所在的View
     */
    public static void hide(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view is ignored; the service is still fetched, so context must not be null.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideForce(Activity activity) {
        // Does nothing when the activity is null or nothing has focus, because hiding needs the
        // focused view's window token.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
    /**
     * 显示键盘
     *
     * @param view 键盘所在的View
     */
    public static void show(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, rather than
            // closing it when focus moves away.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }
}
