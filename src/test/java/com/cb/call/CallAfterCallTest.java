package com.cb.call;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cb.bakcallkit.CommonCallManager;
import com.cb.bakcallkit.R;
import com.cb.bakcallkit.RingManager;
import com.cb.bakcallkit.ui.CallActivity;
import com.cb.bakcallkit.ui.VideoFinishActivity;

import host.AppHost;

import io.agora.rtm.RtmCallManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A call ends (the host leaves, the finish screen opens) and the host's client calls again: the
 * call manager is idle again and the incoming-call screen opens and rings.
 */
@RunWith(RobolectricTestRunner.class)
public class CallAfterCallTest {

    @After
    public void tearDown() {
        AppHost.stopBackend();
    }

    @Test
    public void secondInvitationOpensTheIncomingScreen() throws Exception {
        CallSession session = new CallSession(500);
        session.openHostPage();
        List<String> heard = new CopyOnWriteArrayList<>();
        RtmCallManager hostCalls = IncomingCallTest.hostClient(session, heard);

        String first = IncomingCallTest.invite(session, hostCalls);
        CallActivity screen = (CallActivity) session.host.runUntil(a -> a instanceof CallActivity, 10000);
        screen.findViewById(R.id.pickup_btn).performClick();
        waitFor(() -> screen.findViewById(R.id.call_time_tv) != null);
        com.cb.rtc.engine.ChannelServer.joinRemote(first, CallSession.HOST);
        TextView time = screen.findViewById(R.id.call_time_tv);
        waitFor(() -> time.getText().toString().endsWith("01"));
        com.cb.rtc.engine.ChannelServer.leaveRemote(first, CallSession.HOST);
        assertTrue(session.host.runUntil(a -> a instanceof VideoFinishActivity, 10000) instanceof VideoFinishActivity);
        // The host leaving ends the call on the video engine's event thread: CallManager.finishCall
        // opens the finish screen first and only then sets the manager idle, so the host's client
        // calls again once the manager is idle (an invitation before that is ignored as busy).
        waitFor(() -> CommonCallManager.Companion.get().getState() == 0);

        String second = IncomingCallTest.invite(session, hostCalls);
        CallActivity again = (CallActivity) session.host.runUntil(a -> a instanceof CallActivity && a != screen, 10000);
        assertNotSame(screen, again);
        assertTrue(CallSession.shown(again, R.id.pickup_btn));
        assertTrue(RingManager.mPlayer.isPlaying());
        assertEquals(second, CommonCallManager.Companion.get().getChannel());
        session.host.close();
    }
}
