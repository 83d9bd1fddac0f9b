/*
 * Lists the buyer's orders in a pageable list, filtered by the status picked in a radio group, and
 * lets the buyer confirm receipt of shipped orders. Pull-to-refresh, paging and filter changes all
 * end in getData, which posts uid, status, page and a row count of 20 and appends the returned
 * rows to mData. A row's button reports back through the listener to changeStaus, whose success
 * triggers refresh. page, status and mData are state shared by all these paths.
 */
package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.SellerReceiptModel;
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
 * 我的订单（买家），卖家的见 SellerReceitActivity
 */
public class ReceiptActivity extends BaseActivity {

    @Bind(R.id.receipt_toolbar)
    Toolbar toolbar;
    @Bind(R.id.status_group)
    RadioGroup statusGroup;
    @Bind(R.id.order_list)
    ListView orderListView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout mSwipeRefreshLayout;
    ReceiptAdapter receiptAdapter;
    /**
     * Rows for receiptAdapter: refresh clears it, getData appends each page, and the click
     * callback looks rows up in it by list position.
     */
    ArrayList<SellerReceiptModel.Other> mData;
    /**
     * 1-based page sent with each request; nextPage raises it before fetching and a failed fetch
     * lowers it again, never below 1.
     */
    private int page = 1;
    /**
     * Filter code sent with each request; stays 0 until a radio button is checked, so the first
     * load in initView uses 0.
     */
    int status;

