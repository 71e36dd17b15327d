/*
 * A Button that sets the Poppins semibold font from assets in every constructor, covering both
 * construction in code and inflation from XML.
 */
package com.evvavo.asana.yogaposes.meditation.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ButtonSemiBoldPoppins extends AppCompatButton {

    public ButtonSemiBoldPoppins(Context context) {
        super(context);
        setType(context);
    }

    public ButtonSemiBoldPoppins(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public ButtonSemiBoldPoppins(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(context);
    }

    /**
     * Runs after the superclass constructor, so the asset font replaces any XML typeface;
     * createFromAsset throws if the file is missing from the assets folder.
     */
    private void setType(Context mContext) {
        String type = "fonts/poppins_semibold.ttf";
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), type);
        setTypeface(tf);
    }
}
