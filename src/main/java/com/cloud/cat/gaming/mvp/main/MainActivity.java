/*
 * Runs the app's main screen: a bottom navigation bar drives a three-page pager that does not
 * swipe, a draggable floating bubble holds social links, and a header shows the user's plan and
 * days left. initView builds the views, dialogs and analytics, and initData then checks the
 * version. If the user is logged in, initData builds the pages; if not, it first does a guest
 * login. Building the pages requests the daily free time, and either outcome of that request
 * fetches user info. User info sets the header and starts an invite-link request whose result
 * replaces a full link with a short one. Main-thread EventBus handlers show the dialogs. The queue
 * dialog is tied to a background service that starts on a server-busy event and stops when the
 * dialog is dismissed or the activity is destroyed.
 */
package com.cloud.cat.gaming.mvp.main;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cat.base.CatDialog;
import com.cat.base.FragmentAdapter;
import com.cat.http.BaseResponse;
import com.cat.widget.layout.NoScrollViewPager;
import com.cloud.cat.gaming.dialog.cloudcat.CloudCatDialog;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.entity.UrlEntity;
import com.cloud.cat.gaming.event.DeleteGameDoneEvent;
import com.cloud.cat.gaming.event.DeleteGameUnDoneEvent;
import com.cloud.cat.gaming.event.DisConnectedServiceEvent;
import com.cloud.cat.gaming.event.LoginOutEvent;
import com.cloud.cat.gaming.event.LootForServerServiceEvent;
import com.cloud.cat.gaming.event.NoUsableTimeEvent;
import com.cloud.cat.gaming.event.PrintLogcatForTester;
import com.cloud.cat.gaming.event.RefreshGameItemEvent;
import com.cloud.cat.gaming.event.ServerBusyEvent;
import com.cloud.cat.gaming.event.SignToInviteEvent;
import com.cloud.cat.gaming.event.UserInfoEvent;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpLazyFragment;
import com.cloud.cat.gaming.mvp.dailyfree.DailyFreePresenter;
import com.cloud.cat.gaming.mvp.dailyfree.DailyFreeView;
import com.cloud.cat.gaming.mvp.login.LoginNewEditionActivity;
import com.cloud.cat.gaming.mvp.login.guest.GuestLoginPresenter;
import com.cloud.cat.gaming.mvp.login.guest.GuestLoginView;
import com.cloud.cat.gaming.mvp.main.fragments.AccountNewEditionFragment;
import com.cloud.cat.gaming.mvp.main.fragments.GameLibraryFragment;
import com.cloud.cat.gaming.mvp.main.fragments.GamePlayFragment;
import com.cloud.cat.gaming.mvp.pay.OrderRecordActivity;
import com.cloud.cat.gaming.mvp.pay.PayStoreActivity;
import com.cloud.cat.gaming.mvp.user.UserInfoPresenter;
import com.cloud.cat.gaming.mvp.user.UserInfoView;
import com.cloud.cat.gaming.mvp.version.VersionPresenter;
import com.cloud.cat.gaming.mvp.version.VersionView;
import com.cloud.cat.gaming.response.LoginResponse;
import com.cloud.cat.gaming.response.UserInfoResponse;
import com.cloud.cat.gaming.response.VersionResponse;
import com.cloud.cat.gaming.service.LootForServerService;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.widget.activityfloat.FloatingView;

import app.billing.BillingManager;
import app.core.base.common.util.AnalyticsSetup;
import app.prefs.AnalyticsTracker;
import app.prefs.AppUtils;
import app.core.base.common.util.SocialLinks;
import app.ui.helper.ActivityStack;
import app.ui.helper.ClickThrottle;
import app.ui.helper.KeyboardWatcher;
import app.ui.helper.ToastUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Combines the screen, the tab and keyboard callbacks, and the result callbacks of four presenters
 * (user info, guest login, daily free time, version) in one activity.
 */
