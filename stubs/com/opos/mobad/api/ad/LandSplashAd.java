/*
 * Requests no ad: slot "0" fails, other slots show then dismiss after 3000 ms.
 */
package com.opos.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.opos.mobad.api.listener.ISplashAdListener;
import com.opos.mobad.api.params.SplashAdParams;

/**
 * Stand-in for the ad SDK's landscape splash ad. No ad network: a placeholder ad shows for 3 s.
 */
public class LandSplashAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public LandSplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        if (posId == null || posId.isEmpty()) {
            throw new IllegalArgumentException("empty posId");
        }
        if (posId.equals("0")) {
            mHandler.post(() -> listener.onAdFailed(-1, "no ad slot"));
            return;
        }
        mHandler.post(listener::onAdShow);
        mHandler.postDelayed(listener::onAdDismissed, 3000);
    }

    public void destroyAd() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
