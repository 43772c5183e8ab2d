/*
 * Stand-in for the Facebook app events logger (facebook-core): it sends nothing and keeps the events it is given in
 * memory, where loggedEvents() (a stand-in accessor, not in the real library) reads them.
 */
package com.facebook.appevents;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Logs app events. */
public class AppEventsLogger {
    private static final List<String> EVENTS = new ArrayList<>();

    private AppEventsLogger() {
    }

    /**
     * The context goes unused, unlike the real logger, which needs it.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        synchronized (EVENTS) {
            EVENTS.add(eventName);
        }
    }

    /** The events logged so far, oldest first. */
    public static List<String> loggedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
