package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's AdListener: the ad service can't be had here (see README).
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
