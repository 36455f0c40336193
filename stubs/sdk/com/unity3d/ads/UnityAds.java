// Stand-in for the Unity Ads SDK (not served here): no ad network, only the SDK's rules on the
// game id, placements and load/show order, reported to the listeners at once.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Static fields make the state process-wide: each successful load allows exactly one show, which
 * removes the placement from the loaded set. The test-mode and per-placement flags are ignored,
 * and a successful show always reports COMPLETED, whereas the real SDK can also report SKIPPED.
 */
public class UnityAds {
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError {
        NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR
    }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String gameId, boolean testMode, boolean enablePerPlacementLoad,
                                  IUnityAdsInitializationListener listener) {
        initialized = gameId != null && gameId.matches("[0-9]+");
        if (initialized) {
            listener.onInitializationComplete();
        } else {
            listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Game id must be numeric: " + gameId);
        }
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (!initialized) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized");
        } else if (placementId == null || placementId.isEmpty()) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "Empty placement id");
        } else {
            loaded.add(placementId);
            listener.onUnityAdsAdLoaded(placementId);
        }
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (!initialized || !loaded.remove(placementId)) {
            if (listener != null) {
                listener.onUnityAdsShowFailure(placementId,
                        initialized ? UnityAdsShowError.NOT_READY : UnityAdsShowError.NOT_INITIALIZED,
                        "Placement " + placementId + " is not ready");
            }
        } else if (listener != null) {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        }
    }
}
