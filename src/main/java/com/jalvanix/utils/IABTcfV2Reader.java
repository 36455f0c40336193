/*
 * Reads the IAB TCF v2 purpose consent and legitimate-interest strings from the default shared
 * preferences of Utils.activity, giving an empty string when a key is absent.
 */
package com.jalvanix.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class IABTcfV2Reader {

    public static String getPurposeConsents()
    {
        return getStringForKey("IABTCF_PurposeConsents","");
    }
    public static String getPurposeLegitimateInterests()
    {
        return getStringForKey("IABTCF_PurposeLegitimateInterests","");
    }

    /**
     * Needs Utils.init to have set the activity first.
     */
    public static String getStringForKey(String key, String defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Utils.activity);
        return prefs.getString(key, defaultValue);
    }
}
