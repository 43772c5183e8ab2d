/*
 * Checks a verification code for the email passed in the starting intent and then completes
 * sign-up. A verify tap with a six-character code calls ActiveEmailPresenter.activeEmail. Success
 * chains into RegisterPresenter.register with the same email and password. A register success
 * saves the login, sends analytics events and opens VerifySuccessActivity. The loading indicator
 * shown on tap stays up through both requests and is hidden only by an activation error or a
 * register result.
 */
package com.cloud.cat.gaming.mvp.login;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.helper.ToastUtil;
import app.prefs.AnalyticsTracker;
import app.prefs.AppUtils;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.register.RegisterPresenter;
import com.cloud.cat.gaming.mvp.register.RegisterView;
import com.cloud.cat.gaming.mvp.register.activemail.ActiveEmailPresenter;
import com.cloud.cat.gaming.mvp.register.activemail.ActiveEmailView;
import com.cloud.cat.gaming.response.LoginResponse;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.widget.MiveviaVerificationCodeView;
import com.cloud.cat.gaming.world.R;
import com.jyn.vcview.VerificationCodeView;

import java.util.Map;

public class VerifyEmailNewEditionActivity extends MvpActivity implements ActiveEmailView, RegisterView {

    AppCompatImageView close_iv;
    AppCompatTextView user_email;
    MiveviaVerificationCodeView verification_code_view;
    AppCompatTextView verify_code;

    @MvpInject
    ActiveEmailPresenter activeEmailPresenter;
    @MvpInject
    RegisterPresenter registerPresenter;

    /**
     * Starts empty, so the length check rejects a tap made before any input.
     */
    private String verificationCode = "";
    /**
     * Both values are read from the intent extras in initView; they are null if the extras are
     * missing.
     */
    private String email, password;

    @Override
    protected void initView() {
        // Must run before setText, otherwise the email label would show null.
        initIntent();
        user_email.setText(email);
        // Both callbacks store the current text, so the length check in onClick also sees partial
        // entries.
        verification_code_view.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View v, String verCode) {
                verificationCode = verCode;
            }

            @Override
            public void onComplete(View v, String verCode) {
                verificationCode = verCode;
            }
        });
    }

    private void initIntent() {
        email = getIntent().getStringExtra("user_email");
        password = getIntent().getStringExtra("user_pwd");
    }

    @Override
    protected void initData() {
    }

    /**
     * Unlike the error paths, success does not call showComplete; loading continues into the
     * register request started here.
     */
    @Override
    public void showActiveSuccess(BaseResponse response) {
        // 激活成功后调用注册接口
        registerPresenter.register(email, password, "", AppUtils.getDeviceId(this));
    }

    @Override
    public void showActiveError(Throwable e) {
        // The loading indicator is hidden before the error toast so the user can retry.
        showComplete();
        ToastUtil.showError(this, e.getMessage());
    }

    @Override
    public void showRegisterSuccess(LoginResponse loginResponse) {
        showComplete();
        handleLoginSuccess(loginResponse);
    }

    @Override
    public void showRegisterError(Throwable e) {
        showComplete();
        ToastUtil.showError(this, e.getMessage());
    }

    /**
     * Called by the debounced listeners set up in the view binding for close_iv and verify_code.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_iv) {
            finish();
        } else if (id == R.id.verify_code) {
            // Only the length is checked: "12345" shows a warning and stops here, while "123456"
            // goes on to the activation request.
            if (verificationCode.length() < 6) {
                // 输入不完整，请输入6位验证码
                ToastUtil.showWarn(this, getString(R.string.enter_six_digit));
                return;
            }
            showLoading();
            activeEmailPresenter.activeEmail(email, verificationCode, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_email_new_edition;
    }

    /**
     * The login is saved before the analytics events and before VerifySuccessActivity starts, so
     * the next screen runs with the user already stored.
     */
    private void handleLoginSuccess(LoginResponse loginResponse) {
        LoginResponse.Data data = loginResponse.getData();
        String token = data.getToken();
        String id = data.getUid();
        // 注册成功之后，保存token
        UserManager.getInstance(this).saveLogin(token, id, email, false);
        // Each event gets its own map, so the properties of one event do not leak into the other.
        Map<String, String> props = new androidx.collection.ArrayMap<>();
        props.put("is_invited", "False");
        AnalyticsTracker.getInstance().trackEventWithProps("sign_up_success", props);
        Map<String, String> statusProps = new androidx.collection.ArrayMap<>();
        statusProps.put("user_status_type", "isRegistered");
        statusProps.put("updated_user_status", "True");
        AnalyticsTracker.getInstance().trackEventWithProps("user_status_change", statusProps);
        // 注册成功后跳转到验证成功的界面
        startActivity(VerifySuccessActivity.class);
        // initFacebook is called with this activity right before the Facebook event is logged, so
        // that order must be kept.
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.initFacebook(this);
        tracker.logFacebookEvent("fb_mobile_complete_registration");
    }
}
