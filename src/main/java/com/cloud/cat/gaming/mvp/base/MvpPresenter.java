/*
 * Base presenter. attach stores the view and then creates the models; detach clears the models and
 * swaps the view for a proxy that does nothing.
 */
package com.cloud.cat.gaming.mvp.base;

import com.cloud.cat.gaming.mvp.base.proxy.IMvpModelProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/**
 * Holds the view while attached; attach creates the @MvpInject models, detach drops them and the view.
 */
public abstract class MvpPresenter<V extends IMvpView> implements IMvpModelProxy {

    private V view;

    public void attach(V view) {
        this.view = view;
        // Runs after the view is set, so the models exist once attach returns.
        bindModel();
    }

    /** Answers still on their way after this reach a view that ignores them, as the callers don't check. */
    @SuppressWarnings("unchecked")
    public void detach() {
        unbindModel();
        // The proxy implements the interfaces declared by the view's own class, and every call on
        // it returns null.
        this.view = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(), view.getClass().getInterfaces(),
                (proxy, method, args) -> null);
    }

    public V getView() {
        return view;
    }

    @Override
    public void bindModel() {
        // Scans only the fields of this presenter's subclasses, down to MvpPresenter.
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
