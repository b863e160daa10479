/*
 * Tab host built on BaseActivitys. The radio group's checked-change listener puts a newly created
 * fragment into the container with replace, so a tab's fragment is rebuilt each time the tab is
 * selected. The "status" extra picks the first tab. setAlias sends the stored user ID to a Handler
 * that registers it as the push alias, and the callback posts the same alias again one minute
 * later when the result code is 6002. A static field exposes the latest instance and is cleared
 * when that instance is destroyed.
 */
package com.tortelin.liweile;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tortelin.liweile.comment.BaseActivitys;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.features.fragment.FragmentForum;
import com.tortelin.liweile.features.fragment.FragmentMy;
import com.tortelin.liweile.features.fragment.FragmentOrderTab;
import com.tortelin.liweile.features.fragment.FragmentSy;

import java.util.Set;

public class MainActivity extends BaseActivitys {

    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Radio button IDs by tab index; status "2" and "3" index into this array.
     */
    private int radio[] = {R.id.sy, R.id.lt, R.id.order, R.id.my};

    MenuItem menuItem;
    RadioGroup radioGroup;
    public static MainActivity instance;

    String status = "";

    @Override
    protected void initViewsAndEvents() {
        // Each new activity overwrites the static reference, so getInstance returns the one
        // initialised most recently.
        instance = this;
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        status = getIntent().getStringExtra("status");
        // radioGroup and status must be set first, since initEvent reads both.
        initEvent();
        setAlias();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced this one.
        if (instance == this) instance = null;
    }

    @Override
    protected void initEvent() {
        // Every change creates a new fragment, so returning to a tab does not bring back its
        // previous fragment.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.sy:
                        toFragment(new FragmentSy());
                        break;
                    case R.id.lt:
                        toFragment(new FragmentForum());
                        break;
                    case R.id.order:
                        toFragment(new FragmentOrderTab());
                        break;
                    case R.id.my:
                        toFragment(new FragmentMy());
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs after the listener is set, so the initial check already loads a fragment; a null or
        // unknown status opens the first tab.
        if ("2".equals(status)) {
            radioGroup.check(radio[2]);
        } else if ("3".equals(status)) {
            radioGroup.check(radio[3]);
        } else {
            radioGroup.check(radio[0]);
        }
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    private void toFragment(Fragment fragment) {
        // replace removes the current fragment; commit throws IllegalStateException if called
        // after the activity state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    private long touchTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && (KeyEvent.KEYCODE_BACK == keyCode)) {
            long currentTime = System.currentTimeMillis();
            // A second back press within 2000 ms of the toast finishes and ends the process;
            // touchTime starts at 0, so the first press shows the toast.
            if ((currentTime - touchTime) >= 2000) {
                Toast.makeText(this, R.string.app_finish, Toast.LENGTH_SHORT).show();
                touchTime = currentTime;
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //极光推送
    private final Handler mHandler = new Handler() {
        // The no-argument Handler is bound to the looper of the thread that creates the activity,
        // so alias requests run there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only MSG_SET_ALIAS is handled: msg.obj carries the alias, and the tags are passed as
            // null.
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Code 0 ends here, 6002 tries again after 60 seconds (1000 * 60 ms) with the same
            // alias, and any other code ends without another try.
            switch (code) {
                case 0:
                    break;

                case 6002:
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
            }

        }
    };

    private void setAlias() {
        // TextUtils.isEmpty covers both null and "", so no alias request is sent without a stored
        // ID.
        if (!TextUtils.isEmpty(Info.getId(this)))
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, Info.getId(this)));
    }
}
