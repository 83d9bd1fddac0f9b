/*
 * Edits an existing product. The product id comes from the intent extras, and getDatas loads the
 * product from the server and fills the form. From there the user can change the category, the
 * sale property values and their SKU stock, the price type and tiers, the sale style, who can see
 * the product and which friends are notified. The up_btn branch of onClick then posts everything
 * through getData. The network callbacks, the dialogs and the submit path all share the activity's
 * fields. proJsonList holds chosen category property values and proJsonList2 holds sale property
 * values. editValue and editGuid1/editGuid2 hold the SKU keys and value uids, guidList holds
 * per-SKU uid lists, skuJsons holds the SKU rows, and hashMap maps each SKU key to its stock text.
 * SKU data must be generated and confirmed in showSkuDialog before submitting when a sale property
 * exists.
 */
package com.jallelio.xft.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.FriendsAdapter;
import com.jallelio.xft.adapter.MainSexangleAdapter;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.MyListView;
import com.jallelio.xft.constans.SelectPicPopupWindow;
import com.jallelio.xft.model.CategroyPropertyModel;
import com.jallelio.xft.model.CustomListView;
import com.jallelio.xft.model.FriendsListModel;
import com.jallelio.xft.model.OnItemClickListener;
import com.jallelio.xft.model.PriceListModel;
import com.jallelio.xft.model.ProductModelV3;
import com.jallelio.xft.model.PropertyJson;
import com.jallelio.xft.model.RelationsGroupMod;
import com.jallelio.xft.model.ScreenTypeModel;
import com.jallelio.xft.model.ScreenTypePropertyModel;
import com.jallelio.xft.model.SkuJson;
import com.jallelio.xft.model.TypeModel;
import com.jallelio.xft.tools.JsonUtil;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every button and layout registered in initView routes into onClick below. The asynchronous HTTP
 * handlers write their results into the fields of this class, so the load path, the dialogs and
 * the submit path all read and change the same state.
 */
