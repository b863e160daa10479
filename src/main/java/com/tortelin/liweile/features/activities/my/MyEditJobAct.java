/*
 * Screen for editing the user's job as free text. It reuses the act_edit_relaname layout and
 * relabels it through tvName and the title. Tapping the toolbar's right-hand text calls EditJob,
 * which sends the typed text to the server. A successful result is shown as a toast. On
 * completion, the text is stored locally, any open MyInfoAct is finished, a new MyInfoAct is
 * started and this screen goes back. The back icon removes the screen from ActivityCollector
 * before going back.
 */
package com.tortelin.liweile.features.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.model.NickNameModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class MyEditJobAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_phone)
    EditText etJob;
    @Bind(R.id.tv_name)
    TextView tvName;

    NickNameModel model;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_relaname);
        // The views must be bound before initToolBar sets texts and listeners on them.
        ButterKnife.bind(this);
        initToolBar();
    }

    @Override
    protected void initEvent() {
    }


    private void initToolBar() {
        // The layout's label is set here to the job string, since the shared layout is not
        // job-specific.
        tvName.setText(R.string.job);
        title.setText(R.string.edit_job);
        titleRightToolbar.setVisibility(View.VISIBLE);
        titleRightToolbar.setText(R.string.save);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCollector.removeActivity(MyEditJobAct.this);
                onBackPressed();
            }
        });
        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditJob();
            }
        });

    }

    /**
     * The EditText content is sent exactly as typed, including an empty string. The loading dialog
     * is dismissed by both onCompleted and onError.
     */
    public void EditJob() {
        Loading.show(this, R.string.please_wait_a_moment);
        // The subscription is stored in the inherited mSubscription. Callbacks are moved to the
        // main thread because they update views and start activities.
        mSubscription = Api.get().accountEditJob(mContext, Info.getTOKEN(this), etJob.getText().toString(),
                "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                        // The job text is read again from the field at completion and saved before
                        // MyInfoAct is restarted.
                        Info.setProfession(mContext,etJob.getText().toString());
                        // A null instance means no MyInfoAct is open, so only the new one is
                        // started.
                        if (MyInfoAct.getInstance()!=null){
                            MyInfoAct.getInstance().finish();
                        }
                        startActivity(new Intent(MyEditJobAct.this, MyInfoAct.class));
                        onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        // On error the screen stays open with the typed text intact, so saving can
                        // be tried again.
                        Ts.showShort(MyEditJobAct.this, e.getMessage());
                    }

                    @Override
                    public void onNext(Object userModel) {
                        // The success toast appears only if the server emits a value. Completion
                        // alone still closes the screen without it.
                        Ts.showShort(mContext, R.string.up_success);
                    }
                });

    }

    @Override
    public void onClick(View v) {
    }
}
