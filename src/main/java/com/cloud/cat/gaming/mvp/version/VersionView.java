/*
 * View contract for the version check: showVersion receives the response and showError receives
 * the failure.
 */
package com.cloud.cat.gaming.mvp.version;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.VersionResponse;

public interface VersionView extends IMvpView {

    void showVersion(VersionResponse response);

    void showError(Throwable e);
}
