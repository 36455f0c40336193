// Stand-in for Play Games (not served here): no Play Games servers; the best score per leaderboard
// is kept in memory and shown through the leaderboard screen's intent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    private static final Map<String, Long> bestScores = new HashMap<>();

    public void submitScore(String leaderboardId, long score) {
        bestScores.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboardId)
                .putExtra("score", bestScores.get(leaderboardId));
        return new Task<>(intent, null);
    }
}
