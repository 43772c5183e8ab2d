/*
 * Marker interface for the email verification presenter; it declares nothing.
 */
package com.cloud.cat.gaming.mvp.password.verify;

public interface VerifyEmailPresenterApi {
}
