/*
 * Hosts a screen with two tabs, instructions and workout plan, over a ViewPager with custom tab
 * labels. It also shows a banner and two interstitial ads, one from AdMob and one from Facebook.
 * onCreate sets up analytics and the ads first, then the pager and the tabs. The public static
 * currentScreen string chooses what back does: confirm quitting a rest, close a day's detail and
 * its timers, swap in the home fragment, or go back normally. Each interstitial is reloaded when
 * it closes, and each load, loaded ad and show is logged to Firebase Analytics with the ad unit
 * id.
 */
package women.workout.female.loseweight.Activities_Classes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.FregmentClasses.DayDetailFragment;
import women.workout.female.loseweight.FregmentClasses.DaysProgressFragment;
import women.workout.female.loseweight.FregmentClasses.ExerciseRestFragment;
import women.workout.female.loseweight.FregmentClasses.ExercisesFragment;
import women.workout.female.loseweight.FregmentClasses.Home_Fragment;
import women.workout.female.loseweight.R;

import ads.AdBannerHelper;

public class Workout_activity extends AppCompatActivity {

    /**
     * Starts as "tab", the value for plain back handling. The YES branch of the quit dialog sets
     * it back to this.
     */
    public static String currentScreen = "tab";
    TabLayout tabLayout;
    ViewPager viewPager;
    RelativeLayout backRel;
    TextView instructionsTab, workoutPlanTab;
    //For Ads
    private FirebaseAnalytics analytics;
    private InterstitialAd fbInterstitial;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Each ad object is built before it is asked to load, because the request methods do nothing
     * while the object is null.
     */
    private void initAds() {
        createFbInterstitial();
        requestFbInterstitial();

        createAdMobInterstitial(this);
        requestAdMobInterstitial();
    }

