/*
 * Shows a paged grid of products that match a keyword, an image hash, a category, property values
 * and sort or tab options, and lets the user change those options. onCreate reads the starting
 * filters from the intent extras and highlights the matching tab. initView then wires the
 * listeners and calls getData, which posts all current filter fields plus page and appends the
 * results to mData, the list behind the grid adapter. Option changes clear mData first so the next
 * getData restarts at page 1, while a bottom pull increments page instead. The filter panel loads
 * categories with getType and then properties with getTypeAttribute; property taps collect ids in
 * pvId, which submit turns into JSON for the next search. A picked or captured photo is cropped,
 * saved to the cache and uploaded by updata, and the returned image hash becomes map for a new
 * search.
 */
package com.jallelio.xft.ui.activities;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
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
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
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
import com.jallelio.xft.constans.ActionSheetDialog;
import com.jallelio.xft.constans.SelectPicPopupWindow;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch on the view id serves every view registered in initView, so a new clickable
 * view needs both a setOnClickListener call and a case here.
 */
public class MaterialListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they stay null until that call
     * and initView must run after it.
     */
    @Bind(R.id.mater_gridview)
    GridView gridView;
    @Bind(R.id.productSortBtn)
    ImageButton backBtn;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.screen_tv)
    TextView screenTv;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.photo_search)
    ImageView searchImage;
    @Bind(R.id.defaultSortTv)
    TextView defaultSort;
    @Bind(R.id.defaultSortTv_btm)
    TextView defaultSortBtm;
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
    @Bind(R.id.screening_layout)
    RelativeLayout screening;
    @Bind(R.id.expandListView)
    ExpandableListView exListView;
    @Bind(R.id.reset)
    TextView reset;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.gory_list)
    ListView goryList;
    @Bind(R.id.list_layout)
    RelativeLayout listLayout;
    @Bind(R.id.presell_btn)
    TextView presellBtn;
    @Bind(R.id.presell_btm)
    TextView presellBtm;
    @Bind(R.id.sale_high_btn)
    TextView salehighBtn;
    @Bind(R.id.sale_high_btm)
    TextView salehighBtm;
    @Bind(R.id.hot_import_btn)
    TextView hotimportBtn;

    @Bind(R.id.hot_import_btm)
    TextView hotimportBtm;


    /**
     * getTypeAdapter is only created when the category request in getType succeeds; the child
     * click listener reads it and relies on that having happened.
     */
    PhotoAdapter photoAdapter;
    GetTypeAdapter getTypeAdapter;
    /**
     * name is the keyword sent as product. It starts empty and is replaced by the name extra or by
     * the search box text.
     */
    String name = "";
    /**
     * type decides what the three tabs mean in onCreate and onClick; any value other than 1 or 2
     * leaves the tab flags unchanged when a tab is clicked.
     */
    int type;
    /**
     * sort is 1, 2 or 3 as set by the shelves, price and number buttons, and sortDesc is 1 for the
     * up buttons and 2 for the down buttons. Both stay 0 until the extras or a button set them.
     */
    int sort;
    int sortDesc;
    /**
     * isHeight, isImport and style are tab flags sent unchanged with every search. The tab
     * handlers set the flag their tab uses and reset some of the others.
     */
    int isHeight;
    int isImport;
    int style;

    /**
     * onCreate replaces this with the intent extras, which can be null, so every read there checks
     * for null first.
     */
    Bundle bundle = new Bundle();
    /**
     * map is the image hash sent as imageHash. It comes from the extras or from a successful
     * upload and stays in place for later searches, including keyword searches.
     */
    String map = "";
    /**
     * page is the page getData will request. getData resets it to 1 whenever mData is empty, and a
     * failed request steps it back by one.
     */
    private int page = 1;
    /**
     * typeJson is sent as categoryIds; after the first submit it holds only typej.
     */
    String typeJson = "";
    /**
     * pvId is static so the static nested GetTypePropertyAdapter can add and remove the selected
     * property value ids; initView gives it a new list for each activity.
     */
    static ArrayList<String> pvId;
    /**
     * pvIdListJson only changes on submit, so property taps in the panel do not affect searches
     * until the panel is applied.
     */
    String pvIdListJson = "";

    /**
     * mData is the grid's backing list. It only grows through getData, and clearing it marks the
     * next getData call as a new query.
     */
    ArrayList<GoodsModel.Other> mData;
    ArrayList<ScreenTypeModel.Other> group;
    /**
     * typeProList holds the properties shown in goryList; getTypeAttribute replaces the object,
     * while the clear calls empty whichever list the adapter currently holds.
     */
    ArrayList<ScreenTypePropertyModel.Other> typeProList;
    GetTypePropertyAdapter getTypePropertyAdapter;

    /**
     * typej is the id of the last tapped category child, 0 after reset; submit sends it as the
     * only category id.
     */
    int typej;


    /**
     * This uses the bound views, so it must run after ButterKnife.bind. It ends with the first
     * search, built from whatever onCreate read out of the extras.
     */
    @Override
    public void initView() {
        // The lists are created here and not at their declarations, so initView has to run before
        // any listener or request uses them.
        pvId = new ArrayList<>();
        group = new ArrayList<ScreenTypeModel.Other>();
        mData = new ArrayList<>();
        typeProList = new ArrayList<>();
        presellBtn.setOnClickListener(this);
        salehighBtn.setOnClickListener(this);
        hotimportBtn.setOnClickListener(this);
        // Passing null removes the default expand arrow from the category groups.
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
        searchImage.setOnClickListener(this);
        screenTv.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        //init refresh view
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipyRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(SwipyRefreshLayoutDirection direction) {
                        // A pull from the top reloads from page 1; a pull from the bottom requests
                        // the next page and appends it.
                        if (direction == SwipyRefreshLayoutDirection.TOP) {
                            refresh();
                        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                            nextPage();
                        }
                    }
                });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridView gridView = (GridView) parent;
                GoodsModel.Other goodsModel = (GoodsModel.Other) gridView.getItemAtPosition(position);
                // Items without an id open nothing; otherwise the id is handed to ProductDetails
                // under the key id.
                if (!(goodsModel.getId() == null)) {
                    Intent intent = new Intent(MaterialListActivity.this, ProductDetails.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", goodsModel.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }


            }
        });
        // The adapter is given mData itself, so later add and clear calls on mData appear in the
        // grid after notifyDataSetChanged.
        photoAdapter = new PhotoAdapter(this, mData);

        gridView.setAdapter(photoAdapter);
        exListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Tapping a category child starts loading its properties, remembers its id in
                // typej, and discards the values picked so far, so values from one category never
                // carry over to another.
                ScreenTypeModel.Other.Child childModel = (ScreenTypeModel.Other.Child) getTypeAdapter.getChild(groupPosition, childPosition);

                getTypeAttribute(childModel.getId());
                typej = childModel.getId();
                pvId.clear();
                // This empties the list the property adapter still holds, so the old properties
                // disappear before the new response arrives and replaces the adapter.
                typeProList.clear();
                if (getTypePropertyAdapter != null) {
                    getTypePropertyAdapter.notifyDataSetChanged();
                }
                // Marks the tapped child so it is drawn white, then redraws the category list.
                getTypeAdapter.setSelectedItem(groupPosition, childPosition);
                getTypeAdapter.notifyDataSetChanged();
                // Returning true reports the click as handled.
                return true;
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the enter key of a hardware keyboard, and IME_ACTION_SEARCH
                // covers the search key of the soft keyboard.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 软键盘的搜索键不带 event；实体回车键按下、抬起各来一次，只取按下
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // A keyword search resets every tab and sort flag to 0 and grays all three
                        // tabs. The image hash, category and property filters are kept. Clearing
                        // mData makes getData start again at page 1.
                        name = searchEdit.getText().toString();
                        isImport = 0;
                        isHeight = 0;
                        style = 0;
                        sort = 0;
                        sortDesc = 0;
                        mData.clear();
                        presellBtn.setTextColor(getResources().getColor(R.color.text_color));
                        presellBtm.setVisibility(View.INVISIBLE);
                        salehighBtn.setTextColor(getResources().getColor(R.color.text_color));
                        salehighBtm.setVisibility(View.INVISIBLE);
                        hotimportBtn.setTextColor(getResources().getColor(R.color.text_color));
                        hotimportBtm.setVisibility(View.INVISIBLE);
                        getData();

                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });



        // First search, using the filters read from the extras.
        getData();
    }

    /**
     * Each extra is optional and only read when present. type must be read before isHeight,
     * isImport and style, because those branches depend on it. Later branches can also move the
     * tab highlight set by earlier ones: with sort 1, type 1 and isHeight 1, the first tab is lit
     * first and then the second tab replaces it.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_list);
        ButterKnife.bind(this);
        // getExtras returns null when the intent carries no extras, which is why every branch
        // tests bundle first.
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
        if (bundle != null && bundle.containsKey("sort")) {
            sort = bundle.getInt("sort");
            // A sort of 1 from the caller lights the first tab.
            if (sort == 1) {
                presellBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                presellBtm.setVisibility(View.VISIBLE);
                salehighBtn.setTextColor(getResources().getColor(R.color.text_color));
                salehighBtm.setVisibility(View.INVISIBLE);
                hotimportBtn.setTextColor(getResources().getColor(R.color.text_color));
                hotimportBtm.setVisibility(View.INVISIBLE);
            }
        }
        if (bundle != null && bundle.containsKey("sortDesc")) {
            sortDesc = bundle.getInt("sortDesc");
        }
        if (bundle != null && bundle.containsKey("type")) {
            type = bundle.getInt("type");
            // Type 1 relabels all three tabs and sets the hint. Type 2 only changes the hint and
            // keeps the tab texts from the layout.
            switch (type) {
                case 1:
                    searchEdit.setHint("搜索材料或店铺");
                    presellBtn.setText("最新");
                    salehighBtn.setText("精品");
                    hotimportBtn.setText("进口");
                    break;
                case 2:
                    searchEdit.setHint("搜索现货或店铺");

                    break;
            }

        }
        if (bundle != null && bundle.containsKey("isHeight")) {
            isHeight = bundle.getInt("isHeight");
            // isHeight 1 lights the second tab for type 1 but the third for type 2, matching how
            // the tab clicks set isHeight for each type.
            if (isHeight == 1) {
                switch (type) {
                    case 1:
                        presellBtn.setTextColor(getResources().getColor(R.color.text_color));
                        presellBtm.setVisibility(View.INVISIBLE);
                        salehighBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                        salehighBtm.setVisibility(View.VISIBLE);
                        hotimportBtn.setTextColor(getResources().getColor(R.color.text_color));
                        hotimportBtm.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        presellBtn.setTextColor(getResources().getColor(R.color.text_color));
                        presellBtm.setVisibility(View.INVISIBLE);
                        salehighBtn.setTextColor(getResources().getColor(R.color.text_color));
                        salehighBtm.setVisibility(View.INVISIBLE);
                        hotimportBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                        hotimportBtm.setVisibility(View.VISIBLE);
                        break;
                }

            }
        }
        if (bundle != null && bundle.containsKey("isImport")) {
            isImport = bundle.getInt("isImport");
            // isImport only has a tab for type 1, where it lights the third tab; for other types
            // the value is still sent but nothing is highlighted.
            if (type == 1) {
                if (isImport == 1) {

                    presellBtn.setTextColor(getResources().getColor(R.color.text_color));
                    presellBtm.setVisibility(View.INVISIBLE);
                    salehighBtn.setTextColor(getResources().getColor(R.color.text_color));
                    salehighBtm.setVisibility(View.INVISIBLE);
                    hotimportBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                    hotimportBtm.setVisibility(View.VISIBLE);

                }
            }


        }
        if (bundle != null && bundle.containsKey("style")) {
            style = bundle.getInt("style");
            // style only has tabs for type 2: 1 lights the first tab and 2 lights the second.
            if (type == 2) {
                switch (style) {
                    case 1:
                        presellBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                        presellBtm.setVisibility(View.VISIBLE);
                        salehighBtn.setTextColor(getResources().getColor(R.color.text_color));
                        salehighBtm.setVisibility(View.INVISIBLE);
                        hotimportBtn.setTextColor(getResources().getColor(R.color.text_color));
                        hotimportBtm.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        presellBtn.setTextColor(getResources().getColor(R.color.text_color));
                        presellBtm.setVisibility(View.INVISIBLE);
                        salehighBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                        salehighBtm.setVisibility(View.VISIBLE);
                        hotimportBtn.setTextColor(getResources().getColor(R.color.text_color));
                        hotimportBtm.setVisibility(View.INVISIBLE);
                        break;
                }

            }


        }
        // The cast holds only while shelves_up sits inside a LinearLayout. The display width is in
        // pixels, so on a display 1080 pixels wide the button width becomes 270.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) shelves_up.getLayoutParams(); //取控件shelves_up当前的布局参数
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        linearParams.width = width / 4;// 控件的宽强制设成1/4 屏幕
        initView();
    }

    /**
     * Posts every current filter field together with page and the logged-in user id, and appends
     * the returned goods to mData. Callers clear mData for a new query, which the check below
     * turns into a page 1 request.
     */
    public void getData() {
        // 列表已清空就是新的查询，从第一页开始
        if (mData.size() == 0) {
            page = 1;
        }
        // Each request starts from the parameters ParamsUtil.getSignParams returns and then adds
        // its own fields.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("product", name);
        params.put("imageHash", map);
        params.put("categoryType", type);
        params.put("page", page);
        params.put("loginUser", other.getId());
        params.put("categoryIds", typeJson);
        params.put("sort", sort);
        params.put("sortDesc", sortDesc);
        params.put("pvIdList", pvIdListJson);
        params.put("isHeight", isHeight);
        params.put("isImport", isImport);
        params.put("style", style);
        log(params.toString());

        httpClient.post("https://api.shop.example/ApiProduct/SearchProductV2", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String result = getJsonString(responseBody);
                Log.v("suisui", result);
                try {
                    // The status flag is read before gson parses the body. A false status only
                    // shows a toast and leaves mData as it is, and a JSONException is only
                    // printed.
                    boolean ok = new JSONObject(result).getBoolean("status");
                    if (ok) {
                        GoodsModel goodsModel = gson.fromJson(result, GoodsModel.class);
                        ArrayList<GoodsModel.Other> list = (ArrayList<GoodsModel.Other>) goodsModel.getOther();
                        // Results are appended, not replaced: a second page of 10 after a first
                        // page of 10 leaves 20 items in the grid.
                        for (GoodsModel.Other m : list) {
                            mData.add(m);
                        }
                        // The two checks are independent. An empty first page shows both the
                        // no-data toast and the last-page toast, while an empty later page only
                        // shows the last-page toast.
                        if (mData.size() == 0) {
                            toast("没有相关数据");
                        }
                        if (list.size() == 0) {
                            toast("已经是最后一页了");
                        }

                        photoAdapter.notifyDataSetChanged();

                    } else {

                        toast("系统维护升级中");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + error + "code=" + statusCode);
                // nextPage has already incremented page, so stepping back lets the next bottom
                // pull ask for the same page again; for example, a failed page 3 leaves page at 2.
                // Page never goes below 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // The spinner shows for every search, including ones not started by a pull, and
                // onFinish hides it after both success and failure.
                mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    /**
     * Loads the category groups for the current type, installs a new GetTypeAdapter, expands the
     * first group and loads the properties of its first child. typej is not changed, so submit
     * still sends the last tapped child or 0.
     */
    public void getType() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryType", type);// 类型:1材料，2现货
        httpClient.post("http://api.shop.example/ApiCategory/GetCategory", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui", result);
                ScreenTypeModel screenTypeModel = gson.fromJson(result, ScreenTypeModel.class);
                // group is replaced by the parsed list, so earlier group data is dropped.
                group = (ArrayList<ScreenTypeModel.Other>) screenTypeModel.getOther();

                getTypeAdapter = new GetTypeAdapter(MaterialListActivity.this, group);
                exListView.setAdapter(getTypeAdapter);
                exListView.expandGroup(0);
                // The response must hold at least one group with at least one child, because the
                // first child's id is read directly.
                getTypeAttribute(group.get(0).getChild().get(0).getId());

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + error + "code=" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                // dialog comes from BaseActivity; it stays up from start to finish of the request
                // whether it succeeds or fails.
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
     * Fetches the properties of category cate and shows them in goryList through a new
     * GetTypePropertyAdapter. It is called with the first child when categories load, and again
     * whenever a child is tapped.
     */
    public void getTypeAttribute(int cate) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("cateId", cate);// 分类ID
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryProperty", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui", result);
                ScreenTypePropertyModel screenTypePropertyModel = gson.fromJson(result, ScreenTypePropertyModel.class);
                // typeProList becomes the parsed list, and the new adapter is built on that list.
                typeProList = (ArrayList<ScreenTypePropertyModel.Other>) screenTypePropertyModel.getOther();
                getTypePropertyAdapter = new GetTypePropertyAdapter(MaterialListActivity.this, typeProList);
                goryList.setAdapter(getTypePropertyAdapter);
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


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Restores the list view and hides both panels, then closes the activity.
            case R.id.productSortBtn:
                screening.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                sort_laout.setVisibility(View.GONE);
                finish();
                break;
            case R.id.screen_tv: {

                // Opening the filter panel discards the picked values and the shown properties,
                // hides the grid and the sort menu, and reloads the categories. Pressing again
                // only closes the panel and keeps pvId.
                if (screening.getVisibility() == View.GONE) {
                    pvId.clear();
                    goryList.setAdapter(null);
                    screening.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                    sort_laout.setVisibility(View.GONE);
                    getType();

                } else {
                    screening.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);

                }
            }
            break;
            case R.id.photo_search:

                // Offers an album pick or a camera capture. The camera path needs camera
                // permission and then storage permission, requested one at a time and continued in
                // onRequestPermissionsResult.
                new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("相册添加", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent i = new Intent(Intent.ACTION_PICK, null);
                                        i.setDataAndType(
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                "image/*");
                                        // The chosen image comes back to onActivityResult under
                                        // REQUEST_TUKU and is then cropped.
                                        startActivityForResult(i, REQUEST_TUKU);
                                    }
                                }).addSheetItem("拍照添加", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                if (ContextCompat.checkSelfPermission(MaterialListActivity.this,
                                        Manifest.permission.CAMERA)
                                        != PackageManager.PERMISSION_GRANTED) {

                                    ActivityCompat.requestPermissions(MaterialListActivity.this,
                                            new String[]{Manifest.permission.CAMERA},
                                            MY_PERMISSIONS_REQUEST_CAMERA);

                                } else {
                                    if (ContextCompat.checkSelfPermission(MaterialListActivity.this,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED) {

                                        ActivityCompat.requestPermissions(MaterialListActivity.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);

                                    } else {
                                        // 指定拍照存储位置的方式调起相机
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        ContentValues values = new ContentValues();
                                        // Inserting empty ContentValues creates a new MediaStore
                                        // image row, and its uri is passed as EXTRA_OUTPUT so the
                                        // camera writes into it. photoUri is kept because the
                                        // REQUEST_PAIZHAO case reads it and not the returned
                                        // intent.
                                        photoUri = getContentResolver().insert(
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                values);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                        startActivityForResult(intent, REQUEST_PAIZHAO);
                                    }

                                }

                            }
                        }).show();
                break;
            // Applies the filter panel: the category filter becomes a one-element list holding
            // typej (for example only 12), the picked value ids are turned into JSON, and a new
            // search starts from page 1.
            case R.id.submit:
                // Empties the property list the adapter still holds; pvId itself is kept until the
                // panel is opened again, reset, or another category is tapped.
                typeProList.clear();
                mData.clear();
                screening.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                ArrayList<Integer> arrayList = new ArrayList<>();
                arrayList.add(typej);
                typeJson = JsonUtil.changeArrayDateToJson4(arrayList);
                pvIdListJson = JsonUtil.changeArrayDateToJson3(pvId);
                getData();

                break;
            case R.id.defaultSortTv:
                // Toggles the sort menu. Opening it also closes the filter panel and lights the
                // default sort label; closing it grays the label again.
                if (sort_laout.getVisibility() == View.VISIBLE) {
                    sort_laout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    defaultSort.setTextColor(getResources().getColor(R.color.text_color));
                    defaultSortBtm.setVisibility(View.INVISIBLE);
                } else {
                    sort_laout.setVisibility(View.VISIBLE);
                    screening.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    defaultSort.setTextColor(getResources().getColor(R.color.colorAccent));
                    defaultSortBtm.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.reset:
                // Clears the category choice and the picked values and detaches the property list.
                // It neither searches nor changes typeJson, so the current results stay until
                // submit.
                typej = 0;
                pvId.clear();
                goryList.setAdapter(null);
                break;
            // Every sort button clears mData, sets its sort and sortDesc pair (shelves 1, price 2,
            // number 3; up 1, down 2), searches and closes the menu. The request is asynchronous,
            // so closing the menu after calling getData does not change the result.
            case R.id.shelves_up:
                mData.clear();
                sort = 1;
                sortDesc = 1;
                getData();
                sort_laout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                defaultSort.setTextColor(getResources().getColor(R.color.text_color));
                defaultSortBtm.setVisibility(View.INVISIBLE);
                break;
            case R.id.shelves_down:
                mData.clear();
                sort = 1;
                sortDesc = 2;
                getData();
                sort_laout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                defaultSort.setTextColor(getResources().getColor(R.color.text_color));
                defaultSortBtm.setVisibility(View.INVISIBLE);
                break;
            case R.id.price_up:
                mData.clear();

                sort = 2;
                sortDesc = 1;
                getData();
                listLayout.setVisibility(View.VISIBLE);
                sort_laout.setVisibility(View.GONE);
                defaultSort.setTextColor(getResources().getColor(R.color.text_color));
                defaultSortBtm.setVisibility(View.INVISIBLE);
                break;
            case R.id.price_down:
                mData.clear();

                sort = 2;
                sortDesc = 2;
                getData();
                sort_laout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                defaultSort.setTextColor(getResources().getColor(R.color.text_color));
                defaultSortBtm.setVisibility(View.INVISIBLE);
                break;
            case R.id.number_up:
                mData.clear();

                sort = 3;
                sortDesc = 1;
                getData();
                sort_laout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                defaultSort.setTextColor(getResources().getColor(R.color.text_color));
                defaultSortBtm.setVisibility(View.INVISIBLE);
                break;
            case R.id.number_down:
                mData.clear();

                sort = 3;
                sortDesc = 2;
                getData();
                sort_laout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                defaultSort.setTextColor(getResources().getColor(R.color.text_color));
                defaultSortBtm.setVisibility(View.INVISIBLE);

                break;
            // First tab: for type 1 it sets sort 1 with sortDesc 2 and leaves style alone; for
            // type 2 it sets style 1 and leaves sort alone. For every type it clears isImport and
            // isHeight.
            case R.id.presell_btn:
                mData.clear();
                presellBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                presellBtm.setVisibility(View.VISIBLE);
                salehighBtn.setTextColor(getResources().getColor(R.color.text_color));
                salehighBtm.setVisibility(View.INVISIBLE);
                hotimportBtn.setTextColor(getResources().getColor(R.color.text_color));
                hotimportBtm.setVisibility(View.INVISIBLE);
                switch (type) {
                    case 1:
                        sort = 1;
                        sortDesc = 2;
                        break;
                    case 2:
                        style = 1;
                        break;
                    default:
                        break;
                }
                isImport = 0;
                isHeight = 0;
                page = 1;
                getData();
                break;
            // Second tab: for type 1 it sets isHeight 1 and clears style and isImport; for type 2
            // it sets style 2 and clears isHeight. sort is not touched.
            case R.id.sale_high_btn:
                mData.clear();
                presellBtn.setTextColor(getResources().getColor(R.color.text_color));
                presellBtm.setVisibility(View.INVISIBLE);
                salehighBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                salehighBtm.setVisibility(View.VISIBLE);
                hotimportBtn.setTextColor(getResources().getColor(R.color.text_color));
                hotimportBtm.setVisibility(View.INVISIBLE);
                switch (type) {
                    case 1:
                        style = 0;
                        isHeight = 1;
                        isImport = 0;
                        break;
                    case 2:
                        style = 2;
                        isHeight = 0;
                        break;
                    default:
                        break;
                }
                page = 1;
                getData();
                break;
            // Third tab: for type 1 it sets isImport 1; for type 2 it sets isHeight 1 and clears
            // style. This matches the highlighting onCreate applies for the same extras.
            case R.id.hot_import_btn:
                mData.clear();
                presellBtn.setTextColor(getResources().getColor(R.color.text_color));
                presellBtm.setVisibility(View.INVISIBLE);
                salehighBtn.setTextColor(getResources().getColor(R.color.text_color));
                salehighBtm.setVisibility(View.INVISIBLE);
                hotimportBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                hotimportBtm.setVisibility(View.VISIBLE);
                switch (type) {
                    case 1:
                        isHeight = 0;
                        isImport = 1;
                        break;
                    case 2:
                        isHeight = 1;
                        style = 0;
                        break;
                    default:
                        break;
                }
                page = 1;
                getData();
                break;
        }
    }

    /**
     * Used for a pull from the top; clearing mData would already force page 1 inside getData.
     */
    private void refresh() {
        page = 1;
        mData.clear();
        getData();
    }

    /**
     * Used for a pull from the bottom; if the request fails, getData's failure handler takes the
     * increment back.
     */
    private void nextPage() {
        page++;
        getData();
    }


    //相册、拍照
    private String picPath;
    /**
     * bmp holds the last cropped image decoded in onActivityResult.
     */
    private Bitmap bmp;
    /**
     * photoUri is the image to crop: the picker's result, or the MediaStore row created for the
     * camera.
     */
    private Uri photoUri;
    /**
     * uritempFile is where the crop writes its output; cropImage points it at the same small.jpg
     * file each time.
     */
    Uri uritempFile;
    /**
     * These request codes share values with the permission codes below, but the two sets reach
     * different callbacks, so they do not collide.
     */
    private static final int REQUEST_PAIZHAO = 1;
    private static final int REQUEST_TUKU = 2;
    private static final int REQUEST_JIETU = 3;


    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 2;

    /**
     * Continues the camera chain after a permission prompt: granting camera asks for storage if it
     * is still missing, or else opens the camera. Every storage request in this class is made only
     * after camera permission has been granted, so granting storage opens the camera directly.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(MaterialListActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MaterialListActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                        // Stops here; the camera opens once the storage prompt is answered.
                        return;
                    }
                    // 指定拍照存储位置的方式调起相机
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();
                    photoUri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, REQUEST_PAIZHAO);
                } else {

                    Toast.makeText(MaterialListActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 指定拍照存储位置的方式调起相机
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();
                    photoUri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, REQUEST_PAIZHAO);
                } else {

                    Toast.makeText(MaterialListActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            default:
                // Codes this class did not request go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Album and camera results both go to cropImage, and the crop result is decoded, saved into
     * the cache and uploaded. Any result other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TUKU:
                    // The picker returns the chosen image as the intent's data.
                    photoUri = data.getData();
                    if (photoUri != null) {
                        cropImage(photoUri);
                    }
                    break;
                case REQUEST_PAIZHAO:
                    if (photoUri != null) {
                        cropImage(photoUri);
                    }
                    break;
                case REQUEST_JIETU:
                    try {
                        // Reads the crop output back from uritempFile; an IOException ends this
                        // case before anything is saved or uploaded.
                        InputStream in = getContentResolver().openInputStream(uritempFile);
                        try {
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            bmp = bitmap;
                        } finally {
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }

                    // The name is cy plus month, day, 12-hour hour, minute and second: March 15 at
                    // 14:30:45 gives cy0315023045.jpg. Two crops in the same second, or twelve
                    // hours apart on the same day, share a name.
                    SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                    Date dt = new Date();
                    String picN = "cy" + sdf.format(dt) + ".jpg";

                    File temp = new File(getCacheDir(), picN);
                    // A file with the same name is deleted and recreated, so the upload always
                    // sends the newest crop.
                    if (temp.exists()) {
                        temp.delete();
                    }
                    try {
                        temp.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        assert bmp != null;
                        FileOutputStream out = new FileOutputStream(temp);
                        try {
                            // JPEG quality 100 keeps the 200 by 200 crop without extra compression
                            // loss.
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        } finally {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    picPath = temp.getAbsolutePath();
                    // The upload reads the file from picPath, so picPath must be set first.
                    updata();
                    break;
            }
        }

    }

    /**
     * Asks for a square 1:1 crop scaled to 200 by 200 and written to uritempFile as JPEG; the
     * result comes back under REQUEST_JIETU.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        // The output file sits at the root of external storage and is overwritten on every crop.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath()
                + "/" + "small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_JIETU);

    }

    /**
     * itemsOnClick closes menuWindow before acting, so menuWindow must be assigned before one of
     * its items can be clicked.
     */
    SelectPicPopupWindow menuWindow;
    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.mianyi:
                    Intent i = new Intent(Intent.ACTION_PICK, null);
                    i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(i, REQUEST_TUKU);
                    break;
                // Follows the same permission chain as the camera entry of the action sheet.
                case R.id.jieti:
                /*
                 * 指定拍照存储位置的方式调起相机
		         */
                    if (ContextCompat.checkSelfPermission(MaterialListActivity.this,
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(MaterialListActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                MY_PERMISSIONS_REQUEST_CAMERA);

                    } else {
                        if (ContextCompat.checkSelfPermission(MaterialListActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(MaterialListActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);

                        } else {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            ContentValues values = new ContentValues();
                            photoUri = getContentResolver().insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    values);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                            startActivityForResult(intent, REQUEST_PAIZHAO);
                        }

                    }

                    break;

                default:
                    break;
            }
        }

    };
    /**
     * Uploads the cropped image under uid and UploadAblum. A non-empty returned hash becomes map,
     * and the list is cleared and searched again by image. An empty hash, a false status or a
     * failed request leaves map unchanged. A FileNotFoundException is only printed, and the
     * request is still sent.
     */
    public void updata() {
        RequestParams params = ParamsUtil.getSignParams();
        File file = new File(picPath);

        params.put("uid", other.getId());
        try {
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
                    UpPhotoModel.Other other = upPhotoModel.getOther();
                    // An empty hash counts as a failed upload and shows a toast, even though the
                    // status was true.
                    if (other.getImageHash().equals("")) {
                        toast("图片上传失败");
                    } else {
                        map = other.getImageHash();
                        mData.clear();
                        getData();
                    }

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
     * One row per property of the chosen category: its name above a CustomListView of its values.
     * Tapping a value toggles its id in and out of the outer pvId.
     */
    private static class GetTypePropertyAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<ScreenTypePropertyModel.Other> list;

        public GetTypePropertyAdapter(Context mContext, ArrayList<ScreenTypePropertyModel.Other> list) {
            this.mContext = mContext;
            this.list = list;
        }

        /**
         * A null list counts as zero rows.
         */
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

            // Inflated rows keep their two child views in a ViewHolder tag, so recycled rows skip
            // the findViewById calls.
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
            // A new value adapter and listener are made on every call, so a recycled row always
            // shows and edits the values of its current position.
            MainSexangleAdapter mainSexangleAdapter = new MainSexangleAdapter(info.getProperty().getPropertyValue(), mContext);
            viewHolder.customListView.setDividerHeight(10);
            viewHolder.customListView.setDividerWidth(10);
            viewHolder.customListView.setAdapter(mainSexangleAdapter);
            viewHolder.customListView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int valuePosition, long valueId) {
                    // The view's tag marks whether this property value is currently selected
                    if (view.getTag() == (Boolean) true) {
                        view.setTag(false);
                        view.setBackgroundResource(R.drawable.sexangle_item_back);
                        // The loop runs backwards so that removing an index does not skip the next
                        // entry, and it removes every copy of the id: untapping a in [a, b, a]
                        // leaves [b].
                        for (int i = pvId.size() - 1; i >= 0; i--) {
                            if (list.get(position).getProperty().getPropertyValue().get(valuePosition).getId().equals(pvId.get(i))) {
                                pvId.remove(i);
                            }
                        }
                    } else {
                        view.setTag(true);
                        view.setBackgroundResource(R.drawable.sexangle_item_click_back);
                        // Selecting appends the value's id; submit later turns the whole pvId list
                        // into pvIdListJson.
                        pvId.add(list.get(position).getProperty().getPropertyValue().get(valuePosition).getId());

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
     * Two-level list of category groups and their children. It remembers one selected child index
     * and its group, draws that child white and every other child in child_back.
     */
    private static class GetTypeAdapter extends BaseExpandableListAdapter {
        private Context context;
        private ArrayList<ScreenTypeModel.Other> groups;
        /**
         * old is the last selected child index and parentPosition its group; both are -1 until the
         * first selection.
         */
        int old = -1;
        int parentPosition = -1;
        /**
         * Keys are child positions only, with no group, so getChildView also compares the group
         * with parentPosition.
         */
        SparseBooleanArray
                selected;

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
            return groups.get(groupPosition).getChild().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).getChild().get(childPosition);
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
            // Ids are plain positions, so they are not stable across data changes.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ScreenTypeModel.Other groups = (ScreenTypeModel.Other) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.screen_group_item, null);
            }
            TextView groupType = (TextView) convertView.findViewById(R.id.group_et);
            groupType.setText(groups.getName());

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ScreenTypeModel.Other.Child childs = (ScreenTypeModel.Other.Child) getChild(groupPosition, childPosition);
            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.screen_childer_item, null);
            }
            TextView groupType = (TextView) convertView.findViewById(R.id.child_et);
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            // A child is white only if its index is selected and its group is the last selected
            // group. For example, after selecting group 0 child 3, child 3 of group 1 stays
            // child_back.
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
         * The previous index is cleared before the new one is set, so at most one index is true.
         * The parameter named selected hides the field, hence this.selected.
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
}
