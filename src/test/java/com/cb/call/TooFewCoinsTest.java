package com.cb.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cb.bakcallkit.ui.CallActivity;
import com.cb.bakhomeui.activity.AnchorHomeActivity;
import com.cb.bakstoreui.coin.PopupPayActivity;

import host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calling a host with fewer coins than a minute costs: the stand-in refuses the invitation with
 * the coin code, no call screen opens, and the app turns to the store's coin charge screen;
 * leaving that screen by back ends the attempt, so a host's call then rings.
 */
@RunWith(RobolectricTestRunner.class)
public class TooFewCoinsTest {

    @After
    public void tearDown() {
        AppHost.stopBackend();
    }

    @Test
    public void tooFewCoinsOpensTheChargePath() throws Exception {
        CallSession session = new CallSession(30);
        AnchorHomeActivity page = session.openHostPage();
        page.findViewById(com.cb.bakhomeui.R.id.btn_start_video).performClick();

        assertTrue(session.host.runUntil(a -> a instanceof PopupPayActivity, 10000) instanceof PopupPayActivity);
        session.host.runUntil(a -> false, 500);
        assertTrue(session.host.top() instanceof PopupPayActivity);
        assertNull(session.calls.latestOf(session.user.id()));
        assertEquals(30, session.user.diamonds());
        assertTrue(session.relay.invitationsTo(String.valueOf(CallSession.HOST)).isEmpty());

        // Leaving the charge screen by back ends the attempt: a host's call then rings.
        session.host.top().onBackPressed();
        assertTrue(session.host.runUntil(a -> a instanceof AnchorHomeActivity, 5000) instanceof AnchorHomeActivity);
        IncomingCallTest.invite(session, IncomingCallTest.hostClient(session, new CopyOnWriteArrayList<>()));
        CallActivity incoming = (CallActivity) session.host.runUntil(a -> a instanceof CallActivity, 10000);
        assertTrue(CallSession.shown(incoming, com.cb.bakcallkit.R.id.pickup_btn));
        session.host.close();
    }
}
