package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's AdRequest: the ad service can't be had here (see README).
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /**
         * The device id is dropped, whereas the ad SDK's builder records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
