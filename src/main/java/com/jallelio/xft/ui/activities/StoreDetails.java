/*
 * Shows one shop: a header with name, main business and banner, a paged grid of its products, and
 * panels for searching, sorting and filtering by category and property. onCreate binds the views,
 * sizes the sliding panel, and reads the pId and uId extras. initView then wires the listeners
 * and, when a shop id is present, calls getData and IsCollect. getData fills the header, stores
 * the shop in others, and starts the first getproData page. Search, sort, submit and reset change
 * the shared query fields (name, sort, sortDesc, typeJson, pvIdListJson) and call refresh, which
 * restarts at page 1; a bottom swipe calls nextPage. The filter panel chains getType, then a child
 * click, then getTypeAttribute; property chip clicks edit pvId, which submit turns into JSON.
 */
package com.jallelio.xft.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.MainSexangleAdapter;
import com.jallelio.xft.adapter.PhotoAdapter;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.MyGridView;
import com.jallelio.xft.model.CustomListView;
import com.jallelio.xft.model.GoodsModel;
import com.jallelio.xft.model.OnItemClickListener;
import com.jallelio.xft.model.ScreenTypeModel;
import com.jallelio.xft.model.ScreenTypePropertyModel;
import com.jallelio.xft.model.StoreDetailsModel;
import com.jallelio.xft.tools.JsonUtil;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for its buttons and dispatches on view id in onClick.
 * httpClient, gson, dialog, toast and log are not declared here, so they come from BaseActivity.
 * All HTTP callbacks write into this activity's fields.
 */