public class CargoProductChange extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.cargo_toolbar)
    Toolbar toolbar;
    @Bind(R.id.up_btn)
    RelativeLayout upBtn;
    @Bind(R.id.name_et)
    EditText name;
    @Bind(R.id.type_tv)
    EditText category;
    @Bind(R.id.type_layout)
    RelativeLayout typeLayout;
    @Bind(R.id.modelno)
    EditText modelno;
    @Bind(R.id.brand)
    EditText brandEt;
    @Bind(R.id.sizes)
    EditText sizesEt;

    ArrayList<TypeModel.Other> list = new ArrayList<>();
    ArrayList<TypeModel.Other> list2 = new ArrayList<>();
    ArrayList<TypeModel.Other> list3 = new ArrayList<>();

    ListView provinceList;
    ListView cityList;
    ListView areaList;

    @Bind(R.id.property_name)
    TextView propertyName;
    @Bind(R.id.add_property)
    ImageView addProperty;
    @Bind(R.id.property_name2)
    TextView propertyName2;
    @Bind(R.id.add_property2)
    ImageView addProperty2;
    @Bind(R.id.attribute1)
    TextView attributeTv1;
    @Bind(R.id.attribute2)
    TextView attributeTv2;
    @Bind(R.id.list_Lin1)
    LinearLayout listLin1;
    @Bind(R.id.list_Lin2)
    LinearLayout listLin2;
    @Bind(R.id.generate_sku)
    Button generateBtn;
    @Bind(R.id.generate_sales_property_layout)
    LinearLayout generateSaleLayout;
    @Bind(R.id.sales_property_layout)
    LinearLayout saleLayout;
    @Bind(R.id.sale_listview)
    MyListView saleListView;
    @Bind(R.id.change_sku)
    Button changeSkuBtn;
    @Bind(R.id.change_sale_property)
    Button changeSpBtn;


    /**
     * Filled by addView1 and addView2 with the EditText of each property row the user adds. The
     * generate_sku branch reads their current text. getCategory clears them when the chosen
     * category does not have exactly two sale properties.
     */
    List editList1;
    List editList2;

    /**
     * editValue1 and editValue2 hold the non-empty values typed for the first and second sale
     * property. editValue holds one key per SKU: "a,b" when both properties have values, otherwise
     * the single value. editGuid1 and editGuid2 are parallel to editValue1 and editValue2, one
     * random UUID per value at the same index.
     */
    ArrayList<String> editValue1 = new ArrayList<>();
    ArrayList<String> editValue2 = new ArrayList<>();
    ArrayList<String> editValue = new ArrayList<>();
    ArrayList<String> editGuid1 = new ArrayList<>();
    ArrayList<String> editGuid2 = new ArrayList<>();

    @Bind(R.id.desc)
    EditText desc;
    @Bind(R.id.remark)
    EditText remark;

    ExpandableListView expandableListView;
    ListView myListView;
    /**
     * Filled once in initView from ReleaseFabricPhoto.mapUrl and sent unchanged as imageList in
     * the update request.
     */
    String Imagejson = "";
    /**
     * Category id sent as categoryId. The category picker uses 0 as "no child picked yet" to
     * decide whether to restore the previous id when it closes.
     */
    int typeid = 0;
    int typeid1 = 0;
    int typeid2 = 0;
    int typeid3 = 0;
    // 面议、阶梯价
    @Bind(R.id.unit)
    EditText unit;
    @Bind(R.id.price1)
    EditText pc1;
    @Bind(R.id.priceet1)
    EditText priceet1;
    @Bind(R.id.price2)
    EditText pc2;
    @Bind(R.id.priceet2)
    EditText priceet2;
    @Bind(R.id.price3)
    EditText pc3;
    @Bind(R.id.priceet3)
    EditText priceet3;
    @Bind(R.id.price_choose)
    RelativeLayout priceChoose;
    @Bind(R.id.price)
    TextView priceTV;
    @Bind(R.id.price_type)
    LinearLayout priceType;
    /**
     * 1 means negotiable price and 2 means tiered price. Only 2 makes the submit path read the
     * tier fields and the unit.
     */
    int priceTypes = 1;
    ArrayList<PriceListModel> priceList = new ArrayList<>();
    @Bind(R.id.price11)
    TextView pc11;
    @Bind(R.id.price22)
    TextView pc22;
    @Bind(R.id.price33)
    TextView pc33;

    /**
     * groupList holds the visibility groups last fetched by getWholookList. groupIdList holds the
     * chosen group ids and is sent as pointGroupIdList. groupNameList holds their names, used only
     * to build the text shown in wl_et.
     */
    ArrayList<RelationsGroupMod.Other> groupList = new ArrayList<>();
    ArrayList<Integer> groupIdList = new ArrayList<>();
    ArrayList<String> groupNameList = new ArrayList<>();
    boolean ispublick = true;

    GroupAdapter groupAdapter;
    @Bind(R.id.who_look_layout)
    RelativeLayout whoLookBtn;
    @Bind(R.id.who_look)
    EditText wl_et;
    @Bind(R.id.remind_who_see)
    RelativeLayout remindWS;
    Bundle bundle = new Bundle();
    String id = "";
    @Bind(R.id.inventory_btn)
    TextView inventoyrBtn;
    @Bind(R.id.new_style_btn)
    TextView newStyleBtn;
    /**
     * Sale style sent with the update: 0 and 1 are the two presale kinds, 2 is in stock. The value
     * 1 also makes the SKU dialog fix every stock cell to the presale marker and send a stock of
     * 0.
     */
    int style = 1;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.data_time_layout)
    RelativeLayout dataTimeLaout;
    ArrayList<FriendsListModel.Other> friendList = new ArrayList<>();
    FriendsAdapter friendAdapter;
    /**
     * Sets, so picking the same friend again in a later remind dialog adds nothing new.
     * friendIdList is serialized as pushUserIds, and friendNameList is only shown in look_et.
     */
    HashSet<String> friendIdList = new HashSet<>();
    HashSet<String> friendNameList = new HashSet<>();
    @Bind(R.id.look)
    EditText look_et;
    ListView friendListView;
    ListView groupListView;
    /**
     * Id of the loaded product, taken from the server response rather than the intent extra.
     * getData sends it as id, and it stays empty if nothing was loaded.
     */
    String productId = "";

    ArrayList<ScreenTypePropertyModel.Other> typeProList = new ArrayList<>();
    GetTypePropertyAdapter getTypePropertyAdapter;


    /**
     * proJsonList holds category (non-sale) property values. Loaded rows with operation type 2 go
     * here, and the property grid toggles entries in and out. proJsonList2 holds sale property
     * values: loaded rows with operation type 8, or the list rebuilt by generate_sku. The submit
     * path concatenates both, proJsonList first.
     */
    ArrayList<PropertyJson> proJsonList = new ArrayList<>();
    ArrayList<PropertyJson> proJsonList2 = new ArrayList<>();
    ArrayList<String> pvId = new ArrayList<>();
    /**
     * Ids of the first and second sale property, or empty when there is none. A non-empty
     * propertyId1 makes submitting require SKUs. Both adapters split a SKU key into two columns
     * only when both ids are non-empty.
     */
    String propertyId1 = "";
    String propertyId2 = "";
    MainSexangleAdapter mainSexangleAdapter;
    /**
     * Maps a SKU key from editValue to its stock text. CreateSkuAdapter writes to it as stock
     * cells change, showSkuDialog validates it, and SkuListAdapter receives this same instance for
     * display.
     */
    HashMap<String, String> hashMap = new HashMap<>();

    /**
     * guidList holds, per SKU and in the same order as editValue, the uids of the property values
     * that make up that SKU. Each SkuJson takes its ProValId from here, so the index alignment
     * with editValue must hold.
     */
    ArrayList<ArrayList<String>> guidList = new ArrayList<>();
    ArrayList<SkuJson> skuJsons = new ArrayList<>();
    SkuListAdapter skuListAdapter;


    /**
     * Taken from the loaded product and sent back unchanged; nothing on this screen edits it.
     */
    int categoryType;

    @Override
    public void initView() {
        // Raw lists because they only ever hold EditText instances, which are cast back on read in
        // the generate_sku branch.
        editList1 = new ArrayList();
        editList2 = new ArrayList();

        generateBtn.setOnClickListener(this);
        changeSpBtn.setOnClickListener(this);
        changeSkuBtn.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        remindWS.setOnClickListener(this);
        newStyleBtn.setOnClickListener(this);
        inventoyrBtn.setOnClickListener(this);
        whoLookBtn.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        priceChoose.setOnClickListener(this);
        upBtn.setOnClickListener(this);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                id = bundle.getString("id");
                getDatas(id);
            }
        }
        // Computed on every start, whether or not a product is loaded, from the photo map held
        // statically by ReleaseFabricPhoto.
        Imagejson = JsonUtil.changeArrayDateToJson(ReleaseFabricPhoto.mapUrl);
    }

    /**
     * Fetches one product and copies it into the form. It also reconstructs the editing state
     * (property lists, SKU keys and uids, stock map) so the product can be resubmitted without
     * regenerating SKUs. It finally configures the sale property slots from the category's sale
     * properties.
     */
    public void getDatas(String str) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", str);
        log(params.toString());
        // The inherited dialog is shown in onStart and dismissed in onFinish. The async handler
        // runs onFinish after success and after failure, so the dialog never stays up.
        httpClient.post("https://api.shop.example/ApiProduct/GetProductV3", params, new AsyncHttpResponseHandler() {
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
                String jsonStr = getJsonString(bytes);
                Log.v("debug", jsonStr);
                ProductModelV3 model = gson.fromJson(jsonStr, ProductModelV3.class);
                ProductModelV3.Other.Product product = model.getOther().getProduct();
                name.setText(product.getName());
                category.setText(product.getCategory());
                typeid = product.getCategoryId();
                modelno.setText(product.getModelNo());
                ispublick = product.getIsPublic();
                // The server sends the group ids as a JSON integer array in a string, for example
                // "[3,7]", which adds 3 and 7. They are appended to groupIdList, not replacing
                // what is there.
                if (!TextUtils.isEmpty(product.getPointGroupIdList())) {
                    groupIdList.addAll(Arrays.asList(gson.fromJson(product.getPointGroupIdList(), Integer[].class)));
                }
                sizesEt.setText(product.getSize());
                brandEt.setText(product.getBrand());
                categoryType = product.getCategoryType();
                style = product.getStyle();
                productId = product.getId();//获取产品ID
                // Style 0 greys both buttons and leaves the date row as it was. Style 1 highlights
                // the presale button and shows the presale start and end text. Style 2 highlights
                // the inventory button and hides the dates. Any other value leaves the layout's
                // defaults.
                switch (style) {
                    case 0:// 预售二
                        newStyleBtn.setTextColor(Color.parseColor("#9b9b9b"));
                        inventoyrBtn.setTextColor(Color.parseColor("#9b9b9b"));
                        newStyleBtn.setBackgroundResource(R.drawable.release_btn_back2);
                        inventoyrBtn.setBackgroundResource(R.drawable.release_btn_back2);
                        break;
                    case 1://预售一
                        newStyleBtn.setTextColor(Color.parseColor("#00a1e9"));
                        inventoyrBtn.setTextColor(Color.parseColor("#9b9b9b"));
                        newStyleBtn.setBackgroundResource(R.drawable.release_btn_back);
                        inventoyrBtn.setBackgroundResource(R.drawable.release_btn_back2);
                        dataTimeLaout.setVisibility(View.VISIBLE);
                        startTime.setText(product.getPresellStartStr());
                        endTime.setText(product.getPresellEndStr());
                        break;
                    case 2://现货
                        newStyleBtn.setTextColor(Color.parseColor("#9b9b9b"));
                        inventoyrBtn.setTextColor(Color.parseColor("#00a1e9"));
                        newStyleBtn.setBackgroundResource(R.drawable.release_btn_back2);
                        inventoyrBtn.setBackgroundResource(R.drawable.release_btn_back);
                        dataTimeLaout.setVisibility(View.GONE);
                        break;
                }
                priceTypes = product.getPriceType();
                // Price type 1 hides the tier block. Price type 2 shows it and fills the unit and
                // up to three tiers. Any other value changes neither the label nor the block.
                switch (product.getPriceType()) {
                    case 1:
                        priceTV.setText("面议");
                        priceType.setVisibility(View.GONE);
                        break;
                    case 2:
                        priceTV.setText("阶梯价");
                        priceType.setVisibility(View.VISIBLE);
                        unit.setText(product.getUnit());
                        //阶梯价
                        ArrayList<ProductModelV3.Other.Product.ProductPrice> productPrice = (ArrayList<ProductModelV3.Other.Product.ProductPrice>) product.getProductPrice();
                        // Only indexes 0 to 2 have cases, so tiers beyond the third are not shown
                        // and are dropped on resubmit. Only start number and price are filled. The
                        // end number is rebuilt on submit from the next tier's start.
                        for (int j = 0; j < productPrice.size(); j++) {
                            switch (j) {
                                case 0:
                                    pc1.setText(product.getProductPrice().get(0).getStartNumber() + "");
                                    priceet1.setText(product.getProductPrice().get(0).getPrice() + "");
                                    break;
                                case 1:
                                    pc2.setText(product.getProductPrice().get(1).getStartNumber() + "");
                                    priceet2.setText(product.getProductPrice().get(1).getPrice() + "");
                                    break;
                                case 2:
                                    pc3.setText(product.getProductPrice().get(2).getStartNumber() + "");
                                    priceet3.setText(product.getProductPrice().get(2).getPrice() + "");
                                    break;
                            }
                        }
                        break;
                }

                desc.setText(product.getDescription());
                remark.setText(product.getRemark());

                ArrayList<ProductModelV3.Other.Product.ProductProperty> productPropertyList = (ArrayList<ProductModelV3.Other.Product.ProductProperty>) product.getProductProperty();
                for (int k = 0; k < productPropertyList.size(); k++) {
                    PropertyJson propertyJson = new PropertyJson();
                    propertyJson.setPropertyId(productPropertyList.get(k).getPropertyId());
                    // Operation type 2 rows are category property values and keep their server
                    // value id and uid. Type 8 rows are sale property values and get a fresh UUID
                    // as both value id and uid. The SKU reconstruction below then links stocks to
                    // these values by uid, matched on value name.
                    if (productPropertyList.get(k).getOperationType() == 2) {
                        propertyJson.setPropertyValueId(productPropertyList.get(k).getPropertyValueId());
                        propertyJson.setUid(productPropertyList.get(k).getUid());
                        propertyJson.setDesc(productPropertyList.get(k).getDesc());
                        propertyJson.setName(productPropertyList.get(k).getName());
                        proJsonList.add(propertyJson);
                    } else if (productPropertyList.get(k).getOperationType() == 8) {
                        String uuid = UUID.randomUUID().toString();
                        propertyJson.setPropertyValueId(uuid);
                        propertyJson.setUid(uuid);
                        propertyJson.setDesc(productPropertyList.get(k).getDesc());
                        propertyJson.setName(productPropertyList.get(k).getName());
                        proJsonList2.add(propertyJson);
                    }
                }

                log(JsonUtil.changePropertyDateToJson(proJsonList2));
                log(JsonUtil.changePropertyDateToJson(proJsonList));
                // Fresh instances instead of clear(). Any adapter built earlier keeps pointing at
                // the old lists.
                editValue1 = new ArrayList<>();
                editValue2 = new ArrayList<>();
                editValue = new ArrayList<>();
                editGuid1 = new ArrayList<>();
                editGuid2 = new ArrayList<>();
                skuJsons = new ArrayList<>();
                guidList = new ArrayList<>();
                // Rebuilds SKU state only when the product has stock rows. Otherwise the sale
                // input layout stays visible and the user must generate SKUs before submitting, if
                // a sale property exists.
                if (model.getOther().getProductSkuStock() != null && model.getOther().getProductSkuStock().size() != 0) {
                    ArrayList<ProductModelV3.Other.ProductSkuStock> stocks = (ArrayList<ProductModelV3.Other.ProductSkuStock>) model.getOther().getProductSkuStock();
                    for (int i1 = 0; i1 < stocks.size(); i1++) {

                        // A row with one property only fills editValue1 and editGuid1. The SkuJson
                        // loop below walks editValue, which only rows with two properties fill.
                        // Rows with other property counts are skipped entirely.
                        switch (stocks.get(i1).getProductProperty().size()) {
                            case 1://只有一个属性
                                editValue1.add(stocks.get(i1).getProductProperty().get(0).getName());
                                editGuid1.add(UUID.randomUUID().toString());
                                break;
                            case 2://有两个属性
                                // The key joins the two value names with a comma. The uid list
                                // follows proJsonList2 order, not property order. For example,
                                // with proJsonList2 [L, Red] and a stock row (Red, L), the key is
                                // "Red,L" and the list is [uidL, uidRed]. A name that appears more
                                // than once in proJsonList2 contributes one uid per match.
                                editValue.add(stocks.get(i1).getProductProperty().get(0).getName() + "," + stocks.get(i1).getProductProperty().get(1).getName());
                                //skuProValId
                                ArrayList<String> list = new ArrayList<String>();
                                for (int j = 0; j < proJsonList2.size(); j++) {
                                    if (proJsonList2.get(j).getName().equals(stocks.get(i1).getProductProperty().get(0).getName())) {
                                        list.add(proJsonList2.get(j).getUid());
                                    }
                                    if (proJsonList2.get(j).getName().equals(stocks.get(i1).getProductProperty().get(1).getName())) {
                                        list.add(proJsonList2.get(j).getUid());
                                    }
                                }
                                guidList.add(list);
                                break;
                        }
                    }

                    // Pairs editValue index l with guidList index l and stocks index l. The stock
                    // row matches the key only when every stock row had two properties. Price is
                    // always 0. The stock is also stored as text in hashMap so the list and a
                    // later SKU dialog show it.
                    for (int l = 0; l < editValue.size(); l++) {
                        SkuJson skuJson = new SkuJson();
                        skuJson.setProValId(guidList.get(l));
                        skuJson.setPrice(0);
                        skuJson.setStock(stocks.get(l).getStock());
                        hashMap.put(editValue.get(l), String.valueOf(stocks.get(l).getStock()));
                        skuJsons.add(skuJson);
                    }

                    skuListAdapter = new SkuListAdapter(hashMap, editValue);
                    saleListView.setAdapter(skuListAdapter);

                    // Swaps the value input layout for the generated SKU list. The
                    // change_sale_property button swaps back.
                    saleLayout.setVisibility(View.GONE);
                    generateSaleLayout.setVisibility(View.VISIBLE);

                }

                //初始化分类属性
                // 1销售属性
                ArrayList<ProductModelV3.Other.CategoryProperty> property = (ArrayList<ProductModelV3.Other.CategoryProperty>) model.getOther().getCategoryProperty();
                // Only sale properties (property type 1) are kept. If two share a name, nameId
                // keeps the last id while nameList lists the name twice.
                HashMap<String, String> nameId = new HashMap<>();
                ArrayList<String> nameList = new ArrayList<>();
                for (int i2 = 0; i2 < property.size(); i2++) {
                    if (property.get(i2).getProperty().getPropertyType() == 1) {
                        nameId.put(property.get(i2).getProperty().getName(), property.get(i2).getProperty().getId());
                        nameList.add(property.get(i2).getProperty().getName());
                    }
                }
                // One sale property fills only the first slot. Two fill both slots and set the
                // column titles for the SKU dialog. Zero or more than two set nothing, so
                // propertyId1 stays "" and submitting then skips the SKU requirement.
                switch (nameList.size()) {
                    case 1:
                        propertyName.setText(nameList.get(0));
                        propertyId1 = nameId.get(nameList.get(0));
                        addProperty.setOnClickListener(CargoProductChange.this);
                        break;
                    case 2:
                        propertyName.setText(nameList.get(0));
                        propertyName2.setText(nameList.get(1));
                        propertyId1 = nameId.get(nameList.get(0));
                        propertyId2 = nameId.get(nameList.get(1));
                        addProperty.setOnClickListener(CargoProductChange.this);
                        addProperty2.setOnClickListener(CargoProductChange.this);
                        attributeStr1 = nameList.get(0);
                        attributeStr2 = nameList.get(1);
                        break;
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
            }
        });
    }

    /**
     * Views must be bound before initToolBar and initView touch them, so bind comes first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_product_change);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
    }

    /**
     * Kept as a field so itemsOnClick can dismiss the popup that was opened in onClick.
     */
    SelectPicPopupWindow menuWindow;

    /**
     * Fetches the current member's friends filtered by the search text s; an empty string is sent
     * as is. On success it replaces friendList and the adapter. The list is revealed and the
     * no_friend label hidden only when friends came back; an empty result keeps whatever
     * visibility was set before.
     */
    public void getFriendsList(String s) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("key", s);
        httpClient.post("https://api.shop.example/ApiMember/GetFriendList", params, new AsyncHttpResponseHandler() {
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
                String jsonStr = getJsonString(bytes);
                Log.v("debug", jsonStr);
                FriendsListModel jsonModel = gson.fromJson(jsonStr, FriendsListModel.class);
                friendList = (ArrayList<FriendsListModel.Other>) jsonModel.getOther();
                friendAdapter = new FriendsAdapter(CargoProductChange.this, friendList);
                friendListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
                friendListView.setAdapter(friendAdapter);
                if (friendList.size() != 0) {
                    friendListView.setVisibility(View.VISIBLE);
                    // The label belongs to the remind dialog's window, so it is reached through
                    // the list's root view rather than the activity.
                    friendListView.getRootView().findViewById(R.id.no_friend).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("debug", "error=" + throwable + "code=" + i);
            }
        });
    }

    /**
     * Loads the member's visibility groups into groupList and a multi-choice list in the who-look
     * dialog. GroupAdapter's position ids let the dialog's submit turn checked ids back into
     * groupList indexes.
     */
    public void getWholookList() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        httpClient.post("https://api.shop.example/ApiMember/GetMemRelationsGroup", params, new AsyncHttpResponseHandler() {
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
                String jsonStr = getJsonString(bytes);
                Log.v("debug", jsonStr);
                RelationsGroupMod mod = gson.fromJson(jsonStr, RelationsGroupMod.class);
                groupList = (ArrayList<RelationsGroupMod.Other>) mod.getOther();
                groupAdapter = new GroupAdapter(CargoProductChange.this, groupList);
                groupListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
                groupListView.setAdapter(groupAdapter);

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("debug", "error=" + throwable + "code=" + i);
            }
        });
    }

    /**
     * Posts the whole edited product as an update. price, stock, weight, volume and
     * logisticsFreight are always "0". Brand is sent as ext1 and sizes as ext3, read directly from
     * their fields; ext2 is always empty. Category, name, texts, price data, property JSON and SKU
     * JSON come from the caller.
     */
    public void getData(
            int categoryId,
            String name,
            String description,
            String remark,
            int priceType,
            String imageList,
            String unit,
            String modelNo,
            String priceList,
            String propertyList,
            String skuJson
    ) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryId", categoryId);
        params.put("id", productId);
        params.put("name", name);
        params.put("desc", description);
        params.put("remark", remark);
        params.put("price", "0");
        params.put("priceType", priceType);
        params.put("priceList", priceList);
        params.put("imageList", imageList);
        params.put("propertyList", propertyList);
        params.put("skuList", skuJson);
        params.put("uid", other.getId());
        params.put("unit", unit);
        params.put("modelno", modelNo);
        params.put("stock", "0");
        params.put("weight", "0");
        params.put("volume", "0");
        params.put("logisticsFreight", "0");
        // isPublic and the groups come with the loaded product and change only through the visibility dialog.
        params.put("isPublic", ispublick);
        // Serialized by JsonUtil: the group id list and the friend id set are sent as JSON arrays.
        params.put("pointGroupIdList", JsonUtil.changeArrayDateToJson4(groupIdList));
        params.put("pushUserIds", JsonUtil.changeArrayDateToJson5(friendIdList));
        params.put("categoryType", categoryType);
        params.put("style", style);// 0预售二；1预售一；2现货
        params.put("ext1", brandEt.getText().toString());
        params.put("ext2", "");
        params.put("ext3", sizesEt.getText().toString());

        log(params.toString());
        httpClient.post("https://api.shop.example/ApiProduct/UpdateProduct", params, new AsyncHttpResponseHandler() {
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

            // On status true the server message is shown and the activity closes. On false the
            // message is shown and the form stays open for another try. A body that is not the
            // expected JSON is only printed, and the request dialog is still dismissed by
            // onFinish.
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String jsonStr = getJsonString(bytes);
                Log.v("debug", jsonStr);
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    log(object.getBoolean("status") + object.getString("message"));
                    if (object.getBoolean("status")) {
                        toast(object.getString("message"));
                        finish();
                    } else {
                        toast(object.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("debug", "error=" + throwable + "code=" + i);
            }
        });

    }

    /**
     * Fetches the sale properties (property type 1) of a newly picked category. Exactly two
     * configure both slots, their titles and their add buttons. Any other count, including one,
     * clears both ids, disables the add buttons, and discards the typed value rows while returning
     * to the input layout.
     */
    public void getCategory(int cate) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryId", cate);
        params.put("propertyType", 1);
        httpClient.post("https://api.shop.example/ApiProduct/GetCategoryProperty", params, new AsyncHttpResponseHandler() {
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
                String jsonStr = getJsonString(bytes);
                Log.v("debug", jsonStr);
                CategroyPropertyModel model = gson.fromJson(jsonStr, CategroyPropertyModel.class);
                // Both the slot labels and the attribute titles above the value columns are set,
                // and attributeStr1/attributeStr2 feed the SKU dialog's column headers.
                if (model.getOther().size() == 2) {
                    propertyName.setText(model.getOther().get(0).getProperty().getName());
                    propertyName2.setText(model.getOther().get(1).getProperty().getName());
                    attributeStr1 = model.getOther().get(0).getProperty().getName();
                    attributeStr2 = model.getOther().get(1).getProperty().getName();
                    attributeTv1.setText(model.getOther().get(0).getProperty().getName());
                    attributeTv2.setText(model.getOther().get(1).getProperty().getName());
                    propertyId1 = model.getOther().get(0).getProperty().getId();
                    propertyId2 = model.getOther().get(1).getProperty().getId();

                    addProperty.setOnClickListener(CargoProductChange.this);
                    addProperty2.setOnClickListener(CargoProductChange.this);
                } else {
                    propertyName.setText("");
                    propertyName2.setText("");
                    propertyId1 = "";
                    propertyId2 = "";


                    // With the listeners removed, tapping the add icons does nothing, so no value
                    // rows can be typed for a category without two sale properties.
                    addProperty.setOnClickListener(null);
                    addProperty2.setOnClickListener(null);

                    saleLayout.setVisibility(View.VISIBLE);
                    generateSaleLayout.setVisibility(View.GONE);
                    listLin2.removeAllViews();
                    listLin1.removeAllViews();
                    editList1.clear();
                    editList2.clear();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("debug", "error=" + throwable + "code=" + i);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.productSortBtn:

                finish();
                break;
            // Switches to presale style 1, highlights its button and shows the presale date row.
            // Stock cells in the SKU dialog become fixed presale markers from now on.
            case R.id.new_style_btn:
                style = 1;
                newStyleBtn.setTextColor(Color.parseColor("#00a1e9"));
                newStyleBtn.setBackgroundResource(R.drawable.release_btn_back);
                inventoyrBtn.setTextColor(Color.parseColor("#9b9b9b"));
                inventoyrBtn.setBackgroundResource(R.drawable.release_btn_back2);
                dataTimeLaout.setVisibility(View.VISIBLE);
                break;
            // Switches to in-stock style 2 and hides the date row. Stock cells must then hold
            // numbers before the SKU dialog accepts them.
            case R.id.inventory_btn:
                style = 2;
                newStyleBtn.setTextColor(Color.parseColor("#9b9b9b"));
                inventoyrBtn.setTextColor(Color.parseColor("#00a1e9"));
                newStyleBtn.setBackgroundResource(R.drawable.release_btn_back2);
                inventoyrBtn.setBackgroundResource(R.drawable.release_btn_back);
                dataTimeLaout.setVisibility(View.GONE);
                break;
            // The popup's choice is handled by itemsOnClick, which sets priceTypes and shows or
            // hides the tier block.
            case R.id.price_choose:
                //实例化SelectPicPopupWindow
                menuWindow = new SelectPicPopupWindow(CargoProductChange.this, itemsOnClick, "请选择价格", "面议", "阶梯价");
                //显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                break;
            case R.id.type_layout:
                showTypeDialog();
                break;
            // Each tap appends one more empty value row for the matching sale property.
            case R.id.add_property:
                listLin1.addView(addView1());
                break;
            case R.id.add_property2:
                listLin2.addView(addView2());
                break;
            // Rebuilds every SKU-related list from the typed rows. It takes the non-empty values,
            // gives each a new UUID, builds the keys as the cross product, and rebuilds
            // proJsonList2 before opening the stock dialog. guidList is cleared so the dialog's
            // submit rebuilds it in the same nested order. Regenerating therefore always issues
            // new value uids.
            case R.id.generate_sku:
                editValue1.clear();
                editValue2.clear();
                editValue.clear();
                editGuid1.clear();
                editGuid2.clear();
                proJsonList2.clear();
                skuJsons.clear();
                guidList.clear();
                for (int i = 0; i < editList1.size(); i++) {
                    EditText editText = (EditText) editList1.get(i);
                    if (!editText.getText().toString().equals("")) {
                        editValue1.add(editText.getText().toString());
                        editGuid1.add(UUID.randomUUID().toString());
                    }
                }
                for (int j = 0; j < editList2.size(); j++) {
                    EditText editText = (EditText) editList2.get(j);
                    if (!editText.getText().toString().equals("")) {
                        editValue2.add(editText.getText().toString());
                        editGuid2.add(UUID.randomUUID().toString());
                    }
                }
                // With no values the branch leaves the switch early, and the dialog is not opened.
                if (editValue1.size() == 0 && editValue2.size() == 0) {
                    toast("请先新增属性！");
                    break;
                } else if (editValue1.size() != 0 && editValue2.size() != 0) {
                    // The first property is outer and the second inner. For example, Red and Blue
                    // with S and M give "Red,S", "Red,M", "Blue,S", "Blue,M".
                    for (int i1 = 0; i1 < editValue1.size(); i1++) {
                        for (int j1 = 0; j1 < editValue2.size(); j1++) {
                            editValue.add(editValue1.get(i1) + "," + editValue2.get(j1));
                        }
                    }
                } else if (editValue1.size() != 0 && editValue2.size() == 0) {
                    for (int i1 = 0; i1 < editValue1.size(); i1++) {
                        editValue.add(editValue1.get(i1));
                    }
                } else if (editValue1.size() == 0 && editValue2.size() != 0) {
                    for (int i1 = 0; i1 < editValue2.size(); i1++) {
                        editValue.add(editValue2.get(i1));
                    }
                }

                // First-property values go in before second-property values. Each uses its UUID as
                // both value id and uid, so the uids in guidList point at these entries.
                for (int i1 = 0; i1 < editValue1.size(); i1++) {
                    PropertyJson propertyJson = new PropertyJson();
                    propertyJson.setPropertyId(propertyId1);
                    propertyJson.setPropertyValueId(editGuid1.get(i1));
                    propertyJson.setName(editValue1.get(i1));
                    propertyJson.setDesc("");
                    propertyJson.setImage("");
                    propertyJson.setImageId(0);
                    propertyJson.setUid(editGuid1.get(i1));
                    proJsonList2.add(propertyJson);
                }

                for (int i1 = 0; i1 < editValue2.size(); i1++) {
                    PropertyJson propertyJson = new PropertyJson();
                    propertyJson.setPropertyId(propertyId2);
                    propertyJson.setPropertyValueId(editGuid2.get(i1));
                    propertyJson.setName(editValue2.get(i1));
                    propertyJson.setDesc("");
                    propertyJson.setImage("");
                    propertyJson.setImageId(0);
                    propertyJson.setUid(editGuid2.get(i1));
                    proJsonList2.add(propertyJson);
                }

                showSkuDialog();

                break;
            // Returns to the value input layout and drops the generated SKUs, keys and stock map.
            // The typed rows stay in editList1 and editList2, and proJsonList2 keeps its entries
            // until the next generate.
            case R.id.change_sale_property:
                saleLayout.setVisibility(View.VISIBLE);
                generateSaleLayout.setVisibility(View.GONE);
                editValue1.clear();
                editValue2.clear();
                editValue.clear();
                editGuid1.clear();
                editGuid2.clear();
                skuJsons.clear();
                guidList.clear();
                hashMap.clear();
                break;
            // Reopens the stock dialog with the current keys and stock map. guidList is non-empty
            // here, so the dialog keeps the existing uid lists.
            case R.id.change_sku:
                showSkuDialog();
                break;
            // The current groups are dropped as soon as the dialog opens. Closing it by tapping
            // outside therefore leaves groupIdList empty while ispublick keeps its value.
            case R.id.who_look_layout:
                groupIdList.clear();
                groupNameList.clear();
                showWhoLookDialog();
                break;
            case R.id.remind_who_see:
                showRemindDialog();
                break;
            case R.id.up_btn:
                // Category property values come first, then sale property values. A new list is
                // built so neither source list is changed.
                ArrayList<PropertyJson> propertyList = new ArrayList<>(proJsonList);
                propertyList.addAll(proJsonList2);
                String propertyJson = JsonUtil.changePropertyDateToJson(propertyList);
                // Default SKU list: one SKU with no property values, stock 100 and price 0. It is
                // only replaced when a first sale property exists, and then generated SKUs are
                // required.
                String skuJsonStr = "[{\"ProValId\":[],\"Stock\":100,\"Price\":0}]";
                if (!propertyId1.equals("")) {
                    if (skuJsons == null || skuJsons.size() == 0) {
                        toast("请先生成SKU！");
                        break;
                    } else {
                        skuJsonStr = JsonUtil.propertySkuJson(skuJsons);
                    }
                }
                // The first tier needs start, the second text field of that row, and price,
                // otherwise nothing is sent. Each tier's end is the next tier's start minus one,
                // or 0 when no next start is filled. For example, starts 1, 10 and 50 give ranges
                // 1-9, 10-49 and 50-0. parseInt and parseDouble throw on non-numeric text, which
                // nothing here catches.
                priceList.clear();
                if (priceTypes == 2) {
                    // 添加第一组阶梯价格
                    if (pc1.getText().toString().equals("") || pc11.getText().toString().equals("") || priceet1.getText().toString().equals("")) {
                        toast("请至少输入一个范围价格！");
                        break;
                    } else {
                        PriceListModel model = new PriceListModel();
                        model.setStartNumber(Integer.parseInt(pc1.getText().toString()));
                        if (pc2.getText().toString().equals("")) {
                            model.setEndNumber(0);
                        } else {
                            model.setEndNumber(Integer.parseInt(pc2.getText().toString()) - 1);//结束数量为下一区间起始数量减一
                        }
                        model.setPrice(Double.parseDouble(priceet1.getText().toString()));
                        priceList.add(model);
                    }
                    // The second tier needs all three of its fields. The third needs only start
                    // and price, so a third tier can be sent even when the second was left out.
                    if (!pc2.getText().toString().equals("") && !pc22.getText().toString().equals("") && !priceet2.getText().toString().equals("")) {
                        PriceListModel model = new PriceListModel();
                        model.setStartNumber(Integer.parseInt(pc2.getText().toString()));
                        if (pc3.getText().toString().equals("")) {
                            model.setEndNumber(0);
                        } else {
                            model.setEndNumber(Integer.parseInt(pc3.getText().toString()) - 1);
                        }
                        model.setPrice(Double.parseDouble(priceet2.getText().toString()));
                        priceList.add(model);
                    }
                    if (!pc3.getText().toString().equals("") && !priceet3.getText().toString().equals("")) {
                        PriceListModel model = new PriceListModel();
                        model.setStartNumber(Integer.parseInt(pc3.getText().toString()));
                        model.setEndNumber(0);
                        model.setPrice(Double.parseDouble(priceet3.getText().toString()));
                        priceList.add(model);
                    }
                    String priceJson = JsonUtil.changeArrayDateToJson2(priceList);
                    getData(typeid, name.getText().toString(), desc.getText().toString(), remark.getText().toString(), priceTypes, Imagejson, unit.getText().toString(), modelno.getText().toString(), priceJson, propertyJson, skuJsonStr);
                } else {
                    getData(typeid, name.getText().toString(), desc.getText().toString(), remark.getText().toString(), priceTypes, Imagejson, "", modelno.getText().toString(), "", propertyJson, skuJsonStr);
                }

                break;
        }
    }

    /**
     * Collects a stock value per SKU key and, on submit, turns keys and uid lists into SkuJson
     * rows. Setting an EditText as the dialog view before show lets the dialog window accept the
     * soft keyboard, which the replaced layout's stock fields need.
     */
    private void showSkuDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(CargoProductChange.this).create();
        EditText editText = new EditText(CargoProductChange.this);
        dlg.setView(editText);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.create_sku_dialog);
        ListView listView = (ListView) window.findViewById(R.id.listview);
        Button button = (Button) window.findViewById(R.id.submit);
        TextView tv1 = (TextView) window.findViewById(R.id.attribute1);
        TextView tv2 = (TextView) window.findViewById(R.id.attribute2);
        tv1.setText(attributeStr1);
        tv2.setText(attributeStr2);
        // The adapter holds the same editValue list, and its stock cells write into hashMap as the
        // user types.
        createSkuAdapter = new CreateSkuAdapter(editValue);
        listView.setAdapter(createSkuAdapter);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuJsons = new ArrayList<SkuJson>();
                // guidList is rebuilt only when empty, that is after generate_sku or
                // change_sale_property; lists rebuilt by the load path are kept. The nesting
                // matches editValue. For example, two first values and two second values give
                // [a1,b1], [a1,b2], [a2,b1], [a2,b2]. Only first values give [a1], [a2], and the
                // block below covers only second values.
                if (guidList.size() == 0) {
                    guidList = new ArrayList<>();
                    for (int j = 0; j < editGuid1.size(); j++) {
                        if (editGuid2.size() == 0) {
                            ArrayList<String> single = new ArrayList<String>();
                            single.add(editGuid1.get(j));
                            guidList.add(single);
                        }
                        for (int x = 0; x < editGuid2.size(); x++) {
                            ArrayList<String> list = new ArrayList<String>();
                            list.add(editGuid1.get(j));
                            list.add(editGuid2.get(x));
                            guidList.add(list);
                        }
                    }
                    if (editGuid1.size() == 0) {
                        for (int x = 0; x < editGuid2.size(); x++) {
                            ArrayList<String> single = new ArrayList<String>();
                            single.add(editGuid2.get(x));
                            guidList.add(single);
                        }
                    }
                }
                // A key with no stock text blocks submit. Outside style 1, so does the presale
                // marker, which only a style 1 dialog writes into hashMap, for example after
                // switching from presale to in stock. Returning here keeps the dialog open and
                // leaves skuJsons empty.
                for (int i = 0; i < editValue.size(); i++) {
                    if (hashMap.get(editValue.get(i)) == null || hashMap.get(editValue.get(i)).equals("")
                            || (style != 1 && hashMap.get(editValue.get(i)).equals("预售"))) {
                        toast("请输入库存数量！");
                        return;
                    }
                    SkuJson skuJson = new SkuJson();
                    skuJson.setProValId(guidList.get(i));
                    skuJson.setPrice(0);
                    // In presale style the stock is always sent as 0, whatever the cell holds.
                    // Otherwise the cell text must parse as an integer, and Integer.valueOf throws
                    // on anything else.
                    if (style == 1) {
                        skuJson.setStock(0);
                    } else {
                        skuJson.setStock(Integer.valueOf(hashMap.get(editValue.get(i))));
                    }
                    skuJsons.add(skuJson);
                }

                // After a successful submit the read-only SKU list replaces the value input
                // layout.
                skuListAdapter = new SkuListAdapter(hashMap, editValue);
                saleListView.setAdapter(skuListAdapter);

                saleLayout.setVisibility(View.GONE);
                generateSaleLayout.setVisibility(View.VISIBLE);
                dlg.dismiss();
            }
        });
    }

    CreateSkuAdapter createSkuAdapter;

    /**
     * Inflates one value row for the first sale property. The LayoutParams are set by hand because
     * inflating with a null parent applies none. The delete icon removes the row's view from
     * listLin1.
     */
    private View addView1() {
        LinearLayout.LayoutParams lp;
        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        final View view = LayoutInflater.from(CargoProductChange.this).inflate(R.layout.attribute_layout, null);
        view.setLayoutParams(lp);
        EditText et = (EditText) view.findViewById(R.id.value1);
        ImageView deleteBtn = (ImageView) view.findViewById(R.id.delete_btn);

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listLin1.removeView(view);
            }
        });
        editList1.add(et);
        return view;
    }

    /**
     * Same as addView1 but for the second sale property, with rows in listLin2 and editList2.
     */
    private View addView2() {
        LinearLayout.LayoutParams lp;
        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        final View view = LayoutInflater.from(CargoProductChange.this).inflate(R.layout.attribute_layout, null);
        view.setLayoutParams(lp);
        EditText et = (EditText) view.findViewById(R.id.value1);
        editList2.add(et);
        ImageView deleteBtn = (ImageView) view.findViewById(R.id.delete_btn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listLin2
                        .removeView(view);
            }
        });
        return view;
    }

    GetTypeAdapter getTypeAdapter;

    private void showTypeDialog() {
        // Opening the picker resets the category. Closing it without picking a child restores the
        // previous categoryId.
        final int oldTypeid = typeid;
        // The dialog's cancel listener compares typeid to 0 to detect that no child was picked.
        typeid = 0;
        final AlertDialog dlg = new AlertDialog.Builder(CargoProductChange.this).create();
        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (typeid == 0) {
                    typeid = oldTypeid;
                }
            }
        });
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.release_product_type_dialog);
        expandableListView = (ExpandableListView) window.findViewById(R.id.expandListView);
        myListView = (ListView) window.findViewById(R.id.gory_list);
        TextView reset = (TextView) window.findViewById(R.id.reset);
        TextView sumbit = (TextView) window.findViewById(R.id.submit);
        // The category tree arrives asynchronously; getType2 builds getTypeAdapter and attaches it
        // to this dialog's list on success.
        getType2();
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Picking a child fires two requests. One loads the category's properties into the
                // property grid, the other the sale properties into the two slots. The id and text
                // are then set right away, without waiting for either response.
                ScreenTypeModel.Other.Child model = (ScreenTypeModel.Other.Child) getTypeAdapter.getChild(groupPosition, childPosition);
                getTypeAttribute(model.getId());

                getCategory(model.getId());

                typeid = model.getId();
                category.setText(model.getName());
                // Empties the visible grid until getTypeAttribute replaces typeProList and the
                // adapter with the new category's properties.
                typeProList.clear();
                if (getTypePropertyAdapter != null) {
                    getTypePropertyAdapter.notifyDataSetChanged();
                }
                getTypeAdapter.setSelectedItem(groupPosition, childPosition);
                getTypeAdapter.notifyDataSetChanged();
                return true;
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset drops the category id (closing the picker then restores the previous one)
                // and the property list. The category text field is left as is.
                typeid = 0;
                pvId.clear();
                myListView.setAdapter(null);
            }
        });
        // cancel rather than dismiss, so the cancel listener runs. It keeps the picked id, or
        // restores the old one when nothing was picked.
        sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeProList.clear();
                dlg.cancel();
            }
        });

    }

    /**
     * Loads the category's properties for the grid. On success it replaces typeProList and its
     * adapter, and clears proJsonList, so category values chosen earlier or loaded with the
     * product are dropped.
     */
    public void getTypeAttribute(int cate) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("cateId", cate);
        httpClient.post("https://api.shop.example/ApiCategory/GetCategoryProperty", params, new AsyncHttpResponseHandler() {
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
                String jsonStr = getJsonString(bytes);
                Log.v("debug", jsonStr);
                ScreenTypePropertyModel screenTypePropertyModel = gson.fromJson(jsonStr, ScreenTypePropertyModel.class);
                typeProList = (ArrayList<ScreenTypePropertyModel.Other>) screenTypePropertyModel.getOther();
                getTypePropertyAdapter = new GetTypePropertyAdapter(CargoProductChange.this, typeProList);
                myListView.setAdapter(getTypePropertyAdapter);
                proJsonList.clear();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("debug", "error=" + throwable + "code=" + i);
            }
        });
    }

    /**
     * Lets the user search friends and pick several to notify. Picks add to friendIdList and
     * friendNameList, and reset clears both.
     */
    private void showRemindDialog() {

        final AlertDialog dlg = new AlertDialog.Builder(CargoProductChange.this).create();
        dlg.show();

        Window window = dlg.getWindow();
        window.setContentView(R.layout.remind_dialog_layout);
        // Clearing these two flags lets the search EditText in the custom layout take focus and
        // bring up the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 允许在对话框中弹出输入法
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        final TextView nofriend = (TextView) window.findViewById(R.id.no_friend);
        tv_title.setText("请选择好友");

        friendListView = (ListView) window.findViewById(R.id.friend_list);

        Button submit = (Button) window.findViewById(R.id.submit);
        Button reset = (Button) window.findViewById(R.id.reset);

        final EditText editText = (EditText) window.findViewById(R.id.editText);

        ImageView imageButton = (ImageView) window.findViewById(R.id.imageButton2);

        // The first fetch uses the search field's initial text; the search icon repeats it with
        // whatever was typed.
        getFriendsList(editText.getText().toString());

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFriendsList(editText.getText().toString());
            }
        });

        // The request above completes asynchronously, so friendList here still holds the previous
        // fetch, or is empty on first open; getFriendsList shows the list once friends arrive.
        if (friendList.size() == 0) {
            friendListView.setVisibility(View.GONE);
            nofriend.setVisibility(View.VISIBLE);
        }
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                look_et.setText("");
                friendIdList.clear();
                friendNameList.clear();
                dlg.cancel();
            }
        });
        // Checked ids are used as indexes into friendList, which holds only if FriendsAdapter
        // returns position-based stable ids. Picks add to the sets, so earlier selections stay.
        // The shown text is the set's toString, for example "[A, B]", in no fixed order.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long[] pos = friendListView.getCheckedItemIds();
                for (int i = 0; i < pos.length; i++) {
                    friendIdList.add(friendList.get((int) pos[i]).getFriendGUID());
                    friendNameList.add(friendList.get((int) pos[i]).getMarkName());
                }

                look_et.setText(friendNameList.toString());
                dlg.cancel();
            }
        });

    }

    /**
     * Chooses who can see the product. Public and private each clear the groups and set ispublick.
     * Submit adds the checked groups, always marks the product non-public, even with nothing
     * checked, and shows the names joined by commas, for example "A,B".
     */
    private void showWhoLookDialog() {
        AlertDialog dlg = new AlertDialog.Builder(CargoProductChange.this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.relations_group_dialog_layout);

        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText("请选择分组");

        RelativeLayout publicBtn = (RelativeLayout) window.findViewById(R.id.public_btn);
        RelativeLayout privateBtn = (RelativeLayout) window.findViewById(R.id.private_btn);
        groupListView = (ListView) window.findViewById(R.id.group_list);
        Button submit = (Button) window.findViewById(R.id.submit);
        final AlertDialog finalDlg = dlg;
        getWholookList();
        publicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupIdList.clear();
                wl_et.setText("公开");
                ispublick = true;
                finalDlg.cancel();
            }
        });
        privateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupIdList.clear();
                wl_et.setText("私密");
                ispublick = false;
                finalDlg.cancel();
            }
        });
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                RelationsGroupMod.Other model = (RelationsGroupMod.Other) listView.getItemAtPosition(position);
                if (AbsListView.CHOICE_MODE_MULTIPLE == groupListView.getChoiceMode()) {

                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GroupAdapter reports stable ids equal to positions, so each checked id is a
                // valid index into groupList.
                long[] pos = groupListView.getCheckedItemIds();
                String info = "";
                for (int i = 0; i < pos.length; i++) {
                    groupIdList.add(groupList.get((int) pos[i]).getId());
                    groupNameList.add(groupList.get((int) pos[i]).getName());
                }
                ispublick = false;
                for (int j = 0; j < groupNameList.size(); j++) {
                    if (j == 0) {
                        info = groupNameList.get(j);
                    } else {
                        info = info + "," + groupNameList.get(j);
                    }
                }
                wl_et.setText(info);
                finalDlg.cancel();
            }
        });
    }

    /**
     * Loads the category tree for category type 2 into the group field and builds the expandable
     * adapter for the picker dialog that is currently open.
     */
    public void getType2() {
        com.loopj.android.http.RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryType", 2);
        httpClient.post("https://api.shop.example/ApiCategory/GetCategory", params, new AsyncHttpResponseHandler() {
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
                String jsonStr = getJsonString(bytes);
                Log.v("debug", jsonStr);
                ScreenTypeModel model = gson.fromJson(jsonStr, ScreenTypeModel.class);
                group = (ArrayList<ScreenTypeModel.Other>) model.getOther();
                getTypeAdapter = new GetTypeAdapter(CargoProductChange.this, group);
                expandableListView.setAdapter(getTypeAdapter);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("debug", "error=" + throwable + "code=" + i);
            }
        });
    }

    /**
     * The popup is dismissed first, then the choice sets the label, the tier block's visibility
     * and priceTypes. Any other view id only closes the popup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.mianyi:
                    priceType.setVisibility(View.GONE);
                    priceTV.setText("面议");
                    priceTypes = 1;
                    break;
                case R.id.jieti:
                    priceType.setVisibility(View.VISIBLE);
                    priceTV.setText("阶梯价");
                    priceTypes = 2;
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Shows category groups and their children in the picker. Group count comes from the
     * constructor list, while getGroup, getChild and child counts read the outer group field.
     * getType2 passes that same list, so they agree. Selection is one child position plus its
     * parent group position.
     */
    private class GetTypeAdapter extends BaseExpandableListAdapter {
        private ArrayList<ScreenTypeModel.Other> groups;
        private Context context;
        SparseBooleanArray selected;
        int old = -1;
        int parentPosition = -1;

        public GetTypeAdapter(Context context,
                              ArrayList<ScreenTypeModel.Other> groups) {
            this.context = context;
            this.groups = groups;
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
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            ScreenTypeModel.Other game = (ScreenTypeModel.Other) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) CargoProductChange.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.screen_group_item, null);
            }
            // 类别
            TextView groupType = (TextView) convertView.findViewById(R.id.group_et);
            groupType.setText(game.getName());
            return convertView;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ScreenTypeModel.Other.Child childs = (ScreenTypeModel.Other.Child) getChild(
                    groupPosition, childPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) CargoProductChange.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.screen_childer_item, null);
            }
            // 标签
            TextView groupType = (TextView) convertView
                    .findViewById(R.id.child_et);
            RelativeLayout layout = (RelativeLayout) convertView
                    .findViewById(R.id.layout);

            // Child positions repeat in every group, so the parent position check keeps the
            // highlight to the picked group only.
            if (selected.get(childPosition) && parentPosition == groupPosition) {
                layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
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
         * Clears the previous child flag before setting the new one, so at most one position is
         * true. For example, picking child 2 after child 5 leaves only 2 marked.
         */
        public void setSelectedItem(int groupPosition, int selected) {
            this.parentPosition = groupPosition;
            if (old != -1) {
                this.selected.put(old, false);
            }
            this.selected.put(selected, true);
            old = selected;
        }

    }

    /**
     * Shows one row per category property with a grid of its values. Tapping a value toggles its
     * selected background and adds or removes the matching PropertyJson in proJsonList, keyed by
     * the server value id. The grid adapter is rebuilt on every bind, so the shared
     * mainSexangleAdapter field always holds the last row's adapter.
     */
    private class GetTypePropertyAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<ScreenTypePropertyModel.Other> list;

        public GetTypePropertyAdapter(Context mContext, ArrayList<ScreenTypePropertyModel.Other> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public int getCount() {
            int n = 0;
            if (list != null) {
                n = list.size();
            }
            return n;
        }

        @Override
        public ScreenTypePropertyModel.Other getItem(int position) {
            ScreenTypePropertyModel.Other info = null;
            if (list != null) {
                info = list.get(position);
            }
            return info;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.screen_type_property_item_layout, null);
                viewHolder.customListView = (CustomListView) convertView.findViewById(R.id.sexangleView);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.pro_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ScreenTypePropertyModel.Other info = getItem(position);
            viewHolder.textView.setText(info.getProperty().getName());
            mainSexangleAdapter = new MainSexangleAdapter(info.getProperty().getPropertyValue(), mContext);
            viewHolder.customListView.setDividerHeight(10);
            viewHolder.customListView.setDividerWidth(10);
            viewHolder.customListView.setAdapter(mainSexangleAdapter);
            viewHolder.customListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3) {
                    // Boolean.valueOf(true) always returns the cached Boolean.TRUE, and the tag is
                    // set with it, so the identity comparison recognises a selected value.
                    if (view.getTag() == Boolean.valueOf(true)) {
                        view.setTag(Boolean.valueOf(false));
                        view.setBackgroundResource(R.drawable.sexangle_item_back);

                        // Removes entries whose value id matches the tapped value. After a removal
                        // the next entry shifts into index i and is not compared in this pass.
                        for (int i = 0; i < proJsonList.size(); i++) {
                            if (list.get(position).getProperty().getPropertyValue().get(arg2).getId().equals(proJsonList.get(i).getPropertyValueId())) {
                                proJsonList.remove(i);
                            }
                        }

                    } else {
                        view.setTag(Boolean.valueOf(true));
                        view.setBackgroundResource(R.drawable.sexangle_item_click_back);
                        PropertyJson propertyJson = new PropertyJson();
                        // For category properties the uid is the server value id itself, unlike
                        // sale values, which get random UUIDs.
                        propertyJson.setPropertyId(list.get(position).getProperty().getId());
                        propertyJson.setPropertyValueId(list.get(position).getProperty().getPropertyValue().get(arg2).getId());
                        propertyJson.setUid(list.get(position).getProperty().getPropertyValue().get(arg2).getId());
                        propertyJson.setDesc(list.get(position).getProperty().getPropertyValue().get(arg2).getDesc());
                        propertyJson.setName(list.get(position).getProperty().getPropertyValue().get(arg2).getName());
                        proJsonList.add(propertyJson);
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView textView;
            CustomListView customListView;
        }

    }

    ArrayList<ScreenTypeModel.Other> group = new ArrayList<>();

    /**
     * One row per SKU key with a stock cell. The text watcher writes the cell's current text into
     * hashMap under that row's key, so the map holds what the dialog's submit validates.
     */
    private class CreateSkuAdapter extends BaseAdapter {
        ArrayList<String> list;

        public CreateSkuAdapter(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            int n = 0;
            if (list != null) {
                n = list.size();
            }
            return n;
        }

        @Override
        public String getItem(int position) {
            String info = null;
            if (list != null) {
                info = list.get(position);
            }
            return info;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_sku_adapter, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Updated on every bind, so a recycled holder's watcher writes under the key of the
            // row it now shows.
            viewHolder.position = position;
            String info = getItem(position);
            // Keys are split only when both sale properties exist. For example, "Red,L" shows Red
            // and L. A key with extra commas shows only its first two parts.
            if (propertyId1.equals("") || propertyId2.equals("")) {
                viewHolder.textView.setText(info);
            } else {
                String[] str = info.split(",");
                viewHolder.textView.setText(str[0]);
                viewHolder.textView2.setText(str.length > 1 ? str[1] : "");
            }

            // In presale style the cell shows the presale marker and has its key listener removed,
            // so it cannot be typed into. setText also fires the watcher, which stores the marker
            // in hashMap for this key.
            if (style == 1) {
                viewHolder.editText.setText("预售");
                viewHolder.editText.setKeyListener(null);
            } else {
                // A key with no map entry passes null, which TextView shows as empty text. The
                // watcher then stores "" for that key, which the dialog's submit rejects.
                viewHolder.editText.setText(hashMap.get(list.get(position)));
            }
            viewHolder.editText.clearFocus();
            return convertView;
        }

        class ViewHolder {
            TextView textView;
            TextView textView2;
            EditText editText;
            int position;

            public ViewHolder(View v) {
                this.textView = (TextView) v.findViewById(R.id.sku_key1);
                this.textView2 = (TextView) v.findViewById(R.id.sku_key2);
                this.editText = (EditText) v.findViewById(R.id.editText3);
                this.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    // Also fires for the setText calls in getView, after position has been
                    // updated, so the write lands on the right key.
                    @Override
                    public void afterTextChanged(Editable s) {
                        hashMap.put(list.get(position), s.toString());
                    }
                });
            }
        }
    }

    /**
     * Read-only list of generated SKUs and their stock. Both callers pass the activity's hashMap
     * and editValue instances, so later changes to them show after the next data refresh.
     */
    public class SkuListAdapter extends BaseAdapter {
        HashMap<String, String> hashMap;
        ArrayList<String> keyList;

        public SkuListAdapter(HashMap<String, String> hashMap, ArrayList<String> keyList) {
            this.hashMap = hashMap;
            this.keyList = keyList;
        }

        @Override
        public int getCount() {
            int n = 0;
            if (keyList != null) {
                n = keyList.size();
            }
            return n;
        }

        @Override
        public String getItem(int position) {
            String info = null;
            if (keyList != null) {
                info = keyList.get(position);
            }
            return info;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sku_list_item, null);
                viewHolder.name = (TextView) convertView.findViewById(R.id.sku_key1);
                viewHolder.name2 = (TextView) convertView.findViewById(R.id.sku_key2);
                viewHolder.value = (TextView) convertView.findViewById(R.id.sku_value);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String key = getItem(position);
            if (propertyId1.equals("") || propertyId2.equals("")) {
                viewHolder.name.setText(key);
            } else {
                String[] str = key.split(",");
                viewHolder.name.setText(str[0]);
                viewHolder.name2.setText(str.length > 1 ? str[1] : "");
            }
            // Every key must have a map entry. The load path fills one per key, and the dialog
            // only builds this adapter after checking each key. A stock of "0", as loaded presale
            // stock, is shown as the presale marker, and any other text as is.
            if (hashMap.get(key).equals("0")) {// 预售
                viewHolder.value.setText("预售");
            } else { // 现货
                viewHolder.value.setText(hashMap.get(key));
            }

            return convertView;
        }

        private class ViewHolder {
            TextView name;
            TextView name2;
            TextView value;
        }
    }

    //编辑属性1
    String attributeStr1 = "";
    //编辑属性2
    String attributeStr2 = "";

    /**
     * Rows for visibility groups. hasStableIds returns true with ids equal to positions, which the
     * who-look dialog's submit relies on to turn checked ids into groupList indexes.
     */
    public class GroupAdapter extends BaseAdapter {
        ArrayList<RelationsGroupMod.Other> list;
        Context mContext;

        public GroupAdapter(Context mContext, ArrayList<RelationsGroupMod.Other> list) {
            this.list = list;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            int n = 0;
            if (list != null) {
                n = list.size();
            }
            return n;
        }

        @Override
        public RelationsGroupMod.Other getItem(int position) {
            RelationsGroupMod.Other info = null;
            if (list != null) {
                info = list.get(position);
            }
            return info;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.group_item_layout, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.textView3);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            RelationsGroupMod.Other info = getItem(position);

            // Shows the group name with its number in brackets, for example "Family(5)".
            viewHolder.textView.setText(info.getName() + "(" + info.getNumber() + ")");

            return convertView;
        }

        private class ViewHolder {
            TextView textView;
        }

    }

}
