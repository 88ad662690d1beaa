// Stand-in for Google Mobile Ads' UnifiedNativeAd (play-services-ads, not served here): the native ad type;
// the AdLoader stand-in never makes one.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
