/*
 * Callbacks every MVP view receives: server result codes and progress display.
 */
package com.jalvazo.big.rentingmachine.ui.base;

public interface IBaseView {

    void handleMsg(int res, String msg);

    void showProgress();

    void hideProgress();
}
