// Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads.AdView).
// An empty FrameLayout: every load ends with onAdFailedToLoad(ERROR_CODE_NO_FILL) posted on the main
// thread and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The real AdView throws IllegalStateException when the size or ad unit id is unset, but this
     * one only logs null for it and goes on.
     */
    public void loadAd(AdRequest adRequest) {
        Log.i("AdView", "no fill for " + adUnitId + " (" + adSize + ")");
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
}
