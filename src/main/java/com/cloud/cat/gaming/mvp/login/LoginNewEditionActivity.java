/*
 * Login screen that switches between sign-in and sign-up and also starts the Facebook, Google and
 * forgotten-password flows. Email sign-in goes to LoginPresenter. Sign-up and forgotten password
 * both go to VerifyEmailPresenter, whose showVerifyResult opens the email-verification screen or
 * ForgetPwdVerifyCodeActivity depending on the flag passed in. Facebook results arrive through the
 * CallbackManager fed from onActivityResult, and Google results through request code 1000. Each
 * successful login ends in handleLoginResult, which saves the session, opens the main screen and
 * closes the tracked activities.
 */
package com.cloud.cat.gaming.mvp.login;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.login.email.EmailLoginView;
import com.cloud.cat.gaming.mvp.login.email.LoginPresenter;
import com.cloud.cat.gaming.mvp.login.facebook.FacebookLoginPresenter;
import com.cloud.cat.gaming.mvp.login.facebook.FacebookLoginView;
import com.cloud.cat.gaming.mvp.login.google.GoogleLoginPresenter;
import com.cloud.cat.gaming.mvp.login.google.GoogleLoginView;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.mvp.password.verify.VerifyEmailPresenter;
import com.cloud.cat.gaming.mvp.password.verify.VerifyEmailView;
import com.cloud.cat.gaming.response.LoginResponse;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import app.ui.helper.ActivityStack;
import app.ui.helper.ToastUtil;
import app.prefs.AnalyticsTracker;
import app.prefs.AppUtils;
import app.core.base.common.util.EmailValidator;
import lib.toast.util.ToastHelper;

import java.util.Arrays;
import java.util.Map;

public class LoginNewEditionActivity extends MvpActivity implements EmailLoginView, FacebookLoginView, GoogleLoginView, VerifyEmailView {


    /**
     * Created in initView and registered with LoginManager; onActivityResult has to forward to it
     * or facebookCallback is never called.
     */
    private CallbackManager callbackManager;
    private GoogleSignInClient mGoogleSignInClient;

    @MvpInject
    FacebookLoginPresenter facebookPresenter;


    @MvpInject
    GoogleLoginPresenter googlePresenter;

    @MvpInject
    LoginPresenter emailPresenter;

    @MvpInject
    VerifyEmailPresenter verifyEmailPresenter;

    /**
     * Only dismisses the loading indicator shown before the Google sign-in intent; no message is
     * shown.
     */
    @Override
    public void showGoogleLoginFailure(Throwable e) {
        showComplete();
    }

    @Override
    public void showEmailLoginFailure(Throwable e) {
        showComplete();
        ToastUtil.showError(this, e.getMessage());

    }

    @Override
    public void showEmailLoginSuccess(LoginResponse response) {
        showComplete();
        // For email login the saved login method is taken from the email field, so the empty
        // strings passed here are not used.
        handleLoginResult(response, false, false, false, true, "", "");
    }

    @Override
    public void showLoginFailure(Throwable e) {
        showComplete();
    }

    @Override
    public void showLoginSuccess(LoginResponse response) {
        // Facebook login: the current profile name becomes the saved login method, and
        // showComplete runs only after handleLoginResult has launched the main screen.
        handleLoginResult(response, false, true, false, false, Profile.getCurrentProfile().getName(), "");
        showComplete();
    }


    AppCompatImageView close_iv;

    AppCompatTextView sign_up_label;


    AppCompatTextView sign_in_label;

    AppCompatEditText email_edit;

    AppCompatEditText pwd_edit;

    AppCompatEditText pwd_edit_reenter;

    AppCompatTextView forget_pwd;

    LinearLayout sign_up_layout;

    LinearLayout sign_in_layout;

    AppCompatTextView sign_in_tv;

    AppCompatImageView agreement_cb;


    /**
     * isSignIn picks sign-in or sign-up for the main button. agreementChecked starts ticked and
     * gates the main button and both third-party logins. fromSignUp comes from the starting
     * intent.
     */
    private boolean isSignIn = true, agreementChecked = true, fromSignUp;

    public void signIn(){
        String email = email_edit.getText().toString().trim();
        String pwd = pwd_edit.getText().toString().trim();

        // Sign-in checks only the email and one password; if the check fails, nothing is sent and
        // no loading indicator is shown.
        if(!AppUtils.validateLogin(this, email, pwd)){
            return;
        }
        showLoading();
        // The device ID is sent with the credentials, and the answer arrives in
        // showEmailLoginSuccess or showEmailLoginFailure.
        emailPresenter.login(email, pwd, AppUtils.getDeviceId(this));

        AnalyticsTracker.getInstance().trackEvent("click_sign_in_button");
    }

