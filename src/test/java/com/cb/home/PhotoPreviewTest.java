package com.cb.home;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakhomeui.R;
import com.cb.bakhomeui.activity.AnchorHomeActivity;
import com.cb.bakhomeui.activity.ImgPreviewActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tapping the second item of a host page opens the preview at it; a swipe shows the third, where
 * her locked album offers the unlock for the coins the stand-in charges.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {

    @Test
    public void previewOpensAtTappedPhotoAndSwipes() {
        HomeApp app = HomeApp.start();
        AnchorHomeActivity page = HostPageTest.open(app, null);
        RecyclerView photos = page.findViewById(R.id.rc_anchor_img);
        waitFor(() -> photos.getAdapter().getItemCount() == 5);
        photos.scrollToPosition(1);
        waitFor(() -> {
            HomeApp.layOut(photos);
            return photos.findViewHolderForAdapterPosition(1) != null;
        });
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity top = app.host.runUntil(a -> a instanceof ImgPreviewActivity, 10000);
        assertTrue("reached " + top, top instanceof ImgPreviewActivity);
        Banner<?, ?> banner = top.findViewById(R.id.banner);
        assertEquals(5, banner.getRealCount());
        assertEquals(1, shown(banner));
        assertTrue(HomeApp.texts(top.getWindow().getDecorView()).contains("Emma"));

        banner.getViewPager2().setCurrentItem(banner.getCurrentItem() + 1, true);
        waitFor(() -> shown(banner) == 2);

        // Her album is locked on the stand-in (the profile's albums_unlock): from the third item
        // the preview offers the unlock at the config's price, which the stand-in charges.
        TextView unlock = top.findViewById(R.id.tv_unlock);
        waitFor(() -> unlock.getVisibility() == View.VISIBLE);
        assertTrue(unlock.getText().toString().contains("20"));
        app.user.setDiamonds(100);
        unlock.performClick();
        waitFor(() -> app.user.hasUnlockedAlbum(2001) && unlock.getVisibility() == View.GONE);
        assertEquals(80, app.user.diamonds());
    }

    /** The photo on screen: a looping banner keeps an extra page before the first. */
    private static int shown(Banner<?, ?> banner) {
        int n = banner.getRealCount();
        return banner.isInfiniteLoop() ? (banner.getCurrentItem() - 1 + n) % n : banner.getCurrentItem();
    }
}
