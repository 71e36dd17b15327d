/*
 * Runnable that, when run, switches the given activity's bottom navigation to the
 * bottom_navigation_my_plans item.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import com.evvavo.asana.yogaposes.meditation.R;

class MainNavSelectRunnable implements Runnable {
    final MainActivity activity;

    MainNavSelectRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.bottomNavigation.setSelectedItemId(R.id.bottom_navigation_my_plans);
    }
}
