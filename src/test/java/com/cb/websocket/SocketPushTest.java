package com.cb.websocket;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.cb.home.HomeApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import toheart.pb.Basic;

/**
 * The main screen opens the app's WebSocket (MainPresenter.start): it logs in with the user's
 * token and heartbeats follow; a purchase push (event_type 5001) is tracked as "purchase_sev" with
 * the push's data and its tROAS id reported back to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketPushTest {

    @Test
    public void socketLogsInBeatsAndTurnsAPurchasePushIntoReports() throws Exception {
        HomeApp app = HomeApp.start();
        waitFor(() -> app.backend.socketFrames().contains(Basic.PbNum.HeartBeat));
        assertEquals(Basic.PbNum.Login, app.backend.socketFrames().get(0));
        assertTrue(WebscoketManager.isLogin);

        assertEquals(1, app.backend.push(app.user, "{\"event_type\":5001,\"data\":{\"fb_troas_id\":7,\"value\":4.99}}"));
        waitFor(() -> app.backend.requests().contains("/v1/user/fbtroas/update"));
        ThinkingAnalyticsSDK.TrackedEvent purchase = ThinkingAnalyticsSDK.getTrackedEvents().stream()
                .filter(e -> "purchase_sev".equals(e.eventName)).findFirst().orElseThrow();
        assertEquals(7, purchase.properties.getInt("fb_troas_id"));
        assertEquals(4.99, purchase.properties.getDouble("value"), 0.001);
    }
}
