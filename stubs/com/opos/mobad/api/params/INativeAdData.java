package com.opos.mobad.api.params;

/**
 * Stand-in for the ad SDK's native ad content.
 */
public interface INativeAdData {
    String getTitle();

    String getDesc();
}
