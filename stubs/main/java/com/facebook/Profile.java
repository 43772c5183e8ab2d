/*
 * Stand-in for Facebook login (facebook-login / facebook-core): there is no Facebook app or server here, so a login
 * answers "cancelled" unless a test supplied a token through FacebookLoginStandIn.
 */
package com.facebook;

/** The profile of the signed-in Facebook user; null while nobody is signed in. */
public final class Profile {
    private static Profile current;

    private final String name;

    /**
     * The real constructor also takes an id, name parts and link.
     */
    public Profile(String name) {
        this.name = name;
    }

    public static synchronized Profile getCurrentProfile() {
        return current;
    }

    public static synchronized void setCurrentProfile(Profile profile) {
        current = profile;
    }

    public String getName() {
        return name;
    }
}
