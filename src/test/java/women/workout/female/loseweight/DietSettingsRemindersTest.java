/*
 * Opens the diet plan, settings and reminders screens from the home screen by tapping their
 * controls, then checks both the views and what FitnessDatabase holds afterwards. setUp seeds the
 * database through SplashActivity, starts MainActivity and keeps one database handle that every
 * assertion reads through. tap clicks, idles and returns the fragment left in the container, which
 * is how each test follows navigation. The reminder tests read the shadow AlarmManager and
 * NotificationManager to see scheduled alarms and posted notifications.
 */
package women.workout.female.loseweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.data.FitnessDatabase;
import model.DayItem;
import model.HeightRecord;
import model.Reminder;
import women.workout.female.loseweight.Activities_Classes.Change_laguage_activity;
import women.workout.female.loseweight.Activities_Classes.MainActivity;
import women.workout.female.loseweight.Activities_Classes.SplashActivity;
import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.FregmentClasses.DietPlanDetailFragment;
import women.workout.female.loseweight.FregmentClasses.DietPlanFragment;
import women.workout.female.loseweight.FregmentClasses.ReminderFragment;
import women.workout.female.loseweight.FregmentClasses.SettingsFragment;
import women.workout.female.loseweight.Notification_Classes.AlarmReceiver;

/** J14 diet plan, J15 settings, J17 reminders, each reached from the home screen as a user does. */
@RunWith(RobolectricTestRunner.class)
public class DietSettingsRemindersTest {

    private MainActivity activity;
    private FitnessDatabase db;

    @Before
    public void setUp() {
        // Ad state is static. With adReady false no ad can show, and counter 1 with limit 3 makes
        // the third counted move show the loading dialog.
        AdHelper.adReady = false;
        AdHelper.adCounter = 1;
        AdHelper.adLimit = 3;
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        db = new FitnessDatabase(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Returns the fragment in the container after the click has been processed, or null if there
     * is none.
     */
    private Fragment tap(int id) {
        activity.findViewById(id).performClick();
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentview);
    }

    private View row(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A RecyclerView creates no rows until it is measured and laid out, so the list is given a
        // fixed 1080 by 1920 size first; without this the view holder lookup would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dietPlanShowsThirtyDaysADaysMealsAndResetClearsFinishedDays() {
        // Marks Day 3 finished before the screen loads, so its detail view shows Finished.
        db.setDietPlanDayValue("Day 3", "true");
        assertTrue(tap(R.id.food_rel) instanceof DietPlanFragment);
        assertEquals(30, ((RecyclerView) activity.findViewById(R.id.rv_days)).getAdapter().getItemCount());

        // Position 2 is the third row, Day 3.
        row(R.id.rv_days, 2).findViewById(R.id.click_rel).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentview) instanceof DietPlanDetailFragment);
        assertEquals("Diet plan Day 3", text(R.id.day_txt));
        assertEquals(activity.getString(R.string.day3_m_0), text(R.id.m_0));
        assertEquals(activity.getString(R.string.day3_d_1), text(R.id.d_1));
        assertEquals("Finished", text(R.id.finished_txt));

