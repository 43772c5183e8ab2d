/*
 * Stand-in for the Google account chooser: not part of the real library. This is the test side of the Google
 * sign-in stand-in: only a test's own call here makes the next sign-in succeed.
 */
package com.google.android.gms.auth.api.signin;

/** Holds the account the next sign-in returns. */
public final class GoogleAccountStandIn {
    private static GoogleSignInAccount next;

    private GoogleAccountStandIn() {
    }

    /** The next sign-in result (GoogleSignIn.getSignedInAccountFromIntent) is this account. */
    public static synchronized void supplyAccount(String email, String idToken) {
        next = new GoogleSignInAccount(email, idToken);
    }

    static synchronized GoogleSignInAccount take() {
        GoogleSignInAccount account = next;
        next = null;
        return account;
    }
}
