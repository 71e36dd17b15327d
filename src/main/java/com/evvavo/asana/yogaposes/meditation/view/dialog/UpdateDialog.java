/*
 * Presents an app-update notice built from an UpdateVersionResponse, with an update button and an
 * optional later button. onCreate binds the views, then bindContent fills in the text and uses
 * forceUpdate to decide whether later is offered. Back and outside taps cannot cancel it, so the
 * buttons are the only way to act on it.
 */
package com.evvavo.asana.yogaposes.meditation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.pojo.updateversion.UpdateVersionResponse;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be non-null, because bindContent reads it without a check.
     */
    private UpdateVersionResponse response;

    private UpdateListener listener;

    private TextView contentText;

    private Button updateButton;

    private Button laterButton;

    public UpdateDialog(Context context, UpdateVersionResponse response, UpdateListener listener) {
        super(context);
        this.response = response;
        this.listener = listener;
    }

    private void bindContent() {
        contentText.setText(response.getUpdateContent());
        // Repeats the non-cancelable setting already made in onCreate.
        setCancelable(false);

        // Only the later button depends on forceUpdate; the update button always stays visible.
        if (response.getForceUpdate()) {
            // With a forced update, update is the only visible button.
            laterButton.setVisibility(View.GONE);
        } else {
            laterButton.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        contentText = findViewById(R.id.update_message);
        updateButton = findViewById(R.id.btn_update);
        laterButton = findViewById(R.id.btn_update_later);

        updateButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == updateButton) {
            // The listener is called before the dialog closes.
            if (listener != null) {
                listener.onUpdate();
            }
            dismiss();
        } else if (view == laterButton) {
            // This branch only calls onLater and does not dismiss, so the dialog stays open until
            // something else closes it.
            if (listener != null) {
                listener.onLater();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(layoutParams);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Applied here and again in bindContent.
        setCancelable(false);

        initViews();

        // Runs after initViews, which assigns the views it touches.
        bindContent();
    }

    public interface UpdateListener {
        void onUpdate();
        void onLater();
    }
}
