/*
 * Caches one LauncherAppState for the current application context. getInstance switches to the
 * application context, rebuilds the state when that context changes, and Holder is a thin path to
 * the same call.
 */
package com.teltenia.launcher;

import android.content.Context;

/** The launcher's state for one application: its model, icon cache and database. */
public final class LauncherAppState {
    private static Context sContext;
    private static LauncherAppState sInstance;
    public static LauncherProvider launcherProvider;

    public final IconCache iconCache;
    public final LauncherModel model;

    private LauncherAppState(Context context) {
        // Each new instance replaces the static launcherProvider, so code reading that field sees
        // the database helper of the latest instance.
        launcherProvider = new LauncherProvider(context);
        iconCache = new IconCache(context);
        model = new LauncherModel(iconCache);
    }

    public static void setApplicationContext(Context context) {
        // Contexts are compared by reference. A different one drops the cached instance, so the
        // next getInstance builds a fresh state.
        if (sContext != context) {
            sContext = context;
            sInstance = null;
        }
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        setApplicationContext(context.getApplicationContext());
        if (sInstance == null) {
            sInstance = new LauncherAppState(sContext);
        }
        return sInstance;
    }

    // LauncherActionReceiver reads the state through INSTANCE.get(Context)
    public static final Holder INSTANCE = new Holder();

    public static final class Holder {
        public LauncherAppState get(Context context) {
            return getInstance(context);
        }
    }
}
