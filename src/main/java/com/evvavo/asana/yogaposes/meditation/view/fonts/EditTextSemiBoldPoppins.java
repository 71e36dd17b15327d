/*
 * An editable text field that applies the Poppins semibold asset font in all three constructors,
 * so typed text is drawn in it whether the view comes from code or XML.
 */
package com.evvavo.asana.yogaposes.meditation.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextSemiBoldPoppins extends AppCompatEditText {

    public EditTextSemiBoldPoppins(Context context) {
        super(context);
        setType(context);
    }

    public EditTextSemiBoldPoppins(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public EditTextSemiBoldPoppins(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(context);
    }

    /**
     * The font is set last, after super(...) has read the layout attributes, so it takes
     * precedence over any fontFamily or typeface from XML.
     */
    private void setType(Context mContext) {
        String type = "fonts/poppins_semibold.ttf";
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), type);
        setTypeface(tf);
    }
}
