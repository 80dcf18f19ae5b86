package com.cb.advert;

import static com.cb.advert.DayBoxAdTest.box;
import static com.cb.advert.DayBoxAdTest.event;
import static com.cb.advert.DayBoxAdTest.names;
import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cb.baksignui.R;
import com.cb.home.HomeApp;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The day box that offers its coins for an ad (DayBoxData.view, set on the stand-in): the first box
 * the hot list opens shows the play-ad entry and pays nothing yet; watching the reward video
 * (DayBoxDialog.loadAdGetCoins) claims the coins on the stand-in (open_box ad_type 2) and shows
 * them, tracked as "daily_box_multiple".
 */
@RunWith(RobolectricTestRunner.class)
public class DayBoxAdRewardTest {

    @Test
    public void watchingTheAdClaimsTheBoxCoins() throws Exception {
        AppHost.backend().state().setDayBoxByAd(true);
        HomeApp app = HomeApp.start();
        ViewGroup decor = (ViewGroup) app.main.getWindow().getDecorView();
        waitFor(() -> box(decor) != null && box(decor).findViewById(R.id.ll_play_ad) != null);
        assertEquals(0, app.user.diamonds());

        String placement = app.backend.state().appConfig().getAsJsonArray("reward_ad_ids").get(0).getAsString();
        waitFor(() -> AdvertFactory.INSTANCE.create().isReady(placement));

        box(decor).findViewById(R.id.ll_play_ad).performClick();
        waitFor(() -> names().contains("ad_show"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> names().contains("daily_box_multiple"));
        assertEquals(20, app.user.diamonds());
        assertTrue(names().contains("ad_complete"));
        assertEquals(20, event("daily_box_multiple").properties.getInt("reward"));
        assertEquals("20", ((TextView) box(decor).findViewById(R.id.coin_num_tv)).getText().toString());
        app.host.close();
    }
}
