package com.evvavo.asana.yogaposes.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvavo.asana.yogaposes.meditation.activity.MainActivity;
import com.evvavo.asana.yogaposes.meditation.activity.WorkoutActivity;
import com.evvavo.asana.yogaposes.meditation.api.ExerciseApi;
import com.evvavo.asana.yogaposes.meditation.config.VideoCacheHelper;
import com.evvavo.asana.yogaposes.meditation.entity.DailyReportEntity;
import com.evvavo.asana.yogaposes.meditation.entity.WorkoutTrackEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.WorkoutDayEntity;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.AppStats;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The guided workout, its controls, the result screen and quitting early, for a
 * program day of the backend stand-in's catalogue, started with the extras the program detail starts it with.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutTest extends AppTestBase {

    private Context ctx;
    private int videoMs = 25000;
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<WorkoutActivity> controller;
    private WorkoutActivity workout;

    @Before
    public void host() {
        ctx = RuntimeEnvironment.getApplication();
        // the host's part: Robolectric's MediaPlayer plays a source only once it has been told of it (the stand-in's
        // exercise video and music), and the TextureView's surface is never created (see open)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(videoMs, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Cold start, then the program saved among the user's programs as the add-program job saves it. */
    private MainActivity startAndSave(int programId, int... passedDays) throws Exception {
        MainActivity main = startApp().get();
        ProgramEntity program = ExerciseHelper.getProgramById(ctx, programId);
        for (int day : passedDays) program.getDetailWorkoutEntity().getWorkoutList().get(day).setPassed(true);
        ArrayList<ProgramEntity> mine = new ArrayList<>(AppPrefs.getMyProgram(ctx));
        mine.add(0, program);
        AppPrefs.setMyProgram(ctx, mine);
        return main;
    }

    private void open(int programId, int day) throws Exception {
        Intent intent = new Intent(ctx, WorkoutActivity.class).putExtra("workout_program_id", programId)
                .putExtra("workout_day_id", day).putExtra("workout_is_my_plan", false);
        ShadowChoreographer.setPaused(true); // frames follow the clock, so the session runs second by second
        controller = Robolectric.buildActivity(WorkoutActivity.class, intent).setup();
        workout = controller.get();
        TextureView video = workout.findViewById(R.id.videoView);
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 640);
        settle();
    }

    /** Opens the session and waits until its exercises are in and the first one is being prepared. */
    private void session(int programId, int day) throws Exception {
        open(programId, day);
        for (int i = 0; i < 200 && text(R.id.llProgressView).isEmpty(); i++) settle(1);
    }

    /** Runs the app's clock, a tenth of a second at a time, until the condition holds. */
    private static void runUntil(Callable<Boolean> condition, int maxSeconds) throws Exception {
        for (int i = 0; i < maxSeconds && !condition.call(); i++) run(1);
        assertTrue("timed out", condition.call());
    }

    private static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            if (i % 10 == 0) Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    private String text(int id) {
        return ((TextView) workout.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return workout.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private List<String> spoken() {
        ShadowTextToSpeech tts = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        return tts.getSpokenTextList();
    }

    private boolean started() {
        return spoken().contains("Let's start");
    }

    private void touchScreen() throws Exception {
        workout.findViewById(R.id.traningImage).dispatchTouchEvent(
                MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        run(1);
    }

    private void click(int id) throws Exception {
        workout.findViewById(id).performClick();
        run(1);
    }

    private static DailyReportEntity lastReport(Context ctx) {
        ArrayList<DailyReportEntity> reports = AppPrefs.getDailyReport(ctx);
        return reports.get(reports.size() - 1);
    }

    private MediaPlayer music() {
        for (MediaPlayer player : players) if (player.isLooping()) return player;
        throw new AssertionError("no music player");
    }

    @Test
    public void guidedSessionSpeaksTimesAndPreviewsEachExerciseOverMusic() throws Exception {
        startAndSave(1);
        session(1, 0);
        assertEquals("Day 1", text(R.id.titleView));
        assertEquals("1/3", text(R.id.llProgressView));
        runUntil(this::started, 20);
        assertEquals(List.of("Get ready for Mountain Pose", "3", "2", "1", "Let's start"), spoken().subList(0, 5));
        run(5);
        assertEquals("00:20", text(R.id.statusText));
        assertTrue(spoken().contains("Breathe in slowly and settle into the pose"));
        assertTrue(players.get(players.size() - 1).isPlaying());
        assertTrue(music().isPlaying());
        runUntil(() -> text(R.id.typeView).startsWith("Coming up"), 20);
        assertEquals("Coming up: Downward Dog", text(R.id.typeView));
        assertTrue(shown(R.id.cardView));
        runUntil(() -> text(R.id.llProgressView).equals("2/3"), 10);
        runUntil(() -> spoken().contains("Get ready for Downward Dog"), 10);
    }

    @Test
    public void controlsFadeInAndOutSwitchVoiceAndMusicPauseAndJump() throws Exception {
        startAndSave(1);
        session(1, 0);
        runUntil(this::started, 20);
        touchScreen();
        assertTrue(shown(R.id.playIcon));
        run(3);
        assertFalse(shown(R.id.playIcon));
        touchScreen();
        click(R.id.playButton);
        assertFalse(AppPrefs.isTtsEnabled(ctx));
        click(R.id.overlayImage);
        assertFalse(AppPrefs.isBackgroundMusicEnabled(ctx));
        assertFalse(music().isPlaying());
        click(R.id.playIcon);
        String clock = text(R.id.statusText);
        run(3);
        assertEquals(clock, text(R.id.statusText));
        click(R.id.playIcon);
        run(2);
        assertFalse(clock.equals(text(R.id.statusText)));
        assertFalse(music().isPlaying());
        click(R.id.pauseButton);
        assertTrue(shown(R.id.remainingChart));
        click(R.id.remainingLayout);
        assertFalse(shown(R.id.remainingChart));
        int said = spoken().size();
        RecyclerView strip = workout.findViewById(R.id.imageList);
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        run(8);
        assertEquals("3/3", text(R.id.llProgressView));
        assertEquals(said, spoken().size());
    }

    @Test
    public void leavingTheAppPausesTheSessionUntilItComesBackAndLosingAudioFocusPausesIt() throws Exception {
        startAndSave(1);
        session(1, 0);
        runUntil(this::started, 20);
        run(2);
        // as on a device, the video's surface goes while the app is in the background and comes back with it
        TextureView.SurfaceTextureListener surface = ((TextureView) workout.findViewById(R.id.videoView)).getSurfaceTextureListener();
        controller.pause().stop();
        surface.onSurfaceTextureDestroyed(new SurfaceTexture(0));
        String clock = text(R.id.statusText);
        run(3);
        assertEquals(clock, text(R.id.statusText));
        assertFalse(music().isPlaying());
        controller.restart().resume();
        surface.onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 640);
        run(2);
        assertTrue(music().isPlaying());
        assertFalse(clock.equals(text(R.id.statusText)));
        AudioManager audio = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        clock = text(R.id.statusText);
        run(3);
        assertEquals(clock, text(R.id.statusText));
        assertFalse(music().isPlaying());
        // regaining focus brings back the music only
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        run(1);
        assertTrue(music().isPlaying());
        assertEquals(clock, text(R.id.statusText));
    }

    @Test
    public void finishingShowsMinutesAndCaloriesSavesProgressAndReturnsToARefreshedMainScreen() throws Exception {
        MainActivity main = startAndSave(1);
        session(1, 0);
        runUntil(() -> shown(R.id.workoutResultView), 130);
        // 3 videos of 25 s: 75 s, a begun minute counts whole; 0.125 kcal a second
        assertEquals("2", text(R.id.workout_result_minutes));
        assertEquals("9.4", text(R.id.workout_result_calories));
        assertEquals("1/6", text(R.id.workout_result_progress_text));
        ProgramEntity saved = AppPrefs.getMyProgram(ctx).get(0);
        assertTrue(saved.getDetailWorkoutEntity().getWorkoutList().get(0).isPassed());
        assertEquals(1, AppStats.getFinishedWorkoutCount(ctx));
        DailyReportEntity today = lastReport(ctx);
        assertEquals(2, today.getMinutes());
        assertTrue(today.getWorkoutTrackEntities().get(0).getStatus());
        workout.onBackPressed();
        run(1);
        assertTrue(workout.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(workout).getResultCode());
        shadowOf(main).callOnActivityResult(1, Activity.RESULT_OK, shadowOf(workout).getResultIntent());
        run(1);
        assertEquals("2", ((TextView) main.findViewById(R.id.minutesText)).getText().toString());
    }

    @Test
    public void aFinishedDayIsPassedWithTheDaysPassedBeforeAndWholeMinutesStay() throws Exception {
        videoMs = 60000;
        startAndSave(1, 3);
        session(1, 1);
        RecyclerView strip = workout.findViewById(R.id.imageList);
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        runUntil(() -> shown(R.id.workoutResultView), 90);
        assertEquals("1", text(R.id.workout_result_minutes));
        assertEquals("7.5", text(R.id.workout_result_calories));
        assertEquals("2/6", text(R.id.workout_result_progress_text));
        ProgramEntity saved = AppPrefs.getMyProgram(ctx).get(0);
        List<? extends WorkoutDayEntity> days = saved.getDetailWorkoutEntity().getWorkoutList();
        for (int day = 0; day < days.size(); day++) assertEquals("day " + day, day == 1 || day == 3, days.get(day).isPassed());
        assertEquals(2, saved.getCurrentProgress());
        assertEquals(2, AppStats.getBeginnerProgress(ctx));
    }

    @Test
    public void quittingEarlyAsksThenRecordsAnUnfinishedTrackAndSendsTheReasons() throws Exception {
        startAndSave(1);
        session(1, 0);
        runUntil(() -> text(R.id.llProgressView).equals("2/3"), 60);
        workout.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        run(1);
        assertTrue(shown(R.id.workoutNotFinishedView));
        DailyReportEntity today = lastReport(ctx);
        WorkoutTrackEntity track = today.getWorkoutTrackEntities().get(0);
        assertFalse(track.getStatus());
        assertEquals(1, track.getMinutes()); // 25 s exercised
        assertEquals(3.125f, track.getCalories(), 0.001f);
        ShadowLog.clear();
        click(R.id.option_difficult);
        click(R.id.btnRateApp);
        assertEquals("Thank you for the feedback!", ShadowToast.getTextOfLatestToast());
        long sent = ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(log -> log.msg.contains("workout_not_finished_feedback")).count();
        assertEquals(1, sent);
        assertTrue(workout.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(workout).getResultCode());
    }

    @Test
    public void offlineAnExerciseWhoseVideoIsNotCachedIsSkipped() throws Exception {
        startApp();
        // the day's list is in the app's HTTP cache from an earlier visit; the video cache was cleared
        ExerciseApi.ExerciseApiProvider.getInstance(ctx).fetchExercises("1_2_3_11", ctx.getPackageName(), "android").execute();
        String video = "http://127.0.0.1:" + BackendServer.PORT + "/media/exercise.mp4";
        String cached = VideoCacheHelper.getProxy(ctx).getProxyUrl(video);
        if (cached.startsWith("file:")) new File(Uri.parse(cached).getPath()).delete();
        ConnectivityManager network = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        int toasts = ShadowToast.shownToastCount();
        open(4, 0);
        run(2);
        assertEquals(toasts + 4, ShadowToast.shownToastCount());
        assertEquals("Could not load the workout. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.workoutNotFinishedView));
    }

    @Test
    public void aSessionThatCannotLoadShowsTheStatusDialogAndReturnsCancelled() throws Exception {
        startAndSave(1);
        open(1, -1);
        assertStatusDialogCancels();
        BackendServer.stop();
        open(1, 5);
        assertStatusDialogCancels();
    }

    private void assertStatusDialogCancels() throws Exception {
        Dialog status = ShadowDialog.getLatestDialog();
        assertTrue(status.isShowing());
        status.findViewById(R.id.btn_status_ok).performClick();
        assertTrue(workout.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(workout).getResultCode());
    }
}
