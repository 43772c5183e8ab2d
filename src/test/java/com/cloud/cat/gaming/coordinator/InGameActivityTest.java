/*
 * Drives the in-game screen end to end. Each test signs a visitor in on the server, adds and
 * starts one game, fetches its game/visual answer and lets HelloUserArgsHelper.visualGame start
 * InGameActivity, which the test then builds from the started intent. The StandInCoordinator is
 * started once and shared by all tests of the class. It records every socket message the screen
 * sends (received) and lets a test push events back (send) or talk over the remote peer's data
 * channels. Before each test the server's coordinator host is pointed at it, and afterwards the
 * old host is put back. close() must run before another screen is opened, so only one activity is
 * live at a time.
 */
package com.cloud.cat.gaming.coordinator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amplitude.api.Amplitude;
import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.entity.ProgressInfo;
import com.cloud.cat.gaming.mvp.configoption.ChooseBotFeatureCOCActivity;
import com.cloud.cat.gaming.response.GameVisualResponse;
import com.cloud.cat.gaming.response.LoginResponse;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;
import com.mivevia.streaming.SocketIORTCClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.DataChannel;
import org.webrtc.RemotePeer;
import org.webrtc.SurfaceViewRenderer;

import java.util.List;
import java.util.Map;

import app.net.ApiService;
import app.net.ApiServiceFactory;
import app.net.JsonRequestBuilder;
import standin.StandInCoordinator;
import standin.StandInServer;

/** The cloud game screen against the stand-in coordinator and its remote device. */
public class InGameActivityTest extends AppTestCase {

    /**
     * Static so the coordinator is started once and kept across the tests of this class;
     * startCoordinator creates it only while it is still null.
     */
    private static StandInCoordinator coordinator;
    private ActivityController<InGameActivity> controller;
    private InGameActivity activity;
    private String token;
    private String serverHost;

    @Before
    public void startCoordinator() throws Exception {
        // Saved so closeScreen can put back the host the server answered with before this class
        // changed it.
        serverHost = server.coordinatorHost;
        if (coordinator == null) {
            coordinator = new StandInCoordinator().start(server);
        }
        // The game/visual answer carries this host, which open hands to visualGame, so the screen
        // connects to this coordinator.
        server.coordinatorHost = coordinator.host;
        // Clears messages and settings such as queue or busy left by the previous test, so
        // received() and config() start empty.
        coordinator.reset();
    }

    @After
    public void closeScreen() {
        close();
        server.coordinatorHost = serverHost; // other tests' game/visual answers
    }

    @Test
    public void saysHelloAndShowsProgressQueueBusyAndKickOut() throws Exception {
        // With queue set to 2 and busy on, the test expects the toasts "queue:1" and the onBusy
        // message once the screen has said hello.
        coordinator.queue = 2;
        coordinator.busy = true;
        enterGame(false, false);
        Map<String, Object> hello = coordinator.received("hello_user3").get(0);
        assertEquals(token, hello.get("token"));
        // The hello carries the session token and the account's uid as a string, so the
        // coordinator can tie the connection to the signed-in visitor.
        assertEquals(server.account(token).uid + "", hello.get("userId"));
        assertTrue(String.valueOf(hello.get("instanceId")).startsWith("instance-"));
        waitFor(() -> ShadowToast.showedToast("queue:1") && ShadowToast.showedToast("No free device from onBusy"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_game).getVisibility());
        // The first progress step stays at status 1 while no device is free.
        assertEquals(1, progress().get(0).getStatus());

        // A getout event ends the session: the screen must show the generic error title together
        // with the server's msg followed by "from onGetOut".
        coordinator.send("getout", "{\"msg\":\"Signed in on another phone\",\"errorCode\":0}");
        waitFor(() -> dialogShows("Oops!\nAn error occurred.")
                && dialogShows("Signed in on another phone from onGetOut"));
    }

