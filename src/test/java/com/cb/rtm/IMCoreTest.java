/*
 * Exercises IMCore's services with no screens involved. MessageService and ConversationService
 * store and read rows, and UserService caches users. Other tests call IMCore.init and log in with
 * a token from the backend's relay, then check sends that succeed or fail with the RTM session,
 * traffic with AppHost.peer clients, call invitations through RtmCallSignalManager and a kick-out
 * on a second login. Results delivered by callback are collected in lists and polled with waitFor.
 * The backend is stopped after every test.
 */
package com.cb.rtm;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.IMEventListener;
import com.cb.rtm.im.call.CallEventListener;
import com.cb.rtm.im.call.LocalCallInvitation;
import com.cb.rtm.im.call.RemoteCallInvitation;
import com.cb.rtm.im.call.RtmCallSignalManager;
import com.cb.rtm.im.entity.Conversation;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.IMUser;
import com.cb.rtm.im.entity.Status;
import com.cb.rtm.im.entity.custom.CallRecordMessage;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.rtm.im.listener.IMMessageListener;
import com.cb.rtm.im.listener.MsgSendResultListener;
import com.cb.rtm.im.service.ConversationService;
import com.cb.rtm.im.service.MessageService;
import com.cb.rtm.im.service.MsgServiceObserver;
import com.cb.rtm.im.service.UserService;
import com.google.gson.JsonObject;

import backend.BackendStandIn;
import backend.RtmRelay;
import host.AppHost;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM core on Robolectric's SQLite and the RTM stand-in: messages and conversations stored and
 * read back, peer messages both ways between the app and another logged-in client through the
 * backend stand-in's relay, and a call invitation answered by the peer.
 */
@RunWith(RobolectricTestRunner.class)
public class IMCoreTest {

    @After
    public void tearDown() {
        // Runs after each test, so a relay login from one test does not stay open into the next.
        AppHost.stopBackend();
    }

    @Test
    public void storesMessagesAndConversations() {
        MessageService messages = IMCore.getService(MessageService.class);
        ConversationService conversations = IMCore.getService(ConversationService.class);
        // getService returns the same instance for a service type, which is what lets the test
        // fetch services again later.
        assertEquals(messages, IMCore.getService(MessageService.class));

        TextMessage text = new TextMessage();
        text.setMessage_content("hello");
        // With sender "20" and receiver "3", the channel id comes out as "320".
        IMMessage message = messages.generateIMMessage("20", "3", text);
        assertEquals("320", message.channel_id);
        // The status is set before the insert so the row reads back as SUCCESS, and the insert
        // fills in message.id.
        message.status = Status.SUCCESS;
        messages.insertMessage(message, false);
        assertNotNull(message.id);

        IMMessage read = messages.queryMessageByMessageId(message.message_id);
        assertEquals(Status.SUCCESS, read.status);
        assertTrue(read.message instanceof TextMessage);
        assertEquals("hello", ((TextMessage) read.message).getMessage_content());

        CallRecordMessage call = new CallRecordMessage();
        call.setMessage_content("missed");
        call.setDuration(42);
        // This overload builds the message from the ids and the content, storing a second row in
        // the same 320 channel.
        messages.insertMessage("20", "3", call, false);

        List<List<? extends IMMessage>> lists = new ArrayList<>();
        // The result arrives through a callback. The first list holds both rows with the call
        // record second, and it keeps its duration 42 and content.
        messages.queryMessageList(10, "20", "3", lists::add);
        waitFor(() -> !lists.isEmpty());
        assertEquals(2, lists.get(0).size());
        CallRecordMessage readCall = (CallRecordMessage) lists.get(0).get(1).message;
        assertEquals(42, readCall.getDuration());
        assertEquals("missed", readCall.getMessage_content());

        // a message from the peer "3" to the user "20": one unread conversation
        TextMessage reply = new TextMessage();
        reply.setMessage_content("hi back");
        IMMessage incoming = messages.generateIMMessage("3", "20", reply);
        // User 20 is logged in before the conversation update, and the checks expect the
        // conversation owned by user 20 with peer 3.
        IMCore.getService(UserService.class).login("20", "not-an-rtm-token");
        conversations.addOrUpdateConversation(incoming, false);
        Conversation conversation = conversations.getConversation("20", "3");
        assertEquals("3", conversation.peer_id);
        assertEquals("20", conversation.user_id);
        assertEquals("hi back", conversation.last_message);
        assertEquals(1, conversation.unread_count);
        // Adding the same incoming message again is not deduplicated, so unread goes from 1 to 2.
        conversations.addOrUpdateConversation(incoming, false);
        assertEquals(2, conversations.getConversation("320").unread_count);

        int[] unread = {-1};
        // The count comes through a callback. The value -1 means it has not run yet, since a real
        // count is never negative.
        conversations.getUnReadCount("20", num -> unread[0] = num);
        waitFor(() -> unread[0] >= 0);
        assertEquals(2, unread[0]);

        conversations.clearUnReadCountByPeer("3");
        assertEquals(0, conversations.getConversation("320").unread_count);

        // Deleting the conversation also removes its stored messages, as the null lookup of the
        // first message shows.
        conversations.deleteConversation("20", "3");
        assertNull(conversations.getConversation("320"));
        assertNull(messages.queryMessageByMessageId(message.message_id));
    }

