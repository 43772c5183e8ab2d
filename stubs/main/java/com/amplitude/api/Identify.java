/*
 * Stand-in for the Amplitude analytics client (com.amplitude:android-sdk): it sends nothing and keeps the events in
 * memory, where loggedEvents() (a stand-in accessor, not in the real library) reads them.
 */
package com.amplitude.api;

import org.json.JSONException;
import org.json.JSONObject;

/** User properties to set, sent with AmplitudeClient.identify. */
public class Identify {
    final JSONObject userProperties = new JSONObject();

    public Identify set(String property, String value) {
        try {
            // Real Identify nests these under "$set"; here they lie flat.
            userProperties.put(property, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
