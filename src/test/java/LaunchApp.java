/*
 * Drives the app under Robolectric without a device. It picks a start intent, then repeatedly
 * builds that activity, runs the main looper, prints the visible texts and follows the next
 * explicit intent the activity started. The current intent is the only state carried from one
 * screen to the next, and print walks the view tree depth first in child order.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part for the app. It starts the manifest's launcher activity (or the one named by
 * -Dactivity=SimpleName), lets the main looper run, prints the texts the screen shows, and starts each activity
 * of the app that it asks for in turn, as the system would.
 * Run: mvn -q test -Dtest=LaunchApp [-Dactivity=SplashActivity]
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (!name.isEmpty()) {
            intent = null;
            for (ActivityInfo info : context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                // Matches the simple name after the last dot, so SplashActivity matches the class
                // in Activities_Classes. If several activities match, the last one in the manifest
                // wins.
                if (info.name.endsWith("." + name)) {
                    intent = new Intent().setClassName(context, info.name);
                }
            }
            if (intent == null) {
                throw new IllegalArgumentException("no activity " + name + " in the manifest");
            }
        }
        // Stops after five screens or when a screen starts no explicit activity, so a chain that
        // keeps starting screens still ends.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Three seconds of looper time lets delayed posts run before the texts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("== " + type.getSimpleName() + " ==");
            print(activity.getWindow().getDecorView());
            // Skips started intents with no component, i.e. implicit ones, because there is no
            // class to build from them.
            do {
                intent = shadowOf(activity).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
    }

    private static void print(View view) {
        // INVISIBLE and GONE views are skipped together with their whole subtree, so text inside a
        // hidden layout never prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
