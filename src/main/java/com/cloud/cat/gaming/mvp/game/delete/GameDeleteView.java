/*
 * View callbacks for deleting a game: the error alone, or the response with its HookInfo.
 */
package com.cloud.cat.gaming.mvp.game.delete;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.IMvpView;

public interface GameDeleteView extends IMvpView {

    void showDeleteGameError(Throwable e);

    void showDeleteGameResponse(BaseResponse response, HookInfo info);
}