public class MainActivity extends MvpActivity implements BottomNavigationView.OnNavigationItemSelectedListener, KeyboardWatcher.KeyboardListener, UserInfoView, GuestLoginView, DailyFreeView, VersionView {
    /**
     * Package-visible so MainActivity_ViewBinding can assign it, together with the other
     * unmodifierd view fields.
     */
    BottomNavigationView bv_home_navigation;
    NoScrollViewPager vp_home_pager;
    /**
     * Created empty in initViewPager; it gets its pages and is attached to the pager only in
     * initFragments, after a login is known.
     */
    private FragmentAdapter<MvpLazyFragment> fragmentAdapter;
    /**
     * Set in initView and read by initData, so initView must have run before initData.
     */
    private UserManager userManager;
    private CatDialog signOutDialog;
    /**
     * Injected presenters; initData calls versionPresenter and guestLoginPresenter straight away,
     * so injection has to be done by then.
     */
    @MvpInject
    UserInfoPresenter userInfoPresenter;
    @MvpInject
    GuestLoginPresenter guestLoginPresenter;
    @MvpInject
    DailyFreePresenter dailyFreePresenter;
    @MvpInject
    VersionPresenter versionPresenter;
    AppCompatImageView main_right_icon;
    AppCompatImageView cloud_cat_logo_internal;
    FloatingView float_view;
    /**
     * Null until showUserInfo first runs; afterwards it holds the last plan name the server sent.
     */
    private String vipType;
    /**
     * Built once in createQueueDialog, shown on ServerBusyEvent and dismissed on
     * DisConnectedServiceEvent. Its dismiss listener stops the service.
     */
    private CatDialog queueDialog;
    /**
     * Set each time the service is started and cleared once it is stopped, so stopLootService only
     * calls stopService for an intent it still holds.
     */
    private Intent serviceIntent;
    AppCompatImageView done_btn;
    AppCompatTextView days_left;
    LinearLayout days_left_layout;
    AppCompatImageView days_left_iv;
    /**
     * Holds the full invite URL until the shortening request succeeds, then the short link.
     * copyInviteLink reads it.
     */
    private String inviteLink;


    /**
     * Shows the sign-out dialog that was built in initView; the handler only works once
     * createSignOutDialog has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOutEvent(LoginOutEvent event) {
        MainActivity.this.signOutDialog.show();
    }

    /**
     * Logs the event's response at error level under a fixed tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printLogcatForTester(PrintLogcatForTester printLogcatForTester) {
        Log.e("PrintLogOnlyForTester", printLogcatForTester.getResponse().toString());
    }

    /**
     * Builds a new one-button dialog for each event. The button opens the pay store and records a
     * payment-page view with a source property.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noUsableTimeEvent(NoUsableTimeEvent event) {
        String title = MainActivity.this.getResources().getString(R.string.expired);
        String content = MainActivity.this.getResources().getString(R.string.renew);
        String singleText = MainActivity.this.getResources().getString(R.string.buy_more);
        CloudCatDialog.SingleClickListener listener = () -> {
            MainActivity.this.startActivity(PayStoreActivity.class);
            Map<String, String> params = new androidx.collection.ArrayMap<>();
            params.put("source_link", "nocreditwindow_recharge");
            AnalyticsTracker.getInstance().trackEventWithProps("view_payment_page", params);

        };
        CloudCatDialog cloudCatDialog = new CloudCatDialog(this);
        cloudCatDialog.setIcon(R.drawable.time_run_out_icon);
        cloudCatDialog.setTitle(title);
        cloudCatDialog.setContent(content);
        cloudCatDialog.setSingleText(singleText);
        cloudCatDialog.setSingleButtonMode(true);
        cloudCatDialog.setSingleClickListener(listener);
        cloudCatDialog.create().show();
    }

    /**
     * Ends the header's edit mode: the done button hides and the store icon and days-left block
     * return. The done button's own click posts this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteGameDone(DeleteGameDoneEvent event) {
        done_btn.setVisibility(View.GONE);
        main_right_icon.setVisibility(View.VISIBLE);
        days_left_layout.setVisibility(View.VISIBLE);

    }

    /**
     * Enters the header's edit mode: only the done button shows, and the store icon and days-left
     * block hide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteGameUndone(DeleteGameUnDoneEvent event) {
        done_btn.setVisibility(View.VISIBLE);
        main_right_icon.setVisibility(View.GONE);
        days_left_layout.setVisibility(View.GONE);
    }

    /**
     * Fetches the user info again; the result comes back through showUserInfo, which also
     * refreshes the invite link.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(UserInfoEvent event) {
        userInfoPresenter.getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disConnectedService(DisConnectedServiceEvent event) {
        queueDialog.dismiss();
        // Dismissing here fires the queue dialog's dismiss listener, which stops the loot service.
        // The success flag then goes to the loot service, which logs how the queueing ended.
        EventBus.getDefault().post(new LootForServerServiceEvent(event.isSuccess()));
    }

    /**
     * Serializes a UrlEntity that carries the full invite URL; the result is the JSON body of the
     * shortening request.
     */
    private String buildInviteLinkJson(String inviteCode) {
        UrlEntity urlEntity = new UrlEntity();
        urlEntity.setLink(buildInviteUrl(inviteCode));
        Gson gson = new Gson();
        return gson.toJson(urlEntity);
    }

