/*
 * Collects text, optionally prefilled, and returns it when confirmed. onCreate binds the field and
 * the button, then fillInitialText prefills the field. On confirm the dialog closes and the
 * listener gets the typed text, or the my_workout string when the field is empty.
 */
package com.evvavo.asana.yogaposes.meditation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.evvavo.asana.yogaposes.meditation.R;

public class TextInputDialog extends Dialog implements View.OnClickListener {

    private Context context;

    /**
     * May be null or empty; either case leaves the field as the layout defines it.
     */
    private String initialText;

    private EditText inputText;

    private TextInputListener listener;

    private Button confirmButton;

    public TextInputDialog(Context context, String initialText, TextInputListener listener) {
        super(context);
        this.context = context;
        this.initialText = initialText;
        this.listener = listener;
    }

    /**
     * 把初始文字填充到输入区域
     */
    private void fillInitialText() {
        if (!TextUtils.isEmpty(initialText)) {
            inputText.setText(initialText);
            // Puts the cursor after the last character, so typing appends.
            inputText.setSelection(initialText.length());
        }
    }

    private void initViews() {
        inputText = findViewById(R.id.edit_input);
        confirmButton = findViewById(R.id.btn_ok);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            // Closes before reading the field; the view still holds its text.
            dismiss();
            if (listener != null) {
                String content = inputText.getText().toString();
                // Example: confirming an empty field sends R.string.my_workout instead of an empty
                // string. Only zero length counts as empty, so text made of spaces passes through.
                if (TextUtils.isEmpty(content)) {
                    content = context.getResources().getString(R.string.my_workout);
                }
                listener.onTextEntered(content);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_text_input);
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(layoutParams);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The back key closes the dialog without calling the listener.
        setCancelable(true);

        initViews();

        // Must follow initViews, which assigns inputText.
        fillInitialText();
    }

    public interface TextInputListener {
        void onTextEntered(String text);
    }
}
