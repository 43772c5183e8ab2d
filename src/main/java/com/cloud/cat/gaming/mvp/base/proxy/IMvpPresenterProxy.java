/*
 * Interface pairing bindPresenter with unbindPresenter, for attaching and detaching presenters.
 */
package com.cloud.cat.gaming.mvp.base.proxy;

public interface IMvpPresenterProxy {

    void bindPresenter();

    void unbindPresenter();
}
