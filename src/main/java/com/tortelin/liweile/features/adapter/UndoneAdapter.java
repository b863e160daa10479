/*
 * Binds a list of order records to RecyclerView rows, choosing which action panel and status label
 * each row shows from the order's status, payment, transport and return fields, and wiring each
 * panel's buttons to detail screens, bottom popups or server requests. Tapping pay or cancel
 * inflates a popup through showPopupWindow. The popup's option clicks record a choice in the
 * adapter fields payStatus or cancelStatus, and resetImg clears the check marks by reading status,
 * which the popup's dismiss listener resets to 0. Delete, cancel and receipt requests go through
 * Api, show a loading dialog until the stream ends, and then ask the FragmentUndone singleton to
 * reload its list. An Alipay payment is signed here, run on a background thread, and reported back
 * through mHandler.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.activities.order.ApplyRefundAct;
import com.tortelin.liweile.features.activities.order.ApplyRefundSfdfAct;
import com.tortelin.liweile.features.activities.order.CommitOrderAct;
import com.tortelin.liweile.features.activities.order.LogisticsDetailAct;
import com.tortelin.liweile.features.activities.order.POrderDetailAct;
import com.tortelin.liweile.features.activities.order.RefundErrorDetailAct;
import com.tortelin.liweile.features.activities.order.RefundSuccessDetailAct;
import com.tortelin.liweile.features.activities.order.RefundWaitDetailAct;
import com.tortelin.liweile.features.fragment.FragmentUndone;
import com.tortelin.liweile.model.OrderPayGoModel;
import com.tortelin.liweile.model.OrderReturnStatusModel;
import com.tortelin.liweile.model.POrderListModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.pay.AliPayUtil;
import com.tortelin.liweile.pay.PayResult;
import com.tortelin.liweile.pay.SignUtils;
import com.tortelin.liweile.util.Ts;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Popup state is held once for the whole adapter, so only one pay or cancel popup's selection is
 * tracked at a time; opening another popup replaces the view references and popupWindow.
 */
public class UndoneAdapter extends RecyclerView.Adapter<UndoneAdapter.ViewHolder> {
    private Context context;
    TextView tvPopOrder, tvPopPrice;
    private PopupWindow popupWindow;
    /**
     * resetImg reads this to decide which group of check marks to clear; it is set right after
     * showPopupWindow and put back to 0 by the popup's dismiss listener.
     */
    private int status = 0; //1 代表支付 2 代表取消订单
    /**
     * Selected payment option from the pay popup: 0 means none chosen, and the four option rows
     * store 1, 2, 7 or 8. The submit handler switches on it, and the dismiss listener resets it to
     * 0, so each new popup starts unselected.
     */
    private int payStatus = 0;
    /**
     * Selected cancel reason: 0 for none and 1 to 3 for the three reason rows. Submit refuses to
     * send while it is 0, and dismissing the popup resets it.
     */
    private int cancelStatus = 0;
    /**
     * Check-mark views of the most recently opened pay popup; they stay null until one is opened,
     * which is why resetImg tests them before use.
     */
    ImageView ivWx, ivZfb, ivSf, ivPaypal;
    /**
     * Back button and the three reason check marks of the most recently inflated cancel popup,
     * replaced each time a cancel popup opens.
     */
    ImageView iv_cancel_back,ivYi, ivEr, ivSan;
    ImageView iv_pop_order_back;
    private onDeleteOrder item;
    /**
     * Each request method stores its new subscription here, replacing the one passed to the
     * constructor or left by an earlier request.
     */
    Subscription mSubscription;

    public void setItem(onDeleteOrder item) {
    }

    /**
     * Message.what used when the background payment thread posts the Alipay result string to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * mHandler handles this code by toasting msg.obj after the the_results_for prefix.
     */
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Set by the pay submit handler before the payment request is sent, and read in that request's
     * onNext, where 1 starts the Alipay flow. Because it is a single field, a response is
     * interpreted by the value from the latest submit.
     */
    private int mPayType;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Only rows bound after this is set get the item click listener, because onBindViewHolder
     * checks for a listener at bind time.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * The constructor replaces this empty list with the caller's list. getItemCount and every
     * click handler read entries from it by position.
     */
    List<POrderListModel.ContentBean.OrderListBean> list = new ArrayList<>();

