/*
 * A radio button whose label uses the Poppins regular font, loaded from assets by each
 * constructor, so every creation path, in code or XML, ends with the same typeface.
 */
package com.evvavo.asana.yogaposes.meditation.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class RadioButtonRegularPoppins extends AppCompatRadioButton {

    public RadioButtonRegularPoppins(Context context) {
        super(context);
        setType(context);
    }

    public RadioButtonRegularPoppins(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public RadioButtonRegularPoppins(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(context);
    }

    /**
     * Overrides whatever typeface the XML attributes set, because it runs after the superclass
     * constructor; the path is resolved inside the app's assets folder.
     */
    private void setType(Context mContext) {
        String type = "fonts/poppins_regular.ttf";
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), type);
        setTypeface(tf);
    }
}
