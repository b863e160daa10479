/*
 * A fragment that pages through the user's post replies from Api.accountDiscussReply, five items
 * per request, using the same flow as MyFmPost. onCreateView sets up the list, the adapter and
 * RcSwipeRefreshHelpers and requests page 1. The helper's refresh and load callbacks both go
 * through getSource. onNext picks a status from the isrefresh and isload flags, merges a non-empty
 * result into list through notifyRefresh, and advances PAGE.
 */
package com.tortelin.liweile.features.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseFragment;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.activities.forum.ForumDetailAct;
import com.tortelin.liweile.features.adapter.MyPostAdapter;
import com.tortelin.liweile.model.MyFmPostModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.pullrefreshload.RcSwipeRefreshHelpers;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class MyFmPostHfAct extends BaseFragment implements RcSwipeRefreshHelpers.OnSwipeRefreshListener {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swipe_refresh)
    VerticalSwipeRefreshLayout swipeRefresh;
    MyPostAdapter adapter;
    RcSwipeRefreshHelpers srHelper;
    /**
     * The page number for the next load-more request. It starts at 1 because onCreateView fetches
     * page 1 first.
     */
    int PAGE = 1;
    int LIMIT = 5;
    /**
     * These mark which gesture started the pending request. They are cleared after a response with
     * content or an error. An empty response leaves them set.
     */
    boolean isrefresh = false;
    boolean isload = false;
    /**
     * The adapter and the click handler both use this list, so the click handler relies on the
     * item order that notifyRefresh leaves.
     */
    private List<MyFmPostModel.ContentBean.DataBean> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_post, null);
        ButterKnife.bind(this, v);
        //初始化布局
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setHasFixedSize(true);

        srHelper = new RcSwipeRefreshHelpers();
        srHelper.create(swipeRefresh, rv, this, R.color.appbag);

        adapter = new MyPostAdapter(getActivity(), list,mSubscription);
        rv.setAdapter(adapter);
        // On the first fetch neither flag is set, so no setStatus call happens before the merge.
        getSource(PAGE + "", LIMIT + "");
        adapter.setOnItemClickLitener(new MyPostAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The ID extra is the replied post's getDiscuss_id, as in MyFmPost.
                startActivity(new Intent(getActivity(), ForumDetailAct.class)
                        .putExtra(ForumDetailAct.URL,list.get(position).getUrl_info())
                        .putExtra(ForumDetailAct.ID,list.get(position).getDiscuss_id())
                        .putExtra("title",list.get(position).getTitle())
                        .putExtra("content",list.get(position).getContent()));
            }
        });

        return v;
    }

    public void getSource(String page, String limit) {
        // Subscribes again on each call and stores the new subscription in mSubscription,
        // replacing any earlier one.
        mSubscription = Api.get()
                .accountDiscussReply(getActivity(),
                        Info.getTOKEN(getActivity()), page, limit
                        , "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyFmPostModel>() {
                    @Override
                    public void onCompleted() {
                        // Only closes the loading dialog; all list changes happen in onNext.
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(getActivity(), "" + e.getMessage());
                        // On failure the spinner stops and both flags clear. PAGE keeps its value,
                        // so a later load asks for the same page again.
                        swipeRefresh.setRefreshing(false);
                        isrefresh = false;
                        isload = false;
                    }

                    @Override
                    public void onNext(MyFmPostModel model) {
                        if (model != null && model.getContent() != null) {
                            if (isrefresh) {
                                // Example: with PAGE at 3, a refresh loads page 1, PAGE is set to
                                // 1 here and then raised to 2 for the next load.
                                PAGE = 1;
                                srHelper.setStatus(0);
                            } else if (isload) {
                                // For load-more PAGE is not reset; it moves from the page just
                                // fetched to the one after it.
                                srHelper.setStatus(1);
                            }
                            PAGE++;
                            srHelper.notifyRefresh(adapter, list, model.getContent().getData());

                            isrefresh = false;
                            isload = false;
                        } else {
                            // Empty or null content only stops the spinner; PAGE and the flags
                            // keep their values.
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        isrefresh = true;
        // Page 1 is fixed here, and PAGE itself changes only in onNext.
        getSource("1", LIMIT + "");
    }

    @Override
    public void onLoad() {
        isload = true;
        // Uses the current PAGE, which onNext has already moved past the last page received.
        getSource(PAGE + "", LIMIT + "");
    }
}
