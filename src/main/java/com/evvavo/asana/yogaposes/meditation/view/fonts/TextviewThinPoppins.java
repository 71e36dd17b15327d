/*
 * A TextView drawn in the Poppins thin asset font, which each constructor applies so the view can
 * be dropped into XML layouts or created in code.
 */
package com.evvavo.asana.yogaposes.meditation.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextviewThinPoppins extends AppCompatTextView {

    public TextviewThinPoppins(Context context) {
        super(context);
        setType(context);
    }

    public TextviewThinPoppins(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public TextviewThinPoppins(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(context);
    }

    /**
     * Runs after super(...), so this font replaces any typeface set by the XML attributes;
     * createFromAsset throws if the path is not in the assets folder.
     */
    private void setType(Context mContext) {
        String type = "fonts/poppins_thin.ttf";
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(),type);
        setTypeface(tf);
    }
}
