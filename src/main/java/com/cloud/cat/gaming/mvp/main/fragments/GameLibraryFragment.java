/*
 * Shows the supported-games list and a banner carousel, loading both in initData and reloading the
 * list on pull-to-refresh, on DeleteGameEvent and after a successful add-and-start. The presenters
 * call back into the view methods here (showSupportList, showAddStartGameResponse, onBannerLoaded
 * and their error counterparts), which clear the loading state. Tapping a game either switches
 * MainActivity to the purchase tab or adds and starts it, with results broadcast over EventBus.
 * showSupportList relies on the adapter built in initView, and item taps rely on mainActivity set
 * there.
 */
package com.cloud.cat.gaming.mvp.main.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.adapter.GameSupportAdapter;
import com.cloud.cat.gaming.entity.AirtestSetting;
import com.cloud.cat.gaming.entity.BannerEntity;
import com.cloud.cat.gaming.entity.CustomData;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.event.AddStartGameEvent;
import com.cloud.cat.gaming.event.DeleteGameEvent;
import com.cloud.cat.gaming.event.DisConnectedServiceEvent;
import com.cloud.cat.gaming.event.GameLibraryAddAndStartEvent;
import com.cloud.cat.gaming.event.GameSelectedEvent;
import com.cloud.cat.gaming.event.ServerBusyEvent;
import com.cloud.cat.gaming.event.UserInfoAccountEvent;
import com.cloud.cat.gaming.event.UserInfoEvent;
import com.cloud.cat.gaming.mvp.banner.BannerPresenter;
import com.cloud.cat.gaming.mvp.banner.BannerView;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpLazyFragment;
import com.cloud.cat.gaming.mvp.events.ServerEventsPresenter;
import com.cloud.cat.gaming.mvp.events.ServerEventsView;
import com.cloud.cat.gaming.mvp.game.adtart.AddStartGamePresenter;
import com.cloud.cat.gaming.mvp.game.adtart.AddStartGameView;
import com.cloud.cat.gaming.mvp.game.support.GameSupportPresenter;
import com.cloud.cat.gaming.mvp.game.support.GameSupportView;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.mvp.notification.NotificationDetailActivity;
import com.cloud.cat.gaming.mvp.pay.PayStoreActivity;
import com.cloud.cat.gaming.response.AddStartGameResponse;
import com.cloud.cat.gaming.response.BannerResponse;
import com.cloud.cat.gaming.response.GameListResponse;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;
import com.stx.xhb.androidx.XBanner;

