/*
 * Sends a tap on the program list's toolbar navigation button to MoreProgramView.hide, which
 * slides the panel out only when it is visible.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.View;

class MoreProgramBackListener implements View.OnClickListener {
    final MoreProgramView moreProgramView;

    MoreProgramBackListener(final MoreProgramView moreProgramView) {
        this.moreProgramView = moreProgramView;
    }

    public void onClick(View view) {
        this.moreProgramView.hide();
    }
}
