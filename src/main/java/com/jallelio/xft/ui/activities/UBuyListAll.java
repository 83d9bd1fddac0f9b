/*
 * Shows a paged list of purchase requests filtered by the type, keyword and category passed in the
 * intent, and opens a detail screen when a row is tapped. initView reads the extras, wires the
 * swipe layout and the adapter, then loads page 1. getWantData builds signed query parameters from
 * the fields and appends the returned rows to mData, which the adapter reads by reference. A pull
 * from the top resets the page and the data before reloading; a pull from the bottom increments
 * the page first, and a failure steps it back. The request handler drives both the progress dialog
 * and the refresh spinner.
 */
package com.jallelio.xft.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.WantModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 求购列表（按 类型 / 关键字 / 分类 筛选）
 */
public class UBuyListAll extends BaseActivity {

    @Bind(R.id.ubuy_toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ubuy_list)
    ListView listView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout mSwipeRefreshLayout;

    /**
     * Shared with wantItemAdapter by reference; it is only added to or cleared, never reassigned.
     */
    ArrayList<WantModel.Other> mData = new ArrayList<WantModel.Other>();
    WantItemAdapter wantItemAdapter;
    Bundle bundle;
    /**
     * 0 when the extra is absent, because getInt defaults to 0, and it is sent as categoryType on
     * every request.
     */
    int type;
    /**
     * Stays null without the extra, and null leaves out the name filter; an empty string is still
     * sent.
     */
    String want;
    /**
     * This field and parentCategoryId stay 0 without their extras, and 0 leaves the matching
     * filter out of the request.
     */
    int categoryId;
    int parentCategoryId;
    /**
     * Page number starting at 1, sent with each request; rows per page is fixed at 20.
     */
    private int page = 1;

    @Override
    public void initView() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            if (bundle.containsKey("want")) {
                want = bundle.getString("want");
                // The title is replaced only for a non-empty keyword; otherwise the layout's own
                // text stays.
                if (want != null && !want.equals("")) {
                    title.setText(want);
                }
            }
            if (bundle.containsKey("categoryId")) {
                categoryId = bundle.getInt("categoryId");
            }
            if (bundle.containsKey("parentCategoryId")) {
                parentCategoryId = bundle.getInt("parentCategoryId");
            }
        }
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                // A top pull reloads from page 1, and a bottom pull appends the next page.
                if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
                    refresh();
                } else if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.BOTTOM) {
                    nextPage();
                }
            }
        });
        wantItemAdapter = new WantItemAdapter(this, mData);
        listView.setAdapter(wantItemAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView myListView = (ListView) parent;
                // getItemAtPosition returns the adapter's row object, and only its id is passed on
                // to the detail screen.
                WantModel.Other item = (WantModel.Other) myListView.getItemAtPosition(position);
                Intent intent = new Intent(UBuyListAll.this, UBuyDetails.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The first load runs once per onCreate; later loads come only from swipes.
        getWantData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubuy_list_all);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        // The default title is hidden because the separate title TextView shows the keyword.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initView();
    }

    private void getWantData() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryType", type);
        params.put("page", page);
        params.put("rows", 20);
        params.put("status", 2);
        if (want != null) {
            params.put("name", want);
        }
        if (categoryId != 0) {
            params.put("categoryId", categoryId);
        }
        if (parentCategoryId != 0) {
            params.put("parentCategoryId", parentCategoryId);
        }
        log(params.toString());
        httpClient.get("http://api.shop.example/ApiWant/SearchWant", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                WantModel wantModel = gson.fromJson(result, WantModel.class);
                // Rows are appended, not replaced, so the pages add up; refresh clears the list
                // first.
                ArrayList<WantModel.Other> list = (ArrayList<WantModel.Other>) wantModel.getOther();
                for (WantModel.Other m : list) {
                    mData.add(m);
                }
                // Example: page 1 returns 0 rows, mData is empty, and "no data" is shown. A later
                // page returns 0 rows with 40 already listed, so mData.size() is 40 and
                // list.size() is 0, and the last-page toast is shown.
                if (mData.size() == 0) {
                    toast("没有相关数据");
                } else if (list.size() == 0) {
                    toast("已经是最后一页了");
                }
                wantItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("AppLog", "error=" + error + "code=" + statusCode);
                // Undoes the increment from nextPage so the next bottom pull asks for the same
                // page again; page 1 is never lowered.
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
     * 下拉刷新
     */
    private void refresh() {
        // The adapter is notified right after clearing, so the list empties before the new request
        // returns.
        page = 1;
        mData.clear();
        wantItemAdapter.notifyDataSetChanged();
        getWantData();
    }

    /**
     * 上拉显示下一页
     */
    private void nextPage() {
        // Incremented before the request is sent; onFailure reverses it.
        page++;
        getWantData();
    }

    /**
     * Reads the activity's mData directly through list; getCount reports 0 for a null list.
     */
    public class WantItemAdapter extends BaseAdapter {

        Context mContext;
        ArrayList<WantModel.Other> list;

        public WantItemAdapter(Context mContext, ArrayList<WantModel.Other> list) {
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
        public WantModel.Other getItem(int position) {
            WantModel.Other item = null;
            if (list != null) {
                item = list.get(position);
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift whenever rows are cleared.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Each row is inflated once and then reused; the ViewHolder in the tag avoids
            // repeating findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ubuy_list_all_item, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.head_img);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.number = (TextView) convertView.findViewById(R.id.numbertv);
                viewHolder.time = (TextView) convertView.findViewById(R.id.time);
                viewHolder.getnum = (TextView) convertView.findViewById(R.id.numtv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            WantModel.Other info = getItem(position);
            BaseApplication.imageLoader.displayImage(info.getImage_250_250(), viewHolder.imageView, BaseApplication.options);
            viewHolder.name.setText(info.getName());
            viewHolder.number.setText(info.getQuantity() + info.getUnit());
            viewHolder.time.setText(info.getCreateTimeStr());
            // Adds a fixed suffix to the accepted-order count, so 3 shows "3次接单".
            viewHolder.getnum.setText(info.getTakeOrderNumber() + "次接单");
            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
            TextView name;
            TextView number;
            TextView time;
            TextView getnum;
        }
    }
}
