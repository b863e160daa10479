/*
 * Runs one fixed creation order for subclasses: language switch, hidden action bar, an optional
 * translucent status bar, then layout, view binding and initViewsAndEvents. Because binding comes
 * right after setContentView, views are already bound when initViewsAndEvents runs.
 */
package com.tortelin.liweile.comment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.tortelin.liweile.utils.LangUtils;

/**
 * Template base: sets the layout from getContentViewLayoutID, binds the views, then calls
 * initViewsAndEvents. It does not register with EventBus.
 */
public abstract class BaseActivitys extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LangUtils.switchLang(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The flag is added only when the subclass asks for it and the device runs KitKat or
        // later.
        if (isApplyStatusBarTranslucency() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getContentViewLayoutID());
        ButterKnife.bind(this);
        initViewsAndEvents();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected abstract boolean isApplyStatusBarTranslucency();

    protected abstract void initEvent();

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Opens the target with no extras, then finishes this screen so Back does not return to it.
     */
    protected void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz, null);
        finish();
    }
}
