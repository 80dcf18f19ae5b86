/*
 * Plays the host's client calling the user through IncomingCallTest's helpers, refuses on the
 * incoming screen by tapping decline and confirming the dialog, then checks the refusal on the
 * host client's listener, in the backend's call book and on the ring player.
 */
package com.cb.call;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.cb.bakcallkit.R;
import com.cb.bakcallkit.RingManager;
import com.cb.bakcallkit.ui.CallActivity;

import backend.CallBook;
import host.AppHost;

import io.agora.rtm.RtmCallManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A host's client calls the user, who refuses on the incoming-call screen: the stand-in marks the
 * call refused, the host's client hears the refusal of its invitation, the ring stops and the
 * screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallRefusedTest {

    @After
    public void tearDown() {
        AppHost.stopBackend();
    }

    @Test
    public void refusingTellsTheCaller() throws Exception {
        CallSession session = new CallSession(500);
        session.openHostPage();
        // Collects accepted and refused from the host client's listener; a copy-on-write list lets
        // the polling reads run alongside those callbacks.
        List<String> heard = new CopyOnWriteArrayList<>();
        RtmCallManager hostCalls = IncomingCallTest.hostClient(session, heard);

        String channel = IncomingCallTest.invite(session, hostCalls);
        CallActivity screen = (CallActivity) session.host.runUntil(a -> a instanceof CallActivity, 10000);
        assertTrue(CallSession.shown(screen, R.id.pickup_btn));

        screen.findViewById(R.id.decline_btn).performClick();
        // Decline asks for confirmation first, and the latest shown dialog is that prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> heard.contains("refused"));
        waitFor(screen::isFinishing);
        assertEquals(CallBook.Status.REFUSED, session.calls.call(channel).status());
        // The refusal must be the only answer the host's client heard.
        assertFalse(heard.contains("accepted"));
        // The ring stops after the screen starts closing, so this waits; a null player also means
        // silence.
        waitFor(() -> RingManager.mPlayer == null || !RingManager.mPlayer.isPlaying());
        session.host.close();
    }
}
