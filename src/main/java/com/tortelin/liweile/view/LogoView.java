/*
 * Screen contract to animate a background image and navigate home.
 */
package com.tortelin.liweile.view;

import android.view.animation.Animation;

public interface LogoView {
    void navigateToHomePage();

    void animateBackgroundImage(Animation animation);
}
