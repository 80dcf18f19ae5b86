/*
 * Fetches the unlockable videos with UserModel.getUnlockVideos, expects three of them, and starts
 * VideoRecommendActivity with them for id 2001, with the user holding one free card. Page 0 must
 * play on its own. Moving to page 1 must spend the card and play. Moving to page 2 with no card
 * left must show the fragment tagged InsufficientBalanceDialog, with the card count still 0. state
 * reads each page's player from the ViewPager2's inner RecyclerView.
 */
package com.cb.media;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cb.bakimkit.R;
import com.cb.bakimkit.holder.VideoRecommendHolder;
import com.cb.bakimkit.ui.VideoRecommendActivity;
import com.cb.home.HomeApp;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.BlurMsgEntity;
import com.net.httpworker.model.UserModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The recommended-videos screen lists the stand-in's videos; the free one plays, a locked one is
 * unlocked with the user's one card and plays, and the next locked one, with no card left, is
 * refused and offers the card charge (the store's insufficient-balance dialog).
 * Needs the store module ("/store/service") for that last step.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendVideoTest {

    @Test
    public void listsVideosUnlocksWithCardAndOffersChargeWithout() {
        HomeApp app = HomeApp.start();
        // One card covers the unlock on page 1 only, so page 2 reaches the path where no card is
        // left.
        app.user.setFreeCards(1);
        AtomicReference<BlurMsgEntity> videos = new AtomicReference<>();
        new UserModel().getUnlockVideos("video", new BaseObserver<BlurMsgEntity>() {
            @Override
            public void onSuccess(BaseResponse<BlurMsgEntity> data) {
                videos.set(data.getData());
            }

            @Override
            public void onFailure(Throwable e) {
                throw new AssertionError(e);
            }
        });
        waitFor(() -> videos.get() != null);
        // The screen is started with exactly this list, so the pager must hold the same three
        // items.
        assertEquals(3, videos.get().getList().size());

        VideoRecommendActivity.Companion.start(app.main, videos.get().getList(), "2001");
        Activity top = app.host.runUntil(a -> a instanceof VideoRecommendActivity, 10000);
        assertTrue("reached " + top, top instanceof VideoRecommendActivity);
        ViewPager2 pager = top.findViewById(R.id.viewPager2);
        assertEquals(3, pager.getAdapter().getItemCount());
        // Page 0 needs no card, so it plays without any unlock.
        waitFor(() -> state(pager, 0) == GSYVideoView.CURRENT_STATE_PLAYING);
        assertTrue(HomeApp.texts(pager).contains("Emma"));

        // Passing false turns off smooth scrolling, so the page changes at once and its holder is
        // bound for state to read.
        pager.setCurrentItem(1, false);
        // The card count falling to 0 shows the unlock went through; playback on page 1 is awaited
        // only after that.
        waitFor(() -> app.user.freeCards() == 0);
        waitFor(() -> state(pager, 1) == GSYVideoView.CURRENT_STATE_PLAYING);

        pager.setCurrentItem(2, false);
        // The dialog is looked up by its tag on the activity's fragment manager, and the card
        // count is checked again after it to show that nothing was spent.
        waitFor(() -> ((FragmentActivity) top).getSupportFragmentManager().findFragmentByTag("InsufficientBalanceDialog") != null);
        assertEquals(0, app.user.freeCards());
    }

    private static int state(ViewPager2 pager, int position) {
        // ViewPager2's first child is its internal RecyclerView. A page that is not bound yet has
        // no holder, and -1 marks that case, so a wait for PLAYING keeps polling.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? -1 : ((VideoRecommendHolder) holder).getPlayer().getCurrentState();
    }
}
