/*
 * Drives the home screen's toolbar menu, share button and recommended action view, as well as the
 * Setting screen's reminder switch, the AlarmReceiver broadcast and the resume-time ad flags. Each
 * test checks the intents these start and the preferences, notifications or flags they leave
 * behind. Most tests begin with AppTestSupport.startHome and read what the activity launched
 * through the Robolectric shadow. That shadow hands out each started intent once, in the order the
 * intents were started.
 */
package com.sydeza.bodyshaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.Switch;
import android.widget.Toolbar;

import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;
import com.sydeza.bodyshaper.Commonclasses.AdManager;
import com.sydeza.bodyshaper.Commonclasses.AlarmReceiver;
import com.sydeza.bodyshaper.Commonclasses.HomeScreen;
import com.sydeza.bodyshaper.Commonclasses.Preferencemanager;
import com.sydeza.bodyshaper.Commonclasses.Setting;
import com.sydeza.bodyshaper.recommaned.Recommanded;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MenuSettingsTest {

    /**
     * Application context, set in setUp and used for system services and broadcasts.
     */
    Context context;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Selects a toolbar item by id as a tap would and returns the next started intent, or null if
     * there is none. Because that intent is consumed, calls made in a row each read their own
     * result.
     */
    static Intent select(HomeScreen home, int item) {
        home.onOptionsItemSelected(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(item));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void menuItemsOpenWhatTheyName() throws Exception {
        HomeScreen home = AppTestSupport.startHome();
        // Four menu items are checked in turn. Each select call consumes only the intent its own
        // item started, so the results of these lines do not cross.
        assertEquals(home.getString(R.string.Privacylink), select(home, R.id.privacy).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=" + home.getString(R.string.developerName),
                select(home, R.id.moreapp).getDataString());
        assertEquals(Setting.class.getName(), select(home, R.id.settingmenu).getComponent().getClassName());
        assertEquals("market://details?id=" + home.getPackageName(), select(home, R.id.rate).getDataString());

        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.recommnded).getActionView().performClick();
        assertEquals(Recommanded.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AdManager.recommendedRequested);
    }

    @Test
    public void rateFallsBackToTheWebLinkWithoutAMarketApp() throws Exception {
        HomeScreen home = AppTestSupport.startHome();
        // Registers an activity only for the web details link and turns on activity checking, so
        // starting an intent that nothing resolves would throw. The rate item is then expected to
        // fall back to the web link.
        String web = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, select(home, R.id.rate).getDataString());
    }

    @Test
    public void recommendedIconOfflineSaysThereIsNoConnection() throws Exception {
        HomeScreen home = AppTestSupport.startHome();
        // A null active network makes the device look offline; the click should then show the
        // toast and start nothing.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.recommnded).getActionView().performClick();
        assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() throws Exception {
        HomeScreen home = AppTestSupport.startHome();
        // The share button wraps an ACTION_SEND text intent in a chooser. The text must name the
        // app and end with its store details link.
        home.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                home.getString(R.string.app_name) + " app"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=" + home.getPackageName()));
        // The share menu item must send exactly the same text as the share button.
        assertEquals(send.getStringExtra(Intent.EXTRA_TEXT), ((Intent) select(home, R.id.share)
                .getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingSwitchIsStoredAndReadBack() {
        // After AppTestSupport.setUp the switch starts checked. One click stores the reminder as
        // off in Preferencemanager, and a second Setting instance reads it back as off.
        Switch reminder = (Switch) Robolectric.buildActivity(Setting.class).setup().get().findViewById(R.id.switchReminder);
        assertTrue(reminder.isChecked());
        reminder.performClick();
        assertFalse(Preferencemanager.isReminderOn());
        Switch reopened = (Switch) Robolectric.buildActivity(Setting.class).setup().get().findViewById(R.id.switchReminder);
        assertFalse(reopened.isChecked());
    }

    /**
     * Clears earlier notifications, sends the broadcast that AlarmReceiver handles, and idles the
     * main looper so the receiver's work finishes. It then returns how many notifications are
     * posted: 1 when a reminder was shown, 0 otherwise.
     */
    int notificationsAfterAlarm() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        context.sendBroadcast(new Intent(context, AlarmReceiver.class));
        ShadowLooper.idleMainLooper();
        return shadowOf(manager).size();
    }

    @Test
    public void dailyReminderOnlyWhenOnAndTheAppWasNotOpenedToday() throws Exception {
        // Stores a day that can never be today: today % 28 + 1 maps 14 to 15, 28 to 1 and 31 to 4.
        // The result stays in 1..28 and never equals the input.
        Preferencemanager.setSavedDate(Calendar.getInstance().get(Calendar.DATE) % 28 + 1);
        assertEquals(1, notificationsAfterAlarm());
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals(context.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals(HomeScreen.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Turning the reminder off suppresses the notification even though the stored day is still
        // not today.
        Preferencemanager.setReminderOn(false);
        assertEquals(0, notificationsAfterAlarm());
        Preferencemanager.setReminderOn(true);
        // Starting the home screen stores today's day, so even with the reminder back on the alarm
        // posts nothing.
        AppTestSupport.startHome();
        assertEquals(0, notificationsAfterAlarm());
    }

    @Test
    public void interstitialFlagsAreUsedOnResume() throws Exception {
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        // Idling the main looper lets the interstitial finish loading before the flags are set.
        ShadowLooper.idleMainLooper();
        assertTrue(AdManager.interstitialAd.isLoaded());
        // With both flags at 1, one pause and resume should reset each flag to 0 and use up the
        // loaded interstitial, which is no longer loaded afterwards.
        AdManager.showAdAfterReturn = 1;
        AdManager.showAdRandomly = 1;
        controller.pause().resume();
        assertEquals(0, AdManager.showAdAfterReturn);
        assertEquals(0, AdManager.showAdRandomly);
        assertFalse(AdManager.interstitialAd.isLoaded());
    }
}
