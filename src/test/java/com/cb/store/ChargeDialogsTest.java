package com.cb.store;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakstoreui.R;
import com.cb.bakstoreui.card.InsufficientBalanceDialog;
import com.cb.bakstoreui.card.PaymentCardDialog;
import com.cb.bakstoreui.coin.CoinWillingnessDialog;
import com.cb.bakstoreui.coin.FirstChargeDialog;
import com.cb.bakstoreui.vip.VipChargeDialog;
import com.cb.router.provider.StoreServiceProvider;

import backend.BackendStandIn;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The charge dialogs, opened through the store service as the other screens open them: the
 * first-charge offer, the coin willingness offer, the VIP dialog with its products, and the
 * insufficient-balance dialog whose top-up lists the card products.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeDialogsTest {

    @Test
    public void dialogsListTheStandInsProducts() {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        StoreApp.signIn(host, backend);
        FragmentActivity screen = (FragmentActivity) host.top();
        // What the store's initializer starts once the main screen is created: the offers' cache.
        ProductDataSource.INSTANCE.init();
        waitFor(() -> ProductDataSource.INSTANCE.getFirstChargeProductList() != null
                && ProductDataSource.INSTANCE.getFirstChargeProduct() != null
                && ProductDataSource.INSTANCE.getCoinWillingnessProduct() != null);

        StoreServiceProvider.INSTANCE.showNewUserDialog(screen, 4, null);
        waitFor(() -> StoreApp.dialogView(screen, FirstChargeDialog.class) != null);
        List<String> first = StoreApp.texts(StoreApp.dialogView(screen, FirstChargeDialog.class));
        assertTrue(first.toString(), first.contains("First charge: 200 Coins") && first.contains("$ 0.99"));

        StoreServiceProvider.INSTANCE.showDiamondWillingDialog(screen, 4, null);
        waitFor(() -> StoreApp.dialogView(screen, CoinWillingnessDialog.class) != null);
        List<String> willing = StoreApp.texts(StoreApp.dialogView(screen, CoinWillingnessDialog.class));
        assertTrue(willing.toString(), willing.contains("Special 500 Coins"));

        StoreServiceProvider.INSTANCE.showVipChargeDialog(screen, 4, null);
        waitFor(() -> StoreApp.dialogView(screen, VipChargeDialog.class) != null);
        View vip = StoreApp.dialogView(screen, VipChargeDialog.class);
        RecyclerView vipList = vip.findViewById(R.id.vip_recycler);
        waitFor(() -> vipList.getAdapter().getItemCount() == 2 && vipList.getChildCount() == 2);
        assertTrue(StoreApp.texts(vipList).containsAll(List.of("VIP 7 days", "VIP 30 days")));

        StoreServiceProvider.INSTANCE.showInsufficientBalanceDialog(screen, false, null);
        waitFor(() -> StoreApp.dialogView(screen, InsufficientBalanceDialog.class) != null);
        StoreApp.dialogView(screen, InsufficientBalanceDialog.class).findViewById(R.id.ll_top_up).performClick();
        waitFor(() -> StoreApp.dialogView(screen, PaymentCardDialog.class) != null);
        RecyclerView cards = StoreApp.dialogView(screen, PaymentCardDialog.class).findViewById(R.id.rv_product_list);
        waitFor(() -> cards.getAdapter().getItemCount() == 1 && cards.getChildCount() == 1);
        assertTrue(StoreApp.texts(cards).contains("3 Cards"));
        host.close();
    }
}
