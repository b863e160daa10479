/*
 * Collects a new delivery address and submits it to the server. Tapping the city row opens
 * ProviceListActivity, and the province, city and area ids come back as a MainEvent whose
 * underscore-joined id string is split into three fields here. The save button calls SourceSubmit,
 * which shows a loading dialog and sends the form with those ids. On completion it goes back and
 * asks MyMgAddressAct to reload its list.
 */
package com.tortelin.liweile.features.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.event.MainEvent;
import com.tortelin.liweile.model.AddAddressModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyAddAddressAct extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edit_name)
    EditText editName;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.tv_addaddress_city)
    TextView tvCity;
    @Bind(R.id.edit_address)
    EditText editAddress;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.ll_city)
    LinearLayout llCity;

    /**
     * These stay empty until a region is picked, so a save before that sends empty ids.
     */
    String provinceId = "";
    String cityId = "";
    String areaId = "";
    String[] cityIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_address);
        ButterKnife.bind(this);
        initToolBar();

        mContext.getAssets();

        initEvent();
    }

    @Override
    protected void initEvent() {

        // throttleFirst passes the first click and drops the rest for 600 ms, so a double tap
        // opens the province list only once.
        RxView.clicks(llCity)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(MyAddAddressAct.this,ProviceListActivity.class));
                    }
                });
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        super.onEventMainThread(event);
        // Every MainEvent reaching this screen is handled as a region pick. For 11_1101 the split
        // gives two parts, so areaId is cleared. For 11_1101_110101 the third part becomes areaId.
        // Clearing matters when an earlier pick had an area.
        tvCity.setText(event.city);
        cityIds = event.cityId.split("_");
        provinceId = cityIds[0];
        cityId = cityIds[1];
        if(cityIds.length==2){
            areaId="";
        }else if(cityIds.length==3){
            areaId=cityIds[2];
        }
        Log.e("aaa",provinceId+cityId+areaId);
    }

    private void initToolBar(){
        title.setText(getString(R.string.add_address));
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the toolbar arrow deregisters this screen from ActivityCollector; the
                // hardware back key skips this step.
                ActivityCollector.removeActivity(MyAddAddressAct.this);
                onBackPressed();
            }
        });
    }

    /**
     * Sends name, phone, street, code and the three region ids with the stored token. The
     * subscription is kept in mSubscription from the base class.
     */
    private void SourceSubmit(){
        Loading.show(this, R.string.please_wait_a_moment);

        mSubscription = Api.get()
                .addAddress(mContext, Info.getTOKEN(mContext),
                        editName.getText().toString(),editPhone.getText().toString(),
                        editAddress.getText().toString(),editCode.getText().toString(),
                        provinceId,cityId,areaId,"0","0","2"
                        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddAddressModel>() {
                    // Runs after the response. The loading dialog is dismissed, this screen closes
                    // and the shared MyMgAddressAct instance reloads the address list.
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                        onBackPressed();
                        MyMgAddressAct.getInstance().getList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(MyAddAddressAct.this,e.getMessage());
                    }

                    // The server's return text is shown as a toast whatever it says; completion
                    // still closes the screen.
                    @Override
                    public void onNext(AddAddressModel model) {
                        Ts.showShort(MyAddAddressAct.this,model.getReturnInfo());

                    }
                });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_save:
                SourceSubmit();
                break;
        }
    }
}
