package com.cb.bakhomeui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cb.bakhomeui.R;

/**
 * Holds the home tab's navigation host (the hot list in mode A or B). Its layout puts a
 * FragmentContainerView with id home_nav_host inside, which adds the NavHostFragment to the owning
 * fragment's child manager. The pinned fragment library's FragmentContainerView has no
 * getFragment(), so this container hands that fragment out instead.
 */
public class HomeNavContainerView extends FrameLayout {

    public HomeNavContainerView(Context context) {
        super(context);
    }

    public HomeNavContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNavContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The fragment shown in the inner container, looked up in the child manager of the fragment
     * that owns this view; null before that fragment has been added.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <F extends Fragment> F getFragment() {
        Fragment owner;
        try {
            owner = FragmentManager.findFragment(this);
        } catch (IllegalStateException e) {
            return null;
        }
        return (F) owner.getChildFragmentManager().findFragmentById(R.id.home_nav_host);
    }
}
