/*
 * Shows a store's name, business, address and introduction from a StoreDetailsModel.Other passed
 * as the "data" parcelable extra, and lets the user add the store to their collection. onCreate
 * must read that extra before initView, since initView fills the text views from it; the collect
 * button posts the store's id and toasts the server's message.
 */
package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.StoreDetailsModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailsInfo extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.store_info_toolbar)
    Toolbar toolbar;

    @Bind(R.id.store_name)
    TextView storeNmTv;
    @Bind(R.id.main_tv)
    TextView mainTv;
    @Bind(R.id.address)
    TextView addressTv;
    @Bind(R.id.introduction)
    TextView introTv;
    @Bind(R.id.vollect_btn)
    TextView vollect;

    /**
     * Kept apart from the base class's logged-in user field other; set once in onCreate and read
     * by initView and vollectData.
     */
    StoreDetailsModel.Other others;

    @Override
    public void initView() {
        vollect.setOnClickListener(this);
        storeNmTv.setText(others.getShopName());
        mainTv.setText(others.getShopBusinessStr());
        addressTv.setText(others.getAddressStr());
        introTv.setText(others.getIntroduce());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details_info);

        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        // The cast expects the sender to have put a StoreDetailsModel.Other under "data".
        others = (StoreDetailsModel.Other) getIntent().getParcelableExtra("data");
        initView();

    }
    /**
     * Posts the user's id with objType 2 and this store's id, showing the progress dialog while
     * the request runs. On success the reply's message field is toasted; a reply that is not JSON
     * or lacks that field only prints a stack trace.
     */
    public void vollectData() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("objType", 2);
        params.put("objId", others.getId());

        httpClient.post("http://api.shop-demo.example/ApiMemCollect/AddMemCollect", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("collect",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    toast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any failure, not only a timeout, shows this timeout message.
                toast("请求超时！请重试...");
                Log.v("collect","error=" +error+"code="+statusCode);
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
        // Only the collect button registers this listener in initView, so vollect_btn is the sole
        // case.
        switch (v.getId()){
            case R.id.vollect_btn:
                vollectData();
                break;
        }
    }
}
