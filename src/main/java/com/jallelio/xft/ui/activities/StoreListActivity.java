/*
 * Shows a paged list of stores, filtered by category, name and type taken from the launching
 * intent's extras. onCreate binds the views, reads the extras, then calls initView, which wires
 * the swipe layout and sends the first request. Each request posts the current page and the
 * filters, and its success handler appends the returned items to mData, the same list the adapter
 * wraps, then calls notifyDataSetChanged. A pull from the bottom raises page and fetches again, so
 * items pile up across pages.
 */
package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.StoreListAdapter;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.HighqualitModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.apache.http.Header;

public class StoreListActivity extends BaseActivity {

        @Bind(R.id.store_list_toolbar)
        Toolbar toolbar;
        @Bind(R.id.swipe_container)
        SwipyRefreshLayout mSwipeRefreshLayout;
        @Bind(R.id.high_listview)ListView hsListView;
        StoreListAdapter storeListAdapter;
        /**
         * Stays 0 when the intent carries no "type" extra.
         */
        int type;
        /**
         * Shared with the adapter and only ever appended to here, never cleared.
         */
        ArrayList<HighqualitModel.Other> mData = new ArrayList<>();
        /**
         * Page number sent to the server: it starts at 1 and goes up by one for each bottom pull.
         */
        private int page = 1;
        private int rows = 20;
        String categoryStr = "";
    String storeNameStr = "";
        Bundle bundle = new Bundle();
        private RecyclerView.LayoutManager mLayoutManager;
    @Override
    public void initView() {
        mSwipeRefreshLayout
                .setColorSchemeResources(android.R.color.holo_blue_light,
                        android.R.color.holo_red_light,
                        android.R.color.holo_orange_light,
                        android.R.color.holo_green_light);
        mSwipeRefreshLayout
                .setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh(
                            SwipyRefreshLayoutDirection direction) {

                        // A top pull only stops the spinner; it neither resets page nor reloads
                        // the list.
                        if (direction == SwipyRefreshLayoutDirection.TOP) {

                            mSwipeRefreshLayout.setRefreshing(false);
                        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                            nextPage();
                        }

                    }
                });
          /*
        第一次获取数据
         */
        getData();

        // The adapter wraps mData itself, so items the success handler adds show up once
        // notifyDataSetChanged is called.
        storeListAdapter = new StoreListAdapter(StoreListActivity.this,mData);
        hsListView.setAdapter(storeListAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        ButterKnife.bind(this);
        initToolBar(this,toolbar);

        // Each filter is read only when its key is present; otherwise the field keeps its initial
        // value.
        bundle = getIntent().getExtras();
          if(bundle != null && bundle.containsKey("category")){
              categoryStr = bundle.getString("category");
          }
        if(bundle != null && bundle.containsKey("name")){
            storeNameStr = bundle.getString("name");
        }

        if (bundle != null && bundle.containsKey("type")){
            type = bundle.getInt("type");
        }
        // initView runs after ButterKnife.bind because it uses the bound swipe layout and list
        // view.
        initView();
    }

    public void getData(){

        // Starts from the signed base parameters and adds paging and filter values; with rows at
        // 20, page 3 asks for the third block of 20 items.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("page", page);
        params.put("rows", rows);
        params.put("category", categoryStr);
        params.put("name", storeNameStr);
        params.put("categoryType", type);
        log(params.toString());
        httpClient.post("http://api.store.example/Apishop/GetShopList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui",result);
                HighqualitModel highqualitModel = gson.fromJson(result,HighqualitModel.class);


                // The cast assumes getOther returns an ArrayList; items are added in server order
                // after those of earlier pages.
                ArrayList<HighqualitModel.Other> list = (ArrayList<HighqualitModel.Other>)highqualitModel.getOther();
                for (HighqualitModel.Other m: list){
                    mData.add(m);
                }
                // Checks the whole accumulated list, so the message appears only while nothing has
                // ever loaded; an empty page that follows 20 earlier items shows no message.
                if(mData.size()==0){
                    toast("没有相关数据");
                }

               storeListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.v("suisui", "error=" + error + "code=" + statusCode);
            }

            // onStart and onFinish show and hide the spinner around every request, whether it
            // succeeds or fails.
            @Override
            public void onStart() {
                super.onStart();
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
     * 翻页的时候
     */
    private void nextPage() {

        // The counter goes up before the request and is not lowered on failure, so after a failed
        // page 2 the next bottom pull asks for page 3.
        page = page + 1;
        getData();
    }
}
