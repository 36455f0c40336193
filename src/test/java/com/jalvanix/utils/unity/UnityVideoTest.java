/*
 * Checks UnityVideo's load and show callbacks and how UnityAds show and initialisation results map
 * to integer codes for the C++ side. Every test starts from a failed initialisation, so loading is
 * refused until a numeric game id succeeds. A show before any load fails as not ready.
 */
package com.jalvanix.utils.unity;

import static org.junit.Assert.assertEquals;

import com.unity3d.ads.UnityAds;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.CppSide;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityVideoTest {
    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The empty id fails initialisation. The calls are then cleared, so each test starts
        // uninitialised with an empty record.
        UnityAdsImp.initialize("");
        CppSide.calls.clear();
    }

    @Test
    public void videoLoadsAndShowsOnlyAfterInitializeAndLoad() {
        UnityVideo.load("rewarded");
        UnityAdsImp.initialize("1234567");
        UnityVideo.show("rewarded");
        UnityVideo.load("rewarded");
        // After a real load, the show reports its start and then completion with state 1.
        UnityVideo.show("rewarded");

        assertEquals(List.of("nativeAdFailedToLoad(rewarded, 0, Unity Ads is not initialized)",
                "nativeOnInitializationComplete()",
                "nativeAdShowFailed(rewarded, 1, Placement rewarded is not ready)",
                "nativeAdLoaded(rewarded)", "nativeAdShowStart(rewarded)", "nativeAdShowCompleted(rewarded, 1)"), CppSide.calls);
    }

    @Test
    public void skipClickAndAdBlockerAreMappedToNativeCodes() {
        // The listeners are called directly to check the code each SDK value is mapped to: SKIPPED
        // becomes 0 and AD_BLOCKER_DETECTED becomes 3.
        UnityVideo.ShowListener showListener = new UnityVideo.ShowListener();
        showListener.onUnityAdsShowClick("rewarded");
        showListener.onUnityAdsShowComplete("rewarded", UnityAds.UnityAdsShowCompletionState.SKIPPED);
        new InitializationListener().onInitializationFailed(UnityAds.UnityAdsInitializationError.AD_BLOCKER_DETECTED, "blocked");

        assertEquals(List.of("nativeAdShowClick(rewarded)", "nativeAdShowCompleted(rewarded, 0)",
                "nativeOnInitializationFailed(3, blocked)"), CppSide.calls);
    }
}
