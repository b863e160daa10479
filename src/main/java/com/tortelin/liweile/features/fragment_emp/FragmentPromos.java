/*
 * Builds the staff promo tab from stored values: the promo code text from Info, the QR image
 * loaded by Picasso, and a message icon. The icon's look comes from a marker stored through Info.
 * showMarker draws the stored value at once, and msgUnread fetches a new value, stores it and
 * redraws. The fetch runs on every onResume and whenever the static handler gets what == 1. The
 * handler is created in onCreateView, so it is null until the first view exists.
 */
package com.tortelin.liweile.features.fragment_emp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseFragment;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.features.activities.system.InfoCenterAct;
import com.tortelin.liweile.model.MsgCountModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Staff home tab 0: the staff member's promo code and its QR image (as MyPromoAct shows them),
 * and the message entry with its unread marker. InfoCenterAct (status "1") sends what == 1 to
 * handler on back, which re-fetches the marker as FragmentSy does.
 */
public class FragmentPromos extends BaseFragment {
    /**
     * Static so another screen can reach it without a reference to this fragment; each
     * onCreateView replaces it with a handler bound to the newest view.
     */
    public static Handler handler;
    private ImageView ivMsg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.frag_promos, container, false);
        ((TextView) layout.findViewById(R.id.title)).setText(R.string.my_promo_code);
        ((TextView) layout.findViewById(R.id.tv_code)).setText(getString(R.string.discount_code) + ":\n" + Info.getRcode(getActivity()));
        // Picasso loads in the background and fills the ImageView when the image arrives.
        Picasso.with(getActivity()).load(Info.getRcodeUrl(getActivity())).into((ImageView) layout.findViewById(R.id.iv_ewm));
        ivMsg = (ImageView) layout.findViewById(R.id.iv_msg);
        ivMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InfoCenterAct.class).putExtra("status", "1"));
            }
        });
        // Draws the last stored marker right away, before the network answer comes back.
        showMarker();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    msgUnread();
                }
            }
        };
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on each resume, so the marker is current after returning from any screen.
        msgUnread();
    }

    private void msgUnread() {
        // The result is observed on the main thread because onNext changes a view; the
        // subscription is kept in mSubscription.
        mSubscription = Api.get().msgUnread(getActivity(), Info.getTOKEN(getActivity()), "0", "2")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgCountModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only show a toast with the exception's message; the marker
                        // keeps its last stored value.
                        Ts.showShort(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(MsgCountModel model) {
                        // The result is stored before redrawing, because showMarker reads the
                        // value back from Info and not from the model.
                        Info.setHasmsg(getActivity(), model.getContent().getRes());
                        showMarker();
                    }
                });
    }

    /**
     * An empty or "0" marker shows the plain icon, anything else the highlighted one.
     */
    private void showMarker() {
        String hasMsg = Info.getHasmsg(getActivity());
        // For example "" or "0" gives home_right and "3" gives home_right_click; null matches
        // neither test and also gives home_right_click.
        ivMsg.setBackgroundResource("".equals(hasMsg) || "0".equals(hasMsg) ? R.drawable.home_right : R.drawable.home_right_click);
    }
}
