/*
 * Drives the height view, weight view and body-data entry screens under Robolectric, and checks
 * what they show and what they write to FitnessDatabase. Each screen is reached from the home
 * screen or by launching its activity directly. Each test seeds the database by running
 * SplashActivity first. It then rewrites the first settings row with setUnits to pick stored
 * values and display units before opening a screen. Stored height and weight are always checked in
 * cm and kg, even when the screens show inches and pounds. Static flags and the ad counter persist
 * across tests, so resetStatics restores them before each one.
 */
package women.workout.female.loseweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.data.FitnessDatabase;
import model.HeightRecord;
import women.workout.female.loseweight.Activities_Classes.Height_Reset_Activity;
import women.workout.female.loseweight.Activities_Classes.Hight_Calculation_Activity;
import women.workout.female.loseweight.Activities_Classes.MainActivity;
import women.workout.female.loseweight.Activities_Classes.SplashActivity;
import women.workout.female.loseweight.Activities_Classes.Workout_activity;
import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.FregmentClasses.HeightCalculationFragment;
import women.workout.female.loseweight.FregmentClasses.HeightResetFragment;
import women.workout.female.loseweight.FregmentClasses.Home_Fragment;
import women.workout.female.loseweight.FregmentClasses.ResetWeightFragment;

/** J4 height view, J5 body data entry, J6 weight view. */
@RunWith(RobolectricTestRunner.class)
public class BodyDataTest {

    @Before
    public void resetStatics() {
        // Static state outlives a test in the same JVM, so without this one test's page name, ad
        // count or reset flags would change the branches the next test takes. With adCounter 1 and
        // adLimit 3, the third counted move is the one that shows the loading dialog.
        MainActivity.pageName = "main";
        AdHelper.adCounter = 1;
        AdHelper.adLimit = 3;
        AdHelper.adReady = false;
        HeightResetFragment.heightResetFlag = false;
        ResetWeightFragment.resetRequested = false;
        Height_Reset_Activity.resetRequested = false;
    }

    /** Seeds the database as a first launch does, then opens the home screen. */
    private MainActivity home() {
        // The splash run seeds the settings row the tests read; idling lets its posted work finish
        // before MainActivity is built.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        // Runs every main-looper task due within three seconds of simulated time, which includes
        // delayed posts such as the loading dialog closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static Object shown(FragmentActivity activity) {
        // Returns whichever fragment currently sits in the shared container, or null if none does.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentview);
    }

    private static HeightRecord settings(Activity activity) {
        // Reads the first settings row fresh from the database, so it sees what a screen has just
        // saved.
        return new FitnessDatabase(activity).getSettings().get(0);
    }

    private static void setUnits(Activity activity, String height, String weight, String heightUnit, String weightUnit) {
        FitnessDatabase db = new FitnessDatabase(activity);
        // Writes into the existing first row by its id instead of adding a row; height and weight
        // are given in cm and kg, and the unit strings only choose how screens display them.
        int id = db.getSettings().get(0).getId();
        db.setHeight(id, height);
        db.setWeight(id, weight);
        db.setHeightUnit(id, heightUnit);
        db.setWeightUnit(id, weightUnit);
    }

    /** Picks a date through the listener the screen registered on the shown picker. */
    private static void pickDate(FragmentActivity activity, int year, int month, int day) {
        // The picker is found by the tag the screen shows it under; isAdded proves that the tap on
        // the date control really opened it.
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("DatePickerDialog");
        assertTrue(picker.isAdded());
        // Months are zero-based here, as in Calendar, so month 4 is displayed as 5.
        picker.getOnDateSetListener().onDateSet(picker, year, month, day);
    }

