/*
 * Callbacks through which the hook-count presenter delivers the counts, with the caller's params,
 * force flag and HookInfo, or just the error.
 */
package com.cloud.cat.gaming.mvp.hookcount;

import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.HookCountResponse;

import java.util.Map;

public interface HookCountView extends IMvpView {

    void showHookCountFailure(Throwable e);
    void showHookCount(HookCountResponse response, Map<String, String> params,
                       boolean force, HookInfo hookInfo);
}
