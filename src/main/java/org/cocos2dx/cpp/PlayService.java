/*
 * Connects the game to Google Play Games leaderboards. init stores a sign-in client. Score
 * submission and leaderboard display use the leaderboards client only while the static sign-in
 * flag is set, and otherwise open the sign-in screen instead. The sign-in result comes back
 * through the activity, which must forward it to onActivityResult here so the flag is updated.
 * init must run before any sign-in is started, since signIn uses the client it stores.
 */
package org.cocos2dx.cpp;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class PlayService {

    private static GoogleSignInClient mGoogleSignInClient;
    /**
     * Set only by handleSignInResult and false at class load, so the first submit or leaderboard
     * request in a process opens sign-in.
     */
    public static boolean m_isSignned = false;

    public static String TAG = "hhg GooglePlayService";


    public static void init(){
        AppActivity app = (AppActivity) AppActivity.getContext();
        mGoogleSignInClient = GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    private static void signIn() {
        AppActivity app = (AppActivity) AppActivity.getContext();
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result arrives later in AppActivity under request code RC_SIGN_IN, which
        // onActivityResult matches.
        app.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private static void submitScore(int score,String leader_id) {
        if(m_isSignned){
            AppActivity app = (AppActivity) AppActivity.getContext();
            Games.getLeaderboardsClient(app,
                    GoogleSignIn.getLastSignedInAccount(app))
                    .submitScore(leader_id, score);
        }
        else{
            // The score passed in is not kept here; only sign-in is started.
            signIn();
        }
    }

    private static void showLeaderboard(final String leader_id) {
        if(m_isSignned){
            AppActivity app = (AppActivity) AppActivity.getContext();
            Games.getLeaderboardsClient(app,
                GoogleSignIn.getLastSignedInAccount(app))
                .getLeaderboardIntent(leader_id)
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        System.out.println(TAG + "showLeaderboard onSuccess");
                        AppActivity app = (AppActivity) AppActivity.getContext();
                        // Launched with RC_LEADERBOARD_UI, which onActivityResult does not handle.
                        app.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });
        }
        else{
            signIn();
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, final Intent data){
        // Any other request code, including RC_LEADERBOARD_UI, is ignored.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private static void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which clears the
            // flag.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            m_isSignned = true;
        } catch (ApiException e) {
            m_isSignned = false;
        }
    }

    public static final int RC_SIGN_IN = 9001;
    public static final int RC_LEADERBOARD_UI = 9004;
}
