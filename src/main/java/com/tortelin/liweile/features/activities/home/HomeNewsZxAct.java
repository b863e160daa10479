/*
 * Lists news items page by page in a RecyclerView with pull-to-refresh and load-more. onCreate
 * binds the views and gives the refresh layout and list to RcSwipeRefreshHelpers, with this
 * activity as listener. It then sets an adapter over list and requests page 1. getSource requests
 * a page from Api.get().articleIndex and handles the reply on the main thread. onRefresh and
 * onLoad set isrefresh or isload before calling it, and onNext reads those flags to reset PAGE and
 * set the helper's status, then clears them.
 */
package com.tortelin.liweile.features.activities.home;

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
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.adapter.NewsZxAdapter;
import com.tortelin.liweile.model.ZiXunModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.L;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.pullrefreshload.RcSwipeRefreshHelpers;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class HomeNewsZxAct extends BaseActivity implements RcSwipeRefreshHelpers.OnSwipeRefreshListener{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.faqi_swipe_refresh)
    VerticalSwipeRefreshLayout faqiSwipeRefresh;
    boolean isrefresh=false;//是否下拉刷新
    boolean isload=false;//是否上拉加载
    /**
     * Next page to request. Trace: the first load asks for "1" and PAGE becomes 2, and a load then
     * asks for "2" and PAGE becomes 3. A refresh asks for "1", onNext sets PAGE to 1, then
     * increments it to 2.
     */
    int PAGE=1;
    /**
     * Items per page, sent as a string with each request.
     */
    int LIMIT=8;
    NewsZxAdapter adapter;
    RcSwipeRefreshHelpers srHelper;
    /**
     * When true, the next onNext resets PAGE and builds a new list and adapter; onNext clears the
     * flag afterwards.
     */
    public  boolean  isSetAdapter=false;
    /**
     * Items the item-click listener reads by position.
     */
    public List<ZiXunModel.ContentBean.ListBean> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_latest_news);
        ButterKnife.bind(this);
        title.setText(getString(R.string.lastest_news));
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        srHelper = new RcSwipeRefreshHelpers();
        srHelper.create(faqiSwipeRefresh, rv, this,R.color.blue);
        rv.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // mSubscription is read here before getSource assigns the new request, so the adapter
        // receives whatever BaseActivity held at this point.
        adapter = new NewsZxAdapter(mContext, list, mSubscription);
        rv.setAdapter(adapter);
        getSource(PAGE+"",LIMIT+"");

    }

    public void getSource(String page,String limit) {

        // Stores the request's subscription in mSubscription, replacing any earlier one; callbacks
        // run on the main thread because they touch views.
        mSubscription =  Api.get().articleIndex(mContext, page, limit, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZiXunModel >() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears both flags and stops the spinner so another pull or load can
                        // start; PAGE is unchanged, so the next load asks for the same page again.
                        Loading.dismiss();
                        Ts.showShort(mContext, e.getMessage());
                        faqiSwipeRefresh.setRefreshing(false);
                        isrefresh = false;
                        isload = false;
                    }

                    @Override
                    public void onNext(ZiXunModel  base) {
                        // The flags record which gesture started this request; a refresh resets
                        // PAGE to 1 so the increment below leaves it at 2.
                        if (isrefresh) {
                            PAGE = 1;
                            srHelper.setStatus(0);
                        } else if (isload) {
                            srHelper.setStatus(1);
                        }
                        // In this branch the new adapter is built over the returned items, while
                        // list becomes a new empty list.
                        if (isSetAdapter){
                            PAGE=1;
                            list=new ArrayList<>();
                            adapter = new NewsZxAdapter( mContext,base.getContent().getList(),mSubscription);
                            rv.setAdapter(adapter);
                        }
                        PAGE++;
                        // Passes the adapter, the held list and the new page to the helper, which
                        // decides how they are combined.
                        srHelper.notifyRefresh(adapter, list, base.getContent().getList());
                        isSetAdapter = false;
                        isrefresh = false;
                        isload = false;
                        adapter.notifyDataSetChanged();
                        // Set again on every reply; it reads list at click time and passes the
                        // item's id, title and content to HomeNewsActDetail.
                        adapter.setOnItemClickLitener(new  NewsZxAdapter.OnItemClickLitener(){
                            @Override
                            public void onItemClick(View view, int position) {
                                startActivity(new Intent(mContext,HomeNewsActDetail.class).putExtra(HomeNewsActDetail.IDS,list.get(position).getId())
                                        .putExtra("title",list.get(position).getTitle()).putExtra("content",list.get(position).getContent()));
                            }
                        });
                    }
                });
    }


    @Override
    protected void initEvent() {

    }

    @Override
    public void onRefresh() {
        // Asks for page "1" directly; PAGE itself is only reset when the reply arrives in onNext.
        isrefresh = true;
        getSource("1",LIMIT+"");
    }

    @Override
    public void onLoad() {
        // Logs the page number that is about to be requested.
        L.e("load",PAGE+"");
        isload=true;
        getSource(PAGE+"",LIMIT+"");
    }
}
