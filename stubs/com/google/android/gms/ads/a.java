// Stand-in for the ad service's listener (com.google.android.gms.ads.a).
package com.google.android.gms.ads;

public abstract class a {
    public void onAdLoaded() {
    }
}
