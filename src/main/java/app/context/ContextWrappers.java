/*
 * Returns the given context unchanged, so any service that wraps its base context through wrap()
 * runs on it directly.
 */
package app.context;

import android.content.Context;

/**
 * Base context of the app's services.
 */
public final class ContextWrappers {

    private ContextWrappers() {
    }

    /**
     * The services run on the base context as it is.
     */
    public static Context wrap(Context base) {
        return base;
    }
}
