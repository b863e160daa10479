/*
 * currentTab decides both the look of the form and which pair of Api calls runs: phone uses the
 * SMS code endpoints, e-mail the e-mail code endpoints. Sending a code disables the code button
 * until the request fails or the 60-second timer, started when a reply arrives, ends. Submitting
 * sends the account, code and both passwords; when the call completes the screen closes, and on
 * error it stays open for another try. Each request is stored in mSubscription so BaseActivity
 * cancels it on destroy.
 */
package com.tortelin.liweile.features.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.model.ForgetPwdModel;
import com.tortelin.liweile.model.ForgetSmsModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Forgotten password, by phone (SMS code) or e-mail (e-mail code) as in RegisterAct: send a code,
 * type the new password twice, submit; the reply is toasted and the screen goes back to login.
 */
public class ForgetPwdAct extends BaseActivity implements View.OnClickListener {
    private TextView tvTabPhone;
    private TextView tvTabEmail;
    private EditText etAccount;
    private EditText etCode;
    private EditText etPwd;
    private EditText etPwd2;
    /**
     * Disabled from a send tap until the request fails or the timer ends.
     */
    private Button btnCode;
    /**
     * 0 phone, 1 e-mail.
     */
    private int currentTab = 0;
    /**
     * Started only from the send-code reply.
     */
    private CountDownTimer times;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_pwd);
        initBackToolbar(R.string.acts_forget_password);
        tvTabPhone = (TextView) findViewById(R.id.tv_tab_phone);
        tvTabEmail = (TextView) findViewById(R.id.tv_tab_email);
        etAccount = (EditText) findViewById(R.id.et_account);
        etCode = (EditText) findViewById(R.id.et_code);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etPwd2 = (EditText) findViewById(R.id.et_pwd2);
        btnCode = (Button) findViewById(R.id.btn_code);
        // 60 s cool-down of the code button, as in RegisterAct.
        times = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms left shows "(59)" followed by the retry
                // text.
                btnCode.setText("(" + millisUntilFinished / 1000 + ")" + getString(R.string.revalidation));
            }

            @Override
            public void onFinish() {
                // Restores the plain label and lets the user ask for a new code.
                btnCode.setText(R.string.revalidation);
                btnCode.setEnabled(true);
            }
        };
        initEvent();
    }

    @Override
    protected void initEvent() {
        tvTabPhone.setOnClickListener(this);
        tvTabEmail.setOnClickListener(this);
        btnCode.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // Called last so the first styling matches the starting phone tab.
        selectTab();
    }

    private void selectTab() {
        // The selected tab gets the app colour and the selected shape, and the other tab gets grey
        // text and the unselected shape.
        TextView on = currentTab == 0 ? tvTabPhone : tvTabEmail;
        TextView off = currentTab == 0 ? tvTabEmail : tvTabPhone;
        on.setTextColor(getResources().getColor(R.color.appbag));
        on.setBackgroundResource(R.drawable.shape_login_tab_select);
        off.setTextColor(Color.parseColor("#999999"));
        off.setBackgroundResource(R.drawable.shape_login_tab_unselect);
        if (currentTab == 0) {
            etAccount.setHint(R.string.hint_please_enter_your_phone_number);
            // A phone keypad for numbers; the e-mail branch switches to a text keyboard for e-mail
            // addresses.
            etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            etCode.setHint(R.string.please_enter_a_message_authentication_code);
        } else {
            etAccount.setHint(R.string.hint_please_enter_your_email);
            etAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            etCode.setHint(R.string.please_enter_a_email_authentication_code);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_phone:
                // Switching tabs keeps the typed text and a running timer, so a countdown started
                // on one tab continues on the other.
                currentTab = 0;
                selectTab();
                break;
            case R.id.tv_tab_email:
                currentTab = 1;
                selectTab();
                break;
            case R.id.btn_code:
                sendCode();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void sendCode() {
        String account = etAccount.getText().toString();
        // Disabled before the request starts, so a second tap cannot send another code while one
        // is pending.
        btnCode.setEnabled(false);
        Loading.show(this, R.string.please_wait_a_moment);
        // Both calls take the same "0" and "2" arguments and emit a ForgetSmsModel, so one
        // observer serves both tabs.
        mSubscription = (currentTab == 0 ? Api.get().forgotSmsCode(mContext, account, "0", "2")
                : Api.get().forgotEmailCode(mContext, account, "0", "2"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetSmsModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        // The timer has not started on this path, so the button must be enabled
                        // again here.
                        btnCode.setEnabled(true);
                        Ts.showShort(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(ForgetSmsModel model) {
                        times.start();
                        // Appending "" turns a null info into the text "null" instead of passing
                        // null to the toast.
                        Ts.showShort(mContext, model.getReturnInfo() + "");
                    }
                });
    }

    private void submit() {
        String account = etAccount.getText().toString();
        String code = etCode.getText().toString();
        String pwd = etPwd.getText().toString();
        String pwd2 = etPwd2.getText().toString();
        Loading.show(this, R.string.please_wait_a_moment);
        // The confirmation password goes to the server with the first one; nothing compares them
        // on this screen.
        mSubscription = (currentTab == 0 ? Api.get().fotgotGo(mContext, account, code, pwd, pwd2, "0", "2")
                : Api.get().fotgotEmailGo(mContext, account, code, pwd, pwd2, "0", "2"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                        // Closes only on completion; on error the typed values stay for another
                        // try.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(ForgetPwdModel model) {
                        Ts.showShort(mContext, model.getReturnInfo() + "");
                    }
                });
    }
}
