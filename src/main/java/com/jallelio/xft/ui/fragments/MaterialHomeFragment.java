/*
 * Builds a material home screen from three server requests: banner adverts, a top-level category
 * strip and seven horizontal advert rows, each request wrapped in the shared progress dialog.
 * onCreateView binds the views, sizes the banner from the screen width and fires the requests, and
 * a single click handler routes every bound button to another screen, some of which finish the
 * host activity. Photo search chains permission requests, a gallery pick or camera capture, a
 * system crop into a fixed external file, a JPEG copy in the cache directory and an upload whose
 * returned hash opens a filtered material list. Banner auto-scroll follows onResume and onPause.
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
import com.jallelio.xft.adapter.MaterialHomeAccessoriesAdapter;
import com.jallelio.xft.adapter.MaterialHomeClothAdapter;
import com.jallelio.xft.adapter.MaterialHomeDermaAdapter;
import com.jallelio.xft.adapter.MaterialHomeLeatherAdapter;
import com.jallelio.xft.adapter.MaterialHomePackageAdapter;
import com.jallelio.xft.adapter.MaterialHomeRawAdapter;
import com.jallelio.xft.adapter.MaterialHomeSoleAdapter;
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
import com.jallelio.xft.ui.activities.MaterialListActivity;
import com.jallelio.xft.ui.activities.MessageCenter;
import com.jallelio.xft.ui.activities.PaymentMember;
import com.jallelio.xft.ui.activities.ProductDetails;
import com.jallelio.xft.ui.activities.ReleaseBuyInfo;
import com.jallelio.xft.ui.activities.SearchMaterialTextActivity;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.StoreDetails;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;
import com.jallelio.xft.ui.activities.VideoAcitivity;
import com.jallelio.xft.ui.activities.WebView;
import com.jallelio.xft.ui.activities.XlbSearchStore;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.CirclePageIndicator;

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
 * Implements View.OnClickListener so a single onClick can dispatch on view id for every button
 * registered in initView.
 */
