package com.tortelin.liweile.model;

/**
 * Desc: 注册的返回对象. Only the header is read.
 */
public class RegisterModel extends HeaderModel {
}
