/*
 * Shows the member's purchase-request page from the site in a WebView inside a drawer layout, and
 * turns taps into moves between the app's activities. onCreateView binds the views, wires the
 * drawer toggle, derives the module type and grant code from the host activity's class name and
 * builds the page path. initView then registers the listeners and loads that path, so the path
 * must be set before initView runs. The publish button checks the login, then getSole asks the
 * server whether the member holds the grant and opens the matching release screen or the payment
 * screen.
 */
package com.jallelio.xft.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseFragment;
import com.jallelio.xft.constans.Constants;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.LoginActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.MessageCenter;
import com.jallelio.xft.ui.activities.PaymentMember;
import com.jallelio.xft.ui.activities.ReleaseBuyInfo;
import com.jallelio.xft.ui.activities.ReleaseBuyInfo2;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;
import com.jallelio.xft.ui.activities.UBuyDetails;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyUBuyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The arguments are an empty Bundle, and nothing in this class reads them.
     */
    public static MyUBuyFragment newInstance() {
        MyUBuyFragment fragment = new MyUBuyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.buy_web)
    WebView webView;

    @Bind(R.id.relativeLayout7)
    RelativeLayout ubuyBtn;
    @Bind(R.id.myubuy_toolbar)
    Toolbar toolbar;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;
    @Bind(R.id.ewm)
    RelativeLayout ewm;//二维码

    @Bind(R.id.xlb)
    RelativeLayout xlb;
    @Bind(R.id.xhb)
    RelativeLayout xhb;
    @Bind(R.id.gys)
    RelativeLayout gys;//供应商
    @Bind(R.id.pps)
    RelativeLayout pps;//品牌商
    @Bind(R.id.kongb)
    RelativeLayout kong;
    @Bind(R.id.draw_image)
    ImageView drawImgl;
    @Bind(R.id.draw_text)
    TextView drawText;
    @Bind(R.id.zds)
    RelativeLayout zds;

    //我的优布的页面路径
    String MemberBuy = "";
    //判断点击所在模块
    int type;
    //判断进入的角色权限
    String solename = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_my_ubuy_fragment, container, false);
        ButterKnife.bind(this, view);
        // Binding must come first, because the toolbar and drawer used from here on are the fields
        // ButterKnife has just filled.
        initToolBar((AppCompatActivity) getActivity(), toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawer,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the toolbar's navigation icon to match the drawer's current open or
        // closed state.
        toggle.syncState();

        // The host is recognised by its simple class name. MaterialHomeActivity gives module 1,
        // while SpotHomeActivity gives module 2 and also relabels the drawer entry. Any other host
        // leaves type at 0 and solename empty, so getSole later opens no release screen.
        if (getActivity().getClass().getSimpleName().equals("MaterialHomeActivity")) {
            type = 1;
            solename = "xlb_fbqg";
        } else if (getActivity().getClass().getSimpleName().equals("SpotHomeActivity")) {
            type = 2;
            solename = "xhb_fbqg";
            drawText.setText("设计师");
            drawImgl.setImageDrawable(getResources().getDrawable(R.drawable.brole1));
        }


        // For example, member id 42 hosted in MaterialHomeActivity gives
        // /ApiWap/MemberBuy?memberId=42&module=1. initView appends this to the site address, so it
        // must be built before initView is called.
        MemberBuy = "/ApiWap/MemberBuy?memberId=" + other.getId() + "&module=" + type;

        Log.v("ubuy",MemberBuy);
        initView();
        return view;
    }

    @Override
    public void initView() {

        // The fragment's own onClick handles these seven views, while the publish button gets a
        // separate listener below.
        zds.setOnClickListener(this);
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);

        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);

        ubuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the user is sent to LoginActivity with the extra where=1. Only a
                // logged-in member reaches the server grant check in getSole.
                if (!getLoginStatus()) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("where", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    getSole();
                }
            }
        });
        webView.loadUrl("http://api.fabric-market.example/" + MemberBuy);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (isSiteUrl(uri)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch the page from the network instead of a cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setVerticalScrollbarOverlay(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page JavaScript reaches the JsInterface object under the name AndroidWebView, and only
        // its @JavascriptInterface method can be called.
        webView.addJavascriptInterface(new JsInterface(
               getActivity()), "AndroidWebView");
        webView.setWebChromeClient(new WebChromeClient());

    }

    /**
     * This is true only for an http or https scheme together with the site host, both compared
     * ignoring case. For example, an upper-case https address on the site host passes, while a
     * mailto address or another host fails. A URI with no host yields null, and
     * equalsIgnoreCase(null) is false.
     */
    private static boolean isSiteUrl(Uri uri) {
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "api.fabric-market.example".equalsIgnoreCase(uri.getHost());
    }

    @Override
    public void onClick(View v) {
        // Each navigation case finishes the host activity after starting the next one, so the home
        // screens replace each other instead of stacking up. Ids that have no case here do
        // nothing.
        switch (v.getId()) {

            case R.id.pps://品牌搜索
                startAct(BrandsActivity.class);
                getActivity().finish();
                break;

            case R.id.xlb:
                startAct(HomeActivity.class);
                getActivity().finish();
                break;
            case R.id.xhb:
                // When the host is SpotHomeActivity, this opens MaterialHomeActivity. From any
                // other host it opens SpotHomeActivity.
                if (solename.equals("xhb_fbqg")) {
                    startAct(MaterialHomeActivity.class);
                } else {
                    startAct(SpotHomeActivity.class);
                }
                getActivity().finish();
                break;
            case R.id.gys://供应商入口
                startAct(SupplierHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.zds:
                startAct(SpotHomeActivity.class);
                getActivity().finish();
            default:
                break;
        }

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This inflates the home menu, whose action_settings item opens MessageCenter in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.action_settings:
                startAct(MessageCenter.class);
                break;
        }

        // Returning true reports every item as handled, including items that have no case above.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取是否可以发布需求或者报价
     */
    private void getSole() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        // The grant code is the module's solename, so the server's answer applies only to the
        // module the host activity selected.
        params.put("grantCode", solename);
        httpClient.get("http://api.fabric-market.example/ApiMemRole/CheckMemGrant", params, new AsyncHttpResponseHandler() {
            // The dialog shown here is dismissed in onFinish, which the handler runs after both
            // success and failure.
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("ubuy", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getBoolean and getString throw JSONException when the key is missing or
                    // cannot be converted. The catch below only prints the exception, so the user
                    // sees nothing.
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        // type chooses the release screen and is passed on as the int extra type,
                        // either 1 or 2. With type 0, neither case runs.
                        switch (type) {
                            case 1:
                                Intent intent = new Intent(getActivity(), ReleaseBuyInfo.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case 2:
                                Intent intent2 = new Intent(getActivity(), ReleaseBuyInfo2.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putInt("type", 2);
                                intent2.putExtras(bundle1);
                                startActivity(intent2);
                                break;
                        }

                    } else {
                        //报价失败,跳转到开通界面
                        if (jsonObject.getString("message").equals("null") || jsonObject.getString("message") == null) {
                            // When message is the text null, the member id is stored in
                            // Constants.REG_UID and PaymentMember is opened. Any other message is
                            // shown to the user as a toast.
                            Constants.REG_UID = other.getId();
                            startAct(PaymentMember.class);
                        } else {
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    private class JsInterface {
        /**
         * This context is used only to build the intent, while startActivity goes through the
         * enclosing fragment.
         */
        private Context mContext;

        public JsInterface(Context context) {
            mContext = context;
        }

        /**
         * Page scripts call this as AndroidWebView.showInfoFromJs with the record id as a string.
         * WebView runs these bridge calls on its own thread, not on the UI thread.
         */
        @JavascriptInterface
        public void showInfoFromJs(String name) {

            Intent intent = new Intent(mContext, UBuyDetails.class);
            Bundle bundle=new Bundle();
            // name must be a decimal integer string, because Integer.valueOf throws
            // NumberFormatException otherwise. The parsed value becomes the int extra id for
            // UBuyDetails.
            bundle.putInt("id", Integer.valueOf(name));
            intent.putExtras(bundle);
            startActivity(intent);
            Log.v("ubuy", name);
        }

    }


}
