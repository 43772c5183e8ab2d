/*
 * Stand-in for Facebook login (facebook-login / facebook-core): there is no Facebook app or server here, so a login
 * answers "cancelled" unless a test supplied a token through FacebookLoginStandIn.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

/** Starts and ends Facebook logins; results go to the registered callback on the main thread. */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Succeeds with the token a test supplied, once; otherwise the login is cancelled. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        FacebookLoginStandIn.Login login = FacebookLoginStandIn.take();
        // Unlike the real manager, no login screen opens and the callback manager is bypassed.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (login == null) {
                target.onCancel();
            } else {
                Profile.setCurrentProfile(new Profile(login.name));
                target.onSuccess(new LoginResult(new AccessToken(login.token)));
            }
        });
    }

    public void logOut() {
        // The real logOut also clears the current access token.
        Profile.setCurrentProfile(null);
    }
}
