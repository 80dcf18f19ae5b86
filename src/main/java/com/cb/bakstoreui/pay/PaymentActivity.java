/*
 * Shows one product with its payment channels and lets the user pick a channel and pay. `start`
 * packs the product, channel list, product type, VIP flag and source into the Intent, and
 * `initData` reads them back. `initData` then renders the name and price, drops channels whose
 * minimum limit is above the product's goo price, preselects the first remaining channel and
 * refetches channels from `ProductDataSource`. The pay button hands the selected channel to
 * `ProductPayHelper`, which calls back `launchPayPayment` with a `Pay` for `PayClient` to run. A
 * success triggers `querySuccessOrder`, whose answer arrives in `queryOrderResult`. A loading bar
 * covers these steps and each callback hides it.
 */
package com.cb.bakstoreui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.bakbaseres.LoadingBarHelper;
import com.cb.bakstoreui.PayResultDialog;
import com.cb.bakstoreui.R;
import com.cb.bakstoreui.adapter.NormalPaymentAdapter;
import com.cb.bakstoreui.databinding.ActivityPaymentBinding;
import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.pay.Pay;
import com.cb.pay.PayClient;
import com.cb.pay.PayResultCallback;
import com.cb.report.Analytics;
import com.cb.store.ProductDataSource;
import com.cb.store.ProductPayHelper;
import com.event.bus.ZEvent;
import com.library.common.base.BaseRVAdapter;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.view.CommonToast;
import com.log.cblog.ZLog;
import com.net.httpworker.entity.PayEvent;
import com.net.httpworker.entity.PayEventKt;
import com.net.httpworker.entity.Payment;
import com.net.httpworker.entity.Product;
import com.net.httpworker.repository.ReportRepo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/store/pay/activity")
public class PaymentActivity extends BaseActivity implements ProductPayHelper.LaunchPayPayment, PayResultCallback {


    private ActivityPaymentBinding viewBinding;

    private String source;


    private Product product;
    /**
     * Defaults to 1, is re-read from the Intent with the same default, and is passed on to
     * `querySuccessOrder` when confirming a paid order.
     */
    private int productType = 1;// 商品类型
    private boolean isVip = false;// 是否是会员商品

    /**
     * The channel to pay with. It stays null until a non-empty list is loaded or a row is tapped,
     * and `startPay` does nothing while it is null. `trackPayEvent` also reads it to fill in the
     * payment type.
     */
    private Payment paymentBean = null;
    /**
     * Filtered in place by `removeNoSupportPriceForPayment`, and replaced wholesale when
     * `refreshPayList` gets a non-empty response.
     */
    private List<Payment> paymentList;
    private NormalPaymentAdapter paymentAdapter;


    /**
     * 启动方法
     *
     * @param context     上下文
     * @param product     商品
     * @param paymentList 支付渠道
     * @param productType 商品类型
     */
    public static void start(Context context,
                             Product product,
                             ArrayList<Payment> paymentList,
                             int productType,
                             boolean isVip,
                             String source) {
        // These extra keys must match the ones `initData` reads back.
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("product", product);
        intent.putExtra("productType", productType);
        intent.putParcelableArrayListExtra("payment", paymentList);
        intent.putExtra("isVip", isVip);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payment;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityPaymentBinding.bind(rootView);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        isNeedEventBus = true;
        toolBarTitle.setText(getString(R.string.pay));
        trackPayEvent("payment_list_page");

        LinearLayoutManager rvLm = new LinearLayoutManager(this);
        viewBinding.recyclerView.setLayoutManager(rvLm);

        paymentAdapter = new NormalPaymentAdapter(this);
        viewBinding.recyclerView.setAdapter(paymentAdapter);

        // Tapping a row only changes the selection. Payment starts only from the pay button.
        paymentAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener<Payment>() {
            @Override
            public void onItemClick(int position, Payment bean) {
                paymentBean = bean;
            }
        });

        viewBinding.btnPay.setOnClickListener(v -> {
            // `startPay` runs before tracking, so the `click_pay` event carries the payment type
            // of the channel just sent.
            startPay();
            trackPayEvent("click_pay");
        });

