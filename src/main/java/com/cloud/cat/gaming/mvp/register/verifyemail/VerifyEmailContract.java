package com.cloud.cat.gaming.mvp.register.verifyemail;

/**
 * Email verification presenter marker interface
 */
public interface VerifyEmailContract {

}
