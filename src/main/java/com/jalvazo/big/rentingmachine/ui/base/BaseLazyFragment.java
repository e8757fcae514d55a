/*
 * Fragment base that defers data loading until its view exists and it is visible, as reported by
 * setUserVisibleHint. initLazyData runs once, from whichever of onViewCreated or the visible hint
 * comes second. Each time the fragment becomes visible again, it reapplies the status bar.
 * Subclasses that return false from isLazyLoad get the bar set directly when the view is created.
 */
package com.jalvazo.big.rentingmachine.ui.base;

import android.os.Bundle;
import android.view.View;

import com.jalvazo.big.rentingmachine.util.LogUtil;
import com.gyf.barlibrary.ImmersionBar;

/*****
 * 懒加载的Fragment
 * 调用顺序：
 * 1.setUserVisibleHint()
 * 2.onCreateView()
 * 3.onViewCreated()
 * 4.onActivityCreated()
 * 5.onResume()
 */
public abstract class BaseLazyFragment<V extends IBaseView, P extends IBasePresenter<V>>
        extends BaseFragment<V, P> {

    public ImmersionBar immersionBar;
    protected boolean isVisible;//true为可见
    protected boolean isPrepare;//view已创建，懒加载数据尚未加载

    protected boolean isImmersion;//****当前Fragment是不是沉浸式状态栏

    /*****
     * viewPager管理的fragment时才会调用
     *
     * @param isVisibleToUser true 当前fragment可见，否则不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back instead of the argument; if nothing calls this method, isVisible
        // stays false and the lazy load stays pending.
        if (this.getUserVisibleHint()) {//可见
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }

    }

    /****
     * view创建完成后处理懒加载和状态栏
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A ViewPager marks a page visible before its view exists, so onLazyLoad did nothing then;
        // here isPrepare becomes true and the load runs now.
        if (isLazyLoad()) {
            isPrepare = true;
            isImmersion = true;//默认可见的fragment是沉浸式状态栏
            onLazyLoad();
        } else {
            // isPrepare stays false on this path, so initLazyData is not triggered here.
            onLazyLoad();
            if (applyFullScreen()) {//全屏
                setFullScreenModel();
            } else if (applyImmersionBar()) {
                setImmersionBar();//促使状态栏沉浸式
            }
        }
    }

    @Override
    public void onDestroy() {
        if (applyImmersionBar() || applyFullScreen()) {
            if (immersionBar != null) {
                immersionBar.destroy();
            }
        }
        super.onDestroy();
    }

    //是否懒加载,默认懒加载
    protected boolean isLazyLoad() {
        return true;
    }

    protected void onInvisible() {

    }

    protected void onVisible() {
        onLazyLoad();
    }

    /***
     * 可见且已准备时加载数据，并在可见时设置状态栏
     */
    private void onLazyLoad() {
        if (isVisible && isPrepare) {
            // Cleared before loading so later visibility changes do not load again.
            isPrepare = false;
            initLazyData();
        }
        // isImmersion is set only on the lazy path, so non-lazy fragments skip these bar calls.
        if (isVisible && isImmersion && applyFullScreen()) {
            setFullScreenModel();
        } else if (isVisible && isImmersion && applyImmersionBar()) {
            setImmersionBar();
        }
    }

    protected void initLazyData() {

    }

    @Override
    protected void setFullScreenModel() {
        LogUtil.e("setFullScreenModel" + "BaseLazyFragment");
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false).keyboardEnable(true).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    protected void setImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).keyboardEnable(true).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected boolean applyFullScreen() {
        return false;
    }

    @Override
    protected boolean applyImmersionBar() {
        return true;
    }

    /**
     * 由懒加载Fragment处理ImmersionBar
     */
    @Override
    protected boolean applyLazyFragmentHandleImmersionBar() {
        return true;
    }
}
