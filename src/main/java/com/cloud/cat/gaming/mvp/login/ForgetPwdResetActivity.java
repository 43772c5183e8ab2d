/*
 * Last step of the forgotten-password flow. It takes the email and verification code passed in by
 * the previous screen, collects a new password twice, and asks ResetPasswordPresenter to reset it.
 * The presenter answers through showResetResult or showError, and both dismiss the loading
 * indicator that onClick shows before the request. On success the main screen opens and the
 * tracked activities are finished. The sign-up row instead hands over to the login screen in
 * sign-up mode.
 */
package com.cloud.cat.gaming.mvp.login;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.mvp.password.ResetPasswordPresenter;
import com.cloud.cat.gaming.mvp.password.ResetPasswordView;
import com.cloud.cat.gaming.world.R;

import app.ui.helper.ActivityStack;
import app.ui.helper.ToastUtil;
import app.prefs.AppUtils;

public class ForgetPwdResetActivity extends MvpActivity implements ResetPasswordView {


    @MvpInject
    ResetPasswordPresenter resetPasswordPresenter;


    /**
     * Both are filled from intent extras read in initView, and they stay null if the starting
     * intent lacks them.
     */
    private String userEmail, codeContent;

    AppCompatTextView reset_pwd;

    AppCompatEditText input_pwd;


    AppCompatEditText re_input_pwd;


    AppCompatImageView close_iv;



    LinearLayout sign_up_layout;

    private void initIntent(){
        Intent intent = getIntent();
        userEmail = intent.getStringExtra("user_email");
        codeContent = intent.getStringExtra("code_content");
    }

    @Override
    public void showResetResult(BaseResponse response) {
        showComplete();
        startActivity(MainActivity.class);
        // Finishes the activities ActivityStack tracks, after the main screen has been launched.
        ActivityStack.getInstance().finishAll();

    }

    @Override
    public void showError(Throwable e) {
        showComplete();
        ToastUtil.showError(this, e.getMessage());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd_reset;
    }

    @Override
    protected void initView() {
        initIntent();
        close_iv.setOnClickListener(v->finish());
        sign_up_layout.setOnClickListener(v->{
            // The from_sign_up flag makes the login screen open in sign-up mode, and this screen
            // then finishes so it is not left underneath.
            startActivity(new Intent(this, LoginNewEditionActivity.class).putExtra("from_sign_up", true));
            overridePendingTransition(R.anim.activity_bottom_in, 0);
            finish();
        });
    }

    @Override
    protected void initData() {

    }


    public void onClick(View view) {
        if(view.getId() == R.id.reset_pwd){
            String pwd = input_pwd.getText().toString().trim();
            String rePwd = re_input_pwd.getText().toString().trim();
            // Applies the registration rules to the email from the intent and the two trimmed
            // entries; if they fail, no request is sent.
            if(!AppUtils.validateRegister(this, userEmail, pwd, rePwd)){
                return;
            }

            // The comparison happens after trimming, so "abc1 " and "abc1" count as equal.
            if(!pwd.equals(rePwd)){
                ToastUtil.showWarn(this, R.string.passwords_not_equals);
                return;
            }
            // The loading indicator stays up until showResetResult or showError calls
            // showComplete.
            showLoading();
            resetPasswordPresenter.resetPassword(userEmail, codeContent, pwd);
        }
    }
}
