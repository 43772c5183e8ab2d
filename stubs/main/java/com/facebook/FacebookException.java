/*
 * Stand-in for Facebook login (facebook-login / facebook-core): there is no Facebook app or server here, so a login
 * answers "cancelled" unless a test supplied a token through FacebookLoginStandIn.
 */
package com.facebook;

/** A failed Facebook call. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
