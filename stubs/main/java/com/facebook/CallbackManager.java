/*
 * Stand-in for Facebook login (facebook-login / facebook-core): there is no Facebook app or server here, so a login
 * answers "cancelled" unless a test supplied a token through FacebookLoginStandIn.
 */
package com.facebook;

import android.content.Intent;

/** Receives activity results meant for Facebook callbacks; the stand-in login starts no activity. */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Maker of callback managers. */
    class Factory {
        public static CallbackManager create() {
            // Routes nothing and always answers false, unlike the real manager.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
