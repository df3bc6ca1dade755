package com.garsaren.englishgame;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the one interstitial that the level screen shows on Retry and Next level.
 */
public class InterstitialManager {

    private static InterstitialAd interstitial;

    public static void loadInterstitial(Context context) {
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_unit_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitial = ad;
                    }
                });
    }

    // The loaded interstitial, or null when none is loaded.
    public static InterstitialAd getInterstitial() {
        return interstitial;
    }
}
