/*
 * Daily morning-reading screen. onCreate inflates the reading content view, hands it to a
 * MorningReadAdapter behind a pull-to-refresh list, and asks MorningReadModle for today's reading.
 * The model replies through IMorningReadView: showMorningRead fills the title, date and a WebView,
 * showComment appends comment pages, and the two Result methods toast messages. The visibility of
 * commentTitle doubles as the flag for whether comments are open, and the list's mode tracks
 * whether more pages can be pulled. The history and comment-writing screens are opened for a
 * result and handled in onActivityResult.
 */
package com.jalmetec.mycommunity.ui.activity.morningread;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.MorningRead;
import com.jalmetec.mycommunity.entity.MorningReadComment;
import com.jalmetec.mycommunity.iview.MorningRead.IMorningReadView;
import com.jalmetec.mycommunity.model.MorningRead.MorningReadModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.adapter.MorningReadAdapter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 晨读主界面
 */
public class MorningReadActivity extends BaseActivity implements IMorningReadView {
    // 晨读实体类
    MorningRead morningReadInfo;
    // 晨读历史记录后退数据返回标识
    static final int MORNING_READ_HISTORY_RESULT = 1;
    // 晨读我要评论后退数据返回标识
    static final int MORNING_READ_MY_COMMENT_RESULT = 2;

    // 晨读model层
    MorningReadModle morningReadModle;
    // 晨读Adapter
    MorningReadAdapter morningReadAdapter;
    // 晨读控件
    LinearLayout morningReadView;
    // 晨读ListView控件
    PullToRefreshListView morningReadList;
    // 晨读标题
    TextView titleTextView;
    // 晨读日期
    TextView dateTextView;
    // 晨读内容
    WebView contentWebView;
    // 评论标题
    TextView commentTitle;
    // 查看评论按钮
    LinearLayout lookCommentBtnLayout;
    // 写评论按钮
    LinearLayout writeCommentBtnLayout;

