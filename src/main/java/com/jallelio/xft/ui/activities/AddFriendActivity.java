/*
 * Runs a screen where the user looks up another member by phone number and sends them a friend
 * request filed under a chosen group. A search posts the number to the lookup endpoint and, on
 * success, shows the found member's photo, name and phone and keeps their id. Tapping the follow
 * button opens a dialog that fetches the relation groups into a list. Picking a group sends the
 * request with that group's id, while the public option, hidden once any group exists, sends -1.
 * Each network call shows the shared progress dialog from start to finish.
 */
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.FriendListJsonModel;
import com.jallelio.xft.model.RelationsGroupMod;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.addfriend_toolbar)
    Toolbar toolbar;
    @Bind(R.id.searchView)
    EditText searchView;
    @Bind(R.id.headView)
    CircleImageView headView;
    @Bind(R.id.nameTv)
    TextView nameTv;
    @Bind(R.id.followBtn)
    Button addBtn;
    @Bind(R.id.layout)
    RelativeLayout layout;
    @Bind(R.id.phoneTv)
    TextView phoneTv;
    @Bind(R.id.search_btn)
    Button searchBtn;

    /**
     * Id of the last member a search found; it keeps its initial value until a lookup succeeds and
     * is sent as the request's receiver.
     */
    String id = "";

    @Override
    public void initView() {
        searchBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        // Binding must follow setContentView so the ids resolve, and precede initToolBar and
        // initView, which dereference the bound fields.
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // Empty text only shows a prompt asking for a phone number; any other text, even
                // spaces, is sent unchanged.
                if (!searchView.getText().toString().equals("")) {
                    searchFriend(searchView.getText().toString());
                } else {
                    toast("请输入手机号");
                }
                break;
            case R.id.followBtn:
                // The dialog's request goes to whatever id the last successful search stored.
                showWhoLookDialog();
                break;
        }
    }

    /**
     * Adds the typed number as userName to the signed params from ParamsUtil and fills the result
     * card from the response.
     */
    public void searchFriend(String phoneNum) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("userName", phoneNum);
        httpClient.post("http://api.sample.example/ApiMember/LookupFriend", params, new AsyncHttpResponseHandler() {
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
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = getJsonString(bytes);
                Log.v("suisui",json);
                FriendListJsonModel friendListJsonModel = gson.fromJson(json, FriendListJsonModel.class);
                // A true status shows the card and replaces id; a false one hides the card and
                // shows the server's message, while id keeps any earlier value.
                if (friendListJsonModel.isStatus()) {
                    layout.setVisibility(View.VISIBLE);
                    FriendListJsonModel.Other other = friendListJsonModel.getOther();
                    BaseApplication.imageLoader.displayImage(other.getPhoto().getImage(), headView, BaseApplication.options);
                    nameTv.setText(other.getNickName());
                    phoneTv.setText(other.getPhone());
                    id = other.getId();
                } else {
                    layout.setVisibility(View.GONE);
                    toast(friendListJsonModel.getMessage());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Every failure, whatever its cause or status code, shows the same retry message.
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + throwable + "code=" + i);
            }
        });

    }

    /**
     * Sends the request to receiver with the leave word, mark name and group id; the public option
     * passes -1 as groupId.
     */
    public void sendFriend(String receiver, String leaveWord, final String markName, int groupId) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("receiver", receiver);
        params.put("leaveWord", leaveWord);
        params.put("markName", markName);
        params.put("groupId", groupId);
        httpClient.post("http://api.sample.example/ApiMember/SendFriendRequest", params, new AsyncHttpResponseHandler() {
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
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = getJsonString(bytes);
                Log.v("suisui",json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Both outcomes show the server's message; a body that is not valid JSON or
                    // lacks status or message only prints a stack trace.
                    if (jsonObject.getBoolean("status")) {
                        toast(jsonObject.getString("message"));
                    } else {
                        toast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui","error="+throwable+"code="+i);
            }
        });
    }

    /**
     * The callback writes to groupListView and publicBtn, which showWhoLookDialog assigns before
     * calling this; without that dialog they would be null.
     */
    public void getWholookList() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        httpClient.post("http://api.sample.example/ApiMember/GetMemRelationsGroup", params, new AsyncHttpResponseHandler() {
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
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = getJsonString(bytes);
                Log.v("suisui",json);
                RelationsGroupMod result = gson.fromJson(json, RelationsGroupMod.class);
                groupList = (ArrayList) result.getOther();
                groupAdapter = new GroupAdapter(AddFriendActivity.this, groupList);
                // Multiple choice mode only affects checked state; the item click listener still
                // sends the request on the first tap.
                groupListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                groupListView.setAdapter(groupAdapter);
                // The public option stays visible only when the group list is null or empty.
                if (groupList != null && groupList.size() > 0) {
                    publicBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("suisui","error="+throwable+"code="+i);
            }
        });
    }

    GroupAdapter groupAdapter;
    ArrayList<RelationsGroupMod.Other> groupList;
    RelativeLayout publicBtn;
    ListView groupListView;

    private void showWhoLookDialog() {
        // AlertDialog installs its own content when first shown, so the custom layout is set on
        // its window after show() to keep it from being replaced.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.friend_group_dialog_layout);
        // allow the dialog's edit texts to take focus and show the soft keyboard
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText("请选择分组");
        publicBtn = (RelativeLayout) window.findViewById(R.id.public_btn);
        groupListView = (ListView) window.findViewById(R.id.group_list);
        Button button = (Button) window.findViewById(R.id.submit);
        RelativeLayout leave_layout = (RelativeLayout) window.findViewById(R.id.leave_layout);
        final EditText leave_word = (EditText) window.findViewById(R.id.leave_word);
        leave_layout.setVisibility(View.VISIBLE);
        final EditText mark_name = (EditText) window.findViewById(R.id.mark_name);
        // The group list loads asynchronously, so until the response arrives the list has no
        // adapter and shows no rows.
        getWholookList();
        publicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFriend(id, leave_word.getText().toString(), mark_name.getText().toString(), -1);
                dlg.cancel();
            }
        });
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long ids) {
                ListView listView = (ListView) parent;
                // getItemAtPosition goes through GroupAdapter.getItem, so this is the group object
                // of the tapped row.
                RelationsGroupMod.Other item = (RelationsGroupMod.Other) listView.getItemAtPosition(position);
                sendFriend(id, leave_word.getText().toString(), mark_name.getText().toString(), item.getId());
                dlg.cancel();
            }
        });

    }

    /**
     * Shows each relation group as one row and treats a null list as empty.
     */
    public class GroupAdapter extends BaseAdapter {

        ArrayList<RelationsGroupMod.Other> list;
        Context mContext;

        public GroupAdapter(Context context, ArrayList<RelationsGroupMod.Other> list) {
            this.list = list;
            mContext = context;
        }

        @Override
        public int getCount() {
            int length = 0;
            if (list != null) {
                length = list.size();
            }
            return length;
        }

        @Override
        public RelationsGroupMod.Other getItem(int position) {
            RelationsGroupMod.Other item = null;
            if (list != null) {
                item = list.get(position);
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, so they follow an item's place in the list rather than the
            // item itself.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated once and then recycled; the ViewHolder stored in the tag saves
            // repeating findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.group_item_layout, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.textView3);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            RelationsGroupMod.Other info = getItem(position);
            // Each row shows the name followed by the number in brackets: a group named Family
            // with number 3 reads Family(3).
            viewHolder.textView.setText(info.getName() + "(" + info.getNumber() + ")");
            return convertView;
        }

        private class ViewHolder {
            TextView textView;
        }
    }
}
