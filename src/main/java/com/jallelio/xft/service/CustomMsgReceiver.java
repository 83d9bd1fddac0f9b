/*
 * Handles push broadcasts by reading an "action" code from the intent's extras. For a payload
 * broadcast it keeps the raw text in Constants.PUSH_MSG, parses it as JSON and, depending on
 * msgType (and tagFlag for type 2), first reports the message as read through setIsRead and then
 * opens a product, friend or U购 detail screen with the tagId. For a client id broadcast it stores
 * a non-empty id in Consts.CID. setIsRead sends the read report as an asynchronous signed POST
 * whose reply is only logged, decoded by getJsonString.
 */
package com.jallelio.xft.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jallelio.xft.constans.Constants;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.ui.activities.FriendQueryActivity;
import com.jallelio.xft.ui.activities.ProductDetails;
import com.jallelio.xft.ui.activities.UBuyDetails;
import com.igexin.getuiext.data.Consts;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomMsgReceiver extends BroadcastReceiver {

    /**
     * Static, so one builder is shared by every instance of this receiver for the life of the
     * process.
     */
    public static StringBuilder payloadData = new StringBuilder();

    /**
     * Each receiver instance has its own client; setIsRead uses it to send the read report without
     * blocking onReceive.
     */
    AsyncHttpClient httpClient = new AsyncHttpClient();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The code expects extras to be present: with none, getExtras returns null and the getInt
        // call below throws.
        Bundle bundle = intent.getExtras();

        switch (bundle.getInt("action")) {
            // 获取透传（payload）数据
            case 10001:
                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    // Decoded with the platform default charset, unlike getJsonString, which asks
                    // for UTF-8 by name.
                    String data = new String(payload);
                    // Stored before parsing, so even a payload that is not valid JSON is kept
                    // here.
                    Constants.PUSH_MSG = data;
                    Log.v("suisui", "data=" + data);

                    try {
                        // Every case reads receiver, msgType, tagId and sendTime first, so a
                        // missing key throws before any request is sent or screen opened. Example:
                        // {"msgType":4,"tagId":"12","receiver":"u1","sendTime":"t"} calls
                        // setIsRead("u1", 4, "12", "t") and then opens UBuyDetails with int id 12.
                        JSONObject jsonObject = new JSONObject(data);
                        switch (jsonObject.getInt("msgType")) {
                            case 2://商品
                                // tagFlag 1 and 2 take the same steps; any other tagFlag sends no
                                // read report and opens nothing.
                                switch (jsonObject.getInt("tagFlag")) {
                                    case 1:
                                        setIsRead(jsonObject.getString("receiver"),
                                                jsonObject.getInt("msgType"),
                                                jsonObject.getString("tagId"),
                                                jsonObject.getString("sendTime"));
                                        Intent intent2 = new Intent(context,
                                                ProductDetails.class);
                                        // Needed because the receiver's context is not an
                                        // Activity; startActivity from such a context without this
                                        // flag throws.
                                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putString("id", jsonObject.getString("tagId"));
                                        intent2.putExtras(bundle2);
                                        context.startActivity(intent2);
                                        break;

                                    case 2:
                                        setIsRead(jsonObject.getString("receiver"),
                                                jsonObject.getInt("msgType"),
                                                jsonObject.getString("tagId"),
                                                jsonObject.getString("sendTime"));

                                        Intent intent3 = new Intent(context,
                                                ProductDetails.class);
                                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Bundle bundle3 = new Bundle();
                                        bundle3.putString("id", jsonObject.getString("tagId"));
                                        intent3.putExtras(bundle3);
                                        context.startActivity(intent3);
                                        break;

                                    default:
                                        break;
                                }

                                break;

                            case 3://朋友
                                setIsRead(jsonObject.getString("receiver"),
                                        jsonObject.getInt("msgType"),
                                        jsonObject.getString("tagId"),
                                        jsonObject.getString("sendTime"));
                                Intent friendIntent = new Intent(context, FriendQueryActivity.class);
                                friendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle friendBundle = new Bundle();
                                friendBundle.putString("id", jsonObject.getString("tagId"));
                                friendIntent.putExtras(friendBundle);
                                context.startActivity(friendIntent);
                                break;

                            case 4:
                                setIsRead(jsonObject.getString("receiver"),
                                        jsonObject.getInt("msgType"),
                                        jsonObject.getString("tagId"),
                                        jsonObject.getString("sendTime"));
                                Intent uBuyIntent = new Intent(context, UBuyDetails.class);
                                uBuyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle uBuyBundle = new Bundle();
                                // Unlike the other targets, UBuyDetails gets the id as an int; a
                                // non-numeric tagId throws NumberFormatException, which the
                                // JSONException catch below does not handle, after the read report
                                // has already been sent.
                                uBuyBundle.putInt("id",
                                        Integer.valueOf(jsonObject.getString("tagId")));
                                uBuyIntent.putExtras(uBuyBundle);
                                context.startActivity(uBuyIntent);

                                break;

                            case 5:
                                setIsRead(jsonObject.getString("receiver"),
                                        jsonObject.getInt("msgType"),
                                        jsonObject.getString("tagId"),
                                        jsonObject.getString("sendTime"));
                                // Opens the same screen as msgType 2 but without any tagFlag
                                // check.
                                Intent aPIntent = new Intent(context, ProductDetails.class);
                                aPIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle aPBundle = new Bundle();
                                aPBundle.putString("id", jsonObject.getString("tagId"));
                                aPIntent.putExtras(aPBundle);
                                context.startActivity(aPIntent);
                                break;

                            case 6:// U购
                                setIsRead(jsonObject.getString("receiver"),
                                        jsonObject.getInt("msgType"),
                                        jsonObject.getString("tagId"),
                                        jsonObject.getString("sendTime"));
                                Intent uBuyIntent2 = new Intent(context, UBuyDetails.class);
                                uBuyIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle uBuyBundle2 = new Bundle();
                                uBuyBundle2.putInt("id",
                                        Integer.valueOf(jsonObject.getString("tagId")));
                                uBuyIntent2.putExtras(uBuyBundle2);
                                context.startActivity(uBuyIntent2);

                                break;

                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                // A null or empty id leaves the previously stored Consts.CID unchanged.
                if (!TextUtils.isEmpty(cid)) {
                    Log.e("id", cid);
                    Consts.CID = cid;
                }

                break;

            default:
                break;
        }
    }

    /**
     * Starts with the signed parameter set from ParamsUtil.getSignParams and adds the four values,
     * sending the data argument under the name sendTime. The POST runs asynchronously and this
     * method returns at once; its outcome is never reported back to onReceive.
     */
    public void setIsRead(String uid, int msgFlag, String tagId, String data) {

        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", uid);
        params.put("msgFlag", msgFlag);
        params.put("tagId", tagId);
        params.put("sendTime", data);

        Log.v("suisui", params.toString());

        String url = "http://api.shoeapp.example/ApiMessageLog/UpdateMessageLogReadV2";
        // On success the body is only logged; failures are ignored, and onStart and onFinish just
        // call the base class.
        httpClient.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String result = getJsonString(responseBody);
                Log.v("suisui", result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });

    }

    /**
     * Decodes the bytes as UTF-8; if that encoding were reported as unsupported the result would
     * be "", and a null array makes the String constructor throw.
     */
    public static String getJsonString(byte[] bytes) {

        String stateDate = "";
        try {
            stateDate = new String(bytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return stateDate;

    }
}
