/*
 * Drives an outgoing call with 500 coins: CallSession opens the first host's page and taps the
 * video button, the test checks the ringing screen and the RINGING call on the backend, plays the
 * host accepting through CallSession.hostAccepts, then waits for one second of call time before
 * checking the charge and the ring.
 */
package com.cb.call;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cb.bakcallkit.R;
import com.cb.bakcallkit.RingManager;
import com.cb.bakcallkit.ui.CallActivity;

import backend.CallBook;
import host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Calling a host from their page with enough coins: the calling screen rings; the host's client
 * accepts through the relay and joins, the call connects, its duration counts and the stand-in
 * charges the first minute.
 */
@RunWith(RobolectricTestRunner.class)
public class CallOutTest {

    @After
    public void tearDown() {
        AppHost.stopBackend();
    }

    @Test
    public void callConnectsCountsAndCharges() {
        CallSession session = new CallSession(500);
        CallActivity screen = session.callFrom(session.openHostPage());

        assertTrue(CallSession.shown(screen, R.id.decline_btn));
        // The outgoing screen offers only decline; pickup belongs to the incoming-call screen.
        assertFalse(CallSession.shown(screen, R.id.pickup_btn));
        assertTrue(RingManager.mPlayer.isPlaying());
        CallBook.Call call = session.calls.latestOf(session.user.id());
        assertEquals(CallBook.Status.RINGING, call.status());
        // The backend's channel for this call must be the one carried by the relay invitation, so
        // that both sides join the same channel.
        assertEquals(call.channel, session.invitationToHost().channelId);
        // Nothing is charged while the call only rings.
        assertEquals(500, session.user.diamonds());

        session.hostAccepts(screen);
        TextView time = screen.findViewById(R.id.call_time_tv);
        waitFor(() -> time.getText().toString().endsWith("01"));
        assertEquals(CallBook.Status.CONNECTED, call.status());
        // 500 minus one minute at the host's 60 coins gives 440, charged once the call connects.
        assertEquals(440, session.user.diamonds());
        // A released player may be null, so null or stopped both count as silent.
        assertTrue(RingManager.mPlayer == null || !RingManager.mPlayer.isPlaying());
        assertTrue(session.backend.requests().contains("/v2/call/invited"));
        session.host.close();
    }
}
