/*
 * Modal error notice whose message depends on connectivity when the dialog is created, with one OK
 * button that notifies the caller and closes. Back and outside taps are disabled, so OK is the
 * only exit offered to the user.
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
import com.evvavo.asana.yogaposes.meditation.util.NetworkUtils;

public class StatusDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private StatusListener listener;

    private Button okButton;

    public StatusDialog(Context context, StatusListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sets the status text depending on network availability.
     */
    private void setStatusText() {
        // Called after initViews in onCreate, so the layout is already inflated.
        TextView text = findViewById(R.id.status_message);
        // With a network available the failure is shown as a server error, and without one the
        // offline message appears. The check runs once, so a change in connectivity while the
        // dialog is open does not update the text.
        if (NetworkUtils.isNetworkAvailable(context)) {
            text.setText(context.getResources().getString(R.string.status_server_error));
        } else {
            text.setText(context.getResources().getString(R.string.status_offline));
        }
    }

    private void initViews() {
        okButton = findViewById(R.id.btn_status_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            // The listener runs first, then dismiss; the listener may be null.
            if (listener != null) {
                listener.onConfirmed();
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_status);
        // A transparent decor leaves only the layout's own background visible.
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(layoutParams);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Back-key cancel is disabled as well.
        setCancelable(false);

        initViews();

        setStatusText();
    }

    public interface StatusListener {
        void onConfirmed();
    }
}
