package com.tortelin.liweile.model;

/**
 * Desc: 找回密码验证码的返回对象. Only the header is read.
 */
public class ForgetSmsModel extends HeaderModel {
}
