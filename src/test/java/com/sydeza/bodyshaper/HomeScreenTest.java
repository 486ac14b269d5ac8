/*
 * Launches the home screen the way the launcher would and checks what its first start leaves
 * behind. The launch counter rises by one and today's day of month is stored. A reminder alarm
 * aimed at AlarmReceiver is set for 21:00, and both the toolbar and the navigation menus are
 * filled. AppTestSupport.setUp runs before the test to prepare shared state.
 */
package com.sydeza.bodyshaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.Toolbar;

import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;
import com.sydeza.bodyshaper.Commonclasses.AlarmReceiver;
import com.sydeza.bodyshaper.Commonclasses.HomeScreen;
import com.sydeza.bodyshaper.Commonclasses.Preferencemanager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void startFromLauncherCountsLaunchStoresDateSetsAlarmAndMenus() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so the assertion below also proves that the
        // manifest names HomeScreen as the launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeScreen.class.getName(), launch.getComponent().getClassName());
        // Read before the activity starts, so the count after the start can be compared with this
        // value plus one.
        int launches = Preferencemanager.getLaunchCount();

        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, launch).setup().get();
        // The toolbar menu may be filled after setup returns, so the test waits until it has an
        // item before checking anything that startup does.
        AppTestSupport.waitFor(() -> ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().size() > 0);

        assertEquals(launches + 1, Preferencemanager.getLaunchCount());
        // The saved value is a day of month (Calendar.DATE), such as 14, not a full date.
        assertEquals(Calendar.getInstance().get(Calendar.DATE), Preferencemanager.getSavedDate());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The trigger time in milliseconds is turned back into a Calendar so that only the hour
        // and minute are compared, which keeps the result the same whatever day the test runs.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertNotNull(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.settingmenu));
        assertNotNull(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.navmywork));
    }
}
