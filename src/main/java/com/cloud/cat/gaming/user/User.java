/*
 * Serializable holder for a token, uid and email address, with plain getters and setters and no
 * validation. Any field stays null until it is set.
 */
package com.cloud.cat.gaming.user;

import java.io.Serializable;

public class User implements Serializable {
    private String token;
    private String uid;
    private String emailAddress;

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
