/*
 * Centered notice with one OK button; unlike the purchase and finished dialogs it is cancelable,
 * so the back key also closes it.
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

import com.evvavo.asana.yogaposes.meditation.R;

public class RestDayDialog extends Dialog implements View.OnClickListener {

    private Button okButton;

    public RestDayDialog(Context context) {
        super(context);
    }

    private void initViews() {
        // Found after setContentView; the id belongs to dialog_rest_day.
        okButton = findViewById(R.id.btn_rest_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the OK button closes it through a click.
        if (view == okButton) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rest_day);
        // A transparent decor leaves only the layout's own background visible.
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Clears only the blur flag and keeps the other flags.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(layoutParams);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The back key closes the dialog without any callback.
        setCancelable(true);

        initViews();

        setupContent();
    }

    /**
     * setup content
     */
    private void setupContent() {

    }
}
