// The start under Robolectric, standing in for Android and the game engine: launches AppActivity,
// gives its window focus and prints each native call that the C++ side stand-in received.
// Run it with: mvn -q test -Dtest=Start
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        CppSide.calls.clear();
        Robolectric.buildActivity(AppActivity.class).setup().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        CppSide.calls.forEach(System.out::println);
    }
}
