/*
 * One-call contract; LogoPresenterImpl starts its splash work in initialized().
 */
package com.tortelin.liweile.presenter;

public interface Presenter {
    void initialized();
}
