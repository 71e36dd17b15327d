package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

/**
 * Dialog handler that calls checkAccessThenStart for the captured dataIndex, whichever button was
 * pressed.
 */
class ProgramDetailDialogListener implements DialogInterface.OnClickListener {
    final ProgramDetailView detailView;
    final int dataIndex;

    ProgramDetailDialogListener(ProgramDetailView programDetailView, int i) {
        detailView = programDetailView;
        dataIndex = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        detailView.checkAccessThenStart(dataIndex);
    }
}
