/*
 * Lets the user pick one of three level cards and reports the pick as a zero-based index. The
 * caller passes program ids. In onCreate, initViews binds the cards, locks and title image, then
 * updateLocks looks each id up through ExerciseHelper to show the matching level row and set its
 * lock icon from the program's price. Any click this dialog handles closes it, after the listener
 * has been told which card was tapped.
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
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;

import java.util.List;

public class ProgramSelectDialog extends Dialog implements View.OnClickListener {

    private CardView firstLevelCard;

    private RelativeLayout firstLevelLayout;

    private ImageView firstLevelLock;

    private CardView secondLevelCard;

    private RelativeLayout secondLevelLayout;

    private ImageView secondLevelLock;

    private CardView thirdLevelCard;

    private RelativeLayout thirdLevelLayout;

    private ImageView thirdLevelLock;

    private Context context;

    /**
     * May be null; onClick checks it before each callback.
     */
    private ProgramSelectListener listener;

    /**
     * Read only in updateLocks. When two ids share a level, the later one decides that level's
     * lock.
     */
    private List<Integer> programIds;

    public ProgramSelectDialog(Context context, List<Integer> programIds, ProgramSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.programIds = programIds;
    }

    /**
     * Updates the lock icons on program selection based on available programs.
     */
    private void updateLocks() {
        // Ids with no program are skipped, and levels other than 1, 2 or 3 match no case, so
        // neither changes any view.
        for (int id : programIds) {
            ProgramEntity entity = ExerciseHelper.getProgramById(context, id);
            if (entity == null) {
                continue;
            }
            // Example: an id whose program has level 2 and a free price shows layout_level_2 and
            // hides img_lock_2; a paid price shows that lock instead.
            switch (entity.getLevel()) {
                case 1:
                    // Rows are only ever made visible here, never hidden, so a level with no
                    // program keeps the visibility set in the layout.
                    firstLevelLayout.setVisibility(View.VISIBLE);
                    if (ExerciseHelper.isFreeType(entity.getPrice())) {
                        firstLevelLock.setVisibility(View.GONE);
                    } else {
                        firstLevelLock.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    secondLevelLayout.setVisibility(View.VISIBLE);
                    if (ExerciseHelper.isFreeType(entity.getPrice())) {
                        secondLevelLock.setVisibility(View.GONE);
                    } else {
                        secondLevelLock.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    thirdLevelLayout.setVisibility(View.VISIBLE);
                    if (ExerciseHelper.isFreeType(entity.getPrice())) {
                        thirdLevelLock.setVisibility(View.GONE);
                    } else {
                        thirdLevelLock.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Must run before updateLocks, which uses the layout and lock fields assigned here.
     */
    private void initViews() {
        firstLevelCard = findViewById(R.id.card_level_1);
        secondLevelCard = findViewById(R.id.card_level_2);
        thirdLevelCard = findViewById(R.id.card_level_3);

        firstLevelLayout = findViewById(R.id.layout_level_1);
        firstLevelLock = findViewById(R.id.img_lock_1);
        secondLevelLayout = findViewById(R.id.layout_level_2);
        secondLevelLock = findViewById(R.id.img_lock_2);
        thirdLevelLayout = findViewById(R.id.layout_level_3);
        thirdLevelLock = findViewById(R.id.img_lock_3);

        ImageView titleIcon = findViewById(R.id.img_select_title);

        Glide.with(context)
                .load(R.drawable.img_select_level)
                .into(titleIcon);

        firstLevelCard.setOnClickListener(this);
        secondLevelCard.setOnClickListener(this);
        thirdLevelCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The index passed is fixed by card position, 0 to 2, and does not come from programIds.
        if (view == firstLevelCard) {
            if (listener != null) {
                listener.onProgramSelected(0);
            }
        } else if (view == secondLevelCard) {
            if (listener != null) {
                listener.onProgramSelected(1);
            }
        } else if (view == thirdLevelCard) {
            if (listener != null) {
                listener.onProgramSelected(2);
            }
        }
        // Runs for every click passed to this method, including one that matches no card.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_program_select);
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(layoutParams);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The back key and outside taps close the dialog without any callback.
        setCancelable(true);

        initViews();

        updateLocks();
    }

    public interface ProgramSelectListener {
        /**
         * levelIndex is 0 for the first card, 1 for the second and 2 for the third.
         */
        void onProgramSelected(int levelIndex);
    }
}
