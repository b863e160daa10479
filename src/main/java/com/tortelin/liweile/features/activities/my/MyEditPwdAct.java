/*
 * Password change screen. onCreate binds the views, sets the title and back icon, and wires the
 * submit control to submits. submits reads the current password and the two new entries and sends
 * all three to the server. Each emitted Base result is shown as a toast. When the request
 * completes, the stores in SP and SPEMP are cleared, LoginAct is started in a new task and this
 * screen goes back. On error, only a toast is shown.
 */
package com.tortelin.liweile.features.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.activities.LoginAct;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.SP;
import com.tortelin.liweile.util.SPEMP;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class MyEditPwdAct extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.edit_new_pwd)
    EditText editNewPwd;
    @Bind(R.id.edit_new_pwd2)
    EditText editNewPwd2;
    @Bind(R.id.btn_submit)
    LinearLayout btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_pwd);
        // Binding has to precede the calls below, which all use bound fields.
        ButterKnife.bind(this);
        title.setText(R.string.edit_password);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other edit screens, the back icon here only calls onBackPressed.
                onBackPressed();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submits();
            }
        });

    }

    /**
     * The three fields are read once, before the request, and passed as typed. The code performs
     * no local check between them.
     */
    public void submits() {
        String newpwd = editNewPwd.getText().toString();
        String newpwd2 = editNewPwd2.getText().toString();
        String pwd = editPwd.getText().toString();
        Loading.show(this, R.string.please_wait_a_moment);
        // The subscription is stored in the inherited mSubscription. Callbacks run on the main
        // thread because they show toasts and start activities.
        mSubscription = Api.get().updatePassword(mContext, Info.getTOKEN(mContext), pwd, newpwd, newpwd2,
                "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                        // The local stores are cleared before LoginAct is started, so the next
                        // screen begins without the previous session data held in SP and SPEMP.
                        SP.clear(mContext);
                        SPEMP.clear(mContext);
                        Intent intent = new Intent(MyEditPwdAct.this,LoginAct.class);
                        // FLAG_ACTIVITY_NEW_TASK starts the login screen as a new task rather than
                        // on top of this one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        // The empty-string prefix turns a null message into the text "null"
                        // instead of passing null to Ts.
                        Ts.showShort(mContext,""+e.getMessage());
                    }

                    @Override
                    public void onNext(Base model) {
                        // The same prefix applies here: a null return info is shown as "null".
                        Ts.showShort(mContext,""+model.getReturnInfo());
                    }
                });

    }

    @Override
    protected void initEvent() {

    }


}
