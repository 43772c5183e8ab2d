/*
 * Stand-in for Google sign-in (play-services-auth): there is no Google account here, so sign-in answers
 * "cancelled" unless a test supplied an account through GoogleAccountStandIn.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/** Client made by GoogleSignIn.getClient. */
public class GoogleSignInClient {

    /** Action of the sign-in intent; nothing on this host answers it. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra("serverClientId", options.serverClientId)
                .putExtra("requestEmail", options.requestEmail);
    }
}
