/*
 * Exercises MainActivity from the launcher. start() builds SplashActivity, follows the intent it
 * starts, and waits until the header has sent its invite-link request and shows membership text
 * from user info. Tests then post EventBus events or change account fields on the server to drive
 * the header, tabs, dialogs and the queueing service. They check what the screen shows, starts or
 * requests. Where a test must see events the screen posts, it registers itself as a subscriber and
 * collects them in posted. Robolectric does not run started services, so tests build
 * LootForServerService from the intent the screen started.
 */
package com.cloud.cat.gaming.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amplitude.api.Amplitude;
import com.cat.base.FragmentAdapter;
import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.event.DeleteGameDoneEvent;
import com.cloud.cat.gaming.event.DeleteGameUnDoneEvent;
import com.cloud.cat.gaming.event.DisConnectedServiceEvent;
import com.cloud.cat.gaming.event.GamePlayGameScriptEvent;
import com.cloud.cat.gaming.event.LoginOutEvent;
import com.cloud.cat.gaming.event.RefreshGameItemEvent;
import com.cloud.cat.gaming.event.ServerBusyEvent;
import com.cloud.cat.gaming.event.SignToInviteEvent;
import com.cloud.cat.gaming.event.UserInfoEvent;
import com.cloud.cat.gaming.mvp.login.LoginNewEditionActivity;
import com.cloud.cat.gaming.mvp.main.fragments.GamePlayFragment;
import com.cloud.cat.gaming.mvp.main.fragments.GamesTestCase;
import com.cloud.cat.gaming.mvp.pay.OrderRecordActivity;
import com.cloud.cat.gaming.mvp.pay.PayStoreActivity;
import com.cloud.cat.gaming.mvp.splash.SplashActivity;
import com.cloud.cat.gaming.service.LootForServerService;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.prefs.AppUtils;
import standin.StandInServer;

public class MainActivityTest extends AppTestCase {

    private SplashActivity splash;
    private Intent toMain;
    private MainActivity main;
    /**
     * Filled by on() once the test registers itself; tests register only after setup so earlier
     * events are not collected.
     */
    private final List<Object> posted = new ArrayList<>();

