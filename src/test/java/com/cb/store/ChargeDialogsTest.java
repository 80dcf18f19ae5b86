package com.cb.store;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StandInPlayStore;
import com.cb.bakhomeui.activity.AnchorHomeActivity;
import com.cb.bakhomeui.activity.MainActivity;
import com.cb.bakimkit.dialog.NonPayingUserDialog;
import com.cb.bakimkit.ui.ChattingActivity;
import com.cb.bakimkit.ui.LikeMeFragment;
import com.cb.bakstoreui.PayResultDialog;
import com.cb.bakstoreui.R;
import com.cb.bakstoreui.card.InsufficientBalanceDialog;
import com.cb.bakstoreui.card.PayInsufficientDialog;
import com.cb.bakstoreui.card.PaymentCardDialog;
import com.cb.bakstoreui.coin.CoinWillingnessDialog;
import com.cb.bakstoreui.coin.FirstChargeDialog;
import com.cb.bakstoreui.coin.VipChargeWillingnessDialog;
import com.cb.bakstoreui.pay.PaymentActivity;
import com.cb.bakstoreui.vip.VipChargeDialog;
import com.cb.bakstoreui.vip.VipPurchaseActivity;
import com.cb.bakstoreui.vip.VipWillingnessDialog;
import com.cb.call.CallSession;
import com.cb.home.HomeApp;
import com.cb.router.provider.StoreServiceProvider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import backend.BackendStandIn;
import host.AppHost;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The charge dialogs, opened through the store service as the other screens open them: the
 * first-charge offer, the coin willingness offer, the VIP dialog with its products, and the
 * insufficient-balance dialog whose top-up lists the card products. Then the paths the user's own
 * actions take to them, as the stand-in's charge rules (backend.ChargeRules) answer from the
 * user's state: never paid with no coins, paid before, VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeDialogsTest {

    @AfterClass
    public static void tearDown() {
        StandInPlayStore.setPaid(false);
        AppHost.stopBackend();
    }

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

    @Test
    public void usersActionsOpenTheDialogsTheirStateCallsFor() {
        CallSession session = new CallSession(0);

        // never paid, no coins: a call to a host opens the new-user offer, and no call
        AnchorHomeActivity page = session.openHostPage();
        page.findViewById(com.cb.bakhomeui.R.id.btn_start_video).performClick();
        waitFor(() -> StoreApp.dialogView(page, FirstChargeDialog.class) != null);
        assertTrue(StoreApp.texts(StoreApp.dialogView(page, FirstChargeDialog.class)).contains("First charge: 200 Coins"));
        assertNull(session.calls.latestOf(session.user.id()));
        StoreApp.dialogView(page, FirstChargeDialog.class).findViewById(R.id.close_btn).performClick();

        // a gift in the chat with the host opens the non-paying user dialog
        page.findViewById(com.cb.bakhomeui.R.id.btn_start_message).performClick();
        Activity top = session.host.runUntil(a -> a instanceof ChattingActivity, 15000);
        assertTrue(String.valueOf(top), top instanceof ChattingActivity);
        ChattingActivity chat = (ChattingActivity) top;
        chat.findViewById(com.cb.bakimkit.R.id.rl_message_gift).performClick();
        waitFor(() -> HomeApp.dialog(chat, com.cb.bakgiftkit.GiftDialog.class) != null && HomeApp.texts(
                HomeApp.dialog(chat, com.cb.bakgiftkit.GiftDialog.class).getDialog().getWindow().getDecorView()).contains("Rose"));
        HomeApp.dialog(chat, com.cb.bakgiftkit.GiftDialog.class).getDialog()
                .findViewById(com.cb.bakgiftkit.R.id.tv_send_gift).performClick();
        waitFor(() -> StoreApp.dialogView(chat, NonPayingUserDialog.class) != null);
        chat.finish();
        page.finish();
        session.host.runUntil(a -> a instanceof MainActivity, 5000);

        // the likes-me list's unlock, reserved for VIPs, opens the first-charge VIP offer
        Fragment likesMe = openLikesMe(session.main);
        View unlock = likesMe.requireView().findViewById(com.cb.bakimkit.R.id.tvSeeWhoLikeU);
        until(unlock::isShown);
        unlock.performClick();
        waitFor(() -> StoreApp.dialogView(session.main, VipWillingnessDialog.class) != null);
        assertTrue(StoreApp.texts(StoreApp.dialogView(session.main, VipWillingnessDialog.class)).contains("First VIP 7 days"));

        // paid before (60 coins bought, all but 10 spent): a call the user cannot pay opens the
        // insufficient-balance dialog; "No, thanks" makes the one-time coin offer, and on the
        // next call the one-time VIP offer
        buy(StoreApp.payFor(session.host, session.backend, 0));
        session.user.setDiamonds(10);
        AnchorHomeActivity again = session.openHostPage();
        again.findViewById(com.cb.bakhomeui.R.id.btn_start_video).performClick();
        noThanks(again);
        waitFor(() -> StoreApp.dialogView(again, CoinWillingnessDialog.class) != null);
        assertTrue(StoreApp.texts(StoreApp.dialogView(again, CoinWillingnessDialog.class)).containsAll(List.of("Special 500 Coins", "Only $2.99")));
        session.host.runUntil(a -> false, 1100);
        again.findViewById(com.cb.bakhomeui.R.id.btn_start_video).performClick();
        noThanks(again);
        waitFor(() -> StoreApp.dialogView(again, VipChargeWillingnessDialog.class) != null);
        assertTrue(StoreApp.texts(StoreApp.dialogView(again, VipChargeWillingnessDialog.class)).contains("Only $4.99"));
        assertNull(session.calls.latestOf(session.user.id()));
        again.finish();
        session.host.runUntil(a -> a instanceof MainActivity, 5000);

        // the likes-me list's unlock now opens the VIP dialog
        unlock.performClick();
        waitFor(() -> StoreApp.dialogView(session.main, VipChargeDialog.class) != null);
        StoreApp.dialogView(session.main, VipChargeDialog.class).findViewById(R.id.close_btn).performClick();
        waitFor(() -> StoreApp.dialogView(session.main, VipChargeDialog.class) == null);

        // once a VIP (bought in the VIP store), the unlock passes; the list, refreshed, shows no
        // unlock button and a tap opens the host's page
        VipPurchaseActivity vip = StoreApp.open(session.host, "/store/vip/activity", VipPurchaseActivity.class);
        RecyclerView products = vip.findViewById(R.id.vip_recycler);
        waitFor(() -> products.getAdapter().getItemCount() > 0);
        waitFor(() -> {
            vip.findViewById(R.id.continue_btn).performClick();
            return session.host.runUntil(a -> a instanceof PaymentActivity, 500) instanceof PaymentActivity;
        });
        buy((PaymentActivity) session.host.top());
        vip.finish();
        session.host.runUntil(a -> a instanceof MainActivity, 5000);
        assertTrue(session.user.vip());
        unlock.performClick();
        waitFor(() -> session.backend.requests().stream().filter("/v1/user/view/pay"::equals).count() == 3);
        session.host.runUntil(a -> false, 500);
        assertNull(StoreApp.dialogView(session.main, VipChargeDialog.class));
        // the list learns of the VIP from the user info it asks beside the list; the user pulls
        // again while the button still shows
        SmartRefreshLayout refresh = likesMe.requireView().findViewById(com.cb.bakimkit.R.id.refreshLayout);
        until(() -> {
            if (unlock.isShown() && !refresh.isRefreshing()) {
                refresh.autoRefresh();
            }
            return !unlock.isShown();
        });
        View list = likesMe.requireView().findViewById(com.cb.bakimkit.R.id.recyclerView);
        HomeApp.layOut(list);
        ((RecyclerView) list).getChildAt(1).performClick();
        Activity host = session.host.runUntil(a -> a instanceof AnchorHomeActivity, 10000);
        assertTrue(String.valueOf(host), host instanceof AnchorHomeActivity);
        session.host.close();
    }

    /** Pays on the payment screen with the billing stand-in set to paid, and leaves it. */
    private static void buy(PaymentActivity pay) {
        StandInPlayStore.setPaid(true);
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> StoreApp.dialogView(pay, PayResultDialog.class) != null);
        StandInPlayStore.setPaid(false);
        pay.finish();
    }

    /** Taps "No, thanks" on the insufficient-balance dialog once it shows. */
    private static void noThanks(FragmentActivity screen) {
        waitFor(() -> StoreApp.dialogView(screen, PayInsufficientDialog.class) != null);
        StoreApp.dialogView(screen, PayInsufficientDialog.class).findViewById(R.id.ll_no_thanks).performClick();
        waitFor(() -> StoreApp.dialogView(screen, PayInsufficientDialog.class) == null);
    }

    /** The likes-me tab of the messages tab, as the user opens it. */
    private static Fragment openLikesMe(MainActivity main) {
        main.findViewById(com.cb.bakhomeui.R.id.rl_message).performClick();
        waitFor(() -> main.findViewById(com.cb.bakimkit.R.id.magic_indicator) != null
                && ((MagicIndicator) main.findViewById(com.cb.bakimkit.R.id.magic_indicator)).getNavigator() != null);
        CommonNavigator titles = (CommonNavigator) ((MagicIndicator) main.findViewById(com.cb.bakimkit.R.id.magic_indicator)).getNavigator();
        ((View) titles.getPagerTitleView(4)).performClick();
        waitFor(() -> HomeApp.fragment(main, LikeMeFragment.class) != null);
        return HomeApp.fragment(main, LikeMeFragment.class);
    }

    /** Lets the app run, its clock going on (the list's refresh animates), until the condition holds. */
    private static void until(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
