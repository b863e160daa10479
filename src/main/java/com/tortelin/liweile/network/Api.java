/*
 * Wraps the app's backend calls in RxJava 1 Observables. In most methods an OnSubscribe first
 * checks the user's input and reports the first failed check as a localized error through onError.
 * Otherwise it posts parallel key and value arrays to a NetConfig endpoint through
 * NetClient.get().CommHttp, along with an empty model instance of the expected reply type. The
 * observable helper subscribes that work on the io scheduler, so checks and requests run off the
 * calling thread, and results arrive on that background thread unless the caller adds observeOn.
 * In most methods any exception raised while checking or sending, including a NullPointerException
 * from a null argument, becomes an error carrying the network_exception string. uploadImage
 * instead builds a multipart body itself, parses the reply with parseToBaseModel and moves
 * delivery to the Android main thread.
 */
package com.tortelin.liweile.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.model.AddAddressModel;
import com.tortelin.liweile.model.AddressListModel;
import com.tortelin.liweile.model.ConfirmOrderModel;
import com.tortelin.liweile.model.CouponCount;
import com.tortelin.liweile.model.CouponModel;
import com.tortelin.liweile.model.DelAddressModel;
import com.tortelin.liweile.model.ForgetPwdModel;
import com.tortelin.liweile.model.ForgetSmsModel;
import com.tortelin.liweile.model.ForumCommModel;
import com.tortelin.liweile.model.ForumDetailCommModel;
import com.tortelin.liweile.model.ForumListModel;
import com.tortelin.liweile.model.ForumModel;
import com.tortelin.liweile.model.MsgCountModel;
import com.tortelin.liweile.model.MsgModel;
import com.tortelin.liweile.model.MsgTypeModel;
import com.tortelin.liweile.model.MyFmPostModel;
import com.tortelin.liweile.model.MyPointModel;
import com.tortelin.liweile.model.NickNameModel;
import com.tortelin.liweile.model.OrderPayGoModel;
import com.tortelin.liweile.model.OrderReturnStatusModel;
import com.tortelin.liweile.model.POrderGenModel;
import com.tortelin.liweile.model.POrderInfoModel;
import com.tortelin.liweile.model.POrderListModel;
import com.tortelin.liweile.model.PhotoModel;
import com.tortelin.liweile.model.QqModel;
import com.tortelin.liweile.model.QuestionModel;
import com.tortelin.liweile.model.RegisterModel;
import com.tortelin.liweile.model.ReturnFromModel;
import com.tortelin.liweile.model.SFModel;
import com.tortelin.liweile.model.SmsModel;
import com.tortelin.liweile.model.SyModel;
import com.tortelin.liweile.model.UesrModel;
import com.tortelin.liweile.model.VersionModel;
import com.tortelin.liweile.model.WuLiuModel;
import com.tortelin.liweile.model.YhjModel;
import com.tortelin.liweile.model.ZiXunModel;
import com.tortelin.liweile.util.L;
import com.tortelin.liweile.util.NetUtils;
import com.tortelin.liweile.utils.LangUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求全都包裹在这下面
 */
public class Api implements ApiInterface {
    /**
     * The one shared Api object; it stays null until get is first called.
     */
    private static Api instance;

    /**
     * Private, so the only way to obtain an Api is through get.
     */
    private Api() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls, so every
     * caller shares one Api.
     */
    public static Api get() {
        if (null == instance) {
            instance = new Api();
        }
        return instance;
    }

    /**
     * Defers the OnSubscribe body until subscription and runs it on the io scheduler. No observeOn
     * is applied, so onNext and onError reach the subscriber on that io thread unless the caller
     * adds one. Each new subscription runs the body again, which sends the request again.
     */
    public <T> Observable<T> observable(Observable.OnSubscribe<T> f) {
        return Observable.create(f).subscribeOn(Schedulers.io());
    }

    /**
     * Wraps a message in a plain Throwable so subscribers can show getMessage directly. A null msg
     * yields a Throwable with a null message.
     */
    public Throwable getErrorMsg(String msg) {
        return new Throwable(msg);
    }


