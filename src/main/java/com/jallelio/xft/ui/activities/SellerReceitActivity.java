/*
 * Shows a seller's orders in a paged, pull-to-refresh list filtered by tabs built at runtime, lets
 * the seller change an order's status from a row button, and opens OrderDetails when a row is
 * tapped. onCreate binds views, then initView builds the adapter over the shared mData list,
 * creates the tab RadioGroup and requests the first page. Tab changes, top and bottom swipes and a
 * successful status change all go through getData, which posts the current page and status and
 * appends the returned rows to mData before notifying the adapter. The page and status fields are
 * the shared paging state: any reload must reset page to 1 and clear mData first, or old rows stay
 * in the list.
 */
package com.jallelio.xft.ui.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.SellerReceiptModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.tools.Util;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SellerReceitActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.seller_toolbar)
    Toolbar toolbar;
    @Bind(R.id.hs_activity_tabbar)
    HorizontalScrollView hs_activity_tabbar;
    @Bind(R.id.ll_activity_tabbar_content)
    LinearLayout ll_activity_tabbar_content;
    @Bind(R.id.order_list)
    ListView orderListView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout mSwipeRefreshLayout;
    TradeitemAdapter tradeitemAdapter;
    /**
     * Left edge in pixels of the checked tab, used to scroll the tab strip relative to it.
     */
    private float mCurrentCheckedRadioLeft;
    /**
     * Backing list shared by reference with the adapter; rows are appended here and the adapter
     * only needs notifyDataSetChanged to show them.
     */
    ArrayList<SellerReceiptModel.Other> mData;
    RadioGroup myRadioGroup;
    /**
     * Tab titles; each also becomes its button's tag, and onCheckedChanged compares the tag
     * against these same literals to pick a status.
     */
    ArrayList<String> titleList;
    private String channel;
    /**
     * 1-based page number sent with each request; nextPage raises it and getData's failure handler
     * lowers it back when it is above 1.
     */
    private int page = 1;
    /**
     * Status filter sent to the server; it starts at 0, the same value the first tab uses, so the
     * initial load at the end of initView matches the default tab.
     */
    int status;

    @Override
    public void initView() {
        // Created before the adapter so the adapter and the activity share this one instance.
        mData = new ArrayList<>();
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // TOP swipes reload from page 1 and BOTTOM swipes append the next page; any other
        // direction does nothing.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
                    refresh();
                } else if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.BOTTOM) {
                    nextPage();

                }
            }
        });
        titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("待发货");
        titleList.add("已发货");
        titleList.add("已完成");
        titleList.add("已关闭");
        //设置adapter
        tradeitemAdapter = new TradeitemAdapter(mData, new TradeitemAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(View view, int postion, int status) {
                // postion indexes mData, which is the adapter's list, so the id is the tapped
                // row's; the status comes from the row button, which always sends 8.
                changeStaus(mData.get(postion).getId(), status);
            }
        });
        orderListView.setAdapter(tradeitemAdapter);
        //初始化 rediogroup
        initGroup();
        // The listener is attached after initGroup has already checked the first tab, so that
        // default check does not trigger a load; the explicit getData call below does.
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(radioButtonId);
                // The tag is the tab's title string, set in initGroup.
                channel = (String) rb.getTag();
                mCurrentCheckedRadioLeft = rb.getLeft();//获取当前点击的radio Button的位置
                // The strip scrolls so the checked tab's left edge lands this many pixels right of
                // the visible start; e.g. a tab at left 400 with a width of 280 scrolls to x 120.
                int width = (int) Util.dp2px(SellerReceitActivity.this, 140);
                hs_activity_tabbar.smoothScrollTo((int) mCurrentCheckedRadioLeft - width, 0);
                // Each branch resets to page 1 and clears mData before loading, so the new
                // filter's rows replace the old ones. The titles map to status 0, 4, 8, 32 and 64;
                // a tag matching none of them changes only the scroll position.
                if (channel.equals("全部")) {
                    status = 0;
                    page = 1;
                    mData.clear();
                    getData(status);
                } else if (channel.equals("待发货")) {
                    status = 4;
                    page = 1;
                    mData.clear();
                    getData(status);
                } else if (channel.equals("已发货")) {
                    status = 8;
                    page = 1;
                    mData.clear();
                    getData(status);
                } else if (channel.equals("已关闭")) {
                    status = 32;
                    page = 1;
                    mData.clear();
                    getData(status);
                } else if (channel.equals("已完成")) {
                    status = 64;
                    page = 1;
                    mData.clear();
                    getData(status);
                }
            }
        });
        // Initial load with status 0 and page 1.
        getData(status);
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ListView myListView = (ListView) parent;
                // getItemAtPosition goes through the adapter's getItem, so this is the same object
                // held in mData.
                SellerReceiptModel.Other item = (SellerReceiptModel.Other) myListView.getItemAtPosition(position);
                Intent intent = new Intent(SellerReceitActivity.this, OrderDetails.class);
                Bundle bundle = new Bundle();
                // OrderDetails receives the order id under the key "id".
                bundle.putString("id", item.getId());
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_receit);
        // Views must be bound after setContentView and before initToolBar and initView, which both
        // use the bound fields.
        ButterKnife.bind(this);
        super.initToolBar(this, toolbar);
        initView();
    }

    /**
     * Posts a status change for one order while the base dialog is shown; on success it shows the
     * server's message and reloads the current filter from page 1.
     */
    public void changeStaus(String id, int mstatus) {
        final RequestParams params = ParamsUtil.getSignParams();
        params.put("id", id);
        params.put("status", mstatus);
        log(params.toString());
        httpClient.post("http://api.shop.example/ApiTrade/UpdateSellerTradeStatus", params,
                new AsyncHttpResponseHandler() {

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
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String result = getJsonString(responseBody);

                        log(result);

                        // A body that is not JSON with a message field is only printed: no toast
                        // appears and the list is not reloaded.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            toast(jsonObject.getString("message"));
                            // Clears before reloading so the refreshed first page replaces the
                            // shown rows instead of duplicating them.
                            mData.clear();
                            page = 1;
                            getData(status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // On failure the list is left as it was; onFinish still runs afterwards
                        // and dismisses the dialog.
                        toast("操作失败，请重试");
                    }
                });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Requests one page of up to 20 rows for the user id from other, at the current page field and
     * filtered by the given status, then appends the rows to mData. Callers decide whether to
     * clear mData and reset page first, because getData itself never clears.
     */
    public void getData(int status) {
        final RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("status", status);
        params.put("page", page);
        params.put("rows", 20);
        log(params.toString());
        httpClient.post("http://api.shop.example/ApiTrade/GetSellerTrade", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The spinner is turned on at start so loads triggered in code, such as
                        // tab changes and status updates, also show it; onFinish turns it off
                        // after both success and failure.
                        mSwipeRefreshLayout.setRefreshing(true);
                        dialog.show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeRefreshLayout.setRefreshing(false);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String result = getJsonString(responseBody);

                        log(result);
                        // Parsed with the base activity's gson; getOther() must return an
                        // ArrayList for the cast below to hold.
                        SellerReceiptModel sellerReceiptModel = gson.fromJson(result, SellerReceiptModel.class);
                        ArrayList<SellerReceiptModel.Other> list = (ArrayList<SellerReceiptModel.Other>) sellerReceiptModel.getOther();
                        for (SellerReceiptModel.Other m : list) {
                            mData.add(m);
                        }

                        // Checks the total, not the new page: an empty next page after earlier
                        // rows shows no toast, while an empty first page does.
                        if (mData.size() == 0) {
                            toast("没有相关数据");
                        }
                        tradeitemAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // Undoes nextPage's increment so the next bottom swipe asks for the same
                        // page again; page 1 never drops to 0.
                        if (page > 1) {
                            page--;
                        }
                        toast("加载失败，请检查网络");
                    }
                });
    }


    /**
     * Builds the tab strip as one horizontal RadioGroup with a RadioButton per title, styled by
     * the selector background and text colour list, and checks the first button.
     */
    private void initGroup() {

        hs_activity_tabbar = (HorizontalScrollView) findViewById(R.id.hs_activity_tabbar);
        ll_activity_tabbar_content = (LinearLayout) findViewById(R.id.ll_activity_tabbar_content);
        myRadioGroup = new RadioGroup(this);
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        myRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
        // 把RadioGroup加入到ll_activity_tabbar_content中
        ll_activity_tabbar_content.addView(myRadioGroup);
        for (int i = 0; i < titleList.size(); i++) {
            // 循环动态加入RadioButton到RadioGroup中
            String channel = titleList.get(i);

            // Buttons get no explicit id; checking the first child relies on the id the RadioGroup
            // assigns when a child without one is added.
            RadioButton rd = new RadioButton(this);
            // 去掉系统自带样式
            rd.setButtonDrawable(android.R.color.transparent);
            // 添加RadioButton样式
            rd.setBackgroundResource(R.drawable.radiobtn_selector);
            // 添加RadioButton 字体样式
            ColorStateList csl = (ColorStateList) getResources().getColorStateList(
                    R.color.radiobtn_text_color);
            rd.setTextColor(csl);
            // 设置RadioButton 尺寸与text居中
            LinearLayout.LayoutParams r1 = new LinearLayout.LayoutParams((int) Util.dp2px(this, 80), LinearLayout.LayoutParams.MATCH_PARENT, 17);
            rd.setLayoutParams(r1);
            rd.setTextSize(15);
            rd.setGravity(Gravity.CENTER);
            rd.setText(channel);
            // The tag carries the title so onCheckedChanged can read it back and map it to a
            // status.
            rd.setTag(channel);
            myRadioGroup.addView(rd);
        }
        if (!titleList.isEmpty()) {
            // 默认选中第一个按钮
            myRadioGroup.check(myRadioGroup.getChildAt(0).getId());
        }
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // Resets paging and clears the rows before loading, so the list starts again from the
        // first page.
        page = 1;
        mData.clear();
        getData(status);
    }

    /**
     * 上拉显示下一页
     */
    private void nextPage() {
        // Appends the following page to the existing rows; if that request fails, getData's
        // failure handler steps page back.
        page++;
        getData(status);
    }

    /**
     * Adapter over the list passed in, which the constructor keeps by reference. It renders one
     * order per row with a button whose look depends on the status and reports button taps through
     * OnButtonClickListener.
     */
    public static class TradeitemAdapter extends BaseAdapter {

        ArrayList<SellerReceiptModel.Other> list;
        private OnButtonClickListener mListener;

        /**
         * Receives the tapped button, the row position and the status to request.
         */
        public interface OnButtonClickListener {
            public void onButtonClick(View view, int postion, int status);
        }

        public TradeitemAdapter(ArrayList<SellerReceiptModel.Other> list, OnButtonClickListener mListener) {
            this.list = list;
            this.mListener = mListener;
        }

        @Override
        public int getCount() {
            int count = 0;
            // A null list counts as empty.
            if (list != null) count = list.size();
            return count;
        }

        @Override
        public SellerReceiptModel.Other getItem(int position) {
            SellerReceiptModel.Other item = null;
            // Returns null when list is null; otherwise position must be within the list's bounds.
            if (list != null) item = list.get(position);
            return item;
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position itself.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates the row and finds its child views once; reused rows read the holder back
            // from the tag.
            if (v == null) {
                viewHolder = new ViewHolder();
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.seller_receit_adapter_item, null);
                viewHolder.orderId = (TextView) v.findViewById(R.id.order_id);
                viewHolder.price = (TextView) v.findViewById(R.id.price);
                viewHolder.time = (TextView) v.findViewById(R.id.time);
                viewHolder.name = (TextView) v.findViewById(R.id.name);
                viewHolder.imageView = (ImageView) v.findViewById(R.id.image);
                viewHolder.button = (Button) v.findViewById(R.id.button3);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }

            SellerReceiptModel.Other info = getItem(position);
            viewHolder.orderId.setText("订单号：" + info.getOrderNo());
            // A total of exactly 0.0 shows the fixed text in place of a price; any other value is
            // printed with String.valueOf, e.g. 12.5 shows as 12.5.
            if (info.getSellerTotalMoney() == 0.0) {
                viewHolder.price.setText("面议");
            } else {
                viewHolder.price.setText(String.valueOf(info.getSellerTotalMoney()));
            }
            // Final copy so the click listener can capture it.
            final ViewHolder holder = viewHolder;

            // 点击按钮把订单状态改为已发货
            viewHolder.button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mListener.onButtonClick(holder.button, position, 8);
                }
            });

            // The listener is attached first and then removed for statuses 8, 16, 32 and 64, so
            // among these only status 4 rows send the change to 8. Other statuses keep the
            // listener and leave the text, colour and visibility as they were.
            switch (info.getStatus()) {
                case 4:
                    viewHolder.button.setVisibility(View.VISIBLE);
                    viewHolder.button.setText("发货");
                    viewHolder.button.setBackgroundColor(Color.parseColor("#56d1a8"));
                    break;

                case 8:
                    viewHolder.button.setVisibility(View.VISIBLE);
                    viewHolder.button.setText("待签收");
                    viewHolder.button.setBackgroundColor(Color.parseColor("#525252"));
                    viewHolder.button.setOnClickListener(null);
                    break;

                case 16:
                    viewHolder.button.setVisibility(View.VISIBLE);
                    viewHolder.button.setBackgroundColor(Color.parseColor("#525252"));
                    viewHolder.button.setText("退换货");
                    viewHolder.button.setOnClickListener(null);
                    break;
                // Status 32 hides the button, so its text is set but not shown.
                case 32:
                    viewHolder.button.setVisibility(View.GONE);
                    viewHolder.button.setOnClickListener(null);
                    viewHolder.button.setText("已关闭");
                    break;
                case 64:
                    viewHolder.button.setText("已签收");
                    viewHolder.button.setVisibility(View.VISIBLE);
                    viewHolder.button.setBackgroundColor(Color.parseColor("#525252"));
                    viewHolder.button.setOnClickListener(null);
                    break;
            }
            viewHolder.time.setText(info.getCreateDateStr());
            viewHolder.name.setText(info.getMember());
            // Loads the photo into the row through the image loader and options held statically on
            // BaseApplication.
            BaseApplication.imageLoader.displayImage(info.getPhoto(), viewHolder.imageView,
                    BaseApplication.options);

            return v;
        }

        private class ViewHolder {
            TextView orderId;
            TextView price;
            TextView time;
            TextView name;
            ImageView imageView;
            Button button;
        }
    }

}
