package com.jalmetec.mycommunity.ui.activity.noticemagr;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 通知公示详情
 */
public class NoticeDetailsWebsActivity extends BaseActivity {

    private WebView webView;
    private String title = "";
    private String noticeContent = "";
    private long createTime;
    private String createName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details_webs);
        setTitle(R.string.notice_xiangqing);
        webView = (WebView) findViewById(R.id.webViews);
        webView.setVerticalScrollbarOverlay(true);
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);//设置可以支持js
        Map extraHeaders = new HashMap();
        extraHeaders.put("User-Agent", "Android"); //设置User-Agent
        // 链接类通知（type 1）直接显示其页面
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url, extraHeaders);
            return;
        }
        webView.loadUrl("file:///android_asset/index.html", extraHeaders);//加载需要显示的网页
        webView.setWebChromeClient(new WebChromeClient());

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        noticeContent = intent.getStringExtra("noticeContent");
        createTime = intent.getLongExtra("createTime", 0);
        createName = intent.getStringExtra("createName");
        Date date = new Date(createTime);
        final SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                webView.loadUrl("javascript:getNotice('" + escapeJs(title) + "','" + escapeJs(noticeContent) + "','"
                        + sDateFormat.format(date) + "','" + escapeJs(createName) + "')");
                super.onPageFinished(view, url);
            }
        });
    }

    //转义后作为js单引号字符串参数传入
    private static String escapeJs(String value) {
        if (value == null) {
            return "null";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
