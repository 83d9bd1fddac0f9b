/*
 * Shows the order number, seller and optional amount passed in the extras. On the first button
 * press it hands them with channel to PaymentService.pay and shows the returned text in the result
 * label and a toast; the next press closes the screen. Subclasses set channel and title in their
 * constructor, before onCreate uses them.
 */
package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;

import java.text.DecimalFormat;

import payment.PaymentService;

/**
 * @Description：支付宝支付（交给支付替身 PaymentService，它总是回答未支付）
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.pay_toolbar)
    Toolbar toolbar;
    @Bind(R.id.order_num_tv)
    TextView orderNumTv;
    @Bind(R.id.seller_name_tv)
    TextView sellerNameTv;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.pay_result_tv)
    TextView payResultTv;
    @Bind(R.id.pay_btn)
    Button payBtn;
    Bundle bundle;
    String orderNum = "";
    String sellerName = "";
    //只有会员付款（BanquestPayOnline）会传金额
    double money;
    /**
     * Set after the first attempt; it switches the button from paying to closing, so pay runs at
     * most once per screen instance.
     */
    boolean paid;
    //微信支付（WeChatPayActivity）同一界面，换支付渠道
    protected int channel = PaymentService.ALIPAY;
    protected String title = "支付宝支付";

    @Override
    public void initView() {
        payBtn.setOnClickListener(this);
        orderNumTv.setText("订单号：" + orderNum);
        sellerNameTv.setText(sellerName);
        // The amount shows only when the extras hold a money key, with two decimals: 12.5 gives
        // "12.50￥", 3 gives "3.00￥".
        if (bundle != null && bundle.containsKey("money")) {
            DecimalFormat df = new DecimalFormat("######0.00");
            moneyTv.setText(df.format(money) + "￥");
        } else {
            moneyTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        toolbar.setTitle(title);
        initToolBar(this, toolbar);
        // Extras are read before initView, which displays them; a missing money key leaves 0.0.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNum = bundle.getString("orderNum");
            sellerName = bundle.getString("sellerName");
            money = bundle.getDouble("money");
        }
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_btn:
                if (paid) {
                    //调用方已经关闭，支付结果不回传
                    finish();
                    break;
                }
                String result = PaymentService.pay(channel, orderNum, sellerName, money);
                payResultTv.setText(result);
                toast(result);
                paid = true;
                payBtn.setText("返回");
                break;
        }
    }
}
