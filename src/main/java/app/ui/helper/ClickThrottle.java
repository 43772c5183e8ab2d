/*
 * Reports whether a click falls within a time window after the click before it, using a two-slot
 * history of uptime stamps that every caller shares.
 */
package app.ui.helper;

import android.os.SystemClock;

/**
 * desc   :  避免被用户恶意点击
 */
public final class ClickThrottle {

    private static final long[] timestamps = new long[2];

    public static boolean isFastClick() {
        return isFastClick(1_500);
    }

    /**
     * ms
     */
    public static boolean isFastClick(int maxIntervalTime) {
        System.arraycopy(timestamps, 1, timestamps, 0, timestamps.length - 1);
        timestamps[timestamps.length - 1] = SystemClock.uptimeMillis();
        // Example: clicks at 1000 ms and 2000 ms with a 1500 ms window give 1000 >= 500, so the
        // second click counts as fast.
        return timestamps[0] >= (SystemClock.uptimeMillis() - maxIntervalTime);
    }
}
