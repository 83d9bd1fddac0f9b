/*
 * Splash screen: after loading its layout it reports the push SDK's client id for the logged-in
 * user, then after a 3000 ms delay opens a home activity chosen by the user's role and finishes
 * itself. The delayed jump is posted on a handler owned by the activity and removed in onDestroy,
 * so leaving the splash early cancels the navigation.
 */
package com.jallelio.xft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.tools.ParamsUtil;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class StartActivity extends BaseActivity {

    private RelativeLayout mLayout;
    private Animation mAnimIn;
    private static final int ANIM_DURATION = 3200;
    @Bind(R.id.start_img)
    ImageView startImg;
    String id="";
    private final Handler mHandler = new Handler();

    @Override
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        id = PushManager.getInstance().getClientid(this.getApplicationContext());
        // Only an id that is non-null, non-empty and not the literal text "null" is sent to the
        // server.
        if(id!=null){
            if(!id.equals("")){
                if (!id.equals("null")){
                    MemberClientId(id);
                }
            }
        }
        initView();
        // The runnable runs on the main thread after 3000 ms unless onDestroy removes it first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jump();
            }
        },3000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // delayed jump.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 页面跳转
     */
    private void jump() {
        // Logged-in users go to the home screen for their role ID: 1 brands, 3 supplier, 4
        // material, 5 spot, and any other value HomeActivity; logged-out users go to HomeActivity.
        // Each branch finishes the splash so back does not return to it.
        if (getLoginStatus()) {
            switch (other.getRoleID()){
                case 1:
                    Intent it = new Intent(this, BrandsActivity.class);
                    startActivity(it);
                    finish();
                    break;
                case 3:
                    Intent it1 = new Intent(this, SupplierHomeActivity.class);
                    startActivity(it1);
                    finish();
                    break;
                case 4:
                    Intent i = new Intent(this, MaterialHomeActivity.class);
                    startActivity(i);
                    finish();
                    break;
                case 5:
                    Intent inte= new Intent(this, SpotHomeActivity.class);
                    startActivity(inte);
                    finish();
                    break;
                default:
                    Intent intent2= new Intent(this, HomeActivity.class);
                    startActivity(intent2);
                    finish();
                    break;
            }


        } else {
            Intent it = new Intent(this, HomeActivity.class);
            startActivity(it);
            finish();
        }
    }
    /**
     * Sends the push client id together with the user's id; the response is only logged and
     * failures are ignored.
     */
    private void MemberClientId(String clientId ) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("clientId", clientId);

        httpClient.get("http://api.shop-demo.example/ApiMember/UpdateMemberClientId", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
               log("!!!"+result);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

        });

    }
}
