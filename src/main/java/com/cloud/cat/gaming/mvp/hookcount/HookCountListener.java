/*
 * Model callback. Success carries the caller's params, force flag and HookInfo back; failure
 * carries only the error.
 */
package com.cloud.cat.gaming.mvp.hookcount;

import com.cloud.cat.gaming.entity.HookInfo;

import java.util.Map;

public interface HookCountListener <T> {

    void onFailure(Throwable e);
    void onSuccess(T t, Map<String, String> params, boolean force, HookInfo hookInfo);
}
