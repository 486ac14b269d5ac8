// Stand-in for the ad service's interstitial (com.google.android.gms.ads.h). No ad service is
// reached and nothing is shown: a load is reported as done on the main thread after the call
// returns (a.a() turns true and the listener's onAdLoaded runs); showing uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {

    public final State a = new State();
    private a listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                a.loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void a() {
        a.loaded = false;
    }

    public static final class State {
        boolean loaded;

        public boolean a() {
            return loaded;
        }
    }
}
