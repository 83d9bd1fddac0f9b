/*
 * Shows a home screen with an auto-scrolling banner, a category row and seven horizontal product
 * sections, each filled by its own server request, and routes taps to list, product, store, web
 * and video screens. onCreateView binds the layout, sets up the drawer and banner height and, only
 * when a network is connected, starts the banner request and runs initView, which registers
 * listeners and starts the category and section requests. A separate chain handles photo search:
 * login check, gallery or camera with runtime permissions, crop, re-encode and upload.
 */
package com.jallelio.xft.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.BuyerCateGoryHorAdapter;
import com.jallelio.xft.adapter.SpotHomeAccessonesAdapter;
import com.jallelio.xft.adapter.SpotHomeChildShoseAdapter;
import com.jallelio.xft.adapter.SpotHomeKidsAdapter;
import com.jallelio.xft.adapter.SpotHomeMenShoseAdapter;
import com.jallelio.xft.adapter.SpotHomeMenZoneAdapter;
import com.jallelio.xft.adapter.SpotHomeWoMenShoseAdapter;
import com.jallelio.xft.adapter.SpotHomeWomenZoneAdapter;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseFragment;
import com.jallelio.xft.constans.ActionSheetDialog;
import com.jallelio.xft.constans.Constants;
import com.jallelio.xft.constans.HorizontalListView;
import com.jallelio.xft.model.AdverModel;
import com.jallelio.xft.model.HomeAdvertModel;
import com.jallelio.xft.model.TypeModel;
import com.jallelio.xft.model.UpPhotoModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.HighqualityStoreActivity;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.LoginActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.MaterialListActivity;
import com.jallelio.xft.ui.activities.MessageCenter;
import com.jallelio.xft.ui.activities.PaymentMember;
import com.jallelio.xft.ui.activities.ProductDetails;
import com.jallelio.xft.ui.activities.ReleaseBuyInfo2;
import com.jallelio.xft.ui.activities.SearchStoreTextActivity;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.StoreDetails;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;
import com.jallelio.xft.ui.activities.VideoAcitivity;
import com.jallelio.xft.ui.activities.WebView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that a single onClick switch, keyed by view id, handles every
 * button that initView registers.
 */
