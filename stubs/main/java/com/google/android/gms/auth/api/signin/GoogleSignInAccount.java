/*
 * Stand-in for Google sign-in (play-services-auth): there is no Google account here, so sign-in answers
 * "cancelled" unless a test supplied an account through GoogleAccountStandIn.
 */
package com.google.android.gms.auth.api.signin;

/** A signed-in Google account. */
public class GoogleSignInAccount {
    private final String email;
    private final String idToken;

    /**
     * The real account also has id, name and photo.
     */
    GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }
}
