/*
 * Shows a choice between member login and employee login, with a toolbar whose button leaves the
 * screen. The layout id comes from getContentViewLayoutID, and the view fields come from the
 * binder. initViewsAndEvents then sets up the toolbar and calls initEvent to attach click and
 * touch listeners to the two rows. A row click opens its own login screen. The toolbar's
 * navigation button and the back key both close this screen and restart MainActivity in a fresh
 * task.
 */
package com.tortelin.liweile.features.activities;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivitys;
import com.tortelin.liweile.MainActivity;

/**
 * description:登录页面
 */
public class LoginAct extends BaseActivitys implements

        View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_user)
    RelativeLayout rlUser;
    @Bind(R.id.rl_emp)
    RelativeLayout rlEmp;
    @Bind(R.id.tv_user)
    TextView tvUser;
    @Bind(R.id.tv_emp)
    TextView tvEmp;

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        // Keeps the status bar opaque here, unlike LogoAct, which returns true.
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_login;
    }

    @Override
    protected void initViewsAndEvents() {
        toolbar.setNavigationIcon(R.drawable.ic_login_x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // Sends the same extra and flags as onKeyDown, so both exits end the same way;
                // NEW_TASK with CLEAR_TASK removes every activity in the task, leaving
                // MainActivity as the only screen.
                startActivity(new Intent(LoginAct.this, MainActivity.class).putExtra("status", "3").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        initEvent();
    }

    @Override
    protected void initEvent() {
        rlEmp.setOnClickListener(this);
        rlUser.setOnClickListener(this);
        rlEmp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressed look until the finger lifts; returning false lets the click through.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rlEmp.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_beijin_shape));
                    tvEmp.setTextColor(getResources().getColor(R.color.appbag));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    rlEmp.setBackgroundDrawable(getResources().getDrawable(R.drawable.appbg_bs_beijin_shape));
                    tvEmp.setTextColor(getResources().getColor(R.color.white));
                }
                return false;
            }
        });
        rlUser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same pressed look as the employee row: white background and app-colored text on
                // down, restored on up.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rlUser.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_beijin_shape));
                    tvUser.setTextColor(getResources().getColor(R.color.appbag));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    rlUser.setBackgroundDrawable(getResources().getDrawable(R.drawable.appbg_bs_beijin_shape));
                    tvUser.setTextColor(getResources().getColor(R.color.white));
                }
                return false;
            }
        });
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled; returning true consumes it so the default
        // back handling does not also run, and every other key goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
            startActivity(new Intent(this, MainActivity.class).putExtra("status", "3").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Picks the target screen by view id; ids other than the two rows fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.rl_user:
                readyGo(VipLoginAct.class, null);
                break;
            case R.id.rl_emp:
                readyGo(EmpLoginAct.class, null);
                break;
        }
    }
}