public class SpotHomeFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.lookall)
    RelativeLayout lookAll;
    @Bind(R.id.u_buy)
    RelativeLayout releaseTv;
    @Bind(R.id.yzsj_btn)
    ImageView yzsjBtnl;
    @Bind(R.id.rmbk_btn)
    RelativeLayout rmbkBtn;
    @Bind(R.id.spot_gory_list)
    HorizontalListView horizontalListView;
    @Bind(R.id.scrollviwe)
    ScrollView scrollView;
    @Bind(R.id.spot_shoes_list)
    HorizontalListView spot_shoes_horList;

    @Bind(R.id.shoes_spot_list)
    HorizontalListView shoes_spot_horList;

    @Bind(R.id.child_shoes_list)
    HorizontalListView child_shoes_horList;

    @Bind(R.id.man_zone_list)
    HorizontalListView man_zone_horList;

    @Bind(R.id.women_zone_list)
    HorizontalListView women_zone_horList;


    @Bind(R.id.kids_list)
    HorizontalListView kids_horList;

    @Bind(R.id.accessones_list)
    HorizontalListView accessones_horList;

    @Bind(R.id.photo_search)
    ImageView photoSearchBtn;
    /**
     * Activity request codes (REQUEST_*) and permission request codes (MY_PERMISSIONS_*) share the
     * values 1 and 2. They arrive in different callbacks, onActivityResult and
     * onRequestPermissionsResult, so the shared values never compete.
     */
    private static final int REQUEST_PAIZHAO = 1;// 拍照
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;// 摄像头
    private static final int REQUEST_TUKU = 2;// 图库
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 2;//存储卡写入权限
    private static final int REQUEST_JIETU = 3;// 裁剪

    /**
     * Absolute path of the re-encoded JPEG in the cache directory. It is set in onActivityResult
     * just before updata reads it.
     */
    private String picPath;
    /**
     * Holds the decoded crop result only between decoding it and writing it to the cache file.
     */
    private Bitmap bmp;
    Bundle bundle = new Bundle();
    @Bind(R.id.material_toolbar)
    Toolbar toolbar;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;
    @Bind(R.id.ewm)
    RelativeLayout ewm;
    @Bind(R.id.xlb)
    RelativeLayout xlb;
    @Bind(R.id.xhb)
    RelativeLayout xhb;
    @Bind(R.id.gys)
    RelativeLayout gys;
    @Bind(R.id.pps)
    RelativeLayout pps;
    @Bind(R.id.kongb)
    RelativeLayout kong;
    /**
     * Category items from getGroy. The category row's adapter reads them, and its click listener
     * gets them back by position.
     */
    ArrayList<TypeModel.Other> categoryList;
    BuyerCateGoryHorAdapter goryHorAdapter;
    @Bind(R.id.editText2)
    TextView editText;
    /**
     * Holds one ImageView per banner entry. It is created empty in initView and filled by the
     * banner response, and the pager adapter shares this same list object.
     */
    private List<ImageView> viewList;
    private OnePagerAdapter mPagerAdapter;
    @Bind(R.id.yzsj_fz_btn)
    ImageView yzsjFzBtn;
    @Bind(R.id.pptm_btn)
    RelativeLayout pptmBtn;
    @Bind(R.id.auto_rl)
    RelativeLayout autoRl;
    /**
     * Looked up with findViewById in onCreateView rather than bound. onPause and onResume
     * dereference it, so they assume onCreateView has already run.
     */
    private AutoScrollViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    /**
     * Banner entries from getSylb, kept parallel to viewList by index: entry i supplies the image
     * and link for view i.
     */
    ArrayList<AdverModel.Other> lists;

    @Bind(R.id.nanxie_all)
    TextView nanxieAll;
    @Bind(R.id.nvxie_all)
    TextView nvxieAll;
    @Bind(R.id.tongxie_all)
    TextView tongxieAll;
    @Bind(R.id.nanzhuang_all)
    TextView nanzhuangAll;
    @Bind(R.id.nvzhuang_all)
    TextView nvzhuangAll;
    @Bind(R.id.tongzhuang_all)
    TextView tongzhuangAll;
    @Bind(R.id.peijian_all)
    TextView peijianAll;
    @Bind(R.id.zds)
    RelativeLayout zds;
    /**
     * One list per home section, taken from the section response. Each list goes to its own
     * adapter, and the click listeners read items back through getItemAtPosition, so element types
     * must match.
     */
    ArrayList<HomeAdvertModel.Other.MemShose> MenShoseList;
    ArrayList<HomeAdvertModel.Other.WomemShose> WomemShoseList;
    ArrayList<HomeAdvertModel.Other.ChildrenShose> ChildrenShoseList;
    ArrayList<HomeAdvertModel.Other.MemWear> MemWearList;
    ArrayList<HomeAdvertModel.Other.WomemWear> WomemWearList;
    ArrayList<HomeAdvertModel.Other.ChildrenWear> ChildrenWearList;
    ArrayList<HomeAdvertModel.Other.Part> PartList;

    /**
     * Creates the fragment with an empty argument bundle. onCreate checks for arguments but reads
     * nothing from them.
     */
    public static SpotHomeFragment newInstance() {
        SpotHomeFragment fragment = new SpotHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the banner entries and creates one ImageView per entry. It then attaches a new
     * OnePagerAdapter, sets a 2800 ms interval with pausing on touch, links the indicator and
     * starts auto-scrolling.
     */
    public void getSylb() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("code", "app_xhsy_lb");
        httpClient.post("http://api.store.example/ApiAdvert/GetAdvertInfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                AdverModel adverModel = gson.fromJson(result, AdverModel.class);
                // Stored in the field because the adapter's click handler later reads the link
                // type and url of each entry from this list.
                lists = (ArrayList<AdverModel.Other>) adverModel.getOther();

                for (int i = 0; i < lists.size(); i++) {
                    try {
                        // The view is only created and scaled here. Its picture is loaded later by
                        // the adapter, when the page is instantiated.
                        ImageView iv = new ImageView(getActivity());
                        iv.setAdjustViewBounds(true);
                        // FIT_XY stretches the picture to fill the banner, whose height
                        // onCreateView set to the screen width divided by 2.3.
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        // viewList is only appended to here, never recreated; initView creates it
                        // empty before this callback is delivered.
                        viewList.add(iv);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The adapter receives the same viewList and lists objects, so page i shows the
                // image and link of entry i.
                mPagerAdapter = new OnePagerAdapter((ArrayList<ImageView>) viewList, lists);
                mViewPager.setAdapter(mPagerAdapter);
                mViewPager.setStopScrollWhenTouch(true);
                mViewPager.setInterval(2800);
                // The indicator must be linked after the adapter is set, so that it reads the
                // final page count.
                mIndicator.setViewPager(mViewPager);
                mViewPager.startAutoScroll();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure the banner stays without an adapter; only the error and the status
                // code are logged.
                Log.v("SpotHome", "error=" + error + "code=" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The shared progress dialog is shown when the request starts. onFinish dismisses
                // it, and onFinish runs after either success or failure.
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }
    HomeAdvertModel.Other homeOther;
    /**
     * Adds the home menu items to the options menu of the host activity.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_settings has an action, which opens MessageCenter. Returning true for every
        // item marks it as handled, so no later handler sees it.
        switch (item.getItemId()) {
            case R.id.action_settings:
                startAct(MessageCenter.class);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void initView() {
        zds.setOnClickListener(this);
        // Created before the banner response is delivered, because that callback appends to this
        // list.
        viewList = new ArrayList<ImageView>();
        editText.setOnClickListener(this);
        nanzhuangAll.setOnClickListener(this);
        nvzhuangAll.setOnClickListener(this);
        tongzhuangAll.setOnClickListener(this);
        nanxieAll.setOnClickListener(this);
        nvxieAll.setOnClickListener(this);
        tongxieAll.setOnClickListener(this);
        peijianAll.setOnClickListener(this);

        pptmBtn.setOnClickListener(this);
        yzsjFzBtn.setOnClickListener(this);
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);
        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);
        photoSearchBtn.setOnClickListener(this);
        rmbkBtn.setOnClickListener(this);
        lookAll.setOnClickListener(this);
        releaseTv.setOnClickListener(this);
        yzsjBtnl.setOnClickListener(this);
        getGroy();

        getvertInfoWithHome();

        // A category tap opens MaterialListActivity with type 2 and a typeJson holding the item id
        // as a one-element JSON array. For example, id 42 gives "[42]".
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                TypeModel.Other others = (TypeModel.Other) horizontalListView.getItemAtPosition(position);

                // The id is only logged; the intent below carries it separately.
                Log.v("SpotHome", "id=" + others.getId());

                Intent intent = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("typeJson", "[" + others.getId() + "]");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Each section list below routes taps by linkType. A value of 2 opens ProductDetails with
        // the item url as "id", 3 opens StoreDetails with it as "pId", and 1, 4 or any other value
        // does nothing. The cast must match the element type of the adapter that
        // getvertInfoWithHome gives this list.
        spot_shoes_horList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                HomeAdvertModel.Other.MemShose sole  = (HomeAdvertModel.Other.MemShose) horizontalListView.getItemAtPosition(position);
                switch(sole.getLinkType()){
                    case 2:
                        Intent intent = new Intent(getActivity(), ProductDetails.class);
                        Bundle bundle = new Bundle();
                        // For linkType 2 the url field carries the product id passed to the detail
                        // screen, not a web address.
                        bundle.putString("id",sole.getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        // For linkType 3 the same url field carries the store id. It is put under
                        // "pId" directly on the intent rather than through a bundle.
                        it.putExtra("pId", sole.getUrl());
                        startActivity(it);
                        break;
                    case 1:
                        break;
                    case 4:
                        break;
                }
            }
        });
        // Same routing as above for the list whose items come from WomemShoseList.
        shoes_spot_horList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                HomeAdvertModel.Other.WomemShose sole  = (HomeAdvertModel.Other.WomemShose) horizontalListView.getItemAtPosition(position);
                switch(sole.getLinkType()){
                    case 2:
                        Intent intent = new Intent(getActivity(), ProductDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",sole.getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        it.putExtra("pId", sole.getUrl());
                        startActivity(it);
                        break;
                    case 1:
                        break;
                    case 4:
                        break;
                }
            }
        });
        // Same routing for the list filled from ChildrenShoseList.
        child_shoes_horList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                HomeAdvertModel.Other.ChildrenShose sole  = (HomeAdvertModel.Other.ChildrenShose) horizontalListView.getItemAtPosition(position);
                switch(sole.getLinkType()){
                    case 2:
                        Intent intent = new Intent(getActivity(), ProductDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",sole.getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        it.putExtra("pId", sole.getUrl());
                        startActivity(it);
                        break;
                    case 1:
                        break;
                    case 4:
                        break;
                }
            }
        });

        // Same routing for the list filled from MemWearList.
        man_zone_horList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                HomeAdvertModel.Other.MemWear sole  = (HomeAdvertModel.Other.MemWear) horizontalListView.getItemAtPosition(position);
                switch(sole.getLinkType()){
                    case 2:
                        Intent intent = new Intent(getActivity(), ProductDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",sole.getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        it.putExtra("pId", sole.getUrl());
                        startActivity(it);
                        break;
                    case 1:
                        break;
                    case 4:
                        break;
                }
            }
        });

        // Same routing for the list filled from WomemWearList.
        women_zone_horList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                HomeAdvertModel.Other.WomemWear sole  = (HomeAdvertModel.Other.WomemWear) horizontalListView.getItemAtPosition(position);
                switch(sole.getLinkType()){
                    case 2:
                        Intent intent = new Intent(getActivity(), ProductDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",sole.getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        it.putExtra("pId", sole.getUrl());
                        startActivity(it);
                        break;
                    case 1:
                        break;
                    case 4:
                        break;
                }
            }
        });

        // Same routing for the list filled from ChildrenWearList.
        kids_horList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                HomeAdvertModel.Other.ChildrenWear sole  = (HomeAdvertModel.Other.ChildrenWear) horizontalListView.getItemAtPosition(position);
                switch(sole.getLinkType()){
                    case 2:
                        Intent intent = new Intent(getActivity(), ProductDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",sole.getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        it.putExtra("pId", sole.getUrl());
                        startActivity(it);
                        break;
                    case 1:
                        break;
                    case 4:
                        break;
                }
            }
        });

        // Same routing for the list filled from PartList.
        accessones_horList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                HomeAdvertModel.Other.Part sole  = (HomeAdvertModel.Other.Part) horizontalListView.getItemAtPosition(position);
                switch(sole.getLinkType()){
                    case 2:
                        Intent intent = new Intent(getActivity(), ProductDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",sole.getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        it.putExtra("pId", sole.getUrl());
                        startActivity(it);
                        break;
                    case 1:
                        break;
                    case 4:
                        break;
                }
            }
        });

    }

    /**
     * Requests the top-level list with pid 0 and categoryType 2, and shows it in the first
     * horizontal row through BuyerCateGoryHorAdapter.
     */
    public void getGroy() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", 0);
        params.put("categoryType", 2);
        httpClient.post("http://api.store.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("SpotHome", result);
                TypeModel typeModel = gson.fromJson(result, TypeModel.class);
                categoryList = (ArrayList<TypeModel.Other>) typeModel.getOther();

                goryHorAdapter = new BuyerCateGoryHorAdapter(getActivity(), categoryList);
                horizontalListView.setAdapter(goryHorAdapter);
                // setpVew receives the enclosing scroll view and true. Every horizontal list in
                // this fragment gets the same pair right after its adapter is set.
                horizontalListView.setpVew(scrollView, true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure the category row keeps no adapter, and its click listener never
                // fires.
                Log.v("SpotHome", "error=" + error + "code=" + statusCode);
            }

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
        });
    }

    /**
     * Requests every home section in one call and gives each horizontal list its own adapter over
     * the matching sub-list. If the response has no other object, it returns before touching any
     * list, so the lists stay without adapters.
     */
    public void getvertInfoWithHome() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryType", 2);
        httpClient.post("http://api.store.example/ApiAdvert/GetAdvertInfoWithHome", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("SpotHome", result);
                HomeAdvertModel homeAdvertModel = gson.fromJson(result, HomeAdvertModel.class);
                homeOther=homeAdvertModel.getOther();
                if (homeOther == null) {
                    return;
                }
                MenShoseList = (ArrayList<HomeAdvertModel.Other.MemShose>) homeOther.getMemShose();
                WomemShoseList = (ArrayList<HomeAdvertModel.Other.WomemShose>) homeOther.getWomemShose();
                ChildrenShoseList = (ArrayList<HomeAdvertModel.Other.ChildrenShose>) homeOther.getChildrenShose();
                MemWearList = (ArrayList<HomeAdvertModel.Other.MemWear>) homeOther.getMemWear();
                WomemWearList = (ArrayList<HomeAdvertModel.Other.WomemWear>) homeOther.getWomemWear();
                ChildrenWearList = (ArrayList<HomeAdvertModel.Other.ChildrenWear>) homeOther.getChildrenWear();
                PartList = (ArrayList<HomeAdvertModel.Other.Part>) homeOther.getPart();

                // Each adapter's element type must match the cast in the listener that initView
                // set, for example spot_shoes_horList holds MemShose items.
                spot_shoes_horList.setAdapter(new SpotHomeMenShoseAdapter(getActivity(), MenShoseList));
                spot_shoes_horList.setpVew(scrollView, true);
                shoes_spot_horList.setAdapter(new SpotHomeWoMenShoseAdapter(getActivity(), WomemShoseList));
                shoes_spot_horList.setpVew(scrollView, true);
                child_shoes_horList.setAdapter(new SpotHomeChildShoseAdapter(getActivity(), ChildrenShoseList));
                child_shoes_horList.setpVew(scrollView, true);

                man_zone_horList.setAdapter(new SpotHomeMenZoneAdapter(getActivity(), MemWearList));
                man_zone_horList.setpVew(scrollView, true);
                women_zone_horList.setAdapter(new SpotHomeWomenZoneAdapter(getActivity(), WomemWearList));
                women_zone_horList.setpVew(scrollView, true);
                kids_horList.setAdapter(new SpotHomeKidsAdapter(getActivity(), ChildrenWearList));
                kids_horList.setpVew(scrollView, true);
                accessones_horList.setAdapter(new SpotHomeAccessonesAdapter(getActivity(), PartList));
                accessones_horList.setpVew(scrollView, true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.v("SpotHome", "error=" + error + "code=" + statusCode);
            }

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
        });
    }

    /**
     * Builds and binds the view, sets up the toolbar and drawer toggle, sizes the banner, and then
     * starts loading data only if a connected network is found. With no network the screen stays
     * empty and its buttons have no listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_spot_home_fragment,
                container, false);
        // Binding must come first, because every line below reads bound fields such as toolbar,
        // drawer and autoRl.
        ButterKnife.bind(this, view);
        initToolBar((AppCompatActivity) getActivity(), toolbar);
        // The toggle ties the toolbar's navigation button to the drawer. syncState then sets the
        // icon to match whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        mViewPager = (AutoScrollViewPager) view.findViewById(R.id.vpAutoScroll);
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.mIndicator);
        // The params object is changed in place. The view has not been laid out yet, so the new
        // height applies at its first layout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) autoRl.getLayoutParams(); //取控件当前的布局参数
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();// 手机宽度

        // Example: a 1080-pixel-wide screen gives 1080 / 2.3 ≈ 469.6, which the int cast truncates
        // to 469, so the banner is about 2.3 times wider than it is tall.
        linearParams.height = (int) (width / 2.3);// 控件的高设为屏幕宽度的1/2.3
        if (isNetworkAvailable(getActivity())) {
            // The banner request starts before initView, but its response callback is delivered
            // later, after initView has created viewList.
            getSylb();
            initView();
        }
        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument check has an empty body; no state is taken from the arguments.
        if (getArguments() != null) {

        }
    }

    /**
     * 检查是否有网
     */
    public boolean isNetworkAvailable(Activity activity) {
        // Scans every network the system reports and returns true at the first one in CONNECTED
        // state. It returns false when the service is missing, the list is null or empty, or
        // nothing is connected. The state and type of each network checked up to the match are
        // printed to standard output.
        boolean status = false;
        Context context = activity.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkinfo[] = manager.getAllNetworkInfo();
            if (networkinfo != null && networkinfo.length > 0) {
                for (int i = 0; i < networkinfo.length; i++) {
                    System.out.println(i + "===状态===" + networkinfo[i].getState());
                    System.out.println(i + "===类型===" + networkinfo[i].getTypeName());
                    if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        // status is never changed, so reaching this line always returns false.
        return status;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Ids that have no case, or views registered but
        // not listed, do nothing.
        switch (v.getId()) {
            // These five cases open another top-level activity and finish the host activity, so
            // pressing back does not return to this screen.
            case R.id.pps:
                startAct(BrandsActivity.class);
                getActivity().finish();
                break;
            case R.id.xlb:
                startAct(MaterialHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.xhb:
                startAct(HomeActivity.class);
                getActivity().finish();
                break;
            case R.id.gys:
                startAct(SupplierHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.zds:
                startAct(SpotHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.photo_search:
                // Without a login this shows a prompt, opens LoginActivity with where = 1, and
                // breaks out of the switch before the sheet is built.
                if (!getLoginStatus()) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("where", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                }

                // The sheet offers two sources. The first picks an existing image from the gallery
                // and the second takes a new photo. Both continue in onActivityResult, which crops
                // the image before it is uploaded.
                new ActionSheetDialog(getActivity())
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("相册添加", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {

                                        // ACTION_PICK over external images. The chosen image's URI
                                        // comes back in the result data as REQUEST_TUKU.
                                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                                        intent.setDataAndType(
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                        startActivityForResult(intent, REQUEST_TUKU);

                                    }
                                })
                        .addSheetItem("拍照添加", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        //获取相机权限
                                        if (ContextCompat.checkSelfPermission(getActivity(),
                                                Manifest.permission.CAMERA)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            // The camera permission is requested first.
                                            // onRequestPermissionsResult then asks for storage if
                                            // it is still missing, and starts the camera once both
                                            // are granted.
                                            requestPermissions(
                                                    new String[]{Manifest.permission.CAMERA},
                                                    MY_PERMISSIONS_REQUEST_CAMERA);
                                            //获取存储权限
                                        } else if (ContextCompat.checkSelfPermission(getActivity(),
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            // Reached only when the camera is already granted, so
                                            // only the storage permission is requested.
                                            requestPermissions(
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                                        } else {
                                            Intent intent = new Intent(
                                                    MediaStore.ACTION_IMAGE_CAPTURE);
                                            // Inserting an empty MediaStore row yields a content
                                            // URI that the camera app writes the full photo into.
                                            // photoUri keeps that URI until the result returns.
                                            ContentValues values = new ContentValues();
                                            photoUri = getActivity().getContentResolver().insert(
                                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                            startActivityForResult(intent, REQUEST_PAIZHAO);
                                        }
                                    }
                                }).show();


                break;
            // The search field works only as a tap target here and opens the text search screen.
            case R.id.editText2:
                startAct(SearchStoreTextActivity.class);
                break;
            case R.id.u_buy:
                if (!getLoginStatus()) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("where", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                }
                // For logged-in users, the server checks a permission grant before the release
                // screen opens; see getSole.
                getSole();
                break;
            // yzsj_btn and yzsj_fz_btn open the same store list with type 2; they differ only in
            // the zone code they pass.
            case R.id.yzsj_btn:
                Intent intent = new Intent(getActivity(), HighqualityStoreActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("zone", "app_xhyzdp_xz");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // lookall, pptm_btn and rmbk_btn open MaterialListActivity with type 2 plus one extra:
            // style 1, style 2, or isHeight 1, in that order.
            case R.id.lookall:
                Intent intent4 = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle4 = new Bundle();
                bundle4.putInt("type", 2);
                bundle4.putInt("style", 1);
                intent4.putExtras(bundle4);
                startActivity(intent4);
                break;
            case R.id.pptm_btn:
                Intent intent3 = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type", 2);
                bundle3.putInt("style", 2);
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
            case R.id.rmbk_btn:
                Intent intent2 = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 2);
                bundle2.putInt("isHeight", 1);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.yzsj_fz_btn:
                Intent intent5 = new Intent(getActivity(), HighqualityStoreActivity.class);
                Bundle bundle5 = new Bundle();
                bundle5.putInt("type", 2);
                bundle5.putString("zone", "app_xhyzdp_fz");
                intent5.putExtras(bundle5);
                startActivity(intent5);
                break;
            // These seven links open MaterialListActivity with type 2 and a fixed id, in the same
            // one-element array form that typeJson uses for category taps.
            case R.id.nanxie_all:
                Intent nanx = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle5_1 = new Bundle();
                bundle5_1.putInt("type",2);
                bundle5_1.putString("typeJson","[163]");
                nanx.putExtras(bundle5_1);
                startActivity(nanx);
                break;
            case R.id.nvxie_all:
                Intent nvx = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle5_2 = new Bundle();
                bundle5_2.putInt("type", 2);
                bundle5_2.putString("typeJson", "[164]");
                nvx.putExtras(bundle5_2);
                startActivity(nvx);
                break;
            case R.id.tongxie_all:
                Intent tongx = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle5_3 = new Bundle();
                bundle5_3.putInt("type",2);
                bundle5_3.putString("typeJson","[165]");
                tongx.putExtras(bundle5_3);
                startActivity(tongx);
                break;
            case R.id.nanzhuang_all:
                Intent nanz = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle5_4 = new Bundle();
                bundle5_4.putInt("type",2);
                bundle5_4.putString("typeJson","[167]");
                nanz.putExtras(bundle5_4);
                startActivity(nanz);
                break;
            case R.id.nvzhuang_all:
                Intent nvz = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle5_5 = new Bundle();
                bundle5_5.putInt("type",2);
                bundle5_5.putString("typeJson","[168]");
                nvz.putExtras(bundle5_5);
                startActivity(nvz);
                break;
            case R.id.tongzhuang_all:
                Intent tongz = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle5_6 = new Bundle();
                bundle5_6.putInt("type",2);
                bundle5_6.putString("typeJson","[169]");
                tongz.putExtras(bundle5_6);
                startActivity(tongz);
                break;
            case R.id.peijian_all:
                Intent pj = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle5_7 = new Bundle();
                bundle5_7.putInt("type",2);
                bundle5_7.putString("typeJson","[171]");
                pj.putExtras(bundle5_7);
                startActivity(pj);
                break;
        }
    }

    /**
     * Supplies the banner pages. Each page is the prebuilt ImageView at its index, and
     * lists.get(position) gives that page's image and link. Being a static nested class, it keeps
     * no reference to the fragment and starts activities through the container's context.
     */
    private static class OnePagerAdapter extends PagerAdapter {
        ArrayList<ImageView> viewList;
        ArrayList<AdverModel.Other> lists;

        public OnePagerAdapter(ArrayList<ImageView> viewList, ArrayList<AdverModel.Other> lists) {
            this.viewList = viewList;
            this.lists = lists;
        }

        @Override
        public int getCount() {
            // The page count follows viewList, which getSylb fills with one view per banner entry.
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is the view itself, so a page matches its key only by identity.
            return view == object;
        }

        /**
         * Removes the view from the pager but keeps it in viewList, so instantiateItem can add the
         * same instance back when the page returns.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
        @Override
        public Object instantiateItem(final View container, final int position) {
            // The image is requested again each time the page is instantiated, and the view is
            // added at child index 0.
            final ImageView iv = viewList.get(position);
            BaseApplication.imageLoader.displayImage(lists.get(position).getImage_700_700(), iv,
                    BaseApplication.options);
            ((ViewPager) container).addView(iv, 0);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes by linkType. 1 opens WebView with "url", 2 opens ProductDetails with
                    // "id", 3 opens StoreDetails with "pId", and 4 opens VideoAcitivity with
                    // "video" and "poster". 0 and other values do nothing.
                    switch (lists.get(position).getLinkType()) {
                        case 1:
                            // Requires a non-null url. An empty url leaves the tap without effect,
                            // and the same check guards every link type below.
                            if (!lists.get(position).getUrl().equals("")) {
                                Intent intent = new Intent(container.getContext(), WebView.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", lists.get(position).getUrl());
                                intent.putExtras(bundle);
                                container.getContext().startActivity(intent);
                            }
                            break;
                        case 2:
                            if (!lists.get(position).getUrl().equals("")) {
                                Intent intent = new Intent(container.getContext(), ProductDetails.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("id", lists.get(position).getUrl());
                                intent.putExtras(bundle);
                                container.getContext().startActivity(intent);
                            }
                            break;
                        case 3:
                            if (!lists.get(position).getUrl().equals("")) {
                                Intent it = new Intent(container.getContext(), StoreDetails.class);
                                it.putExtra("pId", lists.get(position).getUrl());
                                container.getContext().startActivity(it);
                            }
                            break;
                        case 4:
                            if (!lists.get(position).getUrl().equals("")) {
                                Intent intent = new Intent(container.getContext(), VideoAcitivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("video", lists.get(position).getUrl());
                                // The poster comes from getImage, not from the 700 × 700 image
                                // shown in the banner.
                                bundle.putString("poster", lists.get(position).getImage());
                                intent.putExtras(bundle);
                                container.getContext().startActivity(intent);
                            }
                            break;
                        case 0:

                            break;

                    }

                }
            });

            return iv;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as stale when
            // notifyDataSetChanged runs, so all pages are rebuilt.
            return POSITION_NONE;
        }


    }


    /**
     * Stops the banner timer while the fragment is paused; onResume restarts it. Both rely on
     * mViewPager having been set in onCreateView.
     */
    @Override
    public void onPause() {
        super.onPause();
        mViewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewPager.startAutoScroll();
    }

    /**
     * Asks the server whether the user identified by other.getId() holds the grant code. A true
     * status opens ReleaseBuyInfo2 with type 2. Otherwise, a message equal to "null" stores the
     * uid in Constants.REG_UID and opens PaymentMember, and any other message is shown as a toast.
     * Parse errors only print, and the failure callback does nothing.
     */
    private void getSole() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("grantCode", "xhb_fbqg");
        httpClient.get("http://api.store.example/ApiMemRole/CheckMemGrant", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("SpotHome", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        Intent intent = new Intent(getActivity(), ReleaseBuyInfo2.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // org.json's getString returns the text "null" for a JSON null value,
                        // which the string comparison catches. A missing key throws a
                        // JSONException that lands in the catch below.
                        if (jsonObject.getString("message").equals("null") || jsonObject.getString("message") == null) {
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
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    /**
     * Target of the current photo: either the MediaStore row created for the camera or the URI
     * returned by the gallery. onActivityResult passes it to cropImage.
     */
    private Uri photoUri;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Even with the camera granted, storage is checked again, because the sheet asks for the
        // two permissions one at a time.
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                photoUri = getActivity().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_PAIZHAO);
            } else {
                // An empty grantResults array, which occurs when the prompt is interrupted, is
                // treated the same as a denial.
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            // Storage is requested only after the camera is granted, so approving it here starts
            // the capture directly.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                photoUri = getActivity().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_PAIZHAO);
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any other request code goes to the superclass unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Crop output location, set by cropImage and read when REQUEST_JIETU returns. It always points
     * at the same small.jpg, so each crop overwrites the previous one.
     */
    Uri uritempFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //保存裁剪之后的图片数据
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_TUKU) {
                // For gallery picks, the chosen URI replaces photoUri. A later camera capture
                // inserts its own fresh row before it is used.
                photoUri = data.getData();
                //裁剪图片
                if (photoUri != null) {
                    cropImage(photoUri);
                }
            } else if (requestCode == REQUEST_PAIZHAO) {
                if (photoUri != null) {
                    cropImage(photoUri);
                }

            } else if (requestCode == REQUEST_JIETU) {
                bmp = null;
                InputStream in = null;
                try {
                    in = getActivity().getContentResolver().openInputStream(uritempFile);
                    // decodeStream returns null when the data is not a decodable image. A missing
                    // file prints the exception and also leaves bmp null, which the check below
                    // turns into an upload-failed toast.
                    bmp = BitmapFactory.decodeStream(in);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(in);
                }
                if (bmp == null) {
                    Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The file name is "cy", then month, day, 12-hour hour, minute and second, then
                // ".jpg". For example, 5 March at 14:07:09 gives "cy0305020709.jpg", because hh is
                // the 12-hour field.
                SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                Date dt = new Date();
                String picN = "cy" + sdf.format(dt) + ".jpg";
                File temp = new File(getActivity().getCacheDir(), picN);

                // Deleting and recreating the file means a file left under the same name starts
                // empty before the new JPEG is written.
                if (temp.exists()) {
                    temp.delete();
                }
                try {
                    temp.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileOutputStream out = null;
                try {
                    assert bmp != null;
                    out = new FileOutputStream(temp);
                    // Quality 100 is the highest JPEG setting. The cropped bitmap is re-encoded
                    // before upload, not copied byte for byte.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(out);
                }
                // updata reads only this path and the user id, so picPath must be set before the
                // call.
                picPath = temp.getAbsolutePath();
                updata();
            }
        }
    }

    /**
     * Accepts null, so finally blocks can call it whether or not the stream was opened. Close
     * errors are printed, not thrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求裁剪图片，结果写入外部存储的 small.jpg
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect 1:1 with output 200 × 200 asks the crop screen for a square image of 200 pixels
        // per side.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);

        // Kept in a field because onActivityResult reads the crop output from this location, not
        // from the returned intent.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        // The cropped result comes back to onActivityResult under REQUEST_JIETU.
        startActivityForResult(intent, REQUEST_JIETU);
    }

    /**
     * Uploads the file at picPath as the multipart field UploadAblum, together with the uid. If
     * status is true and the returned hash is non-empty, it opens MaterialListActivity with the
     * hash as "map" and type 2. An empty hash shows an upload-failed toast, and a false status
     * shows the server's message.
     */
    public void updata() {
        RequestParams params = ParamsUtil.getSignParams();
        File file = new File(picPath);
        params.put("uid", other.getId());
        try {
            // put throws FileNotFoundException when the file is absent. The exception is only
            // printed, and the request is still sent without that part.
            params.put("UploadAblum", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        httpClient.post("https://api.store.example/UploadFile/UploadTmpImage", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);

                UpPhotoModel upPhotoModel = gson.fromJson(result, UpPhotoModel.class);
                if (upPhotoModel.isStatus()) {
                    UpPhotoModel.Other other = upPhotoModel.getOther();
                    // The image hash is the only value passed on from the upload result; the rest
                    // of the response is not used.
                    if (!other.getImageHash().equals("")) {
                        Intent intent = new Intent(getActivity(), MaterialListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("map", other.getImageHash());
                        bundle.putInt("type", 2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), upPhotoModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.v("SpotHome", "error=" + error + "code=" + statusCode);
            }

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
        });
    }

}
