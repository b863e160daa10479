/*
 * Lists the user's discount coupons, fetched once when the screen opens. onCreate binds the views,
 * sets up the toolbar and then calls getSource, which shows a loading dialog and requests coupons
 * with the session token; results arrive on the main thread. onNext either hands the whole
 * response to a DiscountAdapter on the list or shows the no-data text. Both completion and error
 * dismiss the loading dialog. A separate text link opens MyHqWv.
 */
package com.tortelin.liweile.features.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.adapter.DiscountAdapter;
import com.tortelin.liweile.model.CouponModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class MyDiscountAct extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list_discount)
    ListView listDiscount;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;
    @Bind(R.id.tv_h5)
    TextView tvH5;
    /**
     * Replaced by a new adapter on every non-empty response; never created when the response has
     * no coupons.
     */
    private DiscountAdapter mAdapter;
    /**
     * Paging arguments for the request; only these initialisers set them, so every request asks
     * for page "1" with limit "50".
     */
    private String page="1";
    private String limit="50";
    /**
     * Latest response, kept so that the adapter can be built from it.
     */
    CouponModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_discount_list);
        ButterKnife.bind(this);
        initToolBar();
        initData();
        getSource();
        tvH5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyHqWv.class));
            }
        });
    }


    @Override
    protected void initEvent() {

    }


    public void initData() {

    }

    private void initToolBar() {
        title.setText(R.string.my_discount_code);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCollector.removeActivity(MyDiscountAct.this);
                onBackPressed();

            }
        });
    }


    public void getSource() {
        // The loading dialog shown here is closed by either onCompleted or onError.
        Loading.show(this, R.string.please_wait_a_moment);
        mSubscription = Api.get().couponIndex(mContext,Info.getTOKEN(mContext),page,limit,"0","2").
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<CouponModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(MyDiscountAct.this, e.getMessage());
                    }

                    @Override
                    public void onNext(CouponModel model) {
                        mModel = model;
                        // Missing content, a null coupon list and an empty coupon list all show
                        // tvNodata. In those cases the list keeps whatever adapter it already had.
                        if (mModel.getContent() != null && mModel.getContent().getCoupons() != null) {
                            if (mModel.getContent().getCoupons().size()>0){
                                tvNodata.setVisibility(View.GONE);
                                mAdapter = new DiscountAdapter(mContext,mModel);
                                listDiscount.setAdapter(mAdapter);
                            }else {
                                tvNodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvNodata.setVisibility(View.VISIBLE);
                        }
                    }
                });


    }

}
