package gapsbscratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;

import com.evvavo.asana.yogaposes.meditation.activity.WorkoutActivity;
import com.evvavo.asana.yogaposes.meditation.api.StartApi;
import com.evvavo.asana.yogaposes.meditation.config.VideoCacheHelper;
import com.evvavo.asana.yogaposes.meditation.pojo.startapp.StartAppResponse;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.SecureStringUtils;
import com.evvavo.asana.yogaposes.meditation.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GapsBScratchTest {

    static Object get(Object o, String name) throws Exception {
        Class<?> c = o.getClass();
        while (c != null) {
            try { Field f = c.getDeclaredField(name); f.setAccessible(true); return f.get(o); } catch (NoSuchFieldException e) { c = c.getSuperclass(); }
        }
        throw new NoSuchFieldException(name);
    }

    void spin(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void workout() throws Exception {
        try { backend.BackendServer.start(backend.BackendServer.PORT); } catch (java.net.BindException e) { System.out.println("server already up"); }
        Context ctx = RuntimeEnvironment.getApplication();
        String body = StartApi.StartApiProvider.getInstance(ctx).fetchStart(ctx.getPackageName(), "android").execute().body();
        StartAppResponse r = new Gson().fromJson(SecureStringUtils.decryptString(body), StartAppResponse.class);
        AppPrefs.setDataTemp(ctx, r);
        AppPrefs.setBackgroundMusicEnabled(ctx, false);
        Intent i = new Intent(ctx, WorkoutActivity.class);
        i.putExtra("workout_program_id", 1);
        i.putExtra("workout_day_id", 0);
        ActivityController<WorkoutActivity> c = Robolectric.buildActivity(WorkoutActivity.class, i).setup();
        WorkoutActivity a = c.get();
        spin(6000);
        ArrayList<?> ex = (ArrayList<?>) get(a, "exercises");
        System.out.println("exercises " + ex.size() + " running " + get(a, "isWorkoutRunning"));
        assertEquals(3, ex.size());
        TextureView tv = a.findViewById(R.id.videoView);
        String url = ((com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity) ex.get(0)).getVideoUrl();
        String proxied = VideoCacheHelper.getProxy(ctx).getProxyUrl(url);
        System.out.println("proxied " + proxied + " cached " + VideoCacheHelper.isCached(ctx, url));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.parse(proxied)), new ShadowMediaPlayer.MediaInfo(30000, 0));
        tv.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        spin(500);
        System.out.println("player " + get(a, "exercisePlayer") + " name " + ((android.widget.TextView) a.findViewById(R.id.typeView)).getText());
        assertNotNull(get(a, "exercisePlayer"));
        // lead-in 15 s + playback
        for (int k = 0; k < 20; k++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("total " + get(a, "totalSeconds") + " elapsed " + get(a, "elapsedSeconds") + " status " + ((android.widget.TextView) a.findViewById(R.id.statusText)).getText());
        c.pause().stop().destroy();
        backend.BackendServer.stop();
    }
}
