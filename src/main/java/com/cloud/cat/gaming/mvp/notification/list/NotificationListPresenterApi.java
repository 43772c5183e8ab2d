/*
 * Marker interface for the notification presenter; it declares no methods.
 */
package com.cloud.cat.gaming.mvp.notification.list;

public interface NotificationListPresenterApi {
}
