package com.sydeza.bodyshaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;
import com.sydeza.bodyshaper.Commonclasses.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/** The README's start command: HomeScreen against the catalog stand-in, a screenshot and its texts. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.setUp();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        AppTestSupport.waitFor(() -> home.findViewById(R.id.moreapptext).getVisibility() == View.VISIBLE);
        Thread.sleep(1000);
        AppTestSupport.waitFor(() -> true);
        View screen = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        FileOutputStream out = new FileOutputStream("target/home.png");
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: target/home.png");
        System.out.println("Texts on the screen: " + AppTestSupport.texts(screen));
    }
}
