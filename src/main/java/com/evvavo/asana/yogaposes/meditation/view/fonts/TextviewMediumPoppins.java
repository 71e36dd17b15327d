/*
 * A TextView that loads the Poppins medium font from assets in all three constructors, so the
 * typeface is in place before the view is first drawn.
 */
package com.evvavo.asana.yogaposes.meditation.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextviewMediumPoppins extends AppCompatTextView {

    public TextviewMediumPoppins(Context context) {
        super(context);
        setType(context);
    }

    public TextviewMediumPoppins(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public TextviewMediumPoppins(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(context);
    }

    /**
     * Runs after super(...), replacing any typeface chosen through XML attributes with this asset
     * font; a missing file makes createFromAsset throw.
     */
    private void setType(Context mContext) {
        String type = "fonts/poppins_medium.ttf";
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), type);
        setTypeface(tf);
    }
}
