/*
 * Screen for editing the user's nickname. After the views are bound and the toolbar is set up,
 * tapping the right-hand toolbar text calls EditNickname. That method sends the typed nickname to
 * the server and receives a NickNameModel. Each emitted model is kept in the model field and shown
 * as a success toast. On completion, the nickname is stored locally, any open MyInfoAct is
 * finished, a new MyInfoAct is started and this screen goes back. On error, the message is shown
 * and the screen stays open.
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

public class MyEditNickAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;

    /**
     * Holds the last NickNameModel emitted by the edit request. It stays null until onNext runs.
     */
    NickNameModel model;
    @Bind(R.id.et_phone)
    EditText etNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_nick);
        // Binding runs before initToolBar, which calls methods on the bound toolbar fields.
        ButterKnife.bind(this);
        initToolBar();
    }

    @Override
    protected void initEvent() {
    }


    private void initToolBar() {
        title.setText(R.string.edit_nick_name);
        titleRightToolbar.setVisibility(View.VISIBLE);
        titleRightToolbar.setText(R.string.save);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen is removed from ActivityCollector first, then onBackPressed closes
                // it.
                ActivityCollector.removeActivity(MyEditNickAct.this);
                onBackPressed();
            }
        });
        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditNickname();
            }
        });

    }

    /**
     * Sends the nickname text as typed, for example "Mia". The loading dialog is dismissed in both
     * terminal callbacks.
     */
    public void EditNickname() {
        Loading.show(this, R.string.please_wait_a_moment);
        // The subscription is stored in the inherited mSubscription. Results are observed on the
        // main thread because the callbacks modify views and start activities.
        mSubscription = Api.get().accountEditNickName(mContext, Info.getTOKEN(this), etNickname.getText().toString(),
                "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NickNameModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                        // The stored nickname comes from the field at completion time, not from
                        // the returned model.
                        Info.setNICKNAME(mContext, etNickname.getText().toString());
                        // The null check covers the case where no MyInfoAct is open. Otherwise the
                        // old instance is finished before a new one is started.
                        if (MyInfoAct.getInstance()!=null){
                            MyInfoAct.getInstance().finish();
                        }
                        startActivity(new Intent(MyEditNickAct.this, MyInfoAct.class));
                        onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(MyEditNickAct.this, e.getMessage());
                    }

                    @Override
                    public void onNext(NickNameModel nickNameModel) {
                        // The most recent emission overwrites any earlier one.
                        model = nickNameModel;
                        Ts.showShort(mContext, R.string.up_success);
                    }
                });

    }

    @Override
    public void onClick(View v) {


    }
}
