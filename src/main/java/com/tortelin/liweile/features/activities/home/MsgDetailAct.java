/*
 * Shows a paged list of account messages of one kind, chosen by the "type" extra, with
 * pull-to-refresh and load-more. onCreate binds the views and titles the page by type. It then
 * connects LvSwipeRefreshHelper to the SwipeRefreshLayout and ListView and requests the first
 * page. getSource calls Api.accountMsg and, on the main thread, passes each result to the helper's
 * notifyRefresh together with the shared list that backs the adapter. onRefresh and onLoad set the
 * isrefresh or isload flag before requesting, and onNext uses that flag to choose the helper
 * status and whether PAGE restarts. Both back paths signal InfoCenterAct.handler before leaving.
 */
package com.tortelin.liweile.features.activities.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.activities.system.InfoCenterAct;
import com.tortelin.liweile.features.adapter.MsgDetailAdapter;
import com.tortelin.liweile.model.MsgModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.L;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.pullrefreshload.LvSwipeRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class MsgDetailAct extends BaseActivity implements LvSwipeRefreshHelper.OnSwipeRefreshListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;
    @Bind(R.id.sv)
    SwipeRefreshLayout sv;
    private String type;
    /**
     * Intent extra key that callers use to pass the message kind.
     */
    public static String TYPE = "type";
    MsgDetailAdapter adapter;
    boolean isrefresh = false;
    boolean isload = false;
    /**
     * Next page to request; it advances by one only after a page arrives with content.
     */
    int PAGE = 1;
    int LIMIT = 10;
    LvSwipeRefreshHelper srHelper;
    private List<MsgModel.ContentBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_detail);
        ButterKnife.bind(this);
        // The extra must be present, because switching on a null String throws a
        // NullPointerException.
        type = getIntent().getStringExtra(TYPE);
        switch (type) {
            case "1":
                title.setText(getString(R.string.order_msg));
                break;
            case "2":
                title.setText(getString(R.string.tz_msg));
                break;
            case "3":
                title.setText(getString(R.string.logistics));
                break;
            // Any other value keeps the title the layout gives.
            default:
                break;

        }

        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // InfoCenterAct may not have created its handler, so message 1 is only sent when
                // it exists.
                if(InfoCenterAct.handler!=null){
                    InfoCenterAct.handler.sendEmptyMessage(1);
                }
                onBackPressed();
            }
        });
        srHelper = new LvSwipeRefreshHelper();
        srHelper.create(sv, lv, this, R.color.blue);
        adapter = new MsgDetailAdapter(mContext, list);
        lv.setAdapter(adapter);
        // The first request sets neither flag, so onNext takes neither status branch and only
        // moves PAGE from 1 to 2.
        getSource(type, "" + PAGE, "" + LIMIT);
    }

    /**
     * The result is a subscription kept in mSubscription. The two trailing arguments are passed
     * through unchanged.
     */
    public void getSource(final String type, final String page, String limit) {
        mSubscription = Api.get().accountMsg(mContext, Info.getTOKEN(mContext), type, page, limit, "0", "2")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing both flags after a failure lets the next pull or scroll start
                        // from a neutral state.
                        L.e("cxf", "" + e.getMessage());
                        sv.setRefreshing(false);
                        isrefresh = false;
                        isload = false;
                        Ts.showShort(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(MsgModel model) {
                        // Only a response with content and a list changes the page or the list.
                        if (model != null && model.getContent() != null && model.getContent().getList() != null) {
                            if (isrefresh) {
                                // A refresh sets PAGE to 1 and the increment below makes it 2. If
                                // PAGE had reached 5, after a successful refresh the next load
                                // asks for page 2.
                                PAGE = 1;
                                srHelper.setStatus(0);
                            } else if (isload) {
                                srHelper.setStatus(1);
                            }
                            PAGE++;
                            srHelper.notifyRefresh(adapter, list, model.getContent().getList());
                            // The no-data text is only ever hidden here, never shown again by this
                            // class.
                            if (list.size() > 0) {
                                tvNodata.setVisibility(View.GONE);
                            }
                            isrefresh = false;
                            isload = false;
                        } else {
                            // Without content only the spinner stops; PAGE stays as it was.
                            sv.setRefreshing(false);
                        }

                    }
                });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onRefresh() {
        isrefresh = true;
        // A refresh always asks for page "1" without touching PAGE; PAGE is reset only when the
        // response arrives.
        getSource(type, "1", "" + LIMIT);
    }

    @Override
    public void onLoad() {
        isload = true;
        // A load asks for the current PAGE. After the initial load, this is page 2.
        getSource(type, "" + PAGE, "" + LIMIT);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back presses behave like the toolbar arrow and are consumed (true); all other keys go to
        // the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            if(InfoCenterAct.handler!=null){
                InfoCenterAct.handler.sendEmptyMessage(1);
            }
            onBackPressed();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