    public void signUp(){
        String email = email_edit.getText().toString().trim();
        String pwd = pwd_edit.getText().toString().trim();
        String rePwd = pwd_edit_reenter.getText().toString().trim();

        if(!AppUtils.validateRegister(this, email, pwd, rePwd)){
            return;
        }
        showLoading();
        // No account is created here: true marks this verification as being for sign-up, so
        // showVerifyResult later opens the email-verification screen.
        verifyEmailPresenter.verifyEmail(email, true);

        Map<String, String> props = new ArrayMap<>();
        props.put("verify_usage", "Signup");
        AnalyticsTracker.getInstance().trackEventWithProps("email_verify",props);
        AnalyticsTracker.getInstance().trackEvent("click_sign_up_button");
    }

    /**
     * Shows the second password field and the switch back to sign-in, hides the forgot-password
     * link and the sign-up switch, and turns the main button into sign-up.
     */
    public void showSignUpMode(){
        forget_pwd.setVisibility(View.GONE);
        pwd_edit_reenter.setVisibility(View.VISIBLE);
        sign_up_layout.setVisibility(View.GONE);
        sign_in_layout.setVisibility(View.VISIBLE);
        sign_in_tv.setText(getString(R.string.sign_up));
        isSignIn = false;
    }

    /**
     * Mirror of showSignUpMode; both must toggle the same views so that switching back and forth
     * keeps the layout consistent.
     */
    public void showSignInMode(){
        forget_pwd.setVisibility(View.VISIBLE);
        pwd_edit_reenter.setVisibility(View.GONE);
        sign_up_layout.setVisibility(View.VISIBLE);
        sign_in_layout.setVisibility(View.GONE);
        sign_in_tv.setText(getString(R.string.sign_in));
        isSignIn = true;
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the one from the close icon, slides the screen up and out,
        // matching the bottom-in animation used when ForgetPwdResetActivity opens it.
        overridePendingTransition(0, R.anim.activity_up_out);
    }

    @Override
    public void showVerifyError(Throwable e) {
        showComplete();
        ToastUtil.showWarn(this, e.getMessage());
    }


    @Override
    public boolean statusBarDarkFont() {
        // Inverts the base class's status-bar font choice for this screen.
        return !super.statusBarDarkFont();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_edition_login;
    }

