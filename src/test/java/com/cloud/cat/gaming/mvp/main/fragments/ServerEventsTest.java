/*
 * Checks that tapping the add control on a library row sends an event request named AddToWishlist
 * whose custom data is an empty JSON object.
 */
package com.cloud.cat.gaming.mvp.main.fragments;

import static org.junit.Assert.assertEquals;

import com.cloud.cat.gaming.world.R;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Adding a game from the library reports the "AddToWishlist" server event. */
public class ServerEventsTest extends GamesTestCase {

    @Test
    public void addingAGameReportsAddToWishlist() throws Exception {
        start();
        row(GameLibraryFragment.class, 1, R.id.run_this_bot_layout).performClick();
        waitFor(() -> server.lastRequest("/auth/fb/events") != null);
        JsonObject body = server.lastRequest("/auth/fb/events").json();
        assertEquals("AddToWishlist", body.get("event_name").getAsString());
        // Compares whole JsonObjects, so any field inside custom_data fails the test.
        assertEquals(new JsonObject(), body.get("custom_data"));
    }
}