    @Test
    public void unreachableCoordinatorIsReported() throws Exception {
        String coordinatorHost = server.coordinatorHost;
        // Nothing answers at this host, so the screen's connection attempt fails and it reports
        // onConnectError.
        server.coordinatorHost = "127.0.0.1:1";
        try {
            open(false, false);
        } finally {
            // Restored in finally because open has already read the game/visual answer, and the
            // rest of the class needs the coordinator's host back even if open throws.
            server.coordinatorHost = coordinatorHost;
        }
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(" from onConnectError"));
    }

    @Test
    public void answersTheRemoteOfferAndTradesCandidates() throws Exception {
        enterGame(false, false);
        connected();
        Map<String, Object> register = coordinator.received("register").get(0);
        // The screen registers with the clientid the test expects and a room id starting with
        // room-.
        assertEquals("1111111", register.get("clientid"));
        assertTrue(String.valueOf(register.get("roomid")).startsWith("room-"));
        // Offer and answer travel as "msg" messages through the coordinator; the test waits for
        // both the answer and at least one ICE candidate.
        waitFor(() -> msg("answer") != null && msg("candidate") != null);
        // The sdp the screen sent must match what the remote peer's connection holds as its local
        // description.
        assertEquals(coordinator.remote().peerConnection().getLocalDescription().description, msg("answer").get("sdp"));
        assertTrue(String.valueOf(msg("candidate").get("candidate")).contains("typ host"));

        // The connection is lost: the screen closes and still leaves the coordinator.
        assertNotNull(SocketIORTCClient.socketFactory);
        // The test passes null and only checks that a lost ICE connection finishes the activity.
        activity.onIceDisconnected(null);
        waitFor(activity::isFinishing);
        // Destroyed here and controller cleared so closeScreen does not destroy it a second time;
        // the destroy must reset SocketIORTCClient.socketFactory to null.
        close();
        controller = null;
        assertNull(SocketIORTCClient.socketFactory);
    }

    @Test
    public void showsTheRemoteVideoLetterboxedAndFollowsRotation() throws Exception {
        enterGame(false, false);
        RemotePeer.Channel config = connected();
        SurfaceViewRenderer video = activity.findViewById(R.id.fullscreen_video_view);
        // Frames reach the view only once it is a sink of the remote video, so the frame is sent
        // after this wait.
        waitFor(() -> coordinator.remote().videoSinks().contains(video));
        coordinator.remote().sendVideoFrame(720, 1280);
        waitFor(() -> {
            // Measured again on each poll with an AT_MOST 1000x1000 spec because the view's size
            // follows the frame size later: 1000 × 720 / 1280 = 562.5, shown as 563 wide.
            video.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
            return video.getMeasuredWidth() == 563; // the 720x1280 frame fitted into 1000x1000
        });
        // Worked numbers for the 320x470 portrait screen: 470 × 720 / 1280 = 264.375 gives width
        // 264, and (320 − 264) / 2 = 28 is the left margin.
        FrameLayout.LayoutParams portrait = (FrameLayout.LayoutParams) video.getLayoutParams();
        assertEquals(264, portrait.width); // 720x1280 scaled into the 320x470 screen, centred
        assertEquals(28, portrait.leftMargin);

        // "rotation>1" on the config channel makes the screen request landscape; Robolectric does
        // not rotate by itself, so the test switches the qualifiers and replays the configuration
        // change.
        config.send("rotation>1");
        waitFor(() -> activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        FrameLayout.LayoutParams landscape = (FrameLayout.LayoutParams) video.getLayoutParams();
        // Now 470 wide on a 320-tall screen; the asserted top margin matches a 264-tall video,
        // since (320 − 264) / 2 = 28.
        assertEquals(470, landscape.width);
        assertEquals(28, landscape.topMargin);
        // Once video is shown, the first progress step reads status 2.
        assertEquals(2, progress().get(0).getStatus());
    }

    @Test
    public void sendsTouchesAndFollowsTheRemoteTouchState() throws Exception {
        enterGame(true, true); // a running script starts the session locked
        RemotePeer.Channel config = connected();
        View touch = activity.findViewById(R.id.game_touch_view);
        // While the session is locked a touch is not forwarded but opens the working_locked
        // dialog; these coordinates are the ones the screen later reports as 100,200.
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 36.71875f, 73.4375f, 0));
        waitFor(() -> dialogShows(activity.getString(R.string.working_locked)));

        // touchState>true from the remote unlocks touch and turns click_btn into stop_farming.
        config.send("touchState>true");
        TextView button = activity.findViewById(R.id.click_btn);
        waitFor(() -> activity.getString(R.string.stop_farming).contentEquals(button.getText()));
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 36.71875f, 73.4375f, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 36.71875f, 73.4375f, 0));
        // Each down and up becomes one "touch>" message on the config channel in the order
        // dispatched; poll waits up to 5 seconds for each.
        assertEquals("touch>Touch start:0,100,200", config.poll(5000));
        assertEquals("touch>Touch end:0,100,200", config.poll(5000));

        // Locking again shows the lock toast, and a further touch sends nothing: poll gets null
        // after 300 ms.
        config.send("touchState>false");
        waitFor(() -> activity.getString(R.string.lock).equals(ShadowToast.getTextOfLatestToast()));
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNull(config.poll(300));
    }

    @Test
    public void floatMenuStopsTheScriptAndBackLeavesTheRoom() throws Exception {
        enterGame(true, true);
        RemotePeer.Channel config = connected();
        View panel = activity.findViewById(R.id.function_view);
        // The back image toggles the float menu, so only a change of visibility is checked, not
        // which way it went.
        int shown = panel.getVisibility();
        activity.findViewById(R.id.back_image).performClick();
        assertTrue(panel.getVisibility() != shown);

        TextView runScript = activity.findViewById(R.id.run_script);
        // A hooking slot starts with the script running, so the button offers stop.
        assertEquals(activity.getString(R.string.stop), runScript.getText().toString());
        press(runScript);
        waitFor(() -> activity.getString(R.string.run_the_script).contentEquals(runScript.getText()));
        // The stop request names the account's only slot, and the remote also gets "script>stop"
        // over the config channel.
        assertEquals(String.valueOf(server.account(token).games.get(0).slotId),
                server.lastRequest("game/stop_script").json().get("slot_id").getAsString());
        assertEquals("script>stop", config.poll(5000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading

        // Back finishes at once and the leaving follows: the coordinator gets leave with the same
        // clientid as register, and the data channel closes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        waitFor(() -> !coordinator.received("leave").isEmpty() && config.state() == DataChannel.State.CLOSED);
        assertEquals("1111111", coordinator.received("leave").get(0).get("clientid"));
    }

    @Test
    public void startAndQuitFromTheFloatMenu() throws Exception {
        // Not hooking, so the float menu offers start, which hands over to the COC feature chooser
        // and finishes this screen.
        enterGame(false, false);
        TextView runScript = activity.findViewById(R.id.run_script);
        assertEquals(activity.getString(R.string.start), runScript.getText().toString());
        press(runScript);
        assertEquals(ChooseBotFeatureCOCActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Signed in this time, so exit_cloud_game must log game_login_status LoggedIn; enterGame
        // first destroys the earlier, finishing screen.
        enterGame(false, true);
        press(activity.findViewById(R.id.quit_game));
        assertTrue(activity.isFinishing());
        waitFor(() -> lastEvent("exit_cloud_game") != null);
        assertEquals("LoggedIn", lastEvent("exit_cloud_game").getJSONObject("event_properties")
                .getString("game_login_status"));
    }

    @Test
    public void scriptsNotifyCompletesTheProgressAndDone() throws Exception {
        enterGame(true, false);
        // A scripts_notify with code 0 for login_to_game_account finishes the sign-in: steps 2 and
        // 3 reach statuses 2 and 3, done appears, and an analytics event carries the game parsed
        // from object.
        coordinator.send("scripts_notify", Map.of("code", 0, "data", Map.of("ga", true,
                "action", "login_to_game_account", "object", "{\"game\":\"coc\"}")));
        TextView done = activity.findViewById(R.id.click_btn);
        waitFor(() -> done.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.done), done.getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals(2, progress().get(2).getStatus());
        assertEquals(3, progress().get(3).getStatus());
        assertEquals("coc", lastEvent("login_to_game_account").getJSONObject("event_properties").getString("game"));
        // The screen stays open until done is clicked.
        done.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stopScriptFailureEndsTheLoading() throws Exception {
        enterGame(true, true);
        // The next game/stop_script answers error code 1; the loading dialog must still close and
        // the button keep its stop label.
        server.failNext("game/stop_script", 1, "Device is offline");
        press(activity.findViewById(R.id.run_script));
        waitFor(() -> server.lastRequest("game/stop_script") != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.stop),
                ((TextView) activity.findViewById(R.id.run_script)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the game and waits for its hello. */
    private void enterGame(boolean hooking, boolean signedIn) throws Exception {
        // Counted first because received() keeps every earlier hello, including one from a screen
        // opened earlier in the same test.
        int hellos = coordinator.received("hello_user3").size();
        open(hooking, signedIn);
        waitFor(() -> coordinator.received("hello_user3").size() > hellos);
    }

    /** Signs in, runs (or not) the game on the server and opens it as the game tab does after game/visual. */
    private void open(boolean hooking, boolean signedIn) throws Exception {
        // Any earlier screen is destroyed first so only one connection to the coordinator is live.
        close();
        Application app = RuntimeEnvironment.getApplication();
        LoginResponse.Data login = ApiServiceFactory.createAuthApi().loginAsVisitor(body("deviceId", "in-game"))
                .toBlocking().first().getData();
        token = login.getToken();
        UserManager.getInstance(app).saveLogin(token, login.getUid(), "", false);
        ApiService api = ApiServiceFactory.createApi();
        api.addAndStartGame("", 0, body("game_pkg", "com.example.coc")).toBlocking().first();
        // The slot's flags are set after the game is added and before the list and visual are
        // fetched, so both answers reflect hooking and signedIn.
        StandInServer.Slot slot = server.account(token).games.get(0);
        slot.hooking = hooking;
        slot.signedIn = signedIn;
        HookInfo info = api.getGameList("", 0).toBlocking().first().getData().getRecords().get(0);
        GameVisualResponse.Data visual = api.getGameVisual("", 0, body("slot_id", slot.slotId)).toBlocking().first()
                .getData();
        // visualGame needs an activity to start from; the intent it starts is the one
        // InGameActivity is built with.
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get(); // the game tab's activity
        HelloUserArgsHelper.visualGame(tab, visual.getAndroid_instance_id(), visual.getCoordinator_host(), info);
        controller = Robolectric.buildActivity(InGameActivity.class, shadowOf(tab).getNextStartedActivity()).setup();
        activity = controller.get();
    }

    private void close() {
        if (controller != null) {
            // The full pause, stop and destroy sequence lets the screen's own teardown run.
            controller.pause().stop().destroy();
        }
    }

    private static okhttp3.RequestBody body(String key, Object value) {
        return new JsonRequestBuilder().put(key, value).toRequestBody();
    }

    /** The remote device's "config" channel once the connection is up. */
    private static RemotePeer.Channel connected() throws Exception {
        // The config channel exists only once the peer connection is set up; tests that talk to
        // the remote need it OPEN first.
        waitFor(() -> coordinator.config() != null && coordinator.config().state() == DataChannel.State.OPEN);
        return coordinator.config();
    }

    private static Map<String, Object> msg(String type) {
        // Returns the first msg of the given type, or null while none has arrived, which waitFor
        // polls on.
        for (Map<String, Object> m : coordinator.received("msg")) if (type.equals(m.get("type"))) return m;
        return null;
    }

    private static void press(View view) {
        // Only a down event is sent; the views pressed in these tests act on it without an up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @SuppressWarnings("unchecked")
    private List<ProgressInfo> progress() {
        RecyclerView list = activity.findViewById(R.id.progress_lv);
        // Unchecked cast to the progress list's BaseAdapter, whose data gives each step's status
        // by position.
        return ((BaseAdapter<ProgressInfo>) list.getAdapter()).getData();
    }

    private static JSONObject lastEvent(String type) {
        List<JSONObject> events = Amplitude.getInstance().loggedEvents();
        // Searched from the newest, so a repeated event type yields the latest; optString makes an
        // event without event_type never match.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.equals(events.get(i).optString("event_type"))) return events.get(i);
        }
        return null;
    }

    private static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, since getShownDialogs also keeps dismissed ones.
            if (dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    private static boolean hasText(View view, String text) {
        // Depth-first search of the view tree for a TextView whose whole text equals the given
        // string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
