/*
 * Shows a launch screen for two seconds, then opens MainActivity and shows an interstitial ad if
 * one has finished loading by then. onCreate applies the saved language, starts a Firebase read of
 * ad settings, measures the local database file and posts the delayed switch. When the "user" node
 * exists, that read fills the shared static adConfig, initializes Mobile Ads and starts loading an
 * interstitial. The first onResume then writes the fixed thirty-day plan into FitnessDatabase,
 * seeding settings and day rows only when the file was empty at launch.
 */
package women.workout.female.loseweight.Activities_Classes;

import config.AdConfig;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.data.FitnessDatabase;
import model.DayItem;
import model.ExerciseItem;
import model.HeightRecord;
import model.MealRep;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;

import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

/**
 * Lifecycle callbacks, the Handler runnable and Firebase value callbacks all run on the main
 * thread, so none of them interleave. Any one of them blocks the others until it returns.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Both are set in fetchAdConfig and are only used there to reach the root of the Firebase
     * database.
     */
    private FirebaseDatabase firebaseDatabase;
    private DatabaseReference databaseReference;

    /**
     * Public and static, so one AdConfig is shared by every instance of this activity and by any
     * other class that reads SplashActivity.adConfig. It starts as a default-constructed object,
     * so it is non-null before Firebase answers. The listener then replaces it each time data
     * arrives.
     */
    public static AdConfig adConfig = new AdConfig();
    /**
     * Stays null until createInterstitialAd runs inside the Firebase callback.
     * requestInterstitialAd and showInterstitialAd both check for null, so a slow or absent fetch
     * means no ad is shown.
     */
    private InterstitialAd interstitialAd;

    /**
     * Built in populateWorkoutDatabase on the application context rather than on this activity.
     */
    FitnessDatabase database;

    /**
     * Limits populateWorkoutDatabase to one run per activity instance. onResume fires again every
     * time the activity returns to the foreground. A recreated activity starts with a new false
     * flag and seeds again.
     */
    Boolean initialized=false;
    /**
     * Byte length of the database file, read in onCreate before onResume constructs
     * FitnessDatabase. File.length returns 0 for a file that does not exist, and
     * populateWorkoutDatabase reads 0 as a first launch.
     */
    long databaseSize;
    /**
     * Set in onCreate and used again in onDestroy, which relies on onCreate having created it.
     */
    private Handler handler;
    /**
     * Posted once with a 2000 ms delay. It is also the token that removeCallbacks uses to cancel
     * it.
     */
    Runnable splashRunnable;
    /**
     * Attaches a ValueEventListener to the "user" child of the database root and returns at once.
     * Firebase calls onDataChange with the current value and again after every later change. Each
     * call re-initializes Mobile Ads and builds a fresh InterstitialAd that replaces the previous
     * one. Ad setup therefore happens whenever data arrives, which may be after the splash has
     * already moved on.
     */
    private void fetchAdConfig() {

        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference();
        FirebaseAnalytics.getInstance(SplashActivity.this);

        databaseReference.child("user").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // When the node is missing nothing happens: adConfig keeps its earlier value, no
                // interstitial is created and showInterstitialAd later does nothing.
                if (snapshot.exists()) {

                    // getValue maps the snapshot's children onto AdConfig's fields by name. The
                    // result replaces the static object that the whole app reads.
                    adConfig = snapshot.getValue(AdConfig.class);

                    // Mobile Ads is initialized with the app id from the fetched config, so it is
                    // only initialized once data exists under "user".
                    MobileAds.initialize(SplashActivity.this,adConfig.getAdMobAppID());

                    // The order matters: createInterstitialAd must set the ad unit id from the new
                    // adConfig before requestInterstitialAd calls loadAd.
                    createInterstitialAd(SplashActivity.this);
                    requestInterstitialAd();

                }
            }
            // A cancelled read is ignored. The app carries on with the default adConfig and
            // without an interstitial.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

    }

    /**
     * Creates an InterstitialAd for the given context and gives it the ad unit id from the current
     * adConfig, so it must run after adConfig has been replaced. Each listener override only calls
     * the AdListener superclass and adds no behaviour of its own. A failed load leaves isLoaded
     * false, which is all showInterstitialAd checks.
     */
    private void createInterstitialAd(Context context) {

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adConfig.getAdMobInter());

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Skipped when no interstitial exists yet. loadAd is asynchronous: it returns at once, and
     * isLoaded only turns true once an ad has arrived.
     */
    private void requestInterstitialAd() {

        if (interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Called once, from the splash runnable. If the ad is still loading, failed to load or was
     * never requested, nothing is shown and the app simply continues to MainActivity.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();

        }
    }
    /**
     * Writes the fixed workout plan into FitnessDatabase. The settings row and the two sets of
     * thirty day rows are written only when databaseSize is 0, so they are not rewritten on later
     * launches. The exercise table is cleared and refilled from string resources on every call, so
     * its text follows whatever locale onCreate applied. Thirty meal rows follow. Everything runs
     * synchronously on the main thread during onResume.
     */
    public void populateWorkoutDatabase(){

        // Uses the application context. Because of the initialized flag, this runs at most once
        // per activity instance.
        database=new FitnessDatabase(getApplicationContext());

        // Tests the length captured in onCreate, not the current one, so whatever FitnessDatabase
        // writes from here on does not change which branch runs. On a first launch the file is
        // absent, the length is 0 and both seeding steps run. On later launches the file has
        // content and both are skipped.
        if (databaseSize == 0) {


            // Fourteen strings passed in HeightRecord's constructor order. Their meaning is
            // defined by that class, so keep the positions intact when changing any single value.
            HeightRecord setting = new HeightRecord("false","english","on","50","60",
                    "60","50","female","","0.01","kg","cm","0","00");
            // A single settings row. The size check above keeps it from being inserted again on
            // later launches.
            database.insertSetting(setting);



            // Writes thirty rows into each of two tables, labelled "Day 1" through "Day 30" with a
            // "false" flag. i starts at 1 so the label number equals i: i = 1 gives "Day 1" and i
            // = 30 gives "Day 30", for 60 inserts in all.
            for(int i=1;i<=30;i++) {
                String day = "Day "+(i);
                database.insertWorkoutDay(new DayItem(day, "false"));
                database.insertDietPlanDay(new DayItem(day, "false"));
            }




        }


        // Runs on every call, outside the size check. The 112 exercise inserts that follow
        // therefore refill the table each time with text resolved in the current locale. Any
        // string missing from the selected locale falls back to the default resources.
        database.clearExerciseData();

        // Add day 1 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day1), getString(R.string.w_d_h_3), "X 10", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));
        // Each ExerciseItem takes, in order: the day header h_dayN, string w_d_h_K, an amount
        // string, a literal key, then w_d_K, false_txt, w_d_K_video and w_d_K_sec, all sharing one
        // index K. Day 1 gets four rows: rope_jumping X 10, downward_facing_dog_pose 14 s,
        // table_top X 20 and spot_jumping X 15.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day1), getString(R.string.w_d_h_10), "14 s", "downward_facing_dog_pose", getString(R.string.w_d_10),getString(R.string.false_txt),getString(R.string.w_d_10_video),getString(R.string.w_d_10_sec)));
        // In every row here the index K and the literal key go together: 1 spot_jumping, 2
        // frog_jumping, 3 rope_jumping, 4 hanging_exercise, 5 seated_toe_touch, 6 cobra_stretch, 7
        // cat_and_cow_stretch, 8 table_top, 9 triangle_pose, 10 downward_facing_dog_pose, 11
        // pelvic_shift, 12 standing_toe_touch. A new or edited row must keep both in step.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day1), getString(R.string.w_d_h_8), "X 20", "table_top", getString(R.string.w_d_8),getString(R.string.false_txt), getString(R.string.w_d_8_video), getString(R.string.w_d_8_sec)));
        // Amounts are stored as plain text in two shapes, "X n" and "n s". The shape belongs to
        // the row, not to the exercise: standing_toe_touch is X 20 on day 12 but 35 s on day 18.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day1), getString(R.string.w_d_h_1), "X 15", "spot_jumping", getString(R.string.w_d_1),getString(R.string.false_txt), getString(R.string.w_d_1_video), getString(R.string.w_d_1_sec)));

        // Add day 2 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day2), getString(R.string.w_d_h_8), "X 10", "table_top", getString(R.string.w_d_8),getString(R.string.false_txt), getString(R.string.w_d_8_video), getString(R.string.w_d_8_sec)));
        // Day 2 gets four rows. rope_jumping rises from X 10 on day 1 to X 20 here, the same
        // exercise with a different amount for each day.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day2), getString(R.string.w_d_h_2), "X 12", "frog_jumping", getString(R.string.w_d_2),getString(R.string.false_txt), getString(R.string.w_d_2_video), getString(R.string.w_d_2_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day2), getString(R.string.w_d_h_10), "14 s", "downward_facing_dog_pose", getString(R.string.w_d_10),getString(R.string.false_txt),getString(R.string.w_d_10_video),getString(R.string.w_d_10_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day2), getString(R.string.w_d_h_3), "X 20", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));

// Add day 3 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day3), getString(R.string.w_d_h_7), "X 13", "cat_and_cow_stretch", getString(R.string.w_d_7),getString(R.string.false_txt), getString(R.string.w_d_7_video), getString(R.string.w_d_7_sec)));
        // Day 3 gets four rows, beginning with cat_and_cow_stretch X 13, its first use in the
        // plan.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day3), getString(R.string.w_d_h_10), "14 s", "downward_facing_dog_pose", getString(R.string.w_d_10),getString(R.string.false_txt),getString(R.string.w_d_10_video),getString(R.string.w_d_10_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day3), getString(R.string.w_d_h_1), "X 20", "spot_jumping", getString(R.string.w_d_1),getString(R.string.false_txt), getString(R.string.w_d_1_video), getString(R.string.w_d_1_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day3), getString(R.string.w_d_h_3), "X 20", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));
// Add day 4 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day4), getString(R.string.w_d_h_3), "X 20", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));
        // Day 4 gets four rows and mixes two timed amounts, cobra_stretch 20 s and
        // downward_facing_dog_pose 10 s, with two counts.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day4), getString(R.string.w_d_h_4), "X 12", "hanging_exercise", getString(R.string.w_d_4),getString(R.string.false_txt), getString(R.string.w_d_4_video), getString(R.string.w_d_4_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day4), getString(R.string.w_d_h_6), "20 s", "cobra_stretch", getString(R.string.w_d_6),getString(R.string.false_txt), getString(R.string.w_d_6_video), getString(R.string.w_d_6_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day4), getString(R.string.w_d_h_10), "10 s", "downward_facing_dog_pose", getString(R.string.w_d_10),getString(R.string.false_txt),getString(R.string.w_d_10_video),getString(R.string.w_d_10_sec)));

// Add day 5 data
        //rest


// Add day 6 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day6), getString(R.string.w_d_h_11), "X 10", "pelvic_shift", getString(R.string.w_d_11),getString(R.string.false_txt), getString(R.string.w_d_11_video), getString(R.string.w_d_11_sec)));
        // No rows use h_day5. Day 6 gets five rows, beginning with pelvic_shift X 10.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day6), getString(R.string.w_d_h_1), "X 8", "spot_jumping", getString(R.string.w_d_1),getString(R.string.false_txt), getString(R.string.w_d_1_video), getString(R.string.w_d_1_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day6), getString(R.string.w_d_h_6), "10 s", "cobra_stretch", getString(R.string.w_d_6),getString(R.string.false_txt), getString(R.string.w_d_6_video), getString(R.string.w_d_6_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day6), getString(R.string.w_d_h_4), "X 20", "hanging_exercise", getString(R.string.w_d_4),getString(R.string.false_txt), getString(R.string.w_d_4_video), getString(R.string.w_d_4_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day6), getString(R.string.w_d_h_3), "X 20", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));

// Add day 7 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day7), getString(R.string.w_d_h_11), "X 14", "pelvic_shift", getString(R.string.w_d_11),getString(R.string.false_txt), getString(R.string.w_d_11_video), getString(R.string.w_d_11_sec)));
        // Day 7 gets four rows. spot_jumping is X 7 here against X 8 on day 6, so amounts do not
        // only rise from day to day.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day7), getString(R.string.w_d_h_2), "X 10", "frog_jumping", getString(R.string.w_d_2),getString(R.string.false_txt), getString(R.string.w_d_2_video), getString(R.string.w_d_2_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day7), getString(R.string.w_d_h_10), "14 s", "downward_facing_dog_pose", getString(R.string.w_d_10),getString(R.string.false_txt),getString(R.string.w_d_10_video),getString(R.string.w_d_10_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day7), getString(R.string.w_d_h_1), "X 7", "spot_jumping", getString(R.string.w_d_1),getString(R.string.false_txt), getString(R.string.w_d_1_video), getString(R.string.w_d_1_sec)));

// Add day 8 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day8), getString(R.string.w_d_h_1), "X 12", "spot_jumping", getString(R.string.w_d_1),getString(R.string.false_txt), getString(R.string.w_d_1_video), getString(R.string.w_d_1_sec)));
        // Day 8 gets four rows and brings in triangle_pose, index 9, at 14 s.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day8), getString(R.string.w_d_h_2), "X 10", "frog_jumping", getString(R.string.w_d_2),getString(R.string.false_txt), getString(R.string.w_d_2_video), getString(R.string.w_d_2_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day8), getString(R.string.w_d_h_9), "14 s", "triangle_pose", getString(R.string.w_d_9),getString(R.string.false_txt), getString(R.string.w_d_9_video), getString(R.string.w_d_9_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day8), getString(R.string.w_d_h_3), "X 20", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));

// Add day 9 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day9), getString(R.string.w_d_h_1), "X 8", "spot_jumping", getString(R.string.w_d_1),getString(R.string.false_txt), getString(R.string.w_d_1_video), getString(R.string.w_d_1_sec)));
        // Day 9 gets five rows, ending with rope_jumping X 20.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day9), getString(R.string.w_d_h_7), "X 10", "cat_and_cow_stretch", getString(R.string.w_d_7),getString(R.string.false_txt), getString(R.string.w_d_7_video), getString(R.string.w_d_7_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day9), getString(R.string.w_d_h_10), "13 s", "downward_facing_dog_pose", getString(R.string.w_d_10),getString(R.string.false_txt),getString(R.string.w_d_10_video),getString(R.string.w_d_10_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day9), getString(R.string.w_d_h_2), "X 13", "frog_jumping", getString(R.string.w_d_2),getString(R.string.false_txt), getString(R.string.w_d_2_video), getString(R.string.w_d_2_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day9), getString(R.string.w_d_h_3), "X 20", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));
// Add day 10 data
//rest


// Add day 11 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day11), getString(R.string.w_d_h_9), "10 s", "triangle_pose", getString(R.string.w_d_9),getString(R.string.false_txt), getString(R.string.w_d_9_video), getString(R.string.w_d_9_sec)));
        // No rows use h_day10. Day 11 gets four, beginning with triangle_pose 10 s.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day11), getString(R.string.w_d_h_3), "X 20", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day11), getString(R.string.w_d_h_4), "X 20", "hanging_exercise", getString(R.string.w_d_4),getString(R.string.false_txt), getString(R.string.w_d_4_video), getString(R.string.w_d_4_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day11), getString(R.string.w_d_h_1), "X 12", "spot_jumping", getString(R.string.w_d_1),getString(R.string.false_txt), getString(R.string.w_d_1_video), getString(R.string.w_d_1_sec)));

// Add day 12 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day12), getString(R.string.w_d_h_12), "X 20", "standing_toe_touch", getString(R.string.w_d_12),getString(R.string.false_txt), getString(R.string.w_d_12_video), getString(R.string.w_d_12_sec)));
        // Day 12 gets five rows. standing_toe_touch (index 12) and seated_toe_touch (index 5)
        // appear here for the first time.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day12), getString(R.string.w_d_h_5), "X 24", "seated_toe_touch", getString(R.string.w_d_5),getString(R.string.false_txt), getString(R.string.w_d_5_video), getString(R.string.w_d_5_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day12), getString(R.string.w_d_h_10), "10 s", "downward_facing_dog_pose", getString(R.string.w_d_10),getString(R.string.false_txt),getString(R.string.w_d_10_video),getString(R.string.w_d_10_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day12), getString(R.string.w_d_h_2), "X 20", "frog_jumping", getString(R.string.w_d_2),getString(R.string.false_txt), getString(R.string.w_d_2_video), getString(R.string.w_d_2_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day12), getString(R.string.w_d_h_11), "X 20", "pelvic_shift", getString(R.string.w_d_11),getString(R.string.false_txt), getString(R.string.w_d_11_video), getString(R.string.w_d_11_sec)));
// Add day 13 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day13), getString(R.string.w_d_h_2), "X 8", "frog_jumping", getString(R.string.w_d_2),getString(R.string.false_txt), getString(R.string.w_d_2_video), getString(R.string.w_d_2_sec)));
        // Day 13 gets five rows. spot_jumping X 40 is the largest count up to this point.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day13), getString(R.string.w_d_h_1), "X 40", "spot_jumping", getString(R.string.w_d_1),getString(R.string.false_txt), getString(R.string.w_d_1_video), getString(R.string.w_d_1_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day13), getString(R.string.w_d_h_9), "10 s", "triangle_pose", getString(R.string.w_d_9),getString(R.string.false_txt), getString(R.string.w_d_9_video), getString(R.string.w_d_9_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day13), getString(R.string.w_d_h_7), "X 12", "cat_and_cow_stretch", getString(R.string.w_d_7),getString(R.string.false_txt), getString(R.string.w_d_7_video), getString(R.string.w_d_7_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day13), getString(R.string.w_d_h_3), "X 20", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));

// Add day 14 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day14), getString(R.string.w_d_h_1), "X 10", "spot_jumping", getString(R.string.w_d_1),getString(R.string.false_txt), getString(R.string.w_d_1_video), getString(R.string.w_d_1_sec)));
        // Day 14 gets four rows. downward_facing_dog_pose at 35 s is the longest timed amount so
        // far; the earlier maximum was 20 s.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day14), getString(R.string.w_d_h_8), "X 8", "table_top", getString(R.string.w_d_8),getString(R.string.false_txt), getString(R.string.w_d_8_video), getString(R.string.w_d_8_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day14), getString(R.string.w_d_h_7), "X 8", "cat_and_cow_stretch", getString(R.string.w_d_7),getString(R.string.false_txt), getString(R.string.w_d_7_video), getString(R.string.w_d_7_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day14), getString(R.string.w_d_h_10), "35 s", "downward_facing_dog_pose", getString(R.string.w_d_10),getString(R.string.false_txt),getString(R.string.w_d_10_video),getString(R.string.w_d_10_sec)));

// Add day 15 data
//rest



// Add day 16 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day16), getString(R.string.w_d_h_11), "X 22", "pelvic_shift", getString(R.string.w_d_11),getString(R.string.false_txt), getString(R.string.w_d_11_video), getString(R.string.w_d_11_sec)));
        // No rows use h_day15. Day 16 gets five, beginning with pelvic_shift X 22.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day16), getString(R.string.w_d_h_2), "X 20", "frog_jumping", getString(R.string.w_d_2),getString(R.string.false_txt), getString(R.string.w_d_2_video), getString(R.string.w_d_2_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day16), getString(R.string.w_d_h_10), "22 s", "downward_facing_dog_pose", getString(R.string.w_d_10),getString(R.string.false_txt),getString(R.string.w_d_10_video),getString(R.string.w_d_10_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day16), getString(R.string.w_d_h_8), "X 15", "table_top", getString(R.string.w_d_8),getString(R.string.false_txt), getString(R.string.w_d_8_video), getString(R.string.w_d_8_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day16), getString(R.string.w_d_h_5), "X 20", "seated_toe_touch", getString(R.string.w_d_5),getString(R.string.false_txt), getString(R.string.w_d_5_video), getString(R.string.w_d_5_sec)));
// Add day 17 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day17), getString(R.string.w_d_h_2), "X 24", "frog_jumping", getString(R.string.w_d_2),getString(R.string.false_txt), getString(R.string.w_d_2_video), getString(R.string.w_d_2_sec)));
        // Day 17 gets five rows, with seated_toe_touch and rope_jumping both at X 28.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day17), getString(R.string.w_d_h_5), "X 28", "seated_toe_touch", getString(R.string.w_d_5),getString(R.string.false_txt), getString(R.string.w_d_5_video), getString(R.string.w_d_5_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day17), getString(R.string.w_d_h_3), "X 28", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day17), getString(R.string.w_d_h_9), "14 s", "triangle_pose", getString(R.string.w_d_9),getString(R.string.false_txt), getString(R.string.w_d_9_video), getString(R.string.w_d_9_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day17), getString(R.string.w_d_h_11), "X 8", "pelvic_shift", getString(R.string.w_d_11),getString(R.string.false_txt), getString(R.string.w_d_11_video), getString(R.string.w_d_11_sec)));

// Add day 18 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day18), getString(R.string.w_d_h_8), "X 19", "table_top", getString(R.string.w_d_8),getString(R.string.false_txt), getString(R.string.w_d_8_video), getString(R.string.w_d_8_sec)));
        // Day 18 gets five rows, including pelvic_shift X 30.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day18), getString(R.string.w_d_h_12), "35 s", "standing_toe_touch", getString(R.string.w_d_12),getString(R.string.false_txt), getString(R.string.w_d_12_video),  getString(R.string.w_d_12_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day18), getString(R.string.w_d_h_1), "X 21", "spot_jumping", getString(R.string.w_d_1),getString(R.string.false_txt), getString(R.string.w_d_1_video), getString(R.string.w_d_1_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day18), getString(R.string.w_d_h_11), "X 30", "pelvic_shift", getString(R.string.w_d_11),getString(R.string.false_txt), getString(R.string.w_d_11_video), getString(R.string.w_d_11_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day18), getString(R.string.w_d_h_3), "X 20", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));
// Add day 19 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day19), getString(R.string.w_d_h_3), "X 30", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));
        // Day 19 gets four rows, beginning with rope_jumping X 30.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day19), getString(R.string.w_d_h_10), "14 s", "downward_facing_dog_pose", getString(R.string.w_d_10),getString(R.string.false_txt),getString(R.string.w_d_10_video),  getString(R.string.w_d_10_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day19), getString(R.string.w_d_h_2), "X 10", "frog_jumping", getString(R.string.w_d_2),getString(R.string.false_txt), getString(R.string.w_d_2_video), getString(R.string.w_d_2_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day19), getString(R.string.w_d_h_11), "X 10", "pelvic_shift", getString(R.string.w_d_11),getString(R.string.false_txt), getString(R.string.w_d_11_video), getString(R.string.w_d_11_sec)));

// Add day 20 data
//rest

// Add day 21 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day21), getString(R.string.w_d_h_9), "14 s", "triangle_pose", getString(R.string.w_d_9),getString(R.string.false_txt), getString(R.string.w_d_9_video), getString(R.string.w_d_9_sec)));
        // No rows use h_day20. Day 21 gets five rows, with cat_and_cow_stretch X 30 among them.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day21), getString(R.string.w_d_h_7), "X 30", "cat_and_cow_stretch", getString(R.string.w_d_7),getString(R.string.false_txt), getString(R.string.w_d_7_video), getString(R.string.w_d_7_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day21), getString(R.string.w_d_h_3), "X 20", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day21), getString(R.string.w_d_h_2), "X 21", "frog_jumping", getString(R.string.w_d_2),getString(R.string.false_txt), getString(R.string.w_d_2_video), getString(R.string.w_d_2_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day21), getString(R.string.w_d_h_9), "14 s", "triangle_pose", getString(R.string.w_d_9),getString(R.string.false_txt), getString(R.string.w_d_9_video), getString(R.string.w_d_9_sec)));

// Add day 22 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day22), getString(R.string.w_d_h_6), "10 s", "cobra_stretch", getString(R.string.w_d_6),getString(R.string.false_txt), getString(R.string.w_d_6_video), getString(R.string.w_d_6_sec)));
        // Day 22 gets six rows. Together with day 24 it is the largest group in the plan.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day22), getString(R.string.w_d_h_7), "X 18", "cat_and_cow_stretch", getString(R.string.w_d_7),getString(R.string.false_txt), getString(R.string.w_d_7_video), getString(R.string.w_d_7_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day22), getString(R.string.w_d_h_12), "10 s", "standing_toe_touch", getString(R.string.w_d_12),getString(R.string.false_txt), getString(R.string.w_d_12_video),  getString(R.string.w_d_12_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day22), getString(R.string.w_d_h_5), "X 18", "seated_toe_touch", getString(R.string.w_d_5),getString(R.string.false_txt), getString(R.string.w_d_5_video), getString(R.string.w_d_5_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day22), getString(R.string.w_d_h_11), "X 20", "pelvic_shift", getString(R.string.w_d_11),getString(R.string.false_txt), getString(R.string.w_d_11_video), getString(R.string.w_d_11_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day22), getString(R.string.w_d_h_3), "X 20", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));

// Add day 23 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day23), getString(R.string.w_d_h_9), "14 s", "triangle_pose", getString(R.string.w_d_9),getString(R.string.false_txt), getString(R.string.w_d_9_video), getString(R.string.w_d_9_sec)));
        // Day 23 gets five rows. standing_toe_touch reaches 50 s here.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day23), getString(R.string.w_d_h_11), "X 12", "pelvic_shift", getString(R.string.w_d_11),getString(R.string.false_txt), getString(R.string.w_d_11_video), getString(R.string.w_d_11_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day23), getString(R.string.w_d_h_7), "X 12", "cat_and_cow_stretch", getString(R.string.w_d_7),getString(R.string.false_txt), getString(R.string.w_d_7_video), getString(R.string.w_d_7_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day23), getString(R.string.w_d_h_12), "50 s", "standing_toe_touch", getString(R.string.w_d_12),getString(R.string.false_txt), getString(R.string.w_d_12_video), getString(R.string.w_d_12_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day23), getString(R.string.w_d_h_5), "X 20", "seated_toe_touch", getString(R.string.w_d_5),getString(R.string.false_txt), getString(R.string.w_d_5_video), getString(R.string.w_d_5_sec)));

// Add day 24 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day24), getString(R.string.w_d_h_1), "X 25", "spot_jumping", getString(R.string.w_d_1),getString(R.string.false_txt), getString(R.string.w_d_1_video), getString(R.string.w_d_1_sec)));
        // Day 24 gets six rows, the other largest group.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day24), getString(R.string.w_d_h_7), "X 30", "cat_and_cow_stretch", getString(R.string.w_d_7),getString(R.string.false_txt), getString(R.string.w_d_7_video), getString(R.string.w_d_7_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day24), getString(R.string.w_d_h_10), "12 s", "downward_facing_dog_pose", getString(R.string.w_d_10),getString(R.string.false_txt),getString(R.string.w_d_10_video),getString(R.string.w_d_10_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day24), getString(R.string.w_d_h_11), "X 18", "pelvic_shift", getString(R.string.w_d_11),getString(R.string.false_txt), getString(R.string.w_d_11_video), getString(R.string.w_d_11_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day24), getString(R.string.w_d_h_8), "X 20", "table_top", getString(R.string.w_d_8),getString(R.string.false_txt), getString(R.string.w_d_8_video), getString(R.string.w_d_8_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day24), getString(R.string.w_d_h_3), "X 20", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));
// Add day 25 data
//rest



// Add day 26 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day26), getString(R.string.w_d_h_1), "X 12", "spot_jumping", getString(R.string.w_d_1),getString(R.string.false_txt), getString(R.string.w_d_1_video), getString(R.string.w_d_1_sec)));
        // No rows use h_day25. Day 26 gets five rows, and rope_jumping reaches X 50 here against X
        // 10 on day 1.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day26), getString(R.string.w_d_h_5), "X 40", "seated_toe_touch", getString(R.string.w_d_5),getString(R.string.false_txt), getString(R.string.w_d_5_video), getString(R.string.w_d_5_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day26), getString(R.string.w_d_h_7), "X 10", "cat_and_cow_stretch", getString(R.string.w_d_7),getString(R.string.false_txt), getString(R.string.w_d_7_video), getString(R.string.w_d_7_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day26), getString(R.string.w_d_h_9), "10 s", "triangle_pose", getString(R.string.w_d_9),getString(R.string.false_txt), getString(R.string.w_d_9_video), getString(R.string.w_d_9_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day26), getString(R.string.w_d_h_3), "X 50", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));


// Add day 27 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day27), getString(R.string.w_d_h_5), "X 30", "seated_toe_touch", getString(R.string.w_d_5),getString(R.string.false_txt), getString(R.string.w_d_5_video), getString(R.string.w_d_5_sec)));
        // Day 27 gets five rows, with seated_toe_touch and frog_jumping both at X 30.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day27), getString(R.string.w_d_h_2), "X 30", "frog_jumping", getString(R.string.w_d_2),getString(R.string.false_txt), getString(R.string.w_d_2_video), getString(R.string.w_d_2_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day27), getString(R.string.w_d_h_10), "10 s", "downward_facing_dog_pose", getString(R.string.w_d_10),getString(R.string.false_txt),getString(R.string.w_d_10_video),getString(R.string.w_d_10_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day27), getString(R.string.w_d_h_3), "X 20", "rope_jumping", getString(R.string.w_d_3),getString(R.string.false_txt), getString(R.string.w_d_3_video), getString(R.string.w_d_3_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day27), getString(R.string.w_d_h_1), "X 12", "spot_jumping", getString(R.string.w_d_1),getString(R.string.false_txt), getString(R.string.w_d_1_video), getString(R.string.w_d_1_sec)));


// Add day 28 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day28), getString(R.string.w_d_h_5), "X 40", "seated_toe_touch", getString(R.string.w_d_5),getString(R.string.false_txt), getString(R.string.w_d_5_video), getString(R.string.w_d_5_sec)));
        // Day 28 gets four rows, including pelvic_shift X 50.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day28), getString(R.string.w_d_h_6), "10 s", "cobra_stretch", getString(R.string.w_d_6),getString(R.string.false_txt), getString(R.string.w_d_6_video), getString(R.string.w_d_6_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day28), getString(R.string.w_d_h_12), "10 s", "standing_toe_touch", getString(R.string.w_d_12),getString(R.string.false_txt), getString(R.string.w_d_12_video),  getString(R.string.w_d_12_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day28), getString(R.string.w_d_h_11), "X 50", "pelvic_shift", getString(R.string.w_d_11),getString(R.string.false_txt), getString(R.string.w_d_11_video), getString(R.string.w_d_11_sec)));


// Add day 29 data
        database.insertExercise(new ExerciseItem(getString(R.string.h_day29), getString(R.string.w_d_h_5), "X 28", "seated_toe_touch", getString(R.string.w_d_5),getString(R.string.false_txt), getString(R.string.w_d_5_video), getString(R.string.w_d_5_sec)));
        // Rows for day 29 start here. With the row further down, day 29 gets five, and no h_day30
        // exercise rows follow. So 24 of the thirty headers receive exercise rows: 4+4+4+4, then
        // 5+4+4+5, 4+5+5+4, 5+5+5+4, 5+6+5+6 and 5+5+4+5, for 112 rows.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day29), getString(R.string.w_d_h_2), "X 28", "frog_jumping", getString(R.string.w_d_2),getString(R.string.false_txt), getString(R.string.w_d_2_video), getString(R.string.w_d_2_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day29), getString(R.string.w_d_h_10), "10 s", "downward_facing_dog_pose", getString(R.string.w_d_10),getString(R.string.false_txt),getString(R.string.w_d_10_video),getString(R.string.w_d_10_sec)));
        database.insertExercise(new ExerciseItem(getString(R.string.h_day29), getString(R.string.w_d_h_11), "X 50", "pelvic_shift", getString(R.string.w_d_11),getString(R.string.false_txt), getString(R.string.w_d_11_video), getString(R.string.w_d_11_sec)));


        // Also filed under h_day29, at 60 s. It is the last exercise insert of the method.
        database.insertExercise(new ExerciseItem(getString(R.string.h_day29), getString(R.string.w_d_h_10), "60 s", "downward_facing_dog_pose", getString(R.string.w_d_10),getString(R.string.false_txt),getString(R.string.w_d_10_video),getString(R.string.w_d_10_sec)));


        // One meal row per day from h_day1 through h_day30, including the days that have no
        // exercise rows. Each row takes the day header followed by four pairs of strings, m, li, l
        // and d, each pair with suffixes _0 and _1. clearExerciseData above has already emptied
        // the meal table, so these inserts leave one row per day.
        database.insertMealRep(new MealRep(getString(R.string.h_day1), getString(R.string.day1_m_0), getString(R.string.day1_m_1),
                getString(R.string.day1_li_0), getString(R.string.day1_li_1),
                getString(R.string.day1_l_0), getString(R.string.day1_l_1),
                getString(R.string.day1_d_0), getString(R.string.day1_d_1)));

        // Every string in a meal row must carry the same number as its header: h_day2 goes with
        // day2_m_0 through day2_d_1. A mismatched number would file one day's meal text under
        // another day.
        database.insertMealRep(new MealRep(getString(R.string.h_day2), getString(R.string.day2_m_0), getString(R.string.day2_m_1),
                getString(R.string.day2_li_0), getString(R.string.day2_li_1),
                getString(R.string.day2_l_0), getString(R.string.day2_l_1),
                getString(R.string.day2_d_0), getString(R.string.day2_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day3), getString(R.string.day3_m_0), getString(R.string.day3_m_1),
                getString(R.string.day3_li_0), getString(R.string.day3_li_1),
                getString(R.string.day3_l_0), getString(R.string.day3_l_1),
                getString(R.string.day3_d_0), getString(R.string.day3_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day4), getString(R.string.day4_m_0), getString(R.string.day4_m_1),
                getString(R.string.day4_li_0), getString(R.string.day4_li_1),
                getString(R.string.day4_l_0), getString(R.string.day4_l_1),
                getString(R.string.day4_d_0), getString(R.string.day4_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day5), getString(R.string.day5_m_0), getString(R.string.day5_m_1),
                getString(R.string.day5_li_0), getString(R.string.day5_li_1),
                getString(R.string.day5_l_0), getString(R.string.day5_l_1),
                getString(R.string.day5_d_0), getString(R.string.day5_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day6), getString(R.string.day6_m_0), getString(R.string.day6_m_1),
                getString(R.string.day6_li_0), getString(R.string.day6_li_1),
                getString(R.string.day6_l_0), getString(R.string.day6_l_1),
                getString(R.string.day6_d_0), getString(R.string.day6_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day7), getString(R.string.day7_m_0), getString(R.string.day7_m_1),
                getString(R.string.day7_li_0), getString(R.string.day7_li_1),
                getString(R.string.day7_l_0), getString(R.string.day7_l_1),
                getString(R.string.day7_d_0), getString(R.string.day7_d_1)));


        // Each meal insert resolves nine strings, so the thirty inserts make 270 lookups: 30
        // headers and 240 dayN strings.
        database.insertMealRep(new MealRep(getString(R.string.h_day8), getString(R.string.day8_m_0), getString(R.string.day8_m_1),
                getString(R.string.day8_li_0), getString(R.string.day8_li_1),
                getString(R.string.day8_l_0), getString(R.string.day8_l_1),
                getString(R.string.day8_d_0), getString(R.string.day8_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day9), getString(R.string.day9_m_0), getString(R.string.day9_m_1),
                getString(R.string.day9_li_0), getString(R.string.day9_li_1),
                getString(R.string.day9_l_0), getString(R.string.day9_l_1),
                getString(R.string.day9_d_0), getString(R.string.day9_d_1)));


        // Tenth of thirty meal rows. Like all the others, it is inserted on every call, whatever
        // databaseSize was.
        database.insertMealRep(new MealRep(getString(R.string.h_day10), getString(R.string.day10_m_0), getString(R.string.day10_m_1),
                getString(R.string.day10_li_0), getString(R.string.day10_li_1),
                getString(R.string.day10_l_0), getString(R.string.day10_l_1),
                getString(R.string.day10_d_0), getString(R.string.day10_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day11), getString(R.string.day11_m_0), getString(R.string.day11_m_1),
                getString(R.string.day11_li_0), getString(R.string.day11_li_1),
                getString(R.string.day11_l_0), getString(R.string.day11_l_1),
                getString(R.string.day11_d_0), getString(R.string.day11_d_1)));



        database.insertMealRep(new MealRep(getString(R.string.h_day12), getString(R.string.day12_m_0), getString(R.string.day12_m_1),
                getString(R.string.day12_li_0), getString(R.string.day12_li_1),
                getString(R.string.day12_l_0), getString(R.string.day12_l_1),
                getString(R.string.day12_d_0), getString(R.string.day12_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day13), getString(R.string.day13_m_0), getString(R.string.day13_m_1),
                getString(R.string.day13_li_0), getString(R.string.day13_li_1),
                getString(R.string.day13_l_0), getString(R.string.day13_l_1),
                getString(R.string.day13_d_0), getString(R.string.day13_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day14), getString(R.string.day14_m_0), getString(R.string.day14_m_1),
                getString(R.string.day14_li_0), getString(R.string.day14_li_1),
                getString(R.string.day14_l_0), getString(R.string.day14_l_1),
                getString(R.string.day14_d_0), getString(R.string.day14_d_1)));


        // Fifteenth meal row.
        database.insertMealRep(new MealRep(getString(R.string.h_day15), getString(R.string.day15_m_0), getString(R.string.day15_m_1),
                getString(R.string.day15_li_0), getString(R.string.day15_li_1),
                getString(R.string.day15_l_0), getString(R.string.day15_l_1),
                getString(R.string.day15_d_0), getString(R.string.day15_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day16), getString(R.string.day16_m_0), getString(R.string.day16_m_1),
                getString(R.string.day16_li_0), getString(R.string.day16_li_1),
                getString(R.string.day16_l_0), getString(R.string.day16_l_1),
                getString(R.string.day16_d_0), getString(R.string.day16_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day17), getString(R.string.day17_m_0), getString(R.string.day17_m_1),
                getString(R.string.day17_li_0), getString(R.string.day17_li_1),
                getString(R.string.day17_l_0), getString(R.string.day17_l_1),
                getString(R.string.day17_d_0), getString(R.string.day17_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day18), getString(R.string.day18_m_0), getString(R.string.day18_m_1),
                getString(R.string.day18_li_0), getString(R.string.day18_li_1),
                getString(R.string.day18_l_0), getString(R.string.day18_l_1),
                getString(R.string.day18_d_0), getString(R.string.day18_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day19), getString(R.string.day19_m_0), getString(R.string.day19_m_1),
                getString(R.string.day19_li_0), getString(R.string.day19_li_1),
                getString(R.string.day19_l_0), getString(R.string.day19_l_1),
                getString(R.string.day19_d_0), getString(R.string.day19_d_1)));


        // Twentieth meal row.
        database.insertMealRep(new MealRep(getString(R.string.h_day20), getString(R.string.day20_m_0), getString(R.string.day20_m_1),
                getString(R.string.day20_li_0), getString(R.string.day20_li_1),
                getString(R.string.day20_l_0), getString(R.string.day20_l_1),
                getString(R.string.day20_d_0), getString(R.string.day20_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day21), getString(R.string.day21_m_0), getString(R.string.day21_m_1),
                getString(R.string.day21_li_0), getString(R.string.day21_li_1),
                getString(R.string.day21_l_0), getString(R.string.day21_l_1),
                getString(R.string.day21_d_0), getString(R.string.day21_d_1)));

        database.insertMealRep(new MealRep(getString(R.string.h_day22), getString(R.string.day22_m_0), getString(R.string.day22_m_1),
                getString(R.string.day22_li_0), getString(R.string.day22_li_1),
                getString(R.string.day22_l_0), getString(R.string.day22_l_1),
                getString(R.string.day22_d_0), getString(R.string.day22_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day23), getString(R.string.day23_m_0), getString(R.string.day23_m_1),
                getString(R.string.day23_li_0), getString(R.string.day23_li_1),
                getString(R.string.day23_l_0), getString(R.string.day23_l_1),
                getString(R.string.day23_d_0), getString(R.string.day23_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day24), getString(R.string.day24_m_0), getString(R.string.day24_m_1),
                getString(R.string.day24_li_0), getString(R.string.day24_li_1),
                getString(R.string.day24_l_0), getString(R.string.day24_l_1),
                getString(R.string.day24_d_0), getString(R.string.day24_d_1)));


        // Twenty-fifth meal row.
        database.insertMealRep(new MealRep(getString(R.string.h_day25), getString(R.string.day25_m_0), getString(R.string.day25_m_1),
                getString(R.string.day25_li_0), getString(R.string.day25_li_1),
                getString(R.string.day25_l_0), getString(R.string.day25_l_1),
                getString(R.string.day25_d_0), getString(R.string.day25_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day26), getString(R.string.day26_m_0), getString(R.string.day26_m_1),
                getString(R.string.day26_li_0), getString(R.string.day26_li_1),
                getString(R.string.day26_l_0), getString(R.string.day26_l_1),
                getString(R.string.day26_d_0), getString(R.string.day26_d_1)));



        database.insertMealRep(new MealRep(getString(R.string.h_day27), getString(R.string.day27_m_0), getString(R.string.day27_m_1),
                getString(R.string.day27_li_0), getString(R.string.day27_li_1),
                getString(R.string.day27_l_0), getString(R.string.day27_l_1),
                getString(R.string.day27_d_0), getString(R.string.day27_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day28), getString(R.string.day28_m_0), getString(R.string.day28_m_1),
                getString(R.string.day28_li_0), getString(R.string.day28_li_1),
                getString(R.string.day28_l_0), getString(R.string.day28_l_1),
                getString(R.string.day28_d_0), getString(R.string.day28_d_1)));


        database.insertMealRep(new MealRep(getString(R.string.h_day29), getString(R.string.day29_m_0), getString(R.string.day29_m_1),
                getString(R.string.day29_li_0), getString(R.string.day29_li_1),
                getString(R.string.day29_l_0), getString(R.string.day29_l_1),
                getString(R.string.day29_d_0), getString(R.string.day29_d_1)));


        // Thirtieth and last meal row, and the only insert in the method that uses h_day30. After
        // it the method has written 30 meal rows and 112 exercise rows. On a first launch it has
        // also written one settings row and 60 day rows.
        database.insertMealRep(new MealRep(getString(R.string.h_day30), getString(R.string.day30_m_0), getString(R.string.day30_m_1),
                getString(R.string.day30_li_0), getString(R.string.day30_li_1),
                getString(R.string.day30_l_0), getString(R.string.day30_l_1),
                getString(R.string.day30_d_0), getString(R.string.day30_d_1)));

    }

    /**
     * Applies the locale before setContentView, so the splash layout is inflated after the locale
     * change and later getString calls resolve in it. It then starts the ad fetch, records
     * databaseSize and posts the timer. Database seeding is left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Checks whether the preference file exists on disk, to tell a user who has never saved a
        // language choice from one who has; without the file the app starts in en_US. The path is
        // built from the app's own data folder.
        File file = new File(getApplicationInfo().dataDir + "/shared_prefs/" +
                "lan_session" + ".xml");
        if (file.exists()) {
            // Opened in MODE_PRIVATE under the same name as the file checked above.
            SharedPreferences sp = getSharedPreferences("lan_session", MODE_PRIVATE);
            // isselect false means no choice has been recorded even though the file exists, so
            // en_US is applied as on a first run.
            boolean isSelect = sp.getBoolean("isselect", false);
            if (!isSelect) {
                AdHelper.setLocale(this, "en_US");
            } else {
                // lng is compared as a string and defaults to "1". "1" gives en_US and "2" gives
                // hi. Any other value matches neither branch, and setLocale is not called on this
                // launch.
                String selectedLan = sp.getString("lng", "1");
                if (selectedLan.equals("1")) {
                    AdHelper.setLocale(this, "en_US");
                } else if (selectedLan.equals("2")) {
                    AdHelper.setLocale(this, "hi");
                }
            }
        } else {
            AdHelper.setLocale(this, "en_US");
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Starts the asynchronous fetch at once, so the fetch and the ad load share the two-second
        // splash window. If the ad arrives later, showInterstitialAd finds nothing loaded.
        fetchAdConfig();
        // getDatabasePath only builds a path. The name must match the one FitnessDatabase uses;
        // otherwise the length is always 0 and settings and day rows are seeded on every launch.
        File databaseFile = getApplicationContext().getDatabasePath("Daily_fitness_DB");

        MyApplication.getInstance().trackScreenView("Splash Activity");
        // Read here, before onResume constructs FitnessDatabase, so the first launch yields 0.
        databaseSize = databaseFile.length();


        // The no-argument Handler binds to this thread's Looper, the main one. The runnable
        // therefore cannot run until onResume's seeding has returned, and a slow seed pushes the
        // switch past 2000 ms.
        handler = new Handler();
        splashRunnable = new Runnable() {
            @Override
            public void run() {
                // MainActivity is started before the ad is shown. The splash then finishes, so
                // going back from MainActivity does not return here.
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);

                // Reads the latest interstitial field, since each Firebase update replaces it with
                // a new instance.
                showInterstitialAd();
                finish();
                handler.removeCallbacks(this);
                // drop any pending posts of this runnable
            }
        };

        // Counts from onCreate. Time spent seeding in onResume falls inside this 2000 ms.
        handler.postDelayed(splashRunnable, 2000);

    }
    @Override
    protected void onResume() {
        super.onResume();
        if (!initialized) {
            // Synchronous main-thread work: 142 inserts on every run, plus 61 more (one settings
            // row and 60 day rows) on a first launch.
            populateWorkoutDatabase();
            // Set only after the call returns, so if populateWorkoutDatabase throws, the flag
            // stays false and the next onResume tries again.
            initialized = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends cancels the pending move to MainActivity.
        handler.removeCallbacks(splashRunnable);
        // Removing the callbacks first means the runnable cannot start MainActivity after the
        // splash is gone. After the runnable has already run, the removal does nothing.
        super.onDestroy();
    }

}
