/*
 * Empty marker interface implemented by the reset password presenter.
 */
package com.cloud.cat.gaming.mvp.password;

public interface ResetPasswordContract {
}
