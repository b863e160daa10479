/*
 * Shows a paged list of quality articles in a pull-to-refresh list and opens an article's detail
 * screen on tap. onCreate binds the views, wires the refresh helper to this activity's onRefresh
 * and onLoad callbacks, and requests the first page; all three paths go through getSource. The
 * observer in getSource reads the isrefresh and isload flags to decide how to treat each response.
 * It then advances PAGE, hands the new rows to the helper together with the shared list, and
 * registers the item click handler again. PAGE, the flags and list are shared between the
 * callbacks and that observer, which runs on the main thread.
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
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.activities.home.HomeNewsActDetail;
import com.tortelin.liweile.features.adapter.NewsZxAdapter;
import com.tortelin.liweile.model.ZiXunModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.pullrefreshload.RcSwipeRefreshHelpers;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class GoodArticleAct extends BaseActivity implements RcSwipeRefreshHelpers.OnSwipeRefreshListener {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.faqi_swipe_refresh)
    VerticalSwipeRefreshLayout faqiSwipeRefresh;


    /**
     * Created over list in onCreate, and replaced only in the isSetAdapter branch of onNext.
     */
    NewsZxAdapter adapter;
    /**
     * isrefresh and isload record which kind of request the next response answers; onNext reads
     * them and then clears them, and onError clears them too.
     */
    boolean isrefresh=false;
    boolean isload=false;
    /**
     * Next page to request. Starting at 1, the first response bumps it to 2, so the first onLoad
     * asks for page 2, and that response bumps it to 3.
     */
    int PAGE=1;
    /**
     * Page size, sent as a string with every request.
     */
    int LIMIT=8;
    RcSwipeRefreshHelpers srHelper;
    public List<ZiXunModel.ContentBean.ListBean> list =new ArrayList<>();
    /**
     * When true, the next response rebuilds the adapter from its own rows; onNext clears it again
     * afterwards.
     */
    public boolean isSetAdapter = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_latest_news);
        ButterKnife.bind(this);
        title.setText(getString(R.string.good_article));
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        srHelper = new RcSwipeRefreshHelpers();
        // The helper is given the refresh layout, rv and this listener, so its callbacks arrive in
        // onRefresh and onLoad below.
        srHelper.create(faqiSwipeRefresh, rv, this, R.color.blue);
        rv.setHasFixedSize(true);

        rv.setLayoutManager(new LinearLayoutManager(this));

        // Must exist before the first response, because onNext calls methods on adapter
        // unconditionally.
        adapter=new NewsZxAdapter(mContext,list,mSubscription);
        rv.setAdapter(adapter);
        // The first request sends "1" and "8".
        getSource(PAGE+"",LIMIT+"");
    }

    @Override
    protected void initEvent() {

    }


    public void getSource(String page,String limit){

        // Each call replaces the previous subscription in mSubscription; results are observed on
        // the main thread so the observer can touch views.
        mSubscription= Api.get()
                .qualityArticleIndex(mContext,page,limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZiXunModel>() {
                               @Override
                               public void onCompleted() {
                                   Loading.dismiss();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   Loading.dismiss();
                                   Ts.showShort(mContext, e.getMessage());
                                   // Stops the spinner and clears both flags, so the next response
                                   // after a failure is not treated as a refresh or a load.
                                   faqiSwipeRefresh.setRefreshing(false);
                                   isrefresh = false;
                                   isload = false;
                               }

                               @Override
                               public void onNext(final ZiXunModel base) {

                                   // A refresh always asked for page "1", so PAGE is reset before
                                   // the increment below. For example, with PAGE at 3 a pull sets
                                   // PAGE to 1 and then 2, so the next onLoad asks for page 2.
                                   if (isrefresh){
                                       PAGE=1;
                                       srHelper.setStatus(0);
                                   } else if (isload) {
                                       srHelper.setStatus(1);
                                   }
                                   // Replaces list with a new empty list and attaches a new
                                   // adapter built from the response rows.
                                   if (isSetAdapter) {
                                       PAGE=1;
                                       list=new ArrayList<ZiXunModel.ContentBean.ListBean>();
                                       adapter=new NewsZxAdapter(mContext,base.getContent().getList(),mSubscription);
                                       rv.setAdapter(adapter);
                                   }
                                   PAGE++;
                                   // The status chosen above is set before this call; the helper
                                   // receives the adapter, the shared list and the rows just
                                   // received.
                                   srHelper.notifyRefresh(adapter,list, base.getContent().getList());

                                   isSetAdapter = false;
                                   isrefresh = false;
                                   isload = false;

                                   adapter.notifyDataSetChanged();

                                   // The listener is replaced on every response and reads the
                                   // accumulated list.
                                   adapter.setOnItemClickLitener(new NewsZxAdapter.OnItemClickLitener() {
                                       @Override
                                       public void onItemClick(View view, int position) {
                                           // position indexes list, so the rows shown must line up
                                           // with list; the detail screen receives the id, title,
                                           // content and a flag marking the quality-article
                                           // source.
                                           startActivity(new Intent(mContext,HomeNewsActDetail.class)
                                                   .putExtra(HomeNewsActDetail.IDS,list.get(position).getId())
                                                   .putExtra("isFromQuailty",true)
                                                   .putExtra("title", list.get(position).getTitle())
                                                   .putExtra("content", list.get(position).getContent())
                                           );
                                       }
                                   });

                               }
                           }
                );

    }
    @Override
    public void onRefresh() {
        // The flag must be set before the request so that onNext sees it; PAGE is changed only
        // when the response arrives.
        isrefresh=true;
        getSource("1",LIMIT+"");
    }

    @Override
    public void onLoad() {
        // Asks for the page after the last one received, setting the flag first for the same
        // reason as onRefresh.
        isload=true;
        getSource(PAGE+"",LIMIT+"");
    }
}
