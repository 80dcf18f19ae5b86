package com.cb.report;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;
import cn.thinkingdata.android.ThinkingAnalyticsSDK.TrackedEvent;

import com.cb.home.HomeApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The start's analytics as the code sends them to ThinkingData: a new visitor's login is tracked
 * as "register" (login_type visitor_login) under the new account's id, and the main screen sets
 * the user's properties from the stand-in's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAnalyticsTest {

    @Test
    public void visitorRegisterAndUserPropertiesReachThinkingData() throws Exception {
        HomeApp app = HomeApp.start();
        String uid = String.valueOf(app.user.id());
        List<TrackedEvent> register = records(ThinkingAnalyticsSDK.TYPE_TRACK).stream()
                .filter(e -> "register".equals(e.eventName)).collect(Collectors.toList());
        assertEquals(1, register.size());
        assertEquals("visitor_login", register.get(0).properties.getString("login_type"));
        assertEquals(uid, register.get(0).accountId);

        waitFor(() -> !records(ThinkingAnalyticsSDK.TYPE_USER_SET).isEmpty());
        TrackedEvent user = records(ThinkingAnalyticsSDK.TYPE_USER_SET).get(0);
        assertEquals(app.user.nickname(), user.properties.getString("nickname"));
        assertEquals(String.valueOf(app.user.role()), user.properties.getString("role"));
        assertEquals(uid, user.accountId);
    }

    private static List<TrackedEvent> records(String type) {
        return ThinkingAnalyticsSDK.getTrackedEvents().stream().filter(e -> type.equals(e.type)).collect(Collectors.toList());
    }
}
