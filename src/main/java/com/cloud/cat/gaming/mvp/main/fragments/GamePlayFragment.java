/*
 * Shows the user's cloud game slots in a two-column grid. It turns taps and EventBus events into
 * presenter requests to start, script, view, stop, delete and collect gains for each slot. Loading
 * begins with getGameList. getGameListSuccess stores the records in hookInfos and asks for status,
 * and showStatusSuccess merges that status in, redraws the grid, reacts to each item's stop code
 * and launches any game queued by addStartGameEvent. Start, script and stop successes ask for
 * status again, so the same merge-and-react path runs after each of them. hookInfos, the adapter's
 * selected position and the pending-start fields are shared across these callbacks, and the
 * handlers that loop over hookInfos expect the list to be loaded first.
 */
package com.cloud.cat.gaming.mvp.main.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.adapter.GamePlayAdapter;
import com.cloud.cat.gaming.coordinator.HelloUserArgsHelper;
import com.cloud.cat.gaming.dialog.cloudcat.CloudCatDialog;
import com.cloud.cat.gaming.dialog.cloudcat.CocResourceDialog;
import com.cloud.cat.gaming.dialog.cloudcat.NoResourceDialog;
import com.cloud.cat.gaming.entity.AirtestSetting;
import com.cloud.cat.gaming.entity.CustomData;
import com.cloud.cat.gaming.entity.HookGain;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.event.AddStartGameEvent;
import com.cloud.cat.gaming.event.DeleteGameEvent;
import com.cloud.cat.gaming.event.DeleteGameUnDoneEvent;
import com.cloud.cat.gaming.event.DisConnectedServiceEvent;
import com.cloud.cat.gaming.event.GamePlayGameScriptEvent;
import com.cloud.cat.gaming.event.GamePlayGameStartEvent;
import com.cloud.cat.gaming.event.GameSelectedEvent;
import com.cloud.cat.gaming.event.GameStatusEvent;
import com.cloud.cat.gaming.event.RefreshGameItemEvent;
import com.cloud.cat.gaming.event.ServerBusyEvent;
import com.cloud.cat.gaming.event.StopGameEvent;
import com.cloud.cat.gaming.event.UserInfoEvent;
import com.cloud.cat.gaming.event.loop.VisualEvent;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpLazyFragment;
import com.cloud.cat.gaming.mvp.events.ServerEventsPresenter;
import com.cloud.cat.gaming.mvp.events.ServerEventsView;
import com.cloud.cat.gaming.mvp.game.delete.GameDeletePresenter;
import com.cloud.cat.gaming.mvp.game.delete.GameDeleteView;
import com.cloud.cat.gaming.mvp.game.gain.GameGainPresenter;
import com.cloud.cat.gaming.mvp.game.gain.GameGainView;
import com.cloud.cat.gaming.mvp.game.list.GameListPresenter;
import com.cloud.cat.gaming.mvp.game.list.GameListView;
import com.cloud.cat.gaming.mvp.game.script.GameScriptPresenter;
import com.cloud.cat.gaming.mvp.game.script.GameScriptView;
import com.cloud.cat.gaming.mvp.game.start.GameStartPresenter;
import com.cloud.cat.gaming.mvp.game.start.GameStartView;
import com.cloud.cat.gaming.mvp.game.status.GameStatusPresenter;
import com.cloud.cat.gaming.mvp.game.status.GameStatusView;
import com.cloud.cat.gaming.mvp.game.stop.GameStopPresenter;
import com.cloud.cat.gaming.mvp.game.stop.StopGameView;
import com.cloud.cat.gaming.mvp.game.visual.GameVisualPresenter;
import com.cloud.cat.gaming.mvp.game.visual.GameVisualView;
import com.cloud.cat.gaming.mvp.hookcount.HookCountPresenter;
import com.cloud.cat.gaming.mvp.hookcount.HookCountView;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.mvp.pay.PayStoreActivity;
import com.cloud.cat.gaming.response.GameListResponse;
import com.cloud.cat.gaming.response.GameResponse;
import com.cloud.cat.gaming.response.GameVisualResponse;
import com.cloud.cat.gaming.response.HookCountResponse;
import com.cloud.cat.gaming.response.HookGainResponse;
import com.cloud.cat.gaming.service.UpdateGameStatusService;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;

import app.prefs.AnalyticsTracker;
import app.prefs.AppUtils;
import app.ui.helper.ToastUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements one view interface for each of the ten injected presenters, so each presenter's
 * results come back through the matching show or get callbacks further down.
 */
