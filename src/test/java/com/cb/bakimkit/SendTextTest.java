package com.cb.bakimkit;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakgiftkit.GiftDialog;
import com.cb.bakimkit.dialog.IntimacyExplainDialog;
import com.cb.bakimkit.ui.ChattingActivity;
import com.cb.home.HomeApp;
import com.cb.router.RouteHelper;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.service.ConversationService;
import com.library.common.user.UserManager;

import io.agora.rtm.RtmClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Typing a text in the chat and sending it shows it in the list and delivers it to the host's
 * client through the backend stand-in; an empty text is not sent. Reopened, the chat shows the
 * intimacy the stand-in counted; its explanation shows the stand-in's rows, and its gift row opens the gift panel. The more menu's Delete removes the
 * conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class SendTextTest {

    private final ChatHost app = new ChatHost();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void sendsTypedTextToTheHostAndNotAnEmptyOne() throws Exception {
        app.start();
        String peer = app.hostId(0);
        RtmClient hostClient = app.loginHost(peer);
        RouteHelper.INSTANCE.startChattingActivity(peer);
        Activity chat = app.host.runUntil(a -> a instanceof ChattingActivity, 15000);
        assertTrue(String.valueOf(chat), chat instanceof ChattingActivity);

        chat.findViewById(R.id.iv_send).performClick();
        app.host.runUntil(a -> false, 500);
        assertFalse(app.backend.requests().contains("/v1/message/sendV1"));

        ((EditText) chat.findViewById(R.id.et_message_input)).setText("see you at eight");
        chat.findViewById(R.id.iv_send).performClick();
        waitFor(() -> app.receivedByHosts.stream().anyMatch(p -> p.contains("see you at eight")));
        assertEquals(1, app.receivedByHosts.size());
        waitFor(() -> ChatHost.texts(chat).contains("see you at eight"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_message_input)).getText().toString());

        // Reopened, the chat's title and intimacy explanation show the intimacy the stand-in
        // counted (one message); the explanation lists its rows, the gift row opens the gift panel.
        chat.finish();
        app.host.runUntil(a -> !(a instanceof ChattingActivity), 5000);
        RouteHelper.INSTANCE.startChattingActivity(peer);
        ChattingActivity screen = (ChattingActivity) app.host.runUntil(a -> a instanceof ChattingActivity && a != chat
                && ((TextView) a.findViewById(R.id.intimate_value_tv)).getText().toString().equals("1°C"), 15000);
        assertEquals("1°C", ((TextView) screen.findViewById(R.id.intimate_value_tv)).getText().toString());
        screen.findViewById(R.id.intimate_value_view).performClick();
        waitFor(() -> HomeApp.dialog(screen, IntimacyExplainDialog.class) != null);
        assertEquals("1 ℃", ((TextView) HomeApp.dialog(screen, IntimacyExplainDialog.class).requireView().findViewById(R.id.tv_intimacy_value)).getText().toString());
        RecyclerView rows = HomeApp.dialog(screen, IntimacyExplainDialog.class).requireView().findViewById(R.id.recycler_view);
        waitFor(() -> {
            HomeApp.layOut(rows);
            return rows.getChildCount() == 3;
        });
        assertTrue(HomeApp.texts(rows).containsAll(List.of("Send her a gift", "Video call her with a call card", "More rewards")));
        rows.getChildAt(0).findViewById(R.id.tvIntimacyOp).performClick();
        waitFor(() -> HomeApp.dialog(screen, GiftDialog.class) != null);

        // The more menu names its rows; Delete removes the conversation and leaves the chat.
        screen.findViewById(R.id.btn_more).performClick();
        app.host.runUntil(a -> false, 300);
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals("Delete", ((TextView) more.findViewById(R.id.tv_delete)).getText().toString());
        assertEquals("Report", ((TextView) more.findViewById(R.id.tv_report)).getText().toString());
        more.findViewById(R.id.tv_delete).performClick();
        waitFor(screen::isFinishing);
        assertNull(IMCore.getService(ConversationService.class).getConversation(UserManager.instance().getUid(), peer));
        hostClient.release();
    }
}
