// Stand-in for the anjlab iab.v3 billing library's BillingProcessor (Play billing is not rebuilt),
// under the library's obfuscated member names. It answers unpaid: initialisation succeeds and
// calls the handler back, nothing is owned, and a purchase or subscription ends as a user cancel.
// Only a test's own call to markBoughtForTest makes a product owned; it is then reported as the
// real library would (valid transaction details, onProductPurchased, owned look-ups).
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
    /** Play billing's "user pressed back or cancelled" response code. */
    private static final int USER_CANCELED = 1;
    private static final Set<String> bought = new HashSet<>();

    private final IBillingHandler handler;
    private boolean initialized;
    private boolean released;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        /** onPurchaseHistoryRestored */
        void b();

        void onBillingError(int errorCode, Throwable error);

        /** onBillingInitialized */
        void d();
    }

    /** Test hook: the store now holds productId as bought by this user. */
    public static synchronized void markBoughtForTest(String productId) {
        bought.add(productId);
    }

    /** Test hook: the store forgets every product marked bought. */
    public static synchronized void clearBoughtForTest() {
        bought.clear();
    }

    private static synchronized boolean isBought(String productId) {
        return bought.contains(productId);
    }

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /** initialize: connects at once and reports onBillingInitialized later on the main thread. */
    public void c() {
        post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                handler.d();
            }
        });
    }

    /** isInitialized */
    public boolean d() {
        return initialized;
    }

    /** release */
    public void g() {
        released = true;
        initialized = false;
    }

    /** loadOwnedPurchasesFromGoogle: true once connected. */
    public boolean f() {
        return initialized;
    }

    /** getSubscriptionTransactionDetails: details only for a product marked bought. */
    public TransactionDetails d(String productId) {
        return isBought(productId) ? new TransactionDetails(productId) : null;
    }

    /** purchase */
    public boolean a(Activity activity, String productId, String developerPayload) {
        return buy(productId);
    }

    /** subscribe */
    public boolean b(Activity activity, String productId, String developerPayload) {
        return buy(productId);
    }

    private boolean buy(final String productId) {
        if (!initialized) return false;
        post(new Runnable() {
            @Override
            public void run() {
                if (isBought(productId)) {
                    handler.onProductPurchased(productId, new TransactionDetails(productId));
                } else {
                    handler.onBillingError(USER_CANCELED, null);
                }
            }
        });
        return true;
    }

    /** No purchase screen is ever started, so no result is this processor's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean isValidTransactionDetails(TransactionDetails details) {
        return details != null && isBought(details.e.c.c);
    }

    private void post(final Runnable r) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!released) r.run();
            }
        });
    }
}
