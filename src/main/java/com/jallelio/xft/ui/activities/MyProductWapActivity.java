/*
 * Shows the signed-in member's products in a paged grid filtered by five status tabs, and runs
 * actions on a tapped product. getData posts the page and status and appends the reply to mData,
 * which photoAdapter displays. Pull-down, tab clicks, onRestart and a successful delete or shelf
 * change clear mData and reload from page 1, while pull-up asks for the next page. A grid tap
 * stores the product in goodsModel and opens MyproductPopupWindow, whose buttons reach
 * itemsOnClick and from there the detail and edit screens, shelf and delete requests, group
 * visibility, or two push dialogs that collect user ids and send them for the stored product.
 */
package com.jallelio.xft.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.FriendsAdapter;
import com.jallelio.xft.adapter.PhotoAdapter;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.MyproductPopupWindow;
import com.jallelio.xft.model.FriendsListModel;
import com.jallelio.xft.model.GoodsModel;
import com.jallelio.xft.model.ProGroupPoint;
import com.jallelio.xft.model.PushFriendModel;
import com.jallelio.xft.tools.JsonUtil;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashSet;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的产品列表页
 *
 */
public class MyProductWapActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.product_toolbar)
    Toolbar toolbar;
    @Bind(R.id.mater_gridview)
    GridView gridView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.all)
    TextView all;
    @Bind(R.id.check_pending)
    TextView check_pending;
    @Bind(R.id.has_been_on)
    TextView has_been_on;
    @Bind(R.id.has_been_off)
    TextView has_been_off;
    @Bind(R.id.not_through)
    TextView not_through;
    /**
     * Wraps the same mData list that getData fills, so new rows appear only after
     * notifyDataSetChanged is called on it.
     */
    PhotoAdapter photoAdapter;   //  adapter
    MyproductPopupWindow menuWindow; //   自定义   popupwindow
    /**
     * The product from the most recent grid tap. itemsOnClick, putPushEveryData and putPushFriend
     * all read it, so every popup action and push goes to whichever product was tapped last.
     */
    GoodsModel.Other goodsModel;
    String name="";
    /**
     * Holds the rows shown in the grid. getData only appends to it, so every path that starts
     * again from page 1 must clear it first, or the old rows would stay ahead of the new ones.
     */
    ArrayList<GoodsModel.Other> mData = new ArrayList<GoodsModel.Other>();
    /**
     * The last friend list returned by getFriendsList; each reply replaces it.
     */
    ArrayList<FriendsListModel.Other> friendList;
    /**
     * Assigned when showPushDialog builds its dialog, and filled by the handler in pushEvery.
     * pushEvery therefore works only after showPushDialog has set this field.
     */
    ListView groupListView;
    /**
     * Assigned in showFriendDialog and filled by the handler in getFriendsList, which also relies
     * on this field already being set.
     */
    ListView friendListView;
    Bundle bundle = new Bundle();
    /**
     * Pages start at 1. Pulling up increments the page; pulling down, a tab switch and onRestart
     * set it back to 1.
     */
    int page=1;
    /**
     * The selected tab, from 0 to 4, set in onClick. Every reload path sends it to getData. For
     * example, after the tab bound to R.id.has_been_off is tapped, it is 3 until another tab is
     * chosen.
     */
    int status=0;
    int type;
    //  初始化   view 一些控件
    @Override
    public void initView() {
        // All five tabs share this activity's onClick, which tells them apart by view id.
        all.setOnClickListener(this);
        check_pending.setOnClickListener(this);
        has_been_on.setOnClickListener(this);
        has_been_off.setOnClickListener(this);
        not_through.setOnClickListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);     //   添加 四个颜色
        // A single listener handles both swipe ends. The direction it receives decides whether the
        // list restarts or grows.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                // Pulling down from the top reloads page 1. Pulling up from the bottom appends the
                // next page.
                if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
                    refresh();
                } else if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.BOTTOM) {
                    nextPage();
                }
            }
        });
        // Loads the first page of the all tab, status 0, which matches the field's starting value.
        // photoAdapter is created a few lines below, but the reply is handled only after initView
        // returns, so the adapter exists by the time notifyDataSetChanged runs.
        getData(0);    //    调取  网络数据
        //  gridview   设置监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast relies on the grid's adapter returning the product at that position
                // from mData.
                GridView gridView=(GridView)adapterView;
                goodsModel= (GoodsModel.Other)gridView.getItemAtPosition(i);
                // Saves the tapped product before the popup opens, so the button handlers can read
                // it. The product's status is passed to the popup together with the shared
                // itemsOnClick listener.
                menuWindow = new MyproductPopupWindow(MyProductWapActivity.this, itemsOnClick,goodsModel.getStatus());
                // Anchors the popup to the layout's R.id.main view, at the bottom and centred
                // horizontally.
                menuWindow.showAtLocation((View) MyProductWapActivity.this.findViewById(R.id.main), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        photoAdapter = new PhotoAdapter(MyProductWapActivity.this,mData);
        gridView.setAdapter(photoAdapter);
    }
    //  popupwindow    执行   dialog 的点击 方法  各种按钮  操作  点击 方法
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Handles every popup button. It reads goodsModel, which the grid tap set just before the
        // popup was shown.
        public void onClick(View v) {
            // Dismisses the popup first, so it is gone whichever button was pressed, including ids
            // that match no case.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.look:  //    查看  详情   跳转
                    Intent intent=new Intent(MyProductWapActivity.this, ProductDetails.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("id",goodsModel.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.delete://    确认删除
                    deleteData(goodsModel.getId());
                    break;
                case R.id.edit:   //  编辑   /  跳转   编辑  页面
                    // Category types 1 and 2 both open ReleaseFabricPhoto with the id and the
                    // type. Any other category type does nothing.
                    if(goodsModel.getCategoryType()==1) {
                        Intent intent2 = new Intent(MyProductWapActivity.this, ReleaseFabricPhoto.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("id", goodsModel.getId());
                        bundle2.putInt("type", goodsModel.getCategoryType());
                        intent2.putExtras(bundle2);
                        startActivity(intent2);
                    }else if(goodsModel.getCategoryType()==2) {
                        Intent intent2 = new Intent(MyProductWapActivity.this, ReleaseFabricPhoto.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("id", goodsModel.getId());
                        bundle2.putInt("type", goodsModel.getCategoryType());
                        intent2.putExtras(bundle2);
                        startActivity(intent2);
                    }
                    break;
                case R.id.up_jia:    //  上架
                    putawayData(goodsModel.getId());
                    break;
                case R.id.down_jia:  //  下架
                    downData(goodsModel.getId());
                    break;
                // Opens the member-search push dialog. The push request itself is sent only when
                // that dialog's submit button is pressed.
                case R.id.push_everyone:  //  推送  给全部人
                    showPushDialog();
                    break;
                // Fetches the product's visibility groups first. The group dialog opens inside
                // that request's success handler.
                case R.id.push:  //   添加  分组
                    getFriendsGroup(goodsModel.getId());
                    break;
                // Opens the friend push dialog, which loads the full friend list as it appears.
                case R.id.friend_btn://   可见好友
                    showFriendDialog();
                    break;
                default:
                    break;
            }
        }

    };
    //  oncreate()  方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife.bind can find views in it,
        // and bind must run before initToolBar and initView use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_product_wap);
        ButterKnife.bind(this);
        initToolBar(this,toolbar);
        initView();
    }
    //  刷新  的方法
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back to the front, for example after the detail or edit
        // screen closes, and reloads the current tab from page 1 so changes made there are shown.
        page=1;
        mData.clear();
        getData(status);
    }
    //  获取  产品  的方法   status 状态
    public void getData(int status){
        // Fetches one page of products for the current member and appends it to mData. The status
        // argument shadows the field of the same name, and callers pass either the field or 0.
        RequestParams params= ParamsUtil.getSignParams();
        params.put("memberId",other.getId());
        params.put("page",page);
        params.put("status",status);
        log(params.toString());
        httpClient.post("https://api.shop.example/ApiProduct/GetMyProductList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result=getJsonString(bytes);
                Log.v("suisui", result);
                GoodsModel goodsModel=gson.fromJson(result,GoodsModel.class);
                ArrayList<GoodsModel.Other>list= (ArrayList<GoodsModel.Other>)goodsModel.getOther();
                // Appends rather than replaces, which is what lets pull-up paging add rows.
                // Callers that restart at page 1 clear mData first.
                for(GoodsModel.Other m:list){
                    mData.add(m);
                }
                // The toast depends on the whole list, not on this page. If page 1 gave 10 rows
                // and page 2 gives none, mData holds 10 and no toast is shown. Only a tab with no
                // rows at all shows it.
                if(mData.size()==0){
                    toast("没有相关数据");
                }
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
                // Undoes the increment from nextPage so the next pull-up asks for the same page
                // again. For example, if page 3 fails, page goes back to 2 and the next pull-up
                // requests 3. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog and the refresh spinner are shown here and hidden in
                // onFinish, which loopj calls after either success or failure.
                dialog.show();
                mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    //  删除  产品  的方法
    public void deleteData(String proGuid){
        // Deletes the product with this ID for the signed-in member and shows the server's
        // message. It then clears the list and reloads the current tab from page 1. A reply that
        // is not JSON leaves the list untouched.
        RequestParams params= ParamsUtil.getSignParams();
        params.put("proGuid",proGuid);
        params.put("uid",other.getId());
        log(params.toString());
        httpClient.post("https://api.shop.example/ApiProduct/DeleteProduct", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result=getJsonString(bytes);
                Log.v("suisui", result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    toast(jsonObject.getString("message"));
                    // Clearing is required because getData appends. Without it, the reloaded page
                    // would sit after the old rows, including the deleted product.
                    mData.clear();
                    page=1;
                    getData(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
                mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    //  上架  产品  方法
    public void putawayData(String proGuid){
        // Puts the product on shelf. It shows the server's message, then clears the list and
        // reloads the current tab, as deleteData does.
        RequestParams params= ParamsUtil.getSignParams();
        params.put("proGuid",proGuid);
        params.put("uid",other.getId());
        log(params.toString());
        httpClient.post("https://api.shop.example/ApiProduct/UpProduct", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result=getJsonString(bytes);
                Log.v("suisui", result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    toast(jsonObject.getString("message"));
                    mData.clear();
                    page=1;
                    getData(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
                mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    //   下架  产品  方法
    public void downData(String proGuid){
        // Takes the product off shelf. It shows the server's message, then clears the list and
        // reloads the current tab, as deleteData does.
        RequestParams params= ParamsUtil.getSignParams();
        params.put("proGuid",proGuid);
        params.put("uid",other.getId());
        log(params.toString());
        httpClient.post("https://api.shop.example/ApiProduct/DownProduct", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result=getJsonString(bytes);
                Log.v("suisui", result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    toast(jsonObject.getString("message"));
                    mData.clear();
                    page=1;
                    getData(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
                mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    //   朋友  的列表
    public void getFriendsList(String key){
        // Loads the member's friend list, optionally filtered by a search key, and shows it in
        // friendListView. The key must not be null, because equals is called on it.
        RequestParams params= ParamsUtil.getSignParams();
        params.put("uid",other.getId());
        // An empty key sends no key parameter at all, so the request asks for the whole list. This
        // is how showFriendDialog loads its initial list.
        if(!key.equals("")){params.put("key", key);}
        httpClient.post("https://api.shop.example/ApiMember/GetFriendList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result=getJsonString(bytes);
                Log.v("suisui", result);
                FriendsListModel jsonModel= gson.fromJson(result,FriendsListModel.class);
                friendList= (ArrayList<FriendsListModel.Other>) jsonModel.getOther();
                // A new adapter is made on each reply, so a search replaces the rows shown instead
                // of adding to them.
                friendListView.setAdapter(new FriendsAdapters(friendList));

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Unlike getData, only the progress dialog is shown here; the grid's refresh
                // spinner is left alone.
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }
    //   设置  点击 方法  listener
    @Override
    public void onClick(View view) {
        // Resets paging before the switch, so any tab click starts from page 1. A click on an
        // unmatched id also resets the page but loads nothing.
        page=1;
        switch (view.getId()){
            // Each tab case sets status to its number, colours its own tab with colorAccent and
            // the other four with black_overlay, then clears mData and reloads. The five cases
            // differ only in the number and in which tab gets the accent colour.
            case R.id.all:
                status=0;
                all.setTextColor(getResources().getColor(R.color.colorAccent));
                check_pending.setTextColor(getResources().getColor(R.color.black_overlay));
                has_been_on.setTextColor(getResources().getColor(R.color.black_overlay));
                has_been_off.setTextColor(getResources().getColor(R.color.black_overlay));
                not_through.setTextColor(getResources().getColor(R.color.black_overlay));
                mData.clear();
                getData(status);
                break;
            case R.id.check_pending:
                status=1;
                all.setTextColor(getResources().getColor(R.color.black_overlay));
                check_pending.setTextColor(getResources().getColor(R.color.colorAccent));
                has_been_on.setTextColor(getResources().getColor(R.color.black_overlay));
                has_been_off.setTextColor(getResources().getColor(R.color.black_overlay));
                not_through.setTextColor(getResources().getColor(R.color.black_overlay));
                mData.clear();
                getData(status);
                break;
            case R.id.has_been_on:
                status=2;
                all.setTextColor(getResources().getColor(R.color.black_overlay));
                check_pending.setTextColor(getResources().getColor(R.color.black_overlay));
                has_been_on.setTextColor(getResources().getColor(R.color.colorAccent));
                has_been_off.setTextColor(getResources().getColor(R.color.black_overlay));
                not_through.setTextColor(getResources().getColor(R.color.black_overlay));
                mData.clear();
                getData(status);
                break;
            case R.id.has_been_off:
                status=3;
                all.setTextColor(getResources().getColor(R.color.black_overlay));
                check_pending.setTextColor(getResources().getColor(R.color.black_overlay));
                has_been_on.setTextColor(getResources().getColor(R.color.black_overlay));
                has_been_off.setTextColor(getResources().getColor(R.color.colorAccent));
                not_through.setTextColor(getResources().getColor(R.color.black_overlay));
                mData.clear();
                getData(status);
                break;
            case R.id.not_through:
                status=4;
                all.setTextColor(getResources().getColor(R.color.black_overlay));
                check_pending.setTextColor(getResources().getColor(R.color.black_overlay));
                has_been_on.setTextColor(getResources().getColor(R.color.black_overlay));
                has_been_off.setTextColor(getResources().getColor(R.color.black_overlay));
                not_through.setTextColor(getResources().getColor(R.color.colorAccent));
                mData.clear();
                getData(status);
                break;
            default:
                break;
        }
    }
    //   朋友分组  的方法   dialog
    public void getFriendsGroup(final String key){
        // Loads the product's visibility groups and opens a dialog to choose who can see it. The
        // key is the product id. It is declared final so the dialog's listeners can pass it on to
        // UpDataProPoint.
        RequestParams params=ParamsUtil.getSignParams();
        params.put("uid",other.getId());
        params.put("proGuid",key);
        log(params.toString());
        httpClient.post("https://api.shop.example/ApiProduct/GetProductPointGroupList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result=getJsonString(responseBody);
                Log.v("suisui", result);
                ProGroupPoint proGroupPoint=gson.fromJson(result,ProGroupPoint.class);
                // The list is final so the submit listener can turn checked rows back into group
                // ids.
                final ArrayList<ProGroupPoint.Other> list= (ArrayList<ProGroupPoint.Other>) proGroupPoint.getOther();
                final AlertDialog dlg = new AlertDialog.Builder(MyProductWapActivity.this).create();
                // The dialog is shown before its content is replaced, because the AlertDialog
                // builds its own layout as it is shown and would cover content set earlier.
                dlg.show();
                Window window = dlg.getWindow();
                window.setContentView(R.layout.relations_group_dialog_layout);
                LinearLayout ll_title= (LinearLayout)window.findViewById(R.id.ll_title);
                ll_title.setVisibility(View.VISIBLE);
                TextView tv_title= (TextView)window.findViewById(R.id.tv_title);
                tv_title.setText("请选择分组");
                RelativeLayout publicBtn=(RelativeLayout)window.findViewById(R.id.public_btn);
                RelativeLayout privateBtn=(RelativeLayout)window.findViewById(R.id.private_btn);
                // This local ListView hides the groupListView field, so the push dialog's list is
                // not touched here.
                final ListView groupListView=(ListView)window.findViewById(R.id.group_list);
                final ArrayList<Integer> groupIdList=new ArrayList<Integer>();
                final ArrayList<ProGroupPoint.Other> checklist=new ArrayList<ProGroupPoint.Other>();
                Button button= (Button) window.findViewById(R.id.submit);
                // Multiple choice lets several groups be checked at once. getCheckedItemIds below
                // then returns the ids of all checked rows.
                groupListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                groupListView.setAdapter(new FriendsGroupAdapter(list));
                // The reply's message says whether the product is public. "true" highlights the
                // public button and "false" the private one; any other value highlights neither.
                if(proGroupPoint.getMessage().equals("true")){
                    publicBtn.setBackgroundColor(Color.parseColor("#00a1e9"));
                }else if(proGroupPoint.getMessage().equals("false")){
                    privateBtn.setBackgroundColor(Color.parseColor("#00a1e9"));
                }
                // Pre-checks the groups the server marks with isCheck 1, so the dialog opens with
                // the current choice.
                for(int i=0;i<list.size();i++){
                    if(list.get(i).getIsCheck()==1){
                        groupListView.setItemChecked(i,true);
                    }
                }
                publicBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Making the product public sends an empty group list with IsPublic true
                        // and closes the dialog.
                        UpDataProPoint(key,"[]",true);
                        dlg.dismiss();
                    }
                });
                privateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The private button also sends an empty group list, but with IsPublic
                        // false.
                        UpDataProPoint(key,"[]",false);
                        dlg.dismiss();
                    }
                });
                groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if(ListView.CHOICE_MODE_MULTIPLE==groupListView.getChoiceMode()){
                        }

                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // FriendsGroupAdapter uses positions as stable item ids, so each checked
                        // id is a row index into list. For example, if rows 0 and 2 are checked,
                        // ids is {0, 2} and the group ids of list[0] and list[2] are collected.
                        final long[] ids=groupListView.getCheckedItemIds();
                        for(int i=0;i<ids.length;i++){
                            groupIdList.add(list.get((int)ids[i]).getId());
                        }
                        // Sends the checked groups with IsPublic false, so choosing groups also
                        // marks the product as not public.
                        UpDataProPoint(key,JsonUtil.changeArrayDateToJson4(groupIdList),false);
                        dlg.cancel();
                    }
                });
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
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
    //  可显示好友    title
    private void showFriendDialog() {
        // Builds a dialog for choosing friends to push the product to. Its state, the chosen ids
        // and the chosen rows, lives in local collections that the listeners capture, so it is
        // lost when the dialog closes.
        final AlertDialog dlg = new AlertDialog.Builder(MyProductWapActivity.this).create();
        // An EditText set as the view before show keeps the AlertDialog from blocking the soft
        // keyboard, which the search box in the replaced content needs.
        dlg.setView(new EditText(this));
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.push_everyone_dialog);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        Button button = (Button) window.findViewById(R.id.submit);
        // This is called before friendListView is assigned below. It still works because the
        // request's handler only runs after this method has returned, and by then the field is
        // set.
        getFriendsList("");
        final Button lookBtn = (Button) window.findViewById(R.id.look);
        final TextView num = (TextView) window.findViewById(R.id.num);
        final EditText editText = (EditText) window.findViewById(R.id.editText);
        ImageView imageView = (ImageView) window.findViewById(R.id.imageButton2);
        friendListView = (ListView) window.findViewById(R.id.group_list);
        final ListView groupListView2 = (ListView) window.findViewById(R.id.group_list2);
        // A set of friend ids, so tapping the same friend twice counts once. Its size is the
        // number shown in the counter.
        final HashSet<String> friendIdList = new HashSet<String>();

        final ArrayList<FriendsListModel.Other> checklist = new ArrayList<FriendsListModel.Other>();
        tv_title.setText("商品推送");
        num.setText("已选中0人");

        friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListView listView=(ListView)adapterView;
                final FriendsListModel.Other pushmodel = (FriendsListModel.Other)listView.getItemAtPosition(i);
                AlertDialog.Builder builder = new AlertDialog.Builder(adapterView.getContext());
                builder.setMessage("确认添加吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Adding the same friend again leaves the set size, and so the
                                // counter, unchanged.
                                friendIdList.add(pushmodel.getFriendGUID());
                                num.setText("已选中"+friendIdList.size()+"人");
                                // The contains check keeps checklist free of duplicates, so it
                                // stays in step with the id set.
                                if(!checklist.contains(pushmodel)){
                                    checklist.add(pushmodel);
                                }
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
            }
        });

        groupListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, int i, long l) {
                ListView listView=(ListView)adapterView;
                final FriendsListModel.Other pushmodel = (FriendsListModel.Other)listView.getItemAtPosition(i);
                AlertDialog.Builder builder = new AlertDialog.Builder(adapterView.getContext());
                builder.setMessage("确认删除吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Removes the friend from both the id set and the shown rows, so
                                // the count and the list stay in step.
                                friendIdList.remove(pushmodel.getFriendGUID());
                                checklist.remove(pushmodel);
                                // A new adapter is set so the list shown reflects the row just
                                // removed.
                                groupListView2.setAdapter(new FriendsAdapter(adapterView.getContext(),checklist));
                                num.setText("已选中"+friendIdList.size()+"人");
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent while no friend is chosen; the dialog stays open and a toast is
                // shown.
                if(friendIdList.size()==0){
                    toast("请先添加好友！");
                }else {
                    putPushFriend(JsonUtil.changeArrayDateToJson5(friendIdList));
                    dlg.cancel();
                }
            }
        });
        lookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's own label decides which list is shown. It switches between the
                // chosen friends and the full list and swaps its label each time.
                if(lookBtn.getText().toString().equals("查看")){
                    // The chosen list is rebuilt from checklist every time it is opened, so
                    // friends added since the last view appear.
                    groupListView2.setAdapter(new FriendsAdapters(checklist));
                    groupListView2.setVisibility(View.VISIBLE);
                    friendListView.setVisibility(View.GONE);
                    lookBtn.setText("返回");
                }else if(lookBtn.getText().toString().equals("返回")){
                    groupListView2.setVisibility(View.GONE);
                    friendListView.setVisibility(View.VISIBLE);
                    lookBtn.setText("查看");
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Searches the friends by the typed text. getFriendsList's handler shows the results.
                getFriendsList(editText.getText().toString());
            }
        });
    }
    //  推送everyone  dialog
    private void showPushDialog() {
        // Builds the same layout as showFriendDialog, but its rows are members found by pushEvery,
        // and member ids are collected for putPushEveryData. The main list stays empty until the
        // first search.
        final AlertDialog dlg = new AlertDialog.Builder(MyProductWapActivity.this).create();
        dlg.setView(new EditText(this));
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.push_everyone_dialog);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        Button button = (Button) window.findViewById(R.id.submit);
        final Button lookBtn = (Button) window.findViewById(R.id.look);
        final TextView num = (TextView) window.findViewById(R.id.num);
        final EditText editText = (EditText) window.findViewById(R.id.editText);
        ImageView imageView = (ImageView) window.findViewById(R.id.imageButton2);
        // Sets the field that pushEvery's handler fills, so searches land in this dialog's list.
        groupListView = (ListView) window.findViewById(R.id.group_list);
        final ListView groupListView2 = (ListView) window.findViewById(R.id.group_list2);
        final HashSet<String> friendIdList = new HashSet<String>();
        final ArrayList<PushFriendModel.Other> checklist = new ArrayList<PushFriendModel.Other>();
        tv_title.setText("商品推送");
        num.setText("已选中0人");

        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListView listView=(ListView)adapterView;
                final PushFriendModel.Other pushmodel = (PushFriendModel.Other)listView.getItemAtPosition(i);
                AlertDialog.Builder builder = new AlertDialog.Builder(adapterView.getContext());
                builder.setMessage("确认添加吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Members are keyed by getId here, whereas the friend dialog uses
                                // getFriendGUID.
                                friendIdList.add(pushmodel.getId());
                                num.setText("已选中"+friendIdList.size()+"人");
                                if(!checklist.contains(pushmodel)){
                                    checklist.add(pushmodel);
                                }
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
            }
        });

        groupListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListView listView=(ListView)adapterView;
                final PushFriendModel.Other pushmodel = (PushFriendModel.Other)listView.getItemAtPosition(i);
                AlertDialog.Builder builder = new AlertDialog.Builder(adapterView.getContext());
                builder.setMessage("确认删除吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                friendIdList.remove(pushmodel.getId());
                                checklist.remove(pushmodel);
                                // Rebuilds the chosen list with the member adapter after a
                                // removal, so the removed member disappears from view.
                                groupListView2.setAdapter(new WineGirlListAdapter(checklist));
                                num.setText("已选中"+friendIdList.size()+"人");
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in the friend dialog, an empty choice only shows a toast and keeps the dialog
                // open.
                if(friendIdList.size()==0){
                    toast("请先添加好友！");
                }else {
                    putPushEveryData(JsonUtil.changeArrayDateToJson5(friendIdList));
                    dlg.cancel();
                }
            }
        });
        lookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(lookBtn.getText().toString().equals("查看")){
                    groupListView2.setAdapter(new WineGirlListAdapter(checklist));
                    groupListView2.setVisibility(View.VISIBLE);
                    groupListView.setVisibility(View.GONE);
                    lookBtn.setText("返回");
                }else if(lookBtn.getText().toString().equals("返回")){
                    groupListView2.setVisibility(View.GONE);
                    groupListView.setVisibility(View.VISIBLE);
                    lookBtn.setText("查看");
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each search replaces the shown results, but members already chosen stay in
                // friendIdList and checklist.
                pushEvery(editText.getText().toString());
            }
        });
    }
    //  搜索  会员
    public void pushEvery(String key){
        // Searches members by key and fills groupListView with the results. Only page 1 with up to
        // 100 rows is requested, so further matches are not shown. An empty key is still sent as a
        // parameter.
        RequestParams params=ParamsUtil.getSignParams();
        params.put("key",key);
        params.put("rows",100);
        params.put("page",1);
        log(params.toString());
        httpClient.post("https://api.shop.example/ApiMember/SearchMember", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result=getJsonString(bytes);
                Log.v("suisui", result);
                PushFriendModel pushFriendModel=gson.fromJson(result,PushFriendModel.class);
                ArrayList<PushFriendModel.Other>list= (ArrayList<PushFriendModel.Other>) pushFriendModel.getOther();
                // The results replace whatever the push dialog's list showed before.
                groupListView.setAdapter(new WineGirlListAdapter(list));
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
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
    //   推送到  所有人  的方法
    public void putPushEveryData(String json){
        // Pushes goodsModel, the last tapped product, to the member ids in the given JSON string.
        // The reply's message is only shown; the list is not reloaded.
        RequestParams params=ParamsUtil.getSignParams();
        params.put("proGuid",goodsModel.getId());
        params.put("userIds", json);
        params.put("uid",other.getId());
        params.put("proName",goodsModel.getName());
        log(params.toString());
        httpClient.post("https://api.shop.example/ApiMessageLog/ProductPush", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result=getJsonString(bytes);
                Log.v("suisui", result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    toast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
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
    //   推送到朋友的
    public void putPushFriend(String json){
        // Same request shape as putPushEveryData, but it goes to the friend-push endpoint with ids
        // chosen in showFriendDialog.
        RequestParams params=ParamsUtil.getSignParams();
        params.put("proGuid",goodsModel.getId());
        params.put("userIds", json);
        params.put("uid",other.getId());
        params.put("proName",goodsModel.getName());
        log(params.toString());
            httpClient.post("https://api.shop.example/ApiMessageLog/ProductPushFriend", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result=getJsonString(bytes);
                Log.v("suisui", result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    toast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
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
    //   更新分组
    public void UpDataProPoint(String key,String json,boolean isPublic){
        // Sets the product's visibility: the group ids in json and the public flag. The public and
        // private buttons send an empty group list, and the submit button sends the checked
        // groups.
        RequestParams params=ParamsUtil.getSignParams();
        params.put("proGuid",key);
        params.put("groupIds", json);
        params.put("IsPublic",isPublic);
        log(params.toString());
        httpClient.post("https://api.shop.example/ApiProduct/UpdateProPoint", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result=getJsonString(bytes);
                Log.v("suisui", result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    toast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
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
    //  朋友  的adapters
    private static class FriendsAdapters extends BaseAdapter {
        /**
         * A null list gives zero rows, so getView is never asked for an item that getItem would
         * return as null.
         */
        ArrayList<FriendsListModel.Other>list;
        public FriendsAdapters(ArrayList<FriendsListModel.Other> list) {
            this.list=list;
        }

        @Override
        public int getCount() {
            int count=0;
            if(list!=null) {
                count = list.size();
            }
            return count;
        }

        @Override
        public FriendsListModel.Other getItem(int i) {
            FriendsListModel.Other item=null;
            if(list!=null) {
                item= list.get(i);
            }
            return item;
        }

        @Override
        public long getItemId(int i) {
            // Uses the position as the id, which hasStableIds below declares fixed for this list.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row and its ViewHolder, kept in the view's tag, instead of
            // inflating and looking up the child views again.
            ViewHolder viewHolder=null;
            if(view==null){
                viewHolder=new ViewHolder();
                view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.friends_item1_layout, null);
                viewHolder.textView=(TextView)view.findViewById(R.id.friends_nm);
                viewHolder.imageView=(ImageView)view.findViewById(R.id.image_user);
                viewHolder.checkBox=(CheckBox)view.findViewById(R.id.checkBox2);
                view.setTag(viewHolder);
            }else {
                viewHolder=(ViewHolder)view.getTag();
            }
            FriendsListModel.Other info=getItem(i);
            viewHolder.textView.setText(info.getMarkName());
            // The row layout has a checkbox, but choosing happens through tap and confirm here, so
            // it is hidden.
            viewHolder.checkBox.setVisibility(View.GONE);
            // Loads the friend's 250x250 photo into the row through the application's shared image
            // loader and options.
            BaseApplication.imageLoader.displayImage(info.getFriendPhoto().getImage_250_250(),viewHolder.imageView, BaseApplication.options);
            return view;
        }
        private class ViewHolder{
            TextView textView;
            ImageView imageView;
            CheckBox checkBox;
        }
    }
    //  搜索到的会员  adapter
    private static class WineGirlListAdapter extends BaseAdapter {
        /**
         * Shows member search results in the push dialog. A null list gives zero rows, as in
         * FriendsAdapters.
         */
        ArrayList<PushFriendModel.Other> list;

        public WineGirlListAdapter(ArrayList<PushFriendModel.Other> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            int count = 0;
            if (list != null) {
                count = list.size();
            }
            return count;
        }

        @Override
        public PushFriendModel.Other getItem(int i) {
            PushFriendModel.Other item = null;
            if (list != null) {
                item = list.get(i);
            }
            return item;
        }

        @Override
        public long getItemId(int i) {
            // Positions serve as ids, in the same way as the other two adapters.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_friend_list_item, null);
                viewHolder.nameTv = (TextView) view.findViewById(R.id.nameTv);
                viewHolder.phone = (TextView) view.findViewById(R.id.phoneTv);
                viewHolder.headView= (ImageView) view.findViewById(R.id.headView);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            PushFriendModel.Other info = getItem(i);
            viewHolder.nameTv.setText(info.getNickName());
            viewHolder.phone.setText(info.getUserName());
            BaseApplication.imageLoader.displayImage(info.getPhoto().getImage_250_250(), viewHolder.headView, BaseApplication.options);
            return view;
        }

        private class ViewHolder {
            TextView nameTv;
            TextView phone;
            ImageView headView;
        }
    }
    //  分组  的adapter
    private static class FriendsGroupAdapter extends BaseAdapter {
        /**
         * Backs the group dialog's multiple-choice list. Checked state is kept by the ListView
         * itself, not by this adapter.
         */
        ArrayList<ProGroupPoint.Other>list;
        public FriendsGroupAdapter(ArrayList<ProGroupPoint.Other> list) {
            this.list=list;
        }

        @Override
        public int getCount() {
            int count=0;
            if(list!=null){
                count=list.size();
            }
            return count;
        }

        @Override
        public ProGroupPoint.Other getItem(int i) {
            ProGroupPoint.Other item=null;
            if (list!=null){
                item=list.get(i);
            }
            return item;
        }

        @Override
        public long getItemId(int i) {
            // Position ids let getFriendsGroup map checked ids straight back to indexes in its
            // list.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            // ListView returns checked item ids only when the adapter reports stable ids, so the
            // group dialog's submit depends on this returning true.
            return true;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder=null;
            if(view==null){
                viewHolder=new ViewHolder();
                view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.group_item_layout, null);
                viewHolder.textView=(TextView)view.findViewById(R.id.textView3);
                viewHolder.remark=(TextView)view.findViewById(R.id.remark);
                viewHolder.checkBox=(CheckBox)view.findViewById(R.id.checkBox2);
                view.setTag(viewHolder);
            }else {
                viewHolder=(ViewHolder)view.getTag();
            }
            ProGroupPoint.Other info=getItem(i);
            // For example, a group named A with number 5 is shown as A(5). The checkbox is left as
            // the layout defines it; checked state comes from the ListView.
            viewHolder.textView.setText(info.getName()+"("+info.getNumber()+")");
            viewHolder.remark.setText("选中"+info.getName()+"可见");

            return view;
        }
        private class ViewHolder{
            TextView textView;
            TextView remark;
            CheckBox checkBox;
        }
    }
    //   刷新  方法
    private void refresh() {
        // Clears and reloads the current tab from page 1, the same steps as a tab click without
        // the colour change.
        page=1;
        mData.clear();
        getData(status);
    }
    private void nextPage() {
        // The increment happens before the request. If the request fails, getData's failure
        // handler takes it back.
        page++;
        getData(status);
    }
}
