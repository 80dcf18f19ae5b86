package com.cb.bakimkit;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakimkit.ui.ChattingActivity;
import com.cb.bakimkit.ui.ConversationFragment;
import com.cb.bakimkit.ui.StrangerActivity;
import com.cb.home.HomeApp;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.service.ConversationService;

import io.agora.rtm.RtmClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The messages tab lists the conversations of the IM database, newest first, with their unread
 * counts, one row a host; opening one shows its history and clears its unread count. Strangers'
 * conversations share one row (the newest message, their unread total) that opens the stranger
 * box, which shows what was read or answered there on return.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    private final ChatHost app = new ChatHost();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void listsConversationsNewestFirstAndOpensOne() throws Exception {
        app.start();
        String first = app.hostId(0);
        String second = app.hostId(1);
        RtmClient firstClient = app.loginHost(first);
        RtmClient secondClient = app.loginHost(second);
        app.sendFromHost(firstClient, first, "hello there");
        app.sendFromHost(firstClient, first, "are you free?");
        waitFor(() -> unread(first) == 2);
        app.sendFromHost(secondClient, second, "good evening");
        waitFor(() -> unread(second) == 1);
        // three more hosts, then two strangers: a new conversation is a stranger's once the user has five others
        String[] hellos = {"hi, I am new", "nice to meet you", "morning!", "who is this?", "hello stranger"};
        List<RtmClient> others = new ArrayList<>();
        for (int i = 0; i < hellos.length; i++) {
            String peer = app.hostId(i + 2);
            others.add(app.loginHost(peer));
            app.sendFromHost(others.get(i), peer, hellos[i]);
            waitFor(() -> unread(peer) == 1);
        }

        FragmentActivity tab = app.openMessagesTab();
        waitFor(() -> rows(app.list()).contains("hello stranger") && rows(app.list()).contains("are you free?"));
        // the first load answering after these messages were listed leaves one row a host
        HomeApp.fragment(tab, ConversationFragment.class).getRecentConversation(List.of(conversation(first), conversation(second)));
        String texts = rows(app.list());
        assertTrue(texts, texts.indexOf("good evening") == texts.lastIndexOf("good evening")
                && texts.indexOf("are you free?") == texts.lastIndexOf("are you free?"));
        assertTrue(texts, texts.indexOf("good evening") < texts.indexOf("are you free?"));
        assertTrue(texts, texts.contains("morning!") && !texts.contains("who is this?"));
        View row = rowOf(ChatHost.viewWithText(app.list(), "are you free?"));
        assertTrue(ChatHost.texts(tab), HomeApp.texts(row).contains("2"));
        View strangers = rowOf(ChatHost.viewWithText(app.list(), "hello stranger"));
        assertTrue(texts, HomeApp.texts(strangers).contains("2"));

        row.performClick();
        Activity chat = app.host.runUntil(a -> a instanceof ChattingActivity
                && history(a).contains("hello there") && history(a).contains("are you free?"), 15000);
        assertTrue(ChatHost.texts(chat), chat instanceof ChattingActivity);
        assertTrue(history(chat), history(chat).contains("hello there"));
        waitFor(() -> unread(first) == 0);
        assertEquals(1, unread(second));

        chat.finish();
        // a stranger's text while the list shows goes into the same row
        app.sendFromHost(others.get(3), app.hostId(5), "still there?");
        waitFor(() -> rows(app.list()).contains("still there?"));
        texts = rows(app.list());
        assertTrue(texts, !texts.contains("hello stranger") && !texts.contains("who is this?"));
        strangers = rowOf(ChatHost.viewWithText(app.list(), "still there?"));
        assertTrue(texts, HomeApp.texts(strangers).contains("3"));
        strangers.performClick();
        Activity box = app.host.runUntil(a -> a instanceof StrangerActivity
                && history(a).contains("still there?") && history(a).contains("hello stranger"), 15000);
        assertTrue(ChatHost.texts(box), box instanceof StrangerActivity);
        assertTrue(history(box), !history(box).contains("morning!"));
        rowOf(ChatHost.viewWithText(box.findViewById(R.id.recyclerView), "still there?")).performClick();
        Activity strangerChat = app.host.runUntil(a -> a instanceof ChattingActivity && history(a).contains("who is this?"), 15000);
        assertTrue(history(strangerChat), strangerChat instanceof ChattingActivity && !history(strangerChat).contains("hello stranger"));

        // back in the box, the read stranger has no count; answering the other takes her out of it
        strangerChat.finish();
        assertEquals(box, app.host.runUntil(a -> a == box, 5000));
        waitFor(() -> !HomeApp.texts(rowOf(ChatHost.viewWithText(box.findViewById(R.id.recyclerView), "still there?"))).contains("2"));
        rowOf(ChatHost.viewWithText(box.findViewById(R.id.recyclerView), "hello stranger")).performClick();
        Activity answered = app.host.runUntil(a -> a instanceof ChattingActivity && history(a).contains("hello stranger"), 15000);
        ((EditText) answered.findViewById(R.id.et_message_input)).setText("hi, who are you?");
        answered.findViewById(R.id.iv_send).performClick();
        waitFor(() -> app.receivedByHosts.stream().anyMatch(p -> p.contains("hi, who are you?")));
        answered.finish();
        app.host.runUntil(a -> a == box && !history(a).contains("hello stranger"), 10000);
        assertTrue(history(box), history(box).contains("still there?")
                && !history(box).contains("hello stranger") && !history(box).contains("hi, who are you?"));
        for (RtmClient client : others) {
            client.release();
        }
        secondClient.release();
        firstClient.release();
    }

    private int unread(String peer) {
        com.cb.rtm.im.entity.Conversation c = conversation(peer);
        return c == null ? -1 : c.unread_count;
    }

    private com.cb.rtm.im.entity.Conversation conversation(String peer) {
        return IMCore.getService(ConversationService.class).getConversation(app.uid, peer);
    }

    /** The texts of the screen's list (a chat's messages, the stranger box's conversations). */
    private static String history(Activity screen) {
        return rows(screen.findViewById(R.id.recyclerView));
    }

    /** The texts of a list, laid out at a phone's size so that every row exists. */
    private static String rows(View list) {
        HomeApp.layOut(list);
        return String.join("|", HomeApp.texts(list));
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        assertNotNull(view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