        toolBarBackLayout.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void initData() {
        // Registered before the extras are checked, so the helper's callbacks reach this screen
        // even if it returns early. `onDestroy` clears the registration.
        ProductPayHelper.Companion.get().setLaunchPayPaymentListener(this);
        Intent intent = getIntent();
        product = intent.getParcelableExtra("product");
        productType = intent.getIntExtra("productType", 1);
        paymentList = intent.getParcelableArrayListExtra("payment");
        isVip = intent.getBooleanExtra("isVip", false);
        source = intent.getStringExtra("source");

        // Without a product or channel list, no price or channels are shown and `refreshPayList`
        // is skipped. `paymentBean` then stays null, so the pay button does nothing.
        if (product == null ||
                paymentList == null) {
            return;
        }

        // For VIP products, tv1 shows the name and tv2 shows the bonus text with the coin icon, or
        // is blanked with the icon hidden. Otherwise the bonus is appended to the name in tv2,
        // e.g. name "100" and bonus "+20" give "100+20".
        if (isVip) {
            viewBinding.tv1.setVisibility(View.VISIBLE);
            viewBinding.tv1.setText(product.getName() + "");

            if (TextUtils.isEmpty(product.getBonus_describe())) {
                viewBinding.ivCoins.setVisibility(View.GONE);
                viewBinding.tv2.setText("");
            } else {
                viewBinding.ivCoins.setVisibility(View.VISIBLE);
                viewBinding.tv2.setText(product.getBonus_describe());
            }
        } else {
            viewBinding.ivCoins.setVisibility(View.VISIBLE);
            viewBinding.tv1.setVisibility(View.GONE);
            String name = product.getName();
            if (!TextUtils.isEmpty(product.getBonus_describe())) {
                name += product.getBonus_describe();
            }
            viewBinding.tv2.setText(name);
        }

        String goodPriceTv = String.format(getString(R.string.str_price_amount), product.getDisplay_unit(), product.getDisplay_price());
        // The button text is the pay string, a space, then unit and price with no gap, e.g. unit
        // "$" and price "9.99" give "<pay> $9.99".
        String payTv = String.format("%s %s%s", getString(R.string.pay), product.getDisplay_unit(), product.getDisplay_price());
        viewBinding.tvDiamondsPrice.setText(goodPriceTv);
        viewBinding.btnPay.setText(payTv);

        // Filtering happens before the adapter is filled, so unsupported channels never show and
        // the default selection is the first channel that remains.
        removeNoSupportPriceForPayment();
        if (!paymentList.isEmpty()) {
            paymentAdapter.addAll(paymentList);
            paymentBean = paymentList.get(0);
        }

        // Runs after the Intent's list is already shown. A null or empty response keeps that list
        // and the current selection.
        refreshPayList();
    }

    public void refreshPayList() {
        ProductDataSource.INSTANCE.getPaymentWays(data -> {
            if (data == null || data.isEmpty()) {
                return;
            }

            paymentList = data;
            removeNoSupportPriceForPayment();
            paymentAdapter.clear();
            paymentAdapter.addAll(paymentList);
            // Filtering can empty the fetched list, so the selection is only reset when a channel
            // remains.
            if (paymentList.size() > 0) {
                paymentBean = paymentList.get(0);
            }
        });
    }

    private void startPay() {
        if (paymentBean == null || product == null) {
            return;
        }
        // The bar is hidden again by `launchPayPayment`, `generatePayFailure` or one of the pay
        // result callbacks.
        LoadingBarHelper.show(this);
        ProductPayHelper.Companion.get().launchPay(source, paymentBean, product);
    }

    /**
     * 如果商品的谷子币余额小于支付渠道的最低限额，则屏蔽支付渠道
     */
    private void removeNoSupportPriceForPayment() {
        if (product == null) {
            return;
        }
        if (paymentList == null || paymentList.size() <= 0) {
            return;
        }

        int length = paymentList.size();
        double gooPrice = covertString2Double(product.getGoo_price());
        // Walks from the end so that removing index i leaves the indices still to be checked
        // unchanged. Example: goo price "50" with limits "10" and "100" keeps the first channel
        // and removes the second. A missing limit reads as 0, so that channel is kept.
        for (int i = length - 1; i >= 0; i--) {
            if (gooPrice >= covertString2Double(paymentList.get(i).getMinimum_limit())) {
                continue;
            }
            paymentList.remove(i);
        }
    }

