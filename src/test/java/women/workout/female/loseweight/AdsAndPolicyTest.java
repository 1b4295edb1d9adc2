/*
 * Robolectric tests that share one setUp. It resets the static ad and page state, runs
 * SplashActivity with an empty AdConfig and builds MainActivity from the intent the splash
 * started. Each test then checks views, started intents and ShadowLog entries, using logged to
 * search messages by tag and idle to advance the main looper.
 */
package women.workout.female.loseweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import women.workout.female.loseweight.Activities_Classes.MainActivity;
import women.workout.female.loseweight.Activities_Classes.PolicyActivity;
import women.workout.female.loseweight.Activities_Classes.SplashActivity;
import women.workout.female.loseweight.Activities_Classes.Workout_activity;
import women.workout.female.loseweight.Common_Classes.AdHelper;

import config.AdConfig;

/** Privacy policy page (J18), ad slots, interstitials and screen tracking (J20). */
@RunWith(RobolectricTestRunner.class)
public class AdsAndPolicyTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // Static fields outlive a single test, so they are put back before every run. An empty
        // AdConfig has every field null or 0.
        MainActivity.pageName = "main";
        AdHelper.adCounter = 1;
        AdHelper.adReady = false;
        SplashActivity.adConfig = new AdConfig();
        // The splash reads the ad config from the database stand-in, then asks for MainActivity.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Gives the splash three seconds of looper time to finish and start its next screen before
        // that intent is read.
        idle(3000);
        activity = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle(100);
    }

    @Test
    public void privacyPolicyLoadsTheConfiguredPage() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class,
                new Intent(activity, PolicyActivity.class)).setup().get();
        WebView webView = policy.findViewById(R.id.wvPrivacyPolicy);
        // Checks the address the WebView was last asked to load, not what it displayed. The back
        // arrow must then finish the activity.
        assertEquals("http://localhost:8080/privacy-policy.html", shadowOf(webView).getLastLoadedUrl());
        policy.findViewById(R.id.iv_back).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void adSlotsHoldTheAdViewAndScreensAreLogged() {
        // Index 0 holds because AdBannerHelper clears the slot before adding its AdView.
        assertTrue(((ViewGroup) activity.findViewById(R.id.adMobView)).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) activity.findViewById(R.id.ll_ad_search)).getChildAt(0) instanceof AdView);
        // Back on the main screen opens the exit dialog, whose slot gets the medium-rectangle ad.
        // getLatestDialog returns the dialog shown most recently.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(((ViewGroup) exit.findViewById(R.id.native_ad_container)).getChildAt(0) instanceof AdView);
        assertTrue(logged("AdView", "no fill for test-admob-banner"));
        assertTrue(logged("AdView", "no fill for test-admob-native"));
        assertTrue(logged("FirebaseAnalytics", "screen_name=Splash Activity"));
        assertTrue(logged("FirebaseAnalytics", "screen_name=Main Activity"));
        assertTrue(logged("FirebaseAnalytics", "screen_name=Home Fragment Activity"));
    }

    @Test
    public void interstitialsAreAskedForAndShownOnlyWhenLoaded() {
        // Clearing the log first stops entries written during setUp from satisfying the checks
        // below.
        ShadowLog.clear();
        // The click starts Workout_activity, and building it from that intent runs the screen as
        // if the system had launched it.
        activity.findViewById(R.id.workout_rel).performClick();
        Workout_activity workout = Robolectric.buildActivity(Workout_activity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle(100);
        assertTrue(logged("InterstitialAd", "no fill for test-admob-interstitial"));
        assertTrue(logged("InterstitialAd", "no fill for test-fb-interstitial"));
        assertTrue(logged("FirebaseAnalytics", "event AdMobInterLoading"));
        assertTrue(logged("FirebaseAnalytics", "screen_name=Workout Activity"));
        // The stand-ins never load, so neither network shows anything.
        workout.showAdMobFirst();
        workout.showFbFirst();
        // Neither call may log a show event, since neither interstitial ever loaded.
        assertFalse(logged("FirebaseAnalytics", "InterShow"));
    }

    private static boolean logged(String tag, String text) {
        // True when any message under the tag contains the text, so a short text can match a
        // longer message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void idle(long millis) {
        // Advances the main looper clock by millis and runs everything due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
