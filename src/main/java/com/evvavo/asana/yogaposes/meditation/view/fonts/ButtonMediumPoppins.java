/*
 * A Button that loads the Poppins medium font from the app's assets in each of its three
 * constructors, so it looks the same when built in code or inflated from an XML layout.
 */
package com.evvavo.asana.yogaposes.meditation.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ButtonMediumPoppins extends AppCompatButton {

    public ButtonMediumPoppins(Context context) {
        super(context);
        setType(context);
    }

    public ButtonMediumPoppins(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public ButtonMediumPoppins(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(context);
    }

    /**
     * Called only after super(...) has applied the XML attributes, so this font overrides any
     * typeface given in the layout.
     */
    private void setType(Context mContext) {
        String type = "fonts/poppins_medium.ttf";
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), type);
        setTypeface(tf);
    }
}
