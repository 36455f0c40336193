// Stand-in for Google's User Messaging Platform (not served here): hands out the app's consent
// information and its form when one is available.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        ConsentInformation information = getConsentInformation(context);
        // Answers at once here; the real SDK loads the form asynchronously.
        if (information.isConsentFormAvailable()) {
            successListener.onConsentFormLoadSuccess(new ConsentForm(information));
        } else {
            failureListener.onConsentFormLoadFailure(new FormError(3, "No consent form is available"));
        }
    }
}
