package com.tortelin.liweile.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.event.MainEvent;
import com.tortelin.liweile.util.EventMessage;
import com.tortelin.liweile.utils.LangUtils;

import de.greenrobot.event.EventBus;
import rx.Subscription;

/**
 * Base of most screens. Subclasses set their own content view and bind ButterKnife after
 * super.onCreate; events posted on the default EventBus reach the onEventMainThread hooks.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        LangUtils.switchLang(this);
        // The layouts bring their own Toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ActivityCollector.addActivity(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    protected abstract void initEvent();

    public void onEventMainThread(MainEvent event) {
    }

    public void onEventMainThread(EventMessage msg) {
    }

    /**
     * The layout's toolbar shows the title and a back arrow that leaves the screen.
     */
    protected void initBackToolbar(int titleRes) {
        ((TextView) findViewById(R.id.title)).setText(titleRes);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