    private void createAdMobInterstitial(Context context) {
        // Each call replaces any earlier AdMob interstitial with a new one, using the unit id from
        // the shared config.
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        adMobInterstitial.setAdUnitId(SplashActivity.adConfig.getAdMobInter());
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Loading the next ad as soon as one closes keeps an ad ready for the next show
                // call.
                requestAdMobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                Bundle bundle = new Bundle();
                bundle.putString("adid", "" + SplashActivity.adConfig.getAdMobInter());
                // Each loaded ad logs its unit id under an event name for its network.
                analytics.logEvent("AdMobInterLoaded", bundle);
            }

        });

    }

    private void createFbInterstitial() {

        // An already loaded Facebook ad is kept instead of being replaced by an empty one.
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            return;
        }
        fbInterstitial = new InterstitialAd(this, SplashActivity.adConfig.getFbInter());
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
                bundle.putString("adid", "" + SplashActivity.adConfig.getFbInter());
                analytics.logEvent("FbInterLoaded", bundle);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


    }


    private void requestAdMobInterstitial() {
        if (adMobInterstitial != null) {
            // The request is skipped while an ad is already loaded, so a ready ad is not loaded
            // again.
            if (!adMobInterstitial.isLoaded()) {
                Bundle bundle = new Bundle();
                bundle.putString("adid", "" + SplashActivity.adConfig.getAdMobInter());
                analytics.logEvent("AdMobInterLoading", bundle);
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }
        }

    }

    private void requestFbInterstitial() {
        if (fbInterstitial != null) {
            // Same rule as the AdMob request: only an ad that is not yet loaded is requested.
            if (!fbInterstitial.isAdLoaded()) {
                Bundle bundle = new Bundle();
                bundle.putString("adid", "" + SplashActivity.adConfig.getFbInter());
                analytics.logEvent("FBInterLoading", bundle);
                fbInterstitial.loadAd();
            }
        }

    }

    private void setupTabs() {

        Typeface tfLight = Typeface.createFromAsset(getAssets(), "fonts/REGULARI-LIGHT.TTF");

        LayoutInflater li = LayoutInflater.from(getApplicationContext());
        // The label views are inflated without a parent and then attached to the tabs as custom
        // views.
        instructionsTab = (TextView) li.inflate(R.layout.custom_tab, null);
        instructionsTab.setText(getString(R.string.instructions));
        // Instructions starts black, as the selected tab, and the plan label starts grey.
        instructionsTab.setTextColor(Color.parseColor("#000000"));
        instructionsTab.setTypeface(tfLight);
        // getTabAt(0) and getTabAt(1) exist only after setupWithViewPager has made tabs from the
        // two pages, so setupTabs must run after that call.
        tabLayout.getTabAt(0).setCustomView(instructionsTab);

        li = LayoutInflater.from(getApplicationContext());
        workoutPlanTab = (TextView) li.inflate(R.layout.custom_tab, null);
        workoutPlanTab.setText(getString(R.string.workoutplan));
        workoutPlanTab.setTypeface(tfLight);
        workoutPlanTab.setTextColor(Color.parseColor("#9b9b9b"));
        tabLayout.getTabAt(1).setCustomView(workoutPlanTab);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of the addFragment calls sets the tab order: instructions at 0 and workout
        // plan at 1. This matches setupTabs and the colour switch in onCreate.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ExercisesFragment(), getString(R.string.instructions));
        adapter.addFragment(new DaysProgressFragment(), getString(R.string.workoutplan));
        viewPager.setAdapter(adapter);
    }

    //for ADs
    private void showAdMobInterstitial() {
        if (adMobInterstitial != null) {
            // Only a loaded ad is shown. Otherwise the call does nothing and logs nothing.
            if (adMobInterstitial.isLoaded()) {
                Bundle bundle = new Bundle();
                bundle.putString("adid", "" + SplashActivity.adConfig.getAdMobInter());
                analytics.logEvent("AdMobInterShow", bundle);
                adMobInterstitial.show();
            }
        }
    }

    private void showFbInterstitial() {
        if (fbInterstitial != null) {
            if (fbInterstitial.isAdLoaded()) {
                Bundle bundle = new Bundle();
                bundle.putString("adid", "" + SplashActivity.adConfig.getFbInter());
                analytics.logEvent("FBInterShow", bundle);
                fbInterstitial.show();
            }
        }
    }


    /**
     * Only one network is tried: AdMob when its enable flag is 1, otherwise Facebook. If that ad
     * is not loaded, the other network is not tried.
     */
    public void showAdMobFirst() {
        if (SplashActivity.adConfig.getIsAdmobEnable() == 1) {
            showAdMobInterstitial();
        } else {
            showFbInterstitial();
        }
    }

    /**
     * Same as showAdMobFirst but keyed on the Facebook flag: Facebook when the flag is 1,
     * otherwise AdMob.
     */
    public void showFbFirst() {
        if (SplashActivity.adConfig.getIsfbEnable() == 1) {
            showFbInterstitial();
        } else {
            showAdMobInterstitial();
        }
    }

    // For ADs end



    @Override
    public void onBackPressed() {
        // The rest countdown and tick sound run on while the dialog is open and stop only when
        // the user confirms.
        if (currentScreen.equals("ex_reset_time")) {
            // Leaving a rest asks first, and NO only closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("Are you sure want to quit this workout?");
            builder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A rest that ended while the dialog was open has already gone back.
                    if (!currentScreen.equals("ex_reset_time")) {
                        return;
                    }
                    ExerciseRestFragment.countdownTimer.cancel();
                    ExerciseRestFragment.tickPlayer.stop();
                    currentScreen = "tab";
                    // currentScreen is now "tab", so this second call reaches the last branch and
                    // does a normal back.
                    onBackPressed();
                }
            });
            builder.show();
        }
        else if (currentScreen.equals("w_days_all_detail")) {
            // The first back press only closes the info panel. The next one stops whichever timers
            // are running, resets the progress ring to 0 and goes back.
            if (DayDetailFragment.infoRel.getVisibility() == View.VISIBLE) {
                // Closing the panel resumes whichever timer was running, as its close button does.
                DayDetailFragment.infoRel.findViewById(R.id.info_close_rel).performClick();
                DayDetailFragment.infoRel.setVisibility(View.GONE);
                return;
            }
            // Each flag is cleared together with its cancel, so these checks stay in step with the
            // timers.
            if (DayDetailFragment.timer) {
                DayDetailFragment.countDownTimer.cancel();
                DayDetailFragment.timer = false;
            }
            if (DayDetailFragment.exerciseTimerRunning) {
                DayDetailFragment.exerciseCountDownTimer.cancel();
                DayDetailFragment.exerciseTimerRunning = false;
            }
            DayDetailFragment.progressBar.setProgress(0.0F);
            super.onBackPressed();

        } else if (currentScreen.equals("finish")) {
            // Back does not leave the activity here. It swaps a new Home_Fragment into
            // fragmentview, and currentScreen keeps its value.
            Home_Fragment nextFrag = new Home_Fragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentview, nextFrag, "Test Fragment");
            transaction.commit();

        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ex_tab);

        MyApplication.getInstance().trackScreenView("Workout Activity");

        // Analytics is set before initAds because the ad request methods log through it.
        analytics = FirebaseAnalytics.getInstance(this);
        initAds();
        FrameLayout adMobView = (FrameLayout) findViewById(R.id.adMobView);
        AdBannerHelper.loadBanner(this, adMobView);




        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        // With saving turned off, the pager does not keep its own state when the activity is
        // recreated.
        viewPager.setSaveEnabled(false);

        backRel = findViewById(R.id.back_rel);
        // The back row follows the same currentScreen rules as the back key.
        backRel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The colours follow the selected position: the chosen label turns black and the
                // other grey.
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    instructionsTab.setTextColor(Color.parseColor("#000000"));
                    workoutPlanTab.setTextColor(Color.parseColor("#9b9b9b"));
                }
                else if (tab.getPosition() == 1) {
                    instructionsTab.setTextColor(Color.parseColor("#9b9b9b"));
                    workoutPlanTab.setTextColor(Color.parseColor("#000000"));

                }
            }
        });

    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i
     * gives a page and its title. All pages are created up front in setupViewPager.
     */
    class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count is the number of fragments added, two here.
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            titleList.add(title);
        }
    }

}
