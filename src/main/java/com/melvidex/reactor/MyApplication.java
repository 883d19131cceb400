/*
 * Stores the application context in AndroidGlobals when the process starts, before any activity is
 * created.
 */
package com.melvidex.reactor;

import android.app.Application;

import com.melvidex.reactor.classes.AndroidGlobals;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Set application context
        AndroidGlobals.mApplicationContext = getApplicationContext();
    }
}
