package com.jalvanix.utils.unity;

import com.jalvanix.utils.Utils;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

/**
 * Native bridge for full-screen video ads; results arrive through native callbacks.
 */
public class UnityVideo {
    private static UnityVideo instance = new UnityVideo();

    public static void load(String placementId) {
        // A new listener per call so each load reports its own placement.
        UnityAds.load(placementId,new LoadListener());
    }

    public static void show(String placementId) {
        // Runs on the calling thread, unlike UnityAdsImp.show which posts to the UI thread.
        UnityAds.show(Utils.activity, placementId, new ShowListener());
    }

    public static class LoadListener implements IUnityAdsLoadListener {

        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            nativeAdLoaded(placementId);
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            // The map is rebuilt on every failure; it fixes the numbering native code expects.
            Map<UnityAds.UnityAdsLoadError, Integer> map = new HashMap<>();
            // UnityAds SDK has failed to initialize before trying to load.
            map.put(UnityAds.UnityAdsLoadError.INITIALIZE_FAILED, 0);

            //UnityAds SDK has encountered an error internally and cannot load an ad for this placementId at the moment.
            map.put(UnityAds.UnityAdsLoadError.INTERNAL_ERROR, 1);

            //An incorrect argument has been provided to the Load API.
            map.put(UnityAds.UnityAdsLoadError.INVALID_ARGUMENT, 2);

            //UnityAds has not been able to retrieve an ad at this time; this is a normal function of our fill rate.
            map.put(UnityAds.UnityAdsLoadError.NO_FILL, 3);

            //UnityAds Load API did not finish in the allowed timeout window.
            map.put(UnityAds.UnityAdsLoadError.TIMEOUT, 4);

            // Load errors missing from the map give -1, since 0 already means init failed.
            int errCode = -1;
            if (map.containsKey(error)) {
                errCode = map.get(error);
            }

            nativeAdFailedToLoad(placementId, errCode, message);
        }
    }

    public static class ShowListener implements IUnityAdsShowListener {

        @Override
        public void onUnityAdsShowStart(String placementId) {
            nativeAdShowStart(placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            nativeAdShowClick(placementId);
        }

        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            // Native codes 0 to 6 follow the order below; anything else gives -1.
            Map<UnityAds.UnityAdsShowError, Integer> map = new HashMap<>();
            //Unity Ads has not been successfully initialized.
            map.put(UnityAds.UnityAdsShowError.NOT_INITIALIZED, 0);
            //UnityAds SDK has not been able to retrieve an ad at this time, please check the loaded callback from Load API for the specific placementId to make sure the ad is loaded successfully for that placementId before calling"UnityAds show".
            map.put(UnityAds.UnityAdsShowError.NOT_READY, 1);
            //External error occured when player was trying to display video, please look into the accompanying error message for more details.
            map.put(UnityAds.UnityAdsShowError.VIDEO_PLAYER_ERROR, 2);
            //Invalid argument was supplied to ShowOptions, please look into the accompanying message for more details.
            map.put(UnityAds.UnityAdsShowError.INVALID_ARGUMENT, 3);
            //Unity Ads SDK has encountered network connectivity error.
            map.put(UnityAds.UnityAdsShowError.NO_CONNECTION, 4);
            //Unity Ads SDK is already showing an ad, multiple requests at the same time is not permitted.
            map.put(UnityAds.UnityAdsShowError.ALREADY_SHOWING, 5);
            //Unity Ads SDK has encountered an unexpected internal error.
            map.put(UnityAds.UnityAdsShowError.INTERNAL_ERROR, 6);

            int errCode = -1;
            if (map.containsKey(error)) {
                errCode = map.get(error);
            }
            nativeAdShowFailed(placementId, errCode, message);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            // 0 skipped, 1 completed, -1 for any other state.
            Map<UnityAds.UnityAdsShowCompletionState, Integer> map = new HashMap<>();
            map.put(UnityAds.UnityAdsShowCompletionState.SKIPPED, 0);
            map.put(UnityAds.UnityAdsShowCompletionState.COMPLETED, 1);

            int stateCode = -1;
            if (map.containsKey(state)) {
                stateCode = map.get(state);
            }

            nativeAdShowCompleted(placementId, stateCode);
        }
    }

    public native static void nativeAdLoaded(String placementId);

    public native static void nativeAdFailedToLoad(String placementId, int errCode, String message);

    public native static void nativeAdShowStart(String placementId);

    public native static void nativeAdShowClick(String placementId);

    public native static void nativeAdShowFailed(String placementId, int errCode, String message);

    public native static void nativeAdShowCompleted(String placementId, int state);
}
