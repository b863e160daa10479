/*
 * Lets the user change a saved delivery address and send it to the server. onCreate binds the
 * views, sets up the toolbar and runs initSource, which copies the launching extras into fields
 * and pre-fills the form. The save button goes through onClick to SourceSubmit. SourceSubmit posts
 * the edited text together with the unchanged ids from the extras; on completion it closes this
 * screen and calls getList on the address list.
 */
package com.tortelin.liweile.features.activities.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 编辑收货人地址
 */
public class MyEditAddressAct extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.edit_location)
    EditText editLocation;
    @Bind(R.id.edit_address)
    EditText editAddress;
    @Bind(R.id.btn_save)
    Button btnSave;

    /**
     * Values from the extras. The ids among them are sent unchanged on save, while name, phone,
     * code and street are read again from the form.
     */
    private String uname;
    private String phone;
    private String code;
    private String province;
    private String address;
    private String provinceid;
    private String cityid;
    private String districtid;
    private String id;

    /**
     * Extra keys a caller must use; MyAddressDetail fills all nine when it opens this screen.
     */
    public static String ID = "id";
    public static String UNAME = "uname";
    public static String PHONE = "phone";
    public static String CODE = "code";
    public static String PROVINCE = "province";
    public static String ADDRESS = "address";
    public static String PROVINCEID = "provinceid";
    public static String CITYID = "cityid";
    public static String DISTRICTID = "districtid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_address);
        ButterKnife.bind(this);
        initToolBar();
        initSource();
    }

    @Override
    protected void initEvent() {

    }

    private void initSource() {
        uname = getIntent().getStringExtra(UNAME);
        phone = getIntent().getStringExtra(PHONE);
        code = getIntent().getStringExtra(CODE);
        province = getIntent().getStringExtra(PROVINCE);
        address = getIntent().getStringExtra(ADDRESS);
        provinceid = getIntent().getStringExtra(PROVINCEID);
        cityid = getIntent().getStringExtra(CITYID);
        districtid = getIntent().getStringExtra(DISTRICTID);
        id = getIntent().getStringExtra(ID);
        // Fields start from the extras, missing ones showing "null"; the region
        // titles in editLocation and the street in editAddress, as on the detail screen.
        editAddress.setText(address + "");
        editCode.setText(code + "");
        editName.setText(uname + "");
        editLocation.setText(province + "");
        editPhone.setText(phone + "");
        // The activity's onClick dispatches by view id, so the button reaches SourceSubmit through
        // the switch there.
        btnSave.setOnClickListener(this);
    }

    //编辑地址
    private void SourceSubmit() {
        Loading.show(this, R.string.please_wait_a_moment);
        // Sends the form's current text for name, phone, street and code. editLocation's text is
        // not sent, so the region is carried only by provinceid, cityid and districtid from the
        // extras.
        mSubscription = Api.get().addressEdit(
                mContext, Info.getTOKEN(mContext),
                id,
                editName.getText().toString(),
                editPhone.getText().toString(),
                editAddress.getText().toString(),
                editCode.getText().toString(),
                provinceid,
                cityid,
                districtid,
                "0",
                "0",
                "2").observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Base>() {
            @Override
            public void onCompleted() {

                Loading.dismiss();
                // Closes this screen first, then calls getList on the instance that
                // MyMgAddressAct.getInstance() returns.
                MyEditAddressAct.this.onBackPressed();
                MyMgAddressAct.getInstance().getList();


            }

            @Override
            public void onError(Throwable e) {
                Loading.dismiss();
                // On failure the form stays open with the user's input, so the save can be tried
                // again.
                Ts.showShort(mContext, e.getMessage());
            }

            @Override
            public void onNext(Base model) {
                // Shows the server's return text; navigation happens only in onCompleted.
                Ts.showShort(mContext, model.getReturnInfo());
            }
        });
    }

    //初始化头部
    private void initToolBar() {
        title.setText(R.string.edit_receiver_address);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes this activity from ActivityCollector and leaves without saving.
                ActivityCollector.removeActivity(MyEditAddressAct.this);
                onBackPressed();

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only btn_save has an action; clicks on other views are ignored.
        switch (v.getId()) {
            case R.id.btn_save:
                SourceSubmit();
                break;
            default:
                break;
        }
    }
}
