/*
 * onCreate binds the views, sets the title and back arrow, and calls qqIndex. qqIndex shows a
 * loading dialog, requests the list, and on the main thread sets a grid adapter and click
 * listener. A tap builds a chat URI from the chosen item's QQ number and starts an ACTION_VIEW
 * intent.
 */
package com.tortelin.liweile.features.activities.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.adapter.QqAdapter;
import com.tortelin.liweile.model.QqModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.L;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Customer-service page that loads a list into a grid and opens a QQ chat with the tapped item.
 */
public class QqAct extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gv)
    GridView gv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qq);
        ButterKnife.bind(this);
        title.setText(getString(R.string.zxkf));
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes this activity from ActivityCollector before leaving, so it is not
                // counted after the back arrow.
                ActivityCollector.removeActivity(QqAct.this);
                onBackPressed();
            }
        });
        qqIndex();
    }

    @Override
    protected void initEvent() {


    }

    public void qqIndex() {
        // The dialog is dismissed in onCompleted on success and in onError on failure.
        Loading.show(this, R.string.please_wait_a_moment);
        mSubscription = Api.get().qqIndex(mContext, "1", "200", "0", "2")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QqModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        L.e("cxf", "" + e.getMessage());
                        Ts.showShort(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(final QqModel qqModel) {
                        // Each onNext call installs a new adapter built from the received list.
                        QqAdapter adapter = new QqAdapter(mContext, qqModel.getContent().getList());
                        gv.setAdapter(adapter);
                        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Position i indexes the same list the adapter was built from, so
                                // the tapped cell and the QQ number match.
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqModel.getContent().getList().get(i).getQq();
                                try {
                                    startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(url)));
                                } catch (ActivityNotFoundException e) {
                                    Ts.showShort(mContext, e.getMessage());
                                }
                            }
                        });
                    }
                });
    }

}
