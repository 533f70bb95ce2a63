package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (an ad service is not rebuilt). It carries nothing, since
 * no ad is ever served.
 */
public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        /**
         * Drops the id; the SDK records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
