/*
 * Entry point for opening the store's purchase dialogs and the coin purchase activity. A lazily
 * created singleton exposes one method per prompt. Each method builds a fresh dialog, hands it the
 * caller's ChargeDialogListener where the dialog takes one, and shows it. The first-charge and
 * willingness prompts first read products from ProductDataSource. Most of them also read the
 * user's role from UserManager, and each of these prompts shows nothing when the product is absent
 * or, where checked, the role is 4.
 */
package com.cb.bakstoreui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cb.bakstoreui.card.InsufficientBalanceDialog;
import com.cb.bakstoreui.card.PayInsufficientDialog;
import com.cb.bakstoreui.card.PaymentCardDialog;
import com.cb.bakstoreui.coin.CoinWillingnessDialog;
import com.cb.bakstoreui.coin.FirstChargeDialog;
import com.cb.bakstoreui.coin.PopupPayActivity;
import com.cb.bakstoreui.coin.VipChargeWillingnessDialog;
import com.cb.bakstoreui.listener.ChargeDialogListener;
import com.cb.bakstoreui.vip.VipChargeDialog;
import com.cb.bakstoreui.vip.VipWillingnessDialog;
import com.cb.store.ProductDataSource;
import com.library.common.base.BaseNewDialog;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.Product;

import java.util.List;
import java.util.Objects;

public class ProductManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile ProductManager instance;

    public static ProductManager getInstance() {
        // The unsynchronized check skips locking once the instance exists; the second check inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ProductManager.class) {
                if (instance == null) {
                    instance = new ProductManager();
                }
            }
        }
        return instance;
    }


    public void showCoinDialog(Context context, String from, ChargeDialogListener chargeDialogListener) {
        // context must be an Activity or the cast throws ClassCastException; the listener is
        // passed through a static setter after the start call rather than to an instance.
        PopupPayActivity.start((Activity) context, 1, from);
        PopupPayActivity.setChargeListener(chargeDialogListener);
    }

    public void showVipDialog(Context context, String from, ChargeDialogListener chargeDialogListener) {
        VipChargeDialog vipChargeDialog = new VipChargeDialog();
        vipChargeDialog.setChargeListener(chargeDialogListener);
        vipChargeDialog.showPopupWindow(context, from);
    }

    public void showInsufficientBalanceDialog(Context context, Boolean isShowAd, ChargeDialogListener chargeDialogListener) {
        InsufficientBalanceDialog insufficientBalanceDialog = new InsufficientBalanceDialog();
        insufficientBalanceDialog.setChargeListener(chargeDialogListener);
        Bundle bundle = new Bundle();
        // The flag goes into the bundle under isShowAd for the dialog to read; it is a boxed
        // Boolean, so a null argument throws when unboxed for putBoolean.
        bundle.putBoolean("isShowAd", isShowAd);
        insufficientBalanceDialog.showDialog(context, bundle);
    }

    public void showNewUserDialog(Context context, String from, ChargeDialogListener chargeDialogListener) {
        List<Product> list = ProductDataSource.INSTANCE.getFirstChargeProductList();
        // No first-charge products means no dialog and no listener callback.
        if (list == null || list.isEmpty()) {
            return;
        }
        Product deleteBean = null;
        for (Product s : list) {
            // Picks the first product whose sign is "1", and nothing is shown if none matches;
            // Objects.equals also tolerates a null sign.
            if (Objects.equals(s.getSign(), "1")) {
                deleteBean = s;
                break;
            }
        }
        if (deleteBean != null) {
            FirstChargeDialog vipChargeDialog = new FirstChargeDialog();
            vipChargeDialog.setChargeListener(chargeDialogListener);
            vipChargeDialog.showPopupWindow(context, from, deleteBean);
        }

    }

    public void showVipFirstDialog(Context context, String from, ChargeDialogListener chargeDialogListener) {
        List<Product> list = ProductDataSource.INSTANCE.getFirstChargeProductList();
        if (list == null || list.isEmpty()) {
            return;
        }
        Product deleteBean = null;
        for (Product s : list) {
            // Same search as showNewUserDialog but for sign "2", and the dialog is also skipped
            // for users whose role is 4.
            if (Objects.equals(s.getSign(), "2")) {
                deleteBean = s;
                break;
            }
        }
        if (UserManager.instance().getRole() != 4 && deleteBean != null) {
            VipWillingnessDialog vipChargeDialog = new VipWillingnessDialog();
            vipChargeDialog.setChargeListener(chargeDialogListener);
            vipChargeDialog.showPopupWindow(context, from, deleteBean);
        }
    }

    public void showVipWillingDialog(Context context, String from, ChargeDialogListener chargeDialogListener) {
        // The product is only tested for presence here; the dialog receives just context and from.
        Product product = ProductDataSource.INSTANCE.getVipWillingnessProduct();
        if (UserManager.instance().getRole() != 4 && product != null) {
            VipChargeWillingnessDialog vipWillGingDialog = new VipChargeWillingnessDialog();
            vipWillGingDialog.setChargeListener(chargeDialogListener);
            vipWillGingDialog.showPopupWindow(context, from);
        }
    }

    public void showDiamondWillingDialog(Context context, String from, ChargeDialogListener chargeDialogListener) {
        Product product = ProductDataSource.INSTANCE.getCoinWillingnessProduct();
        if (UserManager.instance().getRole() != 4 && product != null) {
            CoinWillingnessDialog coinWillingDialog = new CoinWillingnessDialog();
            coinWillingDialog.setChargeListener(chargeDialogListener);
            coinWillingDialog.showPopupWindow(context, from);
        }
    }

    public void showPaymentCardsDialog(Context context) {
        PaymentCardDialog cardFragment = new PaymentCardDialog();
        cardFragment.showDialog(context, null);
    }


    public void showPayInsufficientDialog(Context context, String code) {
        // Only the base type's showDialog is needed; code reaches the dialog through the bundle
        // under the key "code".
        BaseNewDialog payInsufficientDialog = new PayInsufficientDialog();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        payInsufficientDialog.showDialog(context, bundle);
    }

}