public class MaterialHomeFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.u_buy)
    RelativeLayout releaseTv;
    @Bind(R.id.search_material)
    TextView searchMater;
    @Bind(R.id.look_all)
    RelativeLayout lookAll;
    @Bind(R.id.yzsj_btn)
    ImageView yzsjBtn;
    @Bind(R.id.photo_search)
    ImageView photoSearchBtn;
    @Bind(R.id.search_shop)
    TextView searchShopBtn;
    @Bind(R.id.jpcl_btn)
    RelativeLayout jpclBtn;
    @Bind(R.id.material_gory_list)
    HorizontalListView horizontalListView;
    @Bind(R.id.scrollviwe)
    ScrollView scrollView;
    @Bind(R.id.material_sole_list)
    HorizontalListView material_sole_horList;
    @Bind(R.id.leather_material_list)
    HorizontalListView leather_material_horList;
    @Bind(R.id.dermal_list)
    HorizontalListView dermal_horList;
    @Bind(R.id.cloth_list)
    HorizontalListView cloth_horList;
    @Bind(R.id.accessories_area_list)
    HorizontalListView accessories_area_horList;
    @Bind(R.id.packaging_zone_list)
    HorizontalListView packaging_zone_horList;
    @Bind(R.id.raw_material_list)
    HorizontalListView raw_material_horList;

    /**
     * drawer and toolbar are joined by the ActionBarDrawerToggle created in onCreateView.
     */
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
    @Bind(R.id.editText2)
    TextView editText;
    @Bind(R.id.yzsj_xc_btn)
    ImageView yzsjXcBtn;
    @Bind(R.id.import_btn)
    RelativeLayout importBtn;
    @Bind(R.id.material_toolbar)
    Toolbar toolbar;
    /**
     * Each of these seven TextViews opens MaterialListActivity with type 1 and a fixed single-id
     * typeJson array.
     */
    @Bind(R.id.xiedi_all) TextView xiediAll;
    @Bind(R.id.geliao_all) TextView geliaoAll;
    @Bind(R.id.zhenpi_all) TextView zhenpiAll;
    @Bind(R.id.baozhuang_all) TextView baozhuangAll;
    @Bind(R.id.fuliao_all) TextView fuliaoAll;
    @Bind(R.id.buliao_all) TextView buliaoAll;
    @Bind(R.id.yuanliao_all) TextView yuanliaoAll;
    private AutoScrollViewPager mViewPager;
    private OnePagerAdapter mPagerAdapter;
    private CirclePageIndicator mIndicator;
    /**
     * Holds the banner pages. initView creates the list and getMallAd appends one ImageView per
     * advert. The request callbacks are delivered on the main thread after onCreateView returns,
     * so the list already exists when getMallAd runs.
     */
    private List<ImageView> viewList;
    BuyerCateGoryHorAdapter goryHorAdapter;
    @Bind(R.id.auto_rl)
    RelativeLayout autoRl;
    @Bind(R.id.zds)
    RelativeLayout zds;

    /**
     * Each list backs one advert row and is filled from the matching getter of homeOther when
     * getvertInfoWithHome succeeds.
     */
    ArrayList<HomeAdvertModel.Other.Sole> SoleList;
    ArrayList<HomeAdvertModel.Other.Leather> LeatherList;
    ArrayList<HomeAdvertModel.Other.Derma> DermaList;
    ArrayList<HomeAdvertModel.Other.Cloth> ClothList;
    ArrayList<HomeAdvertModel.Other.Accessories> AccessoriesList;
    ArrayList<HomeAdvertModel.Other.Package> PackageList;
    ArrayList<HomeAdvertModel.Other.RawMaterial> RawMaterialList;
    /**
     * Top-level categories from getGroy that feed the horizontalListView strip.
     */
    ArrayList<TypeModel.Other> categoryList;
    /**
     * Permission request codes. They are matched only in onRequestPermissionsResult, so sharing
     * values with the activity request codes below causes no clash.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 2;
    /**
     * Holds the gallery URI from a pick, or the MediaStore row inserted just before a camera
     * capture. onActivityResult reads it to start the crop.
     */
    private Uri photoUri;
    /**
     * bmp holds the decoded crop result and picPath holds the cache file that updata uploads. The
     * REQUEST_JIETU branch sets both before updata reads them.
     */
    private Bitmap bmp;
    private String picPath;
    /**
     * Activity result codes: REQUEST_PAIZHAO for the camera capture, REQUEST_TUKU for the gallery
     * pick and REQUEST_JIETU for the crop.
     */
    private static final int REQUEST_PAIZHAO = 1, REQUEST_TUKU = 2, REQUEST_JIETU = 3;
    ActionSheetDialog actionSheetDialog;
    /**
     * Output location of the crop. cropImage sets it and the REQUEST_JIETU branch reads it back.
     */
    Uri uritempFile;
    Bundle bundle = new Bundle();
    /**
     * Last parsed payload of getvertInfoWithHome. It stays null when the response carries no
     * payload.
     */
    HomeAdvertModel.Other homeOther;

    /**
     * Attaches an empty arguments bundle. onCreate reads no keys from it.
     */
    public static MaterialHomeFragment newInstance() {
        MaterialHomeFragment fragment = new MaterialHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from onCreateView after binding. It registers this fragment as click listener on 24
     * views, starts the category and advert-row requests, and attaches item listeners to the eight
     * horizontal lists.
     */
    @Override
    public void initView() {
        zds.setOnClickListener(this);
        viewList = new ArrayList<>();
        editText.setOnClickListener(this);
        xiediAll.setOnClickListener(this);
        geliaoAll.setOnClickListener(this);
        zhenpiAll.setOnClickListener(this);
        buliaoAll.setOnClickListener(this);
        fuliaoAll.setOnClickListener(this);
        baozhuangAll.setOnClickListener(this);
        yuanliaoAll.setOnClickListener(this);
        importBtn.setOnClickListener(this);
        yzsjXcBtn.setOnClickListener(this);
        photoSearchBtn.setOnClickListener(this);
        jpclBtn.setOnClickListener(this);
        searchShopBtn.setOnClickListener(this);
        releaseTv.setOnClickListener(this);
        searchMater.setOnClickListener(this);
        lookAll.setOnClickListener(this);
        yzsjBtn.setOnClickListener(this);
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);
        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);
        // The two requests are asynchronous, so the item listeners below are attached before any
        // adapter exists. Clicks can only reach them once rows are shown.
        getGroy();
        getvertInfoWithHome();
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parent is the list that was clicked, so getItemAtPosition returns the
                // adapter's TypeModel.Other at that position.
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                TypeModel.Other item = (TypeModel.Other) horizontalListView.getItemAtPosition(position);
                Log.v("suisui", "id=" + item.getId());
                Intent intent = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // The id is wrapped as a one-element JSON array, so category id 7 becomes "[7]".
                // This is the same format as the fixed typeJson values sent in onClick.
                bundle.putString("typeJson", "[" + item.getId() + "]");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The seven advert rows share one routing rule: linkType 2 opens ProductDetails with the
        // item's url as "id", linkType 3 opens StoreDetails with it as "pId", and any other
        // linkType does nothing.
        material_sole_horList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                HomeAdvertModel.Other.Sole item = (HomeAdvertModel.Other.Sole) horizontalListView.getItemAtPosition(position);
                // The cast above requires the row's adapter to hold Sole items, which
                // getvertInfoWithHome ensures by building a MaterialHomeSoleAdapter over SoleList.
                switch (item.getLinkType()) {
                    case 2:
                        Intent intent = new Intent(getActivity(), ProductDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        it.putExtra("pId", item.getUrl());
                        startActivity(it);
                        break;
                }
            }
        });
        // Same routing as the sole row, applied to Leather items.
        leather_material_horList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                HomeAdvertModel.Other.Leather item = (HomeAdvertModel.Other.Leather) horizontalListView.getItemAtPosition(position);
                switch (item.getLinkType()) {
                    case 2:
                        Intent intent = new Intent(getActivity(), ProductDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        it.putExtra("pId", item.getUrl());
                        startActivity(it);
                        break;
                }
            }
        });
        // Same routing, applied to Derma items.
        dermal_horList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                HomeAdvertModel.Other.Derma item = (HomeAdvertModel.Other.Derma) horizontalListView.getItemAtPosition(position);
                switch (item.getLinkType()) {
                    case 2:
                        Intent intent = new Intent(getActivity(), ProductDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        it.putExtra("pId", item.getUrl());
                        startActivity(it);
                        break;
                }
            }
        });
        // Same routing, applied to Cloth items.
        cloth_horList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                HomeAdvertModel.Other.Cloth item = (HomeAdvertModel.Other.Cloth) horizontalListView.getItemAtPosition(position);
                switch (item.getLinkType()) {
                    case 2:
                        Intent intent = new Intent(getActivity(), ProductDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        it.putExtra("pId", item.getUrl());
                        startActivity(it);
                        break;
                }
            }
        });
        // Same routing, applied to Accessories items.
        accessories_area_horList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                HomeAdvertModel.Other.Accessories item = (HomeAdvertModel.Other.Accessories) horizontalListView.getItemAtPosition(position);
                switch (item.getLinkType()) {
                    case 2:
                        Intent intent = new Intent(getActivity(), ProductDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        it.putExtra("pId", item.getUrl());
                        startActivity(it);
                        break;
                }
            }
        });
        // Same routing, applied to Package items.
        packaging_zone_horList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                HomeAdvertModel.Other.Package item = (HomeAdvertModel.Other.Package) horizontalListView.getItemAtPosition(position);
                switch (item.getLinkType()) {
                    case 2:
                        Intent intent = new Intent(getActivity(), ProductDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        it.putExtra("pId", item.getUrl());
                        startActivity(it);
                        break;
                }
            }
        });
        // Same routing, applied to RawMaterial items.
        raw_material_horList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                HomeAdvertModel.Other.RawMaterial item = (HomeAdvertModel.Other.RawMaterial) horizontalListView.getItemAtPosition(position);
                switch (item.getLinkType()) {
                    case 2:
                        Intent intent = new Intent(getActivity(), ProductDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        it.putExtra("pId", item.getUrl());
                        startActivity(it);
                        break;
                }
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Adds the home menu to the options menu, then lets the base class add its own items.
        inflater.inflate(R.menu.home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_settings has an action, and it opens MessageCenter. The method returns true
        // for every item, so it consumes items it does not handle as well.
        switch (item.getItemId()) {
            case R.id.action_settings:
                startAct(MessageCenter.class);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Requests categories with pid 0 and categoryType 1. On success it builds the strip's adapter,
     * and a response without a payload leaves the strip empty.
     */
    public void getGroy() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", 0);
        params.put("categoryType", 1);
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = MaterialHomeFragment.getJsonString(responseBody);
                Log.v("suisui", result);
                TypeModel categoryModel = gson.fromJson(result, TypeModel.class);
                if (categoryModel.getOther() != null) {
                    // The cast requires getOther to return an ArrayList.
                    categoryList = (ArrayList<TypeModel.Other>) categoryModel.getOther();
                    goryHorAdapter = new BuyerCateGoryHorAdapter(getActivity(), categoryList);
                    horizontalListView.setAdapter(goryHorAdapter);
                    // Every horizontal list receives the same scrollView through setpVew right
                    // after its adapter is set.
                    horizontalListView.setpVew(scrollView, true);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.v("suisui", "error=" + error + "code=" + statusCode);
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
     * Loads the seven advert rows for categoryType 1. When the parsed payload is null it returns
     * before touching any row, so every row keeps no adapter.
     */
    public void getvertInfoWithHome() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryType", 1);
        httpClient.post("http://api.shop.example/ApiAdvert/GetAdvertInfoWithHome", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = MaterialHomeFragment.getJsonString(responseBody);
                Log.v("suisui", result);
                HomeAdvertModel advertModel = gson.fromJson(result, HomeAdvertModel.class);
                homeOther = advertModel.getOther();
                if (homeOther == null) {
                    return;
                }

                // The casts require each getter to return an ArrayList. Each list is stored in a
                // field and then wrapped by its own row adapter below.
                SoleList = (ArrayList<HomeAdvertModel.Other.Sole>) homeOther.getSole();
                LeatherList = (ArrayList<HomeAdvertModel.Other.Leather>) homeOther.getLeather();
                DermaList = (ArrayList<HomeAdvertModel.Other.Derma>) homeOther.getDerma();
                ClothList = (ArrayList<HomeAdvertModel.Other.Cloth>) homeOther.getCloth();
                AccessoriesList = (ArrayList<HomeAdvertModel.Other.Accessories>) homeOther.getAccessories();
                PackageList = (ArrayList<HomeAdvertModel.Other.Package>) homeOther.getPackage();
                RawMaterialList = (ArrayList<HomeAdvertModel.Other.RawMaterial>) homeOther.getRawMaterial();

                material_sole_horList.setAdapter(new MaterialHomeSoleAdapter(getActivity(), SoleList));
                material_sole_horList.setpVew(scrollView, true);
                leather_material_horList.setAdapter(new MaterialHomeLeatherAdapter(getActivity(), LeatherList));
                leather_material_horList.setpVew(scrollView, true);
                dermal_horList.setAdapter(new MaterialHomeDermaAdapter(getActivity(), DermaList));
                dermal_horList.setpVew(scrollView, true);
                cloth_horList.setAdapter(new MaterialHomeClothAdapter(getActivity(), ClothList));
                cloth_horList.setpVew(scrollView, true);
                accessories_area_horList.setAdapter(new MaterialHomeAccessoriesAdapter(getActivity(), AccessoriesList));
                accessories_area_horList.setpVew(scrollView, true);
                packaging_zone_horList.setAdapter(new MaterialHomePackageAdapter(getActivity(), PackageList));
                packaging_zone_horList.setpVew(scrollView, true);
                raw_material_horList.setAdapter(new MaterialHomeRawAdapter(getActivity(), RawMaterialList));
                raw_material_horList.setpVew(scrollView, true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.v("suisui", "error=" + error + "code=" + statusCode);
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
     * Fetches the banner adverts for the zone code app_xlsy_lb and passes the raw JSON string to
     * getMallAd. Failures are only logged, so the banner stays empty.
     */
    public void getSylb() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("code", "app_xlsy_lb");
        httpClient.post("http://api.shop.example/ApiAdvert/GetAdvertInfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = MaterialHomeFragment.getJsonString(responseBody);
                Log.v("suisui", result);
                getMallAd(result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.v("suisui", "error=" + error + "code=" + statusCode);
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

    ArrayList<AdverModel.Other> lists;

    /**
     * Creates one scaled ImageView per advert and appends it to viewList, so page i shows advert
     * i. The page count equals the advert count only while viewList starts out empty.
     */
    private void getMallAd(String result) {
        AdverModel adverModel = gson.fromJson(result, AdverModel.class);
        lists = (ArrayList<AdverModel.Other>) adverModel.getOther();
        // one banner page per advert
        for (int i = 0; i < lists.size(); i++) {
            try {
                ImageView imageView = new ImageView(getActivity());
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                viewList.add(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mPagerAdapter = new OnePagerAdapter((ArrayList<ImageView>) viewList, lists);
        mViewPager.setAdapter(mPagerAdapter);
        // Auto-scroll pauses while the user touches the pager and otherwise advances every 2800
        // ms. The indicator is attached after the adapter so it can read the page count.
        mViewPager.setStopScrollWhenTouch(true);
        mViewPager.setInterval(2800L);
        mIndicator.setViewPager(mViewPager);
        mViewPager.startAutoScroll();
    }

    /**
     * Static, so it holds no reference to the fragment. It starts screens through the container's
     * context instead of through the fragment.
     */
    private static class OnePagerAdapter extends PagerAdapter {
        ArrayList<ImageView> viewList;
        ArrayList<AdverModel.Other> lists;

        public OnePagerAdapter(ArrayList<ImageView> mList, ArrayList<AdverModel.Other> mLists) {
            this.viewList = mList;
            this.lists = mLists;
        }

        @Override
        public int getCount() {
            // The page count comes from viewList, so lists must hold at least as many adverts as
            // there are views.
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough here.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            // The cached ImageView for this position is reused, and its image is reloaded through
            // the shared image loader every time the page is instantiated.
            ImageView mImageView = viewList.get(position);
            BaseApplication.imageLoader.displayImage(lists.get(position).getImage_700_700(), mImageView, BaseApplication.options);
            ((ViewPager) container).addView(mImageView, 0);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes a tap by the advert's linkType: 1 opens WebView with "url", 2 opens
                    // ProductDetails with "id", 3 opens StoreDetails with "pId", and 4 opens
                    // VideoAcitivity with the url as "video" and getImage as "poster". An empty
                    // url or any other linkType does nothing.
                    switch (lists.get(position).getLinkType()) {
                        case 1:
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
                                bundle.putString("poster", lists.get(position).getImage());
                                intent.putExtras(bundle);
                                container.getContext().startActivity(intent);
                            }
                            break;
                    }
                }
            });
            return mImageView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page instead of
            // keeping the existing ones.
            return POSITION_NONE;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_material_home_fragment, container, false);
        // 绑定ButterKnife
        ButterKnife.bind(this, view);
        mViewPager = (AutoScrollViewPager) view.findViewById(R.id.vpAutoScroll);
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.mIndicator);
        // banner height follows the screen width
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) autoRl.getLayoutParams();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        linearParams.height = (int) (width / 2.3);
        // getSylb starts before initView. Its response can only arrive after this method returns,
        // when mViewPager, mIndicator and viewList already exist.
        getSylb();
        initView();
        initToolBar((AppCompatActivity) getActivity(), toolbar);
        // The toggle links the toolbar's navigation button to the drawer. syncState sets the
        // button icon to match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle from newInstance is checked but nothing is read from it.
        if (getArguments() != null) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These five buttons open another home activity and finish the host activity, so Back
            // does not return here. Both zds and xhb open SpotHomeActivity.
            case R.id.pps:
                startAct(BrandsActivity.class);
                getActivity().finish();
                break;
            case R.id.xlb:
                startAct(HomeActivity.class);
                getActivity().finish();
                break;
            case R.id.xhb:
                startAct(SpotHomeActivity.class);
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
                // Photo search requires login. A logged-out user is sent to LoginActivity with
                // where=1 instead.
                if (!getLoginStatus()) {
                    Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("where", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    actionSheetDialog = new ActionSheetDialog(getActivity());
                    // The action sheet has two items and cannot be cancelled by touching outside
                    // it. The first item opens a gallery pick for images, whose result arrives
                    // under REQUEST_TUKU.
                    actionSheetDialog.builder().setCancelable(false).setCanceledOnTouchOutside(false)
                            .addSheetItem("相册添加", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            Intent i = new Intent(
                                                    Intent.ACTION_PICK, null);
                                            i.setDataAndType(
                                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                    "image/*");
                                            startActivityForResult(i, REQUEST_TUKU);
                                            dialog.dismiss();
                                        }
                                    }).addSheetItem("拍照添加", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Permissions are requested one at a time, CAMERA first and
                                    // then WRITE_EXTERNAL_STORAGE. The capture itself starts here
                                    // only when both are already granted. Otherwise
                                    // onRequestPermissionsResult continues the chain.
                                    if (ContextCompat.checkSelfPermission(getActivity(),
                                            Manifest.permission.CAMERA)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        MaterialHomeFragment.this.requestPermissions(
                                                new String[]{Manifest.permission.CAMERA},
                                                MY_PERMISSIONS_REQUEST_CAMERA);
                                    } else if (ContextCompat.checkSelfPermission(getActivity(),
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        MaterialHomeFragment.this.requestPermissions(
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                                    } else {
                                        Intent intent = new Intent(
                                                MediaStore.ACTION_IMAGE_CAPTURE);
                                        ContentValues values = new ContentValues();
                                        // An empty MediaStore row is inserted and passed as
                                        // EXTRA_OUTPUT, so the camera writes into it.
                                        // onActivityResult crops the stored photoUri rather than
                                        // anything in the returned Intent.
                                        photoUri = getActivity().getContentResolver().insert(
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                values);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                        startActivityForResult(intent, REQUEST_PAIZHAO);
                                    }
                                }
                            }).show();
                }
                break;
            case R.id.editText2:
                startAct(SearchMaterialTextActivity.class);
                break;
            case R.id.look_all:
                // Opens the full material list with type 1, sort 1 and sortDesc 2.
                Intent intent = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putInt("sort", 1);
                bundle.putInt("sortDesc", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.jpcl_btn:
                // Same list screen with the isHeight flag set to 1. The import button below passes
                // isImport 1 in the same way.
                Intent intent2 = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 1);
                bundle2.putInt("isHeight", 1);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.import_btn:
                Intent intentImport = new Intent(getActivity(), MaterialListActivity.class);
                Bundle Importbundle = new Bundle();
                Importbundle.putInt("type", 1);
                Importbundle.putInt("isImport", 1);
                intentImport.putExtras(Importbundle);
                startActivity(intentImport);
                break;
            case R.id.u_buy:
                // Posting a purchase request also requires login. A logged-in user goes through
                // getSole, which checks the account's grant before opening the form.
                if (!getLoginStatus()) {
                    Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
                    Intent intentbuy = new Intent(getActivity(), LoginActivity.class);
                    Bundle buybundle = new Bundle();
                    buybundle.putInt("where", 1);
                    intentbuy.putExtras(buybundle);
                    startActivity(intentbuy);
                } else {
                    getSole();
                    break;
                }
                break;
            case R.id.search_material:
                Intent intentSearch = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundleSearch = new Bundle();
                bundleSearch.putInt("type", 1);
                intentSearch.putExtras(bundleSearch);
                startActivity(intentSearch);
                break;
            case R.id.search_shop:
                startAct(XlbSearchStore.class);
                break;
            case R.id.yzsj_btn:
                // Both yzsj buttons open HighqualityStoreActivity with type 1 and differ only in
                // the zone code they pass.
                Intent intentYzsjxd = new Intent(getActivity(), HighqualityStoreActivity.class);
                Bundle bundleYzsjxd = new Bundle();
                bundleYzsjxd.putInt("type", 1);
                bundleYzsjxd.putString("zone", "app_xlyzdp_xd");
                intentYzsjxd.putExtras(bundleYzsjxd);
                startActivity(intentYzsjxd);
                break;
            case R.id.yzsj_xc_btn:
                Intent intentYzsjxc = new Intent(getActivity(), HighqualityStoreActivity.class);
                Bundle bundleYzsjxc = new Bundle();
                bundleYzsjxc.putInt("type", 1);
                bundleYzsjxc.putString("zone", "app_xlyzdp_xc");
                intentYzsjxc.putExtras(bundleYzsjxc);
                startActivity(intentYzsjxc);
                break;
            case R.id.xiedi_all:
                // Fixed category ids are sent in the same one-element array format that the
                // category strip builds from item ids.
                Intent intentXiedi = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundleXiedi = new Bundle();
                bundleXiedi.putInt("type", 1);
                bundleXiedi.putString("typeJson", "[9]");
                intentXiedi.putExtras(bundleXiedi);
                startActivity(intentXiedi);
                break;
            case R.id.geliao_all:
                Intent intentGeliao = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundleGeliao = new Bundle();
                bundleGeliao.putInt("type", 1);
                bundleGeliao.putString("typeJson", "[142]");
                intentGeliao.putExtras(bundleGeliao);
                startActivity(intentGeliao);
                break;
            case R.id.zhenpi_all:
                Intent intentZhenpi = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundleZhenpi = new Bundle();
                bundleZhenpi.putInt("type", 1);
                bundleZhenpi.putString("typeJson", "[143]");
                intentZhenpi.putExtras(bundleZhenpi);
                startActivity(intentZhenpi);
                break;
            case R.id.buliao_all:
                Intent intentBuliao = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundleBuliao = new Bundle();
                bundleBuliao.putInt("type", 1);
                bundleBuliao.putString("typeJson", "[8]");
                intentBuliao.putExtras(bundleBuliao);
                startActivity(intentBuliao);
                break;
            case R.id.fuliao_all:
                Intent intentFuliao = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundleFuliao = new Bundle();
                bundleFuliao.putInt("type", 1);
                bundleFuliao.putString("typeJson", "[10]");
                intentFuliao.putExtras(bundleFuliao);
                startActivity(intentFuliao);
                break;
            case R.id.baozhuang_all:
                Intent intentBaozhuang = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundleBaozhuang = new Bundle();
                bundleBaozhuang.putInt("type", 1);
                bundleBaozhuang.putString("typeJson", "[12]");
                intentBaozhuang.putExtras(bundleBaozhuang);
                startActivity(intentBaozhuang);
                break;
            case R.id.yuanliao_all:
                Intent intentYuanliao = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundleYuanliao = new Bundle();
                bundleYuanliao.putInt("type", 1);
                bundleYuanliao.putString("typeJson", "[11]");
                intentYuanliao.putExtras(bundleYuanliao);
                startActivity(intentYuanliao);
                break;
            default:
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so the banner advances only while the fragment is resumed.
        // mViewPager is set in onCreateView, before either callback can run.
        mViewPager.stopAutoScroll();

    }

    @Override
    public void onResume() {
        super.onResume();
        mViewPager.startAutoScroll();
    }


    /**
     * Asks the server whether the current user (other.getId()) holds grant xlb_fbqg. status true
     * opens ReleaseBuyInfo with type 1. A false status with a real message shows that message. A
     * false status with no message stores the uid in Constants.REG_UID and opens PaymentMember.
     * Failures are ignored.
     */
    private void getSole() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("grantCode", "xlb_fbqg");
        httpClient.get("http://api.shop.example/ApiMemRole/CheckMemGrant", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        Intent intent = new Intent(getActivity(), ReleaseBuyInfo.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // org.json's getString turns a JSON null into the string "null", so
                        // comparing with "null" is what detects a missing message and sends the
                        // user to PaymentMember.
                        if (!jsonObject.getString("message").equals("null") && jsonObject.getString("message") != null) {
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        } else {
                            Constants.REG_UID = other.getId();
                            startAct(PaymentMember.class);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each request asks for exactly one permission, so grantResults[0] is its result. A
        // granted CAMERA result still has to pass the storage check before the capture can start.
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    // Returns so the capture waits for the storage result, which starts it in the
                    // branch below.
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                photoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_PAIZHAO);
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            // Storage was the last missing permission, so granting it starts the capture in the
            // same way as onClick does.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                photoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_PAIZHAO);
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled pick, crop or capture, is ignored
        // before the switch.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TUKU:

                if (resultCode == Activity.RESULT_OK) {
                    // A gallery pick returns the chosen image URI in the Intent's data, and that
                    // URI replaces photoUri before cropping.
                    photoUri = data.getData();
                    if (photoUri != null) {
                        cropImage(photoUri);
                    }
                }
                break;
            case REQUEST_PAIZHAO:
                // A camera capture uses the photoUri stored before launch. If that insert returned
                // null, no crop starts.
                if (photoUri != null) {
                    cropImage(photoUri);
                }
                break;
            case REQUEST_JIETU:
                try {
                    // Decodes the crop's output file. If it cannot be read, the break below skips
                    // the copy and the upload.
                    InputStream in = getActivity()
                            .getContentResolver().openInputStream(
                                    uritempFile);
                    try {
                        bmp = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                // The cache file is named "cy" + month, day, 12-hour hour, minute and second +
                // ".jpg". Two crops with the same stamp share a name, so any existing file is
                // deleted first.
                SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                Date dt = new Date();
                String picN = "cy" + sdf.format(dt)
                        + ".jpg";
                File temp = new File(getActivity().getCacheDir(), picN);

                if (temp.exists()) {
                    temp.delete();
                }
                try {
                    temp.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    // 压缩图片到缓存文件
                    assert bmp != null;
                    FileOutputStream out = new FileOutputStream(temp);
                    try {
                        // Re-encodes the crop as JPEG at quality 100 into the cache file, then
                        // recycles the bitmap, which is not used after this point.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        out.close();
                    }
                    bmp.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // picPath must be set before updata runs, because updata builds its upload File
                // from it.
                picPath = temp.getAbsolutePath();
                updata();

                break;
        }
    }

    /**
     * Starts the system crop action for a square 1:1 result scaled to 200×200, written as JPEG to
     * small.jpg at the root of external storage. That file is reused on every crop, and the result
     * returns under REQUEST_JIETU.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);       // aspectX,aspectY :宽高的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);    //outputX,outputY : 裁剪图片宽高
        intent.putExtra("outputY", 200);
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_JIETU);
    }

    /**
     * Uploads the file at picPath as UploadAblum together with the user's uid. A successful status
     * with a non-empty image hash opens MaterialListActivity with map set to the hash and type 1.
     * An empty hash shows a toast, and a false status shows the server's message.
     */
    public void updata() {
        RequestParams params = ParamsUtil.getSignParams();
        File file = new File(picPath);
        params.put("uid", other.getId());
        try {
            // If the file is missing, the exception is only printed and the request is still sent
            // without the file part.
            params.put("UploadAblum", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        httpClient.post("https://api.shop.example/UploadFile/UploadTmpImage", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                UpPhotoModel photoModel = gson.fromJson(result, UpPhotoModel.class);
                if (photoModel.isStatus()) {
                    // This local other shadows the fragment's user field of the same name, so the
                    // code below reads the upload payload, not the user.
                    UpPhotoModel.Other other = photoModel.getOther();
                    if (!other.getImageHash().equals("")) {
                        Intent intent = new Intent(getActivity(), MaterialListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("map", other.getImageHash());
                        bundle.putInt("type", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {

                        Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getActivity(), photoModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.v("suisui", "error=" + error + "code=" + statusCode);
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
