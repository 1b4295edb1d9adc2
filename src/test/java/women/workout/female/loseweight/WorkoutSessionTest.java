/*
 * Robolectric tests of Day 1's session: the exercise list and its time dialog, the get-ready
 * countdown and its speech, the info panel pause, video links, the rest screen, and the run to the
 * finish screen with what it stores. Each test calls openDay1, which seeds the database through
 * the splash and builds Workout_activity with an ActivityController kept in a field so the test
 * can pause, resume or recreate it. openDay1 then selects the plan tab and taps Day 1. The helpers
 * view, text and current always read the fragment now in R.id.fragmentview, so after each screen
 * change they look at the new screen. setUp clears the static session state of
 * DaysProgressFragment, DayDetailFragment, AdHelper and Workout_activity, and gives the tick sound
 * 500 ms of media info.
 */
package women.workout.female.loseweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.data.FitnessDatabase;
import model.DayItem;
import model.ExerciseItem;
import women.workout.female.loseweight.Activities_Classes.SplashActivity;
import women.workout.female.loseweight.Activities_Classes.Workout_activity;
import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.FregmentClasses.DayDetailFragment;
import women.workout.female.loseweight.FregmentClasses.DaysProgressFragment;
import women.workout.female.loseweight.FregmentClasses.ExerciseRestFragment;
import women.workout.female.loseweight.FregmentClasses.FinishFragment;
import women.workout.female.loseweight.FregmentClasses.Home_Fragment;
import women.workout.female.loseweight.FregmentClasses.WeekDaysFragment;

