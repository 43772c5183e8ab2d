/*
 * Walks the login screens against the server: email sign-in, sign-up with an emailed code,
 * Facebook and Google sign-in, and the forgotten-password reset. It also covers the input checks
 * and failures that must stop a request. Each screen is built with Robolectric from the intent the
 * previous one started, taken with next(), so a test chains LoginNewEditionActivity through the
 * verify and reset screens to MainActivity. FacebookLoginStandIn and GoogleAccountStandIn are
 * given their answers before the button is clicked. Messages are read with toast() because the app
 * shows them as dialogs, and results are checked on both the server's accounts and UserManager.
 */
package com.cloud.cat.gaming.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.ApiServiceFactory;
import app.net.JsonRequestBuilder;

import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.response.LoginResponse;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;
import com.facebook.login.FacebookLoginStandIn;
import com.google.android.gms.auth.api.signin.GoogleAccountStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Email sign-in and sign-up, Facebook and Google sign-in and the forgotten password, from the login screen. */
public class LoginTest extends AppTestCase {

    @Test
    public void signInWithEmailAndPasswordOpensMain() throws Exception {
        // The account is made through the API first, so the screen only signs in.
        signUp("a3@example.com", "secret1");
        LoginNewEditionActivity login = open(LoginNewEditionActivity.class, null);
        type(login, R.id.email_edit, "a3@example.com");
        type(login, R.id.pwd_edit, "secret1");
        click(login, R.id.sign_in_tv);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // The session saved in UserManager must belong to the same server account as the email.
        assertEquals(server.account(user().getToken()), server.accountByEmail("a3@example.com"));
        assertFalse(user().isGuest());
        assertEquals("a3@example.com", user().getEmail());
    }

    @Test
    public void signUpSendsCodeThenRegistersAndEndsOnMain() throws Exception {
        LoginNewEditionActivity login = open(LoginNewEditionActivity.class, null);
        // sign_up_layout switches the screen into sign-up mode, which shows the re-enter field and
        // makes sign_in_tv submit a sign-up.
        click(login, R.id.sign_up_layout);
        type(login, R.id.email_edit, "a4@example.com");
        type(login, R.id.pwd_edit, "secret4");
        type(login, R.id.pwd_edit_reenter, "secret4");
        click(login, R.id.sign_in_tv);
        // The code the server sent to that email is typed into the verify screen's boxes.
        VerifyEmailNewEditionActivity verify = open(VerifyEmailNewEditionActivity.class, next(login));
        typeCode(verify, server.lastCode("a4@example.com"));
        click(verify, R.id.verify_code);
        VerifySuccessActivity done = open(VerifySuccessActivity.class, next(verify));
        click(done, R.id.close_iv);
        assertEquals(MainActivity.class.getName(), next(done).getComponent().getClassName());
        // The password typed on the first screen is the one stored, so it was carried through the
        // verify and success screens.
        assertEquals("secret4", server.accountByEmail("a4@example.com").password);
        assertEquals(server.account(user().getToken()), server.accountByEmail("a4@example.com"));
    }

    @Test
    public void signInWithFacebookTokenOpensMain() throws Exception {
        // Queues the token the Facebook sign-in hands back; failedSignInsAreShown supplies none,
        // and the sign-in counts as cancelled.
        FacebookLoginStandIn.supplyToken("fb-a5", "Fay");
        LoginNewEditionActivity login = open(LoginNewEditionActivity.class, null);
        click(login, R.id.facebook_login);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("facebook", server.account(user().getToken()).provider);
        assertEquals("fb-a5", server.account(user().getToken()).thirdPartyId);
    }

    @Test
    public void signInWithGoogleAccountOpensMain() throws Exception {
        GoogleAccountStandIn.supplyAccount("a6@example.com", "google-a6");
        LoginNewEditionActivity login = open(LoginNewEditionActivity.class, null);
        click(login, R.id.google_login);
        // The first started intent is the Google sign-in; feeding an OK result back to it
        // completes the sign-in, and the next intent is MainActivity.
        shadowOf(login).receiveResult(next(login), Activity.RESULT_OK, new Intent());
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("google-a6", server.account(user().getToken()).thirdPartyId);
        assertEquals("a6@example.com", user().getEmail());
    }

