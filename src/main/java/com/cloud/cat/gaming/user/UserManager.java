/*
 * Process-wide store of the login session. saveLogin writes the token, uid, email and flags to
 * PrefsHelper, the getters read them back with defaults, and clearLogin removes them. The version
 * state is kept under its own key and survives clearLogin.
 */
package com.cloud.cat.gaming.user;

import android.content.Context;

import app.prefs.PrefsHelper;

public class UserManager {

    private PrefsHelper storage = null;
    private User currentUser = null;

    private UserManager(Context context) {
        this.storage = PrefsHelper.getInstance(context);
    }

    //单例模式
    private static volatile UserManager instance;
    /**
     * Double-checked locking: the volatile field plus the second null check ensure only one
     * instance is created. The context passed on the first call is the one kept.
     */
    public static UserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager(context);
                }
            }
        }
        return instance;
    }

    public boolean isGuest() {
        // The "guide" key defaults to true, so with no saved login the user counts as a guest.
        return storage.get("guide", Boolean.valueOf(true)).booleanValue();
    }

    public boolean isLoggedIn() {
        return storage.get("login", Boolean.valueOf(false)).booleanValue();
    }

    public String getEmail() {
        return storage.get("email", "");
    }

    public String getToken() {
        return storage.get("token", "");
    }

    public String getUid() {
        return storage.get("uid", "");
    }

    /**
     * Sets login to true and stores the guest flag as given; currentUser holds the token, uid and
     * email in memory as well.
     */
    public void saveLogin(String token, String uid, String email, boolean isGuest) {
        currentUser = new User();
        currentUser.setToken(token);
        currentUser.setUid(uid);
        currentUser.setEmailAddress(email);
        storage.put("token", token);
        storage.put("uid", uid);
        storage.put("email", email);
        storage.put("login", true);
        storage.put("guide", isGuest);
    }

    public void clearLogin() {
        // Once these keys are removed the getters fall back to their defaults: isLoggedIn false,
        // isGuest true and empty strings.
        currentUser = null;
        storage.remove("token");
        storage.remove("uid");
        storage.remove("email");
        storage.remove("login");
        storage.remove("guide");
    }

    /** The version state found at start-up: 1 when this build is current, 2 when the server has a newer one. */
    public void setVersionState(int state) {
        storage.put("version_state", state);
    }

    public int getVersionState() {
        // 0 when no state was ever saved, which is distinct from 1 and 2.
        return storage.get("version_state", Integer.valueOf(0)).intValue();
    }

}
