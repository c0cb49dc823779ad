/*
 * Shows a bottom ad banner in an activity. It loads a Google Mobile Ads banner into the layout's
 * adView, and when that request fails it schedules a Unity banner through a Handler after a delay.
 * The Handler callback toggles the Unity banner. The inner listener sets bannerView when a Unity
 * banner loads and clears it when it unloads, and the toggle reads it to decide between loading
 * and destroying. Construct first, which registers the Unity listener and the Handler, then call
 * init, then forward the activity's resume, pause and destroy.
 */
package com.braverex.name;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;

class AdsBannerControler {

    private Activity mActivity;
    private AdView mAdView;
    /**
     * Null means no Unity banner is attached. Only the Unity listener writes it.
     */
    private View bannerView;
    private Handler unityLoadBannerHandler;


    /**
     * Only message 0 is acted on. Returning false lets the Handler's own handleMessage run as
     * well, and the Handler's default version does nothing.
     */
    Handler.Callback handlerCallbak = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                toggleBannerAd();
            }
            return false;
        }
    };

    /**
     * With a Unity banner already attached, a queued toggle destroys it rather than loading
     * another. Once the unload callback clears bannerView, the next toggle loads again.
     */
    public void toggleBannerAd() {
        if (bannerView == null) {
            UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
            UnityBanners.loadBanner(mActivity, "banner");
        } else {
            UnityBanners.destroy();
        }
    }

    AdsBannerControler(Activity activity) {
        mActivity = activity;
        mAdView = (AdView) activity.findViewById(R.id.adView);
        UnityBanners.setBannerListener(new UnityBannerListener());
        // The Handler binds to the Looper of the thread running the constructor, so delayed
        // toggles run on that thread.
        unityLoadBannerHandler = new Handler(handlerCallbak);
    }

    public void init(final boolean isAdsDisabled) {
        // When disabled, no request is made and no listener is attached, so the Unity fallback can
        // never be scheduled.
        if (isAdsDisabled) {
            mAdView.setVisibility(View.GONE);
            return;
        }

        final View adViewAssistant = mActivity.findViewById(R.id.adViewAssistant);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adViewAssistant.setVisibility(View.VISIBLE);
                mAdView.bringToFront();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(errorCode);
                // The flag is always false here, because init returns early when it is true.
                loadUnityBanners(isAdsDisabled);
            }
        });
    }

    public void loadUnityBanners(boolean isAdsDisabled) {
        if (!isAdsDisabled) {
            // Clearing first keeps at most one toggle pending. Failures at 0 s and 2 s give a
            // single toggle at 5 s.
            unityLoadBannerHandler.removeMessages(0);
            unityLoadBannerHandler.sendEmptyMessageDelayed(0, 3000L);
        }
    }

    public void onResume(boolean isAdsDisabled) {
        if (isAdsDisabled) {
            mAdView.setVisibility(View.GONE);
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
     * mActivity is cleared first so that later Unity callbacks, which check it for null, skip
     * their view work.
     */
    public void onDestroy(boolean isAdsDisabled) {

        if (mActivity != null){
            mActivity = null;
        }

        if (mAdView != null) {
            // Dropping the listener keeps a late load failure from scheduling another Unity load
            // after destroy.
            mAdView.setAdListener(null);
            mAdView.destroy();
        }
        UnityBanners.destroy();
    }


    private class UnityBannerListener implements IUnityBannerListener {
        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            Log.i("UnityAds", "onUnityBannerLoaded");
            try {
                // The root layout is looked up and cast to ViewGroup so the Unity view can be
                // added to it. Any exception is only printed, so bannerView may then be set while
                // the view is not shown.
                if (mActivity != null && mActivity.findViewById(R.id.rootRelativeLayout) != null) {
                    bannerView = view;
                    ((ViewGroup) mActivity.findViewById(R.id.rootRelativeLayout)).addView(view);
                    mActivity.findViewById(R.id.adViewAssistant).setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
            Log.i("UnityAds", "onUnityBannerUnloaded");
            bannerView = null;
            // Banner unloaded
        }

        @Override
        public void onUnityBannerShow(String placementId) {
            Log.i("UnityAds", "onUnityBannerShow");
        }

        @Override
        public void onUnityBannerClick(String placementId) {
            Log.i("UnityAds", "onUnityBannerClick");
            // Called when the banner is clicked.
        }

        @Override
        public void onUnityBannerHide(String placementId) {
            Log.i("UnityAds", "onUnityBannerHide");
            try {
                if (mActivity != null && mActivity.findViewById(R.id.adViewAssistant) != null) {
                    // Hides the strip that onAdLoaded or the Unity load made visible. The null
                    // checks cover the period after onDestroy.
                    mActivity.findViewById(R.id.adViewAssistant).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Banner hidden


        }

        @Override
        public void onUnityBannerError(String message) {
            Log.i("UnityAds", "onUnityBannerError: " + message);
            // Banner triggered an error: "message"
        }

    }
}
