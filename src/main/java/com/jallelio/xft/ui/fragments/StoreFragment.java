/*
 * Drives a store dashboard fragment hosted by either the supplier or the brands home screen: it
 * fetches the signed-in user's shop, shows its photo, name and business line, and routes taps to
 * store, product, order and role screens. onCreateView binds views, wires the drawer toggle and
 * derives categoryType and two grant codes from the host activity's simple class name, then
 * getData loads the shop; onResume repeats the load through getData1. The shop values those loads
 * fill (shopId, shopName, mainStr, shopImg, info) are shared by the preview, share and add-product
 * paths. Adding a product chains requests: getperData first, then getData2 only when the member
 * has a shop.
 */
package com.jallelio.xft.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseFragment;
import com.jallelio.xft.constans.Constants;
import com.jallelio.xft.model.CheckMemModel;
import com.jallelio.xft.model.MyStoreModel;
import com.jallelio.xft.model.PersonalModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.LoginActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.MessageCenter;
import com.jallelio.xft.ui.activities.MyProductWapActivity;
import com.jallelio.xft.ui.activities.MyStoreActivity;
import com.jallelio.xft.ui.activities.OrderWapActivity;
import com.jallelio.xft.ui.activities.PaymentMember;
import com.jallelio.xft.ui.activities.PersonalData;
import com.jallelio.xft.ui.activities.ReleaseFabricPhoto;
import com.jallelio.xft.ui.activities.SellerReceitActivity;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.StoreDetails;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the one click listener for the tappable views, and onClick branches on the
 * view id.
 */
