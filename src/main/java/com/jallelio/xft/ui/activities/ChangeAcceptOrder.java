/*
 * Reuses the accept-order form to edit an existing reply. It sets the heading, reads wantorderid
 * from the Intent, and fetches the saved order with a GET, copying it into the form and into
 * imageList. On submit it sends the base params plus id to the update address.
 */
package com.jallelio.xft.ui.activities;

import android.util.Log;

import com.jallelio.xft.R;
import com.jallelio.xft.model.GetAcceptOrderInfo;
import com.jallelio.xft.model.PhotoJson;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 修改接单信息：读取原接单信息，提交到 UpdateWantOrder
 */
public class ChangeAcceptOrder extends AcceptOrder {

    int wantOrderId;

    @Override
    public void initView() {
        // super.initView runs first so that bundle, the listeners and the photo grid exist before
        // getData fills them.
        super.initView();
        title.setText("修改接单信息");
        if (bundle != null) {
            wantOrderId = bundle.getInt("wantorderid");
            // Without extras nothing is fetched and wantOrderId stays 0.
            getData();
        }
    }

    @Override
    public RequestParams getOrderParams() {
        RequestParams params = super.getOrderParams();
        // The same wantOrderId used to fetch the order is sent as id, on top of every base
        // parameter.
        params.put("id", wantOrderId);
        return params;
    }

    @Override
    public String getSubmitUrl() {
        return "http://api.shop.example/ApiWant/UpdateWantOrder";
    }

    /**
     * 获取原接单信息
     */
    private void getData() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", wantOrderId);
        params.put("uid", other.getId());
        log(params.toString());
        httpClient.get("http://api.shop.example/ApiWant/GetWantOrder", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                GetAcceptOrderInfo info = gson.fromJson(result, GetAcceptOrderInfo.class);
                // On a false status only the message is shown, and the form keeps its defaults.
                if (!info.isStatus()) {
                    toast(info.getMessage());
                    return;
                }
                GetAcceptOrderInfo.Other order = info.getOther();
                sourceGroup.check(order.getSourceStatus() == 2 ? R.id.source_order : R.id.source_spot);
                // Checking price_set fires the base class listener, so the price layout appears
                // with no extra code here.
                priceGroup.check(order.getPriceType() == 2 ? R.id.price_set : R.id.price_talk);
                if (order.getPriceType() == 2) {
                    priceEt.setText(String.valueOf(order.getPrice()));
                    unitEt.setText(order.getUnit());
                }
                leaveWordEt.setText(order.getLeaveWord());
                // Cleared before refilling so a repeated load does not duplicate photos. Each
                // entry maps the image id, as a string, to the image value, and these entries are
                // serialised again on submit.
                imageList.clear();
                if (order.getWantOrderImageList() != null) {
                    for (GetAcceptOrderInfo.Other.WantOrderImageList image : order.getWantOrderImageList()) {
                        PhotoJson photoJson = new PhotoJson();
                        photoJson.setKey(String.valueOf(image.getImageId()));
                        photoJson.setValue(image.getImage());
                        imageList.add(photoJson);
                    }
                }
                // Tells the grid's adapter that the shared list has changed.
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("AppLog", "error=" + error + "code=" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The dialog is shown here and dismissed in onFinish, which runs after either
                // success or failure.
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }
}
