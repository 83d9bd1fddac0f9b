/*
 * Shows how much of a membership fee the user still owes after their account balance is applied,
 * and lets them pay it. onCreate binds the views, sets up the toolbar and runs initView. initView
 * requests the balance, reads the price extra and tracks the chosen payment method in payFlag. The
 * balance response fills balance and priceDouble, and the submit click compares them with price.
 * If the balance covers the price, BuyMembers asks the server to add the membership, then clears
 * the stored user data and posts an exit event; otherwise enroll records a payment and opens a
 * payment screen with the returned order number and the shortfall.
 */
package com.jallelio.xft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.Constants;
import com.jallelio.xft.model.UserJsonModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.tools.PreferencesKeeper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 在线支付报名费
 */
public class BanquestPayOnline extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.bpo_toolbar)
    Toolbar toolBar;
    @Bind(R.id.orderNumTv)
    TextView orderNumTv;
    @Bind(R.id.needToPayMoneyTv)
    TextView needToPayMoneyTv;
    @Bind(R.id.aliPayRb)
    RadioButton aliPayRb;
    @Bind(R.id.wxPayRb)
    RadioButton wxPayRb;
    @Bind(R.id.payGroup)
    RadioGroup payGroup;
    @Bind(R.id.submitBtn)
    Button submitBtn;
    @Bind(R.id.balance_tv)
    TextView balanceTv;
    /**
     * Replaced in initView by the launching intent's extras.
     */
    Bundle bundle=new Bundle();
    /**
     * Stays 0 until the balance response arrives.
     */
    double balance;
    /**
     * price minus balance; zero or negative when the balance covers the fee.
     */
    double priceDouble;
    /**
     * Must parse as a double, since onClick and the balance handler call Double.valueOf on it.
     */
    String price="";

    /**
     * 1 and 2 select the two payment screens and are sent as paymentType; it stays 1 until the
     * radio group reports a change.
     */
    private int payFlag=1;

    @Override
    public void initView() {
        // The request is started before price is read, but its callbacks run on the main thread
        // after initView returns, so price is already set when onSuccess reads it.
        getData();
        submitBtn.setOnClickListener(this);
        bundle=getIntent().getExtras();
        // Needs a "price" extra; with no extras at all, getExtras returns null and this line
        // throws.
        price=bundle.getString("price");
        payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves payFlag unchanged.
                switch (checkedId) {
                    case R.id.aliPayRb:
                        payFlag=1;
                        break;
                    case R.id.wxPayRb:
                        payFlag=2;
                        break;
                }
            }
        });
    }

    /**
     * 报名
     */
    private void enroll() {
        // Sends the full price string and a fixed changeType of 2; the payment screen is given the
        // shortfall in priceDouble instead.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", Constants.REG_UID);
        params.put("price", price);
        params.put("changeType", 2);
        params.put("paymentType", payFlag);
        httpClient.get("http://api.payments.example/ApiPayment/AddMemAccountDetail", params, new AsyncHttpResponseHandler() {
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
                String result = getJsonString(responseBody);
                Log.v("suisui", "result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A false status ends here without any message to the user.
                    if (jsonObject.getBoolean("status")) {
                        if (payFlag==1) {//支付宝
                            Intent intent = new Intent(BanquestPayOnline.this,PayActivity.class);
                            Bundle bundle = new Bundle();
                            // The server returns the order number in "other".
                            bundle.putString("orderNum", jsonObject.getString("other"));
                            bundle.putString("sellerName", "成为会员");
                            // priceDouble was set in onClick just before this request, e.g. price
                            // 100 minus balance 30.5 gives 69.5.
                            bundle.putDouble("money", priceDouble);
                            intent.putExtras(bundle);
                            BanquestPayOnline.this.startActivity(intent);
                            // Finishing means Back from the payment screen does not return here.
                            BanquestPayOnline.this.finish();
                        }else if (payFlag==2){//微信
                            Intent intent=new Intent(BanquestPayOnline.this,WeChatPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNum", jsonObject.getString("other"));
                            bundle.putString("sellerName", "成为会员");
                            bundle.putDouble("money", priceDouble);
                            // Only the second payment screen is given the user id.
                            bundle.putString("uid", other.getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            BanquestPayOnline.this.finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("数据解析失败！请重试...");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
            }
        });
    }

    //请求数据接口
    public void getData() {
        // The user id comes from other here, while enroll and BuyMembers send Constants.REG_UID.
        RequestParams params= ParamsUtil.getSignParams();
        params.put("uid",other.getId());
        httpClient.post("http://api.payments.example/ApiMember/GetMemAmount", params, new AsyncHttpResponseHandler() {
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
                String result = getJsonString(responseBody);
                log(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Always two decimals with at least one integer digit, e.g. 30.5 becomes
                    // "30.50" and 0.456 becomes "0.46".
                    DecimalFormat df = new DecimalFormat("######0.00");
                    balance = jsonObject.getDouble("other");
                    balanceTv.setText(df.format(balance)+"￥");
                    // e.g. price "100" and balance 30.5 give 69.5, shown as "69.50￥"; a balance of
                    // 120 gives -20.
                    priceDouble=Double.valueOf(price)-balance;
                    // When the balance already covers the fee, the amount due is shown as zero and
                    // the button is relabelled, matching the balance branch in onClick.
                    if (priceDouble<=0){
                        needToPayMoneyTv.setText("0.00￥");
                        submitBtn.setText("余额支付");
                    }else {
                        needToPayMoneyTv.setText(df.format(priceDouble)+"￥");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("数据解析失败！请重试...");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + error + "code=" + statusCode);
            }
        });
    }

    //购买会员接口
    private void BuyMembers() {
        // Takes no amount or payment method; onClick only calls it when the balance is at least
        // the price.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", Constants.REG_UID);
        params.put("category", Constants.MEN_ID);
        httpClient.get("http://api.payments.example/ApiMemFee/AddMemFee", params, new AsyncHttpResponseHandler() {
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
                String result = getJsonString(responseBody);
                Log.v("suisui", "支付result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        Toast.makeText(BanquestPayOnline.this, jsonObject.getString("message") + ",重新登录后生效。", Toast.LENGTH_SHORT).show();
                        // finish runs first, then exit clears the stored user data so the new
                        // membership applies at the next login, as the toast says.
                        finish();
                        exit();
                    } else {
                        Toast.makeText(BanquestPayOnline.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A parse failure here is only printed, with no message to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(BanquestPayOnline.this, "请求超时！请重试...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //退出
    private void exit() {
        // Removes the preference entry keyed by the class name of UserJsonModel.Other, then posts
        // "exit" under the tag "exit" to subscribers of the default EventBus.
        PreferencesKeeper pk = new PreferencesKeeper(this);
        pk.clearPreference(UserJsonModel.Other.class.getName());
        EventBus.getDefault().post("exit", "exit");
    }
    //解析字节
    public static String getJsonString(byte[] bytes) {
        String jsonString = "";
        try {
            jsonString = new String(bytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return jsonString;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before binding, and the bound fields must exist before
        // initToolBar and initView use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banquest_pay_online);
        ButterKnife.bind(this);
        initToolBar(this, toolBar);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                log(balance + "!!!" + price);
                // e.g. balance 120 and price "100" take the balance path. If the balance response
                // has not arrived, balance is still 0 and the full price goes to enroll.
                if (balance>=Double.valueOf(price)) {
                    BuyMembers();
                }else {
                    // Recomputed here so the value passed to the payment screen matches the
                    // current balance.
                    priceDouble=Double.valueOf(price)-balance;
                    enroll();
                }
                break;
        }
    }
}
