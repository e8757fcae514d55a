/*
 * Fragment base that inflates the subclass layout, binds views with ButterKnife and attaches a
 * presenter in onCreateView. It applies the full-screen or status-bar mode in onViewCreated and
 * reverses the binding and attachment in onDestroyView. Subclasses choose the layout, the
 * presenter and the bar behaviour by overriding the hooks.
 */
package com.jalvazo.big.rentingmachine.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * fragment基类: inflates getLayoutId(), binds views and attaches the presenter, as BaseActivity does.
 */
public abstract class BaseFragment<V extends IBaseView, P extends IBasePresenter<V>> extends Fragment {

    private P presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are bound before the presenter is created and attached, so the presenter can use
        // them as soon as it is attached.
        unbinder = ButterKnife.bind(this, view);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.setContext(getActivity());
            // The subclass must itself implement V. A null presenter from initPresenter simply
            // skips attachment.
            presenter.attachView((V) this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A lazy subclass that handles the bar itself skips both modes, and full screen wins over
        // the immersion bar.
        if (!applyLazyFragmentHandleImmersionBar()) {
            if (applyFullScreen()) {
                setFullScreenModel();
            } else if (applyImmersionBar()) {
                setImmersionBar();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views, then detaches the presenter, which disposes its tasks, before the
        // view goes away.
        unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract P initPresenter();

    /**
     * null when initPresenter returned null.
     */
    protected P getPresenter() {
        return presenter;
    }

    protected boolean applyFullScreen() {
        return false;
    }

    protected boolean applyImmersionBar() {
        return false;
    }

    /**
     * true when a subclass (BaseLazyFragment) sets the status bar itself.
     */
    protected boolean applyLazyFragmentHandleImmersionBar() {
        return false;
    }

    protected void setFullScreenModel() {
    }

    protected void setImmersionBar() {
    }
}
