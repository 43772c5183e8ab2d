/*
 * Connects the invitation code screen to InvitationCodeModel: verifyInvitationCode makes this
 * presenter the model's listener and then sends the code, and the callbacks pass the
 * InvitationVerifyResponse or the error to the view.
 */
package com.cloud.cat.gaming.mvp.register.verifycode;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.InvitationVerifyResponse;

/**
 * Invitation code presenter
 */
public class InvitationCodePresenter extends MvpPresenter<InvitationCodeView> implements InvitationCodePresenterType, HttpListener<InvitationVerifyResponse> {

    @MvpInject
    InvitationCodeModel model;

    @Override
    public void onFailure(Throwable t) {
        getView().showVerifyError(t);
    }

    public void verifyInvitationCode(String invitationCode) {
        // Must come before the request so that the reply is delivered here.
        model.setListener(this);
        model.verifyInvitationCode(invitationCode);
    }

    @Override
    public void onSuccess(InvitationVerifyResponse t) {
        getView().showVerifySuccess(t);
    }
}
