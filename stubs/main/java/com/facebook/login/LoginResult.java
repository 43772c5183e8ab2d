/*
 * Stand-in for Facebook login (facebook-login / facebook-core): there is no Facebook app or server here, so a login
 * answers "cancelled" unless a test supplied a token through FacebookLoginStandIn.
 */
package com.facebook.login;

import com.facebook.AccessToken;

/** A successful login. */
public class LoginResult {
    private final AccessToken accessToken;

    /**
     * Real results also list granted and denied permissions.
     */
    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
