/*
 * Robolectric run that starts HomeScreen against the local catalog server, then waits and flushes
 * the main looper so late callbacks land. It renders the window into target/home.png and prints
 * every visible text. Apart from startHome's wait for the catalog, it asserts nothing.
 */
package com.sydeza.bodyshaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sydeza.bodyshaper.Commonclasses.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/** The README's start command: HomeScreen against the catalog stand-in, a screenshot and its texts. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.setUp();
        HomeScreen home = AppTestSupport.startHome();
        // The extra second and the looper flush let work that finishes after the catalog appears
        // post its results before the screenshot.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        View screen = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The target directory must already exist relative to the working directory, or
        // FileOutputStream throws.
        FileOutputStream out = new FileOutputStream("target/home.png");
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: target/home.png");
        System.out.println("Texts on the screen: " + AppTestSupport.texts(screen));
    }
}
