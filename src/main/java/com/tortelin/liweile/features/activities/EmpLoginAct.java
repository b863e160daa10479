/*
 * On a login tap, shows the shared wait dialog and sends the typed staff number and password with
 * type "2" to StaffApi, receiving results on the main thread. onNext saves the staff user and
 * shows a toast. onCompleted then opens the staff home in a cleared task, and onError shows the
 * error message. The request is kept in mSubscription, so BaseActivity's onDestroy unsubscribes
 * it.
 */
package com.tortelin.liweile.features.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tortelin.liweile.EmpMainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.model.EmpUserModel;
import com.tortelin.liweile.network.StaffApi;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Staff login by staff number and password. The staff user is stored with
 * Info.saveUserInfo(EmpUserModel), which writes the SN that makes LogoAct open the staff home.
 */
public class EmpLoginAct extends BaseActivity {
    private EditText etSn;
    private EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_emp_login);
        initBackToolbar(R.string.acts_staff_login);
        etSn = (EditText) findViewById(R.id.et_sn);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        initEvent();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        Loading.show(this, R.string.please_wait_a_moment);
        // Both fields are sent as typed, empty ones included; only the server reply decides
        // success.
        mSubscription = StaffApi.get().login(mContext, etSn.getText().toString(), etPwd.getText().toString(), "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmpUserModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                        // Back from the staff home does not reach this login screen.
                        startActivity(new Intent(mContext, EmpMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(EmpUserModel model) {
                        // onNext runs before onCompleted, so the user is already saved when the
                        // home screen opens.
                        Info.saveUserInfo(mContext, model);
                        Ts.showShort(mContext, R.string.login_success);
                    }
                });
    }
}
