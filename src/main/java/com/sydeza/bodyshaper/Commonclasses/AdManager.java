package com.sydeza.bodyshaper.Commonclasses;

import android.content.Context;

import com.google.android.gms.ads.h;

public class AdManager {

    private static final AdManager instance = new AdManager();

    public static h interstitialAd;
    public static int showAdOnResume = 0;
    public static int showAdRandomly = 0;
    public static int showAdAfterReturn = 0;
    public static boolean recommendedRequested = false;
    public static int screenWidth;
    public static int screenHeight;

    public static AdManager getInstance() {
        return instance;
    }

    public static void initInterstitial(String adUnitId, Context context) {
        interstitialAd = new h(context);
        interstitialAd.a(adUnitId);
        interstitialAd.a(new com.google.android.gms.ads.c_2.a().a());
    }
}
