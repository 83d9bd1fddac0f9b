/*
 * Edits a friend's remark name. onCreate reads the friend id and current name from the extras and
 * prefills the text field. The save button posts the new name with the user's uid, and a true
 * status closes the screen.
 */
package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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

/**
 * @Description：设置好友备注名（返回后 MyFriendsActivity 在 onRestart 里重新加载好友列表）
 */
public class FriendsSetLabelActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.set_label_toolbar)
    Toolbar toolbar;
    @Bind(R.id.mark_name_et)
    EditText markNameEt;
    @Bind(R.id.keep_btn)
    TextView keepBtn;
    /**
     * Extras from the launching intent; when there are none, id stays 0 and markname stays empty.
     */
    Bundle bundle;
    //好友id
    int id;
    String markname = "";

    @Override
    public void initView() {
        keepBtn.setOnClickListener(this);
        markNameEt.setText(markname);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_set_label);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        // Extras are read before initView so the field is filled with the passed name, not the
        // empty default.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt("id");
            markname = bundle.getString("markname");
        }
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.keep_btn:
                // An empty field (length zero; spaces pass) stops here with a prompt and sends no
                // request.
                if (TextUtils.isEmpty(markNameEt.getText().toString())) {
                    toast("请输入备注名！");
                    return;
                }
                updateMarkName(markNameEt.getText().toString());
                break;
        }
    }

    /**
     * Posts signed params uid, id and markName. The server's message is toasted either way, and
     * only status true finishes, so on false the user can edit and retry.
     */
    public void updateMarkName(String markName) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("id", id);
        params.put("markName", markName);
        httpClient.post("http://api.example/ApiMember/UpdateFriendMarkName", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = getJsonString(bytes);
                Log.v("devtag", json);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    toast(jsonObject.getString("message"));
                    if (jsonObject.getBoolean("status")) {
                        finish();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks message or status is only printed, and the
                    // screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, Header[] headers, byte[] bytes, Throwable e) {
                // Any network or HTTP failure shows the same timeout text; the cause and code go
                // only to the log.
                toast("请求超时！请重试...");
                Log.v("devtag", "error=" + e + "code=" + errorNo);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog covers the request: shown here, dismissed in onFinish, which
                // runs after success or failure.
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
