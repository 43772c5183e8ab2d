/*
 * View callbacks for adding a game: the response with its HookInfo, or the error alone.
 */
package com.cloud.cat.gaming.mvp.game.add;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.IMvpView;

public interface GameAddView extends IMvpView {

    void showAddGameResponse(BaseResponse response, HookInfo info);

    void showAddGameError(Throwable e);
}
