package com.tortelin.liweile.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tortelin.liweile.R;

/**
 * Share window at the bottom of the screen. A tap on one of its buttons (qq_share, qzone_share,
 * wechat_share, friend_circle_share) closes it and is passed to the caller's listener.
 */
public class ShareUtils {

    public static void showShareWindow(Activity act, final View.OnClickListener listener) {
        View contentView = LayoutInflater.from(act).inflate(R.layout.pop_share, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.onClick(v);
            }
        };
        for (int id : new int[]{R.id.qq_share, R.id.qzone_share, R.id.wechat_share, R.id.friend_circle_share}) {
            contentView.findViewById(id).setOnClickListener(click);
        }
        popupWindow.showAtLocation(act.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
