/*
 * Lists the user's shipping addresses. Depending on the "status" extra, tapping a row either
 * returns that address to the calling screen or opens MyAddressDetail to edit it. A footer button
 * opens the add-address screen. getList fetches the list and rebuilds the adapter. When the
 * adapter reports a delete through deleteAddress, a confirmation dialog runs delAddress, which
 * sends the delete request and then calls getList again. mModel holds the latest response, and
 * both the click handlers and delAddress index into its address list by row position.
 */
package com.tortelin.liweile.features.activities.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.adapter.AddressAdapter;
import com.tortelin.liweile.model.AddressListModel;
import com.tortelin.liweile.model.DelAddressModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class MyMgAddressAct extends BaseActivity implements AddressAdapter.onDeleteAddress, View.OnClickListener {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list_address)
    ListView listAddress;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Replaced on every list response. Row positions are used directly as indexes into its address
     * list, which works because the list has no header and the footer comes after all data rows.
     */
    AddressListModel mModel;

    private AddressAdapter mAdapter;
    /**
     * Read through getInstance and cleared in onDestroy only if it still points to this object.
     */
    private static MyMgAddressAct instance;

    // 通过上一个界面传过来的 status 来判断是选择收货地址还是管理收货地址
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_address_list);
        ButterKnife.bind(this);
        // The static field keeps the most recently created instance until that one is destroyed.
        // getInstance can therefore return an instance that is already finishing.
        instance = this;

        // The extra may be absent and leave this null. initEvent then treats it like any value
        // other than "10".
        status = getIntent().getStringExtra("status");

        initToolBar();

        // initData must run before initEvent, because initEvent sets a listener on the submit
        // button that initData inflates.
        initData();
        initEvent();

        getList();
        // Results are posted through the main-thread scheduler, so onNext runs after onCreate
        // returns and the footer is in place before any adapter is set. Passing false makes the
        // footer row itself not selectable, so only its button reacts.
        listAddress.addFooterView(footView, null, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request and result codes; no result is handled here.
        Log.e("lalal", requestCode + "--" + resultCode);
    }

    private void show(String value) {
        Toast.makeText(this, value, Toast.LENGTH_SHORT).show();
    }

    View footView;
    Button submit;

    public void initData() {
        // Inflated with no parent, so the footer's root takes its layout parameters from the
        // ListView when it is added.
        footView = LayoutInflater.from(this).inflate(R.layout.act_address_foot, null);
        submit = (Button) footView.findViewById(R.id.btn_submit);
    }


    private void initToolBar() {
        title.setText(R.string.manage_receiver_address);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this activity from ActivityCollector before leaving, so that list no
                // longer holds it after the back press.
                ActivityCollector.removeActivity(MyMgAddressAct.this);
                onBackPressed();
            }
        });
    }

    public static MyMgAddressAct getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer list screen may already have replaced this one.
        if (instance == this) instance = null;
    }

    private GestureDetector gestureDetector;

    @Override
    protected void initEvent() {
        submit.setOnClickListener(this);

        // Because "10".equals is called on the literal, a null status compares false instead of
        // throwing and leads to the manage branch.
        if ("10".equals(status)) {// 选择收货地址
            // 点击每一项收货地址返回收货人地址 id、手机、名字、地址等信息
            listAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The three titles are joined with no separator; for example, "P", "C" and "D"
                    // become "PCD".
                    String province = mModel.getContent().getAddrList().get(position).getProvinceTitle() +
                            mModel.getContent().getAddrList().get(position).getCityTitle() +
                            mModel.getContent().getAddrList().get(position).getDistrictTitle();
                    Intent intent = new Intent();
                    intent.putExtra("ids", mModel.getContent().getAddrList().get(position).getId());
                    intent.putExtra("tel", mModel.getContent().getAddrList().get(position).getPhone());
                    intent.putExtra("address", province);
                    intent.putExtra("name", mModel.getContent().getAddrList().get(position).getUname());
                    // The result is set before going back, so the caller receives RESULT_OK with
                    // these extras when this screen closes.
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }
            });

        } else {
            // 进入收货地址详情界面

            listAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The joined title string is sent under the PROVINCE key, while the province,
                    // city and district ids are sent as separate extras.
                    String province = mModel.getContent().getAddrList().get(position).getProvinceTitle() +
                            mModel.getContent().getAddrList().get(position).getCityTitle() +
                            mModel.getContent().getAddrList().get(position).getDistrictTitle();

                    startActivity(new Intent(MyMgAddressAct.this, MyAddressDetail.class)
                            .putExtra(MyAddressDetail.ADDRESS, mModel.getContent().getAddrList().get(position).getAddress())
                            .putExtra(MyAddressDetail.CITYID, mModel.getContent().getAddrList().get(position).getCity())
                            .putExtra(MyAddressDetail.CODE, mModel.getContent().getAddrList().get(position).getZipcode())
                            .putExtra(MyAddressDetail.DISTRICTID, mModel.getContent().getAddrList().get(position).getDistrict())
                            .putExtra(MyAddressDetail.PHONE, mModel.getContent().getAddrList().get(position).getPhone())
                            .putExtra(MyAddressDetail.PROVINCE, province)
                            .putExtra(MyAddressDetail.PROVINCEID, mModel.getContent().getAddrList().get(position).getProvince())
                            .putExtra(MyAddressDetail.UNAME, mModel.getContent().getAddrList().get(position).getUname())
                            .putExtra(MyAddressDetail.ID, mModel.getContent().getAddrList().get(position).getId())
                    );
                }
            });
        }
    }

    public void getList() {
        Loading.show(this, R.string.please_wait_a_moment);
        // Each load replaces mSubscription. delAddress also writes this field, and each new
        // adapter receives the value the field holds when onNext runs.
        mSubscription = Api.get().addressIndex(mContext, Info.getTOKEN(mContext), "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressListModel>() {


                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(MyMgAddressAct.this, e.getMessage());
                    }

                    @Override
                    public void onNext(AddressListModel model) {
                        // Stored before the null checks, so mModel reflects the latest response
                        // even when that response is empty.
                        mModel = model;
                        if (model == null || model.getContent() == null || model.getContent().getAddrList() == null) {
                            // An empty list still gets a fresh adapter, so rows from an earlier
                            // load are cleared while the footer button stays available.
                            List<AddressListModel.ContentBean.AddrListBean> listBeans = new ArrayList<>();
                            mAdapter = new AddressAdapter(MyMgAddressAct.this, listBeans,mSubscription);
                            listAddress.setAdapter(mAdapter);
                            // Passes this activity, which implements the adapter's onDeleteAddress
                            // interface, to the new adapter. This repeats for every adapter built.
                            mAdapter.setItem(MyMgAddressAct.this);
                            return;
                        }

                        mAdapter = new AddressAdapter(MyMgAddressAct.this, model.getContent().getAddrList(),mSubscription);
                        listAddress.setAdapter(mAdapter);
                        mAdapter.setItem(MyMgAddressAct.this);
                    }
                });
    }

    /**
     * The position is looked up in mModel to get the address id for the request. After a reply,
     * the whole list is fetched again instead of removing the row locally.
     */
    private void delAddress(int pos) {
        Loading.show(this, R.string.please_wait_a_moment);
        mSubscription = Api.get().addressDelect(mContext, Info.getTOKEN(mContext), mModel.getContent().getAddrList().get(pos).getId(), "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DelAddressModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(MyMgAddressAct.this, e.getMessage());
                    }

                    @Override
                    public void onNext(DelAddressModel model) {
                        Ts.showShort(MyMgAddressAct.this, model.getReturnInfo());
                        // getList shows its own loading dialog and replaces both the adapter and
                        // mModel with the fresh result.
                        getList();
                    }
                });
    }

    @Override
    public void deleteAddress(final int position) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.prompt)
                .setMessage(R.string.delect_address)
                .setPositiveButton(R.string.is, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delAddress(position);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();


    }

    @Override
    public void onClick(View v) {
        // Only the footer's submit button is given this listener, so the switch has a single case.
        switch (v.getId()) {
            // 添加收货地址，  跳到添加收货地址界面
            case R.id.btn_submit:
                startActivity(new Intent(this, MyAddAddressAct.class));
                break;
        }
    }
}
