/*
 * Drives UserMessagingPlatformImp through the ConsentInformation and ConsentForm used in this
 * build and checks which native callbacks reach the C++ side. The full flow runs in a fixed order:
 * requesting an info update, then loading the form, then showing it. Two shows from a non-UI
 * thread must produce a single dismissal. A debug geography outside the EEA must give a
 * not-required status and no form. The EU check is driven by the default Locale.
 */
package com.jalvanix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.CppSide;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UserMessagingPlatformImpTest {
    /**
     * The activity, the recorded calls and the debug flag are all static state shared across
     * tests, so each test resets them first.
     */
    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        CppSide.calls.clear();
        UserMessagingPlatformImp.setDebug(false);
    }

    @Test
    public void consentIsAskedForGivenAndReset() throws InterruptedException {
        // The info update comes first. It reports status 2 (required) with a form available
        // because consent has not been given yet.
        UserMessagingPlatformImp.requestConsentInfoUpdate();
        UserMessagingPlatformImp.loadForm();
        // The C++ side asks twice from its own thread before the UI thread runs the first show.
        Thread cpp = new Thread(() -> {
            UserMessagingPlatformImp.showConsentForm();
            UserMessagingPlatformImp.showConsentForm();
        });
        cpp.start();
        cpp.join();
        // The show is posted to the UI thread, so the main looper must run before any callback
        // appears.
        shadowOf(Looper.getMainLooper()).idle();

        // Only one dismissal, with code 0 and an empty reason, is recorded even though show was
        // called twice.
        assertEquals(List.of("nativeOnConsentInfoUpdateSuccess(2, true)", "nativeOnConsentFormLoadSuccess()",
                "nativeOnConsentFormDismissed(0, )"), CppSide.calls);
        // 3 is the obtained status, because the form used here consents to every purpose when
        // shown.
        assertEquals(3, UserMessagingPlatformImp.getConsentStatus());
        assertNotEquals("", IABTcfV2Reader.getPurposeConsents());

        // After a reset, the status returns to 0, unknown.
        UserMessagingPlatformImp.reset();
        assertEquals(0, UserMessagingPlatformImp.getConsentStatus());
    }

    @Test
    public void debugGeographyOutsideTheEeaNeedsNoConsentAndHasNoForm() {
        // Debug geography 2 makes ConsentInformation treat the device as outside the EEA.
        UserMessagingPlatformImp.setDebug(true);
        UserMessagingPlatformImp.setGeography(2);
        // The ConsentDebugSettings used here ignores this id.
        UserMessagingPlatformImp.addTestDevice("333422B3F7088CEC57E7E9C24342C760");

        UserMessagingPlatformImp.requestConsentInfoUpdate();
        UserMessagingPlatformImp.loadForm();
        UserMessagingPlatformImp.showConsentForm();

        // Status 1 is not required, with no form; loading then fails with code 3, and the show
        // adds no call.
        assertEquals(List.of("nativeOnConsentInfoUpdateSuccess(1, false)", "nativeOnConsentFormLoadFailure(3)"),
                CppSide.calls);
    }

    @Test
    public void geographyIsEuForListedCountriesOnly() {
        // Locale.setDefault changes the default for the whole JVM, and it stays set after this
        // test.
        Locale.setDefault(Locale.FRANCE);
        assertTrue(UserMessagingPlatformImp.getGeographyIsEuOrUnknow());
        Locale.setDefault(Locale.UK);
        assertTrue(UserMessagingPlatformImp.getGeographyIsEuOrUnknow());
        // Greece is built from its language and country codes because Locale has no constant for
        // it.
        Locale.setDefault(new Locale("el", "GR"));
        assertTrue(UserMessagingPlatformImp.getGeographyIsEuOrUnknow());
        Locale.setDefault(Locale.JAPAN);
        assertFalse(UserMessagingPlatformImp.getGeographyIsEuOrUnknow());
        Locale.setDefault(Locale.US);
        assertFalse(UserMessagingPlatformImp.getGeographyIsEuOrUnknow());
    }
}
