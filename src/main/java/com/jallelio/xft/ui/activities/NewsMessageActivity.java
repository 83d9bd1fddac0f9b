/*
 * Lists paged messages of one type, chosen by the "id" extra. It offers pull-down refresh, pull-up
 * paging, delete per item and tap-through to a detail screen. mData is a single list that the
 * activity and MessageAdapter share by reference. getFriendReq appends each page to mData and
 * notifies the adapter. refresh and onRestart clear mData and reset page to 1 before they fetch
 * again. Tapping an item posts a read-status update, then opens ProductDetails for type 5 or
 * UBuyDetails for type 6. Deleting posts the message id and then reloads from the first page.
 */
package com.jallelio.xft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.MyUbuyMessageModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心 子界面
 */
public class NewsMessageActivity extends BaseActivity {

    @Bind(R.id.news_toolbar)
    Toolbar toolbar;
    @Bind(R.id.news_listView)
    ListView listView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout mSwipeRefreshLayout;

    /**
     * Passed to MessageAdapter by reference. Any add or clear here shows in the list once
     * notifyDataSetChanged is called.
     */
    ArrayList<MyUbuyMessageModel.Other> mData = new ArrayList<MyUbuyMessageModel.Other>();
    MessageAdapter messageAdapter;
    Bundle bundle = new Bundle();
    /**
     * Message type read from the intent extra. When no "id" extra arrives it stays 0, and initView
     * sends no list request.
     */
    int ids;
    /**
     * One-based page number sent with each list request. refresh and onRestart set it back to 1,
     * and nextPage raises it by one.
     */
    private int page = 1;

