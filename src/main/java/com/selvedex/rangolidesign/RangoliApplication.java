/*
 * Saves the screen's pixel width and height in AppLockConstants and fills its drawable-name slots
 * once, when the application process is created, before any activity runs.
 */
package com.selvedex.rangolidesign;

import android.app.Application;
import android.util.DisplayMetrics;

public class RangoliApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppLockConstants.width = metrics.widthPixels;
        AppLockConstants.height = metrics.heightPixels;
        // Each slot names its page's drawable: rangoli1 ... rangoli42.
        for (int i = 0; i < AppLockConstants.rangolies.length; i++) {
            AppLockConstants.rangolies[i] = "rangoli" + (i + 1);
        }
    }
}
