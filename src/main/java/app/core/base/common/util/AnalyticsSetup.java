/*
 * Sets up the shared Amplitude client in two steps: init gives it the API key read from the app's
 * string resources, and start ties its sessions to the application's lifecycle.
 */
package app.core.base.common.util;

import android.app.Activity;

import com.amplitude.api.Amplitude;
import com.cloud.cat.gaming.world.R;

/**
 * Starts the analytics client that AnalyticsTracker sends events to.
 */
public final class AnalyticsSetup {

    private AnalyticsSetup() {
    }

    public static void init(Activity activity) {
        Amplitude.getInstance().initialize(activity, activity.getString(R.string.amplitude_api_key));
    }

    /**
     * Sessions then follow the app going to the foreground and back.
     */
    public static void start(Activity activity) {
        Amplitude.getInstance().enableForegroundTracking(activity.getApplication());
    }
}
