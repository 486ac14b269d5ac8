/*
 * Application subclass that calls Preferencemanager.init before any activity or receiver runs,
 * because the static accessors need the preferences.
 */
package com.sydeza.bodyshaper.Commonclasses;

import android.app.Application;

public class AppController extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Preferencemanager.init(this);
    }
}
