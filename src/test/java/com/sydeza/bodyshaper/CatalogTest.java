/*
 * Robolectric tests of HomeScreen's catalog views against the local catalog server. They cover the
 * main-app grid's names, icons and click urls with one package marked installed; the navigation
 * drawer's catalog entries and its My work row; placeholder cells before any data arrives; hidden
 * ad layouts when offline; and the grid rebuild on resume when refreshPending is set. Each test
 * starts from the static state AppTestSupport.setUp resets.
 */
package com.sydeza.bodyshaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;
import com.sydeza.bodyshaper.Commonclasses.HomeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    /**
     * Set by startHome; tests that build the activity themselves assign home and grid directly.
     */
    ActivityController<HomeScreen> controller;
    HomeScreen home;
    RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    void startHome() throws Exception {
        controller = AppTestSupport.startHomeController();
        home = controller.get();
        grid = (RecyclerView) home.findViewById(R.id.recyler_grid_ads);
    }

    /**
     * The grid's rows hold three cells each, so position 6 is row 2, cell 0, and position 5 is row
     * 1, cell 2.
     */
    View gridItem(int position) {
        return ((ViewGroup) grid.getChildAt(position / 3)).getChildAt(position % 3);
    }

    @Test
    public void gridShowsMainAppsButOwnAndInstalledOnesWithTheirIconsAndOpensTheirUrl() throws Exception {
        // This package is registered with the package manager before launch, so HomeScreen already
        // sees it as installed when it builds the grid.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.sketchpad";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        startHome();
        // A second launch over the static lists the first one filled; the assertions below run
        // against this one.
        startHome();

        assertEquals(new HashSet<String>(Arrays.asList("Puzzle Box", "Photo Frames", "Sticker Book",
                        "Run Tracker", "Yoga Daily", "Chess Club", "Sudoku Max")),
                new HashSet<String>(AppTestSupport.texts(grid)));
        // Seven texts with a seven-element set means no name repeats after the second launch.
        assertEquals(7, AppTestSupport.texts(grid).size());
        // The last cell's progress bar hiding is the listener's sign that its icon finished
        // loading.
        AppTestSupport.waitFor(() -> gridItem(6).findViewById(R.id.progress_view_ads).getVisibility() == View.GONE);
        for (int i = 0; i < 7; i++) {
            ImageView icon = (ImageView) gridItem(i).findViewById(R.id.android_gridview_image_ads);
            Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
            // Reads the served file named by adNames at the same position, so this assumes adNames
            // is in grid order.
            Bitmap served = BitmapFactory.decodeFile("stubs/adserver/image/" + HomeScreen.adNames.get(i));
            // A single pixel is compared instead of the whole bitmap, since the shown icon may be
            // scaled.
            assertEquals(served.getPixel(24, 24), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        }

        // a second launch shows each name under its own icon and opens its own url
        String name = ((TextView) gridItem(2).findViewById(R.id.appname_gridview_ads)).getText().toString();
        HashMap<String, String> app = null;
        for (HashMap<String, String> product : HomeScreen.mainProducts) {
            // The last product whose appname matches wins; with no match app stays null and the
            // next assertion throws.
            app = product.get("appname").equals(name) ? product : app;
        }
        // The icon file at position 2 must belong to the same product as the name shown there, so
        // name and icon stay paired.
        assertEquals(app.get("name"), HomeScreen.adNames.get(2));
        gridItem(2).performClick();
        // getNextStartedActivity removes and returns the intent that the click recorded.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(app.get("url"), opened.getDataString());
    }

    @Test
    public void drawerListsCatalogAppsOpensOneAndCloses() throws Exception {
        startHome();
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar; the assertion below requires one of them to
        // open the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        View navigation = home.findViewById(R.id.nav_view);
        // 8 main apps: adNames.size() - 5 of them are listed
        assertTrue(AppTestSupport.texts(navigation).containsAll(HomeScreen.appNames.subList(0, 3)));
        assertFalse(AppTestSupport.texts(navigation).contains(HomeScreen.appNames.get(3)));

        ArrayList<View> rows = new ArrayList<View>();
        navigation.findViewsWithText(rows, HomeScreen.appNames.get(1), View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent()).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(HomeScreen.appUrls.get(1), opened.getDataString());
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        rows.clear();
        navigation.findViewsWithText(rows, "My work", View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent()).performClick();
        assertEquals(MyImageViewer.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void placeholderCellsBeforeTheCatalogArrivesLoadAndOpenNothing() throws Exception {
        // Replaces the AsyncTask executor with one that drops every task, so background work never
        // runs and the screen stays as it was before the catalog arrived.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
        });
        // Clears the static names and urls left by earlier tests, so the cells have no data behind
        // them.
        HomeScreen.adNames.clear();
        HomeScreen.appNames.clear();
        HomeScreen.appUrls.clear();
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        grid = (RecyclerView) home.findViewById(R.id.recyler_grid_ads);
        gridItem(0).performClick();
        // A click on a cell without data must start no activity, so null is expected.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        // Even without data, the seventh cell's progress bar must end up hidden.
        AppTestSupport.waitFor(() -> gridItem(6).findViewById(R.id.progress_view_ads).getVisibility() == View.GONE);
    }

    @Test
    public void withoutNetworkTheAdLayoutsAreHidden() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connectivity.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // INVISIBLE, not GONE, is expected, so the hidden ad layouts still take up their space.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.mainadlayout).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.adlayout1).getVisibility());
    }

    @Test
    public void refreshPendingReloadsTheGridOnResume() throws Exception {
        startHome();
        // Emptying the grid means the count below can only pass if resume rebuilds it.
        grid.removeAllViews();
        HomeScreen.refreshPending = true;
        // Pausing and resuming runs onResume, which must consume the flag.
        controller.pause().resume();
        assertFalse(HomeScreen.refreshPending);
        // After the rebuild the grid shows one text per catalog name.
        assertEquals(HomeScreen.adNames.size(), AppTestSupport.texts(grid).size());
    }
}
