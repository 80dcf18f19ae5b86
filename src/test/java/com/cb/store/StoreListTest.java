package com.cb.store;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.cb.bakstoreui.LeavePayDialog;
import com.cb.bakstoreui.R;
import com.cb.bakstoreui.coin.DiamondsActivity;
import com.cb.bakstoreui.pay.PaymentActivity;
import com.cb.bakstoreui.vip.VipPurchaseActivity;

import backend.BackendStandIn;
import backend.User;
import host.AppHost;
import host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The coin store lists the stand-in's coin products, the balance and its coin offer; a product
 * tapped opens the payment page with the payment methods; the VIP store lists the VIP products.
 * Leaving the coin store asks for the ad the stand-in offers, then closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreListTest {

    @Test
    public void coinStoreBalancePaymentMethodsAndVipStore() {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        User user = StoreApp.signIn(host, backend);
        user.setDiamonds(120);

        DiamondsActivity store = StoreApp.open(host, "/store/diamonds/activity", DiamondsActivity.class);
        RecyclerView grid = store.findViewById(R.id.product_recycler);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        TextView balance = store.findViewById(R.id.balance_tv);
        waitFor(() -> balance.getText().toString().equals("Balance: 120"));
        waitFor(() -> store.findViewById(R.id.first_charge_layout).getVisibility() == View.VISIBLE);
        assertEquals("Special 500 Coins", ((TextView) store.findViewById(R.id.product_name_tv)).getText().toString());
        assertEquals("Only $2.99", ((TextView) store.findViewById(R.id.price_tv)).getText().toString());
        waitFor(() -> Screens.visibleTexts(store).contains("60 Coins"));
        assertTrue(Screens.visibleTexts(store).contains("$0.99"));

        PaymentActivity pay = StoreApp.payFor(host, backend, 1);
        RecyclerView methods = pay.findViewById(R.id.recyclerView);
        waitFor(() -> methods.getAdapter().getItemCount() == 2 && methods.getChildCount() == 2);
        assertTrue(Screens.visibleTexts(pay).containsAll(java.util.List.of("Google Pay", "Web pay", "Pay $4.99")));

        VipPurchaseActivity vip = StoreApp.open(host, "/store/vip/activity", VipPurchaseActivity.class);
        RecyclerView vipList = vip.findViewById(R.id.vip_recycler);
        waitFor(() -> vipList.getAdapter().getItemCount() == 3 && vipList.getChildCount() == 3);
        assertTrue(Screens.visibleTexts(vip).containsAll(java.util.List.of("VIP 7 days", "VIP 30 days", "VIP 90 days")));

        // Leaving the coin store when the stand-in offers an ad: the leave dialog's close asks for
        // an interstitial of the config's placements (none loaded before the main screen), then
        // the store closes.
        store.onBackPressed();
        waitFor(() -> StoreApp.dialogView(store, LeavePayDialog.class) != null);
        StoreApp.dialogView(store, LeavePayDialog.class).findViewById(R.id.tv_cancel).performClick();
        waitFor(store::isFinishing);
        assertTrue(ThinkingAnalyticsSDK.getTrackedEvents().stream().anyMatch(e -> "ad_call".equals(e.eventName)
                && "close_store_page".equals(e.properties.optString("placement"))));
        host.close();
    }
}
