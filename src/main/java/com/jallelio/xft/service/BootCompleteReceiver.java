/*
 * Starts CheckNewMsgService whenever this receiver gets any broadcast, after a verbose log line,
 * without checking the intent's action.
 */
package com.jallelio.xft.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("suisui", "BootCompleteReceiver");
        context.startService(new Intent(context, CheckNewMsgService.class));
    }
}
