/*
 * Shows one purchase request fetched from the server and lets the viewer dial the requester or
 * take the order. onCreate reads the int extra "id", binds the views and calls initView to attach
 * listeners. getData fetches the request with that id, again on every onResume, fills the views
 * and keeps the response's Other object, the request id, status, phone number and grant code in
 * fields. The click handlers read those fields, so they depend on a response having arrived. The
 * matching button branches on the stored status and either opens ChangeAcceptOrder or calls
 * getData2, which checks the user's order-taking rights and routes by the hasAuth value in the
 * reply.
 */
package com.jallelio.xft.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.HorizontalAdapterUBuy;
import com.jallelio.xft.adapter.HorizontalAdapterUBuy2;
import com.jallelio.xft.adapter.WantOrderListAdapter;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.Constants;
import com.jallelio.xft.constans.HorizontalListView;
import com.jallelio.xft.constans.MyHorizontalUBuy;
import com.jallelio.xft.constans.MyListView;
import com.jallelio.xft.constans.UBuyDetailsModel;
import com.jallelio.xft.model.CheckMemModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing View.OnClickListener lets the phone image and the matching layout share one
 * onClick, which tells them apart by view id.
 */
public class UBuyDetails extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ubuy_details_toolbar)
    Toolbar toolbar;

    @Bind(R.id.head_img)
    ImageView headImg;

    @Bind(R.id.name)
    TextView name;

    @Bind(R.id.number)
    TextView number;

    @Bind(R.id.unit)
    TextView unit;

    @Bind(R.id.time)
    TextView time;

    @Bind(R.id.remark)
    TextView remark;

    @Bind(R.id.contact_name)
    TextView contact_name;

    @Bind(R.id.store_main)
    TextView store_main;

    @Bind(R.id.contact_icon)
    ImageView contactImg;

    @Bind(R.id.matching)
    RelativeLayout matchingBtn;      //匹配按钮布局

    @Bind(R.id.state_str)
    TextView stateStr;               //显示状态的TextView

    @Bind(R.id.phone_image)
    ImageView call_phone;            //联系商家


    @Bind(R.id.recommended)
    LinearLayout recommend;       //推荐商品布局

    @Bind(R.id.get_order_list)
    RelativeLayout listLayout;          //商家接单列表布局


    @Bind(R.id.get_list)
    MyListView getList;                 //商家接单列表

    /**
     * Strip of recommended products, filled only when the response asks for showView 1; a tap
     * opens ProductDetails for the item at that position.
     */
    @Bind(R.id.id_horizontalScrollView)
    MyHorizontalUBuy mHorizontalScrollView;

    @Bind(R.id.into_store)
    RelativeLayout contact;       //联系商家布局

    @Bind(R.id.get_order_num)
    TextView getOrderNum;                //接单商家

    @Bind(R.id.have_order_info)
    LinearLayout haveorderInfo;        //已接单信息

    @Bind(R.id.headView)
    CircleImageView headView;         //已接单用户头像

    @Bind(R.id.shop_name)
    TextView shopName;               //已接单商家名称

    @Bind(R.id.supply_goods)
    TextView supply_goods;           //已接单供货方式

    @Bind(R.id.shop_price)
    TextView shopPrice;              //已接单价格

    /**
     * Strip of images attached to the viewer's own accepted order, filled only in showView 2; a
     * tap shows the large version in a dialog.
     */
    @Bind(R.id.id_horizontalScrollView2)
    HorizontalListView mHorizontalScrollView2;

    @Bind(R.id.ubuy_text)
    TextView ubuyText;

    HorizontalAdapterUBuy horizontalAdapterUBuy;
    HorizontalAdapterUBuy2 horizontalAdapterUBuy2;
    /**
     * Request id read from the "id" extra; it stays 0 when the extra is missing, and onResume
     * still sends that value to the server.
     */
    int id;
    /**
     * Replaced in onCreate by the intent's extras, which may be null.
     */
    Bundle bundle = new Bundle();

    WantOrderListAdapter wantOrderListAdapter;
    /**
     * Holds the latest successful response body. It stays null until the first response arrives,
     * while listeners and onClick read it.
     */
    UBuyDetailsModel.Other others;

    String phoneNumber;
    ArrayList<UBuyDetailsModel.Other.RecProductList> recProductLists;

    ArrayList<UBuyDetailsModel.Other.WantOrder.WantOrderImageList> wantOrderImageLists;

    int uBuyStatus;                         //求购状态

    int wantId;                             //求购ID

    /**
     * Grant code sent by getData2. It is set for category types 1 and 2 and keeps its previous
     * value, empty at first, for any other type.
     */
    String typeStr = "";


    /**
     * Runs from onCreate after binding. Every listener resolves the tapped item by its position in
     * a list that the latest getData response supplied.
     */
    @Override
    public void initView() {

        matchingBtn.setOnClickListener(this);
        call_phone.setOnClickListener(this);
        mHorizontalScrollView.setOnItemClickListener(new MyHorizontalUBuy.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(UBuyDetails.this, ProductDetails.class);
                Bundle bundle = new Bundle();
                // position indexes the same recommended list that was handed to the adapter, so
                // the tapped card and the product id match.
                bundle.putString("id", others.getRecProductList().get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        mHorizontalScrollView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AlertDialog alertDialog = new AlertDialog.Builder(UBuyDetails.this).create();
                alertDialog.show();
                Window window = alertDialog.getWindow();

                // The content is set after show(), because the dialog installs its own layout when
                // it is first shown and would otherwise replace this one.
                window.setContentView(R.layout.big_image_layout);

                ImageView imageView = (ImageView) window.findViewById(R.id.imageView14);

                // Loads the 700x700 image URL of the tapped entry from wantOrderImageLists, which
                // showView 2 filled with the list that backs the strip's adapter.
                BaseApplication.imageLoader.displayImage(wantOrderImageLists.get(position).getImage_700_700(), imageView, BaseApplication.options);

            }
        });

        getList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row is read back through the list's adapter, so it is the WantOrderList
                // entry actually shown; its seller shop GUID is passed to StoreDetails as "pId".
                MyListView listView = (MyListView) parent;
                UBuyDetailsModel.Other.WantOrderList model = (UBuyDetailsModel.Other.WantOrderList)
                        listView.getItemAtPosition(position);
                Intent it = new Intent(UBuyDetails.this, StoreDetails.class);
                it.putExtra("pId", model.getSellerShopGUID());
                startActivity(it);

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubuy_details);
        bundle = getIntent().getExtras();
        // With no "id" extra, no request is made here and id stays 0. onResume still requests with
        // id 0.
        if (bundle != null && bundle.containsKey("id")) {
            id = bundle.getInt("id");
            getData();
        }

        // Binding must come after setContentView, because the binder looks up views in the content
        // view just installed.
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();


    }

    @Override
    protected void onResume() {
        // Fetching again on every resume makes changes made in screens started from here, such as
        // AcceptOrder, appear when the user comes back.
        getData();
        super.onResume();
    }

    /*
    *请求数据
     */

    private void getData() {

        // Signed base parameters from ParamsUtil, plus the request id and the current user's id.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", id);
        params.put("uid",other.getId());
        log(params.toString());
        httpClient.get("http://api.shop.example/ApiWant/GetWantV2", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                UBuyDetails.this.log(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // When status is false the response body is not parsed into the model; the
                    // server's message is shown as a toast instead.
                    if (jsonObject.getBoolean("status")) {
                        UBuyDetailsModel uBuyDetailsModel = gson.fromJson(result, UBuyDetailsModel.class);
                        others = uBuyDetailsModel.getOther();
                        // The header image loads only when the request has at least one image and
                        // the first image's URL is non-null; otherwise the header keeps what it
                        // showed before.
                        if(others.getWant().getWantImg().size()>0 && others.getWant().getWantImg().get(0).getImage()!=null)
                        BaseApplication.imageLoader.displayImage(others.getWant().getWantImg().get(0).getImage(), headImg, BaseApplication.options);

                        // Category type 1 or 2 selects the grant code that getData2 will send when
                        // the user tries to take the order.
                        if (others.getWant().getCategoryType() == 1){

                            typeStr = "xlb_qgjd";

                        }else if (others.getWant().getCategoryType() == 2){

                            typeStr = "xhb_qgjd";

                        }

                        name.setText(others.getWant().getName());

                        // The empty-string prefix turns the quantity into text. If the quantity is
                        // an int, passing it straight to setText would be read as a string
                        // resource id.
                        number.setText("" + others.getWant().getQuantity());

                        unit.setText(others.getWant().getUnit());
                        time.setText(others.getWant().getCreateTimeStr());
                        remark.setText(others.getWant().getRemark());
                        BaseApplication.imageLoader.displayImage(others.getWant().getMemUser().getPhoto(), contactImg, BaseApplication.options);
                        contact_name.setText(others.getWant().getMemUser().getRealName());
                        store_main.setText(others.getWant().getMemUser().getCompany());
                        wantId = others.getWant().getId();
                        stateStr.setText(others.getWant().getStatusStr());
                        uBuyStatus = others.getWant().getStatus();
                        phoneNumber = others.getWant().getMemUser().getPhone();
                        // Shows the number of sellers who took the order, followed by a fixed
                        // suffix.
                        getOrderNum.setText(others.getTakeOrderNumber() + "个商家接单");
                        // showView picks the layout. With 1, the recommendations and the list of
                        // sellers who took the order are shown, and the contact area and matching
                        // button are hidden. With 2, the viewer's own order details are shown and
                        // the button is relabelled. Any other value changes no visibility.
                        switch (others.getShowView()) {

                            case 1:

                                recommend.setVisibility(View.VISIBLE);

                                contact.setVisibility(View.GONE);

                                listLayout.setVisibility(View.VISIBLE);

                                matchingBtn.setVisibility(View.GONE);

                                // A null or empty recommended list leaves the strip as an earlier
                                // response left it.
                                if (others.getRecProductList() == null || others.getRecProductList().size() == 0) {
                                } else {

                                    recProductLists = new ArrayList<UBuyDetailsModel.Other.RecProductList>();
                                    // The cast relies on Gson building List fields as ArrayList,
                                    // which it does by default for a List-typed field.
                                    recProductLists = (ArrayList<UBuyDetailsModel.Other.RecProductList>) others.getRecProductList();
                                    horizontalAdapterUBuy = new HorizontalAdapterUBuy(UBuyDetails.this, recProductLists);
                                    // The strip receives the adapter together with the item count,
                                    // so the recommended list sets how many cards are laid out.
                                    mHorizontalScrollView.initDatas(horizontalAdapterUBuy, recProductLists.size());

                                }


                                ArrayList<UBuyDetailsModel.Other.WantOrderList> wantOrderLists = new ArrayList<>();

                                // A new adapter is set only when the order list is non-empty, so
                                // an empty response keeps the previous adapter and its rows.
                                if (others.getWantOrderList() == null || others.getWantOrderList().size() == 0) {


                                } else {

                                    wantOrderLists = (ArrayList<UBuyDetailsModel.Other.WantOrderList>) others.getWantOrderList();
                                    wantOrderListAdapter = new WantOrderListAdapter(UBuyDetails.this, wantOrderLists);
                                    getList.setAdapter(wantOrderListAdapter);

                                }


                                break;
                            case 2:


                                ubuyText.setText("修改接单信息");

                                haveorderInfo.setVisibility(View.VISIBLE);


                                // A null or empty image list leaves the image strip and
                                // wantOrderImageLists as they were.
                                if (others.getWantOrder().getWantOrderImageList() == null
                                        || others.getWantOrder().getWantOrderImageList().size() == 0) {

                                } else {

                                    wantOrderImageLists = new ArrayList<UBuyDetailsModel.Other.WantOrder.WantOrderImageList>();

                                    wantOrderImageLists = (ArrayList<UBuyDetailsModel.Other.WantOrder.WantOrderImageList>)
                                            others.getWantOrder().getWantOrderImageList();

                                    horizontalAdapterUBuy2 = new HorizontalAdapterUBuy2(UBuyDetails.this, wantOrderImageLists);

                                    mHorizontalScrollView2.setAdapter(horizontalAdapterUBuy2);
                                    mHorizontalScrollView2.setpVew(null, false);


                                }

                                // priceType 1 shows a fixed label in place of a price. priceType 2
                                // shows the numeric price with a currency suffix, for example 120
                                // becomes "120元". Other values leave the text unchanged.
                                switch (others.getWantOrder().getPriceType()) {

                                    case 1:

                                        shopPrice.setText("面议");

                                        break;
                                    case 2:

                                        shopPrice.setText(others.getWantOrder().getPrice() + "元");
                                        break;
                                }

                                // sourceStatus 1 and 2 map to two fixed supply labels; any other
                                // value leaves the previous text.
                                switch (others.getWantOrder().getSourceStatus()) {

                                    case 1:
                                        supply_goods.setText("现货");
                                        break;
                                    case 2:
                                        supply_goods.setText("订货");
                                        break;

                                }

                                shopName.setText(others.getWantOrder().getShopName());

                                // The seller's 100x100 photo goes into the circular avatar of the
                                // accepted-order block.
                                BaseApplication.imageLoader.displayImage(others.getWantOrder().getSellerPhoto().getImage_100_100(), headView, BaseApplication.options);

                                break;

                        }


                    } else {

                        toast(jsonObject.getString("message"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every failure, whatever its status code or cause, shows the same timeout toast.
                toast("请求超时！请重试...");
            }

            @Override
            public void onStart() {
                super.onStart();
                // The shared loading dialog opens at request start and closes in onFinish, which
                // follows both success and failure.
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
    public void onClick(View v) {

        // Handles only the two views registered in initView; any other id falls through with no
        // effect.
        switch (v.getId()) {

            case R.id.phone_image:

                //打电话
                Intent itp = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The number comes from the last response.
                itp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(itp);
                break;
            case R.id.matching:

                // The login check comes first. After it, uBuyStatus 1 and 3 only show a toast, 2
                // is the only status that leads on, and any other value does nothing.
                if (getLoginStatus()) {
                    switch (uBuyStatus) {

                        case 1:

                            toast("求购审核中");

                            break;
                        case 2:

                            // showView 2 means the viewer already has an order on this request, so
                            // ChangeAcceptOrder opens with that order's id and the request id.
                            // Otherwise the permission check in getData2 decides.
                            if (others.getShowView() == 2) {
                                Intent intent = new Intent(this, ChangeAcceptOrder.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("showview", others.getShowView());
                                bundle.putInt("wantorderid", others.getWantOrder().getId());
                                bundle.putInt("wantid", wantId);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            } else {

                                getData2();

                            }



                            break;
                        case 3:

                            toast("该求购已找到");

                            break;


                    }


                }else {

                    toast("请先登录！");

                }
                break;

        }

    }

    /**
     * Asks the server whether the current user holds the grant in typeStr for this category, with
     * isFree set to false, before opening AcceptOrder.
     */
    private void getData2(){

        RequestParams params = ParamsUtil.getSignParams();

        params.put("uid",other.getId());
        params.put("grantCode",typeStr);
        params.put("isFree",Boolean.valueOf(false));
        params.put("categoryType",others.getWant().getCategoryType());


        httpClient.get("http://api.shop.example/ApiMemRole/CheckMemGrantV2", params, new AsyncHttpResponseHandler() {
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
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui",result);

                // The reply is parsed straight into CheckMemModel with no status check, and
                // hasAuth chooses the route. 0 shows the server message, 1 opens AcceptOrder for
                // this request, 2 leads to PaymentMember, and 3 asks whether to open PersonalData.
                // Other values do nothing.
                CheckMemModel checkMemModel = gson.fromJson(result,CheckMemModel.class);

                switch (checkMemModel.getOther().getHasAuth()){

                    case 0:

                        Toast.makeText(UBuyDetails.this,checkMemModel.getMessage(),Toast.LENGTH_SHORT).show();

                        break;
                    case 1:

                        Intent intent = new Intent(UBuyDetails.this, AcceptOrder.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("wantid", wantId);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        break;
                    case 2:

                        // The user id is stored in the static Constants.REG_UID before
                        // PaymentMember starts, so it is set by the time that screen opens.
                        Constants.REG_UID = UBuyDetails.other.getId();
                        startAct(PaymentMember.class);

                        break;

                    case 3:

                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                UBuyDetails.this);
                        builder.setMessage(checkMemModel.getMessage());

                        builder.setTitle("提示");

                        // Confirming opens PersonalData and closes the dialog; cancelling only
                        // closes it.
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                startAct(PersonalData.class);
                                dialog.dismiss();

                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override

                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }

                        });

                        builder.create().show();

                        break;
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }
}
