package com.opos.mobad.api.params;

/**
 * Stand-in for the ad SDK's splash ad parameters: it carries what its Builder is given.
 */
public class SplashAdParams {
    public long fetchTimeout;
    public String title;
    public String desc;

    public static class Builder {
        private final SplashAdParams mParams = new SplashAdParams();

        public Builder setFetchTimeout(long fetchTimeout) {
            mParams.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setTitle(String title) {
            mParams.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            mParams.desc = desc;
            return this;
        }

        public SplashAdParams build() {
            return mParams;
        }
    }
}
