package com.cloud.cat.gaming.mvp.password.verify;

/**
 * Like an HTTP listener, except that success also carries the resendEmailOrNot flag.
 */
public interface VerifyEmailListener<T> {
  void onSuccess(T t, boolean resendEmailOrNot);

  void onFailure(Throwable e);
}
