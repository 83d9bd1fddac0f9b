/*
 * Message center with two entries, new-product news and customer purchase requests, each with an
 * unread badge. onResume fetches both counts for a logged-in user, so the badges update each time
 * the screen returns to the front. A tap opens NewsMessageActivity with the entry's type id, 5 or
 * 6.
 */
package com.jallelio.xft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心
 */
public class MessageCenter extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.message_toolbar)
    Toolbar toolbar;
    @Bind(R.id.news_layout)
    RelativeLayout newsLayout;      //新品资讯
    @Bind(R.id.ubuy_layout)
    RelativeLayout ubuyLayout;      //客户求购
    @Bind(R.id.news_count)
    TextView newsCount;
    @Bind(R.id.ubuy_count)
    TextView ubuyCount;

    @Override
    public void initView() {
        newsLayout.setOnClickListener(this);
        ubuyLayout.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //未读消息数量（NewsMessageActivity 返回后刷新）
        if (getLoginStatus()) {
            // Logged-out users trigger no request, so the badges keep their current state. The
            // messageType value is sent as literal text: the news badge asks about types 5 and 2
            // in one request, the purchase badge about type 6.
            getCount("[5,2]", newsCount);
            getCount("[6]", ubuyCount);
        }
    }

    @Override
    public void onClick(View v) {
        // The login check comes before the switch, so neither entry opens for a logged-out user.
        if (!getLoginStatus()) {
            toast("请先登录！");
            return;
        }
        switch (v.getId()) {
            case R.id.news_layout:
                startNews(5);
                break;
            case R.id.ubuy_layout:
                startNews(6);
                break;
        }
    }

    /**
     * Passes the message type as the int extra "id": 5 for news, 6 for purchase requests.
     */
    private void startNews(int id) {
        Intent intent = new Intent(this, NewsMessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 获取指定类型的未读消息数量
     */
    public void getCount(String messageType, final TextView countTv) {
        // Signed params carry uid and the type list. countTv is final so the handler sets the
        // badge this call was made for; the two calls from onResume run side by side, each
        // touching only its own label.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("messageType", messageType);
        log(params.toString());
        httpClient.post("http://api.shop.example/ApiMessageLog/GetMessageLogCount", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = getJsonString(responseBody);
                        log(result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The count is read from other: status true with other 3 shows "3",
                            // while other 0 or status false hides the badge.
                            if (jsonObject.getBoolean("status") && jsonObject.getInt("other") > 0) {
                                countTv.setText(String.valueOf(jsonObject.getInt("other")));
                                countTv.setVisibility(View.VISIBLE);
                            } else {
                                countTv.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed or lacks a key leaves the badge
                            // unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        // Failures are only logged; there is no toast, and the badge keeps its
                        // previous state.
                        Log.v("AppLog", "error=" + error + "code=" + statusCode);
                    }
                });
    }
}
