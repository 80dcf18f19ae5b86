// Stand-in for Google Play Billing (com.android.billingclient): the served library needs the Play
// Store app to bind to, which is not on this host. Only the members the app calls, written from
// its callers.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connects at once and answers every call on the main thread, as Play's client does. Products
 * are offered for every id asked; a purchase flow ends as cancelled unless a test made the
 * {@link StandInPlayStore} paid.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, while Play's client uses it to bind to the Play Store app.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
            ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            // Details are made for every non-empty id asked, whereas Play answers only for
            // products set up for the app and leaves other ids out of the list.
            if (product.getProductId() != null && !product.getProductId().isEmpty()) {
                list.add(new ProductDetails(product.getProductId(), product.getProductType()));
            }
        }
        int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        main.post(() -> responseListener.onProductDetailsResponse(result(code, ""),
                code == BillingResponseCode.OK ? list : new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params,
            PurchasesResponseListener responseListener) {
        int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        List<Purchase> owned = code == BillingResponseCode.OK ? StandInPlayStore.owned()
                : Collections.<Purchase>emptyList();
        main.post(() -> responseListener.onQueryPurchasesResponse(result(code, ""), owned));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean consumed = ready && StandInPlayStore.consume(params.getPurchaseToken());
        main.post(() -> responseListener.onConsumeResponse(
                result(consumed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""),
                params.getPurchaseToken()));
    }

    /**
     * Shows no sheet: answers OK for launching, then reports the outcome to the listener:
     * cancelled by the user, or, when a test made the store paid, one purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        if (params.getProductDetailsParamsList().isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "no product");
        }
        String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        if (StandInPlayStore.isPaid()) {
            Purchase purchase = StandInPlayStore.buy(productId, params.getObfuscatedAccountId(),
                    params.getObfuscatedProfileId());
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""),
                    Collections.singletonList(purchase)));
        } else {
            main.post(() -> listener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "not paid"), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This does nothing in this stub; in Play's library it turns on support for pending
         * purchases, which the real builder expects before build.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
