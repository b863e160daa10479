/*
 * Screen that loads an order's return data, lets the user pick a reason from a popup list at the
 * bottom, and submits that reason with a pay account. onCreate reads the order id from the intent
 * and, if it is present, calls pOrderReturnFrom. That call's onNext stores mModel, reveals the
 * form and only then makes the reason row clickable. The save button calls orderReject, whose
 * reply is stored in base and handed to handler as message 100; on return code "0000" the handler
 * shows a toast and restarts MainActivity in a fresh task.
 */
package com.tortelin.liweile.features.activities.order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.features.adapter.ReturnFromSfdfAdapter;
import com.tortelin.liweile.model.ReturnFromModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.L;
import com.tortelin.liweile.util.Ts;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class ApplyRefundSfdfAct extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra keys read in onCreate; a caller must put the order id under ORDERID or no data
	 * is loaded.
	 */
	public static String ORDERID = "orderid";
	public static String PRICE = "price";
	@Bind(R.id.title) TextView title;
	@Bind(R.id.title_right_toolbar) TextView titleRightToolbar;
	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.lin_comment) LinearLayout linComment;
	@Bind(R.id.tv_comment) TextView tvComment;
	@Bind(R.id.btn_save) Button btn_save;
	@Bind(R.id.lin_all) LinearLayout lin_all;
	@Bind(R.id.pay_account) EditText etPayAccount;
	/**
	 * Set only in pOrderReturnFrom's onNext, and the lin_comment case reads it; that row gets its
	 * listener in the same callback, after the assignment, so it cannot see this null.
	 */
	ReturnFromModel mModel;
	PopupWindow popupWindow;
	private ArrayList<String> imgpath = new ArrayList<>();
	ArrayList<String> paths = new ArrayList<>();
	private ArrayList<String> list = new ArrayList<>();
	/**
	 * Starts as an empty Base so the handler can read its fields before any reply arrives;
	 * orderReject's onNext replaces it with the server reply before posting message 100.
	 */
	Base base = new Base();
	private int typeid = -1;
	String uploadedPhotos = "";
	private List<String> mPhotoList = new ArrayList<>();
	private int uploadedCount = 0;
	private Handler handler;
	private String mOrderId;
	private String price;
	private ApplyRefundSfdfAct ins;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_apply_refund_sfdf);
		ButterKnife.bind(this);
		ins = this;
		// Hidden until pOrderReturnFrom delivers data; INVISIBLE keeps the layout space reserved
		// while the content is hidden.
		lin_all.setVisibility(View.INVISIBLE);
		mOrderId = getIntent().getStringExtra(ORDERID);
		price = getIntent().getStringExtra(PRICE);
		initToolBar();
		initEvent();
		// A null or empty order id skips the load, so the content stays hidden and the reason row
		// never becomes clickable.
		if (mOrderId != null && !mOrderId.equals("")) {
			pOrderReturnFrom(mOrderId);
		}
		btn_save.setOnClickListener(this);
		// Created on the main thread with no explicit looper, so its messages run on the UI
		// thread; 100 is the only code handled, and any other what value is ignored.
		handler = new Handler() {
			@Override public void handleMessage(Message msg) {
				switch (msg.what) {
				case 100:
					// Success needs both a non-null content and return code "0000"; any other
					// reply is dropped without a message to the user.
					if (base.getContent() != null && "0000".equals(base.getReturnNo())) {
						Ts.showShort(mContext, R.string.denied_receive_successfully);
						// The two flags clear the current task, so MainActivity starts with the
						// status extra "2" as the only screen.
						startActivity(new Intent(mContext, MainActivity.class).putExtra("status", "2")
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
					}
					break;
				}
			}
		};
	}

	private void initToolBar() {
		title.setText(R.string.apply_to_refund);
		toolbar.setNavigationIcon(R.drawable.icon_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override protected void initEvent() {
	}

	public void pOrderReturnFrom(String orderid) {
		// The spinner is closed in both onCompleted and onError, so either ending of the request
		// removes it.
		Loading.show(mContext, R.string.please_wait_a_moment);
		// Results are observed on the main thread, so onNext can change views directly; the
		// trailing "0" and "2" are passed as fixed arguments.
		mSubscription = Api.get()
				.orderRetrunFrom(mContext, Info.getTOKEN(ApplyRefundSfdfAct.this), orderid, "0", "2")
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ReturnFromModel>() {
					@Override public void onCompleted() {
						Loading.dismiss();
					}

					@Override public void onError(Throwable e) {
						Loading.dismiss();
						Ts.showShort(mContext, e.getMessage());
					}

					@Override public void onNext(ReturnFromModel model) {
						lin_all.setVisibility(View.VISIBLE);
						mModel = model;
						// ins is this activity, kept in a field because inside the anonymous
						// observer this refers to the observer itself.
						linComment.setOnClickListener(ins);
					}
				});
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			Loading.show(ApplyRefundSfdfAct.this, R.string.please_wait_a_moment);
			// Sends the reason text currently in tvComment and the typed pay account; empty
			// strings are sent as they are.
			orderReject(mOrderId, tvComment.getText().toString(), etPayAccount.getText().toString());
			Loading.dismiss();
			break;
		case R.id.lin_comment:
			// The popup opens only when the loaded content and its reject_comment list are both
			// present.
			if (mModel.getContent() != null && mModel.getContent().getReject_comment() != null) {
				final View contentView =
						LayoutInflater.from(mContext).inflate(R.layout.return_from_pop, null);
				// The popup is shown before its list and close row are wired; the handlers below
				// still work because they are attached to the same content view that is now on
				// screen.
				showPopupWindow(linComment, contentView);
				RelativeLayout rl_submit = (RelativeLayout) contentView.findViewById(R.id.rl_submit);
				final ListView lv = (ListView) contentView.findViewById(R.id.listview);
				// The adapter and the item handler both read the same reject_comment list, so a
				// clicked position points to the same entry in both.
				ReturnFromSfdfAdapter adapter = new ReturnFromSfdfAdapter(mContext,
						mModel.getContent().getReject_comment());
				lv.setAdapter(adapter);
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// For example, tapping the third row (position 2) copies entry 2's title
						// into tvComment, which the save button later sends.
						tvComment.setText(mModel.getContent().getReject_comment().get(position).getTitle());
						if (popupWindow != null) {
							popupWindow.dismiss();
						}
					}
				});
				rl_submit.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						if (popupWindow != null) {
							popupWindow.dismiss();
						}
					}
				});
			}
			break;
		}
	}

	public void orderReject(String orderid, String type, String comment) {
		mSubscription = Api.get()
				.orderReject(mContext, Info.getTOKEN(ApplyRefundSfdfAct.this), orderid, type, comment, "0",
						"2")
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Base>() {
					@Override public void onCompleted() {
					}

					@Override public void onError(Throwable e) {
						L.e("cxf", "" + e.getMessage());
						Ts.showShort(mContext, "" + e.getMessage());
					}

					@Override public void onNext(Base model) {
						base = model;
						Message message = new Message();
						message.what = 100;
						handler.sendMessage(message);
					}
				});
	}

	/**
	 * Shows contentView at full width and wrap height at the bottom of the anchor's window, and
	 * dims the activity while the popup is open. A background drawable combined with
	 * setOutsideTouchable lets a tap outside close the popup. The dismiss listener sets the window
	 * alpha back to 1.0 after any dismissal, whether it comes from an outside tap, an item click
	 * or the submit row.
	 */
	private void showPopupWindow(View view, View contentView) {
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置好参数之后再show
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// An alpha of 0.7 leaves the activity window at 70 percent opacity behind the popup.
		lp.alpha = 0.7f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
			}
		});
	}
}
