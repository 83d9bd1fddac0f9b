/*
 * Shows one seller order. It reads an "id" extra from the launching intent, posts it to a
 * trade-detail endpoint, and fills the status, delivery, price, order number, time and item list
 * views from the parsed reply. The close button posts status 32 and the change button posts status
 * 8 to a status-update endpoint. A successful update reloads the details with the same id, so the
 * labels and buttons show the new state. The field id is shared by loading and updating, and both
 * requests show the inherited dialog from start to finish.
 */
package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.MyListView;
import com.jallelio.xft.model.OrderDetailsModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情界面
 */
public class OrderDetails extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.status)
    TextView statusTv;
    @Bind(R.id.name)
    TextView nameTv;
    @Bind(R.id.telephone)
    TextView phoneTv;
    @Bind(R.id.location)
    TextView locationTv;
    @Bind(R.id.price)
    TextView priceTv;
    @Bind(R.id.order_num)
    TextView orderNumTv;
    @Bind(R.id.order_time)
    TextView orderTimeTv;
    @Bind(R.id.close_deal)
    TextView closeDealBtn;
    @Bind(R.id.change_status)
    TextView changeStatusBtn;
    @Bind(R.id.pro_list)
    MyListView proList;
    @Bind(R.id.order_details_toolbar)
    Toolbar toolBar;

    /**
     * Replaced by a new adapter on each successful load rather than updated in place.
     */
    TradeitemAdapter tradeitemAdapter;
    /**
     * Stays empty when the intent has no "id" extra; the buttons still get listeners in that case
     * and would post with this empty id.
     */
    String id = "";
    Bundle bundle = new Bundle();


    @Override
    public void initView() {
        // getExtras may return null, which replaces the pre-built Bundle; the check below covers
        // that before any key is read.
        bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("id")) {
            id = bundle.getString("id");

            log(id);
            getData(id);
        }
        // Listeners are set unconditionally here, but getData removes them for statuses 8, 32 and
        // 64, so a load or reload can leave both buttons inert.
        closeDealBtn.setOnClickListener(this);
        changeStatusBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the content view must exist before ButterKnife.bind, and initToolBar
        // and initView both use bound fields, so they come after binding.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        initToolBar(this, toolBar);
        initView();
    }


    /**
     * @param i 关闭或是待收货
     */
    public void changeStaus(int i) {
        // Signed params carry the current order id and the target status i; onClick supplies 32 or
        // 8.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", id);
        params.put("status", i);

        log(params.toString());
        // On success the server's "message" is shown and the details are reloaded, which re-runs
        // the status switch. If the reply is not JSON or lacks "message", the exception is only
        // printed and no reload happens.
        httpClient.post("http://api.shop.example/ApiTrade/UpdateSellerTradeStatus", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String str = getJsonString(responseBody);
                log(str);
                try {
                    JSONObject obj = new JSONObject(str);
                    toast(obj.getString("message"));
                    getData(id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed update logs the error and shows a failure toast; the displayed details
                // are left unchanged.
                log(error + "");
                toast("操作失败");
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

    public void getData(String id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", id);
        // Fetches the order with the given id and fills every view from the "other" part of the
        // reply.
        httpClient.post("http://api.shop.example/ApiTrade/GetTradeSeller", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String str = getJsonString(responseBody);

                // Gson maps the whole reply onto OrderDetailsModel. When it has no "other" object,
                // the method returns before touching any view.
                OrderDetailsModel orderDetailsModel = gson.fromJson(str, OrderDetailsModel.class);

                final OrderDetailsModel.Other detailBean = orderDetailsModel.getOther();
                if (detailBean == null) {
                    return;
                }

                // The list is cast to ArrayList for the adapter; a null list later shows as zero
                // rows.
                final ArrayList<OrderDetailsModel.Other.TradeItem> items = (ArrayList<OrderDetailsModel.Other.TradeItem>) detailBean.getTradeItem();

                int status = detailBean.getStatus();
                // Only codes 2, 4, 8, 16, 32 and 64 are handled; any other value leaves the status
                // text as it was. Example: at 4 the change button is relabelled, a click sends 8,
                // and the reload lands in case 8, which removes both listeners. Listeners removed
                // here are never restored by this method.
                switch (status) {
                    case 2:
                        statusTv.setText("待付款");
                        break;
                    case 4:
                        statusTv.setText("待发货");
                        changeStatusBtn.setText("发货");
                        break;
                    case 8:
                        statusTv.setText("待签收");
                        changeStatusBtn.setText("待签收");
                        closeDealBtn.setOnClickListener(null);
                        changeStatusBtn.setOnClickListener(null);
                        break;
                    case 16:
                        statusTv.setText("退换货");
                        break;
                    case 32:
                        statusTv.setText("已关闭");
                        changeStatusBtn.setText("已关闭");
                        closeDealBtn.setOnClickListener(null);
                        changeStatusBtn.setOnClickListener(null);
                        break;
                    case 64:
                        statusTv.setText("已完成");
                        changeStatusBtn.setText("已完成");
                        closeDealBtn.setOnClickListener(null);
                        changeStatusBtn.setOnClickListener(null);
                        break;
                }

                nameTv.setText(detailBean.getDeliverName());
                phoneTv.setText(detailBean.getDeliverPhone());
                locationTv.setText(detailBean.getDeliverAddress());
                // A total of exactly 0.0 shows the negotiable label instead of a price; otherwise
                // the double's string form is prefixed with the yuan sign, so 12.5 becomes
                // "￥12.5".
                if (detailBean.getTotalMoney() == 0.0) {
                    priceTv.setText("面议");
                } else {
                    priceTv.setText("￥" + detailBean.getTotalMoney());
                }
                orderNumTv.setText(detailBean.getOrderNo());
                orderTimeTv.setText(detailBean.getCreateDate());
                tradeitemAdapter = new TradeitemAdapter(items);
                proList.setAdapter(tradeitemAdapter);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed load only logs the error, so the views keep whatever they showed
                // before.
                log(error + "");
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
    public void onClick(View v) {
        // The close button sends 32, the code shown as closed, and the change button sends 8, the
        // code shown as awaiting receipt.
        switch (v.getId()) {
            case R.id.close_deal:
                changeStaus(32);
                break;
            case R.id.change_status:
                changeStaus(8);
                break;
        }
    }


    /**
     * Adapter over the order's trade items; a null list is treated as empty.
     */
    public class TradeitemAdapter extends BaseAdapter {

        ArrayList<OrderDetailsModel.Other.TradeItem> list;

        public TradeitemAdapter(ArrayList<OrderDetailsModel.Other.TradeItem> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // With a null list the count is 0, so getView is never asked for a row and the null
            // from getItem is never used.
            int count = 0;
            if (list != null) {
                count = list.size();
            }
            return count;
        }

        @Override
        public OrderDetailsModel.Other.TradeItem getItem(int position) {
            OrderDetailsModel.Other.TradeItem tItem = null;
            if (list != null) {
                tItem = list.get(position);
            }
            return tItem;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated and its subviews are cached in a ViewHolder stored as the
            // view's tag. A recycled row reuses that holder, so findViewById runs once per
            // inflated view.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflated without a parent, so the row's root layout params from XML are not
                // applied.
                convertView = LayoutInflater.from(OrderDetails.this).inflate(R.layout.order_listview_adapter_tradeitem, null);
                viewHolder.proName = (TextView) convertView.findViewById(R.id.proname);
                viewHolder.price = (TextView) convertView.findViewById(R.id.textView74);
                viewHolder.num = (TextView) convertView.findViewById(R.id.num);
                viewHolder.sku = (TextView) convertView.findViewById(R.id.sku);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            OrderDetailsModel.Other.TradeItem info = getItem(position);
            viewHolder.proName.setText(info.getProduct());
            // A sale price of 0.0 shows the negotiable label; other prices are plain
            // String.valueOf with no currency sign, unlike the order total.
            if (info.getSalePrice() == 0.0) {
                viewHolder.price.setText("面议");
            } else {
                viewHolder.price.setText(String.valueOf(info.getSalePrice()));
            }
            // The quantity is prefixed with "x", so 3 is shown as "x3".
            viewHolder.num.setText("x" + String.valueOf(info.getQuantity()));
            viewHolder.sku.setText(String.valueOf(info.getSku()));
            // The product image loads through the application-wide imageLoader with its shared
            // options.
            BaseApplication.imageLoader.displayImage(info.getImage(), viewHolder.imageView, BaseApplication.options);
            return convertView;
        }

        private class ViewHolder {


            TextView proName;
            TextView price;
            TextView num;
            TextView sku;
            ImageView imageView;

        }
    }


}
