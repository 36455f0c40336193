/*
 * Checks UnityAdsImp against the Unity Ads SDK as run here. An empty game id reports failure code
 * 2, and a later numeric id still completes. An interstitial show through UnityAdsImp uses up a
 * loaded placement without reporting anything. The consent flag is written as a string into the
 * SDK's MetaData preferences.
 */
package com.jalvanix.utils.unity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.unity3d.ads.metadata.MetaData;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.CppSide;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsImpTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        CppSide.calls.clear();
    }

    @Test
    public void initializeReportsAnInvalidGameIdThenCompletion() {
        // The failed empty id does not block the numeric id on the next line from completing
        // initialisation.
        UnityAdsImp.initialize("");
        UnityAdsImp.initialize("1234567");

        assertEquals(List.of("nativeOnInitializationFailed(2, Game id must be numeric: )", "nativeOnInitializationComplete()"),
                CppSide.calls);
    }

    @Test
    public void interstitialShowUsesUpTheLoadedPlacementWithoutCallbacks() {
        UnityAdsImp.initialize("1234567");
        UnityVideo.load("interstitial");
        // Clears the init and load callbacks so that only the calls made by the shows below are
        // compared.
        CppSide.calls.clear();

        // This show sends nothing to the C++ side, but it uses up the load: the video show after
        // it fails with code 1, not ready.
        UnityAdsImp.show("interstitial");
        assertEquals(List.of(), CppSide.calls);
        UnityVideo.show("interstitial");
        assertEquals(List.of("nativeAdShowFailed(interstitial, 1, Placement interstitial is not ready)"), CppSide.calls);
    }

    @Test
    public void consentIsCommittedToTheAdsSdk() {
        UnityAdsImp.setConsentEnabled(true);
        // The value is the string "true", not a boolean, and the null default makes a missing key
        // fail the check.
        assertEquals("true", activity.getSharedPreferences(MetaData.PREFERENCES, Context.MODE_PRIVATE).getString("gdpr.consent", null));
        UnityAdsImp.setConsentEnabled(false);
        assertEquals("false", activity.getSharedPreferences(MetaData.PREFERENCES, Context.MODE_PRIVATE).getString("gdpr.consent", null));
    }
}
