// Stand-in for Google Play Billing (com.android.billingclient): the served library needs the Play
// Store app to bind to, which is not on this host. Only the members the app calls, written from
// its callers.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
