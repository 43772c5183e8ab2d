/*
 * Generic success-or-failure callback that the orders model reports through.
 */
package com.cloud.cat.gaming.mvp.order;

public interface MyOrdersListener<T> {
  void onSuccess(T t);

  void onFailure(Throwable e);
}
