/*
 * Shows the forum's sections in a two-column grid and opens the one the user picks. onCreateView
 * binds the views, sets the title and header image, and calls getSource. The onNext of getSource
 * prepends a fixed good-article entry, builds the adapter and installs a click listener. A click
 * opens a screen only for a logged-in user; otherwise the login screen opens instead. The model
 * behind the last clicked section is kept so that getModel can post it over EventBus.
 */
package com.tortelin.liweile.features.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.App;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseFragment;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.activities.forum.ForumAct;
import com.tortelin.liweile.features.activities.forum.GoodArticleAct;
import com.tortelin.liweile.features.adapter.ForumAdapter;
import com.tortelin.liweile.model.ForumModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.network.NetConfig;
import com.tortelin.liweile.util.EventMessage;
import com.tortelin.liweile.util.Ts;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class FragmentForum extends BaseFragment {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv)
    RecyclerView rv;
    ForumAdapter adapter;
    /**
     * Last fragment whose view was created; null before the first onCreateView.
     */
    private static FragmentForum instance;
    /**
     * Set only when a section other than position 0 is clicked; null until then.
     */
    ForumModel mmodel;
    @Bind(R.id.image)
    ImageView image;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_forum, container, false);

        ButterKnife.bind(this, layout);
        instance = this;
        title.setText(R.string.title_lt);
        // The header URL is read from FragmentSy's static PhotoUrl when the view is created, so a
        // later change to it shows only after the view is rebuilt.
        Picasso.with(getActivity()).load(FragmentSy.PhotoUrl).into(image);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        getSource();
        return layout;
    }

    public static FragmentForum getInstance() {
        return instance;
    }

    public void getSource() {
        Loading.show(getActivity(), R.string.please_wait_a_moment);
        // Requests the sections using the user's id from Info. The result is handled on the main
        // thread because onNext replaces the adapter.
        mSubscription = Api.get().discussCtyps(getActivity(), Info.getId(getActivity()), "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForumModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(final ForumModel model) {
                        // Prepend a fixed "good article" entry at position 0
                        ForumModel.ContentBean.ResBean bean = new ForumModel.ContentBean.ResBean();
                        bean.setId("0");
                        bean.setTitle(getResources().getString(R.string.good_article));
                        ForumModel.ContentBean.ResBean.PhotoBean photoBean = new ForumModel.ContentBean.ResBean.PhotoBean();
                        photoBean.setId("0000");
                        photoBean.setUrl(NetConfig.URL + "upload/2018/07/06/15308536052522secqd.jpg");
                        bean.setPhoto(photoBean);
                        // Inserted at index 0 so that adapter positions match indices into res:
                        // position 0 is the extra entry, and position n is the server's (n-1)th
                        // section.
                        model.getContent().getRes().add(0,bean);
                        adapter = new ForumAdapter(getActivity(), model);
                        rv.setAdapter(adapter);
                        adapter.setOnItemClickLitener(new ForumAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if (App.getInstance().isLogin()) {
                                    if(model.getContent()!=null&&model.getContent().getRes()!=null){
                                        // Position 0 opens the good-article screen. Any other
                                        // position passes that row's id and title to ForumAct and
                                        // remembers the model.
                                        if (position==0){
                                            startActivity(new Intent(getContext(),GoodArticleAct.class));
                                        }else {
                                            startActivity(new Intent(getActivity(), ForumAct.class).
                                                    putExtra(ForumAct.ID, "" + model.getContent().getRes().get(position).getId())
                                                    .putExtra(ForumAct.TITLE, model.getContent().getRes().get(position).getTitle()));
                                            mmodel = model;
                                        }
                                    }
                                } else {
                                    // A logged-out user is sent to login, and the click opens
                                    // nothing else.
                                    App.getInstance().goLogin(getActivity());
                                }

                            }
                        });
                    }
                });

    }

    /**
     * Posts the remembered model with state SUCCESS on the default EventBus. obj is null if no
     * section past position 0 has been clicked yet.
     */
    public void getModel() {
        EventMessage message = new EventMessage();
        message.obj = mmodel;
        message.what = EventMessage.State.SUCCESS;
        EventBus.getDefault().post(message);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
