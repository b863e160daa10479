/*
 * Screen for choosing and saving the user's age from a drop-down list. onCreate inflates the
 * layout, binds the views, sets up the toolbar and fills the spinner with ages. Tapping the
 * toolbar's right-hand text calls EditAge, which sends the shown value to the server. When the
 * request completes, the value is stored locally, any open MyInfoAct is finished, a new MyInfoAct
 * is started and this screen goes back. If the request fails, a toast is shown and the screen
 * stays open.
 */
package com.tortelin.liweile.features.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.model.NickNameModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.myspinner.NiceSpinner;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class MyEditAgeAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    NickNameModel model;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_age);
        // Binding has to run before initToolBar, because initToolBar and the spinner setup use the
        // bound fields right away.
        ButterKnife.bind(this);
        initToolBar();
        List<String> dataset = new ArrayList<>();
        // Builds 62 entries. 18 + i is added as integers before the empty string turns the sum
        // into text, so i = 0 gives "18" (not "180") and i = 61 gives "79".
        for (int i = 0; i < 62; i++) {
            dataset.add(i, 18 + i + "");
        }
        niceSpinner.attachDataSource(dataset);
    }

    @Override
    protected void initEvent() {
    }


    private void initToolBar() {
        title.setText(R.string.edit_age);
        titleRightToolbar.setVisibility(View.VISIBLE);
        titleRightToolbar.setText(R.string.save);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen is removed from ActivityCollector before going back, so the collector
                // stops listing it once it closes.
                ActivityCollector.removeActivity(MyEditAgeAct.this);
                onBackPressed();
            }
        });
        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAge();
            }
        });

    }

    /**
     * Sends the spinner's displayed text as the age, for example "25". The loading dialog shown
     * first is dismissed in both onCompleted and onError.
     */
    public void EditAge() {
        Loading.show(this, R.string.please_wait_a_moment);
        // The subscription is kept in the inherited mSubscription. Results are observed on the
        // main thread because the callbacks touch views and start activities.
        mSubscription = Api.get().accountEditAge(mContext, Info.getTOKEN(this), niceSpinner.getText().toString(),
                "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                        // The stored age is read from the spinner again at completion, and it is
                        // written before MyInfoAct is started.
                        Info.setAge(mContext, niceSpinner.getText().toString());
                        // getInstance may return null when no MyInfoAct is open. In that case only
                        // the new one is started.
                        if (MyInfoAct.getInstance()!=null){
                            MyInfoAct.getInstance().finish();
                        }
                        startActivity(new Intent(MyEditAgeAct.this, MyInfoAct.class));
                        onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog and a toast change, so the user can pick
                        // again and retry.
                        Loading.dismiss();
                        Ts.showShort(MyEditAgeAct.this, e.getMessage());
                    }

                    @Override
                    public void onNext(Object userModel) {

                    }
                });

    }

    @Override
    public void onClick(View v) {
    }
}
