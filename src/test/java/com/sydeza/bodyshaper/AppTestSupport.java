/*
 * Test helpers shared by the tests. setUp starts one catalog HTTP server per JVM on a free port,
 * points HomeScreen's static urls at it, and resets the static lists, ad flags and global
 * ImageLoader that would otherwise carry over between tests. startHome and startHomeController
 * launch HomeScreen and drive the main looper until the catalog is shown; texts collects the
 * visible text of a view tree.
 */
package com.sydeza.bodyshaper;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;
import com.sydeza.bodyshaper.Commonclasses.AdManager;
import com.sydeza.bodyshaper.Commonclasses.HomeScreen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import adserver.CatalogServer;

/** Points the app at the catalog stand-in and resets what survives from test to test. */
public final class AppTestSupport {

    /**
     * Static so the server is started once and shared by every test in the JVM.
     */
    private static HttpServer server;

    private AppTestSupport() {
    }

    public static void setUp() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, which is read back on the next line.
            server = CatalogServer.start(0);
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/catalog/";
        HomeScreen.urllive = base + "get_all_products.php";
        HomeScreen.imageBaseurl = base + "image/";
        // New empty lists, so products fetched in an earlier test do not carry over.
        HomeScreen.mainProducts = new ArrayList<HashMap<String, String>>();
        HomeScreen.secondaryProducts = new ArrayList<HashMap<String, String>>();
        HomeScreen.refreshPending = false;
        AdManager.recommendedRequested = false;
        AdManager.showAdAfterReturn = 0;
        AdManager.showAdRandomly = 0;
        // ImageLoader is a process-wide singleton; destroying it ensures no configuration or
        // cached image from an earlier test survives.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    /** HomeScreen started, with the catalog fetched and shown. */
    public static HomeScreen startHome() throws InterruptedException {
        return startHomeController().get();
    }

    public static ActivityController<HomeScreen> startHomeController() throws InterruptedException {
        // setup drives the activity through create, start and resume until it is visible.
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        // The more-apps text turning visible is taken as the sign that the fetched catalog is on
        // screen.
        waitFor(() -> controller.get().findViewById(R.id.moreapptext).getVisibility() == View.VISIBLE);
        return controller;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds of wall-clock time from the call.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs the tasks posted to the main looper, such as background results; the 5
            // ms sleep gives worker threads time to progress.
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // The condition is checked once more, so a condition that became true on the last pass
        // still passes and a timeout fails the test.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts of the shown TextViews below the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // An invisible or gone view hides its whole subtree, so none of its children's texts are
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the list follows the layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
