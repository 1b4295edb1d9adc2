/*
 * Application subclass whose onCreate stores the instance. Before the system has created the
 * application, getInstance() returns null.
 */
package women.workout.female.loseweight.Common_Classes;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's Application: keeps the running instance for getInstance() and logs each screen
 * view to analytics.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Every call logs a new event, even when the same name is passed again.
     */
    public void trackScreenView(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle);
    }
}
