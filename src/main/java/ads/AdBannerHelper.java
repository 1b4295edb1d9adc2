/*
 * Puts a new AdMob view into a given container and starts its request. loadBanner and loadNativeAd
 * only choose the size and the unit id from SplashActivity.adConfig, so that config must be set
 * before either is called.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import women.workout.female.loseweight.Activities_Classes.SplashActivity;

/**
 * Fills a screen's ad slot with an AdMob banner, or the exit dialog's slot with a medium
 * rectangle, using the unit ids from SplashActivity.adConfig.
 */
public class AdBannerHelper {

    public static void loadBanner(Activity activity, ViewGroup container) {
        showAd(activity, container, AdSize.BANNER, SplashActivity.adConfig.getAdMobBanner());
    }

    public static void loadNativeAd(Activity activity, FrameLayout container) {
        showAd(activity, container, AdSize.MEDIUM_RECTANGLE, SplashActivity.adConfig.getAdMobNative());
    }

    /**
     * Each call builds a new AdView. Clearing the container first means a second call replaces the
     * earlier ad instead of stacking another one, and the view is attached before loadAd so it has
     * a place to show once the request is filled.
     */
    private static void showAd(Activity activity, ViewGroup container, AdSize adSize, String adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
