/*
 * Collects free-text feedback and submits it with the stored token when the submit button is
 * pressed. The text is sent exactly as typed, with no length or empty check here. The screen
 * closes only after the request completes; on error it stays open with the message shown, so the
 * user can resend.
 */
package com.tortelin.liweile.features.activities.system;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * description：意见反馈
 */

public class SuggestAct extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_rest)
    TextView txtRest;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_suggest);
        ButterKnife.bind(this);

        initToolBar();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackCreate();
            }
        });
    }

    private void initToolBar() {
        title.setText(R.string.feedback);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes this activity from ActivityCollector before finishing; the
                // successful-submit path finishes without doing so.
                ActivityCollector.removeActivity(SuggestAct.this);
                finish();
            }
        });
    }

    public void feedbackCreate() {
        Loading.show(this, R.string.please_wait_a_moment);
        // onNext shows the success toast, then onCompleted dismisses the loading dialog and
        // finishes. Repeated taps each start a new request and overwrite mSubscription.
        mSubscription = Api.get().feedbackCreate(mContext, Info.getTOKEN(mContext), etContent.getText().toString(), "0","2").observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
               Loading.dismiss();
                finish();
            }

            @Override
            public void onError(Throwable e) {
               Loading.dismiss();
                Ts.showShort(mContext, e.getMessage());
            }

            @Override
            public void onNext(Object reply) {
                Ts.showShort(mContext, R.string.submit_successfully);
            }
        });
    }


}
