/*
 * Handles the same push broadcasts as CustomMsgReceiver with a narrower reaction: for a payload it
 * parses the JSON and, only when msgType is 2 and tagFlag is 1 or 2, opens ProductDetails with the
 * tagId as a string id. It sends no read report and stores neither the payload nor the client id.
 */
package com.jallelio.xft.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jallelio.xft.ui.activities.ProductDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without extras make getExtras return null, so the getInt call throws.
        Bundle bundle= intent.getExtras();
        switch (bundle.getInt("action")) {
            case 10001:
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // Decoded with the platform default charset.
                    String data = new String(payload);
                    Log.v("suisui", "data=" + data);

                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Only msgType 2 leads anywhere; every other type falls to the default and
                        // nothing happens.
                        switch (jsonObject.getInt("msgType")) {
                            case 2://商品
                                switch (jsonObject.getInt("tagFlag")) {
                                    case 1:
                                        Intent intent2 = new Intent(context, ProductDetails.class);
                                        // Required to start an Activity from a receiver's context,
                                        // which is not an Activity.
                                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putString("id", jsonObject.getString("tagId"));
                                        intent2.putExtras(bundle2);
                                        context.startActivity(intent2);
                                        break;
                                    case 2:
                                        Intent intent3 = new Intent(context, ProductDetails.class);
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
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }
                break;
            case 10002:
                String cid = bundle.getString("clientid");
                break;
        }
    }
}
