/*
 * Receives the Unity Ads initialization result and forwards it to native code, turning the SDK's
 * error enum into an integer through a fixed table.
 */
package com.jalvanix.utils.unity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class InitializationListener implements IUnityAdsInitializationListener {

    /**
     * Read-only once built at class load; an error value absent from it, or null, is sent as 0.
     */
    public static final Map<UnityAds.UnityAdsInitializationError, Integer> errorMap = createErrorMap();

    @Override
    public void onInitializationComplete() {
        nativeOnInitializationComplete();
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        int errCode = 0;
        // The lookup guards the unboxing, since get on a missing key returns null and assigning
        // that to an int would throw.
        if (errorMap.containsKey(error)) {
            errCode = errorMap.get(error);
        }
        nativeOnInitializationFailed(errCode, message);
    }

    private static Map<UnityAds.UnityAdsInitializationError, Integer> createErrorMap() {

        Map<UnityAds.UnityAdsInitializationError, Integer> map = new HashMap<>();

        map.put(UnityAds.UnityAdsInitializationError.INTERNAL_ERROR, 1);
        map.put(UnityAds.UnityAdsInitializationError.INVALID_ARGUMENT, 2);
        map.put(UnityAds.UnityAdsInitializationError.AD_BLOCKER_DETECTED, 3);

        return Collections.unmodifiableMap(map);
    }

    private native static void nativeOnInitializationComplete();

    private native static void nativeOnInitializationFailed(int errCode, String errorMessage);
}
