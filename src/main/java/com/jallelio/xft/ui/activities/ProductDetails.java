/*
 * Shows one product's detail screen. On creation it binds the views, reads the product id from the
 * intent extras and sends two signed POST requests: one loads the product and one asks whether the
 * current user has collected it. The load callback fills the shared fields productModel, product,
 * list and qq. The click handlers read those fields, so tapping call, store, chat or order before
 * the load succeeds either does nothing or shows a toast. The product images feed both a
 * horizontal thumbnail list and an auto-scrolling pager, which stay in step by position. The
 * collect button sends an add or a cancel request depending on isvollect, and those responses keep
 * that flag current.
 */
package com.jallelio.xft.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.HorizontalAdapter;
import com.jallelio.xft.adapter.ProductBasePropertyAdapter;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.AutoViewPager;
import com.jallelio.xft.constans.HorizontalListView;
import com.jallelio.xft.constans.MyListView;
import com.jallelio.xft.model.CategroyPropertyModel;
import com.jallelio.xft.model.ProductModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each response handler is created on the UI thread, so the async HTTP library delivers its
 * callbacks there and they may update views directly.
 */
public class ProductDetails extends BaseActivity implements View.OnClickListener {
    /**
     * Product id taken from the extras. It stays empty when the intent has no "id"; then no
     * request is sent, and the order button never reaches its request because list stays null.
     */
    String id="";
    /**
     * Replaced in initView by the intent's extras, which may be null.
     */
    Bundle bundle=new Bundle();
    @Bind(R.id.product_toolbar)
    Toolbar toolbar;
    @Bind(R.id.headView)
    ImageView headImage;
    @Bind(R.id.pro_name)
    TextView proNameTv;
    @Bind(R.id.price)
    TextView priceTv;
    @Bind(R.id.price1)
    TextView priceTv1;
    @Bind(R.id.price2)
    TextView priceTv2;
    @Bind(R.id.price3)
    TextView priceTv3;
    @Bind(R.id.contact_icon)
    ImageView headPhoto;
    @Bind(R.id.contact_name)
    TextView contactNameTv;
    @Bind(R.id.store_main)
    TextView storeMainTv;
    @Bind(R.id.phone_image)
    ImageView phoneBtn;
    /**
     * Made visible only when the price type is not 2; it holds the negotiable price text in
     * priceTv.
     */
    @Bind(R.id.negotiable)
    RelativeLayout negotiableLayout;
    /**
     * Made visible only for price type 2; its rows are numTv1..3 for quantity ranges and
     * priceTv1..3 for prices.
     */
    @Bind(R.id.ladder_price)
    RelativeLayout ladderPrice;
    @Bind(R.id.start_end_num1)
    TextView numTv1;
    @Bind(R.id.start_end_num2)
    TextView numTv2;
    @Bind(R.id.start_end_num3)
    TextView numTv3;
    @Bind(R.id.id_horizontalScrollView)
    HorizontalListView mHorizontalScrollView;
    @Bind(R.id.web_view)
    android.webkit.WebView webView;
    @Bind(R.id.web_view2)
    android.webkit.WebView webView2;
    @Bind(R.id.vollect_btn)
    LinearLayout vollectBtn;
    @Bind(R.id.into_stores)
    RelativeLayout intoStores;
    @Bind(R.id.category1_key)
    TextView infoKey1;
    @Bind(R.id.category2_key)
    TextView infoKey2;
    @Bind(R.id.category3_key)
    TextView infoKey3;
    @Bind(R.id.category4_key)
    TextView infoKey4;
    @Bind(R.id.category1_value)
    TextView infoValue1;
    @Bind(R.id.category2_value)
    TextView infoValue2;
    @Bind(R.id.category3_value)
    TextView infoValue3;
    @Bind(R.id.category4_value)
    TextView infoValue4;
    @Bind(R.id.info_layout1)
    RelativeLayout infoLayout1;
    @Bind(R.id.info_layout2)
    RelativeLayout infoLayout2;
    @Bind(R.id.info_layout3)
    RelativeLayout infoLayout3;
    @Bind(R.id.info_layout4)
    RelativeLayout infoLayout4;
    @Bind(R.id.imageView25)
    ImageView vollect;
    @Bind(R.id.textView22)
    TextView vollectTv;
    @Bind(R.id.scrollviwe)
    ScrollView scrollView;
    @Bind(R.id.add_order_btn)
    RelativeLayout addOrderBtn;
    @Bind(R.id.style_time)
    TextView styleTime;
    @Bind(R.id.qq_btn)
    RelativeLayout qqBtn;
    @Bind(R.id.base_property)
    MyListView basePropertyList;
    /**
     * monicon2 and monicon3 belong to the second and third price rows and are hidden when there
     * are fewer tiers.
     */
    @Bind(R.id.monicon1)
    TextView monicon1;
    @Bind(R.id.monicon2)
    TextView monicon2;
    @Bind(R.id.monicon3)
    TextView monicon3;

