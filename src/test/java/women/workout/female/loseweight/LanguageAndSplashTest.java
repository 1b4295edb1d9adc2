/*
 * Robolectric tests for the language picker, the splash screen and the language-change screen.
 * Each test drives the real activities and checks three things: what is saved in the "lan_session"
 * shared preferences, what the splash writes through FitnessDatabase, and which activity starts
 * next. State carries from one step to the next inside a test, because preferences and database
 * rows written by one activity are read by the next one built. tapAndAnswer taps a language row
 * and answers its confirmation dialog, and assertStarted pops the next started intent and checks
 * its target class.
 */
package women.workout.female.loseweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.data.FitnessDatabase;
import config.AdConfig;
import model.DayItem;
import women.workout.female.loseweight.Activities_Classes.Change_laguage_activity;
import women.workout.female.loseweight.Activities_Classes.MainActivity;
import women.workout.female.loseweight.Activities_Classes.Select_language_Activity;
import women.workout.female.loseweight.Activities_Classes.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class LanguageAndSplashTest {

    private Context context;
    /**
     * Default locale when the test began, put back in tearDown so that a locale set while choosing
     * a language does not carry into later tests.
     */
    private Locale savedLocale;

    @Before
    public void setUp() {
        // Application context shared by the activities under test, so preferences and the database
        // seen here are the ones they write.
        context = RuntimeEnvironment.getApplication();
        savedLocale = Locale.getDefault();
        // SplashActivity keeps its ad config in a static field, so each test starts from a fresh
        // AdConfig instead of one an earlier test's splash filled in.
        SplashActivity.adConfig = new AdConfig();
    }

    @After
    public void tearDown() {
        Locale.setDefault(savedLocale);
    }

    /** J1: the launcher, English, "yes" (the dialog's negative button): choice saved, splash opens; next launch skips the picker. */
    @Test
    public void firstRunPickSavesLanguageAndLaterLaunchGoesToSplash() {
        // The package's launcher intent opens the picker the way the app's entry point would.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity picker = Robolectric.buildActivity(Select_language_Activity.class, launch).setup().get();
        // With no saved choice the picker stays open and starts nothing.
        assertNull(shadowOf(picker).getNextStartedActivity());

        tapAndAnswer(picker, R.id.relenglish, AlertDialog.BUTTON_NEGATIVE);

        SharedPreferences prefs = context.getSharedPreferences("lan_session", Context.MODE_PRIVATE);
        // English is stored as the string "1" under "lng", and "isselect" marks that a choice was
        // made.
        assertEquals("1", prefs.getString("lng", null));
        assertTrue(prefs.getBoolean("isselect", false));
        assertStarted(picker, SplashActivity.class);
        assertTrue(picker.isFinishing());

        // The second build uses the same launch intent and finds "isselect" set, so it forwards
        // straight to the splash and finishes without showing the picker.
        Activity later = Robolectric.buildActivity(Select_language_Activity.class, launch).setup().get();
        assertStarted(later, SplashActivity.class);
        assertTrue(later.isFinishing());
    }

    /** J2: ad config from the database stand-in, first-run seeding, MainActivity after 2 s and not before. */
    @Test
    public void splashReadsAdConfigSeedsFirstRunAndOpensMainAfterTwoSeconds() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(context, SplashActivity.class)).setup().get();
        // Runs the splash's posted work so the ad config has been read before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("test-admob-interstitial", SplashActivity.adConfig.getAdMobInter());

        FitnessDatabase database = new FitnessDatabase(context);
        // A first run seeds one settings row and 30 rows each of workout days, diet-plan days and
        // meal reps.
        assertEquals(1, database.getSettings().size());
        assertEquals(30, database.getWorkoutDays().size());
        assertEquals(30, database.getDietPlanDays().size());
        assertEquals(30, database.getMealReps().size());
        assertFalse(database.getExercises().isEmpty());

        // Advancing 1900 ms and then 100 ms brackets the 2000 ms hand-off: nothing is started at
        // 1.9 s, and MainActivity is started at 2.0 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    /** J2 rule: a later launch seeds no second settings/day rows, rebuilds exercises and meals once, keeps done days. */
    @Test
    public void laterSplashLaunchKeepsSeedAndProgress() {
        startSplash();
        FitnessDatabase database = new FitnessDatabase(context);
        // Exercise count after the first seeding, compared after the second launch to show the
        // rows are rebuilt and not appended.
        int exercises = database.getExercises().size();
        // One finished day, so the test can show that a relaunch keeps progress.
        database.setWorkoutDayValue("Day 3", "true");

        startSplash();
        assertEquals(1, database.getSettings().size());
        assertEquals(30, database.getWorkoutDays().size());
        assertEquals(30, database.getDietPlanDays().size());
        assertEquals(exercises, database.getExercises().size());
        assertEquals(30, database.getMealReps().size());
        for (DayItem day : database.getWorkoutDays()) {
            // The day id is the failure message so a mismatch names the day; only "Day 3" must
            // read "true" and the other 29 must read "false".
            assertEquals(day.getDayId(), day.getDayId().equals("Day 3") ? "true" : "false", day.getDayValue());
        }
    }

    /** J16: with English saved, picking Hindi saves "2" and restarts from the splash, which then shows Hindi. */
    @Test
    public void changeToHindiRestartsFromSplashInHindi() {
        // Writes both keys as if the picker had been used, so the change screen sees English as
        // the current language.
        saveLanguage("1");
        Activity screen = Robolectric.buildActivity(Change_laguage_activity.class,
                new Intent(context, Change_laguage_activity.class)).setup().get();

        tapAndAnswer(screen, R.id.relhindi, AlertDialog.BUTTON_NEGATIVE);

        assertEquals("2", context.getSharedPreferences("lan_session", Context.MODE_PRIVATE).getString("lng", null));
        // The returned intent is reused to build the splash that the restart would open.
        Intent restart = assertStarted(screen, SplashActivity.class);
        assertTrue(screen.isFinishing());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        // A string looked up through the rebuilt splash comes back in Hindi, so the saved "2"
        // takes effect when the splash starts.
        assertEquals("व्यायाम योजना", splash.getString(R.string.workoutplan));
    }

    /** J16 mistake: picking the language already in use only says so; nothing is saved and nothing restarts. */
    @Test
    public void pickingCurrentLanguageOnlyInforms() {
        saveLanguage("1");
        Activity screen = Robolectric.buildActivity(Change_laguage_activity.class,
                new Intent(context, Change_laguage_activity.class)).setup().get();

        // English is also the saved language, so this is the "already selected" path.
        AlertDialog dialog = tapAndAnswer(screen, R.id.relenglish, AlertDialog.BUTTON_NEGATIVE);

        assertEquals("English is already selected.", shadowOf(dialog).getMessage().toString());
        // Answering the message closes it.
        assertFalse(dialog.isShowing());
        assertEquals("1", context.getSharedPreferences("lan_session", Context.MODE_PRIVATE).getString("lng", null));
        // No intent is queued and the screen stays open, so no restart happened.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    /**
     * Taps a language row, answers the dialog it must open, and returns that dialog so a caller
     * can read its message.
     */
    private AlertDialog tapAndAnswer(Activity activity, int rowId, int button) {
        activity.findViewById(rowId).performClick();
        // The latest AlertDialog must be the one the row's click opened, so the isShowing check
        // fails if the tap opened none.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs the main-looper work the button's handler posted (saving, starting, finishing)
        // before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls check successive
     * starts, and getComponent throws if nothing was started.
     */
    private Intent assertStarted(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private void startSplash() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(context, SplashActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * commit writes synchronously, so an activity built right after this reads the new value.
     */
    private void saveLanguage(String lng) {
        context.getSharedPreferences("lan_session", Context.MODE_PRIVATE).edit()
                .putString("lng", lng).putBoolean("isselect", true).commit();
    }
}
