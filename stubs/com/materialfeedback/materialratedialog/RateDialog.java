// Working replacement for the rate dialog library (no registry serves it): the same dialog as b_2,
// under the name MainActivity calls it.
package com.materialfeedback.materialratedialog;

import android.content.Context;

public class RateDialog extends b_2 {

    public RateDialog(Context context, b_2.a_2 listener) {
        super(context, listener);
    }
}
