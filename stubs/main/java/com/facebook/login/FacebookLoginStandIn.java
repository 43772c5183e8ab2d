/*
 * Stand-in for the Facebook login dialog: not part of the real library. This is the test side of the Facebook login
 * stand-in: only a test's own call here makes the next login succeed.
 */
package com.facebook.login;

/** Holds the token and name the next login returns. */
public final class FacebookLoginStandIn {
    private static Login next;

    private FacebookLoginStandIn() {
    }

    /** The next LoginManager login succeeds with this access token, for a user of this name. */
    public static synchronized void supplyToken(String token, String name) {
        next = new Login(token, name);
    }

    static synchronized Login take() {
        Login login = next;
        next = null;
        return login;
    }

    static final class Login {
        final String token;
        final String name;

        Login(String token, String name) {
            this.token = token;
            this.name = name;
        }
    }
}
