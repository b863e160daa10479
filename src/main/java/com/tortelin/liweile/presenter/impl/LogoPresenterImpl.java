package com.tortelin.liweile.presenter.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import com.tortelin.liweile.interactor.impl.LogoInteractorImpl;
import com.tortelin.liweile.presenter.Presenter;
import com.tortelin.liweile.view.LogoView;

/**
 * Splash: plays the background animation, then moves on once its duration has passed (timed by a
 * Handler, so it does not depend on the animation actually being drawn).
 */
public class LogoPresenterImpl implements Presenter {
    private Context mContext;
    private LogoView mLogoView;

    public LogoPresenterImpl(Context context, LogoView logoView) {
        mContext = context;
        mLogoView = logoView;
    }

    @Override
    public void initialized() {
        Animation animation = new LogoInteractorImpl().getBackgroundImageAnimation(mContext);
        mLogoView.animateBackgroundImage(animation);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mLogoView.navigateToHomePage();
            }
        }, animation.getDuration());
    }
}
