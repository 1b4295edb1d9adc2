/*
 * Shows a three-column grid of ten exercise entries, each an image and two strings, and prepares
 * interstitial ads from Facebook and AdMob. onCreate gets the FirebaseAnalytics instance before
 * loadAds, because the ad request methods and listeners log events through it. It then loads a
 * banner, sets up the grid and fills it. Each network's interstitial is created, requested, and
 * requested again after it is dismissed or closed. showInterstitial shows the AdMob one when the
 * config flag is 1 and the Facebook one otherwise, and only if that ad has loaded. Ad unit ids
 * come from SplashActivity.adConfig.
 */
package women.workout.female.loseweight.Activities_Classes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import adapter.StepAdapter;
import ads.AdBannerHelper;
import model.ExerciseItem2;

import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class Instructions_activity extends AppCompatActivity {

    RelativeLayout backLayout;
    RecyclerView exercisesRecycler;

    private com.facebook.ads.InterstitialAd fbInterstitial;
    private InterstitialAd adMobInterstitial;

    private FirebaseAnalytics analytics;
    /**
     * Backs the grid; loadItems rebuilds it from scratch.
     */
    ArrayList<ExerciseItem2>items=new ArrayList<>();
    /**
     * Creates and requests both networks' interstitials, so either one can be shown later
     * whichever network the config selects.
     */
    private void loadAds(){

        createFbInterstitial();
        requestFbInterstitial();

        createAdMobInterstitial(Instructions_activity.this);
        requestAdMobInterstitial();
    }

    /**
     * Closing a shown ad requests the next one, so a later show finds an ad ready. Each successful
     * load is logged with its ad unit id.
     */
    private void createAdMobInterstitial(Context context){
        adMobInterstitial = new InterstitialAd(context);
        adMobInterstitial.setAdUnitId(SplashActivity.adConfig.getAdMobInter());
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestAdMobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                Bundle bundle = new Bundle();
                bundle.putString("adid", ""+SplashActivity.adConfig.getAdMobInter());
                analytics.logEvent("AdMobInterLoaded", bundle);
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * An already loaded Facebook ad is kept instead of being replaced by a new, unloaded instance.
     */
    private void createFbInterstitial(){
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            return;
        }
        fbInterstitial = new com.facebook.ads.InterstitialAd(this, SplashActivity.adConfig.getFbInter());
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Bundle bundle = new Bundle();
                bundle.putString("adid", ""+SplashActivity.adConfig.getFbInter());
                analytics.logEvent("FbInterLoaded", bundle);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // Dismissal starts loading a new Facebook ad for the next show.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                requestFbInterstitial();
            }
        });
    }

    /**
     * Requests only when no ad is loaded, so a ready ad is not reloaded. A "loading" event is
     * logged before each request.
     */
    private void requestAdMobInterstitial(){
        if(adMobInterstitial != null && !adMobInterstitial.isLoaded()){
            Bundle bundle = new Bundle();
            bundle.putString("adid", ""+SplashActivity.adConfig.getAdMobInter());
            analytics.logEvent("AdMobInterLoading", bundle);
            adMobInterstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same guard as the AdMob request: skips when the instance is missing or already holds a
     * loaded ad.
     */
    private void requestFbInterstitial(){
        if(fbInterstitial != null && !fbInterstitial.isAdLoaded()) {
            Bundle bundle = new Bundle();
            bundle.putString("adid", ""+SplashActivity.adConfig.getFbInter());
            analytics.logEvent("FBInterLoading", bundle);
            fbInterstitial.loadAd();
        }
    }

    /**
     * Does nothing when the ad is missing or still loading. Otherwise it logs a show event and
     * displays the ad.
     */
    private void showAdMobInterstitial(){
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            Bundle bundle = new Bundle();
            bundle.putString("adid", ""+SplashActivity.adConfig.getAdMobInter());
            analytics.logEvent("AdMobInterShow", bundle);
            adMobInterstitial.show();
        }
    }

    private void showFbInterstitial(){
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            Bundle bundle = new Bundle();
            bundle.putString("adid", ""+SplashActivity.adConfig.getFbInter());
            analytics.logEvent("FBInterShow", bundle);
            fbInterstitial.show();
        }
    }


    /**
     * Clears the list first so repeated calls never duplicate entries. Each call then builds a new
     * StepAdapter over the ten items and sets it on the grid.
     */
    public void loadItems()
    {
        items.clear();
        items.add(new ExerciseItem2(R.drawable.spot_jumping,getString(R.string.w_d_1),getString(R.string.w_d_h_1)));
        items.add(new ExerciseItem2(R.drawable.frog_jumping,getString(R.string.w_d_2),getString(R.string.w_d_h_2)));
        items.add(new ExerciseItem2(R.drawable.rope_jumping,getString(R.string.w_d_3),getString(R.string.w_d_h_3)));
        items.add(new ExerciseItem2(R.drawable.hanging_exercise,getString(R.string.w_d_4),getString(R.string.w_d_h_4)));
        items.add(new ExerciseItem2(R.drawable.seated_toe_touch,getString(R.string.w_d_5),getString(R.string.w_d_h_5)));
        items.add(new ExerciseItem2(R.drawable.cobra_stretch,getString(R.string.w_d_6),getString(R.string.w_d_h_6)));
        items.add(new ExerciseItem2(R.drawable.cat_and_cow_stretch,getString(R.string.w_d_7),getString(R.string.w_d_h_7)));
        items.add(new ExerciseItem2(R.drawable.table_top,getString(R.string.w_d_8),getString(R.string.w_d_h_8)));
        items.add(new ExerciseItem2(R.drawable.triangle_pose,getString(R.string.w_d_9),getString(R.string.w_d_h_9)));
        items.add(new ExerciseItem2(R.drawable.downward_facing_dog_pose,getString(R.string.w_d_10),getString(R.string.w_d_h_10)));


        StepAdapter adapter=new StepAdapter(items,this);
        exercisesRecycler.setAdapter(adapter);


    }
    /**
     * A flag value of exactly 1 selects AdMob; any other value falls back to Facebook.
     */
    public void showInterstitial(){
        if (SplashActivity.adConfig.getIsAdmobEnable() == 1){
            showAdMobInterstitial();
        }else{
            showFbInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instructions_activity);

        // Must come before loadAds, since requestFbInterstitial and requestAdMobInterstitial call
        // analytics.logEvent right away.
        analytics = FirebaseAnalytics.getInstance(this);
        loadAds();
        AdBannerHelper.loadBanner(Instructions_activity.this,(FrameLayout) findViewById(R.id.adMobView));

        MyApplication.getInstance().trackScreenView("Instructions Step Activity");
        exercisesRecycler =(RecyclerView)findViewById(R.id.rv_days);
        // Three columns, so the ten items fill three full rows and one extra cell.
        exercisesRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        backLayout =(RelativeLayout)findViewById(R.id.back_rel);
        backLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   onBackPressed();
               }
        });
        // Runs after exercisesRecycler is found and its layout manager is set.
        loadItems();
    }
}
