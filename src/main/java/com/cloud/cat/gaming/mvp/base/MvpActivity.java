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
        for (Field field : MvpInjector.fields(this, MvpActivity.class)) {
            ((MvpPresenter) MvpInjector.create(field, this)).attach((IMvpView) this);
        }
    }

    @Override
    public void unbindPresenter() {
        for (Field field : MvpInjector.fields(this, MvpActivity.class)) {
            MvpPresenter presenter = (MvpPresenter) MvpInjector.get(field, this);
            if (presenter != null) {
                presenter.detach();
            }
        }
    }
}
