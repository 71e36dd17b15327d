/*
 * Walks the app from the launcher through its screens and saves a picture of each. After the
 * splash and the optional onboarding, it follows each recorded next-activity intent for at most
 * four more screens, stops early when a screen starts nothing, and draws each window's decor view
 * into a PNG.
 */
package com.evvavo.asana.yogaposes.meditation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evvavo.asana.yogaposes.meditation.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): with the backend stand-in serving, launches the manifest's launcher activity under
 * Robolectric, follows the app from screen to screen as a user would and writes a PNG of each into target/.
 * Run with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() throws Exception {
        SplashActivity splash = launchSplash().get();
        save(splash, "target/screen-1-splash.png");
        // a first run shows the onboarding pages: go through them as a user would
        if (tap(splash, R.id.skipButton)) save(splash, "target/screen-2-onboarding.png");
        tap(splash, R.id.finishButton);
        Activity activity = splash;
        // Screens are numbered on from 3, after the splash and onboarding pictures, with at most
        // four more.
        for (int screen = 3; screen <= 6; screen++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            // The class named in the intent's component is the one launched, so the picture shows
            // whatever activity the app asked for.
            activity = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).get();
            save(activity, "target/screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        }
    }

    private static void save(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; the class qualifiers give a 360 by 640 dp
        // screen at xhdpi, which is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode on the class is what makes this draw real pixels.
        decor.draw(new Canvas(bitmap));
        File file = new File(path);
        // mkdirs creates target/ when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
