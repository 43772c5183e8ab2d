/*
 * Callbacks the presenter uses to show a fetched update response or a request error.
 */
package com.cloud.cat.gaming.update.check;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.UpdateResponse;

public interface CheckUpdateView extends IMvpView {

    void showUpdate(UpdateResponse response);

    void showError(Throwable t);
}
