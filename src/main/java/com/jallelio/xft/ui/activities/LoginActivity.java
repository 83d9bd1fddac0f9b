/*
 * Login screen that checks the entered account and password, then posts them to the login endpoint
 * along with a signed parameter set and the push client id. On success it stores the returned user
 * and opens a home screen chosen by the user's role. onCreate binds the views through ButterKnife
 * and then runs initView, which wires the click handlers and reads the "where" extra. The response
 * callback later reads that value to choose between routing by role and simply closing.
 */
package com.jallelio.xft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.base.BaseFragment;
import com.jallelio.xft.model.UserJsonModel;
import com.jallelio.xft.tools.FieldIsNotSuitException;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.tools.PreferencesKeeper;
import com.jallelio.xft.tools.SPUtils;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.InvocationTargetException;

import org.apache.http.Header;
import org.simple.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.accountEt)
    EditText accountEt;
    @Bind(R.id.passwordEt)
    EditText passwordEt;
    @Bind(R.id.loginBtn)
    Button loginBtn;
    @Bind(R.id.registerBtn)
    TextView registerTv;
    @Bind(R.id.understand_xtf)
    TextView understandXFT;
    @Bind(R.id.forgot_pwd)
    TextView forgetPwd;
    /**
     * Mode supplied by the caller through the "where" extra. It stays 0 when the extras or the key
     * are missing, which selects role-based routing after login, while 1 only closes this screen.
     */
    int where;
    /**
     * Replaced in initView by the intent's extras, which may be null.
     */
    Bundle bundle = new Bundle();
    @Override
    public void initView() {
        forgetPwd.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        understandXFT.setOnClickListener(this);
        bundle = getIntent().getExtras();
        // The key check runs only when extras exist, so an intent without extras leaves where at
        // 0.
        if (bundle!=null)
        if (bundle.containsKey("where")) {
            where = bundle.getInt("where");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before initView, which dereferences the bound fields; they stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                login();
                break;
            case R.id.registerBtn:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.forgot_pwd:
                startAct(ForgetPassword.class);
                break;
            case R.id.understand_xtf:
                Intent intent = new Intent(LoginActivity.this,VideoAcitivity.class);
                // This local Bundle shadows the field of the same name, so where and the stored
                // extras are left untouched.
                Bundle bundle = new Bundle();
                bundle.putString("video","http://api.marketplace.example/Content/video/intro.mp4");
                bundle.putString("poster","http://api.marketplace.example/Content/images/intro.jpg");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    private void login() {
        final String account = accountEt.getText().toString();
        final String pwd = passwordEt.getText().toString();
        // The checks run in order and only the first failure is toasted. An empty account wins
        // over an empty password, and a 5-character account such as "12345" is rejected before the
        // password length is examined. The account and the password each need at least 6
        // characters.
        if (TextUtils.isEmpty(account)) {
            toast(getResources().getString(R.string.account_empty));
        } else if (TextUtils.isEmpty(pwd)) {
            toast(getResources().getString(R.string.pwd_empty));
        } else if (account.length() <6) {
            toast("手机号格式不正确！");
        } else if (pwd.length() <6) {
            toast("密码格式不正确！");
        }else {
            // Starts from the signed base parameters and adds the credentials and the push client
            // id; the client id is fetched a second time just for the log line.
            RequestParams params = ParamsUtil.getSignParams();
            params.put("username", account);
            params.put("pwd", pwd);
            params.put("clientId", PushManager.getInstance().getClientid(this.getApplicationContext()));
            log("constsid" +  PushManager.getInstance().getClientid(this.getApplicationContext()));
            httpClient.post("https://api.marketplace.example/ApiMember/Login", params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    // The inherited dialog stays up until onFinish dismisses it, which happens
                    // after both success and failure.
                    dialog.show();
                }

                /**
                 * 重写请求成功之后的方法
                 *
                 * @param statusCode 状态码
                 * @param headers    http头
                 * @param responseBody      返回的数据（此处是JSON）
                 */
                @Override
                public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
                    // 当正确返回时，给用户友好提示
                    String result = getJsonString(responseBody);
                    log(result);
                    UserJsonModel userJsonModel = gson.fromJson(result, UserJsonModel.class);
                    // On a true status the user record is shared three ways: the inherited other
                    // field, the static BaseFragment.other, and the preferences written by
                    // PreferencesKeeper. The raw password is also saved under "pwd".
                    if (userJsonModel.isStatus()) {
                        other = userJsonModel.getOther();
                        BaseFragment.other = userJsonModel.getOther();
                        SPUtils.putString("pwd", pwd);
                      final   UserJsonModel.Other userModel = userJsonModel.getOther();
                        PreferencesKeeper preferencesKeeper = new PreferencesKeeper(LoginActivity.this);
                        // If wirtePreference throws, the EventBus post tagged "isLogin" and the
                        // success toast are skipped. The stack trace is only printed, and the
                        // routing below still runs.
                        try {

                            preferencesKeeper.wirtePreference(userModel);
                            EventBus.getDefault().post(userModel, "isLogin");//消息发送;
                            toast(userJsonModel.getMessage());

                        } catch (FieldIsNotSuitException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                            // where 0 picks the home screen from the role name, falls back to
                            // HomeActivity for any other role, and finishes this screen. where 1
                            // only finishes, returning to whatever opened it. Any other value
                            // leaves the login screen open.
                            switch (where){
                                case 0://登陆
                                    // The four role strings map, in order, to
                                    // MaterialHomeActivity, SpotHomeActivity, SupplierHomeActivity
                                    // and BrandsActivity.
                                    if(userModel.getRoleName().equals("设计师")) {
                                        startAct(MaterialHomeActivity.class);
                                        finish();
                                    }
                                    else if(userModel.getRoleName().equals("贸易商") ){
                                        startAct(SpotHomeActivity.class);
                                        finish();
                                    }else  if(userModel.getRoleName().equals("供应商") ){
                                        startAct(SupplierHomeActivity.class);
                                        finish();
                                    }  else  if(userModel.getRoleName().equals("品牌商") ){
                                        startAct(BrandsActivity.class);
                                        finish();
                                    }else {
                                        startAct(HomeActivity.class);
                                        finish();
                                    }
                                    break;
                                case 1:
                                    finish();
                                    break;

                            }
                    }
                    else {
                        // A false status keeps the user on this screen and shows the server's
                        // message.
                        toast(userJsonModel.getMessage());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dialog.dismiss();
                }

                /**
                 * 请求失败时的响应
                 * @param statusCode 状态码
                 * @param headers    http请求头
                 * @param responseBody      返回值
                 * @param error      错误对象
                 */
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // 当发生错误时，给用户友好提示
                    toast("请求超时！请重试...");
                }
            });
        }
    }
}
