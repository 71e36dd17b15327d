// Working replacement for the rate dialog library (com.materialfeedback.materialratedialog; no
// registry serves it), under the name the app calls it: a dialog with a 5-star RatingBar and a
// feedback box, built in code. It tells its listener a_2 the outcome once:
//  - 4 or 5 stars and "Rate": a() (the app then opens the store);
//  - 1 to 3 stars and "Send": a(the feedback typed in the box);
//  - "Not now", Back or a tap outside: a("rate_market_cancelled") after 4 or 5 stars,
//    a("feedback_cancelled") after 1 to 3 stars, a("dismissed") with no star chosen.
package com.materialfeedback.materialratedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class b_2 extends Dialog implements View.OnClickListener, RatingBar.OnRatingBarChangeListener,
        DialogInterface.OnDismissListener {

    /** What the dialog reports to its caller. */
    public interface a_2 {
        /** The dialog closed without a store rating; feedback is the text sent or a cancel value. */
        void a(String feedback);

        /** The user chose to rate the app in the store. */
        void a();
    }

    private static final int GOOD_RATING = 4;
    private final a_2 listener;
    private boolean reported;
    private RatingBar ratingBar;
    private EditText feedbackBox;
    private TextView promptText;
    private Button positiveButton;
    private Button negativeButton;

    public b_2(Context context, a_2 listener) {
        super(context);
        this.listener = listener;
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(getContext());
        title.setText("Enjoying the app?");
        title.setTextSize(20);
        root.addView(title);

        promptText = new TextView(getContext());
        promptText.setText("Tap a star to rate it.");
        root.addView(promptText);

        ratingBar = new RatingBar(getContext());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setOnRatingBarChangeListener(this);
        root.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        feedbackBox = new EditText(getContext());
        feedbackBox.setHint("Tell us what we can do better");
        feedbackBox.setMinLines(3);
        feedbackBox.setGravity(Gravity.TOP | Gravity.START);
        feedbackBox.setVisibility(View.GONE);
        root.addView(feedbackBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        negativeButton = new Button(getContext());
        negativeButton.setText("Not now");
        negativeButton.setOnClickListener(this);
        buttons.addView(negativeButton);
        positiveButton = new Button(getContext());
        positiveButton.setText("Rate");
        positiveButton.setEnabled(false);
        positiveButton.setOnClickListener(this);
        buttons.addView(positiveButton);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        boolean good = rating >= GOOD_RATING;
        positiveButton.setEnabled(rating > 0);
        positiveButton.setText(good ? "Rate" : "Send");
        promptText.setText(good ? "Please rate us in the store." : "What did you miss?");
        feedbackBox.setVisibility(rating > 0 && !good ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == positiveButton) {
            if (ratingBar.getRating() >= GOOD_RATING) {
                report(null);
            } else {
                report(feedbackBox.getText().toString());
            }
        }
        dismiss();
    }

    /** Back, a tap outside and "Not now" all end here. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        float rating = ratingBar != null ? ratingBar.getRating() : 0f;
        report(rating >= GOOD_RATING ? "rate_market_cancelled" : rating > 0 ? "feedback_cancelled" : "dismissed");
    }

    /** Tells the listener once: a() for null, else a(feedback). */
    private void report(String feedback) {
        if (reported || listener == null) return;
        reported = true;
        if (feedback == null) {
            listener.a();
        } else {
            listener.a(feedback);
        }
    }
}
