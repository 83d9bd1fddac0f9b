/*
 * Shows a seller's personal-center screen: a toolbar with a drawer toggle, a profile header and a
 * grid of entries that open other screens. onCreateView inflates the layout, binds the views,
 * wires the toolbar and drawer, picks the role-switch entry from the host activity and then calls
 * initView. initView registers this fragment as the single click listener and, when logged in,
 * loads the profile over HTTP into the header views. onClick routes each tap by view id;
 * role-switch entries also finish the host activity, and personal entries first check the login
 * status.
 */
package com.jallelio.xft.ui.fragments;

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

/**
 * Every bound view shares this one OnClickListener, so onClick must have a case for each id that
 * should react.
 */
public class SellerPersonalCenterFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.brands_toolbar)
    Toolbar toolbar;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;
    @Bind(R.id.headView)
    CircleImageView circleImageView;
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
    @Bind(R.id.personal_cancle)
    RelativeLayout personCancle;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.my_friend)
    TextView myFriends;
    @Bind(R.id.share_app)
    TextView shareApp;
    @Bind(R.id.set_up)
    TextView setUp;
    @Bind(R.id.store_name)
    TextView name;
    @Bind(R.id.vip_club)
    TextView vipClub;
    @Bind(R.id.my_collection)
    TextView myCollection;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.zds)
    RelativeLayout zds;
    @Bind(R.id.gys_tv)
    TextView textView;
    @Bind(R.id.order_manage)
    TextView orderManage;
    @Bind(R.id.imageView5)
    ImageView imageView;
    @Bind(R.id.my_shopcar)
    TextView shopCarTv;

    /**
     * Set once in onCreateView from the host activity; "xlb_cjdp" makes the gys entry open
     * BrandsActivity, and any other value, including the initial empty string, makes it open
     * SupplierHomeActivity.
     */
    String typecjdpStr = "";

    /**
     * Must run after ButterKnife.bind, since every field used here is a bound view.
     */
    @Override
    public void initView() {
        shopCarTv.setOnClickListener(this);
        orderManage.setOnClickListener(this);
        zds.setOnClickListener(this);
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);
        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);
        myCollection.setOnClickListener(this);
        vipClub.setOnClickListener(this);
        personCancle.setOnClickListener(this);
        myFriends.setOnClickListener(this);
        // orderManage already got this listener above; setting it again just replaces it with the
        // same object.
        orderManage.setOnClickListener(this);
        shareApp.setOnClickListener(this);
        setUp.setOnClickListener(this);
        // Logged in: the login button is hidden and loses its listener, and the profile request
        // starts; the header views are filled only when the response arrives.
        if (getLoginStatus()) {
            loginBtn.setVisibility(View.GONE);
            loginBtn.setOnClickListener(null);
            getData();

        } else {
            // Logged out: the avatar is hidden and the login button becomes the tappable entry.
            circleImageView.setVisibility(View.GONE);
            loginBtn.setVisibility(View.VISIBLE);
            loginBtn.setOnClickListener(this);

        }
        // Registered in both branches, after the login check.
        circleImageView.setOnClickListener(this);
    }


    /**
     * Attaches an empty argument bundle, so getArguments is non-null by the time onCreate runs.
     */
    public static SellerPersonalCenterFragment newInstance() {
        SellerPersonalCenterFragment fragment = new SellerPersonalCenterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the home menu before the superclass call, so its items are in the menu when the
        // base class handles it.
        inflater.inflate(R.menu.home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_settings has a case; it opens MessageCenter.
        switch (item.getItemId()) {
            case R.id.action_settings:
                startAct(MessageCenter.class);
                break;
        }
        // Returns true for every item, so the selection counts as handled here even when no case
        // matched.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_seller_personal_center_fragment, container, false);
        // Binding has to come before initToolBar, the drawer toggle and initView, which all read
        // bound fields.
        ButterKnife.bind(this, view);
        initToolBar(((AppCompatActivity) getActivity()), toolbar);
        // The toggle draws the drawer icon on the bound toolbar and opens or closes the drawer
        // when it is tapped.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(),
                drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as a drawer listener keeps its icon in step with the drawer as
        // the drawer slides.
        drawer.addDrawerListener(toggle);
        // syncState sets the icon to match the drawer's current open or closed state.
        toggle.syncState();

        // The host activity decides which role the "gys" entry switches to
        if (getActivity().getClass().getSimpleName().equals("SupplierHomeActivity")) {
            // Host SupplierHomeActivity: the gys entry gets the label and brole4 icon set here,
            // and a tap on it opens BrandsActivity.
            typecjdpStr = "xlb_cjdp";
            textView.setText("品牌商");
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.brole4));
        } else if (getActivity().getClass().getSimpleName().equals("BrandsActivity")) {
            // Host BrandsActivity: the gys entry gets the label and brole3 icon set here, and a
            // tap on it opens SupplierHomeActivity; any other host keeps the layout's label, icon
            // and the empty type string.
            typecjdpStr = "xhb_cjdp";
            textView.setText("供应商");
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.brole3));
        }

        // Called after the role setup, so the listeners and the login state are applied to the
        // final views.
        initView();
        return view;
    }

    /**
     * Fetches the member profile for the id. The dialog opens in onStart and closes in onFinish,
     * which runs after success and after failure. On failure a toast says so and the views keep
     * their layout values.
     */
    private void getData() {
        // The request starts from the signed parameter set that ParamsUtil builds, and the member
        // id is added to it.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", other.getId());
        httpClient.get("http://api.mall.example/ApiMember/GetMember", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The raw body is decoded to a string and parsed with gson into PersonalModel; the
                // views change only if its status flag is true.
                String result = getJsonString(responseBody);
                Log.v("suisui", "result=" + result);
                PersonalModel personalModel = gson.fromJson(result, PersonalModel.class);
                if (personalModel.isStatus()) {
                    PersonalModel.Other other = personalModel.getOther();
                    // The avatar is loaded only for a nonzero image id; with a zero id the circle
                    // keeps its layout image.
                    if (other.getPhoto().getImageId() != 0) {
                        BaseApplication.imageLoader.displayImage(other.getPhoto().getImage(), circleImageView, BaseApplication.options);
                    }
                    // The header falls back to the user name when the nickname is null; an empty
                    // nickname is still shown as it is.
                    if (other.getNickName() != null) {
                        name.setText(other.getNickName());
                    } else {
                        name.setText(other.getUserName());
                    }

                    // The phone line is a fixed prefix followed by the phone value, so a null
                    // phone would be shown as the text "null".
                    phone.setText("绑定手机：" + other.getPhone());
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.v("suisui", "error=" + error + "code=" + statusCode);
                // The response can arrive after the fragment has left its activity, and a Toast
                // needs a Context, so the toast is skipped when there is none.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "获取个人信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs the login check again on each return to the screen, so a logout made elsewhere hides
     * the avatar, name and phone and brings back the login button.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getLoginStatus()) {
            loginBtn.setVisibility(View.GONE);
            loginBtn.setOnClickListener(null);
        } else {
            circleImageView.setVisibility(View.GONE);
            loginBtn.setVisibility(View.VISIBLE);
            loginBtn.setOnClickListener(this);
            // name and phone are hidden only in the logged-out branch, which the logged-in path in
            // initView never does.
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

    /**
     * pps, xlb, xhb, gys, zds and login_btn start the new screen and then finish the host
     * activity, so going back does not return to it; the other entries leave the host open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pps:
                startAct(HomeActivity.class);
                getActivity().finish();
                break;
            case R.id.xlb:
                startAct(MaterialHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.xhb:
                startAct(SpotHomeActivity.class);
                getActivity().finish();
                break;
            // Example: in SupplierHomeActivity typecjdpStr is "xlb_cjdp", so a tap opens
            // BrandsActivity; in BrandsActivity it is "xhb_cjdp", so a tap opens
            // SupplierHomeActivity.
            case R.id.gys:
                if (typecjdpStr.equals("xlb_cjdp")) {
                    startAct(BrandsActivity.class);
                } else {
                    startAct(SupplierHomeActivity.class);
                }
                getActivity().finish();
                break;
            // zds opens the same SpotHomeActivity as xhb.
            case R.id.zds:

                startAct(SpotHomeActivity.class);
                getActivity().finish();
                break;
            // This entry and my_friend, share_app, my_collection, order_manage and my_shopcar
            // check the login status on each tap and only show a toast when logged out.
            case R.id.personal_cancle:
                if (getLoginStatus()) {
                    startAct(PersonalData.class);
                } else {
                    Toast.makeText(v.getContext(), "请先登录", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.login_btn:
                startAct(LoginActivity.class);
                getActivity().finish();
                break;
            // vip_club and set_up open without checking the login status.
            case R.id.vip_club:
                startAct(VipClubActivity.class);
                break;
            case R.id.my_friend:
                if (getLoginStatus()) {
                    startAct(MyFriendsActivity.class);
                } else {
                    Toast.makeText(v.getContext(), "请先登录", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.share_app:
                if (getLoginStatus()) {
                    showShare();
                } else {
                    Toast.makeText(v.getContext(), "请先登录", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.my_collection:
                if (getLoginStatus()) {
                    startAct(CollectionWapActivity.class);
                } else {
                    Toast.makeText(v.getContext(), "请先登录", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.order_manage:
                if (getLoginStatus()) {
                    startAct(ReceiptActivity.class);
                } else {
                    Toast.makeText(v.getContext(), "请先登录", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.my_shopcar:
                if (getLoginStatus()) {
                    startAct(ShoppingCart.class);
                } else {
                    Toast.makeText(v.getContext(), "请先登录", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.set_up:
                startAct(SetUpActivity.class);
                break;
        }
    }

    /**
     * Builds the one-key share panel with a fixed title, text and image, and shows it on the host
     * activity.
     */
    private void showShare() {
        // initSDK is called before the OnekeyShare builder is created on each share.
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        // Turns off single sign-on through installed client apps, so authorization goes through
        // the web flow.
        oks.disableSSOWhenAuthorize();
        oks.setTitle("[一个为鞋服产业，量身定做的平台]");
        oks.setText("它解决了找料难的问题！\n更改变了销售难的格局！\n省时、省力、更省心!");
        oks.setImageUrl("http://api.mall.example/content/images/share_logo.png");
        // The shared link is a WeChat OAuth authorize address whose URL-encoded redirect ends in
        // userId=, so the appended id becomes part of that redirect value.
        oks.setUrl("https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=http%3A%2F%2Fapi.mall.example%2FApiWap%2FInviteFriends%3FuserId%3D"
                + other.getId() + "&response_type=code&scope=snsapi_base&state=1#wechat_redirect");
        // show needs the host activity as its Context, so this must run while the fragment is
        // attached.
        oks.show(getActivity());
    }

}