    private HorizontalAdapter mAdapter;
    /**
     * True when the server reports the product as collected. It decides whether a tap on the
     * collect button adds or cancels.
     */
    boolean isvollect= false;
    /**
     * Chat id of the product's creator. It stays empty until getData succeeds, so until then the
     * chat button only shows a toast.
     */
    String qq="";
    /**
     * Null until the load returns a product. The call and store handlers return early while it is
     * null.
     */
    ProductModel.Other.Product product;
    ProductModel productModel;
    /**
     * Product images, shared by the thumbnails, the pager and the order extras. Null until the
     * product loads.
     */
    ArrayList<ProductModel.Other.Product.ImageList> list;

    /**
     * Must run after ButterKnife.bind and after the pager lookup, because it attaches listeners to
     * bound views and the thumbnail click uses mViewPager. viewList is created here, before any
     * request, so the load callback can add one page per image.
     */
    @Override
    public void initView() {
        viewList = new ArrayList<ImageView>();
        phoneBtn.setOnClickListener(this);
        intoStores.setOnClickListener(this);
        vollectBtn.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        addOrderBtn.setOnClickListener(this);
        bundle=getIntent().getExtras();
        // Both requests start only when the extras contain an id. They run at the same time, and
        // each shows and dismisses the same dialog.
        if(bundle!=null&&bundle.containsKey("id")) {
            id = bundle.getString("id");
            getData(id);
            IsCollect();
        }
        mHorizontalScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Thumbnails and pager pages are built from the same list in the same order, so
                // the clicked position is also the page index.
                mViewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * Looked up with findViewById in onCreate rather than bound by annotation.
     */
    private AutoViewPager mViewPager;
    private OnePagerAdapter mPagerAdapter;
    private List<ImageView> viewList;

    /**
     * The order matters: the content view must exist before ButterKnife binds the fields, and the
     * pager must be found before initView so the thumbnail listener has a target.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        mViewPager = (AutoViewPager) findViewById(R.id.vpAutoScroll);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_image://拨打联系人电话
                if(product==null) break;
                // A non-null product means productModel and its other part were set, so this chain
                // reaches the same creator as product.getCreator(). ACTION_DIAL opens the dialer
                // with the number filled in and does not place the call.
                String phoneNumber=productModel.getOther().getProduct().getCreator().getPhone();
                Intent itp = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phoneNumber));
                itp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(itp);
                break;
            case R.id.vollect_btn://收藏
                // Each tap sends the request opposite to the current state. The flag changes only
                // when the server replies with a true status.
                if(isvollect){
                    cancelCollect();
                }else{
                    vollectData();
                }
                break;
            case R.id.into_stores:
                if(product==null) break;
                // Opens StoreDetails, passing the shop id and user GUID, only when the shop id is
                // non-null and differs from the constant in the condition. Otherwise a toast
                // reports that there is no store.
                if(productModel.getOther().getProduct().getShopId()!=null && !"00000000-0000-0000-0000-000000000000".equals(productModel.getOther().getProduct().getShopId())){
                    Intent it=new Intent(this,StoreDetails.class);
                    it.putExtra("pId",productModel.getOther().getProduct().getShopId());
                    it.putExtra("uId",productModel.getOther().getProduct().getUserGUID());
                    startActivity(it);
                }else{
                    toast("暂无店铺！");
                }
                break;
            case R.id.qq_btn://客服
                // Builds a chat URI from qq and opens it with ACTION_VIEW. A null or empty qq
                // gives a toast instead.
                if(qq!=null&&!qq.equals("")) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }else{
                    toast("对方还没有设置QQ");
                }
                break;
            case R.id.add_order_btn:
                // Ordering requires login. A non-null list means the product has loaded; the order
                // page then opens only after the property check in getCategory succeeds.
                if(getLoginStatus()){
                    if(list != null){
                        getCategory(id);
                    }
                }else{
                    toast("请先登陆！");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Posts the given product id as proGuid, with propertyType 1. The product counts as orderable
     * only when the response's other list is present and non-empty. In that case PlaceOrderWap
     * opens with the product id, name, first image, min and max price, and style; otherwise a
     * "cannot order" toast appears.
     */
    public void getCategory(String cate){
        RequestParams params = ParamsUtil.getSignParams();
        params.put("proGuid",cate);
        params.put("propertyType",1);
        httpClient.post("http://api.shop.example/ApiProduct/GetProductProperty",params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui",result);
                CategroyPropertyModel categroyPropertyModel = gson.fromJson(result, CategroyPropertyModel.class);
                if(categroyPropertyModel.getOther()!=null) {
                    if (categroyPropertyModel.getOther().size() != 0) {
                        Intent intent = new Intent(ProductDetails.this, PlaceOrderWap.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("proid", ProductDetails.this.id);
                        bundle.putString("proname",product.getName());
                        // Guards against an empty image list by passing an empty string instead of
                        // calling get(0).
                        bundle.putString("img",list.isEmpty() ? "" : list.get(0).getImage());
                        bundle.putDouble("price1", ProductDetails.this.product.getMinPrice());
                        bundle.putDouble("price2", ProductDetails.this.product.getMaxPrice());
                        bundle.putInt("style", ProductDetails.this.product.getStyle());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else{
                        toast("该商品无法订购！");
                    }
                }else{
                    toast("该商品无法订购！");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any network failure or error status ends here with a "timed out, retry" toast,
                // whatever the status code.
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + error + "code=" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog stays up for the life of the request. onFinish runs after
                // either success or failure and dismisses it.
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
     * Posts the uid from other, objType 1 and the product id as objId. Only a true "status"
     * switches the icon, label and isvollect to collected; the server's "message" is shown as a
     * toast whatever the status. A body that is not valid JSON is only printed, and the state
     * stays unchanged.
     */
    public void vollectData(){

        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid",other.getId());
        params.put("objType",1);
        params.put("objId",id);
        httpClient.post("http://api.shop.example/ApiMemCollect/AddMemCollect",params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getBoolean("status")){
                        vollect.setImageDrawable(getResources().getDrawable(R.drawable.d_vollect_click));
                        vollectTv.setText("已收藏");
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
     * Fetches the product by id and fills the whole screen from the response. It builds the image
     * pager, the category-specific info rows, the seller block, two web views and either the
     * tiered price table or the negotiable price. Nothing is shown when the response has no other
     * part or no product, though productModel is still replaced.
     */
    public void getData(String idStr){
        RequestParams params =  ParamsUtil.getSignParams();
        params.put("id", idStr);
        log(params.toString());
        httpClient.post("http://api.shop.example/ApiProduct/GetProductV2",params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                productModel=gson.fromJson(result, ProductModel.class);
                // Base properties are taken whenever other exists and may be null. They reach the
                // list adapter only when a product is also present.
                ArrayList<ProductModel.Other.ProductBaseProperty> productBaseProperties= productModel.getOther()!=null ? (ArrayList<ProductModel.Other.ProductBaseProperty>) productModel.getOther().getProductBaseProperty() : null;
                if(productModel.getOther()!=null && productModel.getOther().getProduct()!=null) {
                    product = productModel.getOther().getProduct();
                    basePropertyList.setAdapter(new ProductBasePropertyAdapter(productBaseProperties,ProductDetails.this));
                    list = (ArrayList<ProductModel.Other.Product.ImageList>) product.getImageList();
                    // The thumbnails, header image and pager are set up only when the product has
                    // at least one image. The header shows the first one.
                    if(list != null&& list.size()>0){
                        //图片放在横向ListView里，同时将对应的数据序列传入ViewPager的Adapter
                        mAdapter = new HorizontalAdapter(ProductDetails.this, list);
                        mHorizontalScrollView.setAdapter(mAdapter);
                        mHorizontalScrollView.setpVew(scrollView,true);
                        BaseApplication.imageLoader.displayImage(list.get(0).getImage(), headImage, BaseApplication.options);
                        //给Viewpager关联数据
                        for (int i = 0; i < list.size(); i++) {
                            ImageView iv = new ImageView(ProductDetails.this);
                            iv.setAdjustViewBounds(true);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            viewList.add(iv);
                        }
                        mPagerAdapter = new OnePagerAdapter((ArrayList<ImageView>) viewList, list);
                        mViewPager.setAdapter(mPagerAdapter);
                    }
                    // Row 1 always shows the category. Type 1 relabels rows 2–4 as composition,
                    // use and process. Type 2 relabels them as brand, fabric and size range. Any
                    // other type leaves rows 2–4 as the layout defines them.
                    switch (product.getCategoryType()){
                        case 1:
                            infoKey2.setText("成分");
                            infoKey3.setText("用途");
                            infoKey4.setText("工艺");
                            // Each optional row shows its value only when the value is non-null
                            // and non-empty; otherwise the whole row layout is hidden.
                            if(product.getComponent()!=null&&!"".equals(product.getComponent())){
                                infoValue2.setText(product.getComponent());
                            }else{
                                infoLayout2.setVisibility(View.GONE);
                            }
                            if(product.getPurpose()!=null&&!"".equals(product.getPurpose())){
                                infoValue3.setText(product.getPurpose());
                            }else{
                                infoLayout3.setVisibility(View.GONE);
                            }
                            if(product.getTechnology()!=null&&!"".equals(product.getTechnology())){
                                infoValue4.setText(product.getTechnology());
                            }else{
                                infoLayout4.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            infoKey2.setText("品牌");
                            infoKey3.setText("面料");
                            infoKey4.setText("码段");
                            if(product.getBrand()!=null&&!"".equals(product.getBrand())){
                                infoValue2.setText(product.getBrand());
                            }else{
                                infoLayout2.setVisibility(View.GONE);
                            }infoLayout3.setVisibility(View.GONE);
                            if(product.getSize()!=null&&!"".equals(product.getSize())){
                                infoValue4.setText(product.getSize());
                            }else{
                                infoLayout4.setVisibility(View.GONE);
                            }
                            break;
                    }
                    // A presale date range is shown only for category type 2 combined with style
                    // 1.
                    if(product.getCategoryType() == 2&& product.getStyle() ==1){
                        styleTime.setText("预售时间："+product.getPresellStartStr()+"至"+product.getPresellEndStr());
                    }
                    // Reads the creator without a null check, so every later line in this block
                    // assumes the server sends a creator with a photo.
                    qq= product.getCreator().getQQ();
                    proNameTv.setText(product.getName());
                    contactNameTv.setText(product.getCreator().getRealName());
                    storeMainTv.setText(product.getCreator().getCompany());
                    infoValue1.setText(product.getCategory());
                    BaseApplication.imageLoader.displayImage(product.getCreator().getPhoto().getImage_100_100(), headPhoto, BaseApplication.options);
                    // webView shows the server-rendered description page for this id. It keeps DOM
                    // storage, the wide viewport and the single-column layout.
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    webView.getSettings().setDomStorageEnabled(true);
                    webView.setWebViewClient(new WebViewClient());
                    webView.getSettings().setUseWideViewPort(true);
                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);
                    webView.loadUrl("http://api.shop.example/ApiWap/ProductDesc?productId=" + id);
                    // This client replaces the one set above. It loads every clicked link inside
                    // the same view and returns true, so no external browser opens.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });
                    // These settings run after loadUrl has been called, turn on JavaScript and
                    // switch the cache mode from LOAD_DEFAULT to LOAD_NO_CACHE.
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    settings.setLoadsImagesAutomatically(true);
                    settings.setUseWideViewPort(true);
                    webView2.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    webView2.getSettings().setDomStorageEnabled(true);
                    webView2.setWebViewClient(new WebViewClient());
                    webView2.getSettings().setUseWideViewPort(true);
                    webView2.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webView2.getSettings().setLoadWithOverviewMode(true);
                    // webView2 renders the product remark directly as HTML. The base URL is null,
                    // so nothing is resolved against the description page's host.
                    webView2.loadDataWithBaseURL(null, product.getRemark(), "text/html", "utf-8", null);

                    // Price type 2 shows up to three quantity tiers; any other type shows the
                    // negotiable layout.
                    if(product.getPriceType() == 2) {
                        ladderPrice.setVisibility(View.VISIBLE);
                        ArrayList<ProductModel.Other.Product.ProductPrice> productPriceArrayList = new ArrayList<ProductModel.Other.Product.ProductPrice>();
                        productPriceArrayList = (ArrayList<ProductModel.Other.Product.ProductPrice>) product.getProductPrice();
                        // Only one, two or three tiers fill rows. Other list sizes leave the table
                        // as laid out. An end number of 0 means open-ended. For example, a single
                        // tier with start 10, end 0 and unit "件" gives "10件以上起批", and the tiers
                        // [1–9, 10–0] give "1件-9件" and "10件以上".
                        switch (productPriceArrayList.size()) {
                            case 1:
                                if (productPriceArrayList.get(0).getEndNumber() == 0) {
                                    numTv1.setText(productPriceArrayList.get(0).getStartNumber() + product.getUnit() + "以上起批");
                                } else {
                                    numTv1.setText(productPriceArrayList.get(0).getStartNumber() + product.getUnit() + "-" + productPriceArrayList.get(0).getEndNumber() + product.getUnit());
                                }
                                priceTv1.setText(productPriceArrayList.get(0).getPrice() + "");
                                // With one tier, the currency marks of rows 2 and 3 are hidden.
                                monicon2.setVisibility(View.GONE);
                                monicon3.setVisibility(View.GONE);
                                break;
                            case 2:
                                // With two tiers, the first row is always written as a closed
                                // range; only the second row can be open-ended.
                                numTv1.setText(productPriceArrayList.get(0).getStartNumber() + product.getUnit() + "-" + productPriceArrayList.get(0).getEndNumber() + product.getUnit());
                                priceTv1.setText(productPriceArrayList.get(0).getPrice() + "");
                                if (productPriceArrayList.get(1).getEndNumber() == 0) {
                                    numTv2.setText(productPriceArrayList.get(1).getStartNumber() + product.getUnit() + "以上");
                                } else {
                                    numTv2.setText(productPriceArrayList.get(1).getStartNumber() + product.getUnit() + "-" + productPriceArrayList.get(1).getEndNumber() + product.getUnit());
                                }
                                priceTv2.setText(productPriceArrayList.get(1).getPrice() + "");
                                // With two tiers, only the third row's currency mark is hidden.
                                monicon3.setVisibility(View.GONE);
                                break;
                            case 3:
                                // With three tiers, the first two rows are always closed ranges;
                                // only the last can read "以上".
                                numTv1.setText(productPriceArrayList.get(0).getStartNumber() + product.getUnit() + "-" + productPriceArrayList.get(0).getEndNumber() + product.getUnit());
                                priceTv1.setText(productPriceArrayList.get(0).getPrice() + "");
                                numTv2.setText(productPriceArrayList.get(1).getStartNumber() + product.getUnit() + "-" + productPriceArrayList.get(1).getEndNumber() + product.getUnit());
                                priceTv2.setText(productPriceArrayList.get(1).getPrice() + "");
                                if (productPriceArrayList.get(2).getEndNumber() == 0) {
                                    numTv3.setText(productPriceArrayList.get(2).getStartNumber() + product.getUnit() + "以上");
                                } else {
                                    numTv3.setText(productPriceArrayList.get(2).getStartNumber() + product.getUnit() + "-" + productPriceArrayList.get(2).getEndNumber() + product.getUnit());
                                }
                                priceTv3.setText(productPriceArrayList.get(2).getPrice() + "");
                                break;
                        }
                    }else{
                        // Any price type other than 2 shows the negotiable layout, with "面议" in
                        // the main price field.
                        negotiableLayout.setVisibility(View.VISIBLE);
                        priceTv.setText("面议");
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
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
     * Adds the cart action from cat_menu to the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cat_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.cart_btn:
                startAct(ShoppingCart.class);
                break;
        }
        return true;
    }
    /**
     * Posts the uid from other and the product id under objectId; the add and cancel calls send it
     * under objId instead. The boolean "other" in the reply sets isvollect together with the
     * matching label and icon. A reply that is missing that key throws JSONException, which is
     * only printed, and the state stays unchanged.
     */
    public void IsCollect(){
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("objectId", id);
        httpClient.post("http://api.shop.example/ApiMemCollect/IsCollect",params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Set from the same key that chooses the label and icon below, so the flag and
                    // the display always agree after this reply.
                    isvollect = jsonObject.getBoolean("other");
                    if (jsonObject.getBoolean("other")) {
                        vollectTv.setText("已收藏");
                        vollect.setImageDrawable(getResources().getDrawable(R.drawable.d_vollect_click));

                    }else{
                        vollectTv.setText("收藏");
                        vollect.setImageDrawable(getResources().getDrawable(R.drawable.d_vollect2));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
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
     * Posts the uid from other and the product id as objId. A true "status" sets the label back to
     * "收藏", shows the d_vollect icon and clears isvollect; the message is shown as a toast either
     * way.
     */
    public void cancelCollect(){
        RequestParams params=ParamsUtil.getSignParams();
        params.put("uid",other.getId());
        params.put("objId",id);
        httpClient.post("http://api.shop.example/ApiWap/CancelCollect", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getBoolean("status")){
                        vollectTv.setText("收藏");
                        // Uses d_vollect, while the status check in IsCollect uses d_vollect2 for
                        // the not-collected state.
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
     * Pager adapter over ImageViews built in advance, with one image entry per page. Being static,
     * it holds no reference to the activity; it reads images only from the two lists it receives.
     */
    private static class OnePagerAdapter extends PagerAdapter {

        /**
         * Created once per load by getData; its size sets the page count.
         */
        ArrayList<ImageView> viewList;
        /**
         * Indexed by page position, so it must be at least as long as viewList.
         */
        ArrayList<ProductModel.Other.Product.ImageList> lists;

        public OnePagerAdapter(ArrayList<ImageView> viewList,ArrayList<ProductModel.Other.Product.ImageList> lists) {
            this.viewList = viewList;
            this.lists=lists;
        }

        @Override
        public int getCount() {
            // The page count comes from the ImageViews, not from the image list; getData builds
            // both with the same size.
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, so matching by identity is enough.
            return view == object;
        }

        /**
         * Detaches the page view from the pager. The ImageView stays in viewList and is reused
         * when that position is created again.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Reuses the prebuilt view for this position and asks the image loader to load its
            // image again each time the page is created.
            ImageView iv = viewList.get(position);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            BaseApplication.imageLoader.displayImage(lists.get(position).getImage(), iv, BaseApplication.options);
            ((ViewPager) container).addView(iv, 0);
            return iv;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE for every object makes notifyDataSetChanged destroy and
            // recreate all pages instead of keeping any of them.
            return POSITION_NONE;
        }
    }
}
