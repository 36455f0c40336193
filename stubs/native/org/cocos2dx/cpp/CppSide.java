// Stand-in for the game's C++ side (not in this project): Robolectric shadows that take the place
// of each bridge's native methods and record every call with its arguments in one list.
package org.cocos2dx.cpp;

import com.jalvanix.utils.ScreenUtils;
import com.jalvanix.utils.UserMessagingPlatformImp;
import com.jalvanix.utils.unity.InitializationListener;
import com.jalvanix.utils.unity.UnityBanner;
import com.jalvanix.utils.unity.UnityVideo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CppSide {
    /** Each call as "name(arg, ...)", in the order it arrived. */
    public static final List<String> calls = new ArrayList<>();

    static void record(String name, Object... args) {
        String list = Arrays.deepToString(args);
        calls.add(name + "(" + list.substring(1, list.length() - 1) + ")");
    }

    @Implements(ScreenUtils.class)
    public static class ScreenUtilsSide {
        @Implementation
        public static void nativeSetSafeArea(int left, int top, int right, int bottom) {
            record("nativeSetSafeArea", left, top, right, bottom);
        }
    }

    @Implements(UserMessagingPlatformImp.class)
    public static class UserMessagingPlatformSide {
        @Implementation
        public static void nativeOnConsentInfoUpdateSuccess(int status, boolean bIsConsentFormAvailable) {
            record("nativeOnConsentInfoUpdateSuccess", status, bIsConsentFormAvailable);
        }

        @Implementation
        public static void nativeOnConsentInfoUpdateFailure(int errCode) {
            record("nativeOnConsentInfoUpdateFailure", errCode);
        }

        @Implementation
        public static void nativeOnConsentFormDismissed(int errCode, String errReason) {
            record("nativeOnConsentFormDismissed", errCode, errReason);
        }

        @Implementation
        public static void nativeOnConsentFormLoadSuccess() {
            record("nativeOnConsentFormLoadSuccess");
        }

        @Implementation
        public static void nativeOnConsentFormLoadFailure(int errCode) {
            record("nativeOnConsentFormLoadFailure", errCode);
        }
    }

    @Implements(InitializationListener.class)
    public static class InitializationListenerSide {
        @Implementation
        protected static void nativeOnInitializationComplete() {
            record("nativeOnInitializationComplete");
        }

        @Implementation
        protected static void nativeOnInitializationFailed(int errCode, String errorMessage) {
            record("nativeOnInitializationFailed", errCode, errorMessage);
        }
    }

    @Implements(UnityBanner.class)
    public static class UnityBannerSide {
        @Implementation
        public static void nativeBannerBoundingBox(String adId, int[] boundingBox) {
            record("nativeBannerBoundingBox", adId, boundingBox);
        }

        @Implementation
        public static void nativeBannerLoaded(String adId) {
            record("nativeBannerLoaded", adId);
        }

        @Implementation
        public static void nativeBannerViewDidClick(String adId) {
            record("nativeBannerViewDidClick", adId);
        }

        @Implementation
        public static void nativeBannerViewDidError(String adId, int errCode) {
            record("nativeBannerViewDidError", adId, errCode);
        }

        @Implementation
        public static void nativeBannerViewDidLeaveApplication(String adId) {
            record("nativeBannerViewDidLeaveApplication", adId);
        }
    }

    @Implements(UnityVideo.class)
    public static class UnityVideoSide {
        @Implementation
        public static void nativeAdLoaded(String placementId) {
            record("nativeAdLoaded", placementId);
        }

        @Implementation
        public static void nativeAdFailedToLoad(String placementId, int errCode, String message) {
            record("nativeAdFailedToLoad", placementId, errCode, message);
        }

        @Implementation
        public static void nativeAdShowStart(String placementId) {
            record("nativeAdShowStart", placementId);
        }

        @Implementation
        public static void nativeAdShowClick(String placementId) {
            record("nativeAdShowClick", placementId);
        }

        @Implementation
        public static void nativeAdShowFailed(String placementId, int errCode, String message) {
            record("nativeAdShowFailed", placementId, errCode, message);
        }

        @Implementation
        public static void nativeAdShowCompleted(String placementId, int state) {
            record("nativeAdShowCompleted", placementId, state);
        }
    }
}
