/*
 * Robolectric tests of Workout_activity: its two tabs, the instruction grid, the 30-day progress
 * grid with its reset, rest days, and the back button on each screen. Workout_activity, AdHelper
 * and DayDetailFragment keep session state in static fields that outlive one test, so setUp puts
 * them back to a start state. setUp also registers the tick sound with ShadowMediaPlayer and runs
 * the splash for 3 s to seed the database. Time passes only when a test idles the main looper, so
 * every countdown in these tests is crossed by an idle call of enough seconds. Helpers build the
 * activity, find whatever fragment fills R.id.fragmentview, tap a day cell and start Day 1's
 * session.
 */
package women.workout.female.loseweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.data.FitnessDatabase;
import model.DayItem;
import women.workout.female.loseweight.Activities_Classes.Instructions_activity;
import women.workout.female.loseweight.Activities_Classes.SplashActivity;
import women.workout.female.loseweight.Activities_Classes.Step_details_Activity;
import women.workout.female.loseweight.Activities_Classes.Workout_activity;
import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.Common_Classes.HoloCircularProgressBar;
import women.workout.female.loseweight.FregmentClasses.DayDetailFragment;
import women.workout.female.loseweight.FregmentClasses.ExerciseRestFragment;
import women.workout.female.loseweight.FregmentClasses.FinishFragment;
import women.workout.female.loseweight.FregmentClasses.Home_Fragment;
import women.workout.female.loseweight.FregmentClasses.ResetFragment;
import women.workout.female.loseweight.FregmentClasses.WeekDaysFragment;

