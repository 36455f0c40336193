// Stand-in for Google's User Messaging Platform (not served here): no consent servers; the consent
// status is kept per app in the shared-preferences file "ump".
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ConsentInformation {
    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private final Context context;
    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("ump", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        // Debug geography 2 puts the device outside the EEA, where no consent is asked for.
        boolean outsideEea = parameters.consentDebugSettings != null && parameters.consentDebugSettings.debugGeography == 2;
        int status = outsideEea ? ConsentStatus.NOT_REQUIRED
                : preferences.getBoolean("consentGiven", false) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
        preferences.edit().putInt("status", status).putBoolean("formAvailable", !outsideEea).commit();
        // Called before this method returns, on the caller's thread; the real request calls back
        // later on the main thread.
        successListener.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return preferences.getInt("status", ConsentStatus.UNKNOWN);
    }

    public boolean isConsentFormAvailable() {
        return preferences.getBoolean("formAvailable", false);
    }

    /** Consent to every purpose, written in the IAB TCF v2 keys as a consent platform does. */
    void giveConsent() {
        preferences.edit().putBoolean("consentGiven", true).putInt("status", ConsentStatus.OBTAINED).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("IABTCF_PurposeConsents", "11111111111")
                .putString("IABTCF_PurposeLegitimateInterests", "01111111111")
                .commit();
    }

    public void reset() {
        preferences.edit().clear().commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("IABTCF_PurposeConsents").remove("IABTCF_PurposeLegitimateInterests").commit();
    }
}
