/*
 * Stand-in for the Amplitude analytics client (com.amplitude:android-sdk): it sends nothing and keeps the events in
 * memory, where loggedEvents() (a stand-in accessor, not in the real library) reads them.
 */
package com.amplitude.api;

/** Holder of the default client. */
public class Amplitude {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}
