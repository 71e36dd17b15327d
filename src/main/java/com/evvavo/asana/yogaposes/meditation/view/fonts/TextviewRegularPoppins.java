/*
 * A TextView whose every constructor applies the Poppins regular asset font, so instances built in
 * code and instances inflated from XML look alike.
 */
package com.evvavo.asana.yogaposes.meditation.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextviewRegularPoppins extends AppCompatTextView {

    public TextviewRegularPoppins(Context context) {
        super(context);
        setType(context);
    }

    public TextviewRegularPoppins(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public TextviewRegularPoppins(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(context);
    }

    /**
     * Called last in each constructor so the asset font overrides any XML typeface; the path is
     * resolved inside the app's assets folder.
     */
    private void setType(Context mContext) {
        String type = "fonts/poppins_regular.ttf";
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), type);
        setTypeface(tf);
    }
}
