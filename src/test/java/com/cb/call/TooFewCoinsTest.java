package com.cb.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cb.bakhomeui.activity.AnchorHomeActivity;
import com.cb.bakstoreui.coin.PopupPayActivity;

import host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Calling a host with fewer coins than a minute costs: the stand-in refuses the invitation with
 * the coin code, no call screen opens, and the app turns to the store's coin charge screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TooFewCoinsTest {

    @After
    public void tearDown() {
        AppHost.stopBackend();
    }

    @Test
    public void tooFewCoinsOpensTheChargePath() {
        CallSession session = new CallSession(30);
        AnchorHomeActivity page = session.openHostPage();
        page.findViewById(com.cb.bakhomeui.R.id.btn_start_video).performClick();

        assertTrue(session.host.runUntil(a -> a instanceof PopupPayActivity, 10000) instanceof PopupPayActivity);
        session.host.runUntil(a -> false, 500);
        assertTrue(session.host.top() instanceof PopupPayActivity);
        assertNull(session.calls.latestOf(session.user.id()));
        assertEquals(30, session.user.diamonds());
        assertTrue(session.relay.invitationsTo(String.valueOf(CallSession.HOST)).isEmpty());
        session.host.close();
    }
}