    @Test
    public void heightTileShowsSeededHeightAndStartRestartsWorkout() {
        MainActivity main = home();
        tap(main, R.id.height_rel);
        assertTrue(shown(main) instanceof HeightResetFragment);
        // The seeded row holds 50 cm, which falls in the Short category.
        assertEquals("Height : 50 cm", text(main, R.id.height_txt));
        assertEquals("Short", text(main, R.id.height_type_txt));
        assertEquals(main.getString(R.string.h_short_detail), text(main, R.id.decsaription_txt));

        // Start from the height view goes back to the home fragment, starts the workout activity
        // and leaves the height reset flag cleared.
        tap(main, R.id.start_rel);
        assertTrue(shown(main) instanceof Home_Fragment);
        assertEquals(Workout_activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(HeightResetFragment.heightResetFlag);
    }

    @Test
    public void heightCategoryFollowsCmBoundsAndInchesAreShownTruncated() {
        MainActivity main = home();
        // Each case is stored height, height unit, expected text and category. The category
        // follows the cm value even when inches are shown: 158 cm reads 62 in, since 158 / 2.54 =
        // 62.2 is truncated, and still reads Above average. The cases pin the edges, with 157
        // still Normal and 158 already Above average.
        String[][] cases = {{"143", "cm", "Height : 143 cm", "Below average"}, {"157", "cm", "Height : 157 cm", "Normal"},
                {"158", "in", "Height : 62 in", "Above average"}, {"163", "cm", "Height : 163 cm", "Tall"}};
        for (String[] c : cases) {
            setUnits(main, c[0], "50", c[1], "kg");
            tap(main, R.id.height_rel);
            assertEquals(c[2], text(main, R.id.height_txt));
            // The stored height is the failure message, so a wrong category names its case.
            assertEquals(c[0], c[3], text(main, R.id.height_type_txt));
            // Back returns to the home screen, so the next case opens the tile afresh and reads
            // the newly written row.
            main.onBackPressed();
            idle();
        }
    }

    @Test
    public void heightResetActivityShowsInchesOpensBodyDataAndStartCloses() {
        // Only the splash is run, to seed the database; its context serves for the database calls
        // and the intent.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        setUnits(splash, "160", "50", "in", "kg");
        ActivityController<Height_Reset_Activity> controller = Robolectric.buildActivity(Height_Reset_Activity.class,
                new Intent(splash, Height_Reset_Activity.class)).setup();
        Activity activity = controller.get();
        // 160 cm is shown as 62 in because 160 / 2.54 = 62.99 is truncated, not rounded.
        assertEquals("Height : 62 in", text(activity, R.id.height_txt));
        assertEquals("Above average", text(activity, R.id.height_type_txt));

        // Re-measure from this activity starts Hight_Calculation_Activity instead of swapping a
        // fragment.
        tap(activity, R.id.reset_txt);
        assertEquals(Hight_Calculation_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        setUnits(splash, "150", "50", "cm", "kg");
        // The new row values appear only after a pause and resume, so the screen is expected to
        // reread the database when it resumes.
        controller.pause().resume();
        assertEquals("Height : 150 cm", text(activity, R.id.height_txt));
        assertEquals("Normal", text(activity, R.id.height_type_txt));
        // Start here finishes the activity and raises its static resetRequested flag, which
        // resetStatics clears before each test.
        tap(activity, R.id.start_rel);
        assertTrue(activity.isFinishing());
        assertTrue(Height_Reset_Activity.resetRequested);
    }

    @Test
    public void bodyDataFromHeightViewSavesEnteredValuesAndDateThenReturnsHome() {
        MainActivity main = home();
        tap(main, R.id.height_rel);
        tap(main, R.id.reset_txt);
        assertTrue(shown(main) instanceof HeightCalculationFragment);
        // The entry fields start from the stored row, seeded at 50 for height and 60 for the
        // second height field.
        assertEquals("50", text(main, R.id.height_et));
        assertEquals("60", text(main, R.id.f_height_et));

        type(main, R.id.height_et, "165");
        type(main, R.id.f_height_et, "180");
        type(main, R.id.m_height_et, "160");
        type(main, R.id.weight_et, "55");
        // The image tap selects male, which calculate saves as the string male.
        tap(main, R.id.male_img);
        tap(main, R.id.selectdate);
        // Month 4 is May, so the date reads 12/5/1990 with the day first, and the split labels
        // show day and month apart from the year.
        pickDate(main, 1990, 4, 12);
        assertEquals("12/5/1990", text(main, R.id.dob_date_txt));
        assertEquals("12  /  5", text(main, R.id.txtddmm));
        assertEquals("1990", text(main, R.id.txtyear));

        // Calculate writes every field to the settings row, then returns to the home fragment with
        // pageName back at main.
        tap(main, R.id.llcalculate);
        HeightRecord saved = settings(main);
        assertEquals("165", saved.getHeight());
        assertEquals("180", saved.getFHeight());
        assertEquals("160", saved.getMHeight());
        assertEquals("55", saved.getWeight());
        assertEquals("male", saved.getGender());
        assertEquals("12/5/1990", saved.getBod());
        assertTrue(shown(main) instanceof Home_Fragment);
        assertEquals("main", MainActivity.pageName);
    }

    @Test
    public void reMeasureAtTheAdLimitShowsTheLoadingDialogThatClosesOverTheEditScreen() {
        MainActivity main = home();
        // Opening the height view, going back and opening it again uses up the moves before the
        // limit, so the re-measure tap is the one that reaches it.
        tap(main, R.id.height_rel);
        main.onBackPressed();
        idle();
        tap(main, R.id.height_rel);
        // No idle follows the click, so the loading dialog is seen while still showing; adReady is
        // false, so no ad appears and the dialog closes by itself once the looper runs on.
        main.findViewById(R.id.reset_txt).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(main) instanceof HeightCalculationFragment);
    }

    @Test
    public void startAtTheAdLimitStillGoesBackAndRestartsWorkout() {
        MainActivity main = home();
        // Both tiles are tried in turn; the counter is forced to the limit after the tile opens,
        // so the Start tap is the one at the limit.
        for (int tile : new int[]{R.id.weight_rel, R.id.height_rel}) {
            tap(main, tile);
            AdHelper.adCounter = AdHelper.adLimit;
            tap(main, R.id.start_rel);
            // Start skips the loading dialog even at the limit, and still goes home and starts the
            // workout.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(shown(main) instanceof Home_Fragment);
            assertEquals(Workout_activity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void decimalKilogramsAreStoredWholeAndTheActivityKeepsEmptyFields() {
        MainActivity main = home();
        setUnits(main, "170", "60", "cm", "kg");
        tap(main, R.id.height_rel);
        tap(main, R.id.reset_txt);
        // 55.5 kg is stored whole as 56, so the decimal is rounded, not cut off.
        type(main, R.id.weight_et, "55.5");
        tap(main, R.id.llcalculate);
        assertEquals("56", settings(main).getWeight());
        tap(main, R.id.weight_rel);
        assertEquals("Weight : 56 kg", text(main, R.id.weight_txt));

        // Inches are set before launching the standalone activity, whose emptied height field must
        // leave the stored 170 cm untouched.
        setUnits(main, "170", "60", "in", "kg");
        Activity activity = Robolectric.buildActivity(Hight_Calculation_Activity.class,
                new Intent(main, Hight_Calculation_Activity.class)).setup().get();
        type(activity, R.id.height_et, "");
        type(activity, R.id.weight_et, "55.5");
        tap(activity, R.id.llcalculate);
        assertEquals("170", settings(activity).getHeight());
        assertEquals("56", settings(activity).getWeight());
    }

    @Test
    public void emptyFieldsOnCalculateKeepTheirStoredValues() {
        MainActivity main = home();
        setUnits(main, "170", "60", "cm", "lbs");
        tap(main, R.id.height_rel);
        tap(main, R.id.reset_txt);
        // Cleared fields count as unchanged: calculate keeps 170 and 60 instead of saving empty
        // strings or zero.
        type(main, R.id.height_et, "");
        type(main, R.id.weight_et, "");
        tap(main, R.id.llcalculate);
        HeightRecord saved = settings(main);
        assertEquals("170", saved.getHeight());
        assertEquals("60", saved.getWeight());
        // The height view still reads the kept value afterwards, so the row stayed intact.
        tap(main, R.id.height_rel);
        assertEquals("Height : 170 cm", text(main, R.id.height_txt));
    }

    @Test
    public void bodyDataShowsInchesAndPoundsAndStoresThemBackInCmAndKg() {
        MainActivity main = home();
        // Values are stored in cm and kg but displayed in inches and pounds, so the fields are
        // filled with converted numbers.
        setUnits(main, "170", "60", "in", "lbs");
        tap(main, R.id.height_rel);
        tap(main, R.id.reset_txt);
        // 170 cm shows as 66 in (66.9 truncated), the seeded 60 cm second height as 23 in (23.6
        // truncated), and 60 kg as 132.2772 lbs, the full product with 2.20462 and no rounding.
        assertEquals("66", text(main, R.id.height_et));
        assertEquals("23", text(main, R.id.f_height_et));
        assertEquals("132.2772", text(main, R.id.weight_et));
        assertEquals("in", text(main, R.id.height_cm_txt));
        assertEquals("lbs", text(main, R.id.kg_txt));

        // The stored values come back exactly as 170 and 60 even though the shown inches were
        // truncated, so untouched fields do not drift through the round trip. No date was picked,
        // so the birth date stays an empty string.
        tap(main, R.id.llcalculate);
        HeightRecord saved = settings(main);
        assertEquals("170", saved.getHeight());
        assertEquals("60", saved.getFHeight());
        assertEquals("60", saved.getWeight());
        assertEquals("", saved.getBod());
    }

    @Test
    public void bodyDataActivityInPoundsPicksDateAndSaves() {
        // Runs the splash alone to seed the row, then opens the body-data activity with inches and
        // pounds as display units.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        setUnits(splash, "170", "60", "in", "lbs");
        Hight_Calculation_Activity activity = Robolectric.buildActivity(Hight_Calculation_Activity.class,
                new Intent(splash, Hight_Calculation_Activity.class)).setup().get();
        assertEquals("66", text(activity, R.id.height_et));
        assertEquals("132.2772", text(activity, R.id.weight_et));

        tap(activity, R.id.female_img);
        tap(activity, R.id.selectdate);
        // Month 0 is January, giving 3/1/2001.
        pickDate(activity, 2001, 0, 3);
        assertEquals("3/1/2001", text(activity, R.id.dob_date_txt));
        // Saving from the standalone activity also ends with the home fragment in its container.
        tap(activity, R.id.llcalculate);
        HeightRecord saved = settings(activity);
        assertEquals("170", saved.getHeight());
        assertEquals("60", saved.getWeight());
        assertEquals("3/1/2001", saved.getBod());
        assertTrue(shown(activity) instanceof Home_Fragment);
    }

    @Test
    public void weightTileShowsSeededWeightReMeasuresAndStartRestartsWorkout() {
        MainActivity main = home();
        // The seeded weight of 50 kg reads Normal.
        tap(main, R.id.weight_rel);
        assertTrue(shown(main) instanceof ResetWeightFragment);
        assertEquals("Weight : 50 kg", text(main, R.id.weight_txt));
        assertEquals("Normal", text(main, R.id.weight_type_txt));

        tap(main, R.id.reset_txt);
        assertTrue(shown(main) instanceof HeightCalculationFragment);
        // Back from the edit screen returns to the weight view, whose Start then leads home and
        // starts the workout.
        main.onBackPressed();
        idle();
        tap(main, R.id.start_rel);
        assertTrue(shown(main) instanceof Home_Fragment);
        assertEquals(Workout_activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weightCategoryFollowsKgBoundsAndPoundsAreShownTruncated() {
        MainActivity main = home();
        // Each case is stored weight, unit, expected text and category. 51 kg shown in pounds is
        // 112 because 51 × 2.20462 = 112.4 is truncated, and the category still follows the kg
        // value.
        String[][] cases = {{"25", "kg", "Weight : 25 kg", "Very low"}, {"35", "kg", "Weight : 35 kg", "Low"},
                {"51", "lbs", "Weight : 112 lbs", "Above average"}, {"70", "kg", "Weight : 70 kg", "High"}};
        for (String[] c : cases) {
            setUnits(main, "160", c[0], "cm", c[1]);
            tap(main, R.id.weight_rel);
            assertEquals(c[2], text(main, R.id.weight_txt));
            assertEquals(c[0], c[3], text(main, R.id.weight_type_txt));
            main.onBackPressed();
            idle();
        }
    }
}
