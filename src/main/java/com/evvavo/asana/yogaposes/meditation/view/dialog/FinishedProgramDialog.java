/*
 * Modal, centered notice with an image and a single OK button. onCreate sets up the window, then
 * initViews binds the image through Glide and the button. OK is the only exit, because back and
 * outside taps are disabled.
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
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvavo.asana.yogaposes.meditation.R;

public class FinishedProgramDialog extends Dialog implements View.OnClickListener {

    private Button okButton;

    private Context context;

    public FinishedProgramDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Runs from onCreate after setContentView, since findViewById needs the inflated layout.
     */
    private void initViews() {
        ImageView titleIcon = findViewById(R.id.img_finished_icon);
        // Glide loads the drawable into the icon asynchronously.
        Glide.with(context)
                .load(R.drawable.img_finished_program)
                .into(titleIcon);

        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Identity check, so only the OK button closes the dialog.
        if (view == okButton) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_finished_program);
        // Clearing the decor background leaves only the layout's own drawing visible.
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Clears only the blur bit and keeps every other flag.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(layoutParams);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Also disables back-key cancel, so only OK dismisses.
        setCancelable(false);

        initViews();

        loadContent();
    }

    private void loadContent() {

    }
}
