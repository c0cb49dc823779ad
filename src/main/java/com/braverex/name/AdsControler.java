/*
 * Loads a single Google Mobile Ads banner into the activity's adView and reveals adViewAssistant
 * once an ad loads, with no fallback if the request fails. The lifecycle methods forward resume,
 * pause and destroy to the AdView, and each one skips that work once its disable flag is true or
 * the view is missing. checkMobFoxInnerRegion matches the device locale's language against a fixed
 * list of codes. refreshInnerAd, switchBanner and onRequestPermissionsResult have empty bodies, so
 * calling them does nothing.
 */
package com.braverex.name;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

class AdsControler {
    public static final boolean IS_ADS_DISABLE = false;

    private AdView mAdView;
    private Activity mActivity;
    private final boolean DISABLE_MOBFOX_INNER = true;
    private Handler mHandler=new Handler();


    AdsControler(Activity activity) {

        mActivity = activity;
        mAdView = (AdView) activity.findViewById(R.id.adView);
    }

    /**
     * Passing false leaves the current visibility as it is. This method never makes the view
     * visible.
     */
    public void hideIfAdmobBannerDisable(boolean disable) {
        if (disable) {
            mAdView.setVisibility(View.GONE);
        }

    }

    public void refreshInnerAd() {
    }

    public void switchBanner() {
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
    }

    /**
     * Unlike AdsBannerControler.init, a true flag returns without hiding adView, so the view keeps
     * its layout visibility.
     */
    public void init(final boolean disable) {


        if (disable) {
            return;
        }

        // Looked up once and captured by the listener, which runs later on each successful load.
        final View adViewAssistant = mActivity.findViewById(R.id.adViewAssistant);
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adViewAssistant.setVisibility(View.VISIBLE);
                // Raises the banner above sibling views once an ad has loaded.
                mAdView.bringToFront();
            }
        });

    }

    public void onResume(boolean disable) {
        if (disable) {
            return;
        }

        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }

    }

    /**
     * Unlike AdsBannerControler, the listener stays attached when the AdView is destroyed.
     */
    public void onDestroy(boolean disable) {

        if (mActivity != null){
            mActivity = null;
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    /**
     * Call this before onDestroy, which nulls mActivity. Each check is a substring test on the
     * language code, so "en" matches English and "pt" matches nothing in the list. A longer code
     * that contains one of these two-letter strings also returns true.
     */
    public boolean checkMobFoxInnerRegion() {
        return (
                mActivity.getResources().getConfiguration().locale.getLanguage().contains("en")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("de")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("zh")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("cs")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("nl")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("fr")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("it")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("ja")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("ko")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("pl")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("es")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("ar")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("ac")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("da")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("hr")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("bg")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("ar")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("es")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("sv")
                        || mActivity.getResources().getConfiguration().locale.getLanguage().contains("tr")

        );
    }
}