/** J10-J12: Day 1's exercise list, the timed session with its rests, and the finish screen. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionTest {

    private Application app;
    /**
     * Set by openDay1; a test that reads it before calling openDay1 meets null.
     */
    private ActivityController<Workout_activity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.td_tick),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // These statics hold the chosen day, the session position and list, and the timer flags,
        // all of which would carry over between tests.
        DaysProgressFragment.selectedDay = null;
        DayDetailFragment.currentIndex = 0;
        DayDetailFragment.firstTime = true;
        DayDetailFragment.eList.clear();
        DayDetailFragment.timer = false;
        DayDetailFragment.exerciseTimerRunning = false;
        AdHelper.adReady = false;
        AdHelper.adCounter = 1;
        Workout_activity.currentScreen = "tab";
    }

    @Test
    public void dayListShowsDay1AndDialogKeepsSecondsBetween10And90() {
        openDay1();
        assertTrue(current() instanceof WeekDaysFragment);
        assertEquals("Day 1", text(R.id.day_no_txt));
        RecyclerView list = view(R.id.rv_days_detail);
        assertEquals(4, list.getAdapter().getItemCount());
        // The first laid-out row is Day 1's first exercise, Rope jumping.
        View row = list.getChildAt(0);
        assertEquals("Rope jumping", ((TextView) row.findViewById(R.id.right_header_txt)).getText().toString());

        row.findViewById(R.id.right_card_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("ROPE JUMPING", ((TextView) dialog.findViewById(R.id.ex_name_txt)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.ex_day_img)).getDrawable());
        TextView time = dialog.findViewById(R.id.ex_time);
        View minus = dialog.findViewById(R.id.minius_img);
        View add = dialog.findViewById(R.id.add_img);
        // Rope jumping starts at 20 seconds.
        assertEquals("00:20", time.getText().toString());
        // Ten taps take 20 down to the floor of 10, which disables minus and shows a toast.
        for (int i = 0; i < 10; i++) {
            minus.performClick();
        }
        assertEquals("00:10", time.getText().toString());
        assertFalse(minus.isEnabled());
        assertEquals("It's necessary for healthy", ShadowToast.getTextOfLatestToast());
        // Eighty taps take 10 up to the ceiling of 90, disabling add and enabling minus again.
        for (int i = 0; i < 80; i++) {
            add.performClick();
        }
        // Seconds are printed as they are, so 90 shows as "00:90" and not as minutes.
        assertEquals("00:90", time.getText().toString());
        assertFalse(add.isEnabled());
        assertTrue(minus.isEnabled());
        assertEquals("It's not good for healthy", ShadowToast.getTextOfLatestToast());
        // The user taps + once more: the disabled button ignores it.
        tap(add);
        assertEquals("00:90", time.getText().toString());
        tap(minus);
        // One step down from 90 gives 89 and enables add again.
        assertEquals("00:89", time.getText().toString());
        assertTrue(add.isEnabled());
        dialog.findViewById(R.id.back_rel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sessionGetReadySpeaksCountdownAndSoundToggleIsSaved() {
        openDay1();
        // Start is the ad limit's move: the loading dialog shows, then closes by itself.
        AdHelper.adCounter = AdHelper.adLimit;
        view(R.id.txtstart).performClick();
        idle(1);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(current() instanceof DayDetailFragment);
        assertEquals("1/4  Rope jumping", text(R.id.ex_name_txt));
        assertEquals(View.VISIBLE, view(R.id.first_10_rel).getVisibility());
        assertEquals("Rope jumping", text(R.id.ex_name_10_txt));
        // The last TextToSpeech created belongs to the session screen.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // At 7 s the loading dialog has closed but the get-ready panel still shows; 3 s more
        // replaces it with the exercise.
        idle(7);
        assertFalse(loading.isShowing());
        assertEquals(View.VISIBLE, view(R.id.first_10_rel).getVisibility());
        idle(3);
        assertEquals(View.VISIBLE, view(R.id.gif_rel).getVisibility());
        assertEquals(View.GONE, view(R.id.first_10_rel).getVisibility());
        // The exercise name and a 3, 2, 1 countdown are spoken during the get-ready.
        assertTrue(speech.getSpokenTextList().containsAll(Arrays.asList("Rope jumping", "3", "2", "1")));

        view(R.id.sound_img).performClick();
        // The voice choice is stored in the first settings row as "off" or "on".
        assertEquals("off", new FitnessDatabase(app).getSettings().get(0).getVoice());
        speech.clearLastSpokenText();
        // With sound off, 39 more seconds of exercise speak nothing.
        idle(39);
        assertNull(speech.getLastSpokenText());
        view(R.id.sound_img).performClick();
        assertEquals("on", new FitnessDatabase(app).getSettings().get(0).getVoice());
    }

    @Test
    public void infoPanelPausesAndResumesAndVideoOpensYoutubeOrWeb() {
        openDay1();
        view(R.id.txtstart).performClick();
        idle(1);
        // Skipping the get-ready starts the 40 s exercise, so 5 s later fewer than 40 seconds are
        // left.
        view(R.id.skip_10_txt).performClick();
        idle(5);
        int left = secondsLeft();
        assertTrue(left < 40);

        view(R.id.info_img).performClick();
        assertEquals(View.VISIBLE, view(R.id.info_rel).getVisibility());
        assertEquals("Rope jumping", text(R.id.info_day_ex_txt));
        idle(10);
        // Ten seconds with the info panel open leave the count unchanged.
        assertEquals(left, secondsLeft());
        view(R.id.info_close_rel).performClick();
        idle(5);
        assertEquals(View.GONE, view(R.id.info_rel).getVisibility());
        // Five seconds after closing, the count has dropped by at most six, allowing one tick of
        // slack.
        assertTrue(secondsLeft() < left && secondsLeft() >= left - 6);

        left = secondsLeft();
        // The tick player treats a call in the wrong state as a device does.
        shadowOf(DayDetailFragment.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        view(R.id.video_img).performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The first try is the vnd.youtube scheme with the exercise's video id.
        assertEquals(Uri.parse("vnd.youtube:vid00000003"), video.getData());
        idle(5);
        // While the video is open the countdown does not move.
        assertEquals(left, secondsLeft());
        // Back from the video, the exercise carries on.
        controller.pause().resume();
        assertTrue(DayDetailFragment.mp.isPlaying());
        idle(5);
        assertTrue(secondsLeft() < left && secondsLeft() >= left - 6);

        // Without the YouTube app the video opens in the browser.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=vid00000003"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        view(R.id.video_img).performClick();
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void restScreenAddsTenSecondsAndSkipStartsNextExercise() {
        openDay1();
        view(R.id.txtstart).performClick();
        idle(1);
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        MediaPlayer tick = DayDetailFragment.mp;
        // Ten seconds of get-ready plus the 40 s exercise bring up the rest screen.
        idle(10 + 40);
        assertTrue(current() instanceof ExerciseRestFragment);
        // The session screen's speech engine and tick player went with its view.
        assertTrue(shadowOf(speech).isShutdown());
        // END is the state of a released player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tick).getState());
        assertEquals("2/4", text(R.id.no_ex_txt));
        assertEquals("Downward facing dog pose", text(R.id.right_header_txt));
        // The finished exercise is marked "true" while the day is still under way.
        assertEquals("true", exercises().get(0).getOneDayValue());
        idle(5);
        int left = Integer.parseInt(text(R.id.timer_value_txt));
        assertTrue(left < 20);
        view(R.id.rel_10).performClick();
        // idle(0) runs the posted update without moving the clock.
        idle(0);
        assertEquals(String.valueOf(left + 10), text(R.id.timer_value_txt));
        // After the tap, left + 10 seconds remain, so left + 5 leaves about 5 and the rest screen
        // is still up.
        idle(left + 5);
        assertTrue(current() instanceof ExerciseRestFragment);

        // Skip ends the rest at once and starts exercise 2 without a get-ready.
        view(R.id.skip_rel).performClick();
        idle(1);
        assertTrue(current() instanceof DayDetailFragment);
        assertEquals("2/4  Downward facing dog pose", text(R.id.ex_name_txt));
        assertEquals(View.VISIBLE, view(R.id.gif_rel).getVisibility());
    }

    @Test
    public void sessionMovesThroughAllDay1ExercisesToFinishAndCountsTheDay() {
        // Each title is recorded once, in the order first shown.
        assertEquals(Arrays.asList("1/4  Rope jumping", "2/4  Downward facing dog pose", "3/4  Table top",
                "4/4  Spot jumping"), runToFinish());
        assertTrue(current() instanceof FinishFragment);
        // Finishing marks only Day 1 as done.
        for (DayItem day : new FitnessDatabase(app).getWorkoutDays()) {
            assertEquals(day.getDayId(), day.getDayId().equals("Day 1") ? "true" : "false", day.getDayValue());
        }
        // Once the day is counted, each exercise's one-day mark is cleared back to "false".
        for (ExerciseItem exercise : exercises()) {
            assertEquals("false", exercise.getOneDayValue());
        }
    }

    @Test
    public void phoneTurnedDuringTheLastExerciseStillReachesTheFinish() {
        openDay1();
        view(R.id.txtstart).performClick();
        // Waits, for up to 300 s, for the fourth exercise to be on screen.
        for (int s = 0; s < 300 && !(current() instanceof DayDetailFragment && text(R.id.ex_name_txt).startsWith("4/4")); s++) {
            idle(1);
        }
        // recreate destroys and rebuilds the activity, as turning the phone does.
        controller.recreate();
        for (int s = 0; s < 100 && !(current() instanceof FinishFragment); s++) {
            idle(1);
        }
        assertTrue(current() instanceof FinishFragment);
    }

    @Test
    public void finishShowsCompletionSharesScreenshotAndReturnsHome() throws IOException {
        runToFinish();
        assertEquals("Excellent work, You have Successfully Completed your 1st day workout plan using Daily Fitness app!",
                text(R.id.finished_txt));

        // A file where the app's folder should be: the image cannot be written, nothing is shared.
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        // A plain file with the folder's name blocks creating the folder, so the screenshot cannot
        // be saved.
        assertTrue(folder.createNewFile());
        shadowOf(app).clearNextStartedActivities();
        view(R.id.share_img).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, view(R.id.btn_rel).getVisibility());
        // Removing the blocking file lets the next share create the folder.
        folder.delete();

        view(R.id.share_img).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND of a JPEG whose stream URI points at a file that is not
        // empty.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        File image = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(image.length() > 0);
        assertEquals(View.VISIBLE, view(R.id.btn_rel).getVisibility());

        // finish_btn leads back to the home screen.
        view(R.id.finish_btn).performClick();
        idle(1);
        assertTrue(current() instanceof Home_Fragment);
    }

    /** Seeds the database through the splash, opens the workout plan tab and taps "Day 1". */
    private void openDay1() {
        // The splash seeds the database, and 3 s passes its 2 s hand-off.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(3);
        controller = Robolectric.buildActivity(Workout_activity.class).setup();
        ((TabLayout) controller.get().findViewById(R.id.tabs)).getTabAt(1).select();
        idle(1);
        // Tab pages are fragments of the activity; only the DaysProgressFragment page holds the
        // day grid whose first child is Day 1.
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof DaysProgressFragment) {
                ((RecyclerView) page.getView().findViewById(R.id.rv_days)).getChildAt(0).performClick();
            }
        }
        idle(1);
    }

    /** Starts Day 1 and lets every timer run out; returns the exercises shown, in order. */
    private List<String> runToFinish() {
        // Loops for at most 300 one-second steps, stopping early once the finish screen shows.
        openDay1();
        view(R.id.txtstart).performClick();
        List<String> shown = new ArrayList<>();
        for (int s = 0; s < 300 && !(current() instanceof FinishFragment); s++) {
            idle(1);
            // A title is recorded only while the session screen is shown and only the first time,
            // so the rest screens and repeated ticks add nothing.
            if (current() instanceof DayDetailFragment && !shown.contains(text(R.id.ex_name_txt))) {
                shown.add(text(R.id.ex_name_txt));
            }
        }
        return shown;
    }

    private List<ExerciseItem> exercises() {
        List<ExerciseItem> day1 = new ArrayList<>();
        for (ExerciseItem exercise : new FitnessDatabase(app).getExercises()) {
            // Keeps only the exercises whose day number is "Day 1".
            if (exercise.getDayNo().equals("Day 1")) {
                day1.add(exercise);
            }
        }
        return day1;
    }

    private int secondsLeft() {
        // progress_txt shows the count with an "s" suffix, for example "35s", which parses to 35.
        return Integer.parseInt(text(R.id.progress_txt).replace("s", ""));
    }

    private Fragment current() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentview);
    }

    private <T extends View> T view(int id) {
        return current().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** A finger tap: unlike performClick, a disabled view ignores it. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at (1, 1), 50 ms apart, go through touch dispatch, so a disabled view
        // takes the touch without clicking.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The one-second idle lets the click's posted work run.
        idle(1);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
