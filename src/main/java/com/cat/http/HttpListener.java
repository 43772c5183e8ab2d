/*
 * Generic callback: onSuccess receives the typed result, onFailure any Throwable raised.
 */
package com.cat.http;

/**
 * Result of one request, handed from a model to its presenter.
 */
public interface HttpListener<T> {

    void onSuccess(T result);

    void onFailure(Throwable error);
}
