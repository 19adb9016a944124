/*
 * Stand-in for the Google Play Billing Library, which needs the Play Store app on a device and a
 * network. Only the members ActivityAbstract calls, plus the switch a test sets.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The player's store account for in-app products. It answers unpaid: a purchase flow ends with
 * nothing bought and nothing is owned, unless a test's own call to setGrantPurchases(true) makes
 * each flow grant its product, which is owned from then on. The store is always reachable and
 * answers at once, on the caller's thread.
 */
public class BillingClient {

    /** Hears how a purchase flow ended. */
    public interface PurchasesUpdatedListener {
        /** @param products the products bought; empty when the flow bought nothing */
        void onPurchasesUpdated(List<String> products);
    }

    private final PurchasesUpdatedListener listener;
    private final List<String> owned = new ArrayList<>();
    private boolean grant;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        // Always true in this stub. In the Play Billing Library, isReady stays false until
        // startConnection has connected.
        return true;
    }

    /** Runs the purchase flow of the product; the listener hears its end before this returns. */
    public void launchBillingFlow(Activity activity, String productId) {
        if (!grant) {
            listener.onPurchasesUpdated(Collections.emptyList());
            return;
        }
        owned.add(productId);
        listener.onPurchasesUpdated(Collections.singletonList(productId));
    }

    /** The products bought and owned. */
    public List<String> queryPurchases() {
        return new ArrayList<>(owned);
    }

    /** For tests only: true makes each purchase flow grant its product. */
    public void setGrantPurchases(boolean grant) {
        this.grant = grant;
    }
}
