// Stand-in for Facebook Audience Network's banner AdView (the ad service is not rebuilt): a load
// shows a plain placeholder text at once and reports onAdLoaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.PlaceholderAd;

public class AdView extends RelativeLayout implements Ad {
    private AdListener listener;

    /**
     * The placement and size are ignored here. The SDK requests an ad for that placement at that
     * size.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(PlaceholderAd.TITLE + ": " + PlaceholderAd.TEXT);
        addView(text);
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoaded(AdView.this);
            }
        });
    }
}
