/*
 * Callbacks a screen implements to receive the billboard response or its error.
 */
package com.cloud.cat.gaming.mvp.billboard;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.BillBoardResponse;

public interface BillBoardView extends IMvpView {

    void onBillBoardLoaded(BillBoardResponse response);

    void onBillBoardFailed(Throwable throwable);
}
