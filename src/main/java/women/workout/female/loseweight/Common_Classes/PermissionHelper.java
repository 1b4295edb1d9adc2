/*
 * Builds the permission list from the running API level each time it is needed, so isGranted and
 * requestPermissions always agree on which permissions apply. The notification switch and the
 * settings screen are checked and opened separately from that list.
 */
package women.workout.female.loseweight.Common_Classes;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions the app needs: storage for the finish screenshot (below Android 10) and
 * notifications for reminders (Android 13 and later), plus the notification settings screen.
 */
public class PermissionHelper {

    /**
     * The code the activity receives in onRequestPermissionsResult for requests made here.
     */
    private static final int REQUEST_CODE = 1;
    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    private String[] neededPermissions() {
        List<String> permissions = new ArrayList<>();
        // Storage is asked for only below API 29 and notifications only from API 33, so on API 29
        // to 32 the list is empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        return permissions.toArray(new String[0]);
    }

    /**
     * An empty list passes the loop, so on API 29 to 32 this is always true.
     */
    public boolean isGranted() {
        for (String permission : neededPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity, neededPermissions(), REQUEST_CODE);
    }

    /** Whether reminder notifications can reach the user. */
    public boolean isReady() {
        // Checks the app-level notification switch rather than a runtime permission, so it also
        // works below API 33, where there is no notification permission to ask for.
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /** Opens the system screen with this app's notification settings. */
    public void openSettings() {
        Intent intent;
        // From API 26 the app's notification settings screen takes the package as an extra. Older
        // versions fall back to the app details screen, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
