package com.tortelin.liweile.model;

/**
 * Desc: 发送验证码的返回对象. Only the header is read.
 */
public class SmsModel extends HeaderModel {
}
