/*
 * Creates the app-open ad manager once per process; the field keeps it referenced.
 */
package com.garsaren.englishgame;

import android.app.Application;

public class MyApplication extends Application {

    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
