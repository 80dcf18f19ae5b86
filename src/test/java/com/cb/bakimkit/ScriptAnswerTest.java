package com.cb.bakimkit;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.cb.bakimkit.ui.ChattingActivity;
import com.cb.router.RouteHelper;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.rtm.im.service.MessageService;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.SendMessageOptions;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A host's chat script (a text with a question and answer options, com.cb.script): shown in the
 * open chat with its options; tapping one sends the answer through ScriptManager to
 * /v1/user/answer_script/v2, the options go away and the answer is stored and shown as the
 * user's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptAnswerTest {

    private final ChatHost app = new ChatHost();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void answeringAScriptReachesTheBackendAndShowsTheAnswer() throws Exception {
        app.start();
        String peer = app.hostId(0);
        RtmClient hostClient = app.loginHost(peer);
        RouteHelper.INSTANCE.startChattingActivity(peer);
        Activity chat = app.host.runUntil(a -> a instanceof ChattingActivity, 15000);

        TextMessage question = new TextMessage();
        question.setMessage_content("Do you like music?");
        // Each option is an id and text pair; the test finds options by their texts, "Not really"
        // being the one left unpicked.
        question.setScript_options("[{\"id\":11,\"text\":\"Yes, a lot\"},{\"id\":12,\"text\":\"Not really\"}]");
        // The message id given here is the one the stored copy is looked up by at the end.
        IMMessage script = IMCore.getService(MessageService.class).generateIMMessage(peer, app.uid, question);
        JSONObject json = new JSONObject(script.toJson()).put("extra_id", "story-5");
        // Only onSuccess sets the flag, so a failed send leaves waitFor below to time out instead
        // of the test going on.
        AtomicBoolean sent = new AtomicBoolean();
        hostClient.sendMessageToPeer(app.uid, hostClient.createMessage(json.toString()), new SendMessageOptions(),
                new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        sent.set(true);
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {
                    }
                });
        waitFor(sent::get);
        // Waits on an option's text, not just the question, so the options are on screen before
        // one is tapped.
        waitFor(() -> ChatHost.texts(chat).contains("Not really"));
        assertTrue(ChatHost.texts(chat).contains("Do you like music?"));

        View option = ChatHost.viewWithText(chat.getWindow().getDecorView(), "Yes, a lot");
        option.performClick();
        waitFor(() -> app.backend.requests().contains("/v1/user/answer_script/v2"));
        // Checks the unpicked option because the picked text stays on screen as the user's answer.
        waitFor(() -> ChatHost.viewWithText(chat.getWindow().getDecorView(), "Not really") == null);
        waitFor(() -> ChatHost.texts(chat).contains("Yes, a lot"));
        IMMessage stored = IMCore.getService(MessageService.class).queryMessageByMessageId(script.getMessage_id());
        assertFalse(((TextMessage) stored.getMessage()).isScript());
        assertNull(ChatHost.viewWithText(chat.getWindow().getDecorView(), "Not really"));
        // A count of one shows that the single tap sent a single answer request.
        assertEquals(1, java.util.Collections.frequency(app.backend.requests(), "/v1/user/answer_script/v2"));
        hostClient.release();
    }
}
