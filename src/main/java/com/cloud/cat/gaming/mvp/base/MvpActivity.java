package com.cloud.cat.gaming.mvp.base;

import android.os.Bundle;

import com.cloud.cat.gaming.common.MyActivity;
import com.cloud.cat.gaming.mvp.base.proxy.IMvpPresenterProxy;

import java.lang.reflect.Field;

/**
 * Activity with presenters: each @MvpInject field is created and attached to this view before the
 * layout is set, and detached when the activity is destroyed.
 */
public abstract class MvpActivity extends MyActivity implements IMvpPresenterProxy {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        bindPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindPresenter();
    }

    @Override
    public void bindPresenter() {
        try {
            for (Class<?> c = getClass(); c != MvpActivity.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(MvpInject.class)) {
                        field.setAccessible(true);
                        MvpPresenter presenter = (MvpPresenter) field.getType().getDeclaredConstructor().newInstance();
                        field.set(this, presenter);
                        presenter.attach((IMvpView) this);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void unbindPresenter() {
        try {
            for (Class<?> c = getClass(); c != MvpActivity.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(MvpInject.class)) {
                        field.setAccessible(true);
                        MvpPresenter presenter = (MvpPresenter) field.get(this);
                        if (presenter != null) {
                            presenter.detach();
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
