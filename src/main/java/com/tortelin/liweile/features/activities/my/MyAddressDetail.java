/*
 * Shows one saved delivery address taken from the launching Intent and offers three actions on it:
 * open the editor, save it back, or delete it after a confirmation. onCreate sets the layout and
 * binds the views before initToolBar and initSource touch them. initSource copies the extras into
 * private string fields, which then feed the display, the editor Intent and the save request. The
 * save and delete requests are Api observables observed on the main thread. On completion both
 * close any open MyMgAddressAct, start a fresh one and leave this screen; on error they only hide
 * the loading dialog and show the message.
 */
package com.tortelin.liweile.features.activities.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.model.DelAddressModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class MyAddressDetail extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edit_name)
    TextView editName;
    @Bind(R.id.edit_phone)
    TextView editPhone;
    @Bind(R.id.edit_code)
    TextView editCode;
    @Bind(R.id.edit_location)
    TextView editLocation;
    @Bind(R.id.edit_address)
    TextView editAddress;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.rel_del)
    RelativeLayout relDel;

    /**
     * Copies of the Intent extras; only initSource assigns them, so they keep the received values
     * even after a save.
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
     * Extra keys a caller must use to start this screen; they hold the same strings as the
     * MyEditAddressAct keys.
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
        setContentView(R.layout.act_address_detail);
        ButterKnife.bind(this);
        initToolBar();
        // initSource writes into the bound views, so it has to run after ButterKnife.bind.
        initSource();

        // This runs after initSource, so it replaces the activity listener set there, and the save
        // button calls SourceSubmit.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               SourceSubmit();
            }
        });

        relDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion starts only from the positive button; the negative button has no
                // listener and just closes the dialog.
                new AlertDialog.Builder(MyAddressDetail.this).setTitle(getString(R.string.tishi))
                        .setMessage(getString(R.string.delect_address))
                        .setPositiveButton(getString(R.string.is), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                               delAddress();
                            }
                        }).setNegativeButton(getString(R.string.no), null).show();
            }
        });


    }

    //删除地址
    private void delAddress() {
        // Sends the delete request for the address id from the extras, together with the session
        // token. Both onCompleted and onError dismiss the loading dialog shown here.
        Loading.show(this, R.string.please_wait_a_moment);
        mSubscription = Api.get().addressDelect(mContext, Info.getTOKEN(mContext),id, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DelAddressModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                        // Any open address list is finished and a new one is started, so the list
                        // is rebuilt; onBackPressed then closes this detail screen.
                        if (MyMgAddressAct.getInstance() != null) {
                            MyMgAddressAct.getInstance().finish();
                        }
                        startActivity(new Intent(MyAddressDetail.this, MyMgAddressAct.class));
                        onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing navigates and the screen stays open; only the error
                        // message is shown.
                        Loading.dismiss();
                        Ts.showShort(MyAddressDetail.this, e.getMessage());
                    }

                    @Override
                    public void onNext(DelAddressModel model) {
                        // onNext only shows the server's return text; navigation waits for
                        // onCompleted.
                        Ts.showShort(MyAddressDetail.this, model.getReturnInfo());
                    }
                });
    }

    @Override
    protected void initEvent() {

    }

    //初始化数据
    private void initSource() {
        // A missing extra yields null, and the + "" below then puts the text "null" into the
        // field.
        uname = getIntent().getStringExtra(UNAME);
        phone = getIntent().getStringExtra(PHONE);
        code = getIntent().getStringExtra(CODE);
        province = getIntent().getStringExtra(PROVINCE);
        address = getIntent().getStringExtra(ADDRESS);
        provinceid = getIntent().getStringExtra(PROVINCEID);
        cityid = getIntent().getStringExtra(CITYID);
        districtid = getIntent().getStringExtra(DISTRICTID);
        id = getIntent().getStringExtra(ID);
        // editAddress shows the street address and editLocation the region titles.
        editAddress.setText(address + "");
        editCode.setText(code + "");
        editName.setText(uname + "");
        editLocation.setText(province + "");
        editPhone.setText(phone + "");
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    private void initToolBar() {
        // The right-hand toolbar text is the way into MyEditAddressAct, since this screen has no
        // editable fields.
        title.setText(getString(R.string.shh_address));
        titleRightToolbar.setText(getString(R.string.update));
        toolbar.setNavigationIcon(R.drawable.icon_back);
        // Removes this activity from ActivityCollector before going back, so the collector no
        // longer lists it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCollector.removeActivity(MyAddressDetail.this);
                onBackPressed();

            }
        });
        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands every value to the editor under its own keys, including the region ids and
                // the address id that this screen does not display.
                Intent intent = new Intent(MyAddressDetail.this,MyEditAddressAct.class)
                        .putExtra(MyEditAddressAct.ADDRESS,address)
                        .putExtra(MyEditAddressAct.CITYID,cityid)
                        .putExtra(MyEditAddressAct.CODE,code)
                        .putExtra(MyEditAddressAct.DISTRICTID,districtid)
                        .putExtra(MyEditAddressAct.PHONE,phone)
                        .putExtra(MyEditAddressAct.PROVINCE,province)
                        .putExtra(MyEditAddressAct.PROVINCEID,provinceid)
                        .putExtra(MyEditAddressAct.UNAME,uname)
                        .putExtra(MyEditAddressAct.ID,id);
                startActivity(intent);
            }
        });
    }
    private void SourceSubmit() {
        // Saves the address from the values initSource stored in the fields, not from the text
        // shown in the views, together with the token.
        mSubscription = Api.get().addressEdit(
                mContext, Info.getTOKEN(mContext),
                id,
               uname,
               phone,
               address,
               code,
               provinceid,
                cityid,
               districtid,
                "1",
                "0",
                "2").observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Base>() {
            @Override
            public void onCompleted() {
                Loading.dismiss();
                // Same navigation as after a delete: any open list is finished and restarted, then
                // this screen closes.
                if (MyMgAddressAct.getInstance() != null) {
                    MyMgAddressAct.getInstance().finish();
                }
                startActivity(new Intent(MyAddressDetail.this, MyMgAddressAct.class));
                onBackPressed();
            }

            @Override
            public void onError(Throwable e) {
                // Failure hides the loading dialog and shows the error; the screen stays open.
                Loading.dismiss();
                Ts.showShort(mContext, e.getMessage());
            }

            @Override
            public void onNext(Base model) {
                // Shows the server's return text for each result before onCompleted runs.
                Ts.showShort(mContext, model.getReturnInfo());
            }
        });
    }
}
