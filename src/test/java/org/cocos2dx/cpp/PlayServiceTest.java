/*
 * Drives PlayService's private native entry points and reads the activities it starts for a
 * result. While signed out, a score or leaderboard call starts sign-in and does nothing else. A
 * result with data signs in, after which scores are submitted and the leaderboard shows the best
 * one. A cancelled result with no data signs out again.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class PlayServiceTest {
    /** The C++ side's JNI calls reach these private methods. */
    private static void callFromCpp(String name, Object... args) throws Exception {
        // Each declared method with that name is invoked statically, with a null receiver, using
        // the given arguments.
        for (Method method : PlayService.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(null, args);
            }
        }
    }

    @Test
    public void signInThenSubmitScoresAndShowTheLeaderboard() throws Exception {
        ShadowActivity activity = shadowOf(Robolectric.buildActivity(AppActivity.class).setup().get());
        // The sign-in flag is static and may still be set by an earlier test, so it is cleared
        // first.
        PlayService.m_isSignned = false;

        // Signed out, the submit starts sign-in only. The 999 is not submitted, so it never
        // appears in the leaderboard.
        callFromCpp("submitScore", 999, "best");
        IntentForResult signIn = activity.getNextStartedActivityForResult();
        assertEquals(PlayService.RC_SIGN_IN, signIn.requestCode);
        assertNull(activity.getNextStartedActivityForResult());

        // The GoogleSignIn used here signs in when the result carries data; a null Intent would
        // count as cancelled.
        activity.receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        callFromCpp("submitScore", 250, "best");
        callFromCpp("submitScore", 100, "best");
        callFromCpp("showLeaderboard", "best");
        IntentForResult leaderboard = activity.getNextStartedActivityForResult();
        assertEquals(PlayService.RC_LEADERBOARD_UI, leaderboard.requestCode);
        assertEquals("best", leaderboard.intent.getStringExtra("leaderboardId"));
        // The LeaderboardsClient used here keeps the best score per leaderboard: 250 beats 100,
        // and the earlier 999 was never sent.
        assertEquals(250, leaderboard.intent.getLongExtra("score", 0));

        // A null data Intent makes sign-in fail, which clears the flag, so the next leaderboard
        // request starts sign-in again.
        activity.receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertFalse(PlayService.m_isSignned);
        callFromCpp("showLeaderboard", "best");
        assertEquals(PlayService.RC_SIGN_IN, activity.getNextStartedActivityForResult().requestCode);
    }
}
