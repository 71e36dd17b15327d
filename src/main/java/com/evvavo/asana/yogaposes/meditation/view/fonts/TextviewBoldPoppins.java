/*
 * A TextView that replaces its typeface with the Poppins bold asset font in each constructor, so
 * layouts can use it directly instead of setting the font on each view.
 */
package com.evvavo.asana.yogaposes.meditation.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextviewBoldPoppins extends AppCompatTextView {

    public TextviewBoldPoppins(Context context) {
        super(context);
        setType(context);
    }

    public TextviewBoldPoppins(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public TextviewBoldPoppins(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(context);
    }

    /**
     * Invoked after super(...), so the bold asset font overrides any typeface the XML attributes
     * chose; a wrong path makes createFromAsset throw during construction.
     */
    private void setType(Context mContext) {
        String type = "fonts/poppins_bold.ttf";
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), type);
        setTypeface(tf);
    }
}
