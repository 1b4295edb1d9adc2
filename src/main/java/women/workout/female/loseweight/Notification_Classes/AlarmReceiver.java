/*
 * Runs on every alarm broadcast: it makes sure the channel exists, builds a tap action that opens
 * SplashActivity and posts one notification.
 */
package women.workout.female.loseweight.Notification_Classes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import women.workout.female.loseweight.Activities_Classes.SplashActivity;
import women.workout.female.loseweight.R;

/**
 * Receives the daily reminder alarm and posts the workout reminder notification, which opens
 * the app at the splash screen.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "workout_reminder";
    /**
     * One fixed id, so a new reminder replaces one that is still showing instead of adding a
     * second.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel. Creating a channel that already exists with
        // the same id is harmless, so this runs on every broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        Intent splashIntent = new Intent(context, SplashActivity.class);
        // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TASK drops
        // any existing task, so the app opens fresh at the splash screen.
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, splashIntent,
                PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