    @Test
    public void sentMessagesTurnSentAndFailWhileLoggedOut() {
        // This test and the relay test both initialise before logging in with a relay-issued
        // token, because their sends go over RTM.
        IMCore.init("stand-in-agora-app-id");
        UserService users = IMCore.getService(UserService.class);
        users.login("10", AppHost.backend().rtm().issueToken("10"));
        waitFor(users::isLogin);
        List<IMMessage> sent = new CopyOnWriteArrayList<>();
        List<String> failed = new CopyOnWriteArrayList<>();
        MsgSendResultListener results = new MsgSendResultListener() {
            @Override
            public void onSending(IMMessage message) {
            }

            @Override
            public void onSendSuccess(IMMessage message) {
                sent.add(message);
            }

            @Override
            public void onSendFailure(int code, String error, IMMessage message) {
                failed.add(code + " " + error + " " + message.message_id);
            }
        };
        // The listener is registered with true and removed with false at the end, so it does not
        // outlive the test.
        IMCore.getService(MsgServiceObserver.class).observerMsgSendStatus(results, true);
        MessageService messages = IMCore.getService(MessageService.class);
        TextMessage text = new TextMessage();
        text.setMessage_content("hello 20");
        messages.sendMessage("20", text);
        waitFor(() -> !sent.isEmpty());
        assertEquals(Status.SUCCESS, messages.queryMessageByMessageId(sent.get(0).message_id).status);

        // the messaging session ends while the app's user stays signed in
        RtmManager.getInstance().logoutRtm(null);
        waitFor(() -> !AppHost.backend().rtm().isOnline("10"));
        messages.sendMessage("20", text);
        waitFor(() -> !failed.isEmpty());
        String[] failure = failed.get(0).split(" ");
        // A failure is recorded as "code error message_id". Splitting it gives code 102 and error
        // FAIL, and the third part is used to look up the failed row.
        assertEquals("102 FAIL", failure[0] + " " + failure[1]);
        assertEquals(Status.FAIL, messages.queryMessageByMessageId(failure[2]).status);
        // Only the message sent while online reached onSendSuccess.
        assertEquals(1, sent.size());
        IMCore.getService(MsgServiceObserver.class).observerMsgSendStatus(results, false);
    }

    @Test
    public void cachesUsers() {
        UserService users = IMCore.getService(UserService.class);
        IMUser user = new IMUser();
        user.uid = "77";
        user.name = "Ann";
        user.extraMap.put("intimateValue", 5);
        user.extraMap.put("countryIcon", "in.png");
        // Setting the same uid twice still leaves one readable entry. The extraMap values come
        // back with their types, for example 5 as an Integer.
        users.setUser(user);
        users.setUser(user);
        IMUser read = users.getUser("77");
        assertEquals("Ann", read.name);
        assertEquals(5, read.extraMap.get("intimateValue"));
        assertEquals("in.png", read.extraMap.get("countryIcon"));
        users.deleteUser(read);
        assertNull(users.getUser("77"));
    }

