/*
 * Fills a personal page from stored login data and routes taps on its rows. onCreateView binds the
 * views, sets the title and name, and shows the stored phone number. When a token exists, it also
 * loads the avatar and picks either the nickname or the phone for the name. The toolbar icon opens
 * MySetUpAct. onClick opens the promo, post and question screens for a logged-in user and calls
 * App.goLogin otherwise, while the phone row confirms before calling the stored number.
 */
package com.tortelin.liweile.features.fragment_emp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.App;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseFragment;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.features.activities.my.MyPostAct;
import com.tortelin.liweile.features.activities.my.MyPromoAct;
import com.tortelin.liweile.features.activities.my.MySetUpAct;
import com.tortelin.liweile.features.activities.system.CommonQuestionAct;
import com.tortelin.liweile.util.CircularImage;
import com.tortelin.liweile.util.SP;
import com.squareup.picasso.Picasso;

public class FragmentMyEmp extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_photo)
    CircularImage ivPhoto;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.lv_post)
    LinearLayout lvPost;
    @Bind(R.id.ll_question)
    LinearLayout llQuestion;
    @Bind(R.id.btn_phone)
    LinearLayout btnPhone;
    @Bind(R.id.lin_my_promo)
    LinearLayout linMyPromo;
    @Bind(R.id.tv_tel)
    TextView tvTel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /*****inflate*******/
        View layout = inflater.inflate(R.layout.fragment_my_emp, container, false);
        ButterKnife.bind(this, layout);

        title.setText(R.string.title_my);
        toolbar.setNavigationIcon(R.drawable.ic_my_left);
        // Tapping the toolbar's navigation icon opens MySetUpAct with no login check, unlike the
        // rows handled in onClick.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MySetUpAct.class));
            }
        });
        // Concatenating with "" turns a null nickname into the text "null"; when a token exists
        // the block below sets the name again.
        txtName.setText(""+Info.getNickname(getActivity()));
        lvPost.setOnClickListener(this);
        llQuestion.setOnClickListener(this);
        btnPhone.setOnClickListener(this);
        linMyPromo.setOnClickListener(this);
        // The phone label changes only when a non-empty number is stored; otherwise it keeps the
        // text from the layout.
        if(SP.getTel(getActivity())!=null&&!"".equals(SP.getTel(getActivity()))){
            tvTel.setText(SP.getTel(getActivity()));
        }


        String token=Info.getTOKEN(getActivity());
        // The null check comes second, but "".equals(null) is false, so a null token still fails
        // the test without an exception.
        if(!"".equals(token) && token!=null){
            // Without a token the name keeps the visibility set in the layout and no photo is
            // loaded.
            txtName.setVisibility(View.VISIBLE);
            String nickname=Info.getNickname(getActivity());
            // Picasso shows icon_user until the stored photo address has loaded into the avatar.
            Picasso
                    .with(getActivity())
                    .load(Info.getPhoto(getActivity()))
                    .placeholder(R.drawable.icon_user)
                    .into(ivPhoto);

            // The nickname is preferred; when it is empty or null the stored phone number is shown
            // instead, so a user whose nickname is "" sees their phone number.
            if(!"".equals(nickname)&&nickname!=null){
            txtName.setText(Info.getNickname(getActivity()));
            }else{
                txtName.setText(Info.getPHONE(getActivity()));
            }
        }

        return layout;
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped row; all four rows share this listener.
        switch (v.getId()) {
            case R.id.lin_my_promo:
                // The promo, post and question rows use the same gate: with a login the screen
                // opens, otherwise App.goLogin is called instead.
                if (App.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MyPromoAct.class));
                } else {
                    App.getInstance().goLogin(getActivity());
                }
                break;
            case R.id.lv_post:
                if (App.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MyPostAct.class));
                } else {
                    App.getInstance().goLogin(getActivity());
                }
                break;
            case R.id.ll_question:
                if (App.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), CommonQuestionAct.class));
                } else {
                    App.getInstance().goLogin(getActivity());
                }
                break;
            case R.id.btn_phone:
                // The phone row needs no login; it asks for confirmation with the stored number
                // filled into to_make_calls_sure.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(
                        String.format(getString(R.string.to_make_calls_sure),
                                SP.getTel(getActivity())))
                        .setPositiveButton(getString(R.string.call),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // ACTION_CALL dials immediately without opening the
                                        // dialer, so the app needs the CALL_PHONE permission;
                                        // without it the dialer opens with the number.
                                        Intent phoneIntent = new Intent(
                                                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                                                        ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                                                Uri.parse("tel:" + SP.getTel(getActivity())));
                                        startActivity(phoneIntent);
                                    }
                                }).setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only closes the dialog; nothing is dialed.
                                dialog.dismiss();
                            }
                        }).show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment no longer references them after its view is
        // gone.
        ButterKnife.unbind(this);
    }

}
