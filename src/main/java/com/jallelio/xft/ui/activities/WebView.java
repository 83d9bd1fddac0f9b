/*
 * Loads the link from the "url" extra in an embedded browser with JavaScript enabled and keeps
 * navigation inside it. The title of each finished page is copied into the title text. The back
 * key steps through the page history before it leaves the activity.
 */
package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;

/**
 * 广告链接 网页显示
 */
public class WebView extends BaseActivity {

    @Bind(R.id.web_toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.webview)
    android.webkit.WebView webView;
    Bundle bundle;
    String url = "";

    @Override
    public void initView() {
        WebSettings settings = webView.getSettings();
        // 设置 可以运行js脚本
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Loading the link in the same view and returning true keeps taps from opening an
                // outside browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load, including pages reached by links, so the title
                // follows navigation.
                title.setText(view.getTitle());
            }
        });
        bundle = getIntent().getExtras();
        // Without the extra, nothing is loaded.
        if (bundle != null && bundle.containsKey("url")) {
            url = bundle.getString("url");
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page only when there is one; otherwise the activity handles
        // back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
