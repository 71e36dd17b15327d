/*
 * First-run welcome overlay. It is built with goalsLayout and logoImage invisible, a welcome
 * picture and a short list of recommended programs. It fades in while an app logo loads, and it
 * fades out on close after recording that the first launch is done. Tapping any of the five goal
 * buttons logs the chosen goal to analytics and runs one 600 ms animator chain that moves
 * goalsLayout out to the left and welcomeLayout in from the right. Visibility checks gate
 * showWelcome and hideWelcome, so a call in the wrong state does nothing.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.adapter.ProgramAdapter;
import com.evvavo.asana.yogaposes.meditation.animation.AnimationProperties;
import com.evvavo.asana.yogaposes.meditation.animation.AnimatorChain;
import com.evvavo.asana.yogaposes.meditation.animation.FadeAnimations;
import com.evvavo.asana.yogaposes.meditation.config.ProgramManager;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;
import com.evvavo.asana.yogaposes.meditation.util.AnimUtils;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;

public class FirstLaunchView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private View rootView;
    /**
     * Package-visible, like goalsLayout and recommendList, so the listener classes in this package
     * that receive this view can reach them.
     */
    RelativeLayout welcomeLayout;
    LinearLayout goalsLayout;
    private ImageView logoImage;
    private ImageView closeButton;
    private Button beginnerButton, loseWeightButton, skillButton, muscleButton, stayHealthyButton;
    RecyclerView recommendList;

    public FirstLaunchView(Context context) {
        super(context);

        this.context = context;

        initViews(context, null);
    }

    public FirstLaunchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initViews(context, attrs);
    }

    /**
     * Builds the whole screen once at construction, including the recommendation list, so
     * ProgramManager must already hold its response when this view is created.
     */
    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.layout_first_launch, this);

        goalsLayout = rootView.findViewById(R.id.goals_layout);

        beginnerButton = rootView.findViewById(R.id.button_beginner);
        stayHealthyButton = rootView.findViewById(R.id.button_stay_healthy);
        loseWeightButton = rootView.findViewById(R.id.button_lose_weight);
        skillButton = rootView.findViewById(R.id.button_bigger_skill);
        muscleButton = rootView.findViewById(R.id.button_muscle_tone);

        welcomeLayout = rootView.findViewById(R.id.welcome_layout);
        logoImage = rootView.findViewById(R.id.logo_image);
        recommendList = rootView.findViewById(R.id.recommend_list);
        closeButton = rootView.findViewById(R.id.button_close);

        // Both start invisible, and nothing in this class makes them visible again.
        goalsLayout.setVisibility(View.INVISIBLE);
        logoImage.setVisibility(View.INVISIBLE);

        ImageView welcomeImage = rootView.findViewById(R.id.welcome_image);

        Glide.with(context)
                .load(R.drawable.welcome_image)
                .into(welcomeImage);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recommendList.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes don't alter the list's own size,
        // which lets it skip relayout requests.
        recommendList.setHasFixedSize(true);

        rootView.setOnTouchListener(new FirstLaunchTouchListener(this));
        closeButton.setOnClickListener(this);
        beginnerButton.setOnClickListener(this);
        loseWeightButton.setOnClickListener(this);
        muscleButton.setOnClickListener(this);
        skillButton.setOnClickListener(this);
        stayHealthyButton.setOnClickListener(this);

        setupRecommendations();
    }

    public boolean isVisibleNow() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Acts only while INVISIBLE, so a GONE view is not shown by this call. The local logoImage is
     * the logo_app_image view, not the field of the same name; FirstLaunchImageTarget receives it
     * with this view, and the fade takes 300 ms.
     */
    public void showWelcome() {
        if (getVisibility() == View.INVISIBLE) {
            ImageView logoImage = rootView.findViewById(R.id.logo_app_image);
            Glide.with(context).load(R.drawable.image_logo_app).into(new FirstLaunchImageTarget(this, logoImage));
            FadeAnimations.fadeIn(this, 300, new FirstLaunchFadeInListener(this));
        }
    }

    public void hideWelcome() {
        // Clears the first-launch flag before the fade starts, so the flag is stored even if the
        // fade never completes.
        if (getVisibility() == View.VISIBLE) {
            AppPrefs.setFirstLaunch(context, false);
            FadeAnimations.fadeOut(this, 300, new FirstLaunchFadeOutListener(this));
        }
    }

    private void animateToGoals() {
        // Four animators go into one chain. goalsLayout goes from alpha 1 to 0 and from x offset 0
        // to minus one screen width. welcomeLayout goes from alpha 0 to 1 and from one screen
        // width to 0; for example, with a width of 1080 it moves from 1080 to 0.
        AnimatorChain chain = new AnimatorChain();

        chain.addAnimator(ObjectAnimator.ofFloat(goalsLayout, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        chain.addAnimator(ObjectAnimator.ofFloat(goalsLayout, AnimationProperties.translationXProperty, 0.0f, -AnimUtils.getScreenWidth(context)));

        chain.addAnimator(ObjectAnimator.ofFloat(welcomeLayout, AnimationProperties.alphaProperty, 0.0f, 1.0f));
        chain.addAnimator(ObjectAnimator.ofFloat(welcomeLayout, AnimationProperties.translationXProperty, AnimUtils.getScreenWidth(context), 0.0f));

        chain.setDuration(600);
        chain.setInterpolator(new LinearInterpolator());
        // FirstLaunchAnimatorListener receives the chain's callbacks, and the chain gets the 600
        // ms duration and linear interpolation.
        chain.addListener(new FirstLaunchAnimatorListener(this));
        chain.start();
    }

    private void setupRecommendations() {
        // Show at most three recommended programs
        int recommendSize = ProgramManager.getInstance(context).getResponse().getExplore().getRecomended().getPrograms().size();
        // Caps the count at three. For example, 5 programs give 3, 2 give 2 and 0 give 0; each
        // getter in the chain above must return non-null.
        recommendSize = recommendSize >= 3 ? 3 : recommendSize;

        // The full list of programs resolved by id is passed, not trimmed; only recommendSize
        // carries the cap of three.
        ProgramAdapter adapter = new ProgramAdapter(context,
                ExerciseHelper.getProgramsByIds(context,
                        ProgramManager.getInstance(context).getResponse().getExplore().getRecomended().getPrograms()), recommendSize, true);
        recommendList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Close is the only branch that hides. Each goal branch runs the same animation and logs
        // first_open_goal with its own label, so adding a goal needs a button, its lookup, a
        // listener registration and a branch here.
        if (v == closeButton) {
            hideWelcome();
        } else if (v == beginnerButton) {
            animateToGoals();

            Bundle params = new Bundle();
            params.putString("goal", "Beginner");
            AnalyticsLogger.getInstance(context).logEventWithBundle("first_open_goal", params);
        } else if (v == loseWeightButton) {
            animateToGoals();
            Bundle params = new Bundle();
            params.putString("goal", "Lose Weight");
            AnalyticsLogger.getInstance(context).logEventWithBundle("first_open_goal", params);
        } else if (v == muscleButton) {
            animateToGoals();
            Bundle params = new Bundle();
            params.putString("goal", "Muscle Tone");
            AnalyticsLogger.getInstance(context).logEventWithBundle("first_open_goal", params);
        } else if (v == skillButton) {
            animateToGoals();
            Bundle params = new Bundle();
            params.putString("goal", "Skill Improvement");
            AnalyticsLogger.getInstance(context).logEventWithBundle("first_open_goal", params);
        } else if (v == stayHealthyButton) {
            animateToGoals();
            Bundle params = new Bundle();
            params.putString("goal", "Stay Healthy");
            AnalyticsLogger.getInstance(context).logEventWithBundle("first_open_goal", params);
        }
    }
}
