/*
 * Base fragment that binds its presenters in the constructor and inflates and binds its views in
 * onCreateView. onViewCreated then applies the status bar, runs initView and initData, and
 * registers for events. The status bar is applied either when the view is created or later, when
 * the pager marks the page visible. Event registration is undone when the view is destroyed and
 * again in onDestroy, where the presenters are also unbound.
 */
package com.cloud.cat.gaming.mvp.base;

import butterknife.ButterKnife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cloud.cat.gaming.mvp.base.proxy.IMvpPresenterProxy;

import app.ui.helper.EventBusHelper;
import app.ui.helper.HintHelper;

/**
 * Fragment with presenters that loads once its view exists. The presenters exist from construction
 * on; initView and initData run when the view is created, and subscribers are registered from then
 * on. A page in a pager (setReplaceFragment(false)) sets the status bar only when it is shown.
 */
public abstract class MvpLazyFragment extends Fragment implements IMvpPresenterProxy {

    /**
     * Shows and hides the loading hint for showLoading and showComplete.
     */
    private final HintHelper hintHelper = new HintHelper();

    /**
     * True by default: a fragment that replaces another sets the status bar as soon as its view
     * exists.
     */
    private boolean replaceFragment = true;

    public MvpLazyFragment() {
        // The pager may call setUserVisibleHint before the fragment is attached.
        bindPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page in a pager sets the bar now only if it is already visible; otherwise
        // setUserVisibleHint does it later.
        if (replaceFragment || getUserVisibleHint()) {
            applyStatusBar();
        }
        initView();
        initData();
        // Registered last, so no event reaches the page before its views and data are set up.
        EventBusHelper.register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is skipped, because onViewCreated checks
        // getUserVisibleHint itself.
        if (isVisibleToUser && getView() != null) {
            applyStatusBar();
        }
    }

    private void applyStatusBar() {
        if (isStatusBarEnabled()) {
            // When statusBarDarkFont is true, setAppearanceLightStatusBars(true) draws dark icons
            // suited to a light bar.
            new WindowInsetsControllerCompat(getAttachActivity().getWindow(), getAttachActivity().getWindow().getDecorView())
                    .setAppearanceLightStatusBars(statusBarDarkFont());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pager that detaches the page creates its view again later: it loads and registers again then.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Presenters are unbound only when the fragment itself is destroyed, not with its view,
        // since they were bound in the constructor.
        unbindPresenter();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * False: the page is in a pager and sets the status bar when shown.
     */
    public void setReplaceFragment(boolean replaceFragment) {
        this.replaceFragment = replaceFragment;
    }

    public FragmentActivity getAttachActivity() {
        return getActivity();
    }

    /**
     * Whether this page sets the status bar icons when shown.
     */
    public boolean isStatusBarEnabled() {
        // False by default, so applyStatusBar does nothing unless a subclass returns true.
        return false;
    }

    /**
     * True asks for dark status bar icons; a subclass returns false to get light ones.
     */
    protected boolean statusBarDarkFont() {
        return true;
    }

    public void showLoading() {
        hintHelper.showLoading(getAttachActivity());
    }

    public void showComplete() {
        hintHelper.hide();
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getAttachActivity(), clazz));
    }

    @Override
    public void bindPresenter() {
        MvpInjector.attachPresenters(this, MvpLazyFragment.class);
    }

    @Override
    public void unbindPresenter() {
        MvpInjector.detachPresenters(this, MvpLazyFragment.class);
    }
}
