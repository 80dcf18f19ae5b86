package com.cb.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cb.bakfavlanui.FavLanguageActivity;
import com.library.common.user.UserManager;

import backend.BackendStandIn;
import backend.User;
import host.AppHost;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Steps the me-area tests share: a visitor sign-up from the splash, and waits that move time. */
public final class MineTestSupport {
    private MineTestSupport() {
    }

    /** Starts the app and lets the splash sign a visitor up; returns the stand-in's user. */
    public static User signUp(AppHost host) {
        BackendStandIn backend = AppHost.backend();
        Activity screen = host.launch();
        screen = host.runUntil(activity -> activity instanceof FavLanguageActivity, 20000);
        assertTrue("reached " + screen, screen instanceof FavLanguageActivity);
        return backend.state().userForToken(UserManager.instance().getToken());
    }

    /**
     * Runs the main looper, moving its clock 50 ms a step (animations, delayed posts), until the
     * condition holds (at most 15 s).
     */
    public static void waitMoving(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in 15 s");
    }

    /**
     * Grants the location permissions the login screen asks for on start, as the user would;
     * the permission dialog it otherwise starts is no screen of the app.
     */
    public static void grantLocation() {
        shadowOf(AppHost.application()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(AppHost.application()).getNextStartedActivity();
    }
}
