/*
 * Supplies, from a Context, the Animation for a background image.
 */
package com.tortelin.liweile.interactor;

import android.content.Context;
import android.view.animation.Animation;

public interface LogoInteractor {
    Animation getBackgroundImageAnimation(Context context);
}
