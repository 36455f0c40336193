/*
 * Starts AppActivity and checks that Utils holds the same activity and root view that getContext
 * and the content frame give. It also checks that the screen size equals the maximum window
 * bounds. Gaining window focus twice, with a loss in between, must send nativeSetSafeArea exactly
 * once and with values that are not all zero.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.ViewGroup;

import com.jalvanix.utils.ScreenUtils;
import com.jalvanix.utils.Utils;
import com.seltevio.games.for2048.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startHandsTheActivityToTheBridgesAndReportsTheSafeAreaOnce() {
        CppSide.calls.clear();
        // isSafeAreaSet is static and may still be set by an earlier start, so it is cleared for
        // this test to see the first report.
        ScreenUtils.isSafeAreaSet = false;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();

        // The BuildConfig imported here is the application's own, not the com.jalvanix.utils one.
        assertEquals(BuildConfig.APPLICATION_ID, activity.getPackageName());
        assertSame(activity, AppActivity.getContext());
        assertSame(activity, Utils.activity);
        // The root view is the single FrameLayout that onCreate made the content view.
        assertSame(Utils.rootView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        Rect display = activity.getWindowManager().getMaximumWindowMetrics().getBounds();
        assertEquals(display.width(), ScreenUtils.getScreenWidth());
        assertEquals(display.height(), ScreenUtils.getScreenHeight());

        // Idling after the first focus gain lets the safe-area report run before focus is lost and
        // regained.
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        controller.windowFocusChanged(false);
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();

        // Only the first focus gain reports; the second one, after the flag is set, adds nothing.
        assertEquals(1, CppSide.calls.size());
        assertTrue(CppSide.calls.get(0).startsWith("nativeSetSafeArea("));
        assertNotEquals("nativeSetSafeArea(0, 0, 0, 0)", CppSide.calls.get(0));
    }
}
