/*
 * Holds the server base address and the relative path of every endpoint the app posts to.
 * NetClient.path resolves an endpoint against URL with HttpUrl.resolve as each request is sent, so
 * URL is read at send time. The paths are compile-time constants inlined into their callers, so
 * changing a path means rebuilding those callers, while changing URL does not.
 */
package com.tortelin.liweile.network;

/**
 * Server address and endpoint paths. URL is the base (ending in "/"); tests may overwrite it.
 * The endpoints are relative paths that NetClient resolves against URL at send time.
 */
public class NetConfig {

    /**
     * URL is read from the system property liweile.url once, when the class is first initialised,
     * and falls back to a local default. A later change to the property has no effect, but
     * assigning URL does. It must end in a slash: resolving api/login against a base ending in
     * /app/ gives .../app/api/login, while a base ending in /app gives .../api/login. A value that
     * is not a valid http or https URL makes HttpUrl.get throw, which StaffApi's catch reports as
     * network_exception.
     */
    public static String URL = System.getProperty("liweile.url", "http://127.0.0.1:8090/");

    /**
     * Only the string value reaches the server, never the constant name. No path starts with a
     * slash, because /api/login would resolve against the server root and drop any path prefix in
     * URL.
     */
    public static final String ACCOUNT_DISCUSS = "api/account_discuss";
    public static final String ACCOUNT_DISCUSS_REPLY = "api/account_discuss_reply";
    public static final String ACCOUNT_EDIT_AGE = "api/account_edit_age";
    public static final String ACCOUNT_EDIT_GENDER = "api/account_edit_gender";
    public static final String ACCOUNT_EDIT_JOB = "api/account_edit_job";
    public static final String ACCOUNT_EDIT_LOCATE = "api/account_edit_locate";
    public static final String ACCOUNT_EDIT_NICKNAME = "api/account_edit_nickname";
    public static final String ACCOUNT_EDIT_REALNAME = "api/account_edit_realname";
    public static final String ACCOUNT_MSG = "api/account_msg";
    public static final String ACCOUNT_MSG_TYPE = "api/account_msg_type";
    public static final String ACCOUNT_MSG_UNREAD = "api/account_msg_unread";
    public static final String ACCOUNT_MY_POINT = "api/account_my_point";
    public static final String ADDRESS_CREATE = "api/address_create";
    public static final String ADDRESS_DELECT = "api/address_delect";
    public static final String ADDRESS_EDIT = "api/address_edit";
    public static final String ADDRESS_INDEX = "api/address_index";
    public static final String ARTICLE_INDEX = "api/article_index";
    public static final String COUPON_DISCOUNT_COUNT = "api/coupon_discount_count";
    public static final String COUPON_EXCHANGE = "api/coupon_exchange";
    public static final String COUPON_GO = "api/coupon_go";
    public static final String COUPON_INDEX = "api/coupon_index";
    public static final String COUPON_SCAN_COUNT = "api/coupon_scan_count";
    public static final String DISCUSS_CREATE = "api/discuss_create";
    public static final String DISCUSS_CTYPES = "api/discuss_ctypes";
    public static final String DISCUSS_DEL_REPLY = "api/discuss_del_reply";
    public static final String DISCUSS_FAV = "api/discuss_fav";
    public static final String DISCUSS_INDEX = "api/discuss_index";
    public static final String DISCUSS_INFO = "api/discuss_info";
    public static final String DISCUSS_REPLY = "api/discuss_reply";
    public static final String DISCUSS_REPLY_LIST = "api/discuss_reply_list";
    public static final String EMAIL_CODE = "api/email_code";
    public static final String FAQ_INDEX = "api/faq_index";
    public static final String FEEDBACK_CREATE = "api/feedback_create";
    public static final String FORGOTGO = "api/forgotgo";
    public static final String FORGOT_EMAIL = "api/forgot_email";
    public static final String FORGOT_EMAIL_CODE = "api/forgot_email_code";
    public static final String FORGOT_SMS_CODE = "api/forgot_sms_code";
    public static final String LOGIN = "api/login";
    public static final String LOGIN_EMAIL = "api/login_email";
    public static final String ORDER_PAY_GO = "api/order_pay_go";
    public static final String PORDER_CANCEL = "api/porder_cancel";
    public static final String PORDER_CONFIRM_NOW = "api/porder_confirm_now";
    public static final String PORDER_INFO = "api/porder_info";
    public static final String PORDER_LIST = "api/porder_list";
    public static final String PORDER_ORDER_GEN = "api/porder_order_gen";
    public static final String PORDER_RECEIPT = "api/porder_receipt";
    public static final String PORDER_REJECT = "api/porder_reject";
    public static final String PORDER_REMOVE = "api/porder_remove";
    public static final String PORDER_RETYRNFROM = "api/porder_retyrnfrom";
    public static final String PORDER_RETYRN_STATUS = "api/porder_retyrn_status";
    public static final String PORDER_RETYRN_SUBMIT = "api/porder_retyrn_submit";
    public static final String PORDER_RETYRN_TRANSFER = "api/porder_retyrn_transfer";
    public static final String QQ_INDEX = "api/qq_index";
    public static final String QUALITY_ARTICLE_INDEX = "api/quality_article_index";
    public static final String REGIST_EMIAL = "api/regist_emial";
    public static final String REGIST_GO = "api/regist_go";
    public static final String SF_ROUTE = "api/sf_route";
    public static final String SMS_CODE = "api/sms_code";
    public static final String STAFF_MSG_TYPE = "api/staff_msg_type";
    public static final String STAFF_ORDER_INFO = "api/staff_order_info";
    public static final String UPDATE_HEAD = "api/update_head";
    public static final String UPDATE_PASSWORD = "api/update_password";
    public static final String UPLOAD_PHOTO = "api/upload_photo";
    public static final String VERSION_INDEX = "api/version_index";
    public static final String WELCOME_INDEX = "api/welcome_index";
    /**
     * STAFF_ORDER_LIST and STAFF_LOGIN follow WELCOME_INDEX instead of sitting in alphabetical
     * order; StaffApi.orderList and StaffApi.login post to them.
     */
    public static final String STAFF_ORDER_LIST = "api/staff_order_list";
    public static final String STAFF_LOGIN = "api/staff_login";
}
