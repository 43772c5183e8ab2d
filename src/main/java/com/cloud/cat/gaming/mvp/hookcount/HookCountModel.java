/*
 * Fetches hook counts and, on success, hands the reply to the listener along with the caller's
 * params, force flag and HookInfo. The request is signed with the current Unix time over an empty
 * map and carries no other parameters. The three caller arguments are sent nowhere; the success
 * callback captures them and returns them unchanged. On failure, only the error is passed on.
 */
package com.cloud.cat.gaming.mvp.hookcount;

import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.HookCountResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.RequestSigner;

import java.util.Map;
import java.util.TreeMap;

public class HookCountModel extends MvpModel<HookCountListener<HookCountResponse>> {

    public void getHookCount(final Map<String, String> params, final boolean force, final HookInfo hookInfo) {
        // Prepare request-sign
        final RequestSigner signer = RequestSigner.getInstance();
        final long timestamp = signer.getUnixTime();
        // The signed map is a fresh empty TreeMap, so params plays no part in the signature or the
        // request.
        final String signature = signer.sign(new TreeMap<Object, Object>(), timestamp);

        // Call signature request
        ApiServiceFactory.createApi().getHookCounts(signature, timestamp)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<HookCountResponse>() {
                    @Override public void onSuccess(HookCountResponse t) {
                        getListener().onSuccess(t, params, force, hookInfo);
                    }

                    @Override public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
