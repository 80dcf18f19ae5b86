package com.cb.home;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.anythink.core.api.AutoAdCache;
import com.cb.bakhomeui.R;
import com.cb.bakhomeui.activity.AnchorHomeActivity;
import com.cb.bakhomeui.adapter.AnchorImgAdapter;
import com.cb.bakhomeui.fragment.HotFragment;
import com.net.httpworker.entity.AlbumVideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * Tapping a host card opens the host page route with that host (its id autowired from the
 * route's extras): name, age, flag, videos and photos, the chat, call and follow buttons. Leaving it
 * plays the interstitial the stand-in offers. Following is
 * stored on the stand-in and shows again when the page is opened anew.
 */
@RunWith(RobolectricTestRunner.class)
public class HostPageTest {

    @Test
    public void cardOpensHostPageAndFollowSurvivesReopening() {
        HomeApp app = HomeApp.start();
        AnchorHomeActivity page = open(app, null);
        assertEquals(2001, page.anchorId);
        waitFor(() -> "Emma".equals(text(page, R.id.tvAnchorName)));
        assertFalse(text(page, R.id.tv_age).isEmpty());
        assertNotNull(((ImageView) page.findViewById(R.id.iv_country)).getDrawable());
        RecyclerView photos = page.findViewById(R.id.rc_anchor_img);
        // her two videos of data.json come before her three photos
        assertEquals(5, photos.getAdapter().getItemCount());
        List<AlbumVideoBean> items = ((AnchorImgAdapter) photos.getAdapter()).getList();
        assertTrue(items.get(0).getVideo().endsWith("/video/host-2001-a.mp4"));
        assertTrue(items.get(1).getVideo().endsWith("/video/host-2001-b.mp4"));
        for (int id : new int[] {R.id.btn_start_message, R.id.btn_start_video, R.id.ll_like_view}) {
            assertTrue(page.findViewById(id).isShown());
        }
        assertFalse(page.findViewById(R.id.iv_like).isSelected());

        page.findViewById(R.id.ll_like_view).performClick();
        waitFor(() -> app.user.likes(2001));
        waitFor(() -> page.findViewById(R.id.iv_like).isSelected());
        assertEquals("121", text(page, R.id.tvLikeCount));
        // leaving plays the interstitial the stand-in offers, and the page closes with it
        page.findViewById(R.id.iv_back).performClick();
        waitFor(() -> ThinkingAnalyticsSDK.getTrackedEvents().stream().anyMatch(e -> "ad_show".equals(e.eventName)
                && "close_anchor_profile_page".equals(e.properties.optString("placement"))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AutoAdCache.PLAY_MILLIS));
        waitFor(page::isFinishing);

        AnchorHomeActivity again = open(app, page);
        waitFor(() -> "Emma".equals(text(again, R.id.tvAnchorName)));
        assertTrue(again.findViewById(R.id.iv_like).isSelected());
        assertEquals("121", text(again, R.id.tvLikeCount));
    }

    /** Taps the first card of the home list and returns the host page it opens. */
    static AnchorHomeActivity open(HomeApp app, Activity before) {
        RecyclerView list = HomeApp.fragment(app.main, HotFragment.class).getViewBinding().recyclerView;
        waitFor(() -> {
            HomeApp.layOut(list);
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
        Activity top = app.host.runUntil(a -> a instanceof AnchorHomeActivity && a != before, 10000);
        assertTrue("reached " + top, top instanceof AnchorHomeActivity && top != before);
        return (AnchorHomeActivity) top;
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
