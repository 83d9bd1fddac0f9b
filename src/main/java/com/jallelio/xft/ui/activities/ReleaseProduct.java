/*
 * Drives a product-release form: the user picks a category, fills in text fields, chooses
 * negotiable or tiered pricing, enters values for up to two sale properties, turns them into SKU
 * combinations with stock, picks who may see the product and whom to push it to, and posts it all
 * to an add-product endpoint. onCreate binds the views and initView wires the click listeners,
 * then onClick sends each tap to a dialog, a network call or a state change. Picking a category in
 * showTypeDialog2 starts getTypeAttribute, which fills the attribute grid, and getCategory, which
 * sets propertyId1/propertyId2 and enables the value rows. The generate_sku branch and
 * showSkuDialog turn the value rows into editValue, editGuid1/editGuid2, guidList, hashMap and
 * skuJsons. proJsonList is shared by the category-attribute grid and SKU generation, and the
 * up_btn branch serialises it with skuJsons before getData posts them.
 */
package com.jallelio.xft.ui.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseProduct extends BaseActivity implements View.OnClickListener {
    /**
     * Bound to the productSortBtn id; in onClick this button only finishes the activity.
     */
    @Bind(R.id.productSortBtn)
    ImageButton backBtn;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Shows the name of the category chosen in the category dialog; the matching id is kept in
     * typeid.
     */
    @Bind(R.id.type_tv)
    EditText textView;
    @Bind(R.id.price_choose)
    RelativeLayout priceChoose;
    @Bind(R.id.remind_every_see)
    RelativeLayout remindES;
    @Bind(R.id.remind_who_see)
    RelativeLayout remindWS;
    @Bind(R.id.up_btn)
    RelativeLayout upBtn;
    /**
     * Label for the current price mode, set by itemsOnClick to match priceTypes.
     */
    @Bind(R.id.price)
    TextView priceTV;
    /**
     * Container for the tier rows; itemsOnClick shows it only in tiered mode (priceTypes 2).
     */
    @Bind(R.id.price_type)
    LinearLayout priceType;
    /**
     * First tier start quantity; pc2 and pc3 are the next tiers' starts, each paired with
     * priceet1..priceet3 for the price.
     */
    @Bind(R.id.price1)
    EditText pc1;
    @Bind(R.id.price11)
    TextView pc11;
    @Bind(R.id.price2)
    EditText pc2;
    @Bind(R.id.price22)
    TextView pc22;
    @Bind(R.id.price3)
    EditText pc3;
    @Bind(R.id.price33)
    TextView pc33;
    @Bind(R.id.desc)
    EditText desc;
    @Bind(R.id.unit)
    EditText unit;

    /**
     * Shows the names of the friends picked in the friend dialog built by getFriendsList.
     */
    @Bind(R.id.look)
    EditText look_et;
    /**
     * Shows the visibility choice: one of the two fixed labels set by the public/private buttons,
     * or the comma-joined group names.
     */
    @Bind(R.id.who_look)
    EditText wl_et;
    /**
     * Shows the push recipients' nicknames, written when the push dialog's submit button is
     * pressed.
     */
    @Bind(R.id.every_look)
    EditText el_et;
    @Bind(R.id.type_layout)
    RelativeLayout typeLayout;
    @Bind(R.id.modelno)
    EditText modelno;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.who_look_layout)
    RelativeLayout whoLookBtn;
    @Bind(R.id.attribute1)
    TextView attributeTv1;
    @Bind(R.id.attribute2)
    TextView attributeTv2;
    @Bind(R.id.add_property)
    ImageView addProperty;
    @Bind(R.id.add_property2)
    ImageView addProperty2;
    @Bind(R.id.generate_sku)
    Button generateBtn;
    @Bind(R.id.list_Lin1)
    LinearLayout listLin1;
    @Bind(R.id.list_Lin2)
    LinearLayout listLin2;
    /**
     * Price for the tier starting at pc1; a tier is only sent when both its quantity and its price
     * are filled.
     */
    @Bind(R.id.priceet1)
    EditText priceet1;
    @Bind(R.id.priceet2)
    EditText priceet2;
    @Bind(R.id.priceet3)
    EditText priceet3;
    /**
     * Row with the presale start and end dates; visible only while style is 1, which is also the
     * only style for which getData requires both dates.
     */
    @Bind(R.id.data_time_layout)
    RelativeLayout dataTimeLaout;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.property_name)
    TextView propertyName;
    @Bind(R.id.property_name2)
    TextView propertyName2;
    /**
     * Value-entry section for the sale properties; it swaps with generateSaleLayout once SKUs are
     * confirmed, and change_sale_property swaps them back.
     */
    @Bind(R.id.sales_property_layout)
    LinearLayout saleLayout;
    @Bind(R.id.generate_sales_property_layout)
    LinearLayout generateSaleLayout;
    /**
     * Lists the confirmed SKU combinations and their stock through SkuListAdapter.
     */
    @Bind(R.id.sale_listview)
    MyListView saleListView;
    @Bind(R.id.change_sale_property)
    Button changeSpBtn;
    @Bind(R.id.change_sku)
    Button changeSkuBtn;
    @Bind(R.id.new_style_btn)
    TextView newStyleBtn;
    @Bind(R.id.inventory_btn)
    TextView inventoyrBtn;
    @Bind(R.id.name_et)
    EditText name;
    @Bind(R.id.brand)
    EditText brandEt;
    @Bind(R.id.fabric)
    EditText fabricEt;
    RelativeLayout newSingleRL;
    @Bind(R.id.sizes)
    EditText sizesEt;

    /**
     * EditTexts of the first sale property's value rows, appended by addView1 and removed by each
     * row's delete button; generate_sku reads them in this order.
     */
    List editList1;
    /**
     * EditTexts of the second sale property's value rows, kept by addView2 the same way editList1
     * is kept by addView1.
     */
    List editList2;
    ReleaseTypeAdapter releaseTypeAdapter;
    ReleaseTypeBackAdapter releaseTypeBackAdapter;
    /**
     * One random UUID per non-empty value of property one, index-aligned with editValue1; a fresh
     * set is made on every generate_sku tap, so the ids are not stable across regenerations.
     */
    ArrayList<String> editGuid1;
    ArrayList<String> editGuid2;
    /**
     * For each SKU combination, the list of value GUIDs it is made of, in the same order as
     * editValue; built in the SKU dialog's submit handler.
     */
    ArrayList<ArrayList<String>> guidList;
    /**
     * Null until the SKU dialog is first submitted; the up_btn branch reads it to require SKUs
     * when the category has sale properties.
     */
    ArrayList<SkuJson> skuJsons;
    CreateSkuAdapter createSkuAdapter;
    SkuListAdapter skuListAdapter;
    GetTypePropertyAdapter getTypePropertyAdapter;
    /**
     * Image list JSON made once in initView from ReleaseFabricPhoto.mapUrl and sent unchanged as
     * imageList.
     */
    String json = "";
    /**
     * 1 selects the new-style mode (presale dates required, every SKU stock forced to 0) and 2
     * selects the inventory mode (a numeric stock required per SKU); it is sent as the style
     * parameter.
     */
    int style = 1;

    /**
     * Price-mode popup; a new one is built on every price_choose tap and dismissed by
     * itemsOnClick.
     */
    SelectPicPopupWindow menuWindow;
    ListView provinceList, cityList;
    /**
     * typeid is the chosen category id sent as categoryId, reset to 0 whenever the category dialog
     * opens; typeid1 and typeid2 decide which list gettype fills.
     */
    int typeid, typeid1, typeid2;
    /**
     * 1 means negotiable and 2 means tiered; besides being sent as priceType it decides whether
     * the up_btn branch builds priceList and sends unit.
     */
    int priceTypes = 1;
    ArrayList<TypeModel.Other> list, list2;
    /**
     * Rebuilt from the tier fields on each upload in tiered mode, then serialised into the
     * priceList parameter.
     */
    ArrayList<PriceListModel> priceList = new ArrayList<>();
    ArrayList<RelationsGroupMod.Other> groupList = new ArrayList<>();
    FriendsGroupAdapter groupAdapter;
    /**
     * Ids of the groups picked in the who-can-see dialog, sent as pointGroupIdList; the public and
     * private buttons empty it.
     */
    ArrayList<Integer> groupIdList = new ArrayList<>();
    ArrayList<String> groupNameList = new ArrayList<>();
    /**
     * Sent as isPublic; starts true and turns false for the private button or when groups are
     * confirmed.
     */
    boolean ispublick = true;
    ListView friendListView;
    ArrayList<FriendsListModel.Other> friendList;
    FriendsAdapter friendAdapter;
    /**
     * Friend GUIDs picked in the friend dialog, sent as pushUserIds; as a HashSet it drops
     * repeated picks across several confirmations.
     */
    HashSet<String> friendIdList = new HashSet<>();
    HashSet<String> friendNameList = new HashSet<>();
    TextView nofriend;
    //推送用的全局变量
    HashSet<String> friendIdList2 = new HashSet<>();
    /**
     * Nicknames matching friendIdList2, shown in el_et once the push dialog is submitted.
     */
    HashSet<String> friendnameList = new HashSet<>();
    /**
     * Member models picked for push, backing the push dialog's second list; it is kept alongside
     * the two sets so that list can be rebuilt.
     */
    ArrayList<PushFriendModel.Other> checklist = new ArrayList<>();
    /**
     * Reassigned by both showPushDialog and showWhoLookDialog, so it refers to the list of
     * whichever dialog opened last; pushEvery and getWholookList set their adapter on it.
     */
    ListView groupListView;
    /**
     * Attribute list inside the category dialog; getTypeAttribute sets its adapter and the reset
     * button removes it.
     */
    ListView myListView;
    ExpandableListView expandableListView;
    GetTypeAdapter getTypeAdapter;
    MainSexangleAdapter mainSexangleAdapter;
    /**
     * Names of the two sale properties from getCategory, used as column headers in the SKU dialog.
     */
    String attributeStr1 = "";
    String attributeStr2 = "";
    /**
     * Id of the first sale property: null before any category is picked and empty when the
     * category does not have exactly two sale properties; the up_btn branch requires SKUs only
     * when it is non-empty.
     */
    String propertyId1;
    String propertyId2;
    /**
     * Each entry is one combination, with the two values joined by a comma when both properties
     * have values; the same string is the key into hashMap.
     */
    ArrayList<String> editValue; //所有sku
    ArrayList<String> editValue1; //属性一value
    ArrayList<String> editValue2; //属性二value
    /**
     * Category tree from getType2; GetTypeAdapter reads its children straight from this field.
     */
    ArrayList<ScreenTypeModel.Other> group = new ArrayList<>();
    /**
     * Attributes of the chosen category; after getTypeAttribute runs it is the same list object
     * the attribute adapter shows, so clearing it empties that list.
     */
    ArrayList<ScreenTypePropertyModel.Other> typeProList = new ArrayList<>();
    /**
     * Every property value sent as propertyList: values tapped in the category attribute grid plus
     * the values made by the last SKU generation.
     */
    ArrayList<PropertyJson> proJsonList = new ArrayList<>();
    /**
     * Only the values added by the last generate_sku; they are removed from proJsonList before
     * regenerating, so older generated values do not pile up.
     */
    ArrayList<PropertyJson> skuProJsonList = new ArrayList<>();
    ArrayList<String> pvId = new ArrayList<>();

    /**
     * Popup handler: it always dismisses the popup first, then the negotiable choice hides the
     * tier rows and sets priceTypes 1, and the tiered choice shows them and sets priceTypes 2.
     */
    private OnClickListener itemsOnClick = new OnClickListener() {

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
     * Wires the fixed listeners; the two add-property buttons are not wired here, because
     * getCategory sets or removes their listener depending on the chosen category.
     */
    @Override
    public void initView() {
        editList1 = new ArrayList();
        editList2 = new ArrayList();
        remindES.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        newSingleRL = new RelativeLayout(this);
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
        // The photo map is read only here, so the image JSON reflects its contents at the time the
        // view is set up.
        json = JsonUtil.changeArrayDateToJson(ReleaseFabricPhoto.mapUrl);
        upBtn.setOnClickListener(this);
    }

    /**
     * ButterKnife.bind has to run after setContentView and before initView, because initView calls
     * methods on the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_product);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Dispatches every click this activity is registered for, from initView and from getCategory
     * for the add-property buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.productSortBtn:
                finish();
                break;
            // New-style mode: highlights this button, greys the other and shows the presale date
            // row.
            case R.id.new_style_btn:
                style = 1;
                newStyleBtn.setTextColor(Color.parseColor("#00a1e9"));
                newStyleBtn.setBackgroundResource(R.drawable.release_btn_back);
                inventoyrBtn.setTextColor(Color.parseColor("#9b9b9b"));
                inventoyrBtn.setBackgroundResource(R.drawable.release_btn_back2);
                dataTimeLaout.setVisibility(View.VISIBLE);
                break;
            // Inventory mode: hides the date row; from now on the SKU dialog demands a numeric
            // stock per combination.
            case R.id.inventory_btn:
                style = 2;
                newStyleBtn.setTextColor(Color.parseColor("#9b9b9b"));
                inventoyrBtn.setTextColor(Color.parseColor("#00a1e9"));
                newStyleBtn.setBackgroundResource(R.drawable.release_btn_back2);
                inventoyrBtn.setBackgroundResource(R.drawable.release_btn_back);
                dataTimeLaout.setVisibility(View.GONE);
                break;

            case R.id.price_choose:
                // The popup calls itemsOnClick with the chosen option and is placed at the bottom
                // centre of the view with id main.
                menuWindow = new SelectPicPopupWindow(ReleaseProduct.this, itemsOnClick, "请选择价格", "面议", "阶梯价");
                menuWindow.showAtLocation((View) ReleaseProduct.this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.type_layout:
                showTypeDialog2();
                break;
            case R.id.start_time:
                pickDate(startTime);
                break;
            case R.id.end_time:
                pickDate(endTime);
                break;
            // This branch is reachable only after getCategory found exactly two sale properties
            // and set the listener.
            case R.id.add_property:
                listLin1.addView(addView1());
                break;
            case R.id.add_property2:
                listLin2.addView(addView2());
                break;
            case R.id.generate_sku:
                // Drops the values from the previous generation while leaving values tapped in the
                // category attribute grid in proJsonList.
                proJsonList.removeAll(skuProJsonList);
                skuProJsonList.clear();
                editValue1 = new ArrayList<>();
                editValue2 = new ArrayList<>();
                editValue = new ArrayList<>();
                editGuid1 = new ArrayList<>();
                editGuid2 = new ArrayList<>();
                // Keeps only rows with text and gives each a new GUID, so a blank row makes
                // neither a value nor an id.
                for (int i = 0; i < editList1.size(); i++) {
                    EditText editText = (EditText) editList1.get(i);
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
                // With no value in either property there is nothing to combine, so the dialog is
                // not opened.
                if (editValue1.size() == 0 && editValue2.size() == 0) {
                    toast("请先新增属性！");
                    break;
                }
                // Cartesian product with property one as the outer loop: values S,M and red,blue
                // give "S,red","S,blue","M,red","M,blue". showSkuDialog builds guidList with the
                // same loop order, which keeps the indexes aligned.
                if (editValue1.size() != 0 && editValue2.size() != 0) {
                    for (int i = 0; i < editValue1.size(); i++) {
                        for (int j = 0; j < editValue2.size(); j++) {
                            editValue.add(editValue1.get(i) + "," + editValue2.get(j));
                        }
                    }
                } else if (editValue1.size() != 0 && editValue2.size() == 0) {
                    for (int i = 0; i < editValue1.size(); i++) {
                        editValue.add(editValue1.get(i));
                    }

                } else if (editValue1.size() == 0 && editValue2.size() != 0) {
                    for (int i = 0; i < editValue2.size(); i++) {
                        editValue.add(editValue2.get(i));
                    }
                }
                // One PropertyJson per value; its propertyValueId and uid are both the value's
                // GUID, the same id guidList later places in the SKU's ProValId list.
                for (int i = 0; i < editValue1.size(); i++) {
                    PropertyJson propertyJson = new PropertyJson();
                    propertyJson.setPropertyId(propertyId1);
                    propertyJson.setPropertyValueId(editGuid1.get(i));
                    propertyJson.setName(editValue1.get(i));
                    propertyJson.setDesc("");
                    propertyJson.setImage("");
                    propertyJson.setImageId(0);
                    propertyJson.setUid(editGuid1.get(i));
                    proJsonList.add(propertyJson);
                    skuProJsonList.add(propertyJson);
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
                    proJsonList.add(propertyJson);
                    skuProJsonList.add(propertyJson);
                }
                showSkuDialog();
                break;
            // Returns to value entry and empties every generated list and the stock map; the value
            // rows in listLin1/listLin2 stay, so the user can edit them and generate again.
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
            case R.id.change_sku:
                showSkuDialog();
                break;
            // Clears the previous group choice first, so confirming the dialog replaces it instead
            // of adding to it.
            case R.id.who_look_layout:
                groupIdList.clear();
                groupNameList.clear();
                showWhoLookDialog();
                break;
            // getFriendsList opens the friend dialog itself once the friend list arrives.
            case R.id.remind_who_see:
                getFriendsList("");
                break;
            // Upload: the property list is serialised first; the SKU list and the tier list are
            // then chosen by the rules below.
            case R.id.up_btn:
                String propertyJsonStr = JsonUtil.changePropertyDateToJson(proJsonList);
                String skuJson;
                // A category with sale properties cannot be uploaded until the SKU dialog has been
                // submitted.
                if (propertyId1 != null && !propertyId1.equals("")) {
                    if (skuJsons == null || skuJsons.size() == 0) {
                        toast("请先生成SKU！");
                        break;
                    } else {
                        skuJson = JsonUtil.propertySkuJson(skuJsons);
                    }
                } else {
                    // category without sale properties: a single default SKU
                    skuJson = "[{\"ProValId\":[],\"Stock\":100,\"Price\":0}]";
                }
                // Tier 1 (pc1 with priceet1) is required; a tier ends one below the next tier's
                // start, and 0 marks an open end. Example pc1=1, pc2=10, pc3=50 gives tiers 1–9,
                // 10–49 and 50–0.
                if (priceTypes == 2) {
                    if (pc1.getText().toString().equals("") || priceet1.getText().toString().equals("")) {
                        toast("请至少输入一个范围价格！");
                        return;
                    } else {
                        priceList.clear();
                        PriceListModel priceListModel1 = new PriceListModel();
                        priceListModel1.setStartNumber(Integer.parseInt(pc1.getText().toString()));
                        if (pc2.getText().toString().equals("")) {
                            priceListModel1.setEndNumber(0);
                        } else {
                            priceListModel1.setEndNumber(Integer.parseInt(pc2.getText().toString()) - 1);
                        }
                        priceListModel1.setPrice(Double.parseDouble(priceet1.getText().toString()));
                        priceList.add(priceListModel1);
                    }
                    // Tier 2 is added only when both its quantity and its price are filled; tier 3
                    // follows the same rule and is always open-ended.
                    if (!(pc2.getText().toString().equals("") || priceet2.getText().toString().equals(""))) {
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
                    if (!(pc3.getText().toString().equals("") || priceet3.getText().toString().equals(""))) {
                        PriceListModel priceListModel3 = new PriceListModel();
                        priceListModel3.setStartNumber(Integer.parseInt(pc3.getText().toString()));
                        priceListModel3.setEndNumber(0);
                        priceListModel3.setPrice(Double.parseDouble(priceet3.getText().toString()));
                        priceList.add(priceListModel3);
                    }
                    // Tiered mode also sends the unit text; getData may still stop for missing
                    // presale dates.
                    String jsons = JsonUtil.changeArrayDateToJson2(priceList);
                    getData(typeid, name.getText().toString(), desc.getText().toString(), remark.getText().toString(), priceTypes, json, unit.getText().toString(), modelno.getText().toString(), jsons, propertyJsonStr, skuJson);
                } else {
                    // Negotiable mode sends an empty unit and an empty price list.
                    getData(typeid, name.getText().toString(), desc.getText().toString(), remark.getText().toString(), priceTypes, json, "", modelno.getText().toString(), "", propertyJsonStr, skuJson);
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
     * The dialog's date listener is null, so only the positive button writes the date; getMonth is
     * zero-based, so one is added. The result is year-month-day with no zero padding, e.g. month
     * index 0 and day 5 become "-1-5".
     */
    public void pickDate(final TextView tv) {
        Calendar cal = Calendar.getInstance();
        final DatePickerDialog mDialog = new DatePickerDialog(this, null,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DatePicker dp = mDialog.getDatePicker();
                int year = dp.getYear();
                int month = dp.getMonth() + 1;
                int day = dp.getDayOfMonth();
                tv.setText(year + "-" + month + "-" + day);

            }
        });
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("BUTTON_NEGATIVE~~");
            }
        });
        mDialog.show();
    }


    /**
     * Inflates one value row for property one and registers its EditText in editList1 so
     * generate_sku reads it; the delete button removes the view and the EditText together, keeping
     * the list equal to the visible rows.
     */
    private View addView1() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final View view = LayoutInflater.from(this).inflate(R.layout.attribute_layout, null);
        view.setLayoutParams(lp);
        final EditText editText = (EditText) view.findViewById(R.id.value1);
        ImageView deleteBtn = (ImageView) view.findViewById(R.id.delete_btn);
        deleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listLin1.removeView(view);
                editList1.remove(editText);
            }
        });
        editList1.add(editText);
        return view;
    }

    /**
     * Same as addView1 for property two, with rows kept in listLin2 and editList2.
     */
    private View addView2() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final View view = LayoutInflater.from(this).inflate(R.layout.attribute_layout, null);
        view.setLayoutParams(lp);
        final EditText editText = (EditText) view.findViewById(R.id.value1);
        editList2.add(editText);
        ImageView deleteBtn = (ImageView) view.findViewById(R.id.delete_btn);
        deleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listLin2.removeView(view);
                editList2.remove(editText);
            }
        });
        return view;
    }

    /**
     * Opens the push dialog: the EditText set as the view before show keeps the window able to
     * show the soft keyboard after setContentView swaps in the custom layout. One list shows
     * search results and the second list shows the members already picked.
     */
    private void showPushDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(ReleaseProduct.this).create();
        EditText editText = new EditText(this);
        dlg.setView(editText);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.push_everyone_dialog);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        Button button = (Button) window.findViewById(R.id.submit);
        TextView num = (TextView) window.findViewById(R.id.num);
        Button lookBtn = (Button) window.findViewById(R.id.look);
        EditText editText2 = (EditText) window.findViewById(R.id.editText);
        ImageView imageView = (ImageView) window.findViewById(R.id.imageButton2);
        // Overwrites the shared field so pushEvery's adapter lands on this dialog's result list.
        groupListView = (ListView) window.findViewById(R.id.group_list);
        ListView groupListView2 = (ListView) window.findViewById(R.id.group_list2);
        tv_title.setText("商品推送");
        // The count covers members picked in earlier openings too, since friendIdList2 is never
        // cleared here.
        num.setText("已选中" + friendIdList2.size() + "人");
        // Tapping a search result asks for confirmation, then adds the member; the sets ignore
        // repeats and checklist is guarded with contains.
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                ListView listView = (ListView) parent;
                final PushFriendModel.Other pushmodel = (PushFriendModel.Other) listView.getItemAtPosition(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(parent.getContext());
                builder.setMessage("确认添加吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        friendIdList2.add(pushmodel.getId());
                        friendnameList.add(pushmodel.getNickName());
                        num.setText("已选中" + friendIdList2.size() + "人");
                        if (!checklist.contains(pushmodel)) {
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
        // Tapping a picked member asks for confirmation, removes it from all three collections and
        // rebuilds the picked list from checklist.
        groupListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                ListView listView = (ListView) parent;
                final PushFriendModel.Other pushmodel = (PushFriendModel.Other) listView.getItemAtPosition(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(parent.getContext());
                builder.setMessage("确认删除吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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

        // Writes the picked nicknames to el_et by taking the set's string form and stripping the
        // brackets, e.g. [a, b] becomes "a, b"; the order follows HashSet iteration.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                el_et.setText(friendnameList.toString().replace("[", "").replace("]", ""));
                dlg.cancel();
            }
        });
        // One button toggles between the two lists, and its own label tells which list is showing.
        lookBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lookBtn.getText().toString().equals("查看")) {
                    groupListView2.setAdapter(new WineGirlListAdapter(checklist));
                    groupListView2.setVisibility(View.VISIBLE);
                    groupListView.setVisibility(View.GONE);
                    lookBtn.setText("返回");
                } else if (lookBtn.getText().toString().equals("返回")) {
                    groupListView2.setVisibility(View.GONE);
                    groupListView.setVisibility(View.VISIBLE);
                    lookBtn.setText("查看");
                }
            }
        });
        // Runs the member search with the dialog's text field; the results replace the first list.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pushEvery(editText2.getText().toString());
            }
        });
        // On the first back-key event it closes the dialog and clears el_et when no one is picked;
        // returning false lets the dialog's own back handling run too.
        dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    if (friendnameList.size() == 0) {
                        el_et.setText("");
                        dlg.dismiss();
                    } else {
                        dlg.dismiss();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Searches members by keyword, asking for the first page of 100, and shows the results in
     * groupListView, which must already belong to the push dialog.
     */
    public void pushEvery(String key) {
        RequestParams params;
        params = ParamsUtil.getSignParams();
        params.put("key", key);
        params.put("rows", 100);
        params.put("page", 1);

        log(params.toString());
        httpClient.post("http://api.shop.example/ApiMember/SearchMember", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("ReleaseProduct", result);
                PushFriendModel pushFriendModel = gson.fromJson(result, PushFriendModel.class);
                ArrayList<PushFriendModel.Other> list = (ArrayList<PushFriendModel.Other>) pushFriendModel.getOther();
                groupListView.setAdapter(new WineGirlListAdapter(list));

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("ReleaseProduct", "error=" + error + "code=" + statusCode);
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
     * Adapter for member rows with nickname, user name and avatar; static, so it reads only the
     * list it is given and the application's image loader.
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
            ViewHolder viewHolder;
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
            PushFriendModel.Other info = getItem(position);
            viewHolder.nameTv.setText(info.getNickName());
            viewHolder.phone.setText(info.getUserName());
            // The avatar is loaded through the shared image loader and options held by
            // BaseApplication.
            BaseApplication.imageLoader.displayImage(info.getPhoto().getImage_250_250(), viewHolder.headView, BaseApplication.options);
            return convertView;
        }

        private class ViewHolder {
            TextView nameTv;
            TextView phone;
            ImageView headView;
        }
    }

    /**
     * Stock text per SKU combination, keyed by the combination string; CreateSkuAdapter's watcher
     * writes it, while the SKU submit handler and SkuListAdapter read it. Only
     * change_sale_property clears it, so a combination string keeps its stock across dialog
     * openings.
     */
    HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Shows every combination with a stock field and, on submit, builds guidList and skuJsons and
     * switches the page to the SKU summary.
     */
    private void showSkuDialog() {
        AlertDialog dlg = new AlertDialog.Builder(ReleaseProduct.this).create();
        EditText editText = new EditText(this);
        dlg.setView(editText);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.create_sku_dialog);
        ListView listView = (ListView) window.findViewById(R.id.listview);
        Button button = (Button) window.findViewById(R.id.submit);
        TextView attribute1 = (TextView) window.findViewById(R.id.attribute1);
        TextView attribute2 = (TextView) window.findViewById(R.id.attribute2);
        attribute1.setText(attributeStr1);
        attribute2.setText(attributeStr2);
        // The adapter holds editValue itself, so it lists exactly the combinations of the last
        // generation.
        createSkuAdapter = new CreateSkuAdapter(editValue);
        listView.setAdapter(createSkuAdapter);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are rebuilt from scratch. Math.max(size, 1) runs an empty side once
                // without adding an id, e.g. two values in property one and none in two give [g1a]
                // and [g1b], matching editValue's order.
                skuJsons = new ArrayList<>();
                guidList = new ArrayList<>();
                for (int j = 0; j < Math.max(editGuid1.size(), 1); j++) {
                    for (int x = 0; x < Math.max(editGuid2.size(), 1); x++) {
                        ArrayList<String> editGuid = new ArrayList<>();
                        if (editGuid1.size() > 0) {
                            editGuid.add(editGuid1.get(j));
                        }
                        if (editGuid2.size() > 0) {
                            editGuid.add(editGuid2.get(x));
                        }
                        guidList.add(editGuid);
                    }
                }
                // In inventory mode every combination needs a stock entry; a missing, empty or
                // presale-placeholder value stops the submit, leaving the dialog open and skuJsons
                // partly filled.
                for (int i = 0; i < editValue.size(); i++) {
                    if (style != 1 && (hashMap.get(editValue.get(i)) == null || hashMap.get(editValue.get(i)).equals("")
                            || hashMap.get(editValue.get(i)).equals("预售"))) {
                        toast("请输入库存数量！");
                        return;
                    } else {
                        SkuJson skuJson = new SkuJson();
                        skuJson.setProValId(guidList.get(i));
                        skuJson.setPrice(0);
                        // New-style SKUs get stock 0 whatever was typed; price is 0 in both modes.
                        if (style == 1) {
                            skuJson.setStock(0);
                        } else {
                            skuJson.setStock(Integer.valueOf(hashMap.get(editValue.get(i))));
                        }
                        skuJsons.add(skuJson);
                    }
                }
                // The summary adapter shares hashMap and editValue, so it shows the same keys and
                // stock the dialog used.
                skuListAdapter = new SkuListAdapter(hashMap, editValue);
                saleListView.setAdapter(skuListAdapter);
                saleLayout.setVisibility(View.GONE);
                generateSaleLayout.setVisibility(View.VISIBLE);
                dlg.dismiss();
            }
        });

    }

    /**
     * Read-only SKU row: the combination is split into its two value columns and the stock comes
     * from the shared map.
     */
    private static class SkuListAdapter extends BaseAdapter {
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
            // "S,red" splits into S and red; a one-property key has no comma, so the second column
            // is blank.
            String[] temp = key.split(",");
            viewHolder.name.setText(temp[0]);
            viewHolder.name2.setText(temp.length > 1 ? temp[1] : "");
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
     * Non-static so getView can read style and the activity's hashMap; each row has an editable
     * stock field bound to its combination.
     */
    private class CreateSkuAdapter extends BaseAdapter {
        ArrayList<String> list;

        public CreateSkuAdapter(ArrayList<String> list) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_sku_adapter, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Recycled rows keep the watcher made in ViewHolder's constructor, so the current
            // position is stored here for the watcher to look up the right key.
            viewHolder.position = position;
            String[] temp = getItem(position).split(",");
            viewHolder.textView.setText(temp[0]);
            viewHolder.textView2.setText(temp.length > 1 ? temp[1] : "");
            // setKeyListener(null) makes the field read-only; setText also fires the watcher, so
            // every key gets the presale placeholder in hashMap, which is why the submit check
            // rejects that placeholder in inventory mode.
            if (style == 1) {
                viewHolder.editText.setText("预售");
                viewHolder.editText.setKeyListener(null);
            } else {
                // Restores this combination's stored stock; this setText also goes through the
                // watcher and writes the same value back, or empty text when none was stored.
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
                        // Every edit is copied into hashMap at once, so values survive row
                        // recycling and closing the dialog.
                        hashMap.put(list.get(position), s.toString());

                    }
                });

            }
        }
    }

    /**
     * Opens the category dialog and clears the chosen id; getType2 loads the category tree
     * asynchronously into expandableListView.
     */
    private void showTypeDialog2() {
        typeid = 0;
        AlertDialog dlg = new AlertDialog.Builder(ReleaseProduct.this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.release_product_type_dialog);
        expandableListView = (ExpandableListView) window.findViewById(R.id.expandListView);
        myListView = (ListView) window.findViewById(R.id.gory_list);
        TextView resetBtn = (TextView) window.findViewById(R.id.reset);
        TextView submitBtn = (TextView) window.findViewById(R.id.submit);
        getType2();
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Picking a child starts two requests: getTypeAttribute fills the attribute grid
                // and clears proJsonList when it returns, and getCategory sets the sale
                // properties.
                ScreenTypeModel.Other.Child childModel = (ScreenTypeModel.Other.Child) getTypeAdapter.getChild(groupPosition, childPosition);
                getTypeAttribute(childModel.getId());
                getCategory(childModel.getId());
                typeid = childModel.getId();
                textView.setText(childModel.getName());
                // typeProList is the list the current attribute adapter shows, so clearing it and
                // notifying empties the grid until the new attributes arrive.
                typeProList.clear();
                if (getTypePropertyAdapter != null) {
                    getTypePropertyAdapter.notifyDataSetChanged();
                }
                // Moves the highlight to the tapped child; see setSelectedItem.
                getTypeAdapter.setSelectedItem(groupPosition, childPosition);
                getTypeAdapter.notifyDataSetChanged();
                return true;
            }
        });
        // Clears the chosen id and removes the attribute grid; the category name already shown in
        // textView stays.
        resetBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                typeid = 0;
                pvId.clear();
                myListView.setAdapter(null);
            }
        });
        // Closes the dialog after emptying the attribute list; values already tapped remain in
        // proJsonList.
        submitBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                typeProList.clear();
                dlg.cancel();
            }
        });
    }

    /**
     * Opens the visibility dialog; getWholookList fills the group list in multiple-choice mode,
     * and each button sets wl_et and ispublick before closing.
     */
    private void showWhoLookDialog() {
        AlertDialog dlg = new AlertDialog.Builder(ReleaseProduct.this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.relations_group_dialog_layout);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText("请选择分组");
        RelativeLayout relativeLayout = (RelativeLayout) window.findViewById(R.id.public_btn);
        RelativeLayout relativeLayout2 = (RelativeLayout) window.findViewById(R.id.private_btn);
        groupListView = (ListView) window.findViewById(R.id.group_list);
        Button button = (Button) window.findViewById(R.id.submit);
        getWholookList();
        // Public and private both discard any group ids, so isPublic alone decides visibility.
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                groupIdList.clear();
                wl_et.setText("公开");
                ispublick = true;
                dlg.cancel();
            }
        });
        relativeLayout2.setOnClickListener(new OnClickListener() {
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
                if (ListView.CHOICE_MODE_MULTIPLE == groupListView.getChoiceMode()) {
                }
            }
        });
        // Uses each checked item id as an index into groupList, which requires the group adapter's
        // ids to equal positions; the names are joined with commas, e.g. A and B give "A,B", and
        // isPublic becomes false.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int i;
                String groupStr = "";
                long[] ids = groupListView.getCheckedItemIds();
                for (i = 0; i < ids.length; i++) {
                    groupIdList.add(groupList.get((int) ids[i]).getId());
                    groupNameList.add(groupList.get((int) ids[i]).getName());
                }
                ispublick = false;
                for (i = 0; i < groupNameList.size(); i++) {
                    if (i == 0) {
                        groupStr = groupNameList.get(i);
                    } else {
                        groupStr = groupStr + "," + groupNameList.get(i);
                    }
                }
                wl_et.setText(groupStr);
                dlg.cancel();
            }
        });
    }

    /**
     * Builds a friend dialog on the remind layout; the flags are cleared and the soft-input mode
     * set so its search field can bring up the keyboard.
     */
    private void showRemindDialog() {
        AlertDialog dlg = new AlertDialog.Builder(ReleaseProduct.this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.remind_dialog_layout);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        nofriend = (TextView) window.findViewById(R.id.no_friend);
        tv_title.setText("请选择好友");
        friendListView = (ListView) window.findViewById(R.id.friend_list);
        Button button = (Button) window.findViewById(R.id.submit);
        Button reset = (Button) window.findViewById(R.id.reset);
        EditText editText = (EditText) window.findViewById(R.id.editText);
        ImageView imageView = (ImageView) window.findViewById(R.id.imageButton2);
        getFriendsList("");
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getFriendsList(editText.getText().toString());
            }
        });
        if (friendList.size() == 0) {
            friendListView.setVisibility(View.GONE);
            nofriend.setVisibility(View.VISIBLE);
        }
        reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                look_et.setText("");
                friendIdList.clear();
                friendNameList.clear();
                dlg.cancel();
            }
        });
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long[] ids = friendListView.getCheckedItemIds();
                for (int i = 0; i < ids.length; i++) {
                    friendIdList.add(friendList.get((int) ids[i]).getFriendGUID());
                    friendNameList.add(friendList.get((int) ids[i]).getMarkName());
                }
                look_et.setText(friendNameList.toString());
                dlg.cancel();
            }
        });

    }

    /**
     * Loads the attributes of a category into the dialog's grid and, on success, empties
     * proJsonList, which drops values tapped or generated for the previous category.
     */
    public void getTypeAttribute(int cate) {
        RequestParams params;
        params = ParamsUtil.getSignParams();
        params.put("cateId", cate);

        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryProperty", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("ReleaseProduct", result);
                ScreenTypePropertyModel screenTypePropertyModel = gson.fromJson(result, ScreenTypePropertyModel.class);
                typeProList = (ArrayList<ScreenTypePropertyModel.Other>) screenTypePropertyModel.getOther();
                getTypePropertyAdapter = new GetTypePropertyAdapter(ReleaseProduct.this, typeProList);
                myListView.setAdapter(getTypePropertyAdapter);
                proJsonList.clear();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("ReleaseProduct", "error=" + error + "code=" + statusCode);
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
     * Loads the sale properties (propertyType 1) of a category. Only a reply with exactly two
     * enables value entry; any other count, such as one or three, clears the ids, unhooks the add
     * buttons and removes every value row.
     */
    public void getCategory(int cate) {
        RequestParams params;
        params = ParamsUtil.getSignParams();
        params.put("categoryId", cate);
        params.put("propertyType", 1);

        httpClient.post("http://api.shop.example/ApiProduct/GetCategoryProperty", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("ReleaseProduct", result);
                CategroyPropertyModel categroyPropertyModel = gson.fromJson(result, CategroyPropertyModel.class);
                if (categroyPropertyModel.getOther().size() == 2) {
                    propertyName.setText(categroyPropertyModel.getOther().get(0).getProperty().getName());
                    propertyName2.setText(categroyPropertyModel.getOther().get(1).getProperty().getName());
                    attributeStr1 = categroyPropertyModel.getOther().get(0).getProperty().getName();
                    attributeStr2 = categroyPropertyModel.getOther().get(1).getProperty().getName();
                    attributeTv1.setText(categroyPropertyModel.getOther().get(0).getProperty().getName());
                    attributeTv2.setText(categroyPropertyModel.getOther().get(1).getProperty().getName());
                    // These ids go into each generated PropertyJson and make the up_btn branch
                    // require SKUs.
                    propertyId1 = categroyPropertyModel.getOther().get(0).getProperty().getId();
                    propertyId2 = categroyPropertyModel.getOther().get(1).getProperty().getId();
                    addProperty.setOnClickListener(ReleaseProduct.this);
                    addProperty2.setOnClickListener(ReleaseProduct.this);
                } else {
                    propertyName.setText("");
                    propertyName2.setText("");
                    propertyId1 = "";
                    propertyId2 = "";
                    addProperty.setOnClickListener(null);
                    addProperty2.setOnClickListener(null);
                    // Returns to the value-entry section, so a summary left from an earlier
                    // category disappears.
                    saleLayout.setVisibility(View.VISIBLE);
                    generateSaleLayout.setVisibility(View.GONE);
                    listLin2.removeAllViews();
                    listLin1.removeAllViews();
                    editList1.clear();
                    editList2.clear();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("ReleaseProduct", "error=" + error + "code=" + statusCode);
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
     * Loads child categories of pid; while typeid1 is 0 the result fills the first list, otherwise
     * while typeid2 is 0 it fills the second, and when both are set the result is not used.
     */
    public void gettype(int id) {
        RequestParams params;
        params = ParamsUtil.getSignParams();
        params.put("pid", id);
        params.put("categoryType", 2);

        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("ReleaseProduct", result);
                TypeModel typeModel = gson.fromJson(result, TypeModel.class);
                if (typeid1 == 0) {
                    list = (ArrayList<TypeModel.Other>) typeModel.getOther();
                    releaseTypeBackAdapter = new ReleaseTypeBackAdapter(ReleaseProduct.this, list);
                    provinceList.setAdapter(releaseTypeBackAdapter);
                } else if (typeid2 == 0) {
                    list2 = (ArrayList<TypeModel.Other>) typeModel.getOther();
                    releaseTypeAdapter = new ReleaseTypeAdapter(ReleaseProduct.this, list2);
                    cityList.setAdapter(releaseTypeAdapter);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("ReleaseProduct", "error=" + error + "code=" + statusCode);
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
     * Loads the user's relation groups; multiple-choice mode is set on groupListView so the
     * dialog's confirm button can read checked ids.
     */
    public void getWholookList() {
        RequestParams params;
        params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());


        httpClient.post("http://api.shop.example/ApiMember/GetMemRelationsGroup", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("ReleaseProduct", result);
                RelationsGroupMod relationsGroupMod = gson.fromJson(result, RelationsGroupMod.class);
                groupList = (ArrayList<RelationsGroupMod.Other>) relationsGroupMod.getOther();
                groupAdapter = new FriendsGroupAdapter(ReleaseProduct.this, groupList);
                groupListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                groupListView.setAdapter(groupAdapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("ReleaseProduct", "error=" + error + "code=" + statusCode);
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
     * Builds and posts the add-product request. Several numeric fields are sent as a fixed "0",
     * and the presale-date check runs after the parameters are built but before anything is sent.
     */
    public void getData(int categoryId, String name, String desc, String remark, int pricetype, String imageList, String unit, String modelno, String priceList, String propertyList, String skuJson) {
        RequestParams params;
        params = ParamsUtil.getSignParams();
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
        params.put("isPublic", ispublick);
        params.put("pointGroupIdList", JsonUtil.changeArrayDateToJson4(groupIdList));
        params.put("pushUserIds", JsonUtil.changeArrayDateToJson5(friendIdList));
        params.put("categoryType", 2);
        params.put("pushOther", JsonUtil.changeArrayDateToJson5(friendIdList2));
        params.put("style", style);
        params.put("ext1",brandEt.getText().toString());
        params.put("ext2",fabricEt.getText().toString());
        params.put("ext3", sizesEt.getText().toString());
        // New-style products need both presale dates; if either is blank the method returns
        // without a request.
        if (style == 1) {
            if (startTime.getText().toString().equals("") || endTime.getText().toString().equals("")) {
                toast("请选择预售时间！");
                return;
            } else {
                params.put("presellStart", startTime.getText().toString());
                params.put("presellEnd", endTime.getText().toString());
            }
        }
        log(params.toString());
        httpClient.post("http://api.shop.example/ApiProduct/AddProduct", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("ReleaseProduct", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    log(jsonObject.getBoolean("status") + jsonObject.getString("message"));
                    // The server's status flag decides success; on success the SKU and property
                    // lists are dropped and the activity finishes, otherwise its message is shown
                    // and the form stays.
                    if (jsonObject.getBoolean("status")) {
                        toast(jsonObject.getString("message"));
                        skuJsons = null;
                        proJsonList = null;
                        finish();
                    } else {
                        toast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    toast("发布失败，请重试！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("ReleaseProduct", "error=" + error + "code=" + statusCode);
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
     * Fetches friends (filtered by key when non-empty) and builds the friend dialog inside the
     * success callback, so the dialog only opens once data has arrived.
     */
    public void getFriendsList(String key) {
        RequestParams params;
        params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        if (!key.equals("")) {
            params.put("key", key);
        }

        httpClient.post("http://api.shop.example/ApiMember/GetFriendList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("ReleaseProduct", result);
                FriendsListModel jsonModel = gson.fromJson(result, FriendsListModel.class);
                friendList = (ArrayList<FriendsListModel.Other>) jsonModel.getOther();
                final AlertDialog dlg = new AlertDialog.Builder(ReleaseProduct.this).create();
                dlg.show();
                Window window = dlg.getWindow();
                window.setContentView(R.layout.remind_dialog_layout);
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
                ll_title.setVisibility(View.VISIBLE);
                TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
                nofriend = (TextView) window.findViewById(R.id.no_friend);
                tv_title.setText("请选择好友");
                friendListView = (ListView) window.findViewById(R.id.friend_list);
                Button button = (Button) window.findViewById(R.id.submit);
                Button reset = (Button) window.findViewById(R.id.reset);
                EditText editText = (EditText) window.findViewById(R.id.editText);
                friendAdapter = new FriendsAdapter(ReleaseProduct.this, friendList);
                friendListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                friendListView.setAdapter(friendAdapter);
                ImageView imageView = (ImageView) window.findViewById(R.id.imageButton2);
                // Refetches the list into the same view right away; later searches also go through
                // getFriendsList2 and replace friendList.
                getFriendsList2("");
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFriendsList2(editText.getText().toString());
                    }
                });
                // An empty result hides the list and shows the no-friend text instead.
                if (friendList.size() == 0) {
                    friendListView.setVisibility(View.GONE);
                    nofriend.setVisibility(View.VISIBLE);
                }
                // Reset clears every friend picked so far, not only those in this dialog.
                reset.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        look_et.setText("");
                        friendIdList.clear();
                        friendNameList.clear();
                        dlg.cancel();
                    }
                });
                // Checked ids are used as indexes into friendList, which requires FriendsAdapter's
                // ids to equal positions and refers to the list currently shown.
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long[] ids = friendListView.getCheckedItemIds();
                        for (int i = 0; i < ids.length; i++) {
                            friendIdList.add(friendList.get((int) ids[i]).getFriendGUID());
                            friendNameList.add(friendList.get((int) ids[i]).getMarkName());
                        }
                        // The text is the set's string form, brackets included, e.g. "[a, b]".
                        look_et.setText(friendNameList.toString());
                        dlg.cancel();
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("ReleaseProduct", "error=" + error + "code=" + statusCode);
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
     * Refreshes the friend dialog's list; it expects friendListView to be set already by
     * getFriendsList.
     */
    public void getFriendsList2(String key) {
        RequestParams params;
        params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        if (!key.equals("")) {
            params.put("key", key);
        }

        httpClient.post("http://api.shop.example/ApiMember/GetFriendList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("ReleaseProduct", result);
                FriendsListModel jsonModel = gson.fromJson(result, FriendsListModel.class);
                friendList = (ArrayList<FriendsListModel.Other>) jsonModel.getOther();
                friendAdapter = new FriendsAdapter(ReleaseProduct.this, friendList);
                friendListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                friendListView.setAdapter(friendAdapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("ReleaseProduct", "error=" + error + "code=" + statusCode);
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
     * Loads the two-level category tree for categoryType 2 and installs a new GetTypeAdapter on
     * the category dialog's expandable list.
     */
    public void getType2() {
        RequestParams params;
        params = ParamsUtil.getSignParams();
        params.put("categoryType", 2);
        httpClient.post("http://api.shop.example/ApiCategory/GetCategory", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("ReleaseProduct", result);
                ScreenTypeModel screenTypeModel = gson.fromJson(result, ScreenTypeModel.class);
                group = (ArrayList<ScreenTypeModel.Other>) screenTypeModel.getOther();
                getTypeAdapter = new GetTypeAdapter(ReleaseProduct.this, group);
                expandableListView.setAdapter(getTypeAdapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("ReleaseProduct", "error=" + error + "code=" + statusCode);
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
     * Expandable adapter over the category tree. Group count uses the constructor's list while
     * children come from the group field, which are the same object when built in getType2. The
     * highlight is one child position plus parentPosition.
     */
    private class GetTypeAdapter extends BaseExpandableListAdapter {
        private ArrayList<ScreenTypeModel.Other> groups;
        private Context context;
        int old = -1;
        int parentPosition = -1;
        SparseBooleanArray selected;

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
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.screen_group_item, null);
            }
            TextView groupType = (TextView) convertView.findViewById(R.id.group_et);
            groupType.setText(groups.getName());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ScreenTypeModel.Other.Child childs = (ScreenTypeModel.Other.Child) getChild(groupPosition, childPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.screen_childer_item, null);
            }
            TextView groupType = (TextView) convertView.findViewById(R.id.child_et);
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            // A child is highlighted only when its position is marked and its group is the last
            // picked group.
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
         * Clears the previous child mark and sets the new one. Example: picking group 0 child 2
         * then group 1 child 3 unmarks 2, marks 3 and sets parentPosition 1, so only group 1's
         * child 3 is white.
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
     * One row per category attribute with a grid of its values; tapping a value toggles it and
     * adds it to or removes it from proJsonList.
     */
    private class GetTypePropertyAdapter extends BaseAdapter {
        ArrayList<ScreenTypePropertyModel.Other> list;
        Context mContext;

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
            // A new value adapter is made on every getView, so the grid's highlight state lives
            // only in the item views' tags.
            mainSexangleAdapter = new MainSexangleAdapter(info.getProperty().getPropertyValue(), mContext);
            viewHolder.customListView.setDividerHeight(10);
            viewHolder.customListView.setDividerWidth(10);
            viewHolder.customListView.setAdapter(mainSexangleAdapter);
            viewHolder.customListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3) {
                    // the view tag holds whether this value is currently selected
                    if (view.getTag() == Boolean.TRUE) {
                        view.setTag(false);
                        view.setBackgroundResource(R.drawable.sexangle_item_back);
                        // Matches on the value id, which this adapter also uses as the uid when
                        // adding.
                        for (int i = 0; i < proJsonList.size(); i++) {
                            if (list.get(position).getProperty().getPropertyValue().get(arg2).getId().equals(proJsonList.get(i).getPropertyValueId())) {
                                proJsonList.remove(i);
                            }
                        }
                    } else {
                        view.setTag(true);
                        view.setBackgroundResource(R.drawable.sexangle_item_click_back);
                        // The value's own id fills both propertyValueId and uid; unlike generated
                        // values, no image fields are set here.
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
            TextView textView;
            CustomListView customListView;
        }
    }
}
