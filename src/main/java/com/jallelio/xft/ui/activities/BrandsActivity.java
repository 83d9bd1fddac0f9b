/*
 * Hosts a tabbed home screen in which a radio group swaps four fragments into one frame, and a row
 * of views opens other home activities. On creation it binds views, sets up the tabs and push, and
 * then runs a chain of network calls: the version check either offers an update dialog or, when
 * the app is current, fetches a pending message tip. An unused tip appears in a dialog, and both
 * of its buttons mark it used through changState. The confirm button also opens a detail screen
 * chosen by the tip's target type. The back key needs two presses within two seconds to close the
 * screen.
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
import com.jallelio.xft.ui.fragments.BrandsHomeFragment;
import com.jallelio.xft.ui.fragments.CateGoryFragment;
import com.jallelio.xft.ui.fragments.SellerPersonalCenterFragment;
import com.jallelio.xft.ui.fragments.StoreFragment;
import com.jallelio.xft.ui.views.VersionUpdateDialog;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandsActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.group_home_tab)
    RadioGroup mGroupHomeTab;
    @Bind(R.id.brands_toolbar)
    Toolbar toolbar;
    @Bind(R.id.ewm)
    RelativeLayout ewm;
    @Bind(R.id.xlb)
    RelativeLayout xlb;
    @Bind(R.id.xhb)
    RelativeLayout xhb;
    @Bind(R.id.gys)
    RelativeLayout gys;
    @Bind(R.id.pps)
    RelativeLayout pps;
    @Bind(R.id.kongb)
    RelativeLayout kong;
    /**
     * Holds the time of the last back press that showed the exit toast; it starts at 0, so the
     * first press always shows the toast.
     */
    private long mExitTime;
    private FragmentManager manager;
    /**
     * A new transaction is begun on each tab change, because a committed transaction cannot be
     * committed again.
     */
    private FragmentTransaction ft;

    @Override
    public void initView() {
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);
        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);

        manager = getSupportFragmentManager();
        // Each check change replaces whatever fragment is in the frame with the new tab's
        // fragment, so the previous tab's fragment is removed rather than kept hidden.
        mGroupHomeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ft = manager.beginTransaction();
                switch (checkedId) {
                    case R.id.tab_drunk:
                        ft.replace(R.id.brands_home_frame_layout, BrandsHomeFragment.newInstance());
                        ft.commit();
                        break;
                    case R.id.tab_store:
                        ft.replace(R.id.brands_home_frame_layout, StoreFragment.newInstance());
                        ft.commit();
                        break;
                    case R.id.tab_category:
                        ft.replace(R.id.brands_home_frame_layout, CateGoryFragment.newInstance(0));
                        ft.commit();
                        break;
                    case R.id.tab_personale_cnter:
                        ft.replace(R.id.brands_home_frame_layout, SellerPersonalCenterFragment.newInstance());
                        ft.commit();
                        break;
                }
            }
        });
        // Checking the first tab after the listener is attached fires onCheckedChanged, which
        // loads the initial fragment; checking it before setting the listener would leave the
        // frame empty.
        mGroupHomeTab.check(R.id.tab_drunk);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the annotated views in it,
        // and binding must come before initToolBar and initView, which use those fields.
        setContentView(R.layout.activity_brands);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
        PushManager.getInstance().initialize(this.getApplicationContext());
        // Starts the version check, whose success path is the only place here that calls
        // GetMessageTip.
        checkUpdate();

    }


    /**
     * Sends the tip's used flag for the current user, and both dialog buttons pass 1. The response
     * is read but not acted on, and failures are ignored, so the dialog closes whatever the
     * outcome.
     */
    public void changState(int id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("isUsed", id);
        log(params.toString());
        httpClient.post("http://api.tradehub.example/ApiMessageLog/UpdateMessageTip"
                , params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String s = getJsonString(responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    }
                });
    }

    /**
     * Asks the server for the current user's message tip and shows it in a two-button dialog only
     * when one exists with isUsed 0. Nothing is shown on failure or when the tip is already used.
     */
    public void GetMessageTip() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        log(params.toString());
        httpClient.post("http://api.tradehub.example/ApiMessageLog/GetMessageTip"
                , params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        final String result = getJsonString(responseBody);
                        log("!" + result);
                        final GetMessageTipModel getMessageTipModel = gson.fromJson(result, GetMessageTipModel.class);
                        // The null check covers a response that carries no tip object.
                        if (getMessageTipModel.getOther() != null && getMessageTipModel.getOther().getIsUsed() == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(BrandsActivity.this);
                            builder.setMessage(getMessageTipModel.getOther().getRemark());
                            builder.setTitle("提示");

                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The tip is marked used before navigating, so it is reported
                                    // even when toType matches none of the cases below, in which
                                    // case the dialog simply closes.
                                    changState(1);
                                    dialog.dismiss();
                                    switch (getMessageTipModel.getOther().getToType()) {
                                        case 1://企业详细类型

                                            // For a store target, the store id is also sent to
                                            // vollectData with object type 2 before StoreDetails
                                            // opens; that request runs asynchronously, so the new
                                            // screen does not wait for it.
                                            vollectData(getMessageTipModel.getOther().getToObject());
                                            Intent i = new Intent(BrandsActivity.this, StoreDetails.class);
                                            i.putExtra("pId", getMessageTipModel.getOther().getToObject());
                                            // uId carries the tip's own id, not the user id sent
                                            // in the requests.
                                            i.putExtra("uId", getMessageTipModel.getOther().getId());
                                            startActivity(i);
                                            break;
                                        case 2://商品类型
                                            Intent intent = new Intent(BrandsActivity.this, ProductDetails.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", getMessageTipModel.getOther().getToObject());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            break;
                                        case 3:
                                            intent = new Intent(BrandsActivity.this, UBuyDetails.class);
                                            bundle = new Bundle();
                                            // UBuyDetails receives an int id, so toObject must be
                                            // numeric here: "42" becomes 42, while a non-numeric
                                            // value makes parseInt throw NumberFormatException.
                                            bundle.putInt("id", Integer.parseInt(getMessageTipModel.getOther().getToObject()));
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            });

                            builder.setNegativeButton("忽略",
                                    new DialogInterface.OnClickListener() {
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
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    }
                });
    }

    /**
     * Posts a collect request for the given object id with object type 2 for the current user, and
     * shows the inherited progress dialog from start to finish. A failure shows a retry toast and
     * logs the error and status code.
     */
    public void vollectData(String id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("objType", 2);
        params.put("objId", id);
        httpClient.post("http://api.tradehub.example/ApiMemCollect/AddMemCollect", params,
                new AsyncHttpResponseHandler() {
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
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String result = getJsonString(responseBody);
                        Log.v("suisui", result);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        toast("请求超时！请重试...");
                        Log.v("suisui", "error=" + error + "code=" + statusCode);
                    }


                });
    }

    /**
     * Each handled view opens another home activity and finishes this one, so pressing back on the
     * new screen does not return here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pps:
                startAct(HomeActivity.class);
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
                startAct(SupplierHomeActivity.class);
                finish();
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                startAct(MessageCenter.class);
                break;
        }
        // Returns true for every item, so the event counts as consumed even for items other than
        // action_settings.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, a first press at time t shows the toast and stores t. A second press at
            // t+1500 gives 1500, which is not over 2000, so the activity finishes; a press at
            // t+2500 shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast
                        .LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key in both branches, so the default handling does
            // not also finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the latest published version code and compares it with the installed one. For
     * example, server 13 against installed 12 shows the update dialog, while 12 against 12 goes on
     * to GetMessageTip, so the tip is skipped whenever an update is offered.
     */
    private void checkUpdate() {
        RequestParams params = ParamsUtil.getSignParams();
        httpClient.get("http://api.tradehub.example/ApiSystem/GetAndroidLastVersion", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                try {
                    JSONObject obj = new JSONObject(result);

                    // getString throws JSONException when "other" is absent, and the catch below
                    // only prints it; an empty value skips both the update dialog and the tip.
                    if (!TextUtils.isEmpty(obj.getString("other"))) {

                        if (obj.getString("other") != null) {
                            int code = Integer.parseInt(obj.getString("other"));

                            if (code <= AppUtils.getVersionCode(BrandsActivity.this)) {

                                GetMessageTip();

                            } else {
                                //获取到最新的版本号
                                VersionUpdateDialog dialog = VersionUpdateDialog.instance("http://admin.tradehub.example/system/downapp");
                                dialog.show(getSupportFragmentManager(), "check");
                            }

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
}
