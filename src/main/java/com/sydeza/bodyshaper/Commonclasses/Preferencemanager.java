/*
 * Wraps one private SharedPreferences file with static getters and setters for the launch count,
 * the last saved date and the reminder switch. init must run first, as AppController does, because
 * every accessor dereferences the static preferences field.
 */
package com.sydeza.bodyshaper.Commonclasses;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferencemanager {

    private static final String LAUNCH_COUNT = "launch_count";
    private static final String SAVED_DATE = "saved_date";
    private static final String REMINDER = "daily_reminder";

    private static SharedPreferences preferences;

    static void init(Context context) {
        preferences = context.getSharedPreferences("bodyshaper", Context.MODE_PRIVATE);
    }

    public static int getLaunchCount() {
        return preferences.getInt(LAUNCH_COUNT, 0);
    }

    public static void setLaunchCount(int count) {
        preferences.edit().putInt(LAUNCH_COUNT, count).apply();
    }

    /**
     * The default 0 never equals a Calendar.DATE value of 1 to 31, so the first reminder is not
     * held back.
     */
    public static int getSavedDate() {
        return preferences.getInt(SAVED_DATE, 0);
    }

    /**
     * apply writes asynchronously, but later reads in the same process already see the new value.
     */
    public static void setSavedDate(int date) {
        preferences.edit().putInt(SAVED_DATE, date).apply();
    }

    public static boolean isReminderOn() {
        return preferences.getBoolean(REMINDER, true);
    }

    public static void setReminderOn(boolean on) {
        preferences.edit().putBoolean(REMINDER, on).apply();
    }
}
