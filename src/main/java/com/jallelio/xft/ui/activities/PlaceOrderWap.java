/*
 * Shows one product's order page. onCreate reads the product id, image, name, price range and
 * style from the launching intent and fills the header views; initView then sets up a WebView and
 * loads the shop's SKU page for that id. The WebView keeps shop links inside itself and hands
 * other links to outside apps. A JavaScript bridge lets the page report a result, which closes the
 * screen or moves on to PlaceOrderConfirm. initView must run after binding and after the extras
 * are read, because it uses webView and id.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;

public class PlaceOrderWap extends BaseActivity {
    @Bind(R.id.po_toolbar)
    Toolbar toolbar;
    @Bind(R.id.web_layout)
    LinearLayout webLayout;
    @Bind(R.id.imageView28)
    ImageView productImg;
    @Bind(R.id.price)
    TextView priceTv;
    @Bind(R.id.proname)
    TextView pronameTv;
    @Bind(R.id.webview)
    android.webkit.WebView webView;
    Bundle bundle;
    String id = "";
    String img = "";
    String name = "";
    double price1;
    double price2;
    int style;

    /**
     * Exposed to the page's scripts as AndroidWebView. Every message is toasted, but only the
     * exact strings "加入成功" and "提交成功" end the activity, and the second one opens PlaceOrderConfirm
     * first.
     */
    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void showInfoFromJs(String name) {
            Toast.makeText(mContext, name, Toast.LENGTH_SHORT).show();
            if (name.equals("加入成功")) {
                finish();
            } else if (name.equals("提交成功")) {
                Intent intent = new Intent(mContext, PlaceOrderConfirm.class);
                mContext.startActivity(intent);
                finish();
            }

        }

    }

    @Override
    public void initView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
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
        WebSettings settings = webView.getSettings();
        // 设置 可以运行js脚本
        settings.setJavaScriptEnabled(true);
        // 设置缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        // JS 和 android 交互
        webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        // 先开启 js 并加入 js 接口再加载页面，页面才能调用 AndroidWebView
        if (!id.equals("")) {
            // Nothing loads when no proid extra arrived, because id keeps its empty default. The
            // uid comes from other.getId() and style comes from the extras.
            webView.loadUrl("https://api.shop.example/apiproduct/productsku?id=" + id + "&uid=" + other.getId() + "&style=" + style);
        }
    }

    /**
     * Both scheme and host are compared case-insensitively. A null scheme or host just fails the
     * check, because equalsIgnoreCase called on a literal returns false for null.
     */
    private static boolean isShopPage(Uri uri) {
        String scheme = uri.getScheme();
        return "https".equalsIgnoreCase(scheme)
                && "api.shop.example".equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_wap);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);//初始化toolbar;

        bundle = new Bundle();
        // getExtras may return null, which replaces the Bundle created above. The check below then
        // skips reading extras, and every field keeps its default.
        bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("proid")) {
            id = bundle.getString("proid");
            img = bundle.getString("img");
            name = bundle.getString("proname");
            price1 = bundle.getDouble("price1");
            price2 = bundle.getDouble("price2");
            style = bundle.getInt("style");
        }
        // A price1 of 0, including the default when no extras came, shows 面议. Equal prices show a
        // single value, e.g. 12.5 and 12.5 give ￥12.5; otherwise a range is shown, such as
        // ￥12.5-￥20.0.
        if (price1 == 0) {
            priceTv.setText("面议");
        } else if (price1 == price2) {
            priceTv.setText("￥" + price1);
        } else {
            priceTv.setText("￥" + price1 + "-￥" + price2);
        }
        pronameTv.setText(name);
        BaseApplication.imageLoader.displayImage
                (img, productImg,
                        BaseApplication.options);

        initView();

    }
}
