/*
 * Lets the user pick friends and add them to a group whose id comes from the intent extras.
 * Friends are fetched from the server one page at a time into mData, which the list adapter reads
 * directly, so each response is appended and the list is redrawn. Pulling down resets to page 1,
 * and pulling up loads the next page. The search button reloads from page 1 using the search text
 * as the key. Submitting maps the checked rows back to friend ids in mData and posts them with
 * groupId, closing the screen when the server reports success.
 */
package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.FriendsListModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupAddFriendActvity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.groud_add_toolbar)
    Toolbar toolbar;

    @Bind(R.id.search_et)
    EditText searchEt;

    @Bind(R.id.search_btn)
    ImageView searchBtn;

    @Bind(R.id.friends_list)
    ListView friendsList;

    @Bind(R.id.swipe_container)
    SwipyRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.submit_btn)
    TextView submitBtn;

    FriendsAdapters friendsAdapters;

    /**
     * Page number sent with each friend request; nextPage raises it before fetching, and a failed
     * request lowers it again, but never below 1.
     */
    private int page = 1;//默认第一页

    /**
     * Loaded friend rows in display order; the adapter holds this same list, so rows added or
     * cleared here appear after notifyDataSetChanged.
     */
    ArrayList<FriendsListModel.Other> mData = new ArrayList<FriendsListModel.Other>();

    /**
     * Friend ids gathered on submit; it is cleared at the start of each submit so earlier
     * selections are not sent again.
     */
    ArrayList<Integer> friendList = new ArrayList<Integer>();

    Bundle bundle = new Bundle();

    int groupId = 0;


    @Override
    public void initView() {

        bundle = getIntent().getExtras();


        if (bundle.containsKey("groupId")) {
            groupId = bundle.getInt("groupId");
        }

        searchBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // Loads page 1 with an empty search key as soon as the screen opens.
        getFriendsList("");
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts the list; a bottom pull appends the next page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    nextPage();
                }
            }
        });
        friendsAdapters = new FriendsAdapters(mData);
        // Multiple choice lets several rows be checked; getCheckedItemIds works here because the
        // adapter reports stable ids, and those ids are row positions.
        friendsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        friendsList.setAdapter(friendsAdapters);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add_friend_actvity);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();

    }


    /**
     * Requests one page of 20 friends for the uid taken from other, filtered by key, and appends
     * the returned rows to mData. For example, after pages 1 and 2 load with 20 rows each, mData
     * holds 40 and the next bottom pull asks for page 3.
     */
    public void getFriendsList(String key) {

        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("page", page);
        params.put("rows", 20);
        params.put("key", key);
        httpClient.post("https://api.shop.example/ApiMember/GetFriendList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);
                Log.v("suisui", result);

                FriendsListModel jsonModel = gson.fromJson(result, FriendsListModel.class);
                // This local list shadows the friendList field and holds only the rows of the page
                // just received.
                ArrayList<FriendsListModel.Other> friendList = null;
                friendList = (ArrayList<FriendsListModel.Other>) jsonModel.getOther();
                for (FriendsListModel.Other m : friendList) {
                    mData.add(m);
                }
                // If the very first page returns nothing, both this no-data message and the
                // last-page message below are shown, since mData and the page are both empty.
                if (mData.size() == 0) {
                    toast("没有相关数据");
                }
                if (friendList.size() == 0) {
                    toast("已经是最后一页了");

                }
                friendsAdapters.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                toast("请求超时！请重试...");
                Log.v("suisui", "error=" + error + "code=" + statusCode);
                // Undoes the increment from nextPage so the next bottom pull asks for the same
                // page again; page 1 is never lowered to 0.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // The dialog and the refresh spinner stay up from the start of the request until
                // onFinish, which runs after either success or failure.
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


    /**
     * Posts the chosen friend ids for groupId. The friends value is the text form of an ArrayList,
     * so ids 12 and 34 are sent as "[12, 34]".
     */
    public void groupAddFriend(String friends) {

        RequestParams params = ParamsUtil.getSignParams();
        params.put("groupId", groupId);
        params.put("friends", friends);
        httpClient.post("https://api.shop.example/ApiMember/MemRelationsGroupAddFriend", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);
                Log.v("suisui", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server's message is shown whatever the outcome. The screen closes only
                    // when status is true, and a reply that is missing either key or is not valid
                    // JSON shows a data-error message instead.
                    toast(jsonObject.getString("message"));
                    if (jsonObject.getBoolean("status")) {
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("数据异常！请重试...");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                toast("请求超时！请重试...");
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
     * Resets to an empty page 1 before fetching. Checks must be cleared too, because checked rows
     * are tracked by position and would otherwise stay on whatever new rows land at those
     * positions.
     */
    private void refresh() {
        page = 1;
        mData.clear();
        friendsAdapters.notifyDataSetChanged();
        friendsList.clearChoices();
        getFriendsList(searchEt.getText().toString());
    }

    private void nextPage() {
        page++;
        getFriendsList(searchEt.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            /**
             * 搜索
             */
            case R.id.search_btn:
                // Clears the rows and their checks so the search results replace the current list
                // from page 1 instead of being appended to it.
                refresh();
                break;

            /**
             * 提交
             */

            case R.id.submit_btn:
                // Checked ids are row positions (see getItemId), so they index straight into
                // mData; checking rows 0 and 3 gives {0, 3} and sends the ids of mData[0] and
                // mData[3].
                long[] s = friendsList.getCheckedItemIds();
                friendList.clear();
                for(int i=0;i<s.length;i++){
                    friendList.add((int) mData.get((int) s[i]).getId());
                }
                groupAddFriend(friendList.toString());
                break;
        }

    }


    /**
     * 适配器
     */
    private static class FriendsAdapters extends BaseAdapter {
        /**
         * Same list object as the activity's mData, not a copy, so the activity's adds and clears
         * reach the adapter.
         */
        ArrayList<FriendsListModel.Other> list;

        public FriendsAdapters(ArrayList<FriendsListModel.Other> mData) {
            list = mData;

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
        public FriendsListModel.Other getItem(int position) {
            FriendsListModel.Other item = null;
            if (list != null) {
                item = list.get(position);
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id; onClick relies on this to turn checked ids
            // back into mData indexes.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            // Reporting stable ids is what lets the multiple-choice ListView return checked ids at
            // all.
            return true;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Recycled rows reuse the holder stored in their tag, so the child views are looked up
            // only once per inflated row.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.friends_item1_layout, null);

                viewHolder.textView = (TextView) convertView.findViewById(R.id.friends_nm);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_user);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            FriendsListModel.Other info = getItem(position);
            // Shows the mark name, or the friend's name when the mark name is empty.
            viewHolder.textView.setText(info.getMarkName().equals("") ? info.getFriendName() : info.getMarkName());
            BaseApplication.imageLoader.displayImage(
                    info.getFriendPhoto().getImage_250_250(), viewHolder.imageView,
                    BaseApplication.options);

            return convertView;
        }

        private class ViewHolder {
            TextView textView;
            ImageView imageView;
        }

    }

}
