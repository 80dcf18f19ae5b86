package com.cb.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cb.bakhomeui.activity.SplashActivity;
import com.library.common.user.UserManager;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the backend stand-in down, the splash takes the path its presenter gives a failed login. */
@RunWith(RobolectricTestRunner.class)
public class FailedLoginTest {

    @Test
    public void standInDownLeavesSplashForLogin() {
        AppHost host = new AppHost().createProviders();

        host.launch();
        Activity screen = host.runUntil(Activity::isFinishing, 30000);

        assertTrue(screen instanceof SplashActivity);
        assertTrue(screen.isFinishing());
        assertFalse(UserManager.instance().isLogin());
        host.close();
    }
}
