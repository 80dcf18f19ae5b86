/*
 * Makes the host's own messaging client call the user and answers on the incoming screen.
 * hostClient logs a second client in as the host and records the answers its invitations get;
 * invite books the call on the backend and then sends a relay invitation naming that call's
 * channel. After pickup the test joins the host to the video channel, waits for one second of call
 * time and ends the call by having the host leave. Both helpers are also used by
 * IncomingCallRefusedTest and CallAfterCallTest.
 */
package com.cb.call;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cb.bakcallkit.R;
import com.cb.bakcallkit.RingManager;
import com.cb.bakcallkit.ui.CallActivity;

import backend.CallBook;
import host.AppHost;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A host's client calls the user through the relay: the incoming-call screen opens and rings;
 * answering connects the call (charged on the stand-in) and the host leaving ends it. Refusing is
 * in IncomingCallRefusedTest, a second call after the first in CallAfterCallTest.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    @After
    public void tearDown() {
        AppHost.stopBackend();
    }

    @Test
    public void incomingCallIsAnswered() throws Exception {
        CallSession session = new CallSession(500);
        session.openHostPage();
        List<String> heard = new CopyOnWriteArrayList<>();
        RtmCallManager hostCalls = hostClient(session, heard);

        String channel = invite(session, hostCalls);
        CallActivity screen = (CallActivity) session.host.runUntil(a -> a instanceof CallActivity, 10000);
        assertTrue(CallSession.shown(screen, R.id.pickup_btn));
        assertTrue(RingManager.mPlayer.isPlaying());
        // The app must report the invitation's arrival to the backend, which records it as the
        // point receive_invite on the call.
        waitFor(() -> session.calls.call(channel).points().contains("receive_invite"));

        screen.findViewById(R.id.pickup_btn).performClick();
        // Pickup answers the relay invitation, which the host client's listener records as
        // accepted.
        waitFor(() -> heard.contains("accepted"));
        waitFor(() -> screen.findViewById(R.id.call_time_tv) != null);
        // The timer only runs once the host is in the video channel too; joinRemote plays the host
        // joining under its id.
        com.cb.rtc.engine.ChannelServer.joinRemote(channel, CallSession.HOST);
        TextView time = screen.findViewById(R.id.call_time_tv);
        waitFor(() -> time.getText().toString().endsWith("01"));
        assertEquals(CallBook.Status.CONNECTED, session.calls.call(channel).status());
        // An answered incoming call is charged like an outgoing one: 500 minus the first 60-coin
        // minute is 440.
        assertEquals(440, session.user.diamonds());
        // The host leaving the video channel ends the call on the app's side, which closes the
        // screen.
        com.cb.rtc.engine.ChannelServer.leaveRemote(channel, CallSession.HOST);
        waitFor(screen::isFinishing);
        session.host.close();
    }

    /** What the host's client does to call the user: a call on the backend, an invitation on the relay. */
    static String invite(CallSession session, RtmCallManager hostCalls) {
        // The backend call comes first because its returned channel is what the invitation must
        // name.
        String channel = session.calls.hostInvites(session.backend.state().host(CallSession.HOST), session.user);
        // The invitation goes to the user's id in string form, the id the user's client is known
        // by on the relay.
        LocalInvitation invitation = hostCalls.createLocalInvitation(session.uid());
        invitation.setChannelId(channel);
        invitation.setContent(channel);
        // No send callback: the invitation's arrival is seen through the call screen opening
        // instead.
        hostCalls.sendLocalInvitation(invitation, null);
        return channel;
    }

    static RtmCallManager hostClient(CallSession session, List<String> heard) throws Exception {
        // Logs in a second client as the host; messages sent to it as a peer are ignored.
        RtmClient client = AppHost.peer(String.valueOf(CallSession.HOST), (message, from) -> { });
        RtmCallManager calls = client.getRtmCallManager();
        // Only the accepted and refused answers to the host's own invitations are recorded; every
        // other call event is ignored.
        calls.setEventListener(new RtmCallEventListener() {
            @Override
            public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {
            }

            @Override
            public void onLocalInvitationAccepted(LocalInvitation invitation, String response) {
                heard.add("accepted");
            }

            @Override
            public void onLocalInvitationRefused(LocalInvitation invitation, String response) {
                heard.add("refused");
            }

            @Override
            public void onLocalInvitationCanceled(LocalInvitation invitation) {
            }

            @Override
            public void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) {
            }

            @Override
            public void onRemoteInvitationReceived(RemoteInvitation invitation) {
            }

            @Override
            public void onRemoteInvitationAccepted(RemoteInvitation invitation) {
            }

            @Override
            public void onRemoteInvitationRefused(RemoteInvitation invitation) {
            }

            @Override
            public void onRemoteInvitationCanceled(RemoteInvitation invitation) {
            }

            @Override
            public void onRemoteInvitationFailure(RemoteInvitation invitation, int errorCode) {
            }
        });
        return calls;
    }
}
