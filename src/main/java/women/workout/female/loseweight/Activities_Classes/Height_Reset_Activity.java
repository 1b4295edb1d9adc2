/*
 * Shows the user's stored height, converted to inches when the stored unit is not "cm", together
 * with a category label and description picked from fixed ranges. populateHeightInfo reads the
 * records from FitnessDatabase and runs both in onCreate and on every onResume, so returning from
 * Hight_Calculation_Activity shows the new value. Facebook and AdMob interstitials are prepared in
 * onCreate; SplashActivity.adConfig supplies the unit ids and decides which network's ad is shown
 * when the reset link is tapped. Each load, show and successful load is logged to Firebase
 * Analytics. The start button sets the static resetRequested flag and leaves through
 * onBackPressed.
 */
package women.workout.female.loseweight.Activities_Classes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import app.data.FitnessDatabase;
import model.HeightRecord;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class Height_Reset_Activity  extends AppCompatActivity {
    RelativeLayout startLayout, backLayout;
    TextView resetText, dayNoText, descriptionText,heightText, heightTypeText;
    int heightValue;
    String  unit,storedHeight;

    /**
     * Static, so its value outlives this activity; this class only ever sets it to true, in the
     * start button handler, and never clears it.
     */
    public static  boolean resetRequested = false;

    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private InterstitialAd fbInterstitial;
    private FirebaseAnalytics firebaseAnalytics;//for Firebase
    /**
     * Both networks are prepared and asked to load at once, so either ad may be ready when
     * showInterstitial picks one; firebaseAnalytics must already be set, because the request
     * methods log events.
     */
    private void initAds(){
        setupFbInterstitial();
        requestFbInterstitial();
        setupAdMobInterstitial(this);
        requestAdMobInterstitial();
    }
    /**
     * A closed ad immediately triggers a new load so the next show can succeed; a failed load is
     * not retried here.
     */
    private void setupAdMobInterstitial(Context context){
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitial.setAdUnitId(SplashActivity.adConfig.getAdMobInter());
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestAdMobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                Bundle bundle = new Bundle();
                bundle.putString("adid",SplashActivity.adConfig.getAdMobInter()+"");
                firebaseAnalytics.logEvent("AdMobInterLoaded",bundle);
            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    /**
     * A new Facebook ad object is only created when none exists or the current one has not loaded,
     * so an ad that is ready is kept.
     */
    private void setupFbInterstitial(){
        if (fbInterstitial  == null || !fbInterstitial.isAdLoaded()){
            fbInterstitial = new InterstitialAd(this,SplashActivity.adConfig.getFbInter());
            fbInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    requestFbInterstitial();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Bundle bundle = new Bundle();
                    bundle.putString("adid",SplashActivity.adConfig.getFbInter()+"");
                    firebaseAnalytics.logEvent("FbInterLoaded",bundle);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
    }

    /**
     * Loading is skipped when an ad is already loaded, which keeps the reload after a close from
     * replacing a ready ad.
     */
    private void requestAdMobInterstitial(){
        if (admobInterstitial != null && !admobInterstitial.isLoaded()){
            Bundle bundle = new Bundle();
            bundle.putString("adid",SplashActivity.adConfig.getAdMobInter()+"");
            firebaseAnalytics.logEvent("AdMobInterLoading",bundle);
            admobInterstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    private void requestFbInterstitial(){
        if (fbInterstitial != null  && !fbInterstitial.isAdLoaded()) {
            Bundle bundle = new Bundle();
            bundle.putString("adid",SplashActivity.adConfig.getFbInter()+"");
            firebaseAnalytics.logEvent("FBInterLoading",bundle);
            fbInterstitial.loadAd();
        }
    }
    private void showAdMobInterstitial(){
        if (admobInterstitial != null && admobInterstitial.isLoaded()){
            Bundle bundle = new Bundle();
            bundle.putString("adid",SplashActivity.adConfig.getAdMobInter()+"");
            firebaseAnalytics.logEvent("AdMobInterShow",bundle);
            admobInterstitial.show();
        }
    }
    /**
     * getIsfbEnable() == 1 selects Facebook and any other value selects AdMob; if the chosen ad
     * has not loaded, nothing is shown and no event is logged.
     */
    private void showInterstitial(){
        if (SplashActivity.adConfig.getIsfbEnable() == 1){
            showFbInterstitial();
        }else {
            showAdMobInterstitial();
        }
    }
    private void showFbInterstitial(){
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()){
            Bundle bundle = new Bundle();
            bundle.putString("adid",SplashActivity.adConfig.getFbInter()+"");
            firebaseAnalytics.logEvent("FBInterShow",bundle);
            fbInterstitial.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_height_reset);
        // Must come before initAds, because the load requests log events through this instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initAds();
        MyApplication.getInstance().trackScreenView("Height Reset Activity");
        startLayout   = findViewById(R.id.start_rel);
        backLayout    = findViewById(R.id.back_rel);
        resetText     = findViewById(R.id.reset_txt);
        dayNoText     = findViewById(R.id.day_no_txt);
        descriptionText      = findViewById(R.id.decsaription_txt);
        heightTypeText    = findViewById(R.id.height_type_txt);
        heightText    =   findViewById(R.id.height_txt);
        populateHeightInfo();
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The calculation screen is started before the interstitial is shown, so the ad
                // appears on top of it.
                Intent intent = new Intent(Height_Reset_Activity.this,Hight_Calculation_Activity.class);
                startActivity(intent);
                showInterstitial();
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is set before onBackPressed so it is already true when this screen
                // closes.
                resetRequested = true;
                onBackPressed();
            }
        });
    }

    // Shows the stored height and its category
    public void populateHeightInfo() {
        List<HeightRecord> list;
        // Each returned record overwrites the same two text views, so the last record in the list
        // is what stays on screen; a null list leaves the views unchanged.
        list = new FitnessDatabase(getApplicationContext()).getSettings();

        if (list != null) {
            for (HeightRecord record : list) {

                unit = record.getHeightUnit();
                storedHeight =  record.getHeight();
                // The stored height is parsed as an integer, so a non-numeric value throws
                // NumberFormatException here.
                heightValue =   Integer.valueOf(storedHeight);
                if (unit.equals("cm")) {
                    heightText.setText(getString(R.string.height_txt) + " : "+  storedHeight + " "+  getString(R.string.cm)  );
                } else {
                    // Multiplying by 0.393701 converts centimetres to inches and the int cast
                    // truncates, e.g. a stored 160 becomes 62.99 and shows as 62 in.
                    heightText.setText(getString(R.string.height_txt) + " : " + String.valueOf((int) (float) ((float) heightValue * 0.393701)) + " "+  getString(R.string.in));
                }
                // The category uses the stored value in whole steps: 1–142 short, 143–147 below
                // average, 148–157 normal, 158–162 above average, 163 and up extra long; 0 or less
                // sets no category text.
                int height_in_int = Integer.parseInt(storedHeight);
                if (height_in_int > 0 && height_in_int < 143){
                    heightTypeText.setText(getString(R.string.h_short));
                    descriptionText.setText(getString(R.string.h_short_detail));
                }
                else if (height_in_int > 142 && height_in_int < 148){
                    heightTypeText.setText(getString(R.string.h_below_average));
                    descriptionText.setText(getString(R.string.h_b_a_detail));
                }
                else if (height_in_int > 147 && height_in_int < 158){
                    heightTypeText.setText(getString(R.string.h_normal));
                    descriptionText.setText(getString(R.string.h_norma_detail));
                }
                else if (height_in_int > 157 && height_in_int < 163){
                    heightTypeText.setText(getString(R.string.h_above_average));
                    descriptionText.setText(getString(R.string.h_above_average_detail));
                }
                else if (height_in_int > 162){
                    heightTypeText.setText(getString(R.string.h_extra_long_height));
                    descriptionText.setText(getString(R.string.h_extra_long_height_detail));
                }

            }
        }

    }

    @Override
    public void onResume() {
        // The page name is set and the stored height shown again on every resume, including the
        // return from the calculation screen, before the framework's own onResume runs.
        MainActivity.pageName = "height_reset";
        populateHeightInfo();
        super.onResume();
    }

}
