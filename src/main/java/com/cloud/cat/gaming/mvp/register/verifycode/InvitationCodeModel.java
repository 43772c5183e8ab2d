package com.cloud.cat.gaming.mvp.register.verifycode;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.InvitationVerifyResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;

/**
 * Invitation code verification model
 */
public class InvitationCodeModel extends MvpModel<HttpListener<InvitationVerifyResponse>> {

    public void verifyInvitationCode(String invitationCode) {
        // Unlike the other register models, this uses createApi() rather than createAuthApi(); the
        // code is sent as given and the listener is read at reply time.
        ApiServiceFactory.createApi().checkInvitationCode(invitationCode)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<InvitationVerifyResponse>() {

                    @Override
                    public void onSuccess(InvitationVerifyResponse t) {
                        getListener().onSuccess(t);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
