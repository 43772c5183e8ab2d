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
        try {
            for (Class<?> c = getClass(); c != MvpPresenter.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(MvpInject.class)) {
                        field.setAccessible(true);
                        field.set(this, field.getType().getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void unbindModel() {
        try {
            for (Class<?> c = getClass(); c != MvpPresenter.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(MvpInject.class)) {
                        field.setAccessible(true);
                        field.set(this, null);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
