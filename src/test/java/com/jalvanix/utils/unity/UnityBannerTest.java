/*
 * Checks UnityBanner's popup: its placement and gravity, the callbacks it sends, hiding and
 * destroying it, and calls made from a non-UI thread. The tests call init, show and load in that
 * order. A show asked for before the load completes still displays the banner once the main looper
 * runs. Ids that were never passed to init are ignored without any callback.
 */
package com.jalvanix.utils.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.CppSide;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityBannerTest {
    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // A numeric game id, so the SDK is initialised and banners can load.
        UnityAdsImp.initialize("1234567");
        CppSide.calls.clear();
    }

    /**
     * show comes before load here. The banner still appears after idle because the pending show is
     * honoured once loading finishes.
     */
    private static PopupWindow showBanner() {
        UnityBanner.init("banner");
        UnityBanner.show("banner");
        UnityBanner.load("banner");
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the most recent popup created in the application, which is the one made by this
        // show.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Runs a call as the C++ side does, off the UI thread, then lets the UI thread catch up. */
    private static void onNativeThread(Runnable call) throws InterruptedException {
        // A one-slot array, because the lambda cannot assign a local variable but can store into
        // an array element.
        Throwable[] thrown = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        thread.start();
        thread.join();
        // An exception thrown on the other thread fails the test here instead of being lost with
        // that thread.
        assertEquals(null, thrown[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int gravity(PopupWindow popup) {
        // The gravity lives on the WindowManager layout params of the popup's root view, not on
        // the content view itself.
        return ((WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).gravity;
    }

    @Test
    public void bannerShowsWhereAskedReportsItsBoxAndClicksAndIsDestroyed() throws InterruptedException {
        PopupWindow popup = showBanner();
        assertTrue(popup.isShowing());
        // With no setPosition call, the banner sits at the top centre.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(popup));
        assertEquals("nativeBannerLoaded(banner)", CppSide.calls.get(0));
        // The box is [x, y, width, height]: x and y depend on the screen size, while the size is
        // fixed at 320 by 50.
        assertTrue(CppSide.calls.get(1).matches("nativeBannerBoundingBox\\(banner, \\[\\d+, \\d+, 320, 50]\\)"));

        onNativeThread(() -> UnityBanner.setPosition("banner", UnityBanner.POSITION_CENTER_BOTTOM));
        assertTrue(popup.isShowing());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(popup));
        // Once the banner is hidden, a later setPosition moves it but does not show it again.
        UnityBanner.hide("banner");
        UnityBanner.setPosition("banner", UnityBanner.POSITION_CENTER_TOP);
        assertFalse(popup.isShowing());

        CppSide.calls.clear();
        // A click on the hidden banner's view still reports a click followed by leaving the
        // application.
        popup.getContentView().performClick();
        assertEquals(List.of("nativeBannerViewDidClick(banner)", "nativeBannerViewDidLeaveApplication(banner)"), CppSide.calls);

        UnityBanner.destroy("banner");
        // After destroy, the same id builds a new popup instead of reusing the old one.
        PopupWindow newPopup = showBanner();
        assertNotSame(popup, newPopup);
        assertTrue(newPopup.isShowing());
        onNativeThread(() -> UnityBanner.destroy("banner"));
        assertFalse(newPopup.isShowing());
    }

    @Test
    public void loadBeforeTheAdsSdkStartsFailsAndUnknownIdsAreIgnored() {
        // An empty game id leaves the SDK uninitialised, so the load for "early" reports error
        // code 1.
        UnityAdsImp.initialize("");
        CppSide.calls.clear();
        UnityBanner.init("early");
        UnityBanner.load("early");
        // "never" was not passed to init, so none of these calls sends a callback. Destroying
        // "early" sends none either.
        UnityBanner.load("never");
        UnityBanner.show("never");
        UnityBanner.hide("never");
        UnityBanner.destroy("never");
        UnityBanner.destroy("early");

        assertEquals(List.of("nativeBannerViewDidError(early, 1)"), CppSide.calls);
    }
}
