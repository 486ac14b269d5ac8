/*
 * Posts the daily reminder notification when the broadcast arrives, but only if the reminder
 * switch is on and the saved date differs from today; tapping the notification opens HomeScreen.
 */
package com.sydeza.bodyshaper.Commonclasses;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;

import java.util.Calendar;

/** The daily reminder: a notification when the reminder is on and the app was not opened today. */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calendar.DATE is the day of the month, 1 to 31, so only the day number is compared: a
        // saved 5 matches the 5th of any month.
        int today = Calendar.getInstance().get(Calendar.DATE);
        // isReminderOn defaults to true, so the reminder fires before the user ever opens Setting.
        if (!Preferencemanager.isReminderOn() || Preferencemanager.getSavedDate() == today) {
            return;
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, every reminder reuses the same
        // PendingIntent instead of creating a new one.
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, HomeScreen.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.appicon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes a new reminder replace an unread earlier one instead of stacking
        // with it.
        manager.notify(1, notification);
    }
}
