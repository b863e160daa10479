/*
 * Lets the user pick a forum section, enter a title and body, and post them; cancel asks for
 * confirmation and success shows a full-screen popup. The section list is not loaded here.
 * onCreate and a tap on the section row call FragmentForum.getInstance().getModel(), and model is
 * filled only when a SUCCESS EventMessage carrying a ForumModel reaches onEventMainThread. Picking
 * a row in the section popup stores its position in mPos and shows its title. The confirm button
 * refuses to submit while mPos is -1, and Submit sends the section id at mPos with both text
 * fields. The section popup and the success popup share the popupWindow field, and each one
 * replaces the other.
 */
package com.tortelin.liweile.features.activities.forum;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.adapter.PublishPopAdapter;
import com.tortelin.liweile.features.fragment.FragmentForum;
import com.tortelin.liweile.model.ForumModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.CustomDialog;
import com.tortelin.liweile.util.EventMessage;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class PublishAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_module)
    RelativeLayout rlModule;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.rl_content)
    LinearLayout rlContent;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_affirm)
    Button btnAffirm;
    @Bind(R.id.tv_bk)
    TextView tvBk;

    /**
     * Null until onEventMainThread receives one; showSectionPopup, its item handler and Submit all
     * read it.
     */
    ForumModel model;
    /**
     * Holds whichever popup was shown last, and the click handlers dismiss through this field, so
     * they always act on the most recent popup.
     */
    PopupWindow popupWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_publish);
        ButterKnife.bind(this);
        title.setText(getString(R.string.publish));
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the activity from ActivityCollector before the normal back handling
                // runs.
                ActivityCollector.removeActivity(PublishAct.this);
                onBackPressed();
            }
        });

        // Only starts the fetch; the result comes back later through onEventMainThread, not as a
        // return value.
        FragmentForum.getInstance().getModel();

        initEvent();
    }

    @Override
    public void onEventMainThread(EventMessage msg) {


        // Only SUCCESS is handled; any other code, or a payload that is not a ForumModel, leaves
        // model unchanged.
        switch (msg.what) {
            case SUCCESS://成功接收到订阅对象，并且设置到相应位置

                if (msg.obj instanceof ForumModel) {
                    model = (ForumModel) msg.obj;

                }
                break;

        }


    }
    private void Submit(){
            Loading.show(this, R.string.please_wait_a_moment);
            // The wait indicator is dismissed in onCompleted or onError. The section id is read
            // from the current model at mPos, so mPos must be a valid index into getRes(); the
            // remaining literal arguments are sent unchanged.
            mSubscription = Api.get()
                    .discussCreate(mContext, Info.getTOKEN(this),
                            model.getContent().getRes().get(mPos).getId(),
                            etTitle.getText().toString(),
                            etContent.getText().toString(),
                            "", "", "0", "2")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Base>() {
                                   @Override
                                   public void onCompleted() {
                                       Loading.dismiss();


                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       Loading.dismiss();
                                       Ts.showShort(PublishAct.this, e.getMessage());
                                   }

                                   @Override
                                   public void onNext(Base result) {

                                       // Concatenating with "" turns a null return info into the
                                       // text "null" instead of throwing.
                                       Ts.showShort(PublishAct.this, "" + result.getReturnInfo());
                                        // etTitle serves only as the anchor whose window the popup
                                        // attaches to.
                                        showSuccessPopup(etTitle);
                                   }
                               }
                    );
    }
    @Override
    protected void initEvent() {
        // All three clicks go to onClick below, which dispatches on the view id.
        btnAffirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        rlModule.setOnClickListener(this);
    }
    /**
     * -1 means no section has been chosen; otherwise it is the row index picked in the section
     * popup.
     */
    private int mPos = -1;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_module:
                // With no model yet, the tap requests it again instead of opening the popup, so
                // the user has to tap once more after it arrives.
                if (model==null){
                    FragmentForum.getInstance().getModel();
                }else {
                    showSectionPopup(etTitle);
                }


                break;
            case R.id.btn_cancel:

                    // The inflated layout is handed to the builder's create call below.
                    View layout = getLayoutInflater().inflate(R.layout.dialog_custom_layout,null);
                    //dialog 自定义的属性，自己见机而改
                    CustomDialog.Builder builder = new CustomDialog.Builder(PublishAct.this);
                    builder.setMessage(getString(R.string.if_cancel_release));

                    // "No" only closes the dialog.
                    builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    // "Yes" removes the activity from ActivityCollector and then closes the
                    // dialog.
                    builder.setPositiveButton(getString(R.string.is), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCollector.removeActivity(PublishAct.this);
                            dialog.dismiss();

                        }
                    });
                    builder.create(layout).show();

                break;
            case R.id.btn_affirm:
                // Blocks submission until a section has been picked in the popup.
                if (mPos==-1){
                    Ts.showShort(mContext, getString(R.string.please_check_mk));
                }else {
                    Submit();
                }
                break;
        }
    }
    private void showSectionPopup(View view){
        //处理popWindow 显示内容
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.publish_bk_pop, null);
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.lin_all);
        ListView lv_pop= (ListView) contentView.findViewById(R.id.lv_pop);
        LinearLayout lin_exit= (LinearLayout) contentView.findViewById(R.id.lin_exit);
        // Without a model the list gets no adapter and stays empty.
        if (model!=null){
            PublishPopAdapter adapter=new PublishPopAdapter(mContext,model);
            lv_pop.setAdapter(adapter);
        }

        //创建并显示popWindow 设置行和高
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置点击事件
        lv_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The same position is later used as an index into model's res list, both here for
                // the label and in Submit for the id.
                mPos =position;
                tvBk.setText(model.getContent().getRes().get(position).getTitle());
                popupWindow.dismiss();
            }
        });
        lin_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        // The touch interceptor returns false, so touches are not consumed and go on to the
        // popup's normal handling.
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                return false;
            }
        });
        // On older Android versions a PopupWindow needs a background before outside touches can
        // dismiss it, so an empty drawable is set ahead of setOutsideTouchable. The popup is then
        // shown centered in the anchor's window with no offset.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //设置外部可以触摸
        popupWindow.setOutsideTouchable(true);
        //加载弹出的位置
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds the full-screen popup shown after a post succeeds; the view passed in only supplies
     * the window it attaches to.
     */
    private void showSuccessPopup(View view){
        //处理popWindow 显示内容
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.publish_pop, null);
        LinearLayout linAll = (LinearLayout) contentView.findViewById(R.id.lin_all);
        //创建并显示popWindow 设置行和高
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        // linAll covers the whole popup, so a tap anywhere on it closes the popup and removes the
        // activity from ActivityCollector.
        linAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ActivityCollector.removeActivity(PublishAct.this);
            }
        });

        // The same background and outside-touch setup as the section popup, so a touch outside
        // also dismisses this one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //设置外部可以触摸
        popupWindow.setOutsideTouchable(true);
        //加载弹出的位置
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
