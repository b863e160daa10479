/*
 * Declares the requests the app can make, one method per server call. Each method takes an Android
 * Context first and returns an rx Observable typed by the model the reply becomes, or Base where
 * no dedicated model is used. Every request value is a String, even page numbers, counts, points
 * and flags such as is_default. Calls that carry a token put it right after the Context, and most
 * take secure and terminalNo. The two login calls take jpush_id and terminalNo instead, while
 * uploadImage, delects and qualityArticleIndex take neither.
 */
package com.tortelin.liweile.network;

import android.content.Context;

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

import java.io.File;

import rx.Observable;

/**
 * The requests Api offers.
 */
public interface ApiInterface {

    /**
     * emailLogin and login have the same shape and both yield a UesrModel; only the identifier
     * differs, an email address here and a phone number in login.
     */
    Observable<UesrModel> emailLogin(Context context, String email, String pwd, String jpush_id, String terminalNo);

    Observable<UesrModel> login(Context context, String phone, String pwd, String jpush_id, String terminalNo);

    /**
     * smsCode and emailCode both yield an SmsModel, while registSmsGo and registEmailGo take a
     * code of the matching kind as smscode or emailCode.
     */
    Observable<SmsModel> smsCode(Context context, String phone, String secure, String terminalNo);

    Observable<SmsModel> emailCode(Context context, String email, String secure, String terminalNo);

    /**
     * Both pwd and pwd2 are passed on as given, so nothing in this signature requires them to
     * match; gender and age are Strings like the rest.
     */
    Observable<RegisterModel> registSmsGo(Context context, String phone, String smscode, String pwd, String pwd2, String gender, String age, String secure, String terminalNo);

    Observable<RegisterModel> registEmailGo(Context context, String email, String emailCode, String pwd, String pwd2, String gender, String age, String secure, String terminalNo);

    /**
     * The password-reset codes come back as ForgetSmsModel, a different model from the SmsModel of
     * sign-up codes. fotgotGo and fotgotEmailGo then take the registration fields minus gender and
     * age.
     */
    Observable<ForgetSmsModel> forgotSmsCode(Context context, String phone, String secure, String terminalNo);

    Observable<ForgetSmsModel> forgotEmailCode(Context context, String email, String secure, String terminalNo);

    Observable<ForgetPwdModel> fotgotGo(Context context, String phone, String smscode, String pwd, String pwd2, String secure, String terminalNo);

    Observable<ForgetPwdModel> fotgotEmailGo(Context context, String email, String emailCode, String pwd, String pwd2, String secure, String terminalNo);

    /**
     * discussCtyps and discussFav identify the user by an account id instead of a token.
     */
    Observable<ForumModel> discussCtyps(Context context, String accountId, String secure, String terminalNo);

    Observable<Base> orderReject(Context context, String token, String orderid, String reject_type, String reject_comment, String secure, String terminalNo);

    /**
     * page and limit are Strings here as in the other paged lists: couponIndex, faqIndex,
     * articleIndex, qualityArticleIndex, qqIndex, accountMsg, accountDiscuss, accountDiscussReply,
     * discussReplyList and porderList.
     */
    Observable<ForumListModel> discussIndex(Context context, String token, String type_id, String page, String limit, String secure, String terminalNo);

    /**
     * discussInfo needs only the discuss_id, with no token or account id.
     */
    Observable<Base> discussInfo(Context context, String discuss_id, String secure, String terminalNo);

    Observable<Base> discussFav(Context context, String account_id, String discuss_id, String secure, String terminalNo);

    Observable<Base> discussCreate(Context context, String token, String type_id, String title, String content, String photo, String location, String secure, String terminalNo);

    Observable<POrderListModel> porderList(Context context, String token, String page, String limit, String type, String secure, String terminalNo);

    /**
     * porderInfo is the only order call with a Java boolean, isFromEmp, which comes after
     * terminalNo.
     */
    Observable<POrderInfoModel> porderInfo(Context context, String token, String orderid, String secure, String terminalNo, boolean isFromEmp);

    /**
     * addressCreate takes a street and returns Base, whereas addAddress has no street and returns
     * AddAddressModel; addressEdit takes the fields of addAddress plus addr_id.
     */
    Observable<Base> addressCreate(Context context, String token, String uname, String phone, String street, String address, String zipcode, String province, String city, String district, String is_default, String secure, String terminalNo);

    /**
     * uploadPhoto sends its content as a String with no token, unlike uploadImage, which takes a
     * File and nothing besides the Context.
     */
    Observable<Base> uploadPhoto(Context context, String content, String secure, String terminalNo);

    Observable<NickNameModel> accountEditNickName(Context context, String token, String nickname, String secure, String terminalNo);

    Observable<SyModel> welcomeIndex(Context context, String secure, String terminalNo);

    Observable<CouponModel> couponIndex(Context context, String token, String page, String limit, String secure, String terminalNo);

    Observable<AddAddressModel> addAddress(Context context, String token, String uname, String phone, String address, String zipcode, String province, String city, String district, String is_default, String secure, String terminalNo);

    Observable<AddressListModel> addressIndex(Context context, String token, String secure, String terminalNo);

    Observable<DelAddressModel> addressDelect(Context context, String token, String addr_id, String secure, String terminalNo);

    Observable<Base> addressEdit(Context context, String token, String addr_id, String uname, String phone, String address, String zipcode, String province, String city, String district, String is_default, String secure, String terminalNo);

    /**
     * porderConfirmNow and porderOrderGen share pid and num; porderOrderGen adds addr_id, note,
     * point, coupons and rcode, all Strings.
     */
    Observable<ConfirmOrderModel> porderConfirmNow(Context context, String token, String pid, String num, String secure, String terminalNo);

