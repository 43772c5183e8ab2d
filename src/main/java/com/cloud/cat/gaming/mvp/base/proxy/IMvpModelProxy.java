/*
 * Interface pairing bindModel with unbindModel, for attaching and detaching models.
 */
package com.cloud.cat.gaming.mvp.base.proxy;

public interface IMvpModelProxy {

    void bindModel();

    void unbindModel();
}
