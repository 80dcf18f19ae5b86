/*
 * Drives the messaging core directly, without screens. setUp signs user 10 in with a token from
 * the relay, initialises ReceiveMsgManager, registers the test's own listener, and opens a peer
 * client as user 20. The single test sends texts from peers through sendFrom and checks, in turn:
 * the in-app callback in the foreground, the stored message and rising unread counts, the
 * uncounted path while the chat with 20 is open, the background notification keyed by the
 * conversation's channel_id, and that each of two peers' notifications opens its own chat.
 * tearDown resets the shared singletons the test changed.
 */
package com.cb.im;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.Conversation;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.rtm.im.service.ConversationService;
import com.cb.rtm.im.listener.IMMessageListener;
import com.cb.rtm.im.service.MessageService;
import com.cb.rtm.im.service.MsgServiceObserver;
import com.cb.rtm.im.service.UserService;
import com.library.common.base.ActivityLifecycleCallback;
import com.library.common.user.UserManager;

import backend.RtmRelay;
import host.AppHost;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Texts that another logged-in client sends through the backend stand-in's relay reach the
 * signed-in user through ReceiveMsgManager: stored in the IM database, counted unread in the
 * conversation, and shown in the app (foreground) or as a system notification (background).
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveMsgManagerTest {

    /**
     * The backend's relay. It issues the messaging token for user 10 and carries the peers'
     * messages to that user.
     */
    private RtmRelay relay;
    private RtmClient peer;
    /** Every message the IM core hands out, after ReceiveMsgManager (registered first) has had it. */
    private final List<IMMessage> heard = new CopyOnWriteArrayList<>();
    /**
     * A single listener instance that appends to heard. Its count is how the test knows a message
     * arrived when neither a banner nor a notification is expected.
     */
    private final IMMessageListener hearing = heard::add;

    @Before
    public void setUp() throws Exception {
        relay = AppHost.backend().rtm();
        // the signed-in user of the app is 10
        UserManager.instance().saveUid("10");
        IMCore.init("stand-in-agora-app-id");
        UserService users = IMCore.getService(UserService.class);
        users.login("10", relay.issueToken("10"));
        waitFor(users::isLogin);
        ReceiveMsgManager.Companion.get().initialize();
        IMCore.getService(MsgServiceObserver.class).observerReceiveMessage(hearing, true);
        // The peer only sends, so the empty callback ignores any message delivered to it.
        peer = AppHost.peer("20", (message, from) -> { });
    }

    @After
    public void tearDown() {
        // peer stays null if setUp failed before creating it, so release is skipped in that case.
        if (peer != null) {
            peer.release();
        }
        // The in-app callback and the background flag live on shared singletons. They are reset
        // here so a later test starts in the foreground with no callback set.
        ReceiveMsgManager.Companion.get().setShowInAppNotification(null);
        ActivityLifecycleCallback.getInstance().isBackground = false;
        AppHost.stopBackend();
    }

    @Test
    public void storesPeerTextsWithUnreadCountsAndShowsThem() throws Exception {
        List<Conversation> shown = new CopyOnWriteArrayList<>();
        // Each conversation the in-app path reports is added here, so the size of shown counts the
        // foreground banners.
        ReceiveMsgManager.Companion.get().setShowInAppNotification(shown::add);

        IMMessage first = sendFromPeer("hello 10");
        waitFor(() -> !shown.isEmpty());
        assertEquals("20", shown.get(0).peer_id);
        assertEquals("hello 10", shown.get(0).last_message);

        IMMessage stored = IMCore.getService(MessageService.class).queryMessageByMessageId(first.message_id);
        assertNotNull(stored);
        assertEquals("hello 10", ((TextMessage) stored.message).getMessage_content());
        Conversation conversation = IMCore.getService(ConversationService.class).getConversation("10", "20");
        // One message from 20 so far, so the conversation counts 1 unread. The next message raises
        // it to 2.
        assertEquals(1, conversation.unread_count);

        sendFromPeer("are you there?");
        waitFor(() -> shown.size() == 2);
        conversation = IMCore.getService(ConversationService.class).getConversation("10", "20");
        assertEquals("are you there?", conversation.last_message);
        assertEquals(2, conversation.unread_count);

        int[] unread = {-1};
        // The array slot lets the lambda write the count. It starts at -1, so any reported value,
        // 0 included, ends the wait.
        IMCore.getService(ConversationService.class).getUnReadCount("10", num -> unread[0] = num);
        waitFor(() -> unread[0] >= 0);
        assertEquals(2, unread[0]);

        // the chat with 20 opens (read) and stays on screen: stored, not counted, no in-app banner
        ConversationService conversations = IMCore.getService(ConversationService.class);
        // Clearing the count and then marking 20 as the chatting user stands for a chat that is
        // open on screen.
        conversations.clearUnReadCountByPeer("20");
        conversations.setChatingUser("20");
        IMMessage whileChatting = sendFromPeer("while chatting");
        // No banner is expected while chatting, so the third arrival is detected through heard
        // instead of shown.
        waitFor(() -> heard.size() == 3);
        assertEquals("while chatting", conversations.getConversation("10", "20").last_message);
        assertNotNull(IMCore.getService(MessageService.class).queryMessageByMessageId(whileChatting.message_id));
        assertEquals(0, conversations.getConversation("10", "20").unread_count);
        // 20 is unmarked before the background step, so the next message is counted as unread
        // again.
        conversations.removeChatingUser("20");

        // the app in the background: a system notification under the conversation's channel id
        ActivityLifecycleCallback.getInstance().isBackground = true;
        sendFromPeer("wake up");
        NotificationManager manager = (NotificationManager) AppHost.application().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        conversation = conversations.getConversation("10", "20");
        // The count is 1, not 3. It was cleared when the chat opened, the message sent while
        // chatting was not counted, and only this one has been added since.
        assertEquals(1, conversation.unread_count);
        // The conversation's channel_id holds the notification id as a decimal string, so it is
        // parsed to find the posted notification.
        Notification notification = shadowOf(manager).getNotification(Integer.parseInt(conversation.channel_id));
        assertNotNull(notification);
        assertEquals("wake up", shadowOf(notification).getContentText().toString());
        // Still two banners, because a message received in the background goes to a system
        // notification and not to the in-app callback.
        assertEquals(2, shown.size());

        // a second peer's notification opens that peer's chat, and the first one still opens the first chat
        RtmClient other = AppHost.peer("30", (message, from) -> { });
        sendFrom(other, "30", "hi from 30");
        // Two notifications means the second peer's message got its own id instead of replacing
        // the first one.
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 2);
        assertEquals("20", chatPeer(manager, conversations.getConversation("10", "20")));
        assertEquals("30", chatPeer(manager, conversations.getConversation("10", "30")));
        other.release();
    }

    /** The peer whose chat a tap on the conversation's notification opens. */
    private static String chatPeer(NotificationManager manager, Conversation conversation) {
        Notification notification = shadowOf(manager).getNotification(Integer.parseInt(conversation.channel_id));
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        // The last of the PendingIntent's saved intents is the screen opened on top, so its peerId
        // extra names the chat that a tap opens.
        return intents[intents.length - 1].getStringExtra("peerId");
    }

    /** Sends a text from the peer client to user 10 through the relay. */
    private IMMessage sendFromPeer(String text) {
        return sendFrom(peer, "20", text);
    }

    private static IMMessage sendFrom(RtmClient peer, String peerId, String text) {
        TextMessage content = new TextMessage();
        content.setMessage_content(text);
        // The message is built by the same MessageService the app uses, so its JSON and message_id
        // are what the receiving side parses. The returned message's id is later looked up in the
        // store.
        IMMessage message = IMCore.getService(MessageService.class).generateIMMessage(peerId, "10", content);
        RtmMessage wire = peer.createMessage(message.toJson());
        // The send result arrives on a callback. The AtomicReference carries it across threads;
        // null means no result yet, and anything other than "ok" fails the assertion below.
        AtomicReference<String> sent = new AtomicReference<>();
        peer.sendMessageToPeer("10", wire, new SendMessageOptions(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                sent.set("ok");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                sent.set("failed " + errorInfo);
            }
        });
        waitFor(() -> sent.get() != null);
        assertEquals("ok", sent.get());
        return message;
    }
}
