// Stand-in for QMUI arch's activity-stack manager (com.qmuiteam:arch is not served): tracks the live activities.
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity-stack manager; {@link #d(Application)} starts it once per process.
 */
public final class e_2 {

    /**
     * Live activities, oldest first.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static boolean started;

    private e_2() {
    }

    /**
     * Registers the lifecycle callbacks that keep the activity list; later calls do nothing.
     */
    public static void d(Application application) {
        if (started) {
            return;
        }
        started = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
