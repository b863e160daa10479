package com.tortelin.liweile.model;

/**
 * Desc: 找回密码的返回对象. Only the header is read.
 */
public class ForgetPwdModel extends HeaderModel {
}
