package com.cloud.cat.gaming.mvp.register.verifycode;

/**
 * Invitation Code Presenter Interface
 */
public interface InvitationCodePresenterType {

}
