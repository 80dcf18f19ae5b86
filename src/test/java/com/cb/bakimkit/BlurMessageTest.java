package com.cb.bakimkit;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.cb.bakimkit.ui.ChattingActivity;
import com.cb.bakimkit.ui.VideoRecommendActivity;
import com.cb.router.RouteHelper;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.custom.BlurVideoMessage;
import com.cb.rtm.im.service.MessageService;

import backend.User;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.SendMessageOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A blurred video a host sends: tapped with no card left it offers the card charge (the
 * insufficient-balance dialog, the stand-in refusing the order with 8202); tapped with a card it
 * is unlocked for that card, shown unblurred and played.
 */
@RunWith(RobolectricTestRunner.class)
public class BlurMessageTest {

    /** A video of the stand-in's data.json that is not free, of its first host (2001). */
    private static final int LOCKED_VIDEO = 502;

    private final ChatHost app = new ChatHost();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void blurredVideoOffersChargeThenUnlocksWithCard() throws Exception {
        app.start();
        User user = app.backend.state().user(Integer.parseInt(app.uid));
        user.setFreeCards(0);
        String peer = app.hostId(0);
        RtmClient hostClient = app.loginHost(peer);
        RouteHelper.INSTANCE.startChattingActivity(peer);
        Activity chat = app.host.runUntil(a -> a instanceof ChattingActivity, 15000);
        assertTrue(String.valueOf(chat), chat instanceof ChattingActivity);

        IMMessage blurred = sendBlurredVideo(hostClient, peer);
        waitFor(() -> chat.findViewById(R.id.iv_image_view) != null);

        chat.findViewById(R.id.iv_image_view).performClick();
        waitFor(() -> ((FragmentActivity) chat).getSupportFragmentManager()
                .findFragmentByTag("InsufficientBalanceDialog") != null);
        assertTrue(stored(blurred).is_blur());

        user.setFreeCards(1);
        chat.findViewById(R.id.iv_image_view).performClick();
        Activity player = app.host.runUntil(a -> a instanceof VideoRecommendActivity, 15000);
        assertTrue(String.valueOf(player), player instanceof VideoRecommendActivity);
        assertEquals(0, user.freeCards());
        assertFalse(stored(blurred).is_blur());
        hostClient.release();
    }

    /** The host's client sends a blurred video message (card icon) to the app's user. */
    private IMMessage sendBlurredVideo(RtmClient client, String hostId) {
        BlurVideoMessage content = new BlurVideoMessage();
        content.set_blur(true);
        content.setIcon(3);
        content.setVideo_id(LOCKED_VIDEO);
        content.setContent(app.backend.baseUrl() + "video/host-2001-b.mp4");
        content.setStory_id("s1");
        IMMessage message = IMCore.getService(MessageService.class).generateIMMessage(hostId, app.uid, content);
        AtomicBoolean sent = new AtomicBoolean();
        client.sendMessageToPeer(app.uid, client.createMessage(message.toJson()), new SendMessageOptions(),
                new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        sent.set(true);
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                    }
                });
        waitFor(sent::get);
        return message;
    }

    /** The message's blurred video as the app stored it. */
    private static BlurVideoMessage stored(IMMessage message) {
        IMMessage stored = IMCore.getService(MessageService.class).queryMessageByMessageId(message.message_id);
        return (BlurVideoMessage) stored.message;
    }
}
