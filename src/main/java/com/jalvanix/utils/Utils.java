/*
 * Holds the activity and root layout that the other helpers read, and passes window focus changes
 * on to the safe-area measurement.
 */
package com.jalvanix.utils;

import android.app.Activity;
import android.widget.FrameLayout;

public class Utils {
    public static Activity activity;
    public static FrameLayout rootView;

    public static boolean isUseConsentUMP(){
        return  BuildConfig.USE_CONSENT_UMP;
    }

    /**
     * Must run before any other helper, since ScreenUtils.init and later calls read these fields.
     */
    public static void init(Activity activity, FrameLayout rootView) {
        Utils.activity = activity;
        Utils.rootView = rootView;
        ScreenUtils.init();
    }

    /**
     * hasFocus is ignored; each focus change retries until a safe area has been reported.
     */
    public static void onWindowFocusChanged(boolean hasFocus) {
        ScreenUtils.calculateSafeArea();
    }
}
