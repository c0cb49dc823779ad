/*
 * Holds two interstitial counters behind getters and setters and keeps an Activity reference until
 * destroy is called. The ad entry points, both instance and static, have empty bodies, so calling
 * them has no effect. The two string constants spell the names of the counter fields.
 */
package com.braverex.name;

import android.app.Activity;
import android.content.Intent;

public class DefaultAdsController {
    public  static final String COUNT_INTERSITIAL_CALL = "mCountIntersitialCall";
    public  static final String COUNT_INTERSITIAL_SHOW = "mCountIntersitialShow";

    private Activity mActivity;
    /**
     * Both counters start at zero and change only through the setters. Nothing in this class
     * increments them.
     */
    private int mCountIntersitialCall = 0;
    private int mCountIntersitialShow = 0;
    private Intent mIntent;


    public DefaultAdsController(Activity activity) {
        mActivity = activity;
    }

    public int getmCountIntersitialCall() {
        return mCountIntersitialCall;
    }

    public int getmCountIntersitialShow() {
        return mCountIntersitialShow;
    }

    public void setmCountIntersitialCall(int mCountIntersitialCall) {
        this.mCountIntersitialCall = mCountIntersitialCall;
    }

    public void setmCountIntersitialShow(int mCountIntersitialShow) {
        this.mCountIntersitialShow = mCountIntersitialShow;
    }

    public void initAppodealAds() {
    }

    public void showAppodealBanner() {
    }

    public void showAppodealIntersitial(boolean isAdsDisabled, final Intent intent) {
    }


    /**
     * Only the activity reference is dropped. The counters keep their values, so the getters still
     * work after destroy.
     */
    public void destroy() {

        if (mActivity != null){
            mActivity = null;
        }
    }

    public static void showAppodealBanner(Activity activity) {
    }

    public static void appodealResume(Activity activity) {
    }
}
