/*
 * Exercises the play tab's grid of added games. Each test creates account slots on the server,
 * starts the main screen and shows the play tab. It then changes slot state on the server or posts
 * EventBus events, and advances the paused main looper's clock until the grid, the dialogs or the
 * started intents reflect the change. Row state follows a status service that polls the server, so
 * time is moved a second at a time with a check after each step. The server's recorded requests
 * show what the screen sent, and they are cleared before the step being checked.
 */
package com.cloud.cat.gaming.mvp.main.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.cat.gaming.adapter.GamePlayAdapter;
import com.cloud.cat.gaming.coordinator.CoordinatorClient;
import com.cloud.cat.gaming.coordinator.InGameActivity;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.event.RefreshGameItemEvent;
import com.cloud.cat.gaming.event.StopGameEvent;
import com.cloud.cat.gaming.mvp.configoption.ChooseBotFeatureActivity;
import com.cloud.cat.gaming.mvp.pay.PayStoreActivity;
import com.cloud.cat.gaming.world.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

public class GamePlayFragmentTest extends GamesTestCase {

    private String text(int position, int viewId) {
        return ((TextView) row(GamePlayFragment.class, position, viewId)).getText().toString();
    }

    private static void idle(int seconds) {
        // idleFor moves the paused main looper's clock forward and runs everything that falls due,
        // so delayed posts such as the run-time tick fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets time pass a second at a time until the condition holds: the next status poll is set when a reply lands. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each check costs one simulated second, so a condition that never holds keeps pushing the
        // clock forward for as long as waitFor retries.
        waitFor(() -> {
            idle(1);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void gridFollowsTheStatusTheServicePolls() throws Exception {
        StandInServer.Slot coc = mySlot(1, "coc", false, true);
        start();
        showPlayTab();
        assertEquals("Stop", text(0, R.id.down_btn));

        // Ending the run with 0 and an empty message must turn the row into the log-in state.
        // Requests are cleared so that the status request seen afterwards comes from a poll made
        // after the run ended.
        server.endRun(coc, 0, "");
        server.clearRequests();
        idleUntil(() -> row(GamePlayFragment.class, 0, R.id.sign_layout).getVisibility() == View.VISIBLE);
        assertNotNull(server.lastRequest("/game/status"));
        assertEquals("Log in to your game", text(0, R.id.sign_btn));

        // Once destroyed, the service polls no more.
        statusService.destroy();
        server.clearRequests();
        // Twenty simulated seconds with no status request show that no poll stayed scheduled after
        // destroy.
        idle(20);
        settle();
        assertNull(server.lastRequest("/game/status"));
    }

    @Test
    public void aReusedRowShowsAndDoesOnlyItsOwnGame() throws Exception {
        StandInServer.Slot coc = mySlot(1, "coc", true, true);
        mySlot(2, "rok", true, true);
        mySlot(3, "afk", true, false).available = false;
        start();
        showPlayTab();
        assertEquals(View.VISIBLE, row(GamePlayFragment.class, 0, R.id.resource_layout).getVisibility());

        me().games.remove(coc); // the rows move up into the views the grid had
        EventBus.getDefault().post(new RefreshGameItemEvent());
        waitFor(() -> list(GamePlayFragment.class).getAdapter().getItemCount() == 2);
        // After the shift, row 0 holds rok in the view coc used, and it must not keep coc's
        // visible resource layout.
        assertEquals(View.GONE, row(GamePlayFragment.class, 0, R.id.resource_layout).getVisibility());
        // Row 1 is now the unavailable afk slot; a long click on it must not enter edit mode.
        row(GamePlayFragment.class, 1, 0).performLongClick();
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.done_btn).getVisibility());
    }

    @Test
    public void runsTheScriptThroughTheBotOptionsAndEntersTheGame() throws Exception {
        mySlot(1, "rok", false, false);
        start();
        showPlayTab();
        row(GamePlayFragment.class, 0, R.id.sign_btn).performClick();

        Intent options = shadowOf(main).getNextStartedActivity();
        ChooseBotFeatureActivity chooser = Robolectric.buildActivity(ChooseBotFeatureActivity.class, options).setup().get();
        waitFor(() -> ((RecyclerView) chooser.findViewById(R.id.free_feature_lv)).getAdapter().getItemCount() == 2);
        chooser.findViewById(R.id.start_farm).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        // The game is already on the grid, so only /game/start is sent, for slot 1, and the
        // in-game screen opens with isHooking true.
        assertNull(server.lastRequest("/game/add_and_start"));
        assertEquals(1, server.lastRequest("/game/start").json().get("slot_id").getAsInt());
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(InGameActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getBooleanExtra("isHooking", false));
    }

    @Test
    public void startsASignedInGameAtOnceWhenTheVersionStateSkipsTheOptions() throws Exception {
        // With versionCode 0, the test expects the start button to skip the options screen.
        server.versionCode = 0;
        StandInServer.Slot rok = mySlot(1, "rok", true, false);
        start();
        showPlayTab();
        assertEquals("Start", text(0, R.id.down_btn));
        row(GamePlayFragment.class, 0, R.id.down_btn_layout).performClick();

        // The slot must become hooking and the label must flip to Stop, with no screen started and
        // a confirmation dialog shown instead.
        waitFor(() -> rok.hooking && "Stop".equals(text(0, R.id.down_btn)));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(dialog("The bot started working"));
    }

    @Test
    public void showProgressEntersTheCloudGame() throws Exception {
        mySlot(1, "coc", true, true);
        start();
        showPlayTab();
        assertEquals("Show progress", text(0, R.id.up_btn));
        row(GamePlayFragment.class, 0, R.id.up_btn_layout).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(InGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + server.port(), game.getStringExtra("coordinator"));
        assertEquals("coc", game.getStringExtra("game_short_name"));
        // HelloUserArgs travels as a Serializable extra, so it is read back with a cast.
        CoordinatorClient.HelloUserArgs hello = (CoordinatorClient.HelloUserArgs) game.getSerializableExtra("HelloUserArgs");
        assertEquals("instance-1", hello.instanceId);
        assertTrue(hello.startAirtest);
    }

    @Test
    public void stopsARunningGameFromItsButtonAndFromTheGameScreen() throws Exception {
        StandInServer.Slot coc = mySlot(1, "coc", true, true);
        StandInServer.Slot rok = mySlot(2, "rok", true, true);
        start();
        showPlayTab();
        row(GamePlayFragment.class, 0, R.id.down_btn_layout).performClick();
        waitFor(() -> "Start".equals(text(0, R.id.down_btn)));
        assertFalse(coc.hooking);
        idle(3); // a stopped game's run time stops ticking
        // The adapter's timerHandler must hold no pending message with what 0 once the run has
        // stopped.
        assertFalse(((GamePlayAdapter) list(GamePlayFragment.class).getAdapter()).timerHandler.hasMessages(0));

        // A StopGameEvent naming rok must stop slot 2 without any tap, so the stop request carries
        // slot_id 2.
        EventBus.getDefault().post(new StopGameEvent("rok"));
        waitFor(() -> !rok.hooking);
        assertEquals(2, server.lastRequest("/game/stop").json().get("slot_id").getAsInt());
    }

    @Test
    public void deletesAGameAfterConfirming() throws Exception {
        mySlot(1, "rok", true, false);
        start();
        RecyclerView grid = showPlayTab();
        // The long click puts the grid into edit mode, which shows done_btn and the row's close
        // icon.
        row(GamePlayFragment.class, 0, 0).performLongClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.done_btn).getVisibility());
        row(GamePlayFragment.class, 0, R.id.close_iv).performClick();
        Dialog remove = dialog("Remove this game?");
        // Cleared so that the support-list request awaited below must come from the deletion.
        server.clearRequests();
        remove.findViewById(R.id.right_click_btn).performClick();