        // Tapping Finished returns to the day list.
        assertTrue(tap(R.id.finished_txt) instanceof DietPlanFragment);
        // The ids and labels are crossed. The control with id tv_yes reads No and leaves Day 3
        // finished, while tv_no reads Yes and sets every day back to false.
        assertEquals("No", answerReset(R.id.tv_yes));
        assertEquals("true", db.getDietPlanDays().get(2).getDayValue());
        assertEquals("Yes", answerReset(R.id.tv_no));
        for (DayItem day : db.getDietPlanDays()) {
            // The day id is the failure message, so any day left true is named.
            assertEquals(day.getDayId(), "false", day.getDayValue());
        }
    }

    /** Opens the reset dialog, taps the control with this id and returns the label the user saw on it. */
    private String answerReset(int id) {
        // Reset is opened from the day list each time, so the latest dialog is the one this tap
        // just showed.
        tap(R.id.reset_txt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView answer = dialog.findViewById(id);
        answer.performClick();
        idle();
        // Either answer must close the dialog.
        assertFalse(dialog.isShowing());
        return answer.getText().toString();
    }

    @Test
    public void settingsSaveEachChoiceAtOnceAndOpenLanguageAndReminders() {
        // Each radio choice is written to the database at once, with no save step; units_rel and
        // sound_rel first reveal their panels.
        assertTrue(tap(R.id.menu_rel) instanceof SettingsFragment);
        tap(R.id.units_rel);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unit_change_rel).getVisibility());
        tap(R.id.radiobtn_lbs);
        assertEquals("lbs", setting().getWeightUnit());
        tap(R.id.radiobtn_in);
        assertEquals("in", setting().getHeightUnit());
        tap(R.id.sound_rel);
        tap(R.id.radiobtn_off);
        assertEquals("off", setting().getVoice());
        tap(R.id.radiobtn_kg);
        assertEquals("kg", setting().getWeightUnit());

        // The language row starts Change_laguage_activity instead of swapping a fragment.
        tap(R.id.changelang);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Change_laguage_activity.class.getName(), started.getComponent().getClassName());
        assertTrue(tap(R.id.reminder_rel) instanceof ReminderFragment);

        // Back in Settings, the next Reminders tap is the ad limit's move.
        activity.onBackPressed();
        idle();
        // The moves so far leave the counter at the limit, so the next Reminders tap shows the
        // loading dialog.
        assertEquals(AdHelper.adLimit, AdHelper.adCounter);
        activity.findViewById(R.id.reminder_rel).performClick();
        // Only 100 ms are idled, so the dialog is caught while still showing; the full idle
        // afterwards lets it close over ReminderFragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        assertFalse(loading.isShowing());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentview) instanceof ReminderFragment);
    }

    private HeightRecord setting() {
        List<HeightRecord> settings = db.getSettings();
        // Every setting change must update the single row rather than add another.
        assertEquals(1, settings.size());
        return settings.get(0);
    }

    private ReminderFragment openReminders() {
        tap(R.id.menu_rel);
        // Reminders is reached through settings, as a user would reach it.
        return (ReminderFragment) tap(R.id.reminder_rel);
    }

    @Test
    public void addingAReminderSchedulesItsAlarmAndSavesTodaysFlag() {
        openReminders();
        // The add button shows the time panel; OK hides it again.
        tap(R.id.add_img);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_timer_rel).getVisibility());
        TimePicker picker = activity.findViewById(R.id.tp_reminder);
        picker.setHour(21);
        picker.setMinute(30);
        tap(R.id.ok_btn);

        assertEquals(View.GONE, activity.findViewById(R.id.start_timer_rel).getVisibility());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm repeats daily, and its first trigger is set at 21:30 and lies after the
        // current time.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(at.getTimeInMillis() > System.currentTimeMillis());

        List<Reminder> reminders = db.getReminders();
        assertEquals(1, reminders.size());
        Reminder r = reminders.get(0);
        // Time is stored as hour:minute, and a new reminder starts on.
        assertEquals("21:30", r.getTime());
        assertEquals("on", r.getOnOff());
        // A new reminder has only today's day flag set; the English three-letter name matches the
        // array order below, Sunday first.
        String today = new SimpleDateFormat("EEE", Locale.ENGLISH).format(System.currentTimeMillis());
        String[] days = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        String[] flags = {r.getSunValue(), r.getMonValue(), r.getTueValue(), r.getWedValue(), r.getThuValue(), r.getFriValue(), r.getSatValue()};
        for (int i = 0; i < 7; i++) {
            assertEquals(days[i], String.valueOf(days[i].equals(today)), flags[i]);
        }
        assertEquals("21:30", ((TextView) row(R.id.rv_time, 0).findViewById(R.id.time_txt)).getText().toString());

        // The alarm's broadcast posts the reminder, whose tap opens the app at the splash screen.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        // The shadow alarm manager only records alarms, so the receiver is invoked by hand with
        // the intent the alarm would deliver.
        assertEquals(AlarmReceiver.class.getName(), broadcast.getComponent().getClassName());
        new AlarmReceiver().onReceive(activity.getApplicationContext(), broadcast);
        List<Notification> posted = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(activity.getString(R.string.reminder_text), posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's tap intent targets SplashActivity.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void dayFlagsTogglePersistSwitchOnSchedulesAndDeleteRemoves() {
        // Inserted straight into the database, so no alarm exists for it yet; on/off comes after
        // the time, and all seven day flags are false.
        db.insertReminder(new Reminder("7:05", "on", "false", "false", "false", "false", "false", "false", "false"));
        openReminders();
        View row = row(R.id.rv_time, 0);
        // txt_li_02 toggles Monday and txt_li_07 Saturday; each tap writes at once and shows or
        // hides that day's check mark.
        row.findViewById(R.id.txt_li_02).performClick();
        assertEquals("true", db.getReminders().get(0).getMonValue());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_2).getVisibility());
        row.findViewById(R.id.txt_li_07).performClick();
        // A second tap on Monday clears it again, so the flags toggle.
        row.findViewById(R.id.txt_li_02).performClick();
        Reminder stored = db.getReminders().get(0);
        assertEquals("false", stored.getMonValue());
        assertEquals("true", stored.getSatValue());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        View toggle = row.findViewById(R.id.tb_remider);
        // Switching off cancels any alarm and stores off; switching on stores on and schedules the
        // alarm at the stored 7:05.
        toggle.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals("off", db.getReminders().get(0).getOnOff());
        toggle.performClick();
        assertEquals("on", db.getReminders().get(0).getOnOff());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        toggle.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // The reminder is left on before deleting, so delete must also cancel its alarm.
        toggle.performClick();

        // Delete removes the reminder from both database and list, and leaves no alarm behind.
        row.findViewById(R.id.delete_img).performClick();
        idle();
        assertTrue(db.getReminders().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_time)).getAdapter().getItemCount());
    }

    @Test
    public void scrollingTheRemindersLeavesEachSwitchAsStored() {
        // The first reminder is off and thirty more are on. Their times come from hour % 24 and
        // hour / 24, so hour 30 gives 6:1. None of these inserts schedules an alarm.
        db.insertReminder(new Reminder("6:00", "off", "false", "false", "false", "false", "false", "false", "false"));
        for (int hour = 7; hour < 37; hour++) {
            db.insertReminder(new Reminder(hour % 24 + ":" + hour / 24, "on", "false", "false", "false", "false", "false", "false", "false"));
        }
        openReminders();
        // The first layout creates the rows, so scrolling has rows to recycle.
        row(R.id.rv_time, 0);
        RecyclerView list = activity.findViewById(R.id.rv_time);
        // Twenty 400-pixel scrolls rebind recycled rows to other reminders, and a layout after
        // each scroll runs the binding.
        for (int step = 0; step < 20; step++) {
            list.scrollBy(0, 400);
            list.layout(0, 0, 1080, 1920);
        }
        idle();
        // Binding must not flip switches or schedule alarms, so no alarm exists and the first two
        // reminders keep off and on.
        assertTrue(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        assertEquals("off", db.getReminders().get(0).getOnOff());
        assertEquals("on", db.getReminders().get(1).getOnOff());
    }
}
