package ads;

import android.app.Activity;
import android.view.View;

import com.example.cyber.kidsNames.helper.Controller;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The banner of a screen: loaded on resume for a user who has not purchased, shown once an ad has
 * arrived, paused and destroyed with the screen. A purchased user's banner stays hidden.
 */
public class GoogleAds {
    private final Activity activity;
    private final AdView adView;

    public GoogleAds(Activity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
        // Visibility changes only when an ad arrives, so a banner that is still loading or failed
        // keeps the layout's visibility (GONE in the tests).
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void startAdsCall() {
        // Checked on every resume, so a purchase made while this screen was away hides the banner
        // without loading it.
        if (((Controller) activity.getApplication()).isPurchase) {
            adView.setVisibility(View.GONE);
            return;
        }
        adView.loadAd(new AdRequest.Builder().build());
        adView.resume();
    }

    public void stopAdsCall() {
        adView.pause();
    }

    public void destroyAds() {
        adView.destroy();
    }
}
