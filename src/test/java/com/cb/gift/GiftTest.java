/*
 * Tests the gift panel opened through the gift service provider. It is opened with a callback that
 * acts as a chat does: on a choice it closes the panel and sends the gift to a fixed host, and
 * each send outcome is added as one string to a list the test reads. openPanel waits until the
 * panel shows both its gift list and the expected balance. One test checks the listed names and
 * prices. The other starts with a 5-coin balance, taps send, and expects only the coin outcome,
 * the pay screen, and an unchanged balance.
 */
package com.cb.gift;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.cb.bakgiftkit.GiftDialog;
import com.cb.bakgiftkit.R;
import com.cb.bakstoreui.coin.PopupPayActivity;
import com.cb.router.provider.GiftServiceProvider;
import com.cb.router.provider.StoreServiceProvider;
import com.cb.router.service.gift.IGiftServiceCallback;
import com.cb.router.service.gift.ISendGiftCallback;
import com.net.httpworker.entity.GiftsBean;

import host.AppHost;
import signgift.StartedApp;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The gift panel as a chat opens it: it lists the stand-in's gifts and the balance, and a gift the
 * balance cannot pay for takes the charge path (a gift sent in a call: com.cb.call.GiftInCallTest).
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    /**
     * The peer id that every gift from the chat callback is sent to.
     */
    private static final int HOST = 2001;

    /**
     * Runs once after both tests, not after each one.
     */
    @AfterClass
    public static void tearDown() {
        AppHost.stopBackend();
    }

    /** What a chat does with the panel's choice: close it and send the gift to its peer. */
    private static IGiftServiceCallback chat(Context context, List<String> outcomes) {
        // Each outcome adds exactly one string, so tooFewCoinsTakeTheChargePath fails if a second
        // outcome follows "coins".
        ISendGiftCallback result = new ISendGiftCallback() {
            @Override
            public void sendSuccess(int peerId, String channel, GiftsBean bean) {
                outcomes.add("sent " + bean.getName() + " to " + peerId);
            }

            @Override
            public void needVipCharge() {
                outcomes.add("vip");
            }

            @Override
            public void needCoinCharge() {
                outcomes.add("coins");
                // This coin-charge dialog call leads to the PopupPayActivity that the second test
                // waits for.
                StoreServiceProvider.INSTANCE.showCoinChargeDialog(context, 1, null);
            }

            @Override
            public void needNonPayDialog() {
                outcomes.add("non-pay");
            }

            @Override
            public void onFailure(String error) {
                outcomes.add("failed " + error);
            }
        };
        return new IGiftServiceCallback() {
            @Override
            public void onSendGiftBean(int count, GiftsBean bean) {
                // The panel is dismissed before the send starts, as a chat does.
                GiftServiceProvider.INSTANCE.dismissGiftDialog();
                bean.setScene("customer_send_gift");
                GiftServiceProvider.INSTANCE.sendGift(HOST, 6, "", count, bean, result);
            }

            @Override
            public void goReCharge() {
            }
        };
    }

    private static GiftDialog openPanel(StartedApp app, List<String> outcomes, String balance) {
        GiftServiceProvider.INSTANCE.showGiftDialog(app.screen, chat(app.screen, outcomes));
        // "Crown" shows that the gift list is loaded, and the balance text shows that the balance
        // has arrived. The dialog is looked up again on each poll until both are present.
        waitFor(() -> app.dialog(GiftDialog.class) != null
                && StartedApp.texts(app.dialog(GiftDialog.class)).contains("Crown")
                && StartedApp.texts(app.dialog(GiftDialog.class)).contains(balance));
        return app.dialog(GiftDialog.class);
    }

    @Test
    public void listsTheStandInsGifts() {
        StartedApp app = StartedApp.start();
        app.user.setDiamonds(100);
        GiftDialog panel = openPanel(app, new CopyOnWriteArrayList<>(), "100");
        assertTrue(StartedApp.texts(panel).containsAll(List.of("Rose", "10", "Kiss", "30", "Teddy", "99")));
    }

    @Test
    public void tooFewCoinsTakeTheChargePath() {
        StartedApp app = StartedApp.start();
        // 5 is below the 10, 30 and 99 that the first test finds listed.
        app.user.setDiamonds(5);
        List<String> outcomes = new CopyOnWriteArrayList<>();

        GiftDialog panel = openPanel(app, outcomes, "5");
        panel.getDialog().findViewById(R.id.tv_send_gift).performClick();
        // Waits for the first outcome only; the next line then requires that it is the only one.
        waitFor(() -> !outcomes.isEmpty());
        assertEquals(List.of("coins"), outcomes);
        Activity pay = app.host.runUntil(a -> a instanceof PopupPayActivity, 10000);
        assertTrue("reached " + pay, pay instanceof PopupPayActivity);
        // The balance is still 5, so no coins were taken for the refused gift.
        assertEquals(5, app.user.diamonds());
    }
}
