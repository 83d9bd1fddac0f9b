/*
 * Screen where the user types a store name and toggles categories in a grid, then starts the store
 * list with that name and the chosen category ids. onCreate sets the layout, binds the views and
 * calls initView. initView creates both selection lists before gettype fetches the categories, so
 * the adapter receives a list that already exists. Grid taps update both selection lists together
 * and repaint the grid. The search button reads mList2 to build the comma-separated category
 * string that it passes on.
 */
package com.jallelio.xft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.SearchStoreTypeAdapter;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.MyGridView;
import com.jallelio.xft.model.TypeModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class XlbSearchStore extends BaseActivity implements View.OnClickListener {

    /**
     * Categories from the last successful response, shown in the grid.
     */
    ArrayList<TypeModel.Other> list;
    /**
     * Created only when gettype succeeds, and handed lists, the same object that the grid click
     * handler edits.
     */
    SearchStoreTypeAdapter searchStoreTypeAdapter;
    /** Selected grid positions; kept in step with mList2. */
    ArrayList<Integer> lists;
    /** Category ids of the selected grid positions. */
    private ArrayList<Integer> mList2;
    @Bind(R.id.xlb_sstore_toolbar)
    Toolbar toolbar;
    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.search_btn)
    Button searchBtn;
    @Bind(R.id.search_gridview)
    MyGridView myGridView;

    int bzNum;
    int qtNum;
    int flNum;
    int jsNum;
    int xdNum;
    int mlNum;
    @Override
    public void initView() {
        lists = new ArrayList<Integer>();
        mList2 = new ArrayList<>();
        gettype();
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridView gridView = (GridView) parent;
                TypeModel.Other mdl = (TypeModel.Other) gridView.getItemAtPosition(position);
                // Tapping a selected cell deselects it: the index of position in lists is removed
                // from both lists at once, so entry i of mList2 stays the id for entry i of lists.
                if (lists.contains(position)) {
                    view.setBackgroundResource(R.drawable.search_btn_bg);
                    for (int i = 0; i < lists.size(); i++){
                       if (position == lists.get(i)){
                            lists.remove(i);
                            mList2.remove(i);
                           log(lists.toString());
                       }
                    }
                } else {
                    // A new selection appends the position and the item's id together; tapping
                    // positions 2 then 5 gives lists [2, 5] and mList2 with the ids of those two
                    // items in the same order.
                    view.setBackgroundResource(R.drawable.search_btn_bg_click);
                    lists.add(position);
                    mList2.add(mdl.getId());
                    log(lists.toString());
                }
                // Redraws the grid so that the adapter shows the changed selection.
                searchStoreTypeAdapter.notifyDataSetChanged();
            }
        });
        searchBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xlb_search_store);
        // Binding must follow setContentView, and initToolBar and initView use the bound fields,
        // so this order is required.
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
    }

    public void gettype() {
        RequestParams params = ParamsUtil.getSignParams();
        // pid 0 and categoryType 1 select which categories the server returns for this grid.
        params.put("pid", 0);
        params.put("categoryType", 1);
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] response) {
                String result = getJsonString(response);
                Log.v("debuglog", result);
                TypeModel cateGory = gson.fromJson(result, TypeModel.class
                );
                list = (ArrayList<TypeModel.Other>) cateGory.getOther();
                searchStoreTypeAdapter = new SearchStoreTypeAdapter(lists,list,XlbSearchStore.this);
                myGridView.setAdapter(searchStoreTypeAdapter);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] response, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("debuglog", "error=" + error + "code=" + i);
            }

            @Override
            public void onStart() {
                // A progress dialog covers the request from its start to its finish, on success or
                // on failure.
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
            case R.id.search_btn:
                // Comma-separated list of the selected category ids
                String category = "";
                if (mList2.size() != 0){
                    for (int i = 0; i < mList2.size(); i++){
                        category = category + mList2.get(i) + ",";
                    }
                }
                // Drops the trailing comma: the ids [3, 7] build "3,7," and become "3,7"; with
                // nothing selected the string stays empty.
                if (category.length() != 0){
                    category = category.substring(0,category.length()-1);
                }
                log(category);
                Intent intent = new Intent(this,StoreListActivity.class);
                Bundle bundle = new Bundle();
                log(category);
                bundle.putString("category",category);
                bundle.putString("name",nameEt.getText().toString());
                bundle.putInt("type",1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
