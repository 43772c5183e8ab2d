package com.cloud.cat.gaming.mvp.register;

/**
 * Registration presenter marker interface
 */
public interface RegisterPresenterType {

}
