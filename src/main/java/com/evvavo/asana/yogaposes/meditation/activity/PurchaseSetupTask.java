/*
 * Same ownership rule as PurchaseRestoreTask, checked on a worker thread, with MainActivity's
 * state updated on the main thread in onPostExecute. billingReady, billingSetupDone and
 * premiumFragmentCreated are shared with MainActivity, and billingSetupDone keeps the processor
 * hand-off to a single post whichever side gets there first.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.os.AsyncTask;

import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs once billing has started on the main screen: loads what the store reports owned, unlocks
 * premium for a valid yearly or monthly subscription, marks billing ready for purchases and hands
 * the processor to the premium page if it is already there.
 */
class PurchaseSetupTask extends AsyncTask<Void, Void, Boolean> {
    final MainActivity activity;

    PurchaseSetupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return PurchaseRestoreTask.ownsSubscription(activity.billingProcessor);
    }

    @Override
    protected void onPostExecute(Boolean owned) {
        // Set even when nothing is owned, so purchases are allowed regardless of the ownership
        // result.
        activity.billingReady = true;
        AppPrefs.setPremiumUser(activity, owned);
        if (owned) {
            AdManager.getInstance().setDisabled(true);
            // Unlike PurchaseRestoreTask, registered listeners are also notified with true.
            AdManager.getInstance().notifyListeners(true);
        }
        // Same once-only hand-off as for "on_premium_fragment_created" in MainActivity.
        if (activity.premiumFragmentCreated && !activity.billingSetupDone && activity.billingProcessor != null && activity.billingProcessor.d()) {
            // The flag is set before posting, so a subscriber that leads back here during the post
            // cannot post a second time.
            activity.billingSetupDone = true;
            EventBus.getDefault().post(new EventBusEntity("on_setup_purchase", activity.billingProcessor));
        }
    }
}
