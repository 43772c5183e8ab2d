package com.cloud.cat.gaming.mvp.register.activemail;

/**
 * Email activation presenter marker interface
 */
public interface ActiveEmailContract {

}
