/*
 * Callbacks a screen implements to receive the check-in result or its failure.
 */
package com.cloud.cat.gaming.mvp.checkin;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.CheckinResponse;

public interface CheckinView extends IMvpView {

    void onCheckinFailed(Throwable throwable);

    void onCheckinLoaded(CheckinResponse response);
}
