package com.cloud.cat.gaming.mvp.notification.detail;

/**
 * Declares no methods; the notification detail presenter implements it alongside its HTTP
 * listener.
 */
public interface NotificationDetailCallback {
}
