/*
 * Shows a paged order list with pull-to-refresh and load-more handled by RcSwipeRefreshHelpers.
 * onCreateView binds the views, wires the helper, sets an adapter over the shared list and
 * requests the first page. onRefresh and onLoad raise a mode flag and call pOrderList. Its
 * observer reports the finished mode to the helper, hands each page's rows to notifyRefresh,
 * advances PAGE and clears the flags. When isSetAdapter is true, the next response starts over
 * with a fresh list and adapter.
 */
package com.tortelin.liweile.features.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseFragment;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.adapter.UndoneAdapter;
import com.tortelin.liweile.model.POrderListModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.L;
import com.tortelin.liweile.util.pullrefreshload.RcSwipeRefreshHelpers;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 待办
 */
public class FragmentUndone extends BaseFragment implements RcSwipeRefreshHelpers.OnSwipeRefreshListener {

    /**
     * Set to the fragment that last created its view and handed out by getInstance; stays null
     * until onCreateView runs.
     */
    private static FragmentUndone ins;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.faqi_swipe_refresh)
    VerticalSwipeRefreshLayout faqiSwipeRefresh;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    UndoneAdapter adapter;
    RcSwipeRefreshHelpers srHelper;
    /**
     * Mode flags set by onRefresh and onLoad before a request and read in onNext to choose which
     * status goes to the helper; both are false on the first load from onCreateView.
     */
    boolean isrefresh = false;
    boolean isload = false;
    public List<POrderListModel.ContentBean.OrderListBean> list = new ArrayList<>();
    POrderListModel model1 = new POrderListModel();
    public boolean isSetAdapter = false;

    /**
     * Next page to request: starts at 1 and each response adds one, so after the first load PAGE
     * is 2 and onLoad asks for page 2, then 3.
     */
    int PAGE = 1;
    int LIMIT = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /*****inflate*******/
        View layout = inflater.inflate(R.layout.fragment_undones, container, false);
        ButterKnife.bind(this, layout);

        rv.setHasFixedSize(true);
        ins = this;
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        srHelper = new RcSwipeRefreshHelpers();

        srHelper.create(faqiSwipeRefresh, rv, this, R.color.blue);
        // The adapter receives mSubscription as it stands now, before pOrderList below assigns the
        // new request to it.
        adapter = new UndoneAdapter(getActivity(),list, mSubscription);
        rv.setAdapter(adapter);
        pOrderList(""+PAGE,""+LIMIT);
        return layout;
    }
    public void pOrderList(String page,String limit){
        faqiSwipeRefresh.setRefreshing(true);
        // Keeps the new subscription in mSubscription, replacing the previous reference; observeOn
        // brings every callback onto the main thread so they can touch views.
        mSubscription= Api.get()
                .porderList(getActivity(), Info.getTOKEN(getActivity()), page, limit, "101", "0","2")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<POrderListModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }
                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        L.e("cxf", e.getMessage() + "");
                        faqiSwipeRefresh.setRefreshing(false);
                        isrefresh = false;
                        isload = false;
                    }

                    @Override
                    public void onNext(POrderListModel model) {
                        // 0 = refresh finished, 1 = load more finished
                        if (isrefresh) {
                            // A refresh restarts numbering: PAGE goes to 1 here and to 2 after the
                            // increment below, so the next load asks for page 2.
                            PAGE = 1;
                            srHelper.setStatus(0);
                        } else if (isload) {
                            srHelper.setStatus(1);
                        }

                        if (isSetAdapter) {
                            PAGE = 1;
                            // The new list and adapter are created together so notifyRefresh below
                            // updates the pair the RecyclerView actually shows.
                            list=new ArrayList<>();
                            adapter = new UndoneAdapter(getActivity(),list, mSubscription);
                            rv.setAdapter(adapter);
                        }
                        PAGE++;
                        L.e("iii", model.getContent().getOrder_list().size()+"");
                        srHelper.notifyRefresh(adapter, list, model.getContent().getOrder_list());
                        // Hides the empty label while rows are present, shows it again when none are.
                        if (list.size() > 0) {
                            tv_nodata.setVisibility(View.GONE);
                        } else {
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                        // The mode flags; onError clears isrefresh and isload too, isSetAdapter
                        // stays set until a response arrives.
                        isSetAdapter = false;
                        isrefresh= false;
                        isload = false;
                    }
                });
    }

    public static FragmentUndone getInstance() {
        return ins;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        isrefresh = true;
        // Asks for page 1 directly; PAGE itself is reset only when the response arrives, so a
        // failed refresh leaves it unchanged.
        pOrderList("1",""+LIMIT);
    }
    @Override
    public void onLoad() {
        L.e("load",""+PAGE);
        isload = true;
        // Requests the current PAGE; since onError leaves PAGE as is, a failed load asks for the
        // same page next time.
        pOrderList(""+PAGE,""+LIMIT);
    }







}
