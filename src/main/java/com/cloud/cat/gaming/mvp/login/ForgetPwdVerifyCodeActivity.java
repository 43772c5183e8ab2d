/*
 * Middle step of the forgotten-password flow. It shows the email passed in by the login screen,
 * records the code typed into the verification-code view, and submits it through
 * ActiveEmailPresenter once it has at least six characters. A successful check forwards both the
 * email and the code to ForgetPwdResetActivity, which sends them with the new password. Failures
 * show the error message, and both presenter callbacks dismiss the loading indicator shown on
 * submit.
 */
package com.cloud.cat.gaming.mvp.login;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.register.activemail.ActiveEmailPresenter;
import com.cloud.cat.gaming.mvp.register.activemail.ActiveEmailView;
import com.cloud.cat.gaming.widget.MiveviaVerificationCodeView;
import com.cloud.cat.gaming.world.R;
import com.jyn.vcview.VerificationCodeView;

import app.ui.helper.ToastUtil;

public class ForgetPwdVerifyCodeActivity extends MvpActivity implements ActiveEmailView {


    @MvpInject
    ActiveEmailPresenter activeEmailPresenter;


    /**
     * codeContent starts empty so the length check in onClick works before anything is typed;
     * userEmail stays null if the intent lacks the extra.
     */
    private String userEmail, codeContent = "";

    MiveviaVerificationCodeView verification_code_view;

    AppCompatTextView verify_code;


    AppCompatTextView user_email;

    AppCompatTextView sign_up;


    private void initIntent(){
        Intent intent = getIntent();
        userEmail = intent.getStringExtra("user_email");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd_verify_code;
    }


    @Override
    public void showActiveSuccess(BaseResponse response) {
        showComplete();
        Intent intent = new Intent(this, ForgetPwdResetActivity.class);
        intent.putExtra("code_content", codeContent);
        intent.putExtra("user_email", userEmail);
        // This screen is not finished, so going back from the reset screen returns here.
        startActivity(intent);
    }

    @Override
    public void showActiveError(Throwable e) {
        showComplete();
        ToastUtil.showError(this, e.getMessage());
    }

    @Override
    protected void initView() {
        initIntent();
        user_email.setText(userEmail);
        verification_code_view.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View view, String content) {
                // The code is stored on every change, not only on completion, so deleting digits
                // shortens it and the length check sees the shorter value.
                codeContent = content;
            }

            @Override
            public void onComplete(View view, String content) {
                codeContent = content;
            }
        });
        sign_up.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initData() {

    }

    public void onClick(View v){
        switch (v.getId()){
            case R.id.close_iv:
                finish();
                break;

            case R.id.verify_code:
               // Only the length is checked: "12345" (length 5) shows the warning and returns,
               // while six or more characters are submitted.
               if(codeContent.length() < 6){
                   ToastUtil.showWarn(this, getString(R.string.enter_six_digit));
                   return;
               }
                showLoading();
                // The entered code stays in codeContent so showActiveSuccess can forward it to the
                // reset screen.
                activeEmailPresenter.activeEmail(userEmail, codeContent, true);
                break;

        }

    }

}
