package com.tortelin.liweile.features.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortelin.liweile.App;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseFragment;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.activities.home.HomeNewsZxAct;
import com.tortelin.liweile.features.activities.home.ProductAct;
import com.tortelin.liweile.features.activities.my.MyAboutAct;
import com.tortelin.liweile.features.activities.qrcode.android.CaptureActivity;
import com.tortelin.liweile.features.activities.system.InfoCenterAct;
import com.tortelin.liweile.model.MsgCountModel;
import com.tortelin.liweile.model.SyModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.LoginUtil;
import com.tortelin.liweile.util.MarqueeTextView;
import com.tortelin.liweile.util.SP;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.pullrefreshload.SvSwipeRefreshHelper;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;
import com.tortelin.liweile.viewpager.ImagePagerAdapter;
import com.tortelin.liweile.viewpager.SyAutoScrollViewPager;
import com.tortelin.liweile.viewpager.SyCirclePageIndicator;
import com.squareup.picasso.Picasso;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Home screen with a banner pager, notices, a product shortcut and entry points. Most entry points
 * require login. Pull-to-refresh calls welcomeIndex again.
 */
public class FragmentSy extends BaseFragment implements View.OnClickListener, SvSwipeRefreshHelper.OnSwipeRefreshListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lin_news_zx)
    LinearLayout linNewsZx;
    @Bind(R.id.ll_qrcode)
    LinearLayout llQrCode;
    @Bind(R.id.lin_qq)
    LinearLayout linQq;
    @Bind(R.id.autoScroll)
    SyAutoScrollViewPager viewPager;
    @Bind(R.id.indicator)
    SyCirclePageIndicator indicator;
    PopupWindow popupWindow;
    @Bind(R.id.tv_notices)
    MarqueeTextView tvNotices;
    @Bind(R.id.iv_product)
    ImageView ivProduct;
    @Bind(R.id.lin_msg)
    LinearLayout linMsg;
    @Bind(R.id.rel_qg)
    RelativeLayout relQg;
    @Bind(R.id.lin_all)
    LinearLayout lin_all;
    @Bind(R.id.sr)
    VerticalSwipeRefreshLayout mSr;
    @Bind(R.id.sv)
    ScrollView mSv;
    @Bind(R.id.ll_evaluation)
    LinearLayout llEvaluation;
    SvSwipeRefreshHelper mHelper;

    /**
     * Static, so it can be reached without an instance. It is reassigned on every onCreateView, so
     * it refers to the most recently created view.
     */
    public static ImageView titleRightToolbar;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_sy, container, false);
        ButterKnife.bind(this, layout);
        // With scale false, the refresh spinner moves from offset 0 to 250 px.
        mSr.setProgressViewOffset(false, 0, 250);
        mHelper = new SvSwipeRefreshHelper();
        mHelper.create(mSr, mSv, this, R.color.appbag);
        TextView textView = (TextView) layout.findViewById(R.id.title);
        titleRightToolbar = (ImageView) layout.findViewById(R.id.title_right_toolbar);
        textView.setText(getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.icon_qq);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help dialog is shown only to logged-in users. Everyone else is sent to
                // login.
                if (App.getInstance().isLogin()) {
                    View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_qq, null);
                    // showPopupWindow assigns popupWindow, and negativeButton's dismiss
                    // depends on that having happened first.
                    showPopupWindow(lin_all, dialogView);
                    Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);
                    Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
                    TextView message = (TextView) dialogView.findViewById(R.id.message);
                    // The number comes from SP. welcomeIndex stores it (tel400), so before the
                    // first successful load the stored value may be stale or absent.
                    message.setText(String.format(getResources().getString(R.string.help),
                            SP.getTel(getActivity())));
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // ACTION_CALL needs the CALL_PHONE permission; without it the dialer
                            // opens with the number. Any exception is swallowed.
                            try {
                                Intent phoneIntent = new Intent(
                                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                                                ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + SP.getTel(getActivity())));
                                startActivity(phoneIntent);
                            } catch (Exception e) {
                            }
                        }
                    });
                }else{
                    App.getInstance().goLogin(getActivity());
                }
            }
        });
        // Stays hidden until the first onNext of welcomeIndex makes it visible.
        lin_all.setVisibility(View.GONE);
        welcomeIndex();
        linNewsZx.setOnClickListener(this);
        llQrCode.setOnClickListener(this);
        llEvaluation.setOnClickListener(this);
        ivProduct.setOnClickListener(this);
        linQq.setOnClickListener(this);
        linMsg.setOnClickListener(this);
        relQg.setOnClickListener(this);

        // An empty or "0" unread marker shows the plain icon. Any other value shows the
        // highlighted icon. MsgAccount applies the same rule.
        if ("".equals(Info.getHasmsg(getActivity())) || "0".equals(Info.getHasmsg(getActivity()))) {
            titleRightToolbar.setBackgroundResource(R.drawable.home_right);
        } else {
            titleRightToolbar.setBackgroundResource(R.drawable.home_right_click);
        }
        // Static and replaced on each onCreateView. what == 1 reloads the unread count, and all
        // other codes are ignored. Exceptions from MsgAccount are swallowed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            MsgAccount();
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        };

        return layout;
    }

    public static Handler handler;
    /**
     * Holds "www" until a response has a first banner with a photo. After that it holds that
     * photo's URL.
     */
    public static String PhotoUrl = "www";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_qq:
                startActivity(new Intent(getActivity(), MyAboutAct.class));
                break;
            case R.id.lin_news_zx:
                startActivity(new Intent(getActivity(), HomeNewsZxAct.class));
                break;
            case R.id.lin_msg:
                if (App.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), InfoCenterAct.class));
                } else {
                    App.getInstance().goLogin(getActivity());
                }
                break;
            case R.id.ll_evaluation:
                if (App.getInstance().isLogin()) {
                    LoginUtil.toEvaluation(getActivity());
                } else {
                    App.getInstance().goLogin(getActivity());
                }
                break;
            case R.id.ll_qrcode:
                if (App.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), CaptureActivity.class));
                } else {
                    App.getInstance().goLogin(getActivity());
                }
                break;
            case R.id.rel_qg:
                // Opens the first product of the last loaded model. Does nothing until a model
                // with at least one product has arrived.
                if (mModel!=null && mModel.getContent()!=null && mModel.getContent().getProduct()!=null && mModel.getContent().getProduct().size()>0) {
                    startActivity(new Intent(getActivity(), ProductAct.class)
                            .putExtra("url", mModel.getContent().getProduct().get(0).getUrl_info())
                            .putExtra("pid", mModel.getContent().getProduct().get(0).getId()));
                }
                break;
            case R.id.iv_product:
                // Same target and extras as the rel_qg case.
                if (mModel!=null && mModel.getContent()!=null && mModel.getContent().getProduct()!=null && mModel.getContent().getProduct().size()>0) {
                    startActivity(new Intent(getActivity(), ProductAct.class)
                            .putExtra("url", mModel.getContent().getProduct().get(0).getUrl_info())
                            .putExtra("pid", mModel.getContent().getProduct().get(0).getId()));
                }
                break;

        }
    }

    SyModel mModel;

    /**
     * Shows the spinner before the request. Both onCompleted and onError hide it again.
     */
    public void welcomeIndex() {
        mSr.setRefreshing(true);
        mSubscription = Api.get().welcomeIndex(getActivity(), "0", "2")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SyModel>() {
                    @Override
                    public void onCompleted() {
                        mSr.setRefreshing(false);
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        mSr.setRefreshing(false);
                        Ts.showShort(getActivity(), "" + e.getMessage());
                    }

                    @Override
                    public void onNext(SyModel model) {
                        // Stored before the null checks so the click handlers can test it
                        // themselves.
                        mModel=model;
                        lin_all.setVisibility(View.VISIBLE);
                        String notices = "";
                        if (model != null && model.getContent() != null) {
                            // PhotoUrl is only overwritten when the first banner has a photo.
                            // Otherwise it keeps its previous value.
                            if( model.getContent().getDisBanners() != null && model.getContent().getDisBanners().size() > 0
                                    && model.getContent().getDisBanners().get(0).getPhoto() != null){
                                PhotoUrl = model.getContent().getDisBanners().get(0).getPhoto().getUrl();
                            }
                            // Saves the number that the help dialog displays and dials.
                            SP.setTel(getActivity(), model.getContent().getTel400());
                            viewPager.setAdapter(new ImagePagerAdapter(
                                    getChildFragmentManager(), model));
                            indicator.setViewPager(viewPager);
                            // This sets 2000 ms, while onResume sets 5000 ms, so whichever ran
                            // last applies. A response arriving after onResume leaves 2000 ms in
                            // effect until the next resume.
                            viewPager.setInterval(2000);
                            SP.setAppraisalUrl(getActivity(), model.getContent().getAppraisal());
                        }
                        if (model != null && model.getContent() != null && model.getContent().getNotices() != null) {
                            // Notices are joined with no separator. For example, "A" and "B" give
                            // "AB". With no notices the text is "".
                            for (int i = 0; i < model.getContent().getNotices().size(); i++) {
                                notices += model.getContent().getNotices().get(i).getContent();
                            }
                        }
                        tvNotices.setText(notices);
                        // Loads only the first product's index photo into ivProduct, if it has one.
                        if (model.getContent() != null && model.getContent().getProduct() != null && model.getContent().getProduct().size() > 0
                                && model.getContent().getProduct().get(0).getPhoto_index() != null) {
                            Picasso.with(getActivity()).load(model.getContent().getProduct().get(0).getPhoto_index().getUrl()).into(ivProduct);
                        }
                    }
                });
    }

    /**
     * Fetches the unread marker, stores it with Info.setHasmsg, then sets the icon with the same
     * rule as onCreateView. Errors are shown as a toast.
     */
    public void MsgAccount() {
        mSubscription = Api.get().msgUnread(getActivity(), Info.getTOKEN(getActivity()), "0", "2")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgCountModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Ts.showShort(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(MsgCountModel model) {
                        Info.setHasmsg(getActivity(), model.getContent().getRes());
                        if ("".equals(Info.getHasmsg(getActivity())) || "0".equals(Info.getHasmsg(getActivity()))) {
                            titleRightToolbar.setBackgroundResource(R.drawable.home_right);
                        } else {
                            titleRightToolbar.setBackgroundResource(R.drawable.home_right_click);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll starts on every resume and is paired with stopAutoScroll in onStop.
        viewPager.startAutoScroll();
        viewPager.setInterval(5000);
    }

    /**
     * Centers the popup in the anchor's window and sets the activity window's alpha to 0.7 until
     * the popup is dismissed.
     */
    private void showPopupWindow(View anchor, View view) {
        // 设置大小
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        /**背景变暗*/
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
        // On dismiss, alpha returns to 1. FLAG_DIM_BEHIND is added again here, not cleared.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        viewPager.stopAutoScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Status 0 marks this load as a refresh before welcomeIndex runs.
        mHelper.setStatus(0);
        welcomeIndex();
    }

    /**
     * Bound through the binder's click listener, not a field. Opens the message center, or login
     * when logged out.
     */
    @OnClick(R.id.title_right_toolbar)
    public void onClick() {
        if (App.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), InfoCenterAct.class));
        } else {
            App.getInstance().goLogin(getActivity());
        }
    }
}
