/*
 * Shows a personal-center screen inside a navigation drawer: the layout is inflated and bound, the
 * toolbar and drawer toggle are wired, and initView makes this fragment the click listener for the
 * menu entries. The result of getLoginStatus decides whether the login button or the profile is
 * shown, and when logged in getData fetches the member record over HTTP and fills avatar, name and
 * phone. onClick routes each entry by view id to another activity, and entries that need an
 * account show a "请先登录" toast instead when logged out. onCreateView must bind views before
 * initView runs, since initView reads the bound fields.
 */
package com.jallelio.xft.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseFragment;
import com.jallelio.xft.model.PersonalModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.CollectionWapActivity;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.LoginActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.MessageCenter;
import com.jallelio.xft.ui.activities.MyFriendsActivity;
import com.jallelio.xft.ui.activities.PersonalData;
import com.jallelio.xft.ui.activities.ReceiptActivity;
import com.jallelio.xft.ui.activities.SetUpActivity;
import com.jallelio.xft.ui.activities.ShoppingCart;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;
import com.jallelio.xft.ui.activities.VipClubActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.http.Header;

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener{
    @Bind(R.id.headView) CircleImageView circleImageView;
    @Bind(R.id.login_btn ) Button loginBtn;
    @Bind(R.id.my_friend) TextView myFriends;
    @Bind(R.id.store_collection) TextView storeCollection;
    @Bind(R.id.product_collection) TextView productCollection;
    @Bind(R.id.share_app) TextView shareApp;
    @Bind(R.id.set_up) TextView setUp;
    @Bind(R.id.store_name) TextView name;
    @Bind(R.id.phone) TextView phone;
    @Bind(R.id.personal_cancle) RelativeLayout personCancle;
    @Bind(R.id.vip_club) TextView vipClub;
    @Bind(R.id.my_collection) TextView myCollection;
    @Bind(R.id.material_toolbar) Toolbar toolbar;
    @Bind(R.id.drawer_layout) DrawerLayout drawer;
    @Bind(R.id.ewm) RelativeLayout ewm;
    @Bind(R.id.xlb) RelativeLayout xlb;
    @Bind(R.id.xhb) RelativeLayout xhb;
    @Bind(R.id.gys) RelativeLayout gys;
    @Bind(R.id.pps) RelativeLayout pps;
    @Bind(R.id.kongb) RelativeLayout kong;
    Intent intent;
    @Bind(R.id.draw_image) ImageView drawImgl;
    @Bind(R.id.draw_text) TextView drawText;
    @Bind(R.id.zds) RelativeLayout zds;
    @Bind(R.id.my_shopcar) TextView shopCarTv;
    @Bind(R.id.order_manage) TextView orderManage;

    /**
     * The arguments Bundle is empty, so getArguments() in onCreate is non-null but carries no
     * keys.
     */
    public static PersonalCenterFragment newInstance() {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initView(){//绑定点击事件
        orderManage.setOnClickListener(this);
        zds.setOnClickListener(this);
        myCollection.setOnClickListener(this);
        vipClub.setOnClickListener(this);
        personCancle.setOnClickListener(this);
        myFriends.setOnClickListener(this);
        storeCollection.setOnClickListener(this);
        productCollection.setOnClickListener(this);
        shareApp.setOnClickListener(this);
        setUp.setOnClickListener(this);
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);
        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);
        shopCarTv.setOnClickListener(this);

        // Logged in: the login button is hidden and detached, and getData fills the profile.
        // Logged out: the avatar is hidden and the login button is shown; name and phone stay
        // visible here, unlike in onResume.
        if(getLoginStatus()){
            loginBtn.setVisibility(View.GONE);
            loginBtn.setOnClickListener(null);
            getData();
        }else{
            circleImageView.setVisibility(View.GONE);
            loginBtn.setVisibility(View.VISIBLE);
            loginBtn.setOnClickListener(this);
        }
        circleImageView.setOnClickListener(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.activity_personal_center_fragment, container, false);
        ButterKnife.bind(this, view);
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException before the drawer is wired.
        initToolBar((AppCompatActivity) getActivity(), toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the toolbar's drawer icon to the drawer's current open or closed state;
        // without it the icon may not match the drawer.
        toggle.syncState();
        // Matches only a host whose simple class name is exactly SpotHomeActivity, so renaming
        // that class silently keeps the default drawer label and image.
        if(getActivity().getClass().getSimpleName().equals("SpotHomeActivity")){
            drawText.setText("设计师");
            drawImgl.setImageDrawable(getResources().getDrawable(R.drawable.brole1));
        }
        initView();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.action_settings:
                startAct(MessageCenter.class);
                break;
        }
        return true;
    }

    /**
     * Sends the signed params plus the id from other as an async GET; onStart shows dialog and
     * onFinish hides it, and the views are only touched in onSuccess when the parsed PersonalModel
     * reports status true.
     */
    private void getData(){
        RequestParams params=ParamsUtil.getSignParams();
        params.put("id",other.getId());
        httpClient.get("http://api.shoeapp.example/ApiMember/GetMember", params, new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                Log.v("debug","result="+result);
                // Parses the response body with gson; nothing after this runs if the parsed model
                // is null.
                final PersonalModel personalModel = gson.fromJson(result,PersonalModel.class);
                if (personalModel.isStatus()) {
                    PersonalModel.Other other = personalModel.getOther();
                    // An image id of 0 skips loading, so the avatar keeps whatever the layout
                    // shows by default.
                    if(other.getPhoto().getImageId()!= 0)
                        BaseApplication.imageLoader.displayImage(other.getPhoto().getImage(),circleImageView,BaseApplication.options);
                    // Only a null nickname falls back to the user name; an empty nickname is still
                    // written, leaving the name blank.
                    if(other.getNickName()!=null){
                        name.setText( other.getNickName());
                    }
                    else{
                        name.setText(other.getUserName());
                    }
                    // The phone is shown after the "绑定手机：" prefix; a null phone would appear as
                    // the text "null".
                    phone.setText("绑定手机："+other.getPhone());
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.v("debug","GetMember failed, status="+i, throwable);
                // The toast needs a Context, so it is skipped when the fragment is no longer
                // attached to an activity.
                if(getActivity()!=null){
                    Toast.makeText(getActivity(),"获取个人信息失败，请稍后重试",Toast.LENGTH_SHORT).show();
                }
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
    public void onResume() {
        super.onResume();
        if(getLoginStatus()){//已经登录
            loginBtn.setVisibility(View.GONE);
            loginBtn.setOnClickListener(null);
        }else{
            circleImageView.setVisibility(View.GONE);
            loginBtn.setVisibility(View.VISIBLE);
            loginBtn.setOnClickListener(this);
            name.setVisibility(View.GONE);
            phone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }
    @Override
    public void onClick(View view) {
        switch(view.getId()) {

            case R.id.pps://点击品牌 跳转品牌页面
                startAct(BrandsActivity.class);
                getActivity().finish();
                break;
            case R.id.xlb:
                startAct(HomeActivity.class);
                getActivity().finish();
                break;
            case R.id.xhb:
                // xhb toggles between homes: from SpotHomeActivity it opens MaterialHomeActivity,
                // from any other host it opens SpotHomeActivity.
                if(getActivity().getClass().getSimpleName().equals("SpotHomeActivity")){
                    startAct(MaterialHomeActivity.class);
                }else{
                    startAct(SpotHomeActivity.class);
                }
                getActivity().finish();
                break;
            case R.id.gys://供应商
                startAct(SupplierHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.zds:
                startAct(SpotHomeActivity.class);
                getActivity().finish();
                break;

            // Login-gated entries check getLoginStatus at click time, so a login made elsewhere
            // takes effect without rebinding listeners.
            case R.id.personal_cancle://点击我的个人资料跳转个人资料修改页面
                if(getLoginStatus()){
                    startAct(PersonalData.class);
                }else {
                    Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
             case R.id.login_btn://点击登录跳转登录页面
                 startAct(LoginActivity.class);
                 getActivity().finish();
                 break;
             // vip_club and set_up are the only gated-looking entries that open their activity
             // without a login check.
             case R.id.vip_club://会员俱乐部
                 startAct(VipClubActivity.class);
                 break;
            case R.id.my_friend:
                if(getLoginStatus()){
                    startAct(MyFriendsActivity.class);
                }else{
                    Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_app://分享给朋友
                if(getLoginStatus()){
                    showShare();
                }else{
                Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            // Store, product and design collections all open CollectionWapActivity; the screen
            // cannot tell which of the three entries was tapped.
            case R.id.store_collection://店铺收藏
                if(getLoginStatus()){
                    startAct(CollectionWapActivity.class);
                }else{
                    Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.product_collection://产品收藏
                if(getLoginStatus()){
                    startAct(CollectionWapActivity.class);
                }else{
                    Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_collection://我的设计收藏
                if(getLoginStatus()){
                    startAct(CollectionWapActivity.class);
                }else{
                    Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.order_manage:
                if(getLoginStatus()){
                    startAct(ReceiptActivity.class);
                }else{
                    Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_shopcar:
                if(getLoginStatus()){
                    startAct(ShoppingCart.class);
                }else{
                    Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.set_up:
                startAct(SetUpActivity.class);
                break;
        }
    }
    /**
     * Reached only from share_app while logged in; it initialises ShareSDK on each call, builds a
     * OnekeyShare with title, text, image and link, disables single sign-on during authorisation,
     * then shows the share menu.
     */
    private void showShare() {
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("[一个为鞋服产业，量身定做的平台]");
        oks.setText("它解决了找料难的问题！\n更改变了销售难的格局！\n省时、省力、更省心!");
        oks.setImageUrl("http://api.shoeapp.example/content/images/share_logo.png");
        // The member id from other.getId() is concatenated raw onto the end of an already
        // percent-encoded redirect parameter, so it lands as the userId value inside that
        // redirect.
        oks.setUrl("https://open.weixin.qq.com/connect/oauth2/authorize?appid=WECHAT_APP_ID&redirect_uri=http%3A%2F%2Fapi.shoeapp.example%2FApiWap%2FInviteFriends%3FuserId%3D"+other.getId()+"&response_type=code&scope=snsapi_base&state=1#wechat_redirect");
        oks.show(getActivity());
    }
}
