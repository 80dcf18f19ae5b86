package com.cb.store;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cb.bakstoreui.R;
import com.cb.bakstoreui.pay.PaymentActivity;

import backend.BackendStandIn;
import backend.StoreState;
import backend.User;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Paying a coin product with Google Play creates an order on the stand-in and starts billing,
 * whose user does not pay: the order stays unpaid, the balance stays, and the payment page says
 * the payment was not completed.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayUnpaidTest {

    @Test
    public void billingAnswersUnpaid() {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        User user = StoreApp.signIn(host, backend);
        user.setDiamonds(120);

        PaymentActivity pay = StoreApp.payFor(host, backend, 0);
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> StoreApp.toasts().contains("Payment not completed: User Cancel"));

        List<StoreState.Order> orders = backend.state().store().orders(user);
        assertEquals(1, orders.size());
        assertEquals(501, orders.get(0).productId());
        assertEquals(1, orders.get(0).settleStyle());
        assertFalse(orders.get(0).paid());
        assertEquals(120, user.diamonds());
        host.close();
    }
}
