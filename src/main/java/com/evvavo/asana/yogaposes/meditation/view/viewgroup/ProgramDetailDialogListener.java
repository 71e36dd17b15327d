/*
 * Relays a dialog button press to checkAccessThenStart with the index captured at construction;
 * the button value is not checked, so every button using this listener does the same.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

class ProgramDetailDialogListener implements DialogInterface.OnClickListener {
    final ProgramDetailView detailView;
    final int dataIndex;

    ProgramDetailDialogListener(ProgramDetailView programDetailView, int dataIndex) {
        detailView = programDetailView;
        this.dataIndex = dataIndex;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        detailView.checkAccessThenStart(dataIndex);
    }
}
