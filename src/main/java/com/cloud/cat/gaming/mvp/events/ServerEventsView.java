/*
 * View callbacks for the server event report: the response, or the error it failed with.
 */
package com.cloud.cat.gaming.mvp.events;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.IMvpView;

public interface ServerEventsView extends IMvpView {

    void showServerEventsError(Throwable ex);

    void showServerEventsResponse(BaseResponse baseResponse);
}
