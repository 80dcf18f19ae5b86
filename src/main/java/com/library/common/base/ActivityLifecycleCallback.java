/*
 * Keeps one shared registry of live activities and an app-wide foreground/background flag, fed by
 * the Android activity lifecycle callbacks once it is registered with the Application. Created
 * activities are appended to a list and destroyed ones are removed, so the last entry is the most
 * recently created activity still alive. Start and stop events move a counter; when it crosses
 * zero, the background flag flips and AppStatusCallback listeners are told. Every lifecycle event
 * is also forwarded to the registered ActivityLifeCallback listeners. The lifeCallbacks set is the
 * lock for both that listener set and the activity list.
 */
package com.library.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
* @Description 统计activity堆栈对象，管理app前后台状态
 */
public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    public static final ActivityLifecycleCallback instance = new ActivityLifecycleCallback();
    /**
     * Number of activities between onStart and onStop; zero or less means nothing is visible.
     */
    public int foregroundCount = 0;

    public boolean isBackground = false;

    public final Set<AppStatusCallback> callbacks = new HashSet<>();

    public final Set<ActivityLifeCallback> lifeCallbacks = new HashSet<>();

    /**
     * Kept in creation order and changed under the lifeCallbacks lock in onActivityCreated and
     * onActivityDestroyed.
     */
    public final List<Activity> activities = new ArrayList<>();

    public static ActivityLifecycleCallback getInstance() {
        return instance;
    }

    /**
     * Returns the last-added activity that is still alive, or null when the list is empty or the
     * lookup throws.
     */
    public Activity getCurrentActivity() {
        if(activities.isEmpty()) {
            return null;
        }
        try {
            synchronized (lifeCallbacks) {
                int len = activities.size();
                return activities.get(len - 1);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Scans in creation order and returns the first activity whose class name contains
     * MainActivity, or null when none matches.
     */
    public Activity getMainActivity() {
        if(activities.isEmpty()) {
            return null;
        }
        try {
            synchronized (lifeCallbacks) {
                for (Activity activity : activities) {
                    if (activity.getClass().getName().contains("MainActivity")) {
                        return activity;
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface ActivityLifeCallback {
        default void onCreate(Activity activity, Bundle savedInstanceState) {

        }

        default void onStart(Activity activity) {

        }

        default void onResume(Activity activity) {

        }

        default void onPause(Activity activity) {

        }

        default void onStop(Activity activity) {

        }

        default void onDestroy(Activity activity) {

        }
    }

    public interface AppStatusCallback {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * Returns the list itself, so callers see later additions and removals.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The notification comes before the increment: from 0, the flag clears, listeners get
        // onBecameForeground, then the count becomes 1. If a second activity starts before the
        // first stops, the count goes 1, 2, 1 and no status change fires.
        if (foregroundCount <= 0) {
            isBackground = false;
            notifyAppStatus();
        }
        foregroundCount++;
        synchronized (lifeCallbacks) {
            for (ActivityLifeCallback item : lifeCallbacks) {
                item.onStart(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decrements first, so stopping the last visible activity takes the count from 1 to 0 and
        // reports the app as backgrounded.
        foregroundCount--;
        if (foregroundCount <= 0) {
            isBackground = true;
            notifyAppStatus();
        }

        synchronized (lifeCallbacks) {
            for (ActivityLifeCallback item : lifeCallbacks) {
                item.onStop(activity);
            }
        }
    }

    public boolean isAppBackground() {
        return isBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (lifeCallbacks) {
            activities.add(activity);
            for (ActivityLifeCallback item : lifeCallbacks) {
                item.onCreate(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (lifeCallbacks) {
            for (ActivityLifeCallback item : lifeCallbacks) {
                item.onResume(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        synchronized (lifeCallbacks) {
            for (ActivityLifeCallback item : lifeCallbacks) {
                item.onPause(activity);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (lifeCallbacks) {
            activities.remove(activity);
            for (ActivityLifeCallback item : lifeCallbacks) {
                item.onDestroy(activity);
            }
        }
    }

    /**
     * Sends whichever event matches the current isBackground value to every registered listener,
     * so callers set the flag before calling.
     */
    public void notifyAppStatus() {
        synchronized (callbacks) {
            for (AppStatusCallback item : callbacks) {
                if (isBackground) {
                    item.onBecameBackground();
                } else {
                    item.onBecameForeground();
                }
            }
        }
    }

    /**
     * The set is a HashSet, so registering the same callback twice keeps a single entry.
     */
    public void registerAppStatusCallback(AppStatusCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    public void unRegisterAppStatusCallback(AppStatusCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public void registerActivityLifeCallback(ActivityLifeCallback callback) {
        synchronized (lifeCallbacks) {
            lifeCallbacks.add(callback);
        }
    }
}
