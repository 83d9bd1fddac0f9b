/*
 * Lets the user create or edit a shop profile: name, region, detailed address, main categories,
 * introduction and banner image. onCreate binds the views, derives the category type from the
 * user's role and loads any existing shop; shopID then decides whether saving calls the create or
 * the update endpoint. The region and category pickers are dialogs of cascading ListViews filled
 * by asynchronous requests, and flag fields choose which column each response fills. The banner
 * goes from gallery or camera through the system crop action to a cached JPEG upload, whose
 * temporary URL is sent with the next save.
 */
package com.jallelio.xft.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.ReleaseTypeAdapter;
import com.jallelio.xft.adapter.ReleaseTypeBackAdapter;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.NewAddressModel;
import com.jallelio.xft.model.StoreDetailsModel;
import com.jallelio.xft.model.TypeModel;
import com.jallelio.xft.model.UpPhotoModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks. initView registers the activity as the listener for the banner image,
 * save button, region row, category row, main layout and introduction text, and onClick dispatches
 * on the view id.
 */
public class MyStoreActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult: camera capture, gallery pick and crop.
     * onActivityResult tells them apart only by these values, so they must stay distinct from each
     * other.
     */
    private static final int REQUEST_PAIZHAO = 1;

    private static final int REQUEST_TUKU = 2;
    private static final int REQUEST_JIETU = 3;
    /**
     * Permission request codes. They share values with the activity-result codes, but they arrive
     * through onRequestPermissionsResult, which is a separate callback.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 2;
    @Bind(R.id.my_store_toolbar)
    Toolbar toolbar;
    @Bind(R.id.store_name)
    EditText storeNm;
    @Bind(R.id.city)
    EditText cityEt;
    @Bind(R.id.area)
    EditText areaEt;
    @Bind(R.id.store_main)
    EditText mainStore;
    @Bind(R.id.store_introduction)
    TextView introEt;
    @Bind(R.id.keep_btn)
    RelativeLayout keepBtn;
    @Bind(R.id.city_layout)
    RelativeLayout cityLayout;
    @Bind(R.id.maintype_layout)
    RelativeLayout storeLayout;
    @Bind(R.id.headView)
    ImageView circleImageView;
    @Bind(R.id.main_layout)
    RelativeLayout mainLayout;
    @Bind(R.id.store_maintype)
    EditText maintype;
    @Bind(R.id.introduction_layout)
    RelativeLayout introductionLaytout;
    /**
     * A single adapter reference, reused for whichever region column was filled last.
     */
    AreaAdapter areaAdapter;
    /**
     * Region rows for the second and third dialog columns; each is cleared when a higher level is
     * picked.
     */
    ArrayList<NewAddressModel.Other> citylist;
    ArrayList<NewAddressModel.Other> arealist;
    /**
     * Top-level region rows; the category row also clears this list before opening its dialog.
     */
    ArrayList<NewAddressModel.Other> list;
    ListView provinceList;
    ListView cityList;
    ListView areaList;
    /**
     * Ids of the chosen province, city and area, sent with the save. They are loaded from the
     * server on startup and reset to 0 for lower levels when a higher level is picked, so a region
     * chosen without a city or area sends 0 for those.
     */
    int province, city, area;
    /**
     * Steering flags for getArea responses: the first of province1, city1 and area1 that is 0
     * names the column the response fills. For example, after a province click province1 holds its
     * id and city1 is 0, so the next response fills the city column.
     */
    int province1, city1, area1;
    /**
     * Names of the picked levels, joined with spaces into cityEt once an area is picked.
     */
    String provinceStr = "";
    String cityStr = "";
    String areaStr = "";
    ReleaseTypeAdapter releaseTypeAdapter;
    ReleaseTypeBackAdapter releaseTypeBackAdapter;
    /**
     * First-level and second-level category rows, backing typeOne and typeTwo.
     */
    ArrayList<TypeModel.Other> list1 = new ArrayList<TypeModel.Other>();
    ArrayList<TypeModel.Other> list2 = new ArrayList<TypeModel.Other>();
    /**
     * Names and ids of the picked categories. Every second-level pick appends one entry to each,
     * and typeId is what the save joins into categoryIds.
     */
    ArrayList<String> typeName = new ArrayList<String>();
    ArrayList<Integer> typeId = new ArrayList<Integer>();
    ListView typeOne, typeTwo, typeThree;
    /**
     * Empty until GetMyShop returns a shop id. The save uses AddShop while it is empty and
     * UpdateShop otherwise.
     */
    String shopID = "";
    /**
     * typeid1 is the picked first-level category and steers gettype. typeid2 is only ever set to 0
     * here, so any response after a first-level pick fills the second column. typeClean of 0 means
     * the next category dialog first drops the ids loaded from the server.
     */
    int typeid, typeid1, typeid2, typeClean;
    /**
     * Absolute path of the cropped JPEG written to the cache dir, which updata reads.
     */
    private String picPath;
    /**
     * The cropped bitmap, shown in the banner view only after the upload succeeds.
     */
    private Bitmap bmp;
    /**
     * Banner URL and id sent on save. They are loaded from the shop, then replaced by the upload's
     * temporary URL with an id of 0.
     */
    String photoImage = "";
    int photoImageId = 0;
    /**
     * Also set from the gallery result and from the MediaStore insert before capture; cropImage
     * reads it.
     */
    private Uri photoUri;  //第三方相机得到的uri
    /**
     * Crop output location on external storage, read back when the crop result arrives.
     */
    Uri uritempFile;
    /**
     * Category type sent to GetCategoryList and AddShop: 2 for roles 1, 5, 6 and 7, 1 for roles 3
     * and 4, and 0 for any other role.
     */
    int typeint;


    /**
     * Called from onCreate after ButterKnife.bind, so the bound fields are set when it runs.
     */
    @Override
    public void initView() {
        log(other.getRoleID()+" !"+other.getRoleName());
        // The role id picks both the label shown in maintype and typeint. A role not listed leaves
        // the label as laid out and typeint at 0.
        switch (other.getRoleID()) {
            case 1:
                maintype.setText("现货");
                typeint = 2;
                break;
            case 3:
                maintype.setText("现料");
                typeint = 1;
                break;
            case 4:
                maintype.setText("现料");
                typeint = 1;
                break;
            case 5:
                maintype.setText("现货");
                typeint = 2;
                break;
            case 6:
                maintype.setText("现货");
                typeint = 2;
                break;
            case 7:
                maintype.setText("现货");
                typeint = 2;
                break;
        }

        // All six views route to onClick below. introEt opens the introduction screen instead of
        // being edited in place.
        circleImageView.setOnClickListener(this);
        keepBtn.setOnClickListener(this);
        cityLayout.setOnClickListener(this);   //开店地址
        storeLayout.setOnClickListener(this);    //主营范围
        mainLayout.setOnClickListener(this);
        introEt.setOnClickListener(this);
    }

    /**
     * bind must follow setContentView so the ids resolve, and initView and getMyData both need the
     * bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
        getMyData();
    }

    /**
     * Loads the user's existing shop and fills the form. On a false status it hides the
     * introduction row and shows the server message.
     */
    public void getMyData() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        httpClient.post("https://api.shop.example/ApiShop/GetMyShop", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean b = jsonObject.getBoolean("status");
                    if (b) {
                        // Parsed a second time with Gson into the model only after the status
                        // check, because the model fields are read only for an existing shop.
                        StoreDetailsModel storeDetailsModel = gson.fromJson(result, StoreDetailsModel.class);
                        StoreDetailsModel.Other others = storeDetailsModel.getOther();
                        storeNm.setText(others.getShopName());
                        introEt.setText(others.getIntroduce());
                        cityEt.setText(others.getAddressStr());
                        areaEt.setText(others.getDetailAddress());
                        mainStore.setText(others.getShopBusinessStr());
                        // Storing these ids lets a save made without reopening the region picker
                        // resend the existing region.
                        province = others.getProvince();
                        city = others.getCity();
                        area = others.getArea();
                        // A non-empty id here switches the save to UpdateShop.
                        shopID = others.getId();

                        // Preloads typeId from the shop's categories, so a save that never touches
                        // the category picker still sends them. typeClean of 0 makes the first
                        // category dialog discard these before new picks are added.
                        if (!mainStore.getText().toString().equals("") && others.getShopBusinessList() != null) {
                            typeClean = 0;
                            for (int i = 0; i < others.getShopBusinessList().size(); i++) {
                                typeId.add(others.getShopBusinessList().get(i).getCategory().getId());
                            }
                        }

                        // An image id of 0 means there is no stored banner, so nothing is loaded
                        // into the view.
                        photoImageId = others.getBanner().getImageId();
                        photoImage = others.getBanner().getImage();
                        if (others.getBanner().getImageId() != 0) {
                            BaseApplication.imageLoader.displayImage(others.getBanner().getImage(), circleImageView, BaseApplication.options);
                        }

                    } else {
                        // A false status is treated as no shop yet; shopID stays empty, so the
                        // save creates one.
                        introductionLaytout.setVisibility(View.GONE);
                        toast(jsonObject.getString("message"));
                    }


                } catch (JSONException e) {
                    // A malformed body is only logged, and the form keeps what it had.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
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
     * Creates a new shop. bannerImageId is always sent as 0, and the category type comes from
     * typeint. On a true status it opens the introduction screen and finishes this activity;
     * otherwise it only shows the message.
     */
    public void getData(String shopName, int province, int city, int area, String address, String introduce, String categoryIds) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("userId", other.getId());
        params.put("shopName", shopName);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        params.put("introduce", introduce);
        params.put("categoryIds", categoryIds);
        params.put("bannerImage", photoImage);
        params.put("bannerImageId", 0);
        params.put("categoryType", typeint);
        log(params.toString());
        httpClient.post("https://api.shop.example/ApiShop/AddShop", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean b = jsonObject.getBoolean("status");
                    if (b) {
                        toast(jsonObject.getString("message"));
                        startAct(AboutStore.class);
                        MyStoreActivity.this.finish();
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
     * Updates the shop identified by shopID with the current banner URL and id. Unlike creation,
     * it sends no categoryType and stays on this screen whatever the status.
     */
    public void getUpData(String shopName, int province, int city, int area, String address, String introduce, String categoryIds) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", shopID);
        params.put("shopName", shopName);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        params.put("introduce", introduce);
        params.put("categoryIds", categoryIds);
        params.put("userId", other.getId());
        params.put("bannerImage", photoImage);
        params.put("bannerImageId", photoImageId);
        Log.v("suisui", params.toString());
        httpClient.post("https://api.shop.example/ApiShop/UpdateShop", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean b = jsonObject.getBoolean("status");
                    if (b) {
                        toast(jsonObject.getString("message"));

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
     * Opens a three-column region picker inside a plain AlertDialog whose content is replaced
     * through its window after show(). The first getArea call uses pid 1, and onClick has reset
     * province1 to 0, so that response fills the province column.
     */
    private void showCityDialog() {
        int pid = 1;
        AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.address_layout);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText("请选择省市区");
        provinceList = (ListView) window.findViewById(R.id.province_list);
        cityList = (ListView) window.findViewById(R.id.city_list);
        areaList = (ListView) window.findViewById(R.id.area_list);
        getArea(pid);
        //获得省份数据，listview点击事件
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Picking a province invalidates any shown city and area columns. Zeroing city1
                // and area1 makes the next response fill the city column, and zeroing city and
                // area drops the old lower-level ids.
                if (citylist != null) {
                    citylist.clear();
                    cityList.setAdapter(null);
                }
                if (arealist != null) {
                    arealist.clear();
                    areaList.setAdapter(null);
                }
                city1 = 0;
                area1 = 0;
                city = 0;
                area = 0;
                ListView listView = (ListView) parent;
                NewAddressModel.Other model = (NewAddressModel.Other) listView.getItemAtPosition(position);
                province = model.getId();
                province1 = model.getId();
                provinceStr = model.getName();

                // These three names have no city level here. The name goes straight into cityEt
                // and the dialog closes, leaving city and area at 0.
                if (model.getName().equals("香港") || model.getName().equals("澳门") || model.getName().equals("台湾")) {
                    cityEt.setText(model.getName());
                    dlg.cancel();
                } else {
                    getArea(province);
                }

            }
        });
        //获得城市数据，listview点击事件
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a city empties the area column, and area1 set to 0 routes the next
                // response to it.
                if (arealist != null) {
                    arealist.clear();
                    areaList.setAdapter(null);
                }
                area1 = 0;
                ListView listView = (ListView) parent;
                NewAddressModel.Other model = (NewAddressModel.Other) listView.getItemAtPosition(position);
                city = model.getId();
                city1 = model.getId();
                cityStr = model.getName();
                getArea(city);

            }
        });
