package com.cb.bakimkit;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.Conversation;
import com.cb.rtm.im.entity.IMUser;
import com.cb.rtm.im.service.ConversationService;
import com.cb.rtm.im.service.UserService;

import io.agora.rtm.RtmClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Clearing the history from the messages tab (more functions, delete history, confirm) removes the
 * conversations older than seven days with no intimacy, and keeps recent ones and those with
 * intimacy.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearHistoryTest {

    private static final long EIGHT_DAYS = 8L * 24 * 60 * 60 * 1000;

    private final ChatHost app = new ChatHost();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void clearsOldConversationsWithoutIntimacy() throws Exception {
        app.start();
        String old = app.hostId(0);
        String friend = app.hostId(1);
        String recent = app.hostId(2);
        storeUser(old, 0);
        storeUser(friend, 5);
        storeUser(recent, 0);
        RtmClient oldClient = app.loginHost(old);
        RtmClient friendClient = app.loginHost(friend);
        RtmClient recentClient = app.loginHost(recent);
        app.sendFromHost(oldClient, old, "long ago");
        app.sendFromHost(friendClient, friend, "old friend");
        app.sendFromHost(recentClient, recent, "just now");
        ConversationService conversations = IMCore.getService(ConversationService.class);
        waitFor(() -> conversations.getConversation(app.uid, recent) != null
                && conversations.getConversation(app.uid, old) != null
                && conversations.getConversation(app.uid, friend) != null);
        // the app stores a received message at its arrival time: these two arrived eight days ago
        backDate(conversations.getConversation(app.uid, old));
        backDate(conversations.getConversation(app.uid, friend));

        FragmentActivity tab = app.openMessagesTab();
        tab.findViewById(R.id.clear_history_btn).performClick();
        waitFor(() -> inShownDialog(R.id.delete_history_btn) != null);
        inShownDialog(R.id.delete_history_btn).performClick();
        waitFor(() -> inShownDialog(R.id.confirm_btn) != null);
        inShownDialog(R.id.confirm_btn).performClick();

        waitFor(() -> conversations.getConversation(app.uid, old) == null);
        assertNotNull(conversations.getConversation(app.uid, friend));
        assertNotNull(conversations.getConversation(app.uid, recent));
        assertNull(conversations.getConversation(app.uid, old));
        waitFor(() -> !app.listTexts().contains("long ago"));
        assertTrue(app.listTexts(), app.listTexts().contains("just now"));
        oldClient.release();
        friendClient.release();
        recentClient.release();
    }

    /** The view with that id in the dialog last shown, while it shows; else null. */
    private static View inShownDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    /** The stored conversation as it was when its last message arrived eight days ago. */
    private static void backDate(Conversation conversation) {
        conversation.time_stamp -= EIGHT_DAYS;
        IMCore.getService(ConversationService.class).updateConversation(conversation);
    }

    /** The peer in the local user store, with its cached intimacy. */
    private static void storeUser(String uid, int intimacy) {
        IMUser user = new IMUser();
        user.uid = uid;
        user.name = "host " + uid;
        user.extraMap.put("intimateValue", intimacy);
        IMCore.getService(UserService.class).setUser(user);
    }
}