    @Test
    public void carriesPeerMessagesAndInvitationsThroughTheRelay() throws Exception {
        BackendStandIn backend = AppHost.backend();
        RtmRelay relay = backend.rtm();

        IMCore.init("stand-in-agora-app-id");
        UserService users = IMCore.getService(UserService.class);
        // The relay issues the token for user 10, and isOnline confirms that the relay itself sees
        // the login.
        users.login("10", relay.issueToken("10"));
        waitFor(users::isLogin);
        assertTrue(relay.isOnline("10"));

        // another logged-in client, user 20
        List<RtmMessage> received = new CopyOnWriteArrayList<>();
        List<String> senders = new CopyOnWriteArrayList<>();
        // A second client logged in as user 20, whose listener records each message and its sender
        // id.
        RtmClient peer = AppHost.peer("20", (message, from) -> {
            received.add(message);
            senders.add(from);
        });

        // app -> peer
        TextMessage text = new TextMessage();
        text.setMessage_content("hello 20");
        IMCore.getService(MessageService.class).sendMessage("20", text);
        waitFor(() -> !received.isEmpty());
        assertEquals("10", senders.get(0));
        // The wire text is the IM message's JSON, so only whether it contains the content is
        // checked.
        assertTrue(received.get(0).getText().contains("hello 20"));
        // The sending side also records a conversation, keyed 1020 for users 10 and 20.
        waitFor(() -> IMCore.getService(ConversationService.class).getConversation("1020") != null);

        // peer -> app: stored, put into the conversation, and heard by a listener
        List<IMMessage> heard = new ArrayList<>();
        IMMessageListener listener = heard::add;
        IMCore.getService(MsgServiceObserver.class).observerReceiveMessage(listener, true);
        TextMessage reply = new TextMessage();
        reply.setMessage_content("hello 10");
        // Built as a message from 20 to 10 with the app's own generator, so the peer sends the
        // same JSON the app produces. It lands in conversation 1020 with one unread.
        IMMessage answer = IMCore.getService(MessageService.class).generateIMMessage("20", "10", reply);
        RtmMessage wire = peer.createMessage(answer.toJson());
        peer.sendMessageToPeer("10", wire, new io.agora.rtm.SendMessageOptions(), null);
        waitFor(() -> !heard.isEmpty());
        assertEquals("hello 10", ((TextMessage) heard.get(0).message).getMessage_content());
        assertNotNull(IMCore.getService(MessageService.class).queryMessageByMessageId(answer.message_id));
        Conversation conversation = IMCore.getService(ConversationService.class).getConversation("1020");
        assertEquals("hello 10", conversation.last_message);
        assertEquals(1, conversation.unread_count);

        // a call invitation to a host without a client, answered through the relay
        List<String> events = new CopyOnWriteArrayList<>();
        // Recorder turns each call event into a short string such as "accepted 30 ok", so the
        // waits can match exact events.
        RtmCallSignalManager.Companion.get().setRtmCallEvenetListener(new Recorder(events));
        LocalCallInvitation invitation = RtmCallSignalManager.Companion.get().createLocalInvitation("30", "channel-30");
        // User 30 has no client, so the relay holds the invite, and the test takes it and answers
        // it itself.
        RtmCallSignalManager.Companion.get().sendLocalInvitation(invitation, null);
        waitFor(() -> !relay.invitationsTo("30").isEmpty());
        List<JsonObject> pending = relay.take("30");
        assertEquals("invite", pending.get(0).get("type").getAsString());
        waitFor(() -> events.contains("receivedByPeer 30"));
        // Answering with true and the response "ok" must produce an accepted event for 30 that
        // carries "ok".
        assertTrue(relay.answerInvitation(pending.get(0).get("id").getAsString(), true, "ok"));
        waitFor(() -> events.contains("accepted 30 ok"));
        assertEquals("channel-30", invitation.getChannelId());

        // a second login of user 10 elsewhere logs the app out
        List<String> kicked = new CopyOnWriteArrayList<>();
        // A second client logging in as user 10 must trigger onKickOut on this listener.
        RtmManager.getInstance().addEventListener(new IMEventListener() {
            @Override
            public void onKickOut() {
                kicked.add("kicked");
            }
        });
        RtmClient other = AppHost.peer("10", (message, from) -> { });
        waitFor(() -> !kicked.isEmpty());
        // Both peer clients are released here, and the backend is stopped in tearDown.
        peer.release();
        other.release();
    }

    /**
     * Records the callee or caller id for the invitation events the test waits on. The remote
     * accepted, refused and failure callbacks are left empty and record nothing.
     */
    private static final class Recorder implements CallEventListener {
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override
        public void onLocalInvitationReceivedByPeer(LocalCallInvitation localInvitation) {
            events.add("receivedByPeer " + localInvitation.getCalleeId());
        }

        @Override
        public void onLocalInvitationAccepted(LocalCallInvitation localInvitation, String response) {
            events.add("accepted " + localInvitation.getCalleeId() + " " + response);
        }

        @Override
        public void onLocalInvitationRefused(LocalCallInvitation localInvitation, String response) {
            events.add("refused " + localInvitation.getCalleeId() + " " + response);
        }

        @Override
        public void onLocalInvitationCanceled(LocalCallInvitation localInvitation) {
            events.add("canceled " + localInvitation.getCalleeId());
        }

        @Override
        public void onLocalInvitationFailure(LocalCallInvitation localInvitation, int errorCode) {
            events.add("failure " + localInvitation.getCalleeId() + " " + errorCode);
        }

        @Override
        public void onRemoteInvitationReceived(RemoteCallInvitation remoteInvitation) {
            events.add("remoteReceived " + remoteInvitation.getCallerId());
        }

        @Override
        public void onRemoteInvitationAccepted(RemoteCallInvitation remoteInvitation) {
        }

        @Override
        public void onRemoteInvitationRefused(RemoteCallInvitation remoteInvitation) {
        }

        @Override
        public void onRemoteInvitationCanceled(RemoteCallInvitation remoteInvitation) {
            events.add("remoteCanceled " + remoteInvitation.getCallerId());
        }

        @Override
        public void onRemoteInvitationFailure(RemoteCallInvitation remoteInvitation, int errorCode) {
        }
    }
}
