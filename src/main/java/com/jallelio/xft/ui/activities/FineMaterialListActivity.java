/*
 * Shows a paged grid of materials from a search request, with sort options, a
 * category-and-property filter panel, and search by photo. getData posts the current query state
 * (product name, image hash, category IDs, selected property value IDs, sort keys and page) and
 * appends the returned items to mData, which backs the grid through photoAdapter. Callers clear
 * mData to start a new query, which also resets the page to 1. The filter panel loads categories
 * into an expandable list and a chosen category's properties into goryList, and collects tapped
 * value IDs in pvId until submit turns them into JSON. Photo search runs pick or capture, then
 * crop, then uploads the cropped file and searches again with the returned image hash.
 */
package com.jallelio.xft.ui.activities;

import android.Manifest;
import android.app.Activity;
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
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.MainSexangleAdapter;
import com.jallelio.xft.adapter.PhotoAdapter;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.CustomListView;
import com.jallelio.xft.model.GoodsModel;
import com.jallelio.xft.model.OnItemClickListener;
import com.jallelio.xft.model.ScreenTypeModel;
import com.jallelio.xft.model.ScreenTypePropertyModel;
import com.jallelio.xft.model.UpPhotoModel;
import com.jallelio.xft.tools.JsonUtil;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;

public class FineMaterialListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.fine_material_toolbar)
    Toolbar toolbar;
    @Bind(R.id.fine_gridview)
    GridView gridView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.screenTv)
    TextView screenTv;//筛选
    @Bind(R.id.search_edit)
    TextView searchEdit;
    @Bind(R.id.photo_search)
    ImageView searchImage;
    @Bind(R.id.defaultSortTv)
    TextView defaultSort;//排序
    @Bind(R.id.sorting_layout)
    LinearLayout sort_laout;//排序弹出层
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
    RelativeLayout screening;//筛选弹出层
    @Bind(R.id.expandListView)
    ExpandableListView exListView;
    @Bind(R.id.reset)
    TextView reset;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.gory_list)
    ListView goryList;//品类属性ListView
    /**
     * Sent as "product" with every search. It stays empty unless the starting intent carries a
     * "name" extra.
     */
    String name = "";//材料产品名称
    PhotoAdapter photoAdapter;
    /**
     * The items the grid shows. getData appends to this list and never replaces it, and
     * photoAdapter holds this same list, so clearing it here and notifying the adapter empties the
     * grid.
     */
    ArrayList<GoodsModel.Other> mData = new ArrayList<GoodsModel.Other>();
    Bundle bundle = new Bundle();
    /**
     * Image hash sent as "imageHash". It is set from the "map" extra, or by a successful photo
     * upload, which then searches again.
     */
    String map = "";
    private Bitmap bmp; //导入临时文件夹图片
    /**
     * One-based page number sent with each search. nextPage increments it, refresh and an empty
     * mData reset it to 1, and a failed request rolls it back.
     */
    private int page = 1;
    /**
     * Absolute path of the cropped image saved in the cache directory. It is written just before
     * updata reads it.
     */
    private String picPath; //路径
    GetTypeAdapter getTypeAdapter;
    MainSexangleAdapter mainSexangleAdapter;
    GetTypePropertyAdapter getTypePropertyAdapter;

    /**
     * Category ID JSON sent as "categoryIds". It comes from the "typeJson" extra, or is rebuilt
     * from typej when the filter is submitted.
     */
    String typeJson = "";
    /**
     * typej is the ID of the category child last clicked in the filter panel. Reset sets it to 0,
     * and submit sends it as a one-element list.
     */
    int type, typej;//typej为选中的typeID
    /**
     * JSON form of pvId, built only on submit, so tapping values does not change the query until
     * then.
     */
    String pvIdListJson = "";


    /**
     * Categories from the last getType response. GetTypeAdapter reads this field directly for
     * child counts and items.
     */
    ArrayList<ScreenTypeModel.Other> group = new ArrayList<ScreenTypeModel.Other>();
    /**
     * Properties of the selected category. The child click clears this list in place, which also
     * empties the adapter that still holds it.
     */
    ArrayList<ScreenTypePropertyModel.Other> typeProList = new ArrayList<ScreenTypePropertyModel.Other>();

    /**
     * IDs of the property values currently toggled on. It is cleared when the filter panel opens,
     * on reset, and when another category is chosen.
     */
    ArrayList<String> pvId = new ArrayList<String>();

    //--------------------------排序-------------------------------
    int sort;
    /**
     * sort picks the ordering key (1 shelf time, 2 price, 3 click count, per the option comments),
     * and sortDesc the direction (1 ascending, 2 descending). Both are 0 until an option is
     * tapped, and both are sent as-is.
     */
    int sortDesc;


    /**
     * Wires the click listeners, reads the extras, sets up pull-to-refresh, the grid and the
     * category list, and starts the first search. onCreate calls it after ButterKnife.bind, so
     * every bound field is set here.
     */
    @Override
    public void initView() {
        // The setItemsCanFocus(false) call at the end of this method overrides this, so false is
        // the value that stays.
        goryList.setItemsCanFocus(true);
        // Removes the default expand arrow from the category groups.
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
        searchEdit.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        screenTv.setOnClickListener(this);
        // getExtras can return null, so each key is read only when the bundle exists and has it;
        // otherwise the field keeps its empty default.
        bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("name")) {
            name = bundle.getString("name");
        }
        if (bundle != null && bundle.containsKey("map")) {
            map = bundle.getString("map");
        }
        if (bundle != null && bundle.containsKey("typeJson")) {
            typeJson = bundle.getString("typeJson");
        }

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A pull from the top reloads from page 1 with a cleared list. A pull from the bottom
        // appends the next page.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    nextPage();
                }
            }
        });
        // The request is asynchronous, and its callbacks run later on the main thread. By then
        // photoAdapter below has been assigned, so onSuccess can notify it.
        getData();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridView gv = (GridView) parent;
                // The item comes from the grid's adapter at the tapped position. Only its ID is
                // passed on to ProductDetails, under "id".
                GoodsModel.Other bm = (GoodsModel.Other) gv.getItemAtPosition(position);
                Intent intent = new Intent(FineMaterialListActivity.this, ProductDetails.class);
                // A local bundle that shadows the field, so opening a product leaves the stored
                // extras untouched.
                Bundle bundle = new Bundle();
                bundle.putString("id", bm.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The adapter shares mData, so later appends show up after notifyDataSetChanged.
        photoAdapter = new PhotoAdapter(this, mData);
        gridView.setAdapter(photoAdapter);

        // Choosing a category child fetches its properties and records its ID. It also clears the
        // previous selections and properties, so values picked under another category do not carry
        // over into the filter.
        exListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ScreenTypeModel.Other.Child c = (ScreenTypeModel.Other.Child) getTypeAdapter.getChild(groupPosition, childPosition);
                getTypeAttribute(c.getId());
                typej = c.getId();
                pvId.clear();
                // Clearing in place empties the list the old property adapter holds. Notifying it
                // blanks goryList until the new properties arrive and replace the adapter.
                typeProList.clear();
                if (getTypePropertyAdapter != null) {
                    getTypePropertyAdapter.notifyDataSetChanged();
                }
                // Moves the highlight to the clicked child. Notifying redraws the rows so the
                // previous one loses its highlight.
                getTypeAdapter.setSelectedItem(groupPosition, childPosition);
                getTypeAdapter.notifyDataSetChanged();
                // Returning true marks the click as handled.
                return true;
            }
        });
        goryList.setItemsCanFocus(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bind, and bind must run before the toolbar setup and
        // initView, which use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fine_material_list);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
    }

    /**
     * 获取数据
     */
    public void getData() {
        // 列表已清空就是新的查询，从第一页开始
        if (mData.size() == 0) {
            page = 1;
        }
        // Starts from the signed base parameters, then adds the query state. Unset filters go out
        // as empty strings, and categoryType and isHeight are fixed at 1. loginUser is the ID of
        // the inherited other field.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("product", name);
        params.put("imageHash", map);
        params.put("categoryType", 1);
        params.put("page", page);
        params.put("loginUser", other.getId());
        params.put("categoryIds", typeJson);
        params.put("sort", sort);
        params.put("sortDesc", sortDesc);
        params.put("pvIdList", pvIdListJson);
        params.put("isHeight", 1);
        log(params.toString());
        // Posts the search. onStart shows the dialog and spinner, and onFinish hides both after
        // either success or failure.
        httpClient.post("https://api.market.example/ApiProduct/SearchProductV2", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);
                Log.v("appLog", result);
                GoodsModel goodsModel = gson.fromJson(result, GoodsModel.class);
                // The results are appended, not swapped in, so pages accumulate. For example, two
                // pages of 10 items each leave 20 items in the grid.
                ArrayList<GoodsModel.Other> list = (ArrayList<GoodsModel.Other>) goodsModel.getOther();
                for (GoodsModel.Other m : list) {
                    mData.add(m);
                }
                // The toast appears only when the whole list is still empty, not when a later page
                // adds nothing.
                if (mData.size() == 0) {
                    toast("没有相关数据");
                }
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("appLog", "error=" + error + "code=" + statusCode);
                // Undoes the increment from nextPage, so the next bottom pull asks for the same
                // page again. For example, if page 3 fails, page drops back to 2 and the next pull
                // requests 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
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
     * 获取品类
     */
    public void getType() {
        // Loads the category tree for the filter panel. Each time the panel opens, this call runs
        // again and the adapter is rebuilt.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryType", 1);
        httpClient.post("http://api.market.example/ApiCategory/GetCategory", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);
                Log.v("appLog", result);
                ScreenTypeModel screenTypeModel = gson.fromJson(result, ScreenTypeModel.class);
                // Replacing group before building the adapter matters, because the adapter reads
                // group for its children. This keeps that field and the list passed in here the
                // same.
                group = (ArrayList<ScreenTypeModel.Other>) screenTypeModel.getOther();
                getTypeAdapter = new GetTypeAdapter(FineMaterialListActivity.this, group);
                exListView.setAdapter(getTypeAdapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("appLog", "error=" + error + "code=" + statusCode);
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
     * @param cate 传入品类ID
     */
    public void getTypeAttribute(int cate) {
        // Fetches the properties of category cate for the property list. A response replaces
        // typeProList and gives goryList a new adapter.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("cateId", cate);
        httpClient.post("http://api.market.example/ApiCategory/GetCategoryProperty", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);
                Log.v("appLog", result);
                ScreenTypePropertyModel screenTypePropertyModel = gson.fromJson(result, ScreenTypePropertyModel.class);
                // The new list and adapter also become the ones the next category click clears and
                // notifies.
                typeProList = (ArrayList<ScreenTypePropertyModel.Other>) screenTypePropertyModel.getOther();
                getTypePropertyAdapter = new GetTypePropertyAdapter(FineMaterialListActivity.this, typeProList);
                goryList.setAdapter(getTypePropertyAdapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("appLog", "error=" + error + "code=" + statusCode);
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
     * Dispatches on the clicked view's ID. The grid and its refresh layout, the sort panel and the
     * filter panel share the screen, so each branch that shows one hides the others.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.productSortBtn:
                screening.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                sort_laout.setVisibility(View.GONE);
                finish();
                break;
            // Opens text search with "where" set to "2", and closes this screen.
            case R.id.search_edit:
                Intent intent = new Intent(FineMaterialListActivity.this, SearchMaterialTextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("where", "2");
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.photo_search:
                // Option 0 picks from the gallery, and option 1 takes a photo.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(new String[]{"相册添加", "拍照添加"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // The gallery pick returns the chosen image URI in
                                // onActivityResult under REQUEST_TUKU.
                                Intent i = new Intent(Intent.ACTION_PICK, null);
                                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(i, REQUEST_TUKU);
                                break;
                            case 1:
                                // Capture needs both the camera and external storage permissions.
                                // If either is missing, it is requested and capture resumes in
                                // onRequestPermissionsResult once it is granted.
                                if (ContextCompat.checkSelfPermission(FineMaterialListActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(FineMaterialListActivity.this, new
                                            String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                                } else {
                                    if (ContextCompat.checkSelfPermission(FineMaterialListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(FineMaterialListActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                                    } else {
                                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // Inserting an empty row into MediaStore yields a URI for
                                        // the camera to write into. That URI is kept in photoUri,
                                        // because the capture result carries no data to read it
                                        // from.
                                        ContentValues values = new ContentValues();
                                        photoUri = FineMaterialListActivity.this.getContentResolver()
                                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                        intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                        startActivityForResult(intent1, REQUEST_PAIZHAO);
                                    }
                                }
                                break;
                        }
                    }
                }).create().show();
                break;
            // Applies the filter. It wraps typej in a one-element list (0 if none was chosen or
            // after reset) and converts pvId to JSON. It clears the grid so getData starts again
            // at page 1.
            case R.id.submit:
                typeProList.clear();
                mData.clear();
                screening.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                ArrayList<Integer> arrayList = new ArrayList<Integer>();
                arrayList.add(typej);
                typeJson = JsonUtil.changeArrayDateToJson4(arrayList);
                pvIdListJson = JsonUtil.changeArrayDateToJson3(pvId);
                getData();
                break;
            // Opening the filter panel drops old value selections and the property list, hides the
            // grid and the sort panel, and reloads the categories. Tapping again closes the panel
            // and shows the grid.
            case R.id.screenTv:
                if (screening.getVisibility() == View.GONE) {
                    pvId.clear();
                    goryList.setAdapter(null);
                    screening.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    sort_laout.setVisibility(View.GONE);
                    getType();
                } else {
                    screening.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }

                break;
            // Toggles the sort panel. Opening it also hides the filter panel and the grid.
            case R.id.defaultSortTv:
                if (sort_laout.getVisibility() == View.VISIBLE) {
                    sort_laout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    sort_laout.setVisibility(View.VISIBLE);
                    screening.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }
                break;
            //-------------------------------------------------筛选属性--------------------------
            case R.id.reset:
                // Clears only the panel's selections. The grid is not searched again until submit,
                // and typeJson keeps its old value until then.
                typej = 0;
                pvId.clear();
                goryList.setAdapter(null);
                break;
            //--------------------------------------------------排序切换---------------------------------
            case R.id.shelves_up://上架时间从旧到新
                // Each sort option clears the list so getData restarts at page 1 with the new sort
                // and sortDesc, then closes the sort panel. The five cases below differ only in
                // those two values.
                mData.clear();
                sort = 1;
                sortDesc = 1;
                getData();
                sort_laout.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.shelves_down://上架时间从新到旧
                mData.clear();
                sort = 1;
                sortDesc = 2;
                getData();
                sort_laout.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.price_up://价格从低至高
                mData.clear();
                sort = 2;
                sortDesc = 1;
                getData();
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                sort_laout.setVisibility(View.GONE);
                break;
            case R.id.price_down://价格从高至低
                mData.clear();
                sort = 2;
                sortDesc = 2;
                getData();
                sort_laout.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.number_up://点击量从低至高
                mData.clear();
                sort = 3;
                sortDesc = 1;
                getData();
                sort_laout.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.number_down://点击量从高至低
                mData.clear();
                sort = 3;
                sortDesc = 2;
                getData();
                sort_laout.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                break;

        }
    }

    private void refresh() {
        // Setting page explicitly and clearing mData both lead getData to request the first page.
        page = 1;
        mData.clear();
        getData();
    }

    private void nextPage() {
        // The increment happens before the request. onFailure undoes it if the request fails.
        page++;
        getData();
    }


    //------------------------------------拍照功能-----------------------------------------------------
    private static final int REQUEST_PAIZHAO = 1;
    /**
     * Activity request codes: REQUEST_PAIZHAO for camera capture, REQUEST_TUKU for the gallery
     * pick and REQUEST_JIETU for the crop. onActivityResult tells the steps apart by these.
     */
    private static final int REQUEST_TUKU = 2;
    private static final int REQUEST_JIETU = 3;
    /**
     * Permission codes arrive through onRequestPermissionsResult, a different callback from
     * activity results, so sharing the values 1 and 2 with the activity codes does not mix them
     * up.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 2;
    /**
     * The image to crop. It is set before launching the camera, or from the gallery result.
     */
    private Uri photoUri;
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";//temp file
    /**
     * Where the crop writes its output. cropImage sets it, and the REQUEST_JIETU result reads it.
     */
    Uri uritempFile;

    /**
     * Continues the capture after a permission prompt. A cancelled prompt gives empty
     * grantResults, which is treated as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] ==
                    PackageManager.PERMISSION_GRANTED) {
                // A camera grant still needs storage permission. If it is missing, this returns
                // after requesting it, and capture starts when that second result arrives.
                if (ContextCompat.checkSelfPermission(FineMaterialListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(FineMaterialListActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                photoUri = FineMaterialListActivity.this.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_PAIZHAO);
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] ==
                    PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                photoUri = FineMaterialListActivity.this.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_PAIZHAO);
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Codes this activity did not request are passed on to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Runs the photo-search chain: pick or capture leads to crop, and the crop result is decoded,
     * saved and uploaded. A result other than RESULT_OK is ignored at every step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TUKU) {
                // The gallery returns the chosen image in data.
                photoUri = data.getData();
                if (photoUri != null) {
                    cropImage(photoUri);
                }

            } else if (requestCode == REQUEST_PAIZHAO) {
                // The camera wrote to the photoUri prepared before launch, so data is not read
                // here.
                if (photoUri != null) {
                    cropImage(photoUri);
                }
            } else if (requestCode == REQUEST_JIETU) {
                // If the crop output cannot be opened or decoded, bmp stays null and the method
                // returns without uploading.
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
                // The name is "cy" plus month, day, hour, minute and second, then ".jpg". Because
                // hh is a 12-hour field, 2 AM and 2 PM at the same minute and second give the same
                // name. Any existing file of that name is deleted first.
                SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                Date dt = new Date();
                String picN = "cy" + sdf.format(dt) + ".jpg";
                File temp = new File(getCacheDir(), picN);
                if (temp.exists()) {
                    temp.delete();
                }
                try {
                    temp.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileOutputStream out = null;
                try {
                    assert bmp != null;
                    out = new FileOutputStream(temp);
                    // Writes the bitmap to the cache file as JPEG at quality 100. If the file
                    // cannot be opened, this returns before any upload.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (FileNotFoundException e) {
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

                // The upload reads picPath, so it must be set before updata is called.
                picPath = temp.getAbsolutePath();
                updata();
            }
        }

    }

    private void cropImage(Uri uri) {
        // Asks a crop activity for a 1:1 square scaled to 200 by 200 pixels. The output is written
        // as JPEG to small.jpg at the external storage root, and the result comes back as
        // REQUEST_JIETU.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        // Recorded in the field, because the crop result is read from this file rather than from
        // the returned intent.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_JIETU);
    }


    public void updata() {
        // Uploads the cropped file under "UploadAblum" with "uid". A non-empty image hash in a
        // successful response becomes map, and the search runs again from page 1.
        RequestParams params = ParamsUtil.getSignParams();
        File file = new File(picPath);
        params.put("uid", other.getId());
        try {
            // If the file is missing, the error is only logged, and the request is still sent
            // without the file.
            params.put("UploadAblum", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        httpClient.post("https://api.market.example/UploadFile/UploadTmpImage", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);
                log(result);
                UpPhotoModel upPhotoModel = gson.fromJson(result, UpPhotoModel.class);
                if (upPhotoModel.isStatus()) {
                    UpPhotoModel.Other other = upPhotoModel.getOther();
                    // A true status with an empty hash is treated as a failed upload. A false
                    // status shows the server's message instead.
                    if (!other.getImageHash().equals("")) {
                        map = other.getImageHash();
                        mData.clear();
                        getData();
                    } else {
                        toast("图片上传失败");
                    }
                } else {
                    toast(upPhotoModel.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("appLog", "error=" + error + "code=" + statusCode);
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
     * Two-level list of categories and their child categories. A single selected child is tracked
     * by its position in selected, together with parentPosition for its group.
     */
    private class GetTypeAdapter extends BaseExpandableListAdapter {
        private Context context;
        private ArrayList<ScreenTypeModel.Other> groups;
        SparseBooleanArray selected;
        /**
         * old holds the last selected child position, or -1 before any selection. parentPosition
         * holds that child's group, also -1 at first.
         */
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
            // Counts and items come from the activity's group field rather than groups. getType
            // passes that same list, so both agree.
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            // An existing row view is reused, and a group row is inflated only when none is given.
            ScreenTypeModel.Other groups = (ScreenTypeModel.Other) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) getSystemService
                        (Activity.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.screen_group_item, null);
            }
            TextView groupType = (TextView) convertView
                    .findViewById(R.id.group_et);
            groupType.setText(groups.getName());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ScreenTypeModel.Other.Child childs = (ScreenTypeModel.Other.Child) getChild(groupPosition,
                    childPosition);
            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) getSystemService
                        (Activity.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.screen_childer_item, null);

            }

            TextView groupType = (TextView) convertView
                    .findViewById(R.id.child_et);
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            // A row is white only when its child position is selected and its group is the
            // selected group. Keys are child positions alone, so the group check is what separates
            // them. For example, after picking child 2 of group 1, child 2 of group 0 keeps the
            // child_back color.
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
         * Unmarks the previous child position and marks the new one, so at most one entry is true.
         * For example, selecting 3 and then 5 leaves 3 false, 5 true and old at 5.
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
     * One row per property of the chosen category, each with a grid of its values. Tapping a value
     * toggles its ID in the activity's pvId.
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
            // A null list counts as 0 rows.
            int count = 0;
            if (list != null) {
                count = list.size();
            }
            return count;
        }

        @Override
        public ScreenTypePropertyModel.Other getItem(int position) {
            // A null list yields a null item instead of an exception.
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
            // The holder is stored as the row view's tag, so a reused row skips its two
            // findViewById lookups.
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
            // Each getView call builds a fresh value adapter for the row and overwrites the
            // activity's mainSexangleAdapter field.
            mainSexangleAdapter = new MainSexangleAdapter(info.getProperty().getPropertyValue(), mContext);
            viewHolder.customListView.setDividerHeight(10);
            viewHolder.customListView.setDividerWidth(10);

            viewHolder.customListView.setAdapter(mainSexangleAdapter);
            viewHolder.customListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    // the tag marks whether this property value is currently selected
                    if (view.getTag() == Boolean.TRUE) {
                        // setTag(true) autoboxes to the cached Boolean.TRUE, so the reference
                        // comparison matches. A view with a null or false tag counts as
                        // unselected.
                        log("tag=" + view.getTag());
                        view.setTag(false);
                        view.setBackgroundResource(R.drawable.sexangle_item_back);
                        // Removes every entry equal to the tapped value's ID, scanning backward so
                        // each removal does not shift entries not yet checked. For example, [a, b,
                        // a] with a deselected becomes [b].
                        for (int i = pvId.size() - 1; i >= 0; i--) {
                            if (list.get(position).getProperty().getPropertyValue().get(itemPosition).getId().equals(pvId.get(i))) {
                                pvId.remove(i);
                            }
                        }

                    } else {
                        log("tag=" + view.getTag());
                        view.setTag(true);
                        view.setBackgroundResource(R.drawable.sexangle_item_click_back);
                        // Adds the value's ID and marks the view selected with its tag and
                        // background.
                        pvId.add(list.get(position).getProperty().getPropertyValue().get(itemPosition).getId());
                    }
                    log("pvId=" + pvId.toString());
                }
            });
            return convertView;
        }

        /**
         * Caches the name label and the value grid for one property row.
         */
        private class ViewHolder {
            TextView textView;
            CustomListView customListView;
        }
    }
}
