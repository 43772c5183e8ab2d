/*
 * Callback pair for add-and-start; both outcomes carry the caller's HookInfo.
 */
package com.cloud.cat.gaming.mvp.game.adtart;

import com.cloud.cat.gaming.entity.HookInfo;

public interface AddStartGameListener<T> {
    void onSuccess(T resp, HookInfo info);
    void onFailure(Throwable e, HookInfo info);
}
