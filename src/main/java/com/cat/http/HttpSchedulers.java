/*
 * Gives an RxJava transformer to apply with compose(): it subscribes upstream on the io pool and
 * delivers emissions and errors on the Android main thread.
 */
package com.cat.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its result on the main thread.
 */
public final class HttpSchedulers {

    private HttpSchedulers() {
    }

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