    /**
     * Returns 0 for null, empty or unparsable text. A `NumberFormatException` is caught and
     * printed rather than thrown.
     */
    private double covertString2Double(String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                return Double.parseDouble(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener so the helper no longer calls back into this destroyed activity.
        ProductPayHelper.Companion.get().setLaunchPayPaymentListener(null);

        //充值退出 埋点
        Map<String, Object> data = new HashMap<>();
        data.put("stay_duration", getPageExistTime());
        Analytics.INSTANCE.track("left_payment_list_page", data);
    }

    @Override
    public void onBackPressed() {
        // Also reached from the toolbar back arrow, which calls `onBackPressed`, so both ways out
        // log the close event.
        trackPayEvent("page_recharge_close");
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZLog.d("teddy", "onActivityResult = " + requestCode);

        // Every result goes to both the PayTm and the UPI handler, passing the request code. How
        // each uses it is left to `PayClient`.
        PayClient.Companion.get().handlePayTmResult(requestCode, data);
        PayClient.Companion.get().handleUPIResult(requestCode, data);
    }

    private void trackPayEvent(@NonNull String event) {
        PayEvent payEvent = PayEventKt.getPayEventValue();
        // With no channel selected, the event map is sent without setting a payment type.
        if (paymentBean != null) {
            payEvent.setPayment_type(paymentBean.getSettle_style() + "");
        }

        Analytics.INSTANCE.track(event, payEvent.toMap());
    }

    private void reportCallLocation() {
        // Sent after a failed or cancelled payment. Both outcomes of the report are ignored.
        ReportRepo.INSTANCE.reportCallLocation("pay_fail", new BaseObserver<Object>() {
            @Override
            public void onSuccess(@Nullable BaseResponse<Object> resp) {

            }

            @Override
            public void onFailure(@Nullable Throwable e) {

            }
        });
    }


    @Override
    public void launchPayPayment(@NonNull Pay pay) {
        LoadingBarHelper.hide();
        // This activity serves as both the launching context and the result callback.
        // `NewWebPayActivity` is the screen class handed to `PayClient`.
        PayClient.Companion.get().launchPay(PaymentActivity.this, pay, PaymentActivity.this, NewWebPayActivity.class);
    }

    @Override
    public void generatePayFailure() {

        LoadingBarHelper.hide();
    }

    @Override
    public void queryOrderResult(boolean isSuccess, @Nullable String orderId) {
        LoadingBarHelper.hide();
        // `isSuccess` is passed to the dialog as 1 for success and 0 for failure.
        new PayResultDialog().showResultDialog(this, isSuccess ? 1 : 0, orderId);
    }

    @Override
    public void onPaySuccess(int payType, @Nullable String orderId, @Nullable String amount) {
        // Hides, then re-shows the bar with `payment_now_tip` while the server confirms the order.
        // `queryOrderResult` hides it again.
        LoadingBarHelper.hide();
        LoadingBarHelper.setText(R.string.payment_now_tip);
        LoadingBarHelper.show(this);

        //查询充值结果，第三方支付验证
        ProductPayHelper.Companion.get().querySuccessOrder(payType, productType, orderId, amount);
    }

    @Override
    public void onPayFail(int payType, @Nullable String orderId, @Nullable String desc) {
        LoadingBarHelper.hide();
        // `desc` may be null and is substituted into the failure text as given.
        CommonToast.makeText().show(getString(R.string.str_on_pay_fail, desc));
        reportCallLocation();
    }

    @Override
    public void onPayCancel(int payType, @Nullable String orderId, @Nullable String desc) {
        LoadingBarHelper.hide();
        CommonToast.makeText().show(getString(R.string.str_on_pay_cancel, desc));
        reportCallLocation();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(ZEvent event) {
        int eventId = event.getEventId();
        // Only this event id is handled. All others return immediately.
        if (eventId != 9001) {
            return;
        }
        //new user pack;
        DataReportUtil.onNewUserPackBuySuccess("mine-recharge", 1);
    }
}