    /**
     * Keeps the caller's list by reference, so the fragment and the adapter see the same entries.
     */
    public UndoneAdapter(Context context, List<POrderListModel.ContentBean.OrderListBean> list, Subscription mSubscription) {
        this.context = context;
        this.list = list;
        this.mSubscription = mSubscription;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout; order states are told apart by toggling panels
        // inside it, not by view types.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_undone, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The position captured here is what the listeners below use when clicked, so they act on
     * whatever entry sits at that index at click time.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // showStatus runs first, so listeners set below replace any it attached to the same views,
        // such as rel_dsh_qrsh.
        showStatus(position, holder);
        // The pay button opens a bottom popup; its option and submit listeners are attached anew
        // on every opening and tied to this row's position.
        holder.rlPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh popup view is inflated per tap, so from here on the check-mark fields
                // point at this popup's views.
                final View contentView = LayoutInflater.from(context).inflate(R.layout.pay_order_pop, null);
                showPopupWindow(holder.rlPay, contentView);
                // Marks the open popup as a pay popup, so resetImg clears the four payment check
                // marks.
                status = 1;
                //获取popwindow里的控件
                LinearLayout llWx, llZfb, llSf, llPayPal;
                RelativeLayout rlSubmit;
                llWx = (LinearLayout) contentView.findViewById(R.id.ll_wx);
                llZfb = (LinearLayout) contentView.findViewById(R.id.ll_zfb);
                llSf = (LinearLayout) contentView.findViewById(R.id.ll_sf);
                llPayPal = (LinearLayout) contentView.findViewById(R.id.ll_paypal);
                rlSubmit = (RelativeLayout) contentView.findViewById(R.id.rl_submit);
                ivWx = (ImageView) contentView.findViewById(R.id.iv_wx_gou);
                ivZfb = (ImageView) contentView.findViewById(R.id.iv_zfb_gou);
                ivSf = (ImageView) contentView.findViewById(R.id.iv_sf_gou);
                ivPaypal = (ImageView) contentView.findViewById(R.id.iv_paypal_gou);
                tvPopOrder = (TextView) contentView.findViewById(R.id.tv_pop_order);
                tvPopPrice = (TextView) contentView.findViewById(R.id.tv_pop_price);
                iv_pop_order_back = (ImageView) contentView.findViewById(R.id.iv_pop_order_back);
                // Price and order number come from the entry at the position captured when this
                // row was bound.
                tvPopPrice.setText("¥" + list.get(position).getMoney());
                tvPopOrder.setText(context.getString(R.string.order_no) + list.get(position).getOrderid());
                // Dismissing runs the listener added in showPopupWindow, which clears the
                // selection fields and restores the window's alpha.
                iv_pop_order_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                //设置微信支付的点击事件
                llWx.setOnClickListener(new View.OnClickListener() {
                    // Each option row clears all four check marks through resetImg before ticking
                    // its own, so at most one appears selected; the number it stores is what the
                    // submit switch reads.
                    @Override
                    public void onClick(View view) {
                        payStatus = 1;
                        resetImg();
                        ivWx.setBackgroundResource(R.drawable.ic_gou);
                    }
                });

                //设置支付宝支付的点击事件
                llZfb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payStatus = 2;
                        resetImg();
                        ivZfb.setBackgroundResource(R.drawable.ic_gou);
                    }
                });

                //设置顺丰支付的点击事件
                llSf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores 7, which the submit handler sends unchanged as pay type "7" with
                        // mPayType 3.
                        payStatus = 7;
                        resetImg();
                        ivSf.setBackgroundResource(R.drawable.ic_gou);

                    }
                });

                //设置paypal支付的点击事件
                llPayPal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The PayPal row stores 8, which the submit handler maps to pay type "4"
                        // in the request and to mPayType 4.
                        payStatus = 8;
                        resetImg();
                        ivPaypal.setBackgroundResource(R.drawable.ic_gou);
                    }
                });

                //设置提交的点击事件
                rlSubmit.setOnClickListener(new View.OnClickListener() {
                    // Maps payStatus to mPayType and to the pay_type string for OrderPayGo.
                    // Example: after tapping the Alipay row payStatus is 2, so mPayType becomes 1
                    // and OrderPayGo(orderid, "2") is sent; its onNext then starts the Alipay flow
                    // because mPayType is 1. With nothing chosen, only a toast is shown.
                    @Override
                    public void onClick(View view) {
                        switch (payStatus) {
                            case 0:
                                Toast.makeText(context, context.getString(R.string.pay_type), Toast.LENGTH_LONG).show();
                                break;
                            // This case sets mPayType to 2 and shows a toast; no request is sent
                            // from it.
                            case 1:
                                mPayType = 2;
                                Toast.makeText(context,context.getString(R.string.wechat_pay), Toast.LENGTH_LONG).show();
                                break;
                            case 2:
                                mPayType = 1;
                                OrderPayGo(list.get(position).getOrderid(), "2");
                                Toast.makeText(context,context.getString(R.string.ali_pay), Toast.LENGTH_LONG).show();
                                break;
                            case 7:
                                mPayType = 3;
                                OrderPayGo(list.get(position).getOrderid(), "7");
                                Toast.makeText(context, R.string.sfdf, Toast.LENGTH_LONG).show();
                                break;
                            case 8:
                                mPayType = 4;
                                OrderPayGo(list.get(position).getOrderid(), "4");
                                Toast.makeText(context, R.string.paypal, Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                });


            }
        });

        //取消订单的点击事件
        holder.rlCancel.setOnClickListener(new View.OnClickListener() {
            // The cancel popup follows the pay popup's pattern: inflate, show, then set status to
            // 2 so resetImg targets the reason check marks.
            @Override
            public void onClick(View view) {

                final View contentView = LayoutInflater.from(context).inflate(R.layout.cancel_order_pop, null);
                showPopupWindow(holder.rlCancel, contentView);
                status = 2;


                //获取popwindow里的控件
                RelativeLayout rlYi, rlEr, rlSan, rlSubmit;
                rlYi = (RelativeLayout) contentView.findViewById(R.id.rl_yi);
                rlEr = (RelativeLayout) contentView.findViewById(R.id.rl_er);
                rlSan = (RelativeLayout) contentView.findViewById(R.id.rl_san);
                rlSubmit = (RelativeLayout) contentView.findViewById(R.id.rl_submit);
                iv_cancel_back = (ImageView) contentView.findViewById(R.id.iv_cancel_back);
                ivYi = (ImageView) contentView.findViewById(R.id.iv_yi);
                ivEr = (ImageView) contentView.findViewById(R.id.iv_er);
                ivSan = (ImageView) contentView.findViewById(R.id.iv_san);
                iv_cancel_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                //设置第一个取消原因的点击事件
                rlYi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each reason row clears the other marks through resetImg, then ticks its
                        // own and records 1, 2 or 3.
                        cancelStatus = 1;
                        resetImg();
                        ivYi.setBackgroundResource(R.drawable.ic_gou);
                    }
                });

                //设置第二个取消原因的点击事件
                rlEr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelStatus = 2;
                        resetImg();
                        ivEr.setBackgroundResource(R.drawable.ic_gou);
                    }
                });

                //设置第三个取消原因的点击事件
                rlSan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelStatus = 3;
                        resetImg();
                        ivSan.setBackgroundResource(R.drawable.ic_gou);
                    }
                });

                //设置提交的点击事件
                rlSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reason sent is the resource text for the chosen row, so the server
                        // receives it in the app's current language.
                        String reason = "";
                        switch (cancelStatus) {
                            // Returning here, rather than breaking, keeps pOrderCancel from being
                            // called with the empty reason.
                            case 0:
                                Toast.makeText(context, context.getString(R.string.choose_cancel_the_order), Toast.LENGTH_LONG).show();
                                return;
                            case 1:
                                reason = context.getString(R.string.dot_buy);
                                Toast.makeText(context,context.getString(R.string.dot_buy), Toast.LENGTH_LONG).show();
                                break;
                            case 2:
                                reason = context.getString(R.string.to_buy);
                                Toast.makeText(context,context.getString(R.string.to_buy), Toast.LENGTH_LONG).show();
                                break;
                            case 3:
                                reason = context.getString(R.string.other_reasons);
                                Toast.makeText(context,context.getString(R.string.other_reasons), Toast.LENGTH_LONG).show();
                                break;
                        }
                        pOrderCancel(position, reason);
                    }
                });
            }
        });

        //确认收货的点击事件
        holder.rel_dsh_qrsh.setOnClickListener(new View.OnClickListener() {
            // Replaces any confirm-receipt listener showStatus set on the same view; both show the
            // same dialog and call pOrderReceipt for this position.
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context).setTitle(context.getString(R.string.prompt))
                        .setMessage(context.getString(R.string.is_goods))
                        .setPositiveButton(context.getString(R.string.is), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                pOrderReceipt(position);
                            }
                        })
                        .setNegativeButton(context.getString(R.string.no), null).show();
            }
        });


        // Checked at bind time, so a listener set later reaches only rows bound afterwards.
        if (mOnItemClickLitener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 得到当前绑定的数据的下标
                    final int pos = holder.getLayoutPosition();
                    // Uses the holder's current layout position instead of the captured one, so a
                    // row that moved since binding reports where it now sits.
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    /**
     * 根据订单状态显示数据
     */
    private void showStatus(int position, ViewHolder holder) {
        //首先隐藏不必要显示的板块
        holder.rel_dfk.setVisibility(View.GONE);
        // Rows are recycled, so every action panel is hidden and the whole-row click cleared
        // before the branches below reopen only the panels that fit this order. Without this, a
        // recycled row could keep a previous order's panels or open that order's detail screen.
        holder.rel_dfh.setVisibility(View.GONE);
        holder.rel_dsh.setVisibility(View.GONE);
        holder.rel_tkz.setVisibility(View.GONE);
        holder.rel_shz.setVisibility(View.GONE);
        holder.rel_order.setVisibility(View.GONE);
        holder.rel_tkclz.setVisibility(View.GONE);
        holder.rel_dfh_sfdf.setVisibility(View.GONE);
        holder.rel_all.setOnClickListener(null);

        // The order must have at least one product, because get(0) throws on an empty product
        // list; only the first product's title, subtitle, SEO title, price, quantity and photo are
        // shown.
        List<POrderListModel.ContentBean.OrderListBean> oList = list;
        // Concatenating with "" turns the value into text; a null order id is shown as "null".
        holder.tvOrderid.setText("" + oList.get(position).getOrderid());
        holder.tv_title.setText("" + oList.get(position).getProducts().get(0).getTitle());
        holder.tv_title_sub.setText(oList.get(position).getProducts().get(0).getTitle_sub());
        holder.txt_title_seo.setText(oList.get(position).getProducts().get(0).getTitle_seo());
        holder.tv_price.setText("¥" + oList.get(position).getProducts().get(0).getPrice());
        holder.tv_num.setText("x" + oList.get(position).getProducts().get(0).getNum());
        holder.tv_all_price.setText(context.getString(R.string.combined) + oList.get(position).getPrice());
        // An order with no photo gets its image cleared, so a recycled row does not keep the
        // previous order's picture.
        if (oList.get(position).getProducts().get(0).getPhoto() != null) {
            Picasso.with(context).load(oList.get(position).getProducts().get(0).getPhoto().getUrl()).into(holder.imageView);
        } else {
            holder.imageView.setImageDrawable(null);
        }
        //顺丰订单状态
        if (oList.get(position).getStatus_cod() > 0) {//顺丰代发
            // Orders with a positive status_cod are classified by status_transport alone. "0"
            // shows rel_dfh_sfdf and passes code "12" to the detail screen, "1" shows rel_dsh with
            // code "13", and any other value opens no panel here.
            if ("0".equals(oList.get(position).getStatus_transport())){//待发货 == 商家未发货 == 12
                holder.rel_dfh_sfdf.setVisibility(View.VISIBLE);
                holder.tvFkStatus.setText(context.getString(R.string.to_send_the_goods));
                goDetail(holder, "12",oList, position);
                holder.rel_dfh_txs_sfdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, ApplyRefundSfdfAct.class)
                                .putExtra(ApplyRefundAct.ORDERID, oList.get(position).getOrderid())
                                .putExtra(ApplyRefundAct.PRICE, oList.get(position).getPrice()));
                    }
                });
            }else if ("1".equals(oList.get(position).getStatus_transport())){//待收货 == 商家已发货 == 13
                holder.tvFkStatus.setText(R.string.for_the_goods);
                holder.rel_dsh.setVisibility(View.VISIBLE);
                goDetail(holder, "13",oList, position);
                holder.rel_dsh_qrsh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(context).setTitle(context.getString(R.string.prompt))
                                .setMessage(context.getString(R.string.is_goods))
                                .setPositiveButton(context.getString(R.string.is), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        pOrderReceipt(position);
                                    }
                                })
                                .setNegativeButton(context.getString(R.string.no), null).show();
                    }
                });
                // The logistics screen receives the order's transport id under the key "kdno".
                holder.rel_dsh_wl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, LogisticsDetailAct.class).putExtra("kdno",
                                oList.get(position).getTransport_id()));
                    }
                });

            }
        } else {
            //正常订单状态
            if ("1".equals(oList.get(position).getStatus()) && "0".equals(oList.get(position).getStatus_pay())) {
                //待付款
                holder.rel_dfk.setVisibility(View.VISIBLE);
                // For other orders: status "1" with status_pay "0" gets rel_dfk and detail code
                // "1"; status "1", paid, transport "0" gets rel_dfh and code "2"; status "3" with
                // transport "1" gets rel_dsh and code "3". Everything else is labelled
                // abnormal_order_status, though the refund checks below can still relabel it.
                holder.tvFkStatus.setText(R.string.wait_to_pay);
                goDetail(holder, "1",oList, position);
            } else if ("1".equals(oList.get(position).getStatus()) && "1".equals(oList.get(position).getStatus_pay()) && "0".equals(oList.get(position).getStatus_transport())) {
                //待发货
                holder.rel_dfh.setVisibility(View.VISIBLE);
                holder.tvFkStatus.setText(context.getString(R.string.to_send_the_goods));
                goDetail(holder, "2",oList, position);
                holder.rel_dfh_txs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The refund screen receives the order's price and id.
                        context.startActivity(new Intent(context, ApplyRefundAct.class)
                                .putExtra(ApplyRefundAct.PRICE, oList.get(position).getPrice())
                                .putExtra(ApplyRefundAct.ORDERID, oList.get(position).getOrderid()));
                    }
                });
            } else if ("3".equals(oList.get(position).getStatus()) && "1".equals(oList.get(position).getStatus_transport())) {
                //待收货
                holder.rel_dsh.setVisibility(View.VISIBLE);
                holder.tvFkStatus.setText(context.getString(R.string.for_the_goods));
                goDetail(holder, "3", oList,position);
                holder.rel_dsh_qrsh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(context).setTitle(context.getString(R.string.prompt))
                                .setMessage(context.getString(R.string.is_goods))
                                .setPositiveButton(context.getString(R.string.is), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        pOrderReceipt(position);
                                    }
                                })
                                .setNegativeButton(context.getString(R.string.no), null).show();
                    }
                });
                holder.rel_dsh_wl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, LogisticsDetailAct.class).putExtra("kdno",
                                oList.get(position).getTransport_id()));
                    }
                });
            } else {
                // This label is only a fallback; the refund block that follows runs for every row
                // and may replace it.
                holder.tvFkStatus.setText(context.getString(R.string.abnormal_order_status));
            }
        }

        //退款中
        if (Integer.parseInt(oList.get(position).getStatus()) > 1
                && "2".equals(oList.get(position).getStatus_return())
                && "0".equals(oList.get(position).getStatus_transport())) {
            // The refund block runs after the state block and can overwrite tvFkStatus and the
            // rel_all listener, while the earlier panel stays visible. Example: status "3",
            // transport "1", status_return "1" first shows rel_dsh with code "3", then matches the
            // audit branch, which also shows rel_shz, sets refund_in_the_audit and rebinds rel_all
            // with code "5". Integer.parseInt throws NumberFormatException when status is not a
            // decimal integer string.
            if ("1".equals(oList.get(position).getReturn_type())) {
                //退款中-快递未到
                holder.rel_tkz.setVisibility(View.VISIBLE);
                holder.tvFkStatus.setText(context.getString(R.string.refund_of));
                // With return_type "1", the panel with the return-tracking button is shown and
                // then hidden again when return_id is non-empty; the detail screen gets code "11"
                // plus status_transport as status_tro.
                goDetail(holder, "11", oList.get(position).getStatus_transport(), oList,position);
                if (oList.get(position).getReturn_id() != null && !"".equals(oList.get(position).getReturn_id())) {
                    holder.rel_tkz.setVisibility(View.GONE);
                }
                holder.rel_tkz_kddh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, CommitOrderAct.class)
                                .putExtra(CommitOrderAct.ORDERID, oList.get(position).getOrderid()));
                    }
                });
            } else {
                //退款中-处理中
                holder.rel_tkclz.setVisibility(View.VISIBLE);
                holder.tvFkStatus.setText(context.getString(R.string.refund_of));
                // Other return types show rel_tkclz with detail code "4". Its detail button asks
                // the server for the current refund state through pOrderStatus instead of opening
                // a fixed screen.
                goDetail(holder, "4",oList.get(position).getStatus_transport(),oList, position);
                holder.rel_tkclz_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pOrderStatus(oList.get(position).getOrderid());
                    }
                });
            }
        } else if (Integer.parseInt(oList.get(position).getStatus()) > 1
                && "2".equals(oList.get(position).getStatus_return())
                && "2".equals(oList.get(position).getStatus_transport())) {

            //退款中-快递已到,已经发有退换货单号 显示已提交退货单号
            holder.rel_tkz.setVisibility(View.VISIBLE);
            holder.tvFkStatus.setText(context.getString(R.string.the_return_of));
            // Transport "2" uses code "10" and the the_return_of label, with the same
            // hide-when-return_id-present rule as the "11" case.
            goDetail(holder, "10", oList.get(position).getStatus_transport(), oList,position);
            if (oList.get(position).getReturn_id() != null && !"".equals(oList.get(position).getReturn_id())) {
                holder.rel_tkz.setVisibility(View.GONE);
            }
            holder.rel_tkz_kddh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, CommitOrderAct.class)
                            .putExtra(CommitOrderAct.ORDERID, oList.get(position).getOrderid()));
                }
            });
        } else if (Integer.parseInt(oList.get(position).getStatus()) > 1
                && "1".equals(oList.get(position).getStatus_return())) {
            //退款中-审核中
            holder.rel_shz.setVisibility(View.VISIBLE);
            // status_return "1" shows rel_shz; its button opens the waiting screen directly,
            // without the server round trip that pOrderStatus makes.
            holder.tvFkStatus.setText(context.getString(R.string.refund_in_the_audit));
            goDetail(holder, "5",oList, position);
            holder.rel_shz_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, RefundWaitDetailAct.class)
                            .putExtra(RefundWaitDetailAct.ORDERID, oList.get(position).getOrderid()));
                }
            });
        } else if ("0".equals(oList.get(position).getStatus()) && "0".equals(oList.get(position).getStatus_pay())) {
            //订单已取消
            holder.rel_order.setVisibility(View.VISIBLE);
            holder.tvFkStatus.setText(context.getString(R.string.is_cancel));
            // Only status "0" with status_pay "0" reaches the delete path, and deletion passes
            // through a confirmation dialog before pOrderDelect.
            goDetail(holder, "9",oList, position);
            holder.rel_order_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(context).setTitle(context.getString(R.string.prompt))
                            .setMessage(context.getString(R.string.is_delect_order))
                            .setPositiveButton(context.getString(R.string.is), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    pOrderDelect(position);
                                }
                            })
                            .setNegativeButton(context.getString(R.string.no), null).show();
                }
            });


        } else {
            if (context.getString(R.string.abnormal_order_status).equals(holder.tvFkStatus.getText().toString())) {
                holder.tvFkStatus.setText(context.getString(R.string.abnormal_order_status));
            }
        }
    }

    /**
     * Both overloads replace the whole-row click listener, so the last goDetail call in showStatus
     * decides which code the detail screen receives. This overload also passes status_tro, and the
     * list and position are captured at bind time.
     */
    private void goDetail(ViewHolder holder, final String payStatus,final String status_tro, final List<POrderListModel.ContentBean.OrderListBean> oList, final int position) {
        holder.rel_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, POrderDetailAct.class).putExtra(POrderDetailAct.PAYSTATUS, payStatus).putExtra("status_tro",status_tro)
                        .putExtra(POrderDetailAct.ORDERID, oList.get(position).getOrderid()));
            }
        });
    }
    /**
     * Same as the overload above, but the intent carries no status_tro extra.
     */
    private void goDetail(ViewHolder holder, final String payStatus, final List<POrderListModel.ContentBean.OrderListBean> oList, final int position) {
        holder.rel_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, POrderDetailAct.class).putExtra(POrderDetailAct.PAYSTATUS, payStatus)
                        .putExtra(POrderDetailAct.ORDERID, oList.get(position).getOrderid()));
            }
        });
    }

    //重置ImageView的显示状态
    private void resetImg() {
        // Clears only the group that belongs to the open popup type; with status 0, as after a
        // dismiss, it does nothing.
        if (status == 1) {
            //支付状态
            if (ivWx != null && ivZfb != null && ivSf != null && ivPaypal != null) {
                // The null test covers the case where no pay popup has been opened yet; after one
                // has, these fields point at the latest popup's views.
                ivSf.setBackgroundResource(R.drawable.ic_not_gou);
                ivWx.setBackgroundResource(R.drawable.ic_not_gou);
                ivZfb.setBackgroundResource(R.drawable.ic_not_gou);
                ivPaypal.setBackgroundResource(R.drawable.ic_not_gou);
            }

        } else if (status == 2) {
            //取消状态
            if (ivYi != null && ivEr != null && ivSan != null) {
                ivYi.setBackgroundResource(R.drawable.ic_not_gou);
                ivSan.setBackgroundResource(R.drawable.ic_not_gou);
                ivEr.setBackgroundResource(R.drawable.ic_not_gou);
            }

        }
    }


    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor was null.
        return list.size();
    }

    /**
     * Caches every view the binding code touches, looked up once per inflated row, so rebinding
     * skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rel_all;
        private TextView tvOrderid;
        private TextView tv_title;
        private ImageView imageView;
        private TextView txt_title_seo;
        private TextView tv_title_sub;
        private TextView tv_price;
        private TextView tv_num;
        private TextView tv_all_price;
        /**
         * Action panels and their buttons, one panel per order state; showStatus hides them all
         * and then shows those that match.
         */
        private RelativeLayout rel_dfk, rel_dfh_sfdf, rel_dfh_txs_sfdf, rel_dfh, rel_dfh_txs, rel_dsh, rel_dsh_qrsh, rel_dsh_wl, rel_tkz, rel_tkz_kddh, rel_shz, rel_shz_detail, rel_order, rel_order_exit, rel_tkclz, rel_tkclz_detail;
        private TextView tvFkStatus;
        private RelativeLayout rlCancel;
        private RelativeLayout rlPay;

        public ViewHolder(View itemView) {
            super(itemView);
            rel_all = (RelativeLayout) itemView.findViewById(R.id.rel_all);

            rlCancel = (RelativeLayout) itemView.findViewById(R.id.rl_cancel);
            rlPay = (RelativeLayout) itemView.findViewById(R.id.rl_pay);
            tvOrderid = (TextView) itemView.findViewById(R.id.tv_orderid);
            tvFkStatus = (TextView) itemView.findViewById(R.id.tv_fk_status);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            txt_title_seo = (TextView) itemView.findViewById(R.id.txt_title_seo);
            tv_title_sub = (TextView) itemView.findViewById(R.id.tv_title_sub);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_all_price = (TextView) itemView.findViewById(R.id.tv_all_price);

            //待付款
            rel_dfk = (RelativeLayout) itemView.findViewById(R.id.rel_dfk);

            //顺丰待发货
            rel_dfh_sfdf = (RelativeLayout) itemView.findViewById(R.id.rel_dfh_sfdf);
            rel_dfh_txs_sfdf = (RelativeLayout) itemView.findViewById(R.id.rel_dfh_txs_sfdf);

            //待发货
            rel_dfh = (RelativeLayout) itemView.findViewById(R.id.rel_dfh);
            rel_dfh_txs = (RelativeLayout) itemView.findViewById(R.id.rel_dfh_txs);
            //待收货
            rel_dsh = (RelativeLayout) itemView.findViewById(R.id.rel_dsh);
            rel_dsh_qrsh = (RelativeLayout) itemView.findViewById(R.id.rel_dsh_qrsh);
            rel_dsh_wl = (RelativeLayout) itemView.findViewById(R.id.rel_dsh_wl);
            //退款中-快递单未到
            rel_tkz = (RelativeLayout) itemView.findViewById(R.id.rel_tkz);
            rel_tkz_kddh = (RelativeLayout) itemView.findViewById(R.id.rel_tkz_kddh);
            //退款中 审核中
            rel_shz = (RelativeLayout) itemView.findViewById(R.id.rel_shz);
            rel_shz_detail = (RelativeLayout) itemView.findViewById(R.id.rel_shz_detail);
            //订单已取消
            rel_order = (RelativeLayout) itemView.findViewById(R.id.rel_order);
            rel_order_exit = (RelativeLayout) itemView.findViewById(R.id.rel_order_exit);
            //退款中处理中
            rel_tkclz = (RelativeLayout) itemView.findViewById(R.id.rel_tkclz);
            rel_tkclz_detail = (RelativeLayout) itemView.findViewById(R.id.rel_tkclz_detail);
        }
    }

    /**
     * Receives the clicked row view and its layout position at click time.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public interface onDeleteOrder {
        void deleteorder(int pos);
    }

    //--------------------------------接口调用部分---------------------------------//

    //删除订单的请求
    public void pOrderDelect(final int position) {
        // Each request method follows one pattern: show Loading, send the call with the token from
        // Info, and deliver results on the main thread so the callbacks may touch views and
        // toasts. Loading is dismissed in onCompleted or in onError, whichever ends the stream.
        Loading.show(context, R.string.please_wait_a_moment);//加载动画
        mSubscription = Api.get().porderRemove(context, Info.getTOKEN(context), list.get(position).getOrderid(), "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();//加载完毕
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(context, e.getMessage());
                    }
                    @Override
                    public void onNext(Base model) {
                        // Appending "" makes a null returnInfo show as the text "null".
                        Ts.showShort(context, model.getReturnInfo() + "");
                        //重新执行待处理订单的方法

                        FragmentUndone.getInstance().list = new ArrayList<>();
                        // With the fragment's list replaced by an empty one, its isSetAdapter flag
                        // is set and pOrderList("1","3") refetches. This happens for any response
                        // reaching onNext, whatever getReturnNo holds.
                        FragmentUndone.getInstance().isSetAdapter = true;
                        FragmentUndone.getInstance().pOrderList("1","3");
                        if ("0000".equals(model.getReturnNo())) {

                        }

                    }
                });

    }

    //取消订单的请求
    public void pOrderCancel(final int position, String reason) {
        Loading.show(context, R.string.please_wait_a_moment);//加载动画
        // Sends the order id at the captured position with the reason text chosen in the popup.
        mSubscription = Api.get().porderCancle(context, Info.getTOKEN(context), list.get(position).getOrderid(), reason, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();//加载完毕
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(context, e.getMessage());
                    }

                    @Override
                    public void onNext(Base model) {
                        // The success toast is shown for every response delivered to onNext.
                        // Dismissing the popup also fires its dismiss listener, which clears the
                        // selection fields and restores the background.
                        Ts.showShort(context, context.getString(R.string.cancel_success));
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        // Same reload as after a delete, so the cancelled order's row is rebuilt
                        // from fresh data.
                        FragmentUndone.getInstance().list = new ArrayList<>();
                        FragmentUndone.getInstance().isSetAdapter = true;
                        FragmentUndone.getInstance().pOrderList("1","3");

                    }
                });
    }

    //确认收货的消息
    public void pOrderReceipt(int pos) {
        Loading.show(context, R.string.please_wait_a_moment);//加载动画
        mSubscription = Api.get().porderReceipt(context, Info.getTOKEN(context), list.get(pos).getOrderid(), "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();//加载完毕
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(context, e.getMessage());
                    }

                    @Override
                    public void onNext(Base model) {
                        Ts.showShort(context, model.getReturnInfo());
                        // popupWindow may hold an earlier pay or cancel popup; dismissing a
                        // PopupWindow that is no longer showing does nothing.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        FragmentUndone.getInstance().list = new ArrayList<>();
                        FragmentUndone.getInstance().isSetAdapter = true;
                        FragmentUndone.getInstance().pOrderList("1","3");
                    }
                });
    }

    //查看退款订单的状态
    public void pOrderStatus(String orderid) {
        // Fetches the order's return record, so a tap on rel_tkclz_detail opens the screen that
        // matches the current refund state. Errors only close the loading dialog, without a toast.
        Loading.show(context, R.string.please_wait_a_moment);//加载动画
        mSubscription = Api.get().orderReturnStatus(context, Info.getTOKEN(context), orderid, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderReturnStatusModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();//加载完毕
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                    }

                    @Override
                    public void onNext(OrderReturnStatusModel model) {
                        // Nothing happens when the content or its order_return part is missing.
                        if (model.getContent() != null && model.getContent().getOrder_return() != null) {
                            OrderReturnStatusModel.ContentBean.OrderReturnBean orderReturn = model.getContent().getOrder_return();
                            // Routing by status_return: "0" only toasts; "1" opens the waiting
                            // screen; "2" opens the success screen, adding a "status" text extra
                            // when status_transport is "0"; "3" opens the success screen; "4"
                            // opens the error screen. Other combinations open nothing.
                            if (orderReturn.getStatus_return().equals("0")) {
                                Ts.showShort(context,context.getString(R.string.order_is_not_return));
                            } else if ("1".equals(orderReturn.getStatus_return())) {
                                //审核中
                                context.startActivity(new Intent(context, RefundWaitDetailAct.class)
                                        .putExtra(RefundWaitDetailAct.ORDERID,model.getContent().getOrder_return().getOrderid()));
                            } else if ("2".equals(orderReturn.getStatus_return()) && "0".equals(orderReturn.getStatus_transport())) {
                                //退款详情
                                context.startActivity(new Intent(context, RefundSuccessDetailAct.class).putExtra(RefundSuccessDetailAct.ORDERID, orderReturn.getOrderid()).putExtra("status","退款申请已通过"));
                            } else if ("2".equals(orderReturn.getStatus_return()) && "2".equals(orderReturn.getStatus_transport())) {
                                //已提交退货单号-退款详情
                                context.startActivity(new Intent(context, RefundSuccessDetailAct.class).putExtra(RefundSuccessDetailAct.ORDERID, orderReturn.getOrderid()));
                            } else if ("3".equals(orderReturn.getStatus_return())) {
                                //已退款
                                context.startActivity(new Intent(context, RefundSuccessDetailAct.class).putExtra(RefundSuccessDetailAct.ORDERID, orderReturn.getOrderid()));
                            } else if ("4".equals(orderReturn.getStatus_return())) {
                                context.startActivity(new Intent(context, RefundErrorDetailAct.class).putExtra(RefundErrorDetailAct.ORDERID, orderReturn.getOrderid()));
                            }
                        }
                    }
                });
    }

    //去付款
    public void OrderPayGo(String orders, String pay_type) {
        // pay_type is the string picked by the pay popup's submit switch; the response is handled
        // according to mPayType.
        Loading.show(context, R.string.please_wait_a_moment);//加载动画
        mSubscription = Api.get().orderpayGo(context, Info.getTOKEN(context), pay_type, orders, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();//加载完毕
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(context, e.getMessage());
                    }

                    @Override
                    public void onNext(Object userModel) {
                        // The observable is typed as Object, so the response is cast here. Only
                        // mPayType 1 acts on it, building the Alipay request from its pay info.
                        OrderPayGoModel model = (OrderPayGoModel) userModel;
                        if (mPayType == 1) {
                            OrderPayGoModel.ContentBean.PayInfoBean alipayBean = model.getContent().getPayInfo();
                            alipayBean.setMoney(model.getContent().getPayInfo().getMoney());
                            pay(model);
                        } else if (mPayType == 2) {
                        } else if (mPayType == 4) {
                        }
                    }
                });
    }


    //支付宝支付
    public void pay(OrderPayGoModel  model){
        //进行支付
        String orderInfo = AliPayUtil.getOrderInfo(model);
        // Signs the order string that AliPayUtil builds from the response, then URL-encodes only
        // the signature as UTF-8. Every Java platform supports UTF-8, and if the catch were
        // reached, sign would keep its raw value.
        String sign = SignUtils.sign(orderInfo);
        try {
            /**
             * 仅需对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Layout of the payment string: the order info, then &sign="<encoded signature>"&, then
        // SignUtils.getSignType(). Example: order info a="1" with encoded signature S gives
        // a="1"&sign="S"& followed by the sign-type text.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + SignUtils.getSignType();
        // PayTask.pay blocks until the Alipay flow returns, so it runs on its own thread and hands
        // its result string back through mHandler instead of touching views. PayTask is built with
        // FragmentUndone's activity, which must be attached at that moment.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(FragmentUndone.getInstance().getActivity());
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The raw result travels as msg.obj under SDK_PAY_FLAG, and mHandler parses it
                // with PayResult.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the adapter, and messages from the pay thread are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw SDK string into result text and resultStatus; the
                    // status code alone decides the branch below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Gson gson = new Gson();
                    // Gson turns the result text into a quoted, escaped JSON string literal, used
                    // only for the log line.
                    String pj = gson.toJson(resultInfo);
                    Log.i("cxforder", pj);
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the pay popup is closed, which also clears the selection and
                        // restores the background; the order list is not reloaded here.
                        Ts.showShort(context,context.getString(R.string.pay_success));
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        Log.i("cxforder", resultInfo);
                        Log.i("cxforder", resultInfo);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, context.getString(R.string.pay_res), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(context, context.getString(R.string.pay_error), Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(context, context.getString(R.string.the_results_for) + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 在屏幕底部显示弹出窗口，并调暗背景
     */
    private void showPopupWindow(View view, View contentView) {
        //设置自定义的View为popupWindow的布局
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置该PopupWindow可以触摸
        popupWindow.setTouchable(true);
        //不拦截触摸事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            // Returning false lets every touch reach the popup's content as usual.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        // On older Android versions a PopupWindow reacts to outside touches only when it has a
        // background, so an empty BitmapDrawable is set before setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击popupWindow外部自动关闭弹出状态
        popupWindow.setOutsideTouchable(true);
        //在屏幕底部显示
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Dims the host activity by lowering its window alpha to 0.7 and adding FLAG_DIM_BEHIND.
        // This needs FragmentUndone.getInstance() to have an attached activity.
        WindowManager.LayoutParams lp = FragmentUndone.getInstance().getActivity().getWindow().getAttributes();
        lp.alpha = .7f;
        FragmentUndone.getInstance().getActivity().getWindow().
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        FragmentUndone.getInstance().getActivity().getWindow().setAttributes(lp);
        // Any dismissal of the popup runs this listener, whether by outside touch or a dismiss()
        // call. It resets payStatus, cancelStatus and status to 0 and puts the window alpha back
        // to 1.0.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                payStatus = 0;
                cancelStatus = 0;
                status = 0;

                WindowManager.LayoutParams lp = FragmentUndone.getInstance().getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                FragmentUndone.getInstance().getActivity().getWindow().setAttributes(lp);

            }
        });
    }

}
