package com.cb.call;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakcallkit.R;
import com.cb.bakcallkit.ui.CallActivity;
import com.cb.bakcallkit.ui.VideoFinishActivity;
import com.cb.bakhomeui.activity.AnchorHomeActivity;
import com.cb.bakhomeui.dialog.RecommondDialog;
import com.cb.home.HomeApp;

import backend.CallBook;
import host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * Hanging up a connected call: the stand-in closes it and charges every minute begun, the finish
 * screen shows the duration, the coins spent and the balance, and the rating picked there reaches
 * the stand-in. The main screen then recommends other hosts, and calling one invites it.
 */
@RunWith(RobolectricTestRunner.class)
public class HangUpTest {

    @After
    public void tearDown() {
        AppHost.stopBackend();
    }

    @Test
    public void hangUpClosesChargesAndRates() {
        CallSession session = new CallSession(500);
        AnchorHomeActivity page = session.openHostPage();
        CallActivity screen = session.callFrom(page);
        session.hostAccepts(screen);
        CallBook.Call call = session.calls.latestOf(session.user.id());
        TextView time = screen.findViewById(R.id.call_time_tv);
        waitFor(() -> time.getText().toString().endsWith("02"));
        session.calls.advance(61);

        screen.findViewById(R.id.iv_call_close).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        VideoFinishActivity finish = (VideoFinishActivity) session.host.runUntil(a -> a instanceof VideoFinishActivity, 10000);
        assertTrue(screen.isFinishing());
        assertEquals(CallBook.Status.CLOSED, call.status());
        assertEquals(380, session.user.diamonds());
        assertTrue(((TextView) finish.findViewById(R.id.tv_video_duration)).getText().toString().matches("00:0[2-9]"));
        TextView consumed = finish.findViewById(R.id.tv_video_consumed);
        waitFor(() -> consumed.getText().toString().equals("120"));
        assertEquals("380", ((TextView) finish.findViewById(R.id.tv_video_balance)).getText().toString());

        RecyclerView reasons = finish.findViewById(R.id.score_text_recycler);
        // the reasons appear on the next frame
        waitFor(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return reasons.getChildCount() > 0;
        });
        reasons.getChildAt(0).findViewById(R.id.score_tv).performClick();
        finish.findViewById(R.id.tv_finish_confirm).performClick();
        waitFor(() -> !call.marks().isEmpty());
        assertEquals(Collections.singletonList("1:1"), call.marks());
        assertTrue(finish.isFinishing());

        // Once the finish screen has closed, the main screen, back on top when the host page
        // closes, recommends the stand-in's other online hosts; calling the one picked (the
        // second) invites that host.
        page.finish();
        session.host.runUntil(a -> HomeApp.dialog(session.main, RecommondDialog.class) != null, 15000);
        View recommend = HomeApp.dialog(session.main, RecommondDialog.class).requireView();
        RecyclerView hosts = recommend.findViewById(com.cb.bakhomeui.R.id.rv_anchor);
        waitFor(() -> hosts.getAdapter().getItemCount() == 3);
        assertEquals("4", ((TextView) recommend.findViewById(com.cb.bakhomeui.R.id.tv_new_subtitle_num)).getText().toString());
        recommend.findViewById(com.cb.bakhomeui.R.id.tv_say_hi).performClick();
        waitFor(() -> !session.relay.invitationsTo("2005").isEmpty());
        session.host.close();
    }
}
