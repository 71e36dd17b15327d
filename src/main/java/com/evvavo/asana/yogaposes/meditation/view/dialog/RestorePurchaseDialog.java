/*
 * Offers to unlock content by watching a rewarded video, or else explains that premium is needed.
 * The restorable flag, set at construction, decides whether the restore card is shown and which
 * message appears. Close dismisses and calls onClose; restore dismisses and hands off to AdManager
 * with a RestoreCallback, which later toasts on success and calls onRestored. Back or outside taps
 * close it without any callback.
 */
package com.evvavo.asana.yogaposes.meditation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

public class RestorePurchaseDialog extends Dialog implements View.OnClickListener {

    /**
     * 标识是否显示恢复按钮
     */
    private boolean restorable;

    //close the dialog
    private CardView closeCard;

    //the text
    private TextView messageText;

    //restore content
    private MaterialCardView restoreCard;

    // 上下文环境
    Context context;

    // 监听器
    RestoreListener listener;

    public RestorePurchaseDialog(Context context, boolean restorable, RestoreListener listener) {
        super(context);
        this.context = context;
        this.restorable = restorable;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dismisses before notifying, so onClose runs after the dialog is gone.
        if (view == closeCard) {
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
        } else if (view == restoreCard) {
            // The dialog closes before the ad is requested; RestoreCallback keeps a reference to
            // it for its context and listener.
            dismiss();
            AdManager.getInstance().showRewardedAd(context,
                    true,
                    new RestoreCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_restore_purchase);
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(layoutParams);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        setCancelable(true);

        initViews();
    }

    private void initViews() {
        closeCard = findViewById(R.id.btn_close);
        messageText = findViewById(R.id.restore_message);
        restoreCard = findViewById(R.id.btn_restore);

        ImageView icon = findViewById(R.id.img_restore_icon);
        Glide.with(context)
                .load(R.drawable.img_restore_purchase)
                .into(icon);

        // When false, the restore card is GONE and cannot be tapped, which leaves close as the
        // only button.
        if (restorable) {
            restoreCard.setVisibility(View.VISIBLE);
            messageText.setText(context.getResources().getString(R.string.restore_watch_video));
        } else {
            restoreCard.setVisibility(View.GONE);
            messageText.setText(context.getResources().getString(R.string.premium_needed));
        }

        // Both cards get the listener either way; a hidden card receives no taps.
        closeCard.setOnClickListener(this);
        restoreCard.setOnClickListener(this);
    }

    public interface RestoreListener {
        void onClose();

        void onRestored();
    }
}
