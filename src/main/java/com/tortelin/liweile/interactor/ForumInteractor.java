package com.tortelin.liweile.interactor;

import android.content.Context;

import java.util.List;

/**
 * Desc: 论坛界面
 */
public interface ForumInteractor {
    /**
     * 获取页面标题名称
     */
    String title(Context context);

    /**
     * 获取论坛界面标题栏右侧的内容
     */
    String titleRightToolbar(Context context);

    /**
     * 获取论坛界面要显示的Fragment的集合
     */
    List list(Context context);
}
