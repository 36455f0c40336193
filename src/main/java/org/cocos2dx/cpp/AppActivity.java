/*
 * Makes an empty FrameLayout the whole content view, stores the activity in a static field, then
 * initialises Utils with the activity and that view, and then PlayService. Later, window-focus
 * changes go to Utils and activity results go to PlayService, each after the superclass call.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.jalvanix.utils.Utils;

/**
 * The activity Android starts; it hands the bridges their activity and root view and passes on
 * focus changes and activity results.
 */
public class AppActivity extends Activity {
    /**
     * Null until the first onCreate runs; each later onCreate, such as after the activity is
     * recreated, replaces it with the newer activity.
     */
    private static AppActivity instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the two init calls, so getContext already returns this activity while the
        // bridges start.
        instance = this;
        FrameLayout rootView = new FrameLayout(this);
        setContentView(rootView);
        Utils.init(this, rootView);
        PlayService.init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Utils.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlayService.onActivityResult(requestCode, resultCode, data);
    }
}
