package com.cb.advert;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.cb.bakhomeui.R;
import com.cb.bakhomeui.fragment.HotFragment;
import com.cb.baksignui.DayBoxDialog;
import com.cb.home.HomeApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The day box of the hot list offers a rewarded video first (HotFragment.showAd): with a reward
 * placement loaded by the ad SDK, tapping the box plays the ad (called, shown, completed and
 * rewarded are tracked for "daily_box_receive") and the box opens a second after the ad ends.
 * The placement is the one the stand-in's /v1/config lists, preloaded by AdvertInitializer once
 * the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DayBoxAdTest {

    @Test
    public void watchingTheRewardAdOpensTheDayBox() {
        HomeApp app = HomeApp.start();
        String placement = app.backend.state().appConfig().getAsJsonArray("reward_ad_ids").get(0).getAsString();
        waitFor(() -> AdvertFactory.INSTANCE.create().isReady(placement));

        HotFragment hot = HomeApp.fragment(app.main, HotFragment.class);
        hot.requireView().findViewById(R.id.day_box_btn).performClick();
        waitFor(() -> names().contains("ad_show"));
        assertTrue(names().contains("ad_call"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(names().containsAll(List.of("ad_complete", "ad_revenue")));
        assertEquals("daily_box_receive", event("ad_revenue").properties.optString("placement"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup decor = (ViewGroup) app.main.getWindow().getDecorView();
        waitFor(() -> box(decor) != null);
        assertNotNull(box(decor));
    }

    static List<String> names() {
        return ThinkingAnalyticsSDK.getTrackedEvents().stream().map(e -> e.eventName).collect(Collectors.toList());
    }

    static ThinkingAnalyticsSDK.TrackedEvent event(String name) {
        return ThinkingAnalyticsSDK.getTrackedEvents().stream().filter(e -> name.equals(e.eventName)).findFirst().orElseThrow();
    }

    static DayBoxDialog box(ViewGroup decor) {
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof DayBoxDialog) {
                return (DayBoxDialog) decor.getChildAt(i);
            }
        }
        return null;
    }
}
