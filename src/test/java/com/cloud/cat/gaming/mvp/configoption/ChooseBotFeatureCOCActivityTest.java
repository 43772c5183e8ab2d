/*
 * Checks ChooseBotFeatureCOCActivity for three membership types. openOptions starts the app, sets
 * the account's vipType on the server, taps "run this bot" on the first library card and builds
 * the chooser from the intent that tap started. A free trial can pick troops and battle options
 * and start, which sends them as airtest_setting on /game/add_and_start. Vip1 sees locked options
 * that lead to the store, and an expired account is stopped before any request.
 */
package com.cloud.cat.gaming.mvp.configoption;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cat.gaming.mvp.main.fragments.GameLibraryFragment;
import com.cloud.cat.gaming.mvp.main.fragments.GamesTestCase;
import com.cloud.cat.gaming.mvp.pay.PayStoreActivity;
import com.cloud.cat.gaming.world.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChooseBotFeatureCOCActivityTest extends GamesTestCase {

    private ChooseBotFeatureCOCActivity chooser;

    /** The user, of this membership, taps "run this bot" on the COC card of the library. */
    private void openOptions(String vipType) throws InterruptedException {
        start();
        // Set after start but before the card is tapped, so the chooser's loading sees this
        // membership.
        me().vipType = vipType;
        row(GameLibraryFragment.class, 0, R.id.run_this_bot_layout).performClick();
        chooser = Robolectric.buildActivity(ChooseBotFeatureCOCActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The lists read below are filled only after loading, so the test waits for free features
        // to appear.
        waitFor(() -> list(R.id.free_feature_lv).getAdapter().getItemCount() > 0);
    }

    private RecyclerView list(int id) {
        return chooser.findViewById(id);
    }

    @Test
    public void freeTrialChoosesTroopsAndOptionsThenAddsAndStarts() throws Exception {
        openOptions("FreeTrial");
        assertEquals(View.GONE, chooser.findViewById(R.id.lock_now_iv).getVisibility());
        tap(item(list(R.id.select_troop_lv), 1));
        tap(item(list(R.id.battle_option_lv), 1));
        tap(chooser.findViewById(R.id.select_troops_layout));
        assertNotNull(dialog("Select troops"));
        tap(chooser.findViewById(R.id.start_farm));
        waitFor(() -> server.lastRequest("/game/add_and_start") != null);

        // Every enabled option is sent with true under its key, the chosen troop and battle option
        // included.
        assertEquals("{\"coc_collect\":true,\"coc_request_troops\":true,\"coc_troop_b\":true,\"coc_use_heroes\":true,"
                + "\"coc_use_spells\":true}",
                server.lastRequest("/game/add_and_start").json().get("airtest_setting").toString());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void premiumGetsTrialOptionsAmongTheFreeOnesAndTheRestLocked() throws Exception {
        openOptions("Vip1");
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.lock_now_iv).getVisibility());
        // Vip1 gets 5 free features and a single, locked battle option; tapping it offers
        // Platinum, whose button opens the store.
        assertEquals(5, list(R.id.free_feature_lv).getAdapter().getItemCount());
        assertEquals(1, list(R.id.battle_option_lv).getAdapter().getItemCount());

        tap(item(list(R.id.battle_option_lv), 0));
        tap(dialog("Buy Platinum").findViewById(R.id.buy_platinum));
        assertEquals(PayStoreActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredCannotStart() throws Exception {
        openOptions("Expired");
        tap(chooser.findViewById(R.id.start_farm));
        // An expired membership gets the Buy Platinum dialog instead of a request, and the chooser
        // stays open.
        assertNotNull(dialog("Buy Platinum"));
        assertFalse(chooser.isFinishing());
        assertNull(server.lastRequest("/game/add_and_start"));
    }
}
