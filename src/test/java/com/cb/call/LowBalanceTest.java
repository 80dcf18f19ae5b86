package com.cb.call;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cb.bakcallkit.R;
import com.cb.bakcallkit.ui.CallActivity;
import com.cb.bakstoreui.coin.PopupPayActivity;

import backend.CallBook;
import host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A minute charged mid-call that leaves less than the next one: the stand-in's deduction push
 * (event 1001) makes the connected call open the coin charge screen, and the call goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class LowBalanceTest {

    @After
    public void tearDown() {
        AppHost.stopBackend();
    }

    @Test
    public void deductionLeavingTooFewCoinsOpensTheChargeScreen() {
        CallSession session = new CallSession(150);
        CallActivity screen = session.callFrom(session.openHostPage());
        session.hostAccepts(screen);
        CallBook.Call call = session.calls.latestOf(session.user.id());
        TextView time = screen.findViewById(R.id.call_time_tv);
        waitFor(() -> time.getText().toString().endsWith("01"));
        session.calls.advance(61);

        // the call's heartbeat (every 10 s) has the stand-in charge the second minute
        Activity top = session.host.runUntil(a -> a instanceof PopupPayActivity, 15000);
        assertTrue("reached " + top, top instanceof PopupPayActivity);
        assertEquals(30, session.user.diamonds());
        assertEquals(2, call.minutesCharged());
        assertEquals(CallBook.Status.CONNECTED, call.status());
        assertFalse(screen.isFinishing());
        session.host.close();
    }
}
