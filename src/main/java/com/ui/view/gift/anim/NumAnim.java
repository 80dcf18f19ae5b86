package com.ui.view.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * The "pop" of a combo count: the view jumps big and springs back to its size. Starting it again
 * ends the previous pop first.
 */
public class NumAnim {
    private Animator lastAnimator;

    public void start(View view) {
        if (lastAnimator != null) {
            lastAnimator.removeAllListeners();
            lastAnimator.end();
            lastAnimator.cancel();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.6f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.6f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.setInterpolator(new OvershootInterpolator());
        set.playTogether(scaleX, scaleY);
        lastAnimator = set;
        set.start();
    }
}
