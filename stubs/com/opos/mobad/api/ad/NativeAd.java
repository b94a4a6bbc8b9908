/*
 * Requests no ad: a null, empty or "0" slot fails; others get one placeholder ad naming the slot.
 */
package com.opos.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opos.mobad.api.listener.INativeAdListener;
import com.opos.mobad.api.params.INativeAdData;

import java.util.Collections;

/**
 * Stand-in for the ad SDK's native ad. No ad network: it loads a placeholder ad naming its slot.
 */
public class NativeAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPosId;
    private final INativeAdListener mListener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadAd() {
        if (mPosId == null || mPosId.isEmpty() || mPosId.equals("0")) {
            mHandler.post(() -> mListener.onAdFailed(-1, "no ad slot"));
            return;
        }
        INativeAdData data = new INativeAdData() {
            public String getTitle() {
                return "Ad " + mPosId;
            }

            public String getDesc() {
                return "Placeholder ad for slot " + mPosId;
            }
        };
        mHandler.post(() -> mListener.onAdSuccess(Collections.singletonList(data)));
    }

    public void destroyAd() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
