/*
 * Shows a paged list of forum posts for the forum id passed in the starting intent, with
 * pull-to-refresh and load-more. onCreate binds the views, sets up the toolbar, the RecyclerView,
 * srHelper and the adapter, then calls getSource for the first page. onRefresh and onLoad set the
 * isrefresh or isload flag before calling getSource. In the observer, which runs on the main
 * thread, onNext reads the flag to choose the helper's status and advance PAGE, then clears both
 * flags. PAGE, the flags and list are shared state between these callbacks.
 */
package com.tortelin.liweile.features.activities.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.adapter.LtRcAdapter;
import com.tortelin.liweile.model.ForumListModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.pullrefreshload.RcSwipeRefreshHelpers;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

//这里继承一个OnSwipeRefreshListener
public class ForumAct extends BaseActivity implements RcSwipeRefreshHelpers.OnSwipeRefreshListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swipe_refresh)//刷新控件
    VerticalSwipeRefreshLayout swipeRefresh;
    /**
     * Intent extra keys read in onCreate: ID selects the forum whose posts are requested, and
     * TITLE gives the text shown in the toolbar title.
     */
    public static String ID = "id";
    public static String TITLE = "title";
    LtRcAdapter adapter;
    private String id;
    private String titleText;
    RcSwipeRefreshHelpers srHelper;//一些公共的操作
    /**
     * Next page number to request. Each successful response adds one, so the first load asks for
     * page 1 and leaves PAGE at 2, and the next onLoad asks for page 2.
     */
    int PAGE = 1;//默认一页数据
    int LIMIT = 5;//一页五条数据
    boolean isrefresh = false;//是否是刷新
    boolean isload = false;//是否是加载
    /**
     * Rows shown by the adapter. This same list object is given to the adapter and to
     * srHelper.notifyRefresh, and the item click reads from it, so it is changed in place and
     * never replaced.
     */
    private List<ForumListModel.ContentBean.DatasBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_lt);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleRightToolbar.setText(getString(R.string.publish));
        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(PublishAct.class, null);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this));//竖向
        rv.setHasFixedSize(true);//配合适配器及刷新
        id=getIntent().getStringExtra(ID);
        titleText=getIntent().getStringExtra(TITLE);
        // String concatenation turns a missing extra into the text "null" instead of passing null
        // to setText.
        title.setText(""+titleText);
        srHelper = new RcSwipeRefreshHelpers();
        // The helper gets this activity as its OnSwipeRefreshListener, so onRefresh and onLoad are
        // driven from it.
        srHelper.create(swipeRefresh, rv, this, R.color.appbag);//头部样式及优化等
        adapter = new LtRcAdapter(this, list,mSubscription);
        rv.setAdapter(adapter);
        // For this first load neither flag is set, so onNext sets no status on srHelper and only
        // moves PAGE from 1 to 2.
        getSource(""+PAGE,""+LIMIT);//请求数据
        adapter.setOnItemClickLitener(new LtRcAdapter.OnItemClickLitener()//每条数据点击事件
        {

            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped row's detail url, id, title and content. The literal "title"
                // and "content" keys are the names ForumDetailAct reads back for sharing.
                startActivity(new Intent(mContext,ForumDetailAct.class)
                .putExtra(ForumDetailAct.URL,list.get(position).getUrl_info())
                        .putExtra(ForumDetailAct.ID,list.get(position).getId())
                        .putExtra("title",list.get(position).getTitle())
                        .putExtra("content",list.get(position).getContent()));
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    public void getSource(String page, String limit)//请求论坛列表
    {
        // Each call replaces mSubscription with the new request. Besides the token, forum id, page
        // and limit, the literals "0" and "2" are sent unchanged on every request.
        mSubscription = Api.get().discussIndex(mContext, Info.getTOKEN(mContext),id, page, limit, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForumListModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(mContext, e.getMessage());
                        // PAGE is left as it was, so the next load asks for the same page again.
                        swipeRefresh.setRefreshing(false);
                        isrefresh = false;
                        isload = false;
                    }

                    @Override
                    public void onNext(ForumListModel model) {
                        if (isrefresh)//刷新时
                        {
                            // A refresh always asks for page 1 whatever PAGE holds, so PAGE
                            // restarts here, and the increment below leaves it at 2.
                            PAGE = 1;//从第二页开始
                            srHelper.setStatus(0);//是刷新的
                        } else if (isload)//多次加载
                        {
                            srHelper.setStatus(1);//是加载的
                        }
                        PAGE++;//页数加1
                        // The status set above tells the helper whether these rows start a fresh
                        // list or follow the current ones. When neither flag is set, the helper
                        // keeps the status it last had.
                        srHelper.notifyRefresh(adapter, list, model.getContent().getDatas());
                        isrefresh = false;
                        isload = false;
                    }
                });
    }

    @Override
    public void onRefresh() {//刷新代码
        isrefresh = true;
        // Asks for page 1 rather than PAGE, so a refresh restarts the list. PAGE is corrected in
        // onNext only once the response arrives.
        getSource("1",""+LIMIT);
    }

    @Override
    public void onLoad() {
        isload = true;
        // Asks for PAGE, which the last successful response already advanced; after two loaded
        // pages, for example, PAGE is 3.
        getSource(""+PAGE,""+LIMIT);
    }
}
