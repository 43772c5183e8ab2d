/*
 * View contract for the user-level result: showUserLevel on success, showError on failure.
 */
package com.cloud.cat.gaming.mvp.userlevel;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.IMvpView;

public interface UserLevelView extends IMvpView {

    void showUserLevel(BaseResponse response);

    void showError(Throwable e);
}
