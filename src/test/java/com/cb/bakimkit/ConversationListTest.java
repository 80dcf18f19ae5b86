package com.cb.bakimkit;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakimkit.ui.ChattingActivity;
import com.cb.home.HomeApp;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.service.ConversationService;

import io.agora.rtm.RtmClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The messages tab lists the conversations of the IM database, newest first, with their unread
 * counts; opening one shows its history and clears its unread count.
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

        FragmentActivity tab = app.openMessagesTab();
        waitFor(() -> app.listTexts().contains("good evening") && app.listTexts().contains("are you free?"));
        String texts = app.listTexts();
        assertTrue(texts, texts.indexOf("good evening") < texts.indexOf("are you free?"));
        View row = rowOf(ChatHost.viewWithText(app.list(), "are you free?"));
        assertTrue(ChatHost.texts(tab), HomeApp.texts(row).contains("2"));

        row.performClick();
        Activity chat = app.host.runUntil(a -> a instanceof ChattingActivity
                && history(a).contains("hello there") && history(a).contains("are you free?"), 15000);
        assertTrue(ChatHost.texts(chat), chat instanceof ChattingActivity);
        assertTrue(history(chat), history(chat).contains("hello there"));
        waitFor(() -> unread(first) == 0);
        assertEquals(1, unread(second));
        secondClient.release();
        firstClient.release();
    }

    private int unread(String peer) {
        com.cb.rtm.im.entity.Conversation c = IMCore.getService(ConversationService.class).getConversation(app.uid, peer);
        return c == null ? -1 : c.unread_count;
    }

    /** The texts of the chat's message list, laid out at a phone's size so that every row exists. */
    private static String history(Activity chat) {
        View list = chat.findViewById(R.id.recyclerView);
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
