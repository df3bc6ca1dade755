/*
 * Tracks the most recently started activity and holds at most one loaded app-open ad. Each time
 * the process lifecycle reaches ON_START, it shows the held ad on that activity if both are
 * present; otherwise it requests a load, and the ad waits for the next foreground. Showing clears
 * the held ad before display, and dismissal starts the next load, so a given ad is shown only
 * once. The constructor registers both callbacks, so building one instance wires everything up.
 */
package com.garsaren.englishgame;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes to the foreground, once one is loaded. ON_START
 * reaches onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final Application application;
    private AppOpenAd appOpenAd;
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // On the first foreground no ad has been loaded yet, so this branch loads one and shows
        // nothing.
        if (appOpenAd == null || currentActivity == null) {
            fetchAd();
            return;
        }
        AppOpenAd ad = appOpenAd;
        // Clearing before show means another ON_START during display finds no ad and loads a fresh
        // one instead of reusing this one.
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                fetchAd();
            }
        });
        ad.show(currentActivity);
    }

    private void fetchAd() {
        AppOpenAd.load(application, application.getString(R.string.app_open_ad_unit_id),
                new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the reference, so destroying an older activity keeps
        // the newer one that started later.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
