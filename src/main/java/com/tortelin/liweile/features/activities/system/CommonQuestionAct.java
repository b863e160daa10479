/*
 * Lists common questions. onCreate binds the views, sets up the toolbar and calls faqIndex, whose
 * response fills the list through a QuestionAdapter. Tapping a row opens MyQuestionDetailAct with
 * that row's question id. The screen reuses the address-list layout, which is why its list view is
 * bound as listAddress.
 */
package com.tortelin.liweile.features.activities.system;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.activities.my.MyQuestionDetailAct;
import com.tortelin.liweile.features.adapter.QuestionAdapter;
import com.tortelin.liweile.model.QuestionModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class CommonQuestionAct extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list_address)
    ListView listAddress;
    /**
     * Each successful response replaces this adapter. The click listener looks up ids in the
     * response model, not in this adapter.
     */
    private QuestionAdapter questionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_address_list);
        ButterKnife.bind(this);
        initData();
        initToolBar();
        faqIndex();
    }
    public void initData() {
    }

    /**
     * 初始化ToolBar
     */
    private void initToolBar() {
        title.setText(R.string.common_question);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's back arrow removes this activity from ActivityCollector and then
                // goes back, whereas the system back key only goes back.
                ActivityCollector.removeActivity(CommonQuestionAct.this);
                onBackPressed();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    public void faqIndex() {
        // The loading dialog closes in onCompleted or in onError. On error, the message appears as
        // a short toast and no adapter is set, so the list stays empty.
        Loading.show(this,R.string.please_wait_a_moment);
        // observeOn delivers the callbacks on the main thread, which lets onNext set the adapter
        // and click listener on the ListView.
        mSubscription= Api.get().faqIndex(mContext,"1","50","0","2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(mContext,e.getMessage());
                    }

                    @Override
                    public void onNext(final QuestionModel model) {
                        //设置适配器
                        questionAdapter = new QuestionAdapter(mContext,model.getContent().getList());
                        listAddress.setAdapter(questionAdapter);

                        listAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Row position i indexes the same list that was handed to the
                                // adapter, so each position maps directly to the id of the
                                // question shown in that row.
                                startActivity(new Intent(mContext, MyQuestionDetailAct.class)
                                        .putExtra(MyQuestionDetailAct.IDS, model.getContent().getList().get(i).getId()));
                            }
                        });
                    }
                });
    }
}
