/*
 * An activity whose toolbar shows a title, a back arrow and a save label. Tapping save calls
 * EditRelaName, which shows a loading dialog and sends the token and the typed name through Api.
 * It handles the result on the main thread. Success and failure both dismiss the dialog, and
 * success also records the name with Info and restarts MyInfoAct before leaving.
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

/**
 * Screen for editing the real name. Save sends the text of etRealName to accountRealName. On success
 * it stores the name locally and reopens MyInfoAct.
 */
public class MyEditRelaNameAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_phone)
    EditText etRealName;
    NickNameModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_relaname);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set; initToolBar below relies on them.
        ButterKnife.bind(this);

        initToolBar();
    }

    private void initToolBar() {
        title.setText(R.string.edit_name);
        titleRightToolbar.setVisibility(View.VISIBLE);
        titleRightToolbar.setText(R.string.save);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this activity from ActivityCollector before the back press closes it.
                ActivityCollector.removeActivity(MyEditRelaNameAct.this);
                onBackPressed();
            }
        });

        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditRelaName();
            }
        });
    }

    public void EditRelaName() {
        // Every path in the observer below calls Loading.dismiss, so the dialog shown here closes
        // on both success and error.
        Loading.show(this, R.string.please_wait_a_moment);
        // The subscription is kept in mSubscription, and the name is read from etRealName at the
        // moment the request is built.
        mSubscription = Api.get().accountRealName(mContext,
                Info.getTOKEN(this), etRealName.getText().toString(), "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // The success work runs here rather than in onNext, so it happens only
                        // once the stream has ended.
                        Loading.dismiss();

                        // The text is read again at completion, so the stored name is whatever the
                        // box holds at that moment.
                        Info.setRealname(mContext,etRealName.getText().toString());
                        // Finishes the MyInfoAct returned by getInstance, if there is one, before
                        // a new MyInfoAct is started.
                        if ( MyInfoAct.getInstance() != null){
                             MyInfoAct.getInstance().finish();
                        }
                        startActivity(new Intent(MyEditRelaNameAct.this,MyInfoAct.class));
                        onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        // The toast shows the exception's message, and the screen stays open so
                        // the user can try again.
                        Ts.showShort(MyEditRelaNameAct.this, e.getMessage());

                    }

                    @Override
                    public void onNext(Object userModel) {
                        Ts.showShort(mContext, R.string.up_success);

                    }
                });
    }


    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }
}
