/*
 * View callbacks for add-and-start; both the typed response and the error come with the HookInfo
 * of that request.
 */
package com.cloud.cat.gaming.mvp.game.adtart;

import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.AddStartGameResponse;

public interface AddStartGameView extends IMvpView {
    void showAddStartGameResponse(AddStartGameResponse response, HookInfo info);

    void showAddStartGameError(Throwable e, HookInfo info);
}
