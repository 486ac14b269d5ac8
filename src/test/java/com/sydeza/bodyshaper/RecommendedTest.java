/*
 * Checks the Recommanded screen, whose three sections fill from Recommanded.allApps by uid range,
 * and the back paths between it and the home screen. Each section takes one block of 100 uids,
 * starting at 300, 600 or 800. The first entry outside the block's first three uids becomes the
 * banner, and the rest fill a grid and a list, with those first three placed ahead of the others.
 * Other tests cover offline dialogs, rebuilding the ads fragment, and how back depends on
 * AdManager.recommendedRequested.
 */
package com.sydeza.bodyshaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;
import com.sydeza.bodyshaper.Commonclasses.AdManager;
import com.sydeza.bodyshaper.Commonclasses.HomeScreen;
import com.sydeza.bodyshaper.recommaned.Recommanded;
import com.sydeza.bodyshaper.recommaned.RecommendedAdsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendedTest {

    /** Records the way Recommanded leaves. */
    public static class Probe extends Recommanded {
        /**
         * Set when Recommanded calls finishAffinity, which closes the whole task rather than only
         * this screen. The call still reaches the real method.
         */
        boolean leftApp;

        @Override
        public void finishAffinity() {
            leftApp = true;
            super.finishAffinity();
        }
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    /**
     * Setting a null active network makes the app see no connection.
     */
    static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * True for the first three uids of a section's range. For example, uid 301 in the 300 range
     * gives 301 - 300 = 1 < 3. This only holds once the caller has dropped uids below the range.
     */
    static boolean isHome(HashMap<String, String> app, int range) {
        return Integer.parseInt(app.get("uid")) - range < 3;
    }

    /**
     * Collects the texts under a view and drops the "Install" labels, leaving only the app names.
     */
    static List<String> names(View recycler) {
        List<String> names = AppTestSupport.texts(recycler);
        names.removeIf(text -> text.equals("Install"));
        return names;
    }

    /** The names of the home-screen entries (x00-x02) stand before the others. */
    static void assertHomeFirst(List<String> names, List<String> homeNames) {
        // Fails when a home entry directly follows a non-home one. Once a non-home name appears,
        // no home name may come after it.
        for (int i = 1; i < names.size(); i++) {
            assertFalse(homeNames.contains(names.get(i)) && !homeNames.contains(names.get(i - 1)));
        }
    }

    @Test
    public void threeSectionsShowBannerAndTheirRangeAndOpenUrls() throws Exception {
        AppTestSupport.startHome();
        Recommanded screen = Robolectric.buildActivity(Recommanded.class).setup().get();
        int[] sections = {R.id.recommended1, R.id.recommended2, R.id.recommended3};
        // Each section covers uids from its start up to, but not including, start + 100; for
        // example 300 covers 300..399.
        int[] ranges = {300, 600, 800};
        // Waits until the third section has children before reading any section.
        AppTestSupport.waitFor(() -> ((ViewGroup) screen.findViewById(R.id.recommended3)).getChildCount() > 0);
        for (int s = 0; s < 3; s++) {
            View section = screen.findViewById(sections[s]);
            HashMap<String, String> banner = null;
            List<String> expected = new ArrayList<String>();
            List<String> homeNames = new ArrayList<String>();
            for (HashMap<String, String> app : Recommanded.allApps) {
                int uid = Integer.parseInt(app.get("uid"));
                if (uid < ranges[s] || uid >= ranges[s] + 100) {
                    continue;
                }
                // Builds the expectation. The first in-range app outside the home three is the
                // banner, and every other in-range app, home ones included, should appear in the
                // grid or the list.
                if (banner == null && !isHome(app, ranges[s])) {
                    banner = app;
                } else {
                    expected.add(app.get("appname"));
                }
                if (isHome(app, ranges[s])) {
                    homeNames.add(app.get("appname"));
                }
            }
            assertEquals(banner.get("appname"), ((TextView) section.findViewById(R.id.baneradappname)).getText());
            List<String> grid = names(section.findViewById(R.id.recyler_grid_ads));
            List<String> list = names(section.findViewById(R.id.recyler_list_ads));
            List<String> shown = new ArrayList<String>(grid);
            shown.addAll(list);
            // An equal count together with containsAll means every expected name is shown and
            // nothing else is, as long as the names are distinct.
            assertEquals(expected.size(), shown.size());
            assertTrue(shown.containsAll(expected));
            assertHomeFirst(grid, homeNames);
            assertHomeFirst(list, homeNames);

            section.findViewById(R.id.bannerappcardview).performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(banner.get("url"), opened.getDataString());

            // Taps the first entry of the grid, or of the list when the grid is empty. It then
            // checks that the next started intent carries the url of the app whose name that entry
            // shows.
            ViewGroup entries = (ViewGroup) section.findViewById(grid.isEmpty() ? R.id.recyler_list_ads : R.id.recyler_grid_ads);
            View entry = ((ViewGroup) entries.getChildAt(0)).getChildAt(0);
            entry.performClick();
            String name = names(entry).get(0);
            for (HashMap<String, String> app : Recommanded.allApps) {
                if (app.get("appname").equals(name)) {
                    assertEquals(app.get("url"), shadowOf(screen).getNextStartedActivity().getDataString());
                }
            }
        }
    }

    /**
     * Counts the third section's entries in the grid and the list together, with install labels
     * excluded.
     */
    static int shownAds(Recommanded screen) {
        View section = screen.findViewById(R.id.recommended3);
        return names(section.findViewById(R.id.recyler_grid_ads)).size() + names(section.findViewById(R.id.recyler_list_ads)).size();
    }

    @Test
    public void adsSectionBuiltAgainListsEachAppOnceAndALinkNoAppOpensCrashesNothing() throws Exception {
        AppTestSupport.startHome();
        Recommanded screen = Robolectric.buildActivity(Recommanded.class).setup().get();
        AppTestSupport.waitFor(() -> ((ViewGroup) screen.findViewById(R.id.recommended3)).getChildCount() > 0);
        int shown = shownAds(screen);
        Fragment ads = screen.getFragmentManager().findFragmentById(R.id.recommended3);
        // Four detach and attach rounds rebuild the fragment's views. The count must still match
        // the first build, so entries are not added again on each rebuild.
        for (int i = 0; i < 4; i++) {
            screen.getFragmentManager().beginTransaction().detach(ads).commitNow();
            screen.getFragmentManager().beginTransaction().attach(ads).commitNow();
        }
        assertEquals(shown, shownAds(screen));

        // no app opens the link: only the system's chooser is there, and it says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Registers only the system chooser for ACTION_CHOOSER while activity checking is on. The
        // banner tap is then expected to start a chooser whose inner intent holds the url of the
        // first bannerAds entry.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter choose = new IntentFilter(Intent.ACTION_CHOOSER);
        choose.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(chooser, choose);
        screen.findViewById(R.id.recommended3).findViewById(R.id.bannerappcardview).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, opened.getAction());
        assertEquals(RecommendedAdsFragment.bannerAds.get(0).get("url"),
                ((Intent) opened.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void offlineTheSectionsAskToCheckTheConnection() {
        goOffline();
        // Building the screen while offline is enough to raise the dialog; no home screen needs to
        // be started first.
        Robolectric.buildActivity(Recommanded.class).setup();
        assertEquals("Check Internet Connection...",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void backLeavesTheAppWhenOpenedByBackAndReturnsWhenOpenedFromTheMenu() {
        // With AdManager.recommendedRequested unset, back is expected to call finishAffinity. With
        // it set, back only finishes this screen.
        Probe byBack = Robolectric.buildActivity(Probe.class).setup().get();
        byBack.onBackPressed();
        assertTrue(byBack.leftApp);

        AdManager.recommendedRequested = true;
        Probe fromMenu = Robolectric.buildActivity(Probe.class).setup().get();
        fromMenu.onBackPressed();
        assertFalse(fromMenu.leftApp);
        assertTrue(fromMenu.isFinishing());
    }

    @Test
    public void homeBackOpensRecommendedOnlineAndClosesAnOpenDrawerFirst() throws Exception {
        HomeScreen home = AppTestSupport.startHome();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // With the drawer open, the first back only closes it and starts nothing. The second back,
        // while online, opens Recommanded and leaves recommendedRequested false, so that screen's
        // back will leave the app.
        drawer.openDrawer(Gravity.START);
        home.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        home.onBackPressed();
        assertEquals(Recommanded.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AdManager.recommendedRequested);
    }

    @Test
    public void homeBackOfflineAsksToExitAndYesFinishes() {
        goOffline();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // Offline, back shows the sure_exit dialog. The negative button closes it and keeps the
        // app, the neutral one opens the market rating link, and the positive one finishes the
        // home screen. The main looper is idled after each click so that posted work runs.
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.sure_exit), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }
}
