/*
 * Builds and posts a product listing form. The user picks a category from a two-level tree,
 * toggles catalogue property values and enters up to two lists of free-text sale values, which
 * become SKUs with typed stock. The user also sets price mode, visibility and reminder and push
 * recipients. Each lookup signs params with ParamsUtil, posts asynchronously with the shared
 * dialog shown from start to finish, and replaces a list field plus adapter from the Gson result.
 * Activity fields carry state between steps, and the expected order is: category choice, then
 * values, then generate_sku, then the stock dialog, then submit through getData.
 */
package com.jallelio.xft.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.FriendsAdapter;
import com.jallelio.xft.adapter.FriendsGroupAdapter;
import com.jallelio.xft.adapter.MainSexangleAdapter;
import com.jallelio.xft.adapter.ReleaseTypeAdapter;
import com.jallelio.xft.adapter.ReleaseTypeBackAdapter;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.MyListView;
import com.jallelio.xft.constans.SelectPicPopupWindow;
import com.jallelio.xft.model.CategroyPropertyModel;
import com.jallelio.xft.model.CustomListView;
import com.jallelio.xft.model.FriendsListModel;
import com.jallelio.xft.model.OnItemClickListener;
import com.jallelio.xft.model.PriceListModel;
import com.jallelio.xft.model.PropertyJson;
import com.jallelio.xft.model.PushFriendModel;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener: initView and getCategory register this activity on the form's
 * buttons, and onClick dispatches on view id.
 */
