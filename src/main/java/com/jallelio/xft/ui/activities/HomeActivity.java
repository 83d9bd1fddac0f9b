/*
 * Runs the app's home screen: a drawer with a toolbar, entry tiles and buttons that open other
 * sections, an auto-scrolling banner pager, a scrolling text strip and an ad list. onCreate binds
 * the views, and initView then wires the clicks. If a network is connected, initView fires four
 * independent asynchronous requests; their success handlers fill the list, the text strip and the
 * banner, and one checks the app version. Only when the server's version is not newer does the
 * version check go on to fetch a pending message tip. That tip's dialog marks it used and may open
 * a detail screen. Banner and list items share one link-type switch.
 */
package com.jallelio.xft.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.HomeAdVerAdapter;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.AlwaysMarqueeScrollView;
import com.jallelio.xft.constans.MyListView;
import com.jallelio.xft.model.AdverModel;
import com.jallelio.xft.model.GetMessageTipModel;
import com.jallelio.xft.tools.AppUtils;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.ui.views.VersionUpdateDialog;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Used by onBackPressed and onKeyDown to close the start drawer before any other back
     * handling.
     */
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;

    @Bind(R.id.xl_btn)
    ImageView xlBtn;

    @Bind(R.id.xh_btn)
    ImageView xhBtn;

    //二维码
    @Bind(R.id.ewm)
    RelativeLayout ewm;
    @Bind(R.id.xlb)
    RelativeLayout xlb;
    @Bind(R.id.xhb)
    RelativeLayout xhb;
    @Bind(R.id.gys)
    RelativeLayout gys;
    //品牌
    @Bind(R.id.pps)
    RelativeLayout pps;
    @Bind(R.id.zds)
    RelativeLayout zds;
    @Bind(R.id.kongb)
    RelativeLayout kong;
    @Bind(R.id.ljxft)
    RelativeLayout ljxftBtn;

    /**
     * Shows the entries from the app_sy_db response. Its item clicks are routed by link type in
     * initView.
     */
    @Bind(R.id.home_adver_list)
    MyListView mListView;
    /**
     * Built anew on each successful ad-list response and null until then.
     */
    HomeAdVerAdapter homeAdVerAdapter;
    @Bind(R.id.gys_btn)
    ImageView gysBtn;
    @Bind(R.id.sjs_btn)
    ImageView sjsBtn;
    @Bind(R.id.pps_btn)
    ImageView ppssBtn;
    @Bind(R.id.mys_btn)
    ImageView mysBtn;
    @Bind(R.id.zds_btn)
    ImageView zdsBtn;

    /**
     * Shows the words of every app_sy_rzgg entry joined into one string.
     */
    @Bind(R.id.sy_rzgg)
    AlwaysMarqueeScrollView syRzgg;
    /**
     * Called from onCreate after binding and toolbar setup. It makes this activity the click
     * handler for fifteen tiles and buttons. ewm and kong have no case in onClick, so clicking
     * them does nothing. Remote content is requested only if isNetworkAvailable finds a connected
     * network; otherwise a long toast appears and nothing is loaded.
     */
    @Override
    public void initView() {
        // viewList must exist before the banner response in getSylb adds its image views.
        viewList = new ArrayList();
        gysBtn.setOnClickListener(this);
        zds.setOnClickListener(this);
        sjsBtn.setOnClickListener(this);
        ppssBtn.setOnClickListener(this);
        mysBtn.setOnClickListener(this);
        zdsBtn.setOnClickListener(this);
        ljxftBtn.setOnClickListener(this);
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);
        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);
        xlBtn.setOnClickListener(this);
        xhBtn.setOnClickListener(this);
        // The four requests do not wait on each other, and their responses may arrive in any
        // order. Each handler touches only its own views, so that order does not matter.
        if (isNetworkAvailable(this)) {
            getSydb();
            // Besides offering an update, checkUpdate is the only path that leads to
            // GetMessageTip.
            checkUpdate();
            getRzgg();
            getSylb();
        } else {
            Toast.makeText(getApplicationContext(), "当前没有可用网络！", Toast.LENGTH_LONG).show();
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                // The cast requires the list adapter to hold AdverModel.Other items, which getSydb
                // supplies.
                AdverModel.Other item = (AdverModel.Other) listView.getItemAtPosition(position);
                // Link type picks the target. 1 opens the web page with extra url, 2 opens product
                // detail with id, 3 opens store detail with pId, and 4 opens the video with extras
                // video and poster. Any other type, or an empty url, does nothing. For types 2 and
                // 3 the url field carries the id.
                switch (item.getLinkType()){
                    case 1:
                        if (!item.getUrl().equals("")){
                            Intent intent=new Intent(HomeActivity.this,WebView.class);
                            Bundle bundle=new Bundle();
                            bundle.putString("url",item.getUrl());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (!item.getUrl().equals("")){
                            Intent intent=new Intent(HomeActivity.this,ProductDetails.class);
                            Bundle bundle=new Bundle();
                            bundle.putString("id",item.getUrl());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if (!item.getUrl().equals("")){
                            Intent it=new Intent(HomeActivity.this,StoreDetails.class);
                            it.putExtra("pId", item.getUrl());
                            startActivity(it);
                        }
                        break;
                    case 4:
                        if (!item.getUrl().equals("")){
                            Intent intent=new Intent(HomeActivity.this,VideoAcitivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putString("video",item.getUrl());
                            bundle.putString("poster",item.getImage());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }
    /**
     * Posts the given isUsed value for the user id from other.getId(). The reply is read and then
     * dropped, and a failure is ignored. Both buttons of the message dialog call it with 1.
     */
    public void changState(int id){
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("isUsed", id);
        log(params.toString());
        httpClient.post("http://api.shop.example/ApiMessageLog/UpdateMessageTip", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                getJsonString(bytes);
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }
    /**
     * Called only from checkUpdate, once the installed version is current. A dialog appears only
     * when the response holds a tip whose isUsed is 0. Both buttons send isUsed 1 through
     * changState before dismissing.
     */
    public void GetMessageTip(){
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        log(params.toString());
        httpClient.post("http://api.shop.example/ApiMessageLog/GetMessageTip", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                final String result = getJsonString(bytes);
                log("!" + result);
                final GetMessageTipModel getMessageTipModel = gson.fromJson(result, GetMessageTipModel.class);
                // A missing tip or one already marked used (isUsed not 0) shows nothing.
                if (getMessageTipModel.getOther() != null && getMessageTipModel.getOther().getIsUsed() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                    builder.setMessage(getMessageTipModel.getOther().getRemark());
                    builder.setTitle("提示");

                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            changState(1);
                            dialog.dismiss();
                            // Confirm opens the tip's target according to toType. 1 first adds the
                            // object to the user's collection through vollectData, then opens
                            // store detail with pId and uId. 2 opens product detail. 3 opens
                            // UBuyDetails. Any other type only closes the dialog.
                            switch (getMessageTipModel.getOther().getToType()){
                                case 1:
                                    vollectData(getMessageTipModel.getOther().getToObject());
                                    Intent intent = new Intent(HomeActivity.this, StoreDetails.class);
                                    intent.putExtra("pId", getMessageTipModel.getOther().getToObject());
                                    intent.putExtra("uId",getMessageTipModel.getOther().getId());
                                    startActivity(intent);
                                    break;
                                case 2:
                                    Intent intent1=new Intent(HomeActivity.this,ProductDetails.class);
                                    Bundle bundle=new Bundle();
                                    bundle.putString("id", getMessageTipModel.getOther().getToObject());
                                    intent1.putExtras(bundle);
                                    startActivity(intent1);
                                    break;
                                case 3:
                                    Intent intent2=new Intent(HomeActivity.this,UBuyDetails.class);
                                    Bundle bundle2=new Bundle();
                                    // toObject arrives as a string, so for type 3 it must hold a
                                    // decimal integer; for example "42" gives id 42. Anything else
                                    // makes parseInt throw.
                                    bundle2.putInt("id", Integer.parseInt(getMessageTipModel.getOther().getToObject()));
                                    intent2.putExtras(bundle2);
                                    startActivity(intent2);
                                    break;
                            }
                        }
                    });

                    builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            changState(1);
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }
    /**
     * Posts object id with objType 2 for the current user. The inherited dialog is shown from
     * request start to finish, the reply is only logged, and a failure shows a timeout toast.
     */
    public void vollectData(String id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("objType", 2);
        params.put("objId", id);
        httpClient.post("http://api.shop.example/ApiMemCollect/AddMemCollect", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                Log.v("suisui", result);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
            }
        });
    }
    private CirclePageIndicator mIndicator;
    private AutoScrollViewPager mViewPager;
    /**
     * Holds one ImageView per banner entry, matched by index with list.
     */
    private List<ImageView> viewList;
    /**
     * Banner entries from app_sy_lb. instantiateItem reads the same index here and in viewList.
     */
    ArrayList<AdverModel.Other> list;
    private OnePagerAdapter mPagerAdapter;

    @Bind(R.id.auto_rl)
    RelativeLayout autoRl;

    @Bind(R.id.home_scroll)
    ScrollView scrollView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come before initToolBar and initView, because both use the bound views.
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        // initView sends the banner request before mViewPager and mIndicator are assigned below.
        // The banner success handler reads those fields only when the response is delivered.
        initView();
        // Links the drawer to the toolbar's navigation icon. syncState sets the icon to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        mViewPager = (AutoScrollViewPager) findViewById(R.id.vpAutoScroll);
        mIndicator = (CirclePageIndicator) findViewById(R.id.mIndicator);
        // The cast holds only if autoRl sits inside a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)autoRl.getLayoutParams(); //取控件当前的布局参数
        WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The banner height is the screen width divided by 2.3. For example, 1080 px wide gives
        // (int)469.56, which is 469 px. The params object is changed in place during onCreate,
        // before the first layout pass.
        linearParams.height=(int)(width/2.3);
        // Initializes the push service with the application context.
        PushManager.getInstance().initialize(this.getApplicationContext());
    }

    /**
     * Fetches banner entries under code app_sy_lb. On success it adds one new ImageView per entry
     * to viewList and sets a fresh adapter. It then stops scrolling while the banner is touched,
     * advances every 3800 ms, links the indicator and starts auto-scroll. A null entry list leaves
     * the pager without an adapter.
     */
    public void getSylb() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("code", "app_sy_lb");
        httpClient.post("http://api.shop.example/ApiAdvert/GetAdvertInfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                Log.v("suisui", result);
                AdverModel adverModel = gson.fromJson(result, AdverModel.class);
                if (adverModel.getOther() != null) {
                    list=(ArrayList)adverModel.getOther();
                    // viewList starts empty from initView, and this method runs once per activity,
                    // so the loop leaves exactly list.size() views.
                    for (int j = 0; j < list.size(); j++) {
                        ImageView iv = new ImageView(HomeActivity.this);
                        iv.setAdjustViewBounds(true);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        viewList.add(iv);
                    }
                    mPagerAdapter = new OnePagerAdapter();
                    mViewPager.setAdapter(mPagerAdapter);
                    mViewPager.setStopScrollWhenTouch(true);
                    mViewPager.setInterval(3800);
                    mIndicator.setViewPager(mViewPager);
                    mViewPager.startAutoScroll();
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
            }
        });
    }
    /**
     * The pages are the prebuilt ImageViews themselves. isViewFromObject therefore compares
     * identity, and destroyItem only detaches a view, which is reused when its page comes back.
     */
    private class OnePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Loads the entry's 700x700 image URL into the cached view and adds the view to the pager.
         * Its click listener repeats the list's link-type routing for this entry.
         */
        @Override
        public Object instantiateItem(View container, final int position) {
            ImageView iv = viewList.get(position);
            BaseApplication.imageLoader.displayImage(list.get(position).getImage_700_700(), iv, BaseApplication.options);
            ((ViewPager) container).addView(iv, 0);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (list.get(position).getLinkType()){
                        case 1:
                            if (!list.get(position).getUrl().equals("")){
                                Intent intent=new Intent(HomeActivity.this,WebView.class);
                                Bundle bundle=new Bundle();
                                bundle.putString("url",list.get(position).getUrl());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            break;
                        case 2:
                            if (!list.get(position).getUrl().equals("")){
                                Intent intent=new Intent(HomeActivity.this,ProductDetails.class);
                                Bundle bundle=new Bundle();
                                bundle.putString("id",list.get(position).getUrl());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            break;
                        case 3:
                            if (!list.get(position).getUrl().equals("")){
                                Intent it=new Intent(HomeActivity.this,StoreDetails.class);
                                it.putExtra("pId", list.get(position).getUrl());
                                startActivity(it);
                            }
                            break;
                        case 4:
                            if (!list.get(position).getUrl().equals("")){
                                Intent intent=new Intent(HomeActivity.this,VideoAcitivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putString("video",list.get(position).getUrl());
                                bundle.putString("poster",list.get(position).getImage());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            break;
                    }
                }
            });
            return iv;
        }

        /**
         * POSITION_NONE marks every page as changed whenever notifyDataSetChanged runs, so the
         * pager rebuilds all pages then.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
    /**
     * Fetches ads under code app_sy_db and shows them in the list through a new HomeAdVerAdapter.
     * It then returns the outer scroll view to its top. A null entry list leaves the list empty.
     */
    public void getSydb() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("code", "app_sy_db");
        httpClient.post("http://api.shop.example/ApiAdvert/GetAdvertInfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                AdverModel adverModel = gson.fromJson(result, AdverModel.class);
                if (adverModel.getOther() != null) {
                    homeAdVerAdapter = new HomeAdVerAdapter(HomeActivity.this, (ArrayList) adverModel.getOther());
                    mListView.setAdapter(homeAdVerAdapter);
                    scrollView.smoothScrollTo(0,0);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
            }
        });
    }
    /**
     * Joins the word of every app_sy_rzgg entry, each one prefixed by four spaces. For example,
     * words A and B give "    A    B". The result goes into the marquee view, and an empty entry
     * list shows an empty string.
     */
    public void getRzgg() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("code", "app_sy_rzgg");
        httpClient.post("http://api.shop.example/ApiAdvert/GetAdvertInfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                AdverModel adverModel = gson.fromJson(result, AdverModel.class);
                if (adverModel.getOther() != null) {
                    ArrayList<AdverModel.Other> adverList=(ArrayList)adverModel.getOther();
                    String word="";
                    for (AdverModel.Other m : adverList){
                        word+="    "+m.getWord();
                    }
                    syRzgg.setText(word);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while the activity is paused.
        mViewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-scroll on every resume, including the first one, which comes before any
        // banner has loaded.
        mViewPager.startAutoScroll();
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open start drawer. onKeyDown below also handles the back key
        // itself.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Uses reflection on the platform's internal menu builder to turn icons on or off in overflow
     * menus. Any failure, such as the class or method not existing, is only printed.
     */
    private void setIconEnable(Menu menu, boolean enable) {
        try {
            Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);
            m.invoke(menu, enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item opens MessageCenter. Every selection returns true, so no item reaches
        // the superclass.
        switch (item.getItemId()) {
            case R.id.action_settings:
                startAct(MessageCenter.class);
                break;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // Each tile or button starts its section and then finishes this screen, which removes it
        // from the back stack. Only ljxft keeps this screen open while it plays the intro video.
        // Several ids lead to the same screen; for example xhb, zds, xh_btn, mys_btn and zds_btn
        // all open SpotHomeActivity.
        switch (v.getId()) {
            case R.id.ljxft:
                Intent intent=new Intent(this, VideoAcitivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("video","http://api.shop.example/Content/video/intro.mp4");
                bundle.putString("poster","http://api.shop.example/Content/images/intro.jpg");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.gys:
                startAct(SupplierHomeActivity.class);
                finish();
                break;
            case R.id.xlb:
                startAct(MaterialHomeActivity.class);
                finish();
                break;
            case R.id.xhb:
                startAct(SpotHomeActivity.class);
                finish();
                break;
            case R.id.pps:
                startAct(BrandsActivity.class);
                finish();
                break;
            case R.id.zds:
                startAct(SpotHomeActivity.class);
                finish();
                break;
            case R.id.xl_btn:
                startAct(MaterialHomeActivity.class);
                finish();
                break;
            case R.id.xh_btn:
                startAct(SpotHomeActivity.class);
                finish();
                break;
            case R.id.gys_btn:
                startAct(SupplierHomeActivity.class);
                finish();
                break;
            case R.id.sjs_btn:
                startAct(MaterialHomeActivity.class);
                finish();
                break;
            case R.id.pps_btn:
                startAct(BrandsActivity.class);
                finish();
                break;
            case R.id.mys_btn:
                startAct(SpotHomeActivity.class);
                finish();
                break;
            case R.id.zds_btn:
                startAct(SpotHomeActivity.class);
                finish();
                break;
        }

    }

    /**
     * Reads the latest Android version code from the "other" field of a JSON reply. If it is
     * greater than AppUtils.getVersionCode, the update dialog is shown and the message tip is
     * skipped; otherwise GetMessageTip runs. For example, server 12 with installed 12 goes on to
     * the tip, while server 13 shows the dialog. An empty or missing field, malformed JSON or a
     * failed request does neither.
     */
    private void checkUpdate() {
        RequestParams params = ParamsUtil.getSignParams();
        httpClient.get("http://api.shop.example/ApiSystem/GetAndroidLastVersion", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!TextUtils.isEmpty(jsonObject.getString("other"))) {
                        if (jsonObject.getString("other") != null) {
                            int code = Integer.parseInt(jsonObject.getString("other"));
                            if (code <= AppUtils.getVersionCode(HomeActivity.this)) {
                                GetMessageTip();
                            } else {
                                VersionUpdateDialog dialog = VersionUpdateDialog.instance("http://admin.shop.example/system/downapp");
                                dialog.show(getSupportFragmentManager(), "check");

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED, printing each
     * checked network's state and type. A missing connectivity service or an empty network list
     * gives false.
     */
    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always counts as more than 2000 ms later.
     */
    private long mExitTime;
    // 退出系统
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer first. Otherwise a press more than 2000 ms after the last
        // hint shows the hint again and restarts the window, and a press within the window
        // finishes the activity. For example, presses at 10000 and 11500 ms exit, while presses at
        // 10000 and 12500 ms show the hint twice. Back is always consumed; other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(HomeActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
