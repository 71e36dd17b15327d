/*
 * A TextView that uses the Poppins semibold font from assets, set by each of its three
 * constructors for creation in code and in XML alike.
 */
package com.evvavo.asana.yogaposes.meditation.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextviewSemiboldPoppins extends AppCompatTextView {

    public TextviewSemiboldPoppins(Context context) {
        super(context);
        setType(context);
    }

    public TextviewSemiboldPoppins(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public TextviewSemiboldPoppins(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(context);
    }

    /**
     * The font is applied after the superclass constructor reads the layout attributes, so it
     * overrides them; a missing asset makes createFromAsset throw.
     */
    private void setType(Context mContext) {
        String type = "fonts/poppins_semibold.ttf";
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), type);
        setTypeface(tf);
    }
}
