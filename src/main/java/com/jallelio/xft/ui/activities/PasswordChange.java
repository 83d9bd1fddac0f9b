/*
 * Lets the user change their password. The submit button runs local checks on the three fields,
 * then posts the user id with the old and new passwords to an update endpoint. The screen closes
 * only when the reply's "status" is true. onCreate must set the layout and bind views before
 * initView wires the submit button.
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
 * @Description：密码修改界面
 */
public class PasswordChange extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.old_pwd)
    EditText oldPwd;
    @Bind(R.id.new_pwd)
    EditText newPwd;
    @Bind(R.id.check_pwd)
    EditText checkPwd;
    @Bind(R.id.submit_btn)
    Button submit;
    @Bind(R.id.pwd_ch_toolbar)
    Toolbar toolbar;


    @Override
    public void initView() {
        submit.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                login();
                break;
        }
    }

    private void login() {
        // The checks run in a fixed order: empty old, empty new, empty confirmation, new shorter
        // than 6, then mismatch. The first check that fails shows its toast and returns. Example:
        // new "abc" with confirmation "abd" gets the length message, not the mismatch one. The old
        // password gets no length check.
        String oldpwdstr = oldPwd.getText().toString();
        String newpwdstr = newPwd.getText().toString();
        if (TextUtils.isEmpty(oldpwdstr)) {
            toast("请输入原密码！");
            return;
        }
        if (TextUtils.isEmpty(newpwdstr)) {
            toast("请输入新密码！");
            return;
        }
        if (TextUtils.isEmpty(checkPwd.getText().toString())) {
            toast("请再次确认密码！");
            return;
        }

        if (newpwdstr.length() < 6) {
            toast("密码格式不正确！");
            return;
        }
        if (!newpwdstr.equals(checkPwd.getText().toString())) {
            toast("两次输入密码不一致！");
            return;
        }
        if (newpwdstr.length() < 6) {
            toast("密码最少6个字符！");
            return;

        }

        // The server receives the user id alongside both passwords in signed params.
        RequestParams params = ParamsUtil.getSignParams();

        params.put("uid", other.getId());
        params.put("oldPwd", oldpwdstr);
        params.put("newPwd", newpwdstr);

        httpClient.post("https://api.shop.example/ApiMember/UpdatePassword", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String str = getJsonString(responseBody);
                log(str);

                JSONObject obj = null;
                try {
                    // Success requires a boolean "status" of true, which closes the activity. A
                    // false value, or a reply that is not JSON or lacks "status", shows the
                    // failure toast and keeps the screen open.
                    obj = new JSONObject(str);
                    boolean isLogin = obj.getBoolean("status");
                    if (isLogin) {


                        toast("修改成功");
                        finish();
                    } else {

                        toast("修改失败");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("修改失败");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                // Any HTTP failure shows the same timeout message, whatever the actual cause.
                toast("请求超时！请重试...");
            }

            @Override
            public void onStart() {
                super.onStart();
                // The inherited dialog is shown while the request runs and dismissed in onFinish.
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }
}
