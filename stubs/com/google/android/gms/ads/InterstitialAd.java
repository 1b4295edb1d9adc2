// Stand-in for the Google Mobile Ads interstitial (com.google.android.gms.ads.InterstitialAd).
// No ad service is reached: every load ends with onAdFailedToLoad(ERROR_CODE_NO_FILL) posted on the
// main thread, so isLoaded stays false and show has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The real InterstitialAd throws IllegalStateException when no ad unit id is set, but this one
     * logs null and goes on.
     */
    public void loadAd(AdRequest adRequest) {
        Log.i("InterstitialAd", "no fill for " + adUnitId);
        final AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            });
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing is ever loaded, so there is nothing to show.
    }
}