    /** Starts the app from its launcher activity, a first start, and waits for the header from user info. */
    private MainActivity start() throws InterruptedException {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        toMain = shadowOf(splash).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Both must hold: the /add request for the invite link and a days_left text other than
        // vip_no, which the header shows until user info arrives.
        waitFor(() -> server.lastRequest("/add") != null && !main.getString(R.string.vip_no).equals(text(R.id.days_left)));
        return main;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The start of the queue service, which Android would carry out. */
    private Intent lootService() {
        // The first started intent for LootForServerService, or null while the screen has not
        // asked for the queue.
        return shadowOf(main).getAllStartedServices().stream()
                .filter(i -> i.getComponent().getClassName().equals(LootForServerService.class.getName()))
                .findFirst().orElse(null);
    }

    /** The game requests made (status polls aside). */
    private static List<String> gameActions() {
        // Request paths in order, /game/ calls only and without /game/status, so a test can see
        // which action was sent.
        return server.requests().stream().map(r -> r.path)
                .filter(p -> p.startsWith("/game/") && !p.equals("/game/status")).collect(Collectors.toList());
    }

    private StandInServer.Account me() {
        // The server account of the session the app saved.
        return server.account(UserManager.getInstance(main).getToken());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(Object event) {
        posted.add(event);
    }

    private <T> T posted(Class<T> type) {
        // The first collected event of the type, or null.
        return posted.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    @Test
    public void launcherOpensMainAndSignsInAsGuest() throws Exception {
        start();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The splash passes from_splash and finishes, and the guest sign-in uses the app's device
        // id.
        assertTrue(toMain.getBooleanExtra("from_splash", false));
        assertTrue(splash.isFinishing());
        String deviceId = server.lastRequest("/auth/login/visitor").json().get("deviceId").getAsString();
        assertEquals(AppUtils.getDeviceId(main), deviceId);
        assertTrue(UserManager.getInstance(main).isLoggedIn());
        assertEquals("guest", me().provider);
        // The home pager holds three tabs once signed in.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getAdapter().getCount());
    }

    @Test
    public void failedGuestSignInShowsTheServersMessage() throws Exception {
        server.failNext("/auth/login/visitor", 1, "Server under maintenance");
        // Built without the splash, so the failing visitor sign-in comes from MainActivity itself;
        // without a session no tabs are set up.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> dialog() != null && dialog().isShowing() && texts(dialog()).contains("Server under maintenance"));
        assertFalse(UserManager.getInstance(main).isLoggedIn());
        assertNull(((ViewPager) main.findViewById(R.id.vp_home_pager)).getAdapter());
    }

    @Test
    public void versionCheckSetsTheVersionState() throws Exception {
        // Installed equal to the server's version: up to date.
        server.versionCode = Integer.parseInt(AppUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        start();
        // The version state is 0 until the check answers; a version equal to the installed one
        // gives 1.
        waitFor(() -> UserManager.getInstance(main).getVersionState() != 0);
        assertEquals(1, UserManager.getInstance(main).getVersionState());
    }

    @Test
    public void dailyFreeClaimOrItsRefusalReloadsUserInfo() throws Exception {
        start();
        List<StandInServer.Request> requests = server.requests();
        // The daily claim is sent before user info is fetched, and the server stores today as the
        // claim date.
        int claim = requests.indexOf(server.lastRequest("/dailyFree"));
        assertTrue(claim >= 0);
        assertTrue(requests.indexOf(server.lastRequest("/v2/userinfo")) > claim);
        assertEquals(java.time.LocalDate.now(), me().dailyFreeOn);

        // A later start the same day: the claim is refused, and user info still fills the header.
        me().vipType = "Vip1";
        me().daysLeft = 30;
        server.clearRequests();
        // A second start the same day: after clearRequests the header still fills with 30 days,
        // and for Vip1 the days_left row opens order records.
        start();
        assertTrue(text(R.id.days_left).startsWith("30"));
        click(main.findViewById(R.id.days_left_layout));
        assertEquals(OrderRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerShowsMembershipAndRequestsInviteLink() throws Exception {
        start();
        assertEquals("Free trial: 3 days left", text(R.id.days_left));
        // The /add body carries the long invite link, which ends with the account's
        // invitationCode.
        JSONObject link = new JSONObject(server.lastRequest("/add").body);
        assertTrue(link.getString("link").endsWith("invite_code_from=" + me().invitationCode));

        me().vipType = "Vip2";
        me().daysLeft = 30;
        // A UserInfoEvent fetches user info again, so server changes show without a restart; Vip2
        // also shows the days_left icon.
        EventBus.getDefault().post(new UserInfoEvent());
        waitFor(() -> text(R.id.days_left).startsWith("30"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.days_left_iv).getVisibility());
    }

    @Test
    public void bottomBarSwitchesTabsAndFloatingLinksOpen() throws Exception {
        start();
        ViewPager pager = main.findViewById(R.id.vp_home_pager);
        View floatView = main.findViewById(R.id.float_view);
        click(main.findViewById(R.id.purchase_tab));
        // Purchase is pager page 1 and hides the floating links, my account is page 2, and
        // cloudman is page 0 and shows them again.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, floatView.getVisibility());
        click(main.findViewById(R.id.my_account_tab));
        assertEquals(2, pager.getCurrentItem());
        click(main.findViewById(R.id.cloudman_tab));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, floatView.getVisibility());

        click(main.findViewById(R.id.facebook_iv));
        // The floating icons start view intents whose data is the URL from resources.
        assertEquals(main.getString(R.string.facebook_page_url), shadowOf(main).getNextStartedActivity().getDataString());
        click(main.findViewById(R.id.discord_iv));
        assertEquals(main.getString(R.string.discord_invite_url), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void headerOpensStoreAndMembershipDetailsOnlyForVip() throws Exception {
        start();
        click(main.findViewById(R.id.main_right_icon));
        assertEquals(PayStoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.days_left_layout));
        // On a free trial days_left_layout starts nothing; once user info shows Vip1, it opens
        // order records.
        assertNull(shadowOf(main).getNextStartedActivity());

        me().vipType = "Vip1";
        EventBus.getDefault().post(new UserInfoEvent());
        waitFor(() -> !text(R.id.days_left).startsWith(main.getString(R.string.vip_free_front)));
        click(main.findViewById(R.id.days_left_layout));
        assertEquals(OrderRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteModeHeaderAndDone() throws Exception {
        start();
        // Delete mode shows done and hides the store icon.
        EventBus.getDefault().post(new DeleteGameUnDoneEvent());
        View done = main.findViewById(R.id.done_btn);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_right_icon).getVisibility());
        // Registered only now so posted holds what done posts: a refresh and a
        // DeleteGameDoneEvent, after which the header is back.
        EventBus.getDefault().register(this);
        click(done);
        assertNotNull(posted(RefreshGameItemEvent.class));
        assertNotNull(posted(DeleteGameDoneEvent.class));
        assertEquals(View.GONE, done.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.days_left_layout).getVisibility());
    }

    @Test
    public void forcedSignOutOffersSignInOrGuest() throws Exception {
        start();
        // Error code 10001 on user info brings the you_sign_out dialog, and its right button opens
        // the login screen.
        server.failNext("/v2/userinfo", 10001, "signed out");
        EventBus.getDefault().post(new UserInfoEvent());
        waitFor(() -> dialog().isShowing() && texts(dialog()).contains(main.getString(R.string.you_sign_out)));
        click(dialog().findViewById(R.id.right_click_btn));
        assertEquals(LoginNewEditionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        server.clearRequests();
        // A LoginOutEvent shows the choice again; its left button signs in as a new guest,
        // restarts MainActivity and finishes this one.
        EventBus.getDefault().post(new LoginOutEvent());
        click(dialog().findViewById(R.id.left_click_btn));
        waitFor(() -> main.isFinishing());
        assertNotNull(server.lastRequest("/auth/login/visitor"));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outOfTimeDialogOpensStore() throws Exception {
        start();
        // Error code 10002 brings the expired dialog, whose single button opens the store.
        server.failNext("/v2/userinfo", 10002, "no time left");
        EventBus.getDefault().post(new UserInfoEvent());
        waitFor(() -> dialog().isShowing() && texts(dialog()).contains(main.getString(R.string.expired)));
        click(dialog().findViewById(R.id.single_click_btn));
        assertEquals(PayStoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverQueueRetriesThePendingActionAndLogsTheWait() throws Exception {
        start();
        HookInfo info = new HookInfo();
        info.setGame_name("Clan Castle");
        info.setLoot_type("0");
        // A busy server shows the queue dialog and starts LootForServerService with the pending
        // game.
        EventBus.getDefault().post(new ServerBusyEvent(info));
        Dialog queue = dialog();
        assertTrue(texts(queue).contains(main.getString(R.string.queue_dialog_title)));
        // Android creates the started service; here the test does.
        Intent started = lootService();
        ServiceController<LootForServerService> service =
                Robolectric.buildService(LootForServerService.class, started).create().startCommand(0, 1);
        EventBus.getDefault().register(this);
        // Ten seconds of main-looper time let the service's wait pass, after which it posts
        // GamePlayGameScriptEvent with the same HookInfo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(info.getGame_name(), posted(GamePlayGameScriptEvent.class).getHookInfo().getGame_name());

        // DisConnectedServiceEvent(true) closes the queue dialog and logs stop_queueing with
        // result success.
        EventBus.getDefault().post(new DisConnectedServiceEvent(true));
        assertFalse(queue.isShowing());
        JSONObject stop = lastEvent("stop_queueing");
        assertEquals("success", stop.getJSONObject("event_properties").getString("queueing_result"));
        service.destroy();
    }

    @Test
    public void dismissingTheQueueStopsTheService() throws Exception {
        start();
        HookInfo info = new HookInfo();
        info.setLoot_type("2");
        EventBus.getDefault().post(new ServerBusyEvent(info));
        Intent started = lootService();
        // The ActivityManager is told the service is running, so dismissing the queue finds it and
        // stops it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = started.getComponent();
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        click(dialog().findViewById(R.id.single_click_btn));
        assertEquals(started.getComponent(), shadowOf(main).getNextStoppedService().getComponent());
    }

    @Test
    public void failedEnterGameIsRetriedAsEnterGame() throws Exception {
        // The slot is put on the device's guest account before start, so the play list shows it as
        // signed in and hooking.
        StandInServer.Slot slot = new StandInServer.Slot();
        slot.slotId = 7;
        slot.game = "coc";
        slot.signedIn = slot.hooking = true;
        GamesTestCase.deviceGuest().games.add(slot);
        start();
        click(main.findViewById(R.id.purchase_tab));
        GamePlayFragment play = (GamePlayFragment) ((FragmentAdapter<?>) ((ViewPager) main.findViewById(R.id.vp_home_pager)).getAdapter()).getItem(1);
        waitFor(() -> play.getView() != null && server.lastRequest("/game/status") != null
                && ((RecyclerView) play.getView().findViewById(R.id.game_lv)).getAdapter().getItemCount() == 1);
        RecyclerView list = play.getView().findViewById(R.id.game_lv);
        // RecyclerView creates view holders only after layout, so the list is measured and laid
        // out before its first row is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // game/visual answers error 1, so tapping up_btn_layout queues instead of entering, and
        // the screen starts the loot service.
        server.failNext("/game/visual", 1, "All devices are busy");
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.up_btn_layout));
        waitFor(() -> lootService() != null);
        Robolectric.buildService(LootForServerService.class, lootService()).create().startCommand(0, 1);
        // Cleared after the service has started, so only what the retry sends is left; it must
        // call /game/visual again and nothing else.
        server.clearRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> gameActions().size() > 0);
        assertEquals(List.of("/game/visual"), gameActions());
    }

    @Test
    public void inviteCopiesTheShortLink() throws Exception {
        start();
        EventBus.getDefault().post(new SignToInviteEvent());
        View copy = dialog().findViewById(R.id.single_click_btn);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The short link arrives on its own after user info; copy until it is there.
        waitFor(() -> {
            click(copy);
            // A short link is the server base followed by s/ and digits; the copied text also
            // starts with join_with_link.
            return clipboard.getPrimaryClip().getItemAt(0).getText().toString().matches(".*" + server.base() + "s/\\d+");
        });
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(main.getString(R.string.join_with_link)));
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a while on the main screen
        main.onBackPressed();
        // The first back only shows home_exit_hint; a second back right after it finishes the
        // screen once 300 ms of looper time have run.
        assertEquals(main.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(main.isFinishing());
    }

    @Test
    public void keyboardHidesBottomBarAndResponsesAreLoggedForTesters() throws Exception {
        start();
        // Server responses are logged under the PrintLogOnlyForTester tag, and the user info
        // response must be among them.
        assertTrue(ShadowLog.getLogsForTag("PrintLogOnlyForTester").stream().anyMatch(l -> l.msg.contains("/v2/userinfo")));
        View bar = main.findViewById(R.id.bv_home_navigation);
        View content = main.findViewById(android.R.id.content);
        int height = content.getRootView().getHeight();
        // Halving the display height against the root view's height, then running a global layout
        // pass, makes the screen treat the keyboard as open and hide the bottom bar; the full
        // height shows it again.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height / 2);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, bar.getVisibility());
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    private static JSONObject lastEvent(String type) throws Exception {
        List<JSONObject> events = Amplitude.getInstance().loggedEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            // getString throws when an event lacks event_type, so every logged event must have
            // one; the search runs from the newest.
            if (type.equals(events.get(i).getString("event_type"))) return events.get(i);
        }
        return null;
    }

    private static String texts(Dialog dialog) {
        StringBuilder texts = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View v, StringBuilder texts) {
        // Only shown TextViews count, and each text ends with a | so contains checks see the texts
        // apart.
        if (v instanceof TextView && v.isShown()) texts.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