    @Test
    public void forgotPasswordSendsCodeThenResetsIt() throws Exception {
        signUp("a7@example.com", "old777");
        LoginNewEditionActivity login = open(LoginNewEditionActivity.class, null);
        type(login, R.id.email_edit, "a7@example.com");
        // The email typed on the login screen is the one the reset code goes to.
        click(login, R.id.forget_pwd);
        ForgetPwdVerifyCodeActivity code = open(ForgetPwdVerifyCodeActivity.class, next(login));
        typeCode(code, server.lastCode("a7@example.com"));
        click(code, R.id.verify_code);
        ForgetPwdResetActivity reset = open(ForgetPwdResetActivity.class, next(code));
        type(reset, R.id.input_pwd, "new777");
        type(reset, R.id.re_input_pwd, "new777");
        click(reset, R.id.reset_pwd);
        assertEquals(MainActivity.class.getName(), next(reset).getComponent().getClassName());
        assertEquals("new777", server.accountByEmail("a7@example.com").password);
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void fieldChecksAndAgreementStopTheRequest() throws Exception {
        LoginNewEditionActivity login = open(LoginNewEditionActivity.class, null);
        type(login, R.id.email_edit, "not-an-email");
        type(login, R.id.pwd_edit, "secret1");
        click(login, R.id.sign_in_tv);
        assertEquals(login.getString(R.string.invalid_email_address), toast());
        // Clicking the box unchecks the agreement, so even a valid email is refused with
        // agree_policy, and so is Facebook sign-in.
        click(login, R.id.agreement_cb);
        type(login, R.id.email_edit, "x@example.com");
        click(login, R.id.sign_in_tv);
        assertEquals(login.getString(R.string.agree_policy), toast());
        click(login, R.id.facebook_login);
        assertEquals(login.getString(R.string.agree_policy), toast());
        // None of the refused attempts reached the password sign-in endpoint.
        assertNull(server.lastRequest("/auth/login/password"));
    }

    @Test
    public void failedSignInsAreShown() throws Exception {
        LoginNewEditionActivity login = open(LoginNewEditionActivity.class, null);
        type(login, R.id.email_edit, "nobody@example.com");
        type(login, R.id.pwd_edit, "secret1");
        click(login, R.id.sign_in_tv);
        // For an unknown account the server's own error message is shown.
        waitFor(() -> "Wrong email or password".equals(toast()));
        click(login, R.id.facebook_login); // no token supplied: the user cancelled
        waitFor(() -> login.getString(R.string.user_cancel).equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongOrShortCodeDoesNotRegister() throws Exception {
        // The verify screen takes the email and password as these extras.
        Intent intent = new Intent().putExtra("user_email", "short@example.com").putExtra("user_pwd", "secret9");
        VerifyEmailNewEditionActivity verify = open(VerifyEmailNewEditionActivity.class, intent);
        // Three digits fail the six-digit check before any request, and the message dialog shows
        // the warning icon.
        typeCode(verify, "123");
        click(verify, R.id.verify_code);
        assertEquals(verify.getString(R.string.enter_six_digit), toast());
        ImageView icon = ShadowDialog.getLatestDialog().findViewById(R.id.iv_toast_icon);
        assertEquals(R.drawable.warning_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Six digits pass that check, but the server refuses them, so no account is created.
        typeCode(verify, "000000");
        click(verify, R.id.verify_code);
        waitFor(() -> verify.getString(R.string.code_invalid).equals(toast()));
        assertNull(server.accountByEmail("short@example.com"));
    }

    @Test
    public void signUpLinkOfResetScreenOpensLoginInSignUpMode() throws Exception {
        ForgetPwdResetActivity reset = open(ForgetPwdResetActivity.class, new Intent());
        click(reset, R.id.sign_up_layout);
        LoginNewEditionActivity login = open(LoginNewEditionActivity.class, shadowOf(reset).getNextStartedActivity());
        // Opened from the reset screen's sign-up link, the login screen starts in sign-up mode.
        assertEquals(View.VISIBLE, login.findViewById(R.id.pwd_edit_reenter).getVisibility());
        assertEquals(login.getString(R.string.sign_up), ((TextView) login.findViewById(R.id.sign_in_tv)).getText());
    }

    // ------------------------------------------------------------------ helpers

    /** Signs an email account up on the server, as an earlier sign-up in the app did; returns its session. */
    public static LoginResponse.Data signUp(String email, String pwd) {
        // Request the code, activate the email with the code the server recorded, then register;
        // public so other tests can create accounts the same way.
        ApiServiceFactory.createAuthApi().sendEmail(email, true).toBlocking().first();
        ApiServiceFactory.createAuthApi().activateEmail(email, server.lastCode(email), false).toBlocking().first();
        return ApiServiceFactory.createAuthApi().registerByPassword(new JsonRequestBuilder().put("userName", email)
                .put("password", pwd).toRequestBody()).toBlocking().first().getData();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent next(Activity a) throws InterruptedException {
        // Waits because the next screen is started after an asynchronous request; peek leaves the
        // intent in place and get then takes it, so each call returns the next one in turn.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static UserManager user() {
        return UserManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles the main looper so work posted by the click runs before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void typeCode(Activity a, String code) {
        ViewGroup boxes = a.findViewById(R.id.verification_code_view);
        // One character per box; boxes past the code's end are emptied, so "123" fills three boxes
        // and clears the rest.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
    }

    /** The text of the latest toast dialog, or null. */
    private static String toast() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest has no message view.
        TextView text = d == null ? null : d.findViewById(R.id.tv_toast_message);
        return text == null ? null : text.getText().toString();
    }
}
