/*
 * Adds nothing to BaseActivity; subclasses share its lifecycle, presenter and bar setup.
 */
package com.jalvazo.big.rentingmachine.ui.base;

public abstract class BaseToolbarActivity<V extends IBaseView, P extends IBasePresenter<V>>
        extends BaseActivity<V, P> {
}
