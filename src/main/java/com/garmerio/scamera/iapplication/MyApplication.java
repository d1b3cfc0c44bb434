/*
 * Keeps the application context in a static field filled by onCreate, so code without a Context
 * can reach it; the field is null before onCreate runs.
 */
package com.garmerio.scamera.iapplication;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * The application's context, once Android has created the application from the manifest.
     */
    public static Context getContext() {
        return context;
    }
}
