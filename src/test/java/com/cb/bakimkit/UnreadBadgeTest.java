package com.cb.bakimkit;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cb.bakhomeui.activity.MainActivity;

import io.agora.rtm.RtmClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A text from a host's client raises the unread number on the main screen's messages tab, and
 * the number is still there after the app is closed and started again (the IM database keeps it).
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadBadgeTest {

    private final ChatHost app = new ChatHost();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void hostTextRaisesTheUnreadNumberWhichSurvivesARestart() throws Exception {
        app.start();
        String peer = app.hostId(0);
        RtmClient hostClient = app.loginHost(peer);
        TextView badge = app.main.findViewById(com.cb.bakhomeui.R.id.tv_new_message_count);
        assertEquals(View.GONE, badge.getVisibility());

        app.sendFromHost(hostClient, peer, "hello there");
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));
        hostClient.release();

        app.host.close();
        app.host.launch();
        Activity main = app.host.runUntil(a -> a instanceof MainActivity, 15000);
        assertTrue(String.valueOf(main), main instanceof MainActivity && main != app.main);
        TextView again = main.findViewById(com.cb.bakhomeui.R.id.tv_new_message_count);
        waitFor(() -> again.getVisibility() == View.VISIBLE && "1".contentEquals(again.getText()));
    }
}
