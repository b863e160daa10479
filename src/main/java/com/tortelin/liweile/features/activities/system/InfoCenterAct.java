/*
 * Shows a message center with three summary rows, each holding the latest content, a formatted
 * time and an unread dot, filled from one of two message-type endpoints chosen by the stored
 * RTYPE. onCreate hides the container, starts the fetch, then installs the static handler so the
 * same fetch can be re-run later. Each response's type list fills the row whose id matches.
 * Tapping a row opens MsgDetailAct with that id as its type. Leaving by toolbar or back key posts
 * what == 1 to the list fragment picked by the status extra.
 */
package com.tortelin.liweile.features.activities.system;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.activities.home.MsgDetailAct;
import com.tortelin.liweile.features.fragment.FragmentSy;
import com.tortelin.liweile.features.fragment_emp.FragmentPromos;
import com.tortelin.liweile.model.MsgTypeModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * description：信息中心
 */

public class InfoCenterAct extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv_log)
    LinearLayout lvLog;
    @Bind(R.id.lv_order)
    LinearLayout lvOrder;
    @Bind(R.id.lv_notice)
    LinearLayout lvNotice;
    @Bind(R.id.tv_wl_time)
    TextView tv_wl_time;
    @Bind(R.id.tv_order_time)
    TextView tv_order_time;
    @Bind(R.id.tv_tz_time)
    TextView tv_tz_time;
    @Bind(R.id.wl_dian)
    ImageView wlDian;
    @Bind(R.id.order_dian)
    ImageView orderDian;
    @Bind(R.id.tz_dian)
    ImageView tzDian;
    @Bind(R.id.lin_all)
    LinearLayout linAll;
    @Bind(R.id.tv_tz_content)
    TextView tvTzContent;
    @Bind(R.id.tv_order_content)
    TextView tvOrderContent;
    @Bind(R.id.tv_wl_content)
    TextView tvWlContent;


    /**
     * Intent extra read once in onCreate; "1" hides the lvLog row and sends the back-navigation
     * refresh to FragmentPromos instead of FragmentSy.
     */
    private String status;
    /**
     * Static so other screens can post what == 1 to re-fetch the message types. It is reassigned
     * on every onCreate, so it always refers to the newest instance, and cleared in onDestroy.
     */
    public static Handler handler;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_info);
        ButterKnife.bind(this);
        status = getIntent().getStringExtra("status");

        // The container stays hidden until the first onNext, so no empty rows show while the
        // request is pending; it becomes visible even when the response carries no type list.
        linAll.setVisibility(View.GONE);
        if ("1".equals(status)) {
            //员工
            lvLog.setVisibility(View.GONE);
        }
        initToolBar();
        // RTYPE "0" uses the account endpoint; any other value, including null since
        // "0".equals(null) is false, uses the staff endpoint. The handler below repeats this same
        // choice.
        if ("0".equals(Info.getRTYPE(mContext))) {
            getSource();
        } else {
            getStaffSource();
        }

        // Each what == 1 message repeats the endpoint choice and starts a new request, overwriting
        // mSubscription; other what values are ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if ("0".equals(Info.getRTYPE(mContext))) {
                            getSource();
                        } else {
                            getStaffSource();
                        }

                        break;
                }
            }
        };

    }

    /**
     * Fetches staff message types and fills the three rows; the loading dialog shown here is
     * dismissed by onCompleted or onError. Its response handling matches getSource line for line,
     * so any change to how rows are filled has to be made in both to keep them consistent.
     */
    public void getStaffSource() {
        Loading.show(this, R.string.please_wait_a_moment);

        mSubscription = Api.get().staffMsgType(mContext, Info.getTOKEN(mContext), "0", "2").observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgTypeModel>() {
            @Override
            public void onCompleted() {
                Loading.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                Loading.dismiss();
                Ts.showShort(mContext, e.getMessage());
            }

            @Override
            public void onNext(MsgTypeModel model) {
                linAll.setVisibility(View.VISIBLE);
                //3物流信息  2通知公告  1短信信息
                if (model != null && model.getContent() != null && model.getContent().getTypes() != null) {
                    // Every entry is matched by id; ids other than 1, 2 and 3 are skipped, and a
                    // repeated id overwrites the row. Example: types [{id 2, "a"}, {id 2, "b"}]
                    // leave the notice row showing "b".
                    for (int i = 0; i < model.getContent().getTypes().size(); i++) {
                        switch (model.getContent().getTypes().get(i).getId()) {
                            case 1:
                                tvOrderContent.setText(model.getContent().getTypes().get(i).getContent());
                                // If parsing or formatting throws, as with a null or non-numeric
                                // timeline, the exception is swallowed and the time text keeps its
                                // previous value while content and dot still update.
                                try {
                                    tv_order_time.setText(Utils.getDates(Long.parseLong(model.getContent().getTypes().get(i).getTimeline())));
                                } catch (Exception e) {
                                }
                                // Any unread value other than exactly "0", including null or "3",
                                // shows the dot; only "0" hides it.
                                if (!"0".equals(model.getContent().getTypes().get(i).getUnread())) {
                                    orderDian.setVisibility(View.VISIBLE);
                                } else {
                                    orderDian.setVisibility(View.GONE);

                                }
                                break;
                            case 2:
                                tvTzContent.setText(model.getContent().getTypes().get(i).getContent());

                                try {
                                    tv_tz_time.setText(Utils.getDates(Long.parseLong(model.getContent().getTypes().get(i).getTimeline())));
                                } catch (Exception e) {
                                }

                                if (!"0".equals(model.getContent().getTypes().get(i).getUnread())) {
                                    tzDian.setVisibility(View.VISIBLE);
                                } else {
                                    tzDian.setVisibility(View.GONE);

                                }

                                break;
                            case 3:
                                tvWlContent.setText(model.getContent().getTypes().get(i).getContent());

                                try {
                                    tv_wl_time.setText(Utils.getDates(Long.parseLong(model.getContent().getTypes().get(i).getTimeline())));
                                } catch (Exception e) {
                                }

                                if (!"0".equals(model.getContent().getTypes().get(i).getUnread())) {
                                    wlDian.setVisibility(View.VISIBLE);
                                } else {
                                    wlDian.setVisibility(View.GONE);

                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow as getStaffSource but calls accountMsgType; used when RTYPE is "0".
     */
    public void getSource() {
        Loading.show(this, R.string.please_wait_a_moment);
        mSubscription = Api.get().accountMsgType(mContext, Info.getTOKEN(mContext), "0", "2").observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgTypeModel>() {
            @Override
            public void onCompleted() {
                Loading.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                Loading.dismiss();
                Ts.showShort(mContext, e.getMessage());
            }

            @Override
            public void onNext(MsgTypeModel model) {
                linAll.setVisibility(View.VISIBLE);
                //3物流信息  2通知公告  1短信信息
                if (model != null && model.getContent() != null && model.getContent().getTypes() != null) {
                    for (int i = 0; i < model.getContent().getTypes().size(); i++) {
                        switch (model.getContent().getTypes().get(i).getId()) {
                            case 1:
                                tvOrderContent.setText(model.getContent().getTypes().get(i).getContent());
                                try {
                                    tv_order_time.setText(Utils.getDates(Long.parseLong(model.getContent().getTypes().get(i).getTimeline())));
                                } catch (Exception e) {
                                }
                                if (!"0".equals(model.getContent().getTypes().get(i).getUnread())) {
                                    orderDian.setVisibility(View.VISIBLE);
                                } else {
                                    orderDian.setVisibility(View.GONE);

                                }
                                break;
                            case 2:
                                tvTzContent.setText(model.getContent().getTypes().get(i).getContent());

                                try {
                                    tv_tz_time.setText(Utils.getDates(Long.parseLong(model.getContent().getTypes().get(i).getTimeline())));
                                } catch (Exception e) {
                                }

                                if (!"0".equals(model.getContent().getTypes().get(i).getUnread())) {
                                    tzDian.setVisibility(View.VISIBLE);
                                } else {
                                    tzDian.setVisibility(View.GONE);

                                }

                                break;
                            case 3:
                                tvWlContent.setText(model.getContent().getTypes().get(i).getContent());

                                try {
                                    tv_wl_time.setText(Utils.getDates(Long.parseLong(model.getContent().getTypes().get(i).getTimeline())));
                                } catch (Exception e) {
                                }

                                if (!"0".equals(model.getContent().getTypes().get(i).getUnread())) {
                                    wlDian.setVisibility(View.VISIBLE);
                                } else {
                                    wlDian.setVisibility(View.GONE);

                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Each row passes its type id as a string, matching the ids used when filling rows: lv_log 3,
     * lv_order 1, lv_notice 2.
     */
    @OnClick({R.id.lv_log, R.id.lv_order, R.id.lv_notice})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.lv_log:
                //物流信息
                startActivity(new Intent(this, MsgDetailAct.class).putExtra(MsgDetailAct.TYPE, "3"));
                break;
            case R.id.lv_order:
                //短信信息
                startActivity(new Intent(this, MsgDetailAct.class).putExtra(MsgDetailAct.TYPE, "1"));
                break;
            case R.id.lv_notice:
                //通知公告
                startActivity(new Intent(this, MsgDetailAct.class).putExtra(MsgDetailAct.TYPE, "2"));
                break;
        }
    }


    private void initToolBar() {

        title.setText(R.string.message_center);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the toolbar path removes this activity from ActivityCollector; the back-key
                // path in onKeyDown does not.
                ActivityCollector.removeActivity(InfoCenterAct.this);
                // Posting what == 1 before leaving lets the previous fragment refresh; the null
                // checks skip the post when that fragment's handler is not set.
                if ("1".equals(status)) {
                    if (FragmentPromos.handler != null)
                        FragmentPromos.handler.sendEmptyMessage(1);
                } else {
                    if (FragmentSy.handler != null)
                        FragmentSy.handler.sendEmptyMessage(1);
                }
                onBackPressed();
            }
        });
    }

    /**
     * Intercepts only the back key on ACTION_DOWN. It notifies the same fragment as the toolbar,
     * calls onBackPressed and returns true so the key is consumed; every other key or action goes
     * to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            if ("1".equals(status)) {
                if (FragmentPromos.handler != null)
                    FragmentPromos.handler.sendEmptyMessage(1);
            } else {
                if (FragmentSy.handler != null)
                    FragmentSy.handler.sendEmptyMessage(1);
            }
            onBackPressed();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops later posts from reaching a destroyed activity and
        // drops the handler's hold on this instance.
        handler = null;
    }

}
