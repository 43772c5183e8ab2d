package com.cloud.cat.gaming.mvp.base;

/**
 * Marker of the views a presenter reports to.
 */
public interface IMvpView {
}
