/*
 * View callbacks for the daily free-time claim: one for the response, one for any error.
 */
package com.cloud.cat.gaming.mvp.dailyfree;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.IMvpView;

public interface DailyFreeView extends IMvpView {
    void showFreeTimeDaily(BaseResponse response);
    void showFreeTimeDailyError(Throwable e);
}
