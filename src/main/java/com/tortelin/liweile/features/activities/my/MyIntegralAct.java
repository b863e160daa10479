/*
 * Shows the user's total points and a list of point entries. onCreate inflates the layout, binds
 * the annotated fields through ButterKnife, sets up the toolbar and the RecyclerView, and then
 * calls getSource. getSource shows a loading dialog and requests the points with the stored token.
 * Results arrive on the main thread, where onNext fills the total and installs a list adapter. The
 * subscription is kept in the inherited mSubscription field.
 */
package com.tortelin.liweile.features.activities.my;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.tortelin.liweile.features.adapter.MyIntegralAdp;
import com.tortelin.liweile.model.MyPointModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class MyIntegralAct extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.tv_all_point)
    TextView tvAllPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_integral);
        // Binding must come before any use of the view fields below, because until then they are
        // still null.
        ButterKnife.bind(this);

        title.setText(R.string.my_points);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Tells the RecyclerView that changes to the adapter's content do not change the view's
        // own size, so it can skip some layout passes.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // Called last, because the callbacks write into tvAllPoint and rv, which are only ready at
        // this point.
        getSource();
    }

    @Override
    protected void initEvent() {

    }

    public void getSource() {
        // An RxJava stream ends with either onCompleted or onError, so both of those callbacks
        // dismiss the dialog and it does not stay on screen.
        Loading.show(this, R.string.please_wait_a_moment);
        // observeOn moves the callbacks to the main thread so they can touch the views. The
        // returned subscription replaces any earlier one held in mSubscription.
        mSubscription = Api.get().accountMyPoint(mContext, Info.getTOKEN(mContext), "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyPointModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(MyPointModel model) {
                        // The total is shown whenever content exists, even if the list is missing.
                        // Appending "" turns the value into a String, so the text overload of
                        // setText is used.
                        if (model != null && model.getContent() != null) {
                            tvAllPoint.setText(model.getContent().getPoint() + "");
                        }
                        // When the list is absent the method returns early and keeps whatever
                        // adapter was already set. On the first load there is none, so the list
                        // stays empty.
                        if (model == null || model.getContent() == null || model.getContent().getList() == null) {
                            return;
                        }
                        // Each response builds a new adapter over the returned list instead of
                        // updating the existing one.
                        rv.setAdapter(new MyIntegralAdp(mContext, model.getContent().getList()));
                    }
                });
    }
}
