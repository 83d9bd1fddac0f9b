/*
 * Hosts the supplier home screen: a radio tab group swaps four fragments into one container, four
 * panels jump to other home activities, and the back key must be pressed twice within two seconds
 * to close the screen. On creation it asks the server for the latest version code, and if the app
 * is current it then fetches a pending message tip and shows it in a dialog. Confirming or
 * ignoring the tip reports it as used through changState. Confirming may also record a collection
 * and open a details screen, chosen by the tip's target type.
 */
package com.jallelio.xft.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.GetMessageTipModel;
import com.jallelio.xft.tools.AppUtils;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.ui.fragments.SellerPersonalCenterFragment;
import com.jallelio.xft.ui.fragments.StoreFragment;
import com.jallelio.xft.ui.fragments.SupplierCateGoryFragment;
import com.jallelio.xft.ui.fragments.SupplierHomeFragment;
import com.jallelio.xft.ui.views.VersionUpdateDialog;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SupplierHomeActivity extends BaseActivity implements View.OnClickListener {

    private FragmentManager manager;
    /**
     * Holds the transaction begun by the latest tab change; each change starts a new one.
     */
    private FragmentTransaction ft;

    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press always
     * counts as the first of a pair.
     */
    private long mExitTime;

    @Bind(R.id.group_home_tab)
    RadioGroup mGroupHomeTab;
    @Bind(R.id.supplier_toolbar) Toolbar toolbar;

    @Bind(R.id.ewm)
    RelativeLayout ewm;

    @Bind(R.id.xlb)RelativeLayout xlb;

    @Bind(R.id.xhb)RelativeLayout xhb;

    @Bind(R.id.gys)RelativeLayout gys;

    @Bind(R.id.pps)RelativeLayout pps;

    @Bind(R.id.kongb)RelativeLayout kong;

    @Override
    public void initView() {

        // The manager must be set before the check call below, because checking a button fires the
        // tab listener at once.
        manager = getSupportFragmentManager();
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);
        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);
        mGroupHomeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                ft = manager.beginTransaction();
                // Each tab replaces the container's content with a new fragment instance and
                // commits, so going back to a tab builds its fragment again.
                switch (checkedId) {
                    case R.id.tab_drunk:
                        ft.replace(R.id.spot_home_frame_layout, SupplierHomeFragment.newInstance());
                        ft.commit();
                        break;
                    case R.id.tab_store:
                        ft.replace(R.id.spot_home_frame_layout, StoreFragment.newInstance());
                        ft.commit();
                        break;
                    case R.id.tab_category:
                        ft.replace(R.id.spot_home_frame_layout, SupplierCateGoryFragment.newInstance());
                        ft.commit();
                        break;
                    case R.id.tab_personale_cnter:
                        ft.replace(R.id.spot_home_frame_layout, SellerPersonalCenterFragment.newInstance());
                        ft.commit();
                        break;
                }
            }
        });

        // Selects the first tab after the listener is attached, so the home fragment loads on
        // start.
        mGroupHomeTab.check(R.id.tab_drunk);

    }

    /**
     * Posts the uid from other.getId() and the given isUsed value; the reply is read and dropped,
     * and failures are silent. Both dialog buttons pass 1.
     */
    public void changState(int id){

        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid",other.getId());
        params.put("isUsed",id);
        log(params.toString());
        httpClient.post("http://api.store.example/ApiMessageLog/UpdateMessageTip",params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
             getJsonString(responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
/**
 * Posts the uid, object type 2 and the given object ID, showing the inherited dialog field from
 * start to finish, and shows a retry toast on failure. Only the type 1 branch of the tip dialog
 * calls it.
 */
public void vollectData(String id) {

    RequestParams params = ParamsUtil.getSignParams();
    params.put("uid", other.getId());
    params.put("objType", 2);
    params.put("objId", id);

    httpClient.post("http://api.store.example/ApiMemCollect/AddMemCollect", params, new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String result = getJsonString(responseBody);
            Log.v("suisui",result);

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            toast("请求超时！请重试...");
            Log.v("suisui", "error=" + error + "code=" + statusCode);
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

/**
 * Reached only from checkUpdate, when the app is up to date. The dialog is built only when the
 * reply has a tip whose isUsed is 0, and it uses the tip's remark as its message.
 */
public void GetMessageTip(){

    RequestParams params = ParamsUtil.getSignParams();
    params.put("uid",other.getId());
    log(params.toString());
    httpClient.post("http://api.store.example/ApiMessageLog/GetMessageTip",params,new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            String result = getJsonString(responseBody);
            log("!" + result);
            final GetMessageTipModel getMessageTipModel = gson.fromJson(result,GetMessageTipModel.class);
            if(getMessageTipModel.getOther()!=null && getMessageTipModel.getOther().getIsUsed()==0){

                AlertDialog.Builder builder = new AlertDialog.Builder(SupplierHomeActivity.this);
                builder.setMessage(getMessageTipModel.getOther().getRemark());
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Reports the tip as used before navigating, the same call the ignore
                        // button makes.
                        changState(1);
                        dialog.dismiss();

                        // Picks the screen by target type. Type 1 opens StoreDetails with the
                        // target as pId and the tip's own ID as uId. Type 2 opens ProductDetails
                        // with the target as a string id. Type 3 opens UBuyDetails. Any other type
                        // only closes the dialog.
                        switch (getMessageTipModel.getOther().getToType()){

                            case 1:
                                vollectData(getMessageTipModel.getOther().getToObject());
                                Intent intent = new Intent(SupplierHomeActivity.this, StoreDetails.class);
                                intent.putExtra("pId", getMessageTipModel.getOther().getToObject());//店铺id
                                intent.putExtra("uId", getMessageTipModel.getOther().getId());
                                startActivity(intent);

                                break;
                            case 2:
                                Intent it = new Intent(SupplierHomeActivity.this, ProductDetails.class);
                                Bundle b = new Bundle();
                                b.putString("id", getMessageTipModel.getOther().getToObject());
                                it.putExtras(b);
                                startActivity(it);
                                break;
                            case 3:
                                Intent i = new Intent(SupplierHomeActivity.this, UBuyDetails.class);
                                Bundle bundle = new Bundle();
                                // The target must be a decimal integer here, for example "15"
                                // becomes 15; otherwise parseInt throws NumberFormatException.
                                bundle.putInt("id", Integer.parseInt(getMessageTipModel.getOther().getToObject()));
                                i.putExtras(bundle);
                                startActivity(i);
                                break;
                        }


                    }
                });
                builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        changState(1);
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    });
}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true as handled, but only the settings item does anything: it opens
        // MessageCenter.
        switch (item.getItemId()) {
            case R.id.action_settings:
                startAct(MessageCenter.class);
                break;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_home);
        // Views are bound before the toolbar and listeners use them, and initView loads the first
        // tab before the version check starts.
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
        // Its reply decides whether the message tip is fetched.
        checkUpdate();//检测版本更新
        PushManager.getInstance().initialize(this.getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        // Each of the four handled panels starts its activity and finishes this one, so going back
        // from there does not return here.
        switch (v.getId()) {
            case R.id.pps:

                startAct(BrandsActivity.class);
                finish();
                break;
            case R.id.xlb:
                startAct(MaterialHomeActivity.class);
                finish();
                break;
            case R.id.xhb:
                startAct(SpotHomeActivity.class);
                finish();
                break;
            case R.id.gys:
                startAct(HomeActivity.class);
                finish();
                break;

        }

    }

    /**
     * Consumes every back press. If the first press comes at 5000 ms, a second at 6500 ms closes
     * the screen, while a second at 7500 ms only shows the toast again and restarts the window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断用户是否点击了"返回键"
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //与上次点击返回键时刻作差
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                //大于2000ms则认为是误操作，使用Toast进行提示
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                //并记录下本次点击“返回键”的时刻，以便下次进行判断
                mExitTime = System.currentTimeMillis();
            } else {
                //小于2000ms则认为是用户确实希望退出程序-调用finish()方法进行退出
                finish();

            }
            return true;
        }
        //如果不是back键正常响应
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断客户端的版本是否符合服务器段的版本
      */
    private void checkUpdate() {
        RequestParams params = ParamsUtil.getSignParams();
        httpClient.get("http://api.store.example/ApiSystem/GetAndroidLastVersion", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // An empty "other" value ends here, with no dialog and no tip request; a
                    // missing key throws JSONException, which is caught below.
                    if (TextUtils.isEmpty(obj.getString("other")) || obj.getString("other") == null) {
                    } else {
                        // Compares the server's version code with the installed one: server 12
                        // against installed 12 fetches the tip, while server 12 against installed
                        // 11 shows the update dialog, tagged "check", instead.
                        int code = Integer.parseInt(obj.getString("other"));
                        if (code <= AppUtils.getVersionCode(SupplierHomeActivity.this)) {
                          GetMessageTip();
                        } else {
                            VersionUpdateDialog dialog = VersionUpdateDialog
                                    .instance("http://admin.store.example/system/downapp");

                            dialog.show(getSupportFragmentManager(), "check");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed check is ignored, so in that case no tip is fetched.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
}
