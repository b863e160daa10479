/*
 * Settings screen that shows the signed-in account and lets the user open account sub-screens,
 * clear the cache, check for updates, switch language, log out or call the stored phone number.
 * onCreate binds the views, records itself as the static instance, fills the header from stored
 * account values, and shows, hides or reroutes the password and address rows by the stored role
 * value. Most row clicks land in onClick. There the update check either reuses the VersionModel
 * that versionGet saved in mModel or starts the request. The toolbar arrow and the back key share
 * the same routing: they start EmpMainActivity or MainActivity in a cleared task, depending on
 * whether Info.getSN is empty, and then leave this screen.
 */
package com.tortelin.liweile.features.activities.my;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortelin.liweile.App;
import com.tortelin.liweile.EmpMainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.features.activities.LoginAct;
import com.tortelin.liweile.features.activities.system.SuggestAct;
import com.tortelin.liweile.model.VersionModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.CircularImage;
import com.tortelin.liweile.util.Dialogs;
import com.tortelin.liweile.util.SP;
import com.tortelin.liweile.util.SPEMP;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.utils.LangUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 设置
 */

public class MySetUpAct extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.cover_user_photo)
    CircularImage coverUserPhoto;
    @Bind(R.id.lv_address)
    LinearLayout lvAddress;
    @Bind(R.id.lv_pwd)
    LinearLayout lvPwd;
    @Bind(R.id.lv_suggest)
    LinearLayout lvSuggest;
    @Bind(R.id.lv_about_us)
    LinearLayout lvAboutUs;
    @Bind(R.id.lv_clean)
    LinearLayout lvClean;
    @Bind(R.id.lv_update)
    LinearLayout lvUpdate;
    @Bind(R.id.lv_exit)
    LinearLayout lvExit;
    @Bind(R.id.lv_person_info)
    LinearLayout lvPersonInfo;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.lin_tel)
    LinearLayout linTel;
    @Bind(R.id.v_heng)
    View vHeng;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.lv_hc)
    LinearLayout lv_hc;
    @Bind(R.id.lv_lang)
    LinearLayout lv_lang;
    /**
     * Stays null until versionGet's onNext stores a response; while null, the update row triggers
     * a request instead of reading it.
     */
    VersionModel mModel;

    /**
     * Holds the most recently created instance. getInstance() returns null until onCreate has run
     * once, and again once that instance is destroyed.
     */
    private static MySetUpAct instance = null;

    /**
     * setContentView must come before ButterKnife.bind, which needs the inflated views, and bind
     * must come before any field below is touched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_setup);
        ButterKnife.bind(this);
        instance = this;
        title.setText(R.string.settings);
        /**
         * 电话
         */
        if (SP.getTel(mContext) != null && !"".equals(SP.getTel(mContext))) {
            // Runs only when a stored number exists and is non-empty; otherwise tvTel keeps
            // whatever text the layout gives it.
            tvTel.setText(SP.getTel(mContext));
        }
        /**
         * 修改密码
         */
        if ("1".equals(Info.getRTYPE(mContext))) {  // 员工
            lvAddress.setVisibility(View.GONE);//隐藏地址管理
            vHeng.setVisibility(View.GONE);
            lvPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, MyEmpEdtPwDH5.class));
                }
            });
        } else if ("2".equals(Info.getRTYPE(mContext))) {
            lvAddress.setVisibility(View.GONE);//隐藏地址管理
            lvPwd.setVisibility(View.GONE);//隐藏修改密码
            vHeng.setVisibility(View.GONE);
        } else {
            lvPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, MyEditPwdAct.class));
                }
            });
        }
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty SN sends the user to EmpMainActivity, otherwise to MainActivity.
                // Both carry status "3", and CLEAR_TASK makes the started screen the only one in
                // its task before onBackPressed closes this one.
                String user = Info.getSN(mContext);
                if (!TextUtils.isEmpty(user)) {
                    startActivity(new Intent(mContext, EmpMainActivity.class)
                            .putExtra("status", "3").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    startActivity(new Intent(mContext, MainActivity.class)
                            .putExtra("status", "3").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                onBackPressed();
            }
        });

        String nickname = Info.getNickname(mContext);
        // With no nickname, the header falls back to the phone number, and to the mail address
        // when the phone is also empty; for example, an empty nickname and empty phone with mail
        // a@b shows a@b.
        if (TextUtils.isEmpty(nickname)) {
            tvNickname.setText(TextUtils.isEmpty(Info.getPHONE(mContext)) ? Info.getMail(mContext) : Info.getPHONE(mContext));
        } else {
            tvNickname.setText(Info.getNickname(mContext));
        }

        // The second line names the account type used for the header: the mail label when no phone
        // is stored, otherwise the mobile label, each followed by ":" and the value.
        if (TextUtils.isEmpty(Info.getPHONE(mContext))) {
            tvPhone.setText(getString(R.string.mail_account) + ":" + Info.getMail(mContext));
        } else {
            tvPhone.setText(getString(R.string.mobile_number) + ":" + Info.getPHONE(mContext));
        }

        String photoUrl = Info.getPhoto(mContext);
        // The avatar is requested only for a non-empty URL; Picasso shows icon_user while the
        // image loads, and otherwise the view keeps its layout image.
        if (photoUrl != null && !"".equals(photoUrl)) {
            Picasso.with(mContext).load(Info.getPhoto(mContext)).placeholder(R.drawable.icon_user).into(coverUserPhoto);
        }

        lv_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLangSwitchDialog();
            }
        });
    }

    private void showLangSwitchDialog() {
        // The callback passed to LangUtils runs when a language is chosen in its dialog and hands
        // this activity to LangUtils.goMain.
        LangUtils.showLangSwitchDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LangUtils.goMain(MySetUpAct.this);
            }
        });
    }

    /**
     * May return null, either before any settings screen has been created or after the last one
     * has been destroyed.
     */
    public static MySetUpAct getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer settings screen may already have replaced this one.
        if (instance == this) instance = null;
    }

    /**
     * Left empty: click handling is wired in onCreate and through the onClick annotation instead.
     */
    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.lv_address, R.id.lv_suggest, R.id.lv_person_info, R.id.lv_about_us, R.id.lv_clean, R.id.lv_update, R.id.lv_exit, R.id.lin_tel, R.id.lv_hc})
    public void onClick(View view) {
        // Each case matches one row id from the annotation above; an id with no case here does
        // nothing when clicked.
        switch (view.getId()) {
            case R.id.lv_person_info://&&&&&&&&&&&&&&&&&&&&&个人信息
                startActivity(new Intent(this, MyInfoAct.class));
                break;
            case R.id.lv_address://&&&&&&&&&&&&&&&&&&&&&地址管理
                startActivity(new Intent(this, MyMgAddressAct.class));
                break;
            case R.id.lv_suggest://&&&&&&&&&&&&&&&&&&&&&意见反馈
                startActivity(new Intent(this, SuggestAct.class));
                break;
            case R.id.lv_about_us://&&&&&&&&&&&&&&&&&&&&&关于我们
                startActivity(new Intent(this, MyAboutAct.class));
                break;
            case R.id.lv_hc://&&&&&&&&&&&&&&&&&&&&&清除缓存
                // The progress dialog is shown on the main thread first, and the deletion itself
                // runs off it so that large caches do not block the UI.
                Dialogs.show(mContext, getString(R.string.cleaning_cache));
                // Fires once, 2000 ms later, on the Timer's background thread, which then ends.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // Both the internal and external cache directories are emptied;
                        // getExternalCacheDir can return null, which clearDir treats as nothing to
                        // delete.
                        clearDir(getCacheDir());
                        clearDir(getExternalCacheDir());
                        // The toast and the dialog belong to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, R.string.cache_clean_successfully, Toast.LENGTH_SHORT).show();
                                Dialogs.dismiss();
                            }
                        });
                        timer.cancel();
                    }
                };
                timer.schedule(task, 2000);
                break;
            case R.id.lv_update://&&&&&&&&&&&&&&&&&&&&&检查更新

                // Reuses the last response when one exists: a level of "0" only shows the
                // up-to-date toast, and any other level opens the update dialog. With no stored
                // response, versionGet fetches one and its onNext shows the same outcome.
                if (mModel == null) {
                    versionGet();
                } else if ("0".equals(mModel.getContent().getVersion().getLevel())) {
                    Ts.showShort(mContext, R.string.current_version_is_latest);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setTitle(R.string.not_latest_version_please_update);
                    // The dialog cannot be dismissed with back or an outside tap, so the user must
                    // choose; confirming opens the version URL through ACTION_VIEW, usually in a
                    // browser.
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(mModel.getContent().getVersion().getUrl()));
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
                break;
            case R.id.lv_exit://&&&&&&&&&&&&&&&&&&&&&退出登录
                new AlertDialog.Builder(mContext).setMessage(R.string.confirm_logout)
                        .setPositiveButton(R.string.confirm_exit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both stored preference sets are cleared before LoginAct starts,
                                // so the login screen sees no stored account; this screen is not
                                // finished here.
                                SP.clear(mContext);
                                SPEMP.clear(mContext);
                                Intent logoutIntent = new Intent(MySetUpAct.this, LoginAct.class);
                                logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(logoutIntent);
                            }
                        })
                        .setNegativeButton(R.string.press_wrong, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;

            case R.id.lin_tel: //&&&&&&&&&&&&&&&&&&&&&电话

                AlertDialog.Builder callBuilder = new AlertDialog.Builder(mContext);
                // The stored number is read again for the message and again for the call URI, so
                // both always show the current value of SP.getTel.
                callBuilder.setMessage(getString(R.string.to_make_calls) + SP.getTel(mContext))
                        .setPositiveButton(getString(R.string.call), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_CALL places the call directly rather than opening the
                                // dialer, and Android requires the CALL_PHONE permission for it;
                                // without that permission the dialer opens with the number.
                                Intent phoneIntent = new Intent(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                                        ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + SP.getTel(mContext)));
                                startActivity(phoneIntent);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }

    // 删除文件夹里的内容
    private static void clearDir(File dir) {
        // Recurses depth first, so the children of a directory are deleted before the directory
        // itself; for cache/a/b.txt, clearing cache deletes b.txt, then a. The directory passed in
        // at the top is emptied but not removed. listFiles returns null for a plain file or on an
        // I/O error, which ends that branch, and the result of delete is not checked.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            clearDir(f);
            f.delete();
        }
    }

    public void versionGet() {
        // The loading dialog stays up until onCompleted or onError dismisses it; observeOn
        // switches the callbacks to the main thread so they can touch dialogs and toasts.
        Loading.show(this, R.string.please_wait_a_moment);
        // The subscription is kept in mSubscription, which holds the handle to this request.
        mSubscription = Api.get().versionIndex(mContext, "2", App.VERSION, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        // Concatenating with "" turns a null exception message into the text
                        // "null" instead of passing null to the toast.
                        Ts.showShort(MySetUpAct.this, "" + e.getMessage());
                    }

                    @Override
                    public void onNext(final VersionModel model) {
                        // Saved so that later clicks on the update row decide from this response
                        // without another request.
                        mModel = model;
                        if ("0".equals(mModel.getContent().getVersion().getLevel())) {
                            Ts.showShort(mContext, R.string.current_version_is_latest);

                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(android.R.drawable.ic_dialog_info);
                            builder.setTitle(R.string.not_latest_version_please_update);
                            builder.setCancelable(false);
                            builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    // Uses the model captured by this callback, which is the same
                                    // object just stored in mModel.
                                    intent.setData(Uri.parse(model.getContent().getVersion().getUrl()));
                                    startActivity(intent);
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }


                            });
                            builder.create().show();
                        }


                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled here; every other key and action goes to
        // the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                String user = Info.getSN(mContext);
                // "".equals(user) is false for null, so together with the null check this matches
                // the TextUtils.isEmpty test used by the toolbar arrow.
                if (!"".equals(user) && user != null) {
                    startActivity(new Intent(mContext, EmpMainActivity.class)
                            .putExtra("status", "3").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    startActivity(new Intent(mContext, MainActivity.class)
                            .putExtra("status", "3").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                }
                onBackPressed();
                // Returning true consumes the key, so the superclass does not run its own back
                // handling for this press.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
