/*
 * Shows four wallet amounts and opens DrawActivity with the available amount. onCreate sets the
 * layout, binds the views and sets up the toolbar. It then calls initView, which wires the button
 * and starts getData. getData posts a signed request with the id of the inherited other object. On
 * success it parses the reply and writes the four amounts into the text views. A progress dialog
 * from the base class is shown from the start of the request to its finish. A click on the button
 * reads the shown available amount back as a double and passes it on.
 */
package com.jallelio.xft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.MyWalletModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the last parsed amounts block. It stays null until getData succeeds for the first
     * time.
     */
    MyWalletModel.Other model;

    @Bind(R.id.wallet_toolbar)
    Toolbar toolbar;
    @Bind(R.id.AvailableTv)
    TextView availableTv;
    @Bind(R.id.yuETv)
    TextView yuETv;
    @Bind(R.id.AlreadyRebateTv)
    TextView alreadyRebateTv;
    @Bind(R.id.handlingTv)
    TextView handlingTv;
    @Bind(R.id.drawBtn)
    Button drawBtn;

    @Override
    public void initView() {
        drawBtn.setOnClickListener(this);
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Binding must follow setContentView so that the views exist. It must also come before
        // initToolBar and initView, because both use the bound fields.
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
    }

    public void getData() {
        RequestParams params = ParamsUtil.getSignParams();
        // The request carries the signed base parameters plus the user id taken from the inherited
        // other object.
        params.put("uid", other.getId());
        httpClient.post("http://api.shop-service.example/ApiMember/GetMemAmountV2", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                MyWalletModel myWalletModel = gson.fromJson(result, MyWalletModel.class);
                model = myWalletModel.getOther();
                // String concatenation turns each amount into its display text, whatever its
                // numeric type is.
                availableTv.setText("" + model.getAmountY());
                yuETv.setText("" + model.getAmountTotal());
                alreadyRebateTv.setText("" + model.getAmountAlready());
                handlingTv.setText("" + model.getAmountN());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                toast("\u8bf7\u6c42\u8d85\u65f6\uff01\u8bf7\u91cd\u8bd5...");
                Log.v("AppLog", "error=" + error + "code=" + statusCode);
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
            case R.id.drawBtn:
                Intent it = new Intent(this, DrawActivity.class);
                // The amount passed on comes from the text shown on screen, so it reflects the
                // last successful getData.
                it.putExtra("money", Double.parseDouble(availableTv.getText().toString()));
                startActivity(it);
                break;
        }
    }
}