        waitFor(() -> grid.getAdapter().getItemCount() == 0 && server.lastRequest("/v2/game/support") != null);
        assertTrue(me().games.isEmpty());
    }

    @Test
    public void runTimeTicksAndAnEmptyGridLeadsToTheLibrary() throws Exception {
        mySlot(1, "rok", true, true);
        start();
        showPlayTab();
        String before = text(0, R.id.run_time);
        idle(2);
        assertNotEquals(before, text(0, R.id.run_time));
        // After two simulated seconds the run time must have changed and read as minute 01 with
        // two-digit seconds.
        assertTrue(text(0, R.id.run_time).matches("01:\\d\\d"));

        me().games.clear();
        server.clearRequests();
        EventBus.getDefault().post(new RefreshGameItemEvent());
        // With no games left, the refresh must still poll status and show mask_layout; tapping the
        // mask returns the pager to index 0, the library tab.
        waitFor(() -> server.lastRequest("/game/status") != null
                && fragment(GamePlayFragment.class).getView().findViewById(R.id.mask_layout).isShown());
        fragment(GamePlayFragment.class).getView().findViewById(R.id.mask_layout).performClick();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
    }

    @Test
    public void cocRunShowsWhatItGainedAndCountsTheRun() throws Exception {
        server.versionCode = 0;
        StandInServer.Slot coc = mySlot(1, "coc", true, true);
        start();
        showPlayTab();
        server.endRun(coc, 8, "Finished");
        // The wait keys on the hookCounts request; by then the gain request must have been sent
        // with hook_id 1.
        idleUntil(() -> server.lastRequest("/eventPoints/hookCounts") != null);

        assertEquals("1", server.lastRequest("/hook/gain").query.get("hook_id"));
        // The gains dialog is found by the elixir figure it shows, and its gold figure and
        // one-minute wording must match the slot.
        Dialog gains = dialog(String.valueOf(coc.elixir));
        assertEquals(String.valueOf(coc.gold), ((TextView) gains.findViewById(R.id.gold_number)).getText().toString());
        assertEquals("In the past 1 min, your bot earned:",
                ((TextView) gains.findViewById(R.id.dialog_content)).getText().toString());
    }

    @Test
    public void stopCodesAskToLogInOrToRenew() throws Exception {
        StandInServer.Slot rok = mySlot(1, "rok", false, false);
        StandInServer.Slot afk = mySlot(2, "afk", true, false);
        start();
        showPlayTab();
        // Stop codes are set after the screen starts, so they reach the grid through the next
        // polls. The test expects 3 to ask for a game login and 7 to say time ran out, with both
        // dialogs open together.
        rok.stopCode = 3;
        afk.stopCode = 7;
        idleUntil(() -> dialog("Log in to your game account") != null && dialog("Your time has run out") != null);

        // The time dialog's single button opens the store, and the login dialog's confirm button
        // opens the options screen for slot 1.
        dialog("Your time has run out").findViewById(R.id.single_click_btn).performClick();
        assertEquals(PayStoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        dialog("Log in to your game account").findViewById(R.id.right_click_btn).performClick();
        Intent options = shadowOf(main).getNextStartedActivity();
        assertEquals("gamePlayGameScriptEvent", options.getStringExtra("key"));
        assertEquals(1, ((HookInfo) options.getSerializableExtra("hookInfo")).getSlot_id());
    }

    @Test
    public void stopCodesShowTrialEndedOtherGainsAndNoResources() throws Exception {
        server.versionCode = 0;
        mySlot(1, "coc", true, true);
        StandInServer.Slot rok = mySlot(2, "rok", true, true);
        StandInServer.Slot empty = mySlot(3, "coc", true, false);
        start();
        showPlayTab();
        // The first added coc slot ends with 13 and Trial over, and rok ends with 8 and Finished.
        // The test expects a trial-ended dialog for the first and a gains dialog for the second,
        // while stop code 6 on the third slot brings the no-resources dialog.
        server.endRun(me().games.get(0), 13, "Trial over");
        server.endRun(rok, 8, "Finished");
        empty.stopCode = 6;
        idleUntil(() -> dialog("No resources gained yet") != null);

        assertNotNull(dialog("Free trial ended..."));
        assertNotNull(dialog("In the past 1 min, your bot earned:"));
        assertEquals("3", server.lastRequest("/hook/gain").query.get("hook_id"));
    }
}
