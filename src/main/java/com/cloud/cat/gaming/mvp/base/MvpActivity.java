/*
 * Binds presenters in onCreate and unbinds them in onDestroy, both through MvpInjector. Only
 * fields declared in subclasses below MvpActivity are scanned.
 */
package com.cloud.cat.gaming.mvp.base;

import android.os.Bundle;

import com.cloud.cat.gaming.common.MyActivity;
import com.cloud.cat.gaming.mvp.base.proxy.IMvpPresenterProxy;

/**
 * Activity with presenters: each @MvpInject field is created and attached to this view before the
 * layout is set, and detached when the activity is destroyed.
 */
public abstract class MvpActivity extends MyActivity implements IMvpPresenterProxy {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the presenters already exist for anything the base
        // onCreate calls.
        bindPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the presenters stay attached while the base teardown
        // runs.
        unbindPresenter();
    }

    @Override
    public void bindPresenter() {
        MvpInjector.attachPresenters(this, MvpActivity.class);
    }

    @Override
    public void unbindPresenter() {
        MvpInjector.detachPresenters(this, MvpActivity.class);
    }
}
