/*
 * Lets the user edit an existing product: it loads the product by id, fills the form, lets the
 * user change category, sale property values, per-combination stock, price tiers, visibility
 * groups and friends to notify, then posts everything back. initView reads the "id" extra and
 * calls getDatas, whose response fills the views and the shared lists proJsonList, proJsonList2,
 * editValue, guidList, skuJsons and hashMap. The generate_sku click turns typed property values
 * into combination labels and fresh UUIDs, and showSkuDialog collects a stock for each label into
 * hashMap before building skuJsons. The submit click assembles price tiers, property JSON and SKU
 * JSON and hands them to getData, which closes the screen when the server reports success.
 * editValue, guidList and skuJsons are index-aligned: entry k of each describes the same
 * combination, and hashMap is keyed by that combination's label.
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

public class MaterialProductChange extends BaseActivity implements View.OnClickListener {

    /**
     * saleLayout holds the input rows for sale property values, and generateSaleLayout shows the
     * generated SKU list. Every place in this class that changes one of them sets the other to the
     * opposite visibility at the same time.
     */
    @Bind(R.id.sales_property_layout)
    LinearLayout saleLayout;
    @Bind(R.id.generate_sales_property_layout)
    LinearLayout generateSaleLayout;

    @Bind(R.id.name_et)
    EditText name;

    /**
     * Tier prices; priceet1 to priceet3 pair with the start quantities in pc1 to pc3, and a tier
     * is only sent when both its quantity and its price are filled.
     */
    @Bind(R.id.priceet1)
    EditText priceet1;//第一个输入框金额
    @Bind(R.id.priceet2)
    EditText priceet2;//第二个输入框金额
    @Bind(R.id.priceet3)
    EditText priceet3;//第三个输入框金额

    @Bind(R.id.desc)
    EditText desc;
    @Bind(R.id.remark)
    EditText remark;

    /**
     * pc1 holds tier one's starting quantity; tier one's end quantity is not typed but derived on
     * submit as pc2 minus one. pc11 is only checked for non-empty text before tier one is
     * accepted.
     */
    @Bind(R.id.price1)
    EditText pc1;    //阶梯价第一个输入框
    @Bind(R.id.price11)
    TextView pc11;    //阶梯价第一个输入框

    @Bind(R.id.price2)
    EditText pc2;//阶梯价第二个输入框
    @Bind(R.id.price22)
    TextView pc22;//阶梯价第二个输入框

    @Bind(R.id.price3)
    EditText pc3;//阶梯价第三个输入框
    @Bind(R.id.price33)
    TextView pc33;//阶梯价第三个输入框

    @Bind(R.id.modelno)
    EditText modelno;
    @Bind(R.id.unit)
    EditText unit;
    @Bind(R.id.look)
    EditText look_et;

    @Bind(R.id.generate_sku)
    Button generateBtn;//生成sku
    @Bind(R.id.add_property)
    ImageView addProperty;//添加属性
    @Bind(R.id.add_property2)
    ImageView addProperty2;//添加属性2
    @Bind(R.id.change_sale_property)
    Button changeSpBtn;//重新选择属性
    @Bind(R.id.change_sku)
    Button changeSkuBtn;//修改sku

    @Bind(R.id.new_style_btn)
    TextView newStyleBtn;//新货按钮
    @Bind(R.id.inventory_btn)
    TextView inventoyrBtn;//库存货按钮
    @Bind(R.id.price_choose)
    RelativeLayout priceChoose;//价格选择布局
    @Bind(R.id.postage)
    RelativeLayout postageLayout;//邮费选择布局
    @Bind(R.id.youfei)
    TextView youfei;//邮费
    @Bind(R.id.type_layout)
    RelativeLayout typeLayout;//产品类别
    /**
     * 1 highlights the new-goods button and 2 the inventory button; the server may also send 0,
     * which greys both. The value is sent on update as isImport.
     */
    int style = 1;

    /**
     * Shows the category name; the matching id is kept in typeid, which is what the update request
     * sends.
     */
    @Bind(R.id.type_tv)
    EditText textView;


    @Bind(R.id.remind_who_see)
    RelativeLayout remindWS;//提醒谁看
    @Bind(R.id.who_look_layout)
    RelativeLayout whoLookBtn;//谁可以看
    @Bind(R.id.who_look)
    EditText wl_et;

    @Bind(R.id.property_name)
    TextView propertyName;//属性名称

    @Bind(R.id.property_name2)
    TextView propertyName2;//属性名称

    @Bind(R.id.up_btn)
    RelativeLayout upBtn;
    //价格类型布局
    @Bind(R.id.price_type)
    LinearLayout priceType;

    ArrayList<TypeModel.Other> list = new ArrayList<>();
    ArrayList<TypeModel.Other> list2 = new ArrayList<>();
    @Bind(R.id.price)
    TextView priceTV;
    /**
     * Image list JSON, built once in initView from ReleaseFabricPhoto.mapUrl and sent unchanged as
     * imageList on every submit.
     */
    String json = "";
    /**
     * Chooses how the submit click treats prices: with 2 the three tiers are read and sent as
     * priceList, with 1 an empty priceList is sent.
     */
    int priceTypes = 1;//1为面议，2为阶梯价格
    /**
     * Rebuilt from the tier fields on each submit; cleared first so repeated submits do not stack
     * tiers.
     */
    ArrayList<PriceListModel> priceList = new ArrayList<>();

    /**
     * Relation groups from the last getWholookList response; checked ids in the group dialog are
     * positions into this list.
     */
    ArrayList<RelationsGroupMod.Other> groupList = new ArrayList<>();
    /**
     * Group ids the product is shown to. Filled from the product's stored JSON array, cleared when
     * the visibility dialog opens or a public/private choice is made, and sent as
     * pointGroupIdList.
     */
    ArrayList<Integer> groupIdList = new ArrayList<>();

    /**
     * Sent as isPublic; the public and private buttons set it directly, and confirming a group
     * selection sets it to false.
     */
    boolean ispublick = true;
    ArrayList<String> groupNameList = new ArrayList<>();

    Bundle bundle = new Bundle();
    String id = "";

    ExpandableListView expandableListView;
    @Bind(R.id.sale_listview)
    MyListView saleListView;

    @Bind(R.id.purpose)
    EditText purposeEt;
    @Bind(R.id.process)
    EditText processEt;
    @Bind(R.id.composition)
    EditText compositionEt;

    /**
     * Wires the click handlers that are always active; the two add-property buttons are left
     * unwired here and only get a listener once the category's sale property headers are known. If
     * an "id" extra is present the product is fetched, and the image JSON is built last.
     */
    @Override
    public void initView() {
        // editList1 and editList2 are declared without an initial value, so they must be created
        // here before addView1, addView2 or the generate_sku click touch them.
        editList1 = new ArrayList<>();
        editList2 = new ArrayList<>();
        changeSpBtn.setOnClickListener(this);
        changeSkuBtn.setOnClickListener(this);
        generateBtn.setOnClickListener(this);

        newStyleBtn.setOnClickListener(this);
        inventoyrBtn.setOnClickListener(this);
        remindWS.setOnClickListener(this);
        whoLookBtn.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        priceChoose.setOnClickListener(this);
        postageLayout.setOnClickListener(this);
        upBtn.setOnClickListener(this);
        // getExtras returns null when the intent carries no extras, hence the null check before
        // looking for "id".
        bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                id = bundle.getString("id");
                // Asynchronous; the form stays empty until the response arrives, and submitting
                // before that sends an empty form with the id.
                getDatas(id);
            }
        }

        json = JsonUtil.changeArrayDateToJson(ReleaseFabricPhoto.mapUrl);
    }

    /**
     * setContentView must run before ButterKnife.bind, since binding looks views up in the
     * inflated layout; initToolBar and initView both rely on the bound fields, so they come after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_product_change);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
    }

    /**
     * Fetches one product by id and fills the whole form from the response. The shared progress
     * dialog is shown from start to finish of the request, and a failure only shows a toast.
     */
    public void getDatas(String id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", id);
        log(params.toString());
        httpClient.post("http://api.shop.example/ApiProduct/GetProductV3", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                Log.v("suisui", result);
                ProductModelV3 productModel = gson.fromJson(result, ProductModelV3.class);
                productModel.getOther().getProduct();
                ProductModelV3.Other.Product product = productModel.getOther().getProduct();
                name.setText(product.getName());
                textView.setText(product.getCategory());
                // Keeping the stored category id means a submit without reopening the category
                // dialog sends the original category.
                typeid = product.getCategoryId();
                modelno.setText(product.getModelNo());
                ispublick = product.getIsPublic();
                // The stored group ids arrive as a JSON array string, for example "[3,7]", which
                // is parsed to Integer[] and appended. TextUtils.isEmpty also covers null, so a
                // product with no groups skips parsing.
                if (!TextUtils.isEmpty(product.getPointGroupIdList())) {
                    groupIdList.addAll(Arrays.asList(gson.fromJson(product.getPointGroupIdList(), Integer[].class)));
                }

                compositionEt.setText(product.getComponent());
                purposeEt.setText(product.getPurpose());
                processEt.setText(product.getTechnology());
                // Highlights the saved style; a value other than 0, 1 or 2 leaves both buttons as
                // the layout drew them while style still holds that value.
                style = product.getStyle();
                switch (style) {
                    case 0: {
                        newStyleBtn.setTextColor(Color.parseColor("#9b9b9b"));
                        inventoyrBtn.setTextColor(Color.parseColor("#9b9b9b"));
                        newStyleBtn.setBackgroundResource(R.drawable.release_btn_back2);
                        inventoyrBtn.setBackgroundResource(R.drawable.release_btn_back2);
                        break;
                    }

                    case 1: {
                        newStyleBtn.setTextColor(Color.parseColor("#00a1e9"));
                        inventoyrBtn.setTextColor(Color.parseColor("#9b9b9b"));
                        newStyleBtn.setBackgroundResource(R.drawable.release_btn_back);
                        inventoyrBtn.setBackgroundResource(R.drawable.release_btn_back2);
                        break;
                    }

                    case 2: {
                        newStyleBtn.setTextColor(Color.parseColor("#9b9b9b"));
                        inventoyrBtn.setTextColor(Color.parseColor("#00a1e9"));
                        newStyleBtn.setBackgroundResource(R.drawable.release_btn_back2);
                        inventoyrBtn.setBackgroundResource(R.drawable.release_btn_back);
                        break;
                    }
                }

                priceTypes = product.getPriceType();
                // For tiered pricing up to three tiers are copied into the three field pairs; a
                // fourth or later tier matches no case and is not shown, and with fewer tiers the
                // later fields keep their current text.
                switch (product.getPriceType()) {
                    case 1: {
                        priceTV.setText("面议");
                        priceType.setVisibility(View.GONE);
                        break;
                    }

                    case 2: {
                        priceTV.setText("阶梯价");
                        priceType.setVisibility(View.VISIBLE);
                        unit.setText(product.getUnit());

                        // This local list shadows the priceList field, which is left untouched
                        // here.
                        ArrayList<ProductModelV3.Other.Product.ProductPrice> priceList = (ArrayList<ProductModelV3.Other.Product.ProductPrice>) product.getProductPrice();
                        for (int i = 0; i < priceList.size(); i++) {
                            switch (i) {
                                case 0: {
                                    pc1.setText(product.getProductPrice().get(0).getStartNumber() + "");
                                    priceet1.setText(product.getProductPrice().get(0).getPrice() + "");
                                    break;
                                }

                                case 1: {
                                    pc2.setText(product.getProductPrice().get(1).getStartNumber() + "");
                                    priceet2.setText(product.getProductPrice().get(1).getPrice() + "");
                                    break;
                                }

                                case 2: {
                                    pc3.setText(product.getProductPrice().get(2).getStartNumber() + "");
                                    priceet3.setText(product.getProductPrice().get(2).getPrice() + "");
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
                desc.setText(product.getDescription());
                remark.setText(product.getRemark());


                // Splits stored properties by operation type. Type 2 keeps the server's value id
                // and uid and goes to proJsonList, the list the category property grid edits. Type
                // 8 gets a fresh random UUID as both value id and uid and goes to proJsonList2,
                // the list the generate_sku click rebuilds. Properties of any other type are
                // dropped and will not be sent back on submit.
                ArrayList<ProductModelV3.Other.Product.ProductProperty> productProperties = (ArrayList<ProductModelV3.Other.Product.ProductProperty>) product.getProductProperty();
                for (int i = 0; i < productProperties.size(); i++) {
                    PropertyJson propertyJson = new PropertyJson();
                    propertyJson.setPropertyId(productProperties.get(i).getPropertyId());
                    if (productProperties.get(i).getOperationType() == 2) {
                        propertyJson.setPropertyValueId(productProperties.get(i).getPropertyValueId());
                        propertyJson.setUid(productProperties.get(i).getUid());
                        propertyJson.setDesc(productProperties.get(i).getDesc());
                        propertyJson.setName(productProperties.get(i).getName());
                        proJsonList.add(propertyJson);
                    } else if (productProperties.get(i).getOperationType() == 8) {
                        // One UUID for both fields, so the SKU loop below can find this value
                        // through its uid when it matches SKU properties by name.
                        String tempId = UUID.randomUUID().toString();
                        propertyJson.setPropertyValueId(tempId);
                        propertyJson.setUid(tempId);
                        propertyJson.setDesc(productProperties.get(i).getDesc());
                        propertyJson.setName(productProperties.get(i).getName());
                        proJsonList2.add(propertyJson);
                    }
                }
                log(JsonUtil.changePropertyDateToJson(proJsonList2));
                log(JsonUtil.changePropertyDateToJson(proJsonList));
                // Fresh working lists, so leftovers from an earlier load cannot mix into the
                // rebuilt SKU state.
                editValue1 = new ArrayList<String>();
                editValue2 = new ArrayList<String>();
                editValue = new ArrayList<String>();
                editGuid1 = new ArrayList<String>();
                editGuid2 = new ArrayList<String>();
                skuJsons = new ArrayList<SkuJson>();
                guidList = new ArrayList<ArrayList<String>>();
                if (productModel.getOther().getProductSkuStock() != null && productModel.getOther().getProductSkuStock().size() != 0) {
                    ArrayList<ProductModelV3.Other.ProductSkuStock> productSkuStocks = (ArrayList<ProductModelV3.Other.ProductSkuStock>) productModel.getOther().getProductSkuStock();

                    for (int x = 0; x < productSkuStocks.size(); x++) {
                        ArrayList<String> tempGuidList = new ArrayList<String>();
                        // Rebuilds one combination label and its uid list per stored SKU by
                        // matching property names against proJsonList2. For SKU properties "Red"
                        // and "L", editValue gets "Red,L" and the uid list gets the uid of every
                        // proJsonList2 entry named Red or L. The uids follow proJsonList2's order,
                        // not the SKU's: if L comes first there, the list is [uidL, uidRed]. A SKU
                        // with zero or more than two properties adds nothing to either list.
                        switch (productSkuStocks.get(x).getProductProperty().size()) {
                            case 1: {
                                editValue.add(productSkuStocks.get(x).getProductProperty().get(0).getName());
                                for (int y = 0; y < proJsonList2.size(); y++) {
                                    if (proJsonList2.get(y).getName().equals(productSkuStocks.get(x).getProductProperty().get(0).getName())) {
                                        tempGuidList.add(proJsonList2.get(y).getUid());
                                    }

                                }
                                guidList.add(tempGuidList);
                                break;
                            }

                            case 2: {
                                editValue.add(productSkuStocks.get(x).getProductProperty().get(0).getName() + "," + productSkuStocks.get(x).getProductProperty().get(1).getName());
                                for (int y = 0; y < proJsonList2.size(); y++) {
                                    if (proJsonList2.get(y).getName().equals(productSkuStocks.get(x).getProductProperty().get(0).getName())) {
                                        tempGuidList.add(proJsonList2.get(y).getUid());
                                    }
                                    if (proJsonList2.get(y).getName().equals(productSkuStocks.get(x).getProductProperty().get(1).getName())) {
                                        tempGuidList.add(proJsonList2.get(y).getUid());
                                    }
                                }
                                guidList.add(tempGuidList);
                                break;
                            }
                        }
                    }

                    // Relies on every stored SKU having one or two properties, so that index x in
                    // editValue, guidList and productSkuStocks refers to the same SKU.
                    for (int x = 0; x < editValue.size(); x++) {
                        SkuJson skuJson = new SkuJson();
                        skuJson.setProValId(guidList.get(x));
                        // Per-SKU price is always sent as 0 from this screen; only stock varies
                        // per combination.
                        skuJson.setPrice(0);
                        skuJson.setStock(productSkuStocks.get(x).getStock());
                        // Stock is stored as text under the combination label, because the stock
                        // dialog and both list adapters read and write hashMap by that label. Two
                        // SKUs with the same label share one entry, and the later one wins.
                        hashMap.put(editValue.get(x), productSkuStocks.get(x).getStock() + "");
                        skuJsons.add(skuJson);
                    }

                    // The adapter holds hashMap and editValue by reference, so later edits to
                    // those objects show up after a data-set change, while replacing the lists
                    // with new objects does not.
                    skuListAdapter = new SkuListAdapter(hashMap, editValue);
                    saleListView.setAdapter(skuListAdapter);

                    saleLayout.setVisibility(View.GONE);
                    generateSaleLayout.setVisibility(View.VISIBLE);
                }


                // Only category properties whose type is 1 become sale property headers. Names map
                // to ids through a HashMap, so two properties with the same name keep the last id.
                ArrayList<ProductModelV3.Other.CategoryProperty> categoryProperties = (ArrayList<ProductModelV3.Other.CategoryProperty>) productModel.getOther().getCategoryProperty();
                HashMap<String, String> propertyId = new HashMap<String, String>();
                ArrayList<String> propertyNames = new ArrayList<String>();
                for (int i = 0; i < categoryProperties.size(); i++) {
                    if (categoryProperties.get(i).getProperty().getPropertyType() == 1) {
                        propertyId.put(categoryProperties.get(i).getProperty().getName(), categoryProperties.get(i).getProperty().getId());
                        propertyNames.add(categoryProperties.get(i).getProperty().getName());
                    }
                }

                // One or two headers are filled and their add buttons wired. With none, or with
                // three or more, nothing is set and the add buttons stay without a listener.
                switch (propertyNames.size()) {
                    case 1: {
                        propertyName.setText(propertyNames.get(0));
                        propertyId1 = propertyId.get(propertyNames.get(0));
                        // Wiring happens only here and in getCategory, so until a response names
                        // the sale properties, tapping the add buttons does nothing.
                        addProperty.setOnClickListener(MaterialProductChange.this);
                        attributeStr1 = propertyNames.get(0);
                        break;
                    }

                    case 2: {
                        propertyName.setText(propertyNames.get(0));
                        propertyName2.setText(propertyNames.get(1));
                        propertyId1 = propertyId.get(propertyNames.get(0));
                        propertyId2 = propertyId.get(propertyNames.get(1));
                        addProperty.setOnClickListener(MaterialProductChange.this);
                        addProperty2.setOnClickListener(MaterialProductChange.this);
                        attributeStr1 = propertyNames.get(0);
                        attributeStr2 = propertyNames.get(1);
                        break;
                    }
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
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
     * Loads the user's relation groups into the group dialog. groupListView must already be
     * assigned by showWhoLookDialog, which is why that dialog starts this request only after
     * finding its views.
     */
    public void getWholookList() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        httpClient.post("http://api.shop.example/ApiMember/GetMemRelationsGroup", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                Log.v("suisui", result);

                RelationsGroupMod relationsGroupMod = gson.fromJson(result, RelationsGroupMod.class);
                // Replaces the list that checked positions index into; a selection made on the old
                // list before this response would point into the new one.
                groupList = (ArrayList<RelationsGroupMod.Other>) relationsGroupMod.getOther();
                groupAdapter = new GroupAdapter(MaterialProductChange.this, groupList);
                groupListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
                groupListView.setAdapter(groupAdapter);

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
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
     * Sends the edited product in one signed request and closes the activity when the server
     * reports success. The priceList, property and skuList arguments are already JSON strings;
     * group ids, friend ids, style and the three free-text fields are read from fields and views
     * here, not passed in.
     */
    public void getData(int type, String name, String desc, String remark, int priceTypes, String imageList, String unit,
                        String modelno, String priceList, String property, String skuList) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryId", type);
        params.put("id", id);
        params.put("name", name);
        params.put("desc", desc);
        params.put("remark", remark);
        // Price, stock, weight, volume and freight go out as fixed zeros. The real prices travel
        // in priceList and the stocks in skuList.
        params.put("price", "0");
        params.put("priceType", priceTypes);
        params.put("priceList", priceList);

        params.put("imageList", imageList);
        params.put("propertyList", property);
        params.put("skuList", skuList);
        params.put("uid", other.getId());
        params.put("unit", unit);
        params.put("modelno", modelno);
        params.put("stock", "0");
        params.put("weight", "0");
        params.put("volume", "0");
        params.put("logisticsFreight", "0");
        params.put("isPublic", ispublick);
        params.put("pointGroupIdList", JsonUtil.changeArrayDateToJson4(groupIdList));
        params.put("pushUserIds", JsonUtil.changeArrayDateToJson5(friendIdList));
        params.put("categoryType", 1);
        params.put("isImport", style);
        // ext1 to ext3 carry composition, purpose and process, the same three fields getDatas
        // fills from component, purpose and technology.
        params.put("ext1", compositionEt.getText().toString());
        params.put("ext2", purposeEt.getText().toString());
        params.put("ext3", processEt.getText().toString());
        log(params.toString());
        httpClient.post("http://api.shop.example/ApiProduct/UpdateProduct", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                Log.v("suisui", result);

                try {
                    // A response without a boolean "status" or a string "message" throws
                    // JSONException, which is only printed, so the user sees no message and stays
                    // on the screen.
                    JSONObject jsonObject = new JSONObject(result);
                    log(jsonObject.getBoolean("status") + jsonObject.getString("message"));
                    if (jsonObject.getBoolean("status")) {
                        toast(jsonObject.getString("message"));
                        finish();
                    } else {
                        toast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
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
     * Shared by the price and postage popups; each item listener dismisses the current instance
     * before acting on the choice.
     */
    SelectPicPopupWindow menuWindow; // 自定义的弹出选择框

    // 价格类型选择
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Both popups reuse the item ids mianyi and jieti: here the first option sets priceTypes 1
        // and hides the tier layout, and the second sets 2 and shows it.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.mianyi:    //面议
                    priceType.setVisibility(View.GONE);
                    priceTV.setText("面议");
                    priceTypes = 1;
                    break;
                case R.id.jieti:    //阶梯价格
                    priceType.setVisibility(View.VISIBLE);
                    priceTV.setText("阶梯价");
                    priceTypes = 2;
                    break;
                default:
                    break;
            }
        }

    };
    private View.OnClickListener itemsOnClick2 = new View.OnClickListener() {

        // The postage choice only changes the label text; the update request always sends
        // logisticsFreight as 0.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.mianyi:    //卖家包邮
                    youfei.setText("卖家包邮");
                    break;
                case R.id.jieti:    //到付
                    youfei.setText("到付");
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Category tree from getType2. GetTypeAdapter reads its children through this field rather
     * than its own copy; both refer to the same list once getType2 has run.
     */
    ArrayList<ScreenTypeModel.Other> group = new ArrayList<>();
    FriendsAdapter friendAdapter;
    ListView friendListView;
    /**
     * Category id sent on update. While the category dialog is open it is 0 until a child is
     * picked, and cancelling with 0 restores the previous id.
     */
    int typeid;
    int typeid1;
    int typeid2;
    /**
     * EditTexts of the value rows for the first and second sale property; addView1 and addView2
     * append to them and each row's delete button removes its entry.
     */
    List editList1;
    List editList2;
    @Bind(R.id.list_Lin1)
    LinearLayout listLin1;
    @Bind(R.id.list_Lin2)
    LinearLayout listLin2;
    GroupAdapter groupAdapter;
    ListView groupListView;
    ListView myListView;
    GetTypeAdapter getTypeAdapter;
    GetTypePropertyAdapter getTypePropertyAdapter;
    @Bind(R.id.change_toolbar)
    Toolbar toolbar;

    ListView provinceList;
    ListView cityList;
    ListView areaList;
    /**
     * Stock text keyed by combination label, for example "Red,L" to "20". CreateSkuAdapter writes
     * it while the user types, while SkuListAdapter, the stock dialog's check and getDatas read or
     * fill it.
     */
    HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Dispatches every click on this screen; each case either changes the form state directly or
     * opens a dialog or popup that does.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.productSortBtn: {
                finish();
                break;
            }

            // Style buttons act as a two-way toggle: each sets style and swaps the highlight
            // colour and background between the pair.
            case R.id.new_style_btn: {
                style = 1;
                newStyleBtn.setTextColor(Color.parseColor("#00a1e9"));
                newStyleBtn.setBackgroundResource(R.drawable.release_btn_back);
                inventoyrBtn.setTextColor(Color.parseColor("#9b9b9b"));
                inventoyrBtn.setBackgroundResource(R.drawable.release_btn_back2);
                break;
            }
            case R.id.inventory_btn: {
                style = 2;
                newStyleBtn.setTextColor(Color.parseColor("#9b9b9b"));
                inventoyrBtn.setTextColor(Color.parseColor("#00a1e9"));
                newStyleBtn.setBackgroundResource(R.drawable.release_btn_back2);
                inventoyrBtn.setBackgroundResource(R.drawable.release_btn_back);
                break;
            }
            // The popup is anchored at the bottom of the view with id main, which must exist in
            // this layout.
            case R.id.price_choose: {
                menuWindow = new SelectPicPopupWindow(this, itemsOnClick, "请选择价格", "面议", "阶梯价");
                menuWindow.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }

            case R.id.type_layout: {
                showCityDialog2();
                break;
            }
            case R.id.add_property: {
                listLin1.addView(addView1());
                break;
            }

            case R.id.add_property2: {
                listLin2.addView(addView2());
                break;
            }

            // Turns the typed values into combinations. Empty rows are skipped and each kept value
            // gets a new random UUID at the same index in editGuid1 or editGuid2. With only one
            // side filled the values are used as they are; with both, every first value is paired
            // with every second, for example Red and Blue with S, M and L give Red,S Red,M Red,L
            // Blue,S Blue,M Blue,L.
            case R.id.generate_sku: {   //点击生成Sku
                // These are new list objects, so adapters built earlier keep showing the old
                // lists; the new ones reach the screen when the stock dialog's confirm builds a
                // new SkuListAdapter.
                editValue1 = new ArrayList<String>();
                editValue2 = new ArrayList<String>();
                editValue = new ArrayList<String>();
                editGuid1 = new ArrayList<String>();
                editGuid2 = new ArrayList<String>();
                for (int i = 0; i < editList1.size(); i++) {
                    EditText editText = (EditText) editList1.get(i);
                    // Only an exactly empty text is skipped; a row holding spaces becomes a value.
                    if (!editText.getText().toString().equals("")) {
                        editValue1.add(editText.getText().toString());
                        editGuid1.add(UUID.randomUUID().toString());
                    }
                }

                for (int i = 0; i < editList2.size(); i++) {
                    EditText editText = (EditText) editList2.get(i);
                    if (!editText.getText().toString().equals("")) {
                        editValue2.add(editText.getText().toString());
                        editGuid2.add(UUID.randomUUID().toString());
                    }
                }

                // Nothing typed on either side: warn and leave the switch before anything is built
                // or the dialog opens.
                if (editValue1.size() == 0 && editValue2.size() == 0) {
                    toast("请先新增属性！");
                    break;
                }

                if (editValue1.size() == 0 || editValue2.size() == 0) {

                    if (editValue1.size() != 0 && editValue2.size() == 0) {
                        for (int i = 0; i < editValue1.size(); i++) {
                            editValue.add(editValue1.get(i));
                        }
                    } else if (editValue1.size() == 0 && editValue2.size() != 0) {
                        for (int i = 0; i < editValue2.size(); i++) {
                            editValue.add(editValue2.get(i));
                        }
                    }


                } else {
                    for (int i = 0; i < editValue1.size(); i++) {
                        for (int j = 0; j < editValue2.size(); j++) {
                            editValue.add(editValue1.get(i) + "," + editValue2.get(j));
                        }
                    }
                }

                // Custom property entries are rebuilt from the typed values alone, so custom
                // values loaded from the server are replaced by these new ones with new ids.
                proJsonList2.clear();
                for (int i = 0; i < editValue1.size(); i++) {
                    PropertyJson propertyJson = new PropertyJson();
                    propertyJson.setPropertyId(propertyId1);
                    propertyJson.setPropertyValueId(editGuid1.get(i));
                    propertyJson.setName(editValue1.get(i));
                    propertyJson.setDesc("");
                    propertyJson.setImage("");
                    propertyJson.setImageId(0);
                    propertyJson.setUid(editGuid1.get(i));
                    proJsonList2.add(propertyJson);
                }
                for (int i = 0; i < editValue2.size(); i++) {
                    PropertyJson propertyJson = new PropertyJson();
                    propertyJson.setPropertyId(propertyId2);
                    propertyJson.setPropertyValueId(editGuid2.get(i));
                    propertyJson.setName(editValue2.get(i));
                    propertyJson.setDesc("");
                    propertyJson.setImage("");
                    propertyJson.setImageId(0);
                    propertyJson.setUid(editGuid2.get(i));
                    proJsonList2.add(propertyJson);
                }
                // An empty guidList makes the stock dialog's confirm rebuild it from editGuid1 and
                // editGuid2 in the same i/j order used for editValue, keeping the indexes aligned.
                guidList.clear();
                showSkuDialog();
                break;
            }
            // Returns to the input rows and drops every generated SKU list and stock. The rows in
            // listLin1 and listLin2 stay, so the same values can be regenerated.
            case R.id.change_sale_property: { //重新选择属性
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
            }
            // Reopens the stock dialog on the current combinations; guidList is not empty here, so
            // the existing uid lists are reused as they are.
            case R.id.change_sku: { //修改sku
                showSkuDialog();
                break;
            }

            // Group choices restart from empty each time the dialog opens.
            case R.id.who_look_layout: {
                groupIdList.clear();
                groupNameList.clear();
                showWhoLookDialog();
                break;
            }
            case R.id.remind_who_see: {
                showRemindDialog();
                break;
            }

            // Builds and sends the update. All properties go out as one list, picked values first
            // and custom values after. Without a first sale property a single SKU with no property
            // values, stock 100 and price 0 is sent instead of skuJsons.
            case R.id.up_btn: {   //提交修改
                ArrayList<PropertyJson> propertyList = new ArrayList<>(proJsonList);
                propertyList.addAll(proJsonList2);//添加自己自定义的属性
                String skuJson = "";
                if (!propertyId1.equals("")) {
                    skuJson = JsonUtil.propertySkuJson(skuJsons);
                } else {
                    skuJson = "[{\"ProValId\":[],\"Stock\":100,\"Price\":0}]";
                }
                priceList.clear();
                // Tier end is the next tier's start minus one, and 0 when the next start is empty.
                // With starts 10, 50 and 100 and prices 5, 4.5 and 4, the tiers sent are 10 to 49
                // at 5, 50 to 99 at 4.5, and 100 with end 0 at 4. Tier one is required; tiers two
                // and three are each added only when their own fields are filled.
                if (priceTypes == 2) {
                    if (!pc1.getText().toString().equals("") && !pc11.getText().toString().equals("") && !priceet1.getText().toString().equals("")) {

                        PriceListModel priceListModel1 = new PriceListModel();
                        // The quantity fields must hold whole numbers and the price fields decimal
                        // numbers; parseInt and parseDouble throw on other text, and nothing here
                        // catches it.
                        priceListModel1.setStartNumber(Integer.parseInt(pc1.getText().toString()));
                        if (pc2.getText().toString().equals("")) {
                            priceListModel1.setEndNumber(0);
                        } else {
                            priceListModel1.setEndNumber(Integer.parseInt(pc2.getText().toString()) - 1);
                        }
                        priceListModel1.setPrice(Double.parseDouble(priceet1.getText().toString()));
                        priceList.add(priceListModel1);
                    } else {
                        // break leaves the switch, so nothing is sent until a first tier exists.
                        toast("请至少输入一个范围价格！");
                        break;
                    }

                    if (!pc2.getText().toString().equals("") && !pc2.getText().toString().equals("") && !priceet2.getText().toString().equals("")) {
                        PriceListModel priceListModel2 = new PriceListModel();
                        priceListModel2.setStartNumber(Integer.parseInt(pc2.getText().toString()));
                        if (pc3.getText().toString().equals("")) {
                            priceListModel2.setEndNumber(0);
                        } else {
                            priceListModel2.setEndNumber(Integer.parseInt(pc3.getText().toString()) - 1);
                        }
                        priceListModel2.setPrice(Double.parseDouble(priceet2.getText().toString()));
                        priceList.add(priceListModel2);
                    }

                    if (!pc3.getText().toString().equals("") && !pc3.getText().toString().equals("") && !priceet3.getText().toString().equals("")) {
                        PriceListModel priceListModel3 = new PriceListModel();
                        priceListModel3.setStartNumber(Integer.parseInt(pc3.getText().toString()));
                        priceListModel3.setEndNumber(0);
                        priceListModel3.setPrice(Double.parseDouble(priceet3.getText().toString()));
                        priceList.add(priceListModel3);
                    }
                    String jsons = JsonUtil.changeArrayDateToJson2(priceList);
                    String property = JsonUtil.changePropertyDateToJson(propertyList);
                    getData(typeid, name.getText().toString(), desc.getText().toString(), remark.getText().toString(), priceTypes, json, unit.getText().toString(), modelno.getText().toString(), jsons, property, skuJson);
                } else {
                    String property = JsonUtil.changePropertyDateToJson(propertyList);
                    getData(typeid, name.getText().toString(), desc.getText().toString(), remark.getText().toString(), priceTypes, json, unit.getText().toString(), modelno.getText().toString(), "", property, skuJson);
                }
                break;
            }
            case R.id.postage: {
                menuWindow = new SelectPicPopupWindow(this, itemsOnClick2, "请选择物流费用", "卖家包邮", "到付");
                menuWindow.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }

        }
    }

    /**
     * Adds one value row for the first sale property. The layout is inflated without a parent,
     * which drops its root layout parameters, so full-width parameters are set by hand. The row's
     * EditText is tracked in editList1 so the generate_sku click can read it, and the delete
     * button removes both the view and that entry.
     */
    private View addView1() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT); //定义LinearLayout的布局参数为占满一行
        final View view = LayoutInflater.from(this).inflate(R.layout.attribute_layout, null);
        view.setLayoutParams(lp);
        final EditText editText = (EditText) view.findViewById(R.id.value1);
        editList1.add(editText);
        final ImageView deleteBtn = (ImageView) view.findViewById(R.id.delete_btn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listLin1.removeView(view);
                editList1.remove(editText);
            }
        });
        return view;
    }

    /**
     * Same as addView1 but for the second sale property, tracked in editList2 and listLin2.
     */
    private View addView2() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT); //定义LinearLayout的布局参数为占满一行
        final View view = LayoutInflater.from(this).inflate(R.layout.attribute_layout, null);
        view.setLayoutParams(lp);
        final EditText editText = (EditText) view.findViewById(R.id.value1);
        editList2.add(editText);
        final ImageView deleteBtn = (ImageView) view.findViewById(R.id.delete_btn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listLin2.removeView(view);
                editList2.remove(editText);
            }
        });
        return view;
    }

    CreateSkuAdapter createSkuAdapter;

    /**
     * editValue1 and editValue2 hold typed values, with editGuid1 and editGuid2 holding their
     * UUIDs at the same index. editValue holds combination labels, guidList the value uids of each
     * combination, and skuJsons the SKUs sent on submit, all three aligned by index.
     */
    ArrayList<String> editValue1 = new ArrayList<>();
    ArrayList<String> editValue2 = new ArrayList<>();
    ArrayList<String> editValue = new ArrayList<>();
    ArrayList<String> editGuid1 = new ArrayList<>();
    ArrayList<String> editGuid2 = new ArrayList<>();
    ArrayList<ArrayList<String>> guidList = new ArrayList<>();
    ArrayList<SkuJson> skuJsons = new ArrayList<>();

    /**
     * 弹出对话框设置库存
     */
    private void showSkuDialog() {

        // Setting an EditText as the dialog view before show keeps the window from blocking the
        // soft keyboard, which the stock fields need; the content is then replaced by the SKU
        // layout.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setView(new EditText(this));
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.create_sku_dialog);
        ListView listView = (ListView) window.findViewById(R.id.listview);
        Button button = (Button) window.findViewById(R.id.submit);
        // One row per combination label; the adapter shares editValue and writes typed stock into
        // hashMap.
        createSkuAdapter = new CreateSkuAdapter(this, editValue);
        listView.setAdapter(createSkuAdapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every combination needs a stock; with one missing, the method returns and the
                // dialog stays open so the user can fill it in.
                for (int i = 0; i < editValue.size(); i++) {
                    String stock = hashMap.get(editValue.get(i));
                    if (stock == null || stock.equals("")) {
                        toast("请输入库存数量！");
                        return;
                    }
                }
                skuJsons = new ArrayList<SkuJson>();
                // guidList is rebuilt only when empty, that is after generate_sku or a reset. With
                // both sides filled it follows the same nested order as editValue; otherwise one
                // of the two loops runs zero times and each value of the filled side gets its own
                // single-uid list.
                if (guidList.size() == 0) {
                if (editGuid1.size() != 0 && editGuid2.size() != 0) {
                    for (int i = 0; i < editGuid1.size(); i++) {
                        for (int j = 0; j < editGuid2.size(); j++) {
                            ArrayList<String> tempGuidList = new ArrayList<String>();
                            tempGuidList.add(editGuid1.get(i));
                            tempGuidList.add(editGuid2.get(j));
                            guidList.add(tempGuidList);
                        }
                    }
                } else {
                    for (int i = 0; i < editGuid1.size(); i++) {
                        ArrayList<String> tempGuidList = new ArrayList<String>();
                        tempGuidList.add(editGuid1.get(i));
                        guidList.add(tempGuidList);
                    }
                    for (int j = 0; j < editGuid2.size(); j++) {
                        ArrayList<String> tempGuidList = new ArrayList<String>();
                        tempGuidList.add(editGuid2.get(j));
                        guidList.add(tempGuidList);
                    }
                }
                }

                for (int i = 0; i < editValue.size(); i++) {
                    SkuJson skuJson = new SkuJson();
                    skuJson.setProValId(guidList.get(i));
                    skuJson.setPrice(0);
                    // Stock text must be a whole number; Integer.valueOf throws on anything else.
                    skuJson.setStock(Integer.valueOf(hashMap.get(editValue.get(i))));
                    skuJsons.add(skuJson);
                }
                log("editValue=" + editValue.toString());
                // A new adapter is needed because editValue may be a different list object from
                // the one the previous adapter holds.
                skuListAdapter = new SkuListAdapter(hashMap, editValue);
                saleListView.setAdapter(skuListAdapter);

                saleLayout.setVisibility(View.GONE);
                generateSaleLayout.setVisibility(View.VISIBLE);
                dlg.dismiss();
            }
        });
    }


    /**
     * Opens the friend picker that chooses who is notified. The window flags are cleared and the
     * soft input forced visible so the search field can take typing. The search icon and the
     * opening both call getFriendsList with the search text, and the confirm button adds the
     * checked friends to the id and name sets.
     */
    private void showRemindDialog() {
        LinearLayout ll_title;
        TextView tv_title;
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.remind_dialog_layout);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);

        tv_title = (TextView) window.findViewById(R.id.tv_title);
        final TextView nofriend = (TextView) window.findViewById(R.id.no_friend);
        tv_title.setText("请选择好友");
        friendListView = (ListView) window.findViewById(R.id.friend_list);

        Button button = (Button) window.findViewById(R.id.submit);
        Button reset = (Button) window.findViewById(R.id.reset);
        final EditText editText = (EditText) window.findViewById(R.id.editText);
        ImageView imageView = (ImageView) window.findViewById(R.id.imageButton2);
        getFriendsList(editText.getText().toString());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFriendsList(editText.getText().toString());
            }
        });
        // This check sees the list from before the request just started, because the request is
        // asynchronous; the response handler in getFriendsList sets the real visibility.
        if (friendList.size() == 0) {
            friendListView.setVisibility(View.GONE);
            nofriend.setVisibility(View.VISIBLE);
        }

        // Reset clears every chosen friend and the label, not only this dialog's picks.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                look_et.setText("");
                friendIdList.clear();
                friendNameList.clear();
                dlg.cancel();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each checked id is used as an index into friendList. The sets keep friends from
                // earlier openings, so picks add up until reset is pressed.
                long[] ids = friendListView.getCheckedItemIds();
                for (int i = 0; i < ids.length; i++) {
                    friendIdList.add(friendList.get((int) ids[i]).getFriendGUID());
                    friendNameList.add(friendList.get((int) ids[i]).getMarkName());
                }
                // The set prints in bracketed, comma-separated form, in no fixed order.
                look_et.setText(friendNameList.toString());
                dlg.cancel();
            }
        });


    }

    /**
     * Opens the visibility picker. Public and private each clear the groups, set the label and
     * flag, and close. Confirming adds the checked groups, marks the product not public and shows
     * the group names. The groups come from getWholookList, started after groupListView is
     * assigned so its response has a list to fill.
     */
    private void showWhoLookDialog() {
        LinearLayout ll_title;
        TextView tv_title;
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.relations_group_dialog_layout);
        ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText("请选择分组");
        final RelativeLayout publicBtn = (RelativeLayout) window.findViewById(R.id.public_btn);
        final RelativeLayout privateBtn = (RelativeLayout) window.findViewById(R.id.private_btn);
        groupListView = (ListView) window.findViewById(R.id.group_list);
        final Button button = (Button) window.findViewById(R.id.submit);

        getWholookList();
        publicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupIdList.clear();
                wl_et.setText("公开");
                ispublick = true;
                dlg.cancel();
            }
        });

        privateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupIdList.clear();
                wl_et.setText("私密");
                ispublick = false;
                dlg.cancel();
            }
        });

        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                RelationsGroupMod.Other item = (RelationsGroupMod.Other) listView.getItemAtPosition(position);
                if (AbsListView.CHOICE_MODE_MULTIPLE == groupListView.getChoiceMode()) {
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = "";
                // GroupAdapter uses positions as stable ids, so these ids are indexes into
                // groupList.
                long[] ids = groupListView.getCheckedItemIds();
                for (int i = 0; i < ids.length; i++) {
                    groupIdList.add(groupList.get((int) ids[i]).getId());
                    groupNameList.add(groupList.get((int) ids[i]).getName());
                }
                ispublick = false;
                // Joins names with commas, for example two groups give "A,B"; with none checked
                // the label becomes empty while ispublick is still set to false.
                for (int x = 0; x < groupNameList.size(); x++) {
                    if (x == 0) {
                        name = groupNameList.get(x);
                    } else {
                        name = name + "," + groupNameList.get(x);
                    }
                }
                wl_et.setText(name);
                dlg.cancel();
            }
        });
    }

    /**
     * Fetches the user's friends filtered by key and replaces friendList with the result. The
     * no-friend notice is found through the list's root view; the null check covers a root that
     * lacks that view.
     */
    public void getFriendsList(String key) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("key", key);
        httpClient.post("http://api.shop.example/ApiMember/GetFriendList", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                Log.v("suisui", result);

                FriendsListModel jsonModel = gson.fromJson(result, FriendsListModel.class);
                friendList = (ArrayList<FriendsListModel.Other>) jsonModel.getOther();
                friendAdapter = new FriendsAdapter(MaterialProductChange.this, friendList);
                friendListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
                friendListView.setAdapter(friendAdapter);
                friendListView.setVisibility(friendList.size() == 0 ? View.GONE : View.VISIBLE);
                View noFriend = friendListView.getRootView().findViewById(R.id.no_friend);
                if (noFriend != null) {
                    noFriend.setVisibility(friendList.size() == 0 ? View.VISIBLE : View.GONE);
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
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
     * Ids of the first and second sale property, empty when the category has none. An empty first
     * id makes submit send the default SKU, and both being set makes the SKU adapters split labels
     * at the comma.
     */
    String propertyId1 = "";
    String propertyId2 = "";
    /**
     * Opens the category chooser. typeid is zeroed so the dialog can tell whether a child was
     * picked; onCancel restores the old id only while it is still 0. Submit and reset both end
     * through cancel, so picking a child then pressing submit keeps the new id, while reset zeroes
     * it and a later cancel brings the old one back.
     */
    private void showCityDialog2() {
        final int oldTypeid = typeid;
        typeid = 0;
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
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
        TextView resetBtn = (TextView) window.findViewById(R.id.reset);
        TextView submitBtn = (TextView) window.findViewById(R.id.submit);
        // The category request runs after the dialog's views are found, because its response sets
        // the adapter on expandableListView.
        getType2();
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                                       @Override
                                                       public boolean onChildClick(ExpandableListView parent,
                                                                                   View v,
                                                                                   int groupPosition, int childPosition, long id) {
                                                           // Picking a child fetches both the category's
                                                           // property grid and its sale property headers; the
                                                           // two requests are independent and may answer in
                                                           // either order.
                                                           ScreenTypeModel.Other.Child childModel = (ScreenTypeModel.Other.Child) getTypeAdapter.getChild(groupPosition, childPosition);

                                                           getTypeAttribute(childModel.getId());
                                                           getCategory(childModel.getId());
                                                           typeid = childModel.getId();
                                                           textView.setText(childModel.getName());
                                                           // Clearing the adapter's current list empties the
                                                           // grid at once, until getTypeAttribute's response
                                                           // installs a new list and adapter.
                                                           typeProList.clear();
                                                           if (getTypePropertyAdapter != null) {
                                                               getTypePropertyAdapter.notifyDataSetChanged();
                                                           }
                                                           getTypeAdapter.setSelectedItem(groupPosition, childPosition);
                                                           getTypeAdapter.notifyDataSetChanged();
                                                           return true;
                                                       }
                                                   }

        );

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeid = 0;
                pvId.clear();
                myListView.setAdapter(null);

            }
        });


        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                log(proJsonList.toString());
                log(JsonUtil.changePropertyDateToJson(proJsonList));

                typeProList.clear();
                dlg.cancel();
            }
        });


    }

    //    获取产品分类   公有
    public void getType2() {
        // Loads the category tree for the open chooser dialog and gives it a fresh GetTypeAdapter,
        // which also resets any highlighted child.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryType", 1);
        httpClient.post("http://api.shop.example/ApiCategory/GetCategory", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                Log.v("suisui", result);
                ScreenTypeModel screenTypeModel = gson.fromJson(result, ScreenTypeModel.class);
                group = (ArrayList<ScreenTypeModel.Other>) screenTypeModel.getOther();
                getTypeAdapter = new GetTypeAdapter(MaterialProductChange.this, group);
                expandableListView.setAdapter(getTypeAdapter);

            }


            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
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

    ArrayList<ScreenTypePropertyModel.Other> typeProList = new ArrayList<>();
    ArrayList<String> pvId = new ArrayList<>();

    // 获取属性
    public void getTypeAttribute(int cate) {
        // Loads the property grid for one category, replacing typeProList with the response and
        // giving myListView a new adapter over it.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("cateId", cate);
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryProperty", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                Log.v("suisui", result);
                ScreenTypePropertyModel screenTypePropertyModel = gson.fromJson(result, ScreenTypePropertyModel.class);
                typeProList = (ArrayList<ScreenTypePropertyModel.Other>) screenTypePropertyModel.getOther();
                getTypePropertyAdapter = new GetTypePropertyAdapter(MaterialProductChange.this, typeProList);
                myListView.setAdapter(getTypePropertyAdapter);
            }


            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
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

    MainSexangleAdapter mainSexangleAdapter;

    /**
     * Loads the chosen category's sale properties and sets up the headers. Both ids are first
     * reset to empty, then two results fill both headers and one fills the first. With none, the
     * add buttons lose their listeners, the input layout is shown again and every typed value row
     * is removed. In the one- and two-property cases the existing rows stay.
     */
    public void getCategory(int cate) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryId", cate);
        params.put("propertyType", 1);
        httpClient.post("http://api.shop.example/ApiProduct/GetCategoryProperty", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                Log.v("suisui", result);
                CategroyPropertyModel categroyPropertyModel = gson.fromJson(result, CategroyPropertyModel.class);

                propertyName.setText("");
                propertyName2.setText("");
                propertyId1 = "";
                propertyId2 = "";

                if (categroyPropertyModel.getOther().size() == 2) {
                    propertyName.setText(categroyPropertyModel.getOther().get(0).getProperty().getName());
                    propertyName2.setText(categroyPropertyModel.getOther().get(1).getProperty().getName());
                    propertyId1 = categroyPropertyModel.getOther().get(0).getProperty().getId();
                    propertyId2 = categroyPropertyModel.getOther().get(1).getProperty().getId();
                    addProperty.setOnClickListener(MaterialProductChange.this);
                    addProperty2.setOnClickListener(MaterialProductChange.this);
                } else if (categroyPropertyModel.getOther().size() == 1) {
                    propertyName.setText(categroyPropertyModel.getOther().get(0).getProperty().getName());
                    propertyId1 = categroyPropertyModel.getOther().get(0).getProperty().getId();

                    addProperty.setOnClickListener(MaterialProductChange.this);

                } else {
                    propertyName.setText("");
                    propertyName2.setText("");
                    propertyId1 = "";
                    propertyId2 = "";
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
                Log.v("suisui", "error=" + throwable + "code=" + i);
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


    String attributeStr1 = "";
    String attributeStr2 = "";
    /**
     * proJsonList holds values picked in the property grid or loaded with operation type 2;
     * proJsonList2 holds custom values from the typed rows or loaded with operation type 8. Submit
     * sends both, picked values first.
     */
    ArrayList<PropertyJson> proJsonList = new ArrayList<>();
    ArrayList<PropertyJson> proJsonList2 = new ArrayList<>();


    //分组
    public class GroupAdapter extends BaseAdapter {

        ArrayList<RelationsGroupMod.Other> list;
        Context mContext;

        public GroupAdapter(Context context, ArrayList<RelationsGroupMod.Other> othersList) {
            list = othersList;
            mContext = context;
        }

        @Override
        public int getCount() {
            int count = 0;
            if (list != null) {
                count = list.size();
            }
            return count;
        }

        @Override
        public RelationsGroupMod.Other getItem(int arg0) {
            RelationsGroupMod.Other item = null;
            if (list != null) {
                item = list.get(arg0);
            }
            return item;
        }

        /**
         * Position as id, together with hasStableIds returning true, lets getCheckedItemIds in the
         * visibility dialog return indexes into groupList.
         */
        @Override
        public long getItemId(int arg0) {
            return arg0;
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
            // Each row reads as the group name followed by its count in brackets.
            viewHolder.textView.setText(info.getName() + "(" + info.getNumber() + ")");
            return convertView;
        }

        private class ViewHolder {
            TextView textView;
        }
    }

    /**
     * Expandable category list with single-child highlighting. selected marks a child position and
     * parentPosition the group it belongs to; a child is drawn white only when both match. Picking
     * group 0 child 2 and then group 1 child 2 clears position 2, sets it again and moves
     * parentPosition to 1, so only group 1's child is white.
     */
    private class GetTypeAdapter extends BaseExpandableListAdapter {

        /**
         * 父列表数据
         */
        private ArrayList<ScreenTypeModel.Other> groups;
        /**
         * 上下文 对象
         */
        private Context context;
        /**
         * -1 means no child has been picked yet, so setSelectedItem has nothing to clear.
         */
        int old = -1;
        int parentPosition = -1;

        SparseBooleanArray selected;

        public GetTypeAdapter(Context c, ArrayList<ScreenTypeModel.Other> list) {
            this.context = c;
            this.groups = list;
            selected = new SparseBooleanArray();
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Reads children through the activity's group field, which holds the same list as
            // groups once getType2 has run.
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
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.screen_group_item, null);
            }
            TextView groupType = (TextView) convertView.findViewById(R.id.group_et);
            groupType.setText(groups.getName());
            return convertView;
        }

        //子布局的其他界面UI
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ScreenTypeModel.Other.Child childs = (ScreenTypeModel.Other.Child) getChild(groupPosition, childPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.screen_childer_item, null);
            }
            TextView groupType = (TextView) convertView.findViewById(R.id.child_et);
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            // Rows are recycled, so both branches set the background; otherwise a recycled row
            // could keep the white highlight.
            if (selected.get(childPosition) && parentPosition == groupPosition) {

                layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                layout.setBackgroundColor(context.getResources().getColor(R.color.child_back));
            }
            groupType.setText(childs.getName());
            return convertView;
        }

        //子布局是否可以被选择
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * The parameter shadows the field, hence this.selected for the array; only the previous
         * child is cleared, leaving at most one true entry.
         */
        public void setSelectedItem(int groupPosition, int selected) {
            parentPosition = groupPosition;
            if (old != -1) {
                this.selected.put(old, false);
            }
            this.selected.put(selected, true);
            old = selected;
        }
    }


    /**
     * 属性选择适配器
     */
    private class GetTypePropertyAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<ScreenTypePropertyModel.Other> list;

        public GetTypePropertyAdapter(Context c, ArrayList<ScreenTypePropertyModel.Other> l) {
            mContext = c;
            list = l;
        }

        @Override
        public int getCount() {
            int count = 0;
            if (list != null) {
                count = list.size();
            }
            return count;
        }

        @Override
        public ScreenTypePropertyModel.Other getItem(int position) {
            ScreenTypePropertyModel.Other item = null;
            if (list != null) {
                item = list.get(position);
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each row shows a property name and a grid of its values. Tapping a value toggles it:
         * selecting adds a PropertyJson whose value id and uid are both the value's id, and
         * deselecting removes entries with that value id from proJsonList.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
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

            // A new grid adapter is made on every bind, so a recycled row always shows the values
            // of the property at its current position.
            mainSexangleAdapter = new MainSexangleAdapter(info.getProperty().getPropertyValue(), mContext);
            viewHolder.customListView.setDividerHeight(10);
            viewHolder.customListView.setDividerWidth(10);
            viewHolder.customListView.setAdapter(mainSexangleAdapter);
            viewHolder.customListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int arg2, long arg3) {
                    // Tags compare by reference, which works because Boolean.valueOf returns the
                    // shared TRUE instance; an untagged view counts as not selected.
                    if (view.getTag() == Boolean.valueOf(true)) {
                        view.setTag(Boolean.valueOf(false));
                        view.setBackgroundResource(R.drawable.sexangle_item_back);

                        for (int i = 0; i < proJsonList.size(); i++) {
                            if (list.get(position).getProperty().getPropertyValue().get(arg2).getId().equals(proJsonList.get(i).getPropertyValueId())) {
                                proJsonList.remove(i);
                            }
                        }

                    } else {
                        view.setTag(Boolean.valueOf(true));
                        view.setBackgroundResource(R.drawable.sexangle_item_click_back);

                        PropertyJson propertyJson = new PropertyJson();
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
            CustomListView customListView;
            TextView textView;
        }

    }


    /**
     * Read-only SKU list. When both sale properties exist, a label is split at the comma into two
     * columns, for example "Red,L" becomes Red and L; otherwise the whole label goes in the first
     * column. The stock shown is looked up in hashMap by the full label.
     */
    public class SkuListAdapter extends BaseAdapter {

        HashMap<String, String> hashMap;
        ArrayList<String> keyList;

        /**
         * Both arguments are kept by reference, so edits to the activity's map and list show after
         * a data-set change.
         */
        public SkuListAdapter(HashMap<String, String> props, ArrayList<String> values) {
            this.hashMap = props;
            this.keyList = values;
        }

        public int getCount() {
            int count = 0;
            if (keyList != null) {
                count = keyList.size();
            }
            return count;
        }

        public String getItem(int position) {
            String item = null;
            if (keyList != null) {
                item = keyList.get(position);
            }
            return item;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sku_list_item, null);
                viewHolder.name = (TextView) convertView.findViewById(R.id.sku_key1);
                viewHolder.name2 = (TextView) convertView.findViewById(R.id.sku_key2);
                viewHolder.value = (TextView) convertView.findViewById(R.id.sku_value);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String key = getItem(position);
            if (!propertyId1.equals("") && !propertyId2.equals("")) {
                String[] temp = key.split(",");
                viewHolder.name.setText(temp[0]);
                viewHolder.name2.setText(temp.length > 1 ? temp[1] : "");
            } else {
                viewHolder.name.setText(key);
            }

            viewHolder.value.setText(hashMap.get(key));
            return convertView;
        }

        private class ViewHolder {
            TextView name;
            TextView name2;
            TextView value;
        }
    }

    SkuListAdapter skuListAdapter;
    ArrayList<FriendsListModel.Other> friendList = new ArrayList<>();
    /**
     * Sets, so picking the same friend again does not repeat the id or name in the request or the
     * label.
     */
    HashSet<String> friendIdList = new HashSet<>();
    HashSet<String> friendNameList = new HashSet<>();
    /**
     * Editable SKU list for the stock dialog; each row shows a combination label and writes typed
     * stock back into the activity's hashMap under that label.
     */
    public class CreateSkuAdapter extends BaseAdapter {

        Context mContext;
        ArrayList<String> list;

        public CreateSkuAdapter(Context context, ArrayList<String> keyList) {
            this.mContext = context;
            this.list = keyList;
        }

        @Override
        public int getCount() {
            int count = 0;
            if (list != null) {
                count = list.size();
            }
            return count;
        }

        @Override
        public String getItem(int position) {
            String item = null;
            if (list != null) {
                item = list.get(position);
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.create_sku_adapter, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The holder's position is updated before setText below, so the watcher fired by
            // setText writes under this row's label and not the label of the row this view showed
            // before recycling.
            viewHolder.position = position;
            String info = getItem(position);
            if (!propertyId1.equals("") && !propertyId2.equals("")) {
                String[] temp = info.split(",");
                viewHolder.textView.setText(temp[0]);
                viewHolder.textView2.setText(temp.length > 1 ? temp[1] : "");
            } else {
                viewHolder.textView.setText(info);
            }

            // A label with no stock yet gets null, which shows as empty text; the watcher then
            // stores "" for it, and the confirm check treats "" as missing.
            viewHolder.editText.setText(hashMap.get(list.get(position)));
            viewHolder.editText.clearFocus();
            return convertView;
        }

        /**
         * Built once per inflated row, so each view carries exactly one watcher, which reads the
         * holder's current position at write time.
         */
        class ViewHolder {
            TextView textView;
            TextView textView2;
            EditText editText;
            int position;


            public ViewHolder(View v) {
                textView = (TextView) v.findViewById(R.id.sku_key1);
                textView2 = (TextView) v.findViewById(R.id.sku_key2);
                editText = (EditText) v.findViewById(R.id.editText3);

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every keystroke replaces the stock text for this row's label, so hashMap
                        // always holds what the field shows.
                        hashMap.put(list.get(position), s.toString());

                    }
                });

            }
        }
    }

}
