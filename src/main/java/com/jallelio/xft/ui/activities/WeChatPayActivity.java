package com.jallelio.xft.ui.activities;

import payment.PaymentService;

/**
 * @Description：微信支付（交给支付替身 PaymentService，它总是回答未支付）: the pay screen, through the WeChat channel.
 */
public class WeChatPayActivity extends PayActivity {

    public WeChatPayActivity() {
        channel = PaymentService.WECHAT;
        title = "微信支付";
    }
}
