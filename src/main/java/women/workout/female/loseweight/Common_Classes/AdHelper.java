/*
 * Static helpers whose only shared state is three public ad fields that any screen can change.
 * setLocale changes both the process default and the context's resources. scheduleAlarm and
 * cancelAlarm must be given the same receiver, hour and minute to refer to the same alarm.
 */
package women.workout.female.loseweight.Common_Classes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shared helpers: the interstitial counter (a loading dialog and an ad on every adLimit-th
 * move; adReady true means navigate at once), the app language and daily reminder alarms.
 */
public class AdHelper {

    /**
     * Shared by all screens for the life of the process. The tests put adCounter and adReady back
     * to these values before each run.
     */
    public static int adCounter = 1;
    public static int adLimit = 3;
    public static boolean adReady = false;

    /** Applies a language tag such as "en_US" or "hi" to the context's resources. */
    public static void setLocale(Context context, String lang) {
        // Only parts 0 and 1 reach the Locale, so anything after a second underscore is dropped.
        String[] parts = lang.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        // Setting the default as well makes later Locale-dependent formatting in the process
        // follow the chosen language, not only resource lookups.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Sets a daily repeating alarm for the receiver at hour:minute, starting today or tomorrow
     * if that time has passed. Each time of day has its own request code, so reminders at
     * different times coexist.
     */
    public static void scheduleAlarm(Context context, Class<?> receiver, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time equal to or earlier than now moves to the next day. Scheduling 9:00 at 18:00
        // therefore first fires at 9:00 tomorrow instead of at once.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        Intent intent = new Intent(context, receiver);
        // The request code is hour * 100 + minute, so 7:30 gives 730. Because minute is below 100,
        // distinct times give distinct codes.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, hour * 100 + minute, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /** Cancels the daily alarm that scheduleAlarm set for the receiver at hour:minute. */
    public static void cancelAlarm(Context context, Class<?> receiver, int hour, int minute) {
        // Rebuilds the same request code and receiver intent, so AlarmManager matches and removes
        // the alarm that scheduleAlarm set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, hour * 100 + minute,
                new Intent(context, receiver), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
    }
}
