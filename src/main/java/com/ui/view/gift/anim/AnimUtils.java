package com.ui.view.gift.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.ui.view.R;

/**
 * The enter and leave animations of a gift row. Each call gives a new animation, so two views
 * can run them at once.
 */
public class AnimUtils {

    /** Slides in from the start edge. */
    public static Animation getInAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.uiview_gift_in);
    }

    /** Drifts up while it fades out. */
    public static AnimationSet getOutAnimation(Context context) {
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.uiview_gift_out);
    }
}
