/*
 * Checks that IABTcfV2Reader reads the IAB TCF keys from the activity's default shared
 * preferences. Before anything is written, the two purpose getters return an empty string and
 * getStringForKey returns the caller's default; values written afterwards are read back unchanged.
 */
package com.jalvanix.utils;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IABTcfV2ReaderTest {
    @Test
    public void readsWhatTheConsentPlatformWroteOrTheDefault() {
        // The activity is set up first, and its default shared preferences are the ones written
        // below.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals("", IABTcfV2Reader.getPurposeConsents());
        assertEquals("", IABTcfV2Reader.getPurposeLegitimateInterests());
        assertEquals("none", IABTcfV2Reader.getStringForKey("IABTCF_TCString", "none"));

        // commit writes synchronously, so the reads on the next lines already see the two strings.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("IABTCF_PurposeConsents", "1010")
                .putString("IABTCF_PurposeLegitimateInterests", "0110")
                .commit();
        assertEquals("1010", IABTcfV2Reader.getPurposeConsents());
        assertEquals("0110", IABTcfV2Reader.getPurposeLegitimateInterests());
    }
}
