/*
 * Shows the account tab: version, user id, account email or guest label, membership status, an
 * unread-notification badge and an unsubscribe button, and runs the account actions behind them.
 * AccountNewEditionFragment_ViewBinding binds the views into the fields and sends clicks on the
 * six bound rows to onClick, while initView wires the notification row and unsubscribe button
 * itself. Each action calls one of the five injected presenters, usually after showLoading, and
 * the presenter answers through the matching view callback, which calls showComplete and updates
 * the screen. User info feeds the membership section and stores expireTime for the unsubscribe
 * success dialog. Signing out swaps the session for a guest login and then starts MainActivity.
 */
package com.cloud.cat.gaming.mvp.main.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.dialog.cloudcat.CloudCatDialog;
import com.cloud.cat.gaming.event.SignToInviteEvent;
import com.cloud.cat.gaming.event.UserInfoAccountEvent;
import com.cloud.cat.gaming.event.UserInfoEvent;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpLazyFragment;
import com.cloud.cat.gaming.mvp.login.ForgetPwdVerifyCodeActivity;
import com.cloud.cat.gaming.mvp.login.LoginNewEditionActivity;
import com.cloud.cat.gaming.mvp.login.guest.GuestLoginPresenter;
import com.cloud.cat.gaming.mvp.login.guest.GuestLoginView;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.mvp.notification.NotificationListActivity;
import com.cloud.cat.gaming.mvp.notification.list.NotificationListPresenter;
import com.cloud.cat.gaming.mvp.notification.list.NotificationListView;
import com.cloud.cat.gaming.mvp.password.verify.VerifyEmailPresenter;
import com.cloud.cat.gaming.mvp.password.verify.VerifyEmailView;
import com.cloud.cat.gaming.mvp.pay.cancelsub.CancelSubPresenter;
import com.cloud.cat.gaming.mvp.pay.cancelsub.CancelSubView;
import com.cloud.cat.gaming.mvp.user.UserInfoPresenter;
import com.cloud.cat.gaming.mvp.user.UserInfoView;
import com.cloud.cat.gaming.response.LoginResponse;
import com.cloud.cat.gaming.response.NotificationListResponse;
import com.cloud.cat.gaming.response.UserInfoResponse;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;
import com.facebook.login.LoginManager;

