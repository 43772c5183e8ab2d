package com.cloud.cat.gaming.user;

import android.content.Context;

import app.prefs.PrefsHelper;

public class UserManager2 {

    private PrefsHelper storage = null;
    private User currentUser = null;

    private UserManager2(Context context) {
        this.storage = PrefsHelper.getInstance(context);
    }

    //单例模式
    private static volatile UserManager2 instance;
    public static UserManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (UserManager2.class) {
                if (instance == null) {
                    instance = new UserManager2(context);
                }
            }
        }
        return instance;
    }

    public boolean isGuideShown() {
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

    public void saveLogin(String token, String uid, String email, boolean autoLogin) {
        currentUser = new User();
        currentUser.setToken(token);
        currentUser.setUid(uid);
        currentUser.setEmailAddress(email);
        storage.put("token", token);
        storage.put("uid", uid);
        storage.put("email", email);
        storage.put("login", true);
        storage.put("guide", autoLogin);
    }

    public void clearLogin() {
        currentUser = null;
        storage.remove("token");
        storage.remove("uid");
        storage.remove("email");
        storage.remove("login");
        storage.remove("guide");
    }

}
