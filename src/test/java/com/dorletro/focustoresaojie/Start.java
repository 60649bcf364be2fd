/*
 * Boots the app in Robolectric as a device launch would: it resets the backend, builds the
 * launcher activity from the package's launch intent, then follows each activity the app starts
 * until no more come, and saves a PNG of the last screen reached.
 */
package com.dorletro.focustoresaojie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The app's start here (README): the stand-in backend, then the launcher activity, then a picture of the screen it reached. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Host.backend();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Intent[] started = new Intent[1];
        // Each started intent is built and set up in turn; the loop ends only when Host.await
        // waits 8 s with no new start, so the last screen built is the one pictured.
        while (Host.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)) {
            screen = Robolectric.buildActivity(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        // A window that was never laid out reports 0 width or height, which Bitmap.createBitmap
        // rejects; max keeps the bitmap at least 1×1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory and needs an existing target folder.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: reached " + screen.getClass().getSimpleName() + ", picture in target/start.png");
    }
}
