/*
 * Callback for a game start, where both outcomes carry the originating HookInfo.
 */
package com.cloud.cat.gaming.mvp.game.start;

import com.cloud.cat.gaming.entity.HookInfo;

public interface GameStartListener<T> {

  void onSuccess(T t, HookInfo info);

  void onFailure(Throwable throwable, HookInfo info);
}
