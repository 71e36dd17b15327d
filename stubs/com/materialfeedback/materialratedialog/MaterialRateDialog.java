// Working replacement for the rate dialog library (no registry serves it): the same dialog as b_2,
// under the name WorkoutResultView calls it.
package com.materialfeedback.materialratedialog;

import android.content.Context;

public class MaterialRateDialog extends b_2 {

    public MaterialRateDialog(Context context, b_2.a_2 listener) {
        super(context, listener);
    }
}
