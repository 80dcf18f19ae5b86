package com.cb.home;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import org.robolectric.annotation.GraphicsMode;

/**
 * Tapping the fourth item of a host page opens the preview at it, with its number and, her album
 * being locked, the unlock offer for the coins the stand-in charges, and the line over its fourth
 * fifth; a swipe shows the fifth. Once unlocked, the host page opens the photos without the offer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPreviewTest {

    @Test
    public void previewOpensAtTappedPhotoAndSwipes() {
        HomeApp app = HomeApp.start();
        AnchorHomeActivity page = HostPageTest.open(app, null);
        RecyclerView photos = page.findViewById(R.id.rc_anchor_img);
        waitFor(() -> photos.getAdapter().getItemCount() == 5);
        Activity top = tap(app, photos, 3);
        Banner<?, ?> banner = top.findViewById(R.id.banner);
        assertEquals(5, banner.getRealCount());
        assertEquals(3, shown(banner));
        assertTrue(HomeApp.texts(top.getWindow().getDecorView()).contains("Emma"));
        TextView indicator = top.findViewById(R.id.tv_indicator);
        assertEquals("4/5", indicator.getText().toString());
        assertEquals(3, lineSegment(top));
        // Her album is locked on the stand-in (the profile's albums_unlock): from the third item
        // the preview offers the unlock at the config's price, which the stand-in charges.
        TextView unlock = top.findViewById(R.id.tv_unlock);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        assertTrue(unlock.getText().toString().contains("20"));

        banner.getViewPager2().setCurrentItem(banner.getCurrentItem() + 1, true);
        waitFor(() -> shown(banner) == 4 && indicator.getText().toString().equals("5/5") && lineSegment(top) == 4);
        app.user.setDiamonds(100);
        unlock.performClick();
        waitFor(() -> app.user.hasUnlockedAlbum(2001) && unlock.getVisibility() == View.GONE);
        assertEquals(80, app.user.diamonds());

        // back on the host page, the album stays unlocked
        top.findViewById(R.id.btn_back).performClick();
        assertEquals(page, app.host.runUntil(a -> a == page, 5000));
        Activity again = tap(app, photos, 3);
        assertEquals("4/5", ((TextView) again.findViewById(R.id.tv_indicator)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.tv_unlock).getVisibility());
    }

    /** Taps the host page's item at position and returns the preview it opens. */
    private static Activity tap(HomeApp app, RecyclerView photos, int position) {
        photos.scrollToPosition(position);
        waitFor(() -> {
            HomeApp.layOut(photos);
            return photos.findViewHolderForAdapterPosition(position) != null;
        });
        photos.findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity top = app.host.runUntil(a -> a instanceof ImgPreviewActivity, 10000);
        assertTrue("reached " + top, top instanceof ImgPreviewActivity);
        return top;
    }

    /** Which fifth of the preview's page indicator its drawn line stands over. */
    private static int lineSegment(Activity preview) {
        View line = preview.findViewById(R.id.magic_indicator);
        Bitmap drawn = Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888);
        line.draw(new Canvas(drawn));
        int left = -1;
        int right = -1;
        for (int x = 0; x < drawn.getWidth(); x++) {
            if (Color.alpha(drawn.getPixel(x, drawn.getHeight() - 2)) > 0) {
                left = left < 0 ? x : left;
                right = x;
            }
        }
        return left < 0 ? -1 : (left + right) / 2 * 5 / drawn.getWidth();
    }

    /** The photo on screen: a looping banner keeps an extra page before the first. */
    private static int shown(Banner<?, ?> banner) {
        int n = banner.getRealCount();
        return banner.isInfiniteLoop() ? (banner.getCurrentItem() - 1 + n) % n : banner.getCurrentItem();
    }
}
