/*
 * Screen callbacks for loading, error, exception and network-failure states.
 */
package com.tortelin.liweile.view.Base;

public interface BaseView {

    void showLoading(String msg);

    void hideLoading();

    void showError(String error);

    void showException(String error);

    void showNetError();
}
