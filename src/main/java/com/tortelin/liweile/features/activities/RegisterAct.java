/*
 * Runs a sign-up form that first requests a verification code, then registers, then logs in with
 * the same account. A tap on the code button calls smsCode or emailCode depending on currentTab; a
 * delivered reply starts TimeCount, which keeps the button disabled and shows the seconds left. A
 * tap on register calls registSmsGo or registEmailGo, whose onCompleted chains into loginSubmit or
 * loginEmailSubmit. Those go on to afterLogin, directly or through the evaluation prompt, or to
 * VipLoginAct on error. Every request goes through Api with its callbacks on the main thread,
 * shows Loading while pending and stores its handle in mSubscription.
 */
package com.tortelin.liweile.features.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tortelin.liweile.model.RegisterModel;
import com.tortelin.liweile.model.SmsModel;
import com.tortelin.liweile.model.UesrModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.LoginUtil;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.myspinner.NiceSpinner;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Registration screen with two modes, mobile (SMS code) and email, chosen by currentTab. A
 * successful registration logs in at once with the same credentials, then opens MainActivity.
 */
public class RegisterAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_yzm)
    Button btnYzm;
    @Bind(R.id.lin_man)
    LinearLayout linMan;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_yzm)
    EditText etYzm;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.iv_woman)
    ImageView ivWoman;

    @Bind(R.id.lin_woman)
    LinearLayout linWoman;
    @Bind(R.id.iv_man)
    ImageView ivMan;
    @Bind(R.id.et_pwd2)
    EditText etPwd2;

    @Bind(R.id.tv_xy)
    TextView tv_xy;

    @Bind(R.id.mobile_register)
    TextView mobileRegister;
    @Bind(R.id.email_register)
    TextView emailRegister;
    @Bind(R.id.code_text)
    TextView codeText;
    /**
     * Country-code picker filled by initCountryCode; only mobile mode shows it.
     */
    @Bind(R.id.area_num)
    Spinner area_num;
    /**
     * Sent as it stands with the registration: "1" after tapping the man row, "0" after the woman
     * row (MyInfoAct's coding), and the empty string if neither was tapped.
     */
    private String sexStatus = "";
    /**
     * Created once in onCreate, started only from the onNext of a code request and cancelled in
     * onDestroy; its callbacks run the button's countdown.
     */
    TimeCount times;
    private int currentTab = 0; //0 mobile, 1 email

    /**
     * Not annotated, so the ViewBinder skips it; onCreate finds it by id and fills it with ages,
     * and its shown text goes out with both registration requests.
     */
    NiceSpinner niceSpinner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_vip_register);
        // Every @Bind field stays null until this call, so each line that touches one must come
        // after it.
        ButterKnife.bind(this);
        title.setText(getString(R.string.registered_members));
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow acts like the system back key.
                onBackPressed();
            }
        });

        // A 60-second cool-down for the code button.
        times = new TimeCount(60000, 1000);

        niceSpinner =
                (NiceSpinner) findViewById(R.id.nice_spinner);

        // Ages 18 to 79.
        List<String> dataset = new ArrayList<String>();
        for (int i = 0; i < 62; i++) {
            dataset.add(i, "" + (i + 18));
        }

        niceSpinner.attachDataSource(dataset);

        // Runs last so its listeners and the first selectRegister pass meet bound views and a
        // created timer.
        initEvent();
    }

    @Override
    protected void initEvent() {

        // Views given this as listener are handled by onClick's switch on view id, so each one
        // needs a case there.
        btnYzm.setOnClickListener(this);

        btnRegister.setOnClickListener(this);
        linMan.setOnClickListener(this);
        linWoman.setOnClickListener(this);
        // The agreement text has its own listener and no case in onClick.
        tv_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyXyWv.class));
            }
        });
        mobileRegister.setOnClickListener(this);
        emailRegister.setOnClickListener(this);
        // Fills area_num before selectRegister decides its visibility; with currentTab still 0,
        // the form opens in mobile mode.
        initCountryCode();
        selectRegister();
    }

    /**
     * Restyles the two tab labels and reconfigures the same input fields for the chosen mode. Text
     * already typed is kept, so a value entered in one mode is sent in the other unless changed. A
     * currentTab other than 0 or 1 leaves everything as it was.
     */
    private void selectRegister() {
        switch (currentTab) {
            case 0:
                mobileRegister.setTextColor(getResources().getColor(R.color.appbag));
                mobileRegister.setBackgroundResource(R.drawable.shape_login_tab_select);
                emailRegister.setTextColor(Color.parseColor("#999999"));
                emailRegister.setBackgroundResource(R.drawable.shape_login_tab_unselect);

                etPhone.setHint(R.string.hint_please_enter_your_phone_number);
                etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                codeText.setText(R.string.msg_code);
                etYzm.setHint(R.string.please_enter_a_message_authentication_code);
                // setFilters replaces the whole filter array, so each switch swaps the limit: 15
                // here and 16 in email mode. LengthFilter trims only new input, not text already
                // present.
                etPwd.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(15)
                });
                etPwd2.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(15)
                });
                area_num.setVisibility(View.VISIBLE);
                break;
            case 1:


                emailRegister.setTextColor(getResources().getColor(R.color.appbag));
                emailRegister.setBackgroundResource(R.drawable.shape_login_tab_select);

                mobileRegister.setTextColor(Color.parseColor("#999999"));
                mobileRegister.setBackgroundResource(R.drawable.shape_login_tab_unselect);

                etPhone.setHint(R.string.hint_please_enter_your_email);
                etYzm.setHint(R.string.please_enter_a_email_authentication_code);
                codeText.setText(R.string.email_code);

                // Switches to a keyboard suited to email addresses while reusing the phone field
                // for the address.
                etPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                etPwd.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(16)
                });
                etPwd2.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(16)
                });
                // GONE, unlike INVISIBLE, also frees the spinner's space in the layout.
                area_num.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Asks for an emailed code for the address typed in etPhone, passing the constants "0" and "2"
     * as they stand.
     */
    public void emailCode() {


        String email = etPhone.getText().toString();

        // Dismissed by onCompleted after a successful reply or by onError, whichever ends the
        // stream.
        Loading.show(this, R.string.please_wait_a_moment);

        mSubscription = Api.get()
                .emailCode(mContext, email, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SmsModel>() {

                               @Override
                               public void onCompleted() {
                                   Loading.dismiss();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Undoes the lock onClick set on btnYzm and restores its normal
                                   // background, so the user can ask again; no countdown was
                                   // started.
                                   Loading.dismiss();
                                   btnYzm.setClickable(true);
                                   btnYzm.setBackgroundDrawable(getResources().getDrawable(R.drawable.appbg_beijin_shape));
                                   Ts.showShort(RegisterAct.this, e.getMessage());
                               }

                               @Override
                               public void onNext(final SmsModel smsModel) {
                                   // A delivered reply starts the 60-second lock: onTick keeps the
                                   // button unclickable and shows the seconds left, and onFinish
                                   // frees it.
                                   times.start();
                                   btnYzm.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_f4_beijin_shape));
                                   btnYzm.setClickable(false);
                                   // Concatenating with an empty string turns a null return info
                                   // into the text "null" instead of throwing.
                                   Ts.showShort(RegisterAct.this, smsModel.getReturnInfo() + "");

                               }
                           }

                );
    }

    /**
     * Phone counterpart of emailCode, with the same handling of loading, errors and the countdown.
     */
    public void smsCode() {

        String phone = etPhone.getText().toString();

        Loading.show(this, R.string.please_wait_a_moment);

        mSubscription = Api.get()
                .smsCode(mContext, phone, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SmsModel>() {

                               @Override
                               public void onCompleted() {
                                   Loading.dismiss();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   Loading.dismiss();
                                   btnYzm.setClickable(true);
                                   btnYzm.setBackgroundDrawable(getResources().getDrawable(R.drawable.appbg_beijin_shape));
                                   Ts.showShort(RegisterAct.this, e.getMessage());
                               }

                               @Override
                               public void onNext(final SmsModel smsModel) {
                                   times.start();
                                   btnYzm.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_f4_beijin_shape));
                                   btnYzm.setClickable(false);
                                   Ts.showShort(RegisterAct.this, "" + smsModel.getReturnInfo());

                               }
                           }

                );

    }

    /**
     * Sends the address, code, both passwords, sexStatus and the age text in one request, as
     * typed, with no check in this class. The login is chained from onCompleted rather than
     * onNext, so it starts only once the stream ends without error. On error the message is shown
     * and the user stays here to correct the form.
     */
    public void registEmailGo() {
        String mail = etPhone.getText().toString();
        Loading.show(this, R.string.please_wait_a_moment);

        mSubscription = Api.get()
                .registEmailGo(mContext, mail, etYzm.getText().toString(), etPwd.getText().toString(), etPwd2.getText().toString(), sexStatus, niceSpinner.getText().toString(), "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterModel>() {

                               @Override
                               public void onCompleted() {
                                   Loading.dismiss();
                                   // loginEmailSubmit reads etPhone and etPwd again rather than
                                   // reusing the values sent here, so it logs in with what the
                                   // fields hold at this moment.
                                   loginEmailSubmit();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   Loading.dismiss();
                                   Ts.showShort(RegisterAct.this, e.getMessage() + "");
                               }

                               @Override
                               public void onNext(final RegisterModel registerModel) {

                                   // Only a toast; the returned model is not read.
                                   Ts.showShort(RegisterAct.this, getString(R.string.reg_success_login));
                               }
                           }

                );

    }

    /**
     * Phone counterpart of registEmailGo; after success it logs in through loginSubmit.
     */
    public void registSmsGo() {

        String phone = etPhone.getText().toString();
        Loading.show(this, R.string.please_wait_a_moment);

        mSubscription = Api.get()
                .registSmsGo(mContext, phone, etYzm.getText().toString(), etPwd.getText().toString(), etPwd2.getText().toString(), sexStatus, niceSpinner.getText().toString(), "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterModel>() {

                               @Override
                               public void onCompleted() {
                                   Loading.dismiss();
                                   // Same chaining as the email path, into the phone login.
                                   loginSubmit();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   Loading.dismiss();
                                   Ts.showShort(RegisterAct.this, e.getMessage() + "");
                               }

                               @Override
                               public void onNext(final RegisterModel registerModel) {

                                   Ts.showShort(RegisterAct.this, getString(R.string.reg_success_login));
                               }
                           }

                );


    }


    /**
     * Logs in with the phone in etPhone, the password in etPwd and App.regId. onNext saves the
     * returned user through Info, so the record is stored before onCompleted decides where to go
     * next.
     */
    public void loginSubmit() {

        String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();

        Loading.show(this, R.string.please_wait_a_moment);
        mSubscription = Api.get()
                .login(mContext, phone, pwd, App.regId, "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UesrModel>() {

                               @Override
                               public void onCompleted() {
                                   Loading.dismiss();
                                   // An appraisal flag of 0 shows the evaluation prompt, whose
                                   // first listener opens the evaluation and whose second goes on
                                   // to afterLogin; any other value goes straight to afterLogin.
                                   if (Info.getAppraisalDone(RegisterAct.this) == 0) {

                                       LoginUtil.showEvaluationChart(RegisterAct.this, new View.OnClickListener() {
                                           @Override
                                           public void onClick(View dialog) {
                                               LoginUtil.toEvaluation(RegisterAct.this);
                                           }
                                       }, new View.OnClickListener() {
                                           @Override
                                           public void onClick(View dialog) {
                                               afterLogin();
                                           }
                                       });
                                   } else {
                                       afterLogin();
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // When reached from registration, the account already exists,
                                   // so a failed automatic login sends the user to VipLoginAct to
                                   // log in by hand and closes this screen.
                                   Loading.dismiss();
                                   startActivity(new Intent(RegisterAct.this, VipLoginAct.class));
                                   RegisterAct.this.finish();
                               }

                               @Override
                               public void onNext(final UesrModel userModel) {

                                   Info.saveUserInfo(RegisterAct.this, userModel);
                                   Ts.showShort(RegisterAct.this, getString(R.string.login_success));
                               }
                           }

                );


    }

    /**
     * Email counterpart of loginSubmit, sending etPhone's text as the address, with the same
     * routing after completion and on error.
     */
    public void loginEmailSubmit() {

        // final because the onNext callback below captures it.
        final String mail = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();

        Loading.show(this, R.string.please_wait_a_moment);


        mSubscription = Api.get()
                .emailLogin(mContext, mail, pwd, App.regId, "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UesrModel>() {

                               @Override
                               public void onCompleted() {
                                   Loading.dismiss();
                                   if (Info.getAppraisalDone(RegisterAct.this) == 0) {

                                       LoginUtil.showEvaluationChart(RegisterAct.this, new View.OnClickListener() {
                                           @Override
                                           public void onClick(View dialog) {
                                               LoginUtil.toEvaluation(RegisterAct.this);
                                           }
                                       }, new View.OnClickListener() {
                                           @Override
                                           public void onClick(View dialog) {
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
                                   startActivity(new Intent(RegisterAct.this, VipLoginAct.class));
                                   RegisterAct.this.finish();
                               }

                               @Override
                               public void onNext(final UesrModel userModel) {

                                   // Writes the typed address into the returned user info before
                                   // saving, so the stored record carries the email used for this
                                   // login.
                                   userModel.getContent().getUserinfo().setMail(mail);
                                   Info.saveUserInfo(RegisterAct.this, userModel);
                                   Ts.showShort(RegisterAct.this, getString(R.string.login_success));
                               }
                           }

                );


    }

    /**
     * NEW_TASK | CLEAR_TASK start MainActivity in a fresh task and drop every activity below it.
     * This one is also removed from ActivityCollector and closed itself.
     */
    private void afterLogin() {
        startActivity(new Intent(RegisterAct.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        ActivityCollector.removeActivity(RegisterAct.this);
        onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // Each case matches a view that initEvent registered with this listener.
        switch (v.getId()) {
            case R.id.btn_yzm:
                // The tab decides which kind of code is requested; the field read is etPhone in
                // both modes.
                if (currentTab == 0) {
                    smsCode();
                } else {

                    emailCode();
                }
                // Blocks double taps while the request is in flight; only an error re-enables it.
                btnYzm.setClickable(false);
                break;
            case R.id.mobile_register:
                currentTab = 0;
                selectRegister();
                break;
            case R.id.email_register:
                currentTab = 1;
                selectRegister();
                break;

            case R.id.lin_woman:

                // Clearing both ticks first keeps exactly one row marked; the last row tapped sets
                // sexStatus.
                resetSexImg();
                ivWoman.setImageResource(R.drawable.ic_gou);
                sexStatus = "0";
                break;

            case R.id.lin_man:

                resetSexImg();
                ivMan.setImageResource(R.drawable.ic_gou);

                sexStatus = "1";
                break;
            case R.id.btn_register:


                // Registration follows the tab in force at tap time, not the one in force when the
                // code was requested.
                if (currentTab == 0) {
                    registSmsGo();

                } else {

                    registEmailGo();
                }

                break;

        }
    }

    private void resetSexImg() {
        ivMan.setImageResource(R.drawable.ic_not_gou);
        ivWoman.setImageResource(R.drawable.ic_not_gou);
    }

    /**
     * Every result, whatever its request or result code, leads to afterLogin. The startActivity
     * calls in this class deliver no result, so this runs only for an activity started for a
     * result with this activity from elsewhere.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        afterLogin();
    }

    /**
     * Inner and non-static, so its callbacks reach btnYzm and the resources of the activity that
     * made it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Drops the count from the label and restores clickability and the normal background,
            // the same state onError restores.
            btnYzm.setText(getString(R.string.revalidation));
            btnYzm.setClickable(true);
            btnYzm.setBackgroundDrawable(getResources().getDrawable(R.drawable.appbg_beijin_shape));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnYzm.setClickable(false);
            // Integer division gives whole seconds: with 45,600 ms left, 45600 / 1000 = 45, so the
            // label reads "(45)" followed by the revalidation text.
            btnYzm.setText("(" + millisUntilFinished / 1000 + ")" + getString(R.string.revalidation));
        }
    }

    /**
     * Offers two dialing codes; as no selection is set, the spinner shows the first, "+86".
     */
    private void initCountryCode() {
        String[] isdList = {"+86", "+852"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, isdList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        area_num.setAdapter(adapter);
    }


    private void showCountryCode() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to btnYzm after this activity is destroyed.
        Country.destroy();
        times.cancel();
        super.onDestroy();
    }
}
