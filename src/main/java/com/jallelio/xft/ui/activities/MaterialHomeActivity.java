/*
 * Material home screen with three parts: a bottom RadioGroup that swaps fragments in one frame,
 * six shortcut panels (four of which jump to the other home activities), and a back key that must
 * be pressed twice to leave. onCreate binds the views, starts the push SDK, wires the tabs and
 * then asks the server for the latest app version. Only when the installed version is current does
 * it fetch a pending message tip. The tip appears as a dialog whose buttons mark it used on the
 * server and may open a store, product or buying detail screen. Requests carry the user id from
 * the inherited other field.
 */
package com.jallelio.xft.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.jallelio.xft.ui.fragments.MaterialCateGoryFragment;
import com.jallelio.xft.ui.fragments.MaterialHomeFragment;
import com.jallelio.xft.ui.fragments.MyUBuyFragment;
import com.jallelio.xft.ui.fragments.PersonalCenterFragment;
import com.jallelio.xft.ui.views.VersionUpdateDialog;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialHomeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.group_materialhome_tab)
    RadioGroup mGroupHomeTab;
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
     * Rebuilt on each tab change, because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction ft;
    private FragmentManager manager;
    @Override
    public void initView() {
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);
        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);
        // Kept for the tab listener, which begins a new transaction on it for every change.
        manager = getSupportFragmentManager();
        mGroupHomeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab replaces the frame's content with a freshly created fragment, and the
                // find tab loads the same MaterialHomeFragment as the main tab. An id outside the
                // five tabs begins a transaction that is never committed.
                ft = manager.beginTransaction();
                switch (checkedId) {
                    case R.id.tab_main: {
                        ft.replace(R.id.material_home_frame_layout, MaterialHomeFragment.newInstance());
                        ft.commit();
                        break;
                    }
                    case R.id.tab_category: {
                        ft.replace(R.id.material_home_frame_layout,MaterialCateGoryFragment.newInstance());
                        ft.commit();
                        break;
                    }
                    case R.id.tab_ubuy: {
                        ft.replace(R.id.material_home_frame_layout, MyUBuyFragment.newInstance());
                        ft.commit();
                        break;
                    }
                    case R.id.tab_find: {
                        ft.replace(R.id.material_home_frame_layout, MaterialHomeFragment.newInstance());
                        ft.commit();
                        break;
                    }
                    case R.id.tab_materpersonale_cnter: {
                        ft.replace(R.id.material_home_frame_layout, PersonalCenterFragment.newInstance());
                        ft.commit();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // Called after the listener is set, so the listener fires and loads the first fragment;
        // checking earlier would leave the frame empty.
        mGroupHomeTab.check(R.id.tab_main);
    }
    /**
     * Reports the tip's used state for the current user, sending id as isUsed; both dialog buttons
     * pass 1. The response body is read but discarded and failures are ignored, so the dialog
     * never waits on this call.
     */
    public void changState(int id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid",other.getId());
        params.put("isUsed",id);
        log(params.toString());
        httpClient.post("http://api.marketplace.example/ApiMessageLog/UpdateMessageTip", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                getJsonString(responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });}
    /**
     * Runs only from checkUpdate, once the installed version is known to be current.
     */
    public void GetMessageTip() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid",other.getId());
        log(params.toString());
        httpClient.post("http://api.marketplace.example/ApiMessageLog/GetMessageTip", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log("!"+result);
                final GetMessageTipModel getMessageTipModel = gson.fromJson(result, GetMessageTipModel.class);
                // Show the pending tip only if it has not been handled yet
                if(getMessageTipModel.getOther() != null && getMessageTipModel.getOther().getIsUsed() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MaterialHomeActivity.this);
                    builder.setMessage(getMessageTipModel.getOther().getRemark());
                    builder.setTitle("提示");
                    builder.setPositiveButton("确认",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The tip is marked used before any navigation, so the update
                                    // is sent even when toType matches none of the cases below.
                                    changState(1);
                                    dialog.dismiss();
                                    switch (getMessageTipModel.getOther().getToType()) {
                                        // toType 1 first records the object as a collect item
                                        // through vollectData. It then opens StoreDetails with
                                        // toObject as pId and the tip's own id as uId.
                                        case 1:
                                            vollectData(getMessageTipModel.getOther().getToObject());
                                            Intent intent = new Intent(MaterialHomeActivity.this, StoreDetails.class);
                                            intent.putExtra("pId", getMessageTipModel.getOther().getToObject());
                                            intent.putExtra("uId", getMessageTipModel.getOther().getId());
                                            startActivity(intent);
                                            break;
                                        case 2:
                                            Intent intent1 = new Intent(MaterialHomeActivity.this, ProductDetails.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", getMessageTipModel.getOther().getToObject());
                                            intent1.putExtras(bundle);
                                            startActivity(intent1);
                                            break;
                                        case 3:
                                            Intent intent2 = new Intent(MaterialHomeActivity.this, UBuyDetails.class);
                                            Bundle bundle2 = new Bundle();
                                            // Here toObject arrives as a string and must hold an
                                            // integer. UBuyDetails receives it as an int extra,
                                            // unlike ProductDetails, which gets the string.
                                            bundle2.putInt("id", Integer.parseInt(getMessageTipModel.getOther().getToObject()));
                                            intent2.putExtras(bundle2);
                                            startActivity(intent2);
                                            break;
                                    }

                                }
                            });

                    builder.setNegativeButton("忽略",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Ignoring also sends isUsed 1, so both buttons leave the tip
                                    // in the same state.
                                    changState(1);
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {}
        });}

    /**
     * Posts the object id with objType 2 for the current user, and the inherited dialog covers the
     * request from onStart to onFinish. A failure shows the timeout toast and logs the error and
     * status code under the "collect" tag.
     */
    public void vollectData(String id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("objType", 2);
        params.put("objId", id);
        httpClient.post("http://api.marketplace.example/ApiMemCollect/AddMemCollect", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("collect",result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("collect","error="+error+"code="+statusCode);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_home);
        ButterKnife.bind(this);
        PushManager.getInstance().initialize(this.getApplicationContext());
        initView();
        // Runs last, after the tabs are wired and the first fragment is loaded.
        checkUpdate();
    }

    @Override
    public void onClick(View v) {
        // Four shortcuts open another home activity and close this one. ewm and kong are
        // registered in initView but have no case here, so clicking them does nothing.
        switch (v.getId()){
            case R.id.pps:
                startAct(BrandsActivity.class);
                finish();
                break;
           case R.id.xlb:
               startAct(HomeActivity.class);
               finish();
               break;
            case R.id.xhb:
                startAct(SpotHomeActivity.class);
                finish();
                break;  case R.id.gys:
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
        // Every item returns true, including ones without a case; only the settings item does
        // anything, opening MessageCenter.
        switch (item.getItemId()) {
            case R.id.action_settings:
                startAct(MessageCenter.class);
                break;
            default:
                break;

        }
        return true;
    }


    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press always shows the toast.
     */
    private long mExitTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms finish the activity. A second press 1000 ms after the
            // toast finishes, while one at 2500 ms toasts again and restarts the window. Back is
            // consumed either way, so the default back handling never runs.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void checkUpdate() {
        RequestParams params = ParamsUtil.getSignParams();
        httpClient.get("http://api.marketplace.example/ApiSystem/GetAndroidLastVersion", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                try {
                    JSONObject obj = new JSONObject(result);

                    // The server's version code sits in "other" as a string. A missing key throws
                    // JSONException, which is caught below, so neither the tip nor the update
                    // dialog appears.
                    if (!TextUtils.isEmpty(obj.getString("other"))&&obj.getString("other")!=null) {
                        int code = Integer.parseInt(obj.getString("other"));
                        // For example, a server code of 12 with an installed code of 12 or 13
                        // fetches the message tip. A server code of 13 with an installed 12 shows
                        // the update dialog instead and skips the tip.
                        if (code<=AppUtils.getVersionCode(MaterialHomeActivity.this))
                        {GetMessageTip();}
                        else {
                            VersionUpdateDialog versionUpdateDialog = VersionUpdateDialog.instance("http://admin.marketplace.example/system/downapp");
                            versionUpdateDialog.show(getSupportFragmentManager(), "check");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            // A failed version request shows nothing and also skips the message tip.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }



}
