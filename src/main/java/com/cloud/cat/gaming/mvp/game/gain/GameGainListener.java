/*
 * Callback for a hook-gain request: the result with its HookInfo, or the failure.
 */
package com.cloud.cat.gaming.mvp.game.gain;

import com.cloud.cat.gaming.entity.HookInfo;

public interface GameGainListener<T> {

  void onSuccess(T t, HookInfo info);

  void onFailure(Throwable throwable);
}