public class StoreFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.headView)
    CircleImageView headView;
    @Bind(R.id.store_name)
    TextView storeName;
    @Bind(R.id.main_type)
    TextView mainType;
    @Bind(R.id.add_product)
    TextView addProduct;
    @Bind(R.id.store_preview)
    TextView storePreview;
    @Bind(R.id.product_manage)
    TextView productManage;
    @Bind(R.id.share_store)
    TextView shareStore;
    @Bind(R.id.store_order_manage)
    TextView storeorderManage;
    @Bind(R.id.getorder_manage)
    TextView getorderManage;
    @Bind(R.id.into_stores)
    RelativeLayout intoStores;
    @Bind(R.id.brands_toolbar)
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
    @Bind(R.id.imageView5)
    ImageView imageView;
    @Bind(R.id.gys_tv)
    TextView textView;
    @Bind(R.id.zds)
    RelativeLayout zds;
    /**
     * Grant code that getData2 sends when checking permission to publish; it is set only under the
     * two recognised host activities and stays empty otherwise.
     */
    String typeStr = "";
    /**
     * Grant code that check_cjdp sends; its value also decides where the gys row navigates in
     * onClick.
     */
    String typecjdpStr = "";
    /**
     * Stays empty until a shop lookup returns status true; preview and share treat an empty value
     * as having no shop.
     */
    String shopId = "";
    String shopName = "";
    String mainStr = "";
    String shopImg = "";
    /**
     * Set to 1 under SupplierHomeActivity and 2 under BrandsActivity, otherwise left at 0;
     * getData2 sends it as categoryType.
     */
    int categoryType;
    /**
     * Shop record from the last successful lookup; getData2 reads its category type when
     * publishing is allowed.
     */
    MyStoreModel.Other info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_store_fragment, container, false);
        // Binding has to come before initView and the drawer setup, because both dereference bound
        // fields that are null until this call.
        ButterKnife.bind(this, view);
        initView();
        initToolBar((AppCompatActivity) getActivity(), toolbar);
        // Links the drawer to the toolbar's navigation button; syncState then matches the icon to
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Matching is by simple class name. Under any other host, categoryType stays 0, both grant
        // codes stay empty, and the label and image keep their layout values.
        if (getActivity().getClass().getSimpleName().equals("SupplierHomeActivity")) {
            categoryType = 1;
            typeStr = "xlb_fbsp";
            typecjdpStr = "xlb_cjdp";
            textView.setText("品牌商");
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.brole4));

        } else if (getActivity().getClass().getSimpleName().equals("BrandsActivity")) {
            categoryType = 2;
            typecjdpStr = "xhb_cjdp";
            typeStr = "xhb_fbsp";
            textView.setText("供应商");
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.brole3));
        }
        // The first shop load starts here, before onResume issues its own.
        getData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the shop on every resume, for example after returning from MyStoreActivity. On
        // first display this follows the getData call from onCreateView, so two identical lookups
        // go out; only getData acts on a false status.
        getData1();
    }

    @Override
    public void initView() {
        // Sends taps on these views to onClick, which switches on the view id.
        zds.setOnClickListener(this);
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);
        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);
        intoStores.setOnClickListener(this);
        addProduct.setOnClickListener(this);
        storePreview.setOnClickListener(this);
        productManage.setOnClickListener(this);
        shareStore.setOnClickListener(this);
        storeorderManage.setOnClickListener(this);
        getorderManage.setOnClickListener(this);
    }

    /**
     * HOME 菜单
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * HOME 菜单监听
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                startAct(MessageCenter.class);//消息中心
                break;
            default:
                break;
        }
        // Returns true for every item, including ids with no case, so the event counts as consumed
        // either way.
        return true;
    }

    @Override
    public void onClick(View v) {
        // The first five cases open another home screen and finish the host activity, so the user
        // does not return to it with Back.
        switch (v.getId()) {
            case R.id.pps:
                startAct(HomeActivity.class);
                getActivity().finish();
                break;
            case R.id.xlb:
                startAct(MaterialHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.xhb:
                startAct(SpotHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.gys:
                // typecjdpStr is "xlb_cjdp" only under SupplierHomeActivity, so from there this
                // opens BrandsActivity; under BrandsActivity or any other host it opens
                // SupplierHomeActivity.
                if (typecjdpStr.equals("xlb_cjdp")) {
                    startAct(BrandsActivity.class);
                    getActivity().finish();
                } else {
                    startAct(SupplierHomeActivity.class);
                    getActivity().finish();
                }
                break;
            case R.id.zds:
                startAct(SpotHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.into_stores://进入店铺
                if (getLoginStatus()) {
                    Intent intent = new Intent(getActivity(), MyStoreActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.add_product:
                // Unlike the other guarded actions, a signed-out tap here also opens
                // LoginActivity, with where=1 in the extras.
                if (getLoginStatus()) {
                    // Starts the getperData then getData2 chain; the product screen opens only if
                    // both responses allow it.
                    getperData();//添加商品
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("where", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.store_preview://预览
                if (getLoginStatus()) {
                    // shopId is set only after a lookup returned status true. An empty value sends
                    // the user to MyStoreActivity with a notice instead of the preview.
                    if (!shopId.equals("")) {
                        Intent it = new Intent(getActivity(), StoreDetails.class);
                        it.putExtra("pId", shopId);
                        startActivity(it);
                    } else {
                        Intent intent = new Intent(getActivity(), MyStoreActivity.class);
                        startActivity(intent);
                        Toast.makeText(getActivity(), "您还没有店铺！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.product_manage://商品管理
                if (getLoginStatus()) {
                    startAct(MyProductWapActivity.class);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_store://分享
                // There is no login check here: sharing depends only on a shop having been loaded,
                // because showShare builds its links from shopId.
                if (!shopId.equals("")) {
                    showShare();
                } else {
                    Toast.makeText(getActivity(), "您还没有店铺！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.store_order_manage://接单管理
                if (getLoginStatus()) {
                    startAct(SellerReceitActivity.class);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.getorder_manage://下单管理
                if (getLoginStatus()) {
                    Intent intent = new Intent(getActivity(), OrderWapActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Attaches an empty argument bundle, so getArguments returns non-null in onCreate.
     */
    public static StoreFragment newInstance() {
        StoreFragment fragment = new StoreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    /**
     * Loads the user's shop for uid other.getId() and shows the progress dialog while the request
     * runs. On status true it fills the header views and caches the id, name, business line and
     * image for preview and share. On status false, a signed-in user goes on to check_cjdp, whose
     * answer decides whether MyStoreActivity opens; a signed-out user gets a toast and the login
     * screen. An HTTP failure only closes the dialog.
     */
    private void getData() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        httpClient.get("http://api.shop-platform.example/ApiShop/GetMyShop", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("debuglog", result);
                try {
                    JSONObject object = new JSONObject(result);
                    // getBoolean throws JSONException when status is missing or not a boolean; the
                    // catch then leaves every cached field unchanged.
                    boolean status = object.getBoolean("status");
                    if (status) {
                        MyStoreModel model = gson.fromJson(result, MyStoreModel.class);
                        info = model.getOther();
                        BaseApplication.imageLoader.displayImage(info.getPhoto().getImage_250_250(), headView, BaseApplication.options);
                        storeName.setText(info.getShopName());
                        mainType.setText(info.getShopBusinessStr());
                        shopId = info.getId();
                        shopName = info.getShopName();
                        mainStr = info.getShopBusinessStr();
                        shopImg = info.getPhoto().getImage_250_250();
                    } else {
                        if (getLoginStatus()) {
                            check_cjdp();
                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();

                            }
                            startAct(LoginActivity.class);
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
                // The shared dialog is shown when the request starts and dismissed in onFinish,
                // which the library calls after success and failure alike.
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
     * Same lookup and success handling as getData, but a false status does nothing, so resuming
     * never triggers the permission check or a redirect to login.
     */
    private void getData1() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        httpClient.get("http://api.shop-platform.example/ApiShop/GetMyShop", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("debuglog", result);
                try {
                    JSONObject object = new JSONObject(result);
                    boolean status = object.getBoolean("status");
                    if (status) {
                        MyStoreModel model = gson.fromJson(result, MyStoreModel.class);
                        info = model.getOther();
                        BaseApplication.imageLoader.displayImage(info.getPhoto().getImage_250_250(), headView, BaseApplication.options);
                        storeName.setText(info.getShopName());
                        mainType.setText(info.getShopBusinessStr());
                        shopId = info.getId();
                        shopName = info.getShopName();
                        mainStr = info.getShopBusinessStr();
                        shopImg = info.getPhoto().getImage_250_250();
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
     * Second step of adding a product, reached from getperData only when the member already has a
     * shop. It sends grant code typeStr with isFree false and the host's categoryType, then acts
     * on the hasAuth value in the response.
     */
    private void getData2() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("grantCode", typeStr);
        params.put("isFree", false);
        params.put("categoryType", categoryType);
        Log.v("debuglog", params.toString());
        httpClient.get("http://api.shop-platform.example/ApiMemRole/CheckMemGrantV2", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("debuglog", result);
                // Unlike the other handlers, this parses straight into CheckMemModel with no
                // JSONObject status check first.
                CheckMemModel checkMemModel = gson.fromJson(result, CheckMemModel.class);
                // A hasAuth value outside 0 to 3 matches no case, and nothing happens.
                switch (checkMemModel.getOther().getHasAuth()) {
                    case 0://不可发布
                        Toast.makeText(getActivity(), checkMemModel.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    case 1://可发布
                        Intent intent = new Intent(getActivity(), ReleaseFabricPhoto.class);
                        Bundle bundle = new Bundle();
                        // The category passed on comes from the loaded shop record info, not from
                        // the host-derived categoryType field.
                        bundle.putInt("type", info.getCategoryType());
                        intent.putExtras(bundle);
                        startActivity(intent);

                        break;
                    case 2://付费发布
                        // The uid is stored in the static Constants.REG_UID before PaymentMember
                        // starts, instead of being put in the intent.
                        Constants.REG_UID = other.getId();
                        startAct(PaymentMember.class);
                        break;
                    case 3:
                        // Case 3 shows the server message in a dialog; confirming opens
                        // PersonalData, and cancelling only closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(checkMemModel.getMessage());
                        builder.setTitle("提示");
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
     * Checks grant code typecjdpStr with isFree true. getData reaches it when a signed-in user has
     * no shop. Status true opens MyStoreActivity; false shows a toast saying the user lacks
     * permission to create a store and should upgrade. Both steps are skipped once the fragment is
     * detached.
     */
    private void check_cjdp() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("grantCode", typecjdpStr);
        params.put("isFree", true);
        Log.v("debuglog", params.toString());
        httpClient.get("http://api.shop-platform.example/ApiMemRole/CheckMemGrant", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("debuglog", result);
                try {
                    JSONObject object = new JSONObject(result);
                    boolean status = object.getBoolean("status");
                    if (status) {
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), MyStoreActivity.class);
                            startActivity(intent);
                        }

                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "您没有创建店铺权限，请升级。", Toast.LENGTH_SHORT).show();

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
     * First step of adding a product: fetches the member record by id and goes on to getData2 only
     * when status is true and the member has a shop. Without a shop it shows a toast and opens
     * MyStoreActivity. A false status does nothing, and unlike the other requests this one shows
     * no progress dialog.
     */
    private void getperData() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", other.getId());
        httpClient.get("http://api.shop-platform.example/ApiMember/GetMember", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("debuglog", "result=" + result);
                // Stops before parsing if the fragment has been detached, since every branch below
                // needs the activity.
                if (getActivity() == null) {
                    return;
                }
                PersonalModel personalModel = gson.fromJson(result, PersonalModel.class);
                if (personalModel.isStatus()) {
                    PersonalModel.Other others = personalModel.getOther();
                    if (others.isHasShop()) {
                        getData2();
                    } else {
                        Toast.makeText(getActivity(), "未创建店铺!", Toast.LENGTH_SHORT).show();
                        startAct(MyStoreActivity.class);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * Builds the one-click share panel for the loaded shop. The title is shopName, the text is the
     * business line after a label, the image is shopImg, and the title link, main link and site
     * link all point at the same public shop page built from shopId. onClick calls this only when
     * shopId is non-empty.
     */
    private void showShare() {
        // The share SDK is initialised with the current activity each time sharing starts, before
        // the panel is configured.
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(shopName);
        oks.setTitleUrl("http://api.shop-platform.example/apiwap/shop?id=" + shopId);
        oks.setText("主营：" + mainStr);
        oks.setImageUrl(shopImg);
        oks.setUrl("http://api.shop-platform.example/apiwap/shop?id=" + shopId);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://api.shop-platform.example/apiwap/shop?id=" + shopId);

        // 启动分享GUI
        oks.show(getActivity());
    }


}
