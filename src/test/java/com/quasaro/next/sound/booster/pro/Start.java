/*
 * Builds VolumeActivity through its full startup under Robolectric, clicks the views whose id
 * names the tap property lists, runs any queued main-thread work, then draws the whole window into
 * a bitmap and writes it as a PNG relative to the working directory.
 */
package com.quasaro.next.sound.booster.pro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, run only when asked (mvn test -Dtest=Start -Dtap=but_Music): starts VolumeActivity as
 * Android does, taps the views that -Dtap names and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        VolumeActivity activity = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        // With tap unset, the empty default splits into one empty name, which the isEmpty check
        // skips; each other name is looked up as an id resource in the app's own package.
        for (String name : System.getProperty("tap", "").split(",")) {
            if (!name.isEmpty()) {
                activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName())).performClick();
            }
        }
        // Clicks may post work to the main looper, and idling runs it so the drawing shows its
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
