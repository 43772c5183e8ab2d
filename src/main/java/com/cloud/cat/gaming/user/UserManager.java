package com.cloud.cat.gaming.user;

import android.content.Context;

import app.prefs.PrefsHelper;

/**
 * Keeps the version state found at start-up: 1 when this build is current, 2 when the server has
 * a newer one.
 */
public class UserManager {

    private PrefsHelper storage;

    private UserManager(Context context) {
        this.storage = PrefsHelper.getInstance(context);
    }

    private static volatile UserManager instance;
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

    public void setVersionState(int state) {
        storage.put("version_state", state);
    }

    public int getVersionState() {
        return storage.get("version_state", Integer.valueOf(0)).intValue();
    }
}
