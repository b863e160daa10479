package com.tortelin.liweile.interactor;

/**
 * Desc: 登录要请求的连接的接口
 */
public class VipLoginInteractor {
}
