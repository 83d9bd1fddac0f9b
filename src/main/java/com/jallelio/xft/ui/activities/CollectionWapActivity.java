/*
 * Shows a member page of the shop site in a WebView, loading the page named by page with the
 * member id attached as memberId. Subclasses set page and title in their constructor, which runs
 * before onCreate, so the toolbar title and the URL use their values.
 */
package com.jallelio.xft.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;

/**
 * @Description：我的收藏（网页）
 */
public class CollectionWapActivity extends BaseActivity {
    @Bind(R.id.collection_toolbar)
    Toolbar toolbar;
    @Bind(R.id.collection_web)
    android.webkit.WebView webView;
    //下单管理（OrderWapActivity）同一界面，换一个网页
    protected String page = "MemberCollect";
    protected String title = "我的收藏";

    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void showInfoFromJs(String name) {
            Toast.makeText(mContext, name, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void initView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Returning true in every case keeps the WebView from loading the link itself:
                // shop links are loaded by the explicit loadUrl, others go to ACTION_VIEW, and a
                // link no app can take is ignored.
                Uri uri = Uri.parse(url);
                if (isShopPage(uri)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        // 没有可处理该链接的应用
                    }
                }
                return true;
            }
        });
        // JavaScript must be on for the page and its bridge; LOAD_NO_CACHE makes each load come
        // from the network instead of the WebView cache.
        WebSettings settings = webView.getSettings();
        // 设置 可以运行js脚本
        settings.setJavaScriptEnabled(true);
        // 设置缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JS 和 android 交互
        webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        webView.loadUrl("https://api.shop.example/ApiWap/" + page + "?memberId=" + other.getId());
    }

    /**
     * Scheme and host are compared ignoring case, and a null one compares false, so an http link
     * to the same host opens outside the app.
     */
    private static boolean isShopPage(Uri uri) {
        String scheme = uri.getScheme();
        return "https".equalsIgnoreCase(scheme)
                && "api.shop.example".equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_wap);
        ButterKnife.bind(this);
        toolbar.setTitle(title);
        initToolBar(this, toolbar);//初始化toolbar;
        initView();
    }
}
