package com.cb.bakimkit;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cb.bakhomeui.activity.MainActivity;
import com.cb.bakimkit.ui.ConversationFragment;
import com.cb.home.HomeApp;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.rtm.im.service.MessageService;
import com.cb.rtm.im.service.UserService;
import com.library.common.user.UserManager;

import backend.BackendStandIn;
import backend.RtmRelay;
import host.AppHost;
import host.Screens;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.SendMessageOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app started as a new user would (splash, visitor login against the backend stand-in, the
 * favourite-language choice, the main screen, whose start logs the IM core in to the messaging
 * relay as IMAppInitializer does), and hosts of the stand-in's data logged in on their own
 * clients, as their phones would be.
 */
final class ChatHost {
    BackendStandIn backend;
    RtmRelay relay;
    AppHost host;
    MainActivity main;
    String uid;

    /** What each host's client received: payloads in order. */
    final List<String> receivedByHosts = new CopyOnWriteArrayList<>();

    ChatHost start() {
        HomeApp home = HomeApp.start();
        backend = home.backend;
        relay = backend.rtm();
        host = home.host;
        main = home.main;
        uid = UserManager.instance().getUid();
        UserService users = IMCore.getService(UserService.class);
        host.runUntil(a -> users.isLogin(), 15000);
        assertTrue("the app logged in to the messaging relay", users.isLogin());
        return this;
    }

    /** The id of the stand-in's i-th host. */
    String hostId(int i) {
        return String.valueOf(backend.state().hosts().get(i).id());
    }

    /** Shows the messages tab the way the user gets it: a tap on its tab in the main screen. */
    FragmentActivity openMessagesTab() {
        main.findViewById(com.cb.bakhomeui.R.id.rl_message).performClick();
        waitFor(() -> HomeApp.fragment(main, ConversationFragment.class) != null
                && HomeApp.fragment(main, ConversationFragment.class).getView() != null);
        return main;
    }

    /** The visible texts of the conversation list on the messages tab. */
    String listTexts() {
        return String.join("|", HomeApp.texts(list()));
    }

    /** The conversation list on the messages tab. */
    View list() {
        return HomeApp.fragment(main, ConversationFragment.class).getView().findViewById(R.id.recyclerView);
    }

    /** A client logged in as the host, which records what it receives. */
    RtmClient loginHost(String hostId) throws Exception {
        return AppHost.peer(hostId, (message, from) -> receivedByHosts.add(message.getText()));
    }

    /** The host's client sends a text to the app's user. */
    IMMessage sendFromHost(RtmClient client, String hostId, String text) {
        TextMessage content = new TextMessage();
        content.setMessage_content(text);
        IMMessage message = IMCore.getService(MessageService.class).generateIMMessage(hostId, uid, content);
        AtomicReference<String> sent = new AtomicReference<>();
        client.sendMessageToPeer(uid, client.createMessage(message.toJson()), new SendMessageOptions(), callback(sent));
        waitFor(() -> sent.get() != null);
        assertEquals("ok", sent.get());
        return message;
    }

    void close() {
        if (host != null) {
            host.close();
        }
        AppHost.stopBackend();
    }

    /** The screen's visible texts. */
    static String texts(Activity activity) {
        return String.join("|", Screens.visibleTexts(activity));
    }

    /** The first visible view of the screen whose text is exactly text. */
    static View viewWithText(View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown()
                && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ResultCallback<Void> callback(AtomicReference<String> result) {
        return new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                result.set("ok");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                result.set("failed " + errorInfo);
            }
        };
    }
}
