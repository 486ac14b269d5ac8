/*
 * Writes debug messages to Logcat under the BodyShaper tag.
 */
package com.sydeza.bodyshaper.Commonclasses;

import android.util.Log;

public class DebugLog {

    public static void log(String message) {
        Log.d("BodyShaper", message);
    }
}
