// Stand-in for Google's User Messaging Platform (not served here): a consent form whose user
// consents to every purpose and closes it at once.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        information.giveConsent();
        listener.onConsentFormDismissed(null);
    }
}
