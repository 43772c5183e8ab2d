/*
 * Posts a short Toast to the main looper so callers on any thread can show one. It uses
 * App.getContext() rather than an activity, so it does not depend on any screen being open.
 */
package lib.toast.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cloud.cat.gaming.app.App;

/**
 * Short system toast from any thread, shown on the main thread with the application context.
 */
public final class ToastHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastHelper() {
    }

    public static void show(CharSequence text) {
        MAIN.post(() -> Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