public class StoreDetails extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.store_details_toolbar)
    Toolbar toolbar;
    @Bind(R.id.head_img)
    ImageView headImg;
    @Bind(R.id.store_name)
    TextView storeNmTv;
    @Bind(R.id.main_tv)
    TextView mainTv;
    @Bind(R.id.mater_gridview)
    MyGridView gridView;
    @Bind(R.id.vollect_btn)
    RelativeLayout vollect_btn;
    @Bind(R.id.phone_call)
    RelativeLayout phoneCall;
    /**
     * Wraps mData itself, so clearing or appending to mData and then calling notifyDataSetChanged
     * is how the grid changes.
     */
    PhotoAdapter photoAdapter;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.screenTv)
    TextView screenTv;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.photo_search)
    ImageView searchImage;
    //		存储所有产品集合
    ArrayList<GoodsModel.Other> mData;
    //		表示从哪一页开始数据
    private int page = 1;
    //		商铺GUID
    String shopId = "";
    @Bind(R.id.defaultSortTv)
    TextView defaultSort;
    //	选择大分类
    ArrayList<ScreenTypeModel.Other> group;
    /**
     * Stays null until the first getType response succeeds. The child-click listener set in
     * initView relies on it, and the listener can only fire once the adapter supplies children.
     */
    GetTypeAdapter getTypeAdapter;
    /**
     * Replaced with a new instance on every successful getTypeAttribute response, so it always
     * wraps the latest typeProList.
     */
    GetTypePropertyAdapter getTypePropertyAdapter;
    //    存储当前选择项
    ArrayList<String> pvId = new ArrayList<>();
    @Bind(R.id.sorting_layout)
    LinearLayout sort_laout;
    @Bind(R.id.shelves_up)
    RelativeLayout shelves_up;
    @Bind(R.id.shelves_down)
    RelativeLayout shelves_down;
    @Bind(R.id.price_up)
    RelativeLayout price_up;
    @Bind(R.id.price_down)
    RelativeLayout price_down;
    @Bind(R.id.number_up)
    RelativeLayout number_up;
    @Bind(R.id.number_down)
    RelativeLayout number_down;
    @Bind(R.id.screening)
    RelativeLayout screening;
    @Bind(R.id.expandListView)
    ExpandableListView exListView;
    @Bind(R.id.reset)
    TextView reset;
    @Bind(R.id.submit)
    TextView submit;
    //	提交到服务器
    int typej;
    /**
     * Sent as categoryIds. An empty string means no category filter; submit fills it from typej
     * and reset empties it.
     */
    String typeJson = "";
    /**
     * Sent as pvIdList. Submit builds it from pvId and reset sets it back to empty.
     */
    String pvIdListJson = "";
    //	商铺guid
    String userGuid = "";
    @Bind(R.id.gory_list)
    ListView goryList;
    /**
     * getView creates a new instance for each property row, so this field holds only the adapter
     * of the last row bound.
     */
    MainSexangleAdapter mainSexangleAdapter;
    /**
     * Null until the first property response. onChildClick and submit clear it in place, which
     * also empties the list the property adapter shows.
     */
    ArrayList<ScreenTypePropertyModel.Other> typeProList;
    @Bind(R.id.imageView27)
    ImageView vollect;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.linearLayout4)
    LinearLayout linearLayout4;
    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    //    产品名称
    String name = "";
    @Bind(R.id.qq_btn)
    RelativeLayout qqBtn;
    /**
     * Null until getData gets a response with status true. refresh, nextPage and vollectData check
     * it, and the head image and phone branches in onClick read it.
     */
    StoreDetailsModel.Other others;
    //    收藏标记
    boolean isvollect = false;
    /**
     * sort and sortDesc are set as a pair by the six sort buttons: sort is 1, 2 or 3 and sortDesc
     * is 1 or 2. Both are 0, the int default, until a sort button is pressed, and getproData sends
     * them as they are.
     */
    int sort;
    int sortDesc;
    /**
     * Filled from the shop record in getData. It can become null if the model returns null, which
     * is why the qq branch checks for null as well as empty.
     */
    String qq = "";
    /**
     * Needs the bound views and a shopId already read from the intent, so onCreate calls it after
     * both.
     */
    @Override
    public void initView() {
        mData = new ArrayList<>();
        qqBtn.setOnClickListener(this);
        headImg.setOnClickListener(this);
        goryList.setItemsCanFocus(true);
        exListView.setGroupIndicator(null);
        submit.setOnClickListener(this);
        reset.setOnClickListener(this);
        shelves_up.setOnClickListener(this);
        shelves_down.setOnClickListener(this);
        price_up.setOnClickListener(this);
        price_down.setOnClickListener(this);
        number_up.setOnClickListener(this);
        number_down.setOnClickListener(this);
        defaultSort.setOnClickListener(this);
        // Touching the search box fully expands the sliding panel. Returning false leaves the
        // touch unconsumed, so the EditText still takes focus and the keyboard.
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                return false;
            }
        });
        searchImage.setOnClickListener(this);
        screenTv.setOnClickListener(this);
        vollect_btn.setOnClickListener(this);
        phoneCall.setOnClickListener(this);
        // getData and IsCollect are sent together and do not wait for each other. The product list
        // starts only after getData succeeds.
        if(!shopId.equals("")){
            getData(shopId);
            IsCollect();
        }
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                // A top swipe only collapses the panel and stops the spinner, since no request is
                // made. A bottom swipe leaves the spinner to nextPage or getproData to stop.
                if (swipyRefreshLayoutDirection == swipyRefreshLayoutDirection.TOP) {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else if (swipyRefreshLayoutDirection == swipyRefreshLayoutDirection.BOTTOM) {
                    nextPage();
                }
            }
        });
        exListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The clicked child's id drives the property request and becomes the pending
                // category that submit will send.
                ScreenTypeModel.Other.Child childModel = (ScreenTypeModel.Other.Child) getTypeAdapter.getChild(groupPosition, childPosition);
                // The request is asynchronous, so typej, pvId and the old property list are reset
                // below before the new properties arrive.
                getTypeAttribute(childModel.getId(), userGuid);
                typej = childModel.getId();
                pvId.clear();
                // typeProList is null until a property response arrives, hence the guard. Clearing
                // it empties the list the current property adapter shows, so notifyDataSetChanged
                // blanks the stale rows.
                if (typeProList != null) {
                    typeProList.clear();
                    getTypePropertyAdapter.notifyDataSetChanged();
                }
                // Marks this child as the highlighted one. Returning true tells the list the click
                // is handled.
                getTypeAdapter.setSelectedItem(groupPosition, childPosition);
                getTypeAdapter.notifyDataSetChanged();
                return true;
            }
        });
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Scale goes linearly from 1.0 to 0.7 as the panel opens, since 1 - s + 0.7s = 1 -
                // 0.3s. For example, slideOffset 0.5 gives 0.85.
                linearLayout4.setScaleX(1.0f - slideOffset + 0.7f * slideOffset);
                linearLayout4.setScaleY(1.0f - slideOffset + 0.7f * slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Expanded turns off drag-to-close, so the panel stays open until a top swipe or
                // code collapses it. An ANCHORED state is collapsed at once, so the panel only
                // rests expanded or collapsed.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingUpPanelLayout.setTouchEnabled(false);
                    gridView.setEnabled(true);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingUpPanelLayout.setTouchEnabled(true);
                    gridView.setEnabled(true);
                } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    gridView.setEnabled(true);
                }
            }
        });
    }

    /**
     * The order matters: views must be bound before initToolBar and initView use them, and the
     * intent extras must be read before initView tests shopId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);
        ButterKnife.bind(this);
        initToolBar(this,toolbar);
        DisplayMetrics dm = new DisplayMetrics();
//        获取屏幕像素信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.heightPixels;
        //        底部高度
        int heipx = dip2px(StoreDetails.this, 288);
        // Panel height is the screen height minus 288 dp. For example, a 1920 px tall screen at
        // density 3.0 gives 1920 - 864 = 1056 px.
        slidingUpPanelLayout.setPanelHeight(densityDpi-heipx);
        log(densityDpi+"");
        // pId is the shop id used by getData and IsCollect. uId seeds userGuid, which getData
        // later overwrites with the shop's user GUID.
        shopId = getIntent().getStringExtra("pId");
        userGuid = getIntent().getStringExtra("uId");
        log(shopId+"!");
        initView();
        // Opens ProductDetails for the tapped product, passing its id under the key "id".
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridView gridView = (GridView) parent;
//				强转称自己的Model类
                GoodsModel.Other goodsModel = (GoodsModel.Other) gridView.getItemAtPosition(position);
                Intent intent = new Intent(StoreDetails.this, ProductDetails.class);
                Bundle bundle = new Bundle();
//				Bundle放入id
                bundle.putString("id", goodsModel.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // This runs after initView may already have sent getData. loopj delivers the response
        // callbacks on the main thread after onCreate returns, so photoAdapter exists before
        // getproData's onSuccess uses it.
        photoAdapter = new PhotoAdapter(StoreDetails.this, mData);
        setListViewHeightBasedOnChildren(gridView);
        gridView.setAdapter(photoAdapter);
    }

    /**
     * Converts dp to pixels using screen density; adding 0.5 before the int cast rounds positive
     * values to the nearest pixel. For example, 288 dp at density 2.0 gives 576.5, which becomes
     * 576.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Loads the properties of one category for the given user, then rebuilds the property list
     * adapter from the response.
     */
    public void getTypeAttribute(int cate,String uid) {
        RequestParams params = ParamsUtil.getSignParams();
		params.put("cateId", cate);
		params.put("uid", uid);
        httpClient.post("http://api.shop.example/ApiCategory/GetShopCategoryProperty", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);
                Log.v("StoreDetails", result);
                ScreenTypePropertyModel dataModel=gson.fromJson(result,ScreenTypePropertyModel.class);
                typeProList = (ArrayList<ScreenTypePropertyModel.Other>) dataModel.getOther();
				// A new adapter replaces the old one on every response, so chips chosen earlier
				// lose their highlight. pvId is cleared by the callers before they ask.
				getTypePropertyAdapter=new GetTypePropertyAdapter(StoreDetails.this,typeProList);
                goryList.setAdapter(getTypePropertyAdapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("StoreDetails", "error=" + error + "code=" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Every request here shows the shared dialog in onStart. onFinish, which loopj
                // calls after either success or failure, dismisses it.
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
     * Fetches the shop record by id. On success it fills the header, stores others, qq and
     * userGuid, and starts loading products.
     */
    public void getData(String idStr) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", idStr);
        httpClient.post("http://api.shop.example/Apishop/GetShop", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);
                Log.v("StoreDetails", result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // When status is false, the server message is shown and others stays null, so
                    // refresh, nextPage and vollectData do nothing afterwards.
                    if(jsonObject.getBoolean("status")){
                        StoreDetailsModel dataModel=gson.fromJson(result,StoreDetailsModel.class);
                        others = dataModel.getOther();
                        storeNmTv.setText(others.getShopName());
                        mainTv.setText(others.getShopBusinessStr());
                        // The banner is loaded only when the image value is non-null, non-empty
                        // and not the fixed placeholder image. Otherwise headImg keeps its layout
                        // image.
                        if (others.getBanner().getImage() != null && !others.getBanner().getImage().equals("")
                                && !others.getBanner().getImage().equals("http://api.shop.example/content/images/upload.png")) {
                            BaseApplication.imageLoader.displayImage(others.getBanner().getImage(), headImg, BaseApplication.options);
                        }
                        // The product request takes the GUID straight from the response, so
                        // setting userGuid afterwards does not affect it. getType and property
                        // requests later read the updated userGuid.
                        getproData(others.getUserGUID());
//                        页面厂商guid
                        userGuid = others.getUserGUID();
                        qq = others.getQQ();
                    }else{
                        toast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("StoreDetails", "error=" + error + "code=" + statusCode);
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
     * Sends the current paging, sort and filter fields with a fixed page size of 10, and appends
     * the returned products to mData. It does not clear mData first; refresh does that before
     * calling it.
     */
    public void getproData(String id) {
        RequestParams params = ParamsUtil.getSignParams();
		params.put("memberId", id);
		params.put("loginUser",other.getId());
		params.put("rows",10);
		params.put("page",page);
        params.put("sort",sort);
        params.put("sortDesc",sortDesc);
        params.put("pvIdList", pvIdListJson);
        params.put("categoryIds", typeJson);
        params.put("product",name);
        httpClient.post("https://api.shop.example/ApiProduct/SearchProductV2", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);
                Log.v("StoreDetails", result);
                GoodsModel goodsModel=gson.fromJson(result,GoodsModel.class);
                ArrayList<GoodsModel.Other> list = (ArrayList<GoodsModel.Other>) goodsModel.getOther();
                // Results are appended, so each further page grows the grid. Any new query must
                // clear mData first, which refresh and the click handlers do.
                for(GoodsModel.Other m :list){
                    mData.add(m);
                }
                // The toast depends on the total list. If page 3 comes back empty while 20 items
                // are loaded, no toast appears.
                if (mData.size() == 0) {
                    toast("没有相关数据");
                }
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                // Undoes nextPage's increment so the next bottom swipe asks for the same page
                // again. For example, a failed move from page 2 to 3 leaves page at 2.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
                // The refresh spinner turns on here and off in onFinish, so it shows for the whole
                // request whichever button started it.
                mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Adds the shop to the user's collection. It returns before sending anything until getData has
     * filled others, because objId comes from others.
     */
    public void vollectData() {
        if (others == null) {
            return;
        }
        RequestParams params = ParamsUtil.getSignParams();
		params.put("uid", other.getId());
		params.put("objType", 2);
		params.put("objId", others.getId());
        httpClient.post("http://api.shop.example/ApiMemCollect/AddMemCollect", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);
                Log.v("StoreDetails", result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // Only a true status switches the icon and sets isvollect. The server message
                    // is shown either way.
                    if(jsonObject.getBoolean("status")){
                        vollect.setImageDrawable(getResources().getDrawable(R.drawable.d_vollect_click));
                        isvollect=true;
                    }
                    toast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("StoreDetails", "error=" + error + "code=" + statusCode);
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
     * Asks whether the shop is already collected. The boolean under "other" sets both isvollect
     * and the icon; if that key is missing, JSONException leaves both unchanged.
     */
    public void IsCollect() {
        RequestParams params = ParamsUtil.getSignParams();
		params.put("uid", other.getId());
		params.put("objectId", shopId);
        httpClient.post("http://api.shop.example/ApiMemCollect/IsCollect", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);
                Log.v("StoreDetails", result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    isvollect = jsonObject.getBoolean("other");
                    if(jsonObject.getBoolean("other")){
                        vollect.setImageDrawable(getResources().getDrawable(R.drawable.d_vollect_click));
                    }else{
                        vollect.setImageDrawable(getResources().getDrawable(R.drawable.d_vollect));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("StoreDetails", "error=" + error + "code=" + statusCode);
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
     * Removes the shop from the collection by shopId. On success it switches the icon back and
     * clears isvollect.
     */
    public void cancelCollect() {
        RequestParams params = ParamsUtil.getSignParams();
		params.put("uid", other.getId());
		params.put("objId", shopId);
        httpClient.post("http://api.shop.example/ApiWap/CancelCollect", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);
                Log.v("StoreDetails", result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if(jsonObject.getBoolean("status")){
                        vollect.setImageDrawable(getResources().getDrawable(R.drawable.d_vollect));
                        isvollect=false;
                    }
                    toast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("StoreDetails", "error=" + error + "code=" + statusCode);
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
     * The head image, phone and shop-info branches read others and so need a finished getData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Restores the grid, hides both panels and closes the activity.
            case R.id.productSortBtn:
                screening.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                sort_laout.setVisibility(View.GONE);
                finish();
                break;
            case R.id.photo_search:
                // The name is read when the search image is clicked and stays in effect for later
                // sorts and pages until reset empties it.
                mData.clear();
                name = searchEdit.getText().toString();
                refresh();
                break;
            case R.id.submit:
                // Applies the filter panel. The chosen category and pvId are turned into JSON
                // fields that getproData sends from page 1.
                if (typeProList != null) {
                    typeProList.clear();
                }
                mData.clear();
                linearLayout.setVisibility(View.VISIBLE);
                screening.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                ArrayList<Integer> multiTypeId = new ArrayList<>();
                // Only one category is sent: typej, which is the last clicked child, or 0 if none
                // has been clicked or reset has run.
                multiTypeId.add(typej);
                typeJson = JsonUtil.changeArrayDateToJson4(multiTypeId);
                pvIdListJson = JsonUtil.changeArrayDateToJson3(pvId);
                refresh();
                break;
            case R.id.screenTv:
                // Toggles the filter panel. Opening it clears earlier property picks and the
                // property list, expands the sliding panel and reloads the categories.
                if (screening.getVisibility() == View.GONE) {
                    pvId.clear();
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    linearLayout.setVisibility(View.GONE);
					goryList.setAdapter(null);
                    screening.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    sort_laout.setVisibility(View.GONE);
                    getType();
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    screening.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.defaultSortTv:
                // Toggles the sort panel. Showing it hides both the filter panel and the grid;
                // hiding it brings the grid back.
                if (sort_laout.getVisibility() == View.VISIBLE) {
                    sort_laout.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                } else {
                    sort_laout.setVisibility(View.VISIBLE);
                    screening.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                }
                break;
            // Sets the category, property and name filters back to empty and requests products
            // again from page 1. Sort order is kept.
            case R.id.reset:
                typej = 0;
                pvId.clear();
				goryList.setAdapter(null);
                typeJson = "";
                pvIdListJson = "";
                name = "";
                // refresh clears mData and restarts at page 1 with the emptied filters and the
                // current sort pair.
                refresh();
                linearLayout.setVisibility(View.VISIBLE);
                screening.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                break;
            // Each sort button clears the grid, sets the sort pair and requests again from page
            // 1.
            case R.id.shelves_up:
                mData.clear();
                sort=1;
                sortDesc=1;
                refresh();
                sort_laout.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                break;
            case R.id.shelves_down:
                mData.clear();
                sort=1;
                sortDesc=2;
                refresh();
                sort_laout.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                break;
            case R.id.price_up:
                mData.clear();
                sort=2;
                sortDesc=1;
                refresh();
                gridView.setVisibility(View.VISIBLE);
                sort_laout.setVisibility(View.GONE);
                break;
            case R.id.price_down:
                mData.clear();
                sort=2;
                sortDesc=2;
                refresh();
                sort_laout.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                break;
            case R.id.number_up:
                mData.clear();
                sort=3;
                sortDesc=1;
                refresh();
                sort_laout.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                break;
            case R.id.number_down:
                mData.clear();
                sort=3;
                sortDesc=2;
                refresh();
                sort_laout.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                break;
            case R.id.vollect_btn:
                // isvollect, set by IsCollect and by the two collect callbacks, decides whether
                // this tap adds or removes the shop.
                if(isvollect){
                    cancelCollect();
                }else{
                    vollectData();
                }
                break;
            case R.id.qq_btn:
                // A non-empty qq is embedded in a fixed URI and opened with ACTION_VIEW.
                // startActivity throws ActivityNotFoundException if no installed app handles that
                // URI.
                if (qq!= null && !qq.equals("")) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin="+qq+"&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    toast("对方还没有设置QQ");
                }
                break;
            case R.id.head_img:
                Intent intent2=new Intent(this,StoreDetailsInfo.class);
                Bundle bundle2=new Bundle();
                bundle2.putParcelable("data",others);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.phone_call:
                String phoneNumber = others.getPhone();
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + phoneNumber));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                break;
            case R.id.store_info:
                Intent intent=new Intent(this,StoreDetailsInfo.class);
                Bundle bundle=new Bundle();
                bundle.putParcelable("data",others);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    // 刷新
    private void refresh() {
        // 表示从哪一页开始数据
        page = 1;
        mData.clear();
        // mData is cleared even when the shop has not loaded, so the grid is empty but no request
        // is sent.
        if (others == null) {
            return;
        }
        getproData(others.getUserGUID());
    }

    // 下一页
    private void nextPage() {
        // getproData's onFinish normally stops the spinner. Without that request the spinner must
        // be stopped here, or it keeps spinning after the bottom swipe.
        if (others == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // The page counter grows here; refresh() sets it back to 1.
        page++;
        // Uses the same query fields as the last refresh, so the added page matches the current
        // sort and filters.
        getproData(others.getUserGUID());
    }

    /**
     * Two-level adapter of categories and their children for exListView. getType passes the group
     * field as objects, so groups and group refer to the same list. Highlighting is kept in
     * selected, old and parentPosition.
     */
    private class GetTypeAdapter extends BaseExpandableListAdapter {

        private Context context;
        private ArrayList<ScreenTypeModel.Other> groups;
        /**
         * Keyed by child position only. parentPosition records which group that child belongs to.
         */
        SparseBooleanArray selected;
        /**
         * old is the last highlighted child position, and -1 means none yet. parentPosition is -1
         * until the first selection.
         */
        int old = -1,parentPosition=-1;
        public GetTypeAdapter(Context context, ArrayList<ScreenTypeModel.Other> objects) {
            super();
            this.context = context;
            this.groups = objects;
            selected = new SparseBooleanArray();
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return group.get(groupPosition).getChild().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return group.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return group.get(groupPosition).getChild().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ScreenTypeModel.Other groups = (ScreenTypeModel.Other) getGroup(groupPosition);
            // Recycled rows are reused and only a null convertView is inflated, so every reuse
            // must reset the text.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) StoreDetails.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.screen_group_item, null);
            }
            TextView groupType = (TextView) convertView.findViewById(R.id.group_et);
            groupType.setText(groups.getName());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ScreenTypeModel.Other.Child childs = (ScreenTypeModel.Other.Child) getChild(groupPosition, childPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) StoreDetails.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.screen_childer_item, null);
            }
            TextView groupType = (TextView) convertView.findViewById(R.id.child_et);
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            // A child is drawn white only when its position is marked and its group is
            // parentPosition. The else branch resets the background on recycled rows.
            if(selected.get(childPosition)&&parentPosition==groupPosition){
                layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }else{
                layout.setBackgroundColor(context.getResources().getColor(R.color.child_back));
            }
            groupType.setText(childs.getName());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Keeps only one child marked. For example, choosing group 1 child 3 and then group 0
         * child 2 leaves {3:false, 2:true} with parentPosition 0.
         */
        public void setSelectedItem(int groupPosition, int selected) {
            parentPosition=groupPosition;
            if (old!=-1) {
                this.selected.put(old, false);
            }
            this.selected.put(selected, true);
            old=selected;
        }
    }

    /**
     * Loads the shop's categories for userGuid, sets up the tree adapter, and preloads properties
     * of the first child in group 0.
     */
    public void getType() {
        RequestParams params = ParamsUtil.getSignParams();
		params.put("memberId", userGuid);
        httpClient.post("http://api.shop.example/ApiCategory/GetShopCategory", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);
                Log.v("StoreDetails", result);
                ScreenTypeModel dataModel=gson.fromJson(result,ScreenTypeModel.class);
                group= (ArrayList<ScreenTypeModel.Other>) dataModel.getOther();
                getTypeAdapter=new GetTypeAdapter(StoreDetails.this,group);
                exListView.setAdapter(getTypeAdapter);
                // With no groups, nothing is expanded or preloaded. Otherwise group 0 opens, and
                // properties load only if its first child exists. typej and the highlight stay
                // unchanged until a child is actually clicked.
                if(group.size()!=0){
                    exListView.expandGroup(0);
                    if(group.size()!=0&&group.get(0).getChild().size()!=0){
                        getTypeAttribute(group.get(0).getChild().get(0).getId(),userGuid);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("StoreDetails", "error=" + error + "code=" + statusCode);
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
     * Sets the grid height to the sum of one measured item per two-column row. For example, 5
     * items measure positions 0, 2 and 4, giving three row heights. It returns without changes
     * when the grid has no adapter.
     */
    public static void setListViewHeightBasedOnChildren(GridView listView) {//按子项高度设置GridView 的高度
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int col = 2;
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i += col) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        listView.setLayoutParams(params);
    }

    /**
     * Lists one row per category property. Each row holds a chip list of that property's values,
     * and tapping a chip adds its id to pvId or removes it.
     */
    private class GetTypePropertyAdapter extends BaseAdapter {
        ArrayList<ScreenTypePropertyModel.Other> list;
        Context mContext;
        public GetTypePropertyAdapter(Context context, ArrayList<ScreenTypePropertyModel.Other> data) {
            mContext=context;
            list = data;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows instead of throwing.
            int count = 0;
            if (list != null)
                count = list.size();
            return count;
        }

        @Override
        public ScreenTypePropertyModel.Other getItem(int position) {
            ScreenTypePropertyModel.Other item = null;
            if (list != null)
                item = list.get(position);
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // The holder stored in the tag saves the two findViewById lookups when a row is
            // recycled.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.screen_type_property_item_layout, null);
                viewHolder.customListView = (CustomListView) convertView
                        .findViewById(R.id.sexangleView);
                viewHolder.textView= (TextView) convertView.findViewById(R.id.pro_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final ScreenTypePropertyModel.Other info = getItem(position);
            viewHolder.textView.setText(info.getProperty().getName());
            // Each bind builds a new chip adapter for this row's values, which also drops chip
            // highlights on recycled rows.
            mainSexangleAdapter = new MainSexangleAdapter(info.getProperty().getPropertyValue(), mContext);
            viewHolder.customListView.setDividerHeight(10);
            viewHolder.customListView.setDividerWidth(10);
            viewHolder.customListView.setAdapter(mainSexangleAdapter);
            viewHolder.customListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    // Chip state is kept in the view tag. setTag(true) autoboxes to the cached
                    // Boolean.TRUE, so this identity check matches chips selected earlier; an
                    // untagged chip counts as unselected.
                    if(view.getTag()== Boolean.valueOf(true)){
                        log("tag="+view.getTag());
                        view.setTag(false);
                        view.setBackgroundResource(R.drawable.sexangle_item_back);
                        // Walks backward so removing an entry does not shift indexes still to be
                        // visited, and every copy of the chip's id is removed.
                        for(int i=pvId.size()-1;i>=0;i--){
                            if(list.get(position).getProperty().getPropertyValue().get(itemPosition).getId().equals(pvId.get(i))){
                                pvId.remove(i);
                            }
                        }
                    }else{
                        log("tag="+view.getTag());
                        view.setTag(true);
                        view.setBackgroundResource(R.drawable.sexangle_item_click_back);
                        pvId.add(list.get(position).getProperty().getPropertyValue().get(itemPosition).getId());
                    }
                    log("pvId="+pvId.toString());
                }
            });
            return convertView;
        }

        /**
         * Holds the two row views found once at inflation for reuse through the row tag.
         */
        private class ViewHolder {
            CustomListView customListView;
            TextView textView;
        }
    }
}
