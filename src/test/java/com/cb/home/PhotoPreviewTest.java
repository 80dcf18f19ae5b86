package com.cb.home;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakhomeui.R;
import com.cb.bakhomeui.activity.AnchorHomeActivity;
import com.cb.bakhomeui.activity.ImgPreviewActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tapping the second photo of a host page opens the preview at it; a swipe shows the third. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {

    @Test
    public void previewOpensAtTappedPhotoAndSwipes() {
        HomeApp app = HomeApp.start();
        AnchorHomeActivity page = HostPageTest.open(app, null);
        RecyclerView photos = page.findViewById(R.id.rc_anchor_img);
        waitFor(() -> photos.getAdapter().getItemCount() == 3);
        photos.scrollToPosition(1);
        waitFor(() -> {
            HomeApp.layOut(photos);
            return photos.findViewHolderForAdapterPosition(1) != null;
        });
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity top = app.host.runUntil(a -> a instanceof ImgPreviewActivity, 10000);
        assertTrue("reached " + top, top instanceof ImgPreviewActivity);
        Banner<?, ?> banner = top.findViewById(R.id.banner);
        assertEquals(3, banner.getRealCount());
        assertEquals(1, shown(banner));
        assertTrue(HomeApp.texts(top.getWindow().getDecorView()).contains("Emma"));

        banner.getViewPager2().setCurrentItem(banner.getCurrentItem() + 1, false);
        waitFor(() -> shown(banner) == 2);
    }

    /** The photo on screen: a looping banner keeps an extra page before the first. */
    private static int shown(Banner<?, ?> banner) {
        int n = banner.getRealCount();
        return banner.isInfiniteLoop() ? (banner.getCurrentItem() - 1 + n) % n : banner.getCurrentItem();
    }
}
