package com.cb.store;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.android.billingclient.api.StandInPlayStore;
import com.cb.bakstoreui.PayResultDialog;
import com.cb.bakstoreui.R;
import com.cb.bakstoreui.coin.DiamondsActivity;
import com.cb.bakstoreui.pay.PaymentActivity;

import backend.BackendStandIn;
import backend.StoreState;
import backend.User;
import host.AppHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * With the billing stand-in set to paid by this test, the purchase is consumed, verified on the
 * stand-in, the order becomes paid, the balance rises by the product's coins, and the payment page
 * shows the success result; the purchase's analytics events reach ThinkingData. The store opened
 * again refreshes its offers with no first-charge product left.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayPaidTest {

    @After
    public void unpaid() {
        StandInPlayStore.setPaid(false);
    }

    @Test
    public void paidPurchaseRaisesBalance() {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        User user = StoreApp.signIn(host, backend);
        user.setDiamonds(120);
        StandInPlayStore.setPaid(true);

        PaymentActivity pay = StoreApp.payFor(host, backend, 1);
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> StoreApp.dialogView(pay, PayResultDialog.class) != null);

        List<StoreState.Order> orders = backend.state().store().orders(user);
        assertEquals(1, orders.size());
        assertEquals(502, orders.get(0).productId());
        assertTrue(orders.get(0).paid());
        assertEquals(120 + 330, user.diamonds());
        View dialog = StoreApp.dialogView(pay, PayResultDialog.class);
        assertTrue(StoreApp.texts(dialog).contains("Successfully"));

        // The purchase's analytics reach ThinkingData under the code's event names, with the product.
        List<ThinkingAnalyticsSDK.TrackedEvent> events = ThinkingAnalyticsSDK.getTrackedEvents();
        List<String> names = events.stream().map(e -> e.eventName).collect(Collectors.toList());
        assertTrue(names.containsAll(List.of("page_store", "page_store_continue", "payment_list_page", "click_pay")));
        JSONObject clickPay = events.stream().filter(e -> "click_pay".equals(e.eventName)).findFirst().orElseThrow().properties;
        assertEquals("502", clickPay.optString("item_id"));
        assertEquals("4.99", clickPay.optString("item_money_amount"));
        assertEquals("store", clickPay.optString("order_source"));

        // The store reopened after the first paid order refreshes its offers: the first-charge
        // list offers nothing now, and the cached first-charge product is cleared.
        int asked = Collections.frequency(backend.requests(), "/v1/payment/product/newUser");
        StoreApp.open(host, "/store/diamonds/activity", DiamondsActivity.class);
        waitFor(() -> Collections.frequency(backend.requests(), "/v1/payment/product/newUser") > asked
                && ProductDataSource.INSTANCE.getFirstChargeProduct() == null);
        host.runUntil(a -> false, 500);
        host.close();
    }
}
