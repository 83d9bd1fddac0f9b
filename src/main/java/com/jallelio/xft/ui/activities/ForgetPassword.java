package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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

/**
 * @Description：找回密码界面
 */
public class ForgetPassword extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.forget_toolbar)
    Toolbar toolbar;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.new_pwd)
    EditText newPwd;
    @Bind(R.id.check_pwd)
    EditText checkPwd;
    @Bind(R.id.submit_btn)
    Button submit;

    @Override
    public void initView() {
        submit.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                findBackPassword();
                break;
        }
    }

    private void findBackPassword() {
        String phone = phoneEt.getText().toString();
        String pwd = newPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号！");
        } else if (TextUtils.isEmpty(pwd)) {
            toast("请输入新密码！");
        } else if (phone.length() < 6) {
            toast("手机号格式不正确！");
        } else if (pwd.length() < 6) {
            toast("密码格式不正确！");
        } else if (!pwd.equals(checkPwd.getText().toString())) {
            toast("两次输入密码不一致！");
        } else {
            RequestParams params = ParamsUtil.getSignParams();
            params.put("phone", phone);
            params.put("pwd", pwd);
            httpClient.get("http://api.marketplace.example/ApiMember/FindBackPassword", params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    dialog.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result = getJsonString(responseBody);
                    log(result);
                    try {
                        JSONObject obj = new JSONObject(result);
                        toast(obj.getString("message"));
                        if (obj.getBoolean("status")) {
                            //密码已重置，回到登录界面
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    toast("请求超时！请重试...");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dialog.dismiss();
                }
            });
        }
    }
}
