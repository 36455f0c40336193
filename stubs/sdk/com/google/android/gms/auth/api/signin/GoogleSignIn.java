// Stand-in for Google sign-in (not served here): no Google account service; a sign-in result
// with data signs in, one without (cancelled) fails.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    private static GoogleSignInAccount lastSignedInAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return new Task<>(null, new ApiException("Sign-in was cancelled"));
        }
        // Any non-null intent signs in here, unlike Play services.
        lastSignedInAccount = new GoogleSignInAccount();
        return new Task<>(lastSignedInAccount, null);
    }
}
