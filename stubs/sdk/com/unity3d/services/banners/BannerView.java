// Stand-in for the Unity Ads SDK's banner (not served here): a plain view of the banner's size in
// dp that loads once the SDK stand-in is initialized and reports a tap as a click that leaves the
// app.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.ViewUtilities;

public class BannerView extends FrameLayout {
    private final String placementId;
    private Listener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        setMinimumWidth(Math.round(ViewUtilities.pxFromDp(activity, size.getWidth())));
        setMinimumHeight(Math.round(ViewUtilities.pxFromDp(activity, size.getHeight())));
        setBackgroundColor(0xFF3F51B5);
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onBannerClick(this);
                listener.onBannerLeftApplication(this);
            }
        });
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The real banner fetches an ad asynchronously; here the answer comes at once, and nothing
     * happens without a listener.
     */
    public void load() {
        if (listener == null) {
            return;
        }
        if (UnityAds.isInitialized()) {
            listener.onBannerLoaded(this);
        } else {
            listener.onBannerFailedToLoad(this, new BannerErrorInfo(BannerErrorCode.NATIVE_ERROR));
        }
    }

    public void destroy() {
        listener = null;
    }

    public static class Listener {
        public void onBannerLoaded(BannerView bannerView) {
        }

        public void onBannerClick(BannerView bannerView) {
        }

        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
        }

        public void onBannerLeftApplication(BannerView bannerView) {
        }
    }
}
