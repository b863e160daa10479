/*
 * Shows the orders returned by StaffApi.orderList in a pull-to-refresh list, under a header of
 * four figures, with a popup that filters the list to all, unfinished or completed orders. Each
 * filter has a refresh flag, a load flag and a page counter. onCreateView and showPop set one pair
 * of flags, and onRefresh and onLoad read them to pick the type code and page. The reply handlers
 * in getList and getListLoad read the flags again to update the counter and the list, and store
 * the reply in empOrderlListModel. selectShow reads that reply to fill the header for the chosen
 * tab, and a tapped row opens POrderDetailAct with a code from screenCode.
 */
package com.tortelin.liweile.features.fragment_emp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseFragment;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.activities.order.POrderDetailAct;
import com.tortelin.liweile.features.adapter.MySaleAdp;
import com.tortelin.liweile.model.EmpOrderlListModel;
import com.tortelin.liweile.network.StaffApi;
import com.tortelin.liweile.util.Dialogs;
import com.tortelin.liweile.util.PopuItem;
import com.tortelin.liweile.util.PopuJar;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.pullrefreshload.RcSwipeRefreshHelpers;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class FragmentSale extends BaseFragment implements View.OnClickListener, RcSwipeRefreshHelpers.OnSwipeRefreshListener, MySaleAdp.OnItemClickLitener {

    RcSwipeRefreshHelpers srHelper;
    MySaleAdp adapter;
    /**
     * Which figures the header shows: 0 uses the reply's feat_ fields and 1 its num_ fields, as
     * set by onClick and read by selectShow.
     */
    private int currentTab = 0;
    /**
     * Shared with MySaleAdp, which is built on this same list instance; refresh replies clear it
     * before new rows are handed to srHelper.notifyRefresh.
     */
    List<EmpOrderlListModel.ContentBean.OrderListBean> list = new ArrayList<>();
    @Bind(R.id.my_sale)
    TextView mySale;
    @Bind(R.id.sale_count)
    TextView saleCount;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.tv_today)
    TextView tvToday;
    @Bind(R.id.tv_leiji)
    TextView tvLeiji;
    @Bind(R.id.tv_week)
    TextView tvWeek;
    @Bind(R.id.tv_month)
    TextView tvMonth;
    private EmpOrderlListModel empOrderlListModel;
    @Bind(R.id.lin_ttt)
    LinearLayout linType;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.faqi_swipe_refresh)
    VerticalSwipeRefreshLayout faqiSwipeRefresh;
    /**
     * Titles in popup order: index 0 is all, 1 unfinished and 2 completed, matching the pos checks
     * and type codes in showPop.
     */
    private String[] filterTitles;
    @Bind(R.id.tv_today_sale_label)
    TextView tvTodaySaleLabel;
    @Bind(R.id.tv_leiji_label)
    TextView tvLeijiLabel;
    @Bind(R.id.tv_week_label)
    TextView tvWeekLabel;
    @Bind(R.id.tv_month_label)
    TextView tvMonthLabel;
    /**
     * onCreateView and showPop set the refresh and load flag of one filter together and clear the
     * rest, so at most one pair is true at a time. The else-if chains below test the flags in
     * differing orders, which gives the same result under that rule.
     */
    boolean isrefresh_all = false;
    boolean isrefresh_not = false;
    boolean isrefresh_yes = false;
    boolean isload_all = false;
    boolean isload_not = false;
    boolean isload_yes = false;
    /**
     * Next page to request in each filter; a refresh reply sets it to 2 and each load reply adds
     * one. Example: a refresh brings page 1 and sets 2, and the first load then requests 2 and
     * leaves 3.
     */
    int PAGE_ALL = 1;
    int PAGE_NOT = 1;
    int PAGE_YES = 1;
    /**
     * Rows per page, sent as a string with each request.
     */
    int LIMIT = 5;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled here, once the fragment can reach its resources through getString, so the titles
        // are ready before any popup is built.
        filterTitles = new String[]{getString(R.string.all), getString(R.string.unfinished), getString(R.string.completed)};
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.act_my_sale, container, false);
        ButterKnife.bind(this, layout);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // verticalOffset is 0 while the bar is fully expanded and negative as it collapses, so the
        // sign test below separates the two states.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    faqiSwipeRefresh.setEnabled(true);        // 仅在 AppBar 完全展开时允许下拉刷新
                } else {
                    faqiSwipeRefresh.setEnabled(false);
                }
            }
        });
        // srHelper ties the swipe layout to the list and reports back through this fragment's
        // onRefresh and onLoad; it must exist before getList runs, because both reply handlers use
        // it.
        srHelper = new RcSwipeRefreshHelpers();
        srHelper.create(faqiSwipeRefresh, rv, this, R.color.blue);
        adapter = new MySaleAdp(getActivity(), list);
        adapter.setOnItemClickLitener(this);
        rv.setAdapter(adapter);
        // The first request is the all filter at page 1, since PAGE_ALL starts at 1; setting both
        // all flags first lets the reply handler treat it as a refresh.
        isrefresh_all = true;
        isload_all = true;
        getList("0", PAGE_ALL + "", LIMIT + "");
        linType.setOnClickListener(this);
        mySale.setOnClickListener(this);
        saleCount.setOnClickListener(this);
        // Runs before any reply has arrived, so it sets only the tab styling and labels; the
        // figures are filled when onNext calls selectShow again.
        selectShow();
        return layout;
    }

    /**
     * Fetches page 1 of a filter and replaces the list, for the first load, for onRefresh and for
     * each popup choice. The page counter is reset according to the flags, not the page argument.
     */
    private void getList(String type, String page, String limit) {
        Dialogs.show(getContext(), getString(R.string.wait_a_minutes));
        // type is the filter code ("0" all, "101" unfinished, "102" completed, as chosen in
        // showPop), and the last two arguments are the same in every request here. Replies are
        // observed on the main thread because the handlers change views.
        mSubscription = StaffApi.get()
                .orderList(getActivity(),
                        Info.getTOKEN(getActivity()),
                        type,
                        page,
                        limit,
                        "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmpOrderlListModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the list and the page counters are left as they were; the
                        // spinner and the load-more wait end as they do after a reply.
                        Dialogs.dismiss();
                        srHelper.notifyRefresh(adapter, list, list);
                        Ts.showShort(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(EmpOrderlListModel model) {
                        empOrderlListModel = model;
                        Ts.showShort(getActivity(), model.getReturnInfo() + "");
                        if (isrefresh_not) {
                            // Page 1 has just arrived, so the counter becomes 2 for the next
                            // onLoad.
                            PAGE_NOT = 1;
                            PAGE_NOT++;
                            // Emptied here, before srHelper.notifyRefresh receives this reply's
                            // rows below.
                            list.clear();
                            srHelper.setStatus(0);
                        } else if (isrefresh_yes) {
                            PAGE_YES = 1;
                            PAGE_YES++;
                            list.clear();
                            srHelper.setStatus(0);
                        } else if (isrefresh_all) {
                            PAGE_ALL = 1;
                            PAGE_ALL++;
                            list.clear();
                            srHelper.setStatus(0);
                        }
                        Dialogs.dismiss();
                        // Without rows in the reply, notifyRefresh is given the fragment's own
                        // list, now emptied, in place of new rows, and the header figures keep
                        // their earlier values.
                        if (isrefresh_not || isrefresh_yes || isrefresh_all) {
                            if (model != null && model.getContent() != null && model.getContent().getOrder_list() != null) {

                                srHelper.notifyRefresh(adapter, list, model.getContent().getOrder_list());
                                selectShow();
                            } else {
                                srHelper.notifyRefresh(adapter, list, list);
                            }

                        }

                    }
                });
    }


    /**
     * Fetches the next page of the current filter for onLoad, with page taken from that filter's
     * PAGE_ counter. Unlike getList, it shows no toast for the reply text.
     */
    private void getListLoad(String type, String page, String limit) {
        Dialogs.show(getContext(), getString(R.string.wait_a_minutes));
        mSubscription = StaffApi.get()
                .orderList(getActivity(),
                        Info.getTOKEN(getActivity()),
                        type,
                        page,
                        limit, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmpOrderlListModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Dialogs.dismiss();
                        srHelper.notifyRefresh(adapter, list, list);
                        Ts.showShort(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(EmpOrderlListModel model) {
                        empOrderlListModel = model;
                        // Each successful reply moves the counter on by one, even when the reply
                        // holds no rows.
                        if (isload_not) {
                            PAGE_NOT++;
                            srHelper.setStatus(1);
                        } else if (isload_yes) {
                            PAGE_YES++;
                            srHelper.setStatus(1);
                        } else if (isload_all) {
                            PAGE_ALL++;
                            srHelper.setStatus(1);
                        }
                        Dialogs.dismiss();
                        // Each load flag is set together with its matching refresh flag, so this
                        // test passes for every load. The rows then go to notifyRefresh after
                        // status 1 was set above.
                        if (isrefresh_not || isrefresh_yes || isrefresh_all) {
                            if (model != null && model.getContent() != null && model.getContent().getOrder_list() != null) {
                                faqiSwipeRefresh.setRefreshing(false);
                                srHelper.notifyRefresh(adapter, list, model.getContent().getOrder_list());
                                selectShow();
                            } else {
                                faqiSwipeRefresh.setRefreshing(false);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null through the binder's unbind.
        ButterKnife.unbind(this);
    }


    /**
     * Builds a fresh popup of the three filter titles each time it is opened, anchored on view.
     */
    private void showPop(View view) {
        PopuJar mPopuJar = new PopuJar(getActivity(), 1);
        for (int i = 0; i < filterTitles.length; i++) {
            // Each item's id is its index, so pos 0–2 lines up with filterTitles and with the type
            // codes below.
            mPopuJar.addPopuItem(new PopuItem(i, filterTitles[i], filterTitles[i]));
        }
        mPopuJar.setOnPopuItemClickListener(new PopuJar.OnPopuItemClickListener() {
            @Override
            public void onItemClick(PopuJar source, int pos, int actionId) {
                source.getPopuItem(pos);
                // Each choice sets its own refresh and load flags, clears the other four, updates
                // the filter label and requests page 1 with the matching type code. The page
                // counter then becomes 2 in getList's reply handler.
                if (pos == 0) {
                    isrefresh_all = true;
                    isload_all = true;
                    isload_not = false;
                    isload_yes = false;
                    isrefresh_yes = false;
                    isrefresh_not = false;
                    tvType.setText(R.string.all_order);
                    getList("0", "1", LIMIT + "");
                } else if (pos == 1) {
                    isrefresh_all = false;
                    isrefresh_yes = false;
                    isrefresh_not = true;
                    isload_all = false;
                    isload_not = true;
                    isload_yes = false;
                    tvType.setText(R.string.unfinished);
                    getList("101", "1", LIMIT + "");
                } else if (pos == 2) {
                    isrefresh_yes = true;
                    isrefresh_all = false;
                    isrefresh_not = false;
                    isload_all = false;
                    isload_not = false;
                    isload_yes = true;
                    tvType.setText(R.string.completed);
                    getList("102", "1", LIMIT + "");
                }

            }
        });
        mPopuJar.show(view);
    }

    @Override
    public void onClick(View v) {
        // The two tabs change only the header figures, using the reply already stored, with no new
        // request; lin_ttt opens the filter popup anchored at tvType.
        switch (v.getId()) {
            case R.id.my_sale:
                currentTab = 0;
                selectShow();
                break;
            case R.id.sale_count:
                currentTab = 1;
                selectShow();
                break;
            case R.id.lin_ttt:
                showPop(tvType);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 1 of the current filter.
        if (isrefresh_all) {
            getList("0", "1", LIMIT + "");
        } else if (isrefresh_yes) {
            getList("102", "1", LIMIT + "");
        } else if (isrefresh_not) {
            getList("101", "1", LIMIT + "");
        }
    }

    @Override
    public void onLoad() {
        // A load asks for the stored page of the current filter.
        if (isload_yes) {
            getListLoad("102", PAGE_YES + "", LIMIT + "");
        } else if (isload_not) {
            getListLoad("101", PAGE_NOT + "", LIMIT + "");
        } else if (isload_all) {
            getListLoad("0", PAGE_ALL + "", LIMIT + "");
        }
    }

    /**
     * Styles the chosen tab button, sets the four labels, then fills the four values from the
     * stored reply. While no reply with content is stored, the values keep their current text.
     */
    private void selectShow() {
        switch (currentTab) {
            case 0:
                mySale.setBackgroundResource(R.drawable.shape_sale_select);
                saleCount.setBackgroundResource(R.drawable.shape_sale_unselect);
                tvTodaySaleLabel.setText(R.string.today_sale);
                tvLeijiLabel.setText(R.string.all_sale);
                tvWeekLabel.setText(R.string.week_sale);
                tvMonthLabel.setText(R.string.month_sale);
                if (empOrderlListModel != null && empOrderlListModel.getContent() != null) {
                    tvToday.setText(empOrderlListModel.getContent().getFeat_today());
                    tvLeiji.setText(empOrderlListModel.getContent().getFeat_all());
                    tvWeek.setText(empOrderlListModel.getContent().getFeat_week());
                    tvMonth.setText(empOrderlListModel.getContent().getFeat_month());
                }
                break;
            case 1:
                mySale.setBackgroundResource(R.drawable.shape_sale_unselect);
                saleCount.setBackgroundResource(R.drawable.shape_sale_select);
                tvTodaySaleLabel.setText(R.string.today_sale_count_label);
                tvLeijiLabel.setText(R.string.all_sale_count);
                tvWeekLabel.setText(R.string.week_sale_count);
                tvMonthLabel.setText(R.string.month_sale_count);
                if (empOrderlListModel != null && empOrderlListModel.getContent() != null) {
                    tvToday.setText(empOrderlListModel.getContent().getNum_today());
                    tvLeiji.setText(empOrderlListModel.getContent().getNum_all());
                    tvWeek.setText(empOrderlListModel.getContent().getNum_week());
                    tvMonth.setText(empOrderlListModel.getContent().getNum_month());
                }
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // Reads the row from the adapter's list at the tapped position; FROM_EMP is passed as true
        // alongside the status code and order id.
        String payStatus = screenCode(adapter.getList().get(position));
        String orderId = adapter.getList().get(position).getOrderid();
        startActivity(new Intent(getContext(), POrderDetailAct.class)
                .putExtra(POrderDetailAct.PAYSTATUS, payStatus)
                .putExtra(POrderDetailAct.ORDERID, orderId)
                .putExtra(POrderDetailAct.FROM_EMP, true)
        );
    }

    /**
     * POrderDetailAct's status code for a row, by the rules UndoneAdapter and CompletedAdapter
     * use for the customer's lists; "" for a state neither list has.
     */
    private String screenCode(EmpOrderlListModel.ContentBean.OrderListBean order) {
        // The status must parse as an int; a non-numeric value throws NumberFormatException.
        int status = Integer.parseInt(order.getStatus());
        // The checks run in order and the first match wins, so status 2 gives "6" whatever its
        // return status.
        if (status == 2) return "6";
        if (status >= 1 && "3".equals(order.getStatus_return())) return "7";
        if (status >= 1 && "4".equals(order.getStatus_return())) return "8";
        if (status > 1 && "2".equals(order.getStatus_return())) return "2".equals(order.getStatus_transport()) ? "10" : "4";
        if (status > 1 && "1".equals(order.getStatus_return())) return "5";
        if (status == 0) return "9";
        // A positive status_cod is checked before the two status 1 rules. For example, status 1,
        // return "0", cod 1 and transport "0" gives "12", not "1".
        if (order.getStatus_cod() > 0) return "0".equals(order.getStatus_transport()) ? "12" : "13";
        if (status == 1 && "0".equals(order.getStatus_pay())) return "1";
        if (status == 1 && "0".equals(order.getStatus_transport())) return "2";
        // Example: status "3", return "0", cod 0 and transport "1" passes no earlier check and
        // gives "3"; the same order with transport "0" falls through to "".
        return status == 3 && "1".equals(order.getStatus_transport()) ? "3" : "";
    }
}
