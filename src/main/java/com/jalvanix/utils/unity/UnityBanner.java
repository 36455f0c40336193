/*
 * Manages Unity Ads banners keyed by placement id, each held in its own popup window centred at
 * the top or bottom of the screen. It reports load, click, error, leaving the app and on-screen
 * bounds to native code. Native code calls init, then load; the SDK listener calls onLoaded, which
 * wraps the banner in a popup and applies the current visibility. show, hide, setPosition and
 * destroy record class-wide defaults and forward to the helper, whose window work runs on the UI
 * thread.
 */
package com.jalvanix.utils.unity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.jalvanix.utils.Utils;
import com.unity3d.services.banners.BannerErrorCode;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.HashMap;
import java.util.Map;

public class UnityBanner {
    public final static int POSITION_CENTER_TOP = 0;
    public final static int POSITION_CENTER_BOTTOM = 1;
    public final static int POSITION_UNDEFINED = -1;

    /**
     * One helper per placement id; init adds at most one and destroy removes it.
     */
    private static HashMap<String, BannerViewHelper> helpers = new HashMap<String, BannerViewHelper>();
    /**
     * Class-wide defaults: the last visibility and position asked for any placement, copied into
     * new helpers (visibility) or used when a helper has no position of its own.
     */
    private static boolean isVisible = false;
    private static int position = POSITION_UNDEFINED;

    public static class BannerViewHelper {

        /**
         * Read by the runnable onPresentationChanged posts, so the state when it runs, not when it
         * was posted, decides between show and hide.
         */
        boolean isVisible = false;
        int position = POSITION_UNDEFINED;
        String adId;
        Activity activity;
        View rootView;
        BannerView bannerView;
        /**
         * Created on the first successful load and dropped by destroy; while null, show, hide and
         * setPosition only record state.
         */
        PopupWindow popupWindow;

        public BannerViewHelper(String adId, Activity activity, View rootView, boolean isVisible) {

            this.adId = adId;
            this.activity = activity;
            this.rootView = rootView;
            this.isVisible = isVisible;

            // Every banner requests the 320 by 50 size.
            bannerView = new BannerView(activity, adId, new UnityBannerSize(320, 50));
            bannerView.setListener(new Listener(this));
        }

        /**
         * Only starts the request; the window appears after onLoaded, and only if the helper is
         * visible then.
         */
        public void load() {
            bannerView.load();
        }

        synchronized public void show() {
            isVisible = true;
            onPresentationChanged();
        }

        synchronized public void hide() {
            isVisible = false;
            onPresentationChanged();
        }

