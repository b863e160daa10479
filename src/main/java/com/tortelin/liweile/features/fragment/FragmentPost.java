package com.tortelin.liweile.features.fragment;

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
import com.tortelin.liweile.features.adapter.LtRcAdapter;
import com.tortelin.liweile.model.ForumListModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.pullrefreshload.RcSwipeRefreshHelper;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Paged forum list with pull-to-refresh and load-more. Each response is handed to srHelper
 * together with a status that says whether it came from a refresh or a load.
 */
public class FragmentPost extends BaseFragment implements RcSwipeRefreshHelper.OnSwipeRefreshListener{
    public static String ID="id";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_post, null);
        ButterKnife.bind(this,v);
        rv.setHasFixedSize(true);
        // id is fixed to "3" on every view creation, and getSource sends it as the list id in
        // every request.
        id="3";
        // A new view starts again from the first page, with no request of the old view pending.
        page=1;
        isrefresh=false;
        isload=false;
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        srHelper=new RcSwipeRefreshHelper();
        srHelper.create(swipeRefresh,rv,this, R.color.appbag);
        // mSubscription is passed here before getSource assigns it, so the adapter receives
        // whatever value the field held at this point. The adapter and notifyRefresh are both
        // given the same list field.
        adapter=new LtRcAdapter(getActivity(),list,mSubscription);
        rv.setAdapter(adapter);
        getSource();
        return v;
    }

    RcSwipeRefreshHelper srHelper;
    boolean isrefresh=false;
    boolean isload=false;
    private String id;
    int page=1;
    int limit=50;
    /**
     * Requests page `page` with `limit` (50) items. page only advances when a response arrives, so
     * after a failed request the next load asks for the same page again.
     */
    public void getSource(){
        Loading.show(getActivity(),R.string.please_wait_a_moment);
        mSubscription= Api.get().discussIndex(getActivity(), Info.getTOKEN(getActivity()),id, ""+page, ""+limit, "0","2")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForumListModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }
                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(getActivity(),e.getMessage());
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(ForumListModel model) {
                        // Example: page starts at 1, so the first successful response sets it to
                        // 2, and the next onLoad requests page 2.
                        page+=1;
                        // Status 0 marks a refresh and 1 marks a load. If neither flag is set, as
                        // on the first load, no status is set. isrefresh wins when both are true,
                        // and both are cleared once the page is in.
                        if(isrefresh){
                            srHelper.setStatus(0);
                        }else if(isload){
                            srHelper.setStatus(1);
                        }
                        srHelper.notifyRefresh(adapter,list,model.getContent().getDatas());
                        isrefresh=false;
                        isload=false;
                    }
                });
    }


    @Override
    public void onRefresh() {
        // A refresh starts again from the first page.
        page=1;
        isrefresh=true;
        getSource();
    }

    @Override
    public void onLoad() {
        // page is left as is because it already points past the last page received.
        isload=true;
        getSource();
    }

    LtRcAdapter adapter;

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swipe_refresh)
    VerticalSwipeRefreshLayout swipeRefresh;
    private List<ForumListModel.ContentBean.DatasBean> list=new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rv and swipeRefresh are null from here until the next onCreateView binds them again.
        ButterKnife.unbind(this);
    }
}
