/*
 * Checks ownership on a worker thread through ownsSubscription, then on the main thread stores the
 * premium flag, turns ads off for owners and marks the splash's ads step done. ownsSubscription is
 * static and shared with PurchaseSetupTask, so the splash and the main screen apply the same
 * ownership rule.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.os.AsyncTask;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;

/**
 * Runs once billing has started on the splash: restores premium from a valid yearly or monthly
 * subscription the store reports owned, before the splash may move on.
 */
class PurchaseRestoreTask extends AsyncTask<Void, Void, Boolean> {
    final SplashActivity activity;

    PurchaseRestoreTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return ownsSubscription(activity.billingProcessor);
    }

    /** Whether the store reports a valid yearly or monthly subscription owned; the year product first, as in onBillingError. */
    static boolean ownsSubscription(BillingProcessor processor) {
        // A missing processor or a false f() counts as not owned, so the task still completes and
        // the splash still reaches proceedIfReady.
        if (processor == null || !processor.f()) {
            return false;
        }
        TransactionDetails year = processor.d("pro_year");
        // A record the store returns but isValidTransactionDetails rejects falls through to the
        // monthly check instead of counting as owned.
        if (year != null && processor.isValidTransactionDetails(year)) {
            return true;
        }
        TransactionDetails month = processor.d("pro_month");
        return month != null && processor.isValidTransactionDetails(month);
    }

    @Override
    protected void onPostExecute(Boolean owned) {
        // Written even when false, so the stored flag follows the latest check.
        AppPrefs.setPremiumUser(activity, owned);
        if (owned) {
            // Ads are only turned off here; a false result leaves AdManager as it was.
            AdManager.getInstance().setDisabled(true);
        }
        // adsLoaded is set after the premium flag, so proceedIfReady already sees the stored
        // premium state.
        activity.adsLoaded = true;
        activity.proceedIfReady();
    }
}