        /**
         * Each change posts a runnable that reads isVisible when it runs, so a quick show then
         * hide ends hidden even if both run.
         */
        private void onPresentationChanged() {
            Utils.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isVisible) {
                        doShow();
                    } else {
                        doHide();
                    }
                }

            });
        }

        /**
         * Takes the helper's own position, else the class default, else top; e.g. a helper with no
         * position opens at the bottom after setPosition chose bottom for another placement, and
         * from then on keeps bottom as its own.
         */
        synchronized private void doShow() {
            if (position == POSITION_UNDEFINED) {
                if (UnityBanner.position == POSITION_UNDEFINED) {
                    setPosition(POSITION_CENTER_TOP);
                } else {
                    setPosition(UnityBanner.position);
                }
            } else {
                setPosition(position);
            }
        }

        /**
         * Only dismisses; the popup and banner are kept for the next show.
         */
        synchronized private void doHide() {
            if (popupWindow != null)
                popupWindow.dismiss();
        }

        public void setPosition(int position) {
            this.position = position;
            // Before load, or while hidden, the position is only stored and applied at the next show.
            if (popupWindow == null || !isVisible)    return;
            // Any value other than bottom, including undefined, places the banner at the top.
            int gravity = position == POSITION_CENTER_BOTTOM ? Gravity.BOTTOM : Gravity.TOP;
            gravity |= Gravity.CENTER_HORIZONTAL;
            // showAtLocation ignores a window that already shows, so it is dismissed first to move.
            popupWindow.dismiss();
            // Anchored to the top of rootView's view hierarchy, so gravity is measured against the
            // whole window.
            popupWindow.showAtLocation(Utils.rootView.getRootView(), gravity, 0, 0);
            // Bounds are sent after every placement, so native code learns each new position when
            // the banner is shown or moved.
            calculateBoundingBox();
        }

        /**
         * The banner is destroyed before its window is dismissed and released.
         */
        public void destroy() {
            if (bannerView != null) {
                bannerView.destroy();
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }

        private void calculateBoundingBox() {
            // Posted so the location is read after the popup has been placed; the box is left,
            // top, width and height in pixels, e.g. a 960 by 150 pixel banner centred on a 1080
            // pixel wide screen gives left 60, width 960, height 150.
            bannerView.post(new Runnable() {

                @Override
                public void run() {
                    // A hide that ran in between may have dismissed the window, and then nothing
                    // is sent.
                    if (popupWindow.isShowing()) {
                        int[] location = new int[2];
                        popupWindow.getContentView().getLocationOnScreen(location);
                        int[] boundingBox = new int[] {
                                location[0],
                                location[1],
                                bannerView.getWidth(),
                                bannerView.getHeight()
                        };
                        nativeBannerBoundingBox(bannerView.getPlacementId(), boundingBox);
                    }
                }
            });
        }

        /**
         * Tells native code first, then builds the window once and reapplies the current
         * visibility, so a show asked for before the load takes effect now.
         */
        public void onLoaded() {
            nativeBannerLoaded(bannerView.getPlacementId());

            // Banner view
            if (popupWindow == null) {
                popupWindow = new PopupWindow(bannerView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }

            onPresentationChanged();
        }

        public void onClick() {
            nativeBannerViewDidClick(bannerView.getPlacementId());
        }

        public void onFailedToLoad(BannerErrorInfo errorInfo) {
            // An error code absent from the table, or null, is sent as 0, the same as UNKNOWN.
            Map<BannerErrorCode, Integer> map = new HashMap<>();
            // Unknown error occurred.
            map.put(BannerErrorCode.UNKNOWN, 0);
            // Unity Ads native failure during operation such as loading asset to screen.
            map.put(BannerErrorCode.NATIVE_ERROR, 1);
            //An unexpected WebView error occured.
            map.put(BannerErrorCode.WEBVIEW_ERROR, 2);
            // No ad to show in responce from Unity Ads servers during load.
            map.put(BannerErrorCode.NO_FILL, 3);

            int errCode = 0;
            if (map.containsKey(errorInfo.errorCode)) {
                errCode = map.get(errorInfo.errorCode);
            }

            nativeBannerViewDidError(bannerView.getPlacementId(), errCode);
        }

        public void onLeftApplication() {
            nativeBannerViewDidLeaveApplication(bannerView.getPlacementId());
        }
    }

    /**
     * Forwards each SDK banner event to the helper it was built for; the BannerView argument is
     * not used.
     */
    public static class Listener extends BannerView.Listener {

        private BannerViewHelper handler;

        public Listener(BannerViewHelper handler) {
            super();
            this.handler = handler;
        }

        @Override
        public void onBannerLoaded(BannerView bannerView) {
            handler.onLoaded();
        }

        @Override
        public void onBannerClick(BannerView bannerView) {
            handler.onClick();
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
            handler.onFailedToLoad(errorInfo);
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
            handler.onLeftApplication();
        }
    }

//	C++ -> Java

    public static void init(String adId) {
        // A repeated init for the same id keeps the existing helper and its banner.
        BannerViewHelper helper = helpers.get(adId);
        if (helper == null) {
            // The new helper starts with the visibility last set through show, hide or destroy for
            // any placement.
            helper = new BannerViewHelper(adId, Utils.activity, Utils.rootView, isVisible);
            helpers.put(adId, helper);
        }
    }

    /**
     * Does nothing for an id that was never initialized.
     */
    public static void load(String adId) {
        BannerViewHelper helper = helpers.get(adId);
        if (helper != null) {
            helper.load();
        }
    }

    public static void show(String adId) {
        // The class-wide flag changes even when no helper exists for this id.
        isVisible = true;
        BannerViewHelper helper = helpers.get(adId);
        if (helper != null) {
            helper.show();
        }
    }

    public static void hide(String adId) {
        isVisible = false;
        BannerViewHelper helper = helpers.get(adId);
        if (helper != null) {
            helper.hide();
        }
    }

    public static void setPosition(String adId, final int position) {
        // Stored as the class default before the lookup, so it also applies to helpers that have
        // no position of their own when they are next shown.
        UnityBanner.position = position;
        final BannerViewHelper helper = helpers.get(adId);
        if (helper != null) {
            // The window is moved on the UI thread, after any show or hide posted before.
            Utils.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    helper.setPosition(position);
                }
            });
        }
    }

    public static void destroy(String adId) {
        // Also resets the class-wide visibility, so helpers created afterwards start hidden.
        isVisible = false;
        // Removed from the map at once, so load, show and setPosition for this id do nothing from
        // here on, and a new init builds a fresh banner.
        final BannerViewHelper helper = helpers.remove(adId);
        if (helper != null) {
            // Torn down on the UI thread, after any show or hide posted before.
            Utils.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    helper.destroy();
                }
            });
        }
    }

//	Java -> C++

    public native static void nativeBannerBoundingBox(String adId, int[] boundingBox);

    public native static void nativeBannerLoaded(String adId);

    public native static void nativeBannerViewDidClick(String adId);

    public native static void nativeBannerViewDidError(String adId, int errCode);

    public native static void nativeBannerViewDidLeaveApplication(String adId);
}
