/*
 * Fetches the current user's info. It signs an empty parameter map with the current Unix time and
 * sends the signed request through the API service with the shared scheduler transformer. It then
 * forwards the response or the error to whatever listener the presenter registered.
 */
package com.cloud.cat.gaming.mvp.user;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.RequestSigner;
import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.UserInfoResponse;

import java.util.TreeMap;

public class UserInfoModel extends MvpModel<HttpListener<UserInfoResponse>> {
    public UserInfoModel() {
    }

    public void getUserInfo() {
        RequestSigner requestSigner = RequestSigner.getInstance();
        // Read once so that the signature and the request carry the same time value.
        long time = requestSigner.getUnixTime();
        // This call signs no parameters, so the sorted map stays empty.
        TreeMap<Object, Object> params = new TreeMap<>();
        String sign = requestSigner.sign(params, time);

        ApiServiceFactory.createApi()
                .getUserInfo(sign, time)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<UserInfoResponse>() {
                    @Override
                    public void onSuccess(UserInfoResponse response) {
                        // Both callbacks forward unchanged. The presenter calls setListener before
                        // getUserInfo so that they have a target.
                        getListener().onSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
