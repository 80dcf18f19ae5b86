package com.cb.call;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cb.bakcallkit.CommonCallManager;
import com.cb.bakcallkit.R;
import com.cb.bakcallkit.ui.CallActivity;
import com.cb.bakcallkit.ui.VideoFinishActivity;
import com.cb.bakhomeui.activity.AnchorHomeActivity;

import backend.CallBook;
import backend.RtmRelay;
import host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Calls that never connect: the host refusing ends the calling screen; the caller cancelling
 * before an answer cancels the call on the stand-in and on the relay; when no host answers within
 * the ring timeout (shortened here), the stand-in's empty transfer (event 2005) makes the app
 * cancel. None charges or opens the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NotConnectedTest {
    private static final long RING_TIMEOUT = CallBook.ringTimeoutMillis;

    @After
    public void tearDown() {
        CallBook.ringTimeoutMillis = RING_TIMEOUT;
        AppHost.stopBackend();
    }

    @Test
    public void refusedCanceledAndUnansweredCallsEndTheScreen() {
        CallSession session = new CallSession(500);
        AnchorHomeActivity page = session.openHostPage();

        CallActivity refused = session.callFrom(page);
        RtmRelay.Invitation first = session.invitationToHost();
        session.calls.hostAnswers(first.channelId, false, session.user);
        session.relay.answerInvitation(first.id, false, "busy");
        waitFor(refused::isFinishing);
        assertEquals(CallBook.Status.REFUSED, session.calls.call(first.channelId).status());
        // The manager reports the end to the screen before it clears its state, on another thread.
        waitFor(() -> !CommonCallManager.Companion.get().isCalling());

        CallActivity canceled = session.callFrom(page);
        RtmRelay.Invitation second = session.invitationToHost();
        canceled.findViewById(R.id.decline_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(canceled::isFinishing);
        assertEquals(CallBook.Status.CANCELED, session.calls.call(second.channelId).status());
        waitFor(() -> "canceled".equals(second.state));

        CallBook.ringTimeoutMillis = 2000;
        CallActivity unanswered = session.callFrom(page);
        RtmRelay.Invitation third = session.invitationToHost();
        assertEquals(CallBook.Status.RINGING, session.calls.call(third.channelId).status());
        waitFor(unanswered::isFinishing);
        assertEquals(CallBook.Status.CANCELED, session.calls.call(third.channelId).status());

        assertEquals(500, session.user.diamonds());
        assertTrue(session.host.top() instanceof AnchorHomeActivity);
        assertFalse(session.host.top() instanceof VideoFinishActivity);
        session.host.close();
    }
}
