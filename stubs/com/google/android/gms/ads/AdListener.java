// Stand-in for the Google Mobile Ads listener (com.google.android.gms.ads.AdListener).
// Every callback is empty; callers override the ones they need.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
