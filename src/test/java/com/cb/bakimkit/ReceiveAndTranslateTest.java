package com.cb.bakimkit;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cb.bakimkit.ui.ChattingActivity;
import com.cb.router.RouteHelper;
import com.library.common.user.DeviceUniquelyId;

import io.agora.rtm.RtmClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import translate.TranslateStandIn;

/**
 * A text the host sends appears in the open chat at once; translating it shows what the
 * translation stand-in computed for the user's favourite language.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveAndTranslateTest {

    private final ChatHost app = new ChatHost();
    /**
     * Kept in a field so tearDown can close it; it stays null if the test fails before starting
     * it.
     */
    private TranslateStandIn translator;

    @After
    public void tearDown() {
        if (translator != null) {
            translator.close();
        }
        app.close();
    }

    @Test
    public void receivedTextAppearsAndTranslates() throws Exception {
        translator = TranslateStandIn.start();
        app.start();
        // The language saved here must match the "es" passed to TranslateStandIn.translate below,
        // or the expected text would differ.
        DeviceUniquelyId.getInstance().saveFavoriteLanguage("es");
        String peer = app.hostId(0);
        RtmClient hostClient = app.loginHost(peer);
        RouteHelper.INSTANCE.startChattingActivity(peer);
        Activity chat = app.host.runUntil(a -> a instanceof ChattingActivity, 15000);

        app.sendFromHost(hostClient, peer, "hello how are you");
        waitFor(() -> ChatHost.texts(chat).contains("hello how are you"));

        View row = ChatHost.viewWithText(chat.getWindow().getDecorView(), "hello how are you");
        ((ViewGroup) row.getParent()).findViewById(R.id.translate_btn).performClick();
        String expected = TranslateStandIn.translate("hello how are you", "es");
        waitFor(() -> ChatHost.texts(chat).contains(expected));
        // The translation is added beside the original, not in its place.
        assertTrue(ChatHost.texts(chat).contains("hello how are you"));
        hostClient.release();
    }
}
