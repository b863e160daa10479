/*
 * Loads the splash animation resource through AnimationUtils with the caller's Context, writing
 * one error-level log line first on every call.
 */
package com.tortelin.liweile.interactor.impl;

import android.content.Context;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tortelin.liweile.R;
import com.tortelin.liweile.interactor.LogoInteractor;

public class LogoInteractorImpl implements LogoInteractor {
    @Override
    public Animation getBackgroundImageAnimation(Context context) {
        Log.e("cxfs","-----");
        return AnimationUtils.loadAnimation(context, R.anim.splash);
    }
}
