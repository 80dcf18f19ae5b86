/*
 * Starts the app with its providers created but without calling AppHost.backend(). It waits up to
 * 30 seconds for the login screen and then checks that nobody is logged in.
 */
package com.cb.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cb.bakloginui.LoginActivity;
import com.library.common.user.UserManager;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the backend stand-in down, the splash leaves for the login screen, nobody logged in. */
@RunWith(RobolectricTestRunner.class)
public class FailedLoginTest {

    @Test
    public void standInDownLeavesSplashForLogin() {
        AppHost host = new AppHost().createProviders();

        host.launch();
        // The result is asserted rather than cast, because the wait can end on another screen.
        Activity screen = host.runUntil(activity -> activity instanceof LoginActivity, 30000);

        assertTrue("reached " + screen, screen instanceof LoginActivity);
        assertFalse(UserManager.instance().isLogin());
        host.close();
    }
}
