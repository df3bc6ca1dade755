// Stand-in for the ad SDK, which no registry here serves: only the members the app calls.
package com.google.android.gms.ads.interstitial;

/**
 * Unlike the real SDK class, this stub has no AdLoadCallback<InterstitialAd> superclass.
 */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }
}
