/*
 * Starts the Unity Ads SDK with the application context and a new InitializationListener, shows a
 * placement on the UI thread, and writes the GDPR consent flag into SDK metadata.
 */
package com.jalvanix.utils.unity;

import com.jalvanix.utils.Utils;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

public class UnityAdsImp {

    public static void initialize(String gameId) {
        InitializationListener listener = new InitializationListener();
        // Test mode is off, so live ads are requested.
        Boolean testMode =  false;
        UnityAds.initialize(Utils.activity.getApplicationContext(), gameId, testMode, true, listener);
    }

    public static void load(String placementId) {

    }

    public static void show(final String placementId) {
        Utils.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a null listener, no start, completion or failure of this show reaches
                // native code.
                UnityAds.show(Utils.activity, placementId, (IUnityAdsShowListener) null);
            }
        });
    }

    public static void setConsentEnabled(boolean enable) {
        MetaData metaData = new MetaData(Utils.activity);
        metaData.set("gdpr.consent", enable);
        metaData.commit();
    }
}
