package com.cb.call;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cb.bakcallkit.R;
import com.cb.bakcallkit.ui.CallActivity;
import com.cb.bakgiftkit.GiftDialog;
import com.cb.bakhomeui.activity.MainActivity;
import com.cb.bakhomeui.fragment.HotFragment;
import com.cb.home.HomeApp;
import com.ui.view.gift.GiftLayout;

import host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A gift sent in a connected call from the call screen's gift button: two of the panel's first
 * gift are charged at its price and the call screen plays them in its gift layout; the next start
 * shows the gift in the home list's broadcast rows.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftInCallTest {

    @After
    public void tearDown() {
        AppHost.stopBackend();
    }

    @Test
    public void giftIsChargedAndPlayed() {
        CallSession session = new CallSession(500);
        CallActivity screen = session.callFrom(session.openHostPage());
        session.hostAccepts(screen);
        waitFor(() -> session.user.diamonds() == 440);

        screen.findViewById(R.id.iv_video_gift).performClick();
        waitFor(() -> HomeApp.dialog(screen, GiftDialog.class) != null && HomeApp.texts(
                HomeApp.dialog(screen, GiftDialog.class).getDialog().getWindow().getDecorView()).contains("Rose"));
        // the first gift is chosen; two of it
        GiftDialog panel = HomeApp.dialog(screen, GiftDialog.class);
        panel.getDialog().findViewById(com.cb.bakgiftkit.R.id.add_btn).performClick();
        panel.getDialog().findViewById(com.cb.bakgiftkit.R.id.tv_send_gift).performClick();

        GiftLayout gifts = screen.findViewById(R.id.giftLayout);
        waitFor(() -> gifts.getChildCount() == 1);
        assertEquals(420, session.user.diamonds());
        View row = gifts.getChildAt(0);
        assertEquals("x2", ((TextView) row.findViewById(R.id.tv_gift_amount)).getText().toString());
        assertTrue("the gift plays on the call screen", row.isShown());
        session.host.close();

        // At the next start the home list's broadcast rows show the gift sent on the stand-in.
        session.host.launch();
        MainActivity main = (MainActivity) session.host.runUntil(a -> a instanceof MainActivity, 15000);
        String sent = session.user.nickname() + " sent Rose x2";
        waitFor(() -> HomeApp.fragment(main, HotFragment.class) != null
                && HomeApp.texts(HomeApp.fragment(main, HotFragment.class).getViewBinding().broadcastView).contains(sent));
        session.host.close();
    }
}
