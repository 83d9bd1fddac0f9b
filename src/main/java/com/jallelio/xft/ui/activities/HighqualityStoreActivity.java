/*
 * Shows a list of featured entries for the zone named in the intent, fetched from the advert
 * endpoint and rendered by HighStoreAdapter. Tapping an entry opens StoreDetails with the entry's
 * url as the store id, and the view-all text opens StoreListActivity carrying the type extra.
 * onCreate must read both extras before initView runs, because getSydb sends zone in its request.
 * The nested HighStoreListAdapter renders store rows, each with a horizontal strip of product
 * briefs that open ProductDetails.
 */
package com.jallelio.xft.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.HighStoreAdapter;
import com.jallelio.xft.adapter.HorizontalScrollViewAdapter;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.HorizontalListView;
import com.jallelio.xft.model.AdverModel;
import com.jallelio.xft.model.HighqualitModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class HighqualityStoreActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.highqs_toolbar)
    Toolbar toolbar;

    @Bind(R.id.high_listview)
    ListView hsListView;



    @Bind(R.id.look_all_store)
    TextView lookAll;


    private RecyclerView.LayoutManager mLayoutManager;


    HighStoreListAdapter storeListAdapter;

    HighStoreAdapter homeAdVerAdapter;

    ArrayList<HighqualitModel.Other> mData = new ArrayList<HighqualitModel.Other>();
    private int page = 1;//默认第一页
    private int rows = 20;
    int type;
    /**
     * Replaced by the intent's extras in onCreate; it is null when the intent carries none.
     */
    Bundle bundle = new Bundle();
    /**
     * Stays empty when the intent has no zone extra; it is sent as the advert code.
     */
    String zone = "";

    @Override
    public void initView() {


        lookAll.setOnClickListener(this);


        // Starts the advert request; the list stays empty until the response arrives.
        getSydb();

        hsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView)parent ;
                // The cast expects the list to hand back AdverModel.Other rows, which are what
                // getSydb gives HighStoreAdapter; the entry's url goes out as pId.
                AdverModel.Other item = (AdverModel.Other)listView.getItemAtPosition(position);
                Intent it = new Intent(HighqualityStoreActivity.this,StoreDetails.class);
                it.putExtra("pId", item.getUrl());
                startActivity(it);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highquality_store);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        bundle = getIntent().getExtras();
        // Both extras are optional and the bundle itself may be absent; in that case type stays 0
        // and zone stays empty.
        if (bundle != null && bundle.containsKey("type")) {
            type = bundle.getInt("type");
        }

        if (bundle != null && bundle.containsKey("zone")) {
            zone = bundle.getString("zone");
        }

        initView();

    }


    /**
     * Fetches the advert entries for zone and, on success, builds a new adapter from them and sets
     * it on the list, replacing any earlier one. On failure a timeout message is shown and the
     * list is left as it was.
     */
    public void getSydb() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("code", zone);

        httpClient.post("https://api.shop.example/ApiAdvert/GetAdvertInfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);

                AdverModel adverModel = gson.fromJson(result, AdverModel.class);

                homeAdVerAdapter = new HighStoreAdapter(HighqualityStoreActivity.this,(ArrayList<AdverModel.Other>) adverModel.getOther());

                hsListView.setAdapter(homeAdVerAdapter);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + error + "code=" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_all_store:
                Intent it = new Intent(this, StoreListActivity.class);
                Bundle bd = new Bundle();
                // Only type is passed on; zone is not.
                bd.putInt("type", this.type);
                it.putExtras(bd);
                startActivity(it);
                break;
        }
    }


    private void nextPage() {
        page++;

    }

    /**
     * Row adapter for HighqualitModel stores. It keeps the given list by reference, and each row
     * shows the shop's name, main business and head image, with its products in a horizontal
     * strip.
     */
    public class HighStoreListAdapter extends BaseAdapter {

        ArrayList<HighqualitModel.Other> list;
        Context mContext;

        public HighStoreListAdapter(Context mContext, ArrayList<HighqualitModel.Other> mData) {
            this.mContext = mContext;
            list = mData;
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
        public HighqualitModel.Other getItem(int position) {

            HighqualitModel.Other item = null;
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
            // A new row inflates store_list_item and keeps its child views in a holder on its tag;
            // a recycled row takes the holder back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.store_list_item, null);
                viewHolder.mLayout = (RelativeLayout) convertView.findViewById(R.id.into_store);
                viewHolder.iv = (ImageView) convertView.findViewById(R.id.store_icon);
                viewHolder.main = (TextView) convertView.findViewById(R.id.store_main);
                viewHolder.name = (TextView) convertView.findViewById(R.id.store_name);
                viewHolder.photo = (LinearLayout) convertView.findViewById(R.id.photo_layout);
                viewHolder.myHorizontalScrollView = (HorizontalListView) convertView.findViewById(R.id.id_horizontalScrollView);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final HighqualitModel.Other model = getItem(position);
            if (model != null) {
                // The listener is replaced on each bind, so a recycled row opens the store it now
                // shows, passing the shop GUID as pId and the user GUID as uId.
                viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent it = new Intent(mContext, StoreDetails.class);
                        it.putExtra("pId", model.getShopGUID());
                        it.putExtra("uId", model.getUserGUID());
                        mContext.startActivity(it);

                    }
                });

                viewHolder.name.setText(model.getShopName());
                // Prefixes the business text with a main-business label.
                viewHolder.main.setText("主营:" + model.getShopBusinessStr());
                BaseApplication.imageLoader.displayImage(
                        model.getHead(), viewHolder.iv,
                        BaseApplication.options);


                // The product strip gets a fresh adapter only when the store has at least one
                // brief; otherwise the strip is hidden.
                if (model.getProBriefList() != null && model.getProBriefList().size() > 0) {

                    HorizontalScrollViewAdapter mAdapter = new HorizontalScrollViewAdapter(mContext,(ArrayList< HighqualitModel.ProBriefList>)model.getProBriefList());
                    viewHolder.myHorizontalScrollView.setAdapter(mAdapter);
                    viewHolder.myHorizontalScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(mContext, ProductDetails.class);
                            Bundle bundle = new Bundle();
                            // Here position is the tapped index in the strip, which indexes the
                            // same brief list the strip's adapter was built from.
                            bundle.putString("id", model.getProBriefList().get(position).getProGUID());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });

                } else {
                    viewHolder.myHorizontalScrollView.setVisibility(View.GONE);
                }


            }
            return convertView;
        }

        private class ViewHolder {
            TextView main, name;
            ImageView iv;
            RelativeLayout mLayout;
            LinearLayout photo;
            HorizontalListView myHorizontalScrollView;
        }
    }

}