import app.prefs.AnalyticsTracker;
import app.prefs.AppUtils;
import app.prefs.PrefsHelper;
import app.core.base.common.util.EmailValidator;
import app.ui.helper.ActivityStack;
import app.ui.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountNewEditionFragment extends MvpLazyFragment implements UserInfoView, GuestLoginView, VerifyEmailView, NotificationListView, CancelSubView {
    RelativeLayout reset_pwd_layout;
    RelativeLayout share_layout;
    RelativeLayout update_layout;
    RelativeLayout about_layout;

    AppCompatTextView version_txt;
    AppCompatTextView user_id;
    AppCompatTextView user_account;
    AppCompatTextView sign_in_sign_up;
    AppCompatTextView sign_out;

    RelativeLayout notification_layout;
    AppCompatTextView notification_count;

    LinearLayout user_member_ship_layout;

    AppCompatImageView user_member_ship_iv;

    AppCompatTextView user_member_ship_status;

    AppCompatTextView un_sub_btn;

    /**
     * Set in initView and used by the sign-out dialog; the other methods fetch UserManager again
     * through getInstance.
     */
    private UserManager userManager;
    @MvpInject
    UserInfoPresenter userInfoPresenter;
    @MvpInject
    GuestLoginPresenter guestLoginPresenter;
    @MvpInject
    VerifyEmailPresenter verifyEmailPresenter;
    @MvpInject
    NotificationListPresenter notificationListPresenter;
    @MvpInject
    CancelSubPresenter cancelSubPresenter;
    /**
     * Expiry text from the latest showUserInfo, appended to the unsubscribe success message; null
     * until user info has loaded.
     */
    private String expireTime;

    public static AccountNewEditionFragment newInstance() {
        return new AccountNewEditionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }


    /**
     * Prints the message to standard output only; no toast is shown.
     */
    @Override
    public void showError(Throwable e) {
        System.out.println(e.getMessage());
    }

    /**
     * Failure of getUserInfo from initData or refreshUserInfoAccount; it ends loading before the
     * error toast.
     */
    @Override
    public void showUserInfoError(Throwable e) {
        showComplete();
        ToastUtil.showError(getAttachActivity(), e.getMessage());
    }

    /**
     * Failure of the reset-password email request; it ends the loading started in onClick and
     * shows a warning toast.
     */
    @Override
    public void showVerifyError(Throwable e) {
        showComplete();
        ToastUtil.showWarn(getAttachActivity(), e.getMessage());
    }

    /**
     * The loading indicator opened here is closed by showUserInfo or showUserInfoError.
     */
    @Override
    protected void initData() {
        showLoading();
        userInfoPresenter.getUserInfo();
    }

    /**
     * Fills the static rows once: the version label plus the version name, the user-id label plus
     * the uid, and the account text chosen by isGuest. Guest status read here is checked again by
     * updateUnsubscribeButton once user info arrives.
     */
    @Override
    protected void initView() {
        userManager = UserManager.getInstance(getAttachActivity());

        String version_txt_str = getString(R.string.version) + AppUtils.getVersionName(getAttachActivity());
        version_txt.setText(version_txt_str);

        String userId = getString(R.string.user_id) + UserManager.getInstance(getAttachActivity()).getUid();
        user_id.setText(userId);

        // The email comes from preferences with an empty default, so a signed-in user with no
        // stored email sees a blank account line.
        String email = PrefsHelper.getInstance(getAttachActivity()).get("email", "");
        // For a guest, sign-in is offered, and
        // reset password and sign-out are hidden. The share row is hidden in both branches.
        boolean isGuest = userManager.isGuest();
        if (isGuest) {
            user_account.setText(getString(R.string.guest_login));
            sign_in_sign_up.setVisibility(View.VISIBLE);
            reset_pwd_layout.setVisibility(View.GONE);
            share_layout.setVisibility(View.GONE);
            sign_out.setVisibility(View.GONE);
        } else {
            user_account.setText(email);
            sign_in_sign_up.setVisibility(View.GONE);
            reset_pwd_layout.setVisibility(View.VISIBLE);
            share_layout.setVisibility(View.GONE);
            sign_out.setVisibility(View.VISIBLE);
        }

        notification_layout.setOnClickListener(v -> {
            // Opens the list with request code 100; onActivityResult reloads the unread count when
            // it returns.
            startActivityForResult(new Intent(getAttachActivity(), NotificationListActivity.class), 100);
            AnalyticsTracker.getInstance().trackEvent("view_notification_list");

        });

        un_sub_btn.setOnClickListener(v -> {
            String cancel = getString(R.string.cancel);
            CloudCatDialog dialog = new CloudCatDialog(getAttachActivity());
            dialog.setTitle("");
            dialog.setContent("Are you sure to unsubscribe your premium membship?");
            dialog.setIcon(R.drawable.warning_icon);
            dialog.setLeftText(cancel);
            dialog.setRightText("Unsubscribe");
            dialog.setSingleButtonMode(false);
            // The left listener is empty, so Cancel runs no action.
            dialog.setLeftClickListener(() -> {

            });
            dialog.setRightClickListener(() -> {
                // Starts the cancel request; the loading state ends in showCancelSubSuccess or
                // showCancelSubError.
                showLoading();
                cancelSubPresenter.cancelSub();
            });
            dialog.create().show();
        });
    }

    /**
     * Reloads the unread badge after any returned activity, because neither requestCode nor
     * resultCode is checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        notificationListPresenter.getNotificationList();
    }

    /**
     * Clicks arrive from the view binding's debouncing listeners, and each case acts on the
     * clicked view's id.
     */
    public void onClick(View view) {
        UserManager userManager = UserManager.getInstance(getAttachActivity());
        switch (view.getId()) {
            case R.id.reset_pwd_layout:
                // The email checked here comes from UserManager, not the preferences value shown
                // in user_account; an invalid one stops with a warning and sends no request.
                String emailAddress = userManager.getEmail();
                boolean isEmail = EmailValidator.isValid(emailAddress);
                if (!isEmail) {
                    ToastUtil.showWarn(getAttachActivity(), getString(R.string.invalid_email_address));
                } else {
                    showLoading();
                    // The result arrives in showVerifyResult, which opens the code-entry screen,
                    // or in showVerifyError.
                    verifyEmailPresenter.verifyEmail(emailAddress, false);
                    AnalyticsTracker.getInstance().trackEvent("reset_password");
                }
                break;
            case R.id.share_layout:
                // Posts SignToInviteEvent for subscribers elsewhere; this class has no handler for
                // it.
                EventBus.getDefault().post(new SignToInviteEvent());
                break;
            case R.id.sign_in_sign_up:
                startActivity(LoginNewEditionActivity.class);
                // An exit animation of 0 means the current screen leaves without animation while
                // the login screen slides in from the bottom.
                getAttachActivity().overridePendingTransition(R.anim.activity_bottom_in, 0);
                break;
            case R.id.sign_out:
                showSignOutDialog();
                break;
        }
    }

    /**
     * Confirms sign-out in a two-button dialog; only the right button acts.
     */
    private void showSignOutDialog() {
        String title = getString(R.string.sure_loginout);
        String message = getString(R.string.loginout_txt);
        String cancelBtn = getString(R.string.cancel);
        String logOutBtn = getString(R.string.sign_out);

        CloudCatDialog dialog = new CloudCatDialog(getAttachActivity());
        dialog.setTitle(title);
        dialog.setContent(message);
        dialog.setSingleButtonMode(false);
        dialog.setLeftText(cancelBtn);
        dialog.setRightText(logOutBtn);
        dialog.setIcon(R.drawable.warning_icon);
        dialog.setLeftClickListener(() -> {

        });
        dialog.setRightClickListener(() -> {
            // after signing out, continue with a guest session
            userManager.clearLogin();
            LoginManager.getInstance().logOut();
            showLoading();
            guestLoginPresenter.guestLogin(AppUtils.getDeviceId(getAttachActivity()), false);

            AnalyticsTracker.getInstance().trackEvent("user_sign_out");
            AnalyticsTracker.getInstance().trackEvent("click_sign_out_button");

        });
        dialog.create().show();
    }

    /**
     * Guest login after sign-out failed; the clearLogin call made in the sign-out dialog is not
     * undone here.
     */
    @Override
    public void showLoginFailure(Throwable e) {
        showComplete();
        ToastUtil.showError(getAttachActivity(), e.getMessage());
    }

    /**
     * Delivered on the main thread. showCancelSubSuccess posts this event, so an unsubscribe
     * reloads the membership section here, without a loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfoAccount(UserInfoAccountEvent event) {
        userInfoPresenter.getUserInfo();
    }

    /**
     * Runs whenever the fragment's visibility to the user changes; the unread count is reloaded
     * each time it becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setReplaceFragment(false);
        if (isVisibleToUser) {
            notificationListPresenter.getNotificationList();
        }

    }

    /**
     * Only ends the loading state; no message is shown for a failed cancel.
     */
    @Override
    public void showCancelSubError(Throwable e) {
        showComplete();
    }

    /**
     * The two branches differ only in the flag they pass on. For example, is_subscribe true with
     * "Vip2" shows the platinum icon and subscription text and, for a signed-in user, the
     * unsubscribe button.
     */
    @Override
    public void showUserInfo(UserInfoResponse userInfoResponse) {
        showComplete();
        UserInfoResponse.Data data = userInfoResponse.getData();
        expireTime = data.getExpire_time();
        boolean isSubscribe = data.isIs_subscribe();
        if (isSubscribe) {
            //用户已经订阅
            String vipType = data.getVip_type();
            updateVipStatus(true, vipType);
            updateUnsubscribeButton(true);
        } else {
            //用户未进行订阅
            String vipType = data.getVip_type();
            updateVipStatus(false, vipType);
            updateUnsubscribeButton(false);
        }
    }

    /**
     * Guest status overrides subscription: a guest gets sign-in and never the unsubscribe button,
     * and a signed-in user sees unsubscribe only while subscribed.
     */
    private void updateUnsubscribeButton(boolean isSubscribe) {
        boolean isGuest = UserManager.getInstance(getAttachActivity()).isGuest();
        if (isGuest) {
            sign_in_sign_up.setVisibility(View.VISIBLE);
            un_sub_btn.setVisibility(View.GONE);
        } else {
            sign_in_sign_up.setVisibility(View.GONE);
            if (isSubscribe) {
                un_sub_btn.setVisibility(View.VISIBLE);
            } else {
                un_sub_btn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCancelSubSuccess(BaseResponse baseResponse) {
        showComplete();
        // The success text is followed by expireTime from the last user info.
        String msg = getString(R.string.success_unsub) + expireTime;
        String ok = getString(R.string.OK);
        CloudCatDialog dialog = new CloudCatDialog(getAttachActivity());
        dialog.setTitle("You have successfully unsubscribed.");
        dialog.setIcon(R.drawable.unsub_icon);
        dialog.setContent(msg);
        dialog.setSingleText(ok);
        dialog.setSingleButtonMode(true);
        // OK posts UserInfoEvent for other subscribers and UserInfoAccountEvent, which
        // refreshUserInfoAccount handles here to reload the membership state.
        dialog.setSingleClickListener(() -> {
            EventBus.getDefault().post(new UserInfoEvent());
            EventBus.getDefault().post(new UserInfoAccountEvent());
        });
        dialog.create().show();
    }

    /**
     * Maps a non-subscriber's vip type in two steps, string to code and then code to views. For
     * example, "FreeTrial" becomes 1, which hides the icon and shows vip_free, and "Vip1" becomes
     * 2, which shows vip1_icon with premium_label. Any other string keeps -1 and leaves the views
     * as they were, and a null string throws NullPointerException in the string switch.
     */
    private void applyFreeMemberStatus(String vipType) {
        int vip_type = -1;
        switch (vipType) {
            case "Vip1":
                vip_type = 2;
                break;
            case "Vip2":
                vip_type = 3;
                break;
            case "Expired":
                vip_type = 0;
                break;
            case "FreeTrial":
                vip_type = 1;
                break;
        }
        switch (vip_type) {
            case 1:
                user_member_ship_iv.setVisibility(View.GONE);
                user_member_ship_status.setText(getString(R.string.vip_free));
                break;
            case 0:
                user_member_ship_iv.setVisibility(View.GONE);
                user_member_ship_status.setText(getString(R.string.vip_no));
                break;
            case 2:
                user_member_ship_iv.setVisibility(View.VISIBLE);
                user_member_ship_iv.setBackgroundResource(R.drawable.vip1_icon);
                user_member_ship_status.setText(getString(R.string.premium_label));
                break;
            case 3:
                user_member_ship_iv.setVisibility(View.VISIBLE);
                user_member_ship_iv.setBackgroundResource(R.drawable.vip2_icon);
                user_member_ship_status.setText(getString(R.string.platinum_label));
                break;
            default:
                break;
        }
    }

    /**
     * Subscribers get only the two paid tiers, and the codes differ from applyFreeMemberStatus:
     * here 0 means "Vip1" and 1 means "Vip2", with literal subscription text rather than string
     * resources. Any other type leaves the icon and text unchanged.
     */
    private void updateVipStatus(boolean isSubscribe, String vipType) {
        if (isSubscribe) {
            int vip_type = -1;
            switch (vipType) {
                case "Vip1":
                    vip_type = 0;
                    break;
                case "Vip2":
                    vip_type = 1;
                    break;
            }

            switch (vip_type) {
                case 0:
                    user_member_ship_iv.setVisibility(View.VISIBLE);
                    user_member_ship_iv.setBackgroundResource(R.drawable.vip1_icon);
                    user_member_ship_status.setText("Premium Subscription");
                    break;
                case 1:
                    user_member_ship_iv.setVisibility(View.VISIBLE);
                    user_member_ship_iv.setBackgroundResource(R.drawable.vip2_icon);
                    user_member_ship_status.setText("Platinum Subscription");
                    break;
                default:
                    break;
            }
        } else {
            applyFreeMemberStatus(vipType);
        }
    }

    /**
     * Reached after the guest login started by the sign-out dialog. The new token and uid are
     * saved with an empty email, then MainActivity is started and ActivityStack.finishAll is
     * called.
     */
    @Override
    public void showLoginSuccess(LoginResponse loginResponse, boolean isLoginPage) {
        showComplete();
        LoginResponse.Data data = loginResponse.getData();
        String token = data.getToken();
        String uid = data.getUid();
        UserManager.getInstance(getAttachActivity()).saveLogin(token, uid, "", true);

        AnalyticsTracker.getInstance().trackEvent("guest_sign_in");
        startActivity(MainActivity.class);
        ActivityStack.getInstance().finishAll();
    }

    /**
     * Passes UserManager's email to the code-entry screen under the "user_email" extra.
     */
    @Override
    public void showVerifyResult(BaseResponse baseResponse, boolean forSignUp) {
        showComplete();
        String useremail = UserManager.getInstance(getAttachActivity()).getEmail();
        Intent verifyCodeIntent = new Intent(getAttachActivity(), ForgetPwdVerifyCodeActivity.class);
        verifyCodeIntent.putExtra("user_email", useremail);
        startActivity(verifyCodeIntent);
    }

    /**
     * The badge hides for zero or negative counts, and 5 unread shows "5". This callback calls no
     * showComplete.
     */
    @Override
    public void showNotifications(NotificationListResponse notificationListResponse) {
        NotificationListResponse.Data data = notificationListResponse.getData();
        int unread_num = data.getUnread_num();
        if (unread_num <= 0) {
            notification_count.setVisibility(View.GONE);
        } else {
            notification_count.setVisibility(View.VISIBLE);
            notification_count.setText(unread_num + "");
        }
    }

}
