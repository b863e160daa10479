/*
 * Shows one forum post as a web page in a list header, with a paged list of replies below it and a
 * box for posting a comment, or a reply to a chosen row. onCreate inflates the header, loads the
 * post url into its WebView, sets up srHelper and the adapter, then calls getList for the first
 * page. onRefresh and onLoad fetch later pages through the isrefresh and isload flags. Tapping a
 * row's text calls ontvclick, which sets commentMode to 2 and pos. The submit row then calls Comm;
 * on success it either reloads page 1 or swaps the updated row in place. The activity is also the
 * click listener for the share buttons.
 */
package com.tortelin.liweile.features.activities.forum;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.adapter.ForumDetailAdapter;
import com.tortelin.liweile.model.ForumCommModel;
import com.tortelin.liweile.model.ForumDetailCommModel;
import com.tortelin.liweile.model.InsertIdModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.share.onekey.ShareSDKUtils;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.WebViewWithProgress;
import com.tortelin.liweile.util.pullrefreshload.LvSwipeRefreshHelper;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;
import com.tortelin.liweile.utils.ShareUtils;
import com.tortelin.liweile.utils.WebViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

//这里继承一个OnSwipeRefreshListener
public class  ForumDetailAct extends BaseActivity implements LvSwipeRefreshHelper.OnSwipeRefreshListener,View.OnClickListener,ForumDetailAdapter.onTvClick {


    @Bind(R.id.edit_comm)
    EditText editComm;
    @Bind(R.id.lin_submit)
    LinearLayout linSubmit;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @Bind(R.id.lv)
    ListView lv;
    public static String URL = "url";
    public static String ID = "id";
    ForumDetailAdapter adapter;
    @Bind(R.id.swipe_refresh)//刷新控件
    VerticalSwipeRefreshLayout swipeRefresh;
    String url;
    private int commentMode = 1;//1  正常论坛评论， 2 论坛评论回复
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    LvSwipeRefreshHelper srHelper;//一些公共操作
    //头部信息
    View view_head;
    ProgressBar myProgressBar;
    WebViewWithProgress webView;
    WebView pageWebView;