    /**
     * Starts an asynchronous POST through a new OkHttpClient, and the response reaches
     * inviteCallback. It runs on each user-info result, so every refresh asks for a short link
     * again.
     */
    private void requestShortLink(String inviteCode) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(mediaType, buildInviteLinkJson(inviteCode));
        Request.Builder builder = new Request.Builder();
        builder.post(requestBody);
        builder.url(app.net.ApiServiceFactory.serverUrl("https://url.app.example/add"));
        // The full link stands until the short one arrives, or if it never does.
        inviteLink = buildInviteUrl(inviteCode);
        client.newCall(builder.build()).enqueue(inviteCallback);
    }

    /**
     * Appends the invite code to a fixed base URL and its tracking query without encoding it. For
     * example, code AB12 gives a URL that ends in "&invite_code_from=AB12".
     */
    private String buildInviteUrl(String inviteCode) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("https://www.app.example")
                .append("?utm_source=referral&utm_medium=organic")
                .append("&invite_code_from=")
                .append(inviteCode);
        return buffer.toString();
    }


    /**
     * On failure nothing happens, so inviteLink keeps the full URL. onResponse runs for any HTTP
     * status, and a body that is not JSON ends in parseShareResponse's catch.
     */
    private final Callback inviteCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Reads the whole body on the OkHttp thread before handing it over, because the
            // response body can only be consumed once.
            onShareResponse(response.body().string());
        }
    };

    private void onShareResponse(String body) {
        // OkHttp calls back on its own worker thread, where the body was read. Parsing on the UI
        // thread keeps every write to inviteLink on the thread that copyInviteLink reads it from.
        runOnUiThread(() -> parseShareResponse(body));
    }

    private void parseShareResponse(String body) {
        try {
            // Any parse error, or a success code without a data object, lands in the catch and
            // leaves inviteLink as it was.
            JSONObject jsonObject = new JSONObject(body);
            // optInt gives 0 when "code" is missing, so a body without a code is treated as
            // success.
            int code = jsonObject.optInt("code");
            JSONObject object = jsonObject.optJSONObject("data");
            jsonObject.optString("msg");
            if (0 == code) {
                // optString gives an empty string when "link" is missing, so a success without a
                // link empties inviteLink.
                inviteLink = object.optString("link");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches user info even when the daily free time request fails, as showFreeTimeDaily does on
     * success, so the header is filled either way.
     */
    @Override
    public void showFreeTimeDailyError(Throwable e) {
        userInfoPresenter.getUserInfo();
    }

    @Override
    public void showUserInfoError(Throwable error) {
        // Shows the error's message in an error toast.
        ToastUtil.showError(this, error.getMessage());
    }

    /**
     * Compares the installed version code, parsed from a string, with the server's code. State 1
     * means the installed code is equal or higher, state 2 means lower. For example, installed 12
     * against server 15 stores 2.
     */
    @Override
    public void showVersion(VersionResponse response) {
        System.out.println(response);
        int code = response.getData().getVersion_code();
        if (Integer.parseInt(AppUtils.getVersionCode(this)) >= code) {
            UserManager.getInstance(this).setVersionState(1);
        } else {
            UserManager.getInstance(this).setVersionState(2);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        versionPresenter.version();
        loadFragmentsOrLogin(userManager.isLoggedIn());
    }

    /**
     * Configures the floating bubble. It shows only in this activity, can be dragged, carries a
     * tag, uses the library's default animator and uses its own layout.
     */
    public void initFloatView() {
        com.lzf.easyfloat.data.FloatConfig config = new com.lzf.easyfloat.data.FloatConfig();
        config.setShowPattern(ShowPattern.CURRENT_ACTIVITY);
        config.setSidePattern(SidePattern.RESULT_HORIZONTAL);
        config.setFloatTag("main_float_view");
        config.setDragEnable(true);
        config.setFloatAnimator(new com.lzf.easyfloat.anim.DefaultAnimator());

        /** 自定义浮动布局 */
        config.setLayoutId(R.layout.main_float_view);

        float_view.setFloatConfig(config);


        // Looks the two icons up inside the bubble after its config is set. Each one opens its
        // social page through SocialLinks.
        AppCompatImageView facebook_iv = float_view.findViewById(R.id.facebook_iv);
        AppCompatImageView discord_iv = float_view.findViewById(R.id.discord_iv);

        facebook_iv.setOnClickListener((e) -> {
            SocialLinks.openFacebook(this);
        });

        discord_iv.setOnClickListener((e) -> {
            SocialLinks.openDiscord(this);
        });


    }

    @Override
    protected void initView() {
        initNavigation();
        KeyboardWatcher.attach(this).setListener(this);
        initViewPager();
        userManager = UserManager.getInstance(this);
        createSignOutDialog();
        createQueueDialog();
        initFloatView();
        initAnalytics();
        reportMainPageVisit();
        BillingManager.getInstance(this).startConnection();
    }


    /**
     * Starts analytics, then sets a fixed channel value as a user property.
     */
    public void initAnalytics() {
        AnalyticsSetup.init(this);
        AnalyticsSetup.start(this);
        Map<String, String> setUserProps = new androidx.collection.ArrayMap<>();
        String utmAppChannel = "google_play0609";
        setUserProps.put("utm_app_channel", utmAppChannel);
        AnalyticsTracker.getInstance().setUserProperties(setUserProps);
    }

    /**
     * Keeps the base class's status-bar setting.
     */
    @Override
    public boolean isStatusBarEnabled() {
        return super.isStatusBarEnabled();
    }

    @Override
    public void onKeyboardShown(int height) {
        bv_home_navigation.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardHidden() {
        bv_home_navigation.setVisibility(View.VISIBLE);
    }

    /**
     * Passes true as the login-page flag, so a successful guest login here saves the result
     * without restarting the activity, and showLoginSuccess then builds the pages.
     */
    private void loadFragmentsOrLogin(boolean isLoginOk) {
        if (isLoginOk) {
            initFragments();
        } else {
            showLoading();
            guestLoginPresenter.guestLogin(AppUtils.getDeviceId(this), true);
        }
    }

    /**
     * Adds the pages in order: game library at 0, game play at 1, account at 2. The tab handlers
     * use these indices.
     */
    public void initFragments() {
        fragmentAdapter.addFragment(GameLibraryFragment.newInstance());
        fragmentAdapter.addFragment(GamePlayFragment.newInstance());
        fragmentAdapter.addFragment(AccountNewEditionFragment.newInstance());
        vp_home_pager.setAdapter(fragmentAdapter);
        dailyFreePresenter.getFreeTimeDaily();
    }

    private void initNavigation() {
        // A null tint list makes the navigation bar draw the menu icons in their own colors.
        bv_home_navigation.setItemIconTintList(null);
        bv_home_navigation.setOnNavigationItemSelectedListener(this);
    }

    private void initViewPager() {
        fragmentAdapter = new FragmentAdapter<>(this);
        // A limit of 3 keeps every page alive once it has been created, so switching tabs does not
        // rebuild them.
        vp_home_pager.setOffscreenPageLimit(3);
    }

    /**
     * The dismiss listener stops the service however the dialog closes, including the dismiss in
     * disConnectedService.
     */
    private void createQueueDialog() {

        String title = getString(R.string.queue_dialog_title);
        String content = getString(R.string.queue_dialog_content);
        String singleText = getString(R.string.queue_btn);

        CloudCatDialog cloudCatDialog = new CloudCatDialog(this);
        cloudCatDialog.setIcon(R.drawable.queue_icon);
        cloudCatDialog.setTitle(title);
        cloudCatDialog.setContent(content);
        cloudCatDialog.setSingleText(singleText);
        cloudCatDialog.setSingleButtonMode(true);
        cloudCatDialog.setSingleButtonBackground(R.drawable.dialog_bottom_operate_grey_bg);
        queueDialog = cloudCatDialog.create();
        queueDialog.setDismissListener(dialog -> stopLootService());
    }


    /**
     * The left button logs in as a guest with the login-page flag false, so saveLoginResult then
     * restarts MainActivity and finishes the activity stack. The right button opens the login
     * screen, which slides in from the bottom.
     */
    private void createSignOutDialog() {
        final String signOutTitle = getString(R.string.you_sign_out);
        final String signOutContent = getString(R.string.please_sign_in);
        final String signOutLeftBtn = getString(R.string.continue_as_guest);
        final String signOutRightBtn = getString(R.string.sign_in);

        CloudCatDialog.LeftClickListener leftClickListener = () -> {
            showLoading();
            guestLoginPresenter.guestLogin(AppUtils.getDeviceId(this), false);
        };

        CloudCatDialog.RightClickListener rightClickListener = () -> {
            startActivity(LoginNewEditionActivity.class);
            overridePendingTransition(R.anim.activity_bottom_in, 0);
        };
        CloudCatDialog cloudCatDialog = new CloudCatDialog(this);
        cloudCatDialog.setSingleButtonMode(false);
        cloudCatDialog.setTitle(signOutTitle);
        cloudCatDialog.setContent(signOutContent);
        cloudCatDialog.setIcon(R.drawable.warning_icon);
        cloudCatDialog.setLeftText(signOutLeftBtn);
        cloudCatDialog.setRightText(signOutRightBtn);
        cloudCatDialog.setLeftClickListener(leftClickListener);
        cloudCatDialog.setRightClickListener(rightClickListener);

        signOutDialog = cloudCatDialog.create();



    }

    /**
     * When ClickThrottle.isFastClick reports true, the task moves to the back and every activity
     * in the stack finishes 300 ms later. Otherwise a hint toast shows. With false, moveTaskToBack
     * only acts when this activity is the task's root.
     */
    @Override
    public void onBackPressed() {

        if (ClickThrottle.isFastClick()) {
            // 最小化应用
            moveTaskToBack(false);
            postDelayed(() -> {
                ActivityStack.getInstance().finishAll();
            }, 300);

        } else {
            Toast.makeText(this, R.string.home_exit_hint, Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Each result asks for a new short invite link, stores the plan name for openOrderRecord and
     * redraws the header.
     */
    public void showUserInfo(UserInfoResponse userInfo) {

        UserInfoResponse.Data data = userInfo.getData();
        requestShortLink(data.getInvitation_code());
        vipType = data.getVip_type();
        int daysLeft = data.getDays_left();
        applyVipStatus(vipType, daysLeft);
        data.getUser_level();
    }

    /**
     * Maps the plan name to an order from 0 to 3 and then to a header style; any other name leaves
     * the header unchanged. For example, "Vip1" with 5 days gives order 2, and showVip1Status(5)
     * shows "5" plus the day suffix and the Vip1 icon.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void applyVipStatus(String vipType, int daysLeft) {
        int order = -1;
        switch (vipType) {
            case "Expired":
                order = 0;
                break;
            case "FreeTrial":
                order = 1;
                break;
            case "Vip1":
                order = 2;
                break;
            case "Vip2":
                order = 3;
                break;
            default:
                order = -1; // 其他情况的默认处理
        }

        switch (order) {
            case 0:
                showExpiredStatus();
                break;
            case 1:
                showFreeTrialStatus(daysLeft);
                break;
            case 2:
                showVip1Status(daysLeft);
                break;
            case 3:
                showVip2Status(daysLeft);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a transparent background, grey expired text and no day count.
     */
    private void showExpiredStatus() {
        days_left_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
        days_left.setText(getString(R.string.vip_expired));
        days_left.setTextColor(getResources().getColor(R.color.color_bebfc3));
        days_left_iv.setVisibility(View.VISIBLE);
    }

    /**
     * Joins the localized prefix, the day count and the suffix from AppUtils.daysLeftSuffix.
     */
    private void showFreeTrialStatus(int daysLeft) {
        days_left_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
        days_left.setText(getString(R.string.vip_free_front) + daysLeft + AppUtils.daysLeftSuffix(daysLeft));
        days_left.setTextColor(Color.WHITE);
        days_left_iv.setVisibility(View.VISIBLE);
    }

    /**
     * Differs from showVip2Status only in the icon on days_left_iv.
     */
    private void showVip1Status(int daysLeft) {
        days_left_layout.setBackground(getResources().getDrawable(R.drawable.emm_content_bg));
        days_left.setText(daysLeft + AppUtils.daysLeftSuffix(daysLeft));
        days_left.setTextColor(Color.WHITE);
        days_left_iv.setVisibility(View.VISIBLE);
        days_left_iv.setBackgroundResource(R.drawable.vip1_icon);
    }

    private void showVip2Status(int daysLeft) {
        days_left_layout.setBackground(getResources().getDrawable(R.drawable.emm_content_bg));
        days_left.setText(daysLeft + AppUtils.daysLeftSuffix(daysLeft));
        days_left.setTextColor(Color.WHITE);
        days_left_iv.setVisibility(View.VISIBLE);
        days_left_iv.setBackgroundResource(R.drawable.vip2_icon);
    }


    /**
     * Bound by MainActivity_ViewBinding to four views. The logo's id has no case here, so taps on
     * it do nothing. done_btn posts a game-list refresh, then the event that deleteGameDone
     * handles to restore the header.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.days_left_layout:
                openOrderRecord();
                break;
            case R.id.main_right_icon:
                openPayStore();
                break;
            case R.id.done_btn:
                EventBus.getDefault().post(new RefreshGameItemEvent());
                EventBus.getDefault().post(new DeleteGameDoneEvent());
                break;

        }
    }

    private void openOrderRecord() {
        // vipType stays null until the user info has arrived
        if ("Vip1".equals(vipType) || "Vip2".equals(vipType)) {
            startActivity(OrderRecordActivity.class);
        }
    }

    private void openPayStore() {
        startActivity(PayStoreActivity.class);
    }


    /**
     * Errors reported through this callback are only printed to standard output.
     */
    @Override
    public void showError(Throwable e) {
        System.out.println(e);
    }

    /**
     * Hides the loading indicator, saves the guest session and records the sign-in, then builds
     * the pages of this instance.
     */
    @Override
    public void showLoginSuccess(LoginResponse response, boolean isLoginPage) {
        showComplete();
        saveLoginResult(response, true, isLoginPage);
        AnalyticsTracker.getInstance().trackEvent("guest_sign_in");
        initFragments();
    }

    /**
     * The token and uid come from the response and the email is always empty. The only caller
     * passes true for isGuest. If the login did not start from the login page, a new MainActivity
     * starts and every activity in the stack finishes.
     */
    private void saveLoginResult(LoginResponse response, boolean isGuest, boolean isLoginPage) {
        LoginResponse.Data data = response.getData();

        String token = data.getToken();
        String uid = data.getUid();
        String email = "";

        UserManager.getInstance(this).saveLogin(token, uid, email, isGuest);
        if (!isLoginPage) {
            startActivity(MainActivity.class);
            ActivityStack.getInstance().finishAll();
        }
    }

    /**
     * Hides the loading indicator and shows the failure message.
     */
    @Override
    public void showLoginFailure(Throwable e) {
        showComplete();
        ToastUtil.showError(this, e.getMessage());
    }

    /**
     * Moves from the daily free time request straight on to fetching user info.
     */
    @Override
    public void showFreeTimeDaily(BaseResponse response) {
        userInfoPresenter.getUserInfo();
    }

    /**
     * setSelectedItemId also calls onNavigationItemSelected, so the page, the bubble visibility
     * and the analytics follow the tab. The explicit setCurrentItem sets the same page again.
     */
    public void selectCloudmanTab() {
        bv_home_navigation.setSelectedItemId(R.id.cloudman_tab);
        vp_home_pager.setCurrentItem(0);
    }

    /**
     * The purchase tab maps to the game-play page at index 1.
     */
    public void selectPurchaseTab() {
        bv_home_navigation.setSelectedItemId(R.id.purchase_tab);
        vp_home_pager.setCurrentItem(1);
    }

    /**
     * Returning true marks the item as selected, and returning false for unknown ids leaves the
     * selection as it was.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.cloudman_tab:
                showCategoryTab();
                return true;
            case R.id.purchase_tab:
                showGamePlayTab();
                return true;
            case R.id.my_account_tab:
                showAccountTab();
                return true;
            default:
                return false;
        }
    }

    /**
     * The floating bubble shows only on the first page; showGamePlayTab and showAccountTab hide
     * it.
     */
    private void showCategoryTab() {
        vp_home_pager.setCurrentItem(0);
        AnalyticsTracker.getInstance().trackEvent("click_category_tab");
        float_view.setVisibility(View.VISIBLE);
    }

    private void showGamePlayTab() {
        vp_home_pager.setCurrentItem(1);
        AnalyticsTracker.getInstance().trackEvent("click_gameplay_tab");
        float_view.setVisibility(View.GONE);
    }

    private void showAccountTab() {
        vp_home_pager.setCurrentItem(2);
        AnalyticsTracker.getInstance().trackEvent("click_account_tab");
        float_view.setVisibility(View.GONE);
    }

    /**
     * Stops the service so that it does not outlive this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLootService();
    }

    /**
     * Replaces serviceIntent with a new one that carries the event's hook info, starts the service
     * and shows the queue dialog. Any exception is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serverBusyEvent(ServerBusyEvent event) {
        try {
            HookInfo hookInfo = event.getHookInfo();
            serviceIntent = new Intent(this, LootForServerService.class);
            serviceIntent.putExtra("hook_info", hookInfo);
            startService(serviceIntent);
            queueDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the system reports the service running and an intent is still held. It then
     * clears the intent, so a second call does nothing.
     */
    public void stopLootService() {
        if (isLootServiceRunning()) {
            if (serviceIntent != null) {
                stopService(serviceIntent);
                serviceIntent = null;
            }
        }
    }

    /**
     * Scans the running services the system reports and matches them by fully qualified class
     * name.
     */
    private boolean isLootServiceRunning() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo serviceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (LootForServerService.class.getName().equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records one visit each time initView runs.
     */
    private void reportMainPageVisit() {
        AnalyticsTracker.getInstance().trackEvent("mainpage_visit");
    }

    /**
     * Builds a new one-button share dialog for each event; its button calls copyInviteLink.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sign2InviteEvent(SignToInviteEvent event) {

        String title = getString(R.string.share);
        String content = getString(R.string.share_txt);
        String singleText = getString(R.string.copy_code);
        CloudCatDialog.SingleClickListener listener = () -> {
            copyInviteLink();
        };

        CloudCatDialog cloudCatDialog = new CloudCatDialog(this);
        cloudCatDialog.setTitle(title);
        cloudCatDialog.setIcon(R.drawable.share_icon);
        cloudCatDialog.setContent(content);
        cloudCatDialog.setSingleText(singleText);
        cloudCatDialog.setSingleButtonMode(true);
        cloudCatDialog.setSingleClickListener(listener);
        cloudCatDialog.create().show();

    }

    /**
     * Copies the localized join text followed by the current invite link, whether full or short,
     * then shows a success toast.
     */
    private void copyInviteLink() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", new StringBuffer().append(getString(R.string.join_with_link)).append(inviteLink).toString());
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showSuccess(this, getString(R.string.copy_su));
    }

}
