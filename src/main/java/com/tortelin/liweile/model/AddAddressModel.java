package com.tortelin.liweile.model;

/**
 * Desc: 新增地址的返回对象. Only the header is read.
 */
public class AddAddressModel extends HeaderModel {
}
