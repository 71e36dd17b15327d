package com.raltalor.android.widget;

import android.content.DialogInterface;

class e_2 implements DialogInterface.OnClickListener {

    final f_2 a;

    e_2(f_2 errorListener) {
        this.a = errorListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The error dialog's button ends by reporting completion to a.k.
        if (a.a.k != null) {
            a.a.k.onCompletion(a.a.f);
        }
    }
}