public class MaterialProductLaunch extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.productSortBtn)
    ImageButton backBtn;
    @Bind(R.id.price)
    TextView priceTV;
    @Bind(R.id.price_type)
    LinearLayout priceType;
    @Bind(R.id.price_choose)
    RelativeLayout priceChoose;
    @Bind(R.id.up_btn)
    RelativeLayout upBtn;
    @Bind(R.id.type_tv)
    EditText textView;
    @Bind(R.id.type_layout)
    RelativeLayout typeLayout;
    @Bind(R.id.name_et)
    EditText name;
    @Bind(R.id.desc)
    EditText desc;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.look)
    EditText look_et;
    @Bind(R.id.remind_who_see)
    RelativeLayout remindWS;
    @Bind(R.id.who_look_layout)
    RelativeLayout whoLookBtn;
    @Bind(R.id.who_look)
    EditText wl_et;
    @Bind(R.id.every_look)
    EditText el_et;
    /**
     * list holds the first level and list2 the second level loaded by gettype; which one a
     * response replaces depends on typeid1 and typeid2.
     */
    ArrayList<TypeModel.Other> list = new ArrayList<>();
    ArrayList<TypeModel.Other> list2 = new ArrayList<TypeModel.Other>();
    /**
     * JSON of the image list, built in initView and passed unchanged as imageList on every submit.
     */
    String json = "";
    /**
     * typeid is the category sent on submit: showTypeDialog2 resets it to 0 and a child click in
     * the category tree sets it. typeid1 and typeid2 only steer which list gettype fills.
     */
    int typeid1;
    int typeid2;
    int typeid;
    @Bind(R.id.price1)
    EditText pc1;
    @Bind(R.id.price2)
    EditText pc2;
    @Bind(R.id.price3)
    EditText pc3;
    @Bind(R.id.priceet1)
    EditText priceet1;
    @Bind(R.id.priceet2)
    EditText priceet2;
    @Bind(R.id.priceet3)
    EditText priceet3;
    @Bind(R.id.price11)
    TextView pc11;
    @Bind(R.id.price22)
    TextView pc22;
    @Bind(R.id.price33)
    TextView pc33;
    /**
     * 1 means negotiable price with no tiers, 2 means tiered pricing read from the pc and priceet
     * fields; set by itemsOnClick and sent as priceType.
     */
    int priceTypes = 1;
    ArrayList<PriceListModel> priceList = new ArrayList<>();
    @Bind(R.id.modelno)
    EditText modelno;
    @Bind(R.id.unit)
    EditText unit;
    @Bind(R.id.new_style_btn)
    TextView newStyleBtn;
    @Bind(R.id.inventory_btn)
    TextView inventoyrBtn;
    /**
     * groupList is the server's relation groups; groupIdList and groupNameList hold the groups
     * picked in the who-can-see dialog and are cleared each time that dialog opens.
     */
    ArrayList<RelationsGroupMod.Other> groupList = new ArrayList<RelationsGroupMod.Other>();
    ArrayList<Integer> groupIdList = new ArrayList<>();
    /**
     * Sent as isPublic; the public button sets it true, while both the private button and
     * confirming a group choice set it false.
     */
    boolean ispublick = true;
    ArrayList<String> groupNameList = new ArrayList<>();
    ArrayList<FriendsListModel.Other> friendList = new ArrayList<>();
    FriendsAdapter friendAdapter;
    FriendsGroupAdapter groupAdapter;
    /**
     * Friend GUIDs and mark names picked in the remind dialog; being sets, confirming the same
     * friend again adds nothing.
     */
    HashSet<String> friendIdList = new HashSet<>();
    HashSet<String> friendNameList = new HashSet<>();
    ArrayList<ScreenTypePropertyModel.Other> typeProList = new ArrayList<>();
    /**
     * proJsonList is every property value sent as propertyList: catalogue values toggled in the
     * category dialog plus the generated sale values. saleProJsonList tracks only the generated
     * ones, so the next generate_sku can take them out of proJsonList before adding the new set.
     */
    ArrayList<PropertyJson> proJsonList = new ArrayList<>();
    ArrayList<PropertyJson> saleProJsonList = new ArrayList<>();
    /**
     * Only cleared, by the category dialog's reset button.
     */
    ArrayList<String> pvId = new ArrayList<>();
    GetTypePropertyAdapter getTypePropertyAdapter;
    GetTypeAdapter getTypeAdapter;
    /**
     * Sent as isImport: 1 after the new-style button, which is also the starting value, and 2
     * after the inventory button.
     */
    int style = 1;
    @Bind(R.id.attribute_list)
    MyListView propertyList;
    @Bind(R.id.generate_sku)
    Button generateBtn;
    @Bind(R.id.generate_sales_property_layout)
    LinearLayout generateSaleLayout;
    @Bind(R.id.sale_listview)
    MyListView saleListView;
    @Bind(R.id.change_sale_property)
    Button changeSpBtn;
    @Bind(R.id.sales_property_layout)
    LinearLayout saleLayout;
    @Bind(R.id.add_property)
    ImageView addProperty;
    @Bind(R.id.property_name)
    TextView propertyName;
    @Bind(R.id.property_name2)
    TextView propertyName2;
    @Bind(R.id.list_Lin1)
    LinearLayout listLin1;
    @Bind(R.id.add_property2)
    ImageView addProperty2;
    @Bind(R.id.list_Lin2)
    LinearLayout listLin2;
    @Bind(R.id.change_sku)
    Button changeSkuBtn;
    @Bind(R.id.remind_every_see)
    RelativeLayout remindES;
    /**
     * Raw lists of the EditText rows added under the first and second sale property; each row's
     * delete button removes its entry, so generate_sku reads only rows still on screen.
     */
    List editList1;
    List editList2;
    /**
     * Ids of the category's first and second sale property, filled by getCategory; an empty string
     * means absent. On submit, a non-empty propertyId1 decides that SKUs come from skuJsons
     * instead of a single default SKU.
     */
    String propertyId1 = "";
    String propertyId2 = "";
    SkuListAdapter skuListAdapter;
    CreateSkuAdapter createSkuAdapter;
    /**
     * Rebuilt on each generate_sku: editValue1 and editValue2 are the non-empty typed values,
     * editGuid1 and editGuid2 hold a fresh UUID per value at the same index, and editValue holds
     * the SKU labels, either comma pairs or single values.
     */
    ArrayList<String> editValue1;
    ArrayList<String> editValue2;
    ArrayList<String> editValue;
    ArrayList<String> editGuid1;
    ArrayList<String> editGuid2;
    /**
     * SKU entries built when the stock dialog is confirmed; guidList holds, per SKU and in
     * editValue order, the value GUIDs that make it up.
     */
    ArrayList<SkuJson> skuJsons = new ArrayList<>();
    ArrayList<ArrayList<String>> guidList;
    @Bind(R.id.process)
    EditText processEt;                 //工艺
    @Bind(R.id.purpose)
    EditText purposeEt;                 //用途
    @Bind(R.id.composition)
    EditText compositionEt;             //组成


    /**
     * Runs from onCreate after ButterKnife binding, so the bound views are set here. addProperty
     * and addProperty2 are not registered here; getCategory enables them only when the chosen
     * category has sale properties.
     */
    @Override
    public void initView() {
        editList1 = new ArrayList<>();
        editList2 = new ArrayList<>();

        remindES.setOnClickListener(this);
        changeSpBtn.setOnClickListener(this);
        changeSkuBtn.setOnClickListener(this);
        generateBtn.setOnClickListener(this);
        newStyleBtn.setOnClickListener(this);
        inventoyrBtn.setOnClickListener(this);
        remindWS.setOnClickListener(this);
        whoLookBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        priceChoose.setOnClickListener(this);
        // Serialises the static image map held by ReleaseFabricPhoto at this point; the result
        // stays in json for submit.
        json = JsonUtil.changeArrayDateToJson(ReleaseFabricPhoto.mapUrl);
        upBtn.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding has to follow setContentView so the annotated fields resolve against the
        // inflated layout, and initView has to follow binding because it uses those fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_product_launch);
        ButterKnife.bind(this);
        initView();
    }

    //获取分组列表
    public void getWholookList() {
        // Fills groupListView, so it has to run after showWhoLookDialog has pointed that field at
        // the dialog's list. Multiple choice mode lets the dialog's confirm button read every
        // checked row through getCheckedItemIds.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        httpClient.post("http://api.shop.example/ApiMember/GetMemRelationsGroup", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("debug", result);

                RelationsGroupMod relationsGroupMod = gson.fromJson(result, RelationsGroupMod.class);
                // Replaces groupList outright; the confirm handler indexes this list with the
                // checked ids, so the two stay in step only while this response is the latest.
                groupList = (ArrayList<RelationsGroupMod.Other>) relationsGroupMod.getOther();
                groupAdapter = new FriendsGroupAdapter(MaterialProductLaunch.this, groupList);
                groupListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                groupListView.setAdapter(groupAdapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("debug", "error=" + error + "code=" + statusCode);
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

    //获取商品分类列表
    public void gettype(int id) {
        // pid selects the parent category and categoryType 1 the kind of category. With typeid1 at
        // 0 the result fills provinceList; otherwise, with typeid2 at 0, it fills cityList. If
        // both are non-zero the response is parsed but not shown.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", id);
        params.put("categoryType", 1);
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("debug", result);
                TypeModel typeModel = gson.fromJson(result, TypeModel.class);
                if (typeid1 == 0) {
                    list = (ArrayList<TypeModel.Other>) typeModel.getOther();
                    releaseTypeBackAdapter = new ReleaseTypeBackAdapter(MaterialProductLaunch.this, list);
                    provinceList.setAdapter(releaseTypeBackAdapter);
                } else if (typeid2 == 0) {
                    list2 = (ArrayList<TypeModel.Other>) typeModel.getOther();
                    releaseTypeAdapter = new ReleaseTypeAdapter(MaterialProductLaunch.this, list2);
                    cityList.setAdapter(releaseTypeAdapter);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("debug", "error=" + error + "code=" + statusCode);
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

    //添加产品方法
    public void getData(int categoryId, String name, String desc, String remark, int pricetype, String imageList,
                        String unit, String modelno, String priceList, String propertyList, String skuJson) {
        // Sends fixed zeros for price, stock, weight, volume and freight, because prices travel in
        // priceList and stock in skuList. Visibility, group ids and both recipient sets come from
        // activity fields rather than parameters, so the dialogs must fill them before submit. A
        // true status finishes the activity, a false one keeps it open with the server message,
        // and a reply without status and message only prints a stack trace.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryId", categoryId);
        params.put("name", name);
        params.put("desc", desc);
        params.put("remark", remark);
        params.put("price", "0");
        params.put("priceType", pricetype);
        params.put("priceList", priceList);
        params.put("imageList", imageList);
        params.put("propertyList", propertyList);
        params.put("skuList", skuJson);
        params.put("uid", other.getId());
        params.put("unit", unit);
        params.put("modelno", modelno);
        params.put("stock", "0");
        params.put("weight", "0");
        params.put("volume", "0");
        params.put("logisticsFreight", "0");
        params.put("isPublic", Boolean.valueOf(ispublick));
        // Group ids and both recipient sets are serialised to JSON arrays here; empty collections
        // are sent as they stand.
        params.put("pointGroupIdList", JsonUtil.changeArrayDateToJson4(groupIdList));
        params.put("pushUserIds", JsonUtil.changeArrayDateToJson5(friendIdList));
        params.put("pushOther", JsonUtil.changeArrayDateToJson5(friendIdList2));
        params.put("categoryType", 1);
        params.put("isImport", style);
        params.put("ext1", compositionEt.getText().toString());     //扩展字段-组成
        params.put("ext2", purposeEt.getText().toString());         //扩展字段-用途
        params.put("ext3", processEt.getText().toString());         //扩展字段-工艺
        log(params.toString());
        httpClient.post("http://api.shop.example/ApiProduct/AddProduct", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("debug", result);
                try {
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("debug", "error=" + error + "code=" + statusCode);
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

    //获取好友列表
    public void getFriendsList(String key) {
        // An empty key, as used when the remind dialog opens, asks for all friends, while a typed
        // key narrows the list. Results go into friendListView, which showRemindDialog assigns
        // first.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("key", key);
        httpClient.post("http://api.shop.example/ApiMember/GetFriendList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("debug", result);
                FriendsListModel jsonModel = gson.fromJson(result, FriendsListModel.class);
                friendList = (ArrayList<FriendsListModel.Other>) jsonModel.getOther();
                friendAdapter = new FriendsAdapter(MaterialProductLaunch.this, friendList);
                friendListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                friendListView.setAdapter(friendAdapter);
                // Shows either the list or the dialog's no-friend view. That view is found through
                // the list's parent, so both have to share that parent in the layout.
                friendListView.setVisibility(friendList.size() == 0 ? View.GONE : View.VISIBLE);
                ((View) friendListView.getParent()).findViewById(R.id.no_friend).setVisibility(friendList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("debug", "error=" + error + "code=" + statusCode);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.productSortBtn:
                finish();
                break;
            case R.id.new_style_btn:
                // The two style buttons act as a toggle: each sets style and swaps colors and
                // backgrounds so only the chosen one looks selected.
                style = 1;
                newStyleBtn.setTextColor(Color.parseColor("#00a1e9"));
                newStyleBtn.setBackgroundResource(R.drawable.release_btn_back);
                inventoyrBtn.setTextColor(Color.parseColor("#9b9b9b"));
                inventoyrBtn.setBackgroundResource(R.drawable.release_btn_back2);
                break;
            case R.id.inventory_btn:
                style = 2;
                newStyleBtn.setTextColor(Color.parseColor("#9b9b9b"));
                inventoyrBtn.setTextColor(Color.parseColor("#00a1e9"));
                newStyleBtn.setBackgroundResource(R.drawable.release_btn_back2);
                inventoyrBtn.setBackgroundResource(R.drawable.release_btn_back);
                break;
            case R.id.price_choose:
                // The popup's item clicks go to itemsOnClick, which sets priceTypes and shows or
                // hides the tier fields.
                menuWindow = new SelectPicPopupWindow(MaterialProductLaunch.this, itemsOnClick, "请选择价格", "面议", "阶梯价");
                menuWindow.showAtLocation((View) MaterialProductLaunch.this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.type_layout:
                showTypeDialog2();
                break;
            case R.id.add_property:
                // Appends an input row for a value of the first sale property; the next case does
                // the same for the second property.
                listLin1.addView(addView1());
                break;
            case R.id.add_property2:
                listLin2.addView(addView2());
                break;
            case R.id.generate_sku:
                // Fresh lists each time, so generating again discards earlier values and GUIDs
                // rather than appending to them.
                editValue1 = new ArrayList<>();
                editValue2 = new ArrayList<>();
                editValue = new ArrayList<>();
                editGuid1 = new ArrayList<>();
                editGuid2 = new ArrayList<>();

                for (int i=0; i<editList1.size(); i++) {
                    EditText editText = (EditText) editList1.get(i);
                    // Empty rows are skipped, and each kept value gets a new random GUID at the
                    // same index. The GUID becomes its property value id and links the SKUs to the
                    // value.
                    if (!editText.getText().toString().equals("")){
                        editValue1.add(editText.getText().toString());
                        editGuid1.add(UUID.randomUUID().toString());
                    }
                }

                for (int i=0; i<editList2.size(); i++) {
                    EditText editText = (EditText) editList2.get(i);
                    if (!editText.getText().toString().equals("")) {
                        editValue2.add(editText.getText().toString());
                        editGuid2.add(UUID.randomUUID().toString());
                    }
                }

                // Builds the SKU labels. Example: first values [Red, Blue] and second values [S,
                // M, L] give six labels in the order Red,S Red,M Red,L Blue,S Blue,M Blue,L. First
                // values alone give [Red, Blue]. With nothing entered, a toast is shown and the
                // method returns before the stock dialog.
                if (editValue1.size() == 0 && editValue2.size() == 0) {
                    toast("请先新增属性！");
                    return;

                } else if (editValue1.size() != 0 && editValue2.size() != 0) {
                    for (int i=0; i<editValue1.size(); i++) {
                        for (int j=0; j<editValue2.size(); j++) {
                            editValue.add(editValue1.get(i) + "," + editValue2.get(j));
                        }
                    }
                } else if (editValue1.size() != 0 && editValue2.size() == 0) {
                    for (int i=0; i<editValue1.size(); i++) {
                        editValue.add(editValue1.get(i));
                    }
                } else if (editValue1.size() == 0 && editValue2.size() != 0) {
                    for (int i=0; i<editValue2.size(); i++) {
                        editValue.add(editValue2.get(i));
                    }
                }

                // Drops the sale values added by an earlier generation. The same objects were
                // added to both lists, so removal matches them even with identity equality.
                proJsonList.removeAll(saleProJsonList);
                saleProJsonList.clear();

                // Each typed value becomes a property entry under its property id, with its GUID
                // as both value id and uid. The entry goes into proJsonList for submit and into
                // saleProJsonList for the next removal.
                for (int i=0; i<editValue1.size(); i++){
                    PropertyJson propertyJson = new PropertyJson();
                    propertyJson.setPropertyId(propertyId1);
                    propertyJson.setPropertyValueId(editGuid1.get(i));
                    propertyJson.setName(editValue1.get(i));
                    propertyJson.setDesc("");
                    propertyJson.setImage("");
                    propertyJson.setImageId(0);
                    propertyJson.setUid(editGuid1.get(i));
                    proJsonList.add(propertyJson);
                    saleProJsonList.add(propertyJson);
                }

                for (int i=0; i<editValue2.size(); i++){
                    PropertyJson propertyJson = new PropertyJson();
                    propertyJson.setPropertyId(propertyId2);
                    propertyJson.setPropertyValueId(editGuid2.get(i));
                    propertyJson.setName(editValue2.get(i));
                    propertyJson.setDesc("");
                    propertyJson.setImage("");
                    propertyJson.setImageId(0);
                    propertyJson.setUid(editGuid2.get(i));
                    proJsonList.add(propertyJson);
                    saleProJsonList.add(propertyJson);
                }

                // The stock dialog lists editValue; skuJsons is built only when that dialog is
                // confirmed.
                showSkuDialog();
                break;
            case R.id.change_sale_property:
                // Returns to the editing layout and empties the generated values, GUIDs, SKUs,
                // GUID groups and stock map. The typed rows in listLin1 and listLin2 remain for
                // editing and regenerating, and the generated entries in proJsonList stay until
                // the next generate_sku removes them.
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
            case R.id.change_sku:
                // Reopens the stock dialog over the current editValue; stock already typed is
                // shown again from hashMap.
                showSkuDialog();
                break;
            case R.id.who_look_layout:
                // Group picks start empty each time the dialog opens, so confirming replaces
                // earlier picks instead of adding to them.
                groupIdList.clear();
                groupNameList.clear();
                showWhoLookDialog();
                break;
            case R.id.remind_who_see:
                showRemindDialog();
                break;
            case R.id.up_btn:
                String skuJson;
                // Without a first sale property, the product is sent as one SKU with no property
                // values, stock 100 and price 0. Otherwise the SKUs built in the stock dialog are
                // serialised.
                if (!propertyId1.equals("")){
                    skuJson = JsonUtil.propertySkuJson(skuJsons);
                }else{
                    skuJson = "[{\"ProValId\":[],\"Stock\":100,\"Price\":0}]";
                }

                // Tiered pricing needs the first start quantity, pc11 and the first price filled,
                // or submit stops with a toast. Negotiable pricing skips all of this and sends an
                // empty priceList.
                if (priceTypes == 2){
                    if (pc1.getText().toString().equals("") || pc11.getText().toString().equals("") || priceet1.getText().toString().equals("")){
                        toast("请至少输入一个范围价格！");
                    } else {
                        // rebuild the price tiers on every submit
                        priceList.clear();
                        PriceListModel priceListModel1 = new PriceListModel();
                        // Each tier ends one below the next tier's start, and 0 marks an open end.
                        // Example: starts 1, 10 and 50 give tiers 1 to 9, 10 to 49 and 50 upward;
                        // with pc2 empty, the first tier runs from 1 with an open end.
                        // Integer.parseInt and Double.parseDouble throw on non-numeric text.
                        priceListModel1.setStartNumber(Integer.parseInt(pc1.getText().toString()));
                        if (pc2.getText().toString().equals("")) {
                            priceListModel1.setEndNumber(0);
                        } else {
                            priceListModel1.setEndNumber(Integer.parseInt(pc2.getText().toString()) - 1);
                        }
                        priceListModel1.setPrice(Double.parseDouble(priceet1.getText().toString()));
                        priceList.add(priceListModel1);

                        if (!pc2.getText().toString().equals("") && !pc2.getText().toString().equals("") &&
                                !priceet2.getText().toString().equals("")) {
                            // The second tier is added only when its start and price are filled;
                            // its end comes from pc3 in the same way.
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

                        if (!pc3.getText().toString().equals("") && !pc3.getText().toString().equals("") &&
                                !priceet3.getText().toString().equals("")) {
                            // The third tier always ends open, with 0.
                            PriceListModel priceListModel3 = new PriceListModel();
                            priceListModel3.setStartNumber(Integer.parseInt(pc3.getText().toString()));
                            priceListModel3.setEndNumber(0);
                            priceListModel3.setPrice(Double.parseDouble(priceet3.getText().toString()));
                            priceList.add(priceListModel3);
                        }

                        // Serialises the tiers and all selected property values; getData then
                        // posts them with the current category, text fields, image JSON and SKU
                        // JSON.
                        String jsons = JsonUtil.changeArrayDateToJson2(priceList);
                        String propertyJsonStr = JsonUtil.changePropertyDateToJson(proJsonList);
                        getData(typeid, name.getText().toString(), desc.getText().toString(), remark.getText().toString(), priceTypes, json, unit.getText().toString(),
                                modelno.getText().toString(), jsons, propertyJsonStr, skuJson);
                    }
                } else {
                    String propertyJsonStr = JsonUtil.changePropertyDateToJson(proJsonList);
                    getData(typeid, name.getText().toString(), desc.getText().toString(),
                            remark.getText().toString(), priceTypes, json, unit.getText().toString(),
                            modelno.getText().toString(), "", propertyJsonStr, skuJson);
                }
                break;
            case R.id.remind_every_see:
                showPushDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates one attribute row. Inflating with a null parent drops the layout's root parameters,
     * so full width and wrap-content height are set here. The row's EditText is registered in
     * editList1, and its delete button removes both the row and that entry, keeping the list equal
     * to the rows on screen.
     */
    private View addView1() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.attribute_layout, null);
        view.setLayoutParams(lp);
        EditText editText = (EditText) view.findViewById(R.id.value1);
        editList1.add(editText);
        ImageView deleteBtn = (ImageView) view.findViewById(R.id.delete_btn);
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
     * Same as addView1 but for the second sale property, working on listLin2 and editList2.
     */
    private View addView2() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.attribute_layout, null);
        view.setLayoutParams(lp);
        EditText editText = (EditText) view.findViewById(R.id.value1);
        editList2.add(editText);
        ImageView deleteBtn = (ImageView) view.findViewById(R.id.delete_btn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listLin2.removeView(view);
                editList2.remove(editText);
            }
        });
        return view;
    }

    /**
     * friendIdList2 and friendnameList collect the ids and nicknames chosen in the push dialog,
     * and checklist collects the chosen models for its review list; the sets ignore repeated
     * picks.
     */
    HashSet<String> friendIdList2 = new HashSet<>();
    HashSet<String> friendnameList = new HashSet<>();
    ArrayList<PushFriendModel.Other> checklist = new ArrayList<>();
    /**
     * Shared by several dialogs: showPushDialog and showWhoLookDialog both reassign groupListView,
     * and showRemindDialog assigns friendListView. Network callbacks therefore write to whichever
     * list the most recently opened dialog set.
     */
    ListView friendListView, groupListView;

    /**
     * Builds the push-recipient dialog. Search results come from pushEvery; tapping one asks for
     * confirmation and adds it. The review list behind the look button removes an entry after
     * confirmation. The count is refreshed after each change, and submit copies the chosen names
     * into el_et.
     */
    private void showPushDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        final EditText editText2 = new EditText(this);
        // Setting an EditText as the dialog view before show keeps the window able to take the
        // soft keyboard for the EditTexts of the layout that setContentView puts in its place.
        dlg.setView(editText2);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.push_everyone_dialog);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        Button button = (Button) window.findViewById(R.id.submit);
        final Button lookBtn = (Button) window.findViewById(R.id.look);
        final TextView num = (TextView) window.findViewById(R.id.num);
        final EditText editText = (EditText) window.findViewById(R.id.editText);
        ImageView imageView = (ImageView) window.findViewById(R.id.imageButton2);
        groupListView = (ListView) window.findViewById(R.id.group_list);
        final ListView groupListView2 = (ListView) window.findViewById(R.id.group_list2);
        tv_title.setText("商品推送");
        // Shows the count already chosen, because the selections live in activity fields and
        // survive between openings.
        num.setText("已选中" + friendIdList2.size() + "人");

        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                final PushFriendModel.Other pushmodel = (PushFriendModel.Other) listView.getItemAtPosition(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(parent.getContext());
                builder.setMessage("确认添加吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ids and names go into sets, so picking the same member twice leaves the
                        // count unchanged; checklist checks contains, using the model's equals, to
                        // avoid a duplicate row.
                        friendIdList2.add(pushmodel.getId());
                        friendnameList.add(pushmodel.getNickName());
                        num.setText("已选中" + friendIdList2.size() + "人");
                        if (!checklist.contains(pushmodel)){
                            checklist.add(pushmodel);
                        }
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
            }
        });

        groupListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                final PushFriendModel.Other pushmodel = (PushFriendModel.Other) listView.getItemAtPosition(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(parent.getContext());
                builder.setMessage("确认删除吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the member from all three collections and sets a new adapter on
                        // the review list so the removed row disappears.
                        friendIdList2.remove(pushmodel.getId());
                        friendnameList.remove(pushmodel.getNickName());
                        checklist.remove(pushmodel);
                        groupListView2.setAdapter(new WineGirlListAdapter(checklist));
                        num.setText("已选中" + friendIdList2.size() + "人");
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
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set's toString gives a bracketed, comma-separated list, so stripping the
                // brackets leaves text such as Ann, Bo. The order follows the HashSet, not the
                // order of picking.
                el_et.setText(friendnameList.toString().replace("[", "").replace("]", ""));
                dlg.cancel();
            }
        });

        lookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label holds the state: from the view label it shows the chosen list
                // and switches to the back label; from the back label it returns to the search
                // results.
                if (lookBtn.getText().toString().equals("查看")){
                    groupListView2.setAdapter(new WineGirlListAdapter(checklist));
                    groupListView2.setVisibility(View.VISIBLE);
                    groupListView.setVisibility(View.GONE);
                    lookBtn.setText("返回");
                } else if (lookBtn.getText().toString().equals("返回")){
                    groupListView2.setVisibility(View.GONE);
                    groupListView.setVisibility(View.VISIBLE);
                    lookBtn.setText("查看");
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches members by the typed key and refills the search list.
                pushEvery(editText.getText().toString());
            }
        });

        dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A first back press closes the dialog, and when no names are chosen it also
                // clears el_et. Returning false lets the default back handling continue.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    if (friendnameList.size() == 0){
                        el_et.setText("");
                        dlg.dismiss();
                    }else{
                        dlg.dismiss();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Asks for the first page only, up to 100 matches. The results replace the adapter of
     * groupListView, which has to be the push dialog's list at that moment. A failure shows
     * nothing beyond dismissing the shared dialog.
     */
    public void pushEvery(String key){

        RequestParams params = ParamsUtil.getSignParams();
        params.put("key",key);
        params.put("rows", 100);
        params.put("page", 1);
        log(params.toString());
        httpClient.post("http://api.shop.example/ApiMember/SearchMember", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("debug", result);

                PushFriendModel pushFriendModel = gson.fromJson(result, PushFriendModel.class);
                ArrayList<PushFriendModel.Other> list = (ArrayList<PushFriendModel.Other>) pushFriendModel.getOther();
                groupListView.setAdapter(new WineGirlListAdapter(list));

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
     * Category lists filled by gettype: provinceList for the first level and cityList for the
     * second.
     */
    ListView cityList, provinceList;
    ReleaseTypeAdapter releaseTypeAdapter;
    ReleaseTypeBackAdapter releaseTypeBackAdapter;

    /**
     * Views inside the category dialog, assigned again each time showTypeDialog2 opens.
     */
    ExpandableListView expandableListView;
    ListView myListView;

    /**
     * Shows one row per SKU label in editValue with a stock field, and CreateSkuAdapter writes
     * typed stock into hashMap keyed by label. Confirming requires a stock for every label, then
     * builds guidList and skuJsons in editValue order and shows the summary list.
     */
    private void showSkuDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        final EditText editText = new EditText(this);
        dlg.setView(editText);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.create_sku_dialog);

        ListView listView = (ListView) window.findViewById(R.id.listview);
        Button button = (Button) window.findViewById(R.id.submit);
        createSkuAdapter = new CreateSkuAdapter(MaterialProductLaunch.this, editValue);
        listView.setAdapter(createSkuAdapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A missing or empty stock on any label stops with a toast before anything is
                // rebuilt, so earlier skuJsons remain.
                for (int i=0; i<editValue.size(); i++){
                    String stock = hashMap.get(editValue.get(i));
                    if (stock == null || stock.equals("")){
                        toast("请输入库存数量！");
                        return;
                    }
                }

                // New lists on each confirm, so repeated confirmations do not stack SKUs.
                skuJsons = new ArrayList<>();
                guidList = new ArrayList<>();

                // The GUID groups have to line up index for index with editValue. The nested loop
                // repeats generate_sku's order, so Red,S and Red,M map to [Red GUID, S GUID] and
                // [Red GUID, M GUID]. With only one list filled, only one of the two loops below
                // adds entries, one GUID per SKU.
                if (editGuid1.size() != 0 && editGuid2.size() != 0){

                    for (int j=0; j<editGuid1.size(); j++){
                        for (int x=0; x<editGuid2.size(); x++){
                            ArrayList<String> editGuid = new ArrayList<>();
                            editGuid.add(editGuid1.get(j));
                            editGuid.add(editGuid2.get(x));
                            guidList.add(editGuid);
                        }
                    }
                } else {
                    for (int j=0; j<editGuid1.size(); j++){
                        ArrayList<String> editGuid = new ArrayList<>();
                        editGuid.add(editGuid1.get(j));
                        guidList.add(editGuid);
                    }
                    for (int x=0; x<editGuid2.size(); x++){
                        ArrayList<String> editGuid = new ArrayList<>();
                        editGuid.add(editGuid2.get(x));
                        guidList.add(editGuid);
                    }
                }

                // Each SKU takes its GUID group and the stock typed for its label, with price 0
                // because prices go in priceList. Identical labels share one hashMap entry and so
                // one stock.
                for (int i=0; i<editValue.size(); i++){
                    SkuJson skuJson = new SkuJson();
                    skuJson.setProValId(guidList.get(i));
                    skuJson.setPrice(0);
                    skuJson.setStock(Integer.valueOf(hashMap.get(editValue.get(i))));
                    skuJsons.add(skuJson);
                }

                log("editValue=" + editValue.toString());

                // The summary adapter holds hashMap and editValue by reference; the editing layout
                // is then swapped for the generated one.
                skuListAdapter = new SkuListAdapter(hashMap, editValue);
                saleListView.setAdapter(skuListAdapter);
                saleLayout.setVisibility(View.GONE);
                generateSaleLayout.setVisibility(View.VISIBLE);
                dlg.dismiss();
            }
        });
    }

    /**
     * Maps each SKU label to the stock text typed for it. It persists across openings of the stock
     * dialog and is cleared by change_sale_property.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Read-only summary of the generated SKUs: one row per label with its stock from the map. When
     * both sale properties are in use, a label such as Red,S is split across the two name views;
     * otherwise the whole label goes in the first.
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
            int count = 0;
            if (keyList != null) {
                count = keyList.size();
            }
            return count;
        }

        @Override
        public String getItem(int position) {
            String item = null;
            if (keyList != null) {
                item = keyList.get(position);
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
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
            // The split runs only when both property ids and both value lists are non-empty, which
            // is when generate_sku built the labels as pairs.
            if (!propertyId1.equals("") && !propertyId2.equals("") && editValue1.size() != 0 && editValue2.size() != 0) {
                String[] temp = key.split(",");
                viewHolder.name.setText(temp[0]);
                viewHolder.name2.setText(temp[1]);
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

    /**
     * Opens the category picker, and typeid returns to 0 on every opening, so closing without
     * choosing leaves no category. getType2 fills the tree. A child click loads that category's
     * catalogue and sale properties, stores its id and name, and clears earlier property picks.
     */
    private void showTypeDialog2() {

        typeid = 0;
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.release_product_type_dialog);

        expandableListView = (ExpandableListView) window.findViewById(R.id.expandListView);
        myListView = (ListView) window.findViewById(R.id.gory_list);
        final TextView resetBtn = (TextView) window.findViewById(R.id.reset);
        final TextView submitBtn = (TextView) window.findViewById(R.id.submit);

        getType2();
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Both requests start at once. getTypeAttribute refills myListView, and
                // getCategory resets the sale property names, ids and add buttons.
                ScreenTypeModel.Other.Child childModel = (ScreenTypeModel.Other.Child) getTypeAdapter.getChild(groupPosition, childPosition);
                getTypeAttribute(childModel.getId());
                getCategory(childModel.getId());
                typeid = childModel.getId();
                textView.setText(childModel.getName());
                // Earlier picks belong to the old category. Clearing typeProList also empties the
                // list the current property adapter holds, so notifying it blanks the rows until
                // the new list arrives.
                proJsonList.clear();
                typeProList.clear();
                if (getTypePropertyAdapter != null) {
                    getTypePropertyAdapter.notifyDataSetChanged();
                }
                // Marks the clicked child so getChildView highlights only it.
                getTypeAdapter.setSelectedItem(groupPosition, childPosition);
                getTypeAdapter.notifyDataSetChanged();
                return true;
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the chosen category id and pvId, and detaches the property list's
                // adapter.
                typeid = 0;
                pvId.clear();
                myListView.setAdapter(null);
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing keeps proJsonList for submit and only empties typeProList.
                log(proJsonList.toString());
                log(JsonUtil.changePropertyDateToJson(proJsonList));
                typeProList.clear();
                dlg.cancel();
            }
        });
    }


    /**
     * Top-level categories from getType2; GetTypeAdapter reads groups and children from this
     * field.
     */
    ArrayList<ScreenTypeModel.Other> group = new ArrayList<>();

    /**
     * Loads the full tree for categoryType 1 and binds a new GetTypeAdapter to expandableListView,
     * which showTypeDialog2 assigns before calling this.
     */
    public void getType2() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryType", 1);
        httpClient.post("http://api.shop.example/ApiCategory/GetCategory", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("debug", result);
                ScreenTypeModel screenTypeModel = gson.fromJson(result, ScreenTypeModel.class);
                group = (ArrayList<ScreenTypeModel.Other>) screenTypeModel.getOther();

                getTypeAdapter = new GetTypeAdapter(MaterialProductLaunch.this, group);
                expandableListView.setAdapter(getTypeAdapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("debug", "error=" + error + "code=" + statusCode);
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

    //获取分类的属性列表方法
    public void getTypeAttribute(int cate) {
        // Fetches the catalogue properties of category cate, replaces typeProList with the parsed
        // list and shows it in myListView through a new GetTypePropertyAdapter.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("cateId", cate);
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryProperty", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("debug", result);
                ScreenTypePropertyModel screenTypePropertyModel = gson.fromJson(result, ScreenTypePropertyModel.class);
                typeProList = (ArrayList<ScreenTypePropertyModel.Other>) screenTypePropertyModel.getOther();

                getTypePropertyAdapter = new GetTypePropertyAdapter(MaterialProductLaunch.this, typeProList);
                myListView.setAdapter(getTypePropertyAdapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("debug", "error=" + error + "code=" + statusCode);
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
     * One row per catalogue property, with its values laid out in a CustomListView. Tapping a
     * value toggles its selection, kept in the tapped view's tag, and adds or removes the matching
     * PropertyJson in proJsonList.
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.screen_type_property_item_layout, null);
                viewHolder.customListView = (CustomListView) convertView.findViewById(R.id.sexangleView);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.pro_name);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final ScreenTypePropertyModel.Other info = getItem(position);
            viewHolder.textView.setText(info.getProperty().getName());
            // A new value adapter is built on every getView; the activity field only keeps the
            // latest one.
            mainSexangleAdapter = new MainSexangleAdapter(info.getProperty().getPropertyValue(), mContext);
            viewHolder.customListView.setDividerHeight(10);
            viewHolder.customListView.setDividerWidth(10);
            viewHolder.customListView.setAdapter(mainSexangleAdapter);

            viewHolder.customListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long rowId) {

                    // Autoboxing true yields the cached Boolean.TRUE, the same object
                    // Boolean.valueOf(true) returns, so this identity test matches tags set below.
                    // A view with no tag counts as unselected.
                    if (view.getTag() == Boolean.valueOf(true)) {
                        view.setTag(false);
                        view.setBackgroundResource(R.drawable.sexangle_item_back);

                        // Deselecting removes entries whose value id matches the tapped value.
                        for (int i = 0; i < proJsonList.size(); i++) {
                            if (list.get(position).getProperty().getPropertyValue().get(index).getId().equals(proJsonList.get(i).getPropertyValueId())) {
                                proJsonList.remove(i);
                            }
                        }

                    } else {
                        view.setTag(true);
                        view.setBackgroundResource(R.drawable.sexangle_item_click_back);

                        // Selecting adds an entry with the property id and the tapped value's id,
                        // also used as uid, plus its description and name.
                        PropertyJson propertyJson = new PropertyJson();
                        propertyJson.setPropertyId(list.get(position).getProperty().getId());
                        propertyJson.setPropertyValueId(list.get(position).getProperty().getPropertyValue().get(index).getId());
                        propertyJson.setUid(list.get(position).getProperty().getPropertyValue().get(index).getId());
                        propertyJson.setDesc(list.get(position).getProperty().getPropertyValue().get(index).getDesc());
                        propertyJson.setName(list.get(position).getProperty().getPropertyValue().get(index).getName());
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

    MainSexangleAdapter mainSexangleAdapter;

    /**
     * Price popup handler: dismisses the popup, then the negotiable item hides the tier fields and
     * sets priceTypes to 1, while the tiered item shows them and sets 2.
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


    SelectPicPopupWindow menuWindow;

    /**
     * Chooses visibility: public, private, or a set of relation groups loaded by getWholookList.
     * Public and private close at once and clear the group ids. Confirming reads the checked rows,
     * records their ids and names, and marks the product not public.
     */
    private void showWhoLookDialog(){
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.relations_group_dialog_layout);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText("请选择分组");
        final RelativeLayout publicBtn = (RelativeLayout) window.findViewById(R.id.public_btn);
        RelativeLayout privateBtn = (RelativeLayout) window.findViewById(R.id.private_btn);
        groupListView = (ListView) window.findViewById(R.id.group_list);
        Button button = (Button) window.findViewById(R.id.submit);

        getWholookList();

        publicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupIdList.clear();
                wl_et.setText("公开");
                ispublick = true;
                dlg.cancel();
            }
        });

        privateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                RelationsGroupMod.Other itemAtPosition = (RelationsGroupMod.Other) listView.getItemAtPosition(position);
                // Empty body: multiple choice mode handles the checking, and the checked state is
                // read on confirm.
                if(ListView.CHOICE_MODE_MULTIPLE == groupListView.getChoiceMode()) {
                }


            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String groupStr = "";
                // Each checked id is used as an index into groupList. The names are joined with
                // commas, so groups A and B give A,B.
                long[] ids = groupListView.getCheckedItemIds();
                for (int i=0; i<ids.length; i++){
                    groupIdList.add(groupList.get((int) ids[i]).getId());
                    groupNameList.add(groupList.get((int) ids[i]).getName());
                }
                ispublick = false;

                for (int i=0; i<groupNameList.size(); i++){
                    if (i == 0){
                        groupStr = groupNameList.get(i);
                    }else{
                        groupStr = groupStr + "," + groupNameList.get(i);
                    }
                }
                wl_et.setText(groupStr);
                dlg.cancel();
            }
        });

    }



    /**
     * Two-level category tree. The group count comes from the list passed in, while groups and
     * children are looked up in the activity's group field; getType2 gives both the same list.
     * Selection is kept as a child index plus parentPosition, and old remembers the last child so
     * it can be unmarked.
     */
    private class GetTypeAdapter extends BaseExpandableListAdapter {

        private Context context;

        private ArrayList<ScreenTypeModel.Other> groups;

        SparseBooleanArray selected;

        /**
         * -1 means no child has been selected yet.
         */
        int old = -1;
        int parentPosition = -1;

        public GetTypeAdapter(Context context, ArrayList<ScreenTypeModel.Other> groups) {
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ScreenTypeModel.Other groups = (ScreenTypeModel.Other) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.screen_group_item, null);
            }
            TextView groupType = (TextView) convertView.findViewById(R.id.group_et);
            groupType.setText(groups.getName());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ScreenTypeModel.Other.Child childs = (ScreenTypeModel.Other.Child) getChild(groupPosition, childPosition);

            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.screen_childer_item, null);
            }
            TextView groupType = (TextView) convertView.findViewById(R.id.child_et);
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            // A child is highlighted only when its index is marked and its group is the selected
            // group, so the same index in another group stays plain.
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
         * Unmarks the previous child index and marks the new one, so at most one index is true in
         * selected.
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
     * Stock entry list for the SKU dialog. Each row shows its label, split in two when both sale
     * properties are in use, and an EditText whose text is saved into hashMap under the row's
     * label on every change.
     */
    public class CreateSkuAdapter extends BaseAdapter {

        Context mContext;
        ArrayList<String> list;

        public CreateSkuAdapter(Context mContext, ArrayList<String> list) {
            this.mContext = mContext;
            this.list = list;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.create_sku_adapter, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Set before setText below, because setText fires the watcher; with the new position,
            // it writes the shown value under the new label instead of overwriting the label this
            // recycled row showed before. A label with no stock yet comes back as empty text and
            // is stored as an empty string.
            viewHolder.position = position;

            String info = getItem(position);

            if (!propertyId1.equals("") && !propertyId2.equals("") && editValue1.size() != 0 && editValue2.size() != 0) {
                String[] temp = info.split(",");
                viewHolder.textView.setText(temp[0]);
                viewHolder.textView2.setText(temp[1]);
            } else {
                viewHolder.textView.setText(info);
            }

            viewHolder.editText.setText(hashMap.get(list.get(position)));
            // Clears focus so a recycled row does not carry the cursor over from another label.
            viewHolder.editText.clearFocus();

            return convertView;
        }

        class ViewHolder {
            EditText editText;
            TextView textView;
            TextView textView2;
            int position;

            public ViewHolder(View v) {
                textView = (TextView) v.findViewById(R.id.sku_key1);
                textView2 = (TextView) v.findViewById(R.id.sku_key2);
                editText = (EditText) v.findViewById(R.id.editText3);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reads position from the holder at the time of the edit, so one watcher
                        // serves whatever row the view currently shows.
                        hashMap.put(list.get(position), s.toString());
                    }
                });
            }
        }
    }


    /**
     * Loads the category's sale properties, with propertyType 1. Names and ids are reset first.
     * With two properties both add buttons work, and with one only the first works. With none, or
     * with more than two, the add buttons are disabled, the editing layout returns and all input
     * rows are removed.
     */
    public void getCategory(int cate) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryId", cate);
        params.put("propertyType", 1);
        httpClient.post("http://api.shop.example/ApiProduct/GetCategoryProperty", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("debug", result);
                final CategroyPropertyModel categroyPropertyModel = gson.fromJson(result, CategroyPropertyModel.class);

                propertyName.setText("");
                propertyName2.setText("");
                propertyId1 = "";
                propertyId2 = "";

                if (categroyPropertyModel.getOther().size() == 2) {

                    propertyName.setText(categroyPropertyModel.getOther().get(0).getProperty().getName());
                    propertyName2.setText(categroyPropertyModel.getOther().get(1).getProperty().getName());
                    propertyId1 = categroyPropertyModel.getOther().get(0).getProperty().getId();
                    propertyId2 = categroyPropertyModel.getOther().get(1).getProperty().getId();

                    addProperty.setOnClickListener(MaterialProductLaunch.this);
                    addProperty2.setOnClickListener(MaterialProductLaunch.this);

                } else if (categroyPropertyModel.getOther().size() == 1) {

                    propertyName.setText(categroyPropertyModel.getOther().get(0).getProperty().getName());
                    propertyId1 = categroyPropertyModel.getOther().get(0).getProperty().getId();

                    addProperty.setOnClickListener(MaterialProductLaunch.this);

                } else {

                    propertyName.setText("");
                    propertyName2.setText("");
                    propertyId1 = "";
                    propertyId2 = "";

                    // Removing the listeners leaves the add icons with no effect for such
                    // categories.
                    addProperty.setOnClickListener(null);
                    addProperty2.setOnClickListener(null);

                    saleLayout.setVisibility(View.VISIBLE);
                    generateSaleLayout.setVisibility(View.GONE);
                    listLin2.removeAllViews();
                    listLin1.removeAllViews();
                    // Clearing editList1 and editList2 along with the views keeps the next
                    // generate_sku from reading removed rows.
                    editList1.clear();
                    editList2.clear();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("debug", "error=" + error + "code=" + statusCode);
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
     * Chooses friends to remind. It lists all friends at once, and the search icon fetches again
     * with the typed key. Reset empties the choice and look_et. Confirm adds the checked friends'
     * GUIDs and mark names to the sets and writes the names into look_et.
     */
    private void showRemindDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.remind_dialog_layout);
        // let the search field in the dialog receive the soft keyboard
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView nofriend = (TextView) window.findViewById(R.id.no_friend);
        tv_title.setText("请选择好友");
        friendListView = (ListView) window.findViewById(R.id.friend_list);
        Button button = (Button) window.findViewById(R.id.submit);
        Button reset = (Button) window.findViewById(R.id.reset);
        final EditText editText = (EditText) window.findViewById(R.id.editText);
        ImageView imageView = (ImageView) window.findViewById(R.id.imageButton2);

        getFriendsList("");

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFriendsList(editText.getText().toString());
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                look_et.setText("");
                friendIdList.clear();
                friendNameList.clear();
                dlg.cancel();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked ids index friendList, which the latest search replaced. Picks from
                // earlier searches stay in the sets, because confirm only adds to them. look_et
                // shows the set's toString, brackets included.
                long[] ids = friendListView.getCheckedItemIds();
                for (int i=0; i<ids.length; i++){
                    friendIdList.add(friendList.get((int) ids[i]).getFriendGUID());
                    friendNameList.add(friendList.get((int) ids[i]).getMarkName());
                }
                look_et.setText(friendNameList.toString());
                dlg.cancel();
            }
        });
    }



    /**
     * Member rows for the push dialog: nickname, user name and the 250 by 250 photo loaded through
     * the application's shared image loader and options. Being static, it uses only the list it is
     * given.
     */
    private static class WineGirlListAdapter extends BaseAdapter {

        ArrayList<PushFriendModel.Other> list;

        public WineGirlListAdapter(ArrayList<PushFriendModel.Other> list) {
            this.list = list;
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
        public PushFriendModel.Other getItem(int position) {
            PushFriendModel.Other item = null;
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
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_friend_list_item, null);
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
                viewHolder.phone = (TextView) convertView.findViewById(R.id.phoneTv);
                viewHolder.headView = (ImageView) convertView.findViewById(R.id.headView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final PushFriendModel.Other info = getItem(position);

            viewHolder.nameTv.setText(info.getNickName());
            viewHolder.phone.setText(info.getUserName());
            BaseApplication.imageLoader.displayImage(info.getPhoto().getImage_250_250(), viewHolder.headView, BaseApplication.options);

            return convertView;
        }

        private class ViewHolder {
            ImageView headView;
            TextView nameTv;
            TextView phone;
        }

    }

}
