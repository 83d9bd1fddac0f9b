/*
 * Home screen that StartActivity opens for role 5: a radio-group tab bar swaps fragments in one
 * frame container, and a row of layouts jumps to the other home screens and finishes this one. On
 * creation it binds views, sets up the toolbar and tabs, starts a version check and initialises
 * the push SDK. The version check drives a chain: when the server's latest version code is not
 * newer than the installed one, GetMessageTip fetches a pending notice and shows it in a dialog,
 * and either button reports it as read through changState. The network methods share the base
 * class's httpClient, gson, progress dialog and logged-in user object other.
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
import com.jallelio.xft.ui.fragments.MyUBuyFragment;
import com.jallelio.xft.ui.fragments.PersonalCenterFragment;
import com.jallelio.xft.ui.fragments.SpotCateGoryFragment;
import com.jallelio.xft.ui.fragments.SpotHomeFragment;
import com.jallelio.xft.ui.views.VersionUpdateDialog;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotHomeActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.group_home_tab)
	RadioGroup mGroupHomeTab;
	@Bind(R.id.spot_toolbar)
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
	private FragmentManager manager;
	/**
	 * Holds the transaction of the latest tab change; each change begins and commits a new one.
	 */
	private FragmentTransaction ft;
	/**
	 * Time of the last back press that showed the exit prompt; it starts at 0, so the first press
	 * always prompts because the current time minus 0 exceeds 2000 ms.
	 */
	private long mExitTime;

	@Override
	public void initView() {
		kong.setOnClickListener(this);
		ewm.setOnClickListener(this);
		xlb.setOnClickListener(this);
		xhb.setOnClickListener(this);
		gys.setOnClickListener(this);
		pps.setOnClickListener(this);
		// The manager must be set before the listener is registered and before check() below,
		// because check fires onCheckedChanged, which uses it.
		manager = getSupportFragmentManager();
		mGroupHomeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A fresh transaction is needed for each change because a committed
				// FragmentTransaction cannot be committed again.
				ft = manager.beginTransaction();
				switch (checkedId) {
					case R.id.tab_drunk:
						// replace removes whatever fragment the container holds and adds the one
						// newInstance returns, so only one tab's fragment sits in the frame at a
						// time.
						ft.replace(R.id.spot_home_frame_layout, SpotHomeFragment.newInstance());
						ft.commit();
						break;
					case R.id.tab_category:
						ft.replace(R.id.spot_home_frame_layout, SpotCateGoryFragment.newInstance());
						ft.commit();
						break;
					case R.id.tab_wine_circle:
						// This tab shows the same fragment type as tab_drunk.
						ft.replace(R.id.spot_home_frame_layout, SpotHomeFragment.newInstance());
						ft.commit();
						break;
					case R.id.tab_ubuy:
						ft.replace(R.id.spot_home_frame_layout, MyUBuyFragment.newInstance());
						ft.commit();
						break;
					case R.id.tab_personale_cnter:
						// The personal centre fragment is built directly and receives id "2"
						// through its argument bundle.
						PersonalCenterFragment fragment=new PersonalCenterFragment();
						Bundle args=new Bundle();
						args.putString("id","2");
						fragment.setArguments(args);
						ft.replace(R.id.spot_home_frame_layout,fragment);
						ft.commit();
						break;
				}
			}
		});
		// Checking the first tab in code triggers the listener, so the home fragment appears on
		// start without a tap.
		mGroupHomeTab.check(R.id.tab_drunk);
	}
	/**
	 * Posts the user's id and the given isUsed value to the message-tip update endpoint; the
	 * notice dialog in GetMessageTip calls it with 1 from both buttons. The response is only
	 * logged and failures are ignored, so callers do not learn whether the update took effect.
	 */
	public void changState(int id){
		RequestParams params = ParamsUtil.getSignParams();
		params.put("uid", other.getId());
		params.put("isUsed", id);
		httpClient.post("http://api.shop-demo.example/ApiMessageLog/UpdateMessageTip", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = getJsonString(responseBody);
				log(result);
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spot_home);
		// Binding must follow setContentView so the ids resolve, and precede initToolBar and
		// initView, which use the bound fields.
		ButterKnife.bind(this);
		initToolBar(this, toolbar);
		initView();
		// The check runs asynchronously; the message tip is requested only from its success
		// callback.
		checkUpdate();
		PushManager.getInstance().initialize(this.getApplicationContext());
	}

	/**
	 * Fetches the pending notice for the logged-in user and shows it in a confirm/ignore dialog.
	 * The response is parsed with gson into GetMessageTipModel; when getOther() is null or its
	 * isUsed is not 0, no dialog is shown.
	 */
	public void GetMessageTip() {
		RequestParams params = ParamsUtil.getSignParams();
		params.put("uid", other.getId());
		log(params.toString());
		httpClient.post("http://api.shop-demo.example/ApiMessageLog/GetMessageTip", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = getJsonString(responseBody);
				log("!"+result);
				// Declared final so the dialog's button listener can read it after this callback
				// returns.
				final GetMessageTipModel getMessageTipModel = gson.fromJson(result, GetMessageTipModel.class);
				if(getMessageTipModel.getOther() != null && getMessageTipModel.getOther().getIsUsed() ==0){
					AlertDialog.Builder builder=new AlertDialog.Builder(SpotHomeActivity.this);
					builder.setMessage(getMessageTipModel.getOther().getRemark());
					builder.setTitle("提示");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The notice is marked used before navigating, so it is reported as
							// read whichever target it opens.
							changState(1);
							dialog.dismiss();
							// toType picks the target screen and toObject carries its id; a toType
							// other than 1, 2 or 3 just closes the dialog.
							switch (getMessageTipModel.getOther().getToType()){

								//单位
								case 1:
									// Type 1 also sends toObject to vollectData, which adds it to
									// the user's collection with objType 2, then opens
									// StoreDetails with pId set to toObject and uId set to the
									// notice's own id.
									vollectData(getMessageTipModel.getOther().getToObject());
									Intent intent= new Intent(SpotHomeActivity.this,StoreDetails.class);
									intent.putExtra("pId",getMessageTipModel.getOther().getToObject());
									intent.putExtra("uId",getMessageTipModel.getOther().getId());
									startActivity(intent);
									break;
								//商品
								case 2:
									Intent intent1 = new Intent(SpotHomeActivity.this, ProductDetails.class);
									Bundle bundle = new Bundle();
									bundle.putString("id", getMessageTipModel.getOther().getToObject());
									intent1.putExtras(bundle);
									startActivity(intent1);
									break;
								//采购单
								case 3:
									Intent intent2 = new Intent(SpotHomeActivity.this, UBuyDetails.class);
									Bundle bundle1 = new Bundle();
									// UBuyDetails reads an int id, so the string toObject is
									// parsed to an int here.
									bundle1.putInt("id", Integer.parseInt(getMessageTipModel.getOther().getToObject()));
									intent2.putExtras(bundle1);
									startActivity(intent2);
									break;
							}

						}
					});
					builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Ignoring also reports the notice as used, so it is not shown again
							// as unread.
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
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item with id action_settings opens MessageCenter; every item, matched or not, is
		// reported handled by returning true.
		switch (item.getItemId()) {
			case R.id.action_settings:
				startAct(MessageCenter.class);
				break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// Each handled layout opens another home activity and finishes this one, so back does not
		// return here; clicks on other ids have no effect.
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
				startAct(HomeActivity.class);
				finish();
				break;
			case R.id.gys:
				startAct(SupplierHomeActivity.class);
				finish();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back exits only on a second press within 2000 ms: with mExitTime 0, a press at t=10000
		// shows the toast and records 10000; a press at 11500 (1500 ms later) finishes, while one
		// at 12500 (2500 ms later) prompts again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();

			} else {
				finish();
			}
			// Returning true consumes the back key, so the default handling does not close the
			// activity on the first press.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	/**
	 * Adds the given id to the logged-in user's collection with objType 2, showing the base
	 * class's progress dialog from the start to the finish of the request. Success only logs the
	 * response; any failure shows the timeout toast whatever its cause.
	 */
	public void vollectData(String id) {
		RequestParams params = ParamsUtil.getSignParams();
		params.put("uid", other.getId());
		params.put("objType", 2);
		params.put("objId", id);

		httpClient.post("http://api.shop-demo.example/ApiMemCollect/AddMemCollect", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = getJsonString(responseBody);
				Log.v("collect",result);


			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				toast("请求超时！请重试...");
				Log.v("collect","error=" +error+"code="+statusCode);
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
	 * Requests the latest Android version code; if the server's value is not greater than the
	 * installed versionCode it moves on to GetMessageTip, otherwise it shows VersionUpdateDialog
	 * with the download address and the message tip is not requested.
	 */
	private void checkUpdate() {
		RequestParams params = ParamsUtil.getSignParams();
		httpClient.get("http://api.shop-demo.example/ApiSystem/GetAndroidLastVersion", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = getJsonString(responseBody);
				log(result);
				try {
					JSONObject obj = new JSONObject(result);
					// getString throws JSONException when "other" is absent; that is caught below,
					// so neither dialog appears.
					String version = obj.getString("other");
					if (!TextUtils.isEmpty(obj.getString("other")) && obj.getString("other") != null) {
						int num =Integer.parseInt(version);
						// For example, server "12" with installed 12 needs no update, so the tip
						// is fetched; server "13" shows the update dialog instead.
						if (num <= AppUtils.getVersionCode(SpotHomeActivity.this)) {
							GetMessageTip();

						} else {
							VersionUpdateDialog dialog = VersionUpdateDialog.instance("http://admin.shop-demo.example/system/downapp");
							dialog.show(getSupportFragmentManager(), "check");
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
