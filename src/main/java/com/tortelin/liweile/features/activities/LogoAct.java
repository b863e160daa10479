/*
 * Splash screen that hands its startup work to a LogoPresenterImpl and implements LogoView, so the
 * presenter has methods to drive it. The activity creates and owns the presenter in
 * initViewsAndEvents, passing itself as both arguments, then calls initialized.
 * animateBackgroundImage plays a given animation on the splash image. navigateToHomePage picks the
 * next screen from stored state.
 */
package com.tortelin.liweile.features.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.tortelin.liweile.EmpMainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivitys;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.features.ViewPages.ViewPagerActivity;
import com.tortelin.liweile.presenter.Presenter;
import com.tortelin.liweile.presenter.impl.LogoPresenterImpl;
import com.tortelin.liweile.util.SP;
import com.tortelin.liweile.view.LogoView;

public class LogoAct extends BaseActivitys implements LogoView {

    @Bind(R.id.splash_image)
    ImageView splashImage;
    @Bind(R.id.splash_app_name)
    TextView splashAppName;
    private Presenter mLogoPresenter = null;

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        //初始化，重点的地方
        mLogoPresenter = new LogoPresenterImpl(this, this);
        mLogoPresenter.initialized();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_logo;
    }

    @Override
    public void animateBackgroundImage(Animation animation) {
        splashImage.startAnimation(animation);
    }

    @Override
    public void navigateToHomePage() {
        String ts = SP.getLogoState(this);
        String sn = Info.getSN(this);
        // An empty logo state leads to the guide pages, while a null value does not equal "" and
        // takes the else path; there a non-empty SN opens EmpMainActivity, and without one
        // MainActivity opens with showWelcome set.
        if ("".equals(ts)) {
            startActivity(new Intent(this, ViewPagerActivity.class));//第一次进入
            finish();
        } else {
            if (!TextUtils.isEmpty(sn)) {
                readyGoThenKill(EmpMainActivity.class);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("showWelcome", true);
                startActivity(intent);
                finish();
            }
        }
    }
}
