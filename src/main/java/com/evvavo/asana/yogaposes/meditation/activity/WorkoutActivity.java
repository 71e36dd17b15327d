/*
 * Runs one day's workout: it plays each exercise video in turn, with a progress timer, spoken
 * cues, looping background music and ads, and ends by showing a result or not-finished view.
 * onCreate binds the views, checks the intent extras and posts a WorkoutLoadTask one second later.
 * The exercise list arrives through requestExercisesFor, WorkoutExerciseCallback and
 * prepareExerciseData. loadCurrentExercise then moves currentIndex through the list, where
 * reaching the list size means the workout is done. Audio focus changes, onPause, the play button
 * and the menu all share isPaused, isWorkoutRunning and the handler that posts progressTicker.
 * They pause or resume through togglePlayback, which keeps the exercise player, the music and the
 * ticker in step.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.raltalor.android.widget.TextureVideoView;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.adapter.ExerciseAdapter3;
import com.evvavo.asana.yogaposes.meditation.animation.AnimationProperties;
import com.evvavo.asana.yogaposes.meditation.animation.AnimatorChain;
import com.evvavo.asana.yogaposes.meditation.animation.FadeAnimations;
import com.evvavo.asana.yogaposes.meditation.animation.SlideAnimations;
import com.evvavo.asana.yogaposes.meditation.base.BaseActivity;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.config.ProgramManager;
import com.evvavo.asana.yogaposes.meditation.config.RemoteConfigManager;
import com.evvavo.asana.yogaposes.meditation.config.VideoCacheHelper;
import com.evvavo.asana.yogaposes.meditation.api.ExerciseApi.ExerciseApiProvider;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.util.NetworkUtils;
import com.evvavo.asana.yogaposes.meditation.util.ToastHelper;
import com.evvavo.asana.yogaposes.meditation.view.dialog.StatusDialog;
import com.evvavo.asana.yogaposes.meditation.view.nativead.AdmobNativeAdsType1;
import com.evvavo.asana.yogaposes.meditation.view.nativead.FacebookNativeBannerAdsType1;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.PremiumSaleOffView;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.WorkoutNotFinishedView;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.WorkoutResultView;

import java.io.IOException;
import java.util.ArrayList;

public class WorkoutActivity extends BaseActivity implements ExerciseAdapter3.OnItemClickListener, AudioManager.OnAudioFocusChangeListener {

    ImageView backButton;
    ImageView menuButton;
    CardView cardView;
    ImageView infoImage;
    ImageView musicButton;
    ImageView voiceButton;
    ImageView playPauseButton;
    RelativeLayout contentLayout;

    TextView titleView;
    TextView counterText;
    TextView exerciseNameView;

    View overlayView;
    private View touchOverlay;
    RelativeLayout menuLayout;
    RelativeLayout menuPanel;
    AnimateHorizontalProgressBar firstProgressBar;
    AnimateHorizontalProgressBar secondProgressBar;


    RecyclerView exerciseList;


    WorkoutResultView resultView;
    private WorkoutNotFinishedView notFinishedView;


    /**
     * Exercises for the day in playing order; currentIndex runs from 0 to size(), and size()
     * itself means the last exercise is done.
     */
    ArrayList<ExerciseEntity> exercises = new ArrayList<>();
    boolean isMyPlan = false;
    int programId;
    int dayId;
    int currentIndex = 0;
    ExerciseEntity currentExercise = null;


    Handler handler = new Handler();
    ExerciseAdapter3 exerciseAdapter;
    TextToSpeech textToSpeech;
    MediaPlayer exercisePlayer;
    private MediaPlayer backgroundPlayer;
    /**
     * True while the current exercise is paused; speak and speakSequence stay silent while it is
     * set, and togglePlayback reads it to choose between pausing and resuming.
     */
    boolean isPaused = false;
    TextView footerText;
    TextView headerText;
    TextView statusText;
    private NativeAdLayout fbAdLayout;
    private UnifiedNativeAdView admobAdView;
    private TextureVideoView videoView;
    /**
     * Whole seconds in the current clip, set from the player's duration when the clip starts
     * fresh.
     */
    int remainingSeconds = 0;
    /**
     * Seconds played of the current clip; after a background pause, startExercisePlayback seeks to
     * this position instead of restarting the clip.
     */
    int elapsedSeconds = 0;
    /**
     * Gates the audio-focus and onPause handling, so nothing is paused or resumed when no workout
     * is running; completeWorkout sets it back to false.
     */
    boolean isWorkoutRunning = false;
    /**
     * Set by onPause while a workout runs, so the next startExercisePlayback resumes from
     * elapsedSeconds rather than from zero.
     */
    boolean wasPausedInBackground = false;
    boolean isExerciseStarting = false;
    int exerciseSeconds = 0;
    /**
     * Used when the last exercise cannot load: 0 sends the activity to completeWorkout and any
     * other value to finishWorkout. It is also passed to the not-finished view.
     */
    int workoutSeconds;
    /**
     * Posted on handler and removed again on every pause, finish, destroy or jump to another
     * exercise, so at most the intended tick is pending.
     */
    Runnable progressTicker = new WorkoutTickRunnable(this);

    /**
     * The two loss flags record why playback stopped, so that the next focus gain can resume it in
     * the matching way.
     */
    private boolean pausedByTransientLoss;
    private boolean pausedByLoss;
    private boolean isFocusDucked = false;


    /**
     * Transient and permanent losses both pause the exercise, the music and the ticker through
     * togglePlayback(true). The loss type is kept in a flag, so a later gain can resume through
     * the delayed runnable or straight away. A can-duck loss only sets isFocusDucked and changes
     * no volume.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Each loss flag is cleared only when the workout is still running, so a gain that
                // arrives after the workout has ended leaves the flag set.
                if (pausedByTransientLoss) {
                    if (isWorkoutRunning) {
                        // After a transient loss the exercise is paused, and a ResumeMusicRunnable is
                        // posted one second later instead of resuming here.
                        handler.postDelayed(new ResumeMusicRunnable(this), 1000);
                        pausedByTransientLoss = false;
                    }
                } else if (pausedByLoss) {
                    if (isWorkoutRunning) {
                        resumeBackgroundMusic();
                        pausedByLoss = false;
                    }
                } else if (!isFocusDucked) {
                    if (isWorkoutRunning) {
                        resumeBackgroundMusic();
                    }
                }
                isFocusDucked = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (isWorkoutRunning) {
                    pauseBackgroundMusic();
                    togglePlayback(true);
                    pausedByLoss = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isWorkoutRunning) {
                    pauseBackgroundMusic();
                    togglePlayback(true);
                    pausedByTransientLoss = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                isFocusDucked = true;
                break;
        }
    }

    /**
     * There are three cases. If the result view is showing, the premium view is hidden and the
     * exit task runs 500 ms later. If the not-finished view is showing, back does nothing.
     * Otherwise a confirmation dialog opens with back and dismiss listeners.
     */
    @Override
    public void onBackPressed() {
        if (resultView != null && resultView.isShowing()) {
            PremiumSaleOffView.getInstance(this).hide();
            handler.postDelayed(new WorkoutAdExitTask(this), 500);
        } else if (notFinishedView == null || !notFinishedView.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.loading));
            builder.setMessage(getResources().getString(R.string.exit_exercise_confirm));
            builder.setNegativeButton(getResources().getString(R.string.loading), new WorkoutBackDialogListener(this));
            builder.setPositiveButton(getResources().getString(R.string.rate_ok), new WorkoutDismissListener(this));
            builder.create().show();
        }
    }

    /**
     * Dispatches on the identity of the bound view. The menu button and the dimmed overlay both
     * toggle the menu, so a tap on the overlay closes an open menu.
     */
    @Override
    public void onClick(View v) {
        if (v == musicButton) {
            toggleMusic();
        } else if (v == voiceButton) {
            toggleVoice();
        } else if (v == backButton) {
            onBackPressed();
        } else if (v == playPauseButton) {
            togglePlayback(false);
        } else if (v == menuButton || v == overlayView) {
            toggleMenu();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // bindViews must run first: handleIntent and loadNativeAd use the bound views, and the ad
        // loaders receive fbAdLayout and admobAdView.
        bindViews();
        handleIntent();
        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // The pending tick is removed before the players are released, so it cannot run against a
        // destroyed activity.
        handler.removeCallbacks(progressTicker);
        try {
            if (backgroundPlayer != null) {
                // stop and reset run only while the player is playing; release runs in every case,
                // and the field is then cleared.
                if (backgroundPlayer.isPlaying()) {
                    backgroundPlayer.stop();
                    backgroundPlayer.reset();
                }
                backgroundPlayer.release();
                backgroundPlayer = null;
            }
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // On API 26 and later, focus is abandoned through a request built with the same
            // attributes and listener as in requestAudioFocus. Older versions abandon it through
            // the listener alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                .setAudioAttributes(new AudioAttributes.Builder()
                                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                        .setUsage(AudioAttributes.USAGE_MEDIA)
                                        .build())
                                .setAcceptsDelayedFocusGain(true)
                                .setOnAudioFocusChangeListener(this)
                                .build());
            } else {
                audioManager.abandonAudioFocus(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoView.stopPlayback();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    /**
     * A running workout is paused here and marked wasPausedInBackground. The next
     * startExercisePlayback then seeks back to elapsedSeconds instead of starting the clip over.
     */
    @Override
    protected void onPause() {
        if (isWorkoutRunning) {
            pauseBackgroundMusic();
            togglePlayback(true);
            wasPausedInBackground = true;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the music restarts here; the exercise stays paused, with isPaused still true, until
        // togglePlayback(false) or startExercisePlayback runs.
        if (isWorkoutRunning) {
            resumeBackgroundMusic();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Starts the existing player if it is idle, or builds a new one when none exists yet, unless
     * background music is switched off. Exceptions are logged, not thrown.
     */
    final void resumeBackgroundMusic() {
        if (!AppPrefs.isBackgroundMusicEnabled(this)) {
            return;
        }
        try {
            if (backgroundPlayer != null) {
                if (!backgroundPlayer.isPlaying()) {
                    backgroundPlayer.start();
                }
            } else {
                // With no player yet, prepareBackgroundMusic builds one asynchronously and also
                // requests audio focus.
                prepareBackgroundMusic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts or resumes the current clip. After a background pause it seeks and resumes. Otherwise
     * it resets the counters and both bars to zero, posts the ticker one second out and starts the
     * player.
     */
    final void startExercisePlayback() {
        if (wasPausedInBackground) {
            // seekTo takes milliseconds: elapsedSeconds 12 seeks to 12000 ms.
            exercisePlayer.seekTo(elapsedSeconds * 1000);
            // This call resumes only because the earlier onPause left isPaused true. It also
            // restarts the music and posts the ticker after 300 ms.
            togglePlayback(false);
            wasPausedInBackground = false;
        } else {
            // Fresh start: integer division drops the remainder, e.g. 65400 ms gives
            // remainingSeconds 65, while both bars use the full millisecond duration as max.
            remainingSeconds = exercisePlayer.getDuration() / 1000;
            elapsedSeconds = 0;
            // Running bar animations are cancelled before the reset, so they cannot carry on from
            // the previous clip's values.
            firstProgressBar.cancelAnimation();
            firstProgressBar.setMax(exercisePlayer.getDuration());
            firstProgressBar.setProgress(0);
            secondProgressBar.cancelAnimation();
            secondProgressBar.setMax(exercisePlayer.getDuration());
            secondProgressBar.setProgress(0);
            // The ticker is posted before start, and a failed start is only logged, so the ticker
            // still runs.
            handler.postDelayed(progressTicker, 1000);
            try {
                exercisePlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or idle player is left alone; IllegalStateException from a player in an invalid state
     * is logged.
     */
    private void pauseBackgroundMusic() {
        try {
            if (backgroundPlayer != null && backgroundPlayer.isPlaying()) {
                backgroundPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * backButton's visibility serves as the marker for hidden controls, so repeated calls start no
     * second fade. Nine views fade from alpha 0 to 1 over 400 ms, but cardView and
     * secondProgressBar are not among them.
     */
    final void showControls() {
        if (backButton.getVisibility() == View.INVISIBLE) {
            AnimatorChain animatorChain = new AnimatorChain();
            animatorChain.addAnimator(ObjectAnimator.ofFloat(titleView, AnimationProperties.alphaProperty, 0, 1));
            animatorChain.addAnimator(ObjectAnimator.ofFloat(counterText, AnimationProperties.alphaProperty, 0, 1));

            animatorChain.addAnimator(ObjectAnimator.ofFloat(exerciseNameView, AnimationProperties.alphaProperty, 0, 1));

            animatorChain.addAnimator(ObjectAnimator.ofFloat(musicButton, AnimationProperties.alphaProperty, 0, 1));
            animatorChain.addAnimator(ObjectAnimator.ofFloat(voiceButton, AnimationProperties.alphaProperty, 0, 1));
            animatorChain.addAnimator(ObjectAnimator.ofFloat(menuButton, AnimationProperties.alphaProperty, 0, 1));

            animatorChain.addAnimator(ObjectAnimator.ofFloat(backButton, AnimationProperties.alphaProperty, 0, 1));

            animatorChain.addAnimator(ObjectAnimator.ofFloat(firstProgressBar, AnimationProperties.alphaProperty, 0, 1));
            animatorChain.addAnimator(ObjectAnimator.ofFloat(playPauseButton, AnimationProperties.alphaProperty, 0, 1));

            animatorChain.setDuration(400);
            animatorChain.setInterpolator(new LinearInterpolator());
            animatorChain.addListener(new ButtonsShowListener(this));
            animatorChain.start();
        }
    }

    private void toggleMenu() {
        // menuLayout's visibility picks the direction. Both the overlay fade and the panel slide
        // take 300 ms, over a distance of workout_menu_width.
        if (menuLayout.getVisibility() == View.INVISIBLE) {
            FadeAnimations.fadeIn(overlayView, 300, new MenuShowListener(this));
            SlideAnimations.slideInFade(menuPanel, getResources().getDimensionPixelSize(R.dimen.workout_menu_width), 300);
        } else {
            FadeAnimations.fadeOutWithListener(overlayView, 300, new MenuHideListener(this));
            SlideAnimations.slideOutFade(menuPanel, getResources().getDimensionPixelSize(R.dimen.workout_menu_width), 300, new MenuSlideListener(this));
        }
    }

    /**
     * The preference is written before resumeBackgroundMusic runs, because that method returns
     * early while music is switched off.
     */
    private void toggleMusic() {
        if (AppPrefs.isBackgroundMusicEnabled(this)) {
            AppPrefs.setBackgroundMusicEnabled(this, false);
            musicButton.setImageResource(R.drawable.menu_music_off);
            pauseBackgroundMusic();
        } else {
            AppPrefs.setBackgroundMusicEnabled(this, true);
            musicButton.setImageResource(R.drawable.menu_music_on);
            resumeBackgroundMusic();
        }
    }

    /**
     * Turning voice off stops the current utterance. Turning it on replays nothing, because speak
     * and speakSequence check the preference on each call.
     */
    private void toggleVoice() {
        if (AppPrefs.isTtsEnabled(this)) {
            AppPrefs.setTtsEnabled(this, false);
            voiceButton.setImageResource(R.drawable.menu_voice_off);
            if (textToSpeech != null && textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
        } else {
            AppPrefs.setTtsEnabled(this, true);
            voiceButton.setImageResource(R.drawable.menu_voice_on);
        }
    }

    /**
     * Runs after the last exercise. It stops the music and ticker and lets the screen sleep. It
     * queues two spoken lines, each followed by 1000 ms of silence, and preloads the result view's
     * ad. ShowResultRunnable runs one second later. isWorkoutRunning is left unchanged here.
     */
    final void finishWorkout() {
        pauseBackgroundMusic();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler.removeCallbacks(progressTicker);
        speakSequence(1000, getResources().getString(R.string.workout_intro), getResources().getString(R.string.workout_summary));
        if (resultView != null) {
            resultView.loadNativeAd();
        }
        handler.postDelayed(new ShowResultRunnable(this), 1000);
    }

    final void prepareBackgroundMusic() {
        try {
            // The track URL comes from the program's home data and is played through the cache
            // proxy URL.
            String audioBackground = ProgramManager.getInstance(this).getResponse().getHome().getAudioBackground();
            HttpProxyCacheServer proxy = VideoCacheHelper.getProxy(this);
            // Play only when the track is cached or it can be streamed
            if (VideoCacheHelper.isCached(this, audioBackground) || NetworkUtils.isNetworkAvailable(this)) {
                backgroundPlayer = new MediaPlayer();
                backgroundPlayer.setDataSource(proxy.getProxyUrl(audioBackground));
                backgroundPlayer.setLooping(true);
                backgroundPlayer.setVolume(0.6F, 0.6F);
                backgroundPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build());
                backgroundPlayer.setOnPreparedListener(new MediaLoadListener(this));
                // Preparation is asynchronous; the player is handed to MediaLoadListener once it
                // is ready.
                backgroundPlayer.prepareAsync();
            }
            // Focus is requested whether or not a player was created; only IOException from
            // setDataSource is caught.
            requestAudioFocus();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing loads when AdManager reports ads disabled. The remote value "fb" selects the
     * Facebook layout, and any other value selects the Admob view.
     */
    final void loadNativeAd() {
        if (!AdManager.getInstance().isDisabled()) {
            if (RemoteConfigManager.getInstance().getAdsType().equals("fb")) {
                new FacebookNativeBannerAdsType1(this, fbAdLayout).loadAd(null);
            } else {
                new AdmobNativeAdsType1(this, admobAdView).loadAd(null);
            }
        }
    }

    /**
     * Ends the session early. It stops the music, ticker and speech and sets isWorkoutRunning to
     * false. It logs an analytics event; for example, dayId 2 and exercise id 7 give
     * "day_3_exercise_7".
     */
    final void completeWorkout() {
        pauseBackgroundMusic();
        handler.removeCallbacks(progressTicker);
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        isWorkoutRunning = false;
        Bundle bundle = new Bundle();
        bundle.putString("exercirse_finished", "day_" + (dayId + 1) + "_exercise_" + currentExercise.getExerciseId());
        AnalyticsLogger.getInstance(this).logEventWithBundle("yoga_for_beginner_30_days_finished", bundle);
        // With no not-finished view, or one already showing, the activity ends with
        // RESULT_CANCELED. Otherwise the view is shown with the day's ids and workoutSeconds.
        if (notFinishedView == null || notFinishedView.isShowing()) {
            setResult(RESULT_CANCELED, getIntent());
            finish();
        } else {
            notFinishedView.show(programId, isMyPlan, dayId, workoutSeconds);
        }
    }

    /**
     * API 26 and later use an AudioFocusRequest that accepts delayed gain. A delayed grant returns
     * false here, and the gain later arrives through onAudioFocusChange.
     */
    private boolean requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build())
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this)
                    .build());
        } else {
            result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Resets the per-exercise state first, then either ends the workout when currentIndex equals
     * the list size or shows the exercise at currentIndex.
     */
    final void loadCurrentExercise() {
        isPaused = false;
        isExerciseStarting = true;
        exerciseSeconds = 0;
        if (currentIndex == exercises.size()) {
            finishWorkout();
        } else {
            currentExercise = exercises.get(currentIndex);
            exerciseAdapter.setSelectedPosition(currentIndex);
            exerciseList.smoothScrollToPosition(currentIndex);
            exerciseNameView.setText(currentExercise.getName());
            exerciseNameView.setAlpha(1.0F);
            exerciseNameView.setVisibility(View.VISIBLE);
            playPauseButton.setImageResource(R.drawable.ic_pause);
            // The counter shows a 1-based position: index 2 of 5 exercises gives "3/5".
            counterText.setText((currentIndex + 1) + "/" + exercises.size());
            statusText.setText(getResources().getString(R.string.workout_preparing));
            firstProgressBar.setProgress(0);
            secondProgressBar.setProgress(0);
            // Only cached videos are played; the error and prepared listeners are set before the
            // path, so they are in place when loading begins.
            if (VideoCacheHelper.isCached(this, currentExercise.getVideoUrl())) {
                videoView.setOnErrorListener(new WorkoutErrorListener(this));
                videoView.setOnPreparedListener(new WorkoutPreparedListener(this));
                HttpProxyCacheServer proxy = VideoCacheHelper.getProxy(this);
                videoView.setVideoPath(proxy.getProxyUrl(currentExercise.getVideoUrl()));
            } else {
                // An uncached exercise is skipped with a toast, and the method calls itself for
                // the next index.
                ToastHelper.showShortToast(this, getResources().getString(R.string.workout_load_error));
                currentIndex = currentIndex + 1;
                // Example with 5 exercises: an uncached video at index 4 moves the index to 5,
                // which fails this check. Then workoutSeconds decides: 0 completes the workout and
                // anything else finishes it.
                if (currentIndex <= exercises.size() - 1) {
                    loadCurrentExercise();
                } else {
                    if (workoutSeconds == 0) {
                        completeWorkout();
                    } else {
                        finishWorkout();
                    }
                }
            }
        }
    }

    private void initTextToSpeech() {
        textToSpeech = new TextToSpeech(this, new TextToSpeechInitListener(this));
    }

    /**
     * The dialog is built first but shown only while the activity is alive. If show throws, the
     * activity finishes with RESULT_CANCELED.
     */
    final void showLoadError() {
        Dialog dialog = new StatusDialog(this, new WorkoutExitDialogListener(this));
        if (!isDestroyed() && !isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED, getIntent());
                finish();
            }
        }
    }

    protected void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to -1 and false.
            programId = intent.getIntExtra("workout_program_id", -1);
            dayId = intent.getIntExtra("workout_day_id", -1);
            isMyPlan = intent.getBooleanExtra("workout_is_my_plan", false);
            // The workout needs a programId together with a dayId or the my-plan flag. For
            // example, programId 4 with dayId -1 and isMyPlan true goes ahead, but programId -1
            // always leads to showLoadError.
            if (programId == -1) {
                showLoadError();
            } else if (dayId != -1 || isMyPlan) {
                try {
                    initTextToSpeech();
                } finally {
                    // Inside finally, the load task is posted even if creating the TextToSpeech
                    // throws.
                    handler.postDelayed(new WorkoutLoadTask(this), 1000);
                }
            } else {
                showLoadError();
            }
        } else {
            showLoadError();
        }
    }

    /**
     * Finds every view and attaches the listeners. It then sets the starting state: the controls
     * stay invisible until showControls fades them in, and contentLayout is visible with a touch
     * blocker attached.
     */
    protected void bindViews() {
        fbAdLayout = findViewById(R.id.controlsLayout);
        admobAdView = findViewById(R.id.admobNativeAd);
        backButton = findViewById(R.id.stateLabel);
        titleView = findViewById(R.id.titleView);
        counterText = findViewById(R.id.llProgressView);
        statusText = findViewById(R.id.statusText);
        videoView = findViewById(R.id.videoView);
        exerciseNameView = findViewById(R.id.typeView);
        menuButton = findViewById(R.id.pauseButton);
        cardView = findViewById(R.id.cardView);
        infoImage = findViewById(R.id.ivInfoImage);
        headerText = findViewById(R.id.headerText);
        musicButton = findViewById(R.id.overlayImage);
        voiceButton = findViewById(R.id.playButton);
        firstProgressBar = findViewById(R.id.progressBar);
        menuLayout = findViewById(R.id.remainingChart);
        secondProgressBar = findViewById(R.id.progressBar2);
        exerciseList = findViewById(R.id.imageList);
        menuPanel = findViewById(R.id.pauseTextLayout);
        overlayView = findViewById(R.id.remainingLayout);
        touchOverlay = findViewById(R.id.traningImage);
        playPauseButton = findViewById(R.id.playIcon);
        contentLayout = findViewById(R.id.completedChart);
        footerText = findViewById(R.id.footerText);
        resultView = findViewById(R.id.workoutResultView);
        notFinishedView = findViewById(R.id.workoutNotFinishedView);
        resultView.setWorkoutResultViewListener(new ResultViewListener(this));
        notFinishedView.setWorkoutNotFinishedViewListener(new WorkoutNotFinishedHandler(this));
        exerciseList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        exerciseList.setHasFixedSize(true);
        contentLayout.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.INVISIBLE);
        counterText.setVisibility(View.INVISIBLE);
        exerciseNameView.setVisibility(View.VISIBLE);
        musicButton.setVisibility(View.INVISIBLE);
        voiceButton.setVisibility(View.INVISIBLE);
        menuButton.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        firstProgressBar.setVisibility(View.INVISIBLE);
        cardView.setVisibility(View.INVISIBLE);
        videoView.setKeepScreenOn(true);
        videoView.setMediaController(null);
        // The video view does not request focus, so the activity's own request and
        // onAudioFocusChange stay in charge of focus.
        videoView.setShouldRequestAudioFocus(false);
        videoView.setScaleX(1.00001F);
        firstProgressBar.setAnimInterpolator(new LinearInterpolator());
        // Each bar animates over 1000 ms, the same as the delay used when progressTicker is first
        // posted.
        firstProgressBar.setAnimDuration(1000);
        secondProgressBar.setAnimInterpolator(new LinearInterpolator());
        secondProgressBar.setAnimDuration(1000);
        contentLayout.setOnTouchListener(new WorkoutTouchBlocker(this));
        overlayView.setOnClickListener(this);
        touchOverlay.setOnTouchListener(new WorkoutTouchHandler(this));
        playPauseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        musicButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
    }

    /**
     * dayId must index the program's workout list. The day's exercise ids are joined into one
     * string, and the response goes to WorkoutExerciseCallback.
     */
    void requestExercisesFor(ProgramEntity programEntity) {
        String ids = ExerciseHelper.joinIds(programEntity.getDetailWorkoutEntity().getWorkoutList().get(dayId).getExerciseList());
        ExerciseApiProvider.getInstance(this).fetchExercises(ids, this.getPackageName(), "android").enqueue(new WorkoutExerciseCallback(this, programEntity));
    }

    void prepareExerciseData(ArrayList<ExerciseEntity> exercises, String title) {
        // The task runs on the thread-pool executor, so it does not wait behind other AsyncTasks
        // in the default serial queue.
        new LoadExercisesTask(this, exercises, title).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    void speak(CharSequence text) {
        boolean voiceEnabled = AppPrefs.isTtsEnabled(this);
        // Nothing is spoken for null text, before the TextToSpeech exists, while voice is off, or
        // while paused. QUEUE_FLUSH replaces anything still queued.
        if (text != null && textToSpeech != null && voiceEnabled && !isPaused) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
            textToSpeech.speak(text.toString(), TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Each text is queued and followed by pauseTime ms of silence. For example, two texts with
     * 1000 play text, 1 s, text, 1 s.
     */
    private void speakSequence(int pauseTime, CharSequence... texts) {
        boolean voiceEnabled = AppPrefs.isTtsEnabled(this);
        if (textToSpeech != null && voiceEnabled && !isPaused) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
            for (CharSequence text : texts) {
                textToSpeech.speak(text.toString(), TextToSpeech.QUEUE_ADD, null);
                textToSpeech.playSilentUtterance(pauseTime, TextToSpeech.QUEUE_ADD, null);
            }
        }
    }

    /**
     * Resumes only when the exercise is paused and isPause is false. Every other call pauses, so
     * togglePlayback(false) during playback is how the play button pauses. A resume posts the
     * ticker after 300 ms.
     */
    private void togglePlayback(boolean isPause) {
        if (isPaused && !isPause) {
            isPaused = false;
            try {
                exercisePlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            resumeBackgroundMusic();
            playPauseButton.setImageResource(R.drawable.ic_pause);
            handler.postDelayed(progressTicker, 300L);
        } else {
            isPaused = true;
            try {
                exercisePlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            playPauseButton.setImageResource(R.drawable.ic_play);
            pauseBackgroundMusic();
            handler.removeCallbacks(progressTicker);
        }
    }

    @Override
    public void onItemClick(int position) {
        // An out-of-range position is ignored. Otherwise the pending tick is removed before the
        // jump, so the old clip stops counting.
        if (position >= 0 && position <= exercises.size() - 1) {
            handler.removeCallbacks(progressTicker);
            currentIndex = position;
            loadCurrentExercise();
        }
    }

}
