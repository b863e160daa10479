/*
 * Shows four tabs, each a fragment in the container, chosen through four radio buttons. setSelect
 * hides every tab created so far, then adds the chosen one on first use or shows it again, so each
 * tab's fragment and its state survive switching. Tags "0" to "3" tie the fragments to their
 * indexes and let onCreate pick them up again from the fragment manager. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy, and it ends the process on a second back
 * press within two seconds.
 */
package com.tortelin.liweile;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.event.AsyncEvent;
import com.tortelin.liweile.event.BackgroundEvent;
import com.tortelin.liweile.event.MainEvent;
import com.tortelin.liweile.event.PostEvent;
import com.tortelin.liweile.features.fragment.FragmentForum;
import com.tortelin.liweile.features.fragment_emp.FragmentMyEmp;
import com.tortelin.liweile.features.fragment_emp.FragmentPromos;
import com.tortelin.liweile.features.fragment_emp.FragmentSale;
import com.tortelin.liweile.util.EventMessage;
import com.tortelin.liweile.utils.LangUtils;

import de.greenrobot.event.EventBus;

import rx.Subscription;

public class EmpMainActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.sy)
    RadioButton sy;
    @Bind(R.id.lt)
    RadioButton lt;
    @Bind(R.id.order)
    RadioButton order;
    @Bind(R.id.my)
    RadioButton my;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;

    private FragmentPromos mTab01;
    private FragmentForum mTab02;
    private FragmentSale mTab03;
    private FragmentMyEmp mTab04;
    /**
     * Read from the "status" intent extra: "3" opens on tab 3, and anything else, including null,
     * opens on tab 0.
     */
    String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LangUtils.switchLang(this);
        getSupportActionBar().hide();
        setContentView(R.layout.act_emp_main);
        EventBus.getDefault().register(this);
        // Binding must come before initEvent, which attaches listeners to the bound buttons and
        // would throw NullPointerException on unbound fields.
        ButterKnife.bind(this);
        initEvent();
        status = getIntent().getStringExtra("status");
        // On a recreation the fragment manager has restored the tabs, and which one shows.
        FragmentManager fm = getSupportFragmentManager();
        mTab01 = (FragmentPromos) fm.findFragmentByTag("0");
        mTab02 = (FragmentForum) fm.findFragmentByTag("1");
        mTab03 = (FragmentSale) fm.findFragmentByTag("2");
        mTab04 = (FragmentMyEmp) fm.findFragmentByTag("3");
        // A restored activity keeps the visibility the fragment manager brought back; skipping
        // setSelect stops the selection from being reset to tab 0 or 3.
        if (savedInstanceState != null) return;
        if("3".equals(status)){
            // Checking the button keeps the radio group in step with the tab shown; setChecked
            // does not fire the click listener, so setSelect is still called.
            my.setChecked(true);
            setSelect(3);
        }else {
            setSelect(0);
        }
    }

    private void initEvent() {
        sy.setOnClickListener(this);
        lt.setOnClickListener(this);
        order.setOnClickListener(this);
        my.setOnClickListener(this);
    }

    /**
     * Index 0 to 3 shows that tab; any other index hides all tabs and shows none. Example: on tab
     * 0 with tab 2 never opened, setSelect(2) hides tab 0, creates FragmentSale and adds it with
     * tag "2".
     */
    public void setSelect(int i) {
        FragmentManager fm = getSupportFragmentManager();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (i) {
            case 0:
                if (mTab01 == null) {
                    mTab01 = new FragmentPromos();
                    transaction.add(R.id.container, mTab01, "0");
                } else {
                    transaction.show(mTab01);
                }
                break;
            case 1:
                if (mTab02 == null) {
                    mTab02 = new FragmentForum();
                    transaction.add(R.id.container, mTab02, "1");
                } else {
                    transaction.show(mTab02);
                }
                break;
            case 2:
                if (mTab03 == null) {
                    mTab03 = new FragmentSale();
                    transaction.add(R.id.container, mTab03, "2");
                } else {
                    transaction.show(mTab03);
                }
                break;

            case 3:
                if (mTab04 == null) {
                    mTab04 = new FragmentMyEmp();
                    transaction.add(R.id.container, mTab04, "3");
                } else {
                    transaction.show(mTab04);
                }
                break;
        }
        // Commits even after the state has been saved, instead of throwing IllegalStateException;
        // a change committed then can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    // 将所有的Fragment都置为隐藏状态。
    private void hideFragment(FragmentTransaction transaction) {
        if (mTab01 != null) {
            transaction.hide(mTab01);
        }
        if (mTab02 != null) {
            transaction.hide(mTab02);
        }
        if (mTab03 != null) {
            transaction.hide(mTab03);
        }
        if (mTab04 != null) {
            transaction.hide(mTab04);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each button to its tab index, in the same order as the tags.
        switch (v.getId()) {
            case R.id.sy:
                setSelect(0);
                break;
            case R.id.lt:
                setSelect(1);
                break;
            case R.id.order:
                setSelect(2);
                break;
            case R.id.my:
                setSelect(3);
                break;
        }
    }


    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long touchTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && (KeyEvent.KEYCODE_BACK == keyCode)) {
            long currentTime = System.currentTimeMillis();
            // Presses at t and t+1500 ms exit; at t and t+2500 ms the second press shows the toast
            // again and becomes the new reference time.
            if ((currentTime - touchTime) >= 2000) {
                Toast.makeText(this, R.string.app_finish, Toast.LENGTH_SHORT).show();
                touchTime = currentTime;
            } else {
                finish();
                // System.exit ends the whole process right after finish, not just this activity.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it EventBus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus picks the delivery thread by method name: onEvent on the posting thread,
     * onEventMainThread on the UI thread, onEventBackgroundThread off the UI thread and
     * onEventAsync on a separate pool thread. These handlers do nothing.
     */
    public void onEvent(PostEvent event) {
    }

    public void onEventMainThread(MainEvent event) {
    }

    public void onEventBackgroundThread(BackgroundEvent event) {
    }

    public void onEventAsync(AsyncEvent event) {
    }

    public void onEventMainThread(EventMessage msg){

    }

    protected Subscription mSubscription;
}
