/*
 * Member login screen that takes a phone number or an email address plus a password, submits them
 * through Api, and on success stores the returned user and moves on. onCreate binds the views,
 * reads the STATUS extra and calls initEvent. initEvent wires every clickable view to the single
 * onClick and applies the phone tab through selectLogin. onClick switches currentTab and sends
 * btn_login to loginSubmit or loginEmailSubmit. Each of these saves the user in onNext, then in
 * onCompleted either shows an evaluation prompt or calls afterLogin, which uses the status read in
 * onCreate.
 */
package com.tortelin.liweile.features.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.App;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.country.Country;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.model.UesrModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.LoginUtil;
import com.tortelin.liweile.util.Ts;

import rx.android.schedulers.AndroidSchedulers;

public class VipLoginAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.txt_to_register)
    TextView txtToRegister;
    @Bind(R.id.txt_forgot_pwd)
    TextView txtForgotPwd;
    @Bind(R.id.mobile_login)
    TextView mobileLogin;
    @Bind(R.id.email_login)
    TextView emailLogin;
    @Bind(R.id.qq_login)
    ImageView qq_login;
    @Bind(R.id.wechat_login)
    ImageView wechat_login;
    @Bind(R.id.sinaweibo_login)
    ImageView sinaweibo_login;
    @Bind(R.id.facebook_login)
    ImageView facebook_login;
    @Bind(R.id.area_num)
    Spinner area_num;
    /**
     * Selected login mode: 0 is phone and 1 is email. It starts at 0, so the phone tab is active
     * when the screen opens. Both selectLogin and the btn_login branch in onClick read it.
     */
    private int currentTab = 0;
    /**
     * Intent extra key. If the extra is missing or empty, a successful login restarts MainActivity
     * in a fresh task. Otherwise the screen just returns to its caller.
     */
    public static String STATUS = "status";
    /**
     * Holds the STATUS extra read in onCreate. afterLogin only checks it for emptiness.
     */
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_vip);
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // set. It also has to come before any use of the bound fields below.
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        // afterLogin uses TextUtils.isEmpty, which treats null and empty alike.
        status = getIntent().getStringExtra(STATUS);
        title.setText(getString(R.string.member_login));
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow behaves like the system back key.
                onBackPressed();
            }
        });
        initEvent();
    }

    /**
     * Email counterpart of loginSubmit. In this mode the shared editPhone field holds the address.
     * The loading dialog stays up until onCompleted or onError dismisses it.
     */
    public void loginEmailSubmit() {
        final String mail = editPhone.getText().toString();
        String pwd = editPwd.getText().toString();
        Loading.show(this, R.string.please_wait_a_moment);
        // Results are observed on the main thread so the callbacks can touch views, show dialogs
        // and show toasts.
        mSubscription = Api.get().emailLogin(mContext, mail, pwd, App.regId, "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<UesrModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                        // onNext has already run for a successful response, so the user is saved
                        // before this check. When getAppraisalDone gives 0, a prompt appears: its
                        // first listener opens the evaluation and its second continues with
                        // afterLogin. Any other value goes straight to afterLogin.
                        if (Info.getAppraisalDone(VipLoginAct.this) == 0) {
                            LoginUtil.showEvaluationChart(VipLoginAct.this, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            LoginUtil.toEvaluation(VipLoginAct.this);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            afterLogin();
                                        }
                                    }
                            );
                        } else {
                            afterLogin();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        // Appending an empty string keeps the toast text non-null; an exception
                        // without a message shows the text "null".
                        Ts.showShort(VipLoginAct.this, e.getMessage() + "");
                    }

                    @Override
                    public void onNext(UesrModel user) {
                        // The typed address is written into the returned user info before saving,
                        // so the stored record carries the mail used to log in.
                        user.getContent().getUserinfo().setMail(mail);
                        Info.saveUserInfo(VipLoginAct.this, user);
                        Ts.showShort(VipLoginAct.this, getString(R.string.login_success));
                    }
                });
    }

    /**
     * Phone login that sends the editPhone and editPwd text with App.regId through
     * Api.get().login. The loading dialog, the main-thread callbacks and the error toast work the
     * same as in the email flow.
     */
    public void loginSubmit() {
        final String phone = editPhone.getText().toString();
        String pwd = editPwd.getText().toString();
        Loading.show(this, R.string.please_wait_a_moment);
        mSubscription = Api.get().login(mContext, phone, pwd, App.regId, "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<UesrModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                        // Same branching as the email flow: an evaluation prompt when
                        // getAppraisalDone is 0, otherwise afterLogin at once.
                        if (Info.getAppraisalDone(VipLoginAct.this) == 0) {
                            LoginUtil.showEvaluationChart(VipLoginAct.this, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            LoginUtil.toEvaluation(VipLoginAct.this);
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            afterLogin();
                                        }
                                    });
                        } else {
                            afterLogin();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(VipLoginAct.this, e.getMessage() + "");

                    }

                    @Override
                    public void onNext(UesrModel user) {
                        // Unlike the email flow, the user info is saved exactly as returned.
                        Info.saveUserInfo(VipLoginAct.this, user);
                        Ts.showShort(VipLoginAct.this, getString(R.string.login_success));
                    }
                });
    }

    /**
     * Both branches end with onBackPressed, which closes this screen.
     */
    private void afterLogin() {
        if (TextUtils.isEmpty(status)) {
            // NEW_TASK together with CLEAR_TASK starts MainActivity as the root of a fresh task
            // and clears the activities beneath it. This activity is also taken out of
            // ActivityCollector before it closes.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            ActivityCollector.removeActivity(this);
            onBackPressed();
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void initEvent() {
        txtToRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        txtForgotPwd.setOnClickListener(this);
        titleRightToolbar.setOnClickListener(this);
        mobileLogin.setOnClickListener(this);
        emailLogin.setOnClickListener(this);
        selectLogin();
        qq_login.setOnClickListener(this);
        wechat_login.setOnClickListener(this);
        sinaweibo_login.setOnClickListener(this);
        facebook_login.setOnClickListener(this);
        initCountryCode();
    }

    /**
     * Restyles both tabs and reconfigures the shared input for the mode in currentTab; a value
     * other than 0 or 1 changes nothing. Phone mode shows the area spinner and caps the password
     * at 15 characters. Email mode hides the spinner with GONE, so it frees its space, and allows
     * 16 characters.
     */
    private void selectLogin() {
        switch (currentTab) {
            case 0:
                mobileLogin.setTextColor(getResources().getColor(R.color.appbag));
                mobileLogin.setBackgroundResource(R.drawable.shape_login_tab_select);
                emailLogin.setTextColor(Color.parseColor("#999999"));
                emailLogin.setBackgroundResource(R.drawable.shape_login_tab_unselect);
                editPhone.setHint(R.string.hint_please_enter_your_phone_number);
                editPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                area_num.setVisibility(View.VISIBLE);
                // setFilters replaces any earlier filters, so after switching tabs back and forth
                // only the current mode's length limit remains.
                editPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                break;
            case 1:
                emailLogin.setTextColor(getResources().getColor(R.color.appbag));
                emailLogin.setBackgroundResource(R.drawable.shape_login_tab_select);
                mobileLogin.setTextColor(Color.parseColor("#999999"));
                mobileLogin.setBackgroundResource(R.drawable.shape_login_tab_unselect);
                editPhone.setHint(R.string.hint_please_enter_your_email);
                editPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                area_num.setVisibility(View.GONE);
                editPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. btn_login picks the submit method from currentTab. The two tab
        // views set currentTab and restyle. The title icon and the text links open other screens
        // through readyGo.
        switch (v.getId()) {
            case R.id.title_right_toolbar:
                readyGo(EmpLoginAct.class, null);
                break;
            case R.id.btn_login:
                if (currentTab == 0)
                    loginSubmit();
                else
                    loginEmailSubmit();
                break;
            case R.id.txt_to_register:
                readyGo(RegisterAct.class, null);
                break;
            case R.id.mobile_login:
                currentTab = 0;
                selectLogin();
                break;
            case R.id.email_login:
                currentTab = 1;
                selectLogin();
                break;
            case R.id.txt_forgot_pwd:
                readyGo(ForgetPwdAct.class, null);
                break;
            // Each social icon passes its own type number to startSocialLogin.
            case R.id.sinaweibo_login:
                startSocialLogin(2);
                break;
            case R.id.facebook_login:
                startSocialLogin(3);
                break;
            case R.id.qq_login:
                startSocialLogin(0);
                break;
            case R.id.wechat_login:
                startSocialLogin(1);
                break;
        }
    }

    /**
     * Feeds two fixed area codes to the spinner; with nothing selected yet, the first entry, +86,
     * is shown.
     */
    private void initCountryCode() {
        String[] codes = new String[]{"+86", "+852"};
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, codes);
        //3.设置adapter样式
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //4.设置adapter
        area_num.setAdapter(arrayAdapter);
    }

    private void showCountryCode() {

    }

    private void startSocialLogin(int type) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // afterLogin runs for every call here, whatever the request code, result code or data, so
        // any result delivered to this screen leads to leaving it.
        super.onActivityResult(requestCode, resultCode, data);
        afterLogin();
    }

    @Override
    protected void onDestroy() {
        // Country.destroy runs before the superclass teardown each time this screen is destroyed.
        Country.destroy();
        super.onDestroy();
    }

}
