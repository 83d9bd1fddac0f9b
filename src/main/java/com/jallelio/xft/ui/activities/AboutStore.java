/*
 * Screen for viewing and editing a shop introduction text. onCreate inflates the layout and binds
 * the views, then sets up the toolbar and click listener and fetches the current text into the
 * EditText. Tapping the save button posts the edited text and closes the screen when the server
 * replies with status true. Both requests use signed parameters with the uid from other.getId().
 * The shared dialog stays up while a request runs.
 */
package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

public class AboutStore extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.about_store_toolbar)
    Toolbar toolbar;
    @Bind(R.id.store_introduction)
    EditText editText;
    @Bind(R.id.keep_btn)
    TextView keepBtn;

    @Override
    public void initView() {
        keepBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_store);
        // Must follow setContentView and precede initToolBar and initView, since toolbar and
        // keepBtn are null until bound.
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
        // The response arrives later and replaces whatever the user has typed in the meantime.
        getMyData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // keepBtn is the only view that registers this listener.
            case R.id.keep_btn:
               upDataMyData();
                break;
        }

    }

    public void getMyData() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        httpClient.post("http://api.shopapp.example/ApiShop/GetShopIntroduce",
                params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // dialog is shown here and dismissed in onFinish, which runs after both
                        // success and failure.
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String json = getJsonString(responseBody);
                        Log.v("devlog", json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // A JSON null comes back from getString as the text "null", so it is
                            // skipped and the field keeps its content. A missing key throws
                            // JSONException, caught below.
                            if (jsonObject.getString("other") != null && !"null".equals(jsonObject.getString("other"))) {
                                editText.setText(jsonObject.getString("other"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // The same timeout message is shown for every failure, whatever the status
                        // code.
                        toast("请求超时！请重试...");
                        Log.v("devlog", "error=" + error + "code=" + statusCode);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }
                });
    }

    public void upDataMyData() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        // Sends the EditText content as is, including an empty string.
        params.put("introduce", editText.getText().toString());
        httpClient.post(
                "http://api.shopapp.example/ApiShop/UpdateShopIntroduce", params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String json = getJsonString(responseBody);
                        Log.v("devlog", json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // A false status, or a missing or non-boolean one (caught below),
                            // leaves the screen open with no message.
                            if (jsonObject.getBoolean("status")) {
                                // AboutStore.this is needed because plain this is the response
                                // handler here.
                                AboutStore.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        toast("请求超时！请重试...");
                        Log.v("devlog", "error=" + error + "code=" + statusCode);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }
                });
    }
}
