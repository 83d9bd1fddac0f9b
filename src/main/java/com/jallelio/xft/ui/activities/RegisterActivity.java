/*
 * Shows a phone-and-password form, checks the input on the device and posts phone and password to
 * the endpoint in path, closing the screen when the server reports success. The layout, endpoint
 * path and empty-password message are protected fields, so a subclass can reuse the same checks
 * and request with other values.
 */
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
 * @Description：注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.register_toolbar)
    Toolbar toolbar;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.pwd_et)
    EditText pwdEt;
    @Bind(R.id.check_pwd)
    EditText checkPwd;
    @Bind(R.id.register_btn)
    Button registerBtn;

    /** ForgetPassword shows the same form and sends the new password to FindBackPassword. */
    protected int layoutId = R.layout.activity_register;
    /**
     * Joined to the fixed base address when register() posts.
     */
    protected String path = "ApiMember/Register";
    protected String pwdEmpty = "请输入密码！";

    @Override
    public void initView() {
        registerBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses layoutId rather than a fixed layout; whatever layout it names must contain every
        // @Bind id, or ButterKnife.bind fails.
        setContentView(layoutId);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn:
                register();
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is shown: empty phone, empty password, phone
     * under 6 characters, password under 6, then mismatch with the confirm field. Example: phone
     * "12345" with a valid password stops at the phone-format message. Only the phone's length is
     * checked, not its characters.
     */
    private void register() {
        String phone = phoneEt.getText().toString();
        String pwd = pwdEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号！");
        } else if (TextUtils.isEmpty(pwd)) {
            toast(pwdEmpty);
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
            httpClient.post("https://api.marketplace.example/" + path, params, new AsyncHttpResponseHandler() {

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
                        // The screen closes only when the JSON status is true; otherwise the user
                        // stays on the form with the server's message shown.
                        if (obj.getBoolean("status")) {
                            //注册成功或密码已重置，回到登录界面
                            finish();
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or lacks message or status, ends here.
                        e.printStackTrace();
                        toast("数据解析失败！请重试...");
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