    @Override
    public void initView() {
        mData = new ArrayList<>();
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A pull from the top reloads from page 1; a pull from the bottom fetches the following
        // page and appends it.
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
        // Rows report a button tap with their position and the target status; the order id is read
        // from mData at that position.
        receiptAdapter = new ReceiptAdapter(mData, new SellerReceitActivity.TradeitemAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(View view, int postion, int status) {
                changeStaus(mData.get(postion).getId(), status);
            }
        });
        orderListView.setAdapter(receiptAdapter);
        // Checked ids map to codes: status_all 0, status_send 4, status_take 8, status_done 64,
        // status_close 32. Any other id leaves status unchanged; either way the list reloads from
        // page 1.
        statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.status_all:
                        status = 0;
                        break;
                    case R.id.status_send:
                        status = 4;
                        break;
                    case R.id.status_take:
                        status = 8;
                        break;
                    case R.id.status_done:
                        status = 64;
                        break;
                    case R.id.status_close:
                        status = 32;
                        break;
                }
                refresh();
            }
        });
        getData(status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks the @Bind ids up in this
        // layout; initToolBar needs the bound toolbar and initView needs all bound views, so this
        // order must hold.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initView();
    }

    /**
     * 买家修改订单状态（确认收货）
     */
    public void changeStaus(String id, int mstatus) {
        // Posts the order id and its new status on top of the signed parameters from ParamsUtil;
        // the dialog covers the request from onStart to onFinish.
        final RequestParams params = ParamsUtil.getSignParams();
        params.put("id", id);
        params.put("status", mstatus);
        log(params.toString());
        httpClient.post("http://api.shop.example/ApiTrade/UpdateMemTradeStatus", params,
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
                        // When the body parses and has a message, it is shown and the list reloads
                        // from page 1 for the current filter; on a JSONException the error is only
                        // printed and nothing reloads.
                        String result = getJsonString(responseBody);
                        log(result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            toast(jsonObject.getString("message"));
                            refresh();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        toast("请求超时！请重试...");
                    }
                });
    }

    /**
     * Fetches one page of 20 orders; the parameter shadows the field, and every caller here passes
     * the field. Rows are appended, not replaced, so a fresh list needs mData cleared first, as
     * refresh does.
     */
    public void getData(int status) {
        final RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("status", status);
        params.put("page", page);
        params.put("rows", 20);
        log(params.toString());
        httpClient.post("http://api.shop.example/ApiTrade/GetMemberTrade", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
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
                        SellerReceiptModel receiptModel = gson.fromJson(result, SellerReceiptModel.class);
                        // Rows are appended in server order; with 20 per page, page 2 adds items
                        // 21 to 40 after the first 20.
                        ArrayList<SellerReceiptModel.Other> list = (ArrayList<SellerReceiptModel.Other>) receiptModel.getOther();
                        for (SellerReceiptModel.Other m : list) {
                            mData.add(m);
                        }
                        // Checks the whole list, so the no-data toast shows only when nothing is
                        // loaded at all, not when a later page comes back empty.
                        if (mData.size() == 0) {
                            toast("没有相关数据");
                        }
                        receiptAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // Undoes nextPage's increment so a retry asks for the same page; page 1 is
                        // left as is.
                        if (page > 1) {
                            page--;
                        }
                        toast("请求超时！请重试...");
                    }
                });
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // Resetting page and clearing mData before fetching makes the response replace the old
        // rows; if the fetch fails, the list stays empty.
        page = 1;
        mData.clear();
        getData(status);
    }

    /**
     * 上拉显示下一页
     */
    private void nextPage() {
        // Example: after page 1, a bottom pull asks for page 2; if that fails, onFailure sets page
        // back to 1.
        page++;
        getData(status);
    }

    /**
     * 买家的订单行：卖家名称，已发货的订单可确认收货
     */
    public static class ReceiptAdapter extends SellerReceitActivity.TradeitemAdapter {

        /**
         * Kept here so getView's click handlers can reach it; the constructor also passes it to
         * the base adapter.
         */
        private OnButtonClickListener mListener;

        public ReceiptAdapter(ArrayList<SellerReceiptModel.Other> list, OnButtonClickListener mListener) {
            super(list, mListener);
            this.mListener = mListener;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            ViewHolder viewHolder;
            if (v == null) {
                viewHolder = new ViewHolder();
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.receipt_item, null);
                viewHolder.orderId = (TextView) v.findViewById(R.id.order_id);
                viewHolder.price = (TextView) v.findViewById(R.id.price);
                viewHolder.time = (TextView) v.findViewById(R.id.time);
                viewHolder.name = (TextView) v.findViewById(R.id.name);
                viewHolder.statusTv = (TextView) v.findViewById(R.id.status_tv);
                viewHolder.imageView = (ImageView) v.findViewById(R.id.image);
                viewHolder.button = (Button) v.findViewById(R.id.button3);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }

            SellerReceiptModel.Other info = getItem(position);
            viewHolder.orderId.setText("订单号：" + info.getOrderNo());
            // A total of exactly 0.0 shows a price-on-negotiation label instead of a number.
            if (info.getTotalMoney() == 0.0) {
                viewHolder.price.setText("面议");
            } else {
                viewHolder.price.setText(String.valueOf(info.getTotalMoney()));
            }
            viewHolder.statusTv.setText(info.getStatusStr());
            final ViewHolder holder = viewHolder;
            // 已发货的订单可确认收货（改为已签收）
            if (info.getStatus() == 8) {
                // A tap asks to move the order to 64, the code status_done filters on; position is
                // the one this row was bound for.
                viewHolder.button.setVisibility(View.VISIBLE);
                viewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onButtonClick(holder.button, position, 64);
                    }
                });
            } else {
                // The listener is cleared as well as the button hidden, so a recycled row can't
                // fire a click for the item it showed before.
                viewHolder.button.setVisibility(View.GONE);
                viewHolder.button.setOnClickListener(null);
            }
            viewHolder.time.setText(info.getCreateDateStr());
            viewHolder.name.setText(info.getSeller());
            BaseApplication.imageLoader.displayImage(info.getPhoto(), viewHolder.imageView,
                    BaseApplication.options);
            return v;
        }

        private class ViewHolder {
            TextView orderId;
            TextView price;
            TextView time;
            TextView name;
            TextView statusTv;
            ImageView imageView;
            Button button;
        }
    }
}
