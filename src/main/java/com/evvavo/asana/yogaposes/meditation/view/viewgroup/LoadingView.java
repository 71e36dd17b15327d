/*
 * Provides a full-screen loading overlay shared through one static instance. show attaches it over
 * the activity's content and takes focus so its key listener gets keys, then fades it in over 300
 * ms. hide drops the focus and the key listener and fades it out, leaving LoadingHideListener to
 * detach it and run the callback. The overlay starts GONE, and isShowing is true only while its
 * visibility is VISIBLE.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.animation.FadeAnimations;

public class LoadingView extends RelativeLayout {

    /**
     * Created lazily by getInstance and then reused, so it keeps the Context of whoever called
     * first.
     */
    private static LoadingView instance;

    private View inflatedView;

    public LoadingView(final Context context) {
        super(context);
        this.init(context, null);
    }

    /**
     * Later calls return the same view, whatever context they pass.
     */
    public static LoadingView getInstance(final Context context) {
        if (instance == null) {
            instance = new LoadingView(context);
        }

        return instance;
    }

    /**
     * context must be an Activity because of the cast used to add the overlay. Any exception while
     * detaching from an old parent is only printed, and showing goes on.
     */
    public void show(final Context context) {
        try {
            if (getInstance(context).getParent() != null) {
                ((ViewGroup)getInstance(context).getParent()).removeView(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Focus in touch mode lets the key listener set below receive key presses, such as back.
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        ((Activity)context).addContentView(getInstance(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setOnKeyListener(new LoadingBackKeyListener(this));
        FadeAnimations.fadeIn(this, 300L, new LoadingShowListener(this));
    }

    private void init(final Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children directly to the overlay.
        this.inflatedView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_loading, this);
        this.setVisibility(View.GONE);
        this.inflatedView.setOnTouchListener(new LoadingTouchListener(this));
    }

    public boolean isShowing() {
        return this.getVisibility() == View.VISIBLE;
    }

    public void hide(final LoadingHideCallback callback) {
        // Only a VISIBLE overlay starts a fade-out. On a GONE or INVISIBLE overlay the call does
        // nothing, and the callback never runs.
        if (this.getVisibility() == View.VISIBLE) {
            this.setFocusableInTouchMode(false);
            this.clearFocus();
            this.setOnKeyListener(null);
            FadeAnimations.fadeOut(this, 300L, new LoadingHideListener(this, callback));
        }
    }

    public interface LoadingHideCallback {
        void onHidden();
    }
}