/** J7 tabs, J8 instructions, J9 progress, J13 rest day and J19 back branches of Workout_activity. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutPlanTest {

    @Before
    public void setUp() {
        // currentScreen is the value back is tested against ("w_days_all", "w_days_all_detail",
        // "ex_reset_time", "finish"); "tab" is the screen the activity opens on.
        Workout_activity.currentScreen = "tab";
        // Static ad state goes back to the same starting values for every test.
        AdHelper.adCounter = 1;
        AdHelper.adReady = false;
        // Session statics of DayDetailFragment are cleared so that a session left running by an
        // earlier test does not start this one mid-countdown.
        DayDetailFragment.firstTime = true;
        DayDetailFragment.currentIndex = 0;
        DayDetailFragment.timer = false;
        DayDetailFragment.exerciseTimerRunning = false;
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // ShadowMediaPlayer accepts only data sources it has media info for; this gives the raw
        // tick resource a 1000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + R.raw.td_tick),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The splash seeds the database, and the 3 s idle passes its 2 s hand-off.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(3);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Workout_activity openWorkout() {
        Workout_activity activity = Robolectric.buildActivity(Workout_activity.class).setup().get();
        // One second lets the fragments and adapters posted during setup finish laying out.
        idle(1);
        return activity;
    }

    private static Fragment shown(Workout_activity activity) {
        // The single container for the day list, session, rest, finish and home screens; null when
        // none is shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentview);
    }

    /** Taps the progress grid's cell at position, as the user does on the Workout plan tab. */
    private static RecyclerView.ViewHolder tapDay(Workout_activity activity, int position) {
        // Both tabs hold a grid with the id rv_days, so the search starts from p_value_txt's
        // grandparent, the progress page, to reach the plan grid and not the instruction grid.
        RecyclerView grid = (RecyclerView) ((View) activity.findViewById(R.id.p_value_txt).getParent().getParent())
                .findViewById(R.id.rv_days);
        // The lookup returns null for a cell that is not laid out, so only positions on screen can
        // be tapped.
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(position);
        cell.itemView.findViewById(R.id.click_rel).performClick();
        idle(1);
        return cell;
    }

    private static void startSession(Workout_activity activity) {
        // Position 0 is Day 1, and txtstart on its list starts the session.
        tapDay(activity, 0);
        shown(activity).getView().findViewById(R.id.txtstart).performClick();
        idle(1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsMoveThePagerAndSwapColours() {
        Workout_activity activity = openWorkout();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        TextView instructions = (TextView) tabs.getTabAt(0).getCustomView();
        TextView plan = (TextView) tabs.getTabAt(1).getCustomView();
        assertEquals("Instructions", instructions.getText().toString());
        assertEquals("Workout plan", plan.getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // The selected tab's title is black (#000000) and the other one is grey (#9b9b9b).
        assertEquals(Color.parseColor("#000000"), instructions.getCurrentTextColor());

        // Clicking the tab's own view, as a finger does, is what moves the pager and recolours
        // both titles.
        tabs.getTabAt(1).view.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.parseColor("#9b9b9b"), instructions.getCurrentTextColor());
        assertEquals(Color.parseColor("#000000"), plan.getCurrentTextColor());

        tabs.getTabAt(0).view.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Color.parseColor("#000000"), instructions.getCurrentTextColor());
        assertEquals(Color.parseColor("#9b9b9b"), plan.getCurrentTextColor());
        // both interstitial networks are asked for an ad through the stand-ins
        String events = ShadowLog.getLogsForTag("FirebaseAnalytics").toString();
        // The whole log is the failure message, so a miss shows which events were logged.
        assertTrue(events, events.contains("AdMobInterLoading") && events.contains("FBInterLoading"));
    }

    @Test
    public void tappedExerciseOpensThePagerAtIt() {
        Instructions_activity instructions = Robolectric.buildActivity(Instructions_activity.class).setup().get();
        RecyclerView grid = instructions.findViewById(R.id.rv_days);
        assertEquals(10, grid.getAdapter().getItemCount());
        // Tapping position 2 must open the step pager at item 2, labelled "Step 3" since steps
        // count from 1.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Step_details_Activity.class.getName(), intent.getComponent().getClassName());

        Step_details_Activity details = Robolectric.buildActivity(Step_details_Activity.class, intent).setup().get();
        ViewPager pager = details.findViewById(R.id.vp_w_instra);
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Step 3", text(details.getWindow().getDecorView(), R.id.day_no_txt));

        // the same grid on the Instructions tab of Workout_activity
        Workout_activity activity = openWorkout();
        // Fragment 0 of the activity is the Instructions page.
        RecyclerView tabGrid = activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.rv_days);
        assertEquals(10, tabGrid.getAdapter().getItemCount());
        tabGrid.findViewHolderForAdapterPosition(4).itemView.performClick();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tapped adapter position travels in the "pos" extra.
        assertEquals(4, intent.getIntExtra("pos", -1));
    }

    @Test
    public void percentAndDaysLeftFollowFinishedDaysAndResetClearsThem() {
        FitnessDatabase db = new FitnessDatabase(RuntimeEnvironment.getApplication());
        // Days 1 to 5 are marked finished before the activity reads them.
        for (int i = 1; i <= 5; i++) {
            db.setWorkoutDayValue("Day " + i, "true");
        }
        Workout_activity activity = openWorkout();
        View root = activity.getWindow().getDecorView();
        RecyclerView grid = (RecyclerView) ((View) root.findViewById(R.id.p_value_txt).getParent().getParent())
                .findViewById(R.id.rv_days);
        assertEquals(30, grid.getAdapter().getItemCount());
        // days 1-3 and 5 add 3 each, day 4 adds 5
        assertEquals("17%", text(root, R.id.p_value_txt));
        // 30 days minus the 5 finished leaves 25.
        assertEquals("25 Days Left", text(root, R.id.day_left_txt));
        HoloCircularProgressBar ring = root.findViewById(R.id.holoCircularProgressBar);
        // The ring takes the percent as a fraction: 17% gives 0.17.
        assertEquals(0.17f, ring.getProgress(), 0.001f);
        // a recycled cell of a rest day, bound to finished day 1, shows its number and no tea cup
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(cell, 9);
        assertEquals(View.GONE, cell.itemView.findViewById(R.id.day_txt).getVisibility());
        grid.getAdapter().bindViewHolder(cell, 0);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.day_txt).getVisibility());
        assertEquals(null, ((ImageView) cell.itemView.findViewById(R.id.ex_img)).getDrawable());

        root.findViewById(R.id.refresh_img).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button leaves progress at 17%; only the negative RESET button clears it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("17%", text(root, R.id.p_value_txt));

        root.findViewById(R.id.refresh_img).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("RESET", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1);
        // After the reset, percent, days left and ring all return to zero progress, and every
        // stored day reads "false".
        assertEquals("0%", text(root, R.id.p_value_txt));
        assertEquals("30 Days Left", text(root, R.id.day_left_txt));
        assertEquals(0f, ring.getProgress(), 0f);
        for (DayItem day : db.getWorkoutDays()) {
            assertEquals(day.getDayId(), "false", day.getDayValue());
        }
    }

    @Test
    public void restDayOpensRestScreenAndBothControlsCloseIt() {
        Workout_activity activity = openWorkout();
        // Position 4 is Day 5, a rest day, whose cell hides its day number.
        RecyclerView.ViewHolder cell = tapDay(activity, 4);
        assertEquals(View.GONE, cell.itemView.findViewById(R.id.day_txt).getVisibility());
        assertTrue(shown(activity) instanceof ResetFragment);
        // Both the back and the finish control of the rest screen close the whole activity.
        shown(activity).getView().findViewById(R.id.back_rel).performClick();
        assertTrue(activity.isFinishing());

        activity = openWorkout();
        tapDay(activity, 9);
        assertTrue(shown(activity) instanceof ResetFragment);
        shown(activity).getView().findViewById(R.id.finish_rel).performClick();
        assertTrue(activity.isFinishing());

        // a workout day opens its exercise list
        activity = openWorkout();
        tapDay(activity, 0);
        assertTrue(shown(activity) instanceof WeekDaysFragment);
        assertEquals("Day 1", text(shown(activity).getView(), R.id.day_no_txt));
        RecyclerView list = shown(activity).getView().findViewById(R.id.rv_days_detail);
        // Day 1 lists four exercises.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void backOnDayListAndTabsTakesTheDefaultPath() {
        Workout_activity activity = openWorkout();
        tapDay(activity, 0);
        assertEquals("w_days_all", Workout_activity.currentScreen);
        // The first back removes the day list and leaves the tabs with an empty container; only
        // the second back finishes the activity.
        activity.onBackPressed();
        idle(1);
        assertEquals(null, shown(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backInSessionHidesInfoPanelFirstThenStopsTimers() {
        Workout_activity activity = openWorkout();
        startSession(activity);
        assertTrue(shown(activity) instanceof DayDetailFragment);
        assertEquals("w_days_all_detail", Workout_activity.currentScreen);
        shown(activity).getView().findViewById(R.id.info_img).performClick();
        // infoRel is a static view reference, so it reads the panel of the session on screen.
        assertEquals(View.VISIBLE, DayDetailFragment.infoRel.getVisibility());
        // With the panel open, back only hides it and the session stays.
        activity.onBackPressed();
        assertEquals(View.GONE, DayDetailFragment.infoRel.getVisibility());
        assertTrue(shown(activity) instanceof DayDetailFragment);
        // the get-ready countdown resumes and starts the exercise
        idle(11);
        assertEquals(View.VISIBLE, shown(activity).getView().findViewById(R.id.gif_rel).getVisibility());

        // Back during the exercise returns to Day 1's list.
        activity.onBackPressed();
        idle(1);
        assertTrue(shown(activity) instanceof WeekDaysFragment);

        // a new session: back stops its running get-ready ring and clears it
        shown(activity).getView().findViewById(R.id.txtstart).performClick();
        idle(3);
        // Three seconds into a new get-ready the ring has moved.
        assertTrue(DayDetailFragment.progressBar.getProgress() > 0);
        activity.onBackPressed();
        idle(1);
        assertTrue(shown(activity) instanceof WeekDaysFragment);
        // The ring is zero right after back and still zero five seconds later, so its countdown
        // stopped and was not only reset.
        assertEquals(0f, DayDetailFragment.progressBar.getProgress(), 0f);
        idle(5);
        assertEquals(0f, DayDetailFragment.progressBar.getProgress(), 0f);

        // a third session: the info panel resumes its get-ready, not the exercise that back stopped
        startSession(activity);
        shown(activity).getView().findViewById(R.id.info_img).performClick();
        shown(activity).getView().findViewById(R.id.info_close_rel).performClick();
        // Closing the panel resumes the get-ready countdown, which goes on to start the exercise.
        idle(11);
        assertEquals(View.VISIBLE, shown(activity).getView().findViewById(R.id.gif_rel).getVisibility());
    }

    @Test
    public void backOnRestAsksToQuitAndBackOnFinishGoesHome() {
        Workout_activity activity = openWorkout();
        startSession(activity);
        // skip_10_txt skips the get-ready, and 41 s then outlasts the first exercise, which brings
        // up the rest screen.
        shown(activity).getView().findViewById(R.id.skip_10_txt).performClick();
        idle(41);
        assertTrue(shown(activity) instanceof ExerciseRestFragment);
        assertEquals("ex_reset_time", Workout_activity.currentScreen);

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to quit this workout?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // NO keeps the rest screen, whose countdown runs on to the next exercise and its rest
        assertTrue(shown(activity) instanceof ExerciseRestFragment);
        // Twenty-one seconds outlasts the rest countdown, which opens the next exercise; 20 s more
        // brings that exercise's rest.
        idle(21);
        assertTrue(shown(activity) instanceof DayDetailFragment);
        idle(20);
        assertTrue(shown(activity) instanceof ExerciseRestFragment);

        activity.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("YES", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // After the YES button the container shows the session fragment again.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1);
        assertTrue(shown(activity) instanceof DayDetailFragment);

        // the rest of day 1 runs on to the finish screen; back there shows the home screen
        idle(600);
        assertTrue(shown(activity) instanceof FinishFragment);
        assertEquals("finish", Workout_activity.currentScreen);
        // Back on the finish screen goes to Home_Fragment, not back to the tabs.
        activity.onBackPressed();
        idle(1);
        assertTrue(shown(activity) instanceof Home_Fragment);
    }
}
