/*
 * Shows the user's completed orders in a paged list with pull-to-refresh, load-more and a delete
 * action on each row. onCreateView binds the views, wires the swipe helper and the adapter, and
 * requests page 1. Refresh, load-more and a successful delete all go through pOrderList, whose
 * onNext advances PAGE and passes the new rows to the helper. The flags isrefresh, isload and
 * isSetAdapter must be set before pOrderList is called, because onNext reads and then clears them.
 */
package com.tortelin.liweile.features.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.BaseFragment;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.adapter.CompletedAdapter;
import com.tortelin.liweile.model.POrderListModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.L;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.pullrefreshload.RcSwipeRefreshHelpers;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class FragmentCompleted extends BaseFragment implements CompletedAdapter.onDeleteOrder, RcSwipeRefreshHelpers.OnSwipeRefreshListener {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.faqi_swipe_refresh)
    SwipeRefreshLayout faqiSwipeRefresh;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    /**
     * Next page to request, counted from 1: the first load asks for page 1 and onNext moves PAGE
     * to 2, so the next onLoad asks for page 2 and then leaves PAGE at 3.
     */
    int PAGE = 1;
    int LIMIT = 10;
    CompletedAdapter adapter;
    /**
     * Never set to true in this class. When it is true, the next onNext replaces list and adapter
     * with fresh ones and restarts paging from page 1.
     */
    public boolean isSetAdapter = false;
    /**
     * Latest fragment whose view was created; null until onCreateView first runs.
     */
    private static FragmentCompleted ins;
    RcSwipeRefreshHelpers srHelper;
    boolean isrefresh = false;
    boolean isload = false;
    /**
     * Rows shared with the adapter and the refresh helper; pOrderDelect indexes it by adapter
     * position.
     */
    public List<POrderListModel.ContentBean.OrderListBean> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_undones, container, false);
        ButterKnife.bind(this, layout);
        rv.setHasFixedSize(true);
        // Must be assigned before the adapter is built, because the adapter receives ins as its
        // delete callback.
        ins = this;
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        srHelper = new RcSwipeRefreshHelpers();
        srHelper.create(faqiSwipeRefresh, rv, this, R.color.blue);
        adapter = new CompletedAdapter(getActivity(), list, ins);
        rv.setAdapter(adapter);
        pOrderList(PAGE + "", LIMIT + "");
        return layout;
    }

    /**
     * page and limit are sent as strings. The response is observed on the main thread because
     * onNext and onError touch views.
     */
    public void pOrderList(String page, String limit) {
        Loading.show(getContext(), R.string.please_wait_a_moment);
        mSubscription = Api.get().porderList(getActivity(), Info.getTOKEN(getActivity()), page, limit, "102", "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<POrderListModel>() {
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
                        faqiSwipeRefresh.setRefreshing(false);
                        // A refresh always restarts paging: PAGE becomes 1 and the increment below
                        // makes it 2, so the following onLoad fetches page 2.
                        if (isrefresh) {
                            PAGE = 1;
                            srHelper.setStatus(0);
                        } else if (isload) {
                            srHelper.setStatus(1);
                        }
                        if (isSetAdapter) {
                            PAGE = 1;
                            list = new ArrayList<>();
                            adapter = new CompletedAdapter(getActivity(), list, ins);
                            rv.setAdapter(adapter);
                        }
                        PAGE++;
                        // Hands the adapter, the current list and the new rows to the helper; the
                        // empty check below reads list after this call.
                        srHelper.notifyRefresh(adapter, list, model.getContent().getOrder_list());
                        // tv_nodata is hidden while the list has rows and shown again when a
                        // response leaves it empty.
                        if (list.size() > 0) {
                            tv_nodata.setVisibility(View.GONE);
                        } else {
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                        // onError clears isrefresh and isload too; isSetAdapter stays set until a
                        // response arrives.
                        isSetAdapter = false;
                        isrefresh = false;
                        isload = false;

                    }
                });

    }

    public static FragmentCompleted getInstance() {
        return ins;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * CompletedAdapter calls this when a row's delete action is used. Only the positive button
     * calls pOrderDelect; the negative button just closes the dialog.
     */
    @Override
    public void deleteorder(final int position) {
        new AlertDialog.Builder(getContext()).setTitle(R.string.prompt).setMessage(R.string.is_delect_order).setPositiveButton(R.string.is, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pOrderDelect(position);
            }
        }).setNegativeButton(R.string.no, null).show();

    }

    public void pOrderDelect(int position) {
        Loading.show(getContext(), R.string.please_wait_a_moment);
        // The order id is read from list at position when the request is built. On success the
        // list is reloaded from page 1 as a refresh.
        mSubscription = Api.get().porderRemove(getActivity(), Info.getTOKEN(getActivity()), list.get(position).getOrderid(), "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(Base model) {
                        Ts.showShort(getActivity(), model.getReturnInfo() + "");
                        // Only a return code equal to "0000" triggers the reload; any other code
                        // just shows the returned message.
                        if ("0000".equals(model.getReturnNo())) {
                            isrefresh = true;
                            pOrderList("1", LIMIT + "");
                        }
                    }
                });
    }

    /**
     * Pull-to-refresh sets isrefresh before the request, so onNext resets paging.
     */
    @Override
    public void onRefresh() {
        isrefresh = true;
        pOrderList("1", LIMIT + "");
    }

    /**
     * Load-more requests the current PAGE, which onNext has already moved past the last page
     * received.
     */
    @Override
    public void onLoad() {
        isload = true;
        pOrderList(PAGE + "", LIMIT + "");
    }
}
