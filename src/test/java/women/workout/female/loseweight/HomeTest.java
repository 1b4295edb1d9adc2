/*
 * Checks the home screen's tiles, the navigation drawer, the exit dialog and MainActivity's back
 * handling, together with the static ad counter that decides when a move shows a loading dialog.
 * setUp resets the static state, runs SplashActivity and starts MainActivity with the very intent
 * the splash asked for. assertReached accepts either a started activity or a fragment in the
 * container, and pops the fragment so the next tap starts from home. tapDrawerRow sends a real
 * touch sequence to a row of the drawer list.
 */
package women.workout.female.loseweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import women.workout.female.loseweight.Activities_Classes.Instructions_activity;
import women.workout.female.loseweight.Activities_Classes.MainActivity;
import women.workout.female.loseweight.Activities_Classes.PolicyActivity;
import women.workout.female.loseweight.Activities_Classes.SplashActivity;
import women.workout.female.loseweight.Activities_Classes.Workout_activity;
import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.FregmentClasses.DietPlanFragment;
import women.workout.female.loseweight.FregmentClasses.HeightResetFragment;
import women.workout.female.loseweight.FregmentClasses.Home_Fragment;
import women.workout.female.loseweight.FregmentClasses.ResetWeightFragment;
import women.workout.female.loseweight.FregmentClasses.SettingsFragment;

/** Home screen, drawer, ad counter and MainActivity's back branches (J3, J19). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // Static fields carry over between tests, so the page name, ad counter and reset flags are
        // set back each time.
        MainActivity.pageName = "main";
        AdHelper.adCounter = 1;
        AdHelper.adLimit = 3;
        AdHelper.adReady = false;
        ResetWeightFragment.resetRequested = false;
        HeightResetFragment.heightResetFlag = false;
        // The splash seeds the database and reads the ad config, then asks for MainActivity.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling gives the splash time to request MainActivity before its intent is read.
        idle(3000);
        Intent main = shadowOf(splash).getNextStartedActivity();
        activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle(100);
        // Clears starts made during launch, so assertReached sees only those the test itself
        // causes.
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void tilesAndDrawerItemsReachTheirScreens() {
        int[] tiles = {R.id.workout_rel, R.id.instructions_rlt, R.id.height_rel, R.id.weight_rel, R.id.food_rel, R.id.menu_rel};
        // Targets line up with tiles by index; activities are checked by their start intent and
        // fragments by the container.
        Class<?>[] tileTargets = {Workout_activity.class, Instructions_activity.class, HeightResetFragment.class,
                ResetWeightFragment.class, DietPlanFragment.class, SettingsFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            idle(100);
            assertReached(tileTargets[i]);
        }
        // Positions 6 and 7 are share and rate, which their own test checks, so null skips them
        // here.
        Class<?>[] drawerTargets = {Home_Fragment.class, HeightResetFragment.class, ResetWeightFragment.class,
                Workout_activity.class, Instructions_activity.class, DietPlanFragment.class, null, null,
                SettingsFragment.class, PolicyActivity.class};
        for (int position = 0; position < drawerTargets.length; position++) {
            Fragment home = currentFragment();
            tapDrawerRow(position);
            // Row 0 leads home while home is already shown, so only a new Home_Fragment instance
            // proves the row acted.
            if (position == 0) {
                assertNotSame(home, currentFragment());
            }
            if (drawerTargets[position] != null) {
                assertReached(drawerTargets[position]);
            }
        }
    }

    @Test
    public void shareAndRateRowsSendTheirIntents() {
        tapDrawerRow(6);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text ends with the store details query for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
        tapDrawerRow(7);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
    }

    @Test
    public void everyAdLimitThMoveShowsTheLoadingDialog() {
        // Each tap on the weight tile is one move. Moves 1 and 2 open the screen and raise the
        // counter to 2 and 3; move 3 shows the loading dialog and sets the counter back to 1.
        for (int move = 1; move <= 3; move++) {
            activity.findViewById(R.id.weight_rel).performClick();
            idle(100);
            Dialog latest = ShadowDialog.getLatestDialog();
            boolean loading = latest instanceof AlertDialog && latest.isShowing();
            assertEquals("move " + move, move == 3, loading);
            assertEquals("move " + move, move == 3 ? 1 : move + 1, AdHelper.adCounter);
            if (move < 3) {
                assertReached(ResetWeightFragment.class);
            }
        }
        // No ad ever fills: the loading dialog closes by itself over the destination.
        idle(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertReached(ResetWeightFragment.class);
    }

    @Test
    public void backOnHomeShowsTheExitDialog() {
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Rate here opens the store page over https, unlike the market link in the drawer.
        exit.findViewById(R.id.tv_rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), rate.getDataString());
        // No closes the dialog and leaves the activity running.
        exit.findViewById(R.id.tv_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        // The second back is expected to show the same dialog object, since the earlier reference
        // is clicked again; Yes then finishes the activity.
        activity.onBackPressed();
        exit.findViewById(R.id.tv_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backBranchesFollowThePageName() {
        // Start on the weight and height screens goes back home and restarts the workout once.
        for (int tile : new int[]{R.id.weight_rel, R.id.height_rel}) {
            activity.findViewById(tile).performClick();
            idle(100);
            activity.findViewById(R.id.start_rel).performClick();
            idle(100);
            assertTrue(currentFragment() instanceof Home_Fragment);
            assertEquals("main", MainActivity.pageName);
            assertEquals(Workout_activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Null proves that Start launched the workout only once.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // On settings, back closes the voice panel, then the unit panel, then the screen.
        activity.findViewById(R.id.menu_rel).performClick();
        idle(100);
        activity.findViewById(R.id.sound_rel).performClick();
        activity.findViewById(R.id.units_rel).performClick();
        activity.onBackPressed();
        idle(100);
        // Both panels are static fields of SettingsFragment; the first back hides only the voice
        // panel.
        assertEquals(View.GONE, SettingsFragment.voiceChangeLayout.getVisibility());
        assertEquals(View.VISIBLE, SettingsFragment.unitChangeLayout.getVisibility());
        activity.onBackPressed();
        idle(100);
        assertEquals(View.GONE, SettingsFragment.unitChangeLayout.getVisibility());
        assertTrue(currentFragment() instanceof SettingsFragment);
        activity.onBackPressed();
        idle(100);
        assertTrue(currentFragment() instanceof Home_Fragment);
    }

    private Fragment currentFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentview);
    }

    /** The screen is the started activity or the fragment shown; a fragment is then left again. */
    private void assertReached(Class<?> target) {
        // Activity targets are matched on the next started intent; any other target must be the
        // fragment in the container, which is popped after the check.
        if (Activity.class.isAssignableFrom(target)) {
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(target.getName(), started.getComponent().getClassName());
        } else {
            assertEquals(target, currentFragment().getClass());
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
        // Clears any other starts, so the next check reads only new ones.
        shadowOf(activity).clearNextStartedActivities();
    }

    /** Opens the drawer, scrolls the row into view and taps it. */
    private void tapDrawerRow(int position) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        RecyclerView list = activity.findViewById(R.id.drawerList);
        // Scrolling and a 1000 ms idle let the row be laid out and the drawer finish opening, so
        // findViewByPosition finds it.
        list.scrollToPosition(position);
        idle(1000);
        View row = list.getLayoutManager().findViewByPosition(position);
        // The touch lands on the row's centre, in the list's coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point go through the list's own touch handling,
        // as a finger tap would.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