    /**
     * Next reply page to request. Each successful getList response adds one, so after the first
     * load it is 2.
     */
    int PAGE = 1;//默认一页数据
    int LIMIT = 3;//一页三条数据
    List<ForumDetailCommModel.ContentBean.ListBean> list = new ArrayList<>();
    boolean isrefresh = false;//是否是刷新
    boolean isload = false;//是否是加载
    InsertIdModel strModel = new InsertIdModel();
    private String id;
    /**
     * Set by ontvclick. It must be a valid index into list whenever commentMode is 2.
     */
    private int pos = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forum_lv);
        ButterKnife.bind(this);
        //获取屏幕高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        // Inflated with no parent so it can be added as a list header. initHeadview then finds its
        // progress bar and WebView.
        view_head= LayoutInflater.from(mContext).inflate(R.layout.act_forum_detail, null);
        initHeadview();
        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is passed as the listener as well, and its onClick handles the
                // share button ids.
                ShareUtils.showShareWindow(ForumDetailAct.this,ForumDetailAct.this);

            }
        });
        titleRightToolbar.setVisibility(View.VISIBLE);
        url = getIntent().getStringExtra(URL);
        id=getIntent().getStringExtra(ID);
        title.setText(getString(R.string.tz_detail));
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // webView is only set by initHeadview above, and initWebview below needs pageWebView, so
        // these steps must stay in this order.
        pageWebView=webView.getWebView();
        WebViewUtils.setWebViewLongClickListener(pageWebView);//WebView获取连接长按事件
        initWebview(url);

        srHelper = new LvSwipeRefreshHelper();
        srHelper.create(swipeRefresh, lv, this, R.color.appbag);//头部样式及优化等

        // This activity is the row callback for ontvclick. strModel is the object that getList
        // refills after each load.
        adapter=new ForumDetailAdapter(mContext,list,this,strModel,mSubscription);
              // The header is added before setAdapter, which older platform versions require for
              // ListView headers. The post page is therefore row 0 of the ListView, and the
              // replies follow it.
              lv.addHeaderView(view_head);
        lv.setAdapter(adapter);

        // For this first load neither flag is set, so no status is set on srHelper and PAGE goes
        // from 1 to 2.
        getList(""+PAGE,""+LIMIT);//请求数据

        linSubmit.setOnClickListener(this);
        editComm.setOnClickListener(this);
        // Post title and content passed from ForumAct, used only by onShare.
        titleStr=getIntent().getStringExtra("title");
        content=getIntent().getStringExtra("content");
    }

    private void initHeadview() {
        myProgressBar= (ProgressBar) view_head.findViewById(R.id.myProgressBar);
        webView= (WebViewWithProgress)view_head.findViewById(R.id.webView);
    }
    public void getList(String page, String limit)
    {
        // Requests one page of replies for post id with the same fixed "0" and "2" arguments as
        // the post list. mSubscription is replaced by this request.
        mSubscription = Api.get().discussReplyList(mContext, Info.getTOKEN(mContext),id, page, limit, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForumDetailCommModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(ForumDetailAct.this, e.getMessage());
                        swipeRefresh.setRefreshing(false);
                        isrefresh = false;
                        isload = false;
                    }

                    @Override
                    public void onNext(ForumDetailCommModel model) {
                        if (isrefresh)//刷新时
                        {
                            // A refresh always asks for page 1, so PAGE restarts here, and the
                            // increment below leaves it at 2.
                            PAGE = 1;//从第二页开始
                            srHelper.setStatus(0);//是刷新的
                            // The rows are new, so a reply target chosen before is dropped.
                            commentMode = 1;
                        } else if (isload)//多次加载
                        {
                            srHelper.setStatus(1);//是加载的
                        }
                        PAGE++;//页数加1
                        srHelper.notifyRefresh(adapter, list, model.getContent().getList());
                        // Gives strModel one entry per row, each with id "0", so its size matches
                        // list. For example, two pages of 3 give 6 rows and 6 entries. When list
                        // is empty, strModel keeps its previous content.
                        if(list.size()>0)
                        {
                            List<InsertIdModel.ContentEntity>  entries =new ArrayList<>();
                            for (int i=0;i<list.size();i++)
                            {
                                InsertIdModel.ContentEntity entry  =new InsertIdModel.ContentEntity();
                                entry.setId("0");
                                entries.add(i,entry);
                            }
                            strModel.setContent(entries);
                        }
                        isrefresh = false;
                        isload = false;
                    }
                });
    }

    /**
     * Posts content as a comment on post id. pid "0" with an empty reply_id makes a plain comment;
     * a row's id with its reply_id makes a reply to that row.
     */
    public void Comm(final String content, int pos,String pid,String reply_id) {
        Loading.show(this, R.string.please_wait_a_moment);
        mSubscription = Api.get().discussReply(mContext, Info.getTOKEN(mContext),id, content, ""+pid, reply_id, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForumCommModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                       Ts.showShort(ForumDetailAct.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ForumCommModel model) {
                        Ts.showShort(ForumDetailAct.this, getString(R.string.comment_success));

                        // Plain comment: reloads from page 1 with isrefresh set, so the new
                        // comment appears and PAGE restarts.
                        if (commentMode == 1) {
                            isrefresh = true;
                            getList("1", LIMIT + "");
                        } else if (commentMode == 2) {
                            // reply_info is a different model type, so it is written to JSON and
                            // read back as a list row. Only fields whose JSON names match are
                            // carried over.
                            String replyJson=new Gson().toJson(model.getContent().getReply_info());
                            ForumDetailCommModel.ContentBean.ListBean listbean=new Gson().fromJson(replyJson,ForumDetailCommModel.ContentBean.ListBean.class);
                            for(int i=0;i<list.size();i++)
                            {
                                // Every row whose id equals the returned row's id is replaced, and
                                // the adapter is told after each replacement. If no row matches,
                                // the list stays as it was.
                                if(list.get(i).getId().equals(listbean.getId()))//找到哪一条行数据
                                {
                                    list.set(i,listbean);

                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // Back to plain comments, so the next submit posts to the post itself
                            // unless a row is tapped again.
                            commentMode = 1;
                        }
                        // The keyboard is hidden and the box emptied only after a successful post;
                        // on error the typed text stays.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                        editComm.setText("");
                    }
                });
    }

    private ForumDetailCommModel.ContentBean.ListBean setSource(ForumCommModel model) {
        ForumDetailCommModel.ContentBean.ListBean  listBean=null;
       ForumCommModel.ContentBean.ReplyInfoBean replyInfo =model.getContent().getReply_info();
        listBean.setId(replyInfo.getId());
        return listBean;
    }

    private void initWebview(String url) {
        // Each link followed inside the page is loaded in this same WebView. Returning true marks
        // the link as handled here.
        pageWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


//默认允许使用javaScript
        pageWebView.getSettings().setJavaScriptEnabled(true);
        //支持localstorage缓存
        pageWebView.getSettings().setDomStorageEnabled(true);
        pageWebView.loadUrl(url);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        // QQ好友
        switch (v.getId()) {
            case R.id.qq_share:
                onShare(QQ.NAME);
                break;
            // QQ空间
            case R.id.qzone_share:
                onShare(QZone.NAME);
                break;
            // 微信好友
            case R.id.wechat_share:
                onShare(Wechat.NAME);
                break;
            // 微信朋友圈
            case R.id.friend_circle_share:
                onShare(WechatMoments.NAME);
                break;
            // Tapping the box itself cancels a pending reply, so the next submit is a plain
            // comment.
            case R.id.edit_comm:
                commentMode = 1;
                break;
            case R.id.lin_submit:
                if (commentMode == 1) {
                    Comm(editComm.getText().toString(), pos,"0","");
                } else if (commentMode == 2) {
                    // Reply mode sends the chosen row's id as pid together with its reply_id; pos
                    // was set by ontvclick.
                    Comm(editComm.getText().toString(),pos,list.get(pos).getId(),list.get(pos).getReply_id());
                }
                break;
        }
    }
    /**
     * 分享
     *
     * @param platform 平台
     */
    private void onShare(String platform) {
        // Shares the post url together with the title and content received from ForumAct.
        ShareSDKUtils.showShare(this, platform, content, url, titleStr);
    }

    private String content;
    private String titleStr;
    @Override
    public void ontvclick(int position) {
        // Marks the next submit as a reply to the row at position, then focuses the comment box
        // and toggles the soft keyboard so the user can type.
        commentMode=2;
        pos=position;
        editComm.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editComm.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    @Override
    public void onRefresh() {//刷新代码
        isrefresh = true;
        // Always page 1, so the reply list restarts; PAGE is reset in onNext.
        getList("1",""+LIMIT);
    }

    @Override
    public void onLoad() {//加载代码
        isload = true;
        // Requests the page after the last successful load, for example 3 after two pages.
        getList(""+PAGE,""+LIMIT);
    }
}
