/*
 * Collects a withdrawal request and posts it to the server. onCreate inflates the layout, binds
 * the views, reads the available amount from the launching intent and then calls initView.
 * initView shows that amount as the hint of the amount field and uses it to gate the button.
 * getData checks the four fields in turn, parses the amount and sends it along with the bank
 * details and the user id. A reply that carries a message closes the screen.
 */
package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

public class DrawActivity extends BaseActivity {
    @Bind(R.id.draw_toolbar)
    Toolbar toolbar;
    @Bind(R.id.bankEt)
    EditText bankEt;
    @Bind(R.id.bankNumEt)
    EditText bankNumEt;
    @Bind(R.id.bankUserNameEt)
    EditText bankUserNameEt;
    @Bind(R.id.moneyEt)
    EditText moneyEt;
    @Bind(R.id.drawBtn)
    Button drawBtn;

    /**
     * The available amount, read from the "money" extra. It is 0 when the extra is absent, and
     * then the button refuses every request.
     */
    private double maxMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        // Binding must come before initToolBar and initView, because both read the bound toolbar,
        // moneyEt and drawBtn fields.
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        maxMoney = getIntent().getDoubleExtra("money", 0);
        initView();
    }

    @Override
    public void initView() {
        moneyEt.setHint("可提现金额:" + maxMoney + "");
        drawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When maxMoney is 0 or less, for example because the extra was missing, every tap
                // shows the shortage toast and no request is made.
                if (maxMoney <= 0) {
                    toast("对不起，您可提现的佣金不足");
                } else {
                    getData();
                }
            }
        });
    }

    /**
     * The empty checks run in field order and stop at the first empty field, so each tap shows
     * only one prompt.
     */
    public void getData() {
        if (TextUtils.isEmpty(moneyEt.getText().toString())) {
            toast("请输入提现金额！");
        } else if (TextUtils.isEmpty(bankEt.getText().toString())) {
            toast("请输入开户银行！");
        } else if (TextUtils.isEmpty(bankNumEt.getText().toString())) {
            toast("请输入银行卡号！");
        } else if (TextUtils.isEmpty(bankUserNameEt.getText().toString())) {
            toast("请输入开户人姓名！");
        } else {
            double amount;
            // Text such as "12.5" parses. Text that is not a number, such as a lone ".", gets the
            // same prompt as an empty field, and nothing is sent.
            try {
                amount = Double.parseDouble(moneyEt.getText().toString());
            } catch (NumberFormatException e) {
                toast("请输入提现金额！");
                return;
            }
            // Starts from the base parameters that ParamsUtil provides, then adds the user id, the
            // parsed amount and the three bank fields as typed.
            RequestParams params = ParamsUtil.getSignParams();
            params.put("uid", other.getId());
            params.put("amount", amount);
            params.put("bankName", bankEt.getText().toString());
            params.put("bankAccount", bankNumEt.getText().toString());
            params.put("realName", bankUserNameEt.getText().toString());
            httpClient.post("https://api.shop.example/ApiMember/ApplyWithdrawals", params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // The dialog is shown here and dismissed in onFinish, which runs after
                            // both success and failure, so it does not stay open after the reply.
                            dialog.show();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dialog.dismiss();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            String result = DrawActivity.getJsonString(responseBody);
                            log(result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                toast(jsonObject.getString("message"));
                                // The screen closes on any reply that parses and has a message,
                                // whatever that message says. A reply that is not JSON or lacks
                                // "message" leaves the screen open, with only a stack trace
                                // printed.
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            // Every failure shows the same timeout text, whatever the status code.
                            // The code and the error go only to the log.
                            toast("请求超时！请重试...");
                            Log.v("debug", "error=" + error + "code=" + statusCode);
                        }
                    });
        }
    }
}
