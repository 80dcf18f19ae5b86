// Stand-in for Google Play Billing (com.android.billingclient): the served library needs the Play
// Store app to bind to, which is not on this host. Only the members the app calls, written from
// its callers.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in's Play Store: the user never pays, so a purchase flow ends as cancelled. Only test
 * code may call {@link #setPaid(boolean)} to have the next flows end in a purchase, which stays
 * owned until it is consumed.
 */
public final class StandInPlayStore {
    private static volatile boolean paid;
    private static final List<Purchase> owned = new ArrayList<>();

    private StandInPlayStore() {
    }

    /** For tests only: whether purchase flows end paid. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    static boolean isPaid() {
        return paid;
    }

    /** Records a paid purchase of productId for the given account and profile (order) ids. */
    static synchronized Purchase buy(String productId, String accountId, String profileId) {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "GPA.standin-" + UUID.randomUUID());
            json.put("packageName", "rm.aa.adremover");
            json.put("productId", productId);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", "token-" + UUID.randomUUID());
            json.put("quantity", 1);
            if (accountId != null) {
                json.put("obfuscatedAccountId", accountId);
            }
            if (profileId != null) {
                json.put("obfuscatedProfileId", profileId);
            }
            json.put("acknowledged", false);
            Purchase purchase = new Purchase(json.toString(), "");
            owned.add(purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized List<Purchase> owned() {
        return new ArrayList<>(owned);
    }

    /** Removes the purchase with this token; false when none is owned. */
    static synchronized boolean consume(String token) {
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i).getPurchaseToken().equals(token)) {
                owned.remove(i);
                return true;
            }
        }
        return false;
    }
}
