/*
 * Decides whether banner and native ad views are shown, using SettingsStore.hasAnyFlag() and the
 * testMode field: when a flag is set the views are hidden, otherwise an ad request is sent. The
 * constructor initializes the Mobile Ads SDK before any load call can run. loadNativeAd then hands
 * the loaded ad to the TemplateView from an AdLoader callback.
 */
package com.zaltavex.haddadpro.g;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zaltavex.haddadpro.SettingsStore;

public class AdController {
    private Context context;
    private boolean testMode=false;
    private boolean adsAllowed=true;
    public SettingsStore premiumChecker;

    public AdController(Context context)
    {
        this.context=context;
        premiumChecker=new SettingsStore(context);
        MobileAds.initialize(context);
    }

    /**
     * True only when testMode is on and adsAllowed is off; with the field values (false, true) it
     * is always false, so native ads then depend on the flag check alone.
     */
    private boolean isTestOnly()
    {
        return testMode&&!adsAllowed;
    }

    public void loadBanner(AdView adView)
    {
       // Here testMode hides the banner instead of loading a test ad, unlike the native path.
       if(premiumChecker.hasAnyFlag()||testMode)
       {
           adView.setVisibility(View.GONE);
       }else
       {
           adView.loadAd(new AdRequest.Builder().build());
       }
    }

    public void loadNativeAd(TemplateView templateView)
    {
        if(templateView==null) {return;}
        if(isTestOnly()||!premiumChecker.hasAnyFlag())
        {
            templateView.setVisibility(View.VISIBLE);
            String adsUnitId;
            // The unit id follows testMode alone, not isTestOnly().
            adsUnitId= testMode?
                    "ca-app-pub-3940256099942544/2247696110":"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            AdLoader.Builder builder=new AdLoader.Builder(context, adsUnitId)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                            // Runs when the ad arrives, after loadNativeAd has returned; the white
                            // background style is set before the ad is bound to the view.
                            ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
                            NativeTemplateStyle styles = new
                                    NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                            templateView.setStyles(styles);
                            templateView.setNativeAd(nativeAd);
                        }
                    });
            AdLoader adLoader= builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        else
        {
            // Destroying first releases any ad already bound before the view is hidden.
            templateView.destroyNativeAd();
            templateView.setVisibility(View.GONE);
        }
    }

}
