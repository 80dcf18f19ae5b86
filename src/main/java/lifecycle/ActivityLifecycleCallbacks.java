/*
 * Runs on each resumed activity, walks its window's view tree from the decor view, and sets to
 * GONE every view whose class name or id entry name is in the shared AdRuleList, skipping the walk
 * while that list is empty.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import rules.AdRuleList;

/**
 * Hides, on every resumed activity, the views that an ad rule names by class or by id entry.
 */
public class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        if (!AdRuleList.getInstance().rules.isEmpty()) {
            hideMatching(activity.getWindow().getDecorView());
        }
    }

    private void hideMatching(View view) {
        // A view matches by its fully qualified class name (for example
        // android.widget.FrameLayout) or by the entry name of its id.
        if (AdRuleList.getInstance().matches(view.getClass().getName()) || AdRuleList.getInstance().matches(idName(view))) {
            view.setVisibility(View.GONE);
            // Returning here skips the subtree, since a GONE parent already hides its children.
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hideMatching(group.getChildAt(i));
            }
        }
    }

    /**
     * Gives null for views without an id or whose id has no resource entry, such as ids made at
     * run time; matches treats null as no match.
     */
    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