    /**
     * 邮箱登陆
     */
    @Override
    public Observable<UesrModel> emailLogin(final Context context, final String email,
                                            final String pwd, final String jpush_id, final String terminalNo) {
        // Checks run in a fixed order: empty email, then email format via LangUtils.isEmail, then
        // empty password. Only the first failure is reported, and no request is sent in that case.
        // A null email or password throws on equals and ends in the catch block as a
        // network_exception error.
        return observable(new Observable.OnSubscribe<UesrModel>() {
            @Override
            public void call(Subscriber<? super UesrModel> subscriber) {
                try {
                    if (email.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.email_must_not_be_empty)));
                    } else if (!LangUtils.isEmail(email)) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.email_not_corrent_format)));
                    } else if (pwd.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.password_must_not_be_empty)));
                    } else {
                        // Each key sits at the same index as its value, so both arrays must keep
                        // the same length and order. Here jpush_id and terminalNo go out exactly
                        // as the caller passed them.
                        String[] key = new String[]{"mail", "pwd", "jpush_id", "terminalNo"};
                        String[] value = new String[]{email, pwd, jpush_id, terminalNo};
                        // A fresh UesrModel travels with the subscriber, the form fields and the
                        // endpoint. Sending, reply parsing and delivery to the subscriber are left
                        // to NetClient.
                        NetClient.get().CommHttp(context, subscriber, new UesrModel(), key,
                                value, NetConfig.LOGIN_EMAIL);

                    }
                } catch (Exception e) {
                    // Any exception from the checks or from CommHttp lands here, so the subscriber
                    // sees the generic network message rather than the exception's own text.
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * 账号登录
     */
    @Override
    public Observable<UesrModel> login(final Context context, final String phone, final String pwd, final String jpush_id, final String terminalNo) {
        // Same flow as emailLogin, keyed by phone. The only format rule is length: "13800138000"
        // (11 characters) passes, while "1380013800" (10 characters) gets the format message. An
        // empty string is caught one check earlier with its own message.
        return observable(new Observable.OnSubscribe<UesrModel>() {
            @Override
            public void call(Subscriber<? super UesrModel> subscriber) {
                try {

                    if (phone.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.mobile_no_must_not_be_empty)));
                    } else if (phone.length() != 11) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.mobile_no_not_corrent_format)));
                    } else if (pwd.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.password_must_not_be_empty)));
                    } else {
                        // Like emailLogin, this forwards the caller's jpush_id and terminalNo
                        // rather than fixed values.
                        String[] key = new String[]{"phone", "pwd", "jpush_id", "terminalNo"};
                        String[] value = new String[]{phone, pwd, jpush_id, terminalNo};
                        NetClient.get().CommHttp(context, subscriber, new UesrModel(), key,
                                value, NetConfig.LOGIN);

                    }
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * 短信验证码发送
     */
    @Override
    public Observable<SmsModel> smsCode(final Context context, final String phone, final String secure, final String terminalNo) {
        // Only the phone is checked, empty first and then length 11. The secure and terminalNo
        // parameters are not read in this body.
        return observable(new Observable.OnSubscribe<SmsModel>() {
            @Override
            public void call(Subscriber<? super SmsModel> subscriber) {
                try {

                    if (phone.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.mobile_no_must_not_be_empty)));
                    } else if (phone.length() != 11) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.mobile_no_not_corrent_format)));
                    } else {
                        String[] key = new String[]{"phone", "secure", "terminalNo"};
                        // secure and terminalNo are posted as the literals "0" and "2" whatever
                        // the caller passed; most methods below send the same pair.
                        String[] value = new String[]{phone, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new SmsModel(), key,
                                value, NetConfig.SMS_CODE);

                    }
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * 邮箱注册发送验证码
     */
    @Override
    public Observable<SmsModel> emailCode(final Context context, final String email, final String secure, final String terminalNo) {
        // Email counterpart of smsCode, using the emptiness and LangUtils.isEmail checks of
        // emailLogin before posting to EMAIL_CODE.
        return observable(new Observable.OnSubscribe<SmsModel>() {
            @Override
            public void call(Subscriber<? super SmsModel> subscriber) {
                try {

                    if (email.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.email_must_not_be_empty)));
                    } else if (!LangUtils.isEmail(email)) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.email_not_corrent_format)));
                    } else {
                        // The address goes out under the field name "mail", as in the other
                        // email-based calls here.
                        String[] key = new String[]{"mail", "secure", "terminalNo"};
                        String[] value = new String[]{email, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new SmsModel(), key,
                                value, NetConfig.EMAIL_CODE);
                    }
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * 短信验证码注册
     */
    @Override
    public Observable<RegisterModel> registSmsGo(final Context context, final String phone, final String smscode, final String pwd, final String pwd2, final String gender,
                                                 final String age, final String secure, final String terminalNo) {
        // Seven checks run in order, and the first failing one decides the message. For example,
        // phone "13800138000", pwd "abc", pwd2 "abd" and all other fields filled pass every
        // earlier check, so the mismatch check reports password_not_match_twice. Because that
        // comparison comes last, a short phone is reported before a mismatch.
        return observable(new Observable.OnSubscribe<RegisterModel>() {
            @Override
            public void call(Subscriber<? super RegisterModel> subscriber) {
                try {
                    if (phone.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.mobile_no_must_not_be_empty)));
                    } else if (phone.length() != 11) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.mobile_no_not_corrent_format)));
                    } else if (pwd.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.password_must_not_be_empty)));
                    } else if (smscode.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.please_input_your_auth_code)));
                    } else if (gender.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.please_select_gender)));
                    } else if (age.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.please_input_your_age)));
                    } else if (!pwd.equals(pwd2)) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.password_not_match_twice)));
                    } else {
                        // pwd2 is only compared and never posted; the seven keys here pair with
                        // the seven values on the next line.
                        String[] key = new String[]{"phone", "smscode", "pwd", "gender", "age", "secure", "terminalNo"};
                        String[] value = new String[]{phone, smscode, pwd, gender, age, "0", "2"};

                        NetClient.get().CommHttp(context, subscriber, new RegisterModel(), key,
                                value, NetConfig.REGIST_GO);
                    }
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }


    /**
     * 邮箱注册
     */
    @Override
    public Observable<RegisterModel> registEmailGo(final Context context, final String email, final String emailCode, final String pwd, final String pwd2,
                                                   final String gender, final String age, final String secure, final String terminalNo) {
        // Mirrors registSmsGo with the email checks of emailLogin in place of the phone checks.
        // The verification code is required to be non-empty and is posted under "mailcode".
        return observable(new Observable.OnSubscribe<RegisterModel>() {
            @Override
            public void call(Subscriber<? super RegisterModel> subscriber) {
                try {

                    if (email.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.email_must_not_be_empty)));
                    } else if (!LangUtils.isEmail(email)) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.email_not_corrent_format)));
                    } else if (pwd.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.password_must_not_be_empty)));
                    } else if (emailCode.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.please_input_your_auth_code)));
                    } else if (gender.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.please_select_gender)));
                    } else if (age.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.please_input_your_age)));
                    } else if (!pwd.equals(pwd2)) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.password_not_match_twice)));
                    } else {
                        // Field order matches registSmsGo except that mail and mailcode replace
                        // phone and smscode; the value array follows the same order.
                        String[] key = new String[]{"mail", "mailcode", "pwd", "gender", "age", "secure", "terminalNo"};
                        String[] value = new String[]{email, emailCode, pwd, gender, age, "0", "2"};

                        // Reply is parsed into RegisterModel, the same type the SMS registration
                        // uses, but it goes to the email registration endpoint.
                        NetClient.get().CommHttp(context, subscriber, new RegisterModel(), key,
                                value, NetConfig.REGIST_EMIAL);
                    }
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * 忘记密码发送验证码
     */
    @Override
    public Observable<ForgetSmsModel> forgotSmsCode(final Context context, final String phone, final String secure, final String terminalNo) {
        // Uses the same phone checks as smsCode but posts to FORGOT_SMS_CODE and expects a
        // ForgetSmsModel reply.
        return observable(new Observable.OnSubscribe<ForgetSmsModel>() {
            @Override
            public void call(Subscriber<? super ForgetSmsModel> subscriber) {
                try {

                    if (phone.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.mobile_no_must_not_be_empty)));
                    } else if (phone.length() != 11) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.mobile_no_not_corrent_format)));
                    } else {
                        String[] key = new String[]{"phone", "secure", "terminalNo"};
                        String[] value = new String[]{phone, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new ForgetSmsModel(), key,
                                value, NetConfig.FORGOT_SMS_CODE);

                    }
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * Email counterpart of forgotSmsCode: empty and format checks on the address, then mail plus
     * the fixed "0" and "2" go to FORGOT_EMAIL_CODE.
     */
    @Override
    public Observable<ForgetSmsModel> forgotEmailCode(final Context context, final String email, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<ForgetSmsModel>() {
            @Override
            public void call(Subscriber<? super ForgetSmsModel> subscriber) {
                try {

                    if (email.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.email_must_not_be_empty)));
                    } else if (!LangUtils.isEmail(email)) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.email_not_corrent_format)));
                    } else {
                        String[] key = new String[]{"mail", "secure", "terminalNo"};
                        String[] value = new String[]{email, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new ForgetSmsModel(), key,
                                value, NetConfig.FORGOT_EMAIL_CODE);

                    }
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * 忘记密码
     */
    @Override
    public Observable<ForgetPwdModel> fotgotGo(final Context context, final String phone, final String smscode,
                                               final String pwd, final String pwd2, final String secure, final String terminalNo) {
        // Resets a password by phone. It runs the registration checks minus gender and age, in the
        // order phone empty, phone length, password, code and then password match. pwd2 is
        // compared but not posted.
        return observable(new Observable.OnSubscribe<ForgetPwdModel>() {
            @Override
            public void call(Subscriber<? super ForgetPwdModel> subscriber) {
                try {

                    if (phone.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.mobile_no_must_not_be_empty)));
                    } else if (phone.length() != 11) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.mobile_no_not_corrent_format)));
                    } else if (pwd.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.password_must_not_be_empty)));
                    } else if (smscode.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.please_input_your_auth_code)));
                    } else if (!pwd.equals(pwd2)) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.password_not_match_twice)));
                    } else {
                        String[] key = new String[]{"phone", "smscode", "pwd", "secure", "terminalNo"};
                        String[] value = new String[]{phone, smscode, pwd, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new ForgetPwdModel(), key,
                                value, NetConfig.FORGOTGO);

                    }
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }


    /**
     * Email version of fotgotGo, with the same check order after the two email checks. The code is
     * posted under "mailcode" to FORGOT_EMAIL.
     */
    @Override
    public Observable<ForgetPwdModel> fotgotEmailGo(final Context context, final String email, final String emailCode,
                                                    final String pwd, final String pwd2, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<ForgetPwdModel>() {
            @Override
            public void call(Subscriber<? super ForgetPwdModel> subscriber) {
                try {

                    if (email.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.email_must_not_be_empty)));
                    } else if (!LangUtils.isEmail(email)) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.email_not_corrent_format)));
                    } else if (pwd.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.password_must_not_be_empty)));
                    } else if (emailCode.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.please_input_your_auth_code)));
                    } else if (!pwd.equals(pwd2)) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.password_not_match_twice)));
                    } else {
                        String[] key = new String[]{"mail", "mailcode", "pwd", "secure", "terminalNo"};
                        String[] value = new String[]{email, emailCode, pwd, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new ForgetPwdModel(), key,
                                value, NetConfig.FORGOT_EMAIL);

                    }
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }


    /**
     * 论坛分类
     */
    @Override
    public Observable<ForumModel> discussCtyps(final Context context, final String accountId, final String secure, final String terminalNo) {
        // No input checks; accountId is forwarded as given, so null or empty values reach the
        // server unchanged.
        return observable(new Observable.OnSubscribe<ForumModel>() {
            @Override
            public void call(Subscriber<? super ForumModel> subscriber) {
                try {

                    String[] key = new String[]{"accountId", "secure", "terminalNo"};
                    String[] value = new String[]{accountId, "0", "2"};
                    // The language is appended to the endpoint path via LangUtils.getLangSuffix
                    // rather than sent as a form field, so each language selects a different URL.
                    NetClient.get().CommHttp(context, subscriber, new ForumModel(), key,
                            value, NetConfig.DISCUSS_CTYPES + LangUtils.getLangSuffix(context));

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * 拒绝申请
     */
    @Override
    public Observable<Base> orderReject(final Context context, final String token, final String orderid,
                                        final String reject_type, final String reject_comment, final String secure, final String terminalNo) {
        // No checks: reject_type and reject_comment are posted as given, empty strings included,
        // and the reply is read as a plain Base.
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {

                    String[] key = new String[]{"token", "orderid", "reject_type", "reject_comment", "secure", "terminalNo"};
                    String[] value = new String[]{token, orderid, reject_type, reject_comment, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new Base(), key,
                            value, NetConfig.PORDER_REJECT);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * 发现 - 帖子列表
     */
    @Override
    public Observable<ForumListModel> discussIndex(final Context context, final String token, final String type_id,
                                                   final String page, final String limit, final String secure, final String terminalNo) {
        // page and limit are passed through as strings with no range checks, so paging values are
        // whatever the caller supplies.
        return observable(new Observable.OnSubscribe<ForumListModel>() {
            @Override
            public void call(Subscriber<? super ForumListModel> subscriber) {
                try {

                    String[] key = new String[]{"token", "type_id", "page", "limit", "secure", "terminalNo"};
                    String[] value = new String[]{token, type_id, page, limit, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new ForumListModel(), key,
                            value, NetConfig.DISCUSS_INDEX);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }


    /**
     * 发现 - 帖子信息
     */
    @Override
    public Observable<Base> discussInfo(final Context context, final String discuss_id,
                                        final String secure, final String terminalNo) {
        // Only the post id and the fixed pair are sent; no token is included, and the reply is
        // parsed into Base rather than a dedicated model.
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {

                    String[] key = new String[]{"discuss_id", "secure", "terminalNo"};
                    String[] value = new String[]{discuss_id, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new Base(), key,
                            value, NetConfig.DISCUSS_INFO);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * 收藏帖子
     */
    @Override
    public Observable<Base> discussFav(final Context context, final String account_id,
                                       final String discuss_id, final String secure, final String terminalNo) {
        // The account_id argument is the value posted under the key "token"; callers must
        // therefore pass the login token here.
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {

                    String[] key = new String[]{"token", "discuss_id", "secure", "terminalNo"};
                    String[] value = new String[]{account_id, discuss_id, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new Base(), key,
                            value, NetConfig.DISCUSS_FAV);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * Title is checked before content, so a post missing both reports only the title message.
     * photo, location and type_id are posted unchecked, and the body text goes out under the key
     * "contents".
     */
    @Override
    public Observable<Base> discussCreate(final Context context, final String token, final String type_id, final String title,
                                          final String content, final String photo, final String location, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    if (title.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.post_title_must_not_be_empty)));
                    } else if (content.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.post_content_must_not_be_empty)));
                    } else {
                        String[] key = new String[]{"token", "type_id", "title", "contents", "photo", "location", "secure", "terminalNo"};
                        String[] value = new String[]{token, type_id, title, content, photo, location, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new Base(), key,
                                value, NetConfig.DISCUSS_CREATE);
                    }

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * The language here is posted as a "lang" form field from LangUtils.getLangParams rather than
     * as a URL suffix. The key and value arrays both grow to seven entries to carry it.
     */
    @Override
    public Observable<POrderListModel> porderList(final Context context, final String token, final String page,
                                        final String limit, final String type, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<POrderListModel>() {
            @Override
            public void call(Subscriber<? super POrderListModel> subscriber) {
                try {

                    String[] key = new String[]{"token", "page", "limit", "type", "secure", "terminalNo","lang"};
                    String[] value = new String[]{token, page, limit, type, "0", "2",LangUtils.getLangParams(context)};
                    NetClient.get().CommHttp(context, subscriber, new POrderListModel(), key,
                            value, NetConfig.PORDER_LIST);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * isFromEmp only switches the endpoint: true uses STAFF_ORDER_INFO, false uses PORDER_INFO.
     * The fields posted and the reply type are the same either way.
     */
    @Override
    public Observable<POrderInfoModel> porderInfo(final Context context, final String token, final String orderid,
                                        final String secure, final String terminalNo, final boolean isFromEmp) {
        return observable(new Observable.OnSubscribe<POrderInfoModel>() {
            @Override
            public void call(Subscriber<? super POrderInfoModel> subscriber) {
                try {

                    String[] key = new String[]{"token", "orderid", "secure", "terminalNo"};
                    String[] value = new String[]{token, orderid, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new POrderInfoModel(), key,
                            value, isFromEmp?NetConfig.STAFF_ORDER_INFO:NetConfig.PORDER_INFO);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    @Override
    public Observable<Base> addressCreate(final Context context, final String token, final String uname, final String phone, final String street, final String address, final String zipcode, final String province, final String city, final String district, final String is_default, final String secure, final String terminalNo) {
        return null;
    }

    @Override
    public Observable<Base> uploadPhoto( Context context, String content, String secure, String terminalNo) {
        return null;
    }

    /**
     * 编辑昵称
     */
    @Override
    public Observable<NickNameModel> accountEditNickName(final Context context, final String token, final String nickname
            , final String secure, final String terminalNo) {

        // A single check rejects an empty nickname; a null one throws inside the try and surfaces
        // as a network_exception error.
        return observable(new Observable.OnSubscribe<NickNameModel>() {
            @Override
            public void call(Subscriber<? super NickNameModel> subscriber) {
                try {
                    if (nickname.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.nickname_must_not_be_empty)));
                    } else {
                        String[] key = new String[]{"token", "nickname", "secure", "terminalNo"};
                        String[] value = new String[]{token, nickname, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new NickNameModel(), key,
                                value, NetConfig.ACCOUNT_EDIT_NICKNAME);
                    }


                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }


    /**
     * 获取欢迎页参数
     */
    @Override
    public Observable<SyModel> welcomeIndex(final Context context, final String secure, final String terminalNo) {

        // Sends only the fixed pair; the per-language suffix on the URL is the only input that
        // varies between calls.
        return observable(new Observable.OnSubscribe<SyModel>() {
            @Override
            public void call(Subscriber<? super SyModel> subscriber) {
                try {
                    String[] key = new String[]{"secure", "terminalNo"};
                    String[] value = new String[]{"0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new SyModel(), key,
                            value, NetConfig.WELCOME_INDEX+LangUtils.getLangSuffix(context));


                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }


    /**
     * 获取优惠券列表
     */
    @Override
    public Observable<CouponModel> couponIndex(final Context context, final String token, final String page, final String limit, final String secure, final String terminalNo) {

        // The page and limit arguments are not used: the request always asks for page "1" with
        // limit "50". Callers therefore get at most what the server returns for that first page of
        // fifty.
        return observable(new Observable.OnSubscribe<CouponModel>() {
            @Override
            public void call(Subscriber<? super CouponModel> subscriber) {
                try {
                    String[] key = new String[]{"token", "page", "limit", "secure", "terminalNo"};
                    String[] value = new String[]{token, "1", "50", "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new CouponModel(), key,
                            value, NetConfig.COUPON_INDEX);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }


    /**
     * 收货地址新增
     */
    @Override
    public Observable<AddAddressModel> addAddress(final Context context, final String token, final String uname, final String phone, final String address, final String zipcode, final String province, final String city, final String district, final String is_default, final String secure, final String terminalNo) {

        return observable(new Observable.OnSubscribe<AddAddressModel>() {
            @Override
            public void call(Subscriber<? super AddAddressModel> subscriber) {
                try {
                    // Checks run in order: receiver name, phone length 11, phone empty, postal
                    // code empty, postal code length 6, city and then detail address. For example,
                    // zipcode "10000" (5 characters) fails with postal_code_format_not_correct.
                    // Province and district are posted without any check.
                    if (uname.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.receiver_name_not_be_empty)));
                    } else if (phone.length() != 11) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.mobile_no_not_corrent_format)));
                    } else if (phone.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.receiver_mobile_not_be_empty)));
                    } else if (zipcode.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.postal_code_must_not_be_empty)));
                    } else if (zipcode.length() != 6) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.postal_code_format_not_correct)));
                    } else if (city.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.area_must_not_be_empty)));
                    } else if (address.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.detail_address_must_not_be_empty)));
                    } else {
                        // Eleven keys pair with the eleven values on the next line; is_default is
                        // forwarded as the caller's string.
                        String[] key = new String[]{"token", "uname", "phone", "address", "zipcode", "province", "city", "district", "is_default", "secure", "terminalNo"};
                        String[] value = new String[]{token, uname, phone, address, zipcode, province, city, district, is_default, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new AddAddressModel(), key,
                                value, NetConfig.ADDRESS_CREATE);
                    }


                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });

    }


    /**
     * 收货地址列表
     */
    @Override
    public Observable<AddressListModel> addressIndex(final Context context, final String token, final String secure, final String terminalNo) {

        // Lists the addresses for the token; there are no checks, and the reply is parsed into
        // AddressListModel.
        return observable(new Observable.OnSubscribe<AddressListModel>() {
            @Override
            public void call(Subscriber<? super AddressListModel> subscriber) {
                try {
                    String[] key = new String[]{"token", "secure", "terminalNo"};
                    String[] value = new String[]{token, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new AddressListModel(), key,
                            value, NetConfig.ADDRESS_INDEX);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }


    /**
     * 删除收货地址
     */
    @Override
    public Observable<DelAddressModel> addressDelect(final Context context, final String token, final String addr_id, final String secure, final String terminalNo) {

        // Deletes by addr_id with no check that the id is non-empty.
        return observable(new Observable.OnSubscribe<DelAddressModel>() {
            @Override
            public void call(Subscriber<? super DelAddressModel> subscriber) {
                try {
                    String[] key = new String[]{"token", "addr_id", "secure", "terminalNo"};
                    String[] value = new String[]{token, addr_id, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new DelAddressModel(), key,
                            value, NetConfig.ADDRESS_DELECT);
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }


    /**
     * 修改收货信息
     */
    @Override
    public Observable<Base> addressEdit(final Context context, final String token, final String addr_id, final String uname, final String phone, final String address,
                                        final String zipcode, final String province, final String city, final String district, final String is_default, final String secure,
                                        final String terminalNo) {

        // Applies the same check sequence as addAddress, then posts addr_id as well so the server
        // knows which address to replace. The reply is read as a plain Base.
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    if (uname.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.receiver_name_not_be_empty)));
                    } else if (phone.length() != 11) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.mobile_no_not_corrent_format)));
                    } else if (phone.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.receiver_mobile_not_be_empty)));
                    } else if (zipcode.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.postal_code_must_not_be_empty)));
                    } else if (zipcode.length() != 6) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.postal_code_format_not_correct)));
                    } else if (city.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.area_must_not_be_empty)));
                    } else if (address.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.detail_address_must_not_be_empty)));
                    } else {
                        // Same fields as addAddress with addr_id inserted second; keep the value
                        // array in step if a field is added.
                        String[] key = new String[]{"token", "addr_id", "uname", "phone", "address", "zipcode", "province", "city", "district", "is_default", "secure", "terminalNo"};
                        String[] value = new String[]{token, addr_id, uname, phone, address, zipcode, province, city, district, is_default, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new Base(), key,
                                value, NetConfig.ADDRESS_EDIT);

                    }
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }


    /**
     * Prepares a buy-now confirmation for product pid and quantity num, adding the "lang" form
     * field as porderList does. pid and num are sent as given without checks.
     */
    @Override
    public Observable<ConfirmOrderModel> porderConfirmNow(final Context context, final String token, final String pid,
                                                          final String num, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<ConfirmOrderModel>() {
            @Override
            public void call(Subscriber<? super ConfirmOrderModel> subscriber) {
                try {

                    String[] key = new String[]{"token", "pid", "num", "secure", "terminalNo","lang"};
                    String[] value = new String[]{token, pid, num, "0", "2",LangUtils.getLangParams(context)};
                    NetClient.get().CommHttp(context, subscriber, new ConfirmOrderModel(), key,
                            value, NetConfig.PORDER_CONFIRM_NOW);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * Removes an order by id with no input checks; the reply is a plain Base.
     */
    @Override
    public Observable<Base> porderRemove(final Context context, final String token, final String orderid,
                                         final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {

                    String[] key = new String[]{"token", "orderid", "secure", "terminalNo"};
                    String[] value = new String[]{token, orderid, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new Base(), key,
                            value, NetConfig.PORDER_REMOVE);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * Only addr_id is checked, and because it is tested for null before equals, a missing address
     * gives the receiver_address message instead of an exception. note, point, coupons and rcode
     * are posted as given.
     */
    @Override
    public Observable<POrderGenModel> porderOrderGen(final Context context, final String token, final String addr_id, final String pid,
            final String num, final String note, final String point, final String coupons, final String rcode, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<POrderGenModel>() {
            @Override
            public void call(Subscriber<? super POrderGenModel> subscriber) {
                try {
                    if(addr_id == null || "".equals(addr_id)){
                        subscriber.onError(getErrorMsg(context.getString(R.string.receiver_address_must_not_be_empty)));
                    }else{
                        String[] key = new String[]{"token", "addr_id", "pid", "num", "note", "point", "coupons", "rcode", "secure", "terminalNo"};
                        String[] value = new String[]{token, addr_id, pid, num, note, point, coupons, rcode, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new POrderGenModel(), key,
                                value, NetConfig.PORDER_ORDER_GEN);
                    }

                } catch (Exception e) {
                    // Unlike the other methods, this passes the exception's own message to the
                    // subscriber, which may be null.
                    subscriber.onError(getErrorMsg(e.getMessage()));

                }

            }
        });
    }

    /**
     * The empty check puts the literal first, so a null cancle_comment passes it and is posted as
     * is; only an empty string is rejected.
     */
    @Override
    public Observable<Base> porderCancle(final Context context, final String token, final String orderid, final String cancle_comment
            , final String secure, final String terminalNo) {

        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    if("".equals(cancle_comment)){
                        subscriber.onError(getErrorMsg(context.getString(R.string.choose_cancel_the_order)));
                    }else{
                        String[] key = new String[]{"token", "orderid", "cancle_comment", "secure", "terminalNo"};
                        String[] value = new String[]{token, orderid, cancle_comment, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new Base(), key,
                                value, NetConfig.PORDER_CANCEL);
                    }

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * Fetches message types for the account token; staffMsgType below posts the same fields to a
     * different endpoint.
     */
    @Override
    public Observable<MsgTypeModel> accountMsgType(final Context context, final String token, final String secure, final String terminalNo) {

        return observable(new Observable.OnSubscribe<MsgTypeModel>() {
            @Override
            public void call(Subscriber<? super MsgTypeModel> subscriber) {
                try {
                    String[] key = new String[]{"token", "secure", "terminalNo"};
                    String[] value = new String[]{token, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new MsgTypeModel(), key,
                            value, NetConfig.ACCOUNT_MSG_TYPE);
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * Same request shape and reply type as accountMsgType, but aimed at STAFF_MSG_TYPE.
     */
    @Override
    public Observable<MsgTypeModel> staffMsgType(final Context context, final String token, final String secure, final String terminalNo) {

        return observable(new Observable.OnSubscribe<MsgTypeModel>() {
            @Override
            public void call(Subscriber<? super MsgTypeModel> subscriber) {
                try {
                    String[] key = new String[]{"token", "secure", "terminalNo"};
                    String[] value = new String[]{token, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new MsgTypeModel(), key,
                            value, NetConfig.STAFF_MSG_TYPE);
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * The only check is that gender is not empty; the value is posted unchanged, with no limit on
     * which strings are allowed.
     */
    @Override
    public Observable<Base> accountEditGender(final Context context, final String token, final String gender
            , final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    if (gender.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.gender_must_input)));
                    } else {
                        String[] key = new String[]{"token", "gender", "secure", "terminalNo"};
                        String[] value = new String[]{token, gender, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new Base(), key,
                                value, NetConfig.ACCOUNT_EDIT_GENDER);
                    }


                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * The real name must be non-empty; the server receives it under "realname".
     */
    @Override
    public Observable<Base> accountRealName(final Context context, final String token, final String realname
            , final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    if (realname.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.name_must_not_be_empty)));
                    } else {
                        String[] key = new String[]{"token", "realname", "secure", "terminalNo"};
                        String[] value = new String[]{token, realname, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new Base(), key,
                                value, NetConfig.ACCOUNT_EDIT_REALNAME);
                    }


                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * The job text must be non-empty and is posted under the key "profession".
     */
    @Override
    public Observable<Base> accountEditJob(final Context context, final String token, final String profession
            , final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    if (profession.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.job_must_not_be_empty)));
                    } else {
                        String[] key = new String[]{"token", "profession", "secure", "terminalNo"};
                        String[] value = new String[]{token, profession, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new Base(), key,
                                value, NetConfig.ACCOUNT_EDIT_JOB);
                    }


                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }


    /**
     * The feedback text must be non-empty; a null content throws inside the try and ends as a
     * network_exception error.
     */
    @Override
    public Observable<Base> feedbackCreate(final Context context, final String token, final String content,
                                           final String secure, final String terminalNo) {

        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    if (content.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.content_must_not_be_empty)));
                    } else {
                        String[] key = new String[]{"token", "content", "secure", "terminalNo"};
                        String[] value = new String[]{token, content, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new Base(), key,
                                value, NetConfig.FEEDBACK_CREATE);
                    }

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * Loads a page of FAQ entries; it needs no token, so only page, limit and the fixed pair are
     * sent.
     */
    @Override
    public Observable<QuestionModel> faqIndex(final Context context, final String page,
                                              final String limit, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<QuestionModel>() {
            @Override
            public void call(Subscriber<? super QuestionModel> subscriber) {
                try {
                    String[] key = new String[]{"page", "limit", "secure", "terminalNo"};
                    String[] value = new String[]{page, limit, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new QuestionModel(), key,
                            value, NetConfig.FAQ_INDEX);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });

    }

    /**
     * Uploads one file as multipart form data and emits the parsed Base only when its returnNo
     * equals NetUtils.Return_Success; otherwise the server's returnInfo becomes the error. The
     * request and parsing run on the io thread, and results are delivered on the Android main
     * thread.
     */
    @Override
    public Observable<Base> uploadImage(final Context context, final File file) {
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {

                    getFileType(file);
                    // The single part is named "upload_file", carries the file's own name, and is
                    // always labelled image/jpeg whatever the file's real type.
                    RequestBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("upload_file"
                                    , file.getName()
                                    , RequestBody.create(MediaType.parse("image/jpeg"), file))
                            .build();
                    // A blocking call on the io thread; it returns the raw response body text that
                    // parseToBaseModel reads next.
                    String result = NetClient.get().postByRequestBodys(NetConfig.UPLOAD_PHOTO, requestBody);
                    // parseToBaseModel never returns null, so m is always usable here even when
                    // the JSON was missing fields.
                    Base m = parseToBaseModel(result);
                    // A returnNo that parsing left unset can throw here, and that is caught below
                    // as well.
                    if (m.getReturnNo().equals(NetUtils.Return_Success)) {
                        subscriber.onNext(m);
                        subscriber.onCompleted();
                    } else {
                        // A non-success reply uses the server's returnInfo as the message, so a
                        // failure the server explains is not masked by the generic network text.
                        subscriber.onError(getErrorMsg(m.getReturnInfo()));
                    }
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }
            }
        }).subscribeOn(Schedulers.io())//在后台线程执行上传
                .observeOn(AndroidSchedulers.mainThread());//在主线程回调结果
    }

    /**
     * Posts the photo argument as a string field; the image bytes themselves are not sent here.
     */
    @Override
    public Observable<PhotoModel> updateHead(final Context context, final String token, final String photo,
                                             final String secure, final String terminalNo) {

        return observable(new Observable.OnSubscribe<PhotoModel>() {
            @Override
            public void call(Subscriber<? super PhotoModel> subscriber) {
                try {
                    String[] key = new String[]{"token", "photo", "secure", "terminalNo"};
                    String[] value = new String[]{token, photo, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new PhotoModel(), key,
                            value, NetConfig.UPDATE_HEAD);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * Province and city are posted without checks, so an empty city is accepted here, unlike in
     * the address calls.
     */
    @Override
    public Observable<Base> editLoc(final Context context, final String token,
                                    final String province, final String city, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    String[] key = new String[]{"token", "province", "city", "secure", "terminalNo"};
                    String[] value = new String[]{token, province, city, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new Base(), key,
                            value, NetConfig.ACCOUNT_EDIT_LOCATE);
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    @Override
    public Observable<Base> delects(final Context context) {
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    String  result =  NetClient.get().path("http://203.0.113.10:8109/mmapp/api/v1/member/DeleteAdr",new FormBody.Builder()
                            .add("DelId", "10")
                            .build());
                    L.i("ssss",result);
                } catch (IOException e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * Confirms receipt of one order by id; the reply is only a Base.
     */
    @Override
    public Observable<Base> porderReceipt(final Context context, final String token, final String orderid, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    String[] key = new String[]{"token", "orderid", "secure", "terminalNo"};
                    String[] value = new String[]{token, orderid, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new Base(), key,
                            value, NetConfig.PORDER_RECEIPT);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }


    /**
     * orderids is one string posted as given, so any joining of several ids must happen before
     * this call.
     */
    @Override
    public Observable<OrderPayGoModel> orderpayGo(final Context context, final String token, final String pay_type, final String orderids, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<OrderPayGoModel>() {
            @Override
            public void call(Subscriber<? super OrderPayGoModel> subscriber) {
                try {
                    String[] key = new String[]{"token", "pay_type", "orderids", "secure", "terminalNo"};
                    String[] value = new String[]{token, pay_type, orderids, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new OrderPayGoModel(), key,
                            value, NetConfig.ORDER_PAY_GO);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * Loads the data for an order's return; orderRetrunFromToWuliu posts the same fields to the
     * same endpoint but parses the reply into WuLiuModel.
     */
    @Override
    public Observable<ReturnFromModel> orderRetrunFrom(final Context context, final String token, final String orderid, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<ReturnFromModel>() {
            @Override
            public void call(Subscriber<? super ReturnFromModel> subscriber) {
                try {
                    String[] key = new String[]{"token", "orderid", "secure", "terminalNo"};
                    String[] value = new String[]{token, orderid, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new ReturnFromModel(), key,
                            value, NetConfig.PORDER_RETYRNFROM);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    @Override
    public Observable<Base> orderRetrunSubmit(final Context context, final String token, final String orderid, final String return_type, final String return_comment, final String return_money, final String return_photos, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    // Return type, then reason, then amount must be non-empty. return_money is not
                    // checked as a number, and return_photos is posted without any check.
                    if (return_type.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.please_select_refund_type)));
                    } else if (return_comment.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.please_select_refund_reason)));
                    } else if (return_money.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.please_input_refund_money)));
                    } else {


                        String[] key = new String[]{"token", "orderid", "return_type", "return_comment", "return_money", "return_photos", "secure", "terminalNo"};
                        String[] value = new String[]{token, orderid, return_type, return_comment, return_money, return_photos, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new Base(), key,
                                value, NetConfig.PORDER_RETYRN_SUBMIT);
                    }
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * Reads the return status for one order; the fields are the same as porderReceipt but the
     * reply type differs.
     */
    @Override
    public Observable<OrderReturnStatusModel> orderReturnStatus(final Context context, final String token, final String orderid, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<OrderReturnStatusModel>() {
            @Override
            public void call(Subscriber<? super OrderReturnStatusModel> subscriber) {
                try {
                    String[] key = new String[]{"token", "orderid", "secure", "terminalNo"};
                    String[] value = new String[]{token, orderid, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new OrderReturnStatusModel(), key,
                            value, NetConfig.PORDER_RETYRN_STATUS);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * Requires a logistics company before a logistics number, so a form missing both reports the
     * company message first.
     */
    @Override
    public Observable<Base> orderReturnTransfer(final Context context, final String token, final String orderid, final String return_com, final String return_id, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    if (return_com.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.please_select_logistics_company)));
                    } else if (return_id.equals("")) {
                        subscriber.onError(getErrorMsg(context.getString(R.string.please_input_logistics_no)));
                    } else {


                        String[] key = new String[]{"token", "orderid", "return_com", "return_id", "secure", "terminalNo"};
                        String[] value = new String[]{token, orderid, return_com, return_id, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new Base(), key,
                                value, NetConfig.PORDER_RETYRN_TRANSFER);
                    }
                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }
    /**
     * 积分接口
     */
    @Override
    public Observable<MyPointModel> accountMyPoint(final Context context, final String token, final String secure, final String terminalNo) {

        // The point balance request carries only the token and fixed pair; the language is chosen
        // through the URL suffix.
        return observable(new Observable.OnSubscribe<MyPointModel>() {
            @Override
            public void call(Subscriber<? super MyPointModel> subscriber) {
                try {
                    String[] key = new String[]{"token", "secure", "terminalNo"};
                    String[] value = new String[]{token, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new MyPointModel(), key,
                            value, NetConfig.ACCOUNT_MY_POINT+LangUtils.getLangSuffix(context));

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    @Override
    public Observable<YhjModel> couponGo(final Context context, final String token, final String rcode,
                                         final String secure, final String terminalNo, final boolean isExchageCode) {

        return observable(new Observable.OnSubscribe<YhjModel>() {
            @Override
            public void call(Subscriber<? super YhjModel> subscriber) {
                try {

                    // The flag chooses both the field name and the endpoint: true posts rcode as
                    // "exchange_code" to COUPON_EXCHANGE, false posts it as "rcode" to COUPON_GO.
                    // Either branch forwards the caller's secure and terminalNo instead of the
                    // fixed "0" and "2".
                    if(isExchageCode){
                        String[] key = new String[]{"token", "exchange_code", "secure", "terminalNo"};
                        String[] value = new String[]{token, rcode, secure, terminalNo};
                        NetClient.get().CommHttp(context, subscriber, new YhjModel(), key,
                                value, NetConfig.COUPON_EXCHANGE);
                    }else{
                        String[] key = new String[]{"token", "rcode", "secure", "terminalNo"};
                        String[] value = new String[]{token, rcode, secure, terminalNo};
                        NetClient.get().CommHttp(context, subscriber, new YhjModel(), key,
                                value, NetConfig.COUPON_GO);
                    }


                } catch (Exception e) {

                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * Forwards the caller's secure and terminalNo unchanged, unlike most calls in this class, and
     * reads the reply as a CouponCount.
     */
    @Override
    public Observable<CouponCount> couponScanCount(final Context context, final String token, final String secure, final String terminalNo){
        return observable(new Observable.OnSubscribe<CouponCount>() {
            @Override
            public void call(Subscriber<? super CouponCount> subscriber) {
                try {

                    String[] key = new String[]{"token", "secure", "terminalNo"};
                    String[] value = new String[]{token,secure,terminalNo};
                    NetClient.get().CommHttp(context, subscriber, new CouponCount(), key,
                            value, NetConfig.COUPON_SCAN_COUNT);


                } catch (Exception e) {

                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * Same request shape as couponScanCount, sent to COUPON_DISCOUNT_COUNT with the same reply
     * type.
     */
    @Override
    public Observable<CouponCount> couponDiscountCount(final Context context, final String token, final String secure, final String terminalNo){
        return observable(new Observable.OnSubscribe<CouponCount>() {
            @Override
            public void call(Subscriber<? super CouponCount> subscriber) {
                try {

                    String[] key = new String[]{"token", "secure", "terminalNo"};
                    String[] value = new String[]{token,secure,terminalNo};
                    NetClient.get().CommHttp(context, subscriber, new CouponCount(), key,
                            value, NetConfig.COUPON_DISCOUNT_COUNT);


                } catch (Exception e) {

                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * Pages through the replies of one post; page and limit are strings passed through unchecked.
     */
    @Override
    public Observable<ForumDetailCommModel> discussReplyList(final Context context, final String token, final String discuss_id, final String page, final String limit, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<ForumDetailCommModel>() {
            @Override
            public void call(Subscriber<? super ForumDetailCommModel> subscriber) {
                try {

                    String[] key = new String[]{"token", "discuss_id", "page", "limit", "secure", "terminalNo"};
                    String[] value = new String[]{token, discuss_id, page, limit, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new ForumDetailCommModel(), key,
                            value, NetConfig.DISCUSS_REPLY_LIST);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    @Override
    public Observable<ForumCommModel> discussReply(final Context context, final String token, final String discuss_id, final String content, final String pid, final String reply_id, final String secure, final String terminalNo) {

        return observable(new Observable.OnSubscribe<ForumCommModel>() {
            @Override
            public void call(Subscriber<? super ForumCommModel> subscriber) {
                try {
                    // Only the reply text is checked; pid and reply_id are posted as given, so the
                    // caller decides whether this answers the post or another reply.
                    if(content.equals("")){
                        subscriber.onError(getErrorMsg(context.getString(R.string.comment_must_not_be_empty)));
                    }else{
                        String[] key = new String[]{"token", "discuss_id", "content", "pid", "reply_id", "secure", "terminalNo"};
                        String[] value = new String[]{token, discuss_id, content, pid, reply_id, "0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new ForumCommModel(), key,
                                value, NetConfig.DISCUSS_REPLY);
                    }

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * Uses PORDER_RETYRNFROM, the endpoint of orderRetrunFrom, but parses the reply into
     * WuLiuModel, so the two calls differ only in the type handed back.
     */
    @Override
    public Observable<WuLiuModel> orderRetrunFromToWuliu(final Context context, final String token, final String orderid, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<WuLiuModel>() {
            @Override
            public void call(Subscriber<? super WuLiuModel> subscriber) {
                try {
                    String[] key = new String[]{"token", "orderid", "secure", "terminalNo"};
                    String[] value = new String[]{token, orderid, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new WuLiuModel(), key,
                            value, NetConfig.PORDER_RETYRNFROM);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * A page of articles with the language as a URL suffix; no token is sent.
     */
    @Override
    public Observable<ZiXunModel> articleIndex(final Context context, final String page,final String limit, final String secure, final String terminalNo) {

        return observable(new Observable.OnSubscribe<ZiXunModel>() {
            @Override
            public void call(Subscriber<? super ZiXunModel> subscriber) {
                try {

                    String[] key = new String[]{"page","limit", "secure", "terminalNo"};
                    String[] value = new String[]{page,limit, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new ZiXunModel(), key,
                            value, NetConfig.ARTICLE_INDEX+LangUtils.getLangSuffix(context));

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * Has no secure or terminalNo parameters and always posts the fixed "0" and "2", so only page,
     * limit and the language suffix vary.
     */
    @Override
    public Observable<ZiXunModel> qualityArticleIndex(final Context context, final String page,final String limit) {

        return observable(new Observable.OnSubscribe<ZiXunModel>() {
            @Override
            public void call(Subscriber<? super ZiXunModel> subscriber) {
                try {

                    String[] key = new String[]{"page","limit", "secure", "terminalNo"};
                    String[] value = new String[]{page,limit, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new ZiXunModel(), key,
                            value, NetConfig.QUALITY_ARTICLE_INDEX+LangUtils.getLangSuffix(context));

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * Posts page and limit with the fixed pair; it needs no token.
     */
    @Override
    public Observable<QqModel> qqIndex(final Context context, final String page,
                                       final String limit, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<QqModel>() {
            @Override
            public void call(Subscriber<? super QqModel> subscriber) {
                try {
                    String[] key = new String[]{"page","limit", "secure", "terminalNo"};
                    String[] value = new String[]{page,limit, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new QqModel(), key,
                            value, NetConfig.QQ_INDEX);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    @Override
    public Observable<MsgModel> accountMsg(final Context context, final String token, final String type, final String page,
                                           final String limit,final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<MsgModel>() {
            @Override
            public void call(Subscriber<? super MsgModel> subscriber) {
                try {
                    // mark_read is always sent as "1"; the caller picks only type, page and limit.
                    String[] key = new String[]{"token","type","mark_read", "page", "limit","secure", "terminalNo"};
                    String[] value = new String[]{token,type,"1",page,limit,"0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new MsgModel(), key,
                            value,  NetConfig.ACCOUNT_MSG);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }


    /**
     * Unlike registration, no check is made on age here, so an empty string is posted as is.
     */
    @Override
    public Observable<Base> accountEditAge(final Context context, final String token, final String age
            , final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    String[] key = new String[]{"token", "age", "secure", "terminalNo"};
                    String[] value = new String[]{token, age, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new Base(), key,
                            value, NetConfig.ACCOUNT_EDIT_AGE);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * accountDiscussReply below posts identical fields to a different endpoint and reads the same
     * MyFmPostModel.
     */
    @Override
    public Observable<MyFmPostModel> accountDiscuss(final Context context, final String token,
                                                    final String page, final String limit, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<MyFmPostModel>() {
            @Override
            public void call(Subscriber<? super MyFmPostModel> subscriber) {
                try {
                    String[] key = new String[]{"token","page", "limit","secure", "terminalNo"};
                    String[] value = new String[]{token,page,limit,"0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new MyFmPostModel(), key,
                            value,  NetConfig.ACCOUNT_DISCUSS);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }


    /**
     * Same request as accountDiscuss sent to ACCOUNT_DISCUSS_REPLY, so both screens share one
     * reply model.
     */
    @Override
    public Observable<MyFmPostModel> accountDiscussReply(final Context context, final String token,
                                                         final String page, final String limit, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<MyFmPostModel>() {
            @Override
            public void call(Subscriber<? super MyFmPostModel> subscriber) {
                try {
                    String[] key = new String[]{"token","page", "limit","secure", "terminalNo"};
                    String[] value = new String[]{token,page, limit,"0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new MyFmPostModel(), key,
                            value, NetConfig.ACCOUNT_DISCUSS_REPLY);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * Queries a route by the tracking number no; the number is not checked.
     */
    @Override
    public Observable<SFModel> sfRoute(final Context context, final String token, final String no,
                                       final String secure, final String terminalNo) {

        return observable(new Observable.OnSubscribe<SFModel>() {
            @Override
            public void call(Subscriber<? super SFModel> subscriber) {
                try {
                    String[] key = new String[]{"token", "no", "secure", "terminalNo"};
                    String[] value = new String[]{token, no, "0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new SFModel(), key,
                            value, NetConfig.SF_ROUTE);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    @Override
    public Observable<Base> updatePassword(final Context context, final String token, final String oldpassword, final String password
            , final String password_re, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    // Old, new and repeated password must each be non-empty, in that order, and
                    // then new and repeat must match. password_re is still posted alongside
                    // password.
                    if(oldpassword.equals("")){
                        subscriber.onError(getErrorMsg(context.getString(R.string.old_password_must_not_be_empty)));
                    }else if(password.equals("")){
                        subscriber.onError(getErrorMsg(context.getString(R.string.new_password_must_not_be_empty)));
                    }else if(password_re.equals("")){
                        subscriber.onError(getErrorMsg(context.getString(R.string.the_repeat_password_must_not_be_empty)));
                    }else if(!password.equals(password_re)){
                        subscriber.onError(getErrorMsg(context.getString(R.string.password_not_match_twice)));
                    }else{
                        String[] key = new String[]{"token", "oldpassword", "password", "password_re","secure", "terminalNo"};
                        String[] value = new String[]{token, oldpassword, password, password_re,"0", "2"};
                        NetClient.get().CommHttp(context, subscriber, new Base(), key,
                                value, NetConfig.UPDATE_PASSWORD);
                    }

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));

                }

            }
        });
    }

    /**
     * type and vsersion_val are posted unchecked under those exact key names; the reply is a
     * VersionModel.
     */
    @Override
    public Observable<VersionModel> versionIndex(final Context context,final String type,final String vsersion_val, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<VersionModel>() {
            @Override
            public void call(Subscriber<? super VersionModel> subscriber) {
                try {
                    String[] key = new String[]{"type","vsersion_val","secure", "terminalNo"};
                    String[] value = new String[]{type,vsersion_val,"0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new VersionModel(), key,
                            value, NetConfig.VERSION_INDEX);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * Only the token and fixed pair are sent to ask for the unread count.
     */
    @Override
    public Observable<MsgCountModel> msgUnread(final Context context,final String token, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<MsgCountModel>() {
            @Override
            public void call(Subscriber<? super MsgCountModel> subscriber) {
                try {
                    String[] key = new String[]{"token","secure", "terminalNo"};
                    String[] value = new String[]{token,"0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new MsgCountModel(), key,
                            value, NetConfig.ACCOUNT_MSG_UNREAD);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * Deletes one reply by r_id; there is no check that the id is non-empty.
     */
    @Override
    public Observable<Base> discussDelReply(final Context context,final String token, final String r_id, final String secure, final String terminalNo) {
        return observable(new Observable.OnSubscribe<Base>() {
            @Override
            public void call(Subscriber<? super Base> subscriber) {
                try {
                    String[] key = new String[]{"token","r_id","secure", "terminalNo"};
                    String[] value = new String[]{token,r_id,"0", "2"};
                    NetClient.get().CommHttp(context, subscriber, new Base(), key,
                            value, NetConfig.DISCUSS_DEL_REPLY);

                } catch (Exception e) {
                    subscriber.onError(getErrorMsg(context.getString(R.string.network_exception)));
                }

            }
        });
    }

    /**
     * Parses the JSON twice: once as Base to read returnNo, then, on success, as the runtime class
     * of entity, whose fields are never read. Success emits that object and completes. Any other
     * code ends in onError.
     */
    public void commJsonToBase(String result, Object entity, Subscriber subscriber) {
        Base base = new Gson().fromJson(result, Base.class);
        // A switch on a String throws NullPointerException when returnNo is null, for example when
        // the JSON lacks that field; that exception is not caught here.
        switch (base.getReturnNo()) {
            // Case labels must be compile-time constants, so NetUtils.Return_Success has to stay a
            // constant String for this to compile.
            case NetUtils.Return_Success:
                // entity.getClass() is its runtime class, so a subclass instance passed in makes
                // Gson build that subclass.
                subscriber.onNext(new Gson().fromJson(result, entity.getClass()));
                subscriber.onCompleted();
                break;

            // For this code the returnNo string itself becomes the error message rather than
            // returnInfo, so subscribers can match on the code.
            case "9997":

                subscriber.onError(getErrorMsg(base.getReturnNo()));
                break;
            default:

                // Appending "" turns a null returnInfo into the text "null" instead of a null
                // message.
                subscriber.onError(getErrorMsg(base.getReturnInfo()+""));
                break;
        }
    }

    @NonNull
    private Base parseToBaseModel(String result) {
        Base m = new Base();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // timeline and secure are read as strings and parsed, so a value such as "12a" throws
            // NumberFormatException. That exception is not caught here and reaches the caller,
            // where uploadImage's catch turns it into the network message.
            m.setTimeline(Integer.parseInt(jsonObject.getString("timeline")));
            m.setReturnNo(jsonObject.getString("returnNo"));
            m.setSecure(Integer.parseInt(jsonObject.getString("secure")));
            m.setReturnInfo(jsonObject.getString("returnInfo"));
            m.setContent(jsonObject.getString("content"));
        } catch (JSONException e) {
            // Only JSONException is swallowed here, after its stack trace is printed; the partly
            // filled Base is still returned.
            e.printStackTrace();
        }
        return m;
    }

    private String getFileType(File file) {
        // Returns the text after the last dot. For example, "photo.jpg" gives "jpg" and "a.tar.gz"
        // gives "gz". A name with no dot gives lastIndexOf -1, so the substring starts at 0 and
        // the whole name comes back.
        String fileName = file.getName();
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }

    private void commonCall(Base m, Subscriber<? super Base> subscriber) {
        // Emits m and completes only when returnNo is "1". The literal is on the left, so a null
        // returnNo goes to onError instead of throwing.
        if ("1".equals(m.getReturnNo())) {
            subscriber.onNext(m);
            subscriber.onCompleted();
        } else {
            subscriber.onError(getErrorMsg(m.getReturnInfo()));
        }
    }

}