import app.ui.helper.ToastUtil;
import app.prefs.AnalyticsTracker;
import app.prefs.AppUtils;
import app.image.ImageRequest;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameLibraryFragment extends MvpLazyFragment implements GameSupportView, AddStartGameView, BannerView, ServerEventsView {


    /**
     * The four view fields are package-private so GameLibraryFragment_ViewBinding can assign them,
     * and they become null again after its unbind.
     */
    RecyclerView game_lv;
    SwipeRefreshLayout refresh_layout;
    @MvpInject
    GameSupportPresenter gameSupportPresenter;
    @MvpInject
    AddStartGamePresenter addStartGamePresenter;
    @MvpInject
    BannerPresenter bannerPresenter;
    @MvpInject
    ServerEventsPresenter serverEventsPresenter;
    /**
     * Created in initRecyclerView; showSupportList replaces its whole data set on every reload.
     */
    private GameSupportAdapter gameSupportAdapter;
    /**
     * Cast from the host activity in initView, so hosting this fragment anywhere but MainActivity
     * fails there with a ClassCastException.
     */
    private MainActivity mainActivity;
    XBanner banner_view;
    LinearLayout banner;


    /**
     * A game already added opens the purchase tab. Any other is added and started, logging two
     * events. "run_the_bot" is tracked on both paths, using the short game name, while the other
     * event uses the full name.
     */
    private final GameSupportAdapter.ItemActionListener supportItemListener = (hookInfo, position, isAdded) -> {
        if (isAdded) {
            onSupportItemSelected(hookInfo);
        } else {
            addAndStartGame(hookInfo);
            Map<String, String> props = new ArrayMap<>();
            props.put("game_name", hookInfo.getGame_name());
            AnalyticsTracker.getInstance().trackEventWithProps("click_logintogameaccount_button",props);
            // Results of this server event are ignored, since showServerEventsResponse and
            // showServerEventsError are empty.
            serverEventsPresenter.serverEvents(new CustomData(),"AddToWishlist");
        }
        Map<String, String> eventValues = new ArrayMap<>();
        eventValues.put("game_name", hookInfo.getGame_name_short());
        AnalyticsTracker.getInstance().trackEventWithProps("run_the_bot", eventValues);
    };
    /**
     * SwipeRefreshLayout 刷新回调监听
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // The spinner is turned off only by showSupportList or showSupportFailure, so it stays
            // on until the list request reports back.
            refresh_layout.setRefreshing(true);
            gameSupportPresenter.getGameSupportList("en-US");
            // Alongside the list reload, subscribers to these two events are asked to reload user
            // and account data.
            EventBus.getDefault().post(new UserInfoEvent());
            EventBus.getDefault().post(new UserInfoAccountEvent());
        }
    };
    /**
     * The cast assumes every model is a BannerEntity, which holds because onBannerLoaded feeds the
     * carousel a List<BannerEntity>.
     */
    private final XBanner.XBannerAdapter bannerLoader = (banner, model, view, position) -> {
        BannerEntity bannerEntity = (BannerEntity) model;
        ImageRequest.with(getAttachActivity()).url(bannerEntity.getImg()).into((ImageView) view);
    };
    private final XBanner.OnItemClickListener bannerClickListener = (banner, model, view, position) -> {

        BannerEntity bannerEntity = (BannerEntity) model;
        onBannerAction(bannerEntity.getClick_type(), bannerEntity.getLink(), bannerEntity);
    };

    private void initRecyclerView() {
        // Vertical scrolling is disabled on the layout manager, so the RecyclerView never scrolls
        // its rows itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getAttachActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        game_lv.setLayoutManager(layoutManager);
        gameSupportAdapter = new GameSupportAdapter(getAttachActivity());
        gameSupportAdapter.setActionListener(supportItemListener);
        game_lv.setAdapter(gameSupportAdapter);
    }


    public static GameLibraryFragment newInstance() {
        return new GameLibraryFragment();
    }

    /**
     * Same navigation and tracking as the banner branch of onClick, with source_link "carousel" in
     * both.
     */
    private void openPayStore() {
        startActivity(PayStoreActivity.class);
        Map<String, String> props = new ArrayMap<>();
        props.put("source_link","carousel" );
        AnalyticsTracker.getInstance().trackEventWithProps("view_payment_page", props);
    }

    @Override
    public void showSupportFailure(Throwable throwable) {
        // Clears both the loading view and the pull-to-refresh spinner, then shows the throwable's
        // message as an error toast.
        showComplete();
        refresh_layout.setRefreshing(false);
        ToastUtil.showError(getAttachActivity(), throwable.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameDeleteEvent(DeleteGameEvent event) {
        // A deleted game changes which entries count as added, so the list is fetched again.
        gameSupportPresenter.getGameSupportList("en-US");
    }


    /**
     * 添加并启动游戏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameLibraryAddAndStartEvent(GameLibraryAddAndStartEvent event) {
        showLoading();
        HookInfo hookInfo = event.getHookInfo();
        AirtestSetting airtestSetting = AppUtils.buildAirtestSetting(hookInfo);
        // Uses the package of the first channel only; a HookInfo with an empty channel list makes
        // get(0) throw.
        String pkg = hookInfo.getChannel().get(0).getPkg();
        // The same hookInfo comes back in showAddStartGameResponse or showAddStartGameError, so
        // both callbacks know which game was involved.
        addStartGamePresenter.addStartGame(pkg, airtestSetting, hookInfo);
    }

    @Override
    protected void initData() {

        // Requests the game list and the banner independently; only the list callbacks end the
        // loading view.
        showLoading();
        gameSupportPresenter.getGameSupportList("en-US");
        bannerPresenter.getBanner();
    }

    @Override
    protected void initView() {

        mainActivity = (MainActivity) getAttachActivity();
        initRecyclerView();
        refresh_layout.setOnRefreshListener(refreshListener);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_library;
    }


    /**
     * Called through the debounced click listener that GameLibraryFragment_ViewBinding attaches to
     * the view with id banner.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.banner) {
            startActivity(PayStoreActivity.class);
            Map<String, String> props = new ArrayMap<>();
            props.put("source_link","carousel" );
            AnalyticsTracker.getInstance().trackEventWithProps("view_payment_page", props);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates to the superclass.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected boolean statusBarDarkFont() {
        // Inverts the base class value, as isStatusBarEnabled does.
        return !super.statusBarDarkFont();
    }

    private void onSupportItemSelected(HookInfo hookInfo) {
        String gameNameShort = hookInfo.getGame_name_short();
        // Subscribers learn which game was picked, by short name, before the purchase tab is
        // selected.
        EventBus.getDefault().post(new GameSelectedEvent(gameNameShort));
        mainActivity.selectPurchaseTab();
    }


    @Override
    public void showAddStartGameError(Throwable e, HookInfo hookInfo) {
        showComplete();
        // The loot type "3" is written into the passed HookInfo itself, so the ServerBusyEvent
        // subscribers receive the changed object.
        hookInfo.setLoot_type("3");
        onServerBusy(hookInfo);
    }


    /**
     * 添加并启动游戏
     *
     * @param hookInfo 游戏信息
     */
    private void addAndStartGame(HookInfo hookInfo) {
        int versionState = UserManager.getInstance(getAttachActivity()).getVersionState();
        // With state 1 the handler is called directly, not through EventBus. Any other state is
        // handed to openBotFeature with the handler's name.
        if (versionState == 1) {
            gameLibraryAddAndStartEvent(new GameLibraryAddAndStartEvent(hookInfo));
        } else {
            AppUtils.openBotFeature(hookInfo, "gameLibraryAddAndStartEvent", getAttachActivity());
        }
    }

    @Override
    public void showSupportList(GameListResponse response) {
        showComplete();
        refresh_layout.setRefreshing(false);
        // Assumes the response carries data; records go to the adapter unchanged apart from the
        // optional icon step.
        GameListResponse.Data data = response.getData();
        List<HookInfo> supports = data.getRecords();
        int versionState = UserManager.getInstance(getAttachActivity()).getVersionState();
        // Google icons are applied only when the version state is 1.
        if (versionState == 1) {
            AppUtils.setGoogleIcons(supports);
        }
        gameSupportAdapter.setData(supports);
    }


    @Override
    public void showAddStartGameResponse(AddStartGameResponse data, HookInfo hookInfo) {
        showComplete();
        String gameNameShort = hookInfo.getGame_name_short();
        // The short name is broadcast first; the list reload then refreshes each entry's added
        // state, and DisConnectedServiceEvent is posted with true.
        EventBus.getDefault().post(new AddStartGameEvent(gameNameShort));
        // 刷新数据
        gameSupportPresenter.getGameSupportList("en-US");
        EventBus.getDefault().post(new DisConnectedServiceEvent(true));
    }

    @Override
    public void showServerEventsError(Throwable throwable) {

    }

    @Override
    public void showServerEventsResponse(BaseResponse response) {

    }

    public void onServerBusy(HookInfo hookInfo) {
        EventBus.getDefault().post(new ServerBusyEvent(hookInfo));
    }

    @Override
    public void onBannerLoaded(BannerResponse response) {
        BannerResponse.Data data = response.getData();
        List<BannerEntity> bannerRecord = data.getRecord();
        // Each successful load replaces the carousel data and sets the clip mode, image loader and
        // click listener again.
        banner_view.setBannerData(bannerRecord);

        banner_view.setIsClipChildrenMode(true);
        banner_view.loadImage(bannerLoader);

        banner_view.setOnItemClickListener(bannerClickListener);

    }

    @Override
    public void onBannerFailure(Throwable throwable) {

    }

    private void onBannerAction(int clickType, String url, BannerEntity bannerEntity) {
        Map<String, String> props = new ArrayMap<>();
        // Type 1 opens the pay store when the link is exactly "store" and otherwise opens the
        // link, e.g. type 1 with "store" tracks unit_number "1"; type 2 opens the notification
        // detail with unit_number "2"; any other type opens nothing but still tracks the event
        // with empty props.
        switch (clickType) {
            case 1:
                if (url.equals("store")) {
                    openPayStore();
                } else {
                    openLink(url);
                }
                props.put("unit_number", "1");
                break;
            case 2:
                openNotificationDetail(bannerEntity);
                props.put("unit_number", "2");
                break;
        }
        AnalyticsTracker.getInstance().trackEventWithProps("click_carousel_unit", props);
    }


    private void openLink(String url) {
        // Hands the link to whichever app handles ACTION_VIEW for the parsed Uri.
        startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
    }

    private void openNotificationDetail(BannerEntity bannerEntity) {
        Intent intent = new Intent(getAttachActivity(), NotificationDetailActivity.class);
        // The whole entity travels under the key "banner_entity", which this putExtra call accepts
        // only because BannerEntity is Serializable or Parcelable.
        intent.putExtra("banner_entity", bannerEntity);
        startActivity(intent);

    }


}
