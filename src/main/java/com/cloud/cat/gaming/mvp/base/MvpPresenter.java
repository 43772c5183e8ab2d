package com.cloud.cat.gaming.mvp.base;

import com.cloud.cat.gaming.mvp.base.proxy.IMvpModelProxy;

import java.lang.reflect.Field;

/**
 * Holds the view while attached; attach creates the @MvpInject models, detach drops them and the view.
 */
public abstract class MvpPresenter<V extends IMvpView> implements IMvpModelProxy {

    private V view;

    public void attach(V view) {
        this.view = view;
        bindModel();
    }

    public void detach() {
        unbindModel();
        this.view = null;
    }

    public V getView() {
        return view;
    }

    @Override
    public void bindModel() {
        for (Field field : MvpInjector.fields(this, MvpPresenter.class)) {
            MvpInjector.create(field, this);
        }
    }

    @Override
    public void unbindModel() {
        for (Field field : MvpInjector.fields(this, MvpPresenter.class)) {
            MvpInjector.clear(field, this);
        }
    }
}