    Observable<Base> porderRemove(Context context, String token, String orderid, String secure, String terminalNo);

    Observable<POrderGenModel> porderOrderGen(Context context, String token, String addr_id, String pid, String num, String note, String point, String coupons, String rcode, String secure, String terminalNo);

    /**
     * porderCancle carries a free-text cancle_comment, while orderReject carries a reject_type
     * with a reject_comment.
     */
    Observable<Base> porderCancle(Context context, String token, String orderid, String cancle_comment, String secure, String terminalNo);

    /**
     * accountMsgType and staffMsgType have identical parameters and both yield MsgTypeModel.
     */
    Observable<MsgTypeModel> accountMsgType(Context context, String token, String secure, String terminalNo);

    Observable<MsgTypeModel> staffMsgType(Context context, String token, String secure, String terminalNo);

    Observable<Base> accountEditGender(Context context, String token, String gender, String secure, String terminalNo);

    Observable<Base> accountRealName(Context context, String token, String realname, String secure, String terminalNo);

    Observable<Base> accountEditJob(Context context, String token, String profession, String secure, String terminalNo);

    Observable<Base> feedbackCreate(Context context, String token, String content, String secure, String terminalNo);

    Observable<QuestionModel> faqIndex(Context context, String page, String limit, String secure, String terminalNo);

    Observable<Base> uploadImage(Context context, File file);

    Observable<PhotoModel> updateHead(Context context, String token, String photo, String secure, String terminalNo);

    Observable<Base> editLoc(Context context, String token, String province, String city, String secure, String terminalNo);

    /**
     * delects takes only the Context, so what it sends cannot depend on a token or any other
     * argument.
     */
    Observable<Base> delects(Context context);

    Observable<Base> porderReceipt(Context context, String token, String orderid, String secure, String terminalNo);

    /**
     * orderids is plural, unlike the single orderid of the other order calls.
     * AliPayUtil.getOrderInfo reads content.payInfo of the OrderPayGoModel this returns.
     */
    Observable<OrderPayGoModel> orderpayGo(Context context, String token, String pay_type, String orderids, String secure, String terminalNo);

    /**
     * The return calls all key on the same orderid: orderRetrunFrom; orderRetrunSubmit, whose
     * photos travel in the single String return_photos; orderReturnStatus; orderReturnTransfer
     * with return_com and return_id; and orderRetrunFromToWuliu.
     */
    Observable<ReturnFromModel> orderRetrunFrom(Context context, String token, String orderid, String secure, String terminalNo);

    Observable<Base> orderRetrunSubmit(Context context, String token, String orderid, String return_type, String return_comment, String return_money, String return_photos, String secure, String terminalNo);

    Observable<OrderReturnStatusModel> orderReturnStatus(Context context, String token, String orderid, String secure, String terminalNo);

    Observable<Base> orderReturnTransfer(Context context, String token, String orderid, String return_com, String return_id, String secure, String terminalNo);

    Observable<MyPointModel> accountMyPoint(Context context, String token, String secure, String terminalNo);

    /**
     * couponGo ends with a Java boolean, isExchageCode, after terminalNo; its rcode is also a
     * parameter of porderOrderGen.
     */
    Observable<YhjModel> couponGo(Context context, String token, String rcode, String secure, String terminalNo, boolean isExchageCode);

    /**
     * couponScanCount and couponDiscountCount share parameters and the CouponCount model.
     */
    Observable<CouponCount> couponScanCount(Context context, String token, String secure, String terminalNo);

    Observable<CouponCount> couponDiscountCount(Context context, String token, String secure, String terminalNo);

    Observable<ForumDetailCommModel> discussReplyList(Context context, String token, String discuss_id, String page, String limit, String secure, String terminalNo);

    /**
     * A reply names its discuss_id plus a pid and a reply_id, while discussDelReply takes only a
     * single r_id.
     */
    Observable<ForumCommModel> discussReply(Context context, String token, String discuss_id, String content, String pid, String reply_id, String secure, String terminalNo);

    Observable<WuLiuModel> orderRetrunFromToWuliu(Context context, String token, String orderid, String secure, String terminalNo);

    /**
     * articleIndex and qualityArticleIndex both yield ZiXunModel, but the quality list takes no
     * secure or terminalNo.
     */
    Observable<ZiXunModel> articleIndex(Context context, String page, String limit, String secure, String terminalNo);

    Observable<ZiXunModel> qualityArticleIndex(Context context, String page, String limit);

    Observable<QqModel> qqIndex(Context context, String page, String limit, String secure, String terminalNo);

    Observable<MsgModel> accountMsg(Context context, String token, String type, String page, String limit, String secure, String terminalNo);

    Observable<Base> accountEditAge(Context context, String token, String age, String secure, String terminalNo);

    /**
     * accountDiscuss and accountDiscussReply share parameters and both yield MyFmPostModel.
     */
    Observable<MyFmPostModel> accountDiscuss(Context context, String token, String page, String limit, String secure, String terminalNo);

    Observable<MyFmPostModel> accountDiscussReply(Context context, String token, String page, String limit, String secure, String terminalNo);

    Observable<SFModel> sfRoute(Context context, String token, String no, String secure, String terminalNo);

    /**
     * oldpassword, password and password_re are all passed on; comparing password with password_re
     * is not part of this signature.
     */
    Observable<Base> updatePassword(Context context, String token, String oldpassword, String password, String password_re, String secure, String terminalNo);

    /**
     * versionIndex takes no token, only a type and vsersion_val.
     */
    Observable<VersionModel> versionIndex(Context context, String type, String vsersion_val, String secure, String terminalNo);

    Observable<MsgCountModel> msgUnread(Context context, String token, String secure, String terminalNo);

    Observable<Base> discussDelReply(Context context, String token, String r_id, String secure, String terminalNo);
}
