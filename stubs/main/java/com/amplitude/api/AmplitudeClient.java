/*
 * Stand-in for the Amplitude analytics client (com.amplitude:android-sdk): it sends nothing and keeps the events in
 * memory, where loggedEvents() (a stand-in accessor, not in the real library) reads them.
 */
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Client that records each event as {"event_type", "user_id", "event_properties" or "user_properties"}. */
public class AmplitudeClient {
    private final List<JSONObject> events = new ArrayList<>();
    private String userId;

    AmplitudeClient() {
    }

    /** Nothing is sent, so the API key is not needed. */
    public AmplitudeClient initialize(Context context, String apiKey) {
        return this;
    }

    /** The stand-in keeps no sessions, so there is nothing to track. */
    public AmplitudeClient enableForegroundTracking(Application application) {
        return this;
    }

    public synchronized AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void logEvent(String eventType) {
        logEvent(eventType, null);
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        record(eventType, "event_properties", eventProperties);
    }

    public void identify(Identify identify) {
        record("$identify", "user_properties", identify.userProperties);
    }

    /** The events logged so far, oldest first. */
    public synchronized List<JSONObject> loggedEvents() {
        return new ArrayList<>(events);
    }

    /**
     * Events are kept even before initialize or with an empty event type; the real client drops
     * both.
     */
    private synchronized void record(String eventType, String propertiesKey, JSONObject properties) {
        try {
            events.add(new JSONObject().put("event_type", eventType).put("user_id", userId)
                    .put(propertiesKey, properties == null ? new JSONObject() : new JSONObject(properties.toString())));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