public class GamePlayFragment extends MvpLazyFragment implements GameListView,
        GameScriptView, GameStatusView, GameVisualView, StopGameView,
        GameStartView, GameGainView, GameDeleteView, HookCountView,
        ServerEventsView {
    /**
     * game_lv holds the game grid, and mask_layout takes its place when there are no games;
     * updateListVisibility switches between the two.
     */
    RecyclerView game_lv;
    LinearLayout mask_layout;
    @MvpInject
    GameListPresenter gameListPresenter;
    @MvpInject
    GameScriptPresenter gameScriptPresenter;
    @MvpInject
    GameStatusPresenter gameStatusPresenter;
    @MvpInject
    GameVisualPresenter gameVisualPresenter;
    @MvpInject
    GameStopPresenter gameStopPresenter;
    @MvpInject
    GameStartPresenter gameStartPresenter;
    @MvpInject
    GameGainPresenter gameGainPresenter;
    @MvpInject
    GameDeletePresenter gameDeletePresenter;

    /**
     * Number of grid columns passed to the GridLayoutManager in initRecyclerView.
     */
    private static final int SPAN_COUNT = 2;
    private GamePlayAdapter adapter;
    private MainActivity mainActivity;
    /**
     * Null until getGameListSuccess runs. It is then updated in place by AppUtils.syncHookInfo on
     * every status result, and shrunk by showDeleteGameResponse.
     */
    private List<HookInfo> hookInfos;
    /**
     * Set from the return value of bindService, set again once the connection arrives, and cleared
     * in onDestroy after unbinding.
     */
    private boolean serviceBound = false;
    /**
     * pendingStart and pendingGameName are set together by addStartGameEvent. startPendingGame
     * consumes them once, after the next successful status result.
     */
    private boolean pendingStart = false;
    private String pendingGameName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_play;
    }

    @MvpInject
    HookCountPresenter hookCountPresenter;
    @MvpInject
    ServerEventsPresenter serverEventsPresenter;
    /**
     * Built with a reference to this fragment and handed to the adapter in bindAdapterListeners.
     */
    private final GamePlayAdapter.ActionMarker actionMarker = new GamePlayAdapterListener(this);

    /**
     * Login button. With version state 1 the script runs directly; others go through
     * AppUtils.openBotFeature.
     */
    private final GamePlayAdapter.LoginListener loginListener = (info, position) -> {
        startScriptIfLoggedIn(info);
        trackWishlistClick(info);
        trackRunBot(info);
        // The tracker is initialised with the host activity on every login tap, just before the
        // Facebook wishlist event is logged.
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.initFacebook(getAttachActivity());
        tracker.logFacebookEvent("fb_mobile_add_to_wishlist");
    };

    /**
     * The loading indicator shown here is hidden by showStopFailure. On success, it is hidden by
     * the status refresh that showStopSuccess triggers, which ends in showStatusSuccess or
     * showStatusFailure.
     */
    private final GamePlayAdapter.StopListener stopListener = (info, position) -> {
        showLoading();
        gameStopPresenter.stopGame(info.getSlot_id());
        AnalyticsTracker.getInstance().trackEvent("user_stop_script");
    };
    /**
     * Goes through the start request rather than the script request the login button uses. Loading
     * is shown later, inside gamePlayGameStartEvent.
     */
    private final GamePlayAdapter.StartListener startListener = (info, position) -> {
        checkAndStartGame(info);
        trackRunBot(info);
    };
    /**
     * Play and process taps do the same thing: a visual request for the slot with the "en-US"
     * locale, answered in showVisualSuccess or showVisualFailure.
     */
    private final GamePlayAdapter.PlayListener playListener = (info, position) -> {
        showLoading();
        gameVisualPresenter.visualGame(info.getSlot_id(), "en-US", info);
        trackEnterGame(info);
    };

    private final GamePlayAdapter.ProcessListener processListener = (info, position) -> {
        showLoading();
        gameVisualPresenter.visualGame(info.getSlot_id(), "en-US", info);
        trackEnterGame(info);
    };

    /**
     * Tapping the selected item again does nothing. Otherwise only the new and old rows are
     * notified, with the "handleClick" payload, so RecyclerView does a partial rebind of those two
     * rows.
     */
    private final GamePlayAdapter.ItemSelectListener itemSelectListener = (info, newPosition, oldPosition) -> {
        if (newPosition != oldPosition) {
            adapter.setSelectedPosition(newPosition);

            adapter.notifyItemChanged(newPosition, "handleClick");
            adapter.notifyItemChanged(oldPosition, "handleClick");
        }
    };
    /**
     * A long press puts every item into delete mode, not just the pressed one, and posts
     * DeleteGameUnDoneEvent to other listeners.
     */
    private final GamePlayAdapter.LongClickListener longClickListener = (info, position) -> {
        markAllDeletable();
        EventBus.getDefault().post(new DeleteGameUnDoneEvent());
    };
    /**
     * Deletion itself waits for the confirm button in confirmRemoveGame. The analytics event is
     * logged as soon as the close button is tapped.
     */
    private final GamePlayAdapter.CloseListener closeListener = (info, position) -> {
        confirmRemoveGame(info);
        Map<String, String> map = new androidx.collection.ArrayMap<>();
        map.put("game_name", info.getGame_name());
        AnalyticsTracker.getInstance().trackEventWithProps("click_delete_game_button", map);
    };

    /**
     * Needs adapter to exist, so it is called only at the end of initRecyclerView, after the
     * adapter is built.
     */
    private void bindAdapterListeners() {
        adapter.setActionMarker(actionMarker);
        adapter.setLoginListener(loginListener);
        adapter.setStopListener(stopListener);
        adapter.setStartListener(startListener);
        adapter.setPlayListener(playListener);
        adapter.setProcessListener(processListener);
        adapter.setItemSelectListener(itemSelectListener);
        adapter.setLongClickListener(longClickListener);
        adapter.setCloseListener(closeListener);
    }

    private void initRecyclerView() {
        // The adapter is built from mainActivity, so initView must set mainActivity before this
        // runs.
        adapter = new GamePlayAdapter(mainActivity);
        // The span count comes from SPAN_COUNT, so this gives two columns. Vertical scrolling is
        // off, and the grid shows only what fits its height.
        GridLayoutManager layoutManager = new GridLayoutManager(mainActivity, SPAN_COUNT) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        game_lv.setLayoutManager(layoutManager);
        game_lv.setAdapter(adapter);
        bindAdapterListeners();
    }

    private void initMaskLayout() {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) mask_layout.getLayoutParams();
        // The mask fills the screen height minus the dp330 dimension. For example, a 2000 px
        // screen with dp330 at 990 px gives 1010 px; the int cast drops any fraction. The cast of
        // getLayoutParams requires the mask's parent to be a LinearLayout.
        params.height = (int)
                (AppUtils.getScreenHeight(getAttachActivity())
                        - getResources().getDimension(R.dimen.dp330));
        mask_layout.setLayoutParams(params);
        // Tapping the empty-state mask switches the host activity to its cloudman tab.
        mask_layout.setOnClickListener(view -> mainActivity.selectCloudmanTab());
    }

    public static GamePlayFragment newInstance() {
        return new GamePlayFragment();
    }

    /**
     * Version state 1 starts at once. Others hand off to openBotFeature, tagged with the name of
     * this class's start handler.
     */
    private void checkAndStartGame(HookInfo info) {
        UserManager manager = UserManager.getInstance(getAttachActivity());
        if (manager.getVersionState() == 1) {
            gamePlayGameStartEvent(new GamePlayGameStartEvent(info));
        } else {
            AppUtils.openBotFeature(info, "gamePlayGameStartEvent", getAttachActivity());
        }

    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. Because the bind result is
     * stored, onDestroy unbinds even if the connection never arrived.
     */
    private void bindUpdateService() {
        Intent intent = new Intent(mainActivity, UpdateGameStatusService.class);
        serviceBound = mainActivity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initView() {
        // The host must be a MainActivity, or this cast throws. The steps that follow all use
        // mainActivity, so this assignment must come first.
        mainActivity = (MainActivity) getAttachActivity();
        bindUpdateService();
        initRecyclerView();
        initMaskLayout();
    }

    @Override
    protected void initData() {
        // The loading indicator stays up across two requests: the list request here and the status
        // request made in getGameListSuccess.
        showLoading();
        gameListPresenter.getGameList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds whenever the bind was made, connected yet or not.
        if (serviceBound) {
            getAttachActivity().unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the binder to be UpdateGameStatusService's in-process LocalBinder.
            UpdateGameStatusService.LocalBinder binder = (UpdateGameStatusService.LocalBinder) service;
            binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding stays until unbindService; the service comes back to it.
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change, shown or hidden, calls setReplaceFragment(false) after the
        // superclass handles the hint.
        setReplaceFragment(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGameEvent(RefreshGameItemEvent event) {
        showLoading();
        gameListPresenter.getGameList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gamePlayGameScriptEvent(GamePlayGameScriptEvent event) {
        showLoading();
        HookInfo info = event.getHookInfo();
        AirtestSetting airtestSetting = AppUtils.buildAirtestSetting(info);
        gameScriptPresenter.gameScript(info.getSlot_id(), "en-US", airtestSetting, info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gamePlayGameStartEvent(GamePlayGameStartEvent event) {
        showLoading();
        HookInfo info = event.getHookInfo();
        AirtestSetting airtestSetting = AppUtils.buildAirtestSetting(info);
        gameStartPresenter.gameStart(info.getSlot_id(), "en-US", airtestSetting, info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void visualEvent(VisualEvent event) {
        HookInfo info = event.getHookInfo();
        gameVisualPresenter.visualGame(info.getSlot_id(), "en-US", info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopGameEvent(StopGameEvent event) {
        // Each item whose short name matches is checked. Only the matches that are currently
        // hooking get a stop request, and no loading indicator is shown.
        for (int i = 0; i < hookInfos.size(); i++) {
            String shortName = event.getGameShortName();
            HookInfo info = hookInfos.get(i);
            stopIfMatching(info, shortName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameSelectedEvent(GameSelectedEvent event) {
        for (int i = 0; i < hookInfos.size(); i++) {
            String shortName = event.getGameShortName();
            HookInfo info = hookInfos.get(i);
            refreshSelectedItem(info, i, adapter.getSelectedPosition(), shortName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addStartGameEvent(AddStartGameEvent event) {
        // The list is reloaded and the game name is recorded. startPendingGame, run from
        // showStatusSuccess after the reload, then selects that game and requests its visual
        // session.
        mainActivity.selectPurchaseTab();
        showLoading();
        gameListPresenter.getGameList();
        pendingStart = true;
        pendingGameName = event.getGameName();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameStatusNotify(GameStatusEvent event) {
        // Status pushes are ignored until the list has loaded, or while it is empty. Unlike
        // showStatusSuccess, this path applies no Google icons and does not start a pending game.
        if (null == hookInfos || hookInfos.isEmpty()) {
            return;
        }
        List<HookInfo> newList = event.getGameResponseData().getHook_info();

        AppUtils.syncHookInfo(newList, hookInfos);
        refreshList();
        applyStatusToItems();
        showComplete();
    }

    /**
     * Sets the delete flag on every loaded item and redraws the grid so each item can show its
     * close control.
     */
    private void markAllDeletable() {
        for (int i = 0; i < hookInfos.size(); i++) {
            hookInfos.get(i).setCanDelete(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Cancel (the left button) just closes the dialog. Remove (the right button) calls deleteGame
     * for this item.
     */
    private void confirmRemoveGame(HookInfo info) {
        String dialogTitle = getString(R.string.remove_game_title);
        String dialogContent = getString(R.string.could_add_back);
        String cancelText = getString(R.string.cancel);
        String confirmText = getString(R.string.remove);
        CloudCatDialog.RightClickListener listener = () -> deleteGame(info);
        CloudCatDialog cloudCatDialog = new CloudCatDialog(getAttachActivity());
        cloudCatDialog.setTitle(dialogTitle);
        cloudCatDialog.setContent(dialogContent);
        cloudCatDialog.setIcon(R.drawable.warning_icon);
        cloudCatDialog.setSingleButtonMode(false);
        cloudCatDialog.setLeftText(cancelText);
        cloudCatDialog.setRightText(confirmText);
        cloudCatDialog.setRightClickListener(listener);
        cloudCatDialog.create().show();
    }

    /**
     * Shows a NoResourceDialog carrying the game's icon. It is reached from handleStartFailure for
     * version state 1.
     */
    private void showIconDialog(HookInfo info) {
        NoResourceDialog dialog = new NoResourceDialog(getAttachActivity());
        dialog.loadLogo(info.getIcon());
        dialog.create().show();
    }

    /**
     * Same version-state split as checkAndStartGame, but it leads to the script request instead of
     * the start request.
     */
    private void startScriptIfLoggedIn(HookInfo info) {
        UserManager manager = UserManager.getInstance(getAttachActivity());
        if (manager.getVersionState() == 1) {
            gamePlayGameScriptEvent(new GamePlayGameScriptEvent(info));
        } else {
            AppUtils.openBotFeature(info, "gamePlayGameScriptEvent", getAttachActivity());
        }
    }

    private HookInfo findPendingGame() {
        HookInfo info = null;
        for (int i = 0; i < hookInfos.size(); i++) {
            // The loop does not stop at the first match, so if several items share the short name,
            // the last one wins. Items are compared by their short name.
            if (pendingGameName.equals(hookInfos.get(i).getGame_name_short())) {
                info = hookInfos.get(i);
            }
        }
        if (info != null) {
            // The item is marked as hooking before its visual request. showVisualSuccess then
            // launches the game only if the server also reports it as hooking; otherwise it
            // refreshes status.
            info.setHooking(true);
        }
        return info;
    }

    private void deleteGame(HookInfo info) {
        // The result arrives in showDeleteGameResponse or showDeleteGameError, and both hide the
        // loading indicator.
        showLoading();
        gameDeletePresenter.deleteGame(info.getSlot_id(), info.getGame_pkg(), info);
    }

    /**
     * Every non-zero stop code first posts UserInfoEvent. Codes 3 and 4 ask for a game login. Code
     * 5 is passed on only for version state 1. Code 6 is ignored here. Everything else goes to
     * handleUnknownStop.
     */
    private void handleStop(HookInfo info) {
        EventBus.getDefault().post(new UserInfoEvent());
        switch (info.getStop_code()) {
            case 3:
            case 4:
                handleNotLoggedIn(info);
                break;
            case 5:
                if (UserManager.getInstance(getAttachActivity()).getVersionState() == 1) {
                    AppUtils.handleStopCode(info, mainActivity);
                }
                break;
            case 6:
                break;
            default:
                handleUnknownStop(info);
                break;
        }
    }

    private void startPendingGame() {
        if (pendingStart) {
            // The flag is cleared before the lookup, so a queued start is tried once. If no item
            // matches, nothing happens and the request is dropped.
            pendingStart = false;
            selectGameAndVisual(findPendingGame());
        }
    }

    private void updateListVisibility() {
        // Both a null list and an empty list count as no games, which shows the mask instead of
        // the grid.
        if (null == hookInfos || hookInfos.isEmpty()) {
            mask_layout.setVisibility(View.VISIBLE);
            game_lv.setVisibility(View.GONE);
        } else {
            game_lv.setVisibility(View.VISIBLE);
            mask_layout.setVisibility(View.GONE);
        }
    }

    private void refreshList() {
        updateListVisibility();
        // Visibility is updated before the adapter gets the list.
        adapter.setData(hookInfos);
    }

    /**
     * Logs two events for one entry: enter_cloud_game with the full name and login status, and
     * play_game with the short name.
     */
    private void trackGameEntered(HookInfo info) {
        Map<String, String> games = new androidx.collection.ArrayMap<>();
        games.put("game_name", info.getGame_name());
        if (info.is_sign_in()) {
            games.put("game_login_status", "LoggedIn");
        } else {
            games.put("game_login_status", "Offline");
        }
        AnalyticsTracker.getInstance().trackEventWithProps(
                "enter_cloud_game", games);
        Map<String, String> map = new androidx.collection.ArrayMap<>();
        map.put("game_name", info.getGame_name_short());
        AnalyticsTracker.getInstance().trackEventWithProps("play_game", map);
    }

    private void applyStatusToItems() {
        // For each item, the coc gain check runs before the stop-code handling. For example, a coc
        // item with stop code 3 both requests its gain and opens the login dialog.
        for (int i = 0; i < hookInfos.size(); i++) {
            HookInfo info = hookInfos.get(i);
            gainIfCoc(info);
            handleStopCode(info);
        }
    }

    /**
     * Used for stop codes 3 and 4. It shows the login dialog and logs the termination with the
     * need-login text as the reason.
     */
    private void handleNotLoggedIn(HookInfo info) {
        showLoginDialog(info);
        trackScriptTerminated(info, getString(R.string.need_login_before_start));
    }

    private void showExpiredDialog(HookInfo info) {
        String title = getResources().getString(R.string.expired);
        String content = getResources().getString(R.string.renew);
        String confirmText = getResources().getString(R.string.buy_more);
        // The button opens PayStoreActivity and logs view_payment_page with its source. The
        // termination event below is logged when the dialog is shown, not when the button is
        // tapped.
        CloudCatDialog.SingleClickListener listener = () -> {
            startActivity(PayStoreActivity.class);
            Map<String, String> map = new androidx.collection.ArrayMap<>();
            map.put("source_link", "nocreditwindow_recharge");
            AnalyticsTracker.getInstance().trackEventWithProps("view_payment_page", map);
        };
        CloudCatDialog cloudCatDialog = new CloudCatDialog(getAttachActivity());
        cloudCatDialog.setIcon(R.drawable.time_run_out_icon);
        cloudCatDialog.setTitle(title);
        cloudCatDialog.setContent(content);
        cloudCatDialog.setSingleText(confirmText);
        cloudCatDialog.setSingleButtonMode(true);
        cloudCatDialog.setSingleClickListener(listener);
        cloudCatDialog.create().show();
        trackScriptTerminated(info, getString(R.string.need_more_time));
    }

    /**
     * Code 7 shows the expired dialog for any version state. Other unmatched codes are handled
     * only for version state 1.
     */
    private void handleUnknownStop(HookInfo info) {
        if (info.getStop_code() == 7) {
            showExpiredDialog(info);
            return;
        }

        UserManager manager = UserManager.getInstance(getAttachActivity());
        if (manager.getVersionState() != 1) {
            return;
        }
        AppUtils.handleStopCode(info, mainActivity);
    }

    private void handleStopCode(HookInfo info) {
        // A stop code of 0 means nothing to handle, and it skips the UserInfoEvent that handleStop
        // posts.
        if (0 == info.getStop_code()) {
            return;
        }
        handleStop(info);
    }

    /**
     * Reached when a gain response has show false. Code 5 always shows the storage dialog. Code 6
     * logs the server's stop reason. In both the code 6 case and the fallback, the icon dialog
     * appears only for version state 1.
     */
    private void handleStartFailure(HookInfo info) {
        if (info.getStop_code() == 5) {
            showStorageFullDialog();
            trackScriptTerminated(info, getString(R.string.stroge_is_full));
            return;
        }

        if (info.getStop_code() == 6) {
            trackScriptTerminated(info, info.getStop_reason());
            UserManager manager = UserManager.getInstance(getAttachActivity());
            if (manager.getVersionState() != 1) {
                return;
            }
            showIconDialog(info);
            return;
        }

        UserManager manager = UserManager.getInstance(getAttachActivity());
        if (manager.getVersionState() != 1) {
            return;
        }
        showIconDialog(info);
    }

    private void trackWishlistClick(HookInfo info) {
        // Besides the local analytics event, this sends an "AddToWishlist" server event carrying
        // an empty CustomData. The result goes to showServerEventsResponse or
        // showServerEventsError, and neither does anything.
        Map<String, String> map = new androidx.collection.ArrayMap<>();
        map.put("game_name", info.getGame_name());
        AnalyticsTracker.getInstance().trackEventWithProps("click_logintogameaccount_button", map);
        serverEventsPresenter.serverEvents(new CustomData(), "AddToWishlist");
    }

    private void trackEnterGame(HookInfo info) {
        AnalyticsTracker.getInstance().trackEvent("click_enter_game_button");
        Map<String, String> map = new androidx.collection.ArrayMap<>();
        map.put("game_name", info.getGame_name_short());
        AnalyticsTracker.getInstance().trackEventWithProps("click_play_game_btn", map);
    }

    /**
     * Logged by both the login button and the start button, keyed by short name.
     */
    private void trackRunBot(HookInfo info) {
        Map<String, String> map = new androidx.collection.ArrayMap<>();
        map.put("game_name", info.getGame_name_short());
        AnalyticsTracker.getInstance().trackEventWithProps("run_the_bot", map);
    }

    /**
     * A single OK button with no click listener, so tapping it only closes the dialog.
     */
    private void showStorageFullDialog() {
        String content = getString(R.string.stroge_is_full);
        String confirmText = getString(R.string.OK);
        CloudCatDialog dialog = new CloudCatDialog(getAttachActivity());
        dialog.setIcon(R.drawable.congratulation_icon);
        dialog.setContent(content);
        dialog.setSingleButtonMode(true);
        dialog.setSingleText(confirmText);
        dialog.create().show();
    }

    private void selectGameAndVisual(HookInfo hookInfo) {
        if (null != hookInfo) {
            // The event carries pendingGameName, which equals the short name matched in
            // findPendingGame. A null item, meaning no match was found, skips both the event and
            // the visual request.
            EventBus.getDefault().post(new GameSelectedEvent(pendingGameName));
            gameVisualPresenter.visualGame(hookInfo.getSlot_id(), "en-US", hookInfo);
        }
    }

    /**
     * The loot_type set by each failure callback tells listeners which request failed: "0" for
     * script, "1" for start, "2" for visual, as LootForServerService reads them.
     */
    public void sendServerBusyEvent(HookInfo hookInfo) {
        // The failure callbacks set loot_type on the item before calling this, so the item itself
        // carries which request failed.
        EventBus.getDefault().post(new ServerBusyEvent(hookInfo));
    }

    private void gainIfCoc(HookInfo info) {
        int stopCode = info.getStop_code();
        String shortName = info.getGame_name_short();
        // A gain request is made only for a stopped item (code above 0) whose short name equals
        // the coc_short_name string, and never for code 13. For example, code 7 requests a gain,
        // while codes 0 and 13 do not.
        if (stopCode > 0 && shortName.equals(getResources().getString(R.string.coc_short_name))
                && stopCode != 13) {
            gameGainPresenter.gameGain(info.getHook_id(), info);
        }
    }

    private void trackUserStart(HookInfo info) {
        Map<String, String> map = new androidx.collection.ArrayMap<>();
        // Same login-status mapping as trackGameEntered, logged as user_start_script after a
        // successful start.
        map.put("game_name", info.getGame_name());
        if (info.is_sign_in()) {
            map.put("game_login_status", "LoggedIn");
        } else {
            map.put("game_login_status", "Offline");
        }
        AnalyticsTracker.getInstance().trackEventWithProps("user_start_script", map);
    }

    private void trackDeleteGame(HookInfo info) {
        Map map = new androidx.collection.ArrayMap<String, String>();
        map.put("game_name", info.getGame_name());
        // Called after the item has been removed from hookInfos, so the count is the number left.
        // For example, deleting one of three games logs "2".
        map.put("total_games", "" + hookInfos.size());
        AnalyticsTracker.getInstance().trackEventWithProps("delete_game", map);
    }

    private void trackScriptTerminated(HookInfo info, String reason) {
        Map map = new androidx.collection.ArrayMap<String, String>();
        map.put("game_name", info.getGame_name());
        map.put("stop_code", info.getStop_code() + "");
        // The runtime is the item's spend time divided by 60. The stop code and the caller's
        // reason are logged alongside it.
        map.put("script_runtime", (info.getSpend_time() / 60) + "");
        map.put("stop_reason", reason);
        AnalyticsTracker.getInstance().trackEventWithProps("script_terminated", map);
    }

    private void trackBenefitsGained(HookInfo info, int cocTime) {
        Map<String, String> map = new androidx.collection.ArrayMap<>();
        // The game name is the fixed string "coc" here, and the run count comes from the
        // hook-count response's coc value.
        map.put("game_name", "coc");
        map.put("script_runtime", (info.getSpend_time() / 60) + "");
        map.put("number_of_script_runs", cocTime + "");
        AnalyticsTracker.getInstance().trackEventWithProps("benefits_gained", map);
    }

    @Override
    public void showStatusSuccess(GameResponse response) {
        List<HookInfo> newList = response.getData().getHook_info();
        // The new status list is merged into the existing hookInfos records rather than replacing
        // them, so the list the adapter holds stays the same object.
        AppUtils.syncHookInfo(newList, hookInfos);

        // Google icons are applied only for version state 1.
        if (1 == UserManager.getInstance(getAttachActivity()).getVersionState()) {
            AppUtils.setGoogleIcons(hookInfos);
        }
        refreshList();
        applyStatusToItems();
        // The pending start runs after the redraw and stop-code handling, so findPendingGame sees
        // the merged status.
        startPendingGame();
        showComplete();
    }

    @Override
    public void showStatusFailure(Throwable e) {
        // A status failure hides the loading indicator but leaves the grid as it was.
        showComplete();
    }

    @Override
    public void getGameListSuccess(GameListResponse response) {
        // The fetched records replace hookInfos, but the grid is not redrawn here; that waits for
        // the status result in showStatusSuccess.
        hookInfos = response.getData().getRecords();
        gameStatusPresenter.gameStatus();
    }

    @Override
    public void getGameListFailure(Throwable e) {
        showComplete();
        ToastUtil.showError(getAttachActivity(), e.getMessage());
    }

    @Override
    public void showDeleteGameError(Throwable e) {
        showComplete();
        ToastUtil.showError(getAttachActivity(), e.getMessage());
    }

    /**
     * A hook-count failure is ignored.
     */
    @Override
    public void showHookCountFailure(Throwable e) {
    }

    @Override
    public void showVisualFailure(Throwable e, HookInfo info) {
        showComplete();
        // Loot type "2" marks a failed visual request in the ServerBusyEvent.
        info.setLoot_type("2");
        sendServerBusyEvent(info);
    }

    @Override
    public void showVisualSuccess(GameVisualResponse response, HookInfo info) {
        showComplete();
        GameVisualResponse.Data data = response.getData();
        // A game is launched only when the server's hooking flag matches the local one. On a
        // mismatch, status is fetched again instead, and the merged result redraws the grid.
        if (data.isHooking() == info.isHooking()) {
            // Launches the cloud game with the instance id and coordinator host from the response,
            // then logs the entry and posts DisConnectedServiceEvent(true).
            HelloUserArgsHelper.visualGame(getAttachActivity(), data.getAndroid_instance_id(),
                    data.getCoordinator_host(), info);
            trackGameEntered(info);
            EventBus.getDefault().post(new DisConnectedServiceEvent(true));
        } else {
            gameStatusPresenter.gameStatus();
        }
    }

    @Override
    public void showScriptSuccess(BaseResponse response, HookInfo info) {
        gameStatusPresenter.gameStatus();
        // The item is marked as hooking so the following visual request passes the hooking
        // comparison in showVisualSuccess once the server agrees. The loading indicator is not
        // hidden here; the status and visual callbacks hide it.
        info.setHooking(true);
        gameVisualPresenter.visualGame(info.getSlot_id(), "en-US", info);
        EventBus.getDefault().post(new DisConnectedServiceEvent(true));
    }

    @Override
    public void showScriptFailure(Throwable e, HookInfo info) {
        showComplete();
        // Loot type "0" marks a failed script request.
        info.setLoot_type("0");
        sendServerBusyEvent(info);
    }

    @Override
    public void showStartSuccess(BaseResponse response, HookInfo info) {
        ToastUtil.showSuccess(getAttachActivity(), R.string.start_working);
        // The status refresh also hides the loading indicator from gamePlayGameStartEvent, through
        // showStatusSuccess or showStatusFailure.
        gameStatusPresenter.gameStatus();
        trackUserStart(info);
        EventBus.getDefault().post(new DisConnectedServiceEvent(true));
    }

    @Override
    public void showStartFailure(Throwable e, HookInfo info) {
        showComplete();
        // Loot type "1" marks a failed start request.
        info.setLoot_type("1");
        sendServerBusyEvent(info);
    }

    @Override
    public void showStopSuccess(BaseResponse response) {
        ToastUtil.showSuccess(
                getAttachActivity(),
                R.string.stop_working);
        // The status refresh redraws the grid with the stopped state and hides the loading
        // indicator.
        gameStatusPresenter.gameStatus();
    }

    @Override
    public void showStopFailure(Throwable e) {
        showComplete();
        ToastUtil.showError(getAttachActivity(), e.getMessage());
    }

    private void showLoginDialog(HookInfo info) {
        String dialogTitle = getResources().getString(R.string.logintogameaccount);
        String longDesc = getResources().getString(R.string.first_log_reward);
        String cancelText = getString(R.string.cancel);
        String loginText = getString(R.string.log_in);
        // The login button routes through openBotFeature tagged with the script handler's name,
        // the same route startScriptIfLoggedIn takes outside version state 1.
        CloudCatDialog.RightClickListener clickListener = () -> {
            AppUtils.openBotFeature(info, "gamePlayGameScriptEvent", getAttachActivity());
        };
        CloudCatDialog dialog = new CloudCatDialog(getAttachActivity());
        dialog.setTitle(dialogTitle);
        dialog.setIcon(R.drawable.log_into_game_icon);
        dialog.setContent(longDesc);
        dialog.setLeftText(cancelText);
        dialog.setRightText(loginText);
        dialog.setSingleButtonMode(false);
        dialog.setRightClickListener(clickListener);
        dialog.create().show();
    }

    @Override
    public void showGainSuccess(HookGainResponse response, HookInfo info) {
        HookGainResponse.Data data = response.getData();
        String shortName = data.getGame_short_name();
        HookGain gain = data.getHookGain();
        int timeCount = data.getHook_time_length();
        boolean show = data.isShow();
        // Everything from the gain response is passed to gainForGame, which acts only on the "coc"
        // short name.
        gainForGame(shortName, gain, timeCount, show, info);
    }

    @Override
    public void showGainFailure(Throwable e) {
        showComplete();
        ToastUtil.showError(getAttachActivity(), e.getMessage());
    }

    @Override
    public void showServerEventsResponse(BaseResponse response) {
    }

    @Override
    public void showDeleteGameResponse(BaseResponse response, HookInfo info) {
        showComplete();
        ToastUtil.showSuccess(getAttachActivity(), response.getMsg());
        // The selection goes back to the first row before the list changes, so it cannot point
        // past the shortened list.
        adapter.setSelectedPosition(0);
        // The item is removed by equality with the object passed to the delete request, and the
        // adapter then gets the updated list.
        hookInfos.remove(info);
        adapter.setData(hookInfos);
        EventBus.getDefault().post(new DeleteGameEvent());
        trackDeleteGame(info);
    }

    private void refreshSelectedItem(HookInfo info, int position, int previous, String shortName) {
        if (null != info.getGame_name_short() && info.getGame_name_short().equals(shortName)) {
            adapter.setSelectedPosition(position);

            adapter.notifyItemChanged(position, "handleClick");
            adapter.notifyItemChanged(previous, "handleClick");
        }
    }

    private void stopIfMatching(HookInfo info, String shortName) {
        if (null != info.getGame_name_short() && info.getGame_name_short().equals(shortName)) {
            if (info.isHooking()) {
                gameStopPresenter.stopGame(info.getSlot_id());
            }
        }
    }

    @Override
    public void showHookCount(HookCountResponse response, Map<String, String> map, boolean show, HookInfo info) {
        trackBenefitsGained(info, response.getData().getCoc());
    }

    @Override
    public void showServerEventsError(Throwable e) {
    }

    /**
     * When show is false, the gain result is treated as a start failure and handled through the
     * stop code. The gain dialog appears only for version state 1.
     */
    private void gainForResult(HookGain gain, int timeCount, boolean show, HookInfo info) {
        if (show) {
            UserManager manager = UserManager.getInstance(getAttachActivity());
            if (manager.getVersionState() != 1) {
                return;
            }
            showGainDialog(gain, info, timeCount);
        } else {
            handleStartFailure(info);
        }
    }

    private void gainForGame(String shortName, HookGain gain, int timeCount, boolean show, HookInfo info) {
        // Only the "coc" short name is handled; gain results for other games are dropped.
        switch (shortName) {
            case "coc":
                gainForResult(gain, timeCount, show, info);
                break;
            default:
                break;
        }
    }

    private void showGainDialog(HookGain gain, HookInfo info, int timeCount) {
        String gold = gain.getGold();
        String elixir = gain.getElixir();
        String dark_elixir = gain.getDark_elixir();
        // The run length from the gain response is formatted for display before the resource
        // dialog shows gold, elixir and dark elixir.
        String spendTime = AppUtils.formatDuration(getAttachActivity(), timeCount);

        CocResourceDialog dialog = new CocResourceDialog(getAttachActivity());
        dialog.loadLogo(info.getIcon());
        dialog.showResources(spendTime, gold, elixir, dark_elixir);
        dialog.create().show();
        // After the dialog is shown, a hook count is requested with an empty map. Its result
        // reaches showHookCount, which logs benefits_gained.
        hookCountPresenter.getHookCount(new androidx.collection.ArrayMap<>(), true, info);
    }

}
