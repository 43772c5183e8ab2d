/*
 * Keeps a single listener, which each request's callbacks read when the answer arrives.
 */
package com.cloud.cat.gaming.mvp.base;

/**
 * Makes the requests of one presenter and reports each result to its listener.
 */
public abstract class MvpModel<L> {

    private L listener;

    public void setListener(L listener) {
        this.listener = listener;
    }

    public L getListener() {
        return listener;
    }
}
