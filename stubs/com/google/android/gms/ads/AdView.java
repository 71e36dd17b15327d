// Stand-in for Google Mobile Ads' banner AdView (the ad service is not rebuilt): a load shows a
// plain placeholder text at once and reports onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // This stub loads even with no size or ad unit id set, where the real AdView throws
        // IllegalStateException.
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(PlaceholderAd.TITLE + ": " + PlaceholderAd.TEXT);
        addView(text);
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoaded();
            }
        });
    }
}
