package com.cb.im;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertTrue;

import com.cb.home.HomeApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * IMAppInitializer, started by App Startup from the manifest, waits for the main screen: once it
 * is created the client fetches its messaging token from the stand-in and logs in to messaging.
 */
@RunWith(RobolectricTestRunner.class)
public class IMStartTest {

    @Test
    public void mainScreenLogsTheClientInToMessaging() {
        HomeApp app = HomeApp.start();
        String uid = String.valueOf(app.user.id());
        waitFor(() -> app.backend.rtm().isOnline(uid));
        assertTrue(app.backend.requests().contains("/v1/token/rtm"));
        assertTrue(app.backend.requests().indexOf("/v1/token/rtm") > app.backend.requests().indexOf("/v1/user/language/set"));
    }
}
