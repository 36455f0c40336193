/*
 * Wraps Google's User Messaging Platform consent flow for native code. requestConsentInfoUpdate
 * fetches the consent status. Native code can then call loadForm, which keeps the loaded form in a
 * static field, and showConsentForm, which shows that form once and releases it. Results come back
 * through the native callbacks, with statuses turned into small integer codes by convertStatus.
 * The debug geography and test device ids set through setDebug, setGeography and addTestDevice
 * apply only to requests made after they are set.
 */
package com.jalvanix.utils;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.Locale;

public class UserMessagingPlatformImp {
    private static final String TAG = "consent";
    /**
     * Reassigned by requestConsentInfoUpdate, getConsentStatus and reset; the update success
     * callback reads whichever instance is stored here when it runs.
     */
    private static ConsentInformation consentInformation;
    /**
     * Set by a successful load and cleared after one show, so a non-null value means a loaded form
     * not yet shown.
     */
    private static ConsentForm consentForm;
    /**
     * Debug settings and test device ids, put into the request parameters while isDebug is set.
     */
    private static ArrayList<String> testDeviceIds = new ArrayList<String>();
    private static boolean isDebug = false;
    /**
     * Passed unchanged to ConsentDebugSettings.setDebugGeography, so it holds one of that
     * builder's geography values.
     */
    private static int debugGeography = 0;

    public static void requestConsentInfoUpdate() {
        ConsentRequestParameters params = null;
        // Every request is tagged as under the age of consent.
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(true);
        if (isDebug) {
            ConsentDebugSettings.Builder debugBuilder = new ConsentDebugSettings.Builder(Utils.activity).setDebugGeography(debugGeography);
            // Every id collected so far is added, so an id added after this request takes effect
            // only on the next one.
            for (String testDeviceId : testDeviceIds) {
                debugBuilder.addTestDeviceHashedId(testDeviceId);
            }
            builder.setConsentDebugSettings(debugBuilder.build());
        }
        params = builder.build();
        consentInformation = UserMessagingPlatform.getConsentInformation(Utils.activity);
        consentInformation.requestConsentInfoUpdate(Utils.activity, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                // The status is converted to this class's codes before native code sees it,
                // together with whether a form is available to load.
                nativeOnConsentInfoUpdateSuccess(convertStatus(consentInformation.getConsentStatus()), consentInformation.isConsentFormAvailable());
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(final FormError error) {
                // Only the numeric error code goes to native code; the message is dropped.
                nativeOnConsentInfoUpdateFailure(error.getErrorCode());
            }
        });
    }

    /**
     * Loading runs on the UI thread; the form is kept for showConsentForm, and native code hears
     * of success, or of failure with the error code.
     */
    public static void loadForm() {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                UserMessagingPlatform.loadConsentForm(Utils.activity, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm form) {
                        consentForm=form;
                        nativeOnConsentFormLoadSuccess();
                    }
                }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError error) {
                        nativeOnConsentFormLoadFailure(error.getErrorCode());
                    }
                });
            }
        };
        Utils.activity.runOnUiThread(run);
    }

    public static void showConsentForm() {
        // Without a loaded form the call does nothing and no native callback fires.
        if (consentForm != null) {
            Runnable run = new Runnable() {
                @Override
                public void run(){
                    // The form is shown once and then released, so loadForm must run again before
                    // the next show; a second show posted before the first ran finds it released.
                    if (consentForm == null)    return;
                    consentForm.show(Utils.activity, new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(FormError error) {
                            // A dismissal without an error reports code 0 and an empty reason.
                            int errCode = 0;
                            String errReason = "";
                            if (error != null) {
                                errCode = error.getErrorCode();
                                errReason = error.getMessage();
                            }
                            nativeOnConsentFormDismissed(errCode, errReason);
                        }
                    });
                    consentForm = null;
                }
            };
            Utils.activity.runOnUiThread(run);
        }
    }

    /**
     * Returns the stored status in the same codes as the update callback.
     */
    public static int getConsentStatus() {
        consentInformation = UserMessagingPlatform.getConsentInformation(Utils.activity);
        return convertStatus(consentInformation.getConsentStatus());
    }

    /**
     * Decides from the device locale's region, not from the consent result, e.g. a locale with
     * country "de" becomes "DE" and matches, while "US" does not.
     */
    public static boolean getGeographyIsEuOrUnknow() {
        String geographyIsEU_UK = "BE,GR,LT,PT,BG,ES,LU,RO,CZ,FR,HU,SI,DK,HR,MT,SK,DE,IT,NL,FI,EE,CY,AT,SE,IE,LV,PL,IS,GB";
        String countryCode = Locale.getDefault().getCountry().toUpperCase();
        // A substring test on the comma list of ISO country codes: an empty (unknown) country code
        // matches too.
        if (geographyIsEU_UK.contains(countryCode)) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Clears the consent state the library keeps on the device.
     */
    public static void reset() {
        consentInformation = UserMessagingPlatform.getConsentInformation(Utils.activity);
        consentInformation.reset();
    }

    public static void setDebug(boolean isDebug) {
        UserMessagingPlatformImp.isDebug = isDebug;
    }

    public static void setGeography(int location) {
        UserMessagingPlatformImp.debugGeography = location;
    }

    public static void addTestDevice(String deviceIdHashed) {
        testDeviceIds.add(deviceIdHashed);
    }

    /**
     * Maps the library's status constants to NOT_REQUIRED 1, REQUIRED 2 and OBTAINED 3; any other
     * value, such as UNKNOWN, becomes 0.
     */
    public static int convertStatus(int status) {
        int ret = 0;
        switch (status) {
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                ret = 1;
                break;
            case ConsentInformation.ConsentStatus.REQUIRED:
                ret = 2;
                break;
            case ConsentInformation.ConsentStatus.OBTAINED:
                ret = 3;
                break;
            default:
                ret = 0;
                break;
        }
        return ret;
    }

    public native static void nativeOnConsentInfoUpdateSuccess(int status, boolean bIsConsentFormAvailable);

    public native static void nativeOnConsentInfoUpdateFailure(int errCode);

    public native static void nativeOnConsentFormDismissed(int errCode, String errReason);

    public native static void nativeOnConsentFormLoadSuccess();

    public native static void nativeOnConsentFormLoadFailure(int errCode);
}