    @Override
    public void initView() {
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                // A swipe from the top reloads from the first page. A swipe from the bottom
                // appends the following page.
                if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
                    refresh();
                    return;
                }
                if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.BOTTOM) {
                    nextPage();
                    return;
                }
            }
        });
        bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                ids = bundle.getInt("id");
                // Type 5 also asks for type 2, so messageType becomes "[5,2]". Any other type n is
                // sent as "[n]", for example "[6]".
                if (ids == 5) {
                    getFriendReq("[" + ids + "," + 2 + "]");
                } else {
                    getFriendReq("[" + ids + "]");
                }
                // Only types 5 and 6 set a title here. Any other type keeps the text the layout
                // gives.
                switch (ids) {
                    case 5:
                        title.setText("新品资讯");
                        break;
                    case 6:
                        title.setText("客户求购");
                        break;
                }
            }
        }
        // The adapter reads mData directly. Pages that getFriendReq adds later appear once it
        // calls notifyDataSetChanged.
        messageAdapter = new MessageAdapter(mData, new MessageAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(View view, int postion) {
                // Wraps the single id in brackets, so a message with id 42 is sent as "[42]".
                deleteMessage("[" + mData.get(postion).getId() + "]");
            }
        });
        listView.setAdapter(messageAdapter);
        // 点击ListView中的项,可以得到当前项
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                // getItemAtPosition returns what MessageAdapter.getItem gives for that row, which
                // is the mData entry.
                MyUbuyMessageModel.Other others = (MyUbuyMessageModel.Other) listView
                        .getItemAtPosition(position);
                // The read update is posted without waiting for its reply. The detail screen opens
                // at once.
                setIsRead(others.getId());
                switch (ids) {
                    case 5:// 新品资讯
                        Intent intent = new Intent(NewsMessageActivity.this, ProductDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", others.getTagId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 6:
                        Intent intent06 = new Intent(NewsMessageActivity.this, UBuyDetails.class);
                        Bundle bundle06 = new Bundle();
                        // UBuyDetails takes the id as an int, so tagId is parsed here.
                        // ProductDetails above takes it as a string.
                        bundle06.putInt("id", Integer.valueOf(others.getTagId()));
                        intent06.putExtras(bundle06);
                        startActivity(intent06);
                        break;
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen refetches from page 1, the same steps as refresh. The list is
        // not left showing its state from before an item was opened.
        page = 1;
        mData.clear();
        messageAdapter.notifyDataSetChanged();
        if (ids == 5) {
            getFriendReq("[" + ids + "," + 2 + "]");
        } else {
            getFriendReq("[" + ids + "]");
        }
    }

    /**
     * 消息listview适配器
     */
    private static class MessageAdapter extends BaseAdapter {
        /**
         * The same list object as the activity's mData. The adapter only reads it and never
         * changes it.
         */
        ArrayList<MyUbuyMessageModel.Other> list;
        private OnButtonClickListener mListener;

        public MessageAdapter(ArrayList<MyUbuyMessageModel.Other> list, OnButtonClickListener mListener) {
            this.list = list;
            this.mListener = mListener;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so getCount returns 0.
            int count = 0;
            if (list != null) {
                count = list.size();
            }
            return count;
        }

        @Override
        public MyUbuyMessageModel.Other getItem(int position) {
            MyUbuyMessageModel.Other item = null;
            if (list != null) {
                item = list.get(position);
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when there is no recycled view to reuse. Its child views
            // are looked up once and kept in a ViewHolder stored as the row's tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_ubuy_message_list_item, null);
                viewHolder.headImage = ((ImageView) convertView
                        .findViewById(R.id.headView));// 头像
                viewHolder.title = ((TextView) convertView
                        .findViewById(R.id.title));// 标题
                viewHolder.content = (TextView) convertView.findViewById(R.id.content);// 内容
                viewHolder.time = (TextView) convertView.findViewById(R.id.time);// 时间
                viewHolder.isRead = ((TextView) convertView
                        .findViewById(R.id.is_read));// 是否已读
                viewHolder.deleteBtn = (TextView) convertView.findViewById(R.id.delete_btn);// 删除
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final MyUbuyMessageModel.Other info = getItem(position);
            // The image is loaded into the row with the shared display options from
            // BaseApplication.
            ImageLoader.getInstance().displayImage(
                    info.getImage_100_100(), viewHolder.headImage,
                    BaseApplication.options);
            viewHolder.title.setText(info.getMsgTitle());
            viewHolder.content.setText(info.getMsgContent());
            viewHolder.time.setText(info.getCreateTimeStr());
            // Only the values 0 and 1 set the label. Any other value leaves whatever text the
            // recycled row showed before.
            switch (info.getIsRead()) {
                case 0:
                    viewHolder.isRead.setText("未读");
                    break;
                case 1:
                    viewHolder.isRead.setText("已读");
                    break;
            }
            // The final copy lets the anonymous listener use the holder. A new listener is set on
            // each bind, so a recycled row reports its current position.
            final ViewHolder holder = viewHolder;
            viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onButtonClick(holder.deleteBtn, position);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView headImage; // 头像
            TextView title; // 标题
            TextView content;// 内容
            TextView time;// 时间
            TextView isRead;// 是否已读
            TextView deleteBtn;// 删除

        }

        /**
         * Lets the activity handle the delete tap. It receives the delete view and the row
         * position.
         */
        public interface OnButtonClickListener {
            public abstract void onButtonClick(View view, int postion);
        }
    }

    /**
     * Posts a signed request for one page of up to 20 messages of the given type list, then
     * appends the results to mData. The caller decides whether to clear mData first: refresh and
     * onRestart do, nextPage does not.
     */
    public void getFriendReq(String id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("messageType", id);
        params.put("page", page);
        params.put("rows", 20);
        log(params.toString());
        httpClient.post("http://api.shop-service.example/ApiMessageLog/GetMessageLogList", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = getJsonString(responseBody);
                        Log.v("AppLog", result);
                        MyUbuyMessageModel myUbuyMessageModel = gson.fromJson(result, MyUbuyMessageModel.class);
                        ArrayList<MyUbuyMessageModel.Other> list = (ArrayList<MyUbuyMessageModel.Other>) myUbuyMessageModel
                                .getOther();
                        // Results are appended, not replaced, so earlier pages stay in the list.
                        for (MyUbuyMessageModel.Other m : list) {
                            mData.add(m);
                        }
                        // An empty mData means there is no data at all. An empty page added to
                        // existing rows means the earlier page was the last one. For example, page
                        // 3 returning nothing after 40 rows shows the last-page message.
                        if (mData.size() == 0) {
                            toast("没有相关数据");
                        } else if (list.size() == 0) {
                            toast("已经是最后一页了");
                        }
                        messageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        toast("\u8bf7\u6c42\u8d85\u65f6\uff01\u8bf7\u91cd\u8bd5...");
                        Log.v("AppLog", "error=" + error + "code=" + statusCode);
                        // Undoes the increment from nextPage, so the next bottom swipe asks for
                        // the same page again. page is never lowered below 1.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                        // The refresh spinner is shown for every list request, including the first
                        // load and onRestart, not only for swipes.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_message);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initView();
    }

    /**
     * 修改消息的阅读状态
     */
    public void setIsRead(int messageid) {
        // Only the message id is sent here, with no uid. The reply is read but its content is not
        // used.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", messageid);
        log(params.toString());
        httpClient.post("http://api.shop-service.example/ApiMessageLog/UpdateMessageLogRead", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        getJsonString(responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {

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
     * 删除消息
     */
    public void deleteMessage(String messageid) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        // ids is the bracketed string built by the caller, such as "[42]".
        params.put("ids", messageid);
        log(params.toString());
        httpClient.post("http://api.shop-service.example/ApiMessageLog/DeleteMessage", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = getJsonString(responseBody);
                        log(result);
                        try {
                            // Any reply that parses as a JSON object counts as success, and the
                            // list is then reloaded from page 1. A reply that is not a JSON object
                            // only prints a stack trace, and the list stays as it is.
                            JSONObject jsonObject = new JSONObject(result);
                            toast("删除成功");
                            refresh();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        toast("删除失败，请重试");
                        Log.v("AppLog", "error=" + error + "code=" + statusCode);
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
     * Clears the shared list and notifies before fetching, so old rows disappear at once rather
     * than staying under the new first page.
     */
    private void refresh() {
        page = 1;
        mData.clear();
        messageAdapter.notifyDataSetChanged();
        if (ids == 5) {
            getFriendReq("[" + ids + "," + 2 +"]");
        } else {
            getFriendReq("[" + ids + "]");
        }
    }

    private void nextPage() {
        // page is raised before the request is sent. If the request fails, onFailure lowers it
        // again.
        page++;
        if (ids == 5) {
            getFriendReq("[" + ids + "," + 2 +"]");
        } else {
            getFriendReq("[" + ids + "]");
        }
    }
}
