package com.jallelio.xft.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.FriendQueryModel;
import com.jallelio.xft.model.RelationsGroupMod;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友请求页面
 */
public class FriendQueryActivity extends BaseActivity {

    @Bind(R.id.query_toolbar)
    Toolbar toolbar;
    @Bind(R.id.mListView)
    ListView mListView;
    private ArrayList<FriendQueryModel.Other> mData;
    WineGirlListAdapter wineGirlListAdapter;

    @Bind(R.id.swipe_container)
    SwipyRefreshLayout mSwipeRefreshLayout;

    int page  = 1;
    @Override
    public void initView() {
        mData = new ArrayList<>();
        wineGirlListAdapter = new WineGirlListAdapter(this, mData);
        mListView.setAdapter(wineGirlListAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if(direction == SwipyRefreshLayoutDirection.TOP){
                    mSwipeRefreshLayout.setRefreshing(false);
                }else if(direction == SwipyRefreshLayoutDirection.BOTTOM){
                    nextPage();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_query);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
        getData();
    }

    //同意，拒绝， 改变备注名， 分组
    public void handleQuery(int id, int status, String markNm, int groupid) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", id);
        params.put("status", status);
        params.put("status", status);
        params.put("markName", markNm);
        params.put("groupId", groupid);
        log(params.toString());
        httpClient.post("http://api.app.example/ApiMember/UpdateMemRelationsRequestStatus", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("devtag", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        toast("处理成功");
                    } else {
                        toast("处理失败");
                    }
                    page = 1;
                    mData.clear();
                    getData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.v("devtag", "error=" + error + "code=" + statusCode);
                dialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
                mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    //获取好友邀请列表
    public void getData() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("page", page);
        params.put("rows", 10);
        log(params.toString());
        httpClient.post("http://api.app.example/ApiMember/GetMemRelationsRequestList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("devtag", result);
                FriendQueryModel highqualitModel = gson.fromJson(result, FriendQueryModel.class);
                ArrayList<FriendQueryModel.Other> list = (ArrayList<FriendQueryModel.Other>) highqualitModel.getOther();
                for (FriendQueryModel.Other m : list) {
                    mData.add(m);
                }
                if(mData.size()==0) toast("没有相关数据");
                wineGirlListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void nextPage(){
        page++;
        getData();
    }


    public class GroupAdapter extends BaseAdapter {

        ArrayList<RelationsGroupMod.Other> list;
        Context mContext;

        public GroupAdapter(Context context, ArrayList<RelationsGroupMod.Other> l) {
            list = l;
            mContext = context;
        }

        public int getCount() {
            int count = 0;
            if (list != null) {
                count = list.size();
            }
            return count;
        }

        public RelationsGroupMod.Other getItem(int position) {
            RelationsGroupMod.Other item = null;
            if (list != null) {
                item = list.get(position);
            }
            return item;
        }

        public long getItemId(int position) {
            return position;
        }

        public boolean hasStableIds() {
            return true;
        }

        public View getView(int position, View convertview, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertview == null) {
                viewHolder = new ViewHolder();
                convertview = LayoutInflater.from(mContext).inflate(R.layout.group_item_layout, null);
                viewHolder.textView = (TextView) convertview.findViewById(R.id.textView3);
                convertview.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertview.getTag();
            }
            RelationsGroupMod.Other info = getItem(position);

            viewHolder.textView.setText(info.getName() + "(" + info.getNumber() + ")");

            return convertview;
        }

        private class ViewHolder {
            TextView textView;
        }
    }
    ArrayList<RelationsGroupMod.Other> groupList;
    ListView groupListView;
    GroupAdapter groupAdapter;
    RelativeLayout publicBtn;
    public void getWholookList(){
        RequestParams params = ParamsUtil.getSignParams();

        params.put("uid", other.getId());

        httpClient.post("http://api.app.example/ApiMember/GetMemRelationsGroup", params, new AsyncHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("devtag", result);
                RelationsGroupMod relationsGroupMod = gson.fromJson(result, RelationsGroupMod.class);
                groupList = (ArrayList)relationsGroupMod.getOther();
                groupAdapter = new GroupAdapter(FriendQueryActivity.this, groupList);
                groupListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                groupListView.setAdapter(groupAdapter);
                if(groupList!=null&&groupList.size()>0){
                    publicBtn.setVisibility(View.GONE);
                }
            }

            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("devtag", "error=" + error + "code=" + statusCode);
            }

            public void onStart() {
                super.onStart();
                dialog.show();
            }

            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }
    private class WineGirlListAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<FriendQueryModel.Other> list;

        public WineGirlListAdapter(Context context, ArrayList<FriendQueryModel.Other> l) {
            mContext = context;
            list = l;
        }

        public int getCount() {
            int count = 0;
            if (list != null) {
                count = list.size();
            }
            return count;
        }

        public FriendQueryModel.Other getItem(int position) {
            FriendQueryModel.Other item = null;
            if (list != null) {
                item = list.get(position);
            }
            return item;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertview, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertview == null) {
                viewHolder = new ViewHolder();
                convertview = LayoutInflater.from(mContext).inflate(R.layout.friend_query_list_item, null);
                viewHolder.nameTv = (TextView) convertview.findViewById(R.id.nameTv);
                viewHolder.headView = (ImageView) convertview.findViewById(R.id.headView);
                viewHolder.layout = (RelativeLayout) convertview.findViewById(R.id.layout);
                viewHolder.agreeBtn = (Button) convertview.findViewById(R.id.agreeBtn);
                viewHolder.unAgreeBtn = (Button) convertview.findViewById(R.id.unAgreeBtn);

                viewHolder.refuseBtn = (Button) convertview.findViewById(R.id.refuseBtn);
                convertview.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertview.getTag();
            }

            final FriendQueryModel.Other info = getItem(position);
            viewHolder.nameTv.setText(info.getSenderName());
            BaseApplication.imageLoader.displayImage(info.getSenderPhoto().getImage(), viewHolder.headView, BaseApplication.options);
            //状态为 0。同意和拒绝是显示，状态为1,顶替显示“已同意”
            if (info.getStatus() == 0) {
                viewHolder.refuseBtn.setVisibility(View.GONE);
                viewHolder.agreeBtn.setVisibility(View.VISIBLE);
                viewHolder.agreeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog dlg = new AlertDialog.Builder(FriendQueryActivity.this).create();
                        dlg.show();

                        Window window = dlg.getWindow();
                        window.setContentView(R.layout.friend_group_dialog_layout);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        LinearLayout llTitle = (LinearLayout) window.findViewById(R.id.ll_title);
                        llTitle.setVisibility(View.VISIBLE);
                        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
                        tvTitle.setText("请选择标签");
                        publicBtn = (RelativeLayout) window.findViewById(R.id.public_btn);
                        groupListView = (ListView) window.findViewById(R.id.group_list);
                        Button submitBtn = (Button) window.findViewById(R.id.submit);
                        final EditText markName = (EditText) window.findViewById(R.id.mark_name);
                        getWholookList();
                        //公开
                        publicBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                handleQuery(info.getId(), 1, markName.getText().toString(), -1);
                                dlg.cancel();
                            }
                        });
                        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                ListView listView = (ListView) parent;
                                RelationsGroupMod.Other other = (RelationsGroupMod.Other) listView.getItemAtPosition(position);
                                handleQuery(info.getId(), 1, markName.getText().toString(), other.getId());
                                dlg.cancel();
                            }
                        });

                    }
                });

                viewHolder.unAgreeBtn.setVisibility(View.VISIBLE);
                viewHolder.unAgreeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        handleQuery(info.getId(), 2, "", -1);


                    }
                });
            } else if (info.getStatus() == 2) {
                viewHolder.refuseBtn.setVisibility(View.VISIBLE);
                viewHolder.refuseBtn.setText("已拒绝");
                viewHolder.agreeBtn.setVisibility(View.GONE);
                viewHolder.unAgreeBtn.setVisibility(View.GONE);
            } else if (info.getStatus() == 1) {
                viewHolder.refuseBtn.setVisibility(View.VISIBLE);
                viewHolder.refuseBtn.setText("已同意");
                viewHolder.agreeBtn.setVisibility(View.GONE);
                viewHolder.unAgreeBtn.setVisibility(View.GONE);
            } else if(info.getStatus() == 1){
                viewHolder.refuseBtn.setVisibility(View.VISIBLE);
                viewHolder.refuseBtn.setText("不再接收");
                viewHolder.agreeBtn.setVisibility(View.GONE);
                viewHolder.unAgreeBtn.setVisibility(View.GONE);
            }

            return convertview;
        }

        private class ViewHolder {
            ImageView headView;
            TextView nameTv;
            RelativeLayout layout;
            Button agreeBtn;
            Button refuseBtn;
            Button unAgreeBtn;
        }
    }
}
