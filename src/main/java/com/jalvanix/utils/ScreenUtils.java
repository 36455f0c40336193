/*
 * Measures the display and the usable window area, and reports that area to native code. init must
 * run after Utils.activity is set; it fills the real display metrics that the width and height
 * getters read. calculateSafeArea shows two empty probe popups in opposite corners and reads their
 * positions on a later pass. It then sends the left, top, right and bottom edges to
 * nativeSetSafeArea, and sends them only once.
 */
package com.jalvanix.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.unity3d.services.core.misc.ViewUtilities;

public class ScreenUtils {
    public static DisplayMetrics displayMetrics;
    /**
     * Set once a nonzero area has been sent; after that calculateSafeArea returns at once. The
     * posted runnable tests it again because several calls can post probes before any of them
     * measures.
     */
    public static boolean isSafeAreaSet = false;

    public static void init() {
        displayMetrics = new DisplayMetrics();
        Utils.activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
    }

    public static synchronized void calculateSafeArea() {
        if (isSafeAreaSet) {
            return;
        }

        Activity activity = Utils.activity;
        View rootView = Utils.rootView;

        // Two probe windows pinned to opposite corners reveal the usable screen area
        PopupWindow[] popupWindows = new PopupWindow[] {
                new PopupWindow(new TextView(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                new PopupWindow(new TextView(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        };

        popupWindows[0].showAtLocation(rootView, Gravity.TOP | Gravity.LEFT, 0, 0);
        popupWindows[1].showAtLocation(rootView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

        // Posted to the view's queue so the positions are read on a later pass, after the popups
        // have been placed.
        rootView.post(() -> {
            if (isSafeAreaSet) {
                return;
            }

            int[] safeArea = new int[4];
            int[] location = new int[2];

            popupWindows[0].getContentView().getLocationOnScreen(location);
            safeArea[0] = location[0];
            safeArea[1] = location[1];

            popupWindows[1].getContentView().getLocationOnScreen(location);
            // The right and bottom edges add the size of the bottom-right probe to its top-left
            // corner, e.g. a probe at x 1040 with width 40 gives right 1080.
            safeArea[2] = location[0] + popupWindows[1].getContentView().getWidth();
            safeArea[3] = location[1] + popupWindows[1].getContentView().getHeight();

            // An all-zero result is not reported and leaves the flag unset, so the next call
            // measures again; the probes are dismissed in both cases.
            if (safeArea[0] != 0 || safeArea[1] != 0 || safeArea[2] != 0 || safeArea[3] != 0) {
                isSafeAreaSet = true;
                nativeSetSafeArea(safeArea[0], safeArea[1], safeArea[2], safeArea[3]);
            }

            popupWindows[0].dismiss();
            popupWindows[0] = null;
            popupWindows[1].dismiss();
            popupWindows[1] = null;
        });
    }

    public static int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    public static int convertDpToPixel(int dp) {
        return Math.round(ViewUtilities.pxFromDp(Utils.activity, dp));
    }

    public static int convertPixelToDp(int px) {
        return Math.round(ViewUtilities.dpFromPx(Utils.activity, px));
    }

    public native static void nativeSetSafeArea(int left, int top, int right, int bottom);
}
