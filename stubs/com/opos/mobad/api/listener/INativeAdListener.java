package com.opos.mobad.api.listener;

import com.opos.mobad.api.params.INativeAdData;

import java.util.List;

/**
 * Stand-in for the ad SDK's native ad callbacks.
 */
public interface INativeAdListener {
    void onAdSuccess(List<INativeAdData> list);

    void onAdFailed(int errCode, String errMsg);
}
