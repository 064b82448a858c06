/*
 * Application subclass that only runs the default startup.
 */
package com.zalbebex.launcher.speed.gamebooster;

import android.app.Application;

public final class CoreApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
    }
}