    @Override
    protected void initView() {
        // Read before the fromSignUp check below, which uses it to open directly in sign-up mode.
        fromSignUp = getIntent().getBooleanExtra("from_sign_up", false);
        callbackManager = CallbackManager.Factory.create();
        // Must be registered before any Facebook login starts, so that the result reaches
        // facebookCallback.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);


        // The requested ID token and email are the values onActivityResult later passes to
        // googleLogin.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com");
        builder.requestEmail();
        mGoogleSignInClient = GoogleSignIn.getClient(this,  builder.build());

        if(fromSignUp){
            showSignUpMode();
        }

        sign_up_label.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        sign_in_label.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so the Facebook SDK can consume its own results and call
        // facebookCallback; other request codes continue below.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // 1000: result of the Google sign-in intent
        if(requestCode == 1000){
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when Google sign-in did not succeed, and that
                // sends control to the catch below.
                GoogleSignInAccount account = task.getResult(ApiException.class);

                String email = account.getEmail();
                // The loading indicator started in onClick stays up until the presenter reports
                // back.
                googlePresenter.googleLogin(account.getIdToken(), email);

            } catch (com.google.android.gms.common.api.ApiException e) {
                // Dismisses the loading indicator started in onClick for google_login.
                showComplete();
                ToastHelper.show(e.getMessage());
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void initData() {

    }

    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {

        @Override
        public void onSuccess(LoginResult loginResult) {
            // Loading starts only here, once Facebook has returned a token, because onClick does
            // not show it for Facebook.
            showLoading();
            String token = loginResult.getAccessToken().getToken();
            facebookPresenter.facebookLogin(token);
        }

        @Override
        public void onCancel() {
            // Cancel and error only show a warning, because no login request has been sent yet.
            showComplete();
            ToastUtil.showWarn(LoginNewEditionActivity.this, getString(R.string.user_cancel));
        }

        @Override
        public void onError(FacebookException e) {
            showComplete();
            ToastUtil.showWarn(LoginNewEditionActivity.this, e.getMessage());
        }
    };

    public void onClick(View v){
        switch (v.getId()){
            case R.id.close_iv:
                finish();
                break;
            case R.id.agreement_cb:
                // Flips the tick and its image. The forgot-password link ignores this flag, unlike
                // the main button and both third-party logins.
                if(agreementChecked){
                    agreementChecked = false;
                    agreement_cb.setImageResource(R.drawable.agreement_uncheck);
                }else{
                    agreementChecked = true;
                    agreement_cb.setImageResource(R.drawable.agreenment_checked);
                }
                break;
            case R.id.sign_up_layout:
                showSignUpMode();
                break;
            case R.id.sign_in_layout:
                showSignInMode();
                break;
            case R.id.facebook_login:
                if(!agreementChecked){
                    ToastUtil.showWarn(this, getString(R.string.agree_policy));
                    return;
                }

                // No loading indicator here; facebookCallback.onSuccess shows it once a token
                // exists.
                LoginManager.getInstance().logInWithReadPermissions(LoginNewEditionActivity.this, Arrays.asList("public_profile", "email"));
                break;
            case R.id.google_login:
                if(!agreementChecked){
                    ToastUtil.showWarn(this, getString(R.string.agree_policy));
                    return;
                }

                showLoading();
                // Request code 1000 has to match the check in onActivityResult.
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), 1000);
                break;

            case R.id.forget_pwd:
                String email = email_edit.getText().toString().trim();
                // Only the email format is checked, so the link works in either mode; false marks
                // this verification as being for a password reset.
                if(!EmailValidator.isValid(email)){
                    ToastUtil.showWarn(this, getString(R.string.invalid_email_address));
                    return;
                }
                showLoading();
                verifyEmailPresenter.verifyEmail(email, false);
                AnalyticsTracker.getInstance().trackEvent("click_forgot_password");
                break;
            case R.id.sign_in_tv:
                if(!agreementChecked){
                    ToastUtil.showWarn(this, getString(R.string.agree_policy));
                    return;
                }
                // The same button signs in or signs up, depending on which mode was shown last.
                if(isSignIn){
                    signIn();
                }else{
                    signUp();
                }
                break;

        }
    }

    private void handleLoginResult(LoginResponse response, boolean forgetPwd, boolean onFacebookLogin, boolean onGoogleLogin, boolean onEmailLogin, String loginMethod, String googleEmail){
        LoginResponse.Data data = response.getData();
        String token = data.getToken();
        String uid = data.getUid();

        Map<String, String> props = new ArrayMap<>();

        if(onEmailLogin){
            loginMethod = email_edit.getText().toString().trim();
            props.put("account_type", "Email");
        }else if(onFacebookLogin){
            props.put("account_type", "facebook");
        }else if(onGoogleLogin){
            loginMethod = googleEmail;
            props.put("account_type", "google");
        }else{
            // With no flag set nothing identifies the account, so null is saved as the login
            // method.
            loginMethod = null;
        }
        // Token, uid and login method are saved before the main screen is launched.
        UserManager.getInstance(this).saveLogin(token, uid, loginMethod, forgetPwd);

        startActivity(MainActivity.class);
        ActivityStack.getInstance().finishAll();
        // The analytics event is sent after the tracked activities are finished, with props
        // carrying the account type.
        AnalyticsTracker.getInstance().trackEventWithProps("user_sign_in",props);
    }



    @Override
    public void showLoginSuccess(LoginResponse response, String email) {
        // Google login: the email from the Google account is saved as the login method.
        handleLoginResult(response, false, false, true, false, "", email);
        showComplete();
    }

    @Override
    public void showVerifyResult(BaseResponse response, boolean forSignUp) {
        showComplete();
        if(forSignUp){
            // Email and password are read again from the fields when the result arrives, so any
            // edits made during the request are what get passed on.
            String email = email_edit.getText().toString().trim();
            String pwd = pwd_edit.getText().toString().trim();

            Intent intent = new Intent(this, VerifyEmailNewEditionActivity.class);
            intent.putExtra("user_email", email);
            intent.putExtra("user_pwd", pwd);
            startActivity(intent);

        }else{
            String email = email_edit.getText().toString().trim();
            // Password-reset path: only the email is passed, and the code screen adds the code for
            // the reset step.
            Intent intent = new Intent(this, ForgetPwdVerifyCodeActivity.class);
            intent.putExtra("user_email", email);
            startActivity(intent);
        }

    }
}
