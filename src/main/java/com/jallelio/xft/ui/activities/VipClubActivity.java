/*
 * Shows the signed-in member's role name and fee records, and sends the user to login, membership
 * payment or the wallet. showMember picks between a logged-in view that fetches records and a
 * logged-out view that empties the list. It runs once from initView and again in onRestart, so
 * coming back from login refreshes the screen. The payment path passes the user id through a
 * static field instead of an intent extra. Login state and the user object are inherited.
 */
package com.jallelio.xft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.TopUpDetailsAdapter;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.Constants;
import com.jallelio.xft.model.TopUpDetailsModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * @Description：会员俱乐部（会员身份、开通记录，开通/续费走 PaymentMember）
 */
public class VipClubActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.vip_toolbar)
    Toolbar toolbar;
    @Bind(R.id.mem_name)
    TextView memName;
    @Bind(R.id.open_vip_btn)
    Button openBtn;
    @Bind(R.id.wallet_btn)
    Button walletBtn;
    @Bind(R.id.top_up_list)
    ListView listView;

    /**
     * Given to topUpDetailsAdapter at construction; afterwards it is only cleared and refilled,
     * never reassigned.
     */
    ArrayList<TopUpDetailsModel.Other> list = new ArrayList<TopUpDetailsModel.Other>();
    TopUpDetailsAdapter topUpDetailsAdapter;

    @Override
    public void initView() {
        openBtn.setOnClickListener(this);
        walletBtn.setOnClickListener(this);
        topUpDetailsAdapter = new TopUpDetailsAdapter(this, list);
        listView.setAdapter(topUpDetailsAdapter);
        showMember();
    }

    //登录后显示会员身份和开通记录
    private void showMember() {
        if (getLoginStatus()) {
            // Assumes other is set whenever getLoginStatus returns true.
            memName.setText(other.getRoleName());
            getData();
        } else {
            memName.setText("未登录");
            // Clearing covers a logout between visits, so old records do not stay on screen.
            list.clear();
            topUpDetailsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_club);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //从登录界面返回时刷新
        showMember();
    }

    //会员开通记录
    private void getData() {
        RequestParams params = ParamsUtil.getSignParams();
        // Records are requested for the current user's id only.
        params.put("uid", other.getId());
        httpClient.get("http://api.shop.example/ApiMemFee/GetMemFeeList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui", "result=" + result);
                TopUpDetailsModel topUpDetailsModel = gson.fromJson(result, TopUpDetailsModel.class);
                // Clearing first makes a reload from onRestart replace the records instead of
                // adding to them; a null list from the server leaves the list empty.
                list.clear();
                if (topUpDetailsModel.getOther() != null) {
                    list.addAll(topUpDetailsModel.getOther());
                }
                topUpDetailsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure the records already shown stay as they were.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_vip_btn:
                if (!getLoginStatus()) {
                    toast("请先登录");
                    Intent intent = new Intent(this, LoginActivity.class);
                    Bundle bundle = new Bundle();
                    // where is set to 1 for the login screen; this activity refreshes itself in
                    // onRestart after login.
                    bundle.putInt("where", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // The user id goes into the static Constants.REG_UID just before PaymentMember
                    // starts, instead of into an extra.
                    Constants.REG_UID = other.getId();
                    startAct(PaymentMember.class);
                }
                break;
            case R.id.wallet_btn://我的钱包：余额与提现
                if (getLoginStatus()) {
                    startAct(MyWalletActivity.class);
                } else {
                    // Unlike the open button, the wallet button only shows a toast here and does
                    // not open login.
                    toast("请先登录");
                }
                break;
        }
    }
}
