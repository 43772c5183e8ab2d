package com.cloud.cat.gaming.mvp.password.verify;

/**
 * Like an HTTP listener, except that success also carries the forSignUp flag.
 */
public interface VerifyEmailListener<T> {
  void onSuccess(T t, boolean forSignUp);

  void onFailure(Throwable e);
}
