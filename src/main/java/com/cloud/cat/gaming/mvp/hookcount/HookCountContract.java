/*
 * Empty marker interface that the hook-count presenter implements.
 */
package com.cloud.cat.gaming.mvp.hookcount;

public interface HookCountContract {
}
