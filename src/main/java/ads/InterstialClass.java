/*
 * Loads AdMob interstitial ads and keeps the most recent one for callers to show. Each adsDisplay
 * call builds a request, creates a new InterstitialAd for the given context, starts a load and
 * attaches a listener that reloads with the same request. showAdd only forwards to adsDisplay, so
 * it loads an ad rather than showing one. Callers reach the current ad through getAd.
 */
package ads;

import android.content.Context;

import com.example.cyber.kidsNames.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstialClass {
    /**
     * Replaced by a new instance on each adsDisplay call, and null until the first call.
     */
    InterstitialAd mInterstitialAd;

    public void showAdd(Context context){
        adsDisplay(context);
    }

    public void adsDisplay(final Context context){

        // One device is marked as a test device so it gets test ads. The same request object is
        // reused by every reload in the listener below.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        mInterstitialAd = new InterstitialAd(context);
        // The ad unit id comes from a string resource and is set before loadAd is called on this
        // instance.
        mInterstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id));
        mInterstitialAd.loadAd(adRequest);
        // The callbacks below call loadAd again with the same request, so a new ad is requested
        // after the ad closes, fails, opens or leaves the app; a loaded ad is kept until shown.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(adRequest);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mInterstitialAd.loadAd(adRequest);

                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                mInterstitialAd.loadAd(adRequest);
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                mInterstitialAd.loadAd(adRequest);
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /**
     * Returns null if adsDisplay has not run yet. Otherwise it returns the instance from the
     * latest call, which may still be loading.
     */
    public InterstitialAd getAd(){
        return mInterstitialAd;
    }


}
