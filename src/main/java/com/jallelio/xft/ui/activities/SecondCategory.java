/*
 * Shows a category picker: a list of categories loaded from the server, and a grid with the child
 * categories of the selected one. onCreate reads the entered category id, user type and source
 * from the intent extras, binds the views and calls initView, which loads the list. Each list load
 * or list tap then loads the grid. Both loads post to the same endpoint with a parent id and the
 * user type, and show the shared dialog while they run. A grid tap opens the material list or the
 * purchase-request list, chosen by from.
 */
package com.jallelio.xft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.CateGoryAdapter;
import com.jallelio.xft.adapter.CateGoryGridAdapter;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.TypeModel;
import com.jallelio.xft.tools.JsonUtil;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 用做二级3级分类的展示
 */
public class SecondCategory extends BaseActivity {

    @Bind(R.id.category_toolbar)
    Toolbar toolbar;
    @Bind(R.id.category_list)
    ListView listView;
    @Bind(R.id.category_grid)
    GridView gridView;
    /**
     * 分类数据
     */
    ArrayList<TypeModel.Other> categoryList = new ArrayList<>();
    /**
     * 传递来的参数
     */
    Bundle bundle = new Bundle();
    /**
     * 集合的适配器
     */
    CateGoryAdapter cateGoryAdapter;
    /**
     * 展示3级类别的适配器
     */
    CateGoryGridAdapter cateGoryGridAdapter;
    /**
     * 进入的类别
     */
    int typeId;
    /**
     * 进入来源
     * 1：点击类别跳转物料列表
     * 其他：点击类别跳转求购列表
     */
    int from;
    /**
     * 用户的类型
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_category);
        bundle = getIntent().getExtras();
        // Each key is optional, and a missing one leaves its field at 0.
        if (bundle.containsKey("id")) {
            typeId = bundle.getInt("id");
        }
        if (bundle.containsKey("type")) {
            type = bundle.getInt("type");
        }
        if (bundle.containsKey("from")) {
            from = bundle.getInt("from");
        }
        // Binding has to come before initToolBar and initView, because both use the bound views,
        // which are null until then.
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        // Parent id 0 requests the top-level list. Its success handler then selects the entered
        // category and loads that category's children.
        getGroy(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listViewCategory = (ListView) parent;
                // Highlights the tapped row and loads its children into the grid. getGroyGrid
                // ignores the reply to any earlier grid request that is still pending.
                cateGoryAdapter.changeSelected(position);
                TypeModel.Other category = (TypeModel.Other) listViewCategory.getItemAtPosition(position);
                getGroyGrid(category.getId());
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridView gridViewCategory = (GridView) parent;
                TypeModel.Other category = (TypeModel.Other) gridViewCategory.getItemAtPosition(position);
                //跳转物料列表
                if (from == 1) {
                    ArrayList<Integer> categorys = new ArrayList<Integer>();
                    categorys.add(category.getId());
                    String typeJson = JsonUtil.changeArrayDateToJson4(categorys);
                    Intent intent = new Intent(SecondCategory.this, MaterialListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    bundle.putString("typeJson", typeJson);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SecondCategory.this, UBuyListAll.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    bundle.putInt("categoryId", category.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取列表中展示的类别
     *
     * @param pid 父类别id
     */
    public void getGroy(final int pid) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", pid);
        params.put("categoryType", type);
        // The dialog is shown in onStart and dismissed in onFinish, which runs after both success
        // and failure.
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {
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
                String jsonString = getJsonString(responseBody);
                Log.v("suisui", jsonString);
                TypeModel typeModel = gson.fromJson(jsonString, TypeModel.class);
                // Each load replaces categoryList and builds a new adapter. The cast throws if
                // getOther returns a List that is not an ArrayList.
                categoryList = (ArrayList<TypeModel.Other>) typeModel.getOther();
                cateGoryAdapter = new CateGoryAdapter(SecondCategory.this, categoryList);
                listView.setAdapter(cateGoryAdapter);
                // Selects the row whose id equals typeId. For example, typeId 12 with ids 5, 12,
                // 30 selects row 1. With no match, changeSelected is not called.
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i).getId() == typeId) {
                        cateGoryAdapter.changeSelected(i);
                    }
                }
                // The grid is loaded with the entered category's children even when that category
                // is not in the list.
                getGroyGrid(typeId);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure only logs, and the grid is not requested.
                Log.v("suisui", "error=" + error + "code=" + statusCode);
            }
        });
    }

    /**
     * Counts the grid requests, so that only the newest request's reply is applied.
     */
    private int gridRequestSeq;

    /**
     * 获取网格中展示的下级类别
     *
     * @param pid 父类别id
     */
    public void getGroyGrid(int pid) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", pid);
        params.put("categoryType", type);
        // The number is taken before posting so that each callback is tied to its own request. For
        // example, tap A gets 1 and tap B gets 2, so A's late reply sees 1 != 2 and is dropped.
        final int seq = ++gridRequestSeq;
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {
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
                // A dropped reply still runs onFinish, so the dialog is dismissed even though
                // nothing changes.
                if (seq != gridRequestSeq) {
                    return;
                }
                String jsonString = getJsonString(responseBody);
                Log.v("suisui", jsonString);
                TypeModel typeModel = gson.fromJson(jsonString, TypeModel.class);
                // This overwrites the categoryList field that the list load set, so afterwards the
                // field holds the grid's entries.
                categoryList = (ArrayList<TypeModel.Other>) typeModel.getOther();
                cateGoryGridAdapter = new CateGoryGridAdapter(SecondCategory.this, categoryList);
                gridView.setAdapter(cateGoryGridAdapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure only logs, and the grid keeps its previous adapter.
                Log.v("suisui", "error=" + error + "code=" + statusCode);
            }
        });
    }


}
