/*
 * Follows a start from the play tab. The slot's row opens ChooseBotFeatureActivity with key
 * gamePlayGameStartEvent, and the test clicks both free features, checks their info dialog and
 * starts farming. It then reads the airtest_setting the server got on /game/start. GamesTestCase
 * supplies the server slot, the main screen and helpers such as row, item, tap and dialog.
 */
package com.cloud.cat.gaming.mvp.configoption;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cat.gaming.mvp.main.fragments.GamePlayFragment;
import com.cloud.cat.gaming.mvp.main.fragments.GamesTestCase;
import com.cloud.cat.gaming.world.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChooseBotFeatureActivityTest extends GamesTestCase {

    @Test
    public void chosenFeaturesGoWithTheStartTheKeyNames() throws Exception {
        mySlot(1, "rok", true, false);
        start();
        showPlayTab();
        row(GamePlayFragment.class, 0, R.id.down_btn_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("gamePlayGameStartEvent", intent.getStringExtra("key"));

        ChooseBotFeatureActivity chooser = Robolectric.buildActivity(ChooseBotFeatureActivity.class, intent).setup().get();
        RecyclerView features = chooser.findViewById(R.id.free_feature_lv);
        waitFor(() -> features.getAdapter().getItemCount() == 2);
        item(features, 0).performClick();
        item(features, 1).performClick();
        tap(chooser.findViewById(R.id.free_feature_divider));
        assertNotNull(dialog("Free Features"));
        chooser.findViewById(R.id.start_farm).performClick();
        // start_farm is done once the server marks the slot as hooking; the chooser then finishes.
        waitFor(() -> me().games.get(0).hooking);

        assertTrue(chooser.isFinishing());
        JsonObject setting = server.lastRequest("/game/start").json().getAsJsonObject("airtest_setting");
        // After both rows were clicked, the setting sent holds only rok_upgrade set to true.
        assertEquals("{\"rok_upgrade\":true}", setting.toString());
    }
}
