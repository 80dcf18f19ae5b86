/*
 * Checks the play history in three stages on one running HomeApp. Opened first, the history must
 * show its empty view. Two videos are then unlocked one after the other with two free cards
 * through UserModel.cardOrder. Reopened, the list must hold two rows, newest first, with the empty
 * view gone. Tapping the first row's Go opens VideoPlayerActivity, where the player must reach the
 * pause state once prepared and the playing state after its start button. openHistory starts the
 * screen and waits for a new instance.
 */
package com.cb.media;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakimkit.R;
import com.cb.bakimkit.ui.HistoryRecordActivity;
import com.cb.base.VideoPlayerActivity;
import com.cb.home.HomeApp;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.BlurMsgEntity;
import com.net.httpworker.model.UserModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The play history: empty at first (the empty view shows); after two videos are unlocked it lists
 * them newest first, and "Go" opens the video in the player, prepared, and its start button plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void historyListsPlaysNewestFirstAndOpensThePlayer() {
        HomeApp app = HomeApp.start();
        Activity empty = openHistory(app, null);
        waitFor(() -> empty.findViewById(R.id.multipleView).getVisibility() == View.VISIBLE);
        // The first screen is finished so that the reopened one is a new instance that loads the
        // list again. openHistory skips the old one by identity.
        empty.finish();

        // Two cards, one for each of the two unlocks below.
        app.user.setFreeCards(2);
        AtomicInteger done = new AtomicInteger();
        for (int video : new int[] {502, 503}) {
            new UserModel().cardOrder(2001, video, "", "video", null, new BaseObserver<BlurMsgEntity>() {
                @Override
                public void onSuccess(BaseResponse<BlurMsgEntity> data) {
                    assertTrue(data.isSuccess());
                    done.incrementAndGet();
                }

                @Override
                public void onFailure(Throwable e) {
                    throw new AssertionError(e);
                }
            });
            // Each order is awaited before the next is sent, so 503 is always recorded after 502
            // and is the newest. Worked through: done is 0 before the first order, so expected is
            // 1; before the second it is 1, so expected is 2.
            int expected = done.get() + 1;
            waitFor(() -> done.get() == expected);
        }

        Activity history = openHistory(app, empty);
        RecyclerView list = history.findViewById(R.id.rvRecordList);
        // The list fills asynchronously. Laying it out inside the poll keeps its child views
        // current until both rows exist.
        waitFor(() -> {
            HomeApp.layOut(list);
            return list.getChildCount() == 2;
        });
        // Once there are rows, the empty view must be hidden (GONE), where on the first visit it
        // was VISIBLE.
        assertEquals(View.GONE, history.findViewById(R.id.multipleView).getVisibility());
        List<String> first = HomeApp.texts(list.getChildAt(0));
        List<String> second = HomeApp.texts(list.getChildAt(1));
        assertTrue(first.toString(), first.contains("Olivia"));
        assertTrue(second.toString(), second.contains("Emma"));

        // Child 0 is the newest entry, so Go opens the video unlocked last.
        list.getChildAt(0).findViewById(R.id.tvGo).performClick();
        Activity player = app.host.runUntil(a -> a instanceof VideoPlayerActivity, 10000);
        assertTrue("reached " + player, player instanceof VideoPlayerActivity);
        StandardGSYVideoPlayer view = player.findViewById(com.cb.base.R.id.video_player);
        // The player prepares without starting (setStartAfterPrepared(false)); its start button plays.
        waitFor(() -> view.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE);
        view.getStartButton().performClick();
        // The state only changes because of the click; the player was waiting in PAUSE before it.
        waitFor(() -> view.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
    }

    private static Activity openHistory(HomeApp app, Activity before) {
        app.main.startActivity(new Intent(app.main, HistoryRecordActivity.class));
        Activity top = app.host.runUntil(a -> a instanceof HistoryRecordActivity && a != before, 10000);
        assertTrue("reached " + top, top instanceof HistoryRecordActivity);
        return top;
    }
}
