package com.opos.mobad.api.listener;

/**
 * Stand-in for the ad SDK's splash ad callbacks; the SDK, an ad service, is not rebuilt here.
 */
public interface ISplashAdListener {
    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String errMsg);

    void onAdFailed(int errCode, String errMsg);
}
