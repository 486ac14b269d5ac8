/*
 * Keeps app-wide ad state in static fields that other screens read and reset: the single
 * interstitial ad, the ad counters, and the recommendedRequested flag, which Recommanded checks
 * when Back is pressed.
 */
package com.sydeza.bodyshaper.Commonclasses;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    private static final AdManager instance = new AdManager();

    public static InterstitialAd interstitialAd;
    public static int showAdOnResume = 0;
    public static int showAdRandomly = 0;
    public static int showAdAfterReturn = 0;
    public static boolean recommendedRequested = false;
    public static int screenWidth;
    public static int screenHeight;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Each call replaces the shared interstitial and starts loading it right away, so
     * interstitialAd stays null until this runs once.
     */
    public static void initInterstitial(String adUnitId, Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