    // 加载等待普通View
    LinearLayout loadWaiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morning_read);

        // 标题
        setTitle(getString(R.string.morning_read_title));

        // 显示历史
        setFuncBtn(true, getString(R.string.morning_read_history));

        // 初始化晨读View
        initMorningReadView();

        //初始化晨读viewList
        initMorningReadList();

        loadWaiting = (LinearLayout) findViewById(R.id.load_waiting);

        // 请求今天的晨读数据
        morningReadModle = new MorningReadModle(this);
        // The model was given this activity, so its answer comes back through showMorningRead or
        // showMorningReadResult; every view must already be set up before this request.
        morningReadModle.requestTodayMorningRead();
    }

    /**
     * 初始化晨读View
     */
    private void initMorningReadView() {
        // Not attached to a parent here; initMorningReadList later passes this view to the
        // adapter.
        morningReadView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.morning_read_content_layout, null);
        if (null != morningReadView) {
            titleTextView = (TextView) morningReadView.findViewById(R.id.titleTextView);
            dateTextView = (TextView) morningReadView.findViewById(R.id.dateTextView);
            contentWebView = (WebView) morningReadView.findViewById(R.id.contentWebView);

            commentTitle = (TextView) morningReadView.findViewById(R.id.commentTitle);

            lookCommentBtnLayout = (LinearLayout) morningReadView.findViewById(R.id.lookCommentBtnLayout);
            writeCommentBtnLayout = (LinearLayout) morningReadView.findViewById(R.id.writeCommentBtnLayout);

            // 查看评论按钮
            lookCommentBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 显示查看评论
                    Log.i("tracer", "lookCommentBtnLayout click");
                    // Toggles the comments. When hidden, it shows the title, reloads from page one
                    // and allows pulling from the end for more. When shown, it hides them, stops
                    // pulling and empties the adapter.
                    if (commentTitle.getVisibility() == View.GONE) {
                        commentTitle.setVisibility(View.VISIBLE);
                        // 显示评论
                        requestCommentData(true);
                        // 显示评论列表
                        morningReadList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    } else {
                        commentTitle.setVisibility(View.GONE);
                        morningReadList.setMode(PullToRefreshBase.Mode.DISABLED);
                        morningReadAdapter.clearData();
                    }
                }
            });

            // 写评论按钮
            writeCommentBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 进入我的评论界面
                    Log.i("tracer", "writeCommentBtnLayout click");
                    startMyCommentActivity();
                }
            });

            // 初始化WebView
            initWebView();
        }
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 通过shouldOverrideUrlLoading函数拦截网页的跳转，有些网页有链接，点击后手机的浏览器会自动打开，如果不是打开这个链接，就直接返回true
                view.loadUrl(url);
                // Loading the link in this same WebView and returning true keeps taps on links
                // inside the page instead of handing them to an external browser.
                return true;
            }
        });
        contentWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * 初始化晨读评论viewList
     */
    private void initMorningReadList() {
        morningReadList = (PullToRefreshListView) findViewById(R.id.morningReadList);

        morningReadAdapter = new MorningReadAdapter();
        // morningReadView must already be inflated, which is why onCreate calls
        // initMorningReadView before this method.
        morningReadAdapter.setMorningReadView(morningReadView);
        morningReadList.setAdapter(morningReadAdapter);

        // 设置可以上拉加载
        morningReadList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull from the end loads the next page without clearing what is already shown.
                requestCommentData(false);
            }
        });
        // 显示最后一页
        morningReadList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The toast appears only when comments are open and the mode is DISABLED, which
                // showComment sets after the last page, so reaching the bottom then reports that
                // nothing more exists.
                if (commentTitle.getVisibility() == View.VISIBLE && morningReadList.getCurrentMode() == PullToRefreshBase.Mode.DISABLED) {
                    Toast.makeText(MorningReadActivity.this, "没有更多的了!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Pulling starts disabled and is enabled only once the user opens the comments.
        morningReadList.setMode(PullToRefreshBase.Mode.DISABLED);

        ListView listView = morningReadList.getRefreshableView();
        registerForContextMenu(listView);
        // The adapter is also set directly on the inner ListView from getRefreshableView, the same
        // view registered for context menus.
        listView.setAdapter(morningReadAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.morning_read_title));
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.morning_read_title));
        MobclickAgent.onPause(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case MORNING_READ_HISTORY_RESULT:
                // 晨读历史(后退)
                if (RESULT_OK == resultCode) {
                    MorningRead morningReadInfo = (MorningRead) data.getSerializableExtra("morningReadInfo");
                    // With nothing shown yet, any returned reading is displayed; otherwise it is
                    // shown only when its id differs from the current one, so picking the reading
                    // already on screen causes no reload.
                    if (this.morningReadInfo == null) {
                        showMorningRead(morningReadInfo);
                    } else {
                        if (morningReadInfo != null && morningReadInfo.getId() != this.morningReadInfo.getId()) {
                            // 显示晨读列表
                            showMorningRead(morningReadInfo);
                        }
                    }
                }
                break;

            case MORNING_READ_MY_COMMENT_RESULT:
                // 我的评论(后退)
                if (RESULT_OK == resultCode && commentTitle.getVisibility() == View.VISIBLE) {
                    // 显示评论
                    requestCommentData(true);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 显示晨读
     */
    @Override
    public void showMorningRead(MorningRead morningReadInfo) {
        this.morningReadInfo = morningReadInfo;

        // 标题
        titleTextView.setText(this.morningReadInfo.getTitle());
        // 日期
        String date = this.morningReadInfo.getReadingTime().split(" ")[0];
        dateTextView.setText(date);

        // 晨读内容
        if (0 == this.morningReadInfo.getType()) {
            ViewGroup.LayoutParams params = contentWebView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentWebView.setLayoutParams(params);
            contentWebView.loadDataWithBaseURL(null, this.morningReadInfo.getReadingContent(), "text/html", "UTF-8", null);

        } else {
            ViewGroup.LayoutParams params = contentWebView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentWebView.setLayoutParams(params);
            contentWebView.loadUrl(this.morningReadInfo.getUrl());
        }

        // 隐藏加载等待View
        loadWaiting.setVisibility(View.GONE);

        // Formats the device's current date as yyyy-MM-dd and compares it with the reading's
        // formatted time, so writing a comment is enabled only for the reading of the current day
        // and history entries stay read-only.
        String date2 = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (date2.equals(morningReadInfo.getReadTimeFormat())) {
            writeCommentBtnLayout.setEnabled(true);
        } else {
            writeCommentBtnLayout.setEnabled(false);
        }

        // Viewing comments needs a loaded reading, since requestCommentData asks for comments by
        // its id.
        lookCommentBtnLayout.setEnabled(true);

        // 评论已显示时重新加载当前晨读的评论
        if (commentTitle.getVisibility() == View.VISIBLE) {
            requestCommentData(true);
        }
    }

    @Override
    public void showMorningReadResult(String result) {
        Toast.makeText(MorningReadActivity.this, result, Toast.LENGTH_SHORT).show();
        loadWaiting.setVisibility(View.GONE);
    }

    @Override
    public void showComment(ArrayList<MorningReadComment> morningReadCommentList, boolean isLastPage) {
        // 结束刷新
        morningReadList.onRefreshComplete();

        if (morningReadAdapter != null) {
            morningReadAdapter.addCommentData(morningReadCommentList);
        }

        // 是否有更多页
        if (isLastPage) {
            // Once the last page arrives, pulling is turned off, which also lets the
            // bottom-of-list toast appear.
            morningReadList.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        // A count of zero or one is treated as no comments and shows the no-comment title; from
        // two upward the normal comment title is shown.
        if (morningReadAdapter.getCount() <= 1) {
            commentTitle.setText(getString(R.string.morning_read_no_comment));
        } else {
            commentTitle.setText(getString(R.string.morning_read_comment));
        }
    }

    @Override
    public void showCommentResult(String result) {
        Toast.makeText(MorningReadActivity.this, result, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示历史晨读
     */
    public void showHistoryActivity() {
        Intent intent = new Intent(this, MorningReadHistoryActivity.class);
        startActivityForResult(intent, MORNING_READ_HISTORY_RESULT);
    }

    /**
     * 显示我的评论界面
     */
    private void startMyCommentActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MyMorningCommentActivity.class);

        Bundle bundle = new Bundle();
        // The current reading is passed as a Serializable extra under the key morningReadInfo.
        bundle.putSerializable("morningReadInfo", morningReadInfo);
        intent.putExtras(bundle);

        // The request code routes the return to the comment-refresh case in onActivityResult.
        startActivityForResult(intent, MORNING_READ_MY_COMMENT_RESULT);
    }

    @Override
    protected void onFuncBtnClick() {
        // 点击显示晨读历史

        showHistoryActivity();
    }

    /**
     * 显示评论
     */
    private void requestCommentData(boolean isRefresh) {
        // 刷新界面
        if (isRefresh) {
            // A refresh empties the adapter and, when comments are open, turns pulling back on in
            // case an earlier last page had disabled it.
            morningReadAdapter.clearData();
            //页面是否已经显示
            if (commentTitle.getVisibility() == View.VISIBLE) {
                morningReadList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        }

        // 获取显示评论

        if (morningReadInfo != null) {
            morningReadModle.requestComment(morningReadInfo.getId(), isRefresh);
        }
    }
}
