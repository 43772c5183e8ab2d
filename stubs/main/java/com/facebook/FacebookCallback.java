/*
 * Stand-in for Facebook login (facebook-login / facebook-core): there is no Facebook app or server here, so a login
 * answers "cancelled" unless a test supplied a token through FacebookLoginStandIn.
 */
package com.facebook;

/** Outcome of a Facebook call. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
