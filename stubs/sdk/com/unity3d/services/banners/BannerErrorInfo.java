// Stand-in for the Unity Ads SDK (not served here): why a banner failed to load.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final BannerErrorCode errorCode;

    public BannerErrorInfo(BannerErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
