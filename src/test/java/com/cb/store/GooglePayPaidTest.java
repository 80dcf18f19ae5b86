package com.cb.store;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.billingclient.api.StandInPlayStore;
import com.cb.bakstoreui.PayResultDialog;
import com.cb.bakstoreui.R;
import com.cb.bakstoreui.pay.PaymentActivity;

import backend.BackendStandIn;
import backend.StoreState;
import backend.User;
import host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * With the billing stand-in set to paid by this test, the purchase is consumed, verified on the
 * stand-in, the order becomes paid, the balance rises by the product's coins, and the payment page
 * shows the success result.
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
        host.close();
    }
}