//获得区县数据，listview点击事件
        areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                NewAddressModel.Other model = (NewAddressModel.Other) listView.getItemAtPosition(position);
                area = model.getId();
                area1 = model.getId();
                areaStr = model.getName();
                // The three picked names are joined with single spaces: province P, city C and
                // area A give P C A. For a normal region, only this step closes the dialog.
                cityEt.setText(provinceStr + " " + cityStr + " " + areaStr);
                dlg.cancel();
            }
        });
    }


    /**
     * 获得地址数据
     *
     * @param pid 上级地区ID
     */
    private void getArea(int pid) {
        // Which column the response fills is decided by province1, city1 and area1 when it
        // arrives. Once all three are non-zero, a response fills nothing.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("userid", other.getId());
        params.put("pid", pid);
        httpClient.get("https://api.shop.example/ApiSystem/GetAreaList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui", "result=" + result);
                NewAddressModel model = gson.fromJson(result, NewAddressModel.class);
                // The first zero flag wins: province1 of 0 fills provinces, otherwise city1 of 0
                // fills cities, otherwise area1 of 0 fills areas.
                if (province1 == 0) {
                    list = (ArrayList<NewAddressModel.Other>) model.getOther();
                    areaAdapter = new AreaAdapter(list, MyStoreActivity.this);
                    provinceList.setAdapter(areaAdapter);
                } else if (city1 == 0) {
                    citylist = (ArrayList<NewAddressModel.Other>) model.getOther();
                    areaAdapter = new AreaAdapter(citylist, MyStoreActivity.this);
                    cityList.setAdapter(areaAdapter);
                    areaAdapter.notifyDataSetChanged();
                } else if (area1 == 0) {
                    arealist = (ArrayList<NewAddressModel.Other>) model.getOther();
                    areaAdapter = new AreaAdapter(arealist, MyStoreActivity.this);
                    areaList.setAdapter(areaAdapter);
                    areaAdapter.notifyDataSetChanged();
                }
            }

            // Only shows a toast; the column stays as it was.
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
     * Returning from another activity, such as the introduction screen opened from introEt,
     * reloads only the introduction text.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getMyShopInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headView:
                new AlertDialog.Builder(this)
                        .setItems(new String[]{"相册添加", "拍照添加"}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {   //which  0代表图库，1代表拍照
                                    // The gallery pick returns its URI in the result intent, which
                                    // is handled under REQUEST_TUKU.
                                    case 0:
                                        Intent i = new Intent(Intent.ACTION_PICK, null);
                                        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                        MyStoreActivity.this.startActivityForResult(i, REQUEST_TUKU);
                                        break;
                                    case 1:

                                        // The camera path needs CAMERA and then
                                        // WRITE_EXTERNAL_STORAGE. Each missing permission is
                                        // requested alone, and the flow continues in
                                        // onRequestPermissionsResult.
                                        if (ContextCompat.checkSelfPermission(MyStoreActivity.this,
                                                Manifest.permission.CAMERA)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(MyStoreActivity.this,
                                                    new String[]{Manifest.permission.CAMERA},
                                                    MY_PERMISSIONS_REQUEST_CAMERA);
                                        } else if (ContextCompat.checkSelfPermission(MyStoreActivity.this,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(MyStoreActivity.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                                        } else {
                                            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            ContentValues values = new ContentValues();
                                            // Inserts an empty MediaStore row so the camera writes
                                            // to a known URI. photoUri is kept in the field
                                            // because the capture result is matched by request
                                            // code, not read from the result intent.
                                            photoUri = getContentResolver().insert(
                                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                            //将拍照结果保存至外部存储中
                                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                            startActivityForResult(intent1, REQUEST_PAIZHAO);
                                        }
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.keep_btn:
                // Checks run in form order and stop at the first empty field, so only one message
                // shows per tap.
                if (storeNm.getText().toString().equals("")) {
                    toast("请输入店铺名称");
                } else if (cityEt.getText().toString().equals("")) {
                    toast("请选择所在城市");
                } else if (areaEt.getText().toString().equals("")) {
                    toast("请输入详细地址");
                } else if (mainStore.getText().toString().equals("") || typeId.size() == 0) {
                    toast("请选择主营范围");
                } else {
                    String s = "";

                    // Joins the ids with commas and then cuts the trailing one: ids 12 and 40 give
                    // 12,40, and then 12,40.
                    for (int i = 0; i < typeId.size(); i++) {
                        s += String.valueOf(typeId.get(i)) + ",";
                    }
                    s = s.substring(0, s.length() - 1);
                    // shopID decides create versus update; province, city and area are the values
                    // as last loaded or picked.
                    if (shopID.equals("")) {
                        getData(storeNm.getText().toString(), province, city, area, areaEt.getText().toString(), introEt.getText().toString(), s);
                    } else {
                        getUpData(storeNm.getText().toString(), province, city, area, areaEt.getText().toString(), introEt.getText().toString(), s);
                    }
                }
                break;
            // The introduction is edited on its own screen, and onRestart fetches the result when
            // this one comes back.
            case R.id.store_introduction:
                startAct(AboutStore.class);
                break;
            case R.id.city_layout:  //店铺地址
                // All three flags at 0, plus emptied lists, make the first response of the new
                // dialog fill the province column.
                province1 = 0;
                city1 = 0;  //标记，点击省份city1=0
                area1 = 0;
                if (list != null) {
                    list.clear();
                }
                if (citylist != null) {
                    citylist.clear();
                }
                if (arealist != null) {
                    arealist.clear();
                }
                showCityDialog();
                break;
            case R.id.maintype_layout:
                // Only the first category dialog after loading clears the server-loaded ids; later
                // dialogs add to the picks made so far.
                if (typeClean == 0) {
                    typeId.clear();
                    typeClean = 1;
                }
                typeid = 0;
                typeid1 = 0;
                typeid2 = 0;
                if (list != null) {
                    list.clear();
                }
                if (list2 != null) {
                    list2.clear();
                }
                showTypeDialog();
                break;
        }
    }

    /**
     * Reads only the introduction text from the other field of the response, without checking the
     * status.
     */
    public void getMyShopInfo() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId()); //userid
        httpClient.post("https://api.shop.example/ApiShop/GetShopIntroduce", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    introEt.setText(jsonObject.getString("other"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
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
     * Continues the camera flow after a permission answer. A granted camera permission still needs
     * storage, which is requested here before returning; a granted storage answer starts the
     * capture directly. A denial or an empty result array shows a toast and stops.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(MyStoreActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MyStoreActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    return;
                }
                // Same capture setup as in onClick: output goes to a new MediaStore row, which is
                // kept in photoUri.
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                photoUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                //将拍照结果保存至外部存储中
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent1, REQUEST_PAIZHAO);
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                photoUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                //将拍照结果保存至外部存储中
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent1, REQUEST_PAIZHAO);
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Other request codes go to the superclass unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 在onActivityResult()中处理图库、拍照和裁剪的结果
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {   //OK == -1
            if (requestCode == REQUEST_TUKU) {

                // Gallery result: the picked image URI replaces photoUri before cropping.
                photoUri = data.getData();
                if (photoUri != null) {
                    cropImage(photoUri);
                }

            } else if (requestCode == REQUEST_PAIZHAO) {
                // Camera result: data is not read, because the image is at the photoUri set before
                // capture.
                if (photoUri != null) {
                    cropImage(photoUri);
                }

            } else if (requestCode == REQUEST_JIETU) {
                // Crop result: decodes the image written to uritempFile. A missing file leaves bmp
                // null and ends the handling here.
                bmp = null;
                InputStream in = null;
                try {
                    in = getContentResolver().openInputStream(uritempFile);
                    bmp = BitmapFactory.decodeStream(in);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (bmp == null) {
                    return;
                }
                // The cache file name comes from month, day, 12-hour hour, minute and second: 14
                // March at 15:05:09 gives cy0314030509.jpg. An existing file with that name is
                // replaced.
                SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                Date dt = new Date();
                String picN = "cy" + sdf.format(dt) + ".jpg";
                File temp = new File(this.getCacheDir(), picN);
                if (temp.exists())
                    temp.delete();
                try {
                    temp.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileOutputStream out = null;
                try {
                    assert bmp != null;
                    out = new FileOutputStream(temp);
                    // Re-encodes at JPEG quality 100. On a write failure the method returns before
                    // picPath is set, so no upload starts.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // picPath must be set before updata, which reads it.
                picPath = temp.getAbsolutePath();
                updata();
            }

        }
    }

    /**
     * Starts the system crop action at a 2:1 aspect, with an 800 by 400 output written as JPEG to
     * small.jpg on external storage. onActivityResult reads that file back under REQUEST_JIETU.
     * The path is the same every time, so each crop overwrites the previous one.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 400);
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_JIETU);
    }

    /**
     * Uploads the cropped file. On success the returned temporary URL becomes photoImage with an
     * id of 0 and the bitmap is shown, but the shop itself changes only on the next save.
     */
    public void updata() {
        RequestParams params = ParamsUtil.getSignParams();

        File file = new File(picPath);
        params.put("uid", other.getId());
        try {
            // A missing file is only logged, and the request is still sent without it.
            params.put("UploadAblum", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        httpClient.post("https://api.shop.example/UploadFile/UploadTmpImage", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                UpPhotoModel upPhotoModel = gson.fromJson(result, UpPhotoModel.class);
                if (upPhotoModel.isStatus()) {
                    UpPhotoModel.Other others = upPhotoModel.getOther();
                    photoImage = others.getTmpUrl();
                    photoImageId = 0;
                    circleImageView.setImageBitmap(bmp);
                } else {
                    toast(upPhotoModel.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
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
     * Reuses the region dialog layout as a two-level category picker, hiding the third column. The
     * first gettype call with typeid 0 runs while typeid1 is 0, so it fills the first column; a
     * first-level click sets typeid1, and the next response fills the second.
     */
    private void showTypeDialog() {
        typeid = 0;
        typeid1 = 0;
        typeid2 = 0;

        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.address_layout);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText("请选择产品类别");
        typeOne = (ListView) window.findViewById(R.id.province_list);
        typeTwo = (ListView) window.findViewById(R.id.city_list);
        typeThree = (ListView) window.findViewById(R.id.area_list);
        typeThree.setVisibility(View.GONE);
        gettype(typeid);  //typeid为0时获取一级类别
        //一级类别点击事件
        typeOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list2 != null) {
                    list2.clear();
                    typeTwo.setAdapter(null);
                }
                // Marks the clicked row in the first-level adapter. releaseTypeBackAdapter is set
                // by the first gettype response, and rows exist only after it, so a click always
                // finds it set.
                releaseTypeBackAdapter.changeSelected(position);  //发生改变
                ListView listView = (ListView) parent;
                TypeModel.Other model = (TypeModel.Other) listView.getItemAtPosition(position);
                typeid1 = model.getId();
                gettype(typeid1);
            }
        });
        //二级类别点击事件
        typeTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //记录类别ID和名称
                ListView listView = (ListView) parent;
                TypeModel.Other model = (TypeModel.Other) listView.getItemAtPosition(position);
                typeid = model.getId();
                // Each pick appends to both lists, and the label is rebuilt from every name picked
                // so far: A and then B shows A,B.
                typeName.add(model.getName());
                typeId.add(typeid);
                String s = "";
                for (int i = 0; i < typeName.size(); i++) {
                    s += typeName.get(i) + ",";
                }
                s = s.substring(0, s.length() - 1);
                mainStore.setText(s);
                dlg.cancel();
            }
        });
    }

    /**
     * Fetches the children of category prt for the role's typeint. typeid1 decides the target
     * column when the response arrives.
     */
    public void gettype(int prt) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", prt);
        params.put("categoryType", typeint);
        httpClient.post("https://api.shop.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui", result);
                TypeModel model = gson.fromJson(result, TypeModel.class);

                if (typeid1 == 0) {
                    list1 = (ArrayList<TypeModel.Other>) model.getOther();
                    releaseTypeBackAdapter = new ReleaseTypeBackAdapter(MyStoreActivity.this, list1);
                    typeOne.setAdapter(releaseTypeBackAdapter);
                } else if (typeid2 == 0) {
                    list2 = (ArrayList<TypeModel.Other>) model.getOther();
                    releaseTypeAdapter = new ReleaseTypeAdapter(MyStoreActivity.this, list2);
                    typeTwo.setAdapter(releaseTypeAdapter);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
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
     * Shows region names from one list, one TextView per row. Its list field is separate from the
     * activity's list field.
     */
    public class AreaAdapter extends BaseAdapter {

        ArrayList<NewAddressModel.Other> list;
        Context mContext;

        public AreaAdapter(ArrayList<NewAddressModel.Other> list, Context context) {
            this.list = list;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so an adapter built over a missing response shows no
            // rows.
            int count = 0;
            if (this.list != null) {
                count = this.list.size();
            }
            return count;
        }

        @Override
        public NewAddressModel.Other getItem(int position) {
            NewAddressModel.Other item = null;
            if (this.list != null) {
                item = this.list.get(position);
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are reused through convertView, with the TextView cached in a ViewHolder tag so
         * findViewById runs once per inflated row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.address_adapter, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.list_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // getItem returns null only for a null list, and getCount is then 0, so no row is
            // requested in that case.
            NewAddressModel.Other info = getItem(position);
            viewHolder.textView.setText(info.getName());
            return convertView;
        }

        private class ViewHolder {
            TextView textView;
        }
    }

}
